/*
 * Shows an informational dialog on a transparent window background. Its message is the given
 * nickName, or a default string resource when nickName is null, and its only button dismisses it.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.obtetro.velravia.marker.android.R
import app.screen.TemplateConfig

/**
 * nickName replaces the whole message text rather than filling a slot inside the default string.
 */
class DialogAccountBinding(
    mContext: Context,
    val nickName: String?
) :
    Dialog(mContext) {

    init {
        initView(mContext)
    }

    private fun initView(mContext: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(
            LayoutInflater.from(mContext).inflate(R.layout.dialog_account_binding, null, false)
        )
        val dialogAccountBindingContent: TextView =
            findViewById(R.id.dialog_account_binding_content)
        dialogAccountBindingContent.text =
            nickName ?: mContext.getString(R.string.account_is_bound_content)
        val layoutParams = window?.attributes
        // Width is 75% of TemplateConfig.shortSide, e.g. 1080 gives 810.
        layoutParams?.width = (TemplateConfig.shortSide * 0.75f).toInt()
        findViewById<TextView>(R.id.dialog_account_binding_understand_button).setOnClickListener {
            dismiss()
        }
    }
}
