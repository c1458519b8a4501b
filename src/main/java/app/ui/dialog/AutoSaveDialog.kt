/*
 * Shows a confirmation dialog whose single button runs the save action supplied by the caller and
 * then closes the dialog. The constructor inflates and binds the layout, sizes the window and
 * wires the click listener, so the dialog is ready when show() is called.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.DialogAutoSaveBinding

class AutoSaveDialog(
    mContext: Context,
    val saveFun: () -> Unit,
) : Dialog(mContext), View.OnClickListener {
    val binding = DialogAutoSaveBinding.bind(View.inflate(mContext, R.layout.dialog_auto_save, null))
    init {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        setWindowWidth()
        window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Tapping outside does not close the dialog. With Dialog's default cancelable state the
        // back key still can, and that path skips saveFun.
        setCanceledOnTouchOutside(false)
        bindClickListeners()
        initExtras()
    }
    fun initExtras() {

    }

    fun bindClickListeners() {
        binding.dialogAutoSaveBtnTv.setOnClickListener(this)
    }

    fun setWindowWidth() {
        window?.attributes?.width = (TemplateConfig.instance.shortSide * if (TemplateConfig.instance.isTablet) {0.6f} else {0.88f}).toInt()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.dialogAutoSaveBtnTv -> {
                saveFun.invoke()
                dismiss()
            }
        }
    }
}
