/*
 * Sends publish and update requests for a moment through a service that AuthNetManager creates by
 * default; another service can be passed in the constructor. Each call builds headers from an ssid
 * and an optional login timestamp, then runs the service call inside ApiV2Executor.execute, so the
 * caller gets an ApiV2Result.
 */
package com.obtetro.velravia.marker.android.ui.release.net

import com.obtetro.velravia.marker.android.bean.release.BeanReleaseMomentInfoUpdateApiRecords
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseMomentInfoUpdateRequest
import com.obtetro.velravia.marker.android.bean.release.BeanReleasePublishApiRecords
import com.obtetro.velravia.marker.android.bean.release.BeanReleasePublishApiRequest
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import java.util.UUID

class ReleaseWorkRepository(
    private val mApiService: ReleaseWorkApiService =
        AuthNetManager.instance.createService(ReleaseWorkApiService::class.java)
) {
    suspend fun publishMoment(
        request: BeanReleasePublishApiRequest,
        loginTimestamp: String? = null,
        ssid: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanReleasePublishApiRecords> {
        // Unless the caller passes an ssid, each call gets a fresh random UUID string, so two
        // calls never share one by default.
        val headers = RequestHeaders.instance.buildHeaders(ssid, loginTimestamp)
        return ApiV2Executor.execute {
            mApiService.publishMoment(headers, request)
        }
    }

    suspend fun updateMomentInfo(
        momentId: String,
        request: BeanReleaseMomentInfoUpdateRequest,
        loginTimestamp: String? = null,
        ssid: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanReleaseMomentInfoUpdateApiRecords> {
        // The trimmed id is both checked and sent; "  " trims to "" and returns an Error before
        // any headers are built or a request is made.
        val safeMomentId = momentId.trim()
        if (safeMomentId.isEmpty()) {
            return ApiV2Result.Error(message = "momentId is empty")
        }
        val headers = RequestHeaders.instance.buildHeaders(ssid, loginTimestamp)
        return ApiV2Executor.execute {
            mApiService.updateMoment(headers, safeMomentId, request)
        }
    }
}
