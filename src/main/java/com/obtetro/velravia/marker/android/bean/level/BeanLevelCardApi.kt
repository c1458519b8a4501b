/*
 * Describes one level card; every field has a default, numbers zero and texts and media null, so
 * any subset can be given.
 */
package com.obtetro.velravia.marker.android.bean.level

data class BeanLevelCardApi(
    val level: Int = 0,
    val levelName: String? = null,
    val statusText: String? = null,
    val upgradeProgressText: String? = null,
    val cardImage: BeanLevelMediaApi? = null,
    val background: BeanLevelMediaApi? = null,
    val sortNo: Int = 0
)
