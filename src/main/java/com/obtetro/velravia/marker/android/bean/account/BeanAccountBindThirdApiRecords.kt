/*
 * Describes one account binding by provider; every field is optional and defaults to null.
 */
package com.obtetro.velravia.marker.android.bean.account

data class BeanAccountBindThirdApiRecords(
    val provider: String? = null,
    val bindStatus: String? = null,
    val displayName: String? = null,
    val maskedIdentity: String? = null
)
