/*
 * Holds a phone change result; each field is nullable and defaults to null.
 */
package com.obtetro.velravia.marker.android.bean.account

data class BeanAccountChangePhoneApiRecords(
    val success: Boolean? = null,
    val maskedPhone: String? = null,
    val phoneBindStatus: String? = null
)
