/*
 * Draws single beads on an Android Canvas as filled shapes, optionally with a centred circular
 * hole in a second paint. drawRoundedRectWithHole takes an eight-float per-corner radii array, in
 * the same corner order computeRadii produces, and delegates to drawRoundedRect and
 * drawCenterCircle. The other bead variants use one uniform corner radius of one sixth of the rect
 * width, or none for square beads.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build

object BeadRenderUtils {

    /**
     * 绘制圆角色块 + 中心圆孔。
     * @param drawHole 是否绘制中心圆孔。
     */
    fun drawRoundedRectWithHole(
        canvas: Canvas,
        rect: RectF,
        radii: FloatArray,
        fillPaint: Paint,
        holePaint: Paint,
        holeRadiusRatio: Float = 6f,
        drawHole: Boolean = true,
    ) {
        drawRoundedRect(canvas, rect, radii, fillPaint)
        if (drawHole) {
            drawCenterCircle(canvas, rect, holePaint, holeRadiusRatio)
        }
    }

    /** 绘制中心圆孔 */
    fun drawCenterCircle(
        canvas: Canvas,
        rect: RectF,
        paint: Paint,
        radiusRatio: Float = 6f,
    ) {
        // The hole radius is width divided by radiusRatio, e.g. width 30 with the default 6 gives
        // 5.
        canvas.drawCircle(
            rect.left + rect.width() / 2,
            rect.top + rect.width() / 2,
            rect.width() / radiusRatio,
            paint
        )
    }

    /**
     * 绘制带中心孔的拼豆：圆角矩形 + 中心圆。
     */
    fun drawBeadWithCenter(mCanvas: Canvas, rectF: RectF, fillPaint: Paint, centerPaint: Paint) {
        // A 24-pixel-wide bead gets corner radius 4, and its hole radius is the same value.
        val r = rectF.width() / 6f
        mCanvas.drawRoundRect(rectF, r, r, fillPaint)
        // The centre is offset by rectF.left and rectF.top, so the hole lands in the bead wherever
        // rectF is placed on the canvas.
        mCanvas.drawCircle(rectF.left + rectF.width() / 2, rectF.top + rectF.height() / 2, rectF.width() / 6f, centerPaint)
    }

    /** 绘制方形拼豆 */
    fun drawSquareBead(mCanvas: Canvas, rectF: RectF, fillPaint: Paint) {
        mCanvas.drawRect(rectF, fillPaint)
    }

    /**
     * 绘制圆角拼豆（圆角半径为宽度的 1/6，rx、ry 未使用），可选中心圆孔。
     */
    fun drawRoundRectBead(
        canvas: Canvas,
        rect: RectF,
        rx: Float,
        ry: Float,
        fillPaint: Paint,
        holePaint: Paint,
        holeRadiusRatio: Float = 6f,
        drawHole: Boolean = true,
    ) {
        val r = rect.width() / 6f
        canvas.drawRoundRect(rect, r, r, fillPaint)
        if (drawHole) {
            drawCenterCircle(canvas, rect, holePaint, holeRadiusRatio)
        }
    }

    /**
     * 绘制圆角矩形。
     */
    fun drawRoundedRect(
        canvas: Canvas,
        rect: RectF,
        radii: FloatArray,
        paint: Paint,
    ) {
        // On API 29 and above the double round rect, with an empty inner rect and zero inner
        // radii, draws only the outer shape; older versions build a Path from the same eight radii
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            canvas.drawDoubleRoundRect(rect, radii, RectF(), FloatArray(8), paint)
        } else {
            val path = Path()
            path.addRoundRect(rect, radii, Path.Direction.CCW)
            canvas.drawPath(path, paint)
        }
    }
}
