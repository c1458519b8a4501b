/*
 * Hosts a FragmentPhone chosen by an integer type and an optional mobile number, both passed
 * through intent extras that start() writes under the same keys the lazy fields read. On setup the
 * fragment is added into the layout container, and loginResult hands a result and phone number to
 * LoginCallbackHolder before closing.
 */
package com.obtetro.velravia.marker.android.activity

import android.content.Context
import android.content.Intent
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivityPhoneBinding
import com.obtetro.velravia.marker.android.fragment.FragmentPhone
import login.LoginCallbackHolder
import com.base.module.tools.model_base.tools.setMargins

class ActivityPhone : BaseActivity<ActivityPhoneBinding>() {


    companion object {

        private const val PHONE_TYPE = "type"

        private const val MOBILE = "mobile"

        @JvmStatic
        fun start(context: Context, phoneType: Int, mobile: String? = null) {
            val intent =
                Intent(context, ActivityPhone::class.java).putExtra(PHONE_TYPE, phoneType)
                    .putExtra(MOBILE, mobile)
            context.startActivity(intent)
        }

    }

    /**
     * Falls back to 0 when the extra is missing.
     */
    private val phoneType: Int by lazy {
        intent.getIntExtra(PHONE_TYPE, 0)
    }

    /**
     * Null when start() was called without a mobile number.
     */
    private val showMobile: String? by lazy {
        intent.getStringExtra(MOBILE)
    }

    override fun initViewBinding(): ActivityPhoneBinding {
        return ActivityPhoneBinding.inflate(layoutInflater)
    }

    private fun createPhoneFragment(type: Int): FragmentPhone = FragmentPhone.newInstance(type, showMobile)

    override fun initData() {
    }

    override fun initView() {
        mBinding.activityPhoneLayout.setMargins()
        showPhoneFragment(phoneType)
    }

    /**
     * Uses add rather than replace, so each call puts another fragment into the container;
     * commitAllowingStateLoss lets the commit run even after state is saved, at the cost of losing
     * it on restore.
     */
    fun showPhoneFragment(type: Int) {
        val phoneFragment = createPhoneFragment(type)
        supportFragmentManager.beginTransaction()
            .add(R.id.activity_phone_layout, phoneFragment)
            .apply {
                show(phoneFragment)
            }
            .commitAllowingStateLoss()
    }

    /**
     * The callback is invoked before finish() so the result is delivered as the activity closes.
     */
    fun loginResult(result: Int, phone: String) {
        LoginCallbackHolder.onLoginResult(result, phone)
        finish()
    }

}
