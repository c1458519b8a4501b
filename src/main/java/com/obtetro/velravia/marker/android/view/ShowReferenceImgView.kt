package com.obtetro.velravia.marker.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 参考图显示控件：图片按宽度铺满，可上下（或自由）拖动、双指缩放；也可设置为拖动整个控件。
 * 显示位置可以 [ImageTransformState] 取出并设置到另一个尺寸不同的控件上。
 */
class ShowReferenceImgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * How the image is shown, independent of the view's size: scale is the zoom over the
     * width-filling size, focusX and focusY are the image fractions (0..1) at the view's center.
     */
    data class ImageTransformState(
        val scale: Float,
        val focusX: Float,
        val focusY: Float
    )

    private var bitmap: Bitmap? = null
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val drawMatrix = Matrix()

    private var userScale = 1f
    private var focusX = 0.5f
    private var focusY = 0.5f

    /**
     * A vertical fraction or transform given before the image or size is known; applied once both
     * are.
     */
    private var pendingFraction: Float? = 0.5f
    private var pendingTransform: ImageTransformState? = null

    private var allowViewDrag = false
    private var allowImagePan = true
    private var snapToEdgeEnabled = false
    private var onlyVerticalPanForLongImage = false
    private var touchEnabled = true
    private var pinchScaleEnabled = true

    private var lastRawX = 0f
    private var lastRawY = 0f
    private var loadTarget: CustomTarget<Bitmap>? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (!pinchScaleEnabled || allowViewDrag) return false
            scaleAbout(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    fun setAllowViewDrag(allow: Boolean) {
        allowViewDrag = allow
    }

    fun setAllowImagePan(allow: Boolean) {
        allowImagePan = allow
    }

    /**
     * After a view drag the view slides to the nearer left or right edge of its parent.
     */
    fun setSnapToEdgeEnabled(enabled: Boolean) {
        snapToEdgeEnabled = enabled
    }

    /**
     * A picture taller than the view at the width-filling size then pans only up and down.
     */
    fun setOnlyVerticalPanForLongImage(only: Boolean) {
        onlyVerticalPanForLongImage = only
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun setPinchScaleEnabled(enabled: Boolean) {
        pinchScaleEnabled = enabled
    }

    /**
     * Loads the picture; the current position is kept as a pending vertical fraction until it
     * arrives.
     */
    fun setImageUrl(url: String) {
        if (pendingTransform == null) pendingFraction = getImageVerticalFraction()
        loadTarget?.let { Glide.with(this).clear(it) }
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmap = resource
                applyPending()
                invalidate()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                bitmap = null
                invalidate()
            }
        }
        loadTarget = target
        Glide.with(this).asBitmap().load(url).into(target)
    }

    /**
     * Shows the picture at its width-filling size with the given part in view: 0 the top, 1 the
     * bottom, 0.5 the middle.
     */
    fun setImageVerticalFraction(fraction: Float) {
        pendingTransform = null
        pendingFraction = fraction.coerceIn(0f, 1f)
        applyPending()
        invalidate()
    }

    /**
     * The shown part as a vertical fraction; 0.5 when the picture is not taller than the view.
     */
    fun getImageVerticalFraction(): Float {
        pendingFraction?.let { return it }
        val source = bitmap ?: return 0.5f
        if (width == 0 || height == 0) return 0.5f
        val scaledHeight = source.height * baseScale(source) * userScale
        if (scaledHeight <= height) return 0.5f
        val top = focusY * scaledHeight - height / 2f
        return (top / (scaledHeight - height)).coerceIn(0f, 1f)
    }

    /**
     * Null keeps the current position.
     */
    fun setImageTransform(state: ImageTransformState?) {
        state ?: return
        pendingFraction = null
        pendingTransform = state
        applyPending()
        invalidate()
    }

    /**
     * Null until the picture has loaded and the view has a size.
     */
    fun getImageTransform(): ImageTransformState? {
        if (bitmap == null || width == 0 || height == 0) return pendingTransform
        if (pendingFraction != null || pendingTransform != null) return pendingTransform
        return ImageTransformState(userScale, focusX, focusY)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyPending()
        clampFocus()
    }

    private fun applyPending() {
        val source = bitmap ?: return
        if (width == 0 || height == 0) return
        pendingTransform?.let {
            userScale = it.scale.coerceIn(1f, MAX_SCALE)
            focusX = it.focusX
            focusY = it.focusY
        }
        pendingFraction?.let { fraction ->
            userScale = 1f
            focusX = 0.5f
            val scaledHeight = source.height * baseScale(source)
            focusY = if (scaledHeight <= height) {
                0.5f
            } else {
                ((scaledHeight - height) * fraction + height / 2f) / scaledHeight
            }
        }
        pendingTransform = null
        pendingFraction = null
        clampFocus()
    }

    private fun baseScale(source: Bitmap): Float = width / source.width.toFloat()

    /**
     * Keeps the picture covering the view on each axis where it is larger than the view, and
     * centered where it is smaller.
     */
    private fun clampFocus() {
        val source = bitmap ?: return
        if (width == 0 || height == 0) return
        val scale = baseScale(source) * userScale
        val scaledWidth = source.width * scale
        val scaledHeight = source.height * scale
        focusX = if (scaledWidth <= width) 0.5f else focusX.coerceIn(width / 2f / scaledWidth, 1f - width / 2f / scaledWidth)
        focusY = if (scaledHeight <= height) 0.5f else focusY.coerceIn(height / 2f / scaledHeight, 1f - height / 2f / scaledHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        if (width == 0 || height == 0 || pendingFraction != null || pendingTransform != null) return
        val scale = baseScale(source) * userScale
        drawMatrix.setScale(scale, scale)
        drawMatrix.postTranslate(
            width / 2f - focusX * source.width * scale,
            height / 2f - focusY * source.height * scale
        )
        canvas.drawBitmap(source, drawMatrix, bitmapPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Continues from the remaining finger without a jump.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastRawX = event.rawX - event.x + event.getX(remaining)
                lastRawY = event.rawY - event.y + event.getY(remaining)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastRawX
                val dy = event.rawY - lastRawY
                lastRawX = event.rawX
                lastRawY = event.rawY
                if (event.pointerCount == 1 && !scaleDetector.isInProgress) {
                    if (allowViewDrag) {
                        dragView(dx, dy)
                    } else if (allowImagePan) {
                        panImage(dx, dy)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (allowViewDrag && snapToEdgeEnabled) snapToEdge()
            }
        }
        return true
    }

    private fun dragView(dx: Float, dy: Float) {
        val parentView = parent as? View ?: return
        x = (x + dx).coerceIn(0f, (parentView.width - width).coerceAtLeast(0).toFloat())
        y = (y + dy).coerceIn(0f, (parentView.height - height).coerceAtLeast(0).toFloat())
    }

    private fun snapToEdge() {
        val parentView = parent as? View ?: return
        val targetX = if (x + width / 2f < parentView.width / 2f) 0f else (parentView.width - width).toFloat()
        animate().x(targetX).setDuration(SNAP_DURATION).start()
    }

    private fun panImage(dx: Float, dy: Float) {
        val source = bitmap ?: return
        if (width == 0 || height == 0) return
        val scale = baseScale(source) * userScale
        val longImage = source.height * baseScale(source) > height
        if (!(onlyVerticalPanForLongImage && longImage)) {
            focusX -= dx / (source.width * scale)
        }
        focusY -= dy / (source.height * scale)
        clampFocus()
        invalidate()
    }

    /**
     * Zooms about a point in the view, keeping that point of the picture under it.
     */
    private fun scaleAbout(factor: Float, px: Float, py: Float) {
        val source = bitmap ?: return
        if (width == 0 || height == 0) return
        val oldScale = baseScale(source) * userScale
        // The picture point under (px, py), as fractions.
        val pointX = focusX + (px - width / 2f) / (source.width * oldScale)
        val pointY = focusY + (py - height / 2f) / (source.height * oldScale)
        userScale = (userScale * factor).coerceIn(1f, MAX_SCALE)
        val newScale = baseScale(source) * userScale
        focusX = pointX - (px - width / 2f) / (source.width * newScale)
        focusY = pointY - (py - height / 2f) / (source.height * newScale)
        clampFocus()
        invalidate()
    }

    companion object {
        private const val MAX_SCALE = 5f
        private const val SNAP_DURATION = 180L
    }
}
