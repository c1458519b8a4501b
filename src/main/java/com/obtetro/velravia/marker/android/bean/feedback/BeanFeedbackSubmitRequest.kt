/*
 * Bundles one feedback submission: its type, text, contact, attached image files, and the user,
 * app, device and network details sent with it.
 */
package com.obtetro.velravia.marker.android.bean.feedback

import java.io.File

data class BeanFeedbackSubmitRequest(
    val feedbackType: String,
    val detail: String,
    val contact: String,
    val imageFileList: List<File>,
    val userId: String,
    val appVersion: String,
    val osVersion: String,
    val deviceModel: String,
    val networkType: String
)
