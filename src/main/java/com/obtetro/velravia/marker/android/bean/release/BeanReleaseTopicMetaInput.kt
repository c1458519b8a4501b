package com.obtetro.velravia.marker.android.bean.release

/**
 * 话题输入参数
 */
data class BeanReleaseTopicMetaInput(
    val topicId: String,
    val topicName: String,
    val sortNo: Int,
)
