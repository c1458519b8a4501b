/*
 * Serves the hall feed and profile work lists by calling the user repository on viewModelScope and
 * posting each page to LiveData. The featured, hot and latest tabs all go through queryHallFeed
 * and share newHotProductData, each with its own cursor in mHallFeedCursorMap keyed by tab and
 * business type. Profile works page by the index held in profileWorkIndex instead. In both cases
 * isMore false restarts from the first page and isMore true continues from what the previous
 * response stored.
 */
package com.obtetro.velravia.marker.android.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListPage
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.repository.UserRepository

import java.util.LinkedHashMap
import java.util.Locale

import kotlinx.coroutines.launch

class ViewModelHall : ViewModel() {

    private val userRepository: UserRepository = MarkerRepositoryImpl
    val newHotProductData: MutableLiveData<BeanMomentListPage?> =
        MutableLiveData<BeanMomentListPage?>()
    val profileListData: MutableLiveData<BeanProfileHome?> = MutableLiveData<BeanProfileHome?>()
    val profileWorkData: MutableLiveData<BeanMomentListPage?> =
        MutableLiveData<BeanMomentListPage?>()
    val liveDataToast: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Holds the next cursor per key; a null value means the last response gave no further cursor.
     */
    private val mHallFeedCursorMap: MutableMap<String, String?> = LinkedHashMap<String, String?>()

    var profileWorkIndex = 1

    // One paging cursor per feed tab and business type.
    private fun buildHallFeedCursorKey(action: String, businessType: String?): String {
        // For example, action " Hot " with a null businessType gives "hot|", the same key as "hot"
        // with an empty business type.
        val normalizedBusinessType = businessType?.trim()?.lowercase(Locale.ROOT).orEmpty()
        val normalizedAction = action.trim().lowercase(Locale.ROOT)
        return "$normalizedAction|$normalizedBusinessType"
    }

    private fun queryHallFeed(action: String, isMore: Boolean, businessType: String?) {
        val cursorKey = buildHallFeedCursorKey(action, businessType)
        val nextId = if (isMore) {
            // A missing entry gives null here, so loading more before any first page requests the
            // first page.
            mHallFeedCursorMap[cursorKey]
        } else {
            // A refresh drops the stored cursor and passes null, so the feed restarts from its
            // beginning.
            mHallFeedCursorMap.remove(cursorKey)
            null
        }
        viewModelScope.launch {
            val pageData = userRepository.queryHallFeed(
                action,
                businessType,
                20,
                nextId
            )
            // A blank or absent cursor is stored as null. A failed request with null pageData also
            // clears the cursor and still posts null.
            val pageNextId = pageData?.nextCursor?.trim()?.takeIf { it.isNotEmpty() }
            mHallFeedCursorMap[cursorKey] = pageNextId
            newHotProductData.postValue(pageData)
        }
    }

    fun queryFeaturedData(isMore: Boolean, businessType: String? = null) {
        queryHallFeed(action = "featured", isMore = isMore, businessType = businessType)
    }

    fun queryHotData(isMore: Boolean, businessType: String? = null) {
        queryHallFeed(action = "hot", isMore = isMore, businessType = businessType)
    }

    fun queryNewestData(isMore: Boolean, businessType: String? = null) {
        queryHallFeed(action = "latest", isMore = isMore, businessType = businessType)
    }

    fun queryProfileWorkData(
        isMore: Boolean,
        otherUserId: String,
        type: String,
        businessType: String
    ) {
        if (!isMore) {
            // The index starts at 1 at construction, but every refresh resets it to 0.
            profileWorkIndex = 0
        }
        viewModelScope.launch {
            val pageData = userRepository.queryProfileWorkData(
                otherUserId,
                type,
                profileWorkIndex,
                20,
                businessType
            )
            // The next load-more request uses the index returned by this page; a null response
            // resets it to 0.
            profileWorkIndex = pageData?.currentIndex ?: 0
            profileWorkData.postValue(pageData)
        }
    }
}
