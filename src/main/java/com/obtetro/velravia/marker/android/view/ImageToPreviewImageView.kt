/*
 * Renders a bitmap as an enlarged grid of per-pixel cells on an off-screen white preview bitmap,
 * which onDraw copies to the screen through a color-filterable paint, clipped to a rectangle with
 * rounded top corners. setImage copies the source, reads its pixels and stores a layout action
 * that scales the image to the view. That action runs at once if the view already has a size, and
 * again on every later positive onSizeChanged. It sizes the preview with ensurePreviewBitmap, and
 * refreshBeads then builds one ColorBean per pixel and paints it as a square (velravia) or a bead
 * (mixedbead).
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.android.bean.ColorInfo
import com.obtetro.velravia.marker.pixelpaint.bean.ColorBean
import com.obtetro.velravia.marker.pixelpaint.tools.BitmapUtils
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.RoundRectPainter

class ImageToPreviewImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var originBitmap: Bitmap? = null
        private set
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    /**
     * Row-major pixels of the current image, indexed y * bitmapWidth + x; replaceColor edits them
     * in place and refreshBeads reads them.
     */
    private var pixelColors: IntArray? = null
    /**
     * One entry per pixel in the same order as pixelColors, each holding the cell's screen
     * rectangle and current color.
     */
    private val colorBeans: MutableList<ColorBean> = mutableListOf()
    private var scale = 1f
    var previewBitmap: Bitmap? = null
    private var previewCanvas: Canvas? = null
    /**
     * Kept after use, so each positive size change re-runs the scaling and full redraw for the
     * latest image.
     */
    private var pendingLayoutAction: (() -> Unit)? = null
    private var drawMode: BusinessType = BusinessType.velravia
    private val prePaint by lazy { createCirclePaint() }
    private val mCirclePaint by lazy { createPreviewPaint() }

    /**
     * Radius pairs in top-left, top-right, bottom-right, bottom-left order, so only the top two
     * corners are rounded, by 4dp.
     */
    private val cornerRadii = floatArrayOf(
        dpToPx(4f),
        dpToPx(4f),
        dpToPx(4f),
        dpToPx(4f),
        0f,
        0f,
        0f,
        0f
    )

    /**
     * With filtering off, cell edges stay hard when the preview is drawn; applyFilteredCopy reuses
     * this paint's color filter.
     */
    private val bitmapPaint = Paint().apply {
        isAntiAlias = false
        isDither = false
        isFilterBitmap = false
    }

    private val clipPath = Path()

    companion object {
        private fun createPreviewPaint(): Paint =
            Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
                color = 0x33000000
            }

        private fun createCirclePaint(): Paint =
            Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
            }

    }

    /**
     * Stores a mutable ARGB_8888 copy and recycles the previous copy. Scale comes from the longer
     * side: a 20x40 image in a 400x400 view gives 400 / 40 = 10 screen pixels per source pixel.
     */
    fun setImage(bitmap: Bitmap, type: BusinessType) {
        originBitmap?.recycle()
        originBitmap = null
        originBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height
        drawMode = type
        pixelColors = BitmapUtils.getPixels(bitmap)
        // Clearing colorBeans forces refreshBeads to rebuild every cell at the new scale instead
        // of only recoloring the old rectangles.
        pendingLayoutAction = {
            scale = if (bitmap.width < bitmap.height) {
                height.toFloat() / bitmap.height
            } else {
                width.toFloat() / bitmap.width
            }
            ensurePreviewBitmap(width, height)
            colorBeans.clear()
            refreshBeads()
            invalidate()
        }
        if (width > 0 && height > 0) {
            pendingLayoutAction?.invoke()
        }
    }

    /**
     * Changes each pixel that exactly equals beforeColor and rebuilds originBitmap from the edited
     * array. It then repaints only the matching cells on the preview canvas, leaving the others as
     * drawn. Does nothing if either color is null.
     */
    fun replaceColor(beforeColor: ColorInfo?, afterColor: ColorInfo?) {
        if (beforeColor == null || afterColor == null) return

        pixelColors?.forEachIndexed { index, pixelColor ->
            if (beforeColor.color == pixelColor) {
                pixelColors?.set(index, afterColor.color)
            }
        }
        originBitmap?.recycle()
        originBitmap = null
        originBitmap = pixelColors?.let { color ->
            Bitmap.createBitmap(
                color,
                bitmapWidth,
                bitmapHeight, Bitmap.Config.ARGB_8888
            )
        }

        colorBeans.forEach {
            if (it.originalColor == beforeColor.color) {
                it.originalColor = afterColor.color
                it.saveParseColor = afterColor.color
                prePaint.color = it.originalColor
                when (drawMode) {
                    BusinessType.velravia -> previewCanvas?.drawRect(it.colorRect, prePaint)
                    BusinessType.mixedbead -> drawBead(it, previewCanvas)
                    else -> {
                    }
                }
            }
        }
        invalidate()
    }

    fun setColorFilter(filter: ColorMatrixColorFilter?) {
        bitmapPaint.colorFilter = filter
        invalidate()
    }

    fun clearColorFilter() {
        bitmapPaint.colorFilter = null
        invalidate()
    }

    /**
     * Returns a new bitmap with the source drawn once through the current color filter onto a
     * transparent mutable copy of the same size.
     */
    fun applyFilteredCopy(mBitmap: Bitmap): Bitmap {
        val bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true)
        // Erasing first means the result holds only the filtered draw, not the unfiltered pixels
        // of the copy.
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            isFilterBitmap = false
            isAntiAlias = false
            isDither = false
            colorFilter = bitmapPaint.colorFilter
        }
        canvas.drawBitmap(mBitmap, 0f, 0f, paint)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        previewBitmap ?: return
        // The clip path stays empty until the first positive onSizeChanged fills it.
        if (clipPath.isEmpty) {
            canvas.drawBitmap(previewBitmap!!, 0f, 0f, bitmapPaint)
        } else {
            val saveCount = canvas.save()
            canvas.clipPath(clipPath)
            // restoreToCount in finally keeps the clip from affecting later drawing on this canvas
            // even if drawBitmap throws.
            try {
                canvas.drawBitmap(previewBitmap!!, 0f, 0f, bitmapPaint)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // The debug message is only built when debug logging is on.
            if (Logger.isDebug()) {
                "ImageToPreviewImageView onSizeChanged w = $w h = $h"
            }
            pendingLayoutAction?.invoke()
            clipPath.reset()
            clipPath.addRoundRect(
                0f,
                0f,
                w.toFloat(),
                h.toFloat(),
                cornerRadii,
                Path.Direction.CW
            )
        }
    }

    /**
     * A size change recycles the preview and recreates it as RGB_565, while the same size reuses
     * it; either way it starts white. A non-positive size drops the canvas, so later
     * previewCanvas?. draws do nothing.
     */
    fun ensurePreviewBitmap(width: Int, height: Int) {
        if (width <= 0 || height <= 0) {
            previewCanvas = null
            return
        }
        if (previewBitmap?.width != width || previewBitmap?.height != height) {
            previewBitmap?.recycle()
            previewBitmap = null
        }
        if (previewBitmap == null) {
            // RGB_565 has no alpha channel, so translucent cell colors blend with the white
            // background.
            previewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565).apply {
                eraseColor(Color.WHITE)
            }
            previewCanvas = Canvas(previewBitmap!!)
        } else {
            previewBitmap?.eraseColor(Color.WHITE)
            previewCanvas?.drawColor(Color.WHITE)
        }
    }

    /**
     * Passes the cell rectangle, the cell color in prePaint, the translucent black paint and 4 to
     * RoundRectPainter; a null canvas draws nothing.
     */
    fun drawBead(bean: ColorBean, canvas: Canvas?) {
        canvas ?: return
        RoundRectPainter.drawRoundRectWithHole(canvas, bean.colorRect, prePaint, mCirclePaint, 4f)
    }

    /**
     * If the bean count equals the pixel count, only colors are updated and the rectangles are
     * reused; otherwise every bean is rebuilt. All beans are then painted on the preview canvas.
     */
    fun refreshBeads() {
        if (pixelColors != null) {
            if (colorBeans.size == pixelColors!!.size) {
                pixelColors?.forEachIndexed { index, color ->
                    colorBeans[index].originalColor = color
                    colorBeans[index].saveParseColor = color
                }

            } else {
                colorBeans.clear()
                // The debug message is only built when debug logging is on.
                if (Logger.isDebug()) {
                    "parseBitmap bitmapHeight = $bitmapHeight  bitmapWidth = $bitmapWidth"
                }
                // Images taller than wide are shifted right by half the size gap in screen pixels:
                // 20x40 at scale 10 gives (40 - 20) / 2 * 10 = 100.
                val horizontalOffset = if (bitmapWidth > bitmapHeight) 0f else {
                    if (bitmapHeight > bitmapWidth) {
                        (bitmapHeight - bitmapWidth) / 2f * scale
                    } else {
                        0f
                    }
                }

                for (y in 0 until bitmapHeight) {
                    for (x in 0 until bitmapWidth) {
                        val position = y * bitmapWidth + x
                        val color = pixelColors?.getOrNull(position)
                        if (color != null) {
                            // With scale 10 and offset 100, pixel (2, 3) covers 120..130
                            // horizontally and 30..40 vertically.
                            colorBeans.add(
                                ColorBean(
                                    color,
                                    color,
                                    position,
                                    0,
                                    RectF(
                                        x * scale + horizontalOffset,
                                        y * scale + 0f,
                                        x * scale + scale + horizontalOffset,
                                        y * scale + scale
                                    ),
                                    0
                                )
                            )
                        }
                    }
                }
            }
        }

        if (colorBeans.isNotEmpty()) {
            colorBeans.forEach { bean ->
                prePaint.color = bean.originalColor
                // Cells of any other type are not painted.
                when (drawMode) {
                    BusinessType.velravia -> {
                        previewCanvas?.drawRect(bean.colorRect, prePaint)
                    }
                    BusinessType.mixedbead -> {
                        drawBead(bean, previewCanvas)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * After this, onDraw draws nothing until ensurePreviewBitmap creates a new preview.
     */
    fun recyclePreviewBitmap() {
        previewBitmap?.recycle()
        previewBitmap = null
        previewCanvas = null
    }
}
