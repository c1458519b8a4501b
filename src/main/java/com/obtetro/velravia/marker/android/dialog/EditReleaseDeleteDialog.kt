/*
 * Shows a small popup anchored at the top right with edit, copy, delete and share buttons. Each
 * button dismisses the popup and calls one of the listener's numbered actions. Delete first opens
 * a confirmation dialog and calls its action only if the user confirms.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.appInterface.IDialogEditEventListener
import com.obtetro.velravia.marker.android.databinding.DialogEditReleaseDeleteBinding

class EditReleaseDeleteDialog(mContext: Context, private val eventListener: IDialogEditEventListener) : Dialog(mContext), View.OnClickListener {
    private val binding = DialogEditReleaseDeleteBinding.bind(View.inflate(mContext,
        com.obtetro.velravia.marker.android.R.layout.dialog_edit_release_delete, null))
    private val context = mContext

    init {
        setupWindow(mContext)
    }

    private fun setupWindow(context: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        // Because the gravity is top-right, x is the offset from the right edge (20dp) and y the
        // offset from the top (46dp).
        window?.attributes?.x = dpToPxInt(20f)
        window?.attributes?.y = dpToPxInt(46f)
        // The width is 30% of TemplateConfig's shortSide.
        window?.attributes?.width = (TemplateConfig.instance.shortSide * 0.3f).toInt()
        window?.setGravity(Gravity.TOP or Gravity.RIGHT)

        binding.editButton.setOnClickListener(this)
        binding.copyButton.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)


    }
    override fun onClick(v: View?) {
        when(v?.id){
            // Buttons map to listener methods as follows: edit calls the fourth action, copy the
            // first, delete the second after confirmation, and share the third.
            R.id.edit_button -> {
                dismiss()
                eventListener.onFourthEditAction()
            }

            R.id.copy_button -> {
                dismiss()
                eventListener.onFirstEditAction()
            }

            R.id.delete_button -> {
                // The confirmation dialog is shown before this popup is dismissed; cancel does
                // nothing, and only confirm calls onSecondEditAction.
                PublicTwoButtonDialog(context, context.getString(R.string.dialog_delete_work_title),
                    context.getString(R.string.dialog_delete_work_content),
                    operateButton = context.getString(R.string.public_confirm),
                    eventListener = object : IDialogClickEventListener {
                        override fun onCancelClick() {
                        }

                        override fun onConfirmClick() {
                            eventListener.onSecondEditAction()
                        }
                    }).show()
                dismiss()
            }

            R.id.share_button -> {
                dismiss()
                eventListener.onThirdEditAction()
            }
        }
    }
}
