/*
 * Confirmation dialog with a title, an optional tips line and two buttons, cancel and operate.
 * init first sizes the window and wires both buttons, then fills in the texts. Each button closes
 * the dialog before calling the matching method of clickListener, so the listener runs with the
 * dialog already dismissed.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.setVisible
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.databinding.DialogPublicTwoButtonBinding

/**
 * 通用的有两个按钮操作的弹窗
 */
class DialogPublicTwoButton(

    mContext: Context,
    title: String,
    tips: String = "",
    cancelButton: String = mContext.getString(R.string.public_cancel),
    operateButton: String,
    showTips: Boolean = true,
    private val clickListener: IDialogClickEventListener

) : Dialog(mContext), View.OnClickListener {

    private val binding = DialogPublicTwoButtonBinding.bind(
        View.inflate(mContext, R.layout.dialog_public_two_button, null)
    )

    init {
        initWindow(mContext)
        bindData(title, tips, cancelButton, operateButton, showTips)
    }

    private fun bindData(
        title: String,
        tips: String,
        cancelButton: String = context.getString(R.string.public_cancel),
        operateButton: String,
        showTips: Boolean
    ) {
        binding.dialogPublicTitle.text = title
        // The title is always shown. When showTips is false, the tips view is hidden and its text
        // is left as the layout had it.
        binding.dialogPublicTips.setVisible(showTips)
        if (showTips) binding.dialogPublicTips.text = tips
        binding.dialogPublicCancelButton.text = cancelButton
        binding.dialogPublicOperateButton.text = operateButton
    }

    private fun initWindow(mContext: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)

        setContentView(binding.root)
        // Uses the same 80%-of-TemplateConfig.shortSide width as the other dialogs; for example,
        // 720 gives 576.
        window?.attributes?.width = (TemplateConfig.shortSide * 0.8f).toInt()

        binding.dialogPublicCancelButton.setOnClickListener(this)
        binding.dialogPublicOperateButton.setOnClickListener(this)
    }

    /**
     * A dialog closed by touching outside or by the back key reaches neither branch, so
     * clickListener gets no call in that case.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.dialog_public_cancel_button -> {
                dismiss()
                clickListener.onCancelClick()
            }

            R.id.dialog_public_operate_button -> {
                dismiss()
                clickListener.onConfirmClick()
            }

        }
    }


}
