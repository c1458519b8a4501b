/*
 * Pairs a topic's id and name, both defaulting to empty strings.
 */
package com.obtetro.velravia.marker.android.bean.moment

data class BeanMomentDetailTopic(
    val topicId: String = "",
    val topicName: String = "",
)
