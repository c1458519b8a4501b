/*
 * Drives the release screen: it fetches recommended topics and keyword suggestions, then either
 * submits a new work or updates an existing one through the two repositories, and reports to the
 * UI only through the four LiveData fields. Publish and update follow the same path.
 * liveDataReleaseState is set to Loading at once, a viewModelScope coroutine builds a request from
 * the local BeanPixelRelationDBM and the user input, and the repository is called. On success the
 * result is written back into that same bean on the IO dispatcher, MineInteractionRepository is
 * notified, and Success is posted with the moment id. On failure a toast text and Failure are
 * posted, and resetReleaseState returns the state to Idle for the next attempt.
 */
package com.obtetro.velravia.marker.android.ui.release.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.base.module.tools.model_base.tools.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseImageMetaApi
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseMomentInfoUpdateRequest
import com.obtetro.velravia.marker.android.bean.release.BeanReleasePublishApiRequest
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseRecommendTopic
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseTopicMetaInput
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseTopicRefApi
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseTopicTispWord
import com.obtetro.velravia.marker.android.bean.topic.BeanTopicDetailError
import com.obtetro.velravia.marker.android.bean.topic.BeanTopicSummaryApiItem
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.ui.release.net.ReleaseWorkRepository
import com.obtetro.velravia.marker.android.ui.topic.net.TopicApiRepository
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import app.profile.ProfileStore
import interaction.MineInteractionRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Locale
import java.util.UUID

/**
 * 发布/更新作品的 ViewModel。
 *
 * 职责：
 * 1. 查询发布页推荐话题和话题联想词
 * 2. 提交新作品发布请求
 * 3. 处理已发布作品的更新请求
 * 4. 发布/更新成功后同步本地缓存和我的页互动数据
 */
class ReleaseViewModel : ViewModel() {
    /**
     * The scene values are passed as the scene argument: SCENE_PUBLISH by queryRecommendTopicList
     * and SCENE_SEARCH by the empty-keyword suggestion fallback. The counts cap the
     * recommendations, the topics sent in a request and the suggestions.
     */
    companion object {
        private const val SCENE_PUBLISH = "publish"
        private const val SCENE_SEARCH = "search"
        /**
         * Used when the zip or cover resource is missing and when a publish returns a blank moment
         * id. resolveUpdateErrorMessage also compares against it to swap in the update wording.
         */
        private const val DEFAULT_RELEASE_FAIL_MESSAGE = "\u53D1\u5E03\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5"
        /**
         * Shown for a blank moment id in updateReleasedWork, and substituted by
         * resolveUpdateErrorMessage.
         */
        private const val DEFAULT_UPDATE_FAIL_MESSAGE = "\u4FEE\u6539\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5"
        private const val MAX_RECOMMEND_TOPIC_COUNT = 5
        /**
         * buildTopicRefList keeps at most this many topics, counted after sorting and
         * de-duplication.
         */
        private const val MAX_TOPIC_COUNT = 5
        private const val MAX_TOPIC_TISP_WORD_COUNT = 10
        /**
         * normalizeTopicId treats ids starting with this prefix as having no server id and sends
         * them as null.
         */
        private const val CREATE_TOPIC_ID_PREFIX = "create_topic_"
    }

    private val mTopicRepository = TopicApiRepository()
    private val mReleaseWorkRepository = ReleaseWorkRepository()

    /**
     * Starts at Idle. The release methods set Loading with value, which LiveData only allows on
     * the main thread; results arrive later through postValue.
     */
    val liveDataReleaseState: MutableLiveData<ReleaseState> = MutableLiveData(ReleaseState.Idle)
    val liveDataRecommendTopicList: MutableLiveData<List<BeanReleaseRecommendTopic>> = MutableLiveData()
    val liveDataTopicTispWordResult: MutableLiveData<ReleaseTopicTispWordResult> = MutableLiveData()
    /**
     * Receives error texts from every failing path except the two suggestion queries, which fail
     * silently.
     */
    val liveDataToast: MutableLiveData<String> = MutableLiveData()

    /** 查询发布页推荐话题。 */
    fun queryRecommendTopicList() {
        viewModelScope.launch {
            when (val result = mTopicRepository.queryRecommendTopics(
                scene = SCENE_PUBLISH,
                limit = MAX_RECOMMEND_TOPIC_COUNT,
                authToken = resolveAuthorizationToken(),
            )) {
                is ApiV2Result.ApiV2Success -> {
                    // Only items flagged recommend are kept, so the posted list can be shorter
                    // than MAX_RECOMMEND_TOPIC_COUNT.
                    liveDataRecommendTopicList.postValue(
                        result.payload.topics
                            .filter { it.recommend }
                            .map { mapRecommendTopic(it) }
                            .toList()
                    )
                }

                is ApiV2Result.Error -> {
                    // The list is still posted, as an empty list, so observers replace any
                    // previous list instead of keeping it.
                    liveDataToast.postValue(result.errorText)
                    liveDataRecommendTopicList.postValue(arrayListOf())
                }
            }
        }
    }

    /**
     * 查询发布页话题联想词。
     * @param topicKeyword 用户输入的话题关键词
     */
    fun queryTopicTispWordList(topicKeyword: String) {
        // Only one leading '#' is removed after trimming: '  ##cat ' becomes '#cat'. A bare '#'
        // becomes empty, which selects the recommendation fallback.
        val keyword = topicKeyword.trim().removePrefix("#")
        viewModelScope.launch {
            val tispWordList = if (keyword.isNotEmpty()) {
                querySearchTopics(keyword)
            } else {
                queryFallbackRecommendTopics()
            }
            // The normalized keyword is sent along with its list. A suggestion error arrives here
            // as an empty list with no toast.
            liveDataTopicTispWordResult.postValue(
                ReleaseTopicTispWordResult(
                    keyword = keyword,
                    topicList = tispWordList.toList(),
                )
            )
        }
    }

    /**
     * 发布新作品。
     * @param beanPixelRelationDBM 待发布的作品数据
     * @param title 作品标题
     * @param content 作品描述
     */
    fun releaseWork(
        beanPixelRelationDBM: BeanPixelRelationDBM,
        title: String?,
        content: String?,
        copyable: Boolean,
        downloadable: Boolean,
        colorCardId: String,
        colorCardName: String,
        topicMetaList: List<BeanReleaseTopicMetaInput>,
    ) {
        // Set before launching so Loading shows immediately; a request that fails to build below
        // still ends in Failure.
        liveDataReleaseState.value = ReleaseState.Loading
        viewModelScope.launch {
            val requestData = buildReleaseRequest(
                beanPixelRelationDBM = beanPixelRelationDBM,
                title = title,
                content = content,
                copyable = copyable,
                downloadable = downloadable,
                colorCardId = colorCardId,
                colorCardName = colorCardName,
                topicMetaList = topicMetaList,
            )
            // buildReleaseRequest has already posted the toast in this case, so only the state
            // changes here.
            if (requestData == null) {
                liveDataReleaseState.postValue(ReleaseState.Failure)
                return@launch
            }

            // The Authorization header value from TokenManager is passed as loginTimestamp.
            when (val response = mReleaseWorkRepository.publishMoment(
                request = requestData,
                loginTimestamp = resolveAuthorizationToken(),
            )) {
                is ApiV2Result.Error -> {
                    liveDataToast.postValue(resolveReleaseErrorMessage(response))
                    liveDataReleaseState.postValue(ReleaseState.Failure)
                }

                is ApiV2Result.ApiV2Success -> {
                    // A success with a blank id is treated as failure, so nothing is persisted or
                    // notified without a usable id.
                    val momentId = response.payload.momentId.trim()
                    if (momentId.isEmpty()) {
                        liveDataToast.postValue(DEFAULT_RELEASE_FAIL_MESSAGE)
                        liveDataReleaseState.postValue(ReleaseState.Failure)
                        return@launch
                    }

                    // Stores the trimmed, null-if-blank title and description taken from the
                    // request, not the raw input.
                    persistReleaseResultToLocal(
                        beanPixelRelationDBM = beanPixelRelationDBM,
                        momentId = momentId,
                        title = requestData.title,
                        content = requestData.description,
                        copyable = copyable,
                        downloadable = downloadable,
                    )
                    // Runs only after the local write has finished, because
                    // persistReleaseResultToLocal suspends until its IO block completes.
                    MineInteractionRepository.notifyReleaseChanged(
                        momentId = momentId,
                        readOnlyEnabled = true,
                        localType = beanPixelRelationDBM.type,
                        businessType = beanPixelRelationDBM.businessType,
                    )
                    liveDataReleaseState.postValue(ReleaseState.Success(releaseId = momentId))
                }
            }
        }
    }

    /**
     * 更新已发布作品（修改标题、描述等）。
     * @param momentId 已有的作品 ID
     * @param beanPixelRelationDBM 本地作品数据
     * @param title 作品标题
     * @param content 作品描述
     */
    fun updateReleasedWork(
        momentId: String,
        beanPixelRelationDBM: BeanPixelRelationDBM,
        title: String?,
        content: String?,
        copyable: Boolean,
        downloadable: Boolean,
        topicMetaList: List<BeanReleaseTopicMetaInput>,
    ) {
        // A blank id fails at once on the calling thread, with no Loading state and no network
        // call.
        val normalizedMomentId = momentId.trim()
        if (normalizedMomentId.isEmpty()) {
            liveDataToast.value = DEFAULT_UPDATE_FAIL_MESSAGE
            liveDataReleaseState.value = ReleaseState.Failure
            return
        }

        liveDataReleaseState.value = ReleaseState.Loading
        viewModelScope.launch {
            // Unlike publish, the update request carries no resource, cover or image metadata, so
            // building it cannot fail.
            val requestData = buildUpdateRequest(
                title = title,
                content = content,
                copyable = copyable,
                downloadable = downloadable,
                topicMetaList = topicMetaList,
            )
            when (val response = mReleaseWorkRepository.updateMomentInfo(
                momentId = normalizedMomentId,
                request = requestData,
                loginTimestamp = resolveAuthorizationToken(),
            )) {
                is ApiV2Result.Error -> {
                    liveDataToast.postValue(resolveUpdateErrorMessage(response))
                    liveDataReleaseState.postValue(ReleaseState.Failure)
                }

                is ApiV2Result.ApiV2Success -> {
                    // If the server echoes a blank id, the id that was sent is kept.
                    val finalMomentId = response.payload.momentId.trim()
                        .ifEmpty { normalizedMomentId }
                    // Each stored field prefers the server's echoed value, then the sent value,
                    // then the bean's current value. For example, a null response title combined
                    // with a cleared title input keeps the old local title.
                    persistReleaseResultToLocal(
                        beanPixelRelationDBM = beanPixelRelationDBM,
                        momentId = finalMomentId,
                        title = response.payload.title
                            ?: requestData.title
                            ?: beanPixelRelationDBM.title,
                        content = response.payload.description
                            ?: requestData.description
                            ?: beanPixelRelationDBM.content,
                        copyable = response.payload.copyable ?: copyable,
                        downloadable = response.payload.downloadable ?: downloadable,
                    )
                    MineInteractionRepository.notifyReleaseChanged(
                        momentId = finalMomentId,
                        readOnlyEnabled = true,
                        localType = beanPixelRelationDBM.type,
                        businessType = beanPixelRelationDBM.businessType,
                    )
                    liveDataReleaseState.postValue(ReleaseState.Success(releaseId = finalMomentId))
                }
            }
        }
    }

    /** 重置发布状态为 Idle。 */
    fun resetReleaseState() {
        liveDataReleaseState.value = ReleaseState.Idle
    }

    /**
     * Errors become an empty list, and unlike queryRecommendTopicList the results are not filtered
     * by the recommend flag.
     */
    private suspend fun querySearchTopics(inputText: String): List<BeanReleaseTopicTispWord> {
        return when (
            val result = mTopicRepository.searchTopics(
                keyword = inputText,
                size = MAX_TOPIC_TISP_WORD_COUNT,
                authToken = resolveAuthorizationToken(),
            )
        ) {
            is ApiV2Result.ApiV2Success -> {
                result.payload.topics.map { mapTopicTispWord(it) }
            }

            is ApiV2Result.Error -> emptyList()
        }
    }

    /**
     * Used for an empty keyword. It asks for the same suggestion count as a search, with the
     * search scene.
     */
    private suspend fun queryFallbackRecommendTopics(): List<BeanReleaseTopicTispWord> {
        return when (
            val result = mTopicRepository.queryRecommendTopics(
                scene = SCENE_SEARCH,
                limit = MAX_TOPIC_TISP_WORD_COUNT,
                authToken = resolveAuthorizationToken(),
            )
        ) {
            is ApiV2Result.ApiV2Success -> {
                result.payload.topics.map { mapTopicTispWord(it) }
            }

            is ApiV2Result.Error -> emptyList()
        }
    }

    /**
     * 构造发布请求体。
     * 校验必要字段是否完整，不完整时弹 Toast 并返回 null。
     */
    private fun buildReleaseRequest(
        beanPixelRelationDBM: BeanPixelRelationDBM,
        title: String?,
        content: String?,
        copyable: Boolean,
        downloadable: Boolean,
        colorCardId: String,
        colorCardName: String,
        topicMetaList: List<BeanReleaseTopicMetaInput>,
    ): BeanReleasePublishApiRequest? {
        // 压缩包地址：优先用 zipResource，没有则用 resource
        val resolvedZipResource = firstNonBlank(
            beanPixelRelationDBM.zipResource,
            beanPixelRelationDBM.resource,
        )
        // 预览图地址：取缩略图
        val resolvedPreviewResource = beanPixelRelationDBM.thumbnail?.trim()?.takeIf { it.isNotEmpty() }
        // Either missing resource aborts with a toast, and the caller turns the null result into
        // Failure.
        if (resolvedZipResource == null || resolvedPreviewResource == null) {
            liveDataToast.postValue(DEFAULT_RELEASE_FAIL_MESSAGE)
            return null
        }

        // A blank title or description becomes null, and so does an empty topic list. Each call
        // draws a new random clientRequestId, so a retry sends a different id.
        return BeanReleasePublishApiRequest(
            businessType = beanPixelRelationDBM.businessType,
            title = title?.trim()?.takeIf { it.isNotEmpty() },
            description = content?.trim()?.takeIf { it.isNotEmpty() },
            resourceUrl = resolvedZipResource,
            coverUrl = resolvedPreviewResource,
            imageMeta = buildImageMeta(
                beanPixelRelationDBM = beanPixelRelationDBM,
                colorCardId = colorCardId,
                colorCardName = colorCardName,
            ),
            topics = buildTopicRefList(topicMetaList).takeIf { it.isNotEmpty() },
            copyable = copyable,
            downloadable = downloadable,
            clientRequestId = UUID.randomUUID().toString(),
        )
    }

    /** 构造更新请求体。 */
    private fun buildUpdateRequest(
        title: String?,
        content: String?,
        copyable: Boolean,
        downloadable: Boolean,
        topicMetaList: List<BeanReleaseTopicMetaInput>,
    ): BeanReleaseMomentInfoUpdateRequest {
        return BeanReleaseMomentInfoUpdateRequest(
            title = title?.trim()?.takeIf { it.isNotEmpty() },
            description = content?.trim()?.takeIf { it.isNotEmpty() },
            topics = buildTopicRefList(topicMetaList).takeIf { it.isNotEmpty() },
            copyable = copyable,
            downloadable = downloadable,
        )
    }

    /** 解析发布失败文案；话题已下线时提示下线的话题名。 */
    private fun resolveReleaseErrorMessage(error: ApiV2Result.Error): String {
        // Only code 40013 gets special handling; every other error shows the server text
        // unchanged.
        if (error.errorCode != 40013) {
            return error.errorText
        }
        val recordsText = error.recordsJson?.trim().orEmpty()
        // Blank or malformed records JSON yields null through runCatching, which leads to the
        // generic topic message.
        val topicDetail = runCatching {
            if (recordsText.isEmpty()) {
                null
            } else {
                Gson().fromJson<BeanTopicDetailError>(
                    recordsText,
                    object : TypeToken<BeanTopicDetailError>() {}.type,
                )
            }
        }.getOrNull()
        // The first offline topic's name is trimmed and loses one leading and one trailing '#', so
        // '#Cats#' becomes 'Cats'. An empty result falls through to the generic text.
        val topicName = topicDetail
            ?.offlineTopics
            ?.firstOrNull()
            ?.topicName
            ?.trim()
            .orEmpty()
            .removePrefix("#")
            .removeSuffix("#")
        if (topicName.isNotEmpty()) {
            return "${topicName}\u8BDD\u9898\u5DF2\u7ECF\u4E0B\u7EBF\uFF0C\u8BF7\u66F4\u6362\u8BDD\u9898"
        }
        return "\u8BE5\u8BDD\u9898\u5DF2\u7ECF\u4E0B\u7EBF\uFF0C\u8BF7\u66F4\u6362\u8BDD\u9898"
    }

    /** 更新接口失败时按更新文案兜底。 */
    private fun resolveUpdateErrorMessage(error: ApiV2Result.Error): String {
        // Only an error text exactly equal to the default release message is replaced. Any other
        // text, including the topic messages, passes through unchanged.
        val errorMessage = resolveReleaseErrorMessage(error)
        return if (errorMessage == DEFAULT_RELEASE_FAIL_MESSAGE) {
            DEFAULT_UPDATE_FAIL_MESSAGE
        } else {
            errorMessage
        }
    }

    /** 发布成功后，将作品信息写入本地数据库。 */
    private suspend fun persistReleaseResultToLocal(
        beanPixelRelationDBM: BeanPixelRelationDBM,
        momentId: String,
        title: String?,
        content: String?,
        copyable: Boolean,
        downloadable: Boolean,
    ) {
        // The passed bean is modified in place, so after this returns the caller's object carries
        // the new id, texts and flags.
        withContext(Dispatchers.IO) {
            beanPixelRelationDBM.apply {
                this.title = title
                this.content = content
                hallProductId = momentId
                status = 3
                this.copyable = copyable
                this.downloadable = downloadable
                // 同步当前用户的昵称和头像
                nickName = ProfileStore.nickName
                headImgUrl = ProfileStore.headImgUrl
            }
            if (Logger.isEnabled()) {
                StringBuilder().append("ReleaseActivity success beanPixelRelationDBM = ").append(beanPixelRelationDBM)
            }

            val pixelRelationDao = DBUserManager.getInstance().daoPixel()
            // 自由创作作品：先删除同 uuid 的旧记录
            if (beanPixelRelationDBM.type == "FreeCreator" &&
                !beanPixelRelationDBM.uuid.isBlank() &&
                !beanPixelRelationDBM.userId.isBlank()
            ) {
                // For FreeCreator works with a non-blank uuid and userId, any earlier row with
                // that uuid, user and type is deleted before the insert. Works of other types are
                // inserted without a prior delete.
                pixelRelationDao.deletePixelRelationByUuidAndType(
                    beanPixelRelationDBM.uuid,
                    beanPixelRelationDBM.userId,
                    "FreeCreator",
                )
            }
            pixelRelationDao.insertPixelRelation(beanPixelRelationDBM)
        }
    }

    /** 构建图片元信息，原图尺寸无效时返回 null。 */
    private fun buildImageMeta(
        beanPixelRelationDBM: BeanPixelRelationDBM,
        colorCardId: String,
        colorCardName: String,
    ): BeanReleaseImageMetaApi? {
        // A non-positive image dimension becomes null, and then the whole metadata object is
        // omitted from the request.
        val imageWidth = beanPixelRelationDBM.imageWidth
            .takeIf { it > 0 }
        val imageHeight = beanPixelRelationDBM.imageHeight
            .takeIf { it > 0 }
        // Paint size falls back to image size. For example, paint 0x0 with image 50x40 gives paint
        // 50x40 and specText '50 x 40'.
        val paintWidth = beanPixelRelationDBM.paintWidth
            .takeIf { it > 0 }
            ?: imageWidth
        val paintHeight = beanPixelRelationDBM.paintHeight
            .takeIf { it > 0 }
            ?: imageHeight
        if (imageWidth == null || imageHeight == null) {
            return null
        }
        // 规格文案：画布宽 x 高
        val specText = "${paintWidth} x ${paintHeight}"
        // Paint size is sent as imageWidth/imageHeight, and image size as
        // splitCellWidth/splitCellHeight.
        return BeanReleaseImageMetaApi(
            imageWidth = paintWidth,
            imageHeight = paintHeight,
            splitCellWidth = imageWidth,
            splitCellHeight = imageHeight,
            colorCardId = colorCardId,
            colorCard = colorCardName,
            specText = specText,
        )
    }

    /**
     * Returns null for a blank id, for an id with CREATE_TOPIC_ID_PREFIX, and for an id equal to
     * the name ignoring case. That last form is what mapRecommendTopic and mapTopicTispWord
     * produce when the server id is blank. Such a topic is then sent with only its name.
     */
    private fun normalizeTopicId(
        topicId: String,
        topicName: String,
    ): String? {
        val normalizedTopicId = topicId.trim()
        if (normalizedTopicId.isEmpty() ||
            normalizedTopicId.startsWith(CREATE_TOPIC_ID_PREFIX) ||
            normalizedTopicId.equals(topicName, ignoreCase = true)
        ) {
            return null
        }
        return normalizedTopicId
    }

    private fun buildTopicRefList(
        topicMetaList: List<BeanReleaseTopicMetaInput>,
    ): List<BeanReleaseTopicRefApi> {
        // Blank names are dropped and the rest sorted by sortNo; the sort is stable, so ties keep
        // input order. Next come case-insensitive de-duplication keeping the first entry, the cap
        // at MAX_TOPIC_COUNT, and renumbering from 1. Example: 'Cat' with sortNo 2 and '#cat' with
        // sortNo 1 yield one ref, 'cat' with sortNo 1.
        return topicMetaList
            .asSequence()
            .mapNotNull { topicMeta ->
                val topicName = topicMeta.topicName.trim().removePrefix("#")
                if (topicName.isEmpty()) {
                    return@mapNotNull null
                }
                topicMeta.copy(topicName = topicName)
            }
            .sortedWith(SortNoComparator())
            .toList()
            .distinctBy { it.topicName.lowercase(Locale.getDefault()) }
            .take(MAX_TOPIC_COUNT)
            .mapIndexed { index, topicMeta ->
                BeanReleaseTopicRefApi(
                    topicId = normalizeTopicId(
                        topicId = topicMeta.topicId,
                        topicName = topicMeta.topicName,
                    ),
                    topicName = topicMeta.topicName,
                    sortNo = index + 1,
                )
            }
    }

    /**
     * Uses the topic name as the id when the server id is blank.
     */
    private fun mapRecommendTopic(item: BeanTopicSummaryApiItem): BeanReleaseRecommendTopic {
        return BeanReleaseRecommendTopic(
            topicId = item.topicId.ifBlank { item.topicName },
            topicName = item.topicName,
        )
    }

    private fun mapTopicTispWord(item: BeanTopicSummaryApiItem): BeanReleaseTopicTispWord {
        // Uses exposureCount when it is positive, otherwise momentCount. For example, exposure 0
        // and 15300 moments gives a count text of '1.5' followed by the unit.
        val browseCount = item.exposureCount.takeIf { it > 0 }
            ?: item.momentCount
        return BeanReleaseTopicTispWord(
            topicId = item.topicId.ifBlank { item.topicName },
            topicName = item.topicName,
            browseCountText = "${formatCount(browseCount)}浏览",
        )
    }

    /**
     * Returns the first value that is non-empty after trimming, in its trimmed form: (' ', '
     * a.zip') gives 'a.zip'. If every value is null or blank it returns null.
     */
    private fun firstNonBlank(vararg values: String?): String? {
        return values.firstNotNullOfOrNull { value ->
            value?.trim()?.takeIf { it.isNotEmpty() }
        }
    }

    /**
     * Read on every call, so each request uses whatever header is current at that moment.
     */
    private fun resolveAuthorizationToken(): String? {
        return TokenManager.getAuthorizationHeader()
    }

    /** 数量格式化：万以上显示"x.x万"。 */
    private fun formatCount(count: Int): String {
        // Counts below 10000, including negative ones, return the plain number. Larger counts get
        // one decimal in Locale.US with a trailing '.0' dropped: 12345 gives '1.2', 20000 gives
        // '2', and 99999 rounds to '10.0', giving '10'.
        return when {
            count >= 10000 -> {
                val value = count.toFloat() / 10000f
                "${String.format(Locale.US, "%.1f", value).removeSuffix(".0")}万"
            }

            else -> count.toString()
        }
    }
}
