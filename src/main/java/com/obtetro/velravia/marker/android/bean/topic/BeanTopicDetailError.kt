/*
 * Carries an optional error message and a list of offline topics, which is empty by default.
 */
package com.obtetro.velravia.marker.android.bean.topic

data class BeanTopicDetailError(
    val error: String? = null,
    val offlineTopics: List<BeanTopicOfflineItem> = emptyList()
)
