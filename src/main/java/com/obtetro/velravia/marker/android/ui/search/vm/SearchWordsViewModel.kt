/*
 * Fetches search keywords through SearchRepository: one hot keyword used as the search box hint,
 * and a list of recommended keywords. The hint is posted from the preference cache first, then
 * refreshed from the network, and is written back with the current user id only when it changes.
 * Both requests run in viewModelScope and publish with postValue. On failure, recommend posts an
 * empty list, and the hint posts null only when there is no cache.
 */
package com.obtetro.velravia.marker.android.ui.search.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.ui.search.net.SearchRepository
import kotlinx.coroutines.launch

class SearchWordsViewModel(
    private val mSearchRepository: SearchRepository = SearchRepository(),
) : ViewModel() {

    /**
     * Replaced on every call; empty on failure or when no keyword has visible text.
     */
    val liveDataRecommendWords = MutableLiveData<MutableList<String>>()
    /**
     * 热搜词（搜索框 hint）。
     * - null: 未获取到（接口失败且本地无缓存）
     * - other: 热搜词（接口成功或本地缓存）
     */
    val liveDataHotKeywordHint = MutableLiveData<String?>()

    /**
     * 搜索热搜词：
     * - 若本地已缓存热搜词，则先发布缓存。
     * - 随后调用接口获取 hot 的第 1 条；与缓存不同时写入缓存并发布。
     */
    fun queryHotKeywordHintIfNeeded() {
        val pref = PixelSpfConfig.instance
        // Saved next to the cached keyword; an empty id is saved as null.
        val currentUserId = pref.getUserId2()?.trim().orEmpty()
        // A blank cached value is treated as no cache.
        val cachedHotKeyword = pref.searchHotKeyword?.trim()?.takeIf { it.isNotEmpty() }

        // 有缓存则先展示，并继续向接口刷新
        if (cachedHotKeyword != null) {
            liveDataHotKeywordHint.postValue(cachedHotKeyword)
        }

        viewModelScope.launch {
            when (val response = mSearchRepository.recommendKeywords(
                "search_entry",
                keywordType = "hot",
                limit = HOT_KEYWORD_LIMIT,
                token = TokenManager.getAuthorizationHeader(),
            )) {
                is ApiV2Result.ApiV2Success -> {
                    val body = response.payload
                    // Keeps only entries of type hot, case-insensitively, sorted by sortNo; the
                    // first non-blank trimmed keyword wins, or null if none. For example, sortNo 1
                    // with a blank keyword and sortNo 2 with "b" yields "b".
                    val hotKeyword = body.keywords
                        .filter { it.keywordType.equals("hot", ignoreCase = true) }
                        .sortedBy { it.sortNo }
                        .mapNotNull { it.keyword?.trim()?.takeIf { keyword -> keyword.isNotEmpty() } }
                        .firstOrNull()

                    // 仅在变化时写入缓存并发布
                    if (hotKeyword != cachedHotKeyword) {
                        pref.searchHotKeyword = hotKeyword
                        pref.searchHotKeywordUserId = currentUserId.takeIf { it.isNotEmpty() }
                        liveDataHotKeywordHint.postValue(hotKeyword)
                    }
                }
                is ApiV2Result.Error -> {
                    // 接口失败：若无缓存则发布 null，不写入缓存
                    if (cachedHotKeyword == null) {
                        liveDataHotKeywordHint.postValue(null)
                    }
                }
            }
        }
    }

    fun queryRecommendWords() {
        viewModelScope.launch {
            // No entry argument or limit is given, and the returned keywords are not filtered by
            // type.
            when (val response = mSearchRepository.recommendKeywords(
                keywordType = "recommend",
                token = TokenManager.getAuthorizationHeader(),
            )) {
                is ApiV2Result.ApiV2Success -> {
                    val resultList = response.payload.keywords
                        .mapNotNull { it.keyword?.trim()?.takeIf { keyword -> keyword.isNotEmpty() } }
                    liveDataRecommendWords.postValue(resultList.toMutableList())
                }
                is ApiV2Result.Error -> {
                    liveDataRecommendWords.postValue(arrayListOf())
                }
            }
        }
    }

    companion object {
        /**
         * Only the first hot keyword is needed for the hint.
         */
        private const val HOT_KEYWORD_LIMIT = 1
    }
}
