/*
 * Presents a two-button dialog that reports the user's choice through two optional callbacks,
 * which are set after construction. Each button closes the dialog first and then invokes its
 * callback, so the dialog is already dismissed when the callback runs.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.DialogClipBinding

class ClipDialog(mContext: Context) : Dialog(mContext), View.OnClickListener {
    val binding = DialogClipBinding.bind(View.inflate(mContext, R.layout.dialog_clip, null))
    /**
     * Both callbacks may stay null, and a tap then only dismisses the dialog.
     */
    var confirmCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null
    init {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        setWindowWidth()
        window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setCanceledOnTouchOutside(false)
        initExtras()
        bindClickListeners()
    }

    fun bindClickListeners() {
        binding.dialogClipCancelTv.setOnClickListener(this)
        binding.dialogClipConfirmTv.setOnClickListener(this)
    }

    fun initExtras() {

    }

    fun setWindowWidth() {
        // For a shortSide of 1080, a phone gets 1080 × 0.88 = 950.4, which truncates to 950. A
        // tablet gets 0.6 of shortSide instead.
        window?.attributes?.width = (TemplateConfig.instance.shortSide * if (TemplateConfig.instance.isTablet) {0.6f} else {0.88f}).toInt()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.dialogClipCancelTv -> {
                dismiss()
                cancelCallback?.invoke()
            }
            R.id.dialogClipConfirmTv -> {
                dismiss()
                confirmCallback?.invoke()
            }
        }
    }


}
