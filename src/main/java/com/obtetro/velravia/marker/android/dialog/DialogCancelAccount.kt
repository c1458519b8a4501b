/*
 * Confirmation dialog for the account-cancel flow. The cancel button only closes it, while the
 * log-out button reports confirmation through IDialogClickEventListener and then closes it. The
 * dialog registers itself as the click listener for both buttons and tells them apart by view id
 * in onClick.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import app.screen.TemplateConfig

class DialogCancelAccount(
    mContext: Context,
    private val mClickListener: IDialogClickEventListener
) :
    Dialog(mContext), View.OnClickListener {

    init {
        initView(mContext)
    }

    private fun initView(mContext: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(
            LayoutInflater.from(mContext).inflate(R.layout.dialog_cancel_account, null, false)
        )
        val layoutParams = window?.attributes
        layoutParams?.apply {
            // 80% of TemplateConfig.shortSide, e.g. 1080 gives 864.
            width = (TemplateConfig.shortSide * 0.8f).toInt()
        }
        // Both buttons share this dialog as their listener, so any new button needs a registration
        // here and a matching branch in onClick.
        findViewById<TextView>(R.id.dialog_cancel_account_cancel_button).setOnClickListener(this)
        findViewById<TextView>(R.id.dialog_cancel_account_log_out_button).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view, or a view with any other id, matches no branch, so nothing happens and the
        // dialog stays open.
        when (v?.id) {
            com.velravia.maker.android.R.id.dialog_cancel_account_cancel_button -> {
                dismiss()
            }
            com.velravia.maker.android.R.id.dialog_cancel_account_log_out_button -> {
                // onConfirmClick runs before dismiss, so the listener is called while the dialog is still
                // showing.
                mClickListener.onConfirmClick()
                dismiss()
            }
        }
    }
}
