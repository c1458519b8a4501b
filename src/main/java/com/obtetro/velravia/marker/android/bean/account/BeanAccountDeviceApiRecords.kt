/*
 * Holds a device-registration result; every field is nullable, defaulting to null.
 */
package com.obtetro.velravia.marker.android.bean.account

data class BeanAccountDeviceApiRecords(
    val success: Boolean? = null,
    val deviceId: String? = null,
    val pushEnabled: Boolean? = null
)
