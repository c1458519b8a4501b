/*
 * Pairs a search keyword with the list of topic beans found for that keyword.
 */
package com.obtetro.velravia.marker.android.ui.release.vm

import com.obtetro.velravia.marker.android.bean.release.BeanReleaseTopicTispWord

data class ReleaseTopicTispWordResult(
    val keyword: String,
    val topicList: List<BeanReleaseTopicTispWord>
)
