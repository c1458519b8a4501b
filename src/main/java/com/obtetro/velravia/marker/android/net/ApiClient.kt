/*
 * Holds one instance each of the relationship, message, comment and related-work repositories, and
 * also calls UserNetRepository and MarkerRepositoryImpl directly. Each public suspend function
 * sends one request and reshapes the result. orNull drops failures, and toResponse turns success
 * or error into a BeanActionResponse that carries the id the caller passed in. The relationship
 * calls read the authorization header from TokenManager at call time, and the fan and follow lists
 * use the user id stored in PixelSpfConfig. Every message request first maps its type through
 * channelOf.
 */
package com.obtetro.velravia.marker.android.net

import app.model.FollowStatus
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.bean.BeanCheckCopy
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.bean.BeanUserCreateHallData
import com.obtetro.velravia.marker.android.bean.BeanUserSummaryInfo
import com.obtetro.velravia.marker.android.bean.ChildComment
import com.obtetro.velravia.marker.android.bean.MainComment
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentPage
import com.obtetro.velravia.marker.android.bean.message2.BeanMessage2ApiItem
import com.obtetro.velravia.marker.android.bean.relationship.BeanRelationshipUserListApiRecords
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.ui.comment.net.CommentRepository
import com.obtetro.velravia.marker.android.ui.message2.net.Message2Repository
import com.obtetro.velravia.marker.android.ui.mine.net.RelationshipRepository
import com.obtetro.velravia.marker.android.ui.relatedwork.net.RelatedWorkRepository
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import com.obtetro.velravia.marker.module_api.bean.ResponseMessageList
import com.obtetro.velravia.marker.module_api.bean.ResponseMessageSummary
import com.obtetro.velravia.marker.module_api.bean.ResponseMomentDetail
import com.obtetro.velravia.marker.module_api.bean.ResponseNewHotData

/**
 * The older screens' server calls, each handed to the newer repository that does the same work;
 * the newer results are mapped to the older beans here. A failed call gives null, except the
 * action calls, which answer with the server code and message (6000 is success).
 */
object ApiClient {

    /**
     * Created when the object is first used, so every call shares these repository instances.
     */
    private val relationshipApi = RelationshipRepository()
    private val messageApi = Message2Repository()
    private val commentApi = CommentRepository()
    private val relatedWorkApi = RelatedWorkRepository()

    /** The older message types and the channels that replaced them. */
    private val channels = mapOf(
        "interact" to "interaction",
        "userRelation" to "new_friend",
        "official" to "system",
    )

    /**
     * A type not in the map passes through unchanged, so a newer channel name also works. For
     * example, "official" becomes "system", and "system" stays "system".
     */
    private fun channelOf(type: String) = channels[type] ?: type

    /**
     * Only an ApiV2Success yields its payload; any error becomes null, so the caller cannot tell
     * which failure happened.
     */
    private fun <T> ApiV2Result<T>.orNull(): T? = (this as? ApiV2Result.ApiV2Success)?.payload

    /**
     * An error with no code is reported as -1, which never equals the success code 6000. The id
     * argument is sent back as the response data; it is not read from the server.
     */
    private fun ApiV2Result<*>.toResponse(id: String): BeanActionResponse<String> = when (this) {
        is ApiV2Result.ApiV2Success -> BeanActionResponse(resultCode, resultMessage, id)
        is ApiV2Result.Error -> BeanActionResponse(errorCode ?: -1, errorText, id)
    }

    // ---- fans and follows ----

    suspend fun attention(otherUserId: String) =
        relationshipApi.follow(otherUserId, token = TokenManager.getAuthorizationHeader()).toResponse(otherUserId)

    /**
     * Like attention, this sends back the other user's id as the response data, whether or not the
     * request worked.
     */
    suspend fun cancelAttention(otherUserId: String) =
        relationshipApi.cancelFollow(otherUserId, token = TokenManager.getAuthorizationHeader()).toResponse(otherUserId)

    /**
     * With no stored user id, the query is sent with an empty string as the user.
     */
    suspend fun getFanList(): List<BeanUserInfoDBM>? =
        relationshipApi.queryFans(PixelSpfConfig.userId.orEmpty(), token = TokenManager.getAuthorizationHeader())
            .orNull()?.toUserList()

    suspend fun getAttentionList(): List<BeanUserInfoDBM>? =
        relationshipApi.queryFollowing(PixelSpfConfig.userId.orEmpty(), token = TokenManager.getAuthorizationHeader())
            .orNull()?.toUserList()

    private fun BeanRelationshipUserListApiRecords.toUserList() = list.map {
        // resolve gets the raw status, whether followed is exactly true, and whether the row is
        // the signed-in user. A null followed counts as false.
        val status = FollowStatus.resolve(it.followStatus, it.followed == true, it.userId == PixelSpfConfig.userId)
        // hasAttention is true only when the resolved status is FOLLOWING or BILATERAL. Every
        // other status maps to false.
        BeanUserInfoDBM(
            userId = it.userId.orEmpty(),
            nickName = it.nickname,
            headImgUrl = it.avatarUrl,
            userProfile = it.introduction,
            hasAttention = status == FollowStatus.FOLLOWING || status == FollowStatus.BILATERAL,
        )
    }

    // ---- messages ----

    /** Gives the server message, or null when the request failed. */
    suspend fun markAllMessagesRead(messageType: String): String? =
        when (val result = messageApi.readAllMessages(channelOf(messageType))) {
            is ApiV2Result.ApiV2Success -> result.resultMessage
            is ApiV2Result.Error -> null
        }

    /**
     * Paging comes from the cursor. The records' nextCursor is passed on, and its being non-null
     * becomes the has-more flag, so a null cursor ends paging.
     */
    suspend fun fetchMessageList(parentType: String): ResponseNewHotData<List<BeanMessage>>? =
        messageApi.queryMessageList(channelOf(parentType)).orNull()?.let { records ->
            ResponseNewHotData(records.items.map { it.toMessage() }, records.nextCursor, records.nextCursor != null)
        }

    /**
     * Each older type is looked up among the returned channels by its new name. An absent channel
     * gives a null slot, while a channel with no latest message gets an empty BeanMessage.
     */
    suspend fun fetchMessageSummary(): ResponseMessageSummary<BeanMessage>? =
        messageApi.queryChannelSummary().orNull()?.let { records ->
            fun summaryOf(type: String) = records.channels.firstOrNull { it.channel == channelOf(type) }?.let {
                // The unread count comes straight from the channel entry, so the count stays even
                // when the latest message is filled with a blank BeanMessage.
                ResponseMessageList(it.unreadCount, it.latestMessage?.toMessage() ?: BeanMessage())
            }
            ResponseMessageSummary(summaryOf("userRelation"), summaryOf("official"), summaryOf("interact"))
        }

    /**
     * Ids and numbers arrive as text and go through toLongOrNull, so a non-numeric id becomes null
     * and a missing or bad timestamp becomes 0. The sender fields take the flat value first and
     * fall back to relatedUser, and hasRead falls back to read.
     */
    private fun BeanMessage2ApiItem.toMessage() = BeanMessage(
        messageId = messageId.toLongOrNull(),
        projectId = projectId?.toLongOrNull(),
        messageContent = content?.text,
        hasRead = hasRead ?: read,
        userId = userId,
        sendUserId = sendUserId ?: relatedUser?.userId,
        senderNickname = senderNickname ?: relatedUser?.nickname,
        senderAvatar = senderAvatar ?: relatedUser?.avatarUrl,
        msgTime = createTime.orEmpty(),
        msgTimestamp = msgTimestamp?.toLongOrNull() ?: 0L,
        type = channel,
        msgType = msgType,
        subType = subType,
        momentId = momentId,
        momentThumb = momentThumb,
        businessType = businessType,
        commentLevel = commentLevel?.toLongOrNull(),
        commentText = commentText,
        commentType = commentType,
        rootCommentId = rootCommentId,
        parentComment = parentComment,
        parentCommentId = parentCommentId,
        commentId = commentId,
        rejectReason = rejectReason,
        commentHasLike = commentHasLike,
    )

    // ---- phone sign-in ----

    suspend fun sendCode(phone: String): BeanAuthActionResult? = UserNetRepository.sendVerificationCode(phone)

    /**
     * A null result from the repository stays null here; only a present result is wrapped.
     */
    suspend fun loginByPhone(phone: String, code: String) =
        UserNetRepository.loginWithPhoneCode(phone, code)?.toUserResponse()

    /**
     * bindPhone's result is mapped without a null check, unlike the login and change calls on
     * either side.
     */
    suspend fun bindPhone(phone: String, code: String) = UserNetRepository.bindPhone(phone, code).toUserResponse()

    /**
     * Like loginByPhone, a null verify result gives null rather than a response.
     */
    suspend fun changeMobile(phone: String, code: String) =
        UserNetRepository.changePhoneVerify(phone, code)?.toUserResponse()

    /**
     * Keeps only the user id and mobile in the user bean. A null id becomes an empty string, and a
     * null message becomes empty text.
     */
    private fun BeanAuthActionResult.toUserResponse() = BeanActionResponse(
        resultCode,
        resultMessage.orEmpty(),
        BeanUserInfoDBM(userId = userId.orEmpty(), mobile = mobile),
    )

    // ---- work details: comments, likes, copies ----

    suspend fun getMainComments(momentId: String): ResponseNewHotData<List<MainComment>>? =
        MarkerRepositoryImpl.queryMainComments(momentId)?.let { ResponseNewHotData(it.list, null, it.hasMore) }

    /**
     * The repository's page is returned as is, with no mapping.
     */
    suspend fun getChildComments(momentId: String, rootCommentId: String): BeanCommentPage<ChildComment>? =
        MarkerRepositoryImpl.queryChildComments(momentId, rootCommentId)

    /**
     * Gives null when the repository returns nothing and also when its result is a failure.
     */
    suspend fun publishComment(momentId: String, comment: String): MainComment? =
        MarkerRepositoryImpl.publishComment(momentId, comment, emptyList())?.orNull()

    /**
     * Same null rule as publishComment. The three nulls and the empty list fill the repository's
     * remaining parameters as shown.
     */
    suspend fun addSubComment(
        rootCommentId: String,
        parentCommentId: String,
        momentId: String,
        comment: String,
    ): ChildComment? = MarkerRepositoryImpl.addSubComment(
        rootCommentId, parentCommentId, momentId, comment, null, null, null, emptyList()
    )?.orNull()

    /**
     * Like, dislike and their cancels all send the comment id and level, and answer through
     * toResponse with the comment id as data.
     */
    suspend fun like(momentId: String, commentId: String, commentLevel: String) =
        commentApi.likeComment(commentId, commentLevel).toResponse(commentId)

    suspend fun cancelLike(momentId: String, commentId: String, commentLevel: String) =
        commentApi.cancelLikeComment(commentId, commentLevel).toResponse(commentId)

    suspend fun disLike(momentId: String, commentId: String, commentLevel: String) =
        commentApi.unlikeComment(commentId, commentLevel).toResponse(commentId)

    suspend fun cancelDisLike(momentId: String, commentId: String, commentLevel: String) =
        commentApi.cancelUnlikeComment(commentId, commentLevel).toResponse(commentId)

    suspend fun requestCopy(momentId: String) = relatedWorkApi.requestCopyMoment(momentId).toResponse(momentId)

    suspend fun cancelCopyRequest(momentId: String) =
        relatedWorkApi.cancelRequestCopyMoment(momentId).toResponse(momentId)

    /**
     * The repository's resource ids are copied into a new ArrayList, and a null query result gives
     * null.
     */
    suspend fun checkCopyable(momentId: String): BeanCheckCopy? =
        MarkerRepositoryImpl.queryCopyPermission(momentId)?.let { BeanCheckCopy(it.copyable, ArrayList(it.resourceIds)) }

    /** True when the server took the new permissions. */
    suspend fun updatePermission(momentId: String, copyable: Boolean, downloadable: Boolean): Boolean =
        relatedWorkApi.updateMomentPermission(momentId, isPublic = downloadable, isEditable = copyable) is
            ApiV2Result.ApiV2Success

    /**
     * A report answers in the same code-and-message form as the other actions, with the moment id
     * as data.
     */
    suspend fun reportWork(momentId: String) = relatedWorkApi.reportMoment(momentId).toResponse(momentId)

    /**
     * A null or failed detail gives null. Otherwise the moment bean is filled from momentInfo, and
     * the author bean is built next to it.
     */
    suspend fun getMomentDetail(momentId: String): ResponseMomentDetail<BeanUserCreateHallData, BeanUserInfoDBM>? =
        MarkerRepositoryImpl.queryMomentDetail(momentId)?.orNull()?.let { detail ->
            val info = detail.momentInfo
            // authorInfo may be null, so each author field is read with a safe call and falls back
            // to the matching field of momentInfo.
            val author = detail.authorInfo
            // imageHeight and imageWidth become height and width; the other fields copy across by
            // name. hasAttention is true only when authorInfo is present and says so.
            ResponseMomentDetail(
                BeanUserCreateHallData(
                    id = info.id,
                    userId = info.userId,
                    productId = info.productId,
                    resource = info.resource,
                    thumbnail = info.thumbnail,
                    topic = info.topic,
                    content = info.content,
                    title = info.title,
                    publishTime = info.publishTime,
                    businessType = info.businessType,
                    texture = info.texture,
                    hasCollect = info.hasCollect,
                    collectCount = info.collectCount,
                    hasLike = info.hasLike,
                    likeCount = info.likeCount,
                    momentId = info.momentId,
                    commentCount = info.commentCount,
                    nickName = info.nickName,
                    fullyName = info.fullyName,
                    headImgUrl = info.headImgUrl,
                    height = info.imageHeight,
                    width = info.imageWidth,
                    copyable = info.copyable,
                    downloadable = info.downloadable,
                    wantCopy = info.wantCopy,
                    requestCopyCount = info.requestCopyCount,
                ),
                BeanUserInfoDBM(
                    userId = author?.userId ?: info.userId,
                    nickName = author?.nickName ?: info.nickName,
                    fullyName = author?.fullyName ?: info.fullyName,
                    headImgUrl = author?.headImgUrl ?: info.headImgUrl,
                    hasAttention = author?.hasAttention == true,
                ),
            )
        }

    // ---- work counts ----

    suspend fun fetchProfileSummary(userId: String): BeanUserSummaryInfo? = UserNetRepository.fetchUserSummary(userId)

    /**
     * Calls fetchUserSummary with no user id, unlike fetchProfileSummary, which names the user to
     * fetch.
     */
    suspend fun fetchLikeSummary(): BeanUserSummaryInfo? = UserNetRepository.fetchUserSummary()
}
