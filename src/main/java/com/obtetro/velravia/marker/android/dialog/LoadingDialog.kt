/*
 * Shows a modal loading indicator: an animated GIF from the assets folder with a caption, half the
 * short side wide. The back key and outside touches cannot close it, so the caller must call
 * dismiss() when the work ends.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.DialogLoadingLayoutBinding
import pl.droidsonroids.gif.GifDrawable

class LoadingDialog(mContext: Context) : Dialog(mContext) {

    private var loadingGif: GifDrawable? = null

    private val binding = DialogLoadingLayoutBinding.bind(
        View.inflate(mContext, R.layout.dialog_loading_layout, null)
    )

    init {
        initView(mContext)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initView(context: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        window?.attributes?.width = (TemplateConfig.instance.shortSide * 0.5f).toInt()
        loadingGif = GifDrawable(context.assets, "loading.gif")
        binding.dialogLoadingProgress.setImageDrawable(loadingGif)
    }

    /**
     * Defaults to the standard loading text; the caption is set before show() so it is visible on
     * first display.
     */
    fun showWithTitle(mTitle: String = context.getString(R.string.dialog_loading_content)) {
        binding.dialogTitleTv.text = mTitle

        show()
    }
}
