/*
 * Describes a device and its push settings for registration under a project.
 */
package com.obtetro.velravia.marker.android.bean.account

data class BeanAccountDeviceApiRequest(
    val projectId: String,
    val deviceId: String,
    val pushToken: String? = null,
    val pushProvider: String? = null,
    val platform: String? = null,
    val appVersion: String? = null,
    val osVersion: String? = null,
    val language: String? = null,
    val timezone: String? = null,
    val model: String? = null
)
