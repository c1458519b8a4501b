/*
 * Hosts a PhoneFragment for one of four phone flows (login, binding a number, verifying the old
 * number, binding a new one). The flow is an Int passed through the launching Intent, together
 * with an optional number to display. start writes both extras, and the lazy properties read them
 * back, falling back to login when no type was given. initView adds the first fragment only when
 * the container is empty. loginResult hands the outcome to LoginHelper and closes the screen.
 */
package com.obtetro.velravia.marker.android.ui.authentication.activity

import android.content.Context
import android.content.Intent
import com.base.module.tools.model_base.tools.setMargins
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivityPhoneBinding
import com.obtetro.velravia.marker.android.ui.authentication.fragment.PhoneFragment
import login.LoginHelper

class PhoneActivity : BaseActivity<ActivityPhoneBinding>() {

    companion object {

        /**
         * 手机号码验证监控码
         *
         * 0：登录
         * 1：绑定新手机号
         * 2: 旧手机号修改-验证旧手机号
         * 3：旧手机号修改-绑定新手机号
         */
        const val PHONE_TYPE_LOGIN = 0
        const val PHONE_TYPE_BIND_PHONE = 1
        const val PHONE_TYPE_CHANGE_PHONE_VERIFY_OLD = 2
        const val PHONE_TYPE_CHANGE_PHONE_BIND_NEW = 3

        /**
         * 账户信息登录或者绑定或者修改的结果
         * 0：成功
         */
        const val LOGIN_RESULT_SUCCESS = 0

        private const val PHONE_TYPE = "PHONE_TYPE"

        // 需要显示的手机号码
        private const val SHOW_MOBILE = "SHOW_MOBILE"

        /**
         * showMobile may be null, in which case mShowMobile also reads back as null.
         */
        @JvmStatic
        fun start(context: Context, phoneType: Int, showMobile: String? = null) {
            val intent = Intent(context, PhoneActivity::class.java)
                .putExtra(PHONE_TYPE, phoneType)
                .putExtra(SHOW_MOBILE, showMobile)
            context.startActivity(intent)
        }

    }

    override fun initViewBinding(): ActivityPhoneBinding = ActivityPhoneBinding.inflate(layoutInflater)

    /**
     * Falls back to PHONE_TYPE_LOGIN when the Intent has no PHONE_TYPE extra, for example when it
     * was not built by start.
     */
    private val mPhoneType: Int by lazy { intent.getIntExtra(PHONE_TYPE, PHONE_TYPE_LOGIN) }

    private val mShowMobile: String? by lazy { intent.getStringExtra(SHOW_MOBILE) }

    private fun createPhoneFragment(phoneType: Int): PhoneFragment =
        PhoneFragment.create(phoneType, mShowMobile)

    override fun initView() {
        mBinding.flPhoneContainer.setMargins()
        // After recreation the fragment manager restores the earlier fragment into
        // flPhoneContainer, so adding again here would overlay two PhoneFragments.
        if (supportFragmentManager.findFragmentById(R.id.flPhoneContainer) == null) {
            showPhoneFragment(mPhoneType)
        }
    }

    override fun initData() {

    }

    /**
     * Uses add, not replace, so each call puts another fragment on top in the same container, and
     * every one receives the same mShowMobile.
     */
    fun showPhoneFragment(phoneType: Int) {
        val phoneFragment = createPhoneFragment(phoneType)
        supportFragmentManager.beginTransaction()
            .add(R.id.flPhoneContainer, phoneFragment)
            .show(phoneFragment)
            .commitAllowingStateLoss()
    }

    /**
     * login_result is forwarded unchanged, with LOGIN_RESULT_SUCCESS (0) meaning success; the
     * activity finishes whatever the value.
     */
    fun loginResult(login_result: Int, phone: String) {
        LoginHelper.notifyLoginResult(login_result, phone)
        finish()
    }

}
