/*
 * Shows a small wrap-content popup that holds a single delete button and places it centred above
 * an anchor view. The content is measured once during construction, and showNearView uses that
 * size to work out its offsets. Callers set deleteId before showing the popup. A tap dismisses the
 * popup and reports that id to listener, so the id read is whatever was assigned last.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout

import com.base.module.tools.model_base.tools.LogInfoUtils
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDeleteColorListener

class PopupWindowDelete(
    mContext: Context,
    var listener: IDeleteColorListener? = null,
) : PopupWindow() {

    private var popWidth = 0
    private var popHeight = 0
    /**
     * Passed unchanged to onColorDeleted, and starts at 0 until a caller sets it.
     */
    var deleteId: Int = 0

    init {
        initView(mContext)
    }

    private fun initView(context: Context) {
        val popView = LayoutInflater.from(context).inflate(R.layout.pop_window_delete, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = popView

        // Measuring with unspecified specs gives the wrap-content size before the popup is shown,
        // which showNearView needs for centring.
        contentView.measure(0, 0)
        popHeight = contentView.measuredHeight
        popWidth = contentView.measuredWidth

        LogInfoUtils.warn("Pixel", "popWidth = $popWidth  popHeight = $popHeight")
        isOutsideTouchable = true
        popView.findViewById<ConstraintLayout>(R.id.dialog_delete_layout).run {
            setOnClickListener {
                // Dismisses first and notifies afterwards, so the listener runs with the popup
                // already closed.
                dismiss()
                listener?.onColorDeleted(deleteId)
            }
        }
    }

    fun showNearView(view: View, viewWidth: Int, viewHeight: Int) {
        // Example: popWidth 100 and viewWidth 40 give xOffset -(50-20) = -30, which lines up the
        // two centres.
        val xOffset = -(popWidth / 2 - viewWidth / 2)
        // showAsDropDown starts below the anchor, so subtracting viewHeight+popHeight lifts the
        // popup above it, and adding 9dp lowers it back to overlap the anchor slightly.
        val yOffset = -(viewHeight + popHeight) + dpToPxInt(9f)

        showAsDropDown(view, xOffset, yOffset)
    }
}
