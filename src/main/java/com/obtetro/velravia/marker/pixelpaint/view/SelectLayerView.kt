/*
 * Lets the user pick a rectangular block of grid cells, then move, mirror, rotate or copy it.
 * While isPainting is true, handleTouch sends presses and drags to extendPaintRect, which grows
 * paintRect from an anchor cell. On release, finishPaintRect freezes the rectangle; the first
 * time, buildSelectionInfo and applyInitCopyMap capture the block's colors into paintBitmap and
 * the dashed border starts. Later drags go to moveSelection, which shifts the block in whole
 * cells. The mirror, rotate, copy and clearRect commands act only on a finished selection, while
 * the apply and clear methods hand maps to callbacks and return to painting mode through
 * resetAllData.
 */
package com.obtetro.velravia.marker.pixelpaint.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.LinearInterpolator

import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.pixelpaint.R
import com.obtetro.velravia.marker.pixelpaint.appInterface.IViewRootLayoutListener
import com.obtetro.velravia.marker.pixelpaint.bean.BeanSaveStep
import com.obtetro.velravia.marker.pixelpaint.bean.BeanSelectToolsInfo
import com.obtetro.velravia.marker.pixelpaint.bean.ColorBean
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.RoundRectPainter

import java.util.Stack

import kotlin.math.abs

/**
 * paintRect, originalRect and the cell rects are in grid units; screenRect and the icon hit areas
 * are screen pixels obtained through mControlMatrix.
 */
class SelectLayerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BasePixelView(context, attrs, defStyle) {

    // region 选择区域与命令

    var mViewListener: IViewRootLayoutListener? = null

    /**
     * Becomes true only after operateCopyImage produces a non-empty copy map; while true, onDraw
     * shows the copy icon and applyOriginalMap does not hand back originalPaintMap.
     */
    private var showCopyButton = false //是否显示复制按钮 更新其他不显示
    private var isTransformed = false

    /**
     * Null until the first finishPaintRect builds it from the dragged cell range, and set back to
     * null by resetAllData, so mirror, rotate and copy do nothing until a selection exists.
     */
    private var selectToolsInfo: BeanSelectToolsInfo? = null

    /**
     * An empty rectangle makes onDraw draw nothing; otherwise it is mapped through mControlMatrix
     * into screenRect on every frame.
     */
    private val paintRect = RectF()
    /**
     * Becomes false in finishPaintRect and true again only through clearRect or resetAllData; the
     * command methods return early while it is true.
     */
    private var isPainting = true  // true: Painting, false: Moving
    /**
     * Makes the first extendPaintRect call of a drag take the touched cell as the anchor stored in
     * originalRect.
     */
    private var needsInitialShape = true
    private val screenRect = RectF() // paintRect映射到屏幕
    /**
     * While painting it holds the anchor cell, so the rectangle can grow from it in any direction;
     * after finishPaintRect it holds the settled selection that moveSelection offsets from.
     */
    private val originalRect = RectF() //拖动之前的矩形
    /**
     * Recomputed in onDraw only while the dash animation runs; isInSelectRect and the tap detector
     * read whatever the last frame stored.
     */
    private val closeRect = RectF()
    private val moveRect = RectF()

    private var colorMap: MutableMap<Int, Int> = LinkedHashMap()

    private val undoStack = Stack<BeanSaveStep>()

    //用于追踪起始和结束图块  startShapeIndex % mControlInfo.width => startX   startShapeIndex / mControlInfo.width => startY
    private var startShapeIndex = -1
    private var endShapeIndex = -1
    /**
     * Row-major cell indices filled by buildSelectionInfo; while empty, finishPaintRect treats the
     * next finish as the first one and builds the selection.
     */
    private val selectedPositions = mutableListOf<Int>()

// 私有属性

    private var deltaX = 0f
    private var deltaY = 0f
    private var cellOffsetX = 0
    private var cellOffsetY = 0
    /**
     * -1 before any touch; every ACTION_DOWN overwrites it so moveSelection measures the drag from
     * the press point.
     */
    private var downX:Float = -1F
    private var downY:Float = -1F
    
    /**
     * Cell position to color for the cells captured when the selection was built; applyOriginalMap
     * passes this same map object to its callback.
     */
    private val originalPaintMap = LinkedHashMap<Int, Int>()
    /**
     * Filled only by syncCopyColorMap and handed to the applyClickMap and applyCopyMapAndReset
     * callbacks.
     */
    private val copyColorMap = LinkedHashMap<Int, Int>()

// paint

    private val whitePaint: Paint by lazy {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 1f.dpToPxInt().toFloat()
            color = Color.WHITE
        }
    }
    /**
     * Drawn over the solid white stroke so the white shows through the gaps; the animator installs
     * a new DashPathEffect per frame to make the dashes crawl.
     */
    private val dashPaint: Paint by lazy {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 1f.dpToPxInt().toFloat()
            pathEffect = DashPathEffect(dashIntervals, dashPhase)
            color = Color.BLACK
        }
    }
    /**
     * SRC mode replaces destination pixels including alpha rather than blending, so a translucent
     * color overwrites what the bitmap held.
     */
    private val pixelPaint: Paint by lazy {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            alpha = 255
        }
    }

    /**
     * Square bitmap of mBitmapSize / 2 per side holding the selected cells; recreated for every
     * new selection and freed by recycle.
     */
    private var paintBitmap: Bitmap? = null
    private var paintCanvas: Canvas? = null
    /**
     * Sized mBmWidth by mBmHeight and created once in initMaskBitmap; later calls only erase it.
     */
    private var maskBitmap: Bitmap? = null
    private val transformMatrix = Matrix()
    private var drawMatrix = Matrix()
    private val scaleMatrix = Matrix()
    private val baseMatrix = Matrix()
    /**
     * Places paintBitmap on the grid: createPaintBitmap pre-scales it by 1 / zoomScale,
     * applyInitCopyMap translates it to the first selected cell, and moveSelection adds each
     * whole-cell step until resetAllData resets it.
     */
    private val offsetMatrix = Matrix()
    private var maskCanvas: Canvas? = null

    /**
     * Ratio of a cell's size in paintBitmap to its grid size, set in createPaintBitmap.
     */
    private var zoomScale = 1f

    private val closeBitmap: Bitmap by lazy { BitmapFactory.decodeResource(resources, R.mipmap.selected_icon_close) }
    private val moveBitmap: Bitmap by lazy { BitmapFactory.decodeResource(resources, R.mipmap.selected_icon_move) }
    private val copyBitmap: Bitmap by lazy { BitmapFactory.decodeResource(resources, R.mipmap.selected_icon_copy) }

    private var dashAnimator: ValueAnimator? = null
    private var dashPhase = 0f
    private val dashIntervals =  floatArrayOf(10f, 10f, 10f, 10f)
    /**
     * Four intervals of 10 give a period of 40, the phase range the animation runs through before
     * the dash pattern repeats.
     */
    private val dashPeriod = dashIntervals.reduce { acc, interval -> acc + interval }

    /**
     * Translucent black, passed as the hole paint to RoundRectPainter for mixedbead cells.
     */
    private val circlePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = 0x33000000
        }
    }

    /**
     * Fed only while the selection is finished. A single tap inside closeRect returns true, so
     * handleTouch swallows that event and finishPaintRect is not run for it; the listener hears of
     * it through onViewRefreshed.
     */
    private val gestureDetector =
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    //处理单击事件
                    val result = closeRect.contains(e.x, e.y)

                    if (Logger.isEnabled()) {
                        val x = e.x
                        val y = e.y
                        StringBuilder().append("SelectLayerView onSingleTapUp  x = ").append(x).append("  y = ")
                            .append(y).append("  ").append(result)
                    }

                    if (result) {
                        mViewListener?.onViewRefreshed()
                    }
                    return result
                }
            })

    /**
     * evaluateCopyPainting works out where the copy lands; only a non-empty result shows the copy
     * icon and reaches onViewMapUpdated.
     */
    internal fun operateCopyImage() {
        if (isPainting) {
            return
        }

        if (Logger.isEnabled()) {
            StringBuilder().append("operateCopyImage isPainting = ").append(isPainting)
                .append("  mOriginalPaintMap = ").append(originalPaintMap.size)
        }

        if (originalPaintMap.isEmpty()) {
            return
        }

        val tempMap = evaluateCopyPainting()
        if (tempMap.isEmpty()) {
            return
        }

        showCopyButton = true
        mViewListener?.onViewMapUpdated(tempMap)
        invalidate()
    }

    /**
     * Unlike clearSelection, leaves colorMap, tempCopyMap and the mask untouched; it resets the
     * selection and returns to painting mode.
     */
    internal fun clearRect() {
        if (isPainting) {
            return
        }

        showCopyButton = false
        isTransformed = true
        isPainting = true

        resetAllData()

        mViewListener?.onViewVisibilityChanged(false)

        invalidate()
    }

    /**
     * Erases the bitmap and redraws it from the map mirrorImagePosition returns; paintRect keeps
     * its size, and without selection info the bitmap stays erased.
     */
    internal fun verticalMirror() {
        if (isPainting) {
            return
        }

        isTransformed = false
        paintBitmap?.eraseColor(0)
        val mirrorMap = selectToolsInfo?.mirrorImagePosition()

        DebugLog.logError("Pixel", "map = $mirrorMap")

        mirrorMap?.let { drawColorMap(it) }
    }

    private val tempCopyMap = LinkedHashMap<Int, Int>()

    internal fun verticalLeftOrRight() {
        // Rotation is refused while curPointerNumber is above zero as well as while painting.
        if (curPointerNumber > 0) {
            return
        }
        if (isPainting) {
            return
        }

        isTransformed = false

        // Swaps width and height keeping the top-left corner, e.g. (0, 0, 40, 20) becomes (0, 0,
        // 20, 40); originalRect follows so later moves start from the rotated shape.
        val tempRect = RectF()
        tempRect.left = paintRect.left
        tempRect.top = paintRect.top
        tempRect.right = paintRect.left + paintRect.height()
        tempRect.bottom = paintRect.top + paintRect.width()

        paintRect.set(tempRect)
        originalRect.set(tempRect)

        paintBitmap?.apply {
            eraseColor(Color.TRANSPARENT)
        }
        val mirrorMap = selectToolsInfo?.rotateImagePosition()

        mirrorMap?.let {
            drawColorMap(it)
        }
    }

    internal fun horizontalMirror() {
        if (isPainting) {
            return
        }

        isTransformed = false

        paintBitmap?.apply {
            eraseColor(Color.TRANSPARENT)
        }
        val mirrorMap = selectToolsInfo?.verticalMirrorImagePosition()

        mirrorMap?.let {
            drawColorMap(it)
        }
    }

    /**
     * Read only by verticalLeftOrRight; clearSelectedPoint sets it back to 0.
     */
    var curPointerNumber = 0

    // 选择区域移动 整块移动
    // 移动这个区域要区分从哪儿开始的选择

    private fun moveSelection(x: Int, y: Int) {
        deltaX = x - downX
        deltaY = y - downY

        val cellMoveX = (deltaX / mControlInfo.squareSize).toInt()
        val cellMoveY = (deltaY / mControlInfo.squareSize).toInt()

        val offsetXThisTime = (cellMoveX - cellOffsetX) * mControlInfo.initSquareSize
        val offsetYThisTime = (cellMoveY - cellOffsetY) * mControlInfo.initSquareSize

        offsetMatrix.postTranslate(offsetXThisTime.toFloat(), offsetYThisTime.toFloat())

        cellOffsetX = cellMoveX
        cellOffsetY = cellMoveY

        paintRect.set(originalRect)
        paintRect.left += cellOffsetX * mControlInfo.initSquareSize
        paintRect.right += cellOffsetX * mControlInfo.initSquareSize
        paintRect.top += cellOffsetY * mControlInfo.initSquareSize
        paintRect.bottom += cellOffsetY * mControlInfo.initSquareSize

        invalidate()
    }

    /**
     * Ends a gesture in either mode: applies the last point, leaves painting mode, clears the cell
     * offsets and rebases originalRect on the current rectangle, so the next drag moves from here.
     * Only the first finish builds the selection and captures colors; finishes after moves keep
     * the existing info and bitmap.
     */
    private fun finishPaintRect(x: Int, y: Int) {
        if (isPainting) {
            extendPaintRect(x, y)
        } else {
            moveSelection(x, y)
        }

        isPainting = false
        mControlInfo.modeToolsRectPaintFinished = true

        cellOffsetX = 0
        cellOffsetY = 0

        originalRect.set(paintRect)

        if (Logger.isEnabled()) {
            val x1 = x
            val y1 = y
            val isSelectListEmpty = selectedPositions.isEmpty()
            StringBuilder().append("endPaintRect x = ").append(x1).append("  y = ").append(y1)
                .append("  curSelectNumberList = ").append(isSelectListEmpty)
        }

        // 这里开始赋值  selectToolsInfo
        if (selectedPositions.isEmpty()) {
            // Must run first: it creates the paintBitmap and selectToolsInfo that applyInitCopyMap
            // draws into and reads.
            buildSelectionInfo()
            applyInitCopyMap()
        }

        startDashAnimation()
        mViewListener?.onViewVisibilityChanged(true)
    }

    /**
     * For each selected cell found in every runtime lookup, draws its color into paintBitmap and
     * records it in originalPaintMap under its selectPositionMap position and in initCopyMap under
     * the selection index; cells missing from any lookup are skipped. The translation below comes
     * after createPaintBitmap's pre-scale, so it acts in grid units.
     */
    private fun applyInitCopyMap() {
        val initCopyMap = LinkedHashMap<Int, Int>()

        //采样
        val colorBeanList = mContentInfo.runtimeData.colorBeanList
        if (colorBeanList.isNotEmpty()) {

            selectToolsInfo?.let {

                it.curSelectPositionList.forEach { i ->

                    val colorBean = colorBeanList.getOrNull(i) ?: return@forEach
                    val positionIndex = it.selectPositionMap[i] ?: return@forEach
                    val colorIndex = mContentInfo.runtimeData.mClickRectColorHashMap[positionIndex] ?: return@forEach
                    val rect = colorBean.colorRect

                    DebugLog.logError("Pixel", "positionIndex = $positionIndex  rect = $rect  i = $i")

                    pixelPaint.apply {
                        color = colorIndex
                    }

                    drawRectShape(colorBean.colorRect)

                    originalPaintMap[positionIndex] = colorIndex

                    initCopyMap[i] = colorIndex
                }
            }

            // 取第一个坐标 把offsetMatrix平移到第一个坐标
            val firstNumber = selectedPositions.firstOrNull()

            firstNumber?.let {
                val colorBean = colorBeanList.getOrNull(it)
                colorBean?.let {
                    val rect = colorBean.colorRect

                    rect?.let {
                        offsetMatrix.postTranslate(rect.left, rect.top)
                    }
                }
            }
        }

        // Runs even when colorBeanList is empty, in which case the listener receives an empty
        // originalPaintMap.
        selectToolsInfo?.initCopyMap = initCopyMap
        mViewListener?.onViewGraduateChanged(originalPaintMap)
        invalidate()
    }

    /**
     * Makes the selection span the anchor cell in originalRect and the touched cell on each axis.
     * Example: anchor left 40 right 60 and a touched cell left 0 right 20 give left 0 right 60; a
     * cell to the right keeps the anchor's left and takes the cell's right. Points off the cell
     * list leave the rectangle and endShapeIndex unchanged.
     */
    private fun extendPaintRect(x: Int, y: Int) {
        if (needsInitialShape) {
            val shapeIndex = mControlInfo.getShapeIndex(x, y)
            if (mContentInfo.runtimeData.colorBeanList.size > shapeIndex && shapeIndex >= 0) {
                this.startShapeIndex = shapeIndex
                val bean =
                    mContentInfo.runtimeData.colorBeanList.getOrNull(shapeIndex)
                bean?.colorRect?.let {
                    paintRect.set(it)
                    originalRect.set(it)
                }
            }
            // Cleared even when the first point misses the cell list; startShapeIndex then stays
            // -1 and buildSelectionInfo builds nothing.
            needsInitialShape = false
        }

        if (isPainting) {
            val i = mControlInfo.getShapeIndex(x, y)
            if (mContentInfo.runtimeData.colorBeanList.size > i && i >= 0) {
                this.endShapeIndex = i

                val bean =
                    mContentInfo.runtimeData.colorBeanList.getOrNull(i)
                bean?.colorRect?.let { rect ->
                    if (originalRect.left == rect.left) {
                        paintRect.left = rect.left
                        paintRect.right = rect.right
                    } else {
                        if (originalRect.left > rect.left) {
                            paintRect.left = rect.left
                            paintRect.right = originalRect.right
                        } else {
                            paintRect.right = rect.right
                            paintRect.left = originalRect.left
                        }
                    }

                    if (originalRect.top == rect.top) {
                        paintRect.top = rect.top
                        paintRect.bottom = rect.bottom
                    } else {
                        if (originalRect.top > rect.top) {
                            paintRect.top = rect.top
                            paintRect.bottom = originalRect.bottom
                        } else {
                            paintRect.bottom = rect.bottom
                            paintRect.top = originalRect.top
                        }
                    }
                }
            }
        }

        invalidate()
    }

    /**
     * Stops the dash animation with phase 0, empties every rectangle and restores painting mode,
     * the indices, captured colors, selection info, matrices and bitmap content. It leaves
     * colorMap, tempCopyMap, copyColorMap and maskBitmap alone.
     */
    private fun resetAllData() {
        stopDashAnimation(true)

        paintRect.setEmpty()
        screenRect.setEmpty()
        closeRect.setEmpty()
        moveRect.setEmpty()
        originalRect.setEmpty()

        isPainting = true
        needsInitialShape = true
        // The next press is checked against the grid again.
        touchActive = false

        startShapeIndex = -1
        endShapeIndex = -1

        originalPaintMap.clear()
        selectToolsInfo = null

        offsetMatrix.reset()
        paintBitmap?.apply {
            eraseColor(Color.TRANSPARENT)
        }
        drawMatrix.reset()
        transformMatrix.reset()
        selectedPositions.clear()

        mControlInfo.modeToolsRectPaintFinished = false

        undoStack.clear()
        mViewListener?.onViewVisibilityChanged(false)
    }

    /**
     * Also restores the black dash color and clears colorMap, tempCopyMap and the mask on top of
     * resetAllData.
     */
    internal fun clearSelection() {
        dashPaint.apply {
            color = Color.BLACK
        }

        showCopyButton = false
        isTransformed = false
        colorMap.clear()
        tempCopyMap.clear()
        maskBitmap?.eraseColor(0)
        resetAllData()
        invalidate()
    }

    private fun clearCopyPainting() {
        showCopyButton = false
        tempCopyMap.clear()
        maskBitmap?.eraseColor(0)
    }

    /**
     * The callback runs before anything is cleared; recycle then frees paintBitmap, which the next
     * selection recreates in createPaintBitmap.
     */
    internal fun applyCopyMapAndReset(mFun: (tempMap: MutableMap<Int, Int>) -> Unit) {
        mFun.invoke(copyColorMap)
        clearCopyPainting()
        clearSelection()
        recycle()
    }

    // 点是否落在选择框、关闭按钮或移动按钮上
    fun isInSelectRect(x: Float, y: Float): Boolean {
        return screenRect.contains(x, y) || closeRect.contains(x, y) || moveRect.contains(x, y)
    }

    /**
     * The callback gets the live originalPaintMap, which resetAllData clears right after, so a
     * callback that keeps it must copy it. Nothing is handed back while the copy icon is shown.
     */
    internal fun applyOriginalMap(mFun: (tempMap: MutableMap<Int, Int>) -> Unit) {
        if (showCopyButton.not()) {
            mFun.invoke(originalPaintMap)
        }
        showCopyButton = false
        resetAllData()
        invalidate()
    }

    /**
     * Unlike applyCopyMapAndReset, leaves tempCopyMap, the mask and paintBitmap as they are.
     */
    internal fun applyClickMap(mFun: (tempMap: MutableMap<Int, Int>) -> Unit) {
        mFun.invoke(copyColorMap)
        resetAllData()
        invalidate()
    }

    /**
     * Takes a snapshot; later changes to the runtime map are not seen until the next call.
     */
    internal fun syncCopyColorMap() {
        copyColorMap.clear()
        copyColorMap.putAll(mContentInfo.runtimeData.mClickRectColorHashMap)
    }

// 业务处理

    private fun buildSelectionInfo() {
        if (startShapeIndex > -1 && endShapeIndex > -1) {
            val startY = startShapeIndex / mControlInfo.width
            val endY = endShapeIndex / mControlInfo.width
            val startX = startShapeIndex % mControlInfo.width
            val endX = endShapeIndex % mControlInfo.width

            //转例如
            //1111
            //1111
            //1111
            //绘制矩阵 = 实际矩阵
            val valuesMatrix: Array<IntArray>?
            var width = abs(endX - startX)
            var height = abs(startY - endY)
            width++
            height++

            valuesMatrix = Array(height) { IntArray(width) }

            //index下标 左上角图块
            var line_start: Int
            // Picks the top-left cell: the start cell when it is upper-left, else width - 1 back
            // from whichever of start or end lies on the top row. When startX equals endX the
            // width is 1 and both formulas agree.
            if (startY <= endY) {
                if (startX < endX) {
                    line_start = startShapeIndex
                } else {
                    line_start = startShapeIndex - width + 1
                }
            } else {
                if (startX < endX) {
                    line_start = endShapeIndex - width + 1
                } else {
                    line_start = endShapeIndex
                }
            }
            //for为索引行下标
            for (Y in 0..height - 1) {
                //create row
                val line = IntArray(width)
                //这个是列下标
                for (num in 0..width - 1) {
                    line[num] = line_start + num
                    selectedPositions.add(line_start + num)
                }
                valuesMatrix[Y] = line
                //下一行
                line_start += mControlInfo.width
            }

            selectToolsInfo = BeanSelectToolsInfo(width, height, mControlInfo.width, selectedPositions)
            createPaintBitmap(width, height)
        }
    }

    /**
     * Finds the grid cell under the selection's screen top-left, clamped to the first cell, and
     * asks selectToolsInfo for the copy's position map. If the selection starts left of or above
     * the grid, column and row count the cells sticking out, measured to the first cell's centre.
     * Example: selection left 50, first cell left 100 and size 40, squareSize 40: column = (120 -
     * 50) / 40 truncated = 1, x = 120. Returns an empty map without captured colors, cells, a
     * valid anchor or selection info.
     */
    fun evaluateCopyPainting(): MutableMap<Int, Int> {
        val tempMap = LinkedHashMap<Int, Int>()
        if (originalPaintMap.isEmpty()) {
            return tempMap
        }
        val firstBean = mContentInfo.runtimeData.colorBeanList.firstOrNull() ?: return tempMap

        val stickRect = RectF()
        firstBean.colorRect.also {
            mControlInfo.mControlMatrix.mapRect(stickRect, it)
        }

        val tempRectPaintRect = RectF()
        mControlInfo.mControlMatrix.mapRect(tempRectPaintRect, paintRect)

        var row = 0
        var column = 0

        val x: Int
        val y: Int

        if (tempRectPaintRect.left < stickRect.left) {
            column = abs((((stickRect.left + stickRect.width() / 2) - tempRectPaintRect.left) / mControlInfo.squareSize).toInt())
            x = (stickRect.left.toInt() + stickRect.width() / 2).toInt()
        } else {
            // The half-cell offset samples half a cell in from the selection edge rather than on
            // the edge itself.
            x = (tempRectPaintRect.left.toInt() + stickRect.width() / 2).toInt()
        }

        if (tempRectPaintRect.top < stickRect.top) {
            row = abs((((stickRect.top + stickRect.width() / 2) - tempRectPaintRect.top) / mControlInfo.squareSize).toInt())

            y = (stickRect.top.toInt() + stickRect.width() / 2).toInt()
        } else {
            y = (tempRectPaintRect.top.toInt() + stickRect.width() / 2).toInt()
        }

        val beanPositionIndex = mControlInfo.getShapeIndex(x, y)

        if (beanPositionIndex < 0) {
            return tempMap
        }

        selectToolsInfo?.let { beanSelectToolsInfo ->

            val copyMap = beanSelectToolsInfo.copyImagePosition(
                beanPositionIndex,
                mControlInfo.width,
                row,
                column
            )

            if (copyMap != null) {
                tempMap.putAll(copyMap)
            }

        }

        return tempMap


    }

    /**
     * @param width  像素点个数
     * @param height  像素点个数
     */
    private fun createPaintBitmap(width: Int, height: Int) {
        paintBitmap?.let {
            it.recycle()
            paintBitmap = null
        }

        // Integer division, so 500 / 3 gives 166 and part of the bitmap stays unused.
        val initSquareSize = mBitmapSize / 2 / Math.max(width, height)
        paintBitmap = Bitmap.createBitmap(
            mBitmapSize / 2,
            mBitmapSize / 2,
            Bitmap.Config.ARGB_8888
        )

        zoomScale = initSquareSize / mControlInfo.initSquareSize

        mZoomMatrix.apply {
            setScale(zoomScale, zoomScale)
        }

        offsetMatrix.preScale(1f / zoomScale, 1f / zoomScale)

        paintBitmap?.let {
            it.eraseColor(Color.TRANSPARENT)
            paintCanvas = Canvas(it)
        }
    }

    /**
     * Creates the mask once at the grid's bitmap size; later calls only erase it.
     */
    private fun initMaskBitmap() {

        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(
                mControlInfo.mBmWidth,
                mControlInfo.mBmHeight,
                Bitmap.Config.ARGB_8888
            )
            maskBitmap?.apply {
                eraseColor(Color.TRANSPARENT)
                maskCanvas = Canvas(this)
            }
        } else {
            maskBitmap?.eraseColor(Color.TRANSPARENT)
            maskCanvas?.drawColor(Color.TRANSPARENT)
        }

        invalidate()
    }

    /**
     * onDraw draws the close and move icons and sets their hit areas only while dashAnimator is
     * non-null, so starting or stopping it also shows or hides them. Each 800 ms cycle sweeps the
     * phase from 0 to dashPeriod, linearly and without end.
     */
    private fun startDashAnimation() {
        if ((dashAnimator?.isRunning == true) || dashPeriod <= 0f) {
            return
        }
        dashAnimator = ValueAnimator.ofFloat(0f, dashPeriod).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                dashPhase = animator.animatedValue as Float
                dashPaint.pathEffect =
                    DashPathEffect(dashIntervals, dashPhase)
                postInvalidateOnAnimation()
            }
            start()
        }
    }

    /**
     * scaleMatrix maps grid units to mBitmapSize pixels and mCanvasMatrix reverses it. Example:
     * mBitmapSize 1000 and mBmWidth 50 give 20 and 0.05. drawRectShape uses scaleMatrix when
     * isTransformToScreen is set.
     */
    override fun refresh() {
        if (!mContentInfo.showColorNumber){
            setLoading(true)
        }

        val scale =
            mBitmapSize.toFloat() / mControlInfo.mBmWidth

        scaleMatrix.reset()
        scaleMatrix.setScale(scale, scale)

        mCanvasMatrix.reset()
        mCanvasMatrix.setScale(1f / scale, 1f / scale)

        initMaskBitmap()
    }

    /**
     * Selection state is kept; onDraw skips the bitmap while it is null but still draws the frame
     * if paintRect is set.
     */
    override fun recycle() {
        stopDashAnimation(true)
        paintBitmap?.recycle()
        paintBitmap = null
    }

    // endregion

    private fun stopDashAnimation(resetPhase: Boolean) {
        dashAnimator?.cancel()
        dashAnimator = null
        if (resetPhase) {
            dashPhase = 0f
            dashPaint.pathEffect =
                DashPathEffect(dashIntervals, dashPhase)
        }
    }

    /**
     * Draws each cell of the index-to-color map straight onto the given canvas at its grid rect,
     * with no zoom or scale mapping, unlike drawColorMap; unknown indices and a null canvas draw
     * nothing.
     */
    internal fun drawPixelMap(map: Map<Int, Int>, register: Canvas?) {
        val colorBeanList = mContentInfo.runtimeData.colorBeanList
        map.forEach { (k, v) ->
            val mRect = colorBeanList.getOrNull(k) ?: return@forEach

            pixelPaint.apply {
                color = v
            }

            val mTempRect = mRect.colorRect
            // Only velravia and mixedbead are drawn, and any other business type draws nothing.
            // mixedbead cells go through RoundRectPainter with a radius of 6.
            if (mContentInfo.runtimeData.businessType == BusinessType.velravia) {
                register?.drawRect(mTempRect, pixelPaint)
            } else if (mContentInfo.runtimeData.businessType == BusinessType.mixedbead) {
                val roundRect = RectF(mTempRect.left, mTempRect.top, mTempRect.right, mTempRect.bottom)
                register?.let {
                    RoundRectPainter.drawRoundRectWithHole(
                        it,
                        roundRect,
                        pixelPaint,
                        circlePaint,
                        6f
                    )
                }
            }

        }
    }

    /**
     * Draws into paintBitmap by default; the mirror and rotate commands pass their position maps
     * here after erasing it. Invalidates once after the whole map.
     */
    private fun drawColorMap(map: Map<Int, Int>, register: Canvas? = paintCanvas, isTransformToScreen: Boolean = false) {
        val colorBeanList = mContentInfo.runtimeData.colorBeanList
        map.forEach { (k, v) ->
            val mRect = colorBeanList.getOrNull(k) ?: return@forEach

            pixelPaint.apply {
                color = v
            }

            drawRectShape(mRect.colorRect, register, isTransformToScreen)
        }
        this.invalidate()
    }

    /**
     * Maps a grid rect through scaleMatrix or through mapToZoom, then draws with pixelPaint's
     * current color, so callers set the color first. Business types other than velravia and
     * mixedbead draw nothing.
     */
    private fun drawRectShape(rect: RectF, register: Canvas? = paintCanvas, isTransformToScreen: Boolean = false) {

        val mTempRect =
            if (isTransformToScreen) {
                RectF().apply { scaleMatrix.mapRect(this, rect) }
            } else {
                mapToZoom(rect)
            }

        if (mContentInfo.runtimeData.businessType == BusinessType.velravia) {
            register?.drawRect(mTempRect, pixelPaint)
        } else if (mContentInfo.runtimeData.businessType == BusinessType.mixedbead) {
            val roundRect = RectF(mTempRect.left, mTempRect.top, mTempRect.right, mTempRect.bottom)
            register?.let {
                RoundRectPainter.drawRoundRectWithHole(
                    it,
                    roundRect,
                    pixelPaint,
                    circlePaint,
                    6f
                )
            }
        }
    }

    /**
     * Draws only while isLoading() returns true and a selection rect exists. paintBitmap goes
     * through offsetMatrix then mControlMatrix, so it follows both the selection's moves and the
     * grid's pan and zoom. The frame is a solid white stroke under the dashed black one.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isLoading().not()) {
            return
        }

        if (paintRect.isEmpty) {
            return
        }

        paintBitmap?.let {

            drawMatrix.reset()
            drawMatrix.set(offsetMatrix)
            drawMatrix.postConcat(mControlInfo.mControlMatrix)
            canvas.drawBitmap(it, drawMatrix, null)
        }

        mControlInfo.mControlMatrix.mapRect(screenRect, paintRect)

        canvas.drawRect(screenRect, whitePaint)
        canvas.drawRect(screenRect, dashPaint)

        // Close is centred on the top-left corner, move on the bottom-right and copy on the
        // top-right.
        if (dashAnimator != null) {
            closeRect.set(
                screenRect.left - closeBitmap.width / 2f,
                screenRect.top - closeBitmap.height / 2f,
                screenRect.left + closeBitmap.width / 2f,
                screenRect.top + closeBitmap.height / 2f
            )

            canvas.drawBitmap(
                closeBitmap,
                screenRect.left - closeBitmap.width / 2f,
                screenRect.top - closeBitmap.height / 2f,
                null
            )

            moveRect.set(
                screenRect.right - moveBitmap.width / 2f,
                screenRect.bottom - moveBitmap.height / 2f,
                screenRect.right + moveBitmap.width / 2f,
                screenRect.bottom + moveBitmap.height / 2f
            )

            canvas.drawBitmap(
                moveBitmap,
                screenRect.right - closeBitmap.width / 2f,
                screenRect.bottom - closeBitmap.height / 2f,
                null
            )

            if (showCopyButton) {
                canvas.drawBitmap(
                    copyBitmap,
                    screenRect.right - closeBitmap.width / 2f,
                    screenRect.top - closeBitmap.height / 2f,
                    null
                )
            }
        }

    }

    /**
     * Set by the first painting press that lands on the grid; until resetAllData clears it, later
     * events skip the on-grid check, so a drag may leave the grid.
     */
    private var touchActive = false

    private var touchSequence = 0

    /**
     * touch事件处理
     * @param event Event
     */
    fun handleTouch(event: MotionEvent?) {
        // 先判断点击位置是否在绘制图形范围内，只处理范围内的点击
        if (event == null) return

        // Only a press that starts a new selection must land on a cell; indices outside width ×
        // height are ignored.
        if (isPainting && !touchActive) {
            val shapeIndex = mControlInfo.getShapeIndex(event.x.toInt(), event.y.toInt())
            if (shapeIndex < 0 || shapeIndex >= mControlInfo.width * mControlInfo.height) {
                return  // 点击位置不在绘制范围内，不处理点击事件
            }
        }

        // With a finished selection the tap detector sees each event first, and a tap it consumes
        // on the close icon ends here.
        if (isPainting.not() && gestureDetector.onTouchEvent(event)) {
            return
        }

        // Only DOWN, MOVE and UP are handled; other actions change nothing.
        val action = event.action and MotionEvent.ACTION_MASK

        // 处理单点触控事件
        when (action) {
            //按下
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                if (isPainting) {
                    touchActive = true
                    extendPaintRect(event.x.toInt(), event.y.toInt())
                } else {
                    // downX was just set to this point, so the cell move is zero and the rect is
                    // only rebuilt from originalRect.
                    moveSelection(event.x.toInt(), event.y.toInt())
                }

            }

            MotionEvent.ACTION_MOVE -> {
                if (isPainting) {
                    extendPaintRect(event.x.toInt(), event.y.toInt())
                } else {
                    moveSelection(event.x.toInt(), event.y.toInt())
                }
            }

            MotionEvent.ACTION_UP -> {
                // In move mode this commits the moved rectangle as the new originalRect.
                finishPaintRect(event.x.toInt(), event.y.toInt())

                touchSequence = 0
            }
        }
    }

    /**
     * Lets verticalLeftOrRight rotate again.
     */
    fun clearSelectedPoint() {
        curPointerNumber = 0
    }
}
