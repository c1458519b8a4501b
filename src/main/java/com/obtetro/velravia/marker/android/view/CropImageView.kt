/*
 * Lets the user position a bitmap inside the view and then exports exactly the visible area.
 * Dragging, pinching and the zoom and rotate buttons all post-concatenate onto one shared matrix
 * in view coordinates, and onDraw renders the bitmap through that matrix. Setting a bitmap or
 * resizing the view resets the matrix to a centred fit, which drops any earlier pan, zoom or
 * rotation. Saving copies the matrix on the calling thread, then rescales it on the IO dispatcher
 * so the view rectangle fills an output bitmap near source resolution, and writes that bitmap as a
 * PNG.
 */
package com.obtetro.velravia.marker.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import java.io.File
import java.io.FileOutputStream
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上传图片的取景视图：单指拖动、双指缩放、按钮缩放/旋转，保存时按当前视图范围裁出原图分辨率的图片。
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Touch, drawing, scaling and rotation all do nothing while this is null.
     */
    private var bitmap: Bitmap? = null

    /**
     * Maps bitmap pixels to view coordinates.
     */
    private val imageMatrix = Matrix()
    /**
     * Filtering smooths the bitmap when the matrix scales or rotates it.
     */
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Position of the dragging pointer at the last handled event; each move pans by the difference
     * from it.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Set on ACTION_DOWN, handed to another finger on ACTION_POINTER_UP, and cleared on up or
     * cancel.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // scaleFactor is relative to the previous scale event, so each callback multiplies
            // onto the current zoom around the fingers' focal point.
            scaleBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    /**
     * Shows bitmap fitted and centered; earlier zoom and rotation are dropped.
     */
    fun setOriginalBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        fitCenter()
        invalidate()
    }

    fun zoomIn() {
        // Pivots on the view centre; one zoomIn and one zoomOut cancel out unless a clamp limited
        // either step.
        scaleBy(ZOOM_STEP, width / 2f, height / 2f)
    }

    fun zoomOut() {
        scaleBy(1f / ZOOM_STEP, width / 2f, height / 2f)
    }

    fun rotateLeft() {
        // Turns the whole picture around the view centre, not around the image's own centre.
        rotateBy(-90f)
    }

    fun rotateRight() {
        rotateBy(90f)
    }

    /**
     * Writes what the view shows, at the bitmap's own resolution (at most MAX_OUTPUT_SIDE per
     * side), to a PNG in the cache folder and returns its path; null without a bitmap or on a
     * write failure. Areas outside the picture stay transparent.
     */
    suspend fun saveCacheBitmap(): String? {
        val source = bitmap ?: return null
        if (width == 0 || height == 0) return null
        // The matrix and size are copied first, so gestures on the main thread during the save
        // cannot change what gets written.
        val drawMatrix = Matrix(imageMatrix)
        val viewWidth = width
        val viewHeight = height
        return withContext(Dispatchers.IO) {
            runCatching {
                // Undoes the display zoom so one output pixel is about one source pixel.
                var outScale = 1f / currentScale(drawMatrix)
                val maxSide = maxOf(viewWidth, viewHeight) * outScale
                // Example: a 1080×1920 view at scale 0.25 gives maxSide 7680, so outScale drops
                // from 4 to about 1.067 and the output is 1152×2048.
                if (maxSide > MAX_OUTPUT_SIDE) {
                    outScale *= MAX_OUTPUT_SIDE / maxSide
                }
                val outWidth = (viewWidth * outScale).roundToInt().coerceAtLeast(1)
                val outHeight = (viewHeight * outScale).roundToInt().coerceAtLeast(1)
                val out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
                // After this scale, view coordinates land on output pixels, so the output shows
                // exactly the view rectangle.
                drawMatrix.postScale(outScale, outScale)
                Canvas(out).drawBitmap(source, drawMatrix, bitmapPaint)
                val file = File(context.cacheDir, "upload_photo_${System.currentTimeMillis()}.png")
                // PNG keeps the transparent areas that the picture does not cover.
                FileOutputStream(file).use { out.compress(Bitmap.CompressFormat.PNG, 100, it) }
                out.recycle()
                file.absolutePath
            }.getOrNull()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Resizing discards the user's pan, zoom and rotation.
        fitCenter()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        canvas.drawBitmap(source, imageMatrix, bitmapPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false without a bitmap leaves the touch to other views.
        if (bitmap == null) return false
        // The detector sees every event first, so isInProgress is up to date when ACTION_MOVE is
        // handled.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                lastX = event.x
                lastY = event.y
                // Keeps a scrolling parent from taking over the drag until the finger lifts.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // The drag continues with a remaining finger from where it is now.
                val upIndex = event.actionIndex
                if (event.getPointerId(upIndex) == activePointerId) {
                    val newIndex = if (upIndex == 0) 1 else 0
                    activePointerId = event.getPointerId(newIndex)
                    lastX = event.getX(newIndex)
                    lastY = event.getY(newIndex)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val index = event.findPointerIndex(activePointerId)
                if (index >= 0) {
                    val x = event.getX(index)
                    val y = event.getY(index)
                    // During a pinch the focal-point scaling moves the picture, so panning is
                    // skipped; lastX and lastY still update so the drag resumes without a jump.
                    if (!scaleDetector.isInProgress) {
                        imageMatrix.postTranslate(x - lastX, y - lastY)
                        invalidate()
                    }
                    lastX = x
                    lastY = y
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    private fun fitCenter() {
        val source = bitmap ?: return
        // Before layout the size is zero; onSizeChanged calls this again once the size is known.
        if (width == 0 || height == 0) return
        val src = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        val dst = RectF(0f, 0f, width.toFloat(), height.toFloat())
        imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
    }

    /**
     * Keeps the zoom between MIN_SCALE and MAX_SCALE times the fitted size.
     */
    private fun scaleBy(factor: Float, focusX: Float, focusY: Float) {
        val source = bitmap ?: return
        if (width == 0 || height == 0) return
        // Example: a 2000×1000 bitmap in a 1000×1000 view fits at 0.5, so the zoom stays between
        // 0.25 and 4.
        val fitted = min(width / source.width.toFloat(), height / source.height.toFloat())
        val current = currentScale(imageMatrix)
        val target = (current * factor).coerceIn(fitted * MIN_SCALE, fitted * MAX_SCALE)
        // Dividing by current turns the clamped absolute target into a relative factor; at the 4x
        // limit, a further 1.2 step gives 1, so nothing changes.
        val applied = target / current
        imageMatrix.postScale(applied, applied, focusX, focusY)
        invalidate()
    }

    private fun rotateBy(degrees: Float) {
        if (bitmap == null) return
        imageMatrix.postRotate(degrees, width / 2f, height / 2f)
        invalidate()
    }

    /**
     * The matrix's uniform scale, whatever its rotation.
     */
    private fun currentScale(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        // For rotation θ and scale s, MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ, so their
        // hypotenuse is s.
        return hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y])
    }

    companion object {
        private const val ZOOM_STEP = 1.2f
        /**
         * MIN_SCALE and MAX_SCALE are multiples of the fitted scale, not absolute scales.
         */
        private const val MIN_SCALE = 0.5f
        private const val MAX_SCALE = 8f
        private const val MAX_OUTPUT_SIDE = 2048f
    }
}
