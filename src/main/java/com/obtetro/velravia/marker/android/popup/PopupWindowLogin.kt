/*
 * Shows a full-screen login popup that offers third-party sign-in, gated on a consent checkbox. A
 * click on a provider button first checks the checkbox, then starts QQUtil or DouYinUtil login.
 * Their callbacks turn the returned profile into a BeanUserParameter, and loginUser sends it to
 * UserNetRepository on an IO coroutine. The result comes back on the main thread: a user object
 * dismisses the popup and is passed to the ILoginEventListener with the login type, while a null
 * result is reported as cancellation. All views are bound once in the constructor, so they exist
 * before any click or show call.
 */
package com.obtetro.velravia.marker.android.popup

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.ILoginEventListener
import com.obtetro.velravia.marker.android.bean.BeanUserParameter
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.module_common.tools.LogInfoUtils
import com.meldevio.tencent.QQLogInListener
import com.meldevio.tencent.QQUser
import com.meldevio.tencent.QQUtil
import com.velravia.maker.module_douyin.DouYinUtil
import com.velravia.maker.module_douyin.appInterface.ILoginDouYinListener
import com.velravia.maker.module_douyin.bean.DouYinData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own click listener for the provider buttons and the consent area; mContext is used
 * both to inflate the layout and, in douYinLogin, as an Activity.
 */
class PopupWindowLogin(private val mContext: Context, private val mLoginEventListener: ILoginEventListener) :
    PopupWindow(), View.OnClickListener {
    private lateinit var loginClose: ImageView
    private lateinit var loginQQ: AppCompatTextView
    private lateinit var loginWeChat: AppCompatTextView
    private lateinit var loginTikTok: AppCompatTextView
    private lateinit var loginReadAndAgree: TextView// 登录界面 阅读并同意
    private lateinit var loginPrivacy: CheckBox
    /**
     * A larger tap area around the checkbox; a click on it flips loginPrivacy's checked state in
     * onClick.
     */
    private lateinit var loginCheckRegion: View

    init {
        initView(mContext)
    }

    private fun initView(mContext: Context) {
        val layoutInflater = LayoutInflater.from(mContext)
        val rootView =
            layoutInflater.inflate(R.layout.activity_activity_log_in, null, false)
        contentView = rootView
        // MATCH_PARENT for both width and height makes the popup ask for the whole window.
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT

        loginClose = rootView.findViewById(R.id.activity_login_close)
        loginQQ = rootView.findViewById(R.id.login_qq)
        loginWeChat = rootView.findViewById(R.id.login_wechat)
        loginTikTok = rootView.findViewById(R.id.login_dou_yin)
        loginPrivacy = rootView.findViewById(R.id.login_checkbox)
        loginReadAndAgree = rootView.findViewById(R.id.login_read_and_agree)
        loginCheckRegion = rootView.findViewById(R.id.check_box_click_region)

        // Must run after loginReadAndAgree is bound above, since it sets that view's text and
        // movement method.
        updateOutLine(mContext)
        // The close icon only dismisses the popup; it does not call onLoginCancelled on the
        // listener.
        loginClose.setOnClickListener { this.dismiss() }
        loginQQ.setOnClickListener(this)
        loginWeChat.setOnClickListener(this)
        loginTikTok.setOnClickListener(this)
        loginPrivacy.setOnClickListener(this)
        loginCheckRegion.setOnClickListener(this)
    }

    private fun updateOutLine(mContext: Context) {
        val termsOfServiceUrl = "http://resource.cdn.example/velravia/terms-of-use.htm"
        val privacyPolicyUrl = "http://resource.cdn.example/velravia/privacy-policy.htm"
        val loginHaveRead = mContext.getString(R.string.login_have_read_and_agreed)
        val spannableString = SpannableString(loginHaveRead)
        val urlSpan1 = URLSpan(termsOfServiceUrl)
        val urlSpan2 = URLSpan(privacyPolicyUrl)
        // Offsets are character indices into the resource string with an exclusive end, so
        // characters 6 to 9 link to the terms and 11 to 14 to the privacy policy. Changing the
        // string's wording means moving these numbers, and a string shorter than 15 characters
        // makes setSpan throw.
        spannableString.setSpan(urlSpan1, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
            urlSpan2,
            11,
            15,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        loginReadAndAgree.text = spannableString
        // Without LinkMovementMethod the URLSpans are drawn, but taps on them do nothing.
        loginReadAndAgree.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Both provider branches read the consent checkbox first; if it is unchecked, a toast is shown
     * and no login starts.
     */
    override fun onClick(v: View?) {
        v?.let {
            val id = it.id
            when (id) {
                R.id.login_qq -> {
                    if (!loginPrivacy.isChecked) {
                        Toast.makeText(mContext, "请先勾选已阅读并同意用户协议、隐私条款", Toast.LENGTH_SHORT).show()
                    } else {
                        qqLogin()
                    }
                }

                R.id.login_dou_yin -> {
                    if (!loginPrivacy.isChecked) {
                        Toast.makeText(mContext, "请先勾选已阅读并同意用户协议、隐私条款", Toast.LENGTH_SHORT).show()
                    } else {
                        douYinLogin()
                    }
                }

                R.id.check_box_click_region -> {
                    // Toggling here keeps the checkbox as the one state that the provider branches
                    // read.
                    loginPrivacy.isChecked = !loginPrivacy.isChecked
                }
            }
        }
    }

    /**
     * mContext must be an Activity, or the cast throws. On result 0 with both openId and userInfo
     * present, the profile becomes a douyin BeanUserParameter and goes to loginUser. Result 0 with
     * either value null does nothing, and any other result shows the login_fail toast.
     */
    private fun douYinLogin() {
        DouYinUtil.douYinLogin(mContext as Activity, object : ILoginDouYinListener {
            override fun onLoginResult(result: Int, openId: String?, userInfo: DouYinData?) {
                if (result == 0) {
                    // 登录成功
                    if (openId != null && userInfo != null) {
                        val userParameter = composeDouYinParameter(openId, userInfo)
                        // 开始登录
                        loginUser(userParameter)
                    }
                } else {
                    // 登录失败
                    Toast.makeText(
                        mContext,
                        mContext.getString(R.string.login_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    /**
     * The callback work runs on an IO coroutine inside runCatching, so a userInfo string that Gson
     * cannot parse is logged rather than thrown. Only a res equal to success, ignoring case,
     * proceeds; any other value is only logged.
     */
    private fun qqLogin() {
        QQUtil.qqLoginIn(mContext, object : QQLogInListener {
            override fun onLoginResult(res: String, openId: String, userInfo: String) {
                CoroutineScope(Dispatchers.IO).launch {
                    runCatching {
                        if (res.equals("success", ignoreCase = true)) {
                            LogInfoUtils.printLogE("Login", "userInfo = $userInfo")
                            val qqUser: QQUser = Gson().fromJson(userInfo, QQUser::class.java)
                            LogInfoUtils.printLogE("Login", "qqUser = $qqUser")
                            // loginUser starts its own IO coroutine, so this call returns at once.
                            loginUser(composeUserParameter(openId, qqUser))
                        } else {
                            // 登录失败
                            LogInfoUtils.printLogE(
                                "Login", "login fail message = $res"
                            )
                        }
                    }.onFailure {
                        LogInfoUtils.printLogE(
                            "Login", "login fail error = ${it.message}"
                        )
                    }
                }
            }
        })
    }

    /**
     * 用户登录
     */
    private fun loginUser(beanUserParameter: BeanUserParameter) {
        // The network call runs off the main thread, and withContext(Dispatchers.Main) brings the
        // result back so dismiss and the listener run on the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            val dbmUser = UserNetRepository.loginWithUserParameter(beanUserParameter)
            withContext(Dispatchers.Main) {
                if (dbmUser != null) {
                    dismiss()
                    // dismiss comes first so the popup is closed before the listener reacts;
                    // loginType tells the listener which provider was used, for example qq.
                    mLoginEventListener.onLoginResult(dbmUser, beanUserParameter.loginType)
                } else {
                    // A null user leaves the popup open and is reported as a cancellation.
                    mLoginEventListener.onLoginCancelled()
                }
            }
        }
    }

    /**
     * 拼装登录参数
     */
    private fun composeUserParameter(
        openId: String, userInfo: QQUser
    ): BeanUserParameter {
        // Maps the parsed QQUser onto the shared parameter bean, with figureurl_qq becoming
        // headImgUrl.
        return BeanUserParameter().apply {
            userId = openId
            loginType = "qq"
            nickName = userInfo.nickname
            city = userInfo.city
            headImgUrl = userInfo.figureurl_qq
            province = userInfo.province
        }
    }

    /**
     * 拼装登录参数
     */
    private fun composeDouYinParameter(
        openId: String, userInfo: DouYinData
    ): BeanUserParameter {
        // Only userId, loginType, nickName and headImgUrl are set; city and province keep whatever
        // BeanUserParameter starts with.
        return BeanUserParameter().apply {
            userId = openId
            loginType = "douyin"
            nickName = userInfo.nickname
            headImgUrl = userInfo.avatar_larger
        }
    }

    /**
     * Anchors the popup to view through showAsDropDown; the size set in initView decides how much
     * of the screen it covers.
     */
    fun showLoginPopupWindow(view: View) {
        super.showAsDropDown(view)
    }
}
