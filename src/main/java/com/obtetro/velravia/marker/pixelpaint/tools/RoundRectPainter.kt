/*
 * Draws cell shapes onto a Canvas: rounded rectangles with either eight per-corner radii or a
 * uniform radius of one sixth of the rect width, optionally overlaid with a centered circle, plus
 * plain filled rectangles. The per-corner path runs drawRadiiRoundRectWithHole, then
 * drawRoundRectShape, then drawCenterCircle. The uniform path calls drawRoundRect directly before
 * drawCenterCircle. The circle is always drawn after the fill, so the hole paint lands on top.
 * Nothing is cached between calls.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import kotlin.math.min

/**
 * 圆角矩形、中心圆等形状的绘制辅助。
 */
object RoundRectPainter {

    /**
     * 按指定四角半径绘制圆角矩形，并可在中心绘制一个圆。
     */
    fun drawRadiiRoundRectWithHole(
        canvas: Canvas,
        rect: RectF,
        radii: FloatArray,
        fillPaint: Paint,
        holePaint: Paint,
        holeDivisor: Float = 6f,
        drawCenter: Boolean = true,
    ) {
        // The fill goes first so that the circle drawn next covers it.
        drawRoundRectShape(
            canvas = canvas,
            rect = rect,
            radii = radii,
            paint = fillPaint,
        )
        if (drawCenter) {
            drawCenterCircle(
                canvas = canvas,
                rect = rect,
                paint = holePaint,
                holeDivisor = holeDivisor,
            )
        }
    }

    /**
     * 在 rect 中心绘制一个圆，半径为短边除以 holeDivisor；短边不大于 0 时不绘制。
     */
    fun drawCenterCircle(
        canvas: Canvas,
        rect: RectF,
        paint: Paint,
        holeDivisor: Float = 6f,
    ) {
        val w = rect.width()
        val h = rect.height()
        val minSide = min(w, h)
        // An empty, zero-sized or inverted rect (negative width or height) draws no circle.
        if (minSide <= 0f) return
        // A 60×48 rect with the default divisor 6 gets a circle of radius 48/6 = 8 at its center.
        canvas.drawCircle(rect.centerX(), rect.centerY(), minSide / holeDivisor, paint)
    }

    /**
     * 在 rect 内部绘制“圆角矩形 + 中心圆”。
     *
     * @param holeDivisor 中心圆尺寸分母（常用 6）
     */
    fun drawRoundRectWithHole(
        canvas: Canvas,
        rect: RectF,
        fillPaint: Paint,
        holePaint: Paint,
        holeDivisor: Float = 6f,
        drawCenter: Boolean = true,
    ) {
        // The corner radius depends on width only, e.g. a 60×30 rect gets radius 10, while its
        // circle uses the short side, 30/6 = 5.
        val radius = rect.width() / 6f
        canvas.drawRoundRect(rect, radius, radius, fillPaint)
        if (drawCenter) {
            drawCenterCircle(
                canvas = canvas,
                rect = rect,
                paint = holePaint,
                holeDivisor = holeDivisor,
            )
        }
    }

    /**
     * 绘制圆角矩形本体。
     *
     * - API 29+：使用 `drawDoubleRoundRect`（内矩形为空）
     * - 低版本：用 path 绘制
     */
    fun drawRoundRectShape(
        canvas: Canvas,
        rect: RectF,
        radii: FloatArray,
        paint: Paint,
    ) {
        // drawDoubleRoundRect exists only from API 29 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The empty inner rect with zero radii cuts nothing out, so the whole outer shape is
            // filled.
            canvas.drawDoubleRoundRect(
                rect,
                radii,
                RectF(),
                FloatArray(8),
                paint,
            )
        } else {
            // Path.addRoundRect needs at least 8 radii values, one x,y pair per corner.
            val path = Path().apply {
                addRoundRect(rect, radii, Path.Direction.CCW)
            }
            canvas.drawPath(path, paint)
        }
    }

    /** 绘制“圆角矩形 + 中心圆”。 */
    fun drawRoundRectWithCenterCircle(
        mCanvas: Canvas,
        rectF: RectF,
        fillPaint: Paint,
        centerPaint: Paint,
    ) {
        // This uses the same width-based corner radius as drawRoundRectWithHole, but the circle
        // size is fixed at the short side divided by 6.
        val r = rectF.width() / 6f
        mCanvas.drawRoundRect(rectF, r, r, fillPaint)

        val w = rectF.width()
        val h = rectF.height()
        val radius = min(w, h) / 6f
        // A zero or negative short side skips the circle, but the rounded rect above is still
        // drawn.
        if (radius <= 0f) return
        mCanvas.drawCircle(
            rectF.centerX(),
            rectF.centerY(),
            radius,
            centerPaint
        )
    }

    /** 绘制普通填充矩形。 */
    fun drawFilledRect(
        mCanvas: Canvas,
        rectF: RectF,
        fillPaint: Paint,
    ) {
        mCanvas.drawRect(rectF, fillPaint)
    }
}
