/*
 * Shows a full-screen settings popup and forwards each row tap to an ISettingEventListener, which
 * does the actual work. The three document rows call openWebPage with a fixed title and address,
 * while account safety and rating use their own listener methods. The logout row is shown only
 * while SPFAppInfo.userId is non-null. refreshView re-reads that value and is public, so a caller
 * can resync the row after the login state changes elsewhere.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.ISettingEventListener
import com.obtetro.velravia.marker.android.spf.SPFAppInfo

class PopupWindowSetting(mContext: Context, private val eventListener: ISettingEventListener)
    : PopupWindow(mContext), View.OnClickListener {
    private lateinit var backBtn: ImageView
    private lateinit var accountSafeBtn: AppCompatTextView
    private lateinit var feedBackBtn: AppCompatTextView
    private lateinit var evaluateAppBtn: AppCompatTextView
    private lateinit var termsOfUseBtn: AppCompatTextView
    private lateinit var privacyPolicyBtn: AppCompatTextView
    private lateinit var exitLoginBtn: AppCompatTextView

    init {
        initView(mContext)
    }

    private fun initView(mContext: Context) {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.pop_setting, null)
        width = LinearLayoutCompat.LayoutParams.MATCH_PARENT
        height = LinearLayoutCompat.LayoutParams.MATCH_PARENT
        contentView = view
        backBtn = view.findViewById(R.id.setting_back)
        accountSafeBtn = view.findViewById(R.id.setting_account_safe)
        feedBackBtn = view.findViewById(R.id.setting_feedback)
        evaluateAppBtn = view.findViewById(R.id.setting_evaluate_app)
        termsOfUseBtn = view.findViewById(R.id.setting_user_agreement)
        privacyPolicyBtn = view.findViewById(R.id.setting_privacy_policy)
        exitLoginBtn = view.findViewById(R.id.setting_exit_login)

        // The version label is filled by formatting the fixed text 1.0.0 into the setting_version
        // string resource.
        val settingVersion: TextView = view.findViewById(R.id.setting_version)
        settingVersion.text = mContext.getString(R.string.setting_version,
            "1.0.0")

        backBtn.setOnClickListener(this)
        accountSafeBtn.setOnClickListener(this)
        feedBackBtn.setOnClickListener(this)
        evaluateAppBtn.setOnClickListener(this)
        termsOfUseBtn.setOnClickListener(this)
        privacyPolicyBtn.setOnClickListener(this)
        exitLoginBtn.setOnClickListener(this)

        // This must run after exitLoginBtn is assigned above, because reading an unassigned
        // lateinit property throws.
        refreshView()
    }

    /**
     * Opens below the anchor view's bottom-left corner rather than centred like the other popups.
     */
    fun showPopWindow(view: View) {
        showAsDropDown(view)
    }

    fun refreshView() {
        // GONE, unlike INVISIBLE, also leaves the hidden row taking no space in the layout.
        if(SPFAppInfo.userId == null) {
            exitLoginBtn.visibility = View.GONE
        } else {
            exitLoginBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Ids not listed here are ignored, since this when has no else branch.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.setting_back -> {
                dismiss()
            }
            R.id.setting_account_safe -> {
                eventListener.accountSafeListener()
            }
            R.id.setting_feedback -> {
                eventListener.openWebPage("意见反馈", "http://feedback.example/?bundleId=YOUR_BUNDLE_ID")
            }
            R.id.setting_evaluate_app -> {
                eventListener.evaluateAppListener() //去评分
            }
            R.id.setting_user_agreement -> {
                eventListener.openWebPage("用户协议", "http://resource.example/app/terms-of-use.htm")
            }
            R.id.setting_privacy_policy -> {
                eventListener.openWebPage("隐私条款", "http://resource.example/app/privacy-policy.htm")
            }
            // onLogout runs before refreshView, so if the listener clears the stored user id, the
            // logout row is already hidden the next time this popup is shown.
            R.id.setting_exit_login -> {
                eventListener.onLogout()
                refreshView()
                dismiss()
            }
        }
    }

}
