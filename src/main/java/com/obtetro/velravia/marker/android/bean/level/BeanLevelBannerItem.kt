/*
 * Holds the values one level banner shows.
 */
package com.obtetro.velravia.marker.android.bean.level

/**
 * Only bgImageUrl may be null; both resource ids must be given.
 */
data class BeanLevelBannerItem(
    val level: Int,
    val levelName: String,
    val statusText: String,
    val upgradeProgressText: String,
    val bgImageUrl: String? = null,
    val iconResId: Int,
    val bgResId: Int
)
