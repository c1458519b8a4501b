/*
 * One option's text and selection state; only its visibility can change in place.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanSettingContent(
    val isSelect: Boolean,
    val content: String,
    var isShow: Boolean = true
)
