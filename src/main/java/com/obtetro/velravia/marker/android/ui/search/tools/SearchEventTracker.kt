/*
 * Builds analytics events for the search flow and passes each to TDEventUtils as an event name
 * followed by alternating key/value varargs. Four of the result events start from buildBaseParams
 * (uid, seid, srid, query) and append their own pairs, so every list must keep keys at even
 * positions and values right after them. The user id is read from SPFAppInfo on each call, and
 * timestamps are formatted from the clock at the moment the event is built.
 */
package com.obtetro.velravia.marker.android.ui.search.tools

import com.base.module.tools.model_base.tools.DateUtils
import com.obtetro.velravia.marker.android.spf.SPFAppInfo
import com.obtetro.velravia.marker.android.tools.TDEventUtils

/**
 * 搜索相关埋点
 */
object SearchEventTracker {

    /**
     * Returns a new list on each call, so callers can append their own pairs with apply without
     * touching any other event's parameters.
     */
    fun buildBaseParams(
        seId: String,
        srId: String,
        query: String
    ): MutableList<Any> =
        mutableListOf(
            "uid", getUserId(),
            "seid", seId,
            "srid", srId,
            "query", query
        )

    /** 搜索请求 */
    fun trackSearchRequest(
        seId: String,
        srId: String,
        query: String,
        requestType: String,
        hisCount: Int? = null,
        hisRank: Int? = null
    ) {
        // Built directly rather than through buildBaseParams because setime sits between srid and
        // query here.
        val params = mutableListOf<Any>(
            "uid", getUserId(),
            "seid", seId,
            "srid", srId,
            "setime", getCurrentTime(),
            "query", query,
            "serequest_type", requestType
        )
        // The optional history fields are appended only when non-null, and key and value are added
        // together so the pairs stay aligned.
        hisCount?.let { params.addAll(listOf("hiscount", it)) }
        (hisRank?.plus(1))?.let { params.addAll(listOf("hisrank", it)) }
        // The spread turns the list into the vararg key/value sequence that TDEventUtils takes.
        TDEventUtils.trackClick("secrequest", *params.toTypedArray())
    }

    /** 搜索结果曝光 */
    fun trackSerpLoad(
        seId: String,
        srId: String,
        query: String,
        secResultType: String,
        countKey: String,
        count: Int
    ) {
        // The count's key comes from the caller through countKey, so the field name of the count
        // varies between calls while secresult_type is fixed.
        val params = buildBaseParams(seId, srId, query).apply {
            add("secresult_type")
            add(secResultType)
            add(countKey)
            add(count)
        }
        TDEventUtils.trackTask("loadserp", *params.toTypedArray())
    }

    /** 历史记录清空 */
    fun trackHistoryClear(seId: String, clearCount: Int) {
        TDEventUtils.trackClick(
            "hisclear",
            "uid", getUserId(),
            "seid", seId,
            "time", getCurrentTime(),
            "clear_count", clearCount
        )
    }

    /**
     * 搜索结果页耗时
     *
     * - start：[startSerpTiming]
     * - end：[finishSerpTiming]
     */
    fun startSerpTiming() {
        TDEventUtils.trackPageBegin("serp")
    }

    fun finishSerpTiming() {
        TDEventUtils.trackPageEnd("serp")
    }

    /** 进入搜索 */
    fun trackSearchEnter(pageSource: String, seId: String) {
        TDEventUtils.trackClick(
            "seent",
            "uid", getUserId(),
            "secsource", pageSource,
            "seid", seId,
            "setime", getCurrentTime()
        )
    }

    /** 结束搜索 */
    fun trackSearchEnd(seId: String) {
        TDEventUtils.trackTask(
            "seend",
            "uid", getUserId(),
            "seid", seId,
            "seend_time", getCurrentTime()
        )
    }

    /** resec 事件 */
    fun trackResultStay(seId: String) {
        TDEventUtils.trackTask(
            "resec",
            "uid", getUserId(),
            "seid", seId,
            "resec_time", getCurrentTime()
        )
    }

    /** 搜索结果点击 */
    fun trackSerpResult(
        seId: String,
        srId: String,
        query: String,
        secResultType: String,
        rank: Int,
        result: String
    ) {
        val params = buildBaseParams(seId, srId, query).apply {
            add("secresult_type")
            add(secResultType)
            add("secresult_rank")
            // The caller's zero-based rank is sent one-based, e.g. position 2 is reported as 3.
            add(rank + 1)
            add("secresult")
            add(result)
        }
        TDEventUtils.trackClick("serp", *params.toTypedArray())
    }

    /** 结果筛选 Tab 曝光 */
    fun trackResultTab(
        seId: String,
        srId: String,
        query: String,
        resultTabType: String,
        ifSecResult: Boolean
    ) {
        val params = buildBaseParams(seId, srId, query).apply {
            add("resulttab_type")
            add(resultTabType)
            add("if_secresult")
            // The flag is sent as 1 or 0 rather than as a boolean.
            add(if (ifSecResult) 1 else 0)
        }
        TDEventUtils.trackTask("serp", *params.toTypedArray())
    }

    /** 结果筛选 Tab 点击 */
    fun trackSerpTabSwitch(
        seId: String,
        srId: String,
        query: String,
        resultTabType: String
    ) {
        val params = buildBaseParams(seId, srId, query).apply {
            add("resulttab_type")
            add(resultTabType)
        }
        TDEventUtils.trackClick("serptab", *params.toTypedArray())
    }

    /**
     * Produces a local-format date-time string for the current moment through DateUtils.
     */
    fun getCurrentTime(): String = DateUtils.formatDateTimeLocale(System.currentTimeMillis())

    /**
     * A missing user id becomes an empty string, so the uid pair never carries null.
     */
    fun getUserId(): String = SPFAppInfo.userId ?: ""
}
