/*
 * Pairs a title with the ordered list of selectable contents it groups.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanSetting(
    val title: String,
    val selectButtonList: List<BeanSettingContent>
)
