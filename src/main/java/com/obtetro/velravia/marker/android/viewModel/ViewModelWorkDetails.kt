/*
 * Backs a work's detail screen: it loads the moment detail, handles copy requests, permission
 * changes, reports and comment threads. Each action launches a coroutine in viewModelScope, calls
 * ApiClient and posts the outcome to a LiveData for the screen to observe. Copy and permission
 * actions also rewrite the local pixel relation row through DBUserManager, but only after the
 * server accepts them. Child comments are cached per root comment id in map. queryAddSubComment
 * and queryChildComment both read and extend that cache, and closeChildComment clears an entry so
 * the next query reloads it.
 */
package com.obtetro.velravia.marker.android.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.android.bean.BeanCheckCopy
import com.obtetro.velravia.marker.android.bean.BeanUserCreateHallData
import com.obtetro.velravia.marker.android.bean.ChildComment
import com.obtetro.velravia.marker.android.bean.MainComment
import com.obtetro.velravia.marker.android.bean.TripleFour
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.net.ApiClient
import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import com.obtetro.velravia.marker.module_api.bean.ResponseMomentDetail
import com.obtetro.velravia.marker.module_api.bean.ResponseNewHotData
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.base.module.tools.model_base.tools.DebugLog
import kotlinx.coroutines.launch
import session.UserSession

class ViewModelWorkDetails : ViewModel() {

    private val permissionSettings = MutableLiveData<Boolean>()

    private val requestCopyState = MutableLiveData<Boolean>()

    private val reportWork = MutableLiveData<Boolean>()

    private val liveDataToast = MutableLiveData<String>()

    val userCreateUUID = MutableLiveData<String>()

    val checkCopyableData = MutableLiveData<BeanCheckCopy>()

    /**
     * Undoes requestCopy. Only a response code of 6000 counts as success. On success it posts
     * false and, when userId is the session user, clears wantCopy and lowers requestCopyCount on
     * the local row. Otherwise it posts the server message, or a fixed fallback text when that
     * message is empty; a null response posts null.
     */
    fun cancelRequestCopy(
        momentId: String,
        userId: String,
        productId: String,
    ) {
        viewModelScope.launch {
            val response = ApiClient.cancelCopyRequest(momentId)
            if (response?.code == 6000) {
                requestCopyState.postValue(false)
                if (userId == UserSession.userId) {
                    // The local row is keyed by productId and userId; if no row exists, nothing
                    // changes locally.
                    DBUserManager.getInstance().daoPixel().queryPixelRelationByHallProductId(productId, userId)?.let {
                        it.wantCopy = false
                        it.requestCopyCount--
                        DBUserManager.getInstance().daoPixel().insertPixelRelation(it)
                    }
                }
            } else {
                liveDataToast.postValue(response?.msg?.ifEmpty { "取消求临摹失败" })
            }
        }
    }

    /**
     * The result of the check is posted as returned, with no success test here.
     */
    fun checkCopyable(momentId: String) {
        viewModelScope.launch {
            val resp = ApiClient.checkCopyable(momentId)
            checkCopyableData.postValue(resp)
        }
    }

    val publishCommentData = MutableLiveData<MainComment>()

    /**
     * Holds the parent position, whether more than ten child comments are cached, and at most the
     * first ten of them.
     */
    val addSubCommentData = MutableLiveData<Triple<Int, Boolean, List<ChildComment>?>>()

    val mainCommentData = MutableLiveData<ResponseNewHotData<List<MainComment>>>()

    /**
     * Holds the parent position, a status (1 when more pages remain, 2 when the end of the cached
     * list is reached), the slice to show, and the index found in scroll mode (0 otherwise).
     */
    val childCommentData = MutableLiveData<TripleFour<Int, Int, List<ChildComment>?, Int>>()

    private val commentLikeData = MutableLiveData<Boolean>()

    private val commentDisLikeData = MutableLiveData<Boolean>()

    private val commentLiveDataToast = MutableLiveData<String>()

    /**
     * Caches child comments per root comment id. Replies added locally are inserted at the front,
     * so paging offsets count from the newest local reply.
     */
    val map = mutableMapOf<String, MutableList<ChildComment>>()

    /**
     * Dropping the entry makes the next queryChildComment fetch this thread from the server again.
     */
    fun closeChildComment(rootCommentId: String) {
        map.remove(rootCommentId)
    }

    fun queryAddSubComment(
        rootCommentId: String,
        parentCommentId: String,
        momentId: String,
        comment: String,
        parentPosition: Int,
    ) {
        viewModelScope.launch {
            val childComment = ApiClient.addSubComment(rootCommentId, parentCommentId, momentId, comment)
            childComment?.let { it ->
                DebugLog.logDebug("TAG", "childComment = ${it.commentId}")
                // With the thread cached, the new reply is prepended locally and no fetch is made.
                // For example, 10 cached plus the new one gives 11, so the flag is true and items
                // 0 to 9 are posted.
                if (map.containsKey(rootCommentId)) {
                    map[rootCommentId]?.add(0, it)
                    val list = map[rootCommentId]
                    addSubCommentData.postValue(
                        Triple(
                            parentPosition, (list?.size ?: 0) > 10, if ((list?.size ?: 0) <= 10) list else list?.subList(
                                0, 10
                            )
                        )
                    )
                } else {
                    // Without a cache entry, the full thread is fetched from position 0 and the
                    // new reply is passed in so it lands first unless the server list already
                    // contains it.
                    queryChildComment(momentId, rootCommentId, 0, parentPosition, it)
                }
                showToast("发布成功", true)
            }
        }
    }

    /**
     * Fills the cache on first use, then serves a slice either up to a given comment (isScroll) or
     * as a page of ten starting at childPosition.
     */
    fun queryChildComment(
        momentId: String,
        rootCommentId: String,
        childPosition: Int,
        parentPosition: Int,
        childComment: ChildComment? = null,
        isScroll: Boolean = false,
        curCommentId: String? = null,
    ) {
        viewModelScope.launch {
            if (!map.containsKey(rootCommentId)) {
                // If the server returns null or a null list, no entry is stored, childRootList
                // stays null and a null slice is posted.
                ApiClient.getChildComments(momentId, rootCommentId)?.let {
                    it.list?.toMutableList()?.let { mutableTypeList ->
                        childComment?.let { child ->
                            if (mutableTypeList.none { item -> item.commentId == child.commentId }) {
                                mutableTypeList.add(0, child)
                            }
                        }
                        map[rootCommentId] = mutableTypeList
                    }
                }
            }

            val childRootList = map[rootCommentId]

            // Example: with 25 cached and curCommentId at index 12, items 0 to 12 (13 items) go
            // out with status 1. At index 24 all 25 match the full size, so status is 2. An
            // unknown id falls back to index 0 and sends only the first item.
            if (isScroll) {
                // 直接找到当前滚动到的位置之前的数据
                var index = childRootList?.indexOfFirst { it.commentId == curCommentId } ?: -1
                if (index < 0) {
                    index = 0
                }
                val subList = childRootList?.subList(0, minOf(index + 1, childRootList.size))
                childCommentData.postValue(
                    TripleFour(
                        parentPosition,
                        if (subList?.size == childRootList?.size) 2 else 1,
                        subList,
                        index
                    )
                )
            } else {
                var status = 1

                // Example with 25 cached: childPosition 10 gives 20 < 25, so items 10 to 19 with
                // status 1. childPosition 20 gives items 20 to 24 with status 2. With exactly 20
                // cached and childPosition 10, the test fails and the last ten are sent with
                // status 2.
                val subList = if (childPosition + 10 < (childRootList?.size ?: 0)) {
                    // 够10个
                    childRootList?.subList(childPosition, childPosition + 10)
                } else {
                    //  不够10个
                    status = 2
                    childRootList?.subList(childPosition, childRootList.size)
                }
                childCommentData.postValue(TripleFour(parentPosition, status, subList, 0))
            }
        }
    }

    /**
     * A null result from the server is ignored silently: nothing is posted and no toast is shown.
     */
    fun queryPublishComment(momentId: String, comment: String) {
        viewModelScope.launch {
            val mainComment = ApiClient.publishComment(momentId, comment)
            mainComment?.let {
                publishCommentData.postValue(it)
                showToast("发布成功", true)
            }
        }
    }

    /**
     * The like and dislike calls below share this pattern. A code of 6000 posts false or true to
     * the matching LiveData, and any other result posts the server message or a fallback text to
     * commentLiveDataToast.
     */
    fun queryCommentCancelLike(momentId: String, commentId: String, commentLevel: String) {
        viewModelScope.launch {
            val commentCancelLikeResponse =
                ApiClient.cancelLike(momentId, commentId, commentLevel)
            if (commentCancelLikeResponse?.code == 6000) {
                commentLikeData.postValue(false)
            } else {
                commentLiveDataToast.postValue(commentCancelLikeResponse?.msg?.ifEmpty { "取消评论点赞失败" })
            }
        }
    }

    fun queryCommentCancelDisLike(momentId: String, commentId: String, commentLevel: String) {
        viewModelScope.launch {
            val commentCancelDisLikeResponse =
                ApiClient.cancelDisLike(momentId, commentId, commentLevel)
            if (commentCancelDisLikeResponse?.code == 6000) {
                commentDisLikeData.postValue(false)
            } else {
                commentLiveDataToast.postValue(commentCancelDisLikeResponse?.msg?.ifEmpty { "取消评论点赞失败" })
            }
        }
    }

    fun queryCommentLike(momentId: String, commentId: String, commentLevel: String) {
        viewModelScope.launch {
            val commentLikeResponse =
                ApiClient.like(momentId, commentId, commentLevel)
            if (commentLikeResponse?.code == 6000) {
                commentLikeData.postValue(true)
            } else {
                commentLiveDataToast.postValue(commentLikeResponse?.msg?.ifEmpty { "评论点赞失败" })
            }
        }
    }

    fun queryCommentDisLike(momentId: String, commentId: String, commentLevel: String) {
        viewModelScope.launch {
            val commentDisLikeResponse =
                ApiClient.disLike(momentId, commentId, commentLevel)
            if (commentDisLikeResponse?.code == 6000) {
                commentDisLikeData.postValue(true)
            } else {
                commentLiveDataToast.postValue(commentDisLikeResponse?.msg?.ifEmpty { "评论点赞失败" })
            }
        }
    }

    /**
     * The response is posted as returned, including null, with no code check.
     */
    fun queryMainComment(momentId: String) {
        viewModelScope.launch {
            ApiClient.getMainComments(momentId).let {
                mainCommentData.postValue(it)
            }
        }
    }

    /**
     * Mirrors cancelRequestCopy. On code 6000 it posts true, and for the session user it sets
     * wantCopy and raises requestCopyCount on the local row.
     */
    fun requestCopy(
        momentId: String,
        userId: String,
        productId: String,
    ) {
        viewModelScope.launch {
            ApiClient.requestCopy(momentId).let {
                if (it?.code == 6000) {
                    requestCopyState.postValue(true)
                    if (userId == UserSession.userId) {
                        DBUserManager.getInstance().daoPixel().queryPixelRelationByHallProductId(productId, userId)?.let {
                            it.wantCopy = true
                            it.requestCopyCount++
                            DBUserManager.getInstance().daoPixel().insertPixelRelation(it)
                        }
                    }
                } else {
                    liveDataToast.postValue(it?.msg?.ifEmpty { "求临摹失败" })
                }
            }
        }
    }

    val liveDataGetMomentDetail =
        MutableLiveData<ResponseMomentDetail<BeanUserCreateHallData, BeanUserInfoDBM>>()

    fun getMomentDetail(momentId: String) {
        viewModelScope.launch {
            liveDataGetMomentDetail.postValue(ApiClient.getMomentDetail(momentId))
        }
    }

    /**
     * Reads the local row by id and posts its uuid, or null when no row is found. A thrown error
     * is only logged, and nothing is posted.
     */
    fun parsePixelFile(id: String) {
        viewModelScope.launch {
            try {
                val beanPixel =
                    DBUserManager.getInstance().daoPixel().queryPixelRelationById(id)
                DebugLog.logDebug("PixelSpellBeans", " beanPixel = $beanPixel")
                userCreateUUID.postValue(beanPixel?.uuid)
            } catch (e: Throwable) {
                DebugLog.logDebug("Pixel", "error = ${e.message}")
            }
        }
    }

    fun permissionSettings(momentId: String, copyable: Boolean, downloadable: Boolean, hallId: String?) {
        viewModelScope.launch {
            val data = ApiClient.updatePermission(momentId, copyable, downloadable)
            // The server result is posted before the local update and whether or not it succeeded,
            // so observers see a failure as false or null.
            permissionSettings.postValue(data)

            // The local row is keyed by hallId and the current user. It is updated only when the
            // server accepted the change and both are known.
            val userId = UserSession.userId
            if (data == true && userId != null && hallId != null) {
                DBUserManager.getInstance().daoPixel().queryPixelRelationByHallProductId(hallId, userId)?.let {
                    it.downloadable = downloadable
                    it.copyable = copyable
                    DBUserManager.getInstance().daoPixel().insertPixelRelation(it)
                }
            }
        }
    }

    /**
     * True is posted once the call returns, without checking its result.
     */
    fun reportWork(momentId: String) {
        viewModelScope.launch {
            ApiClient.reportWork(momentId)
            reportWork.postValue(true)
        }
    }
}
