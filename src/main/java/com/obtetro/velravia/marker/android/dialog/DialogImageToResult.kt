/*
 * Shows a simple dialog sized to 80% of the screen's short side, and its close view dismisses it.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.DialogImageToResultBinding
import android.view.View

class DialogImageToResult(mContext: Context) : Dialog(mContext, R.style.CustomDialog) {

    private val binding = DialogImageToResultBinding.bind(View.inflate(mContext,R.layout.dialog_image_to_result,null))

    init {
        setupViews(mContext)
    }

    private fun setupViews(mContext:Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        val lp= window?.attributes
        if (null != lp) {
            // For example, a short side of 1080 gives 864.
            lp.width = (TemplateConfig.instance.shortSide * 0.8f).toInt()
        }

        binding.close.setOnClickListener {
            dismiss()
        }
    }

}
