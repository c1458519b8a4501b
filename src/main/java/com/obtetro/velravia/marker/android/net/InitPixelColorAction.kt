/*
 * Initializes pixel colors, then syncs pixel data, checks login state and clears local data, each
 * step awaiting the previous one.
 */
package com.obtetro.velravia.marker.android.net

import com.obtetro.velravia.marker.pixelpaint.tools.PixelColorV2Config

internal object InitPixelColorAction {
    suspend fun execute() {
        PixelColorV2Config.initPixelColor()
        UserNetRepository.syncPixelData()
        UserNetRepository.checkLoginState()
        UserNetRepository.clearLocalData()
    }
}
