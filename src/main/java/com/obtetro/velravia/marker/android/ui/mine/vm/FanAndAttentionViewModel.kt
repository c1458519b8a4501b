/*
 * Loads paged lists of a profile's fans or followed users and hands them to the UI through
 * LiveData. Every public entry point funnels into requestUserList, which runs in viewModelScope,
 * picks the repository call by list type, maps the response into FanAndAttentionUserItem rows and
 * posts the accumulated list plus a has-more flag. Paging state (cache, cursor, list type, profile
 * id, has-more) is shared across calls, so a load-more only appends when it targets the same list
 * and user as the last refresh. Failures post their error text to the toast LiveData.
 */
package com.obtetro.velravia.marker.android.ui.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.FollowStatus.AttentionStateResolver
import app.model.FanAndAttentionUserItem
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.bean.relationship.BeanRelationshipUserApiItem
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.ui.mine.net.RelationshipRepository
import kotlinx.coroutines.launch

class FanAndAttentionViewModel : ViewModel() {
    private val mRelationshipRepository = RelationshipRepository()
    /**
     * Holds every row loaded so far for the current list; a copy is posted each time, so observers
     * never hold this mutable list.
     */
    private val mUserCache = mutableListOf<FanAndAttentionUserItem>()
    /**
     * Cursor for the next page; null means the next request asks for the first page.
     */
    private var mNextCursor: String? = null
    private var mCurrentListType: Int = LIST_TYPE_FAN
    private var mCurrentProfileUserId: String = ""
    private var mHasMore: Boolean = true

    val liveDataUserList = MutableLiveData<List<FanAndAttentionUserItem>>()
    val liveDataHasMore = MutableLiveData<Boolean>()
    val liveDataToast = MutableLiveData<String>()

    fun queryFanList(profileUserId: String) {
        refreshFanList(profileUserId)
    }

    fun refreshFanList(profileUserId: String) {
        requestUserList(profileUserId = profileUserId, listType = LIST_TYPE_FAN, isLoadMore = false)
    }

    fun loadMoreFanList(profileUserId: String) {
        requestUserList(profileUserId = profileUserId, listType = LIST_TYPE_FAN, isLoadMore = true)
    }

    fun queryAttentionList(profileUserId: String) {
        refreshAttentionList(profileUserId)
    }

    fun refreshAttentionList(profileUserId: String) {
        requestUserList(profileUserId = profileUserId, listType = LIST_TYPE_ATTENTION, isLoadMore = false)
    }

    fun loadMoreAttentionList(profileUserId: String) {
        requestUserList(profileUserId = profileUserId, listType = LIST_TYPE_ATTENTION, isLoadMore = true)
    }

    /**
     * Refresh clears the paging state first; load-more sends the saved cursor and appends. Both
     * paths end by posting the list and the has-more flag.
     */
    private fun requestUserList(profileUserId: String, listType: Int, isLoadMore: Boolean) {
        viewModelScope.launch {
            val targetUserId = profileUserId.trim()
            // A blank or whitespace-only id wipes the cache and reports an empty list with no more
            // pages, without any network call.
            if (targetUserId.isEmpty()) {
                mUserCache.clear()
                mNextCursor = null
                mHasMore = false
                liveDataHasMore.postValue(false)
                liveDataUserList.postValue(mutableListOf())
                return@launch
            }

            // A load-more for a different list or user starts a fresh page instead
            var shouldAppend = isLoadMore
            if (!shouldAppend) {
                resetPageState(listType, targetUserId)
            } else if (mCurrentListType != listType || mCurrentProfileUserId != targetUserId) {
                resetPageState(listType, targetUserId)
                shouldAppend = false
            }

            // The last page was already reached, so the current cache is re-posted instead of
            // making a request.
            if (shouldAppend && !mHasMore) {
                liveDataHasMore.postValue(false)
                liveDataUserList.postValue(mUserCache.toList())
                return@launch
            }

            val requestResult = when (listType) {
                LIST_TYPE_FAN -> mRelationshipRepository.queryFans(
                    profileUserId = targetUserId,
                    cursor = if (shouldAppend) mNextCursor else null,
                    token = resolveAuthorizationToken()
                )

                LIST_TYPE_ATTENTION -> mRelationshipRepository.queryFollowing(
                    profileUserId = targetUserId,
                    cursor = if (shouldAppend) mNextCursor else null,
                    token = resolveAuthorizationToken()
                )

                else -> ApiV2Result.Error(message = "unsupported list type")
            }

            when (requestResult) {
                is ApiV2Result.ApiV2Success -> {
                    val payload = requestResult.payload
                    val mappedUsers = mapUserList(payload.list)
                    // Appending keeps earlier pages, while a refresh replaces the whole cache with
                    // the first page.
                    if (shouldAppend) {
                        mUserCache.addAll(mappedUsers)
                    } else {
                        mUserCache.clear()
                        mUserCache.addAll(mappedUsers)
                    }
                    // A blank cursor counts as absent: " abc " is stored as "abc" and leaves
                    // hasMore true, while " " becomes null and sets it false.
                    mNextCursor = payload.nextCursor?.trim()?.takeIf { it.isNotEmpty() }
                    mHasMore = !mNextCursor.isNullOrEmpty()
                    liveDataUserList.postValue(mUserCache.toList())
                    liveDataHasMore.postValue(mHasMore)
                }

                is ApiV2Result.Error -> {
                    liveDataToast.postValue(requestResult.errorText)
                    // A failed load-more keeps the cache and cursor, so retrying requests the same
                    // page again.
                    if (shouldAppend) {
                        liveDataUserList.postValue(mUserCache.toList())
                    } else {
                        // A failed refresh empties the list but leaves hasMore true. A later
                        // load-more for the same list and user then sends a null cursor and
                        // appends the first page to the empty cache.
                        mUserCache.clear()
                        mNextCursor = null
                        mHasMore = true
                        liveDataUserList.postValue(mutableListOf())
                    }
                    liveDataHasMore.postValue(mHasMore)
                }
            }
        }
    }

    /**
     * Records which list and user the paging state belongs to, so a later load-more can be checked
     * against them.
     */
    private fun resetPageState(listType: Int, profileUserId: String) {
        mCurrentListType = listType
        mCurrentProfileUserId = profileUserId
        mNextCursor = null
        mHasMore = true
    }

    private fun resolveAuthorizationToken(): String? {
        return TokenManager.getAuthorizationHeader()
    }

    private fun mapUserList(list: List<BeanRelationshipUserApiItem>): List<FanAndAttentionUserItem> {
        // Read once per mapping so that every row can be compared with the signed-in user.
        val currentUserId = PixelSpfConfig.userId2.orEmpty()
        return list.mapNotNull { item ->
            val userId = item.userId?.trim().orEmpty()
            // Rows without a usable user id are dropped, so a page may map to fewer items than it
            // returned.
            if (userId.isEmpty()) {
                return@mapNotNull null
            }
            FanAndAttentionUserItem(
                userId = userId,
                nickName = item.nickname.orEmpty(),
                headImgUrl = item.avatarUrl.orEmpty(),
                introduction = item.introduction.orEmpty(),
                followStatus = AttentionStateResolver.resolve(
                    followStatus = item.followStatus,
                    followed = item.followed == true,
                    isSelf = userId == currentUserId
                )
            )
        }.toList()
    }

    private companion object {
        const val LIST_TYPE_FAN = 1
        const val LIST_TYPE_ATTENTION = 2
    }
}
