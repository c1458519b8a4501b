/*
 * Styles a rounded label from a FollowStatus. bindFollowStatus hides the view when the status is
 * not visible; otherwise it shows the status text and applies one of two outline styles chosen by
 * the status. Both styles use a transparent fill and the same stroke width and corner radius. They
 * differ only in stroke and text color, which come from the companion constants.
 */
package com.obtetro.velravia.marker.android.ui.mine.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.base.module.tools.model_base.view.round.RoundTextView
import app.model.FollowStatus

class FollowStatusTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RoundTextView(context, attrs, defStyleAttr) {

    fun bindFollowStatus(status: FollowStatus) {
        // Returning early changes only visibility and leaves the old text and styling in place, so
        // each visible branch below must reapply every style property.
        if (!status.isVisible) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        text = status.text

        when (status) {
            // NONE, FOLLOWED_BY and SELF share the default palette, in which stroke and text use
            // the same color value.
            FollowStatus.NONE,
            FollowStatus.FOLLOWED_BY,
            FollowStatus.SELF,
            -> {
                setBackgroundColor(Color.TRANSPARENT)
                setStrokeWidth(OUTLINE_STROKE_WIDTH_PX)
                setStrokeColor(OUTLINE_DEFAULT_STROKE_COLOR)
                setTextColor(OUTLINE_DEFAULT_TEXT_COLOR)
                setCornerRadius(CORNER_RADIUS_PX)
            }
            // FOLLOWING and BILATERAL switch to the followed palette; radius and stroke width do
            // not change, so only color marks the difference.
            FollowStatus.FOLLOWING,
            FollowStatus.BILATERAL
            -> {
                setBackgroundColor(Color.TRANSPARENT)
                setStrokeWidth(OUTLINE_STROKE_WIDTH_PX)
                setStrokeColor(OUTLINE_FOLLOWED_STROKE_COLOR)
                setTextColor(OUTLINE_FOLLOWED_TEXT_COLOR)
                setCornerRadius(CORNER_RADIUS_PX)
            }
        }
    }

    companion object {
        /**
         * Passed unchanged to RoundTextView's setters and also used by both branches, so changing
         * it reshapes every visible state.
         */
        private const val CORNER_RADIUS_PX = 13
        private val OUTLINE_DEFAULT_STROKE_COLOR = Color.parseColor("#FFADDF28")
        private val OUTLINE_DEFAULT_TEXT_COLOR = Color.parseColor("#FFADDF28")
        private val OUTLINE_FOLLOWED_STROKE_COLOR = Color.parseColor("#FF888888")
        private val OUTLINE_FOLLOWED_TEXT_COLOR = Color.parseColor("#FF888888")
        private const val OUTLINE_STROKE_WIDTH_PX = 1
    }
}
