/*
 * Loads data for a topic screen through TopicApiRepository and publishes the results to LiveData
 * fields that the UI observes. Each public query launches a coroutine in viewModelScope and sends
 * the authorization header from TokenManager. It then branches on ApiV2Result. Success payloads
 * are mapped into TopicItem or BeanMomentListItem beans, and errors go to liveDataToast and, for
 * topic detail, also to liveDataTopicDetailError. The hot and latest moment lists page with
 * separate cursors held here, but both publish to the same newHotProductData. A load-more call
 * resends the cursor saved by the previous successful page of that sort.
 */
package com.obtetro.velravia.marker.android.ui.topic.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.module.tools.model_base.tools.DateTimeParser
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentFeedApiItem
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListItem
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListPage
import com.obtetro.velravia.marker.android.bean.topic.BeanTopicDetailError
import com.obtetro.velravia.marker.android.bean.topic.BeanTopicSummaryApiItem
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.ui.topic.net.TopicApiRepository
import model.TopicItem
import kotlinx.coroutines.launch
import java.util.Locale

class TopicViewModel : ViewModel() {

    companion object {
        /**
         * The server is asked for five topics before the featured filter runs, so fewer than five
         * can reach the UI.
         */
        private const val FEATURED_TOPIC_LIMIT = 5
        private const val SCENE_FEED = "feed"
        private const val MOMENT_PAGE_SIZE = 20
    }

    private val mTopicRepository = TopicApiRepository()

    val featuredTopicListLiveData = MutableLiveData<List<TopicItem>>()
    val topicDetailLiveData = MutableLiveData<BeanTopicSummaryApiItem?>()
    val liveDataTopicDetailError = MutableLiveData<ApiV2Result.Error?>()
    /**
     * Both the hot and latest queries write here. Null means the request failed, while an empty
     * page with hasMore false means the topicId was blank.
     */
    val newHotProductData = MutableLiveData<BeanMomentListPage?>()
    val liveDataToast = MutableLiveData<String?>()

    /**
     * Holds the cursor for the next hot page, and null means start from the first page. It changes
     * only on success, so after an error the next load-more asks for the same page again.
     */
    private var mHotCursor: String? = null
    private var mNewestCursor: String? = null

    private fun resolveAuthorizationToken(): String? {
        return TokenManager.getAuthorizationHeader()
    }

    fun queryFeaturedTopicList(isRefresh: Boolean, businessType: String? = null) {
        viewModelScope.launch {
            when (val result = mTopicRepository.queryRecommendTopics(
                scene = SCENE_FEED,
                businessType = businessType,
                limit = FEATURED_TOPIC_LIMIT,
                authToken = resolveAuthorizationToken()
            )) {
                is ApiV2Result.ApiV2Success -> {
                    // Non-featured topics are dropped before mapping, so the posted list can be
                    // shorter than the payload or empty.
                    featuredTopicListLiveData.postValue(
                        result.payload.topics
                            .filter { topic -> topic.featured }
                            .map(::mapFeaturedTopic)
                    )
                }
                is ApiV2Result.Error -> {
                    // Errors are silent unless the user refreshed, and featuredTopicListLiveData
                    // keeps its last value.
                    if (isRefresh) {
                        liveDataToast.postValue(result.errorText)
                    }
                }
            }
        }
    }

    fun queryHotData(isLoadMore: Boolean, topicId: String, businessType: String? = null) {
        // A blank or all-whitespace topicId skips the network call and posts an empty final page
        // so the list stops loading.
        if (topicId.trim().isEmpty()) {
            newHotProductData.postValue(BeanMomentListPage(hasMore = false, list = arrayListOf(), nextCursor = null))
            return
        }

        // A fresh load forgets the old cursor, and takeIf below also sends null for this request.
        if (!isLoadMore) {
            mHotCursor = null
        }

        viewModelScope.launch {
            when (
                val result = mTopicRepository.queryTopicMoments(
                    topicId = topicId,
                    sort = "hot",
                    cursor = mHotCursor.takeIf { isLoadMore },
                    size = MOMENT_PAGE_SIZE,
                    authToken = resolveAuthorizationToken()
                )
            ) {
                is ApiV2Result.ApiV2Success -> {
                    // A blank cursor from the server becomes null. For example, nextCursor "  "
                    // with hasMore null gives hasMore false and ends paging.
                    mHotCursor = normalizeOptionalText(result.payload.nextCursor)
                    newHotProductData.postValue(
                        BeanMomentListPage(
                            hasMore = result.payload.hasMore ?: (mHotCursor != null),
                            list = result.payload.items.map { item ->
                                mapMomentFeedItem(item, businessType)
                            }.toMutableList(),
                            nextCursor = mHotCursor
                        )
                    )
                }
                is ApiV2Result.Error -> {
                    liveDataToast.postValue(result.errorText)
                    newHotProductData.postValue(null)
                }
            }
        }
    }

    /**
     * Follows the same flow as queryHotData with sort "latest" and its own cursor, and it posts to
     * the same newHotProductData. An observer cannot tell from the value alone which sort produced
     * a page.
     */
    fun queryNewestData(isLoadMore: Boolean, topicId: String, businessType: String? = null) {
        if (topicId.trim().isEmpty()) {
            newHotProductData.postValue(BeanMomentListPage(hasMore = false, list = arrayListOf(), nextCursor = null))
            return
        }

        if (!isLoadMore) {
            mNewestCursor = null
        }

        viewModelScope.launch {
            when (
                val result = mTopicRepository.queryTopicMoments(
                    topicId = topicId,
                    sort = "latest",
                    cursor = mNewestCursor.takeIf { isLoadMore },
                    size = MOMENT_PAGE_SIZE,
                    authToken = resolveAuthorizationToken()
                )
            ) {
                is ApiV2Result.ApiV2Success -> {
                    mNewestCursor = normalizeOptionalText(result.payload.nextCursor)
                    newHotProductData.postValue(
                        BeanMomentListPage(
                            hasMore = result.payload.hasMore ?: (mNewestCursor != null),
                            list = result.payload.items.map { item ->
                                mapMomentFeedItem(item, businessType)
                            }.toMutableList(),
                            nextCursor = mNewestCursor
                        )
                    )
                }
                is ApiV2Result.Error -> {
                    liveDataToast.postValue(result.errorText)
                    newHotProductData.postValue(null)
                }
            }
        }
    }

    fun queryTopicDetail(topicId: String) {
        // A blank topicId posts nothing, so observers keep their previous values.
        if (topicId.trim().isEmpty()) {
            return
        }

        viewModelScope.launch {
            when (val result = mTopicRepository.queryTopicDetail(
                topicId = topicId,
                authToken = resolveAuthorizationToken()
            )) {
                is ApiV2Result.ApiV2Success -> {
                    // Clears any earlier error before posting the detail, so a stale error state
                    // is not left behind.
                    liveDataTopicDetailError.postValue(null)
                    topicDetailLiveData.postValue(result.payload)
                }
                is ApiV2Result.Error -> {
                    // Only these two codes post the error directly, and other codes still reach
                    // the offline-topic check below.
                    if (result.errorCode == 40013 || result.errorCode == 40411) {
                        liveDataTopicDetailError.postValue(result)
                    }
                    // The error records may list topics that have gone offline.
                    val offlineTopics = result.recordsJson
                        ?.trim()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { recordsText ->
                            runCatching {
                                // runCatching swallows malformed JSON, which is then treated as
                                // listing no offline topics.
                                Gson().fromJson<BeanTopicDetailError>(
                                    recordsText,
                                    object : TypeToken<BeanTopicDetailError>() {}.type
                                )
                            }.getOrNull()
                        }
                        ?.offlineTopics
                        .orEmpty()
                    // An error whose records list offline topics is posted here as well, so with a
                    // matching code the same result can be posted twice.
                    if (offlineTopics.isNotEmpty()) {
                        liveDataTopicDetailError.postValue(result)
                    }
                    // Every error shows a toast, whether or not the detail error was posted.
                    liveDataToast.postValue(result.errorText)
                }
            }
        }
    }

    /**
     * Strips one leading and one trailing '#' after trimming. For example, " #Travel# " gives name
     * "Travel" and title "# Travel". An empty name falls back to topicId. The count uses
     * exposureCount when it is positive and otherwise momentCount, so exposure 0 with momentCount
     * 15000 shows "1.5万".
     */
    private fun mapFeaturedTopic(item: BeanTopicSummaryApiItem): TopicItem {
        val cleanTopicName = item.topicName.trim().removePrefix("#").removeSuffix("#")
        val displayName = cleanTopicName.ifEmpty { item.topicId }
        return TopicItem(
            topicId = item.topicId.ifBlank { displayName },
            name = displayName,
            title = "# $displayName",
            time = "${formatCount(item.exposureCount?.takeIf { it > 0 } ?: item.momentCount)} 浏览",
            url = item.coverUrl
        )
    }

    private fun mapMomentFeedItem(
        item: BeanMomentFeedApiItem,
        fallbackBusinessType: String?
    ): BeanMomentListItem {
        val author = item.author
        val stats = item.stats
        val viewerState = item.viewerState
        // Prefer the first resource that has any usable URL.
        val mainResource = item.resourceList.firstOrNull { resource ->
            !resource.coverUrl.isNullOrBlank() || !resource.resourceUrl.isNullOrBlank()
        } ?: item.resourceList.firstOrNull()
        // The id is trimmed once here because it fills several fields below.
        val momentId = item.momentId.trim()
        // The trimmed momentId fills id, productId and fansId. Viewer-state flags win over the
        // flags on the item. businessType is taken from the item first, then from the caller, then
        // defaults to "velravia".
        return BeanMomentListItem(
            id = momentId,
            userId = author?.userId.orEmpty(),
            productId = momentId,
            thumbnail = firstNonBlank(mainResource?.coverUrl, item.coverUrl, mainResource?.resourceUrl),
            topic = item.topics.firstOrNull()?.topicName?.trim()?.takeIf { it.isNotEmpty() },
            content = item.description,
            title = item.title,
            publishTime = parsePublishTime(item.publishTime),
            auditStatus = mapAuditStatus(item.auditStatus),
            businessType = normalizeOptionalText(item.businessType)
                ?: normalizeOptionalText(fallbackBusinessType)
                ?: "velravia",
            hasCollect = viewerState?.collected ?: item.collected ?: false,
            collectCount = stats?.collectCount ?: 0,
            hasLike = viewerState?.liked ?: item.liked ?: false,
            likeCount = stats?.likeCount ?: 0,
            momentId = momentId,
            commentCount = stats?.commentCount ?: 0,
            nickName = author?.nickName,
            fullyName = author?.nickName,
            headImgUrl = author?.avatarUrl,
            copyable = item.copyable,
            downloadable = item.downloadable,
            wantCopy = viewerState?.requestCopied ?: item.requestCopied ?: false,
            requestCopyCount = stats?.requestCopyCount ?: 0,
            height = item.imageMeta?.imageHeight?.toString(),
            width = item.imageMeta?.imageWidth?.toString()
        )
    }

    /**
     * Matching ignores case, so "PENDING" gives 0. Null and any unrecognised status, including
     * "approved", map to 1.
     */
    private fun mapAuditStatus(auditStatus: String?): Int {
        return when (auditStatus?.lowercase()) {
            "pending" -> 0
            "rejected" -> 2
            else -> 1
        }
    }

    /**
     * Both blank input and a null result from DateTimeParser give 0L, so callers never see a
     * missing time.
     */
    private fun parsePublishTime(raw: String?): Long {
        val normalized = raw?.trim().orEmpty()
        if (normalized.isEmpty()) {
            return 0L
        }
        return DateTimeParser.parseToMillis(normalized) ?: 0L
    }

    private fun normalizeOptionalText(value: String?): String? {
        return value?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Values below 10000 print as is. Larger values are shown in units of 10000 with one decimal
     * and a trailing ".0" removed: 12345 gives "1.2万", 10000 gives "1万", and 99999 rounds to
     * "10万".
     */
    private fun formatCount(count: Int): String {
        return if (count < 10000) {
            count.toString()
        } else {
            String.format(Locale.ROOT, "%.1f", count / 10000f).removeSuffix(".0") + "万"
        }
    }

    /**
     * Returns the trimmed first non-blank value, or null if every value is blank. For example, ("
     * ", null, " u ") gives "u".
     */
    private fun firstNonBlank(vararg values: String?): String? {
        return values.firstNotNullOfOrNull { value ->
            value?.trim()?.takeIf { it.isNotEmpty() }
        }
    }
}
