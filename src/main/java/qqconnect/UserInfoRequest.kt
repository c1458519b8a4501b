package qqconnect

import android.content.Context
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import qqauth.AuthToken

/**
 * Asks QQ for the signed-in user's profile; the listener gets it as a JSON object.
 */
class UserInfoRequest(context: Context, token: AuthToken) {

    private val userInfo = UserInfo(context, token)

    fun request(listener: IUiListener) {
        userInfo.getUserInfo(listener)
    }
}
