package app.preview

import com.base.module.tools.model_base.tools.Logger
import com.obtetro.velravia.marker.pixelpaint.appInterface.IPreviewResourceListener
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData

/**
 * Holds the currently loaded [PixelRuntimeData] and the color the user
 * selected for painting.
 *
 * Responsible for:
 *  - storing the loaded pixel resource [pixelData]
 *  - resolving a tapped cell into a color ([changeColor])
 *  - selecting a palette color by index ([refreshHighlightColor])
 *  - emitting [IPreviewResourceListener] events when a color is picked
 *    and when the selected color changes
 */
class PreviewResource(private val listener: IPreviewResourceListener? = null) {

    var pixelData: PixelRuntimeData? = null

    public var colorSelected = false

    private var selectedColor: Int = 0

    var mode: Int = 1

    fun getSelectColor(): Int = selectedColor

    /**
     * Select a cell [index] and apply its color.
     *
     * When drawing is skipped the color is the cell's saveParseColor,
     * otherwise it is looked up in [PixelRuntimeData.mClickRectColorHashMap].
     * If a color is found, the listener receives it through
     * [IPreviewResourceListener.onPreviewResourceRelease].
     */
    fun changeColor(index: Int) {
        if (pixelData?.skipDrawing == true) {
            val colorBeanList = pixelData?.colorBeanList ?: return
            // A saveParseColor of 0 counts as no color, and the tap is ignored.
            if (index >= 0 && index < colorBeanList.size && colorBeanList[index].saveParseColor != 0) {
                colorSelected = true
                setSelectedColor(colorBeanList[index].saveParseColor)
                if (Logger.isDebug()) {
                    // The message is built but not written anywhere.
                    "PreviewResource changeColor mIndex = $index  mSelectColor = $selectedColor"
                }
                // Fires even when the color is unchanged, unlike onSelectColorChanged, which
                // setSelectedColor fires first and only on a change.
                listener?.onPreviewPageSeleced(selectedColor)
            }
        } else {
            val contain = pixelData?.mClickRectColorHashMap?.containsKey(index) == true

            if (Logger.isDebug()) {
                "PreviewResource changeColor mIndex = $index  mSelectColor = $selectedColor " +
                            "contain = $contain"
            }

            // A key mapped to null is treated like a missing key, leaving the selection untouched.
            val color = if (pixelData?.mClickRectColorHashMap?.containsKey(index) == true) {
                pixelData?.mClickRectColorHashMap?.get(index)
            } else {
                null
            }

            if (color != null) { // Only override the selected color when the clicked cell has a recorded color.
                colorSelected = true
                setSelectedColor(color)
                if (Logger.isDebug()) {
                    "PreviewResource changeColor mIndex = $index  mSelectColor = $selectedColor"
                }
                listener?.onPreviewPageSeleced(selectedColor)
            }
        }
    }

    fun loadResource(mResource: PixelRuntimeData) {
        pixelData = mResource
        // 0 means nothing is selected yet, so reloading keeps an earlier choice. An empty material
        // list leaves it at 0.
        if (selectedColor == 0)
            setSelectedColor(pixelData?.materialList?.firstOrNull()?.showColor ?: 0)
    }

    /**
     * Select the color of the material at [index].
     */
    fun refreshHighlightColor(index: Int) {
        val materialList = pixelData?.materialList ?: return
        // Out-of-range indices are ignored, and colorSelected is never set here.
        if (index in materialList.indices) {
            setSelectedColor(materialList[index].showColor)
            if (Logger.isDebug()) {
                "PreviewResource refreshHighlightColorIndex mIndex = $index  mSelectColor = $selectedColor"
            }
        }
    }

    /**
     * colorSelected is not touched here. Callers set it themselves.
     */
    fun setSelectedColor(color: Int) {
        val previousColor = selectedColor
        selectedColor = color
        if (previousColor != color) {
            listener?.onSelectColorChanged()
        }
    }

}
