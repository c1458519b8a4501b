/*
 * Shows a small delete bubble above an anchor view and reports which item to delete. The content
 * is measured once at construction so its size is known for the offset math before it is shown.
 * Callers set position before showing, and a tap dismisses the bubble and passes that position to
 * the listener.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDeleteColorListener

class DeleteColorPopup(mContext: Context, var listener: IDeleteColorListener? = null) : PopupWindow() {

    private var popWidth: Int = 0
    private var popHeight: Int = 0
    /**
     * Index handed to onColorDeleted; it keeps its last value until the caller sets it again.
     */
    var position: Int = 0

    init {
        setup(mContext)
    }

    fun setup(mContext: Context) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_delete, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = view
        // Measuring with no constraints gives the natural size used by showAtAnchor, since a view
        // that has not been shown has no laid-out width or height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popHeight = contentView.measuredHeight
        popWidth = contentView.measuredWidth
        DebugLog.logError("Pixel", "popWidth = $popWidth  popHeight = $popHeight")
        isOutsideTouchable = true
        view.findViewById<ConstraintLayout>(R.id.dialog_delete_layout).setOnClickListener { onDeleteClick(it) }
    }

    private fun onDeleteClick(v: View) {
        dismiss()
        listener?.onColorDeleted(position)
    }

    fun showAtAnchor(view: View, viewWidth: Int, viewHeight: Int) {
        // Centres the bubble over the anchor: popWidth 120 and viewWidth 40 give xOff -40.
        // showAsDropDown places it below the anchor, so subtracting viewHeight and popHeight lifts
        // it above, and 9dp then lowers it to overlap slightly; viewHeight 40 and popHeight 50
        // give -90 plus 9dp.
        val xOff = -(popWidth / 2 - viewWidth / 2)
        val yOff = -(viewHeight + popHeight) + dpToPxInt(9f)
        this.showAsDropDown(view, xOff, yOff)
    }
}
