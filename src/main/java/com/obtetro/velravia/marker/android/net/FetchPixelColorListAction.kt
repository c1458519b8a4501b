/*
 * Fetches the color list from the configured URL and saves the JSON body through FileUtils; any
 * failure, including a non-success status, is only logged.
 */
package com.obtetro.velravia.marker.android.net

import com.base.module.tools.model_base.tools.DebugLog
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import config.UrlConfig

internal object FetchPixelColorListAction {
    suspend fun execute() {
        try {
            val response = UserNetRepository.userService.blocksSpellBeansColorList(UrlConfig.getColorListUrl())
            val isSuccessful = response.isSuccessful
            if (!isSuccessful) {
                throw RuntimeException("pixelColorList Net fail")
            }
            // A successful response with an empty body returns without saving or logging.
            val jsonObject = response.body() ?: return
            FileUtils.saveColorJson(jsonObject)
        } catch (e: Throwable) {
            DebugLog.logError("Net", "pixelColorList net error ${e.message}")
        }
    }
}
