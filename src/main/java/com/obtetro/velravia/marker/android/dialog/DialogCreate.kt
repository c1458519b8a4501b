/*
 * Presents a dialog that asks the user to choose one of two creation modes and forwards the choice
 * to a listener. Setup in init fixes the width and disables dismissal by outside taps. A single
 * onClick handles the close, pixel and spell-beans views; the last two dismiss the dialog and then
 * call the matching listener method.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IPixelOrSpellBeansEventListener
import com.obtetro.velravia.marker.android.databinding.DialogCreateBinding

//自由拼豆 or 像素 选择弹窗(场景创作)
class DialogCreate(mContext: Context, private val eventListener : IPixelOrSpellBeansEventListener) : Dialog(mContext, R.style.CustomDialog),View.OnClickListener {

    private val binding = DialogCreateBinding.bind(View.inflate(mContext,R.layout.dialog_create,null))

    init {
        setupViews()
    }


    private fun setupViews() {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        val lp = window?.attributes
        if (null != lp) {
            // The width is 87% of the short side, truncated, so 1080 gives 939. It is applied only
            // when the window attributes are available.
            lp.width = (TemplateConfig.instance.shortSide * 0.87f).toInt()
        }
        setCanceledOnTouchOutside(false)

        binding.dialogCreateClose.setOnClickListener(this)
        binding.dialogCreatePixel.setOnClickListener(this)
        binding.dialogCreateSpellBeans.setOnClickListener(this)
    }

    /**
     * Unknown ids and a null view fall through without any action.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            //关闭
            R.id.dialog_create_close->{
                dismiss()
            }
            //退出pixel
            R.id.dialog_create_pixel->{
                dismiss()
                eventListener.onPixelAction()
            }
            //退出spellBeans
            R.id.dialog_create_spell_beans->{
                dismiss()
                eventListener.onSpellBeansAction()
            }
        }
    }

}
