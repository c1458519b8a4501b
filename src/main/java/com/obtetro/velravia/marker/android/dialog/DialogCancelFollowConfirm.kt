/*
 * A confirmation dialog with two text buttons. Confirm dismisses the dialog and then runs the
 * callback passed to show; "think again" only dismisses. The companion show does nothing when the
 * fragment manager has already saved its state, or when a fragment of this class is already
 * registered under the same tag, so repeated requests do not stack copies.
 */
package com.obtetro.velravia.marker.android.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.base.module.tools.model_base.base.BaseDialogFragment
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.DialogCancelFollowConfirmBinding

class DialogCancelFollowConfirm : BaseDialogFragment<DialogCancelFollowConfirmBinding>(), View.OnClickListener {

    override fun backgroundDrawableResource(): Int = android.R.color.transparent

    override fun widthParams(): Float = 0.8f

    /**
     * WRAP_CONTENT is -2, so this returns -2f as a marker value, unlike the fractional 0.8f used
     * for the width.
     */
    override fun heightParams(): Float = ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCancelFollowConfirmBinding {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return DialogCancelFollowConfirmBinding.inflate(inflater, container, false)
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun initView() {
        mBinding.tvCancelFollowConfirmConfirm.setOnClickListener(this)
        mBinding.tvCancelFollowConfirmThinkAgain.setOnClickListener(this)
    }

    /**
     * Stays null unless setOnConfirmListener is called, so an instance the framework recreates on
     * its own only dismisses when confirm is tapped.
     */
    private var mOnConfirmListener: (() -> Unit)? = null

    override fun onClick(v: View?) {
        val idNullable = v?.id
        when (idNullable) {
            R.id.tvCancelFollowConfirmConfirm -> {
                // Dismissing with state loss allowed avoids an IllegalStateException if the host
                // has saved state; the callback runs after the dismiss request.
                dismissAllowingStateLoss()
                mOnConfirmListener?.invoke()
            }
            R.id.tvCancelFollowConfirmThinkAgain -> {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        const val TAG_CANCEL_FOLLOW_CONFIRM: String = "TAG_CANCEL_FOLLOW_CONFIRM"

        fun show(fragmentManager: FragmentManager, onConfirm: () -> Unit) {
            // Showing a fragment after state is saved would throw, so the request is dropped
            // silently instead.
            if (fragmentManager.isStateSaved) {
                return
            }
            val oldDialog = fragmentManager.findFragmentByTag(TAG_CANCEL_FOLLOW_CONFIRM)
            if (oldDialog is DialogCancelFollowConfirm) {
                return
            }
            val dialog = DialogCancelFollowConfirm()
                .setOnConfirmListener(onConfirm)
            dialog.show(fragmentManager, TAG_CANCEL_FOLLOW_CONFIRM)
        }
    }

    /**
     * Returns this so show can build and configure the dialog in a single chained expression.
     */
    fun setOnConfirmListener(onConfirm: () -> Unit): DialogCancelFollowConfirm {
        mOnConfirmListener = onConfirm
        return this
    }
}
