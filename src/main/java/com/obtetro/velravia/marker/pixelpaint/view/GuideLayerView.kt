/*
 * Draws a pulsing highlight over every cell whose saved color equals the currently clicked color.
 * redraw picks a painter by business type: the velravia path paints one pixel per grid cell into a
 * small offscreen bitmap, and the mixedbead path paints circles into a bitmap the size of the
 * content. onDraw then draws that bitmap through the control matrix. PulseAnimator changes the
 * bitmap paint's alpha and invalidates on each frame. The bitmap, its canvas and the animator are
 * shared state, and recycle releases all three.
 */
package com.obtetro.velravia.marker.pixelpaint.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet

import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.PaintMode

import kotlin.jvm.JvmOverloads

class GuideLayerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePixelView(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null

    private var animator: PulseAnimator? = null

    /**
     * Set only by drawPixelLayer, so in velravia mode onDraw can enlarge the cell-sized bitmap to
     * content size.
     */
    private val scaleMatrix = Matrix()
    private val drawMatrix = Matrix()

    private val mGuidePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = Color.parseColor("#CDD898")
        }
    }

    private val mBitmapPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
        }
    }

    override fun refresh() {
        // Nothing is drawn unless showPosition is 0. Template drawings that hide color numbers
        // show loading before the readiness check.
        if (mContentInfo.runtimeData.showPosition != 0) {
            return
        }
        if (!mContentInfo.showColorNumber && mContentInfo.mDrawingType == "Template") {
            setLoading(true)
        }
        if(!isReady()) {
            return
        }
        redraw()
    }

    override fun recycle() {
        // Cancelling the animator stops its invalidations, and clearing it lets startAnimator
        // build a new one. Nulling the bitmap and canvas makes the next draw allocate fresh ones.
        setLoading(false)
        animator?.cancel()
        animator = null
        bitmap?.recycle()
        canvas = null
        bitmap = null
    }

    fun drawMixedBeadLayer() {
        bitmap?.let {
            // A size mismatch calls recycle, which also drops the animator, so redraw's
            // startAnimator restarts the pulse.
            if(it.width != mControlInfo.mBmWidth || it.height != mControlInfo.mBmHeight) {
                recycle()
            }
        }

        if (bitmap != null) {
            bitmap?.eraseColor(Color.TRANSPARENT)
            canvas?.drawColor(Color.TRANSPARENT)
        } else {
            bitmap =
                Bitmap.createBitmap(mControlInfo.mBmWidth, mControlInfo.mBmHeight, Bitmap.Config.ARGB_8888)
            bitmap?.let {
                it.eraseColor(Color.TRANSPARENT)
                canvas = Canvas(it)
            }

        }
        mGuidePaint.isDither = true
        mGuidePaint.isAntiAlias = true
        mBitmapPaint.isDither = true
        mBitmapPaint.isAntiAlias = true
        mBitmapPaint.isFilterBitmap = true

        for (colorBean in mContentInfo.runtimeData.colorBeanList) {
            if (colorBean.saveParseColor == mContentInfo.curClickColor) {
                val rect = colorBean.colorRect
                // Both the vertical center and the radius come from the rect's width. For example,
                // left 10, top 20 and width 8 give a center of (14, 24) and a radius of 4.
                canvas?.drawCircle(rect.left + rect.width() / 2, rect.top + rect.width() / 2, rect.width() / 2, mGuidePaint)
            }
        }
    }

    fun drawPixelLayer() {
        bitmap?.let {
            if(it.width != mControlInfo.width || it.height != mControlInfo.height) {
                recycle()
            }
        }
        // Checked after the size comparison, so a zero grid leaves no bitmap and avoids dividing
        // by zero below.
        if (mControlInfo.width <= 0 || mControlInfo.height <= 0 || mControlInfo.mBmWidth <= 0) return

        if (bitmap != null) {
            bitmap?.eraseColor(Color.TRANSPARENT)
            canvas?.drawColor(Color.TRANSPARENT)
        } else {
            bitmap = Bitmap.createBitmap(mControlInfo.width, mControlInfo.height, Bitmap.Config.ARGB_8888)
            bitmap?.let {
                it.eraseColor(Color.TRANSPARENT)
                canvas = Canvas(it)
            }

        }

        // one pixel per cell; scale it up to the content bitmap size
        scaleMatrix.reset()
        // The width ratio scales both axes. For example, an 800-pixel content bitmap over a
        // 40-cell grid gives a scale of 20, so each cell pixel becomes a 20×20 block.
        val scale = mControlInfo.mBmWidth.toFloat() / mControlInfo.width.toFloat()
        scaleMatrix.postScale(scale, scale)

        // With smoothing off, enlarged cell pixels stay hard-edged blocks. drawMixedBeadLayer
        // turns smoothing back on.
        mGuidePaint.isAntiAlias = false
        mGuidePaint.isDither = false

        mBitmapPaint.isAntiAlias = false
        mBitmapPaint.isDither = false
        mBitmapPaint.isFilterBitmap = false

        for (y in 0 until mControlInfo.height) {
            for (x in 0 until mControlInfo.width) {
                // Row-major index. colorBeanList must hold at least width × height beans, or this
                // lookup throws.
                val index = y * mControlInfo.width + x
                if (mContentInfo.runtimeData.colorBeanList[index].saveParseColor == mContentInfo.curClickColor) {
                    canvas?.drawPoint(x.toFloat(), y.toFloat(), mGuidePaint)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(!isReady()) {
            return
        }
        // Restoring in finally keeps the canvas save stack balanced even if a draw throws.
        val restoreCount = canvas.save()
        try {
            if (mContentInfo.runtimeData.businessType == BusinessType.velravia) {
                drawMatrix.reset()
                // The scale is applied before the control matrix, so a cell pixel first maps to
                // content coordinates and then to screen coordinates.
                drawMatrix.set(scaleMatrix)
                drawMatrix.postConcat(mControlInfo.mControlMatrix)
                bitmap?.let {
                    canvas.drawBitmap(it, drawMatrix, mBitmapPaint)
                }
            } else if (mContentInfo.runtimeData.businessType == BusinessType.mixedbead) {
                bitmap?.let {
                    canvas.drawBitmap(it, mControlInfo.mControlMatrix, mBitmapPaint)
                }
            }
        } finally {
            canvas.restoreToCount(restoreCount)
        }
    }

    fun redraw() {
        if(!isReady()) {
            return
        }
        if (mContentInfo.runtimeData.showPosition != 0) return
        // Free paint mode gets no guide layer, and the bitmap stays as it was.
        if (mControlInfo.paintType == PaintMode.ModeFreePaint) return

        if (mContentInfo.runtimeData.businessType == BusinessType.velravia) {
            drawPixelLayer()
        } else if (mContentInfo.runtimeData.businessType == BusinessType.mixedbead) {
            drawMixedBeadLayer()
        }
        startAnimator()
        invalidate()
    }

    fun startAnimator() {
        // pulsing alpha animation of the guide layer
        if (animator == null) {
            // The loading state is set together with the first pulse. recycle clears it.
            setLoading(true)
            animator = PulseAnimator().apply {
                start()
            }
        }
    }

    inner class PulseAnimator : ValueAnimator(), ValueAnimator.AnimatorUpdateListener {
        init {
            // The alpha factor moves between 0.2 and 0.8 over 2 seconds, then reverses, forever.
            setFloatValues(0.2f, 0.8f)
            duration = 2 * 1000.toLong()
            repeatMode = REVERSE
            repeatCount = INFINITE
            addUpdateListener(this)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            // For example, an animated value of 0.5 gives an alpha of 127 (0.5 × 255 = 127.5,
            // truncated).
            mBitmapPaint.alpha = ((animation.animatedValue as Float) * 255).toInt()
            invalidate()
        }
    }
}
