/*
 * Tiles a watermark across the view by rendering an inflated layout into one offscreen 150×45dp
 * bitmap, then drawing that bitmap at grid points, each copy rotated -40° about its own centre.
 * showWatermark and updateWatermarkText put the user text into the layout and redraw the tile.
 * clearWatermark hides the text view, redraws the tile without it, and sets a flag that makes
 * updateWatermarkText do nothing until showWatermark clears it. onSizeChanged builds the grid, and
 * onDraw draws nothing until a tile bitmap exists.
 */
package com.obtetro.velravia.marker.android.view.drawing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPx
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.WatermarkLayoutBinding

class CustomWatermarkView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private val binding: WatermarkLayoutBinding =
        WatermarkLayoutBinding.bind(inflate(context, R.layout.watermark_layout, null))
    /**
     * The layout is rendered at exactly this size, and onDraw's 75dp and 22.5dp centre offsets are
     * half of these two values.
     */
    private val tileWidth = dpToPxInt(150f)
    private val tileHeight = dpToPxInt(45f)
    private val tilePoints = mutableListOf<PointF>()
    private var watermarkBitmap: Bitmap? = null
    private var watermarkCanvas: Canvas? = null
    /**
     * While true, text updates are ignored; only showWatermark sets it back to false.
     */
    private var watermarkDrawn = false

    fun clearWatermark() {
        watermarkDrawn = true
        binding.watermarkUserTv.visibility = GONE
        renderWatermark()
        // Clears the tile to fully transparent so the previous content does not show under the new
        // drawing.
        watermarkBitmap?.eraseColor(0)
        watermarkCanvas?.let { binding.watermarkRootLayout.draw(it) }
        invalidate()
    }

    fun showWatermark(mUser: String) {
        watermarkDrawn = false
        binding.watermarkUserTv.visibility = VISIBLE
        updateWatermarkText(mUser)
    }

    fun updateWatermarkText(mUser: String) {
        if (!watermarkDrawn) {
            binding.watermarkUserTv.text = mUser
            renderWatermark()
            watermarkBitmap?.eraseColor(0)
            watermarkCanvas?.let { binding.watermarkRootLayout.draw(it) }
            invalidate()
        }
    }

    private fun renderWatermark() {
        // The layout was inflated with no parent, so it has to be measured and laid out by hand
        // before it can be drawn into the bitmap.
        binding.watermarkRootLayout.measure(
            MeasureSpec.makeMeasureSpec(tileWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(tileHeight, MeasureSpec.EXACTLY)
        )
        binding.watermarkRootLayout.layout(0, 0, tileWidth, tileHeight)
        // A new bitmap is created only when none exists or its size differs from the tile;
        // otherwise the existing one is reused and only cleared before redrawing.
        if (watermarkBitmap?.width != tileWidth || watermarkBitmap?.height != tileHeight) {
            watermarkBitmap?.recycle()
            watermarkBitmap = Bitmap.createBitmap(tileWidth, tileHeight, Bitmap.Config.ARGB_8888)
            watermarkCanvas = watermarkBitmap?.let { Canvas(it) }
        } else if (watermarkCanvas == null) {
            watermarkCanvas = watermarkBitmap?.let { Canvas(it) }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (Logger.isEnabled()) {
            // Debug message; built only while logging is enabled
            "CustomWatermarkView onSizeChanged w = $w  h = $h  oldw = $oldw  oldh = $oldh"
        }
        if (w > 0 && h > 0) {
            tilePoints.clear()
            var mTransY = 0f
            var mTransX = 0f
            val mXList = mutableListOf<Float>()
            // Do-while loops always give at least one column and one row. Columns start at 16dp
            // and step by the tile width plus a 32dp gap, 182dp in all; for example, at 1 px per
            // dp and w = 400, this gives x = 16, 198 and 380, then stops at 562.
            do {
                mXList.add(dpToPx(16f) + mTransX)
                mTransX += dpToPx(150f) + dpToPx(32f)
            } while (dpToPx(16f) + mTransX < w)

            val mYList = mutableListOf<Float>()
            do {
                // Rows start at 32dp and step by the tile height plus a 64dp gap, 109dp in all;
                // for example, at 1 px per dp and h = 300, this gives y = 32, 141 and 250.
                mYList.add(dpToPx(32f) + mTransY)
                mTransY += dpToPx(45f) + dpToPx(64f)
            } while (dpToPx(32f) + mTransY < h)

            if (Logger.isEnabled()) {
                // Debug message; built only while logging is enabled
                "CustomWatermarkView onSizeChanged mTransX = $mTransX" +
                        "   mTransY = $mTransY  w = $w  h = $h  mXList = ${mXList.size}  mYList = ${mYList.size}"
            }

            for (y in mYList) {
                for (x in mXList) {
                    tilePoints.add(PointF(x, y))
                }
            }

            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = watermarkBitmap ?: return
        for (point in tilePoints) {
            val centerX = point.x + dpToPx(75f)
            val centerY = point.y + dpToPx(22.5f)
            // The canvas state is saved and restored in finally, so each tile's rotation does not
            // add onto the next one.
            val saveCount = canvas.save()
            canvas.rotate(-40f, centerX, centerY)
            try {
                canvas.drawBitmap(bitmap, point.x, point.y, null)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }
    }

}
