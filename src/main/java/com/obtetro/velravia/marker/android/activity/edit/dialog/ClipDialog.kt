/*
 * Shows a modal two-button dialog. Cancel and confirm taps both close it and then call the
 * matching optional callback. The constructor inflates the layout and sizes the window to 88% of
 * the screen's short side with content height. It also wires the clicks, so callers can set either
 * listener at any time before a tap.
 */
package com.obtetro.velravia.marker.android.activity.edit.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.DialogClipBinding

class ClipDialog(mContext: Context) : Dialog(mContext), View.OnClickListener {
    private val binding: DialogClipBinding = DialogClipBinding.bind(View.inflate(mContext, R.layout.dialog_clip, null))

    var cancelListener: (() -> Unit)? = null

    var confirmListener: (() -> Unit)? = null

    init {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        val widthRate = 0.88f//比例
        val screenWidth = TemplateConfig.shortSide
        // For example, a short side of 1080 px gives a width of 950 px, because 1080 × 0.88 =
        // 950.4 is truncated.
        window?.attributes?.width = (screenWidth * widthRate).toInt()

        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT

        setCanceledOnTouchOutside(false)

        initViews()

        setClickListeners()
    }

    private fun initViews() {

    }

    private fun setClickListeners() {
        binding.dialogClipCancelTv.setOnClickListener(this)
        binding.dialogClipConfirmTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialogClipCancelTv -> {
                // The dialog is dismissed before the callback runs, and a null listener simply
                // leaves the tap as a plain close.
                dismiss()
                cancelListener?.invoke()
            }
            R.id.dialogClipConfirmTv -> {
                dismiss()
                confirmListener?.invoke()
            }
        }
    }
}
