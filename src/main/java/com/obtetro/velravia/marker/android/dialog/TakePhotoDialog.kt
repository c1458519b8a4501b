/*
 * Shows a dialog pinned to the bottom of a transparent window, with three buttons that all share
 * one click handler. The camera button calls onTakePhotoFinished, the photo button calls
 * onTakePhotoStarted, and cancel only dismisses; the dialog is dismissed after each listener call.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View

import app.screen.TemplateConfig

import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.ITakePhotoListener
import com.obtetro.velravia.marker.android.databinding.DialogChooseHeadPortraitBinding

class TakePhotoDialog(mContext : Context, private val takePhotoListener: ITakePhotoListener) : Dialog(mContext), View.OnClickListener {

    private val binding: DialogChooseHeadPortraitBinding =
        DialogChooseHeadPortraitBinding.bind(
            View.inflate(mContext, R.layout.dialog_choose__head_portrait, null)
        )

    init {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        // Outside taps do not close the dialog, so only the buttons or the back key close it.
        this.setCanceledOnTouchOutside(false)
        val params = this.window?.attributes
        // For example, a short side of 1080 px gives a width of 972 px.
        params?.width = (TemplateConfig.shortSide * 0.9f).toInt()
        window?.setGravity(Gravity.BOTTOM)
        binding.dialogCameraButton.setOnClickListener(this)
        binding.dialogPhotoButton.setOnClickListener(this)
        binding.dialogCancelButton.setOnClickListener(this)
    }

    /**
     * A null view or any other id does nothing; the listener is called before the dialog is
     * dismissed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_camera_button -> {
                takePhotoListener.onTakePhotoFinished()
                dismiss()
            }

            R.id.dialog_photo_button -> {
                takePhotoListener.onTakePhotoStarted()
                dismiss()
            }

            R.id.dialog_cancel_button -> dismiss()
        }
    }
}
