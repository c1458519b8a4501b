/*
 * Wraps the comment endpoints of CommentApiService in suspend calls that check and normalize their
 * arguments, build headers and a body or query map, and pass the service call to
 * ApiV2Executor.execute, which returns an ApiV2Result. Each public method first trims its ids.
 * When a required id is blank, or when both content and media are empty, it returns
 * ApiV2Result.Error without making any network call. Private helpers turn free-form input into the
 * forms that are sent: trimmed text or null, lowercase sort and level keys, and indexed media
 * references. The class holds no mutable state, and its only field is the service.
 */
package com.obtetro.velravia.marker.android.ui.comment.net

import com.obtetro.velravia.marker.android.bean.comment.BeanCommentActionApiRecords
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentActionApiRequest
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentListApiRecords
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentMediaRefApi
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentPublishApiRecords
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentPublishApiRequest
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentReplyApiRecords
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentReplyApiRequest
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentReplyListApiRecords
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import java.util.UUID

/**
 * A service passed in here replaces the one that AuthNetManager.instance would create when the
 * repository is built.
 */
class CommentRepository(
    private val mApiService: CommentApiService = AuthNetManager.instance.createService(CommentApiService::class.java)
) {

    /**
     * Content and media are each optional, but at least one must be present, so a text-only or a
     * media-only comment passes. Unless the caller supplies a requestId, a new random one is
     * generated on every call.
     */
    suspend fun publishComment(
        momentId: String,
        content: String,
        mediaList: List<String> = emptyList(),
        clientRequestId: String? = null,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanCommentPublishApiRecords> {
        val realMomentId = momentId.trim()
        if (realMomentId.isEmpty()) {
            return ApiV2Result.Error(message = "momentId is empty")
        }

        val realContent = content.trim()
        val requestMediaList = toMediaRefs(mediaList)
        // This check runs after toMediaRefs, so a list that holds only blank urls counts as empty.
        // For example, content "  " with mediaList [" "] is rejected here.
        if (realContent.isEmpty() && requestMediaList.isNullOrEmpty()) {
            return ApiV2Result.Error(message = "comment content and mediaList are empty")
        }

        val request = BeanCommentPublishApiRequest(
            momentId = realMomentId,
            content = realContent.takeIf { it.isNotEmpty() },
            mediaList = requestMediaList,
            clientRequestId = normalizeText(clientRequestId)
        )
        val headers = RequestHeaders.instance.buildHeaders(requestId, token)

        return ApiV2Executor.execute {
            mApiService.publishComment(
                headers,
                request
            )
        }
    }

    /**
     * Needs only a momentId. An unrecognized sort value is dropped silently, not reported as an
     * error.
     */
    suspend fun queryCommentList(
        momentId: String,
        sort: String? = null,
        pageNo: Int = 1,
        pageSize: Int = 20,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanCommentListApiRecords> {
        val realMomentId = momentId.trim()
        if (realMomentId.isEmpty()) {
            return ApiV2Result.Error(message = "momentId is empty")
        }

        // Paging values outside the range are clamped, not rejected: pageNo 0 becomes 1, pageSize
        // 500 becomes 100, and pageSize 0 becomes 1.
        val realPageNo = pageNo.coerceAtLeast(1)
        val realPageSize = pageSize.coerceIn(1, 100)
        val headers = RequestHeaders.instance.buildHeaders(requestId, token)
        val params = buildCommentListParams(
            momentId = realMomentId,
            sort = sort,
            pageNo = realPageNo,
            pageSize = realPageSize
        )

        return ApiV2Executor.execute {
            mApiService.queryCommentList(
                headers,
                params
            )
        }
    }

    /**
     * Runs the same checks as publishComment and also requires a commentId. momentId is checked
     * first, so when both ids are blank the error names momentId.
     */
    suspend fun replyComment(
        momentId: String,
        commentId: String,
        clientRequestId: String? = null,
        content: String,
        mediaList: List<String> = emptyList(),
        replyToId: String? = null,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanCommentReplyApiRecords> {
        val realMomentId = momentId.trim()
        if (realMomentId.isEmpty()) {
            return ApiV2Result.Error(message = "momentId is empty")
        }

        val realCommentId = commentId.trim()
        if (realCommentId.isEmpty()) {
            return ApiV2Result.Error(message = "commentId is empty")
        }

        val realContent = content.trim()
        val requestMediaList = toMediaRefs(mediaList)
        if (realContent.isEmpty() && requestMediaList.isNullOrEmpty()) {
            return ApiV2Result.Error(message = "reply content and mediaList are empty")
        }

        // replyToId is trimmed and sent under the field replyToUserId. A blank value becomes null.
        val request = BeanCommentReplyApiRequest(
            momentId = realMomentId,
            commentId = realCommentId,
            clientRequestId = normalizeText(clientRequestId),
            content = realContent.takeIf { it.isNotEmpty() },
            mediaList = requestMediaList,
            replyToUserId = normalizeText(replyToId)
        )
        val headers = RequestHeaders.instance.buildHeaders(requestId, token)

        return ApiV2Executor.execute {
            mApiService.replyComment(
                headers,
                request
            )
        }
    }

    /**
     * Unlike queryCommentList, this takes no momentId or sort. It builds its query map inline with
     * the same fixed projectId and uses the same clamping as the comment list.
     */
    suspend fun queryReplyList(
        commentId: String,
        pageNo: Int = 1,
        pageSize: Int = 20,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanCommentReplyListApiRecords> {
        val realCommentId = commentId.trim()
        if (realCommentId.isEmpty()) {
            return ApiV2Result.Error(message = "commentId is empty")
        }

        val realPageNo = pageNo.coerceAtLeast(1)
        val realPageSize = pageSize.coerceIn(1, 100)
        val headers = RequestHeaders.instance.buildHeaders(requestId, token)
        val params = linkedMapOf(
            "projectId" to "YOUR_PROJECT_ID",
            "commentId" to realCommentId,
            "pageNo" to realPageNo.toString(),
            "pageSize" to realPageSize.toString()
        )

        return ApiV2Executor.execute {
            mApiService.queryReplyList(
                headers,
                params
            )
        }
    }

    /**
     * The commentId goes to the service as its own argument, while level and client request id
     * travel in a request body. An unrecognized level becomes null in that body, not an error.
     */
    suspend fun likeComment(
        commentId: String,
        commentLevel: String? = null,
        clientRequestId: String? = null,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanCommentActionApiRecords> {
        val realCommentId = commentId.trim()
        if (realCommentId.isEmpty()) {
            return ApiV2Result.Error(message = "commentId is empty")
        }

        val request = BeanCommentActionApiRequest(
            commentLevel = normalizeLevel(commentLevel),
            clientRequestId = normalizeText(clientRequestId)
        )
        val headers = RequestHeaders.instance.buildHeaders(requestId, token)

        return ApiV2Executor.execute {
            mApiService.likeComment(
                realCommentId,
                headers,
                request
            )
        }
    }

    /**
     * Has the same shape as likeComment: the id is a separate argument and the level and client
     * request id go in a body. Here the headers are built before the body, but neither step
     * depends on the other.
     */
    suspend fun unlikeComment(
        commentId: String,
        commentLevel: String? = null,
        clientRequestId: String? = null,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanCommentActionApiRecords> {
        val realCommentId = commentId.trim()
        if (realCommentId.isEmpty()) {
            return ApiV2Result.Error(message = "commentId is empty")
        }

        val headers = RequestHeaders.instance.buildHeaders(requestId, token)
        val request = BeanCommentActionApiRequest(
            commentLevel = normalizeLevel(commentLevel),
            clientRequestId = normalizeText(clientRequestId)
        )

        return ApiV2Executor.execute {
            mApiService.unlikeComment(
                realCommentId,
                headers,
                request
            )
        }
    }

    /**
     * Unlike likeComment, this sends level and client request id as a query map from
     * buildCommentParams. Absent values are left out of that map as keys instead of being sent as
     * null.
     */
    suspend fun cancelLikeComment(
        commentId: String,
        commentLevel: String? = null,
        clientRequestId: String? = null,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanCommentActionApiRecords> {
        val realCommentId = commentId.trim()
        if (realCommentId.isEmpty()) {
            return ApiV2Result.Error(message = "commentId is empty")
        }

        val headers = RequestHeaders.instance.buildHeaders(requestId, token)

        return ApiV2Executor.execute {
            mApiService.cancelLikeComment(
                realCommentId,
                headers,
                buildCommentParams(
                    commentLevel = commentLevel,
                    clientRequestId = clientRequestId
                )
            )
        }
    }

    /**
     * Mirrors cancelLikeComment and differs only in the service method it calls.
     */
    suspend fun cancelUnlikeComment(
        commentId: String,
        commentLevel: String? = null,
        clientRequestId: String? = null,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanCommentActionApiRecords> {
        val realCommentId = commentId.trim()
        if (realCommentId.isEmpty()) {
            return ApiV2Result.Error(message = "commentId is empty")
        }

        val headers = RequestHeaders.instance.buildHeaders(requestId, token)

        return ApiV2Executor.execute {
            mApiService.cancelUnlikeComment(
                realCommentId,
                headers,
                buildCommentParams(
                    commentLevel = commentLevel,
                    clientRequestId = clientRequestId
                )
            )
        }
    }

    private fun buildCommentParams(
        commentLevel: String?,
        clientRequestId: String?
    ): Map<String, String> {
        // The map always contains projectId. commentLevel and clientRequestId appear only when
        // they normalize to non-null: level "1" with a blank clientRequestId gives {projectId,
        // commentLevel=comment}.
        return buildMap {
            put("projectId", "YOUR_PROJECT_ID")
            normalizeLevel(commentLevel)?.let { put("commentLevel", it) }
            normalizeText(clientRequestId)?.let { put("clientRequestId", it) }
        }
    }

    private fun buildCommentListParams(
        momentId: String,
        sort: String?,
        pageNo: Int,
        pageSize: Int
    ): Map<String, String> {
        // The momentId arrives already trimmed and the paging values already clamped, so they are
        // put in as given. sort is added only when normalizeSort accepts it.
        return buildMap {
            put("projectId", "YOUR_PROJECT_ID")
            put("momentId", momentId)
            put("pageNo", pageNo.toString())
            put("pageSize", pageSize.toString())
            normalizeSort(sort)?.let { put("sort", it) }
        }
    }

    private fun normalizeSort(sort: String?): String? {
        // Trims and lowercases before matching, so " HOT " yields "hot". Any other value, such as
        // "new", yields null, and the caller then leaves out the sort key.
        return when (sort?.trim()?.lowercase()) {
            SORT_HOT -> SORT_HOT
            SORT_LATEST -> SORT_LATEST
            else -> null
        }
    }

    // Accepts both the numeric ("1"/"2") and the named form of the level
    private fun normalizeLevel(level: String?): String? {
        // " Reply " and "2" both map to "reply". Anything else, including null, maps to null.
        return when (level?.trim()?.lowercase()) {
            LEVEL_COMMENT, "1" -> LEVEL_COMMENT
            LEVEL_REPLY, "2" -> LEVEL_REPLY
            else -> null
        }
    }

    private fun normalizeText(text: String?): String? {
        // Null, empty and whitespace-only text all return null. Any other text is returned
        // trimmed.
        return text?.trim()?.takeIf { it.isNotEmpty() }
    }

    // Drops blank urls; returns null when nothing is left
    private fun toMediaRefs(mediaList: List<String>): List<BeanCommentMediaRefApi>? {
        val effectiveUrls = mediaList.map { it.trim() }.filter { it.isNotEmpty() }
        if (effectiveUrls.isEmpty()) return null
        // sortNo is the position after blanks are removed, so [" a ", "", "b"] gives "a" with
        // sortNo 0 and "b" with sortNo 1. The url itself is sent as resourceId.
        return effectiveUrls.mapIndexed { index, url ->
            BeanCommentMediaRefApi(
                resourceId = url,
                sortNo = index
            )
        }
    }

    /**
     * normalizeSort and normalizeLevel compare against these values after lowercasing the input,
     * so the constants must stay lowercase to match.
     */
    companion object {
        private const val SORT_HOT = "hot"
        private const val SORT_LATEST = "latest"
        private const val LEVEL_COMMENT = "comment"
        private const val LEVEL_REPLY = "reply"
    }
}
