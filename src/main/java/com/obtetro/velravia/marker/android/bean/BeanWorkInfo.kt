/*
 * Holds three integer counts (velravia, mixedbead, total), all defaulting to zero.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanWorkInfo(
    val velravia: Int = 0,
    val mixedbead: Int = 0,
    val total: Int = 0
)
