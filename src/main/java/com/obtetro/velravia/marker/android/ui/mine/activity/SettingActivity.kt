/*
 * Shows the settings screen and routes each row tap to account, feedback, store rating, web page,
 * login or sign-out actions. Login state is read on start, on resume and after each login or
 * sign-out. Each time, updateSettingLoginState repaints the account row and the login button from
 * TokenManager. Any login, sign-out or reported account change sets mHasUserStateChanged, which
 * finish turns into an OK result carrying EXTRA_USER_STATE_CHANGED. A photo picker path asks for
 * storage permission first and hands the chosen images, or an empty list, back to mWebViewPopup.
 */
package com.obtetro.velravia.marker.android.ui.mine.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.guard.ContextGuard
import app.pixel.PixelSpfConfig
import com.base.module.tools.model_base.tools.AppStoreUtil
import com.base.module.tools.model_base.tools.NetworkUtils
import com.base.module.tools.model_base.tools.SystemBarInsets
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.base.module.tools.model_base.tools.setMargins
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.appInterface.IWebViewEventListener
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.databinding.ActivitySettingBinding
import com.obtetro.velravia.marker.android.dialog.PublicTwoButtonDialog
import com.obtetro.velravia.marker.android.extend.addActivityBackCallback
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.popup.WebViewPopup
import com.obtetro.velravia.marker.android.tools.PermissionHelper
import com.obtetro.velravia.marker.android.ui.feedback.activity.FeedbackActivity
import kotlinx.coroutines.launch

/**
 * Acts as its own View.OnClickListener, so one onClick dispatches on view id for every settings
 * row.
 */
class SettingActivity : BaseActivity<ActivitySettingBinding>(), View.OnClickListener {

    companion object {
        /**
         * Same key in both directions: read from AccountSafeActivity's result and written by
         * finish into this screen's own result.
         */
        const val EXTRA_USER_STATE_CHANGED = "EXTRA_USER_STATE_CHANGED"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingActivity::class.java)
        }
    }

    /**
     * Counts taps on the version label and is reset to 0 on reaching 3, so taps 3, 6, 9 and so on
     * run the check.
     */
    private var mDebugClickNum = 0
    /**
     * Set by any login, sign-out or reported account change and never cleared, so finish reports
     * it even if a later action reverses it.
     */
    private var mHasUserStateChanged = false

    /**
     * All launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity is started.
     */
    private val mAccountSafeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }
            if (result.data?.getBooleanExtra(EXTRA_USER_STATE_CHANGED, false) == true) {
                mHasUserStateChanged = true
                // Re-reads login state since the account screen reported a change.
                queryUserLoginInfo()
            }
        }

    /**
     * GetMultipleContents yields an empty list when the picker is cancelled, so onFileChosen
     * always receives a list.
     */
    private val mLauncherMultipleImage =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        mWebViewPopup.onFileChosen(uris)
    }

    private val mLauncherWebViewRequestPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val granted = PermissionHelper.allGranted(permissions)

        // The tips shown before the request are hidden whatever the outcome.
        privacyTips.dismiss()

        if (granted) {
            mLauncherMultipleImage.launch("image/*")
        }else {
            // An empty list tells the popup that no file was picked, so it is not left waiting
            // after a denial.
            mWebViewPopup.onFileChosen(arrayListOf())

            // dialogPermission is shown only when PermissionHelper.shouldShowRationale returns
            // true; otherwise the denial ends here.
            if (PermissionHelper.shouldShowRationale(this, permissions)) {
                dialogPermission.show()
            }
        }
    }

    /**
     * The popups are lazy, so each is built on first use; PhotoAlbumListener gets this activity so
     * the popup's close can start the photo picker.
     */
    private val mWebViewPopup by lazy {
        WebViewPopup(this, PhotoAlbumListener(this))
    }

    private val mWebViewUserPopup by lazy {
        WebViewPopup(this, UserAgreementListener())
    }

    private val mWebViewPrivacyPopup by lazy {
        WebViewPopup(this, PrivacyPopupListener())
    }

    override fun initViewBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initData() {
        queryUserLoginInfo()
    }

    override fun initView() {
        mBinding.glTitleBar.setGuidelineBeginDefault()
        // Adds 18dp to the bottom system bar inset so the label clears the navigation bar.
        mBinding.tvSettingVersion.setMargins(bottom = SystemBarInsets.bottom + 18f.dpToPxInt())
        mBinding.tvSettingVersion.text = getString(R.string.setting_version, "2.6.10")
        mBinding.tvSettingAccountSafe.setOnClickListener(this)
        mBinding.tvSettingFeedback.setOnClickListener(this)
        mBinding.tvSettingEvaluateApp.setOnClickListener(this)
        mBinding.tvSettingUserAgreement.setOnClickListener(this)
        mBinding.tvSettingPrivacyPolicy.setOnClickListener(this)
        mBinding.tvSettingExitLogin.setOnClickListener(this)
        mBinding.tvSettingVersion.setOnClickListener(this)
        // Back goes through finish so the user-state result is attached.
        addActivityBackCallback(true) {
            finish()
        }
        // Paints login state at once, before the coroutine in queryUserLoginInfo runs.
        updateSettingLoginState()
    }

    override fun onClick(v: View?) {
        val id = v?.id

        when(id) {
            R.id.tvSettingAccountSafe -> {
                mAccountSafeLauncher.launch(AccountSafeActivity.createIntent(this))
            }
            R.id.tvSettingFeedback -> {
                FeedbackActivity.start(this)
            }
            R.id.tvSettingEvaluateApp -> {
                AppStoreUtil.jumpToAppComment(this, "com.velravia.maker.android")
            }
            R.id.tvSettingUserAgreement -> {
                openWebViewPage(getString(R.string.public_user_agreement), "http://resource.cdn.example/app/terms-of-use.htm", mWebViewUserPopup)
            }
            R.id.tvSettingPrivacyPolicy -> {
                openWebViewPage(getString(R.string.public_privacy_policy), "http://resource.cdn.example/app/privacy-policy.htm", mWebViewPrivacyPopup)
            }
            R.id.tvSettingExitLogin -> {
                // Branches on the stored user id, while the label on this row follows TokenManager
                // tokens.
                if (PixelSpfConfig.getUserId2().isNullOrEmpty()) {
                    logIn()
                }else {
                    confirmSignOut()
                }
            }
            R.id.tvSettingVersion -> {
                // Every third tap on the version label runs the context check
                mDebugClickNum++

                if (mDebugClickNum >= 3) {
                    mDebugClickNum = 0
                    ContextGuard().checkContext(this)
                }
            }
        }
    }

    private fun confirmSignOut() {
        // The confirm label is passed as cancelButton, so onCancelClick is the handler that signs
        // out; no handler is given for the button labelled cancel.
        PublicTwoButtonDialog(
            mContext = this,
            title = getString(R.string.dialog_sign_out_title),
            tips = getString(R.string.dialog_sign_out_tip_content),
            cancelButton = getString(R.string.public_confirm),
            operateButton = getString(R.string.public_cancel),
            eventListener = object : IDialogClickEventListener {
                override fun onCancelClick() {
                    signOut()
                }
            },
        ).show()
    }

    private fun logIn() {
        // The connectivity check comes first, so the login gate is not entered while offline.
        if (!NetworkUtils.hasInternetCapability()) {
            showToast(getString(R.string.public_network_error), true)
            return
        }

        // Only the success callback is given; it flags the change so that finish reports it.
        executeWithLoginGate("7", "", {}) { _: BeanAuthActionResult ->
            mHasUserStateChanged = true
            updateSettingLoginState()
            showToast(getString(R.string.toast_login_success), true)
        }
    }

    private fun openWebViewPage(title: String, webUrl: String, webViewPopup: WebViewPopup) {

        // The page is loaded before the popup is shown centred over the window's decor view.
        webViewPopup.showWebPage(title, webUrl)
        webViewPopup.showAtCenter(window.decorView)
    }

    /**
     * Internal so that PhotoAlbumListener can call it.
     */
    internal fun openWebViewPhotoAlbum() {
        if (PermissionHelper.hasStoragePermission(this)) {
            mLauncherMultipleImage.launch("image/*")
        }else {
            privacyTips.show(view = window.decorView)
            mLauncherWebViewRequestPermission.launch(PermissionHelper.getRequiredPermissions())
        }
    }

    private fun queryUserLoginInfo() {
        // Both paths end in updateSettingLoginState; the empty user id branch only returns
        // earlier.
        lifecycleScope.launch {
            if (PixelSpfConfig.getUserId2().isNullOrEmpty()) {
                updateSettingLoginState()
                return@launch
            }

            updateSettingLoginState()
        }
    }

    private fun signOut() {
        // Runs in lifecycleScope, so it is cancelled with the activity; stored ids are cleared
        // only after loadStartupData returns.
        lifecycleScope.launch {
            UserNetRepository.loadStartupData()
            PixelSpfConfig.userId = null
            PixelSpfConfig.userLastPaintFreePaintUUId = null
            mHasUserStateChanged = true
            updateSettingLoginState()
            showToast(getString(R.string.toast_sign_out), true)
        }
    }

    private fun updateSettingLoginState() {
        // Login is judged by whether any token is held; the account safety row follows this flag.
        val hasLogin = TokenManager.hasAnyToken()

        mBinding.tvSettingAccountSafe.setVisibleNullable(hasLogin)
        mBinding.tvSettingExitLogin.text = if (hasLogin) {
            getString(R.string.setting_sign_out)
        }else {
            getString(R.string.public_login)
        }
    }

    override fun onResume() {
        super.onResume()

        // Refreshes after returning from other screens, where tokens may have changed.
        updateSettingLoginState()
    }

    override fun finish() {
        // With no change, no result is set, so the caller sees the default cancelled result.
        if (mHasUserStateChanged) {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(EXTRA_USER_STATE_CHANGED, true)
            )
        }
        super.finish()
    }

    /**
     * No-op listener: closing the user agreement page triggers nothing.
     */
    class UserAgreementListener : IWebViewEventListener {

        override fun onWebViewClosed() {}
    }

    /**
     * No-op listener: closing the privacy policy page triggers nothing.
     */
    class PrivacyPopupListener : IWebViewEventListener {

        override fun onWebViewClosed() {}
    }

    /**
     * Holds the activity, whose lazy mWebViewPopup in turn holds this listener.
     */
    class PhotoAlbumListener(private val activity: SettingActivity) : IWebViewEventListener {

        override fun onWebViewClosed() {
            activity.openWebViewPhotoAlbum()
        }
    }

}
