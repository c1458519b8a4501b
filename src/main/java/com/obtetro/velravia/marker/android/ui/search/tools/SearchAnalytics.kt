/*
 * Sends search-funnel analytics events through EventTracker: search entry, history clearing, each
 * search request, result page loads, tab display and clicks, result clicks and search end. Each
 * reporter builds a flat list of alternating keys and values and passes it as varargs to
 * trackClick or trackTask. Every event carries the user id and the caller's search session id, and
 * result-page events also carry the request id and query from buildBaseParams.
 */
package com.obtetro.velravia.marker.android.ui.search.tools

import com.base.module.tools.model_base.tools.DateUtils
import com.obtetro.velravia.marker.android.tools.EventTracker
import app.pixel.PixelSpfConfig

object SearchAnalytics {

    fun reportSearchEnter(pageSource: String, seId: String) {
        EventTracker.trackClick(
            "seent",
            "uid", currentUserId(),
            "secsource", pageSource,
            "seid", seId,
            "setime", currentTimeString()
        )
    }

    fun reportHistoryClear(seId: String, clearCount: Int) {
        EventTracker.trackClick(
            "hisclear",
            "uid", currentUserId(),
            "seid", seId,
            "time", currentTimeString(),
            "clear_count", clearCount
        )
    }

    fun reportSearchRequest(
        seId: String,
        srId: String,
        query: String,
        requestType: String,
        historyCount: Int? = null,
        historyRank: Int? = null
    ) {
        // The list alternates keys and values, so each optional field below appends its key
        // immediately before its value; appending only one of them would shift every later pair.
        val params = mutableListOf<Any>(
            "uid", currentUserId(),
            "seid", seId,
            "srid", srId,
            "setime", currentTimeString(),
            "query", query,
            "serequest_type", requestType
        )
        // Optional fields are added only when non-null, so a plain request omits the hiscount and
        // hisrank pairs entirely.
        historyCount?.let {
            params += "hiscount"
            params += it
        }
        // Rank is reported 1-based.
        historyRank?.let {
            params += "hisrank"
            params += it + 1
        }
        // The spread operator passes each list entry as a separate vararg argument rather than
        // passing the list as one argument.
        EventTracker.trackClick("secrequest", *params.toTypedArray())
    }

    fun reportSearchEnd(seId: String) {
        EventTracker.trackTask(
            "seend",
            "uid", currentUserId(),
            "seid", seId,
            "seend_time", currentTimeString()
        )
    }

    /**
     * Opens a timed page view named "serp"; stopSerpTiming closes it by passing the same name to
     * the end call.
     */
    fun startSerpTiming() {
        EventTracker.trackPageViewBegin("serp")
    }

    fun stopSerpTiming() {
        EventTracker.trackPageViewEnd("serp")
    }

    fun reportSerpLoad(
        seId: String,
        srId: String,
        query: String,
        secResultType: String,
        countKey: String,
        secResultCount: Int
    ) {
        val params = buildBaseParams(seId, srId, query)
        params += "secresult_type"
        params += secResultType
        // The count's key comes from the caller rather than being fixed, so each result type can
        // report its count under its own field name.
        params += countKey
        params += secResultCount
        EventTracker.trackTask("loadserp", *params.toTypedArray())
    }

    fun reportResultTabShown(
        seId: String,
        srId: String,
        query: String,
        resultTabType: String,
        hasSecondaryResult: Boolean,
        secondaryResultCount: Int
    ) {
        val params = buildBaseParams(seId, srId, query)
        params += "resulttab_type"
        params += resultTabType
        params += "if_secresult"
        // The flag is sent as a number: true becomes 1 and false becomes 0.
        params += if (hasSecondaryResult) 1 else 0
        params += "num_secresult"
        params += secondaryResultCount
        // This shares the "serp" event name with reportSearchResult, but it is sent through
        // trackTask while the result click goes through trackClick.
        EventTracker.trackTask("serp", *params.toTypedArray())
    }

    fun reportResultExposure(seId: String) {
        EventTracker.trackTask(
            "resec",
            "uid", currentUserId(),
            "seid", seId,
            "resec_time", currentTimeString()
        )
    }

    fun reportSearchResult(
        seId: String,
        srId: String,
        query: String,
        secResultType: String,
        secResultRank: Int,
        result: String
    ) {
        val params = buildBaseParams(seId, srId, query)
        params += "secresult_type"
        params += secResultType
        params += "secresult_rank"
        // The zero-based position is sent one-based, so the first result (rank 0) is reported as
        // 1, matching hisrank in reportSearchRequest.
        params += secResultRank + 1
        params += "secresult"
        params += result
        EventTracker.trackClick("serp", *params.toTypedArray())
    }

    fun reportResultTabClick(
        seId: String,
        srId: String,
        query: String,
        resultTabType: String
    ) {
        val params = buildBaseParams(seId, srId, query)
        params += "resulttab_type"
        params += resultTabType
        EventTracker.trackClick("serptab", *params.toTypedArray())
    }

    /**
     * A new mutable list is built on each call, so callers can append their own pairs without
     * affecting other events.
     */
    private fun buildBaseParams(
        seId: String,
        srId: String,
        query: String
    ): MutableList<Any> = mutableListOf(
        "uid", currentUserId(),
        "seid", seId,
        "srid", srId,
        "query", query
    )

    private fun currentUserId(): String = PixelSpfConfig.userId2.orEmpty()

    private fun currentTimeString(): String = DateUtils.formatDateTimeLocale(System.currentTimeMillis())
}
