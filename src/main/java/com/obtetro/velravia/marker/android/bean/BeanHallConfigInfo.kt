/*
 * Required width and height plus an optional color card id and name.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanHallConfigInfo(
    val width: Int,
    val height: Int,
    val colorCardId: String? = null,
    val colorCardName: String? = null
)
