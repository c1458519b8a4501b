/*
 * General dialog with one acknowledge button and optional title, content and tips lines. The
 * constructor arguments are applied once in init: initWindow sizes the window and wires the
 * button, then bindData sets visibility and text. The button closes the dialog and then notifies
 * dismissListener, if one was given.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.setVisible
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogDismissEventListener
import com.obtetro.velravia.marker.android.databinding.DialogPublicOneButtonBinding

/**
 * 通用的只有一个按钮的弹窗
 */
class DialogPublicOneButton(

    mContext: Context,
    title: String = "",
    content: String = "",
    tips: String = "",
    understandButton: String = mContext.getString(R.string.public_understand),
    showTitle: Boolean = true,
    showContent: Boolean = false,
    showTips: Boolean = true,
    cancelable: Boolean = true,
    private val dismissListener: IDialogDismissEventListener? = null

) : Dialog(mContext), View.OnClickListener {

    private val binding = DialogPublicOneButtonBinding.bind(
        View.inflate(
            mContext,
            R.layout.dialog_public_one_button,
            null
        )
    )

    /**
     * initWindow runs first so setContentView has attached the inflated root before bindData fills
     * its views.
     */
    init {
        initWindow(mContext, cancelable)
        bindData(title, content, tips, understandButton, showTitle, showContent, showTips)
    }

    private fun bindData(
        title: String,
        content: String,
        tips: String,
        understandButton: String,
        showTitle: Boolean,
        showContent: Boolean,
        showTips: Boolean
    ) {
        // Visibility is set for all three lines before any text. Text is written only for shown
        // lines, so with the defaults the content line stays hidden and keeps its layout text.
        binding.dialogPublicOneButtonTitle.setVisible(showTitle)
        binding.dialogPublicOneButtonContent.setVisible(showContent)
        binding.dialogPublicOneButtonTips.setVisible(showTips)

        if (showTitle) binding.dialogPublicOneButtonTitle.text = title
        if (showContent) binding.dialogPublicOneButtonContent.text = content
        if (showTips) binding.dialogPublicOneButtonTips.text = tips

        binding.dialogPublicOneButtonUnderstandButton.text = understandButton

    }

    private fun initWindow(mContext: Context, cancelable: Boolean) {
        window?.setBackgroundDrawableResource(R.color.trans)

        setContentView(binding.root)
        // cancelable only controls touch-outside dismissal; closing the dialog that way skips
        // onClick, so dismissListener is not called.
        setCanceledOnTouchOutside(cancelable)

        window?.attributes?.width = (TemplateConfig.shortSide * 0.8f).toInt()

        binding.dialogPublicOneButtonUnderstandButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.dialog_public_one_button_understand_button -> {
                dismiss()
                // dismissListener defaults to null, so the button may only close the dialog.
                dismissListener?.dismiss()
            }

        }
    }

}
