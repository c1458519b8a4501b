/*
 * A View that draws a bitmap fetched by Glide and follows the finger when dragged. onTouchEvent
 * consumes every event, records the DOWN point and moves the view on each MOVE. The mLoadUrl
 * setter blocks until Glide returns a bitmap, stores it and posts a redraw. onDraw paints that
 * bitmap with an identity matrix at the view's top-left corner. The companion and GestureHandler
 * build an alternative drag handler based on translation.
 */
package com.obtetro.velravia.marker.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.base.module.tools.model_base.tools.DebugLog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.concurrent.ExecutionException

class ReferenceImageView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(mContext, attrs, defStyleAttr) {

    companion object {
        fun createGestureDetector(view: ReferenceImageView): GestureDetector {
            return GestureDetector(view.context, GestureHandler(view))
        }
    }

    class GestureHandler(private val view: ReferenceImageView) :
        GestureDetector.OnGestureListener {

        override fun onDown(e: MotionEvent): Boolean {
            DebugLog.logError("Pixel", "onDown")
            // Returning false makes the detector report DOWN as unconsumed.
            return false
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            view.setX(view.getTranslationX())
            view.setY(view.getTranslationY())
            view.setTranslationX(0f)
            view.setTranslationY(0f)
            DebugLog.logError("Pixel", "onFling")
            return true
        }

        override fun onLongPress(e: MotionEvent) {

        }

        /**
         * x>0 手指从右向左滑动 x<0 手指从左向右滑动
         */
        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
        ): Boolean {
            // distanceX and distanceY are the previous position minus the current one, so
            // subtracting them moves the view with the finger. toInt drops fractional pixels.
            view.setTranslationX(view.getTranslationX() - distanceX.toInt())
            view.setTranslationY(view.getTranslationY() - distanceY.toInt())
            DebugLog.logError("Pixel", "")
            val x = view.x
            val y = view.y
            val action1 = e1?.action
            val action2 = e2.action
            DebugLog.logError(
                "Pixel",
                "x = $x  y = $y  dx = $distanceX  dy = $distanceY  e1 = $action1   e2 = $action2"
            )
            return true
        }

        override fun onShowPress(e: MotionEvent) {

        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            DebugLog.logError("Pixel", "onSingleTapUp")
            return false
        }
    }

    private val gestureDetector by lazy {
        createGestureDetector(this)
    }

    private var downX = 0f
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consuming every event, DOWN included, keeps the whole gesture in this view.
        if (event.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
        }
        // event.x is measured inside the view, which moves with the finger, so the view is shifted
        // by how far the finger left the point it pressed.
        if (event.action == MotionEvent.ACTION_MOVE) {
            // Example: pressed at x = 40, finger now at event x = 55, so the view moves 15 px
            // right. After the move the finger is back at 40 in view coordinates, so downX stays
            // the reference.
            setX(x + event.x - downX)
            setY(y + event.y - downY)
        }
        invalidate()
        return true
    }

    private var bitmap: Bitmap? = null

    /**
     * Glide's get blocks until loading ends and throws ExecutionException if loading fails, so the
     * caller must handle the declared exceptions.
     */
    @set:Throws(InterruptedException::class, ExecutionException::class)
    var mLoadUrl: String? = null
        set(value) {
            field = value
            // Int.MIN_VALUE for both sides asks for the source's original size. The image is
            // center-cropped, then given 20 px rounded corners.
            bitmap = Glide.with(this.context)
                .asBitmap()
                .load(value)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(20)))
                .submit(Int.MIN_VALUE, Int.MIN_VALUE)
                .get()
            bitmap?.apply {
                // Records the bitmap's pixel size in bounds.
                bounds.set(0, 0, width, height)
            }
            // The setter runs off the main thread, so the redraw is posted.
            postInvalidate()
        }

    private val matrix = Matrix()
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = this.bitmap ?: return
        // The matrix is never changed here, so the bitmap is drawn unscaled from the top-left
        // corner.
        canvas.drawBitmap(bitmap, matrix, null)
    }


}
