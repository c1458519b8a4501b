/*
 * Maps the app's UserRepository interface onto the v2 network repositories, the local pixel
 * database and ProfileStore. Each override makes one backend call, or two in queryMomentDetail,
 * and turns the ApiV2Result into what the interface expects. Errors become null, false, the
 * unchanged Error, or a BeanActionResponse carrying the caller's id. Successes pass through
 * private mapper extensions lower in the object. Profile lists page with server cursors held in
 * three maps keyed by normalized cache keys: a page number of zero or less clears a key, and each
 * successful page stores the next cursor for the following call. Publishing a work and updating
 * the profile also write back to the database and ProfileStore.
 */
package com.obtetro.velravia.marker.android.repository

import com.base.module.tools.model_base.tools.DateTimeParser
import com.base.module.tools.model_base.tools.Logger
import com.obtetro.velravia.marker.android.bean.BeanUploadParameter
import com.obtetro.velravia.marker.android.bean.ChildComment
import com.obtetro.velravia.marker.android.bean.MainComment
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentActionApiRecords
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentListApiRecords
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentMainApiItem
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentMediaApi
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentPage
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentPublishApiRecords
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentReplyApiItem
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentReplyApiRecords
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentReplyListApiRecords
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentCopyPermission
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDetail
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDetailApiRecords
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDetailAuthor
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDetailInfo
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDetailTopic
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDrawingApiRecords
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentFeedApiItem
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentFeedApiRecords
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListItem
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListPage
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentTopicApi
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileBasicUpdateApiRecords
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHomeApiRecords
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileMomentApiItem
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileMomentListApiRecords
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkActionApiRecords
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseImageMetaApi
import com.obtetro.velravia.marker.android.bean.release.BeanReleasePublishApiRequest
import com.obtetro.velravia.marker.android.bean.resource.BeanResourceUploadResult
import com.obtetro.velravia.marker.android.bean.search.BeanSearchMomentApiItem
import com.obtetro.velravia.marker.android.bean.search.BeanSearchMomentListApiRecords
import com.obtetro.velravia.marker.android.bean.search.BeanSearchPage
import com.obtetro.velravia.marker.android.bean.search.BeanSearchUserApiItem
import com.obtetro.velravia.marker.android.bean.search.BeanSearchUserInfo
import com.obtetro.velravia.marker.android.bean.search.BeanSearchUserListApiRecords
import com.obtetro.velravia.marker.android.net.SmsCodeVerifyAction
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.tools.UserLevelImageHelper
import com.obtetro.velravia.marker.android.ui.comment.net.CommentRepository
import com.obtetro.velravia.marker.android.ui.mine.net.RelationshipRepository
import com.obtetro.velravia.marker.android.ui.moment.net.MomentRepository
import com.obtetro.velravia.marker.android.ui.profile.net.ProfileRepository
import com.obtetro.velravia.marker.android.ui.relatedwork.net.RelatedWorkRepository
import com.obtetro.velravia.marker.android.ui.release.net.ReleaseWorkRepository
import com.obtetro.velravia.marker.android.ui.search.net.SearchRepository
import com.obtetro.velravia.marker.android.ui.userresource.net.UserResourceRepository
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import app.profile.ProfileStore
import app.pixel.PixelSpfConfig
import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * A single shared instance, so the cursor maps below live as long as the process and are shared by
 * every caller of these methods.
 */
object MarkerRepositoryImpl : UserRepository {

    // The spelling callers use for this object
    val instance: MarkerRepositoryImpl get() = this

    private const val DEFAULT_LEVEL = 2
    /**
     * Compared in parseAuditStatus after lowercasing with Locale.ROOT; any other value, null
     * included, maps to audit status 1.
     */
    private const val STATUS_PENDING = "pending"
    private const val STATUS_REJECTED = "rejected"
    /**
     * Relation strings read by isFollowingStatus and toSearchUserInfo; normalizeFollowStatus also
     * rewrites "mutual" to RELATION_BILATERAL before these are compared.
     */
    private const val RELATION_SELF = "self"
    private const val RELATION_NONE = "none"
    private const val RELATION_FOLLOWED_BY = "followed_by"
    private const val RELATION_FOLLOWING = "following"
    private const val RELATION_BILATERAL = "bilateral"
    /**
     * Kind values matched ignoring case in queryProfileWorkData and queryUserLikedData.
     */
    private const val TYPE_PROFILE_CREATE = "profile_create"
    private const val TYPE_PROFILE_LIKED = "profile_liked"
    private const val TYPE_PROFILE_COLLECT = "profile_collect"

    /**
     * One client per backend area, each created once together with this object and reused by every
     * call.
     */
    private val commentApi = CommentRepository()
    private val relatedWorkApi = RelatedWorkRepository()
    private val momentApi = MomentRepository()
    private val searchApi = SearchRepository()
    private val profileApi = ProfileRepository()
    private val mineApi = RelationshipRepository()
    private val userResourceApi = UserResourceRepository()
    private val releaseApi = ReleaseWorkRepository()

    /**
     * Next-page cursors keyed by cache key. queryProfileWorkData uses createCursors for every
     * kind; queryUserLikedData uses likeCursors for "like" and collectCursors for collections.
     * resolveCursor returns null both for a stored null and for a missing key.
     */
    private val createCursors = mutableMapOf<String, String?>()
    private val likeCursors = mutableMapOf<String, String?>()
    private val collectCursors = mutableMapOf<String, String?>()

    override suspend fun uploadResource(
        file: File,
        type: String
    ): BeanResourceUploadResult? {
        return UserNetRepository.uploadResource(file, type)
    }

    /**
     * Uploads under the "moment" type and returns only the url, or null when the upload gives no
     * result.
     */
    override suspend fun uploadFile(file: File): String? {
        return UserNetRepository.uploadFile(file, "moment")?.url
    }

    /**
     * Publishes a local drawing as a moment. Returns null when the relation has no usable resource
     * or thumbnail, when the call fails, or when the returned moment id is blank; otherwise it
     * updates the relation, saves it locally and returns the id.
     */
    override suspend fun saveRelation(
        relation: BeanPixelRelationDBM,
        title: String?,
        profile: String?,
        isCopy: Boolean,
        isDownload: Boolean
    ): String? {
        // buildReleasePublishRequest returns null without a non-blank zipResource or resource and
        // a non-blank thumbnail; in that case no request is sent.
        val request = buildReleasePublishRequest(
            relation = relation,
            title = title,
            description = profile,
            copyable = isCopy,
            downloadable = isDownload
        ) ?: return null

        return when (val result = releaseApi.publishMoment(request)) {
            is ApiV2Result.ApiV2Success -> {
                // An id that is empty after trimming counts as a failure and returns before any
                // field is written, so the relation stays unchanged both in memory and in the
                // database.
                val productId = result.payload.momentId
                    .trim()
                    .ifEmpty { null }
                    ?: return null

                // These fields are set only after the server returned an id; the nickname and
                // avatar are copied from ProfileStore as they are at this moment.
                relation.title = title
                relation.content = profile
                relation.hallProductId = productId
                relation.status = 3
                relation.downloadable = isDownload
                relation.copyable = isCopy
                relation.nickName = ProfileStore.nickName
                relation.headImgUrl = ProfileStore.headImgUrl
                // For a FreeCreator relation with a non-blank uuid and userId, the stored row for
                // that uuid, user and type is deleted first, and then the updated relation is
                // inserted.
                DBUserManager.instance().daoPixel().apply {
                    if (relation.type == "FreeCreator" &&
                        !relation.uuid.isNullOrBlank() &&
                        !relation.userId.isNullOrBlank()
                    ) {
                        deletePixelRelationByUuidAndType(relation.uuid, relation.userId, "FreeCreator")
                    }
                    insertPixelRelation(relation)
                }
                productId
            }

            is ApiV2Result.Error -> null
        }
    }

    override suspend fun bindAccount(phone: String, code: String): BeanAuthActionResult? {
        return UserNetRepository.changePhoneVerify(phone, code)
    }

    override suspend fun registerAccount(
        phone: String,
        password: String
    ): BeanAuthActionResult? {
        return UserNetRepository.loginWithPhoneCode(phone, password)
    }

    /**
     * Sends the given fields. On success the server record is converted by toProfileHomeFromBasic,
     * which uses the sent values as fallbacks and writes the result into ProfileStore; an Error is
     * returned as it is, and ProfileStore is left unchanged.
     */
    override suspend fun userInfoUpdate(
        nickName: String?,
        headImgUrl: String?,
        userProfile: String?
    ): ApiV2Result<BeanProfileHome> {
        return when (val result = profileApi.updateBasicProfile(
            nickname = nickName,
            avatar = headImgUrl,
            intro = userProfile
        )) {
            is ApiV2Result.ApiV2Success -> {
                ApiV2Result.ApiV2Success(
                    payload = result.payload.toProfileHomeFromBasic(
                        fallbackNickName = nickName,
                        fallbackProfile = userProfile
                    ),
                    resultCode = result.resultCode,
                    resultMessage = result.resultMessage
                )
            }

            is ApiV2Result.Error -> result
        }
    }

    override suspend fun removeFavorite(id: String): BeanActionResponse<String>? {
        return buildRelatedWorkActionResponse(
            fallbackTargetId = id,
            result = relatedWorkApi.cancelRequestCopyMoment(id)
        )
    }

    /**
     * Any success gives true and any error gives false, so this never returns null.
     */
    override suspend fun isBlocked(id: String): Boolean? {
        return when (val result = relatedWorkApi.reportMoment(id)) {
            is ApiV2Result.ApiV2Success -> true
            is ApiV2Result.Error -> false
        }
    }

    override suspend fun updateMoment(
        momentId: String,
        position: String,
        status: String
    ): BeanActionResponse<String>? {
        return buildCommentActionResponse(
            fallbackTargetId = position,
            result = commentApi.unlikeComment(position, status)
        )
    }

    override suspend fun reportUser(
        userId: String,
        momentId: String,
        reason: String
    ): BeanActionResponse<String>? {
        return buildCommentActionResponse(
            fallbackTargetId = momentId,
            result = commentApi.cancelUnlikeComment(momentId, reason)
        )
    }

    /**
     * Any success gives true and any error gives false; null is never returned.
     */
    override suspend fun isFollowing(userId: String): Boolean? {
        return when (val result = momentApi.cancelPublishMoment(userId)) {
            is ApiV2Result.ApiV2Success -> true
            is ApiV2Result.Error -> false
        }
    }

    /**
     * copyable is sent as isEditable and downloadable as isPublic. The result is true on any
     * success and false on any error.
     */
    override suspend fun setNotifySwitch(
        momentId: String,
        copyable: Boolean,
        downloadable: Boolean
    ): Boolean? {
        return when (val result = relatedWorkApi.updateMomentPermission(
            momentId = momentId,
            isPublic = downloadable,
            isEditable = copyable
        )) {
            is ApiV2Result.ApiV2Success -> true
            is ApiV2Result.Error -> false
        }
    }

    override suspend fun deleteMoment(momentId: String): BeanActionResponse<String>? {
        return UserNetRepository.deleteMoment(momentId)
    }

    override suspend fun likeMoment(
        productId: String,
        momentId: String,
        businessType: String
    ): BeanActionResponse<String>? {
        return buildRelatedWorkActionResponse(
            fallbackTargetId = momentId,
            result = relatedWorkApi.cancelCollectMoment(momentId)
        )
    }

    override suspend fun unlikeMomentComment(
        momentId: String,
        commentId: String,
        content: String
    ): BeanActionResponse<String>? {
        return buildCommentActionResponse(
            fallbackTargetId = commentId,
            result = commentApi.cancelLikeComment(commentId, content)
        )
    }

    override suspend fun replyToComment(
        momentId: String,
        targetId: String,
        content: String
    ): BeanActionResponse<String>? {
        return buildRelatedWorkActionResponse(
            fallbackTargetId = targetId,
            result = relatedWorkApi.collectMoment(targetId)
        )
    }

    override suspend fun deleteComment(
        momentId: String,
        commentId: String,
        commentLevel: String
    ): BeanActionResponse<String>? {
        return buildCommentActionResponse(
            fallbackTargetId = commentId,
            result = commentApi.cancelLikeComment(commentId, commentLevel)
        )
    }

    override suspend fun reportMoment(
        momentId: String,
        commentId: String,
        commentLevel: String
    ): BeanActionResponse<String>? {
        return buildCommentActionResponse(
            fallbackTargetId = commentId,
            result = commentApi.likeComment(commentId, commentLevel)
        )
    }

    override suspend fun addFavorite(momentId: String): BeanActionResponse<String>? {
        return buildRelatedWorkActionResponse(
            fallbackTargetId = momentId,
            result = relatedWorkApi.collectMoment(momentId)
        )
    }

    // action names the moment action: like, collect or request_copy
    override suspend fun sendMomentAction(
        momentId: String,
        userId: String,
        action: String
    ): BeanActionResponse<String>? {
        // An unknown action sends no request. A local Error is built instead and goes through the
        // same response builder as the real calls, with momentId as the target.
        val result = when (action) {
            "like" -> relatedWorkApi.likeMoment(momentId)
            "collect" -> relatedWorkApi.collectMoment(momentId)
            "request_copy" -> relatedWorkApi.requestCopyMoment(momentId)
            else -> ApiV2Result.Error(message = "unsupported action")
        }
        return buildRelatedWorkActionResponse(momentId, result)
    }

    /**
     * Always asks for page 1 with PAGE_SIZE (20) comments. Whether more exist is reported by
     * hasMore, which toMainCommentPage computes from the page, the size and the total.
     */
    override suspend fun queryMainComments(id: String): BeanCommentPage<MainComment>? {
        return when (val result = commentApi.queryCommentList(
            momentId = id,
            pageNo = FIRST_PAGE,
            pageSize = PAGE_SIZE
        )) {
            is ApiV2Result.ApiV2Success -> result.payload.toMainCommentPage(id)
            is ApiV2Result.Error -> null
        }
    }

    /**
     * Asks for page 1 with up to MAX_PAGE_SIZE (100) replies of parentCommentId. id is not sent
     * and is only written as the momentId of each built reply.
     */
    override suspend fun queryChildComments(
        id: String,
        parentCommentId: String
    ): BeanCommentPage<ChildComment>? {
        return when (
            val result = commentApi.queryReplyList(
                commentId = parentCommentId,
                pageNo = FIRST_PAGE,
                pageSize = MAX_PAGE_SIZE
            )
        ) {
            is ApiV2Result.ApiV2Success -> result.payload.toChildCommentPage(id, parentCommentId)
            is ApiV2Result.Error -> null
        }
    }

    /**
     * resourceIds holds the trimmed drawing resource id when it is non-empty, and is an empty list
     * otherwise, so it never holds a blank entry.
     */
    override suspend fun queryCopyPermission(productId: String): BeanMomentCopyPermission? {
        return when (val result = momentApi.fetchMomentDrawing(productId)) {
            is ApiV2Result.ApiV2Success -> BeanMomentCopyPermission(
                copyable = result.payload.copyable,
                resourceIds = listOf(result.payload.drawingResourceId?.trim().orEmpty())
                    .filter { it.isNotEmpty() }
            )
            is ApiV2Result.Error -> null
        }
    }

    override suspend fun loginByCode(
        accountNo: String,
        authCode: String,
        inviteCode: String
    ): BeanAuthActionResult? {
        return SmsCodeVerifyAction.execute(accountNo, authCode, inviteCode)
    }

    override suspend fun loginByPassword(
        phone: String,
        code: String
    ): BeanAuthActionResult? {
        return UserNetRepository.bindPhone(phone, code)
    }

    override suspend fun userSendCode(
        openAppId: String,
        openAppName: String
    ): BeanAuthActionResult? {
        return UserNetRepository.sendVerificationCode(openAppId, openAppName)
    }

    /**
     * The detail call decides success or failure. The drawing call only adds data, and its failure
     * just leaves the drawing null.
     */
    override suspend fun queryMomentDetail(momentId: String): ApiV2Result<BeanMomentDetail>? {
        return when (val detailResult = momentApi.fetchMomentDetail(momentId)) {
            is ApiV2Result.ApiV2Success -> {
                // With no stored user id, or a blank one, only the detail request is made.
                val canQueryDrawing = PixelSpfConfig.instance.userId2?.isNotBlank() == true
                val drawingResult = if (canQueryDrawing) {
                    momentApi.fetchMomentDrawing(momentId)
                } else {
                    null
                }
                // An Error result, or no call at all, gives a null drawing; buildMomentDetail then
                // uses the detail record's own image meta, copy flags and urls.
                val drawing = (drawingResult as? ApiV2Result.ApiV2Success)?.payload
                ApiV2Result.ApiV2Success(
                    payload = detailResult.payload.buildMomentDetail(
                        drawing = drawing,
                        fallbackMomentId = momentId
                    ),
                    resultCode = detailResult.resultCode,
                    resultMessage = detailResult.resultMessage
                )
            }

            is ApiV2Result.Error -> detailResult
        }
    }

    /**
     * Returns the first non-null of id, draftId and productId as text. The result is null when all
     * three are null or when the call fails.
     */
    override suspend fun requestUploadToken(parameter: BeanUploadParameter): String? {
        return when (val result = userResourceApi.saveUserResource(parameter)) {
            is ApiV2Result.ApiV2Success -> {
                result.payload.id?.toString()
                    ?: result.payload.draftId?.toString()
                    ?: result.payload.productId?.toString()
            }

            is ApiV2Result.Error -> {
                if (Logger.isEnabled) {
                    "uploadUserCreator error: ${result.errorText}"
                }
                null
            }
        }
    }

    /**
     * A null or blank query returns an empty page without any request. position is sent as the
     * limit and scopeRegex as the cursor.
     */
    override suspend fun searchUserInfo(
        highlight: String?,
        position: Int,
        scopeRegex: String,
        queryString: String?
    ): BeanSearchPage<BeanSearchUserInfo>? {
        val keyword = queryString?.trim().orEmpty()
        if (keyword.isEmpty()) {
            return BeanSearchPage()
        }
        return when (
            val result = searchApi.searchUsers(
                keyword = keyword,
                cursor = scopeRegex,
                limit = position
            )
        ) {
            is ApiV2Result.ApiV2Success -> result.payload.toSearchUserPage()
            is ApiV2Result.Error -> null
        }
    }

    /**
     * Same guard as searchUserInfo; here highlight is sent as the sort order, position as the
     * limit and scopeRegex as the cursor.
     */
    override suspend fun searchMoment(
        highlight: String?,
        position: Int,
        scopeRegex: String,
        queryString: String?
    ): BeanSearchPage<BeanMomentListItem>? {
        val keyword = queryString?.trim().orEmpty()
        if (keyword.isEmpty()) {
            return BeanSearchPage()
        }
        return when (
            val result = searchApi.searchMoments(
                keyword = keyword,
                sort = highlight,
                cursor = scopeRegex,
                limit = position
            )
        ) {
            is ApiV2Result.ApiV2Success -> result.payload.toSearchMomentPage()
            is ApiV2Result.Error -> null
        }
    }

    override suspend fun queryProfileHome(userId: String): BeanProfileHome? {
        return when (val result = profileApi.fetchHome(userId)) {
            is ApiV2Result.ApiV2Success -> result.payload.toProfileHome()
            is ApiV2Result.Error -> null
        }
    }

    /**
     * Pages through a profile's works, likes or collections with server cursors. pageNumber is
     * never sent: zero or less restarts the list, and any larger value continues from the cursor
     * the last successful page stored under the same key.
     */
    override suspend fun queryProfileWorkData(
        profileId: String,
        kind: String,
        pageNumber: Int,
        pageSize: Int,
        objectSearchText: String
    ): BeanMomentListPage? {
        // Example: profileId " u1 ", kind "Profile_Create" and objectSearchText "Album" give the
        // key "u1|profile_create|album".
        val cursorKey = buildProfileCacheKey(
            profileId = profileId,
            kind = kind,
            scene = objectSearchText
        )
        // pageNumber 0 removes the key and sends no cursor. pageNumber 1 or more sends whatever
        // cursor was last stored for the key, which is null before any page has loaded.
        val cursor = cursorKey.resolveCursor(
            pageNumber = pageNumber,
            cursors = createCursors
        )
        // Branch order matters. profile_create and profile_liked match first, then every kind
        // other than profile_collect and "like" falls into the works branch, so only those two
        // kinds reach fetchCollections in the else branch.
        val result = when {
            // For this kind normalizeBusinessTypeLocal gives null, because "profile_create" is not
            // one of the three creator types it passes.
            kind.equals(TYPE_PROFILE_CREATE, ignoreCase = true) -> profileApi.fetchMoments(
                profileUserId = profileId,
                sort = "latest",
                businessType = kind.normalizeBusinessTypeLocal(),
                status = 3,
                cursor = cursor,
                size = pageSize
            )
            kind.equals(TYPE_PROFILE_LIKED, ignoreCase = true) -> profileApi.fetchLikes(
                profileUserId = profileId,
                cursor = cursor,
                size = pageSize
            )
            // A kind such as "Album" lands here and is sent as that business type. Matching is
            // case-sensitive, so "album" or an unknown kind is sent as null.
            !kind.equals(TYPE_PROFILE_COLLECT, ignoreCase = true) &&
                !kind.equals("like", ignoreCase = true) -> profileApi.fetchMoments(
                profileUserId = profileId,
                sort = "latest",
                businessType = kind.normalizeBusinessTypeLocal(),
                status = 3,
                cursor = cursor,
                size = pageSize
            )

            else -> profileApi.fetchCollections(
                profileUserId = profileId,
                cursor = cursor,
                size = pageSize
            )
        }
        // objectSearchText becomes the fallback businessType of each item. The next cursor is
        // stored under cursorKey in createCursors for the following call.
        return when (result) {
            is ApiV2Result.ApiV2Success -> result.payload.toProfileMomentPage(
                pageNo = pageNumber,
                pageSize = objectSearchText,
                cacheKey = cursorKey,
                cursors = createCursors
            )

            is ApiV2Result.Error -> null
        }
    }

    /**
     * Only "profile_collect" and "like" are handled, in any case. Any other kind returns null
     * without a request.
     */
    override suspend fun queryUserLikedData(
        kind: String,
        pageNumber: Int,
        pageSize: Int,
        objectSearchText: String,
        extraPid: String
    ): BeanMomentListPage? {
        return when {
            kind.equals(TYPE_PROFILE_COLLECT, ignoreCase = true) -> {
                // Example: extraPid " U9 " and objectSearchText "All" give "mine_collect|u9|all";
                // inside buildCollectCacheKey the parameter named extraPid receives
                // objectSearchText.
                val cacheKey = extraPid.buildCollectCacheKey(objectSearchText)
                val cursor = cacheKey.resolveCursor(
                    pageNumber = pageNumber,
                    cursors = collectCursors
                )
                when (
                    val result = profileApi.fetchCollections(
                        profileUserId = extraPid,
                        cursor = cursor,
                        size = pageSize
                    )
                ) {
                    is ApiV2Result.ApiV2Success -> result.payload.toProfileMomentPage(
                        pageNo = pageNumber,
                        pageSize = objectSearchText,
                        cacheKey = cacheKey,
                        cursors = collectCursors
                    )

                    is ApiV2Result.Error -> null
                }
            }

            kind.equals("like", ignoreCase = true) -> {
                // This key holds extraPid and the search text, so each user keeps their own like
                // cursor.
                val cacheKey = "${extraPid.trim()}|${objectSearchText.buildLikeCacheKey()}"
                // Example: extraPid " u9 " and text "Hot" give the key "u9|mine_like|hot". Here
                // extraPid is trimmed but keeps its case, unlike in the collect key.
                val cursor = cacheKey.resolveCursor(
                    pageNumber = pageNumber,
                    cursors = likeCursors
                )
                when (
                    val result = profileApi.fetchLikes(
                        profileUserId = extraPid,
                        cursor = cursor,
                        size = pageSize
                    )
                ) {
                    is ApiV2Result.ApiV2Success -> result.payload.toProfileMomentPage(
                        pageNo = pageNumber,
                        pageSize = objectSearchText,
                        cacheKey = cacheKey,
                        cursors = likeCursors
                    )

                    is ApiV2Result.Error -> null
                }
            }

            else -> null
        }
    }

    override suspend fun queryHallFeed(
        order: String,
        scene: String?,
        pageNumber: Int,
        extraPid: String?
    ): BeanMomentListPage? {
        // extraPid serves as the feed cursor, and pageNumber is sent as the page size. The scene
        // is passed on to toMomentListPage as the fallback businessType.
        val hallProductId = extraPid
        // No cursor map is used here. The caller supplies the cursor directly, and a null extraPid
        // is sent as a null cursor.
        return when (
            val result = momentApi.fetchFeed(
                tab = order,
                businessType = scene,
                cursor = hallProductId,
                size = pageNumber
            )
        ) {
            is ApiV2Result.ApiV2Success -> result.payload.toMomentListPage(scene)
            is ApiV2Result.Error -> null
        }
    }

    override suspend fun likeComment(
        momentId: String,
        commentId: String,
        content: String
    ): BeanActionResponse<String>? {
        return buildRelatedWorkActionResponse(
            fallbackTargetId = commentId,
            result = relatedWorkApi.likeMoment(commentId)
        )
    }

    /**
     * rootCommentId is sent as the comment being replied to. parentCommentId, replyToNickName and
     * replyToLevel are not sent; they are only used to build the local ChildComment, and an Error
     * is returned unchanged.
     */
    override suspend fun addSubComment(
        rootCommentId: String,
        parentCommentId: String,
        momentId: String,
        content: String,
        replyToUserId: String?,
        replyToNickName: String?,
        replyToLevel: Int?,
        picPaths: List<String>
    ): ApiV2Result<ChildComment>? {
        return when (
            val result = commentApi.replyComment(
                momentId = momentId,
                commentId = rootCommentId,
                replyToId = replyToUserId,
                content = content,
                mediaList = picPaths
            )
        ) {
            is ApiV2Result.ApiV2Success -> ApiV2Result.ApiV2Success(
                payload = result.payload.buildReplyComment(
                    rootCommentId = rootCommentId,
                    parentCommentId = parentCommentId,
                    momentId = momentId,
                    content = content,
                    replyToUserId = replyToUserId,
                    replyToNickName = replyToNickName,
                    replyToLevel = replyToLevel
                ),
                resultCode = result.resultCode,
                resultMessage = result.resultMessage
            )

            is ApiV2Result.Error -> result
        }
    }

    override suspend fun unlikeComment(
        momentId: String,
        commentId: String,
        content: String
    ): BeanActionResponse<String>? {
        return buildRelatedWorkActionResponse(
            fallbackTargetId = commentId,
            result = relatedWorkApi.cancelLikeMoment(commentId)
        )
    }

    override suspend fun collectMoment(
        userId: String,
        momentId: String,
        source: String
    ): BeanActionResponse<String>? {
        return buildRelatedWorkActionResponse(
            fallbackTargetId = momentId,
            result = relatedWorkApi.collectMoment(momentId)
        )
    }

    override suspend fun requestCopyMoment(
        userId: String,
        momentId: String,
        source: String
    ): BeanActionResponse<String>? {
        return buildRelatedWorkActionResponse(
            fallbackTargetId = momentId,
            result = relatedWorkApi.requestCopyMoment(momentId)
        )
    }

    /**
     * On success the MainComment is built from the sent content and the stored profile; only the
     * comment id and the media list come from the server record.
     */
    override suspend fun publishComment(
        momentId: String,
        content: String,
        picPaths: List<String>
    ): ApiV2Result<MainComment>? {
        return when (val result = commentApi.publishComment(momentId, content, picPaths)) {
            is ApiV2Result.ApiV2Success -> ApiV2Result.ApiV2Success(
                payload = result.payload.buildPublishedComment(
                    fallbackMomentId = momentId,
                    fallbackContent = content
                ),
                resultCode = result.resultCode,
                resultMessage = result.resultMessage
            )

            is ApiV2Result.Error -> result
        }
    }

    /**
     * FIRST_PAGE is the only page number the two comment queries request.
     */
    private const val FIRST_PAGE = 1
    private const val PAGE_SIZE = 20
    private const val MAX_PAGE_SIZE = 100
    private const val DEFAULT_PAGE_NO = 1

    /**
     * Trimming and lowercasing kind and scene let keys that differ only in case or spacing share
     * one cursor; profileId is trimmed but keeps its case.
     */
    private fun buildProfileCacheKey(
        profileId: String,
        kind: String,
        scene: String
    ): String {
        return listOf(profileId.trim(), kind.trim().lowercase(), scene.trim().lowercase())
            .joinToString("|")
    }

    /**
     * Both parts are trimmed and lowercased, so the user id part of this key also ignores case.
     */
    private fun String.buildCollectCacheKey(extraPid: String): String {
        return listOf("mine_collect", this.trim().lowercase(), extraPid.trim().lowercase())
            .joinToString("|")
    }

    /**
     * Holds only the search text; queryUserLikedData puts the trimmed user id in front of it.
     */
    private fun String.buildLikeCacheKey(): String {
        return "mine_like|${trim().lowercase()}"
    }

    // A page number of zero or less starts over and drops the stored cursor.
    private fun String.resolveCursor(
        pageNumber: Int,
        cursors: MutableMap<String, String?>
    ): String? {
        if (pageNumber <= 0) {
            cursors.remove(this)
            return null
        }
        // A missing key and a stored null both return null, the same cursor a fresh start sends.
        return cursors[this]
    }

    /**
     * Relation status is "self" when either the viewer relation or the record says so. Otherwise
     * the relation's followStatus is used as given, and without a relation it is null.
     */
    private fun BeanProfileHomeApiRecords.toProfileHome(): BeanProfileHome {
        val relation = viewerRelation
        val relationStatus = when {
            relation?.isSelf == true || isSelf -> RELATION_SELF
            relation != null -> relation.followStatus
            else -> null
        }
        if (Logger.isEnabled) {
            "levelBanner = ${level?.banner?.url}  \nlevelPadBanner = ${level?.bannerHd?.url}"
        }
        // Example: "Bilateral" gives true after lowercasing. An unknown status falls back to the
        // relation's followed flag, and a missing relation gives false unless the record marks the
        // viewer as self.
        val followingState = relationStatus.isFollowingStatus(relation?.followed == true)
        // userId falls back to profileUserId when the user block is missing or its id is blank.
        // The counts default to 0 and the level to 1.
        return BeanProfileHome(
            userId = user?.userId
                ?.takeIf { it.isNotBlank() }
                ?: profileUserId,
            nickName = user?.nickname,
            headImgUrl = user?.avatarUrl,
            userProfile = user?.introduction,
            momentsCount = stats?.workCount ?: 0,
            likesCount = stats?.likesCount ?: 0,
            fansCount = stats?.followerCount ?: 0,
            attentionCount = stats?.followingCount ?: 0,
            collectCount = stats?.collectCount ?: 0,
            hasAttention = followingState,
            followStatus = relationStatus,
            level = level?.level ?: 1,
            levelBanner = level?.banner?.url,
            levelPadBanner = level?.bannerHd?.url,
            levelPadLandBanner = level?.bannerHdLand?.url
        )
    }

    private fun BeanProfileBasicUpdateApiRecords.toProfileHomeFromBasic(
        fallbackNickName: String?,
        fallbackProfile: String?
    ): BeanProfileHome {
        // Uses the server id, then the stored current user id, then an empty string, so userId is
        // never null.
        val userId = user?.userId
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: PixelSpfConfig.instance.userId2.orEmpty()
        // Server values win, then the ones just sent, then the values already in ProfileStore. A
        // stored nickname is therefore used only when neither the server nor the request has one.
        // The result is then written back into ProfileStore.
        return BeanProfileHome(
            userId = userId,
            nickName = user?.nickname ?: fallbackNickName ?: ProfileStore.nickName,
            headImgUrl = user?.avatarUrl ?: ProfileStore.headImgUrl,
            userProfile = user?.introduction ?: fallbackProfile ?: ProfileStore.userProfile
        ).also { profile ->
            ProfileStore.setNickName(profile.nickName)
            ProfileStore.setHeadImgUrl(profile.headImgUrl)
            ProfileStore.setUserProfile(profile.userProfile)
        }
    }

    /**
     * Stores the next cursor under cacheKey before building the page, so a later resolveCursor
     * call with pageNumber above zero continues from it. A blank cursor is stored as null and ends
     * paging.
     */
    private fun BeanProfileMomentListApiRecords.toProfileMomentPage(
        pageNo: Int,
        pageSize: String,
        cacheKey: String,
        cursors: MutableMap<String, String?>
    ): BeanMomentListPage {
        // Example: " c2 " is stored as "c2", and "  " is stored as null, which also gives hasMore
        // false.
        val nextCursor = nextCursor
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        cursors[cacheKey] = nextCursor
        val hasMore = nextCursor != null
        return BeanMomentListPage(
            hasMore = hasMore,
            list = list.map { it.toProfileMomentItem(pageSize) },
            nextCursor = nextCursor,
            currentIndex = if (hasMore) {
                pageNo + 1
            } else {
                pageNo
            }
        )
    }

    /**
     * pageSize is used only as the fallback businessType. The cover resource is the first resource
     * with any cover or resource url, else the first resource; then its coverUrl, the item's
     * coverUrl or its resourceUrl is used, whichever is non-blank first.
     */
    private fun BeanProfileMomentApiItem.toProfileMomentItem(pageSize: String): BeanMomentListItem {
        val productIdText = momentId.trim()
        val authorUserId = author?.userId.orEmpty()
        val coverResource = resourceList
            .firstOrNull { !it.coverUrl.isNullOrBlank() || !it.resourceUrl.isNullOrBlank() }
            ?: resourceList.firstOrNull()
        val cover = firstNonBlank(
            coverResource?.coverUrl,
            coverUrl,
            coverResource?.resourceUrl
        )
        return BeanMomentListItem(
            momentId = productIdText,
            userId = authorUserId,
            productId = productIdText,
            thumbnail = cover,
            topic = topics.firstOrNull()?.topicName,
            title = description,
            content = title,
            publishTime = publishTime.parseTimestamp(),
            auditStatus = parseAuditStatus(auditStatus),
            businessType = businessType.nonBlankOrNull() ?: pageSize,
            hasCollect = viewerState?.collected ?: collected ?: false,
            collectCount = stats?.collectCount ?: 0,
            hasLike = viewerState?.liked ?: liked ?: false,
            likeCount = stats?.likeCount ?: 0,
            commentCount = stats?.commentCount ?: 0,
            fullyName = author?.nickName,
            nickName = author?.nickName,
            headImgUrl = author?.avatarUrl,
            id = productIdText,
            copyable = copyable,
            downloadable = downloadable,
            wantCopy = viewerState?.requestCopied ?: requestCopied ?: false,
            requestCopyCount = stats?.requestCopyCount ?: 0,
            width = imageMeta?.imageWidth?.toString(),
            height = imageMeta?.imageHeight?.toString()
        )
    }

    private fun BeanMomentFeedApiRecords.toMomentListPage(scene: String?): BeanMomentListPage {
        // Items without their own businessType take this value, and a null or blank argument gives
        // "velravia".
        val shelf = scene.nonBlankOrNull() ?: "velravia"
        // The server's hasMore wins; only when it is missing does a non-blank next cursor count as
        // more pages.
        val nextCursor = nextCursor.nonBlankOrNull()
        return BeanMomentListPage(
            hasMore = hasMore ?: (nextCursor != null),
            list = items.map { it.toMomentListItem(shelf) },
            nextCursor = nextCursor
        )
    }

    /**
     * Same mapping as toProfileMomentItem, except that the topic name is trimmed and a blank one
     * becomes null.
     */
    private fun BeanMomentFeedApiItem.toMomentListItem(scene: String): BeanMomentListItem {
        val productIdText = momentId.trim()
        val authorUserId = author?.userId.orEmpty()
        val coverResource = resourceList
            .firstOrNull { !it.coverUrl.isNullOrBlank() || !it.resourceUrl.isNullOrBlank() }
            ?: resourceList.firstOrNull()
        val cover = firstNonBlank(
            coverResource?.coverUrl,
            coverUrl,
            coverResource?.resourceUrl
        )
        return BeanMomentListItem(
            momentId = productIdText,
            userId = authorUserId,
            productId = productIdText,
            thumbnail = cover,
            topic = topics.firstOrNull().extractTopicName(),
            title = description,
            content = title,
            publishTime = publishTime.parseTimestamp(),
            auditStatus = parseAuditStatus(auditStatus),
            businessType = businessType.nonBlankOrNull() ?: scene,
            hasCollect = viewerState?.collected ?: collected ?: false,
            collectCount = stats?.collectCount ?: 0,
            hasLike = viewerState?.liked ?: liked ?: false,
            likeCount = stats?.likeCount ?: 0,
            commentCount = stats?.commentCount ?: 0,
            fullyName = author?.nickName,
            nickName = author?.nickName,
            headImgUrl = author?.avatarUrl,
            id = productIdText,
            copyable = copyable,
            downloadable = downloadable,
            wantCopy = viewerState?.requestCopied ?: requestCopied ?: false,
            requestCopyCount = stats?.requestCopyCount ?: 0,
            width = imageMeta?.imageWidth?.toString(),
            height = imageMeta?.imageHeight?.toString()
        )
    }

    /**
     * Merges the detail record, the optional drawing record and the local pixel relation found by
     * moment id. Image meta and copy flags prefer the drawing, and the urls prefer the server's
     * resource list. Local data only fills fields the server left blank.
     */
    private suspend fun BeanMomentDetailApiRecords.buildMomentDetail(
        drawing: BeanMomentDrawingApiRecords?,
        fallbackMomentId: String
    ): BeanMomentDetail {
        // A blank server momentId falls back to the requested id, and the local lookup uses the
        // same value.
        val productId = momentId.trim().ifEmpty { fallbackMomentId.trim() }
        val localRelation = productId.findPixelRelation()
        val effectiveAuthor = author
        val effectiveStats = stats
        val effectiveViewerState = viewerState
        // When the drawing has image meta, it replaces the detail's meta as a whole rather than
        // field by field.
        val effectiveImageMeta = drawing?.imageMeta ?: imageMeta
        val firstResource = resourceList.firstOrNull {
            !it.resourceUrl.isNullOrBlank() || !it.coverUrl.isNullOrBlank()
        } ?: resourceList.firstOrNull()
        val authorUserId = firstNonBlank(effectiveAuthor?.userId, userId).orEmpty()
        val nickName = firstNonBlank(effectiveAuthor?.nickName, this.nickName)
        val headImgUrl = firstNonBlank(effectiveAuthor?.avatarUrl, this.headImgUrl)
        // Topics with blank names are dropped, so topic is the first topic that has a name.
        val topicList = topics.mapNotNull { it.toDetailTopic() }
        // productId uses the server productId, then the local relation id, then momentId. resource
        // uses the first resource url, the drawing url, the record's resource, then the local zip
        // or resource. businessType ends at "velravia". Counts use stats, then the record's own
        // counts, then 0.
        return BeanMomentDetail(
            momentInfo = BeanMomentDetailInfo(
                momentId = productId,
                userId = authorUserId,
                productId = firstNonBlank(this.productId, localRelation?.id) ?: productId,
                resource = firstNonBlank(
                    firstResource?.resourceUrl,
                    drawing?.drawingUrl,
                    resource,
                    localRelation?.zipResource,
                    localRelation?.resource
                ),
                thumbnail = firstNonBlank(
                    firstResource?.coverUrl,
                    this.coverUrl,
                    localRelation?.thumbnail
                ),
                topic = topicList.firstOrNull()?.topicName,
                content = description,
                title = title,
                publishTime = publishTime.parseTimestamp(),
                businessType = firstNonBlank(businessType, localRelation?.businessType) ?: "velravia",
                texture = firstNonBlank(texture, localRelation?.jimuMode),
                hasCollect = effectiveViewerState?.collected ?: collected ?: false,
                collectCount = effectiveStats?.collectCount ?: collectCount ?: 0,
                hasLike = effectiveViewerState?.liked ?: liked ?: false,
                likeCount = effectiveStats?.likeCount ?: likeCount ?: 0,
                id = productId,
                commentCount = effectiveStats?.commentCount ?: commentCount ?: 0,
                fullyName = nickName,
                nickName = nickName,
                headImgUrl = headImgUrl,
                imageWidth = effectiveImageMeta?.imageWidth?.toString(),
                imageHeight = effectiveImageMeta?.imageHeight?.toString(),
                canvasWidth = effectiveImageMeta?.canvasWidth?.toString(),
                canvasHeight = effectiveImageMeta?.canvasHeight?.toString(),
                colorCardId = effectiveImageMeta?.colorCardId,
                colorCardName = effectiveImageMeta?.colorCardName,
                copyable = drawing?.copyable ?: copyable,
                downloadable = drawing?.downloadable ?: downloadable,
                wantCopy = effectiveViewerState?.requestCopied ?: wantCopy ?: false,
                requestCopyCount = effectiveStats?.requestCopyCount ?: requestCopyCount ?: 0,
                topicList = topicList
            ),
            authorInfo = BeanMomentDetailAuthor(
                userId = authorUserId,
                nickName = nickName,
                fullyName = nickName,
                headImgUrl = headImgUrl,
                hasAttention = effectiveViewerState?.followedAuthor ?: false
            )
        )
    }

    /**
     * A blank topic name returns null, so mapNotNull in buildMomentDetail drops the topic; a
     * missing topicId becomes an empty string.
     */
    private fun BeanMomentTopicApi.toDetailTopic(): BeanMomentDetailTopic? {
        val name = extractTopicName() ?: return null
        return BeanMomentDetailTopic(
            topicId = topicId.orEmpty(),
            topicName = name
        )
    }

    // Looks up the local copy of a moment: first for the current user id as stored,
    // then for the trimmed user id, then by hall product id.
    private suspend fun String.findPixelRelation(): BeanPixelRelationDBM? {
        val targetId = trim()
        if (targetId.isEmpty()) return null
        val daoPixelRelation = DBUserManager.instance().daoPixel()
        val currentUserId = PixelSpfConfig.instance.userId2.orEmpty()
        // This first lookup runs even when no user id is stored, passing an empty string.
        daoPixelRelation.queryPixelRelationByMomentId(targetId, currentUserId)?.let {
            return it
        }
        val userId = PixelSpfConfig.instance.userId2?.trim().orEmpty()
        // Without a stored user id the uuid and hall product lookups are skipped.
        if (userId.isEmpty()) return null
        daoPixelRelation.queryPixelRelationByUuid(targetId, userId)?.let {
            return it
        }
        return daoPixelRelation.queryPixelRelationsByHallProductIds(
            listOf(targetId),
            userId
        )?.firstOrNull()
    }

    /**
     * Returns the first non-blank argument, trimmed. Example: (null, "  ", " a ") gives "a"; all
     * blank or null gives null.
     */
    private fun firstNonBlank(vararg values: String?): String? {
        return values.firstNotNullOfOrNull { value ->
            value?.trim()?.takeIf { it.isNotEmpty() }
        }
    }

    /**
     * Example: " x " gives "x"; null, empty or whitespace-only text gives null.
     */
    private fun String?.nonBlankOrNull(): String? {
        val text = this?.trim().orEmpty()
        return text.ifEmpty { null }
    }

    /**
     * Null, blank or unparseable text gives 0L instead of an error.
     */
    private fun String?.parseTimestamp(): Long {
        val value = this?.trim().orEmpty()
        if (value.isEmpty()) return 0L
        return DateTimeParser.instance.parseToMillis(value) ?: 0L
    }

    /**
     * Example: "PENDING" gives 0 and "rejected" gives 2; null or any other text gives 1.
     */
    private fun parseAuditStatus(status: String?): Int {
        return when (status?.lowercase(Locale.ROOT)) {
            STATUS_PENDING -> 0
            STATUS_REJECTED -> 2
            else -> 1
        }
    }

    /**
     * Works on a null topic too: a missing topic or a blank name gives null, and any other name is
     * returned trimmed.
     */
    private fun BeanMomentTopicApi?.extractTopicName(): String? {
        val name = this?.topicName?.trim().orEmpty()
        return name.ifEmpty { null }
    }

    // Only the creator types known to the server are passed on; anything else is sent as null.
    private fun String.normalizeBusinessTypeLocal(): String? {
        // Comparison is after trimming but case-sensitive: " Album " passes as "Album", while
        // "album" becomes null.
        return when (val type = trim()) {
            "FreeCreator", "Template", "Album" -> type
            else -> null
        }
    }

    /**
     * Example: "Following" gives true, "followed_by" gives false even when fallback is true, and
     * null or an unknown value returns fallback.
     */
    private fun String?.isFollowingStatus(fallback: Boolean): Boolean {
        return when (this?.lowercase(Locale.ROOT)) {
            RELATION_SELF, RELATION_FOLLOWING, RELATION_BILATERAL -> true
            RELATION_NONE, RELATION_FOLLOWED_BY -> false
            else -> fallback
        }
    }

    /**
     * Example: " Mutual " becomes "bilateral"; other values are trimmed and lowercased, and null
     * stays null.
     */
    private fun normalizeFollowStatus(status: String?): String? {
        if (status?.trim()?.lowercase(Locale.ROOT) == "mutual") {
            return RELATION_BILATERAL
        }
        return status?.trim()?.lowercase(Locale.ROOT)
    }

    /**
     * Both sides must be positive. Example: 32 and 48 give imageSize "32 x 48", while a zero or
     * negative value on either side gives no meta at all.
     */
    private fun buildReleaseImageMeta(relation: BeanPixelRelationDBM): BeanReleaseImageMetaApi? {
        val width = relation.imageWidth.takeIf { it > 0 }
        val height = relation.imageHeight.takeIf { it > 0 }
        if (width != null && height != null) {
            return BeanReleaseImageMetaApi(
                imageWidth = width,
                imageHeight = height,
                imageSize = "$width x $height"
            )
        }
        return null
    }

    /**
     * A blank title or description is sent as null. Each call creates a new random
     * clientRequestId, so two publishes of the same relation carry different ids.
     */
    private fun buildReleasePublishRequest(
        relation: BeanPixelRelationDBM,
        title: String?,
        description: String?,
        copyable: Boolean,
        downloadable: Boolean
    ): BeanReleasePublishApiRequest? {
        val resourceUrl = firstNonBlank(relation.zipResource, relation.resource) ?: return null
        val thumbnail = relation.thumbnail?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        return BeanReleasePublishApiRequest(
            businessType = relation.businessType,
            title = title?.trim()?.takeIf { it.isNotEmpty() },
            description = description?.trim()?.takeIf { it.isNotEmpty() },
            resourceUrl = resourceUrl,
            coverUrl = thumbnail,
            imageMeta = buildReleaseImageMeta(relation),
            copyable = copyable,
            downloadable = downloadable,
            clientRequestId = UUID.randomUUID().toString()
        )
    }

    /**
     * Success uses the server's code and message, plus its targetId unless that is blank. An error
     * uses errorCode or -1, errorText and the fallback id. This never returns null, though the
     * callers' return types allow it.
     */
    private fun buildCommentActionResponse(
        fallbackTargetId: String,
        result: ApiV2Result<BeanCommentActionApiRecords>
    ): BeanActionResponse<String> {
        return when (result) {
            is ApiV2Result.ApiV2Success -> BeanActionResponse(
                result.resultCode,
                result.resultMessage,
                result.payload.targetId.takeIf { it.isNotBlank() } ?: fallbackTargetId
            )

            is ApiV2Result.Error -> BeanActionResponse(
                result.errorCode ?: -1,
                result.errorText,
                fallbackTargetId
            )
        }
    }

    /**
     * Same rules as buildCommentActionResponse, but the id comes from the related-work record's
     * momentId.
     */
    private fun buildRelatedWorkActionResponse(
        fallbackTargetId: String,
        result: ApiV2Result<BeanRelatedWorkActionApiRecords>
    ): BeanActionResponse<String> {
        return when (result) {
            is ApiV2Result.ApiV2Success -> BeanActionResponse(
                result.resultCode,
                result.resultMessage,
                result.payload.momentId.takeIf { it.isNotBlank() } ?: fallbackTargetId
            )

            is ApiV2Result.Error -> BeanActionResponse(
                result.errorCode ?: -1,
                result.errorText,
                fallbackTargetId
            )
        }
    }

    // Joins the media urls in sort order, falling back to the thumbnail when the url is blank.
    private fun buildPicturesUrl(mediaList: List<BeanCommentMediaApi>): String? {
        // Example: media with sortNo 2 and url "b", and sortNo 1 with a blank url and thumbnail
        // "a", give "a,b". Media with neither url is skipped, and no usable media gives null.
        val joined = mediaList
            .sortedBy { it.sortNo }
            .mapNotNull { media ->
                media.url?.takeIf { !it.isBlank() }
                    ?: media.thumbnailUrl?.takeIf { !it.isBlank() }
            }
            .joinToString(",")
        return joined.ifEmpty { null }
    }

    /**
     * Counts use stats, then the item's own fields, then 0, and are clamped to 0 or more, as is
     * replyCount. A blank comment id becomes null, and a missing or blank moment id uses
     * fallbackMomentId.
     */
    private fun buildMainComment(item: BeanCommentMainApiItem, fallbackMomentId: String): MainComment {
        val stats = item.stats
        val viewerState = item.viewerState
        val author = item.author
        val comment = MainComment()
        comment.subCommentCounts = item.replyCount.coerceAtLeast(0)
        comment.commentId = item.commentId.trim().ifEmpty { null }
        comment.momentId = item.momentId?.trim()?.ifEmpty { null } ?: fallbackMomentId
        comment.userId = author?.userId?.trim()?.ifEmpty { null }
        comment.projectId = "1549315767652646913"
        comment.comment = item.content
        comment.likeCount = (stats?.likeCount ?: item.likeCount ?: 0).coerceAtLeast(0)
        comment.unlikeCount = (stats?.unlikeCount ?: item.unlikeCount ?: 0).coerceAtLeast(0)
        comment.hasLike = viewerState?.liked ?: item.liked ?: false
        comment.hasUnlike = viewerState?.unliked ?: item.unliked ?: false
        // Top-level comments always get commentLevel 1; replies built below get 2.
        comment.commentLevel = 1
        comment.level = author?.level ?: 0
        comment.levelDrawableResId = UserLevelImageHelper.levelToResource(author?.level)
        comment.userNickName = author?.nickName
        comment.userHeadImage = author?.avatarUrl
        comment.thumbnail = null
        comment.createTime = item.createTime.parseTimestamp()
        comment.picturesUrl = buildPicturesUrl(item.mediaList)
        return comment
    }

    /**
     * Page and size are clamped to at least 1 before hasMore is computed. Example: page 1, size 20
     * and total 45 give 20 < 45, so there is more; page 3 gives 60, so there is not.
     */
    private fun BeanCommentListApiRecords.toMainCommentPage(momentId: String): BeanCommentPage<MainComment> {
        val currentPage = pageNo.coerceAtLeast(1)
        val currentSize = pageSize.coerceAtLeast(1)
        return BeanCommentPage(
            list.map { buildMainComment(it, momentId) },
            currentPage,
            currentSize,
            total,
            currentPage * currentSize < total
        )
    }

    /**
     * Built from local state: the user id from config, empty when missing; the level, name and
     * avatar from ProfileStore; the creation time now; zero counts. Only the comment id and the
     * media come from the server, and a blank id becomes null.
     */
    private suspend fun BeanCommentPublishApiRecords.buildPublishedComment(
        fallbackMomentId: String,
        fallbackContent: String
    ): MainComment {
        val userId = PixelSpfConfig.instance.userId2 ?: ""
        val comment = MainComment()
        comment.subCommentCounts = 0
        comment.commentId = if (commentId.isBlank()) null else commentId
        comment.momentId = fallbackMomentId
        comment.userId = userId
        comment.projectId = "1549315767652646913"
        comment.comment = fallbackContent
        comment.likeCount = 0
        comment.unlikeCount = 0
        comment.hasLike = false
        comment.hasUnlike = false
        comment.commentLevel = 1
        val store = ProfileStore
        comment.level = store.level
        comment.levelDrawableResId = UserLevelImageHelper.levelToResource(comment.level)
        comment.userNickName = store.nickName
        comment.userHeadImage = store.headImgUrl
        comment.thumbnail = null
        comment.createTime = System.currentTimeMillis()
        comment.picturesUrl = buildPicturesUrl(mediaList)
        return comment
    }

    /**
     * Built like buildPublishedComment, but as a level 2 reply whose id comes from replyId. The
     * target level uses replyToLevel when given, otherwise the current user's level when the
     * target is the current user, otherwise null, shown as level 0 and drawable 0.
     */
    private suspend fun BeanCommentReplyApiRecords.buildReplyComment(
        rootCommentId: String,
        parentCommentId: String,
        momentId: String,
        content: String,
        replyToUserId: String?,
        replyToNickName: String?,
        replyToLevel: Int?
    ): ChildComment {
        val userId = PixelSpfConfig.instance.userId2 ?: ""
        val store = ProfileStore
        val targetLevel = resolveTargetLevel(replyToLevel, replyToUserId, userId, store.level)
        val comment = ChildComment()
        comment.targetUserId = replyToUserId
        comment.rootCommentId = rootCommentId
        comment.parentCommentId = parentCommentId
        comment.targetUserNickName = replyToNickName
        comment.targetUserHeadImage = null
        comment.targetUserLevel = targetLevel ?: 0
        comment.targetUserLevelDrawableResId = levelDrawableResIdOrZero(targetLevel)
        comment.commentId = if (replyId.isBlank()) null else replyId
        comment.momentId = momentId
        comment.userId = userId
        comment.projectId = "1549315767652646913"
        comment.comment = content
        comment.likeCount = 0
        comment.unlikeCount = 0
        comment.hasLike = false
        comment.hasUnlike = false
        comment.commentLevel = 2
        comment.level = store.level
        comment.levelDrawableResId = UserLevelImageHelper.levelToResource(comment.level)
        comment.userNickName = store.nickName
        comment.userHeadImage = store.headImgUrl
        comment.thumbnail = null
        comment.createTime = System.currentTimeMillis()
        comment.picturesUrl = buildPicturesUrl(mediaList)
        return comment
    }

    /**
     * Maps a server reply. rootCommentId and parentCommentId both get the item's commentId, or
     * fallbackCommentId when that is missing or blank.
     */
    private fun buildChildComment(
        item: BeanCommentReplyApiItem,
        momentId: String,
        fallbackCommentId: String
    ): ChildComment {
        val stats = item.stats
        val viewerState = item.viewerState
        val author = item.author
        val targetUserId = item.replyToUserId?.trim()?.takeIf { it.isNotEmpty() }
        val authorUserId = author?.userId?.trim()?.takeIf { it.isNotEmpty() }
        // Without replyToLevel, the author's level is used only when the author replied to their
        // own user id.
        val targetLevel = resolveTargetLevel(item.replyToLevel, targetUserId, authorUserId, author?.level)
        val rootCommentId = item.commentId?.trim()?.takeIf { it.isNotEmpty() } ?: fallbackCommentId
        val comment = ChildComment()
        comment.targetUserId = targetUserId
        comment.rootCommentId = rootCommentId
        comment.parentCommentId = rootCommentId
        comment.targetUserNickName = item.replyToNickName
        comment.targetUserHeadImage = null
        comment.targetUserLevel = targetLevel ?: 0
        comment.targetUserLevelDrawableResId = levelDrawableResIdOrZero(targetLevel)
        comment.commentId = item.replyId.trim().ifEmpty { null }
        comment.momentId = momentId
        comment.userId = authorUserId
        comment.projectId = "1549315767652646913"
        comment.comment = item.content
        comment.likeCount = (stats?.likeCount ?: item.likeCount ?: 0).coerceAtLeast(0)
        comment.unlikeCount = (stats?.unlikeCount ?: item.unlikeCount ?: 0).coerceAtLeast(0)
        comment.hasLike = viewerState?.liked ?: item.liked ?: false
        comment.hasUnlike = viewerState?.unliked ?: item.unliked ?: false
        comment.commentLevel = 2
        comment.level = author?.level ?: 0
        comment.levelDrawableResId = UserLevelImageHelper.levelToResource(author?.level)
        comment.userNickName = author?.nickName
        comment.userHeadImage = author?.avatarUrl
        comment.thumbnail = null
        comment.createTime = item.createTime.parseTimestamp()
        comment.picturesUrl = buildPicturesUrl(item.mediaList)
        return comment
    }

    /**
     * Uses the same paging rules as toMainCommentPage, with parentCommentId as the fallback root
     * of every reply.
     */
    private fun BeanCommentReplyListApiRecords.toChildCommentPage(
        momentId: String,
        parentCommentId: String
    ): BeanCommentPage<ChildComment> {
        val currentPage = pageNo.coerceAtLeast(1)
        val currentSize = pageSize.coerceAtLeast(1)
        return BeanCommentPage(
            list.map { buildChildComment(it, momentId, parentCommentId) },
            currentPage,
            currentSize,
            total,
            currentPage * currentSize < total
        )
    }

    /**
     * Missing text falls back to the highlight fields, businessType defaults to "velravia", a
     * missing author id becomes an empty string, and viewer flags default to false.
     */
    private fun BeanSearchMomentApiItem.toSearchMomentItem(): BeanMomentListItem {
        val productIdText = momentId.trim()
        return BeanMomentListItem(
            momentId = productIdText,
            userId = author?.userId ?: "",
            productId = productIdText,
            thumbnail = thumbnail,
            topic = topicList.firstOrNull()?.topicName,
            title = content ?: highlightContent,
            content = title ?: highlightTitle,
            businessType = businessType ?: "velravia",
            hasCollect = viewerState?.collected ?: false,
            collectCount = stats?.collectCount ?: 0,
            hasLike = viewerState?.liked ?: false,
            likeCount = stats?.likeCount ?: 0,
            id = productIdText,
            commentCount = stats?.commentCount ?: 0,
            fullyName = author?.nickName,
            nickName = author?.nickName,
            headImgUrl = author?.avatarUrl,
            copyable = copyable,
            downloadable = downloadable,
            wantCopy = viewerState?.requestCopied ?: false,
            requestCopyCount = stats?.requestCopyCount ?: 0
        )
    }

    /**
     * The count passed is the number of items on this page. A blank next cursor becomes null.
     */
    private fun BeanSearchMomentListApiRecords.toSearchMomentPage(): BeanSearchPage<BeanMomentListItem> {
        val moments = items.map { it.toSearchMomentItem() }
        return BeanSearchPage(moments, moments.size, hasMore, nextCursor.nonBlankOrNull())
    }

    /**
     * following is true only for "following" or "bilateral", after "mutual" has been normalized,
     * and the same flag fills two of the constructor slots. A negative fansCount becomes 0.
     */
    private fun BeanSearchUserApiItem.toSearchUserInfo(): BeanSearchUserInfo {
        val status = normalizeFollowStatus(followStatus)
        val following = status == RELATION_FOLLOWING || status == RELATION_BILATERAL
        return BeanSearchUserInfo(
            userId.trim(),
            nickName ?: highlightName,
            headImgUrl,
            0,
            fansCount.coerceAtLeast(0),
            following,
            status,
            following
        )
    }

    private fun BeanSearchUserListApiRecords.toSearchUserPage(): BeanSearchPage<BeanSearchUserInfo> {
        val users = items.map { it.toSearchUserInfo() }
        return BeanSearchPage(users, users.size, hasMore, nextCursor.nonBlankOrNull())
    }

    /**
     * A null level gives 0 without calling the helper.
     */
    private fun levelDrawableResIdOrZero(level: Int?): Int {
        return if (level != null) UserLevelImageHelper.levelToResource(level) else 0
    }

    // Without an explicit target level, the known level applies only when the target is that same user.
    private fun resolveTargetLevel(
        targetLevel: Int?,
        targetUserId: String?,
        knownUserId: String?,
        knownLevel: Int?
    ): Int? {
        if (targetLevel != null) {
            return targetLevel
        }
        val target = targetUserId?.trim()?.takeIf { it.isNotEmpty() }
        val known = knownUserId?.trim()?.takeIf { it.isNotEmpty() }
        // Example: target "u1" and known "u1 " with level 5 give 5. Different ids, or a blank
        // target or known id, give null.
        return if (target != null && target == known) knownLevel else null
    }

}
