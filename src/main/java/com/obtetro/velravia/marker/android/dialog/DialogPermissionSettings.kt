/*
 * Dialog for two yes/no permissions, copying and downloading, each shown as an allow/disallow pair
 * of checkable views. refreshCheckStates copies the two stored flags into the views; init does not
 * call it, so callers should call it before showing. Confirm reads the allow views back into the
 * flags and reports both to permissionListener, while cancel only closes.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogPermissionListener
import com.obtetro.velravia.marker.android.databinding.DialogPermissionSettingsBinding

/**
 * 权限设置弹窗
 */
class DialogPermissionSettings(

    mContext: Context,
    private var copyableAllowed: Boolean,//是否可以复制
    private var downloadableAllowed: Boolean,//是否可以下载
    private val permissionListener: IDialogPermissionListener

) : Dialog(mContext), View.OnClickListener {

    private val binding = DialogPermissionSettingsBinding.bind(
        View.inflate(mContext, R.layout.dialog_permission_settings, null)
    )


    init {
        initViews()
    }

    /**
     * 设置状态
     */
    fun refreshCheckStates() {
        // Each pair is set explicitly both ways, so exactly one of allow or disallow ends up
        // checked, whatever the views held before.
        if (copyableAllowed) {
            binding.dialogPermissionCopyableAllow.isChecked = true
            binding.dialogPermissionCopyableUnAllow.isChecked = false
        } else {
            binding.dialogPermissionCopyableAllow.isChecked = false
            binding.dialogPermissionCopyableUnAllow.isChecked = true
        }
        if (downloadableAllowed) {
            binding.dialogPermissionDownloadableAllow.isChecked = true
            binding.dialogPermissionDownloadableUnAllow.isChecked = false
        } else {
            binding.dialogPermissionDownloadableAllow.isChecked = false
            binding.dialogPermissionDownloadableUnAllow.isChecked = true
        }
    }

    private fun initViews() {
        window?.setBackgroundDrawableResource(R.color.trans)

        setContentView(binding.root)
        // Width is 80% of TemplateConfig.shortSide, truncated to Int; for example, 1080 gives 864.
        window?.attributes?.width = (TemplateConfig.shortSide * 0.8f).toInt()

        binding.dialogPermissionCancelButton.setOnClickListener(this)
        binding.dialogPermissionConfirmButton.setOnClickListener(this)

    }


    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.dialog_permission_cancel_button -> {
                dismiss()
            }

            R.id.dialog_permission_confirm_button -> {
                dismiss()
                // Only the allow views are read, so an unchecked allow view means false. The flags
                // are stored back, so a later refreshCheckStates shows the confirmed values; after
                // cancel, the views may keep unconfirmed edits until refreshed.
                copyableAllowed = binding.dialogPermissionCopyableAllow.isChecked
                downloadableAllowed = binding.dialogPermissionDownloadableAllow.isChecked
                permissionListener.onPermissionResult(copyableAllowed, downloadableAllowed)
            }

        }
    }


}
