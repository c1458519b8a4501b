/*
 * Loads a user's work summary over the network and publishes it through a LiveData, caching the
 * last successful result per scene and user. Each call resolves a request key, then skips the
 * fetch when a cached summary exists, the last success was under ten seconds ago, or the same key
 * is already in flight. Every launched fetch takes a new generation number, and only the latest
 * generation may write the cache or clear the in-flight flags. All state fields are shared between
 * the calling thread and the coroutine that resumes after the IO call.
 */
package com.obtetro.velravia.marker.android.ui.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtetro.velravia.marker.android.bean.BeanUserSummaryInfo
import com.obtetro.velravia.marker.android.net.UserNetRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pixel.PixelSpfConfig

class WorkNumViewModel : ViewModel() {
    companion object {
        /**
         * Minimum gap between fetches for the same key unless forceRefresh is set.
         */
        private const val WORK_NUM_REFRESH_INTERVAL_MS = 10_000L
    }

    /**
     * The requestKey joins scene and user, so the same user seen as "hall" and as "profile" is
     * cached separately.
     */
    data class RequestInfo(
        val scene: String,
        val userId: String,
        val requestKey: String
    )

    val liveDataWorkSummary = MutableLiveData<BeanUserSummaryInfo>()

    private var mCachedRequestKey: String? = null
    private var mCachedSummary: BeanUserSummaryInfo? = null
    private var mLastRefreshTimeMs: Long = 0L
    private var mIsRequesting = false
    private var mRequestingKey: String? = null
    /**
     * Increased on every launched fetch so that late responses from superseded requests can be
     * recognised and dropped.
     */
    private var mRequestGeneration = 0

    /**
     * Trims the id before the empty check, so a blank id yields null; for example isOtherUserHall
     * true with otherUserId " 42 " gives scene "hall", userId "42" and key "hall|42".
     */
    private fun buildRequestInfo(isOtherUserHall: Boolean, otherUserId: String?): RequestInfo? {
        val scene = if (isOtherUserHall) "hall" else "profile"
        val userId = if (isOtherUserHall) {
            otherUserId?.trim()
        } else {
            PixelSpfConfig.userId2?.trim()
        }
        if (userId.isNullOrEmpty()) {
            return null
        }
        return RequestInfo(
            scene = scene,
            userId = userId,
            requestKey = "$scene|$userId"
        )
    }

    fun clearCache() {
        mCachedRequestKey = null
        mCachedSummary = null
        mLastRefreshTimeMs = 0L
        // Posting null tells observers the summary is gone as well as emptying the cache.
        liveDataWorkSummary.postValue(null)
    }

    /**
     * Returns the cached summary only when it was stored under the same scene and user, so a
     * different profile never sees another user's data.
     */
    fun currentSummary(isOtherUserHall: Boolean, otherUserId: String? = null): BeanUserSummaryInfo? {
        val requestInfo = buildRequestInfo(isOtherUserHall, otherUserId) ?: return null
        return if (mCachedRequestKey == requestInfo.requestKey) {
            mCachedSummary
        } else {
            null
        }
    }

    fun queryWorkSummary(isOtherUserHall: Boolean, otherUserId: String? = null, forceRefresh: Boolean = false) {
        val requestInfo = buildRequestInfo(isOtherUserHall, otherUserId)
        if (requestInfo == null) {
            clearCache()
            return
        }
        // Once a summary is cached for this key, only forceRefresh triggers another fetch.
        if (!forceRefresh && mCachedRequestKey == requestInfo.requestKey && mCachedSummary != null) {
            return
        }
        if (!forceRefresh &&
            mCachedRequestKey == requestInfo.requestKey &&
            (System.currentTimeMillis() - mLastRefreshTimeMs) < WORK_NUM_REFRESH_INTERVAL_MS
        ) {
            return
        }
        // A fetch for a different key is not blocked here; it proceeds and its newer generation
        // supersedes the running one.
        if (mIsRequesting && mRequestingKey == requestInfo.requestKey) {
            return
        }

        mIsRequesting = true
        mRequestingKey = requestInfo.requestKey
        val generation = ++mRequestGeneration
        viewModelScope.launch {
            try {
                val summary = withContext(Dispatchers.IO) {
                    UserNetRepository.fetchUserSummary(
                        userId = requestInfo.userId,
                        scene = requestInfo.scene
                    )
                }
                // A null response leaves the previous cache and timestamp untouched, and a
                // response from an older generation is discarded.
                if (summary != null && generation == mRequestGeneration) {
                    mCachedRequestKey = requestInfo.requestKey
                    mCachedSummary = summary
                    mLastRefreshTimeMs = System.currentTimeMillis()
                    liveDataWorkSummary.postValue(summary)
                }
            } finally {
                // Only the latest request clears the flags, so an older call finishing late cannot
                // mark a newer in-flight request as done.
                if (generation == mRequestGeneration) {
                    mIsRequesting = false
                    mRequestingKey = null
                }
            }
        }
    }
}
