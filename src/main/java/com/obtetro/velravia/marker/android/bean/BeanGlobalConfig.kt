/*
 * Immutable holder pairing one boolean flag with two required strings.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanGlobalConfig(
    val rc_velravia_subs: Boolean,
    val rc_velravia_cl: String,
    val rc_velravia_pl: String
)
