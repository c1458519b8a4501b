package com.obtetro.velravia.marker.android.bean.release

/**
 * 动态发布页推荐话题。
 */
data class BeanReleaseRecommendTopic(
    val topicId: String,
    val topicName: String
)
