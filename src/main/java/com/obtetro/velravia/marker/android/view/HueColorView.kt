/*
 * Horizontal hue slider: a rounded bar filled with a gradient through all 361 hues, with a bitmap
 * thumb that follows touches. A touch x is clamped to the padded track, mapped to a hue from 0 to
 * 360, and reported to iColorValueListener as the hue and its fully saturated, full-brightness
 * colour. onLayout fixes the vertical positions of bar and thumb and builds the gradient; onDraw
 * paints the bar and then the thumb. The gradient shader is cached and rebuilt only when the
 * track's horizontal bounds change.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IColorValueListener
import kotlin.LazyThreadSafetyMode

class HueColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {
  var iColorValueListener: IColorValueListener? = null

  /**
   * Fixed bar height; onLayout centres the bar vertically within the view's height.
   */
  private val barHeight: Float = dpToPx(26f)
  private var progressX: Float = 0F
  private var barTop: Float = 0F
  /**
   * Current hue in degrees, kept between 0 and 360 inclusive.
   */
  private var hue: Int = 0
  private var progressY: Float = 0F

  private var hueShader: LinearGradient? = null
  /**
   * NaN never equals any value, so the first updateGradient call always builds a shader.
   */
  private var gradientStart = Float.NaN
  private var gradientEnd = Float.NaN

  /**
   * Decoded once on first use; onLayout already reads its height to place the thumb.
   */
  private val progressBitmap: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
    BitmapFactory.decodeResource(resources, R.mipmap.rect_progress)
  }

  private val huePaint: Paint by lazy { createHuePaint() }
  private val progressPaint: Paint by lazy { createProgressPaint() }

  /**
   * Linear map over the padded width: width 400 with 20 padding each side gives 360 usable px, so
   * x = 200 gives (180 / 360) * 360 = 180.
   */
  private fun xToHue(x: Float): Int {
    // At least 1 so a view narrower than its padding does not divide by zero.
    val usableWidth = (width - paddingStart - paddingEnd).coerceAtLeast(ONE)
    return ((x - paddingStart) / usableWidth * 360).toInt().coerceIn(
        MIN_HUE,
        MAX_HUE,
    )
  }

  private fun clampX(x: Float): Float {
    val min = paddingStart.toFloat()
    val max = (width - paddingEnd).toFloat()
    // When padding covers the whole width, every x collapses to the start edge.
    return if (max <= min) min else x.coerceIn(min, max)
  }

  private fun drawHueBar(canvas: Canvas) {
    updateGradient()
    huePaint.shader = hueShader
    canvas.drawRoundRect(
        paddingStart.toFloat(),
        barTop,
        width.toFloat() - paddingEnd,
        barTop + barHeight,
        10F,
        10F,
        huePaint
    )
  }

  /**
   * The thumb bitmap is centred horizontally on progressX.
   */
  private fun drawProgress(canvas: Canvas) {
    canvas.drawBitmap(
        progressBitmap, progressX - progressBitmap.width * 0.5f, progressY, progressPaint
    )
  }

  private fun notifyListener() {
    // Saturation and value are fixed at 1, so only the hue changes the reported colour.
    val color = Color.HSVToColor(floatArrayOf(hue.toFloat(), 1f, 1f))
    iColorValueListener?.onColorChanged(hue, color)
  }

  /**
   * The gradient spans exactly the padded track, so its colours line up with xToHue's mapping.
   */
  private fun updateGradient() {
    val start = paddingStart.toFloat()
    val end = width.toFloat() - paddingEnd
    // No usable track leaves the shader null and the bar is drawn without the gradient.
    if (end <= start) {
      hueShader = null
      return
    }

    // Same bounds and an existing shader mean the cached gradient is reused.
    if (start == gradientStart && end == gradientEnd && hueShader != null) {
      return
    }

    gradientStart = start
    gradientEnd = end
    hueShader = LinearGradient(
        start,
        0f,
        end,
        0f,
        hueColors,
        null,
        Shader.TileMode.CLAMP
    )
  }

  /**
   * Returns false when neither the position nor the hue changed, so repeated move events at the
   * same spot skip the listener and the redraw.
   */
  private fun updatePosition(x: Float): Boolean {
    val clampedX = clampX(x)
    val newHue = xToHue(clampedX)
    if (clampedX == progressX && newHue == hue) {
      return false
    }
    progressX = clampedX
    hue = newHue
    notifyListener()
    return true
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    drawHueBar(canvas)
    drawProgress(canvas)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // Despite the name this is the full view height; with a height of 120 px and a bar of 78 px
    // the bar top is 21.
    val mid = (bottom - top).toFloat()
    barTop = (mid - barHeight) / 2
    // Centres the thumb vertically and then nudges it down by a small fraction of its own height.
    progressY = (mid - progressBitmap.height) / 2 + progressBitmap.height * 0.21f / 4
    // A thumb still at 0 is placed at the start of the track, so before the first touch it sits at
    // hue 0.
    if (progressX == 0F) {
      progressX = paddingStart.toFloat()
    }
    updateGradient()
    DebugLog.logError("Pixel","left = $left top = $top  right = $right  bottom = $bottom paddingStart = $paddingStart  paddingEnd = $paddingEnd  width = $width height = $height")
  }

  /**
   * Down, move and up all set the position, so a tap jumps the thumb and a drag follows the
   * finger; every event returns true so the view keeps the whole gesture.
   */
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    if (event == null) return false
    return when (event.action) {
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
        val updated = updatePosition(event.x)
        if (updated) {
          invalidate()
        }
        // Move events are logged only when they changed the hue or position; down and up are
        // always logged.
        if (updated || event.action != MotionEvent.ACTION_MOVE) {
          DebugLog.logError(
              "Pixel",
              "${event.action}  paddingStart = $paddingStart  paddingEnd = $paddingEnd  width = $width height = $height  it.x = ${event.x}"
          )
        }
        if (event.action == MotionEvent.ACTION_UP) {
          //抬手的时候
          performClick()
        }
        true
      }

      else -> {
        true
      }
    }
  }

  override fun performClick(): Boolean {
    super.performClick()
    return true
  }

  companion object {
    private const val MIN_HUE = 0
    private const val MAX_HUE = 360

    private const val ONE = 1
    /**
     * 361 colours for hues 0 to 360; with null positions LinearGradient spaces them evenly along
     * the track.
     */
    private val hueColors: IntArray = IntArray(MAX_HUE + ONE).apply {
      val hsv = floatArrayOf(0f, 1f, 1f)
      for (i in indices) {
        hsv[0] = i.toFloat()
        this[i] = Color.HSVToColor(hsv)
      }
    }

    private fun createHuePaint(): Paint {
      return Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.FILL
      }
    }

    private fun createProgressPaint(): Paint {
      return Paint().apply {
        isDither = true
        isAntiAlias = true
        isFilterBitmap = true
      }
    }
  }
}
