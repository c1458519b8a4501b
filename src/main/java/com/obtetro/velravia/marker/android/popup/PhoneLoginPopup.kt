/*
 * Presents a full-screen popup window for signing in by phone number and SMS code, or through QQ,
 * WeChat or Douyin, and hands each successful sign-in to the ILoginEventListener given at
 * construction. Phone sign-in goes through an activity-scoped PhoneLoginViewModel, whose LiveData
 * results come back to handleSendCodeResult and handleLoginResult. The third-party paths get an id
 * or code from their SDK helper, wrap it in a BeanUserParameter and send it through
 * loginWithParameter. A loading dialog is shown before each request and hidden on every outcome.
 * The handlers share phoneNumber, the countdown state and the current binding, and dismiss resets
 * them.
 */
package com.obtetro.velravia.marker.android.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garvaNex.ILoginWeChatListener
import com.base.module.tools.model_base.tools.PhoneUtils
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.appInterface.ILoginEventListener
import com.obtetro.velravia.marker.android.appInterface.IPhoneNumberEditTextListener
import com.obtetro.velravia.marker.android.base.BaseBindingPopup
import com.obtetro.velravia.marker.android.bean.BeanUserParameter
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.bean.authentication.BeanFakeUser
import com.obtetro.velravia.marker.android.databinding.PopLogInBinding
import com.obtetro.velravia.marker.android.dialog.LoadingDialog
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.android.tools.AgreementSpanUtils
import com.obtetro.velravia.marker.android.ui.authentication.vm.PhoneLoginViewModel
import com.meldevio.tencent.QQUtil
import com.velravia.maker.module_douyin.DouYinAuthHelper
import wechat.WeChatLoginHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 登录弹窗
 */
class PhoneLoginPopup(mContext: Context, mLoginEventListener: ILoginEventListener) :
    BaseBindingPopup<PopLogInBinding>(mContext), View.OnClickListener {

    /**
     * Internal so that LoginAfterClearCoroutine can report cancellation through the same listener.
     */
    internal val loginListener: ILoginEventListener = mLoginEventListener
    /**
     * Phone input with spaces removed, set on each edit of the phone field and reset to null by
     * dismiss. isPhoneValid and both request paths read this value rather than the view text.
     */
    private var phoneNumber: String? = null
    private var countdownJob: Job? = null
    /**
     * True while the send-code countdown runs. updateSendCodeButton keeps the button disabled
     * while it is set, and each countdown tick checks it, so a stopped countdown does not
     * overwrite the restored label.
     */
    private var countingDown = false
    /**
     * Set once the observers are attached, so repeated initView calls from recreateWithInput do
     * not register the LiveData observers twice. It stays false when no FragmentActivity is
     * available, and a later initView tries again.
     */
    private var isObserving = false
    /**
     * Created on first use from the hosting FragmentActivity's ViewModelProvider. It is null for
     * any other context, and for a given activity it is the same instance that activity's provider
     * returns.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: PhoneLoginViewModel? by lazy { createViewModel() }
    @get:JvmName("loadingDialogLazy")
    private val loadingDialog: LoadingDialog by lazy { createLoadingDialog() }

    /**
     * Runs during construction, so the binding and all view setup exist before any other method is
     * called.
     */
    init {
        initBinding()
    }

    /**
     * Configures the window and wires the views of the binding that was just inflated. It runs on
     * every initBinding, so each fresh layout gets its listeners again. Focusable together with
     * INPUT_METHOD_NEEDED lets the keyboard open for the inputs, and SOFT_INPUT_ADJUST_RESIZE
     * resizes the content to fit above it.
     */
    private fun initView() {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isTouchable = true
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        animationStyle = R.style.loginPopupWindowAnim


        binding.activityLoginClose.setMargins(19f.dpToPxInt())

        setupAgreement(context)
        observeViewModel()
        bindListeners()

        binding.activityLoginClose.setOnClickListener { dismiss() }
        binding.loginWechat.setOnClickListener(this)
        binding.loginQq.setOnClickListener(this)
        binding.loginDouYin.setOnClickListener(this)
        binding.loginCheckbox.setOnClickListener(this)
        binding.checkBoxClickRegion.setOnClickListener(this)
        binding.phoneLoginSendCode.setOnClickListener(this)
        binding.phoneLoginSubmitButton.setOnClickListener(this)
        binding.tvFakeUserLogin?.visibility = View.GONE
    }

    /**
     * Turns the two agreement phrases inside the string resource into colored, clickable links.
     */
    private fun setupAgreement(context: Context) {
        val text = context.getString(R.string.login_have_read_and_agreed)
        binding.loginReadAndAgree.text = AgreementSpanUtils.buildSpannable(
            content = text,
            linkSpecs = listOf(
                AgreementSpanUtils.LinkSpec(
                    "用户协议",
                    "http://cdn.example/terms-of-use.htm",
                    Color.parseColor("#FF1A56FF")
                ),
                AgreementSpanUtils.LinkSpec(
                    "隐私条款",
                    "http://cdn.example/privacy-policy.htm",
                    Color.parseColor("#FF1A56FF")
                )
            )
        )
        // LinkMovementMethod is what makes the spans respond to taps. The transparent highlight
        // hides the tap tint.
        binding.loginReadAndAgree.highlightColor = Color.TRANSPARENT
        binding.loginReadAndAgree.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 初始化ViewBinding并设置内容视图。
     */
    private fun initBinding() {
        // Replaces binding with a newly inflated layout on each call, which recreateWithInput
        // relies on.
        binding = PopLogInBinding.bind(View.inflate(context, R.layout.pop_log_in, null))
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        // Implements tap-to-clear on the phone field. The listener returns false, so the field
        // still gets its normal touch handling.
        binding.phoneLoginPhoneInput.setOnTouchListener { _, event -> onPhoneInputTouch(event) }
        binding.phoneLoginPhoneInput.mEditTextListener = object : IPhoneNumberEditTextListener {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            // Example: typing "123 4567 8901" stores "12345678901". Any edit stops a running
            // countdown and restores the send button, so a pending code is never shown for a
            // number that has since changed.
            override fun afterTextChanged(s: Editable?) {
                phoneNumber = s?.toString()?.trim()?.replace(" ", "")
                stopCountdown(updateButton = true)
                setClearIconVisible((phoneNumber?.length ?: 0) > 0)
                updateSendCodeButton()
                updateSubmitButton()
            }
        }
        binding.phoneLoginCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = updateSubmitButton()
        })
        // Sets the initial state before any text exists: no clear icon, and both buttons evaluated
        // against an empty number.
        setClearIconVisible(false)
        updateSendCodeButton()
        updateSubmitButton()
    }

    /**
     * The clear icon is the right compound drawable. onPhoneInputTouch acts only while it is
     * present.
     */
    private fun setClearIconVisible(visible: Boolean) {
        val icon = if (visible) {
            ResourcesCompat.getDrawable(context.resources, R.mipmap.edit_text_close, null)
        } else {
            null
        }
        binding.phoneLoginPhoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
    }

    /**
     * While counting down, only the enabled flag is touched, so the countdown label stays.
     * Otherwise the label and color are restored, and the button is enabled at full opacity only
     * for a valid number; for any other number it is disabled at half opacity.
     */
    private fun updateSendCodeButton() {
        if (countingDown) {
            binding.phoneLoginSendCode.isEnabled = false
            return
        }
        binding.phoneLoginSendCode.text = context.getString(R.string.fragment_phone_get_code)
        binding.phoneLoginSendCode.setTextColor(
            ContextCompat.getColor(context, R.color.phone_send_code_text_normal)
        )
        val enabled = isPhoneValid()
        binding.phoneLoginSendCode.isEnabled = enabled
        binding.phoneLoginSendCode.alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * Submission needs a valid number and exactly four code characters. The enabled state is
     * applied to each child of the submit view, not to the view itself.
     */
    private fun updateSubmitButton() {
        val phoneValid = isPhoneValid()
        val codeEntered = binding.phoneLoginCodeInput.text?.length == 4
        val shouldEnable = phoneValid && codeEntered
        val submitParent = binding.phoneLoginSubmitButton
        for (i in 0 until submitParent.childCount) {
            submitParent.getChildAt(i).isEnabled = shouldEnable
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onPhoneInputTouch(event: MotionEvent): Boolean {
        // Returns false at once when no clear icon is shown (index 2 is the right drawable), and
        // reacts only to ACTION_UP.
        val drawable = binding.phoneLoginPhoneInput.compoundDrawables.getOrNull(2) ?: return false
        if (event.action != MotionEvent.ACTION_UP) {
            return false
        }
        val x = event.x
        val rightPadding = binding.phoneLoginPhoneInput.paddingRight
        // Example: width 600, right padding 20 and icon width 48 give iconStart 532, so a release
        // at x 540 clears the field.
        val iconStart = binding.phoneLoginPhoneInput.width - rightPadding - drawable.intrinsicWidth
        if (x > iconStart) {
            binding.phoneLoginPhoneInput.setText("")
            binding.phoneLoginPhoneInput.performClick()
        }
        return false
    }

    /**
     * The number is valid only when the normalized value has exactly 11 characters and
     * PhoneUtils.isMobileNumber accepts it. A null value means nothing has been typed since the
     * last reset.
     */
    private fun isPhoneValid(): Boolean {
        val value = phoneNumber ?: return false
        if (value.length != 11) {
            return false
        }
        return PhoneUtils.isMobileNumber(value)
    }

    /**
     * Called after the view model reports that the code was sent. It stops any earlier countdown
     * first, so two loops never update the same button.
     */
    private fun startCountdown() {
        stopCountdown(updateButton = false)
        countingDown = true
        binding.phoneLoginSendCode.isEnabled = false
        binding.phoneLoginSendCode.setTextColor(
            ContextCompat.getColor(context, R.color.phone_send_code_text_countdown)
        )
        binding.phoneLoginSendCode.text =
            context.getString(R.string.fragment_phone_countdown, 60)
        // Timeline: 60 is shown immediately, then 59 after one second, and so on down to 0 after
        // sixty seconds. After that the flag clears and the button is re-evaluated. Cancelling the
        // job skips this final reset, and stopCountdown does that reset itself.
        countdownJob = launchCoroutine {
            var remaining = 59
            while (remaining >= 0) {
                delay(1000)
                // UI updates run on Dispatchers.Main, whichever scope launchCoroutine chose.
                withContext(Dispatchers.Main) {
                    if (countingDown) {
                        binding.phoneLoginSendCode.text =
                            context.getString(R.string.fragment_phone_countdown, remaining)
                    }
                }
                remaining -= 1
            }
            withContext(Dispatchers.Main) {
                countingDown = false
                updateSendCodeButton()
            }
        }
    }

    /**
     * Clears the flag before cancelling, so a tick already in progress sees it and skips its
     * update. updateButton false is used when a new countdown is about to set the button itself.
     */
    private fun stopCountdown(updateButton: Boolean) {
        countingDown = false
        countdownJob?.cancel()
        countdownJob = null
        if (updateButton) {
            updateSendCodeButton()
        }
    }

    /**
     * Observes with the activity as owner, so the observers last as long as the activity rather
     * than one showing of the popup. It returns early, without setting isObserving, when the owner
     * or the view model is missing.
     */
    private fun observeViewModel() {
        if (isObserving) return
        val owner = getLifecycleOwner() ?: return
        val vm = getViewModel() ?: return
        vm.liveDataUserSendCodeResult.observe(owner) { success ->
            handleSendCodeResult(success)
        }
        vm.liveDataUserLoginByPhone.observe(owner) { result ->
            handleLoginResult(result)
        }
        isObserving = true
    }

    /**
     * On failure only the button is refreshed; no toast is shown here.
     */
    private fun handleSendCodeResult(success: Boolean) {
        dismissLoading()
        if (success) {
            startCountdown()
        } else {
            updateSendCodeButton()
        }
    }

    /**
     * Only a result whose code is 6000 counts as success: the popup is dismissed first, then the
     * listener gets the result with login type "phonenum". Any other result shows its msg, or the
     * generic failure text when msg is null. A null result shows the generic text.
     */
    private fun handleLoginResult(result: BeanAuthActionResult?) {
        dismissLoading()
        when {
            result?.code == 6000 -> {
                dismiss()
                loginListener.onLoginResult(result, "phonenum")
            }

            result != null -> {
                val message = result.msg ?: context.getString(R.string.toast_login_fail)
                showToast(message, isError = true)
            }

            else -> {
                showToast(context.getString(R.string.toast_login_fail), isError = true)
            }
        }
    }

    /**
     * Shows the loading dialog only once a request will actually be made. The result arrives
     * through handleSendCodeResult, which hides the dialog.
     */
    private fun onSendCodeClicked() {
        val phone = phoneNumber
        if (phone.isNullOrBlank() || !isPhoneValid()) {
            showToast(context.getString(R.string.toast_input_right_phone), isError = true)
            return
        }
        val vm = getViewModel()
        if (vm == null) {
            showToast(context.getString(R.string.toast_login_fail), isError = true)
            return
        }
        getLoadingDialog().show()
        vm.userSendCode(phone)
    }

    /**
     * The checks run in the order agreement, number, code, and the first one that fails shows its
     * toast. Unlike sending a code, logging in requires the agreement checkbox. The result arrives
     * through handleLoginResult.
     */
    private fun onSubmitClicked() {
        if (!binding.loginCheckbox.isChecked) {
            showToast(context.getString(R.string.login_please_read_and_agree), isError = true)
            return
        }
        if (!isPhoneValid()) {
            showToast(context.getString(R.string.toast_input_right_phone), isError = true)
            return
        }
        val code = binding.phoneLoginCodeInput.text?.toString()?.trim().orEmpty()
        if (code.length != 4) {
            showToast(context.getString(R.string.toast_input_right_code), isError = true)
            return
        }
        val phone = phoneNumber ?: return
        val vm = getViewModel()
        if (vm == null) {
            showToast(context.getString(R.string.toast_login_fail), isError = true)
            return
        }
        getLoadingDialog().show()
        vm.userLoginByMobile(phone, code)
    }

    private fun onFakeUserLoginClicked() {
    }

    private fun handleFakeUser(fakeUser: BeanFakeUser) {
    }

    /**
     * Fills only the four fields the login paths use. Nickname and avatar stay null unless QQ
     * supplied them.
     */
    private fun buildUserParameter(
        loginType: String,
        userId: String,
        nickname: String? = null,
        headImg: String? = null,
    ): BeanUserParameter {
        return BeanUserParameter().apply {
            this.userId = userId
            this.loginType = loginType
            this.nickName = nickname
            this.headImgUrl = headImg
        }
    }

    /**
     * Rebuilds the popup with a fresh layout while keeping the typed phone, code and checkbox
     * state. The values and isShowing are captured first because dismiss empties both inputs and
     * hides the window. The texts are then set on the new views with the cursor at the end, and
     * the window is shown again at anchorView only if it was showing before.
     */
    fun recreateWithInput(anchorView: View) {
        val phone = binding.phoneLoginPhoneInput.text?.toString().orEmpty()
        val code = binding.phoneLoginCodeInput.text?.toString().orEmpty()
        val checked = binding.loginCheckbox.isChecked
        val shouldShow = isShowing
        dismiss()
        initBinding()
        if (phone.isNotEmpty()) {
            binding.phoneLoginPhoneInput.setText(phone)
            binding.phoneLoginPhoneInput.setSelection(phone.length)
        }
        if (code.isNotEmpty()) {
            binding.phoneLoginCodeInput.setText(code)
            binding.phoneLoginCodeInput.setSelection(code.length)
        }
        binding.loginCheckbox.isChecked = checked
        if (shouldShow) {
            showAt(anchorView)
        }
    }

    /**
     * Every close, including the one after a successful login, stops the countdown, hides the
     * loading dialog and empties both inputs and phoneNumber, so the next showing starts blank.
     */
    override fun dismiss() {
        stopCountdown(updateButton = true)
        dismissLoading()
        binding.phoneLoginPhoneInput.setText("")
        binding.phoneLoginCodeInput.setText("")
        phoneNumber = null
        super.dismiss()
    }

    /**
     * Places the window at offset 0,0 with no gravity; with MATCH_PARENT size it covers the window
     * that holds the view.
     */
    fun showAt(view: View) {
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * Each third-party button requires the agreement checkbox and shows the loading dialog before
     * starting; each branch of those flows ends in dismissLoading, directly or through dismiss.
     * The larger click region toggles the checkbox by hand.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.loginQq -> {
                if (!binding.loginCheckbox.isChecked) {
                    showToast(context.getString(R.string.login_please_read_and_agree), isError = true)
                    return
                }
                getLoadingDialog().show()
                startQqLogin()
            }

            R.id.loginWechat -> {
                if (!binding.loginCheckbox.isChecked) {
                    showToast(context.getString(R.string.login_please_read_and_agree), isError = true)
                    return
                }
                getLoadingDialog().show()
                startWeChatLogin()
            }

            R.id.loginDouYin -> {
                if (!binding.loginCheckbox.isChecked) {
                    showToast(context.getString(R.string.login_please_read_and_agree), isError = true)
                    return
                }
                getLoadingDialog().show()
                startDouyinLogin()
            }

            R.id.checkBoxClickRegion -> {
                binding.loginCheckbox.isChecked = !binding.loginCheckbox.isChecked
            }

            R.id.phoneLoginSendCode -> onSendCodeClicked()

            R.id.phoneLoginSubmitButton -> onSubmitClicked()

            R.id.tvFakeUserLogin -> onFakeUserLoginClicked()
        }
    }

    private fun startQqLogin() {
        QQUtil.qqLoginIn(context) { res, openId, userInfo ->
            onQqLoginInfo(res, openId, userInfo)
        }
    }

    /**
     * Only a case-insensitive "success" with a non-blank openId goes on. The openId becomes the
     * user id and is also the nickname fallback. runCatching turns any exception from parsing or
     * building into the failure toast. loginWithParameter starts its own coroutine and handles its
     * own errors.
     */
    private fun onQqLoginInfo(res: String, openId: String, userInfo: String?) {
        launchCoroutine {
            runCatching {
                if (res.equals("success", ignoreCase = true) && openId.isNotBlank()) {
                    val nickname = parseNickname(openId, userInfo)
                    val headImg = parseAvatarUrl(userInfo)
                    loginWithParameter(
                        buildUserParameter(
                            loginType = "qq",
                            userId = openId,
                            nickname = nickname,
                            headImg = headImg
                        )
                    )
                } else {
                    dismissLoading()
                    showToast(context.getString(R.string.toast_login_fail), isError = true)
                }
            }.onFailure {
                dismissLoading()
                showToast(context.getString(R.string.toast_login_fail), isError = true)
            }
        }
    }

    private fun startWeChatLogin() {
        WeChatLoginHelper.login(context, object : ILoginWeChatListener {
            // errCode 0 with a non-blank code logs in with type "wechat" and the code as user id.
            // A blank code, or any errCode other than 0 and 2, shows the same retry toast.
            override fun onLoginResult(errCode: Int, code: String?) {
                when (errCode) {
                    0 -> {
                        if (!code.isNullOrBlank()) {
                            loginWithParameter(buildUserParameter("wechat", code))
                        } else {
                            dismissLoading()
                            showToast("微信登录失败，请重试", isError = true)
                        }
                    }

                    // WeChat is not installed
                    2 -> {
                        dismissLoading()
                        showToast("您还没有安装微信，请先安装软件", isError = true)
                    }

                    else -> {
                        dismissLoading()
                        showToast("微信登录失败，请重试", isError = true)
                    }
                }
            }
        })
    }

    /**
     * The Douyin helper needs an Activity. Without one, the loading dialog is hidden and the
     * failure toast is shown at once.
     */
    private fun startDouyinLogin() {
        val activity = context as? Activity
        if (activity == null) {
            dismissLoading()
            showToast(context.getString(R.string.toast_login_fail))
            return
        }
        DouYinAuthHelper.login(activity) { errorCode, code ->
            handleDouyinAuth(errorCode, code)
        }
    }

    /**
     * A zero error code with a non-blank code logs in with type "douyin" and the code as user id.
     * Every other case hides the loading dialog and shows the failure toast.
     */
    private fun handleDouyinAuth(errorCode: Int, code: String?) {
        if (errorCode == 0) {
            if (!code.isNullOrBlank()) {
                loginWithParameter(
                    buildUserParameter(
                        loginType = "douyin",
                        userId = code
                    )
                )
            } else {
                dismissLoading()
                showToast(context.getString(R.string.toast_login_fail))
            }
        } else {
            dismissLoading()
            showToast(context.getString(R.string.toast_login_fail))
        }
    }

    /**
     * Returns the trimmed nickname from the userInfo JSON, or else fallback. A missing or
     * unparsable userInfo makes runCatching yield a blank name, and so does a nickname of only
     * spaces; in both cases fallback is returned.
     */
    private fun parseNickname(fallback: String?, userInfo: String?): String? {
        val nickname = runCatching { JSONObject(userInfo ?: "").optString("nickname").trim() }
            .getOrDefault("")
        if (nickname.isNotBlank()) return nickname
        return fallback
    }

    /**
     * Tries the avatar keys from first to last and returns the first trimmed value that is not
     * empty. Example: if the first key is empty and the second holds a value, the second key's
     * trimmed value is returned. If no key matches or the JSON is invalid, the result is null.
     */
    private fun parseAvatarUrl(userInfo: String?): String? {
        if (userInfo.isNullOrBlank()) return null
        return runCatching {
            val json = JSONObject(userInfo)
            val keys = listOf(
                "figureurl_qq_2",
                "figureurl_qq_1",
                "figureurl_qq",
                "figureurl_2",
                "figureurl_1",
                "figureurl"
            )
            keys.firstOrNull { json.optString(it).trim().isNotEmpty() }
                ?.let { json.optString(it).trim() }
        }.getOrNull()
    }


    /**
     * Shared final step for QQ, WeChat, Douyin and LoginAfterClearCoroutine. The repository call
     * runs on Dispatchers.IO, and any exception becomes null. A non-null result dismisses the
     * popup before notifying the listener with the parameter's loginType. A null result hides the
     * loading dialog and reports onLoginCancelled instead of showing a toast.
     */
    internal fun loginWithParameter(parameter: BeanUserParameter) {
        launchCoroutine {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    UserNetRepository.loginWithUserParameter(parameter)
                }
            }.getOrNull()
            if (result != null) {
                dismiss()
                loginListener.onLoginResult(result, parameter.loginType)
            } else {
                dismissLoading()
                loginListener.onLoginCancelled()
            }
        }
    }

    private fun createViewModel(): PhoneLoginViewModel? {
        val activity = getFragmentActivity() ?: return null
        return ViewModelProvider(activity).get(PhoneLoginViewModel::class.java)
    }

    private fun createLoadingDialog(): LoadingDialog {
        return LoadingDialog(context)
    }

    /**
     * Does nothing when the dialog is not showing, so every path can call it without tracking
     * whether a request is pending.
     */
    internal fun dismissLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Uses the activity's lifecycleScope when the context is a FragmentActivity, so the work is
     * cancelled along with that activity's lifecycle. Otherwise it falls back to the
     * application-wide scope from ZApp.
     */
    private fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job {
        val scope = getLifecycleScope()
        return if (scope != null) {
            scope.launch { block() }
        } else {
            ZApp.getInstance().scope.launch { block() }
        }
    }

    /**
     * A context that is not a FragmentActivity leaves the popup without a view model, observers or
     * lifecycle scope.
     */
    private fun getFragmentActivity(): FragmentActivity? {
        return context as? FragmentActivity
    }

    private fun getLifecycleOwner(): LifecycleOwner? {
        return getFragmentActivity()
    }

    private fun getLifecycleScope(): CoroutineScope? {
        return getFragmentActivity()?.lifecycleScope
    }

    private fun getViewModel(): PhoneLoginViewModel? {
        return viewModel
    }

    private fun getLoadingDialog(): LoadingDialog {
        return loadingDialog
    }
}
