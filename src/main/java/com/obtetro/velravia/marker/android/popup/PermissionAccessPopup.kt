/*
 * Presents the full-screen agreement prompt with tappable policy links and two choices.
 * Construction binds the layout, wires both buttons and builds the link text. Agreeing clears the
 * stored permission flag, closes the popup and calls onPermissionGranted. Exiting closes it and
 * calls onPermissionDenied without touching the flag.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IPermissionEventListener
import com.obtetro.velravia.marker.android.base.BaseBindingPopup
import com.obtetro.velravia.marker.android.databinding.PopPermissionAccessBinding
import com.obtetro.velravia.marker.android.tools.AgreementSpanUtils

/**
 * 协议权限页面
 */
class PermissionAccessPopup(private val mContext: Context,
                            private val eventListener: IPermissionEventListener
) : BaseBindingPopup<PopPermissionAccessBinding>(mContext), View.OnClickListener {

    init {
        // The binding is set first because setupView and setAgreementText dereference it with !!.
        this.binding = PopPermissionAccessBinding.bind(View.inflate(mContext, R.layout.pop_permission_access, null))
        setupView()
    }

    private fun setupView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding!!.root

        binding!!.permissionAccessAgreeButton.setOnClickListener(this)
        binding!!.permissionAccessExitButton.setOnClickListener(this)
        setAgreementText()
    }

    fun setAgreementText() {
        val fullText = mContext.getString(R.string.permission_content)
        // Each LinkSpec gives a phrase, a target address and a link colour, and both links use the
        // same colour.
        val spannable = AgreementSpanUtils.buildSpannable(
            fullText,
            listOf(
                AgreementSpanUtils.LinkSpec(
                    "《隐私条款》",
                    "http://resource.cdn.example/app/privacy-policy.htm",
                    Color.parseColor("#FF1A56FF")
                ),
                AgreementSpanUtils.LinkSpec(
                    "《用户协议》",
                    "http://resource.cdn.example/app/terms-of-use.htm",
                    Color.parseColor("#FF1A56FF")
                )
            )
        )
        binding!!.permissionAccessContent.text = spannable
        // A highlight colour of 0 is fully transparent, so tapping a link leaves no coloured
        // background.
        binding!!.permissionAccessContent.highlightColor = 0
        // Without LinkMovementMethod the TextView would not dispatch taps to the clickable spans.
        binding!!.permissionAccessContent.movementMethod = LinkMovementMethod.getInstance()
    }

    fun showAtCenter(view: View) {
        // The anchor view only provides the window, and the popup is centred in it with no offset.
        showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.permission_access_agree_button -> {
                // The flag is written before dismiss and the callback, so it is already stored
                // when the listener reacts.
                PixelSpfConfig.isShowPermission = false
                dismiss()
                eventListener.onPermissionGranted()
            }
            R.id.permission_access_exit_button -> {
                // Denial leaves isShowPermission unchanged.
                dismiss()
                eventListener.onPermissionDenied()
            }
        }
    }

}
