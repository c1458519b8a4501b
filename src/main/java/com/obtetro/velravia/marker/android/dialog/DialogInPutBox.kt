/*
 * Bottom-anchored input dialog for writing a new comment or a reply, chosen by replyMode. A text
 * watcher shows the send button only while there is non-blank text. The send click closes the
 * dialog and hands the typed text to textSendListener.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.setVisible
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.ITextSendListener
import com.obtetro.velravia.marker.android.databinding.DialogInputBoxBinding
import com.obtetro.velravia.marker.android.extend.showToast

/**
 * 输入框弹窗
 */
class DialogInPutBox(

    mContext: Context,
    val replyMode: Int,//1-新评论，其他-回复
    private val replyName: String,
    private val textSendListener: ITextSendListener

) : Dialog(mContext) {

    /**
     * Declared above init because Kotlin runs property initializers and init blocks top to bottom;
     * below init, binding would still be unset when setupDialog uses it.
     */
    private val binding = DialogInputBoxBinding.bind(View.inflate(mContext, R.layout.dialog_input_box, null))

    init {
        setupDialog(mContext)
    }

    private fun setupDialog(mContext: Context) {
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.color.trans)
        window?.attributes?.width = TemplateConfig.shortSide
        window?.setGravity(Gravity.BOTTOM)
        if (replyMode == 1) {
            binding.etDialogInputContent.hint = "说点什么吧！"
        } else {
            binding.etDialogInputContent.hint = "回复@$replyName"
        }

        //设置状态
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)


        //数据变动监听
        binding.etDialogInputContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank input, such as three spaces, hides the send button, so this button never
                // sends whitespace-only text.
                val showButton = !(s?.toString() ?: "").isNullOrBlank()
                binding.tvDialogInputSendAction.setVisible(showButton)
                // The check runs on every change, so each edit past 200 characters (201 onward)
                // shows the toast again; the text itself is not shortened here.
                if ((s?.length ?: 0) > 200) {
                    "最多只能输入200字".showToast(true)
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        //发送点击
        binding.tvDialogInputSendAction.setOnClickListener {
            dismiss()
            val text = binding.etDialogInputContent.text.toString()
            textSendListener.onTextSent(text, emptyList())
        }


    }
}
