/*
 * Fetches the operation slots for one banner placement from the authenticated API.
 * fetchOperationSlots rejects a blank slot type, builds headers from a request id and token, maps
 * known slot types to a location, and adds only non-blank optional filters as query parameters. It
 * then runs the call through ApiV2Executor, which wraps the outcome in an ApiV2Result.
 */
package com.obtetro.velravia.marker.android.ui.operations.net

import com.obtetro.velravia.marker.android.bean.operations.BeanOperationSlotsApiRecords
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders

import java.util.UUID

class OperationsBannerRepository(
    private val mApiService: OperationsApiService = AuthNetManager.instance.createService(OperationsApiService::class.java),
) {
    companion object {
        const val HOME_SLOT_TYPE = "HOME_BANNER"
        const val SHOP_SLOT_TYPE = "SHOP_BANNER"
        const val PROFILE_SLOT_TYPE = "PROFILE_BANNER"
        const val MESSAGE_SLOT_TYPE = "MESSAGE_BANNER"

        /**
         * Maps the public slot constants to the location values the API takes; any other value
         * gives null.
         */
        private fun resolveSlotPath(slotType: String): String? {
            return when (slotType) {
                HOME_SLOT_TYPE -> "home"
                SHOP_SLOT_TYPE -> "mall"
                PROFILE_SLOT_TYPE -> "profile"
                MESSAGE_SLOT_TYPE -> "message_center"
                else -> null
            }
        }
    }

    suspend fun fetchOperationSlots(
        slotType: String,
        scene: String? = null,
        platform: String? = "android",
        country: String? = null,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanOperationSlotsApiRecords> {
        val normalizedSlotType = slotType.trim()
        // A blank slot type returns an Error before headers are built or any request is made.
        if (normalizedSlotType.isEmpty()) {
            return ApiV2Result.Error(message = "slotType is empty")
        }
        val headers = RequestHeaders.instance.buildHeaders(requestId, token)
        val queryParams = buildMap {
            put("projectId", "YOUR_PROJECT_ID")
            // An unknown slot type sends no location instead of failing; for example, SHOP_BANNER
            // sends location=mall.
            resolveSlotPath(normalizedSlotType)?.let { put("location", it) }
            scene?.trim()?.takeIf { it.isNotEmpty() }?.let { put("scene", it) }
            // platform defaults to android; passing null or a blank value omits it.
            platform?.trim()?.takeIf { it.isNotEmpty() }?.let { put("platform", it) }
            country?.trim()?.takeIf { it.isNotEmpty() }?.let { put("country", it) }
        }
        return ApiV2Executor.execute {
            mApiService.queryOperationSlots(headers, queryParams)
        }
    }
}
