package com.obtetro.velravia.marker.android.bean.feedback

/**
 * 反馈历史项。
 */
data class BeanFeedbackHistoryItem(
    val feedbackId: String,
    val feedbackType: String,
    val detail: String,
    val imageUrlList: List<String>,
    val feedbackTime: String,
    val status: String,
    val replyContent: String = ""
)
