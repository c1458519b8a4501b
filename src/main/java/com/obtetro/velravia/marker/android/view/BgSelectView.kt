/*
 * Shows a white background tile and a mosaic tile side by side and draws a rounded outline around
 * the selected one. A single tap, detected through the GestureDetector, sets mSelectBg to 0 for
 * the left half of the view or 1 for the right half. The mSelectBg setter redraws and calls
 * mSelectResult only when the value changes. onSizeChanged places the tiles and outlines at fixed
 * dp offsets and does not scale them to the view's size.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColor

class BgSelectView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Both bitmaps are decoded once, at construction, and drawn scaled into the 28dp tile rects.
     */
    private val whiteBgBitmap = BitmapFactory.decodeResource(resources, R.mipmap.setting_white_bg)
    private val mosaicBgBitmap = BitmapFactory.decodeResource(resources, R.mipmap.setting_mosaic_bg)

    // 背景图和选择框的大小
    private val smallSize = dpToPx(28f)
    /**
     * The outline is 4dp larger than a tile, so offsetting it 2dp less than the tile centers it:
     * the white tile spans 3–31dp and its outline spans 1–33dp, both centered at 17dp.
     */
    private val largeSize = dpToPx(32f)

    private val smallRect = RectF(0f, 0f, smallSize, smallSize)
    private val largeRect = RectF(0f, 0f, largeSize, largeSize)

    private val whiteBgRect = RectF()
    private val mosaicBgRect = RectF()

    private val whiteSelectRect = RectF()
    private val mosaicSelectRect = RectF()

    private val cornerRadius = dpToPx(6f)

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(2f)
        color = "#FFADDF28".parseColor()
    }

    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val touchX = e.x
                // The split is at half the view width, not at the tile edges, so a tap anywhere in
                // the right half selects the mosaic tile.
                mSelectBg = if (touchX < width / 2f) 0 else 1
                return true
            }
        })

    /**
     * 0 means white and 1 means mosaic. Assigning it from code also fires mSelectResult, but
     * assigning the current value does nothing.
     */
    var mSelectBg = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
                mSelectResult?.invoke(value)
            }
        }

    var mSelectResult: ((Int) -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景图
        canvas.drawBitmap(whiteBgBitmap, null, whiteBgRect, null)
        canvas.drawBitmap(mosaicBgBitmap, null, mosaicBgRect, null)

        // 绘制选择框
        if (mSelectBg == 0) {
            canvas.drawRoundRect(whiteSelectRect, cornerRadius, cornerRadius, strokePaint)
        } else {
            canvas.drawRoundRect(mosaicSelectRect, cornerRadius, cornerRadius, strokePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (w > 0 && h > 0) {
            whiteBgRect.set(smallRect)
            whiteBgRect.offset(dpToPx(3f), dpToPx(3f))

            mosaicBgRect.set(smallRect)
            // The mosaic tile starts 8dp after the white tile's right edge, at 31 + 8 = 39dp.
            mosaicBgRect.offset(whiteBgRect.right + dpToPx(8f), dpToPx(3f))

            whiteSelectRect.set(largeRect)
            whiteSelectRect.offset(dpToPx(1f), dpToPx(1f))

            mosaicSelectRect.set(largeRect)
            // The outline starts 3dp after the white outline's right edge, at 33 + 3 = 36dp.
            mosaicSelectRect.offset(whiteSelectRect.right + dpToPx(3f), dpToPx(1f))

            invalidate()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            gestureDetector.onTouchEvent(it)
        }
        // The view consumes every event, including ACTION_DOWN, so the detector receives the full
        // down/up sequence it needs to report a tap.
        return true
    }
}
