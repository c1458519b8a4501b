/*
 * Describes one third-party provider binding for an account; every field is nullable and defaults
 * to null.
 */
package com.obtetro.velravia.marker.android.bean.account

data class BeanAccountThirdBindingApiItem(
    val provider: String? = null,
    val bindStatus: String? = null,
    val displayName: String? = null,
    val avatarUrl: String? = null,
    val maskedIdentity: String? = null,
    val boundAt: String? = null
)
