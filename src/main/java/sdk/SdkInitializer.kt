package sdk

import android.app.Application
import com.base.module.tools.model_base.tools.PixelArtLog
import push.AliPushInit

/**
 * Starts the SDKs that need no user consent at app start: the push channel. The others (ads and
 * analytics, crash reports, X5) start from the splash once the user has agreed.
 */
object SdkInitializer {

    private const val TAG = "SdkInitializer"

    fun init(app: Application) {
        AliPushInit.init(app)
        AliPushInit.register(app) { deviceId ->
            PixelArtLog.logDebug(TAG, "push deviceId = $deviceId")
        }
    }
}
