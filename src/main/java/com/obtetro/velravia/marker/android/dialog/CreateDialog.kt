/*
 * Shows a dialog that offers to create either a pixel work or a spell-beans work, plus a close
 * button. A single click handler dismisses the dialog first and then calls the listener method
 * that matches the button.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IPixelOrSpellBeansEventListener
import com.obtetro.velravia.marker.android.databinding.DialogCreateBinding

class CreateDialog(
    mContext: Context,
    private val listener: IPixelOrSpellBeansEventListener
) : Dialog(mContext, R.style.CustomDialog), View.OnClickListener {

    private val binding = DialogCreateBinding.bind(
        View.inflate(mContext, R.layout.dialog_create, null)
    )

    init {
        setUpViews()
    }

    private fun setUpViews() {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)

        // The width is 87% of TemplateConfig's shortSide and is set after setContentView.
        window?.attributes?.width = (TemplateConfig.instance.shortSide * 0.87f).toInt()

        // Touches outside the dialog do not close it, so only the close button or a choice
        // dismisses it.
        setCanceledOnTouchOutside(false)

        binding.dialogCreateClose.setOnClickListener(this)
        binding.dialogCreatePixel.setOnClickListener(this)
        binding.dialogCreateSpellBeans.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.dialog_create_close -> {
                dismiss()
            }
            R.id.dialog_create_pixel -> {
                // The dialog is dismissed before the callback, so the listener runs with this
                // dialog already closing.
                dismiss()
                listener.onPixelAction()
            }
            R.id.dialog_create_spell_beans -> {
                dismiss()
                listener.onSpellBeansAction()
            }
        }
    }
}
