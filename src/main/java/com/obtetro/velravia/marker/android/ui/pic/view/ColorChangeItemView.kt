/*
 * Draws one colour swatch for a BeanPicColorInfo. Without a change colour it draws one rounded
 * square in the origin colour. With a change colour it draws a small origin swatch beside a larger
 * change swatch, with an icon at the change swatch's top-left corner. onSizeChanged computes the
 * geometry from the view's height into shared RectF fields, updatePaths turns those rects into
 * Paths, and onDraw fills them. bindBean builds the paths at once if the view already has a size;
 * otherwise onSizeChanged builds them when the size is known.
 */
package com.obtetro.velravia.marker.android.ui.pic.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.BeanPicColorInfo
import com.obtetro.velravia.marker.pixelpaint.tools.PixelColorFilter

class ColorChangeItemView  @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0): View(context, attrs, defStyleAttr){

    /**
     * Holds the path rebuild requested by bindBean; it is cleared after it runs, or when
     * onSizeChanged rebuilds the paths itself.
     */
    private var pendingLayout: (() -> Unit)? = null



    fun bindBean(bean: BeanPicColorInfo){
        this.bean = bean
        pendingLayout = {updatePaths(bean, this)}
        // Before the first layout all rects are empty, so building paths now would give zero-size
        // shapes; the rebuild is left for onSizeChanged.
        if (this.width > 0 && this.height > 0) {
            pendingLayout?.invoke()
            pendingLayout = null
        }
    }

    companion object{

        private fun createFillPaint() : Paint {
            val rectPaint = Paint()
            rectPaint.isDither = true
            rectPaint.isAntiAlias = true
            rectPaint.style = Paint.Style.FILL
            return rectPaint
        }

        private fun createStrokePaint() : Paint {
            val strokePaint = Paint()
            strokePaint.isDither = true
            strokePaint.isAntiAlias = true
            strokePaint.style = Paint.Style.STROKE
            strokePaint.color = Color.parseColor("#FFBBBBBB")
            return strokePaint
        }

        /**
         * Rebuilds only the paths the bean's mode needs: the two-part shape when changeColorInfo
         * is set, otherwise the single square with 4dp corners. It then requests a redraw.
         */
        private fun updatePaths(info: BeanPicColorInfo,           view: ColorChangeItemView){
            if (info.changeColorInfo != null){
                view.originPath.reset()
                view.originPath.addRoundRect(view.originRect, view.originRadii, Path.Direction.CW)
                view.changePath.reset()
                view.changePath.addRoundRect(view.changeRect, view.changeRadii, Path.Direction.CW)
            }
            else{
                view.fullPath.reset()
                view.fullPath.addRoundRect(view.canvasRect, dpToPx(4f), dpToPx(4f), Path.Direction.CW)
            }
            view.invalidate()
        }
    }

    private val canvasRect = RectF()
    private val originRect = RectF()
    private val changeRect = RectF()
    private val iconRect = RectF()

    private var bean: BeanPicColorInfo? = null

    private val changeIcon = BitmapFactory.decodeResource(resources, R.mipmap.change_icon)

    /**
     * Radius pairs run top-left, top-right, bottom-right, bottom-left, so the origin swatch is
     * rounded only on its left side.
     */
    private val originRadii = floatArrayOf(
        dpToPx(3f), dpToPx(3f),
        0f, 0f,
        0f, 0f,
        dpToPx(3f), dpToPx(3f)
    )

    /**
     * The change swatch keeps its bottom-left corner square, which is the corner next to the
     * origin swatch.
     */
    private val changeRadii = floatArrayOf(
        dpToPx(4f), dpToPx(4f),
        dpToPx(4f), dpToPx(4f),
        dpToPx(4f), dpToPx(4f),
        0f, 0f
    )

    private val rectPaint by lazy { createFillPaint() }

    private val strokePaint by lazy { createStrokePaint() }

    private val fullPath = Path()

    private val originPath = Path()

    private val changePath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bean == null)
            return
        val colors = bean!!.changeColorInfo
        if (colors != null){
            canvas.drawBitmap(changeIcon, null, iconRect, null)

            // A missing origin colour falls back to white, and white then also gets the grey
            // outline.
            rectPaint.color = bean!!.originColorInfo?.color ?: Color.WHITE
            canvas.drawPath(originPath, rectPaint)
            // Near-white fills get a grey stroke drawn over the same path.
            if (PixelColorFilter.isNearWhite(rectPaint.color))
                canvas.drawPath(originPath, strokePaint)


            rectPaint.color = colors.color
            canvas.drawPath(changePath, rectPaint)
            if (PixelColorFilter.isNearWhite(rectPaint.color))
                canvas.drawPath(changePath, strokePaint)

        }
        else{

            rectPaint.color = bean!!.originColorInfo?.color ?: Color.WHITE
            canvas.drawPath(fullPath, rectPaint)

            if (PixelColorFilter.isNearWhite(rectPaint.color))
                canvas.drawPath(fullPath, strokePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0){
            // All sizes scale with height. Example with w=200, h=100: canvasRect is a 60-unit
            // square at (70,20)-(130,80). changeSize 62.5 gives changeTop 18.75. originRect spans
            // 43.75 to 81.25 vertically, so both swatches share a bottom edge. iconRect is a
            // 25-unit square ending at changeRect.left, with its top at 18.75.
            val width = h * 0.6f
            val height = width
            val changeSize = h * 0.625f
            val radius = h * 0.25f
            val t = (h - height) / 2f
            val l = (w - height) / 2f
            canvasRect.set(l, t, l + width, t + height)

            val gap = 1f
            val originWidth = h * 0.275f
            // Origin swatch, a 1dp gap and the change swatch are centred horizontally as one
            // group.
            val totalWidth = dpToPx(1f) + originWidth + changeSize
            val originLeft = (w - totalWidth) / 2f
            val changeTop = (h - changeSize) / 2f
            val originRight = originLeft + originWidth
            val originHeight = h * 0.375f
            originRect.set(originLeft, changeTop + changeSize - originHeight, originRight, changeTop + changeSize)
            val changeLeft = originRight + dpToPx(1f)
            val changeRight = originRight + gap + changeSize
            changeRect.set(changeLeft, changeTop, changeRight, changeTop + changeSize)

            val iconRight = changeRect.left
            iconRect.set(iconRight - radius, changeTop, iconRight, changeTop + radius)

            // update the paths

            bean?.let { updatePaths(it, this) }
            // The paths were just rebuilt from bean, so a deferred rebuild from bindBean is
            // dropped instead of being run again.
            pendingLayout = null

            invalidate()
        }

    }

}
