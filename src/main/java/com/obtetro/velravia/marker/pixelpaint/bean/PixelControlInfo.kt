/*
 * Keeps the view state of a pixel grid canvas: a control matrix that maps grid coordinates to the
 * screen, the fitted starting matrix, the on-screen cell size and the layout and padding figures.
 * initToolsMatrix is the main entry point. It refits the grid to the layout from a
 * PixelRuntimeData, recomputes every cell rectangle through refreshColorBeanRect, and puts back
 * any earlier zoom or pan. getShapeIndex, getNewX and getNewY convert between screen points and
 * row-major cell indices. They read the matrix translation together with squareSize, so squareSize
 * must keep matching the matrix scale. clearData puts the fields back to their constructor
 * defaults and reuses the same Matrix and RectF instances.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

import android.graphics.Matrix
import android.graphics.RectF
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.pixelpaint.tools.PaintMode
import com.obtetro.velravia.marker.pixelpaint.tools.ScreenSizeHelper
import com.obtetro.velravia.marker.pixelpaint.tools.ToolMode
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

data class PixelControlInfo ( val mControlMatrix: Matrix = Matrix(), val initControlMatrix: Matrix = Matrix(),
                              var xOffset: Float = 0f, var yOffset: Float = 0f, var minScale: Float = 1f, var maxScale: Float = 1f,
                              var initSquareSize: Float = 15f,  var squareSize: Float = 15f, var mToolMode: ToolMode = ToolMode.ModePaint, var modeToolsRectPaintFinished: Boolean = false,
                              var doubleTapScale: Float = 1f, var initOffsetY: Int = 0, var initOffsetX: Int = 0, var showNumber: Boolean = false, var width: Int = 0, var height: Int = 0,
                              var mBmWidth: Int = ScreenSizeHelper.screenWidth, var mBmHeight: Int = ScreenSizeHelper.screenHeight,
                              var layoutDw: Int = ScreenSizeHelper.screenWidth, var layoutDh:  Int = ScreenSizeHelper.screenHeight,
                              var showTopPadding: Int = 0, var showBottomPadding: Int = 0,
                              var mUseCustomBoundaryRect: Boolean = false,// 是否指定 宫格绘制区域
                              var mCustomBoundaryRect: RectF = RectF(),// 指定的宫格绘制区域
                              var mCustomSettingRect: RectF = RectF(),
                              var centerX: Int = 0, var centerY: Int = 0,// 记录宫格中心位置
                              var judgeCurClear: Boolean = true,
                              var allowEdit: Boolean = true,// 是否可以编辑
                              var showHorizontalMirror: Boolean = false,// 镜像模式
                              var paintType: PaintMode = PaintMode.ModeQuickPaint
) {

    /**
     * 获取Matrix 的 X
     */
    private fun getMatrixTransX(matrix: Matrix): Float {
        // Matrix.getValues fills a row-major 3x3 array, and the horizontal translation sits at
        // index MTRANS_X.
        val matrixValues =  FloatArray(9)
        matrix.getValues(matrixValues)
        return matrixValues[Matrix.MTRANS_X]
    }

    /**
     * 获取Matrix 的 Y
     */
    private fun getMatrixTransY(matrix: Matrix): Float {
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        return  matrixValues[Matrix.MTRANS_Y]
    }

    /**
     * 数据重算,重算每个位置颜色格子的范围RectF
     */
    private fun  refreshColorBeanRect(data: PixelRuntimeData){
        // 重算每个位置颜色RectF
        val colorList = data.colorBeanArrayList ?: return
        // With no grid size, every rect is emptied, so nothing can match those cells.
        if (width<=0 || height <=0 || initSquareSize <=0){
            for (bean in colorList)
                bean.colorRect.setEmpty()
            return
        }

        for (bean in colorList){
            val index = bean.index
            if (index<0)
                bean.colorRect.setEmpty()
            else
            {
                // Rects use unscaled grid units before the control matrix is applied; with width
                // 10, initSquareSize 15 and index 23 the cell is column 3, row 2, giving the rect
                // (45, 30, 60, 45).
                val x = (index % width) * initSquareSize
                val y = (index / width) * initSquareSize
                bean.colorRect.set(x, y, x+initSquareSize, y+initSquareSize)
            }
        }



        // clickRectColorInfoHashMap里面的颜色 更新 颜色Rect
        for (item in data.mClickRectColorInfoHashMap){
            // Map keys are used as indices into colorList, and getOrNull skips keys outside the
            // list.
            val bean = colorList.getOrNull(item.key)
            if (bean != null && bean.colorRect != null){
                if (item.value.mRect == null)
                    // A missing rect is replaced with a copy, so the stored rect never shares an
                    // instance with the bean's rect.
                    item.setValue(BeanSaveRectInfo(item.value.curColor, RectF(bean.colorRect)))
                else
                    item.value.mRect!!.set(bean.colorRect)
            }
        }
    }

    /**
     * 重置为默认数据
     */
    fun clearData() {
        // The matrices are reset in place, so holders of these instances see the change.
        mControlMatrix.reset()
        initControlMatrix.reset()
        allowEdit = true
        xOffset = 0f
        yOffset = 0f
        minScale = 1f
        maxScale = 1f
        initSquareSize = 15f
        squareSize = 15f
        mToolMode = ToolMode.ModePaint
        modeToolsRectPaintFinished = false
        doubleTapScale  = 1f
        initOffsetY = 0
        initOffsetX = 0
        showNumber   = false
        width = 0
        height = 0

        mBmWidth = ScreenSizeHelper.screenWidth
        mBmHeight = ScreenSizeHelper.screenHeight
        layoutDw = ScreenSizeHelper.screenWidth
        layoutDh =  ScreenSizeHelper.screenHeight
        showTopPadding = 0
        showBottomPadding = 0

        mUseCustomBoundaryRect = false
        mCustomBoundaryRect.setEmpty()
        mCustomSettingRect.setEmpty()
        centerX = 0
        centerY = 0
        judgeCurClear = true

        showHorizontalMirror = false

        paintType =  PaintMode.ModeQuickPaint
    }

    /**
     * 根据position 获取新的x
     */
    fun getNewX(position: Int): Float {
        var newX:Float
        val squareX =  position % width
        val matrixTranX = getMatrixTransX(mControlMatrix)
        // Both branches come to squareX * squareSize + matrixTranX; with position 23, width 10,
        // squareSize 30 and a translation of -12 the result is 78. Integer modulo by width throws
        // when width is 0.
        newX = if (matrixTranX<=0){
            (squareX * squareSize - Math.abs(matrixTranX))
        }else{
            (squareX * squareSize + matrixTranX)
        }
        return  newX
    }

    /**
     * 根据position 获取新的y
     */
    fun getNewY(position: Int): Float {
        var newY:Float
        // Row index by integer division, so width must be positive here as well.
        val squareY = position / width
        val matrixTranY = getMatrixTransY(mControlMatrix)
        newY = if (matrixTranY<=0){
            (squareY * squareSize - Math.abs(matrixTranY))
        }else{
            (squareY * squareSize + matrixTranY)
        }
        return  newY
    }

    fun getShapeIndex(x:Int, y:Int):Int {

        // size check
        if (width <= 0 || height <= 0 || squareSize <= 0) {
            // -1 means the point hits no cell.
            return -1
        }

        // get current matrix
        val matrixTranX = getMatrixTransX(mControlMatrix)
        val matrixTranY = getMatrixTransY(mControlMatrix)

        // floor keeps points left of or above the grid negative; with x 5, translation 20 and size
        // 30, (5-20)/30 = -0.5 floors to -1, whereas toInt would give 0, a valid column.
        var squareX = floor((x - matrixTranX) / squareSize).toInt()
        var squareY = floor((y - matrixTranY) / squareSize).toInt()

        // Valid index check
        val validX = squareX in 0..(width - 1)
        val validY = squareY in 0..(height - 1)

        if (validX && validY) {
            if (showHorizontalMirror) {
                // 左右镜像
                squareX = width - 1 - squareX
            }
            return squareY * width + squareX
        }

        return -1
    }

    // Expects layoutDw and layoutDh to hold the available view size; writes squareSize back into
    // mPixelData.
    fun initToolsMatrix(mPixelData: PixelRuntimeData) {
        // 根据缩放来看是否需要刷新
        val mMatrixScaleTranslate = FloatArray(9)
        mControlMatrix.getValues(mMatrixScaleTranslate)
        var x = mMatrixScaleTranslate[Matrix.MSCALE_X]
        var y = mMatrixScaleTranslate[Matrix.MSCALE_Y]
        // Offsets are measured against the previous fitted offsets, so they express the user's pan
        // apart from the centring.
        val offsetX =  mMatrixScaleTranslate[Matrix.MTRANS_X] - xOffset
        val offsetY =  mMatrixScaleTranslate[Matrix.MTRANS_Y] - yOffset
        // Decide before the matrices are reset whether the user had zoomed or panned away from the
        // fitted view. The scale is compared with the previous minScale and the offsets with the
        // previous xOffset/yOffset.
        val needReset =  ((abs(x - minScale) > 0.0001f) || ((abs(y - minScale) > 0.0001f)) || (abs(offsetX) > 0.0001f) || (abs(offsetY) > 0.0001f))


        // 重置矩阵, 后面重新计算
        mControlMatrix.reset()
        initControlMatrix.reset()


        // 画布大小
        width = mPixelData.width
        height = mPixelData.height
        showNumber = mPixelData.showNumber
        minScale = mPixelData.minScale
        // Editing is turned off while numbers are shown.
        allowEdit = !mPixelData.showNumber

        val extraPadding = (21f.dpToPx() * 2).toInt() // 宫格为数字显示时，额外空出两个数字单元的空白

        if (showNumber){
            // The values are reduced in place, so repeated calls with showNumber keep subtracting
            // from the current values.
            layoutDw = (layoutDw - extraPadding).coerceAtLeast(1)
            layoutDh = (layoutDh - extraPadding).coerceAtLeast(1)
        }

        val isLand = layoutDw > layoutDh


        // 动态设置上下padding
        var topPadding = if (isLand) mPixelData.showHorizontalTopPadding else mPixelData.showCenterTopPadding
        var bottomPadding = if (isLand )mPixelData.showHorizontalBottomPadding else mPixelData.showCenterBottomPadding

        // 如果两个参数都没配, 使用整个布局高度

        if (topPadding==0f && bottomPadding==0f) {
            topPadding = 0f
            bottomPadding = layoutDh.toFloat()
        }else{
            val minPadding = min(topPadding, bottomPadding)
            bottomPadding = max(topPadding, bottomPadding)
            topPadding = minPadding
        }

        showTopPadding = topPadding.coerceIn(0f, layoutDh.toFloat()).toInt()
        // The bottom is clamped to at least the top, so the band height below never goes negative.
        showBottomPadding = bottomPadding.coerceIn(showTopPadding.toFloat(), layoutDh.toFloat()).toInt()

        val layoutWidth = layoutDw.coerceAtLeast(1)
        val layoutHeight = (showBottomPadding - showTopPadding).coerceAtLeast(1)
        val columns = width.coerceAtLeast(1)
        val rows = height.coerceAtLeast(1)

        // Fits the grid into the band; a 1080-wide, 1200-tall area with a 32x48 grid gives
        // min(33.75, 25) = 25.
        val defaultSquareSize = min(layoutWidth.toFloat() / columns.toFloat(), layoutHeight.toFloat() / rows.toFloat()).coerceAtLeast(0.0001f)

            initSquareSize = defaultSquareSize
            squareSize = initSquareSize

            mPixelData.squareSize = squareSize

            // 整数除法
            maxScale  = (layoutWidth / (if (width > 100) 14 else 6)).toFloat() / initSquareSize

            // Grid size in unscaled units, before minScale.
            val bmWidth = columns.toFloat() * initSquareSize
            val bmHeight = initSquareSize * rows.toFloat()

            mBmWidth = bmWidth.toInt().coerceAtLeast(1)
        mBmHeight = bmHeight.toInt().coerceAtLeast(1)

            // 元数据坐标更新
        this.refreshColorBeanRect(mPixelData)


        if (mBmWidth > 0 && mBmHeight > 0) {
            val scaledWidth = bmWidth * minScale
            val scaledHeight = bmHeight * minScale
            // Centres the scaled grid; 1080 - 800 at minScale 1 gives xOffset 140, and yOffset
            // starts at the band's top.
            xOffset = (layoutWidth.toFloat() - scaledWidth) / 2.0f
            yOffset = showTopPadding + (layoutHeight.toFloat() - scaledHeight) / 2.0f

        initOffsetX = xOffset.toInt()
            initOffsetY= yOffset.toInt()

            mControlMatrix.postScale(minScale, minScale)
            mControlMatrix.postTranslate(xOffset, yOffset)

            initControlMatrix.postScale(minScale, minScale)
            initControlMatrix.postTranslate(xOffset, yOffset)

            // squareSize is the on-screen cell size that getShapeIndex divides by.
            squareSize = initSquareSize * minScale

            centerX = ((xOffset + (scaledWidth / 2)).toInt())
            centerY = ((yOffset + (scaledHeight / 2)).toInt())

            // Rebuilds the matrix with the old scale and the old pan, laid on the new fitted
            // offsets; an earlier scale 2 with offsetX -200 and a new xOffset 140 gives a
            // translation of -60. A non-positive old scale falls back to minScale.
            if (needReset) {
                if (!(x > 0.0f)) {
                    x = minScale
                }

                if (!(y > 0.0f)) {
                    y = minScale
                }

                // 恢复之前的缩放和偏移
                val resetX = xOffset + offsetX
                val resetY = yOffset + offsetY

                mControlMatrix.reset()
                mControlMatrix.postScale(x, y)
                mControlMatrix.postTranslate(resetX, resetY)

                // The cell size follows only the horizontal scale.
                squareSize = initSquareSize * x
            }
        } else {
            if (Logger.isEnabled()) {
                val error = "Error : PixelControlInfo initToolsMatrix mBmWidth = $mBmWidth" + "  mBmHeight = " + mBmHeight
            }
        }
    }
}
