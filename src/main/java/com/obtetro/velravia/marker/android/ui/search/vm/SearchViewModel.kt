/*
 * Runs two independent paged searches, one for moments and one for users, each with its own
 * keyword, cursor, has-more flag and loading flag, and publishes the results through LiveData. A
 * refresh call stores the trimmed keyword, clears the cursor and has-more state, then asks for the
 * first page. A load-more call asks for the page at the stored cursor, and only while has-more is
 * true. Each result goes to either the refresh or the load-more LiveData, followed by the has-more
 * value. Content search tags each request with an increasing id so that a superseded response is
 * ignored, while user search refuses to start while a request is in flight.
 */
package com.obtetro.velravia.marker.android.ui.search.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListItem
import com.obtetro.velravia.marker.android.bean.search.BeanSearchUserInfo
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.repository.UserRepository
import kotlinx.coroutines.launch

class SearchViewModel(
    private val userRepository: UserRepository = MarkerRepositoryImpl,
) : ViewModel() {

    /**
     * Refresh receives the first page for a keyword and LoadMore each page after it; an empty list
     * is posted on failure or, for refresh, on a blank keyword.
     */
    val liveDataSearchContentRefresh = MutableLiveData<List<BeanMomentListItem>>()
    val liveDataSearchContentLoadMore = MutableLiveData<List<BeanMomentListItem>>()
    val liveDataSearchContentHasMore = MutableLiveData<Boolean>()

    val liveDataSearchUserRefresh = MutableLiveData<List<BeanSearchUserInfo>>()
    val liveDataSearchUserLoadMore = MutableLiveData<List<BeanSearchUserInfo>>()
    val liveDataSearchUserHasMore = MutableLiveData<Boolean>()

    /**
     * Cursor returned with the last page, null after a refresh; a null cursor is sent as an empty
     * string.
     */
    private var mSearchContentNextCursor: String? = null
    private var mSearchUserNextCursor: String? = null

    /**
     * These flags gate the public load-more calls and are cleared by refresh, a blank keyword or a
     * failure.
     */
    private var mSearchContentHasMore = false
    private var mSearchUserHasMore = false

    private var mSearchContentKeyword = ""
    private var mSearchUserKeyword = ""

    private var mSearchContentLoading = false
    private var mSearchUserLoading = false

    /**
     * Incremented by every content query that passes the load-more check, including one that stops
     * at the blank-keyword check; a coroutine whose id no longer matches posts nothing.
     */
    private var mSearchContentRequestId = 0

    private fun querySearchContent(isLoadMore: Boolean) {
        // A load-more made while a request is in flight is dropped, not queued. A refresh
        // supersedes the request in flight, whose late result is then ignored.
        if (mSearchContentLoading && isLoadMore) return
        val requestId = ++mSearchContentRequestId
        mSearchContentLoading = false
        val safeKeyword = mSearchContentKeyword.trim()
        // A blank keyword sends no request; forcing has-more to false makes later load-more calls
        // return early.
        if (safeKeyword.isEmpty()) {
            if (!isLoadMore) {
                liveDataSearchContentRefresh.postValue(arrayListOf())
            }
            mSearchContentHasMore = false
            liveDataSearchContentHasMore.postValue(mSearchContentHasMore)
            return
        }
        // Set before launch, so a load-more is dropped even before the coroutine starts. The
        // finally block of the current request clears it on both success and failure.
        mSearchContentLoading = true
        viewModelScope.launch {
            try {
                // A null cursor on refresh requests the first page.
                val cursor = if (isLoadMore) mSearchContentNextCursor else null
                val page = userRepository.searchMoment(
                    null,
                    20,
                    cursor.orEmpty(),
                    safeKeyword,
                )
                // Checked after the suspending call, because a refresh started meanwhile has
                // bumped the id, and this older page must not overwrite the newer results.
                if (requestId != mSearchContentRequestId) return@launch
                // A null page counts as no more results and an empty list; for example, hasMore
                // true with a nextCursor lets the next loadMoreSearchContent send that cursor.
                mSearchContentHasMore = page?.hasMore == true
                mSearchContentNextCursor = page?.nextCursor
                val newList = page?.resultList ?: arrayListOf()
                if (isLoadMore) {
                    liveDataSearchContentLoadMore.postValue(newList)
                } else {
                    liveDataSearchContentRefresh.postValue(newList)
                }
                liveDataSearchContentHasMore.postValue(mSearchContentHasMore)
            } catch (_: Throwable) {
                if (requestId != mSearchContentRequestId) return@launch
                if (!isLoadMore) {
                    liveDataSearchContentRefresh.postValue(arrayListOf())
                } else {
                    liveDataSearchContentLoadMore.postValue(arrayListOf())
                }
                mSearchContentHasMore = false
                liveDataSearchContentHasMore.postValue(mSearchContentHasMore)
            } finally {
                // Only the current request clears the flag, so a superseded one finishing late
                // leaves the flag of its replacement set.
                if (requestId == mSearchContentRequestId) {
                    mSearchContentLoading = false
                }
            }
        }
    }

    private fun querySearchUser(isLoadMore: Boolean) {
        // Every call, refresh included, is ignored while a user request is in flight, so a refresh
        // issued then does not run.
        if (mSearchUserLoading) return
        val safeKeyword = mSearchUserKeyword.trim()
        if (safeKeyword.isEmpty()) {
            if (!isLoadMore) {
                liveDataSearchUserRefresh.postValue(arrayListOf())
            }
            mSearchUserHasMore = false
            liveDataSearchUserHasMore.postValue(mSearchUserHasMore)
            return
        }
        mSearchUserLoading = true
        viewModelScope.launch {
            try {
                val cursor = if (isLoadMore) mSearchUserNextCursor else null
                val page = userRepository.searchUserInfo(
                    null,
                    20,
                    cursor.orEmpty(),
                    safeKeyword,
                )
                // No request id is checked here, so the page always updates the shared cursor and
                // has-more state.
                mSearchUserHasMore = page?.hasMore == true
                mSearchUserNextCursor = page?.nextCursor
                val newList = page?.resultList ?: arrayListOf()
                if (isLoadMore) {
                    liveDataSearchUserLoadMore.postValue(newList)
                } else {
                    liveDataSearchUserRefresh.postValue(newList)
                }
                liveDataSearchUserHasMore.postValue(mSearchUserHasMore)
            } catch (_: Throwable) {
                if (!isLoadMore) {
                    liveDataSearchUserRefresh.postValue(arrayListOf())
                } else {
                    liveDataSearchUserLoadMore.postValue(arrayListOf())
                }
                mSearchUserHasMore = false
                liveDataSearchUserHasMore.postValue(mSearchUserHasMore)
            } finally {
                mSearchUserLoading = false
            }
        }
    }

    fun loadMoreSearchContent() {
        // Does nothing until a page has reported hasMore; since refresh clears the flag, load-more
        // waits for the new first page.
        if (!mSearchContentHasMore) return
        querySearchContent(true)
    }

    fun loadMoreSearchUser() {
        if (!mSearchUserHasMore) return
        querySearchUser(true)
    }

    fun refreshSearchContentByKeyword(keyword: String) {
        // Resetting the cursor and has-more before querying makes the request start from the first
        // page.
        mSearchContentKeyword = keyword.trim()
        mSearchContentNextCursor = null
        mSearchContentHasMore = false
        querySearchContent(false)
    }

    fun refreshSearchUserByKeyword(keyword: String) {
        mSearchUserKeyword = keyword.trim()
        mSearchUserNextCursor = null
        mSearchUserHasMore = false
        querySearchUser(false)
    }
}
