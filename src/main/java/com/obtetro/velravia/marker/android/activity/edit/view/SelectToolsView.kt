/*
 * Shows a panel of selection tools inflated into this layout and passes each tool tap to the
 * single ISelectToolsListener given to setMIListener. Finish and cancel go through close, which
 * sets hiding, reports onConfirm or onCancel, then slides the panel down and reports onRemoved
 * when the slide ends. Once hiding is set, later taps are ignored, so one panel reports at most
 * one close. The tool buttons start disabled until a caller passes true to setSelectEnabled.
 */
package com.obtetro.velravia.marker.android.activity.edit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.ISelectToolsListener
import com.obtetro.velravia.marker.android.databinding.CustomViewSelectionToolsBinding
import com.obtetro.velravia.marker.android.view.slideDownOut
import com.obtetro.velravia.marker.android.view.slideUpIn

/**
 * 选区工具面板：取消选区、复制、删除、旋转、水平/垂直翻转，完成或取消后收起。
 */
class SelectToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this FrameLayout
     * here and needs no addView.
     */
    private val binding = CustomViewSelectionToolsBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: ISelectToolsListener? = null

    /**
     * Set by the first close and not cleared anywhere in this class; while it is true, both
     * onClick and close return at once.
     */
    private var hiding = false

    init {
        binding.customViewSelectionToolsTitleTv.setText(R.string.selection_tools)
        binding.customViewSelectionToolsCancelTv.setText(R.string.cancel_str)
        binding.customViewSelectionToolsFinishTv.setText(R.string.confirm_str)
        binding.customViewCancelSelectIcon.setText(R.string.cancel_select_area)
        binding.customViewCopyIcon.setText(R.string.copy)
        binding.customViewHorizontalMirrorIcon.setText(R.string.show_horizontal_mirror)
        binding.customViewVerticalMirrorIcon.setText(R.string.vertical_mirror)
        binding.customViewRotateIcon.setText(R.string.rotate_str)
        binding.customViewCancelSelectIcon.setOnClickListener(this)
        binding.customViewCopyIcon.setOnClickListener(this)
        binding.customViewDeleteIcon.setOnClickListener(this)
        binding.customViewRotateIcon.setOnClickListener(this)
        binding.customViewHorizontalMirrorIcon.setOnClickListener(this)
        binding.customViewVerticalMirrorIcon.setOnClickListener(this)
        binding.customViewSelectionToolsCancelTv.setOnClickListener(this)
        binding.customViewSelectionToolsFinishTv.setOnClickListener(this)
        // Every tool, including delete, starts disabled, so only the text buttons for cancel and
        // finish respond until a caller enables the tools.
        setSelectEnabled(false)
    }

    /**
     * Replaces any earlier listener. With none set, taps still run and close still animates, but
     * nothing is reported.
     */
    fun setMIListener(listener: ISelectToolsListener) {
        this.listener = listener
    }

    fun startShowAnim() {
        binding.root.slideUpIn()
    }

    /**
     * Without a selection only closing stays available.
     */
    fun setSelectEnabled(enabled: Boolean) {
        binding.customViewCopyIcon.isEnabled = enabled
        binding.customViewDeleteIcon.isEnabled = enabled
        binding.customViewRotateIcon.isEnabled = enabled
        binding.customViewHorizontalMirrorIcon.isEnabled = enabled
        binding.customViewVerticalMirrorIcon.isEnabled = enabled
        binding.customViewCancelSelectIcon.isEnabled = enabled
    }

    private fun close(confirm: Boolean) {
        if (hiding) return
        hiding = true
        // The confirm or cancel callback fires before the slide-down starts, and onRemoved only
        // after it ends, so the listener always sees them in that order.
        if (confirm) listener?.onConfirm() else listener?.onCancel()
        binding.root.slideDownOut { listener?.onRemoved() }
    }

    override fun onClick(v: View?) {
        // Drops taps that arrive while the panel is sliding out, so no tool action follows a
        // close.
        if (hiding) return
        // A null view or an id outside these branches matches nothing and does nothing.
        when (v?.id) {
            R.id.customViewCancelSelectIcon -> listener?.onCancelSelect()
            R.id.customViewCopyIcon -> listener?.onCopy()
            R.id.customViewDeleteIcon -> listener?.onDelete()
            R.id.customViewRotateIcon -> listener?.onRotate()
            R.id.customViewHorizontalMirrorIcon -> listener?.onFlipHorizontal()
            R.id.customViewVerticalMirrorIcon -> listener?.onFlipVertical()
            R.id.customViewSelectionToolsFinishTv -> close(true)
            R.id.customViewSelectionToolsCancelTv -> close(false)
        }
    }
}
