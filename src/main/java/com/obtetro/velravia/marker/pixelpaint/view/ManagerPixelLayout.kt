/*
 * Hosts a stack of pixel-painting layer views from an inflated binding and ties them together
 * through one shared PixelControlInfo (grid size, matrix, tool mode) and PixelResourceInfo
 * (runtime colors, saved steps). initPixel stores its setup as a closure, and runInitPixelIfReady
 * runs it only once the view has a nonzero size; onSizeChanged and the orientation methods can run
 * it again, so setup may repeat. Touches go to the pad diagram, then the number layer, then a
 * PixelGestureManager, whose callbacks paint cells and invalidate layers. Two export paths draw
 * the model into bitmaps: one copies the on-screen viewport, the other uses 50 units per cell.
 */
package com.obtetro.velravia.marker.pixelpaint.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toRectF
import androidx.core.graphics.withMatrix
import androidx.core.view.updateLayoutParams
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPx
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.pixelpaint.R
import com.obtetro.velravia.marker.pixelpaint.appInterface.IMatrixChangeListener
import com.obtetro.velravia.marker.pixelpaint.appInterface.IPixelControlChangeListener
import com.obtetro.velravia.marker.pixelpaint.appInterface.IResourceRootLayoutListener
import com.obtetro.velravia.marker.pixelpaint.appInterface.IViewRootLayoutListener
import com.obtetro.velravia.marker.pixelpaint.bean.BeanPadDiagramReference
import com.obtetro.velravia.marker.pixelpaint.bean.BeanSavePaintStep
import com.obtetro.velravia.marker.pixelpaint.bean.PixelControlInfo
import com.obtetro.velravia.marker.pixelpaint.bean.PixelResourceInfo
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import com.obtetro.velravia.marker.pixelpaint.databinding.LayoutManagerPixelFinishBinding
import com.obtetro.velravia.marker.pixelpaint.extends_.normalizeColorString
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColor
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault
import com.obtetro.velravia.marker.pixelpaint.manager.PixelGestureManager
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.ColorMath
import com.obtetro.velravia.marker.pixelpaint.tools.PaintMode
import com.obtetro.velravia.marker.pixelpaint.tools.ToolMode
import kotlinx.coroutines.cancel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

internal class ManagerPixelLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflated with no parent; the init block below adds the root as a MATCH_PARENT child, so
     * every layer view lives inside this layout.
     */
    private var mBinding = LayoutManagerPixelFinishBinding.bind(
        View.inflate(context, R.layout.layout_manager_pixel_finish, null)
    )
    /**
     * Declared before mContentInfo because Kotlin runs property initializers in order, and
     * mContentInfo's constructor receives this listener. The callbacks reach mContentInfo and
     * mBinding only when they are called, after construction.
     */
    private val mResourceListener: IResourceRootLayoutListener = object : IResourceRootLayoutListener {
        override fun onResourceLayoutReady() {
            mContentInfo.refreshSaveStepStatus()
        }

        override fun onResourceSelected(clickIndex: Int) {
            // Passes the chosen index to the number layer so it can mark the selected color.
            mBinding.layerViewNum.setSelectedColorIndex(clickIndex);
        }

        override suspend fun saveResourcePaintStep(stepMap: BeanSavePaintStep) {
            // Replays a saved step on the painted layer by suspending in startProcessSaveStep.
            startProcessSaveStep(stepMap)
        }
    }

    private val mControlInfo = PixelControlInfo()
    /**
     * Starts with an empty PixelRuntimeData; initPixel later hands it the caller's data through
     * initPixelData. It shares mControlInfo with every layer bound in the init closure.
     */
    private val mContentInfo: PixelResourceInfo = PixelResourceInfo(mControlInfo, PixelRuntimeData(), mResourceListener)
    /**
     * Stays null until the init closure runs createGestureManager, and is set back to null by
     * clearData. While it is null, onTouchEvent falls back to the default handling.
     */
    private var mPixelGestureManager: PixelGestureManager? = null
    /**
     * Holds the deferred setup built by initPixel. It is kept rather than cleared after it runs,
     * so each later positive-size onSizeChanged runs the full setup again. clearData nulls it to
     * stop that.
     */
    private var mInitPixelFun: (() -> Unit)? = null

    /**
     * Forced measure size. onMeasure uses it only when both values are positive; initPixel sets it
     * for showPosition 2 and clearData zeroes it.
     */
    private var calculateWidth = 0
    private var calculateHeight = 0

    /**
     * Taken from this view's aspect ratio in onSizeChanged, or from the caller in
     * updateOrientationCanvasBounds.
     */
    private var mCurrentOrientation = Configuration.ORIENTATION_UNDEFINED
    /**
     * In tablet landscape, true makes the boundary rect the same as the setting rect, which is
     * anchored at the top, instead of the rect that starts below the top boundary.
     */
    private var mUseLandscapeSettingRectBoundary = false
    /**
     * Null means no landscape top boundary has arrived yet; onSizeChanged holds back
     * initialization in landscape while it is null.
     */
    private var mLandscapeTopBoundary: Int? = null

    init {
        addView(mBinding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Installed on the selection layer by the init closure and removed in clearData; it routes
     * selection-layer events into the painted layer.
     */
    private var mViewListener = object : IViewRootLayoutListener {
        override fun onViewMapUpdated(copySelectMap: Map<Int, Int>) {
            mBinding.layerViewPainted.fillSelectedPixels(copySelectMap)
        }

        override fun onViewVisibilityChanged(isSmall: Boolean) {
            changeIconColor(isSmall)
        }

        override fun onViewGraduateChanged(deleteSelectMap: Map<Int, Int>) {
            // Erases the given index-to-color entries from the painted layer.
            mBinding.layerViewPainted.eraseSelected(deleteSelectMap)
        }

        override fun onViewRefreshed() {
            // A refresh puts the selection back to its original pixels through clearSelection.
            clearSelection()
        }

        override fun onViewColorsChanged(map: Map<Int, Int>) {
            selectToolsMappingPaint(map)
        }

        override fun onViewNumChanged(mMap: Map<Int, Int>) {
            // Resolves to the Map overload of clearPaint, which removes only these indices; the
            // no-argument overload wipes everything.
            clearPaint(mMap)
        }
    }

    private var pixelControlChangeListener: IPixelControlChangeListener? = null

    /**
     * Sets the flag that isAllowSave reads, so any paint since init allows saving even with a
     * single step.
     */
    private fun markContentUpdated() {
        mContentInfo.startUpdatePaint = true
    }

    /**
     * The matrix readers copy all nine values into a new array on each call and return one entry.
     */
    private fun getMatrixTransX(mat: Matrix): Float {
        val values = FloatArray(9)
        mat.getValues(values)
        return values[Matrix.MTRANS_X]
    }

    private fun getMatrixTransY(mat: Matrix): Float {
        val values = FloatArray(9)
        mat.getValues(values)
        return values[Matrix.MTRANS_Y]
    }

    private fun getMatrixScaleX(mat: Matrix): Float {
        val values = FloatArray(9)
        mat.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    /**
     * Sets the custom canvas bounds for tablet landscape, or clears them otherwise. Layouts with
     * showPosition 1 or 2 are skipped. When the view is not laid out yet it falls back to the size
     * recorded at init, and it gives up if that is zero too. For example, height 1000 with a
     * boundary of 200 gives a boundary rect from y 200 to 1000 and a setting rect from 0 to 800,
     * both 800 tall.
     */
    private fun applyOrientationCanvasBoundsIfNeed() {
        if (mContentInfo.runtimeData.showPosition == 1 || mContentInfo.runtimeData.showPosition == 2) {
            return
        }
        val viewWidth = if (width > 0) width else mControlInfo.layoutDw
        val viewHeight = if (height > 0) height else mControlInfo.layoutDh
        if (viewWidth <= 0 || viewHeight <= 0) {
            return
        }

        if (TemplateConfig.isTablet && (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE)) {
            // A null boundary counts as 0; values outside 0..viewHeight are clamped so the rects
            // keep a non-negative height.
            val topBoundary = mLandscapeTopBoundary?.coerceIn(0, viewHeight) ?: 0
            mControlInfo.mUseCustomBoundaryRect = true
            mControlInfo.mCustomBoundaryRect.set(
                0f,
                topBoundary.toFloat(),
                viewWidth.toFloat(),
                viewHeight.toFloat()
            )
            mControlInfo.mCustomSettingRect.set(
                0f,
                0f,
                viewWidth.toFloat(),
                (viewHeight - topBoundary).toFloat()
            )
            // Replaces the boundary rect with the top-anchored setting rect; in the 1000/200
            // example that moves it to y 0..800.
            if (mUseLandscapeSettingRectBoundary) {
                mControlInfo.mCustomBoundaryRect.set(mControlInfo.mCustomSettingRect)
            }
        } else {
            mControlInfo.mUseCustomBoundaryRect = false
            mControlInfo.mCustomBoundaryRect.setEmpty()
            mControlInfo.mCustomSettingRect.setEmpty()
        }

        // Re-fits the current matrix to the new bounds. Before the gesture manager exists this is
        // skipped; the init closure calls this method right after createGestureManager, so the
        // bounds are still applied.
        mPixelGestureManager?.let {
            it.snapScaleToBounds()
        }
    }

    /**
     * Zero width and height with all four sides tied to the parent make the paint layout fill the
     * parent, less an equal margin on each side.
     */
    private fun applyPixelPaintLayoutMargin(marginPx: Int) {
        mBinding.pixelPaintLayout.updateLayoutParams<LayoutParams> {
            width = 0
            height = 0
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            marginStart = marginPx
            marginEnd = marginPx
            topMargin = marginPx
            bottomMargin = marginPx
        }
    }

    private fun resolveMatrixScaleX(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    private fun resolveMatrixTranslation(matrix: Matrix): Pair<Float, Float> {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[Matrix.MTRANS_X] to values[Matrix.MTRANS_Y]
    }

    /**
     * Uses this view's size once it has been measured, and otherwise the inner paint layout's
     * size.
     */
    private fun resolvePixelViewportSize(): Pair<Int, Int> {
        val canvasWidth = mBinding.pixelPaintLayout.width
        val canvasHeight = mBinding.pixelPaintLayout.height
        val viewWidth = if (width > 0) width else canvasWidth
        val viewHeight = if (height > 0) height else canvasHeight
        return viewWidth to viewHeight
    }

    /**
     * Records the viewport size as layoutDw/layoutDh before running the stored setup, because
     * applyOrientationCanvasBoundsIfNeed falls back to those values. Does nothing while either
     * side is 0 or no setup is stored.
     */
    private fun runInitPixelIfReady() {
        val (viewWidth, viewHeight) = resolvePixelViewportSize()
        if (viewWidth > 0 && viewHeight > 0) {
            mControlInfo.layoutDw = viewWidth
            mControlInfo.layoutDh = viewHeight
            this.mInitPixelFun?.invoke()
        }
    }

    /**
     * Hands the runtime data to mContentInfo at once, but defers everything that needs a measured
     * size to mInitPixelFun. showPosition 1 adds a 21dp margin and tries to initialize now;
     * showPosition 2 also forces its own measured size; any other value tries now, and
     * onSizeChanged retries once a size exists.
     */
    fun initPixel(
        pixelData: PixelRuntimeData, changeListener: IPixelControlChangeListener
    ) {
        this.mContentInfo.initPixelData(pixelData, changeListener)

        // The steps run in order: model and matrix setup, status reset, graduate-layer visibility,
        // binding every layer to the shared models, hiding the selection layer, a new gesture
        // manager, then the canvas bounds. initSuccess comes last, so the caller is notified only
        // after the layers are bound.
        mInitPixelFun = {
            this.mContentInfo.initData()
            this.pixelControlChangeListener = changeListener
            this.mControlInfo.initToolsMatrix(pixelData)
            this.mContentInfo.againInitColorBeanList()
            this.mContentInfo.clearStatus()
            updateNumberLayerMode()

            this.mBinding.layerViewGraduate.bind(mContentInfo, mControlInfo)
            this.mBinding.layerViewOriginal.bind(mContentInfo, mControlInfo)
            this.mBinding.layerViewPainted.bind(mContentInfo, mControlInfo)

            this.mBinding.layerViewNum.bind(mContentInfo, mControlInfo)
            this.mBinding.layerViewPaintNum.bind(mContentInfo, mControlInfo)
            this.mBinding.layerViewPaintSelect.bind(mContentInfo, mControlInfo)
            this.mBinding.layerViewPaintSelect.mViewListener = this.mViewListener
            this.mBinding.layerViewGuide.bind(mContentInfo, mControlInfo)

            setVisible(this.mBinding.layerViewPaintSelect, false)
            createGestureManager()
            applyOrientationCanvasBoundsIfNeed()
            changeListener.initSuccess()
        }

        if (pixelData.showPosition == 1) {
            applyPixelPaintLayoutMargin(21f.dpToPxInt())
            runInitPixelIfReady()
        } else if (pixelData.showPosition == 2) {
            applyPixelPaintLayoutMargin(21f.dpToPxInt())
            // For a square image the view is forced to width × width. If the height does not match
            // yet, initialization waits for the relayout to reach onSizeChanged.
            if (pixelData.width == pixelData.height) {
                // With width still 0 no forced size is stored, and the next onSizeChanged runs the
                // setup at whatever size the view gets.
                if (width > 0) {
                    calculateWidth = width
                    calculateHeight = width
                    if (height == width) {
                        runInitPixelIfReady()
                    } else {
                        // Forces a square measure through onMeasure; the resulting onSizeChanged
                        // then runs the setup.
                        requestLayout()
                        invalidate()
                    }
                }
            } else {
                // The 42dp equals the two 21dp margins, so the inner layout is (width − 42dp) wide
                // and keeps the image aspect in height. For example, width 1080 with 42dp = 126px
                // and a 20×30 image gives 126 + 954 × 1.5 = 1557.
                if (width > 0) {
                    val horizontalMarginPx = 42f.dpToPx()
                    calculateHeight = (horizontalMarginPx + (width - horizontalMarginPx) * (pixelData.height.toFloat() / pixelData.width)).toInt()

                    calculateWidth = width
                    requestLayout()
                    invalidate()
                }
            }
        } else {
            runInitPixelIfReady()
        }
    }

    /**
     * Replaces any earlier manager with a new one bound to mControlInfo. Its listener turns matrix
     * changes into layer redraws and turns taps into painted cells.
     */
    private fun createGestureManager() {
        mPixelGestureManager = PixelGestureManager(
            context, mControlInfo, object : IMatrixChangeListener {
                override fun onMatrixReset() {
                    // The on-screen cell size follows the matrix scale: with an initial square
                    // size of 20px and a scale of 2.5, squareSize becomes 50px. Every layer is
                    // then redrawn at the new size.
                    val s = getMatrixScaleX(mControlInfo.mControlMatrix)
                    val squareSize = s * mControlInfo.initSquareSize
                    mControlInfo.squareSize = squareSize
                    mBinding.layerViewOriginal.invalidate()
                    mBinding.layerViewGuide.invalidate()
                    mBinding.layerViewPainted.invalidate()
                    mBinding.layerViewGraduate.redraw()
                    mBinding.layerViewNum.invalidate()
                    mBinding.layerViewPaintNum.invalidate()
                    mBinding.layerViewPaintSelect.invalidate()
                }

                override fun onMatrixTranslate(distanceX: Float, distanceY: Float) {

                }

                override fun onMatrixEnd() {

                }

                // Paints the cell under x, y. It returns early in selection-tool mode, when clear
                // mode (not quick paint) finds nothing painted to erase, and while color numbers
                // are shown. After painting it notifies the caller and refreshes the undo/redo
                // state.
                override fun onMatrixStateChanged(isMove: Boolean, x: Int, y: Int) {
                    if (mControlInfo.mToolMode == ToolMode.ModeTool) {
                        return
                    }
                    if (mControlInfo.judgeCurClear && mContentInfo.runtimeData.mClickRectColorStringHashMap.isEmpty()) {
                        if (mControlInfo.mToolMode == ToolMode.ModeClear && mControlInfo.paintType != PaintMode.ModeQuickPaint
                        ) {
                            return
                        }
                    }
                    if (mContentInfo.showColorNumber) {
                        return
                    }

                    // 显示动画
                    mBinding.layerViewAnimator.setPosition(x, y)

                    markContentUpdated()
                    // getShapeIndex turns the touch point into a cell index that the painted layer
                    // applies.
                    val index = mControlInfo.getShapeIndex(x, y)
                    mBinding.layerViewPainted.onPixelClick(index, isMove)
                    pixelControlChangeListener?.onRedo()
                    mContentInfo.refreshSaveStepStatus()
                }

                override fun onMatrixTouch(event: MotionEvent) {
                    // Raw events go to the selection layer so it can drag or resize the selection.
                    mBinding.layerViewPaintSelect.handleTouch(event)
                }

                override fun onMatrixIdle() {
                    // Resets the selection layer's pointer count to a single pointer once gestures
                    // stop.
                    mBinding.layerViewPaintSelect.curPointerNumber = 1
                }

                override fun onMatrixOffsetChanged(offsetX: Int, offsetY: Int) {
                    // Panning in selection-tool mode drops the selected point on the selection
                    // layer.
                    if (mControlInfo.mToolMode == ToolMode.ModeTool) {
                        mBinding.layerViewPaintSelect.clearSelectedPoint()
                    }
                }

                override fun onMatrixScroll(distanceX: Float, distanceY: Float): Boolean {
                    // The returned value goes back to the gesture manager and tells it whether the
                    // scroll falls inside the selection rect.
                    return mBinding.layerViewPaintSelect.isInSelectRect(distanceX, distanceY)
                }

                override fun onMatrixScaleStart() {

                }

                override fun onMatrixScaleEnd() {
                }

                override fun onMatrixSizeChanged(w: Int, h: Int) {

                }

                // Starts the tap animation, except while color numbers are shown or in
                // selection-tool mode.
                override fun onMatrixPositionChanged(viewWidth: Int, viewHeight: Int) {
                    if (mContentInfo.showColorNumber) {
                        return
                    }
                    if (mControlInfo.mToolMode != ToolMode.ModeTool) {
                        mBinding.layerViewAnimator.startAnimation(viewWidth, viewHeight)
                    }
                }
            }
        )
    }

    /**
     * Clearing mInitPixelFun first makes later size changes do nothing until initPixel is called
     * again. The gesture manager is reset and dropped, the selection listener is detached, each
     * layer is recycled, and the shared models are cleared last.
     */
    fun clearData() {
        mInitPixelFun = null
        calculateWidth = 0
        calculateHeight = 0
        pixelControlChangeListener = null
        mPixelGestureManager?.resetGesture()

        mPixelGestureManager = null;
        mBinding.layerViewPaintSelect.mViewListener = null
        setVisible(mBinding.layerViewPaintSelect, false)
        mBinding.layerViewPainted.mSelectedMap.clear()
        mBinding.layerViewAnimator.recycle()
        mBinding.layerViewPaintSelect.recycle()
        mBinding.layerViewPaintNum.recycle()
        mBinding.layerViewPainted.recycle()
        mBinding.layerViewOriginal.recycle()
        mBinding.layerViewGuide.recycle()
        mBinding.layerViewGraduate.recycle()
        mBinding.layerViewNum.recycle()
        mControlInfo.clearData()
        mContentInfo.clearData()
    }

    fun forceDrawNumLayerTagForExport(enable: Boolean) {
        // Also read by renderCurrentDisplayExportBitmap, where it turns on number drawing even
        // when the number layer is not showing numbers.
        mBinding.layerViewNum.forceDrawTagForExport = enable
    }

    /**
     * Needs a listener from an earlier initPixel and returns at once without one. It re-runs
     * initPixel with the current runtime data, restores the tool mode, then resets the selection,
     * numbers, guide and mosaic layers.
     */
    fun refreshAfterCanvasSizeChanged() {
        val listener = pixelControlChangeListener ?: return
        val beforeStepSize = mContentInfo.mSaveStepList.size
        val toolMode = mControlInfo.mToolMode

        initPixel(mContentInfo.runtimeData, listener)
        changeMode(toolMode)

        // Avoid adding a duplicate step where canvas resize results in identical paint data.
        val afterStepSize = mContentInfo.mSaveStepList.size
        // Only when exactly one step was added: for example, 3 steps before and 4 after compares
        // steps 3 and 2 (zero-based), and pops the new one if its isIron flag and stepMap match
        // the previous step.
        if (afterStepSize == beforeStepSize + 1 && afterStepSize >= 2) {
            val last = mContentInfo.mSaveStepList[afterStepSize - 1]
            val prev = mContentInfo.mSaveStepList[afterStepSize - 2]
            if (last.isIron == prev.isIron && last.stepMap == prev.stepMap) {
                mContentInfo.mSaveStepList.pop()
                mContentInfo.refreshSaveStepStatus()
            }
        }

        mBinding.layerViewPaintSelect.clearSelection()
        mBinding.layerViewPainted.mSelectedMap.clear()
        mBinding.layerViewGuide.redraw()
        mBinding.layerViewNum.resetNumbers()
        mBinding.layerViewPaintNum.invalidate()
        mBinding.layerViewOriginal.refreshMosaicLayer()
        pixelControlChangeListener?.onRedo()
    }

    /**
     * Animates the view so the cell at colorIndex is centered and at least three times its initial
     * size. The column and row come from the index and the model width; the w check avoids a
     * modulo by zero.
     */
    private fun scaleNumViewToColorIndex(colorIndex: Int) {
        val w = mControlInfo.width
        if (w <= 0 || colorIndex < 0) return

        // 目标缩放到初始scale的3倍
        val targetScale = mControlInfo.initSquareSize * 3f
        var dstScale = 1f
        // Only zooms in: with an initial size of 10 and a current size of 15, the target is 30 and
        // dstScale is 2; when already at 30 or more, dstScale stays 1.
        if (mControlInfo.squareSize < targetScale) {
            dstScale = targetScale / mControlInfo.squareSize
        }

        // For example, width 10 and index 23 give column 3 and row 2; with squareSize 15 and a
        // matrix X translation of 5, x = 50.
        val col = (colorIndex % w).toFloat()
        val row = (colorIndex / w).toFloat()

        val mx = getMatrixTransX(mControlInfo.mControlMatrix)
        val my = getMatrixTransY(mControlInfo.mControlMatrix)

        val x = col * mControlInfo.squareSize + mx
        // The vertical position uses the smaller of the matrix Y translation and the initial Y
        // offset.
        val y = row * mControlInfo.squareSize + Math.min(my, mControlInfo.initOffsetY.toFloat())


        val dx = mControlInfo.centerX - x
        val dy = mControlInfo.centerY - y

        if (dstScale != 1f || dx != 0f || dy != 0f) {
            // Subtracting half a cell measures from the cell's center instead of its top-left
            // corner; the move runs over 300 ms around the view center.
            mPixelGestureManager?.animateScaleAbout(dstScale, dx - mControlInfo.squareSize / 2, dy - mControlInfo.squareSize / 2, mControlInfo.centerX.toFloat(), mControlInfo.centerY.toFloat(), 300L)
        }
    }

    /**
     * Applies the selection layer's click map to the painted layer.
     */
    fun closeSelection() {
        mBinding.layerViewPaintSelect.applyClickMap {
            mBinding.layerViewPainted.applySelectedMap(it)
        }
    }

    /**
     * Puts the pixels from the selection layer's original map back into the painted layer.
     */
    fun clearSelection() {
        mBinding.layerViewPaintSelect.applyOriginalMap {
            mBinding.layerViewPainted.fillSelectedPixels(it)
        }
    }

    fun showColor(isShow: Boolean) {
        mBinding.layerViewNum.showNumber = isShow
    }

    /**
     * The order matters: the copied image is applied and the paint step is committed inside the
     * callback, before the painted layer's selection map is cleared and the caller is told to
     * refresh redo and finish.
     */
    fun finishSelection() {
        markContentUpdated()
        mBinding.layerViewPaintSelect.operateCopyImage()
        mBinding.layerViewPaintSelect.applyCopyMapAndReset {
            mBinding.layerViewPainted.commitPaintStep()
        }
        mBinding.layerViewPainted.mSelectedMap.clear()
        pixelControlChangeListener?.onRedo()
        pixelControlChangeListener?.onFinish()
    }

    private fun setVisible(v: View, isVisible: Boolean) {
        v.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun changePaintType(selectType: PaintMode) {
        mControlInfo.paintType = selectType
        mBinding.layerViewNum.invalidate()
        mBinding.layerViewPaintNum.invalidate()
        mBinding.layerViewGuide.redraw()
    }

    private fun updateNumberLayerMode() {
        // The graduate layer is shown only when drawing is not allowed; the export reads its
        // visibility.
        setVisible(mBinding.layerViewGraduate, !mContentInfo.allowDrawing)
    }

    /**
     * Only selection-tool mode shows the selection layer; entering that mode also clears any old
     * selection and syncs its color map.
     */
    fun changeMode(mode: ToolMode) {
        mControlInfo.mToolMode = mode
        if (mode == ToolMode.ModeTool) {
            setVisible(mBinding.layerViewPaintSelect, true)
            mBinding.layerViewPaintSelect.clearSelection()
            mBinding.layerViewPaintSelect.syncCopyColorMap()
        } else {
            setVisible(mBinding.layerViewPaintSelect, false)
        }
    }

    fun zoomInit() {
        mPixelGestureManager?.resetToInitialMatrix()
    }

    /**
     * With nothing painted, only the status is reset and no step is recorded. Otherwise every
     * paint map and the redo list are cleared, and one step recording the empty canvas is added.
     */
    fun clearPaint() {
        if (mContentInfo.runtimeData.mClickRectColorStringHashMap.isEmpty()) {
            mContentInfo.clearStatus(false)
            return
        }
        markContentUpdated()

        val curToolMode = mControlInfo.mToolMode
        // Clear mode is in force only while the maps and the drawing are wiped; the caller's mode
        // is restored before addPaintStep records the step.
        mControlInfo.mToolMode = ToolMode.ModeClear
        mContentInfo.runtimeData.mClickRectColorStringHashMap.clear()
        mContentInfo.runtimeData.mClickRectColorInfoHashMap.clear()
        mContentInfo.runtimeData.mClickRectColorHashMap.clear()
        mContentInfo.runtimeData.clearClickColorNumMap()
        mContentInfo.runtimeData.clearColorBeanDrawColor()
        mContentInfo.mSaveRevokeStepList.clear()

        mBinding.layerViewPainted.clearDrawing()
        mBinding.layerViewPainted.postInvalidate()

        mControlInfo.mToolMode = curToolMode
        mContentInfo.addPaintStep(false)
        mContentInfo.clearStatus(false)

        // Resets each parsed color's painted count to zero before the color list is refreshed.
        for (item in mContentInfo.mCurOriginalBitmapParseDataMap) {
            item.value.curPaintNumber = 0
        }
        mContentInfo.onChangeColorList()

        pixelControlChangeListener?.onRedo()
        pixelControlChangeListener?.onFinish()
    }

    fun bgSelectUpdate() {
        mBinding.layerViewOriginal.refreshMosaicLayer()
    }

    fun autoSaveProgress(): Boolean {
        return mContentInfo.saveProgress()
    }

    fun saveProgress(): Boolean {
        // Unlike autoSaveProgress, this uses the click-save path and refreshes the undo/redo state
        // after saving.
        val result = mContentInfo.clickSaveProgress()
        mContentInfo.refreshSaveStepStatus()
        return result
    }

    fun changeColorSelect(clickColor: Int) {
        // Stores the picked color and redraws the guide layer for it.
        mContentInfo.curClickColor = clickColor
        mBinding.layerViewGuide.redraw()
    }

    /**
     * Kotlin picks the no-argument clearPaint for a call with no arguments, since it needs no
     * defaults, so this overload only runs when a map or an explicit null is passed; null removes
     * nothing.
     */
    fun clearPaint(colors: Map<Int, Int>? = null) {
        mBinding.layerViewPainted.removePaintedIndices(colors ?: emptyMap())
    }

    fun selectToolsDeleteImage() {
        mBinding.layerViewPaintSelect.clearRect()
    }

    fun selectToolsCopyImage() {
        mBinding.layerViewPaintSelect.operateCopyImage()
    }

    fun selectToolsRotationAngle() {
        mBinding.layerViewPaintSelect.verticalLeftOrRight()
    }

    fun selectToolsVerticalMirrorImage() {
        mBinding.layerViewPaintSelect.horizontalMirror()
    }

    fun selectToolsHorizontalMirrorImage() {
        mBinding.layerViewPaintSelect.verticalMirror()
    }

    fun selectToolsMappingPaint(map: Map<Int, Int>) {
        mBinding.layerViewPainted.applyColorMap(map)
    }

    fun changeIconColor(isSmall: Boolean) {
        pixelControlChangeListener?.onZoomChanged(isSmall)
    }

    fun isAllowEnterPreview(): Boolean {
        // Preview is allowed only when at least one cell is painted.
        return mContentInfo.runtimeData.mClickRectColorStringHashMap.isNotEmpty()
    }

    fun isAllowSave(): Boolean {
        // True after any paint since init, or when more than one step is saved.
        return mContentInfo.startUpdatePaint || mContentInfo.mSaveStepList.size > 1
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels coroutines in the content model's scope once the view leaves the window.
        mContentInfo.mScope.cancel()
    }

    /**
     * Tells the grandparent not to intercept touches while the pad diagram is ready, the number
     * layer blocks touches, or the gesture manager asks for them. The `!= false` makes a missing
     * gesture manager count as a request, so interception is blocked before init.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent?.parent?.requestDisallowInterceptTouchEvent(
            mBinding.layerViewOriginal.isDiagramReady || mBinding.layerViewNum.isTouchBlocked || mPixelGestureManager?.shouldPassThrough(ev) != false
        )

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Wider than tall means landscape and taller means portrait; a square size keeps the previous
     * orientation.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (w > h) {
            mCurrentOrientation = Configuration.ORIENTATION_LANDSCAPE
        } else if (h > w) {
            mCurrentOrientation = Configuration.ORIENTATION_PORTRAIT
        }

        if (w > 0 && h > 0) {
            if (mContentInfo.runtimeData.showPosition == 1 || mContentInfo.runtimeData.showPosition == 2) {
                runInitPixelIfReady()
            } else {
                // 横屏时，等待横屏上边界 padding 设置完成后再进行初始化。
                if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE && mLandscapeTopBoundary == null) {
                    return
                }

                runInitPixelIfReady()
            }
        }
    }

    /**
     * Takes the orientation and landscape top boundary from the host. Layouts with showPosition 1
     * or 2 are ignored, and any value other than landscape counts as portrait. A null boundary
     * only updates the orientation.
     */
    fun updateOrientationCanvasBounds(orientation: Int, padSettingTopBoundary: Int?) {
        if (mContentInfo.runtimeData.showPosition == 1 || mContentInfo.runtimeData.showPosition == 2) {
            return
        }

        mCurrentOrientation = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            Configuration.ORIENTATION_PORTRAIT
        }
        if (padSettingTopBoundary == null) {
            return
        }

        val runtimeData = mContentInfo.runtimeData
        val oldPadding = runtimeData.showHorizontalTopPadding
        val newPadding = padSettingTopBoundary.toFloat()
        val wasWaitingForBoundary = mLandscapeTopBoundary == null
        mLandscapeTopBoundary = padSettingTopBoundary
        // An unchanged padding does not re-initialize, except when this is the first boundary in
        // landscape, which releases the setup that onSizeChanged held back.
        if (abs(oldPadding - newPadding) <= 0.0001f) {
            if (wasWaitingForBoundary && mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                runInitPixelIfReady()
            }
            return
        }
        // A new padding is stored in the runtime data and the full setup runs again at the current
        // size.
        runtimeData.showHorizontalTopPadding = newPadding
        runInitPixelIfReady()
    }

    fun updateLandscapeSettingRectBoundaryUseStatus(useSettingRect: Boolean) {
        // Does nothing when the flag is unchanged; otherwise the bounds are applied again.
        if (mUseLandscapeSettingRectBoundary == useSettingRect) {
            return
        }
        mUseLandscapeSettingRectBoundary = useSettingRect
        applyOrientationCanvasBoundsIfNeed()
    }

    /**
     * The forced size from initPixel overrides the parent's measure specs with exact values.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (calculateWidth > 0 && calculateHeight > 0) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(calculateWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(calculateHeight, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // While the content model blocks touches, every event is consumed and dropped.
        if (mContentInfo.stopTouchEvent) {
            return true
        }

        val gestureManager = mPixelGestureManager ?: return super.onTouchEvent(event)

        // The layers sit inside pixelPaintLayout, so a copy of the event is moved into that
        // child's coordinates; the original event stays untouched and the copy is recycled on each
        // return path.
        val paintLayoutLeft = mBinding.pixelPaintLayout.left.toFloat()
        val paintLayoutTop = mBinding.pixelPaintLayout.top.toFloat()
        val localEvent = MotionEvent.obtain(event)
        if (paintLayoutLeft != 0f || paintLayoutTop != 0f) {
            localEvent.offsetLocation(-paintLayoutLeft, -paintLayoutTop)
        }

        // Handlers are tried in order, pad diagram, then number layer, then gestures, and the
        // first to consume the event ends the chain.
        if (mBinding.layerViewOriginal.isDiagramReady && mBinding.layerViewOriginal.dispatchPadTouch(localEvent)) {
            localEvent.recycle()
            return true
        }

        if (mBinding.layerViewNum.handleTouch(localEvent)) {
            localEvent.recycle()
            return true
        }

        val consumed = gestureManager.handleTouchEvent(localEvent)
        localEvent.recycle()
        return consumed
    }

    fun symmetricDrawingStartOrEnd(status: Boolean) {
        mBinding.layerViewNum.setSymmetricDrawing(status)
    }

    fun symmetricDrawingLockResult(isAllow: Boolean) {
        mBinding.layerViewNum.setSymmetricLocked(isAllow)
    }

    fun symmetricDrawingTempStatus(hidden: Boolean, lockedCenterIndex: Int, centerX: Int) {
        mBinding.layerViewNum.updateSymmetricTemp(hidden, lockedCenterIndex, centerX)
    }

    fun referenceLineTempStatus(show: Boolean, num: Int, mColor: String) {
        mBinding.layerViewNum.showReferenceLineTemp(show, num, mColor)
    }

    fun referenceLineCloseStatus() {
        mBinding.layerViewNum.closeReferenceLine()
    }

    fun startReturnPreviousPaint() {
        mContentInfo.returnPreviousPaint()
    }

    fun startEnterNextStepPaint() {
        mContentInfo.enterNextStepPaint()
    }

    fun showReferenceLine(show: Boolean) {
        // Turning the guide lines on or off also closes any temporary reference line.
        mBinding.layerViewNum.showReferenceLine = show
        mBinding.layerViewNum.closeReferenceLine()
    }

    fun showLabel(show: Boolean) {
        mBinding.layerViewGraduate.showLabel = show
    }

    fun showPixelGrid(show: Boolean) {
        mBinding.layerViewNum.showGrid = show
    }

    fun showHorizontalMirror(show: Boolean) {
        // Stored on the shared control info, so the export also mirrors columns through
        // resolveCellLeft.
        mControlInfo.showHorizontalMirror = show
        mBinding.layerViewPainted.invalidateView()
        mBinding.layerViewNum.refreshNumbers()
    }

    fun showSpellBeansGrid(show: Boolean) {
        mBinding.layerViewOriginal.setShowSpellBeansGrid(show)
    }

    fun padDiagramReferenceStartOrEnd(status: Boolean) {
        // Entering pad-diagram mode first returns the zoom to the initial matrix.
        if (status) {
            zoomInit()
        }
        mBinding.layerViewOriginal.setPadDiagramEnabled(status)
    }

    fun padDiagramReferenceTempStatus(mBean: BeanPadDiagramReference) {
        // The new reference is stored in the runtime data before the layer rebuilds its pad
        // diagram from it.
        mContentInfo.runtimeData.mBeanPadDiagramReference = mBean
        mBinding.layerViewOriginal.resetPadDiagram()
    }

    suspend fun startProcessSaveStep(step: BeanSavePaintStep) {
        mBinding.layerViewPainted.restorePaintStep(step)
    }

    fun refreshBusinessType() {
        // Redraws the layers that depend on the business type, such as cell shapes and the gray
        // layer.
        mBinding.layerViewOriginal.refreshGrayLayer()
        mBinding.layerViewGuide.redraw()
        mBinding.layerViewPainted.redrawAll()
        mBinding.layerViewNum.invalidate()
    }

    /**
     * Replaces the runtime data (by default the current object stays), redraws the color-dependent
     * layers and clears the paint-step history.
     */
    fun refreshAfterColorCardChanged(pixelData: PixelRuntimeData = mContentInfo.runtimeData) {
        mContentInfo.runtimeData = pixelData
        mBinding.layerViewPainted.redrawAll(false)
        mBinding.layerViewGuide.redraw()
        mBinding.layerViewNum.invalidate()
        mBinding.layerViewPaintNum.invalidate()
        mContentInfo.clearPaintStepHistory()
    }

    /**
     * Redraws what the viewport shows into a targetWidth × targetHeight bitmap. Layout position,
     * cell size and matrix translation are scaled separately per axis, while exportScale, the
     * smaller of the two ratios, sizes the frame stroke and corners. For example, a 1080×1920 view
     * exported at 540×960 uses 0.5 on both axes.
     */
    fun renderCurrentDisplayExportBitmap(targetWidth: Int, targetHeight: Int): Bitmap {
        val safeWidth = targetWidth.coerceAtLeast(1)
        val safeHeight = targetHeight.coerceAtLeast(1)
        val viewWidth = width.coerceAtLeast(1)
        val viewHeight = height.coerceAtLeast(1)
        val exportScale = min(
            safeWidth.toFloat() / viewWidth.toFloat(),
            safeHeight.toFloat() / viewHeight.toFloat()
        )

        val bitmap = Bitmap.createBitmap(safeWidth, safeHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val widthScale = safeWidth.toFloat() / viewWidth.toFloat()
        val heightScale = safeHeight.toFloat() / viewHeight.toFloat()

        val layout = mBinding.pixelPaintLayout
        // A hidden or unsized paint layout gives back the blank bitmap.
        if (!layout.isShown || layout.width <= 0 || layout.height <= 0) {
            return bitmap
        }

        val layoutLeft = layout.left.toFloat() * widthScale
        val layoutTop = layout.top.toFloat() * heightScale
        val layoutWidth = layout.width.toFloat() * widthScale
        val layoutHeight = layout.height.toFloat() * heightScale
        val cellWidth = (mControlInfo.squareSize * widthScale).coerceAtLeast(1f)
        val cellHeight = (mControlInfo.squareSize * heightScale).coerceAtLeast(1f)

        val (transX, transY) = resolveMatrixTranslation(mControlInfo.mControlMatrix)
        val offsetX = transX * widthScale
        val offsetY = transY * heightScale
        // The floor keeps the scale positive for the grid fade in drawGridLine.
        val matrixScaleX = resolveMatrixScaleX(mControlInfo.mControlMatrix).coerceAtLeast(0.0001f)

        val forceDrawNumLayerTag = mBinding.layerViewNum.forceDrawTagForExport
        // showNumbers decides whether number labels are drawn and includes the export-only flag;
        // the live showNumber flag is passed on separately for the grid fade.
        val showNumbers = forceDrawNumLayerTag || mBinding.layerViewNum.showNumber
        val showGraduate = mBinding.layerViewGraduate.isShown
        val showGraduateLabel = showGraduate && mBinding.layerViewGraduate.showLabel
        val showGridLines = mBinding.layerViewNum.isShown && mBinding.layerViewNum.showGrid
        val showReferenceLine = mBinding.layerViewNum.isShown && mBinding.layerViewNum.showReferenceLine
        // The configured spacing is used only when guide lines are enabled, and is at least 4;
        // otherwise it is 5. drawReferenceLineIfNeed then raises it to at least 5, so a configured
        // 3 becomes 4 here and 5 there.
        val guideLineSpacing = mContentInfo.runtimeData.mUUIDConfig?.takeIf { it.guideLineEnabled }?.guideLineSpacing?.coerceAtLeast(4)
            ?: 5
        // The configured color string is normalized and parsed, falling back to the fixed default
        // when parsing fails.
        val guideLineColor = if (mContentInfo.runtimeData.mUUIDConfig?.guideLineEnabled == true) {
            mContentInfo.runtimeData.mUUIDConfig?.guideLineColorHexString?.normalizeColorString()
                .parseColorOrDefault("#FF1A1A".parseColor())
        } else {
            "#FF1A1A".parseColor()
        }

        drawRealtimeLayerForExport(
            canvas = canvas,
            canvasWidth = safeWidth.toFloat(),
            canvasHeight = safeHeight.toFloat(),
            layoutLeft = layoutLeft,
            layoutTop = layoutTop,
            layoutWidth = layoutWidth,
            layoutHeight = layoutHeight,
            cellWidth = cellWidth,
            cellHeight = cellHeight,
            matrixScale = matrixScaleX,
            exportScale = exportScale,
            offsetX = offsetX,
            offsetY = offsetY,
            showColorView = showNumbers,
            showGraduate = showGraduate,
            showGraduateLabel = showGraduateLabel,
            showGridLines = showGridLines,
            showReferenceLine = showReferenceLine,
            showNumberLabel = mBinding.layerViewNum.showNumber,
            guideLineSpacing = guideLineSpacing,
            guideLineColor = guideLineColor,
        )

        return bitmap
    }

    /**
     * Renders the whole model at 50 units per cell, scaled so that the model width fills the
     * bitmap width. The height is not used in the scale, so both axes share it. For example, 20
     * columns exported at width 500 give a scale of 0.5 and 25px per cell.
     */
    fun renderRealtimeExportBitmap(width: Int, height: Int, hasNumber: Boolean, isTransparent: Boolean): Bitmap {
        val safeWidth = width.coerceAtLeast(1)
        val safeHeight = height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(
            safeWidth,
            safeHeight,
            Bitmap.Config.ARGB_8888
        )

        val mCurScale = safeWidth.toFloat() / (mControlInfo.width * 50)
        // A transparent or white background is set before anything is drawn.
        if (isTransparent) {
            bitmap.eraseColor(Color.TRANSPARENT)
        } else {
            bitmap.eraseColor(Color.WHITE)
        }

        val canvas = Canvas(bitmap)
        Logger.d { "ManagerPixelLayout  safeWidth = $safeWidth  safeHeight = $safeHeight  mCurScale = $mCurScale" }
        val exportMatrix = Matrix()
        exportMatrix.setScale(mCurScale, mCurScale)

        val rectPaint = Paint().apply {
            isAntiAlias = false
            isDither = false
            style = Paint.Style.FILL_AND_STROKE
            // SRC mode makes each cell replace the pixels under it, including alpha, instead of
            // blending with them.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            alpha = 255
        }

        val pointPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = 855638016
        }

        // For mixedbead with numbers, a small dot is drawn at every cell center first; cells drawn
        // later with SRC cover the dots under them.
        if (hasNumber && mContentInfo.runtimeData.businessType == BusinessType.mixedbead) {
            val pointPaintColor = Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
                color = 855638016
            }
            canvas.withMatrix(exportMatrix) {
                for (y in 0 until mControlInfo.height) {
                    for (x in 0 until mControlInfo.width) {
                        this.drawCircle(
                            x * 50 + 50 / 2f,
                            y * 50 + 50 / 2f,
                            50 / 6f,
                            pointPaintColor
                        )
                    }
                }
            }
        }

        // With skipDrawing set, cells come from colorBeanList by row-major index and skip entries
        // whose saved color is 0; otherwise they come from the painted-color map.
        if (mContentInfo.skipDrawing) {
            val mRectF = Rect()
            canvas.withMatrix(exportMatrix) {
                for (y in 0 until mControlInfo.height) {
                    for (x in 0 until mControlInfo.width) {
                        val index = y * mControlInfo.width + x
                        if (index >= 0 && index < mContentInfo.runtimeData.colorBeanList.size) {
                            val colorSaveBean = mContentInfo.runtimeData.colorBeanList[index]
                            if (colorSaveBean.saveParseColor != 0) {
                                rectPaint.color = colorSaveBean.saveParseColor
                                mRectF.set(
                                    x * 50,
                                    y * 50,
                                    (x + 1) * 50,
                                    (y + 1) * 50,
                                )
                                // velravia cells are plain squares; every other type gets a
                                // rounded square with a radius of a sixth of the cell and a center
                                // dot.
                                when (mContentInfo.runtimeData.businessType) {
                                    BusinessType.velravia -> {
                                        drawRect(mRectF, rectPaint)
                                    }

                                    else -> {
                                        drawRoundRect(mRectF.toRectF(), mRectF.width() / 6f, mRectF.width() / 6f, rectPaint)
                                        drawCircle(mRectF.left + mRectF.width() / 2f, mRectF.top + mRectF.width() / 2f, mRectF.width() / 6f, pointPaint)
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } else {

            val mRectF = Rect()

            canvas.withMatrix(exportMatrix) {
                for (y in 0 until mControlInfo.height) {
                    for (x in 0 until mControlInfo.width) {
                        val index = y * mControlInfo.width + x
                        val colorItem = mContentInfo.runtimeData.mClickRectColorStringHashMap[index]
                        if (colorItem != null) {
                            val newColor = colorItem.normalizeColorString().parseColor()
                            rectPaint.color = newColor
                            mRectF.set(
                                x * 50,
                                y * 50,
                                (x + 1) * 50,
                                (y + 1) * 50
                            )
                            when (mContentInfo.runtimeData.businessType) {
                                BusinessType.velravia -> {
                                    drawRect(mRectF, rectPaint)
                                }

                                else -> {
                                    drawRoundRect(mRectF.toRectF(), mRectF.width() / 6f, mRectF.width() / 6f, rectPaint)
                                    drawCircle(mRectF.left + mRectF.width() / 2f, mRectF.top + mRectF.width() / 2f, mRectF.width() / 6f, pointPaint)
                                }

                            }
                        }
                    }
                }
            }
        }

        // The velravia grid needs width + 1 vertical and height + 1 horizontal lines to close the
        // outer edges.
        if (hasNumber && mContentInfo.runtimeData.businessType == BusinessType.velravia) {
            val mLinePath = Path()
            if (mControlInfo.width > 0 && mControlInfo.height > 0) {
                for (x in 0..mControlInfo.width) {
                    mLinePath.moveTo(x * 50f, 0f)
                    mLinePath.lineTo(x * 50f, mControlInfo.height * 50f)
                }
                for (y in 0..mControlInfo.height) {
                    mLinePath.moveTo(0f, y * 50f)
                    mLinePath.lineTo(mControlInfo.width * 50f, y * 50f)
                }
            }
            val gridPaint = Paint()
            gridPaint.isDither = true
            gridPaint.isAntiAlias = true
            gridPaint.style = Paint.Style.STROKE
            gridPaint.color = "#999999".parseColor()
            // Set after the color, because assigning a color also replaces the alpha.
            gridPaint.alpha = 71
            gridPaint.strokeWidth = 2f

            // The stroke is set in model units, so the export matrix scales it along with the
            // cells.
            canvas.withMatrix(exportMatrix) {
                this.drawPath(mLinePath, gridPaint)
            }
        }
        return bitmap
    }

    /**
     * Draws the viewport export in screen order: the frame and edge labels outside the canvas
     * area, then, clipped to the paint layout, the cells, numbers, grid and reference lines. Cell
     * origins are the layout origin plus the scaled matrix translation. The model size is at least
     * 1 so index math never divides by zero.
     */
    private fun drawRealtimeLayerForExport(
        canvas: Canvas,
        canvasWidth: Float,
        canvasHeight: Float,
        layoutLeft: Float,
        layoutTop: Float,
        layoutWidth: Float,
        layoutHeight: Float,
        cellWidth: Float,
        cellHeight: Float,
        matrixScale: Float,
        exportScale: Float,
        offsetX: Float,
        offsetY: Float,
        showColorView: Boolean,
        showGraduate: Boolean,
        showGraduateLabel: Boolean,
        showGridLines: Boolean,
        showReferenceLine: Boolean,
        showNumberLabel: Boolean,
        guideLineSpacing: Int,
        guideLineColor: Int,
    ) {
        if (layoutWidth <= 0f || layoutHeight <= 0f || cellWidth <= 0f || cellHeight <= 0f) {
            return
        }
        val modelWidth = max(mControlInfo.width, 1)
        val modelHeight = max(mControlInfo.height, 1)
        val totalCells = modelWidth * modelHeight
        if (totalCells <= 0) {
            return
        }

        val left = layoutLeft + offsetX
        val top = layoutTop + offsetY
        val showHorizontalMirror = mControlInfo.showHorizontalMirror

        val rectPaint = Paint().apply {
            isAntiAlias = false
            isDither = false
            style = Paint.Style.FILL_AND_STROKE
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            alpha = 255
        }

        val pointPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = 855638016
        }
        val textPaint = TextPaint().apply {
            isAntiAlias = true
            isDither = true
            textAlign = Paint.Align.CENTER
        }
        val pointRadius = min(cellWidth, cellHeight) / 6f

        val gridLightPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = "#999999".parseColor()
        }

        val gridDarkPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = "#333333".parseColor()
        }

        val referencePaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.STROKE
            // Color is assigned after alpha, so the line takes the alpha of guideLineColor.
            alpha = 255
            color = guideLineColor
        }

        val numberTextPaint = TextPaint().apply {
            color = Color.BLACK
            isDither = true
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }

        val graduateLabelPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.FILL
        }
        val graduatePaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            color = 0x1A000000
            style = Paint.Style.STROKE
            // The frame stroke grows with the export scale but never drops below 1px.
            strokeWidth = max(exportScale, 1f)
        }

        drawGraduateLabelIfNeed(
            showGraduate, layoutLeft, layoutTop,
            canvasWidth, layoutWidth, canvasHeight, layoutHeight,
            exportScale, canvas, graduatePaint, showGraduateLabel, cellWidth, cellHeight, offsetX, offsetY, modelWidth,
            modelHeight,
            numberTextPaint,
            graduateLabelPaint
        )

        // The frame and labels were drawn before the clip; everything else is limited to the paint
        // layout, and the finally block restores the canvas even if drawing throws.
        val saveCount = canvas.save()
        canvas.clipRect(
            layoutLeft,
            layoutTop,
            layoutLeft + layoutWidth,
            layoutTop + layoutHeight
        )
        try {
            if (mContentInfo.skipDrawing) {
                // Each bean is drawn at its own index; drawColorCell skips indices outside the
                // model.
                for (colorSaveBean in mContentInfo.runtimeData.colorBeanList) {
                    drawColorCell(
                        totalCells, modelWidth, top, cellHeight, cellWidth, rectPaint, this@ManagerPixelLayout, canvas, pointRadius,
                        pointPaint, left, showHorizontalMirror, colorSaveBean.index, colorSaveBean.saveParseColor
                    )
                }
            } else {
                if (mContentInfo.runtimeData.mClickRectColorStringHashMap.isNotEmpty()) {
                    // Dots for mixedbead are placed under every bean position, but only when at
                    // least one cell is painted.
                    if (mContentInfo.runtimeData.businessType == BusinessType.mixedbead) {
                        for ((index, _) in mContentInfo.runtimeData.colorBeanList.withIndex()) {
                            val drawCellLeft = resolveCellLeft(left, cellWidth, showHorizontalMirror, modelWidth, index % modelWidth)
                            val drawCellTop = top + (index / modelWidth) * cellHeight
                            canvas.drawCircle(drawCellLeft + cellWidth / 2f, drawCellTop + cellHeight / 2f, pointRadius, pointPaint)
                        }
                    }
                    for ((index, colorItem) in mContentInfo.runtimeData.mClickRectColorStringHashMap) {
                        val itemColor = colorItem.normalizeColorString().parseColor()
                        drawColorCell(
                            totalCells, modelWidth, top, cellHeight, cellWidth, rectPaint, this@ManagerPixelLayout, canvas, pointRadius,
                            pointPaint, left, showHorizontalMirror, index, itemColor
                        )

                    }
                }
            }


            // 绘制序号
            if (showColorView) {
                for (colorSaveBean in mContentInfo.runtimeData.colorBeanList) {
                    // The text color comes from the cell's color: its saved color in skipDrawing
                    // mode, otherwise its painted color, where 0 means unpainted and no label.
                    val drawnColor = if (mContentInfo.skipDrawing) {
                        colorSaveBean.saveParseColor
                    } else {
                        mContentInfo.runtimeData.mClickRectColorStringHashMap[colorSaveBean.index]
                            ?.normalizeColorString()
                            ?.parseColor()
                            ?: 0
                    }
                    if (drawnColor != 0) {
                        // A color without an entry in mPaintedColorIndexMap gets no label.
                        val categoryIndex = mContentInfo.mPaintedColorIndexMap[drawnColor] ?: ""
                        if (categoryIndex.isNotEmpty() && colorSaveBean.index in 0 until totalCells) {
                            val column = colorSaveBean.index % modelWidth
                            val row = colorSaveBean.index / modelWidth
                            val drawCellLeft = resolveCellLeft(left, cellWidth, showHorizontalMirror, modelWidth, column)
                            val drawCellTop = top + row * cellHeight
                            textPaint.color = if (ColorMath.isDarkColor(drawnColor)) Color.WHITE else Color.BLACK
                            // The text is a third of the smaller cell side, at least 8px.
                            textPaint.textSize = ( min(cellWidth, cellHeight) / 3f).coerceAtLeast(8f)
                            val rectCenterX = drawCellLeft + cellWidth / 2f
                            val rectCenterY = drawCellTop + cellHeight / 2f
                            // Centers the text vertically: with an ascent of −30 and a descent of
                            // 8 the baseline sits 11px below the cell center.
                            val textY = rectCenterY - (textPaint.ascent() + textPaint.descent()) / 2f
                            canvas.drawText(categoryIndex, rectCenterX, textY, textPaint)
                        }
                    }
                }
            }

            drawGridLine(showGridLines, this, gridDarkPaint, gridLightPaint, showNumberLabel, matrixScale, left, modelWidth, cellWidth, top, modelHeight, cellHeight, canvas)
            drawReferenceLineIfNeed(showReferenceLine, guideLineSpacing, referencePaint, left, modelWidth, cellWidth, top, modelHeight, cellHeight, canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Fills the area between the paint layout and the bitmap edges with the label paint, clipped
     * to a rounded rect, then strokes that rect as a frame. When labels are on, it writes 1-based
     * row numbers on the left and right and column numbers on the top and bottom for the rows and
     * columns in view. Without any margin nothing is drawn.
     */
    private fun drawGraduateLabelIfNeed(
        showGraduate: Boolean,
        layoutLeft: Float,
        layoutTop: Float,
        canvasWidth: Float,
        layoutWidth: Float,
        canvasHeight: Float,
        layoutHeight: Float,
        exportScale: Float,
        canvas: Canvas,
        graduatePaint: Paint,
        showGraduateLabel: Boolean,
        cellWidth: Float,
        cellHeight: Float,
        offsetX: Float,
        offsetY: Float,
        modelWidth: Int,
        modelHeight: Int,
        textPaint: TextPaint,
        graduateLabelPaint: Paint
    ) {
        if (!showGraduate) return

        val leftMargin = maxOf(layoutLeft, 0f)
        val topMargin = maxOf(layoutTop, 0f)
        val rightMargin = maxOf(canvasWidth - layoutLeft - layoutWidth, 0f)
        val bottomMargin = maxOf(canvasHeight - layoutTop - layoutHeight, 0f)

        if (leftMargin <= 0f && topMargin <= 0f && rightMargin <= 0f && bottomMargin <= 0f) {
            return
        }

        // The corner radius follows the export scale: 20 at full size, 10 at half size.
        val cornerRadius = 20f * exportScale
        val clipPath = Path().apply {
            addRoundRect(0f, 0f, canvasWidth, canvasHeight, cornerRadius, cornerRadius, Path.Direction.CCW)
        }
        val clipCount = canvas.save()
        canvas.clipPath(clipPath)
        try {
            if (topMargin > 0f) {
                canvas.drawRect(0f, 0f, canvasWidth, layoutTop, graduateLabelPaint)
            }
            if (bottomMargin > 0f) {
                canvas.drawRect(0f, layoutTop + layoutHeight, canvasWidth, canvasHeight, graduateLabelPaint)
            }
            if (leftMargin > 0f) {
                canvas.drawRect(0f, 0f, layoutLeft, canvasHeight, graduateLabelPaint)
            }
            if (rightMargin > 0f) {
                canvas.drawRect(layoutLeft + layoutWidth, 0f, canvasWidth, canvasHeight, graduateLabelPaint)
            }
        } finally {
            canvas.restoreToCount(clipCount)
        }

        canvas.drawRoundRect(
            0f, 0f, canvasWidth, canvasHeight,
            cornerRadius, cornerRadius,
            graduatePaint
        )
        if (!showGraduateLabel) return

        val visibleCols = layoutWidth / cellWidth
        val visibleRows = layoutHeight / cellHeight

        // Only offsets scrolled past the left or top edge move the labels; a positive offset
        // counts as 0.
        val outerOffsetX = if (offsetX > 0f) 0f else offsetX
        val outerOffsetY = if (offsetY > 0f) 0f else offsetY

        // 画布移出可见区域的行列数（小数）
        val colOffset = abs(outerOffsetX) / cellWidth
        val rowOffset = abs(outerOffsetY) / cellHeight

        // For example, cellWidth 20 and layoutWidth 200 show 10 columns; with offsetX −50 the
        // offset is 2.5 columns, so startCol is 2 and endCol is 12, capped at modelWidth − 1.
        val startCol = colOffset.toInt()
            .coerceAtLeast(0)
        val endCol = (visibleCols + colOffset)
            .toInt()
            .coerceAtMost(modelWidth - 1)

        val startRow = rowOffset.toInt()
            .coerceAtLeast(0)
        val endRow = (visibleRows + rowOffset)
            .toInt()
            .coerceAtMost(modelHeight - 1)

        if (startCol > endCol || startRow > endRow) return

        // Each axis uses its larger margin, floored at 1, and the smaller of the two axis values
        // limits the text together with half a cell.
        val maxMargin = minOf(
            leftMargin.coerceAtLeast(1f).coerceAtLeast(rightMargin.coerceAtLeast(1f)),
            topMargin.coerceAtLeast(1f).coerceAtLeast(bottomMargin.coerceAtLeast(1f))
        )
        val maxSize = minOf(cellWidth, cellHeight) / 2f
        val textSize = minOf(maxSize, maxMargin / 2f)
        textPaint.textSize = textSize
        val metrics = textPaint.fontMetrics
        // The offset turns a center y into a baseline using the font metrics, so the labels sit
        // centered in their margin or row.
        val textOffsetY = (metrics.bottom - metrics.top) / 2f - metrics.bottom

        val leftX = leftMargin / 2f
        val rightX = canvasWidth - rightMargin / 2f
        val topY = topMargin / 2f + textOffsetY
        val bottomY = canvasHeight - bottomMargin / 2f + textOffsetY

        for (row in startRow..endRow) {
            // In the 2.5 example, row and column labels for index 2 land at the layout edge,
            // centered on the half-visible cell.
            val drawY = (row - rowOffset) * cellHeight + layoutTop + cellHeight / 2f + textOffsetY
            canvas.drawText((row + 1).toString(), leftX, drawY, textPaint)
            canvas.drawText((row + 1).toString(), rightX, drawY, textPaint)
        }

        for (col in startCol..endCol) {
            val drawX = (col - colOffset) * cellWidth + layoutLeft + cellWidth / 2f
            canvas.drawText((col + 1).toString(), drawX, topY, textPaint)
            canvas.drawText((col + 1).toString(), drawX, bottomY, textPaint)
        }
    }

    /**
     * Fills one cell at its row-major index, mirroring the column when the horizontal mirror is
     * on. It returns the cell's top-left corner, or null and draws nothing for an index outside
     * the model.
     */
    private fun drawColorCell(
        totalCells: Int,
        modelWidth: Int,
        top: Float,
        cellHeight: Float,
        cellWidth: Float,
        rectPaint: Paint,
        scope: ManagerPixelLayout,
        canvas: Canvas,
        pointRadius: Float,
        pointPaint: Paint,
        left: Float,
        showHorizontalMirror: Boolean,
        index: Int,
        drawColor: Int
    ): Pair<Float, Float>? {
        if (index !in 0 until totalCells) {
            return null
        }

        val column = index % modelWidth
        val row = index / modelWidth
        val drawCellLeft = resolveCellLeft(left, cellWidth, showHorizontalMirror, modelWidth, column)
        val drawCellTop = top + row * cellHeight
        val drawCellRight = drawCellLeft + cellWidth
        val drawCellBottom = drawCellTop + cellHeight

        rectPaint.color = drawColor
        when (scope.mContentInfo.runtimeData.businessType) {
            BusinessType.velravia -> {
                canvas.drawRect(drawCellLeft, drawCellTop, drawCellRight, drawCellBottom, rectPaint)
            }

            else -> {
                // Non-velravia cells use pointRadius, a sixth of the smaller cell side, for both the
                // corner radius and the center dot.
                canvas.drawRoundRect(drawCellLeft, drawCellTop, drawCellRight, drawCellBottom, pointRadius, pointRadius, rectPaint)
                canvas.drawCircle(drawCellLeft + cellWidth / 2f, drawCellTop + cellHeight / 2f, pointRadius, pointPaint)
            }
        }
        return drawCellLeft to drawCellTop
    }

    private fun drawGridLine(showGridLines: Boolean, scope: ManagerPixelLayout, gridDarkPaint: Paint, gridLightPaint: Paint, showNumberLabel: Boolean, matrixScale: Float, left: Float, modelWidth: Int, cellWidth: Float, top: Float, modelHeight: Int, cellHeight: Float, canvas: Canvas) {
        // The grid is drawn only for velravia: a 4px dark outer border and 2px light inner lines.
        // Stroke widths are not scaled by the export.
        if (showGridLines && scope.mContentInfo.runtimeData.businessType == BusinessType.velravia) {
            gridDarkPaint.strokeWidth = 4f
            gridLightPaint.strokeWidth = 2f

            gridDarkPaint.alpha = 255
            gridLightPaint.alpha = 71
            // With number labels off, outside the "FreeCreator" drawing type and at a matrix scale
            // between 1 and 2, the grid fades in: at 1.5 the light lines get alpha 36 and the
            // border 127.
            if (!showNumberLabel && !(scope.mContentInfo.mDrawingType == "FreeCreator") && matrixScale in 1f..2f) {
                gridLightPaint.alpha = ((matrixScale - 1f) * 72f).toInt().coerceIn(0, 255)
                gridDarkPaint.alpha = ((matrixScale - 1f) * 255f).toInt().coerceIn(0, 255)
            }

            canvas.drawRect(
                left,
                top,
                left + modelWidth * cellWidth,
                top + modelHeight * cellHeight,
                gridDarkPaint
            )

            // Only the inner lines are drawn here; the outer edges come from the border rect.
            for (col in 1 until modelWidth) {
                val x = left + col * cellWidth
                canvas.drawLine(
                    x,
                    top,
                    x,
                    top + modelHeight * cellHeight,
                    gridLightPaint
                )
            }

            for (row in 1 until modelHeight) {
                val y = top + row * cellHeight
                canvas.drawLine(
                    left,
                    y,
                    left + modelWidth * cellWidth,
                    y,
                    gridLightPaint
                )
            }
        }
    }

    /**
     * Draws lines every step cells, starting at the top-left edge. For a width of 12 and a step of
     * 5 the columns are 0, 5 and 10, so the far edge gets a line only when the size is a multiple
     * of the step.
     */
    private fun drawReferenceLineIfNeed(showReferenceLine: Boolean, guideLineSpacing: Int, referencePaint: Paint, left: Float, modelWidth: Int, cellWidth: Float, top: Float, modelHeight: Int, cellHeight: Float, canvas: Canvas) {
        if (showReferenceLine) {
            val step = guideLineSpacing.coerceAtLeast(5)

            referencePaint.strokeWidth = 3f

            val startX = left
            val endX = left + modelWidth * cellWidth
            val startY = top
            val endY = top + modelHeight * cellHeight

            for (col in 0..modelWidth step step) {
                val x = startX + col * cellWidth
                canvas.drawLine(x, startY, x, endY, referencePaint)
            }

            for (row in 0..modelHeight step step) {
                val y = startY + row * cellHeight
                canvas.drawLine(startX, y, endX, y, referencePaint)
            }
        }
    }

    private fun resolveCellLeft(left: Float, cellWidth: Float, showHorizontalMirror: Boolean, modelWidth: Int, column: Int): Float {
        val displayColumn = resolveDisplayColumn(showHorizontalMirror, modelWidth, column)
        return left + displayColumn * cellWidth
    }

    /**
     * Mirroring counts from the right: with modelWidth 10, column 2 is drawn as column 7.
     */
    private fun resolveDisplayColumn(showHorizontalMirror: Boolean, modelWidth: Int, column: Int): Int {
        return if (showHorizontalMirror) modelWidth - 1 - column else column
    }

    /**
     * Picks the thumbnail size and passes it to renderRealtimeExportBitmap. When the larger model
     * side at 50px per cell is smaller than the screen's short side, it uses 50px per cell;
     * otherwise it fits the model into short side × long side. For example, with 1080×1920 and a
     * 20×30 model, 1500 ≥ 1080, the scales are 54 and 64, and the output is 1080×1620.
     */
    fun saveThumbnailPicToAlbum(hasNumber: Boolean, isTransparent: Boolean): Bitmap {
        val config = TemplateConfig
        val outWidth: Int
        val outHeight: Int

        // 计算屏幕锁定最小大小
        val scaleX: Float = config.shortSide.toFloat() / mControlInfo.width.toFloat()
        val scaleY: Float = config.longSide.toFloat() / mControlInfo.height.toFloat()
        val dstScale: Float = min(scaleX, scaleY)

        val bigLen: Int = config.shortSide
        if (max(mControlInfo.width, mControlInfo.height) * 50 < bigLen) {
            outWidth = mControlInfo.width * 50
            outHeight = mControlInfo.height * 50

        } else {
            outWidth = (dstScale * mControlInfo.width).toInt()
            outHeight = (dstScale * mControlInfo.height).toInt()
        }
        return renderRealtimeExportBitmap(outWidth, outHeight, hasNumber, isTransparent);
    }

    /**
     * Finds the first cell of this color that is not painted yet and zooms to it; if there is
     * none, index stays 0 and the view zooms to the first cell.
     */
    fun hintUserIndex(colorResInt: Int) {
        var index = 0
        for (bean in mContentInfo.runtimeData.colorBeanList) {
            if (bean.saveParseColor == colorResInt && !mContentInfo.runtimeData.mClickRectColorStringHashMap.containsKey(bean.index)) {
                index = bean.index
                break
            }
        }
        scaleNumViewToColorIndex(index)
    }
}
