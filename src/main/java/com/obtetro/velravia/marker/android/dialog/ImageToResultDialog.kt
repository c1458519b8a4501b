/*
 * Shows a dialog whose only wired control is a close button that dismisses it, on a window
 * background set from the trans color resource.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.DialogImageToResultBinding

class ImageToResultDialog(mContext: Context) : Dialog(mContext, R.style.CustomDialog){
    private val binding = DialogImageToResultBinding.bind(View.inflate(mContext, R.layout.dialog_image_to_result, null))

    init {
        setupWindow(mContext)
    }

    private fun setupWindow(context: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        // The width is 80% of TemplateConfig's shortSide and is set after setContentView.
        window?.attributes?.width = (TemplateConfig.instance.shortSide * 0.8f).toInt()

        binding.close.setOnClickListener {
            dismiss()
        }
    }
}
