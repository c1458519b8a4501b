/*
 * Lets the user set two allow/deny permissions, copying and downloading, each shown as a pair of
 * checkable views. The public copyable and downloadable fields hold the current state.
 * updateCheckStates copies them into the views, and the confirm button copies the views back and
 * reports both values to the listener. Cancel only dismisses and leaves the fields unchanged.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogPermissionListener
import com.obtetro.velravia.marker.android.databinding.DialogPermissionSettingsBinding

class PermissionSettingsDialog(
    mContext: Context,
    var copyable: Boolean,
    var downloadable: Boolean,
    private val eventListener: IDialogPermissionListener
) : Dialog(mContext), View.OnClickListener {

    private val binding = DialogPermissionSettingsBinding.bind(
        View.inflate(mContext, R.layout.dialog_permission_settings, null)
    )

    init {
        initView()
    }

    /**
     * initView does not call this, so call it before show() whenever the fields may have changed;
     * each pair ends with exactly one checked view.
     */
    fun updateCheckStates() {
        if (copyable) {
            binding.dialogPermissionCopyableAllow.isChecked = true
            binding.dialogPermissionCopyableUnAllow.isChecked = false
        } else {
            binding.dialogPermissionCopyableAllow.isChecked = false
            binding.dialogPermissionCopyableUnAllow.isChecked = true
        }
        if (downloadable) {
            binding.dialogPermissionDownloadableAllow.isChecked = true
            binding.dialogPermissionDownloadableUnAllow.isChecked = false
        } else {
            binding.dialogPermissionDownloadableAllow.isChecked = false
            binding.dialogPermissionDownloadableUnAllow.isChecked = true
        }
    }

    private fun initView() {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        window?.attributes?.width = (TemplateConfig.instance.shortSide * 0.8f).toInt()

        binding.run {
            dialogPermissionCancelButton.setOnClickListener(this@PermissionSettingsDialog)
            dialogPermissionConfirmButton.setOnClickListener(this@PermissionSettingsDialog)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.dialog_permission_cancel_button -> {
                dismiss()
            }
            R.id.dialog_permission_confirm_button -> {
                dismiss()
                // Only the Allow views are read, so a checked Unallow view counts as false. The
                // fields are updated so a later updateCheckStates shows the confirmed choice.
                copyable = binding.dialogPermissionCopyableAllow.isChecked
                downloadable = binding.dialogPermissionDownloadableAllow.isChecked
                eventListener.onPermissionResult(copyable, downloadable)
            }
        }
    }


}
