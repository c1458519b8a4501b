/*
 * Runs a phone-number-and-code screen whose mode comes from the showType argument (0 to 3), set
 * once through newInstance. initView wires the number field so that each text change checks the
 * number again, shows or hides the send-code control and turns the finish button on or off;
 * initData observes the view model's LiveData results. Sending a code goes through codeClickEvent
 * to the view model, and a successful result starts codeCountDown, which blocks resending for
 * about 60 seconds and then allows it again. Pressing finish goes through btnLoginClickEvent to
 * btnLoginOrBind, which picks a view model call by mode; the matching observer then dismisses the
 * loading dialog and hands off to ActivityPhone. curCountDownFinish is shared by the text listener
 * and the countdown loop, so editing the number ends a running countdown early.
 */
package com.obtetro.velravia.marker.android.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityPhone
import com.obtetro.velravia.marker.android.appInterface.IPhoneNumberEditTextListener
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.databinding.FragmentPhoneBinding
import com.obtetro.velravia.marker.android.dialog.AccountBoundDialog
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.viewModel.ViewModelLoginPhone
import com.base.module.tools.model_base.tools.PhoneUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentPhone : BaseFragment<FragmentPhoneBinding>() {
    /**
     * Latest input, trimmed and with every space removed, rewritten on each text change; stays
     * null until the first change.
     */
    internal var curPhoneNumber: String? = null
    /**
     * Falls back to mode 0 when there are no arguments. Being lazy, it is read on first use, so
     * arguments must already be set, as newInstance does.
     */
    private val showType: Int by lazy { arguments?.getInt(PHONE_TYPE) ?: 0 }

    /**
     * Since owner is this fragment, the view model below is scoped to the fragment's own
     * ViewModelStore and built with the fragment's default extras and factory.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val mViewModelLogin by createViewModelLazy(
        ViewModelLoginPhone::class,
        { owner.viewModelStore },
        {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    /**
     * Number passed in under MOBILE, or null. Mode 2 shows it in the field and sends it for
     * binding; mode 3 compares the new number against it.
     */
    private val showPhoneNumber: String? by lazy { arguments?.getString(MOBILE) }

    /**
     * True while codeCountDown is ticking. A text change sets it to false, which stops the loop at
     * its next check.
     */
    internal var curCountDownFinish = false
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // The agreement links are only set up when mContext is present.
        mContext?.let { updateOutLine(it) }
        mBinding.fragmentPhoneIconBack.setOnClickListener(this)
        // Stays hidden until a valid 11-character number has been typed.
        mBinding.fragmentPhoneSendVerificationCode.visibility = View.GONE
        // The listener always returns false, so the field still handles focus and cursor placement
        // normally after a tap on the clear icon.
        mBinding.fragmentPhoneEditPhoneNumber.setOnTouchListener { _, event ->
            val drawable = mBinding.fragmentPhoneEditPhoneNumber.compoundDrawables[2]
            //如果没有右边的叉叉，直接返回，避免抛空指针异常
            if (null == drawable) {
                return@setOnTouchListener false
            }
            //如果手指抬起的 x 轴，大于输入框距离右边的距离，那么就是点击到了叉叉
            if (event.action == MotionEvent.ACTION_UP) {
                // Example: with width 600, paddingRight 20 and an icon 40 wide, a release at x
                // greater than 540 counts as a tap on the icon.
                if (event.x > mBinding.fragmentPhoneEditPhoneNumber.width - mBinding.fragmentPhoneEditPhoneNumber.paddingRight - drawable.intrinsicWidth) {
                    mBinding.fragmentPhoneEditPhoneNumber.setText("")
                    // Reports the tap as a click, because this touch listener takes over what
                    // would otherwise be the click path.
                    mBinding.fragmentPhoneEditPhoneNumber.performClick()
                }
            }
            false
        }

        mBinding.fragmentPhoneEditPhoneNumber.setMEditTextListener(object : IPhoneNumberEditTextListener {
            override fun afterTextChanged(s: Editable?) {
                if (null == s) return
                // Example: "123 4567 8901" becomes "12345678901", length 11.
                curPhoneNumber = s.toString().trim().replace(" ", "")
                val length = curPhoneNumber?.length ?: 0
                // Hidden first on every change, so any edit that moves away from a valid number
                // removes the control.
                mBinding.fragmentPhoneSendVerificationCode.visibility = View.GONE
                // Only exactly 11 characters are checked. A valid number arms send-code with that
                // number and turns finish on. An invalid one only shows a toast, and finish keeps
                // whatever state it had before.
                if (length == 11) {
                    //这里验证了输入的手机号码是否为正确的手机号码
                    if (PhoneUtils.isMobileNumber(curPhoneNumber)) {
                        mBinding.fragmentPhoneSendVerificationCode.visibility = View.VISIBLE
                        mBinding.fragmentPhoneSendVerificationCode.setText(R.string.fragment_phone_get_code)
                        mBinding.fragmentPhoneSendVerificationCode.setTextColor(ContextCompat.getColor(requireActivity(), R.color.seek_bar_circle_color))
                        codeClickEvent(true, curPhoneNumber)
                        //如果填写了正确的手机号码，就让登陆按钮变色
                        btnLoginClickEvent(true)
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            R.string.toast_input_right_phone,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (length > 0) {
                    // Any other non-zero length, including more than 11, turns finish off and
                    // shows the clear icon that the touch listener above looks for.
                    btnLoginClickEvent(false)
                    mBinding.fragmentPhoneEditPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ResourcesCompat.getDrawable(resources, R.mipmap.edit_text_close, null),
                        null
                    )
                } else {
                    btnLoginClickEvent(false)
                    // With no right drawable, the touch listener returns early.
                    mBinding.fragmentPhoneEditPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                // Cancels any countdown still running for the number that was being edited.
                curCountDownFinish = false
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
        judgeShowView()
    }

    override fun initData() {
        // On failure only the loading dialog closes and the send-code listener stays armed. On
        // success the label starts at 60 and the countdown continues from 59.
        mViewModelLogin.liveDataUserSendCodeResult.observe(this) { result ->
            mLoadingDialog?.dismiss()
            if (result) {
                mBinding.fragmentPhoneSendVerificationCode.text =
                    getString(R.string.fragment_phone_countdown, 60)
                mBinding.fragmentPhoneSendVerificationCode.setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.fragment_phone_rebuild_color)
                )
                codeCountDown()
            }
        }
        mViewModelLogin.liveDataUserLoginByPhone.observe(this) { o ->
            mLoadingDialog?.dismiss()
            // Proceeds only on code 6000 and only when the host is ActivityPhone; the number is
            // passed on, or an empty string when none was typed.
            if (o != null && o.code == 6000 && requireActivity() is ActivityPhone) {
                val mActivity = requireActivity() as ActivityPhone
                mActivity.loginResult(0, curPhoneNumber ?: "")
            }
        }
        mViewModelLogin.liveDataUserBindPhone.observe(this) { o ->
            mLoadingDialog?.dismiss()
            if (o != null && o.code == 6000 && requireActivity() is ActivityPhone) {
                val activityPhone = requireActivity() as ActivityPhone
                // After a successful bind, the host switches to the mode 3 screen for entering the
                // new number.
                activityPhone.showPhoneFragment(3)
            }
        }
        // Code 6000 reports the change to the host like a login. Code 7000 either shows msg as a
        // toast or opens a dialog, and any other code only closes the loading dialog.
        mViewModelLogin.liveDataUserChangeMobile.observe(this) { o ->
            mLoadingDialog?.dismiss()
            if (o != null && o.code == 6000) {
                val mActivity = requireActivity() as ActivityPhone
                mActivity.loginResult(0, curPhoneNumber ?: "")
            } else if (o != null && o.code == 7000) {
                if (null == mContext) {
                    return@observe
                }
                // Only an exact match with this fixed message shows a toast. Any other code 7000
                // message is formatted into the account-bound dialog content.
                if (o.msg == "验证码错误") {
                    Toast.makeText(requireActivity(), o.msg, Toast.LENGTH_SHORT).show()
                } else {
                    val dialogTitle = getString(R.string.dialog_account_has_been_bound_title)
                    val dialogContent = getString(R.string.dialog_account_has_been_bound_content, o.msg)
                    val dialogNotice = getString(R.string.dialog_account_has_been_bound_notice)
                    AccountBoundDialog(mContext!!, dialogTitle, dialogContent, dialogNotice, hasHeightLayer = false, hasCancelBtn = true).show()
                }
            }
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle. Resending is
     * blocked first, then 60 ticks of one second count 59 down to 0 under the 60 already shown by
     * the observer.
     */
    private fun codeCountDown() {
        lifecycleScope.launch {
            codeClickEvent(false)
            curCountDownFinish = true
            for (i in 59 downTo 0) {
                // After a break the closing block below still runs, so the label and send-code
                // listener are reset right away.
                if (!curCountDownFinish) break
                delay(1000L)
                withContext(Dispatchers.Main) {
                    mBinding.fragmentPhoneSendVerificationCode.text = getString(R.string.fragment_phone_countdown, i)
                }
            }
            withContext(Dispatchers.Main) {
                curCountDownFinish = false
                //将Button设置为新样式
                mBinding.fragmentPhoneSendVerificationCode.text = getString(R.string.fragment_phone_get_code)
                mBinding.fragmentPhoneSendVerificationCode.setTextColor(ContextCompat.getColor(requireActivity(), R.color.seek_bar_circle_color))
                // Arms send-code again with whatever number is current now, not the one the code
                // was sent to.
                codeClickEvent(true, curPhoneNumber)
            }
        }
    }

    /**
     * Arms only when clickEvent is true and a number is given; the listener keeps the number
     * passed at this moment. Every other call removes the listener.
     */
    internal fun codeClickEvent(clickEvent: Boolean, phoneNumber: String? = null) {
        if (clickEvent && phoneNumber != null) {
            mBinding.fragmentPhoneSendVerificationCode.setOnClickListener {
                mLoadingDialog?.show()
                //发送验证码
                mViewModelLogin.userSendCode(phoneNumber)
            }
        } else {
            mBinding.fragmentPhoneSendVerificationCode.setOnClickListener(null)
        }
    }

    /**
     * The button checks in order: agreement box ticked, then a code of exactly 4 characters, and
     * only then sends the request. The background is switched to match the armed state.
     */
    private fun btnLoginClickEvent(clickEvent: Boolean) {
        if (clickEvent) {
            mBinding.fragmentPhoneButtonFinish.setOnClickListener {
                if (mBinding.fragmentPhoneLoginCheckbox.isChecked) {
                    //验证是否正确的验证码
                    val verificationCode = mBinding.fragmentPhoneVerificationCode.text
                    if (verificationCode != null && verificationCode.length == 4) {
                        btnLoginOrBind()
                    } else {
                        Toast.makeText(requireActivity(), R.string.toast_input_right_code, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(requireActivity(), R.string.login_please_read_and_agree, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            mBinding.fragmentPhoneButtonFinish.setOnClickListener(null)
        }
        mBinding.fragmentPhoneButtonFinish.background = if (clickEvent) {
            ContextCompat.getDrawable(requireActivity(), R.drawable.bg_phone_login_allow_btn)
        } else {
            ContextCompat.getDrawable(requireActivity(), R.drawable.bg_phone_login_btn)
        }
    }

    /**
     * The loading dialog is shown before the mode is chosen. Each branch is dismissed by its
     * LiveData observer, except the early return in mode 3.
     */
    private fun btnLoginOrBind() {
        mLoadingDialog?.show()
        when (showType) {
            0 -> {
                curPhoneNumber?.let {
                    mViewModelLogin.userLoginByMobile(it, mBinding.fragmentPhoneVerificationCode.text.toString())
                }
            }
            1 -> {
                curPhoneNumber?.let {
                    mViewModelLogin.userChangeMobile(it, mBinding.fragmentPhoneVerificationCode.text.toString())
                }
            }
            2 -> {
                showPhoneNumber?.let {
                    // Mode 2 verifies the number passed in, not the typed one; the field is
                    // read-only in this mode.
                    mViewModelLogin.userBindPhone(it, mBinding.fragmentPhoneVerificationCode.text.toString())
                }
            }
            3 -> {
                curPhoneNumber?.let {
                    // The return leaves btnLoginOrBind, so no request is sent when the new number
                    // equals the old one.
                    if (it == showPhoneNumber) {
                        showToast(getString(R.string.toast_bind_phone_number_sam), true);
                        mLoadingDialog?.dismiss()
                        return;
                    }
                    mViewModelLogin.userChangeMobile(it, mBinding.fragmentPhoneVerificationCode.text.toString())
                }
            }
        }
    }

    /**
     * Sets titles, visibility and button text per mode. Modes outside 0 to 3 keep the layout's
     * defaults.
     */
    private fun judgeShowView() {
        when (showType) {
            0 -> {//手机号码登录
                mBinding.fragmentPhoneTitle.visibility = View.GONE
                mBinding.fragmentPhoneBigTitle.text = getString(R.string.fragment_phone_login_title)
                mBinding.fragmentPhoneContent.visibility = View.GONE
                mBinding.fragmentPhoneButtonFinish.text = getString(R.string.fragment_phone_button_login)
            }
            1 -> {//绑定手机号
                mBinding.fragmentPhoneTitle.visibility = View.GONE
                mBinding.fragmentPhoneBigTitle.text = getString(R.string.fragment_phone_mobile_bind)
                mBinding.fragmentPhoneContent.visibility = View.GONE
                mBinding.fragmentPhoneButtonFinish.text = getString(R.string.fragment_phone_btn_bind)
            }
            2 -> {//原手机验证
                mBinding.fragmentPhoneTitle.visibility = View.VISIBLE
                mBinding.fragmentPhoneBigTitle.text = getString(R.string.fragment_phone_original_mobile_check)
                mBinding.fragmentPhoneContent.visibility = View.VISIBLE
                mBinding.fragmentPhoneButtonFinish.text = getString(R.string.fragment_phone_btn_next)
                //设置 editText 不可编辑
                mBinding.fragmentPhoneEditPhoneNumber.setFocusableInTouchMode(false)
                //设置默认的手机号码
                showPhoneNumber?.let { mBinding.fragmentPhoneEditPhoneNumber.setText(it) }
            }
            3 -> {//新手机验证
                mBinding.fragmentPhoneTitle.visibility = View.VISIBLE
                mBinding.fragmentPhoneBigTitle.text = getString(R.string.fragment_phone_new_mobile_bind)
                mBinding.fragmentPhoneContent.visibility = View.VISIBLE
                mBinding.fragmentPhoneContent.text = getString(R.string.fragment_phone_content_new_hint)
                mBinding.fragmentPhoneButtonFinish.text = getString(R.string.fragment_phone_btn_confirm_bind)
            }
        }
    }

    /**
     * Only the back icon is handled, and it closes the whole host activity, not just this
     * fragment.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fragment_phone_icon_back -> {
                requireActivity().finish()
            }
        }
    }

    /**
     * Fixed character ranges [6,10) and [11,15) of the resource string each get a link span and a
     * colour span. The text must be at least 15 characters long, or setSpan throws.
     */
    private fun updateOutLine(context: Context) {
        val string = context.getString(R.string.login_have_read_and_agreed)
        val spannableString = SpannableString(string)
        spannableString.setSpan(URLSpan("http://resources.example/terms-of-use.htm"), 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#3371E8")), 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(URLSpan("http://resources.example/privacy-policy.htm"), 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#3371E8")), 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.fragmentPhoneLoginReadAndAgree.text = spannableString
        // Without LinkMovementMethod the URLSpans would be coloured but would not react to taps.
        mBinding.fragmentPhoneLoginReadAndAgree.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        private const val PHONE_TYPE = "phone_type"
        private const val MOBILE = "mobile"
        /**
         * mobile may be null, in which case showPhoneNumber is null and mode 2 leaves the field
         * empty.
         */
        fun newInstance(phoneType: Int, mobile: String? = null): FragmentPhone {
            val bundle = Bundle()
            bundle.putInt(PHONE_TYPE, phoneType)
            bundle.putString(MOBILE, mobile)
            return FragmentPhone().apply {
                arguments = bundle
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPhoneBinding {
        // The container is not attached here; the fragment manager adds the returned root itself.
        return FragmentPhoneBinding.inflate(inflater, container, false)
    }
}
