/*
 * Shows a fixed-width choice between two actions and forwards the pick to the listener passed in.
 * Every button dismisses first. The two image buttons then call onSpellBeansAction or
 * onPixelAction, while the close button only dismisses. Outside touches do not close it.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IPixelOrSpellBeansEventListener
import com.obtetro.velravia.marker.android.databinding.DialogChoosePixelSpellBenasBinding

class ChoosePixelSpellDialog(
    mContext: Context,
    private val eventListener: IPixelOrSpellBeansEventListener
) : Dialog(mContext, R.style.CustomDialog), View.OnClickListener {

    private val binding = DialogChoosePixelSpellBenasBinding.bind(
        View.inflate(mContext, R.layout.dialog_choose_pixel_spell_benas, null)
    )

    init {
        initView(mContext)
    }

    private fun initView(context: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        // 87% of the screen's short side, truncated: a 1080 short side gives 939.
        window?.attributes?.width =
            (TemplateConfig.instance.shortSide * 0.87f).toInt()
        setCanceledOnTouchOutside(false)

        binding.run {
            dialogChoosePixelSpellClose.setOnClickListener(this@ChoosePixelSpellDialog)
            pixelStyleImage.setOnClickListener(this@ChoosePixelSpellDialog)
            spellBeansImage.setOnClickListener(this@ChoosePixelSpellDialog)
        }
    }

    /**
     * Routed by view id, since one listener serves all three buttons; other ids are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.dialog_choose_pixel_spell_close -> {
                dismiss()
            }

            R.id.spell_beans_image -> {
                dismiss()
                eventListener.onSpellBeansAction()
            }

            R.id.pixel_style_image -> {
                dismiss()
                eventListener.onPixelAction()
            }
        }
    }

}
