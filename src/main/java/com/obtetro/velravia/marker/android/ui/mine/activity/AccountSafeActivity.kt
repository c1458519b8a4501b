/*
 * Shows whether the user's phone, WeChat, QQ and Douyin accounts are bound, and lets the user
 * bind, unbind, change the phone number or delete the account. AccountSafeViewModel owns the state
 * and the server calls, and reports back through LiveData. The activity keeps the latest UI state
 * in mUiState so that click handlers can decide between binding and unbinding. Each action first
 * checks the network, then shows a confirm dialog or starts a third-party login, and passes the
 * result to the ViewModel. Any reported success sets a flag, and finish() returns it to the caller
 * as a result extra.
 */
package com.obtetro.velravia.marker.android.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.garvaNex.ILoginWeChatListener
import com.base.module.tools.model_base.tools.NetworkUtils
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.appInterface.ILoginPhoneListener
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivityAccountSafeBinding
import com.obtetro.velravia.marker.android.dialog.PublicOneButtonDialog
import com.obtetro.velravia.marker.android.dialog.PublicTwoButtonDialog
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.ui.mine.vm.AccountSafeViewModel
import com.meldevio.tencent.QQUtil
import com.velravia.maker.module_douyin.DouYinAuthHelper
import com.velravia.maker.module_douyin.appInterface.ILoginDouYinListener
import app.model.AccountSafeUiState
import login.LoginHelper
import wechat.WeChatLoginHelper

/**
 * One onClick serves all five rows and dispatches on the clicked view's id.
 */
class AccountSafeActivity : BaseActivity<ActivityAccountSafeBinding>(), View.OnClickListener {
    /**
     * Set to true when any ViewModel action reports success, and never reset, so one success marks
     * the whole visit. finish() reads it to decide whether to return RESULT_OK.
     */
    private var mHasUserStateChanged = false

    private val mAccountSafeViewModel: AccountSafeViewModel by viewModels()
    /**
     * Holds default values until the first state arrives, so a click made before the query returns
     * uses the default bound flags.
     */
    private var mUiState: AccountSafeUiState = AccountSafeUiState()

    override fun initViewBinding(): ActivityAccountSafeBinding {
        return ActivityAccountSafeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mBinding.glTitleBar.setGuidelineBeginDefault()
        mBinding.titleBar.setOnBackClickListener {
            finish()
        }
        // Each row is routed to the same onClick below.
        mBinding.clAccountSafePhone.setOnClickListener(this)
        mBinding.clAccountSafeWechat.setOnClickListener(this)
        mBinding.clAccountSafeQq.setOnClickListener(this)
        mBinding.clAccountSafeDouyin.setOnClickListener(this)
        mBinding.clAccountSafeCancelAccount.setOnClickListener(this)
    }

    override fun initData() {
        // The state is cached before rendering, so click handlers act on the same values the
        // screen shows.
        mAccountSafeViewModel.liveDataUiState.observe(this) {
            mUiState = it
            renderUiState(it)
        }
        mAccountSafeViewModel.liveDataToast.observe(this) {
            // Null or blank messages are skipped rather than shown as empty toasts.
            if (!it.isNullOrBlank()) {
                showToast(it, true)
            }
        }
        // Only an explicit true sets the flag; false or null leaves it as it was.
        mAccountSafeViewModel.liveDataActionSucceed.observe(this) {
            if (it == true) {
                mHasUserStateChanged = true
            }
        }
        // This goes through the overridden finish(), so a deletion that follows an earlier success
        // still returns the changed-state result.
        mAccountSafeViewModel.liveDataAccountDeleted.observe(this) {
            if (it == true) {
                finish()
            }
        }
        mAccountSafeViewModel.liveDataBindThirdError.observe(this) {
            // Null emissions are ignored, and error codes other than the one handled below produce
            // no UI.
            it ?: return@observe
            when (it.errorCode) {
                // The third-party account is already bound to another user
                40995 -> {
                    PublicOneButtonDialog(
                        mContext = this,
                        title = getString(R.string.dialog_account_has_been_bound_title),
                        content = getString(R.string.dialog_account_has_been_bound_content_2),
                        tips = getString(R.string.dialog_account_has_been_bound_notice),
                        showContent = true,
                        canceledOnTouchOutside = false,
                    ).show()
                }

                else -> Unit
            }
        }
        // The query starts only after every observer above is attached.
        mAccountSafeViewModel.queryAccountSafeState()
    }

    /**
     * Covers the title-bar back button and the deletion observer, which both call finish(). If
     * nothing changed, no result is set.
     */
    override fun finish() {
        if (mHasUserStateChanged) {
            setResult(
                RESULT_OK,
                Intent().putExtra(EXTRA_USER_STATE_CHANGED, true)
            )
        }
        super.finish()
    }

    /**
     * A bound phone shows the masked number from the state. Any unbound row, and the three
     * third-party rows in either case, use one of two shared strings.
     */
    private fun renderUiState(uiState: AccountSafeUiState) {
        mBinding.tvAccountSafePhoneState.text = if (uiState.isPhoneBoundState) {
            uiState.maskedPhoneValue
        } else {
            getString(R.string.accounts_and_security_unbound)
        }
        mBinding.tvAccountSafeWechatState.text = getBindingStateText(uiState.isWechatBoundState)
        mBinding.tvAccountSafeQqState.text = getBindingStateText(uiState.isQqBoundState)
        mBinding.tvAccountSafeDouyinState.text = getBindingStateText(uiState.isDouyinBoundState)
    }

    private fun getBindingStateText(bound: Boolean): String {
        return getString(if (bound) {
            R.string.accounts_and_security_bound
        } else {
            R.string.accounts_and_security_unbound
        })
    }

    /**
     * A null view or an unlisted id does nothing. For every third-party row, rawValue and channel
     * get the same string.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clAccountSafePhone -> {
                handlePhoneClick()
            }

            R.id.clAccountSafeWechat -> {
                handleThirdClick(
                    rawValue = "wechat",
                    channel = "wechat",
                    label = getString(R.string.accounts_and_security_wechat),
                    bound = mUiState.isWechatBoundState
                )
            }

            R.id.clAccountSafeQq -> {
                handleThirdClick(
                    rawValue = "qq",
                    channel = "qq",
                    label = getString(R.string.accounts_and_security_qq),
                    bound = mUiState.isQqBoundState
                )
            }

            R.id.clAccountSafeDouyin -> {
                handleThirdClick(
                    rawValue = "douyin",
                    channel = "douyin",
                    label = getString(R.string.accounts_and_security_dou_yin),
                    bound = mUiState.isDouyinBoundState
                )
            }

            R.id.clAccountSafeCancelAccount -> {
                confirmCancelAccount()
            }
        }
    }

    /**
     * The network is checked first. A bound phone goes through a confirm dialog and then bindPhone
     * with requestState 2 and the old number. An unbound phone calls bindPhone directly with
     * requestState 1. Both listeners forward only code 0 results to onPhoneBound and silently drop
     * any other code.
     */
    private fun handlePhoneClick() {
        if (!NetworkUtils.hasInternetCapability()) {
            showToast(getString(R.string.public_network_error), true)
            return
        }
        if (mUiState.isPhoneBoundState) {
            PublicTwoButtonDialog(
                mContext = this,
                title = getString(R.string.dialog_change_mobile_title),
                tips = getString(R.string.dialog_change_mobile_content),
                cancelButton = getString(R.string.dialog_change_mobile_btn_confirm),
                operateButton = getString(R.string.public_cancel),
                eventListener = object : IDialogClickEventListener {
                    // The dialog's cancelButton slot carries the confirm label and the
                    // operateButton slot carries the cancel label, so onCancelClick is the confirm
                    // path here.
                    override fun onCancelClick() {
                        LoginHelper.bindPhone(
                            context = this@AccountSafeActivity,
                            requestState = 2,
                            oldPhone = mUiState.phoneValue,
                            listener = object : ILoginPhoneListener {
                                override fun onPhoneLogin(code: Int, value: String) {
                                    if (code == 0) {
                                        mAccountSafeViewModel.onPhoneBound(value)
                                    }
                                }
                            }
                        )
                    }
                }
            ).show()
        } else {
            LoginHelper.bindPhone(
                context = this,
                requestState = 1,
                listener = object : ILoginPhoneListener {
                    override fun onPhoneLogin(code: Int, value: String) {
                        if (code == 0) {
                            mAccountSafeViewModel.onPhoneBound(value)
                        }
                    }
                }
            )
        }
    }

    /**
     * rawValue is what unbindThird receives, channel picks the login SDK when binding, and label
     * fills the dialog strings. The checks run in order: network, then bound state, then the
     * canUnbind guard, then the dialog.
     */
    private fun handleThirdClick(
        rawValue: String,
        channel: String,
        label: String,
        bound: Boolean
    ) {
        if (!NetworkUtils.hasInternetCapability()) {
            showToast(getString(R.string.public_network_error), true)
            return
        }
        if (bound) {
            // When the ViewModel state forbids unbinding, only a toast appears and no dialog
            // opens.
            if (!mUiState.canUnbind) {
                showToast(getString(R.string.account_safe_unbind_blocked), true)
                return
            }
            PublicTwoButtonDialog(
                mContext = this,
                title = getString(R.string.dialog_un_bind_title, label),
                tips = getString(R.string.dialog_un_bind_tip_content, label),
                cancelButton = getString(R.string.dialog_un_bind_confirm_button),
                operateButton = getString(R.string.public_cancel),
                eventListener = object : IDialogClickEventListener {
                    override fun onCancelClick() {
                        mAccountSafeViewModel.unbindThird(rawValue)
                    }
                }
            ).show()
            // Without this return, confirming the unbind dialog would be followed at once by a new
            // login for the same channel.
            return
        }

        // A channel outside these three does nothing.
        when (channel) {
            "wechat" -> weChatLogin()
            "qq" -> qqLogin()
            "douyin" -> douyinLogin()
        }
    }

    private fun weChatLogin() {
        // Code 0 with a non-blank token binds. Code 2 shows the not-installed message. Every other
        // case, including code 0 with a blank token, shows the generic bind-failed toast.
        WeChatLoginHelper.login(this, object : ILoginWeChatListener {
            override fun onLoginResult(code: Int, token: String?) {
                if (code == 0 && !token.isNullOrBlank()) {
                    mAccountSafeViewModel.bindThird("wechat", token)
                } else if (code == 2) {
                    showToast(getString(R.string.account_safe_wechat_not_install), true)
                } else {
                    showToast(getString(R.string.account_safe_wechat_bind_failed), true)
                }
            }
        })
    }

    private fun qqLogin() {
        // result is compared to "success" ignoring case, so "SUCCESS" also passes. The third
        // callback value is unused, and the openID is sent as the named openId argument instead of
        // as a token.
        QQUtil.qqLoginIn(this) { result, openID, _ ->
            if (result.equals("success", true) && openID.isNotBlank()) {
                mAccountSafeViewModel.bindThird("qq", openId = openID)
            } else {
                showToast(getString(R.string.account_safe_qq_bind_failed), true)
            }
        }
    }

    private fun douyinLogin() {
        // Same pattern as the WeChat flow, but with no branch for separate codes: anything other
        // than code 0 with a non-blank token is a failure.
        DouYinAuthHelper.login(
            activity = this,
            mDouYinLoginListener = ILoginDouYinListener { code, token ->
                if (code == 0 && !token.isNullOrBlank()) {
                    mAccountSafeViewModel.bindThird("douyin", token)
                } else {
                    showToast(getString(R.string.account_safe_douyin_bind_failed), true)
                }
            }
        )
    }

    /**
     * Deletion runs only after the dialog is confirmed. Its outcome arrives through
     * liveDataAccountDeleted, which closes this screen.
     */
    private fun confirmCancelAccount() {
        if (!NetworkUtils.hasInternetCapability()) {
            showToast(getString(R.string.public_network_error), true)
            return
        }
        PublicTwoButtonDialog(
            mContext = this,
            title = getString(R.string.public_cancel_account),
            tips = getString(R.string.dialog_cancel_account_tips),
            cancelButton = getString(R.string.dialog_cancel_account_log_out),
            operateButton = getString(R.string.public_cancel),
            eventListener = object : IDialogClickEventListener {
                override fun onCancelClick() {
                    mAccountSafeViewModel.deleteCurrentAccount()
                }
            }
        ).show()
    }

    companion object {
        /**
         * Only ever put with the value true. An absent extra means nothing changed during the
         * visit.
         */
        const val EXTRA_USER_STATE_CHANGED = "EXTRA_USER_STATE_CHANGED"

        /**
         * Exposed as a static method for Java callers. The intent carries no extras.
         */
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, AccountSafeActivity::class.java)
    }
}
