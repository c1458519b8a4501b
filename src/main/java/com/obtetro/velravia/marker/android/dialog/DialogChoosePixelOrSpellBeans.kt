/*
 * Shows a two-choice dialog that tells a listener which of two actions the user picked. The
 * constructor inflates the layout and configures the window, and from then on the dialog is driven
 * by clicks. Each of the three tappable views routes to one onClick handler. The close view only
 * dismisses the dialog, while the other two dismiss it and then call onPixelAction or
 * onSpellBeansAction.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IPixelOrSpellBeansEventListener
import com.obtetro.velravia.marker.android.databinding.DialogChoosePixelSpellBenasBinding

//自由拼豆 or 像素 选择弹窗
class DialogChoosePixelOrSpellBeans(mContext: Context, private val eventListener : IPixelOrSpellBeansEventListener) : Dialog(mContext, R.style.CustomDialog),View.OnClickListener {

    /**
     * The binding is created in the field initializer, so it exists before init calls setupWindow.
     */
    private val binding = DialogChoosePixelSpellBenasBinding.bind(View.inflate(mContext,R.layout.dialog_choose_pixel_spell_benas,null))

    init {
        setupWindow(mContext)
    }

    private fun setupWindow(mContext: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)


        val lp = window?.attributes
        if (null != lp) {
            // The width is 87% of the screen's short side, truncated; for example, a short side of
            // 1080 gives 939.6, which becomes 939. It is only set when the window attributes are
            // available.
            lp.width = (TemplateConfig.instance.shortSide * 0.87f).toInt()
        }

        // Outside taps are ignored, so the dialog closes only through one of the three views.
        setCanceledOnTouchOutside(false)


        binding.dialogChoosePixelSpellClose.setOnClickListener(this)
        binding.pixelStyleImage.setOnClickListener(this)
        binding.spellBeansImage.setOnClickListener(this)
    }

    /**
     * Unknown ids and a null view match no branch and do nothing. Each choice dismisses the dialog
     * before it notifies the listener.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            //关闭
            R.id.dialog_choose_pixel_spell_close->{
                dismiss()
            }
            //退出pixel
            R.id.pixel_style_image->{
                dismiss()
                eventListener.onPixelAction()
            }
            //退出spellBeans
            R.id.spell_beans_image->{
                dismiss()
                eventListener.onSpellBeansAction()
            }
        }
    }

}
