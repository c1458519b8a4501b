/*
 * Drives a feedback page by uploading up to three images, sending a feedback submission and
 * turning the feedback history response into display items. submitFeedback runs the upload and
 * then the submit in one coroutine, moving liveDataSubmitState from Submitting to Success or
 * Failure. Once markSubmitted has set liveDataSubmitted, every later submitFeedback call is
 * ignored. queryFeedbackHistory fetches the list and passes each raw item through the type,
 * status, time and image helpers before posting it. resetSubmitState puts the state back to Idle
 * unless a submit is still running.
 */
package com.obtetro.velravia.marker.android.ui.feedback.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.module.tools.model_base.tools.DateTimeParser
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackClientInfo
import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackHistoryApiItem
import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackHistoryItem
import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackMediaRef
import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackSubmitApiRequest
import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackSubmitRequest
import com.obtetro.velravia.marker.android.net.ResourceUploadManager
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.ui.feedback.net.FeedbackRepository
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class FeedbackViewModel : ViewModel() {

    private val mFeedbackRepository = FeedbackRepository()

    // 提交状态，页面可根据状态展示 Idle/Submitting/Success/Failure。
    val liveDataSubmitState = MutableLiveData<FeedbackSubmitState>(FeedbackSubmitState.Idle)
    // 是否已提交并进入页面锁定态，提交失败时保持 false 允许继续编辑重试。
    val liveDataSubmitted = MutableLiveData(false)
    // 反馈历史查询结果列表，页面按该列表渲染历史区。
    val liveDataFeedbackHistoryList = MutableLiveData<List<BeanFeedbackHistoryItem>>(emptyList())
    // 记录 ViewModel 下发给页面的提示文案。
    val liveDataToast = MutableLiveData<String>()

    /**
     * @description 提交反馈并更新提交状态。
     * @param request 反馈提交请求体
     * @return Unit
     */
    fun submitFeedback(request: BeanFeedbackSubmitRequest) {
        // Once the page is locked, a further submit is dropped silently and the submit state does
        // not change.
        if (liveDataSubmitted.value == true) {
            return
        }
        // Refuses a second submit while one is in flight. The state is set to Submitting at the
        // start of the coroutine via setValue, which runs at once when launched on the main thread.
        if (liveDataSubmitState.value is FeedbackSubmitState.Submitting) {
            return
        }
        viewModelScope.launch {
            liveDataSubmitState.value = FeedbackSubmitState.Submitting
            // Images are uploaded first because the request carries their resource ids; a failed
            // upload is left out and does not stop the submit.
            val uploadedMedia = uploadFeedbackMediaList(request.imageFileList)
            // 将页面反馈类型映射为接口类型值。
            val feedbackType = mapFeedbackType(request.feedbackType)
            // A blank contact and an empty media list are sent as null, and the user id fills both
            // deviceId and accountId. Each call makes a new clientRequestId, so a retry after
            // Failure carries a different id.
            val result = mFeedbackRepository.submitFeedback(
                BeanFeedbackSubmitApiRequest(
                    projectId = "YOUR_PRODUCT_CODE",
                    type = feedbackType,
                    title = null,
                    content = request.detail,
                    contact = request.contact.takeIf { it.isNotBlank() },
                    deviceId = ZApp.instance.userId,
                    mediaList = uploadedMedia.takeIf { it.isNotEmpty() },
                    clientInfo = BeanFeedbackClientInfo(
                        accountId = ZApp.instance.userId,
                        osType = "android",
                        appVersion = request.appVersion,
                        osVersion = request.osVersion,
                        deviceModel = request.deviceModel,
                        networkType = request.networkType,
                        language = Locale.getDefault().toLanguageTag(),
                        timezone = TimeZone.getDefault().id
                    ),
                    clientRequestId = UUID.randomUUID().toString()
                ),
                resolveAuthorizationToken()
            )
            // Success does not lock the page by itself; setting liveDataSubmitted is left to
            // markSubmitted.
            when (result) {
                is ApiV2Result.ApiV2Success -> {
                    liveDataSubmitState.postValue(FeedbackSubmitState.Success)
                }

                is ApiV2Result.Error -> {
                    liveDataSubmitState.postValue(FeedbackSubmitState.Failure(result.errorText))
                }
            }
        }
    }

    /**
     * @description 查询反馈历史并刷新本地展示列表。
     * @return Unit
     */
    fun queryFeedbackHistory() {
        // Each call starts its own coroutine, and earlier calls are not cancelled, so the result
        // that posts last is the one shown.
        viewModelScope.launch {
            val result = mFeedbackRepository.fetchFeedbackHistory(
                token = resolveAuthorizationToken()
            )
            when (result) {
                is ApiV2Result.ApiV2Success -> {
                    liveDataFeedbackHistoryList.postValue(
                        result.payload.list.map { item -> mapHistoryItem(item) }
                    )
                }

                is ApiV2Result.Error -> {
                    // On error the list is cleared rather than kept, and the error text goes to
                    // liveDataToast for the page to show.
                    liveDataFeedbackHistoryList.postValue(emptyList())
                    liveDataToast.postValue(result.errorText)
                }
            }
        }
    }

    /**
     * @description 将页面反馈类型（英文编码或中文文案）映射为接口类型值。
     * @param feedbackType 页面反馈类型
     * @return String 接口类型值
     */
    private fun mapFeedbackType(feedbackType: String): String {
        // The input is trimmed and lowercased, so " Bug " and "BUG" both give "bug". "payment" is
        // matched only by its English code, and any unmatched text becomes "other".
        return when (feedbackType.trim().lowercase(Locale.ROOT)) {
            "account", "账号问题" -> "account"
            "bug", "产品bug" -> "bug"
            "suggestion", "功能建议" -> "suggestion"
            "payment" -> "payment"
            "content", "内容建议" -> "content"
            else -> "other"
        }
    }

    /**
     * @description 归一化反馈状态。
     * @param status 反馈状态
     * @param replyStatus 回复状态
     * @param replyContent 回复内容
     * @return String 页面可消费的反馈状态
     */
    private fun mapFeedbackStatus(status: String, replyStatus: String?, replyContent: String?): String {
        val normalizedStatus = status.lowercase(Locale.ROOT)
        // A replied status in either field, in any letter case, wins first; otherwise non-blank
        // reply text also counts. For example, status "PENDING", replyStatus null and replyContent
        // "  " give SUBMITTED, while replyContent "ok" gives REPLIED.
        if (normalizedStatus == "replied" || replyStatus?.lowercase(Locale.ROOT) == "replied") {
            return "REPLIED"
        }
        if (!replyContent.isNullOrBlank()) {
            return "REPLIED"
        }
        return "SUBMITTED"
    }

    /**
     * @description 把反馈类型映射为页面展示文案。
     * @param feedbackType 反馈类型（英文编码）
     * @return String 页面展示文案
     */
    private fun mapFeedbackTypeText(feedbackType: String): String {
        // Codes are lowercased but not trimmed, unlike in mapFeedbackType; any unknown code gets
        // the other-issue label.
        return when (feedbackType.lowercase(Locale.ROOT)) {
            "account" -> "账号问题"
            "payment" -> "支付问题"
            "bug" -> "产品Bug"
            "suggestion" -> "功能建议"
            "content" -> "内容建议"
            else -> "其他问题"
        }
    }

    /**
     * @description 将反馈历史接口数据转换为页面可直接消费的结构。
     * @param item 历史接口返回项
     * @return BeanFeedbackHistoryItem 页面展示模型
     */
    private fun mapHistoryItem(item: BeanFeedbackHistoryApiItem): BeanFeedbackHistoryItem {
        // A null reply becomes an empty string, so the replyContent passed on is never null.
        val replyContentText = item.replyContent?.trim().orEmpty()
        // The time falls back from submitTime to createTime to lastReplyTime. The status check
        // uses the untrimmed reply text, which gives the same result because a blank check ignores
        // whitespace.
        return BeanFeedbackHistoryItem(
            feedbackId = item.feedbackId,
            feedbackType = mapFeedbackTypeText(item.type),
            detail = item.content.orEmpty(),
            imageUrlList = resolveHistoryImageList(item.mediaList),
            feedbackTime = formatFeedbackTime(item.submitTime ?: item.createTime ?: item.lastReplyTime),
            status = mapFeedbackStatus(item.status, item.replyStatus, item.replyContent),
            replyContent = replyContentText
        )
    }

    /**
     * @description 将反馈时间标准化为页面展示格式。
     * @param dateTimeText 接口时间文本
     * @return String 页面展示时间文本
     */
    private fun formatFeedbackTime(dateTimeText: String?): String {
        // When all three times are missing, null is passed straight to DateTimeParser.format2.
        return DateTimeParser.format2(dateTimeText)
    }

    /**
     * @description 提取反馈历史缩略图列表并按 sortNo 升序返回。
     * @param mediaList 历史项媒体字段（支持数组/对象两种形态）
     * @return List<String> 缩略图 URL 列表
     */
    private fun resolveHistoryImageList(mediaList: JsonElement?): List<String> {
        // The media field is accepted either as an array, keeping only its object elements, or as
        // a single object. Null, JSON null and primitive values give no images.
        val mediaObjectList = when {
            mediaList == null || mediaList.isJsonNull -> emptyList()
            mediaList.isJsonArray -> mediaList.asJsonArray.mapNotNull { element ->
                if (element.isJsonObject) {
                    element.asJsonObject
                } else {
                    null
                }
            }

            mediaList.isJsonObject -> listOf(mediaList.asJsonObject)
            else -> emptyList()
        }
        // sortedBy is stable, and items without a usable sortNo go last in their original order.
        // Each item yields its thumbnailUrl, else its url, and is dropped if it has neither. For
        // example, [{sortNo:2,url:a},{thumbnailUrl:b},{sortNo:1,thumbnailUrl:c,url:d}] gives [c,
        // a, b].
        return mediaObjectList
            .sortedBy { mediaObjectItem ->
                readIntValue(mediaObjectItem, FIELD_SORT_NO) ?: Int.MAX_VALUE
            }
            .mapNotNull { mediaObjectItem ->
                readStringValue(mediaObjectItem, FIELD_THUMBNAIL_URL)
                    ?: readStringValue(mediaObjectItem, FIELD_URL)
            }
    }

    /**
     * @description 读取 JsonObject 指定字段的整型值。
     * @param jsonObject 媒体对象
     * @param fieldName 字段名称
     * @return Int? 字段整型值
     */
    private fun readIntValue(jsonObject: JsonObject, fieldName: String): Int? {
        // An absent field returns null here, before get is called.
        if (!jsonObject.has(fieldName)) {
            return null
        }
        // asInt throws for a value that is not a number, such as a non-numeric string or an
        // object. Any such failure counts as no value, which sends that item to the end of the
        // sort.
        return try {
            jsonObject.get(fieldName)
                ?.takeIf { !it.isJsonNull }
                ?.asInt
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * @description 读取 JsonObject 指定字段的字符串值。
     * @param jsonObject 媒体对象
     * @param fieldName 字段名称
     * @return String? 字段非空字符串值
     */
    private fun readStringValue(jsonObject: JsonObject, fieldName: String): String? {
        if (!jsonObject.has(fieldName)) {
            return null
        }
        // Whitespace is trimmed and an empty result becomes null, so a blank thumbnailUrl falls
        // through to url.
        val fieldValue = jsonObject.get(fieldName)
            ?.takeIf { !it.isJsonNull }
            ?.asString
            ?.trim()
        return fieldValue?.takeIf { it.isNotEmpty() }
    }

    /**
     * @description 获取请求所需的 Authorization 头值。
     * @return String? Authorization 头值
     */
    private fun resolveAuthorizationToken(): String? {
        // Called for each request rather than stored in the ViewModel.
        return TokenManager.getAuthorizationHeader()
    }

    /**
     * @description 上传反馈图片并返回媒体引用。
     * @param imageFileList 反馈图片文件列表
     * @return List<BeanFeedbackMediaRef> 上传成功后的媒体引用列表
     */
    private suspend fun uploadFeedbackMediaList(imageFileList: List<File>): List<BeanFeedbackMediaRef> {
        if (imageFileList.isEmpty()) {
            return emptyList()
        }
        // Files beyond the cap are ignored without notice.
        val targetImageList = imageFileList.take(MAX_FEEDBACK_IMAGE_COUNT)
        val uploadResultList = ResourceUploadManager.uploadFiles(
            files = targetImageList,
            scene = FEEDBACK_RESOURCE_ENTRY_SOURCE,
            authorization = resolveAuthorizationToken()
        )
        // sortNo is the position in the returned result list, counted before failures are dropped,
        // so three uploads whose second fails give sortNo 0 and 2. A success with a blank
        // resourceId is also dropped.
        return uploadResultList.mapIndexedNotNull { index, uploadTaskResult ->
            if (!uploadTaskResult.success) {
                return@mapIndexedNotNull null
            }
            val resourceId = uploadTaskResult.records?.resourceId
                ?.takeIf { it.isNotBlank() }
                ?: return@mapIndexedNotNull null
            BeanFeedbackMediaRef(
                resourceId = resourceId,
                sortNo = index
            )
        }
    }

    /**
     * @description 标记反馈已提交，供页面执行“已提交锁定”。
     * @return Unit
     */
    fun markSubmitted() {
        // postValue applies the change later on the main thread, so a submitFeedback call made
        // before then still reads false.
        liveDataSubmitted.postValue(true)
    }

    /**
     * @description 在非提交中状态下将提交状态重置为 Idle。
     * @return Unit
     */
    fun resetSubmitState() {
        // Refused while a submit is running, because clearing Submitting would reopen the guard in
        // submitFeedback and let a second submit start.
        if (liveDataSubmitState.value is FeedbackSubmitState.Submitting) {
            return
        }
        liveDataSubmitState.postValue(FeedbackSubmitState.Idle)
    }

    companion object {
        /**
         * Cap applied with take in uploadFeedbackMediaList.
         */
        private const val MAX_FEEDBACK_IMAGE_COUNT = 3
        /**
         * JSON keys read from each history media object.
         */
        private const val FIELD_SORT_NO = "sortNo"
        private const val FIELD_THUMBNAIL_URL = "thumbnailUrl"
        private const val FIELD_URL = "url"
        /**
         * Scene name passed to ResourceUploadManager for feedback image uploads.
         */
        private const val FEEDBACK_RESOURCE_ENTRY_SOURCE = "feedback"
    }

}
