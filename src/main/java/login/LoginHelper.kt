package login

import android.content.Context
import com.obtetro.velravia.marker.android.appInterface.ILoginPhoneListener
import com.obtetro.velravia.marker.android.ui.authentication.activity.PhoneActivity

/**
 * Opens the phone screen (PhoneActivity) to sign in, bind or change the phone, and hands its result
 * to the caller's listener. The new-screen twin of loginphone.MobileUtils: one listener is kept, so
 * a later start replaces an earlier caller's listener.
 */
object LoginHelper {
    private var loginListener: ILoginPhoneListener? = null

    /**
     * type is one of PhoneActivity's PHONE_TYPE_* values; phone is the number shown on the screen
     * (the current one when changing it).
     */
    fun startPhoneLogin(
        context: Context,
        type: Int,
        phone: String? = null,
        listener: ILoginPhoneListener
    ) {
        loginListener = listener
        PhoneActivity.start(context, type, phone)
    }

    // The spellings callers use for startPhoneLogin
    fun login(context: Context, type: Int, phone: String?, listener: ILoginPhoneListener) =
        startPhoneLogin(context, type, phone, listener)

    fun bindPhone(context: Context, requestState: Int, oldPhone: String? = null, listener: ILoginPhoneListener) =
        startPhoneLogin(context, requestState, oldPhone, listener)

    /**
     * Dropped when no start has set a listener. result 0 (PhoneActivity.LOGIN_RESULT_SUCCESS) is
     * success.
     */
    fun notifyLoginResult(result: Int, phone: String) {
        val listener = loginListener
        loginListener = null
        listener?.onPhoneLogin(result, phone)
    }
}
