/*
 * Shows a full-screen consent popup whose body text carries two tappable links, then reports the
 * user's choice to an IPermissionEventListener. The constructor inflates the layout, binds the
 * text and both buttons, and builds the linked text, so the caller only has to call showPopWindow
 * with any view in the target window. Agreeing clears PixelSpfConfig.isShowPermission, dismisses
 * the popup and calls onPermissionGranted. Exiting dismisses it and calls onPermissionDenied
 * without touching that flag.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IPermissionEventListener
import app.pixel.PixelSpfConfig

/**
 * Acts as its own click listener for both buttons, and onClick tells them apart by view id.
 */
class PopupWindowPermissionAccess(mContext: Context, private val eventListener: IPermissionEventListener)
    : PopupWindow(mContext), View.OnClickListener {

    private lateinit var permissionAccessContent: TextView
    private lateinit var permissionAgreeButton: Button
    private lateinit var permissionExitButton: Button

    init {
        initView(mContext)
    }

    private fun initView(mContext: Context) {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.pop_permission_access, null)
        width = LinearLayoutCompat.LayoutParams.MATCH_PARENT
        height = LinearLayoutCompat.LayoutParams.MATCH_PARENT
        contentView = view
        permissionAccessContent = view.findViewById(R.id.permission_access_content)
        permissionAgreeButton = view.findViewById(R.id.permission_access_agree_button)
        permissionExitButton = view.findViewById(R.id.permission_access_exit_button)

        permissionAgreeButton.setOnClickListener(this)
        permissionExitButton.setOnClickListener(this)

        initPermissionContentView(permissionAccessContent)
    }

    /**
     * Centres the popup in the window that holds the given view; the view only supplies that
     * window.
     */
    fun showPopWindow(view: View) {
        // 控件居中显示
        showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    private fun initPermissionContentView(text: TextView) {
        val contentString = StringBuilder()
            .append("欢迎使用像素创作家！我们非常重视您的个人隐私和隐私保护，在您使用我们的产品前，请")
            .append("务必阅读并理解《隐私政策》和《服务协议》。我们将严格按照经您同意的各项条款使用您的个")
            .append("人信息，以便更好的为您服务。")
            .append("\n\n")
            .append("另外像素创作家需要您授权以下权限来保证您的体验：部分手机需要获取设备信息权限，用于为您推荐更适合的内容。")
                .toString()
        // Each span starts at the first match of a bracketed title and ends 6 characters later,
        // which is that title's length including both brackets, so rewording a title in the text
        // above means changing the matching offset as well.
        val getUserPolicyIndex = contentString.indexOf("《隐私政策》")
        val getUserAgreementIndex = contentString.indexOf("《服务协议》")

        val content = SpannableString(contentString)
        content.setSpan(URLSpan("http://resource.example/app/privacy-policy.htm"), getUserPolicyIndex, getUserPolicyIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(URLSpan("http://resource.example/app/terms-of-use.htm"), getUserAgreementIndex, getUserAgreementIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置ClickableSpan
        text.text = content
        // 实例化MovementMethod
        text.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.permission_access_agree_button -> {
                // Only the agree path writes this flag, and it is written before the listener
                // runs, so onPermissionGranted already sees it cleared.
                PixelSpfConfig.isShowPermission = false
                dismiss()
                eventListener.onPermissionGranted()
            }
            R.id.permission_access_exit_button -> {
                dismiss()
                eventListener.onPermissionDenied()
            }
            else -> {}
        }
    }

}
