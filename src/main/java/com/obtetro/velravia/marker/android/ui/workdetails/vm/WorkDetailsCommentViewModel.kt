/*
 * Backs a work-details comment screen. It loads top-level comments and pages of replies, switches
 * comment like and dislike states, and publishes comments or replies with optional images. Every
 * network call runs in a viewModelScope coroutine, and results reach the UI through posted
 * LiveData. Image submissions copy each content Uri into a cache file, upload the files, delete
 * them, and send the text only if every upload returned a resource id. Replies are cached per root
 * comment: loads fill the cache, replies prepend to it, and closing a thread drops it so the next
 * load queries again.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.vm

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.bean.ChildComment
import com.obtetro.velravia.marker.android.bean.MainComment
import com.obtetro.velravia.marker.android.bean.TripleFour
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentPage
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.net.ResourceUploadManager
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class WorkDetailsCommentViewModel : ViewModel() {
    private val mUserRepository: UserRepository = MarkerRepositoryImpl
    /**
     * Reply lists keyed by root comment id. replyComment changes these lists in place, and the
     * slices posted to the UI are subList views of them.
     */
    private val mChildCommentMap = mutableMapOf<String, MutableList<ChildComment>?>()

    /**
     * Set by likeComment (true) and cancelLikeComment (false), only when the call returns code
     * 6000.
     */
    private val mCommentLikeData = MutableLiveData<Boolean>()
    private val mCommentDisLikeData = MutableLiveData<Boolean>()
    /**
     * Holds the failure message from any like or dislike call. It is null when the repository
     * returned no result.
     */
    private val mCommentLiveDataToast = MutableLiveData<String?>()

    val publishCommentData = MutableLiveData<MainComment?>()
    /**
     * Holds parentPagePosition, whether the thread has more than CHILD_COMMENT_PREVIEW_SIZE
     * replies, and at most that many newest replies.
     */
    val addSubCommentData = MutableLiveData<Triple<Int, Boolean, List<ChildComment>>>()
    val mainCommentData = MutableLiveData<BeanCommentPage<MainComment>?>()
    /**
     * Holds position, a load-more flag, the reply slice, and the index to scroll to. The flag is 1
     * when replies remain past the slice and 2 when the slice reaches the end of the list.
     */
    val childCommentData =
        MutableLiveData<TripleFour<Int, Int, MutableList<ChildComment>?, Int>?>()
    /**
     * Set to true while a comment or reply with images is submitting, and back to false in a
     * finally block. Text-only submissions never touch it.
     */
    val commentSubmittingWithImage = MutableLiveData<Boolean>()

    /**
     * Copies run on the IO dispatcher. mapIndexedNotNull drops any Uri that failed to copy, so the
     * result can be shorter than the input.
     */
    private suspend fun buildCommentImageFileList(imageUriList: List<Uri>): List<File> =
        withContext(Dispatchers.IO) {
            imageUriList.mapIndexedNotNull { index, imageUri ->
                copyUriToCacheFile(imageUri, index)
            }
        }

    /**
     * Returns null when the stream cannot be opened, when the copy is empty, or when anything
     * throws. The index in the filename keeps names apart for copies made in the same millisecond.
     */
    private fun copyUriToCacheFile(imageUri: Uri, index: Int): File? = try {
        val resolver = ZApp.instance.contentResolver
        resolver.openInputStream(imageUri)?.use { input ->
            val mimeType = resolver.getType(imageUri)
            // The suffix comes from the MIME type, e.g. "image/webp" gives .webp. A null or
            // unrecognised type falls back to .jpg.
            val suffix = when {
                mimeType?.contains("png", ignoreCase = true) == true -> ".png"
                mimeType?.contains("webp", ignoreCase = true) == true -> ".webp"
                else -> ".jpg"
            }
            val outputDir = File(ZApp.instance.cacheDir, "comment_media").apply {
                if (!exists()) mkdirs()
            }
            File(outputDir, "comment_${System.currentTimeMillis()}_$index$suffix").also { outputFile ->
                outputFile.outputStream().use { output -> input.copyTo(output) }
                // return@use null makes the whole use block yield null, so a zero-length copy
                // counts as a failed Uri.
                if (!outputFile.exists() || outputFile.length() <= 0L) return@use null
            }
        }
    } catch (_: Throwable) {
        null
    }

    /**
     * Treats null, empty and whitespace-only strings alike as missing.
     */
    private fun String?.ifNullOrBlank(defaultValue: String): String {
        return if (this.isNullOrBlank()) defaultValue else this
    }

    private fun resolveAuthorizationToken(): String? = TokenManager.getAuthorizationHeader()

    /**
     * Returns an empty list when there are no images, so the comment is sent without media.
     * Returns null after showing a toast on any failure, which tells callers to abort. Otherwise
     * returns one resource id per uploaded file.
     */
    private suspend fun uploadCommentMediaResourceIdList(
        imageUriList: List<Uri>,
        bizType: String,
    ): List<String>? {
        if (imageUriList.isEmpty()) return emptyList()

        // Only the first MAX_COMMENT_IMAGE_COUNT Uris are used, and any beyond that are ignored.
        // The toast fires only if none of them copied.
        val imageFileList = buildCommentImageFileList(imageUriList.take(MAX_COMMENT_IMAGE_COUNT))
        if (imageFileList.isEmpty()) {
            showToast(UPLOAD_FAILED_MESSAGE, true)
            return null
        }

        // A thrown upload becomes null. The finally block deletes the temporary files whether the
        // upload returned or threw, and it ignores delete errors.
        val uploadResultList = try {
            ResourceUploadManager.uploadFiles(
                files = imageFileList,
                scene = bizType,
                shouldCompressImage = true,
                authorization = resolveAuthorizationToken(),
            )
        } catch (_: Throwable) {
            null
        } finally {
            imageFileList.forEach { file ->
                try {
                    file.delete()
                } catch (_: Throwable) {
                }
            }
        }

        if (uploadResultList == null) {
            showToast(UPLOAD_FAILED_MESSAGE, true)
            return null
        }

        // A single unsuccessful result fails the whole batch. Only code 40302 shows the server's
        // own message, or a fallback when that message is blank.
        val failedUpload = uploadResultList.firstOrNull { !it.success }
        if (failedUpload != null) {
            val message = when (failedUpload.code) {
                // 账号被封禁
                40302 -> failedUpload.message.ifNullOrBlank(USER_BANNED_MESSAGE)
                else -> UPLOAD_FAILED_MESSAGE
            }
            showToast(message, true)
            return null
        }

        // Results with a missing or blank resourceId are dropped. The size check then rejects
        // partial batches, e.g. 3 files but only 2 ids.
        val resourceIdList = uploadResultList.mapNotNull { result ->
            result.records?.resourceId?.takeIf { it.isNotBlank() }
        }
        if (resourceIdList.size != imageFileList.size) {
            showToast(UPLOAD_FAILED_MESSAGE, true)
            return null
        }

        return resourceIdList
    }

    /**
     * Calls the repository's reportUser. Code 6000 posts false to the dislike state. Any other
     * result posts the server message, or a fallback when that message is empty.
     */
    fun cancelDislikeComment(momentId: String, commentId: String, commentLevel: String) {
        viewModelScope.launch {
            val result = mUserRepository.reportUser(momentId, commentId, commentLevel)
            if (result?.code == 6000) {
                mCommentDisLikeData.postValue(false)
            } else {
                mCommentLiveDataToast.postValue(result?.msg?.ifEmpty { "取消评论点赞失败" })
            }
        }
    }

    /**
     * Calls deleteComment and posts false to the like state on code 6000. ifEmpty keeps a
     * whitespace-only server message as it is.
     */
    fun cancelLikeComment(momentId: String, commentId: String, commentLevel: String) {
        viewModelScope.launch {
            val result = mUserRepository.deleteComment(momentId, commentId, commentLevel)
            if (result?.code == 6000) {
                mCommentLikeData.postValue(false)
            } else {
                mCommentLiveDataToast.postValue(result?.msg?.ifEmpty { "取消评论点赞失败" })
            }
        }
    }

    /**
     * Dropping the entry makes the next loadChildCommentList query the server again.
     */
    fun closeChildComment(rootCommentId: String) {
        mChildCommentMap.remove(rootCommentId)
    }

    /**
     * Calls updateMoment and posts true to the dislike state on code 6000.
     */
    fun dislikeComment(momentId: String, commentId: String, commentLevel: String) {
        viewModelScope.launch {
            val result = mUserRepository.updateMoment(momentId, commentId, commentLevel)
            if (result?.code == 6000) {
                mCommentDisLikeData.postValue(true)
            } else {
                mCommentLiveDataToast.postValue(result?.msg?.ifEmpty { "评论点赞失败" })
            }
        }
    }

    /**
     * Calls reportMoment and posts true to the like state on code 6000.
     */
    fun likeComment(momentId: String, commentId: String, commentLevel: String) {
        viewModelScope.launch {
            val result = mUserRepository.reportMoment(momentId, commentId, commentLevel)
            if (result?.code == 6000) {
                mCommentLikeData.postValue(true)
            } else {
                mCommentLiveDataToast.postValue(result?.msg?.ifEmpty { "评论点赞失败" })
            }
        }
    }

    /**
     * Works in one of two modes. Scroll mode posts every reply up to scrollCommentId. Paging mode
     * posts up to CHILD_COMMENT_PREVIEW_SIZE replies starting at the item offset pageIndex.
     */
    fun loadChildCommentList(
        momentId: String,
        rootCommentId: String,
        pageIndex: Int,
        position: Int,
        newCommentData: ChildComment? = null,// 服务器列表中没有时插入到头部
        isScroll2Position: Boolean = false,
        scrollCommentId: String? = null,
    ) {
        viewModelScope.launch {
            val cacheCommentData = mChildCommentMap[rootCommentId]
            // The server is queried only when the key is absent. A null page or list caches
            // nothing, and a null slice is then posted. newCommentData goes to the head only if no
            // reply has the same commentId.
            val commentData = if (cacheCommentData == null && !mChildCommentMap.containsKey(rootCommentId)) {
                val childCommentPage = mUserRepository.queryChildComments(momentId, rootCommentId)
                childCommentPage?.list?.toMutableList()?.apply {
                    if (newCommentData != null && this.firstOrNull { it.commentId == newCommentData.commentId } == null) {
                        add(0, newCommentData)
                    }
                }?.also {
                    mChildCommentMap[rootCommentId] = it
                }
            } else {
                cacheCommentData
            }
            if (isScroll2Position) {
                // No match, or a null scrollCommentId, gives index 0. Example: with 25 replies and
                // the target at index 12, the slice holds 13 and the flag is 1. A target at index
                // 24 gives a slice of 25 and flag 2.
                val indexOfScroll = commentData?.indices?.firstOrNull {
                    commentData[it].commentId == scrollCommentId
                } ?: 0
                val curCommentList = commentData?.subList(0, minOf(indexOfScroll + 1, commentData.size))
                val isShowLoadMore = curCommentList?.size == commentData?.size
                childCommentData.postValue(
                    TripleFour(
                        position, if (isShowLoadMore) 2 else 1,
                        curCommentList,
                        indexOfScroll,
                    )
                )
            } else {
                val isShowLoadMore: Int
                val curCommentList: MutableList<ChildComment>?
                val page = pageIndex + CHILD_COMMENT_PREVIEW_SIZE
                // pageIndex is an offset into the list. With 25 cached replies, offset 10 gives 20
                // < 25, so the slice is 10 until 20 with flag 1. Offset 20 gives 30 ≥ 25, so the
                // slice is 20 until 25 with flag 2.
                if (page < (commentData?.size ?: 0)) {
                    isShowLoadMore = 1
                    curCommentList = commentData?.subList(
                        pageIndex,
                        pageIndex + CHILD_COMMENT_PREVIEW_SIZE,
                    )
                } else {
                    isShowLoadMore = 2
                    curCommentList = commentData?.subList(pageIndex, commentData.size)
                }
                childCommentData.postValue(TripleFour(position, isShowLoadMore, curCommentList, 0))
            }
        }
    }

    /**
     * Posts the repository result as it is, including null.
     */
    fun loadMainCommentList(momentId: String) {
        viewModelScope.launch {
            val page = mUserRepository.queryMainComments(momentId)
            mainCommentData.postValue(page)
        }
    }

    fun publishComment(
        momentId: String,
        comment: String,
        imageUriList: List<Uri> = emptyList(),
    ) {
        // Returning early from launch still runs the finally block, so the submitting flag is
        // reset after a failed upload.
        viewModelScope.launch {
            if (imageUriList.isNotEmpty()) {
                commentSubmittingWithImage.postValue(true)
            }
            try {
                val imageResourceIdList = uploadCommentMediaResourceIdList(
                    imageUriList = imageUriList,
                    bizType = "comment",
                ) ?: return@launch
                // The upload result is an empty list for text-only comments, so a single publish
                // call covers both cases.
                when (val result = mUserRepository.publishComment(
                    momentId,
                    comment,
                    imageResourceIdList,
                )) {
                    is ApiV2Result.ApiV2Success -> {
                        publishCommentData.postValue(result.payload)
                        showToast("发布成功", true)
                    }

                    is ApiV2Result.Error -> {
                        showToast(result.errorText.ifBlank { COMMENT_SUBMIT_FAILED_MESSAGE }, true)
                    }
                }
            } finally {
                if (imageUriList.isNotEmpty()) {
                    commentSubmittingWithImage.postValue(false)
                }
            }
        }
    }

    fun replyComment(
        rootCommentId: String,
        parentCommentId: String,
        momentId: String,
        comment: String,
        imageUriList: List<Uri> = emptyList(),
        parentPagePosition: Int,
        replyToUserId: String? = null,
        targetUserNickName: String? = null,
        targetUserLevel: Int? = null,
    ) {
        viewModelScope.launch {
            if (imageUriList.isNotEmpty()) {
                commentSubmittingWithImage.postValue(true)
            }
            try {
                val imageResourceIdList = uploadCommentMediaResourceIdList(
                    imageUriList = imageUriList,
                    bizType = "reply",
                ) ?: return@launch
                // Sends reply-target details along with the uploaded image ids. The reply is a
                // child of rootCommentId and answers parentCommentId.
                when (val result = mUserRepository.addSubComment(
                    rootCommentId,
                    parentCommentId,
                    momentId,
                    comment,
                    replyToUserId,
                    targetUserNickName,
                    targetUserLevel,
                    imageResourceIdList,
                )) {
                    is ApiV2Result.ApiV2Success -> {
                        val subComment = result.payload
                        val commentList = mChildCommentMap[rootCommentId]
                        // A cached thread gets the new reply at the head and re-posts its first
                        // CHILD_COMMENT_PREVIEW_SIZE replies. Example: 10 cached becomes 11, so
                        // the first 10 are posted with a more-replies flag of true.
                        if (commentList != null) {
                            commentList.add(0, subComment)
                            val commentItemList = if (commentList.size <= CHILD_COMMENT_PREVIEW_SIZE) {
                                commentList
                            } else {
                                commentList.subList(0, CHILD_COMMENT_PREVIEW_SIZE)
                            }
                            addSubCommentData.postValue(
                                Triple(
                                    parentPagePosition,
                                    commentList.size > CHILD_COMMENT_PREVIEW_SIZE,
                                    commentItemList,
                                )
                            )
                        } else {
                            // With no cache, this starts a separate coroutine that queries the
                            // server. It puts the new reply at the head if the fetched list does
                            // not contain it yet. The success toast below may show before that
                            // load posts.
                            loadChildCommentList(
                                momentId = momentId,
                                rootCommentId = rootCommentId,
                                pageIndex = 0,
                                position = parentPagePosition,
                                newCommentData = subComment,
                            )
                        }
                        showToast("发布成功", true)
                    }

                    is ApiV2Result.Error -> {
                        showToast(result.errorText.ifBlank { COMMENT_SUBMIT_FAILED_MESSAGE }, true)
                    }
                }
            } finally {
                if (imageUriList.isNotEmpty()) {
                    commentSubmittingWithImage.postValue(false)
                }
            }
        }
    }

    companion object {
        /**
         * Page size for reply slices, and the cutoff for the more-replies flag in replyComment.
         */
        private const val CHILD_COMMENT_PREVIEW_SIZE = 10
        private const val MAX_COMMENT_IMAGE_COUNT = 9
        private const val UPLOAD_FAILED_MESSAGE = "图片上传失败"
        private const val USER_BANNED_MESSAGE = "账号已被封禁，暂时无法操作"
        private const val COMMENT_SUBMIT_FAILED_MESSAGE = "发布失败，请稍后重试"
    }
}
