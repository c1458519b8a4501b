/*
 * Loads the banners for one slot and publishes them through a LiveData list. queryOperationBanner
 * can show cached banners first, then fetches in viewModelScope. It keeps only items that have an
 * image URL, sorts them by sortNo, caps them at maxLimit and posts the result. The cache is a
 * process-wide object, so every instance shares it and it outlives this ViewModel.
 */
package com.obtetro.velravia.marker.android.ui.operations.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obtetro.velravia.marker.android.bean.operations.BeanOperationSlotApiItem
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.ui.operations.net.OperationsBannerRepository

import kotlinx.coroutines.launch

class OperationsBannerViewModel : ViewModel() {
    private val mOperationsRepository = OperationsBannerRepository()

    val liveDataOperationBannerList = MutableLiveData<List<BeanOperationSlotApiItem>>()

    fun queryOperationBanner(slotType: String, maxLimit: Int, useCache: Boolean = false) {
        val normalizedSlotType = slotType.trim()
        if (useCache) {
            // The cached list is set synchronously so it shows before the network returns;
            // setValue must run on the main thread.
            BannerCache.getCachedBanners(normalizedSlotType)?.let { cachedData ->
                liveDataOperationBannerList.value = cachedData
            }
        }
        viewModelScope.launch {
            val result = mOperationsRepository.fetchOperationSlots(
                slotType = normalizedSlotType,
                token = TokenManager.getAuthorizationHeader(),
            )
            when (result) {
                is ApiV2Result.ApiV2Success -> {
                    // Items with a blank imageUrl are dropped even if they have pad URLs. A
                    // negative maxLimit becomes 0 and gives an empty list; five valid slots with
                    // maxLimit 3 keep the three lowest sortNo.
                    val bannerList = result.payload.slots
                        .filter { it.imageUrl?.trim().orEmpty().isNotEmpty() }
                        .sortedBy { it.sortNo }
                        .take(maxLimit.coerceAtLeast(0))
                    if (useCache) {
                        BannerCache.cacheBanners(normalizedSlotType, bannerList)
                    }
                    liveDataOperationBannerList.postValue(bannerList)
                }

                is ApiV2Result.Error -> {
                    // On failure the cached list already shown stays; an empty list is posted only
                    // when caching was off or the slot has no cached entry.
                    if (!useCache || BannerCache.getCachedBanners(normalizedSlotType) == null) {
                        liveDataOperationBannerList.postValue(emptyList())
                    }
                }
            }
        }
    }

    /**
     * Keyed by the trimmed slot type. Entries are overwritten on each successful cached fetch and
     * never removed.
     */
    private object BannerCache {
        private val slotBannerCache = mutableMapOf<String, List<BeanOperationSlotApiItem>>()

        fun getCachedBanners(slotType: String): List<BeanOperationSlotApiItem>? {
            return slotBannerCache[slotType]
        }

        fun cacheBanners(slotType: String, bannerList: List<BeanOperationSlotApiItem>) {
            slotBannerCache[slotType] = bannerList
        }
    }
}
