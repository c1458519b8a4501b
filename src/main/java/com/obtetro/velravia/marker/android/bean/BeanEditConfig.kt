/*
 * Holds six mutable edit flags, each false unless set otherwise.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanEditConfig(
    var paint: Boolean = false,
    var clear: Boolean = false,
    var bucket: Boolean = false,
    var pick: Boolean = false,
    var tools: Boolean = false,
    var palette: Boolean = false,
)
