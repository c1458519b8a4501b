/*
 * Drives a phone-number screen with four modes chosen by an int argument: login, binding a phone,
 * checking the original phone and binding a new one. Typing in the phone field strips spaces and
 * checks for a valid 11-digit mobile number, which enables the send-code and finish buttons. A
 * successful send starts a coroutine countdown that blocks resending. The finish button sends the
 * number and code to PhoneLoginViewModel by mode. LiveData observers set up in initData close the
 * loading dialog and pass results to the host PhoneActivity, toasts or a dialog. The text listener
 * and the countdown share mCurrentPhoneNumber and mIsCountDownFinished; clearing that flag stops a
 * running countdown at its next tick.
 */
package com.obtetro.velravia.marker.android.ui.authentication.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.base.module.tools.model_base.tools.PhoneUtils
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IPhoneNumberEditTextListener
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.databinding.FragmentPhoneBinding
import com.obtetro.velravia.marker.android.dialog.PublicOneButtonDialog
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.AgreementSpanUtils
import com.obtetro.velravia.marker.android.tools.ViewClickUtils
import com.obtetro.velravia.marker.android.ui.authentication.activity.PhoneActivity
import com.obtetro.velravia.marker.android.ui.authentication.vm.PhoneLoginViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneFragment : BaseFragment<FragmentPhoneBinding>() {

    companion object {
        private const val PHONE_TYPE = "PHONE_TYPE"
        private const val SHOW_MOBILE = "SHOW_MOBILE"

        /**
         * Builds the fragment with its mode and optional preset number in the arguments bundle, so
         * the lazy fields below can read them back after the fragment is recreated. A null
         * showMobile is stored as null.
         */
        fun create(showType: Int, showMobile: String? = null): PhoneFragment {
            return PhoneFragment().apply {
                arguments = Bundle().apply {
                    putInt(PHONE_TYPE, showType)
                    putString(SHOW_MOBILE, showMobile)
                }
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPhoneBinding {
        // attachToRoot is false because the fragment's view is attached to the container by the
        // fragment manager, not by the inflater.
        return FragmentPhoneBinding.inflate(inflater, container, false)
    }

    //展示类型：0 登录，1 绑定手机号，2 原手机号验证，3 绑定新手机号
    private val mShowType by lazy {
        // getInt already returns 0 for a missing key; the elvis operator covers a fragment created
        // without any arguments bundle, so both cases fall back to login mode.
        arguments?.getInt(PHONE_TYPE) ?: 0
    }

    //展示的手机号
    private val mShowMobile by lazy {
        arguments?.getString(SHOW_MOBILE)
    }

    //当前输入的手机号码（已去除空格）
    private var mCurrentPhoneNumber: String? = null

    /**
     * Set to true only while the countdown loop runs. The phone text listener sets it to false,
     * which makes the loop break before its next delay.
     */
    private var mIsCountDownFinished = false

    /**
     * Kept so a new countdown can cancel the previous one and only one loop updates the send-code
     * label at a time.
     */
    private var mCountDownJob: Job? = null

    private val mPhoneLoginViewModel: PhoneLoginViewModel by viewModels()

    /**
     * Rebinds the finish button with the given enabled flag and swaps its background to match. The
     * click itself checks, in order: the agreement box is ticked, then the code has exactly 4
     * characters, and only then calls executeLoginOrBind. For example, a ticked box with code
     * "123" shows the wrong-code toast.
     */
    private fun bindLoginButtonClickEvent(status: Boolean) {
        ViewClickUtils.setClickAction(mBinding.tvFinishAction, status) {
            if (mBinding.cbLoginAgree.isChecked) {
                if (mBinding.etVerificationCode.text?.length != 4) {
                    context?.let { Toast.makeText(it, R.string.toast_input_right_code, Toast.LENGTH_SHORT).show() }
                } else {
                    executeLoginOrBind()
                }
            } else {
                context?.let {
                    Toast.makeText(
                        it,
                        R.string.login_please_read_and_agree,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // With no attached context the background is set to null.
        mBinding.tvFinishAction.background = context?.let {
            if (status) {
                ContextCompat.getDrawable(it, R.drawable.bg_phone_login_allow_btn)
            } else {
                ContextCompat.getDrawable(it, R.drawable.bg_phone_login_btn)
            }
        }
    }

    private fun bindSendCodeClickEvent(status: Boolean, phone: String? = null) {
        // A call with no phone always passes false, so bindSendCodeClickEvent(false) during the
        // countdown disables sending. The phone captured here is the number at bind time, not a
        // later edit.
        ViewClickUtils.setClickAction(mBinding.tvSendVerificationCode, status && phone != null) {
            if (phone != null) {
                mLoadingDialog?.show()
                mPhoneLoginViewModel.userSendCode(
                    phone = phone,
                    scene = resolveSmsSceneByShowType()
                )
            }
        }
    }

    /**
     * Shows the loading dialog, then picks the ViewModel call by mode. Modes 0, 1 and 3 use the
     * typed number, while mode 2 verifies the preset mShowMobile instead. Results arrive later
     * through the observers registered in initData.
     */
    private fun executeLoginOrBind() {
        mLoadingDialog?.show()
        when (mShowType) {
            0 ->
                mCurrentPhoneNumber?.let {
                    mPhoneLoginViewModel.userLoginByMobile(
                        it,
                        mBinding.etVerificationCode.text.toString()
                    )
                }

            1 ->
                mCurrentPhoneNumber?.let {
                    mPhoneLoginViewModel.userBindMobile(
                        phone = it,
                        code = mBinding.etVerificationCode.text.toString()
                    )
                }

            2 ->
                mShowMobile?.let {
                    mPhoneLoginViewModel.checkCode(
                        phone = it,
                        code = mBinding.etVerificationCode.text.toString()
                    )
                }

            // Mode 3 refuses a new number equal to the preset one. Because no request is made, it
            // dismisses the loading dialog itself; otherwise the change-mobile observer does so.
            3 -> {
                if (mCurrentPhoneNumber != null) {
                    if (mCurrentPhoneNumber == mShowMobile) {
                        showToast(getString(R.string.toast_bind_phone_number_sam), true)
                        mLoadingDialog?.dismiss()
                    } else {
                        mPhoneLoginViewModel.userChangeMobile(
                            phone = mCurrentPhoneNumber!!,
                            code = mBinding.etVerificationCode.text.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns null when the fragment is hosted by another activity or is detached, so result
     * callbacks are then skipped.
     */
    private fun hostPhoneActivity(): PhoneActivity? = activity as? PhoneActivity

    /**
     * Maps the mode to the scene sent with the SMS request: 1 gives "bind_phone", 2 and 3 give
     * "change_phone", and mode 0 or any unknown value gives "login".
     */
    private fun resolveSmsSceneByShowType(): String {
        return when (mShowType) {
            1 -> "bind_phone"
            2,
            3 -> "change_phone"

            else -> "login"
        }
    }

    /**
     * Runs on lifecycleScope, so the loop stops when the fragment's lifecycle is destroyed.
     * Sending is disabled first. The loop counts 59 down to 0, waiting one second before each
     * label update, so a full run lasts about 60 seconds after the observer has already shown 60.
     */
    private fun startCodeCountDown() {
        mCountDownJob?.cancel()
        mCountDownJob = lifecycleScope.launch {
            bindSendCodeClickEvent(false)
            mIsCountDownFinished = true
            for (i in 59 downTo 0) {
                // Editing the phone clears the flag; the loop then exits at this check, after the
                // current one-second wait and label update.
                if (!mIsCountDownFinished) {
                    break
                }
                delay(1000)
                withContext(Dispatchers.Main) {
                    mBinding.tvSendVerificationCode.text =
                        getString(R.string.fragment_phone_countdown, i)
                }
            }
            // Reached both after the full countdown and after an early break. It restores the
            // label and normal colour, then rebinds sending to the number typed at that moment.
            withContext(Dispatchers.Main) {
                mIsCountDownFinished = false
                mBinding.tvSendVerificationCode.text = getString(R.string.fragment_phone_get_code)
                context?.let {
                    mBinding.tvSendVerificationCode.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.phone_send_code_text_normal
                        )
                    )
                }
                bindSendCodeClickEvent(true, mCurrentPhoneNumber)
            }
        }
    }

    override fun initData() {
        // A false result only closes the loading dialog, leaving the send button as it was. On
        // true the label shows 60 in the countdown colour before the loop takes over.
        mPhoneLoginViewModel.liveDataUserSendCodeResult.observe(viewLifecycleOwner) {
            mLoadingDialog?.dismiss()
            if (it) {
                mBinding.tvSendVerificationCode.text =
                    getString(R.string.fragment_phone_countdown, 60)
                context?.let { context ->
                    mBinding.tvSendVerificationCode.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.phone_send_code_text_countdown
                        )
                    )
                }
                startCodeCountDown()
            }
        }

        mPhoneLoginViewModel.liveDataUserLoginByPhone.observe(viewLifecycleOwner) {
            mLoadingDialog?.dismiss()
            // Only code 6000 reports success to the host; any other result just closes the dialog
            // here. An unset number is passed as an empty string.
            if (it?.code == 6000) {
                hostPhoneActivity()?.loginResult(0, mCurrentPhoneNumber ?: "")
            }
        }
        mPhoneLoginViewModel.liveDataUserBindPhone.observe(viewLifecycleOwner) {
            mLoadingDialog?.dismiss()
            if (it?.code == 6000) {
                // After a successful bind the host is asked to show this screen again in mode 3.
                hostPhoneActivity()?.showPhoneFragment(3)
            }
        }

        //6000 成功，7000 手机号已被绑定或验证码有误，-1 请求失败
        mPhoneLoginViewModel.liveDataUserChangeMobile.observe(
            viewLifecycleOwner
        ) {
            mLoadingDialog?.dismiss()
            // Modes 0 and 2 branch on the code as described in the comment above. Modes 1 and 3
            // treat any code other than 6000, including a null result, as failure.
            if (mShowType != 1 && mShowType != 3) {
                when (it?.code) {
                    6000 -> {
                        hostPhoneActivity()?.loginResult(0, mCurrentPhoneNumber ?: "")
                    }

                    7000 -> {
                        mContext?.let { context ->
                            if (it?.msg?.contains("验证码") == true) {
                                Toast.makeText(context, it?.msg, Toast.LENGTH_SHORT).show()
                            } else {
                                PublicOneButtonDialog(
                                    mContext = context,
                                    title = getString(R.string.dialog_account_has_been_bound_title),
                                    content = getString(
                                        R.string.dialog_account_has_been_bound_content,
                                        it?.msg
                                    ),
                                    understandButton = getString(R.string.dialog_account_has_been_bound_notice),
                                    showContent = true,
                                    canceledOnTouchOutside = false
                                ).show()
                            }
                        }
                    }

                    -1 -> {
                        // Picks the first non-null text among serverMsg, mappedMsg and msg, and
                        // falls back to the generic network error string.
                        showToast(it?.serverMsg ?: it?.mappedMsg ?: it?.msg ?: getString(R.string.public_network_error), true)
                    }
                }
            } else {
                if (it?.code == 6000) {
                    hostPhoneActivity()?.loginResult(0, mCurrentPhoneNumber ?: "")
                } else {
                    showToast(it?.serverMsg ?: it?.mappedMsg ?: it?.msg ?: getString(R.string.public_network_error), true)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {

        //绑定协议栏
        mContext?.let {
            updateAgreementSpan(it)
        }

        mBinding.titleBar.setOnBackClickListener {
            activity?.finish()
        }

        // The send-code button stays hidden until the text listener sees a valid 11-digit number.
        mBinding.tvSendVerificationCode.setVisibleNullable(false)

        //点击右侧清除图标时清空输入
        mBinding.etPhoneNumber.setOnTouchListener { _, event ->
            val drawable = mBinding.etPhoneNumber.compoundDrawables.getOrNull(2) ?: return@setOnTouchListener false
            if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener false
            val x = event.x
            val i = (mBinding.etPhoneNumber.width - mBinding.etPhoneNumber.paddingRight - drawable.intrinsicWidth)
            if (x > i) {
                mBinding.etPhoneNumber.setText("")
                mBinding.etPhoneNumber.performClick()
            }
            // Always returns false, so the EditText still handles the touch normally, including
            // focus and cursor placement.
            return@setOnTouchListener false
        }

        mBinding.etPhoneNumber.mEditTextListener = object : IPhoneNumberEditTextListener {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // Spaces are removed before validating. For example, "138 0013 8000" becomes an
                // 11-character number.
                mCurrentPhoneNumber = s.toString().trim().replace(" ", "")
                val length = mCurrentPhoneNumber?.length ?: 0
                // Hidden on every change, so the button shows again only on the valid 11-digit
                // branch.
                mBinding.tvSendVerificationCode.setVisibleNullable(false)
                // Exactly 11 characters and a valid mobile number: show the send button and enable
                // both actions. 11 characters but invalid: only a toast, leaving the finish
                // button's previous binding as it was. 1 to 10 characters: disable finish and show
                // the clear icon. Empty: disable finish and remove the icon.
                if (length == 11) {
                    if (PhoneUtils.isMobileNumber(mCurrentPhoneNumber)) {
                        mBinding.tvSendVerificationCode.setVisibleNullable(true)
                        mBinding.tvSendVerificationCode.setText(R.string.fragment_phone_get_code)
                        context?.let {
                            mBinding.tvSendVerificationCode.setTextColor(
                                ContextCompat.getColor(it, R.color.phone_send_code_text_normal)
                            )
                        }
                        //绑定发送验证码事件
                        bindSendCodeClickEvent(true, mCurrentPhoneNumber)
                        bindLoginButtonClickEvent(true)
                    } else {
                        context?.let {
                            Toast.makeText(
                                it,
                                R.string.toast_input_right_phone,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else if (length > 0) {
                    bindLoginButtonClickEvent(false)
                    mBinding.etPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ResourcesCompat.getDrawable(resources, R.mipmap.edit_text_close, null),
                        null
                    )
                } else {
                    bindLoginButtonClickEvent(false)
                    mBinding.etPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                // Any edit stops a running countdown, whose loop then rebinds sending to the new
                // number.
                mIsCountDownFinished = false
            }
        }

        // Runs after the listener is installed.
        updateUiByShowType()
    }

    /**
     * Turns the keywords in the agreement sentence into coloured link spans. Setting
     * LinkMovementMethod is what lets taps on the spans be handled. The transparent highlight
     * hides the default press colour.
     */
    private fun updateAgreementSpan(context: Context) {
        val source = context.getString(R.string.login_have_read_and_agreed)
        val links = listOf(
            AgreementSpanUtils.LinkSpec(
                keyword = "用户协议",
                url = "http://resources.example/terms-of-use.htm",
                color = Color.parseColor("#FF1A56FF")
            ),
            AgreementSpanUtils.LinkSpec(
                keyword = "隐私条款",
                url = "http://resources.example/privacy-policy.htm",
                color = Color.parseColor("#FF1A56FF")
            )
        )
        mBinding.tvLoginReadAndAgree.text = AgreementSpanUtils.buildSpannable(
            content = source,
            linkSpecs = links
        )
        mBinding.tvLoginReadAndAgree.highlightColor = Color.TRANSPARENT
        mBinding.tvLoginReadAndAgree.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Sets the titles and button text for each mode. Any value other than 0 to 3 leaves the
     * layout's defaults.
     */
    private fun updateUiByShowType() {
        when (mShowType) {
            0 -> {
                mBinding.titleBar.setTitleText("")
                mBinding.tvPhoneBigTitle.text = getString(R.string.fragment_phone_login_title)
                mBinding.tvPhoneContent.setVisibleNullable(false)
                mBinding.tvFinishAction.text = getString(R.string.fragment_phone_button_login)
            }
            1 -> {
                mBinding.titleBar.setTitleText("")
                mBinding.tvPhoneBigTitle.text = getString(R.string.fragment_phone_mobile_bind)
                mBinding.tvPhoneContent.setVisibleNullable(false)
                mBinding.tvFinishAction.text = getString(R.string.fragment_phone_btn_bind)
            }
            2 -> {
                mBinding.titleBar.setTitleText(getString(R.string.fragment_phone_safety_verification))
                mBinding.tvPhoneBigTitle.text = getString(R.string.fragment_phone_original_mobile_check)
                mBinding.tvPhoneContent.setVisibleNullable(true)
                mBinding.tvFinishAction.text = getString(R.string.fragment_phone_btn_next)
                // Mode 2 verifies an existing number, so the field is prefilled with the preset
                // number and can't gain focus by touch.
                mBinding.etPhoneNumber.setFocusableInTouchMode(false)
                mShowMobile?.let { mBinding.etPhoneNumber.setText(it) }
            }
            3 -> {
                mBinding.titleBar.setTitleText(getString(R.string.fragment_phone_safety_verification))
                mBinding.tvPhoneBigTitle.text = getString(R.string.fragment_phone_new_mobile_bind)
                mBinding.tvPhoneContent.also {
                    it.setVisibleNullable(true)
                    it.text = getString(R.string.fragment_phone_content_new_hint)
                }
                mBinding.tvFinishAction.text =
                    getString(R.string.fragment_phone_btn_confirm_bind)
            }
        }
    }

    override fun onClick(v: View?) {
    }
}
