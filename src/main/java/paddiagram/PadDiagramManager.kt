/*
 * Loads the chosen picture once per path and caches it. Each frame, draw builds a fresh matrix
 * from the reference bean and the control info, and both providers are asked again on every use.
 * dispatchTouch writes offset, scale and rotation straight into the bean and then requests a
 * redraw, so the next draw shows the change. enabled only gates the border and touch handling; the
 * picture is drawn whenever the bean's show flag is set.
 */
package paddiagram

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.view.MotionEvent
import com.obtetro.velravia.marker.pixelpaint.bean.BeanPadDiagramReference
import com.obtetro.velravia.marker.pixelpaint.bean.PixelControlInfo
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The pegboard reference under the canvas: a picture the user chose, drawn at its alpha and moved,
 * scaled and turned by touch while the reference is being adjusted. Its place is kept in the
 * [BeanPadDiagramReference] of the work, in canvas units (before the control matrix).
 */
class PadDiagramManager(
    private val contextProvider: () -> Context,
    private val controlProvider: () -> PixelControlInfo,
    private val referenceProvider: () -> BeanPadDiagramReference,
    private val invalidate: () -> Unit,
    private val postInvalidateOnAnimation: () -> Unit,
    borderWidth: Float
) {
    private var enabled = false
    private var bitmap: Bitmap? = null
    private var bitmapPath: String? = null
    private val drawMatrix = Matrix()
    private val bounds = RectF()
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        color = 0xFFFF2A7F.toInt()
    }
    /**
     * Pointer state from the previous event. A lastDistance of 0 means there is no baseline to
     * scale against yet.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var lastDistance = 0f
    private var lastAngle = 0f

    /** True while the reference is shown, loaded and open for adjusting. */
    val isReady: Boolean
        get() = enabled && referenceProvider().mPadDiagramShow && loadBitmap() != null

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        invalidate()
    }

    /** Reloads the picture when the work's reference changed, then redraws. */
    fun reset() {
        // Only a changed path drops the cached bitmap, and a path that turned null counts as
        // changed too.
        if (referenceProvider().mPadDiagramPath != bitmapPath) {
            release()
        }
        invalidate()
    }

    fun release() {
        bitmap?.recycle()
        bitmap = null
        bitmapPath = null
    }

    fun draw(canvas: Canvas) {
        val reference = referenceProvider()
        if (!reference.mPadDiagramShow) return
        val picture = loadBitmap() ?: return
        buildMatrix(reference, picture)
        // The alpha is clamped to 0..1 and then scaled, so 0.5 gives 127.
        bitmapPaint.alpha = (reference.mPadDiagramAlpha.coerceIn(0f, 1f) * 255).toInt()
        canvas.drawBitmap(picture, drawMatrix, bitmapPaint)
        if (enabled) {
            bounds.set(0f, 0f, picture.width.toFloat(), picture.height.toFloat())
            // mapRect yields the axis-aligned box of the mapped picture, so for a turned picture
            // the border encloses it rather than following its edges.
            drawMatrix.mapRect(bounds)
            canvas.drawRect(bounds, borderPaint)
        }
    }

    /** One finger moves the picture, two fingers scale and turn it. */
    fun dispatchTouch(event: MotionEvent): Boolean {
        // isReady goes through loadBitmap, so the first touch can decode the picture.
        if (!isReady) return false
        val reference = referenceProvider()
        // Finger movement is in screen pixels, and dividing by the control scale turns it into
        // canvas units. With a scale of 2, a 10-pixel drag moves the offset by 5.
        val scale = controlScale()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }

            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount >= 2) {
                lastDistance = distance(event)
                lastAngle = angle(event)
            }

            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2) {
                    val distance = distance(event)
                    val angle = angle(event)
                    if (lastDistance > 0f) {
                        // The scale follows the ratio of finger spread: at 1.0, spreading from 100
                        // to 150 gives 1.5, and the result is clamped to 0.1..10.
                        reference.mPadDiagramScale = (reference.mPadDiagramScale * distance / lastDistance).coerceIn(0.1f, 10f)
                    }
                    // The rotation accumulates in degrees and is never wrapped.
                    reference.mPadDiagramRotation += angle - lastAngle
                    lastDistance = distance
                    lastAngle = angle
                } else {
                    reference.mPadDiagramOffsetX += (event.x - lastX) / scale
                    reference.mPadDiagramOffsetY += (event.y - lastY) / scale
                    lastX = event.x
                    lastY = event.y
                }
                postInvalidateOnAnimation()
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // The finger left down carries on moving from where it is.
                val left = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(left)
                lastY = event.getY(left)
                // Zeroing the distance stops the next two-finger move from scaling against a stale
                // spread.
                lastDistance = 0f
            }
        }
        // Once ready, every event is consumed, including actions not handled above.
        return true
    }

    private fun loadBitmap(): Bitmap? {
        val path = referenceProvider().mPadDiagramPath ?: return null
        if (bitmap != null && path == bitmapPath) return bitmap
        release()
        // runCatching turns a decode error into null. The path is still recorded, so a failed path
        // is not decoded again each frame until it changes or release runs.
        bitmap = runCatching {
            // Content URIs are read through the resolver, and any other string is treated as a
            // file path.
            if (path.startsWith("content://")) {
                contextProvider().contentResolver.openInputStream(Uri.parse(path))?.use { BitmapFactory.decodeStream(it) }
            } else {
                BitmapFactory.decodeFile(path)
            }
        }.getOrNull()
        bitmapPath = path
        return bitmap
    }

    /**
     * The picture first fills its base rect (or the whole canvas), centred, then takes the
     * reference's scale and turn about its centre and its offset, and last the control matrix.
     */
    private fun buildMatrix(reference: BeanPadDiagramReference, picture: Bitmap) {
        val control = controlProvider()
        val base = reference.mPadDiagramBaseRectF
            ?: RectF(0f, 0f, control.mBmWidth.toFloat(), control.mBmHeight.toFloat())
        drawMatrix.reset()
        // Example: a 200x100 picture fitted into a 400x400 base scales by 2 and sits at y
        // 100..300. Each post step then applies after the earlier ones, with the control matrix
        // last.
        drawMatrix.setRectToRect(
            RectF(0f, 0f, picture.width.toFloat(), picture.height.toFloat()),
            base,
            Matrix.ScaleToFit.CENTER
        )
        drawMatrix.postScale(reference.mPadDiagramScale, reference.mPadDiagramScale, base.centerX(), base.centerY())
        drawMatrix.postRotate(reference.mPadDiagramRotation, base.centerX(), base.centerY())
        drawMatrix.postTranslate(reference.mPadDiagramOffsetX, reference.mPadDiagramOffsetY)
        drawMatrix.postConcat(control.mControlMatrix)
    }

    private fun controlScale(): Float {
        val values = FloatArray(9)
        controlProvider().mControlMatrix.getValues(values)
        // A non-positive scale falls back to 1, which keeps the drag division from going by zero.
        return values[Matrix.MSCALE_X].takeIf { it > 0f } ?: 1f
    }

    private fun distance(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    /**
     * The angle, in degrees, is that of the line from pointer 0 to pointer 1.
     */
    private fun angle(event: MotionEvent): Float =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()
}
