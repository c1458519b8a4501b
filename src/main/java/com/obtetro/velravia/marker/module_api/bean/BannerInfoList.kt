/*
 * Holds the banner entries that are carried under the extensionBanner field.
 */
package com.obtetro.velravia.marker.module_api.bean

data class BannerInfoList(
    val extensionBanner: List<BannerInfoBean>
)
