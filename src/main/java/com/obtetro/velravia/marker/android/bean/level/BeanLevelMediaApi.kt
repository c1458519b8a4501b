/*
 * Describes a media resource by id, URL, width and height, each nullable.
 */
package com.obtetro.velravia.marker.android.bean.level

data class BeanLevelMediaApi(
    val resourceId: String? = null,
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
)
