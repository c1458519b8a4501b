/*
 * Bottom-anchored dialog offering camera, photo and cancel choices for a head portrait. The camera
 * button calls onTakePhotoFinished and the photo button calls onTakePhotoStarted on the
 * ITakePhotoListener, each before dismissing, and cancel only dismisses. The listener decides what
 * each choice does; this class captures nothing itself.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.ITakePhotoListener
import app.screen.TemplateConfig

class DialogChooseHeadPortrait(
    mContext: Context,
    private val eventListener: ITakePhotoListener
) : Dialog(mContext), View.OnClickListener {

    init {
        initView(mContext)
    }

    private fun initView(mContext: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(
            LayoutInflater.from(mContext).inflate(R.layout.dialog_choose__head_portrait, null, false)
        )
        val layoutParams = window?.attributes
        layoutParams?.apply {
            // 90% of TemplateConfig.shortSide, e.g. 1080 gives 972.
            width = (TemplateConfig.shortSide * 0.9f).toInt()
        }
        // Pins the window to the bottom edge, so together with the 90% width it sits like a bottom
        // sheet.
        window?.setGravity(Gravity.BOTTOM)
        findViewById<TextView>(R.id.dialog_camera_button).setOnClickListener(this)
        findViewById<TextView>(R.id.dialog_photo_button).setOnClickListener(this)
        findViewById<TextView>(R.id.dialog_cancel_button).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            // Each listener call runs before dismiss, so the callback fires while the dialog is
            // still showing.
            com.velravia.maker.android.R.id.dialog_camera_button -> {
                eventListener.onTakePhotoFinished()
                dismiss()
            }
            com.velravia.maker.android.R.id.dialog_photo_button -> {
                eventListener.onTakePhotoStarted()
                dismiss()
            }
            com.velravia.maker.android.R.id.dialog_cancel_button -> {
                dismiss()
            }
        }
    }
}
