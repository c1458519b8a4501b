/*
 * Holds the outcome of an account deletion; all fields default to null.
 */
package com.obtetro.velravia.marker.android.bean.account

data class BeanAccountDeleteApiRecords(
    val success: Boolean? = null,
    val accountStatus: String? = null,
    val revokedSessionCount: Int? = null,
    val deleteMode: String? = null
)
