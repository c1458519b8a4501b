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
 * 选区工具面板：复制（复制或剪切后下一次点击为粘贴）、剪切、删除、水平/垂直翻转，完成或取消后收起。
 */
class SelectToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding = CustomViewSelectionToolsBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: ISelectToolsListener? = null

    /**
     * Set by copy or cut: the copy button then pastes once.
     */
    private var hasClipboard = false
    private var hiding = false

    init {
        binding.customViewSelectionToolsTitleTv.setText(R.string.selection_tools)
        binding.customViewSelectionToolsCancelTv.setText(R.string.cancel_str)
        binding.customViewSelectionToolsFinishTv.setText(R.string.confirm_str)
        binding.customViewCancelSelectIcon.setText(R.string.cancel_select_area)
        binding.customViewCopyIcon.setText(R.string.copy)
        binding.customViewHorizontalMirrorIcon.setText(R.string.show_horizontal_mirror)
        binding.customViewVerticalMirrorIcon.setText(R.string.vertical_mirror)
        // The selection has no rotate event.
        binding.customViewRotateIcon.visibility = View.GONE
        binding.customViewCancelSelectIcon.setOnClickListener(this)
        binding.customViewCopyIcon.setOnClickListener(this)
        binding.viewClip.setOnClickListener(this)
        binding.customViewDeleteIcon.setOnClickListener(this)
        binding.customViewHorizontalMirrorIcon.setOnClickListener(this)
        binding.customViewVerticalMirrorIcon.setOnClickListener(this)
        binding.customViewSelectionToolsCancelTv.setOnClickListener(this)
        binding.customViewSelectionToolsFinishTv.setOnClickListener(this)
        setSelectEnabled(false)
    }

    fun setMIListener(listener: ISelectToolsListener) {
        this.listener = listener
    }

    fun startShowAnim() {
        binding.root.slideUpIn()
    }

    /**
     * Without a selection only pasting (after a copy or cut) and closing stay available.
     */
    fun setSelectEnabled(enabled: Boolean) {
        binding.customViewCopyIcon.isEnabled = enabled || hasClipboard
        binding.viewClip.isEnabled = enabled
        binding.customViewDeleteIcon.isEnabled = enabled
        binding.customViewHorizontalMirrorIcon.isEnabled = enabled
        binding.customViewVerticalMirrorIcon.isEnabled = enabled
        binding.customViewCancelSelectIcon.isEnabled = enabled
    }

    private fun close(confirm: Boolean) {
        if (hiding) return
        hiding = true
        if (confirm) listener?.onConfirm() else listener?.onCancel()
        binding.root.slideDownOut { listener?.onRemoved() }
    }

    override fun onClick(v: View?) {
        if (hiding) return
        when (v?.id) {
            R.id.customViewCopyIcon -> {
                if (hasClipboard) {
                    // One paste per copy or cut; the next tap copies again.
                    hasClipboard = false
                    listener?.onPaste()
                } else {
                    hasClipboard = true
                    listener?.onCopy()
                }
            }

            R.id.viewClip -> {
                hasClipboard = true
                listener?.onCut()
            }

            R.id.customViewDeleteIcon -> listener?.onDelete()
            R.id.customViewHorizontalMirrorIcon -> listener?.onFlipHorizontal()
            R.id.customViewVerticalMirrorIcon -> listener?.onFlipVertical()
            R.id.customViewSelectionToolsFinishTv -> close(true)
            R.id.customViewCancelSelectIcon, R.id.customViewSelectionToolsCancelTv -> close(false)
        }
    }
}
