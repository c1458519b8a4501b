/*
 * Builds a one-button notice whose title, content and tips lines can each be shown or hidden.
 * Their text is set once from the constructor arguments. By default the title and tips show and
 * the content is hidden. The button dismisses the dialog and then notifies the optional listener.
 * Closing by an outside touch or the back key does not notify it.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogDismissEventListener
import com.obtetro.velravia.marker.android.databinding.DialogPublicOneButtonBinding

/**
 * 该只含一个按钮
 * */
class PublicOneButtonDialog(
    mContext: Context,
    title: String = "",
    content: String = "",
    tips: String = "",
    understandButton: String = mContext.getString(R.string.public_understand),
    showTitle: Boolean = true,
    showContent: Boolean = false,
    showTips: Boolean = true,
    canceledOnTouchOutside: Boolean = true,
    private val dismissListener: IDialogDismissEventListener? = null
) : Dialog(mContext), View.OnClickListener {

    private val binding = DialogPublicOneButtonBinding.bind(
        View.inflate(mContext, R.layout.dialog_public_one_button, null)
    )

    init {
        initView(mContext, canceledOnTouchOutside)
        bindText(
            title = title,
            content = content,
            tips = tips,
            understandButton = understandButton,
            showTitle = showTitle,
            showContent = showContent,
            showTips = showTips
        )
    }

    /**
     * Each line's visibility comes from its flag, and its text is set only when the flag is true,
     * so a hidden line keeps its layout text. The button label is always set.
     */
    private fun bindText(
        title: String,
        content: String,
        tips: String,
        understandButton: String,
        showTitle: Boolean,
        showContent: Boolean,
        showTips: Boolean
    ) {
        binding.run {
            dialogPublicOneButtonTitle.setVisibleNullable(showTitle)
            dialogPublicOneButtonContent.setVisibleNullable(showContent)
            dialogPublicOneButtonTips.setVisibleNullable(showTips)

            if (showTitle) {
                dialogPublicOneButtonTitle.text = title
            }
            if (showContent) {
                dialogPublicOneButtonContent.text = content
            }
            if (showTips) {
                dialogPublicOneButtonTips.text = tips
            }
            dialogPublicOneButtonUnderstandButton.text = understandButton
        }
    }

    private fun initView(context: Context, canceledOnTouchOutside: Boolean) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        // Defaults to true; pass false to keep the dialog open when the user taps outside it.
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        // 80% of the short side, truncated: 1080 gives 864.
        window?.attributes?.width = (TemplateConfig.instance.shortSide * 0.8f).toInt()

        binding.run {
            dialogPublicOneButtonUnderstandButton.setOnClickListener(this@PublicOneButtonDialog)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.dialog_public_one_button_understand_button -> {
                dismiss()
                // The listener runs after dismiss(); nothing is called when it is null.
                dismissListener?.dismiss()
            }
        }
    }

}
