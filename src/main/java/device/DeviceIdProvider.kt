package device

import android.content.Context
import android.provider.Settings
import app.pixel.PixelSpfConfig
import java.util.UUID

object DeviceIdProvider {

    /**
     * Hands this install's device id to [callback]: the stored one if there is one, else the
     * system's ANDROID_ID, else a new random id. The caller stores it.
     */
    fun requestDeviceId(context: Context, callback: (String) -> Unit) {
        val stored = PixelSpfConfig.deviceId?.trim()?.takeIf { it.isNotEmpty() }
        val deviceId = stored
            ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                ?.trim()?.takeIf { it.isNotEmpty() }
            ?: UUID.randomUUID().toString().replace("-", "")
        callback(deviceId)
    }
}
