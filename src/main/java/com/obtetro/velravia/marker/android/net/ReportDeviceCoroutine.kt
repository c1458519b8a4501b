/*
 * Sends the app's user id as the device id, together with fixed platform and version strings and
 * the system's OS version, language tag and time-zone id. A blank id skips the request.
 */
package com.obtetro.velravia.marker.android.net

import android.os.Build
import com.base.module.tools.model_base.tools.logWithTag
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import java.util.Locale
import java.util.TimeZone

/**
 * Reports the device info of the current user through the v2 account API.
 */
suspend fun reportDeviceCoroutine() {
    val userId = ZApp.instance.userId?.trim().orEmpty()
    if (userId.isEmpty()) {
        return
    }
    val result = UserNetRepository.accountApi.reportDevice(
        deviceId = userId,
        platform = "android",
        appVersion = "2.6.10",
        osVersion = Build.VERSION.RELEASE,
        language = Locale.getDefault().toLanguageTag(),
        timezone = TimeZone.getDefault().id
    )
    // Only error results are logged; an exception thrown by the call is not caught here and
    // reaches the caller.
    if (result is ApiV2Result.Error) {
        logWithTag("report device v2 error: ${result.errorText}", "Net")
    }
}
