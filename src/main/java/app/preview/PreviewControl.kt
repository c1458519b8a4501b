/*
 * Lays a pixel grid out inside the view and maps touch points to cell indexes. fitToData needs
 * layoutDw and layoutDh set first. It sizes cells from the padded draw area and writes each color
 * bean's cell rect in unscaled grid units. It resets both matrices to the draw area's corner, and
 * restores the previous zoom and offset if either had changed. getIndexAt reads the control matrix
 * translation together with squareSize, so squareSize must follow the matrix scale. getCellRect
 * builds the same unscaled rects on request.
 */
package app.preview

import android.graphics.Matrix
import android.graphics.RectF
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.pixelpaint.bean.BeanSaveRectInfo
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import matrix.getTransX
import matrix.getTransY
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.min

data class PreviewControl(
    val mControlMatrix: Matrix = Matrix(),
    val initControlMatrix: Matrix = Matrix(),
    var mGridWidth: Int = 0,
    var mGridHeight: Int = 0,
    var mBmWidth: Int = 0,
    var mBmHeight: Int = 0,
    var minScale: Float = 1f,
    var maxScale: Float = 1f,
    var squareSize: Float = 15f,
    var initSquareSize: Float = 15f,
    var layoutDw: Int = 0,
    var layoutDh: Int = 0,
    var showHorizontalMirror: Boolean = false,
    var mUseCustomBoundaryRect: Boolean = false,
    var mCustomBoundaryRect: RectF = RectF(),
    var mCustomSettingRect: RectF = RectF()
) {
    /**
     * Kept between fitToData calls; its previous left and top are the baseline for telling whether
     * the grid was panned.
     */
    private val drawRect = RectF()
    private val padding = dpToPx(18f)

    // The names the gesture manager reads these fields by.
    val controlMatrixRef: Matrix get() = mControlMatrix
    val initMatrix: Matrix get() = initControlMatrix
    val bmWidth: Int get() = mBmWidth
    val bmHeight: Int get() = mBmHeight
    val layoutWidth: Int get() = layoutDw
    val layoutHeight: Int get() = layoutDh

    /**
     * 返回坐标在格子中的 index。越界返回 -1。
     * 若横向镜像，则把列坐标翻转。
     */
    fun getIndexAt(x: Int, y: Int): Int {
        if (mGridWidth <= 0 || mGridHeight <= 0 || squareSize <= 0f) return -1

        val transX = getTransX(mControlMatrix)
        val transY = getTransY(mControlMatrix)

        // floor, not toInt, so a point just left of the grid gives -1: transX 40, squareSize 20, x
        // 30 gives floor(-0.5) = -1 and is rejected, while x 95 gives column 2.
        var col = floor((x - transX) / squareSize).toInt()
        val row = floor((y - transY) / squareSize).toInt()

        if (col < 0 || col > mGridWidth - 1 || row < 0 || row > mGridHeight - 1) return -1

        if (showHorizontalMirror) {
            // Flipped after the bounds check, so with mGridWidth 10, on-screen column 0 maps to
            // data column 9.
            col = mGridWidth - 1 - col
        }

        // Row-major index: row 2, column 3, width 10 gives 23.
        return row * mGridWidth + col
    }

    /**
     * Lays the grid of [mPixelData] out inside the view. If the matrix had been
     * scaled or moved away from its initial state, that scale and offset are kept.
     */
    fun fitToData(mPixelData: PixelRuntimeData) {
        val values = FloatArray(9)
        mControlMatrix.getValues(values)
        val scaleX = values[Matrix.MSCALE_X]
        val scaleY = values[Matrix.MSCALE_Y]
        val tx = values[Matrix.MTRANS_X]
        val ty = values[Matrix.MTRANS_Y]
        val deltaX = tx - drawRect.left
        val deltaY = ty - drawRect.top
        // On the first call the matrix is identity, minScale is 1 and drawRect is empty, so the
        // scale and offset match and nothing is preserved.
        val shouldPreserveZoom =
            abs(scaleX - minScale) > 0.0001f ||
            abs(scaleY - minScale) > 0.0001f ||
            abs(deltaX) > 0.0001f ||
            abs(deltaY) > 0.0001f

        mControlMatrix.reset()
        initControlMatrix.reset()

        mGridWidth = mPixelData.width
        mGridHeight = mPixelData.height

        drawRect.setEmpty()
        drawRect.set(padding + dpToPx(5f), padding + dpToPx(5f),
            layoutDw - dpToPx(5f), layoutDh - dpToPx(20f))
        // Assigned only after shouldPreserveZoom has been computed, so that check used the
        // previous minScale.
        minScale = 0.3f

        val dw = drawRect.width()
        val dh = drawRect.height()
        val bmW = mGridWidth.coerceAtLeast(1)
        val bmH = mGridHeight.coerceAtLeast(1)
        // Cells stay square and the whole grid fits: a 300x400 area and a 30x20 grid give min(10,
        // 20) = 10. The lower bound keeps a layout smaller than the padding from producing zero or
        // negative cells.
        initSquareSize = min(dw / bmW, dh / bmH).coerceAtLeast(0.0001f)
        squareSize = initSquareSize
        // A cell may grow to a tenth of the area width for grids wider than 100 columns, otherwise
        // a sixth. For dw 300, width 30 and cell 10 this is 50 / 10 = 5.
        maxScale = (dw / (if (mGridWidth > 100) 10 else 6)) / initSquareSize
        mBmWidth = (bmW * initSquareSize).toInt().coerceAtLeast(1)
        mBmHeight = (bmH * initSquareSize).toInt().coerceAtLeast(1)

        // Must follow the grid size and initSquareSize assignments above, which it reads.
        updateColorRects(mPixelData)

        mControlMatrix.postScale(1f, 1f)
        mControlMatrix.postTranslate(drawRect.left, drawRect.top)
        initControlMatrix.postScale(1f, 1f)
        initControlMatrix.postTranslate(drawRect.left, drawRect.top)

        if (shouldPreserveZoom) {
            val preservedScaleX = if (scaleX > 0f) scaleX else minScale
            val preservedScaleY = if (scaleY > 0f) scaleY else minScale
            val preservedTx = drawRect.left + deltaX
            val preservedTy = drawRect.top + deltaY
            mControlMatrix.reset()
            mControlMatrix.postScale(preservedScaleX, preservedScaleY)
            mControlMatrix.postTranslate(preservedTx, preservedTy)
            // Keeps getIndexAt consistent with the restored horizontal scale.
            squareSize = initSquareSize * preservedScaleX
        }
    }

    private fun updateColorRects(data: PixelRuntimeData) {
        val bxs = data.colorBeanArrayList ?: return
        if (data.isPreviewMode) return
        if (mGridWidth <= 0 || mGridHeight <= 0 || initSquareSize <= 0f) {
            bxs.forEach { it.colorRect.setEmpty() }
            return
        }

        bxs.forEach { bean ->
            val index = bean.index
            if (index < 0) {
                bean.colorRect.setEmpty()
            } else {
                val col = index % mGridWidth
                val row = index / mGridWidth
                val left = col * initSquareSize
                val top = row * initSquareSize
                bean.colorRect.set(left, top, left + initSquareSize, top + initSquareSize)
            }
        }

        // Saved click rects are copied from the bean rects just computed. Keys with no bean at
        // that position are skipped. A missing rect is replaced by a new entry, and an existing
        // one is updated in place.
        for (entry in data.mClickRectColorInfoHashMap.entries) {
            val rect = bxs.getOrNull(entry.key)?.colorRect ?: continue
            val saveRect = entry.value
            val saved = saveRect.mRect
            if (saved == null) {
                entry.setValue(BeanSaveRectInfo(saveRect.curColor, RectF(rect)))
            } else {
                saved.set(rect)
            }
        }
    }

    fun getCellRect(index: Int, outRect: RectF): Boolean {
        if (index < 0 || mGridWidth <= 0 || mGridHeight <= 0 || initSquareSize <= 0f) {
            outRect.setEmpty()
            return false
        }

        val col = index % mGridWidth
        val row = index / mGridWidth
        // The modulo keeps the column in range, so only an index past the last row needs this
        // check.
        if (row >= mGridHeight) {
            outRect.setEmpty()
            return false
        }

        val left = col * initSquareSize
        val top = row * initSquareSize
        outRect.set(left, top, left + initSquareSize, top + initSquareSize)
        return true
    }
}
