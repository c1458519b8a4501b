package com.obtetro.velravia.marker.android.bean.release

/**
 * 话题浏览的的选择数据
 */
data class BeanReleaseTopicTispWord(
    val topicId: String,
    val topicName: String,
    val browseCountText: String,
    val isCreateNewTopic: Boolean = false
)
