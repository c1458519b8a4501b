package com.obtetro.velravia.marker.pixelpaint.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.ColorMath
import com.obtetro.velravia.marker.pixelpaint.tools.PaintMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 画布的标注层：色号、网格线、参考线和对称轴（未锁定时可拖动对称轴）。
 * 与 ManagerPixelLayout 导出时画的内容一致。
 */
class NumLayerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePixelView(context, attrs, defStyleAttr) {

    var showNumber: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var showGrid: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The saved reference line setting; a temporary one from showReferenceLineTemp wins until
     * closeReferenceLine.
     */
    var showReferenceLine: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Numbers are drawn even while showNumber is off, for exports that need them.
     */
    var forceDrawTagForExport: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * True while a symmetry axis is being dragged.
     */
    val isTouchBlocked: Boolean
        get() = dragAxis != AXIS_NONE

    private var symmetricLocked = false
    private var symmetricHidden = false
    private var dragAxis = AXIS_NONE

    private var tempReferenceActive = false
    private var tempReferenceShow = false
    private var tempReferenceAlpha = 255
    private var tempReferenceColor = DEFAULT_REFERENCE_COLOR

    private val values = FloatArray(9)
    private val density = resources.displayMetrics.density

    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        isDither = true
        textAlign = Paint.Align.CENTER
    }
    private val gridLightPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.parseColor("#999999")
        strokeWidth = 1f
    }
    private val gridDarkPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.parseColor("#333333")
        strokeWidth = 2f
    }
    private val referencePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }
    private val axisPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    override fun refresh() {
        isLoading = true
        invalidate()
    }

    override fun recycle() {
        isLoading = false
        dragAxis = AXIS_NONE
    }

    /**
     * The cell at index was painted or cleared, so its number changes.
     */
    fun setSelectedColorIndex(index: Int) {
        if (index in 0 until mControlInfo.width * mControlInfo.height) invalidate()
    }

    /**
     * After the grid size changed: temporary settings and a running drag are dropped.
     */
    fun resetNumbers() {
        dragAxis = AXIS_NONE
        tempReferenceActive = false
        invalidate()
    }

    /**
     * After the mirror setting changed.
     */
    fun refreshNumbers() {
        invalidate()
    }

    fun setSymmetricDrawing(status: Boolean) {
        mContentInfo.runtimeData.mBeanSymmetricDrawing.openStatus = status
        dragAxis = AXIS_NONE
        invalidate()
    }

    /**
     * A locked axis cannot be dragged.
     */
    fun setSymmetricLocked(locked: Boolean) {
        symmetricLocked = locked
        if (locked) dragAxis = AXIS_NONE
    }

    /**
     * Live values from the symmetry settings: whether the axis is hidden, the type (1 left/right,
     * 2 top/bottom, 3 both) and the axis position in cells (0 or less means the middle).
     */
    fun updateSymmetricTemp(hidden: Boolean, symmetricType: Int, center: Int) {
        val bean = mContentInfo.runtimeData.mBeanSymmetricDrawing
        symmetricHidden = hidden
        bean.symmetricType = symmetricType
        if (symmetricType == 1 || symmetricType == 3) bean.mHorizontalX = center
        if (symmetricType == 2 || symmetricType == 3) bean.mVerticalY = center
        invalidate()
    }

    /**
     * Shows or hides the reference lines with opacity (0..100) and color ("RRGGBB", '#' optional)
     * while they are being set up.
     */
    fun showReferenceLineTemp(show: Boolean, opacity: Int, color: String) {
        tempReferenceActive = true
        tempReferenceShow = show
        tempReferenceAlpha = (opacity.coerceIn(0, 100) * 255 / 100)
        tempReferenceColor = parseColor(color) ?: DEFAULT_REFERENCE_COLOR
        invalidate()
    }

    /**
     * Ends the temporary reference line; the saved setting shows again.
     */
    fun closeReferenceLine() {
        tempReferenceActive = false
        invalidate()
    }

    /**
     * Drags an unlocked, shown symmetry axis. Returns true for every event of such a drag, false
     * otherwise so the gesture goes on to pan and paint.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun handleTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (symmetricLocked || !isAxisShown()) return false
                dragAxis = hitAxis(event.x, event.y)
                return dragAxis != AXIS_NONE
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragAxis == AXIS_NONE) return false
                moveAxis(event.x, event.y)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragAxis == AXIS_NONE) return false
                dragAxis = AXIS_NONE
                return true
            }
        }
        return dragAxis != AXIS_NONE
    }

    private fun isAxisShown(): Boolean {
        val bean = mContentInfo.runtimeData.mBeanSymmetricDrawing
        return bean.openStatus && !symmetricHidden && bean.symmetricType in 1..3 &&
            mControlInfo.paintType == PaintMode.ModeFreePaint &&
            mControlInfo.width > 1 && mControlInfo.height > 1
    }

    /**
     * The vertical axis's column line, the same rule PaintedPixelView mirrors around.
     */
    private fun centerX(): Int {
        val width = mControlInfo.width
        val x = mContentInfo.runtimeData.mBeanSymmetricDrawing.mHorizontalX
        return if (x > 0) x.coerceIn(1, width - 1) else (width / 2).coerceIn(1, width - 1)
    }

    private fun centerY(): Int {
        val height = mControlInfo.height
        val y = mContentInfo.runtimeData.mBeanSymmetricDrawing.mVerticalY
        return if (y > 0) y.coerceIn(1, height - 1) else (height / 2).coerceIn(1, height - 1)
    }

    /**
     * Screen x of grid line column, taking the mirror into account.
     */
    private fun lineX(left: Float, cell: Float, column: Int): Float {
        val shown = if (mControlInfo.showHorizontalMirror) mControlInfo.width - column else column
        return left + shown * cell
    }

    private fun hitAxis(x: Float, y: Float): Int {
        mControlInfo.mControlMatrix.getValues(values)
        val left = values[Matrix.MTRANS_X]
        val top = values[Matrix.MTRANS_Y]
        val cell = mControlInfo.squareSize
        val slop = AXIS_TOUCH_SLOP_DP * density
        val type = mContentInfo.runtimeData.mBeanSymmetricDrawing.symmetricType
        if ((type == 1 || type == 3) && abs(x - lineX(left, cell, centerX())) <= slop) return AXIS_VERTICAL
        if ((type == 2 || type == 3) && abs(y - (top + centerY() * cell)) <= slop) return AXIS_HORIZONTAL
        return AXIS_NONE
    }

    /**
     * Snaps the dragged axis to the nearest grid line, keeping a column or row on each side.
     */
    private fun moveAxis(x: Float, y: Float) {
        mControlInfo.mControlMatrix.getValues(values)
        val cell = mControlInfo.squareSize
        if (cell <= 0f) return
        val bean = mContentInfo.runtimeData.mBeanSymmetricDrawing
        if (dragAxis == AXIS_VERTICAL) {
            var column = ((x - values[Matrix.MTRANS_X]) / cell).roundToInt()
            if (mControlInfo.showHorizontalMirror) column = mControlInfo.width - column
            bean.mHorizontalX = column.coerceIn(1, mControlInfo.width - 1)
        } else {
            val row = ((y - values[Matrix.MTRANS_Y]) / cell).roundToInt()
            bean.mVerticalY = row.coerceIn(1, mControlInfo.height - 1)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isLoading) return
        val gridWidth = mControlInfo.width
        val gridHeight = mControlInfo.height
        val cell = mControlInfo.squareSize
        if (gridWidth <= 0 || gridHeight <= 0 || cell <= 0f) return
        mControlInfo.mControlMatrix.getValues(values)
        val left = values[Matrix.MTRANS_X]
        val top = values[Matrix.MTRANS_Y]
        if (showNumber || forceDrawTagForExport) drawNumbers(canvas, left, top, cell, gridWidth, gridHeight)
        if (showGrid) drawGrid(canvas, left, top, cell, gridWidth, gridHeight)
        drawReferenceLines(canvas, left, top, cell, gridWidth, gridHeight)
        if (isAxisShown()) drawAxes(canvas, left, top, cell, gridWidth, gridHeight)
    }

    /**
     * Each painted cell (or each cell when drawing is skipped) shows its color's number; only
     * cells on screen are drawn.
     */
    private fun drawNumbers(canvas: Canvas, left: Float, top: Float, cell: Float, gridWidth: Int, gridHeight: Int) {
        if (cell < MIN_NUMBER_CELL) return
        val data = mContentInfo.runtimeData
        val beans = data.colorBeanArrayList ?: return
        val indexMap = mContentInfo.mPaintedColorIndexMap
        val firstColumn = max(0, ((0f - left) / cell).toInt())
        val lastColumn = min(gridWidth - 1, ((width - left) / cell).toInt())
        val firstRow = max(0, ((0f - top) / cell).toInt())
        val lastRow = min(gridHeight - 1, ((height - top) / cell).toInt())
        if (firstColumn > lastColumn || firstRow > lastRow) return
        textPaint.textSize = (cell / 3f).coerceAtLeast(8f)
        val textOffset = (textPaint.ascent() + textPaint.descent()) / 2f
        for (row in firstRow..lastRow) {
            for (screenColumn in firstColumn..lastColumn) {
                // The cell drawn at a screen column is the mirrored one when mirroring is on.
                val column = if (mControlInfo.showHorizontalMirror) gridWidth - 1 - screenColumn else screenColumn
                val index = row * gridWidth + column
                val color = if (mContentInfo.skipDrawing) {
                    beans.getOrNull(index)?.saveParseColor ?: 0
                } else {
                    data.mClickRectColorHashMap[index] ?: 0
                }
                if (color == 0) continue
                val label = indexMap[color]
                if (label.isNullOrEmpty()) continue
                textPaint.color = if (ColorMath.isDarkColor(color)) Color.WHITE else Color.BLACK
                val centerX = left + screenColumn * cell + cell / 2f
                val centerY = top + row * cell + cell / 2f
                canvas.drawText(label, centerX, centerY - textOffset, textPaint)
            }
        }
    }

    /**
     * Only velravia works have a grid: a dark border and light inner lines that fade in between
     * zoom 1 and 2, unless numbers are shown or the work is a free creation.
     */
    private fun drawGrid(canvas: Canvas, left: Float, top: Float, cell: Float, gridWidth: Int, gridHeight: Int) {
        if (mContentInfo.runtimeData.businessType != BusinessType.velravia) return
        val scale = getScaleX(mControlInfo.mControlMatrix)
        gridDarkPaint.alpha = 255
        gridLightPaint.alpha = 71
        if (!showNumber && mContentInfo.mDrawingType != "FreeCreator" && scale in 1f..2f) {
            gridLightPaint.alpha = ((scale - 1f) * 72f).toInt().coerceIn(0, 255)
            gridDarkPaint.alpha = ((scale - 1f) * 255f).toInt().coerceIn(0, 255)
        }
        val right = left + gridWidth * cell
        val bottom = top + gridHeight * cell
        canvas.drawRect(left, top, right, bottom, gridDarkPaint)
        for (column in 1 until gridWidth) {
            val x = left + column * cell
            canvas.drawLine(x, top, x, bottom, gridLightPaint)
        }
        for (row in 1 until gridHeight) {
            val y = top + row * cell
            canvas.drawLine(left, y, right, y, gridLightPaint)
        }
    }

    /**
     * Lines every guideLineSpacing cells (at least 5) from the top-left corner, in the saved or
     * temporary color.
     */
    private fun drawReferenceLines(canvas: Canvas, left: Float, top: Float, cell: Float, gridWidth: Int, gridHeight: Int) {
        val config = mContentInfo.runtimeData.mUUIDConfig
        val show = if (tempReferenceActive) tempReferenceShow else showReferenceLine
        if (!show) return
        val step = (config?.takeIf { it.guideLineEnabled }?.guideLineSpacing ?: 0).coerceAtLeast(5)
        if (tempReferenceActive) {
            referencePaint.color = tempReferenceColor
            referencePaint.alpha = tempReferenceAlpha
        } else {
            referencePaint.color = config?.takeIf { it.guideLineEnabled }?.guideLineColorHexString
                ?.let { parseColor(it) } ?: DEFAULT_REFERENCE_COLOR
        }
        val right = left + gridWidth * cell
        val bottom = top + gridHeight * cell
        for (column in 0..gridWidth step step) {
            val x = left + column * cell
            canvas.drawLine(x, top, x, bottom, referencePaint)
        }
        for (row in 0..gridHeight step step) {
            val y = top + row * cell
            canvas.drawLine(left, y, right, y, referencePaint)
        }
    }

    private fun drawAxes(canvas: Canvas, left: Float, top: Float, cell: Float, gridWidth: Int, gridHeight: Int) {
        val bean = mContentInfo.runtimeData.mBeanSymmetricDrawing
        axisPaint.color = parseColor(bean.symmetricLineColor) ?: DEFAULT_AXIS_COLOR
        if (bean.symmetricType == 1 || bean.symmetricType == 3) {
            val x = lineX(left, cell, centerX())
            canvas.drawLine(x, top, x, top + gridHeight * cell, axisPaint)
        }
        if (bean.symmetricType == 2 || bean.symmetricType == 3) {
            val y = top + centerY() * cell
            canvas.drawLine(left, y, left + gridWidth * cell, y, axisPaint)
        }
    }

    /**
     * Accepts "RRGGBB", "AARRGGBB" or either with '#'; null for anything else.
     */
    private fun parseColor(value: String): Int? {
        val hex = value.trim().removePrefix("#")
        return runCatching { Color.parseColor("#$hex") }.getOrNull()
    }

    companion object {
        private const val AXIS_NONE = 0
        private const val AXIS_VERTICAL = 1
        private const val AXIS_HORIZONTAL = 2
        private const val AXIS_TOUCH_SLOP_DP = 16f
        private const val MIN_NUMBER_CELL = 6f
        private val DEFAULT_REFERENCE_COLOR = Color.parseColor("#FF1A1A")
        private val DEFAULT_AXIS_COLOR = Color.parseColor("#6960FF")
    }
}
