package login

import com.obtetro.velravia.marker.android.loginphone.MobileUtils

/**
 * Where the old phone screen (ActivityPhone) hands its result: to the listener that
 * loginphone.MobileUtils.startLogin kept when it opened that screen.
 */
object LoginCallbackHolder {
    fun onLoginResult(result: Int, phone: String) {
        MobileUtils.notifyLoginResult(result, phone)
    }
}
