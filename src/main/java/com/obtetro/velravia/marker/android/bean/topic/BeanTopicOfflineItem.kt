/*
 * Describes one offline topic; every field can be null and defaults to null.
 */
package com.obtetro.velravia.marker.android.bean.topic

data class BeanTopicOfflineItem(
    val topicId: String? = null,
    val topicName: String? = null,
    val topicStatus: String? = null
)
