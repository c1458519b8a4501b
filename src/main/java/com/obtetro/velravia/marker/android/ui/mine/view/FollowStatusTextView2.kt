/*
 * Styles a rounded label from a FollowStatus. It hides the view for statuses that are not visible;
 * otherwise it shows the status text and applies an outline chosen by the status. NONE,
 * FOLLOWED_BY and SELF use one stroke and text color, and FOLLOWING and BILATERAL use another. The
 * corner radius is 14 and the stroke width is 1.
 */
package com.obtetro.velravia.marker.android.ui.mine.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.base.module.tools.model_base.view.round.RoundTextView
import app.model.FollowStatus

class FollowStatusTextView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RoundTextView(context, attrs, defStyleAttr) {

    fun bindFollowStatus(status: FollowStatus) {
        // When this returns early, the earlier text and colors stay on the view, because only
        // visibility is changed.
        if (!status.isVisible) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        text = status.text

        when (status) {
            // The default palette is used for these three statuses; stroke and text colors are
            // equal, so the outline matches the label.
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
            // The followed palette is used here; the radius and width are the same as in the
            // default branch.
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
         * This one constant sets the corner radius for both branches.
         */
        private const val CORNER_RADIUS_PX = 14
        private val OUTLINE_DEFAULT_STROKE_COLOR = Color.parseColor("#FFFF2442")
        private val OUTLINE_DEFAULT_TEXT_COLOR = Color.parseColor("#FFFF2442")
        private val OUTLINE_FOLLOWED_STROKE_COLOR = Color.parseColor("#FF888888")
        private val OUTLINE_FOLLOWED_TEXT_COLOR = Color.parseColor("#FF888888")
        private const val OUTLINE_STROKE_WIDTH_PX = 1
    }
}
