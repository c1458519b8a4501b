/*
 * Keeps the latest user work summary and turns the part for one profile tab type into counts
 * posted on liveDataTabCount. updateTabCount stores the summary and posts the counts.
 * getTrackCount reads the stored summary later. clearTabCountCache drops it, so getTrackCount
 * falls back until the next update.
 */
package com.obtetro.velravia.marker.android.ui.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obtetro.velravia.marker.android.bean.BeanUserSummaryInfo
import com.obtetro.velravia.marker.android.bean.BeanWorkInfo

class MyWorkViewModel : ViewModel() {

    /**
     * Set only by updateTabCount with a non-null summary and cleared by clearTabCountCache;
     * getTrackCount is its only reader.
     */
    private var mWorkSummary: BeanUserSummaryInfo? = null

    private val _liveDataTabCount = MutableLiveData<MineTabCounts>()
    val liveDataTabCount: MutableLiveData<MineTabCounts>
        get() = _liveDataTabCount

    /**
     * The last posted liveDataTabCount value stays in place; only getTrackCount lookups are
     * affected.
     */
    fun clearTabCountCache() {
        mWorkSummary = null
    }

    // Falls back to an empty count when no summary is cached or the type is unknown.
    fun getTrackCount(showType: String): BeanWorkInfo {
        // The type aliases here must stay in step with buildTabCountFromSummary, e.g. "like" and
        // "profile_liked" both pick summary.like.
        return when (showType) {
            "FreeCreator", PROFILE_SHOW_TYPE_CREATE -> mWorkSummary?.freeCreator ?: BeanWorkInfo()
            "Template" -> mWorkSummary?.template ?: BeanWorkInfo()
            PROFILE_SHOW_TYPE_COLLECT -> mWorkSummary?.collect ?: BeanWorkInfo()
            PROFILE_SHOW_TYPE_LIKED, "like" -> mWorkSummary?.like ?: BeanWorkInfo()
            "Album" -> mWorkSummary?.album ?: BeanWorkInfo()
            else -> BeanWorkInfo()
        }
    }

    fun updateTabCount(showType: String, mWorkSummary: BeanUserSummaryInfo?) {
        // A blank type or a null summary returns before the cache is touched, so the previous
        // summary survives.
        if (showType.isBlank() || mWorkSummary == null) return
        // The parameter shadows the field, so this. is what stores it; the cache is updated even
        // when the next step posts nothing.
        this.mWorkSummary = mWorkSummary
        val tabCount = buildTabCountFromSummary(showType, mWorkSummary) ?: return
        // postValue allows calls from any thread; if several land before the main thread runs,
        // observers get only the last one.
        _liveDataTabCount.postValue(tabCount)
    }

    private fun buildTabCountFromSummary(
        showType: String,
        summary: BeanUserSummaryInfo
    ): MineTabCounts? {
        // An unknown type and a null category both yield null, so the caller posts nothing.
        val workInfo = when (showType) {
            "FreeCreator", PROFILE_SHOW_TYPE_CREATE -> summary.freeCreator
            "Template" -> summary.template
            PROFILE_SHOW_TYPE_COLLECT -> summary.collect
            PROFILE_SHOW_TYPE_LIKED, "like" -> summary.like
            "Album" -> summary.album
            else -> null
        } ?: return null
        // Field names differ: total becomes all, velravia becomes pixel and mixedbead becomes
        // bead.
        return MineTabCounts(
            all = workInfo.total,
            pixel = workInfo.velravia,
            bead = workInfo.mixedbead
        )
    }

    companion object {
        private const val PROFILE_SHOW_TYPE_CREATE = "profile_create"
        private const val PROFILE_SHOW_TYPE_COLLECT = "profile_collect"
        private const val PROFILE_SHOW_TYPE_LIKED = "profile_liked"
    }
}
