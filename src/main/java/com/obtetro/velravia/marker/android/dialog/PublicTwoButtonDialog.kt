/*
 * Builds a confirm/cancel dialog with a title, an optional tips line and two labelled buttons, and
 * reports which button was pressed to a required listener. Texts are bound in init and can be
 * replaced later through the public bindText. Both buttons dismiss before the callback. Closing by
 * the back key or an outside touch calls neither listener method.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.databinding.DialogPublicTwoButtonBinding

class PublicTwoButtonDialog(
    mContext: Context,
    title: String,
    tips: String = "",
    cancelButton: String = mContext.getString(R.string.public_cancel),
    operateButton: String,
    showTips: Boolean = true,
    private val eventListener: IDialogClickEventListener
) : Dialog(mContext), View.OnClickListener {

    private val binding = DialogPublicTwoButtonBinding.bind(
        View.inflate(mContext, R.layout.dialog_public_two_button, null)
    )

    init {
        initView()
        bindText(title, tips, cancelButton, operateButton, showTips)
    }

    /**
     * Can rebind a dialog that is already built; when showTips is false the tips text is left as
     * it was.
     */
    fun bindText(
        title: String,
        tips: String,
        cancelButton: String = context.getString(R.string.public_cancel),
        operateButton: String,
        showTips: Boolean
    ) {
        binding.run {
            dialogPublicTitle.text = title
            dialogPublicTips.setVisibleNullable(showTips)
            if (showTips) {
                dialogPublicTips.text = tips
            }
            dialogPublicCancelButton.text = cancelButton
            dialogPublicOperateButton.text = operateButton
        }
    }

    private fun initView() {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        // Tablets use 60% of the short side and other devices 80%: a 1200 short side gives 720 or
        // 960.
        window?.attributes?.width = if (TemplateConfig.instance.isTablet) {
            (TemplateConfig.instance.shortSide * 0.6f).toInt()
        } else {
            (TemplateConfig.instance.shortSide * 0.8f).toInt()
        }

        binding.run {
            dialogPublicCancelButton.setOnClickListener(this@PublicTwoButtonDialog)
            dialogPublicOperateButton.setOnClickListener(this@PublicTwoButtonDialog)
        }
    }

    /**
     * Ids other than the two buttons are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.dialog_public_cancel_button -> {
                dismiss()
                eventListener.onCancelClick()
            }
            R.id.dialog_public_operate_button -> {
                dismiss()
                eventListener.onConfirmClick()
            }
        }
    }

}
