/*
 * Clips the image drawing to a rounded rectangle that covers the whole view, with a default radius
 * of 12dp. The path is rebuilt on each size change and on each updateRadioValue call, and onDraw
 * applies it before the superclass draws.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.base.module.tools.model_base.tools.dpToPx

class ClipImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    private val mClipPath = Path()
    private var radioValue = dpToPx(12f)

    override fun onDraw(canvas: Canvas) {
        // The clip must be set before super.onDraw so that the image is painted inside the rounded
        // shape.
        canvas.clipPath(mClipPath)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        mClipPath.reset()
        mClipPath.addRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(),
            radioValue,
            radioValue,
            Path.Direction.CW
        )
        invalidate()
    }

    fun updateRadioValue(radioValue: Float) {
        this.radioValue = radioValue
        // Before the first layout, only the radius is stored, and onSizeChanged later builds the
        // path with it.
        if (width != 0 && height != 0) {
            mClipPath.reset()
            mClipPath.addRoundRect(
                0f, 0f, width.toFloat(), height.toFloat(),
                radioValue,
                radioValue,
                Path.Direction.CW
            )
            invalidate()
        }
    }
}
