package com.obtetro.velravia.marker.android.bean.message2

import androidx.annotation.DrawableRes

/**
 * 活动消息项。
 */
data class Message2ActivityMessageItem(
    val id: String,
    val title: String,
    val content: String,
    val timestamp: Long,
    val targetUrl: String,
    val coverUrl: String? = null,
    @DrawableRes val coverResId: Int? = null
)
