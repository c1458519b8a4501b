/*
 * Loading dialog that ignores the back key and touches outside it, so whatever code shows it must
 * also dismiss it.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.module_common.tools.TemplateConfig

class DialogLoading(mContext: Context) : Dialog(mContext) {

    init {
        initView(mContext)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initView(mContext: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(
            LayoutInflater.from(mContext).inflate(R.layout.dialog_loading_layout, null, false)
        )
        val layoutParams = window?.attributes
        layoutParams?.apply {
            // Half of TemplateConfig.dw, truncated; for example, 1080 gives 540.
            width = (TemplateConfig.dw * 0.5f).toInt()
        }
    }

}
