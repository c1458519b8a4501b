/*
 * Shows a bitmap decoded from a Uri with a crop rectangle over it, and cuts that part out at the
 * bitmap's own resolution. imageMatrix maps bitmap pixels to the view, and imageRect is the
 * bitmap's bounds through that matrix. cropRect lives in view coordinates, and each edit keeps it
 * inside imageRect. After setImageUriAsync decodes on the IO dispatcher,
 * resetImageDisplayToInitial must run before resetCropRect, because the crop is built from the
 * fresh imageRect. Touches resize, move or pinch the crop, and on release autoZoom may enlarge the
 * image through the same matrix; getCroppedImage inverts that matrix to map the crop back to
 * pixels. Changes are reported as a PhotoCropState built from copies.
 */
package com.obtetro.velravia.marker.android.view.crop.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.exifinterface.media.ExifInterface
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 图片裁剪视图：图片居中显示，裁剪框可拖动边角调整大小、拖动框内移动、双指缩放；
 * 支持固定比例、旋转、水平翻转，裁剪框过小时自动放大图片。
 */
class PhotoCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val overlayDrawer = CropOverlayDrawer(context)
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Converts the dp constants below to pixels.
     */
    private val density = context.resources.displayMetrics.density

    /**
     * Read on a worker thread by getCroppedImage, so it is replaced, never changed in place.
     */
    @Volatile
    private var bitmap: Bitmap? = null

    /**
     * Maps bitmap pixels to view coordinates.
     */
    private val imageMatrix = Matrix()
    /**
     * The fitted matrix from the last reset; autoZoom measures its zoom against it.
     */
    private val initialMatrix = Matrix()
    /**
     * The bitmap's bounds through imageMatrix, in view coordinates. updateImageRect refreshes it
     * after every matrix change.
     */
    private val imageRect = RectF()
    /**
     * In view coordinates. Empty means no crop yet, which onTouchEvent and autoZoom treat as
     * nothing to do.
     */
    private val cropRect = RectF()

    /**
     * Pinch resizing of the crop rect stays off until enabled.
     */
    private var multiTouchEnabled = false
    private var centerMoveEnabled = true
    private var autoZoomEnabled = true
    private var fixedAspectRatio = false
    private var aspectRatioX = 1
    private var aspectRatioY = 1

    private var cropStateChangedListener: ((PhotoCropState) -> Unit)? = null
    private var setImageUriCompleteListener: ((PhotoCropView, Uri, Exception?) -> Unit)? = null

    /**
     * Uses the Main dispatcher so results are applied on the UI thread; SupervisorJob keeps a
     * failing child from cancelling the scope.
     */
    private val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var loadJob: Job? = null

    /**
     * Holds either an EDGE_ bitmask from hitTest, or TOUCH_MOVE, or TOUCH_PINCH. Edge masks run
     * from 1 to 15, so they never collide with 16 or 32.
     */
    private var touchMode = TOUCH_NONE
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (!multiTouchEnabled) return false
            scaleCropRect(detector.scaleFactor)
            return true
        }
    })

    /**
     * The loaded bitmap's bounds in its own pixels; null until an image has loaded.
     */
    val wholeImageRect: Rect?
        get() = bitmap?.let { Rect(0, 0, it.width, it.height) }

    fun setMultiTouchEnabled(enabled: Boolean) {
        multiTouchEnabled = enabled
    }

    fun setCenterMoveEnabled(enabled: Boolean) {
        centerMoveEnabled = enabled
    }

    fun setAutoZoomEnabled(enabled: Boolean) {
        autoZoomEnabled = enabled
    }

    fun setOnCropStateChangedListener(listener: (PhotoCropState) -> Unit) {
        cropStateChangedListener = listener
    }

    fun setOnSetImageUriCompleteListener(listener: (PhotoCropView, Uri, Exception?) -> Unit) {
        setImageUriCompleteListener = listener
    }

    fun setFixedAspectRatio(fixed: Boolean) {
        fixedAspectRatio = fixed
    }

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        // Each value is at least 1, so the ratio never divides by zero. The new ratio applies at
        // the next resetCropRect or edge drag; the current rect is left as it is.
        this.aspectRatioX = aspectRatioX.coerceAtLeast(1)
        this.aspectRatioY = aspectRatioY.coerceAtLeast(1)
    }

    /**
     * Decodes uri off the main thread, then shows it fitted with a fresh crop rect and reports to
     * the completion listener; on failure the previous image stays.
     */
    fun setImageUriAsync(uri: Uri) {
        // Only the latest request may land; an older one that is still decoding is cancelled.
        loadJob?.cancel()
        loadJob = viewScope.launch {
            val result = withContext(Dispatchers.IO) { decodeBitmapCoroutine(uri) }
            // On failure the bitmap, matrix and crop are left as they were.
            result.onSuccess {
                bitmap = it
                resetImageDisplayToInitial()
                resetCropRect()
            }
            // Called on success and failure alike. A Throwable that is not an Exception is
            // wrapped, so the listener gets an Exception or null.
            setImageUriCompleteListener?.invoke(
                this@PhotoCropView,
                uri,
                result.exceptionOrNull()?.let { it as? Exception ?: Exception(it) }
            )
        }
    }

    /**
     * Decodes with EXIF rotation applied, sampled down so the longer side is at most
     * MAX_DECODE_SIDE. Throws when the uri cannot be read or decoded.
     */
    fun decodeBitmapFromUri(uri: Uri): Bitmap {
        // Each pass opens the uri again, because a stream is read through only once.
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A bounds-only decode returns null even for a good image; the sizes tell whether it read.
        (resolver.openInputStream(uri) ?: error("cannot open $uri")).use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) error("cannot decode $uri")
        var sample = 1
        // Doubles the sample while halving once more still leaves the longer side at least
        // MAX_DECODE_SIDE. For a 5000 px side, 5000 / 2 = 2500 raises the sample to 2, then 5000 /
        // 4 = 1250 stops the loop.
        while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_DECODE_SIDE) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val decoded = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: error("cannot decode $uri")
        // An unreadable EXIF block counts as normal orientation instead of failing the decode.
        val orientation = runCatching {
            resolver.openInputStream(uri)?.use {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            }
        }.getOrNull() ?: ExifInterface.ORIENTATION_NORMAL
        // Only the three rotations are applied; other orientation values, mirrored ones included,
        // leave the bitmap as decoded.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        if (degrees == 0f) return decoded
        val matrix = Matrix().apply { postRotate(degrees) }
        // The filter flag smooths the resampled pixels; width and height swap for 90 and 270.
        return Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
    }

    /**
     * The largest rect inside the shown image, centered, at the aspect ratio when it is fixed.
     */
    fun resetCropRect() {
        if (bitmap == null || imageRect.isEmpty) return
        if (fixedAspectRatio) {
            // For example, imageRect 300 by 200 at 1:2 first gives 300 by 600, which is too tall,
            // so it becomes 100 by 200, centered.
            val ratio = aspectRatioX.toFloat() / aspectRatioY
            var w = imageRect.width()
            var h = w / ratio
            if (h > imageRect.height()) {
                h = imageRect.height()
                w = h * ratio
            }
            cropRect.set(
                imageRect.centerX() - w / 2f, imageRect.centerY() - h / 2f,
                imageRect.centerX() + w / 2f, imageRect.centerY() + h / 2f
            )
        } else {
            cropRect.set(imageRect)
        }
        notifyCropState()
        invalidate()
    }

    /**
     * Undoes auto zoom: the image goes back to fitting the view; the crop rect keeps its place on
     * the image.
     */
    fun resetImageDisplayToInitial() {
        val source = bitmap ?: return
        if (width == 0 || height == 0) return
        val inverse = Matrix()
        val cropOnImage = RectF(cropRect)
        // The old crop is carried over only when one exists and the matrix can be inverted to find
        // it on the bitmap.
        val hadCrop = !cropRect.isEmpty && imageMatrix.invert(inverse)
        // Now the crop is in bitmap pixels, independent of any zoom.
        if (hadCrop) inverse.mapRect(cropOnImage)
        val pad = PADDING_DP * density
        // Fits the whole bitmap with its aspect kept, centered in the view less PADDING_DP on each
        // side.
        initialMatrix.setRectToRect(
            RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
            RectF(pad, pad, width - pad, height - pad),
            Matrix.ScaleToFit.CENTER
        )
        imageMatrix.set(initialMatrix)
        updateImageRect()
        if (hadCrop) {
            imageMatrix.mapRect(cropOnImage)
            cropRect.set(cropOnImage)
            // Clips the carried rect to the image in case it reaches past it.
            cropRect.intersect(imageRect)
        }
        notifyCropState()
        invalidate()
    }

    /**
     * Turns the image by degrees (a multiple of 90) and starts again from a fitted view and a fresh
     * crop rect.
     */
    fun rotateImage(degrees: Int) {
        val source = bitmap ?: return
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        // Cleared so resetImageDisplayToInitial does not carry the old crop onto the turned
        // bitmap, whose pixel coordinates no longer match.
        cropRect.setEmpty()
        resetImageDisplayToInitial()
        resetCropRect()
    }

    /**
     * Mirrors the image left to right; the crop rect is mirrored with it.
     */
    fun flipImageHorizontally() {
        val source = bitmap ?: return
        val matrix = Matrix().apply { postScale(-1f, 1f) }
        bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        // Mirrors the crop about the image's vertical center line, so imageRect 0..300 with crop
        // 50..150 becomes 150..250. The bitmap keeps its size, so imageMatrix and imageRect still
        // hold.
        val left = imageRect.left + imageRect.right - cropRect.right
        val right = imageRect.left + imageRect.right - cropRect.left
        cropRect.left = left
        cropRect.right = right
        notifyCropState()
        invalidate()
    }

    /**
     * The part of the image under the crop rect, at the image's own resolution; null without an
     * image or with an empty crop. Safe to call off the main thread.
     */
    fun getCroppedImage(): Bitmap? {
        val source = bitmap ?: return null
        val inverse = Matrix()
        // A singular matrix has no way back to pixels.
        if (!imageMatrix.invert(inverse)) return null
        val onImage = RectF(cropRect)
        inverse.mapRect(onImage)
        // Rounded to whole pixels and clamped to the bitmap, so a crop touching the image edge
        // stays within it.
        val left = onImage.left.roundToInt().coerceIn(0, source.width)
        val top = onImage.top.roundToInt().coerceIn(0, source.height)
        val right = onImage.right.roundToInt().coerceIn(0, source.width)
        val bottom = onImage.bottom.roundToInt().coerceIn(0, source.height)
        if (right - left <= 0 || bottom - top <= 0) return null
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (bitmap != null) {
            // The old crop belongs to the old layout, so the crop starts over.
            cropRect.setEmpty()
            resetImageDisplayToInitial()
            resetCropRect()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        canvas.drawBitmap(source, imageMatrix, bitmapPaint)
        // Drawn after the bitmap so the overlay sits on top.
        overlayDrawer.draw(canvas, cropRect, width.toFloat(), height.toFloat())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without an image or a crop the view declines touches, so they pass to whatever is below.
        if (bitmap == null || cropRect.isEmpty) return false
        // Fed every event so it can recognise a pinch whatever the mode.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchMode = hitTest(event.x, event.y)
                // Declining ACTION_DOWN means no further events of this gesture arrive.
                if (touchMode == TOUCH_NONE) return false
                lastX = event.x
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger turns the gesture into a pinch of the crop rect.
                if (multiTouchEnabled) touchMode = TOUCH_PINCH
            }

            MotionEvent.ACTION_MOVE -> {
                // A pinch stays a pinch until the last finger lifts, so lifting one finger never
                // resumes an edge drag. Deltas are measured from the previous event.
                if (touchMode != TOUCH_PINCH && touchMode != TOUCH_NONE) {
                    val dx = event.x - lastX
                    val dy = event.y - lastY
                    if (touchMode == TOUCH_MOVE) moveCropRect(dx, dy) else resizeCropRect(touchMode, dx, dy)
                    lastX = event.x
                    lastY = event.y
                    notifyCropState()
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchMode = TOUCH_NONE
                parent?.requestDisallowInterceptTouchEvent(false)
                // Auto zoom runs only when the finger lifts, never during a drag.
                if (autoZoomEnabled) autoZoom()
                notifyCropState()
            }
        }
        return true
    }

    /**
     * Edges and corners win over the inside within TOUCH_SLOP_DP; the inside moves the rect only
     * when center move is on.
     */
    private fun hitTest(x: Float, y: Float): Int {
        // At density 2, for example, the slop is 48 px.
        val slop = TOUCH_SLOP_DP * density
        val nearLeft = abs(x - cropRect.left) <= slop
        val nearRight = abs(x - cropRect.right) <= slop
        val nearTop = abs(y - cropRect.top) <= slop
        val nearBottom = abs(y - cropRect.bottom) <= slop
        val inX = x >= cropRect.left - slop && x <= cropRect.right + slop
        val inY = y >= cropRect.top - slop && y <= cropRect.bottom + slop
        if (!inX || !inY) return TOUCH_NONE
        // When a touch is near both left and right, as on a narrow rect, left wins, and likewise
        // top over bottom. A corner combines two bits, so left and top give 3.
        var mode = 0
        if (nearLeft) mode = mode or EDGE_LEFT
        if (nearRight && !nearLeft) mode = mode or EDGE_RIGHT
        if (nearTop) mode = mode or EDGE_TOP
        if (nearBottom && !nearTop) mode = mode or EDGE_BOTTOM
        if (mode != 0) return mode
        return if (centerMoveEnabled && cropRect.contains(x, y)) TOUCH_MOVE else TOUCH_NONE
    }

    private fun moveCropRect(dx: Float, dy: Float) {
        // While the crop is inside the image, the lower bound is never positive and the upper
        // never negative. The rect therefore moves as far as asked and stops at the image edge.
        val moveX = dx.coerceAtLeast(imageRect.left - cropRect.left).coerceAtMost(imageRect.right - cropRect.right)
        val moveY = dy.coerceAtLeast(imageRect.top - cropRect.top).coerceAtMost(imageRect.bottom - cropRect.bottom)
        cropRect.offset(moveX, moveY)
    }

    private fun resizeCropRect(edges: Int, dx: Float, dy: Float) {
        val minSide = MIN_CROP_DP * density
        val rect = RectF(cropRect)
        // The max and min guards keep each coerceIn range non-empty, since coerceIn throws when
        // its minimum exceeds its maximum. Where there is room, an edge stays at least minSide
        // from the opposite one.
        if (edges and EDGE_LEFT != 0) rect.left = (rect.left + dx).coerceIn(imageRect.left, max(imageRect.left, rect.right - minSide))
        if (edges and EDGE_RIGHT != 0) rect.right = (rect.right + dx).coerceIn(min(rect.left + minSide, imageRect.right), imageRect.right)
        if (edges and EDGE_TOP != 0) rect.top = (rect.top + dy).coerceIn(imageRect.top, max(imageRect.top, rect.bottom - minSide))
        if (edges and EDGE_BOTTOM != 0) rect.bottom = (rect.bottom + dy).coerceIn(min(rect.top + minSide, imageRect.bottom), imageRect.bottom)
        if (fixedAspectRatio) {
            applyAspect(rect, edges)
        }
        // Edits a copy and commits once, so cropRect never holds a half-updated rect.
        cropRect.set(rect)
    }

    /**
     * Fits rect to the ratio, keeping the side opposite the dragged edge fixed and shrinking when
     * the image edge is reached.
     */
    private fun applyAspect(rect: RectF, edges: Int) {
        val ratio = aspectRatioX.toFloat() / aspectRatioY
        val horizontal = edges and (EDGE_LEFT or EDGE_RIGHT) != 0
        var w = rect.width()
        var h = rect.height()
        // A drag that includes a left or right edge, corners among them, lets width set height; a
        // top or bottom drag lets height set width.
        if (horizontal) h = w / ratio else w = h * ratio
        // The anchor is the edge opposite the dragged one, or the center on the axis that is not
        // dragged.
        val anchorX = if (edges and EDGE_LEFT != 0) rect.right else if (edges and EDGE_RIGHT != 0) rect.left else rect.centerX()
        val anchorY = if (edges and EDGE_TOP != 0) rect.bottom else if (edges and EDGE_BOTTOM != 0) rect.top else rect.centerY()
        // The room from the anchor to the image edge, or twice the nearer side's room when the
        // rect grows both ways from its center.
        val maxW = when {
            edges and EDGE_LEFT != 0 -> anchorX - imageRect.left
            edges and EDGE_RIGHT != 0 -> imageRect.right - anchorX
            else -> 2f * min(anchorX - imageRect.left, imageRect.right - anchorX)
        }
        val maxH = when {
            edges and EDGE_TOP != 0 -> anchorY - imageRect.top
            edges and EDGE_BOTTOM != 0 -> imageRect.bottom - anchorY
            else -> 2f * min(anchorY - imageRect.top, imageRect.bottom - anchorY)
        }
        // For example, at ratio 1 with the right edge dragged to 200 wide and the center 60 px
        // below the image top, maxH is 120 and shrink is 0.6, so the rect becomes 120 by 120.
        val shrink = min(1f, min(maxW / w, maxH / h))
        w *= shrink
        h *= shrink
        rect.left = if (edges and EDGE_LEFT != 0) anchorX - w else if (edges and EDGE_RIGHT != 0) anchorX else anchorX - w / 2f
        rect.right = rect.left + w
        rect.top = if (edges and EDGE_TOP != 0) anchorY - h else if (edges and EDGE_BOTTOM != 0) anchorY else anchorY - h / 2f
        rect.bottom = rect.top + h
    }

    /**
     * Scales the crop rect about its center, keeping it inside the image and above the minimum
     * size.
     */
    private fun scaleCropRect(factor: Float) {
        val minSide = MIN_CROP_DP * density
        val cx = cropRect.centerX()
        val cy = cropRect.centerY()
        var w = cropRect.width() * factor
        var h = cropRect.height() * factor
        // The largest factor that keeps each half-side within the room from the center to the
        // image edge. For example, a center 50 px from the left edge with w 150 gives 100 / 150,
        // about 0.67.
        val limit = min(
            min(2f * (cx - imageRect.left) / w, 2f * (imageRect.right - cx) / w),
            min(2f * (cy - imageRect.top) / h, 2f * (imageRect.bottom - cy) / h)
        )
        if (limit < 1f) {
            w *= limit
            h *= limit
        }
        // Below the minimum size this pinch step is ignored, and the rect stays as it was.
        if (w < minSide || h < minSide) return
        cropRect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f)
        notifyCropState()
        invalidate()
    }

    /**
     * When the crop rect covers less than half of the view each way, the image and rect are
     * zoomed about the rect's center so it fills about AUTO_ZOOM_FILL of the view, and moved back
     * to the middle; the zoom stays within MAX_ZOOM of the fitted size.
     */
    private fun autoZoom() {
        if (width == 0 || height == 0 || cropRect.isEmpty) return
        val pad = PADDING_DP * density
        val areaW = width - 2f * pad
        val areaH = height - 2f * pad
        if (cropRect.width() >= areaW / 2f || cropRect.height() >= areaH / 2f) return
        // A single number works here because these matrices only scale uniformly and translate.
        val currentZoom = scaleOf(imageMatrix) / scaleOf(initialMatrix)
        // For example, a padded area of 1000 by 1600 and a crop of 200 by 300 give min(3.25, 3.47)
        // = 3.25. That is allowed, since at zoom 1 the cap is 8.
        val want = min(AUTO_ZOOM_FILL * areaW / cropRect.width(), AUTO_ZOOM_FILL * areaH / cropRect.height())
        val factor = min(want, MAX_ZOOM / currentZoom)
        // Changes of about 1% or less are skipped.
        if (factor <= 1.01f) return
        val change = Matrix().apply {
            // Scaling about the crop center keeps the crop over the same pixels; the translation
            // then brings that center to the view center.
            postScale(factor, factor, cropRect.centerX(), cropRect.centerY())
            postTranslate(width / 2f - cropRect.centerX(), height / 2f - cropRect.centerY())
        }
        // The same change goes to both the matrix and the crop, so the two stay in step.
        imageMatrix.postConcat(change)
        change.mapRect(cropRect)
        updateImageRect()
        invalidate()
    }

    private fun updateImageRect() {
        val source = bitmap ?: return
        imageRect.set(0f, 0f, source.width.toFloat(), source.height.toFloat())
        imageMatrix.mapRect(imageRect)
    }

    /**
     * Reads the x scale, which equals the y scale here because rotation and flips are baked into
     * the bitmap rather than the matrix.
     */
    private fun scaleOf(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    /**
     * Exportable when an image is shown and the crop covers at least MIN_EXPORT_PX image pixels
     * each way.
     */
    private fun notifyCropState() {
        val listener = cropStateChangedListener ?: return
        // View pixels per bitmap pixel, so a crop width divided by it is in bitmap pixels. At 0.5,
        // a 3 px crop is 6 px of bitmap, below MIN_EXPORT_PX.
        val viewToImage = scaleOf(imageMatrix)
        val canExport = bitmap != null && viewToImage > 0f &&
            cropRect.width() / viewToImage >= MIN_EXPORT_PX &&
            cropRect.height() / viewToImage >= MIN_EXPORT_PX
        // Passes copies, so the listener cannot change the view's rects.
        listener(PhotoCropState(RectF(cropRect), RectF(imageRect), canExport))
    }

    override fun onDetachedFromWindow() {
        // Otherwise a load that is still running would set its bitmap on a detached view.
        loadJob?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TOUCH_NONE = 0
        private const val EDGE_LEFT = 1
        private const val EDGE_TOP = 2
        private const val EDGE_RIGHT = 4
        private const val EDGE_BOTTOM = 8
        private const val TOUCH_MOVE = 16
        private const val TOUCH_PINCH = 32
        private const val TOUCH_SLOP_DP = 24f
        private const val MIN_CROP_DP = 40f
        private const val PADDING_DP = 16f
        private const val MIN_EXPORT_PX = 8f
        private const val MAX_DECODE_SIDE = 2048
        private const val AUTO_ZOOM_FILL = 0.65f
        private const val MAX_ZOOM = 8f
    }
}
