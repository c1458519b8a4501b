/*
 * Draws a colour swatch as a filled circle with a thin border, an outer ring 1.3 times its radius
 * that marks whether it is selected, and for the mixedbead business type an optional centre dot.
 * Callers push everything through updateState, which stores the colour, radius, selection and type
 * and requests a redraw; onDraw then reads those fields and paints the layers in a fixed order.
 * Nothing is drawn until both a colour and a radius have been set. The drawing centre comes from
 * the stored view size, which onSizeChanged keeps current.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType

/**选中颜色 */
class CircleImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /**记录颜色 */
  var curColor: Int? = null

  /**画笔*/
  private val colorPaint: Paint by lazy { createColorPaint() }
  /**
   * Paints are built on first use by the companion factories, so the fill paint's colour is reset
   * from curColor on every draw.
   */
  private val centerPaint: Paint by lazy { createCenterPaint() }
  private val selectedPaint: Paint by lazy { createSelectedPaint() }
  private val whitePaint: Paint by lazy { createWhitePaint() }

  /**半径*/
  private var outerRadius: Float? = null

  /**控件尺寸 */
  private var viewWidth: Int = 0
  /**
   * Drawing centre is viewWidth/2, viewHeight/2; these stay 0 until updateState or onSizeChanged
   * fills them, so a swatch updated before layout is centred at the origin until the size arrives.
   */
  private var viewHeight: Int = 0

  /**是否选中 */
  private var selectStatus: Boolean = false
    set(value) {
      // Setting the selection redraws at once so the ring colour switches without a separate
      // invalidate.
      field = value
      invalidate()
    }

  /**圆半径 */
  private var curCircleRadius: Float? = null
    set(value) {
      // Keeps outerRadius tied to the radius: a radius of 10 gives an outer ring of 13.
      field = value
      value?.let {
        outerRadius = it * 1.3f
      }
      invalidate()
    }

  /**业务类型*/
  private var businessType: BusinessType = BusinessType.velravia

  /**是否显示中心点，默认展示， */
  private var showCenter: Boolean = true

  /**
   * Dot sizes are converted from dp once when the view is created.
   */
  private val largeDotSize: Float = dpToPx(10f)
  private val smallDotSize: Float = dpToPx(5f)

  /**
   * Single entry point for a swatch's state; a null businessType keeps the previous type, and
   * showCenter falls back to true when omitted.
   */
  fun updateState(
      color: Int, selected: Boolean, circleRadius: Float,
      businessType: BusinessType?,
      showCenter: Boolean = true//是否显示中心点
  ) {
    this.showCenter = showCenter
    this.curColor = color
    this.curCircleRadius = circleRadius
    this.selectStatus = selected
    this.outerRadius = circleRadius * 1.3f
    businessType?.let {
      this.businessType = it
    }
    // Width and height are copied here as well as in onSizeChanged, so a view that is already laid
    // out draws centred right away.
    viewWidth = width
    viewHeight = height
    invalidate()
  }

  /**
   * Layers are drawn in order: colour fill, thin border at the same radius, outer ring, then the
   * optional dot, so each later layer paints over the earlier ones.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (curColor == null || curCircleRadius == null) return
    val curCircleRadius = this.curCircleRadius ?: return
    // Falls back to 1.3 times the radius if outerRadius was never set.
    val outerRadius = this.outerRadius ?: (curCircleRadius * 1.3f)
    colorPaint.color = curColor ?: return

    canvas.drawCircle(
        viewWidth / 2f, viewHeight / 2f,//中心坐标
        curCircleRadius, colorPaint
    )
    //边框
    canvas.drawCircle(
        viewWidth / 2f, viewHeight / 2f,//中心坐标
        curCircleRadius, whitePaint
    )
    //增加边框绘制
    if (selectStatus) {
      // Ring colour is set on the shared paint on each draw because the same paint serves both the
      // selected and the unselected state.
      selectedPaint.color = 0xFFACDF28.toInt()
      canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, outerRadius, selectedPaint)
    } else {
      selectedPaint.color = Color.WHITE
      canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, outerRadius, selectedPaint)
    }
    if (showCenter) {
      //是否展示中心点
      if (businessType == BusinessType.mixedbead) {
        // Dot radius is half the outer ring: a radius of 10 gives a ring of 13 and a dot of 6.5;
        // smallDotSize is used only when outerRadius is unset.
        canvas.drawCircle(
            viewWidth / 2f,
            viewHeight / 2f,
            if (this.outerRadius == null) smallDotSize else outerRadius / 2,
            centerPaint
        )
      }
    }
  }

  /**
   * Records the new size for the next draw; it does not invalidate by itself.
   */
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    this.viewWidth = w
    this.viewHeight = h
  }

  companion object {
    private fun createColorPaint(): Paint {
      return Paint().apply {
        isAntiAlias = true
        isDither = true
        this.style = Paint.Style.FILL
      }
    }

    private fun createCenterPaint(): Paint {
      return Paint().apply {
        isAntiAlias = true
        isDither = true
        this.style = Paint.Style.FILL
        this.color = 0x33000000
      }
    }

    /**
     * Stroke paint for the outer ring; its colour is replaced in onDraw before every use.
     */
    private fun createSelectedPaint(): Paint {
      return Paint().apply {
        isAntiAlias = true
        isDither = true
        this.style = Paint.Style.STROKE
        this.strokeWidth = dpToPx(1.5f)
        this.color = 0xACDF28
      }
    }

    /**
     * Thin stroke drawn over the fill at the same radius to outline the swatch.
     */
    private fun createWhitePaint(): Paint {
      return Paint().apply {
        isAntiAlias = true
        isDither = true
        this.style = Paint.Style.STROKE
        this.strokeWidth = dpToPx(0.5f)
        this.color = 0x1A000000
      }
    }
  }
}
