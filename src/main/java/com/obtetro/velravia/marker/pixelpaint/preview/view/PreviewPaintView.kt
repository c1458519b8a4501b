/*
 * Draws the work itself as one bitmap, with one pixel per grid cell. refreshPaint fills the pixels
 * from the resource's data and keeps the bitmap. onDraw scales that bitmap by squareSize, places
 * it at the control matrix's translation, and flips it when the mirror is on. refreshPreview and
 * refreshPaint must run after the colors or the grid change, while a pan, zoom or mirror change
 * only needs a redraw.
 */
package com.obtetro.velravia.marker.pixelpaint.preview.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet

/**
 * 预览作品层：把作品每个格子的颜色画成一格（跳过绘制的作品用解析色，否则用已涂的颜色）。
 */
class PreviewPaintView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePreviewView(context, attrs, defStyleAttr) {

    /**
     * One pixel per cell; drawn scaled up without filtering so cells stay sharp.
     */
    private var cellBitmap: Bitmap? = null
    private val bitmapPaint = Paint().apply { isFilterBitmap = false }
    /**
     * These are reused on every draw instead of being allocated in onDraw.
     */
    private val drawMatrix = Matrix()
    private val values = FloatArray(9)

    override fun refreshPreview() {
        refreshPaint()
    }

    /**
     * Rebuilds the cells from the current resource, e.g. after the color card changed.
     */
    fun refreshPaint() {
        val data = mResource.pixelData
        val gridWidth = mControl.mGridWidth
        val gridHeight = mControl.mGridHeight
        // With no data or an empty grid, the bitmap is dropped and onDraw draws nothing.
        if (data == null || gridWidth <= 0 || gridHeight <= 0) {
            cellBitmap = null
            invalidate()
            return
        }
        // Cells with no color stay 0, which is transparent in ARGB_8888.
        val pixels = IntArray(gridWidth * gridHeight)
        // Skipped works take every bean's parsed color, and other works take only the cells
        // painted so far. Indices outside the grid are ignored.
        if (data.skipDraw) {
            data.colorBeanArrayList?.forEach { bean ->
                if (bean.index in pixels.indices) pixels[bean.index] = bean.saveParseColor
            }
        } else {
            for ((index, color) in data.mClickRectColorHashMap) {
                if (index in pixels.indices) pixels[index] = color
            }
        }
        // The bitmap is reused while the grid size is unchanged, and a new one is made only on a
        // resize.
        val bitmap = cellBitmap?.takeIf { it.width == gridWidth && it.height == gridHeight }
            ?: Bitmap.createBitmap(gridWidth, gridHeight, Bitmap.Config.ARGB_8888)
        // The stride is gridWidth, so each grid row fills one bitmap row.
        bitmap.setPixels(pixels, 0, gridWidth, 0, 0, gridWidth, gridHeight)
        cellBitmap = bitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = cellBitmap ?: return
        mControl.mControlMatrix.getValues(values)
        val cell = mControl.squareSize
        drawMatrix.reset()
        // Mirroring flips the columns inside the grid, matching PreviewControl.getIndexAt.
        if (mControl.showHorizontalMirror) {
            // The flip maps x to width - x, so with width 10, column 2 (x 2 to 3) lands at x 7 to
            // 8. This matches HighlightPaintView's cellLeft.
            drawMatrix.setScale(-1f, 1f, bitmap.width / 2f, 0f)
        }
        // The order matters: the flip happens in pixel units, then the pixels are scaled to cell
        // size, then moved to the grid origin.
        drawMatrix.postScale(cell, cell)
        drawMatrix.postTranslate(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint)
    }
}
