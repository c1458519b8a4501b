/*
 * Asks whether to save edits: the no button calls onCancelClick and the yes button calls
 * onConfirmClick on the IDialogClickEventListener. Both branches dismiss first and call the
 * listener afterwards, the reverse of the order DialogCancelAccount uses.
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

class DialogSaveEdit(
    mContext: Context,
    private val iEventListener: IDialogClickEventListener
) : Dialog(mContext), View.OnClickListener {

    private lateinit var noSaveEdit: TextView
    private lateinit var saveEdit: TextView

    init {
        initView(mContext)
    }

    private fun initView(mContext: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_save_edit, null, false)
        setContentView(view)
        window?.attributes?.apply {
            // 0.73 is a Double, so the product is a Double before toInt truncates it; for example,
            // a shortSide of 1080 gives 788.4, then 788.
            width = (TemplateConfig.shortSide * 0.73).toInt()
        }
        noSaveEdit = view.findViewById(R.id.dialog_save_edit_no)
        saveEdit = view.findViewById(R.id.dialog_save_edit_yes)
        noSaveEdit.setOnClickListener(this)
        saveEdit.setOnClickListener(this)
    }

    /**
     * A plain wrapper around show() that adds no behavior of its own.
     */
    fun showDialog() {
        show()
    }

    override fun onClick(v: View?) {
        // A null view or any unlisted id falls into else and is ignored.
        when (v?.id) {
            R.id.dialog_save_edit_no -> {
                dismiss()
                iEventListener.onCancelClick()
            }
            R.id.dialog_save_edit_yes -> {
                dismiss()
                iEventListener.onConfirmClick()
            }
            else -> Unit
        }
    }
}
