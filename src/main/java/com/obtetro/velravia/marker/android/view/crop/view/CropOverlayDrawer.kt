package com.obtetro.velravia.marker.android.view.crop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.ColorInt
import kotlin.math.min

/**
 * Drawer for the crop overlay UI elements:
 * - Dimmed area outside crop region
 * - Crop border and corner indicators
 * - Rule-of-thirds grid lines
 */
class CropOverlayDrawer(context: Context) {

    /**
     * Read once; dp() multiplies by this, so 20 dp on a density of 3 becomes 60 px.
     */
    private val density = context.resources.displayMetrics.density

    /**
     * Paint for the dimmed overlay area.
     */
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#B3000000")
    }

    /**
     * Paint for the crop border.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = dp(1f)
    }

    /**
     * Paint for the grid lines.
     */
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#CCFFFFFF")
        strokeWidth = dp(1f)
    }

    /**
     * Paint for the corner indicators.
     */
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeCap = Paint.Cap.SQUARE
        strokeWidth = dp(3f)
    }

    /**
     * Length of corner indicator lines.
     */
    private val cornerLength = dp(20f)

    /**
     * Draws all overlay elements.
     *
     * @param canvas Canvas to draw on
     * @param cropRect The crop rectangle in view coordinates
     * @param viewWidth Total view width (for clipping overlay)
     * @param viewHeight Total view height (for clipping overlay)
     */
    fun draw(canvas: Canvas, cropRect: RectF, viewWidth: Float, viewHeight: Float) {
        // A crop rect with zero or negative width or height draws nothing, not even the dimmed
        // area.
        if (cropRect.isEmpty) return

        // 1. Draw the dimmed overlay outside crop area
        drawOverlay(canvas, cropRect, viewWidth, viewHeight)

        // 2. Draw crop border
        drawBorder(canvas, cropRect)

        // 3. Draw rule-of-thirds grid
        drawGrid(canvas, cropRect)

        // 4. Draw corner indicators
        drawCorners(canvas, cropRect)
    }

    /**
     * Draws the dimmed overlay around crop area.
     */
    private fun drawOverlay(canvas: Canvas, rect: RectF, viewWidth: Float, viewHeight: Float) {
        // Top
        if (rect.top > 0) {
            canvas.drawRect(0f, 0f, viewWidth, rect.top, overlayPaint)
        }
        // Bottom
        if (rect.bottom < viewHeight) {
            canvas.drawRect(0f, rect.bottom, viewWidth, viewHeight, overlayPaint)
        }
        // Left
        if (rect.left > 0) {
            // Top and bottom bands span the full width, but the side bands span only rect.top to
            // rect.bottom, so the translucent rects never overlap and the corners are not dimmed
            // twice. Each band is skipped when the crop edge reaches the view edge.
            canvas.drawRect(0f, rect.top, rect.left, rect.bottom, overlayPaint)
        }
        // Right
        if (rect.right < viewWidth) {
            canvas.drawRect(rect.right, rect.top, viewWidth, rect.bottom, overlayPaint)
        }
    }

    /**
     * Draws the crop border.
     */
    private fun drawBorder(canvas: Canvas, rect: RectF) {
        canvas.drawRect(rect, borderPaint)
    }

    /**
     * Draws rule-of-thirds grid inside crop area.
     */
    private fun drawGrid(canvas: Canvas, rect: RectF) {
        val width = rect.width()
        val height = rect.height()

        // Vertical lines
        val v1 = rect.left + width / 3f
        // For a rect at left 0 with width 300, the lines fall at 100 and 200.
        val v2 = rect.left + width / 3f * 2f
        canvas.drawLine(v1, rect.top, v1, rect.bottom, gridPaint)
        canvas.drawLine(v2, rect.top, v2, rect.bottom, gridPaint)

        // Horizontal lines
        val h1 = rect.top + height / 3f
        val h2 = rect.top + height / 3f * 2f
        canvas.drawLine(rect.left, h1, rect.right, h1, gridPaint)
        canvas.drawLine(rect.left, h2, rect.right, h2, gridPaint)
    }

    /**
     * Draws corner indicator lines.
     */
    private fun drawCorners(canvas: Canvas, rect: RectF) {
        // Capped at half of each side so opposite corner marks never cross; a 30 px wide rect gets
        // 15 px horizontal arms instead of the full 20 dp.
        val len = min(cornerLength, rect.width() / 2f)
        val vLen = min(cornerLength, rect.height() / 2f)

        // Top-left
        canvas.drawLine(rect.left, rect.top, rect.left + len, rect.top, cornerPaint)
        canvas.drawLine(rect.left, rect.top, rect.left, rect.top + vLen, cornerPaint)

        // Top-right
        canvas.drawLine(rect.right, rect.top, rect.right - len, rect.top, cornerPaint)
        canvas.drawLine(rect.right, rect.top, rect.right, rect.top + vLen, cornerPaint)

        // Bottom-left
        canvas.drawLine(rect.left, rect.bottom, rect.left + len, rect.bottom, cornerPaint)
        canvas.drawLine(rect.left, rect.bottom, rect.left, rect.bottom - vLen, cornerPaint)

        // Bottom-right
        canvas.drawLine(rect.right, rect.bottom, rect.right - len, rect.bottom, cornerPaint)
        canvas.drawLine(rect.right, rect.bottom, rect.right, rect.bottom - vLen, cornerPaint)
    }

    /**
     * The overlay alpha (transparency).
     *
     * @param alpha Alpha value 0 (transparent) to 255 (opaque)
     */
    var overlayAlpha: Int
        get() = overlayPaint.alpha
        set(value) {
            // Out-of-range values are clamped, so 300 becomes 255 and -5 becomes 0.
            overlayPaint.alpha = value.coerceIn(0, 255)
        }

    /**
     * Sets the overlay color.
     *
     * @param color New overlay color
     */
    fun setOverlayColor(@ColorInt color: Int) {
        // Paint.setColor replaces the alpha too, so this overrides any earlier overlayAlpha with
        // the alpha of the given color.
        overlayPaint.color = color
    }

    private fun dp(value: Float): Float = value * density
}
