package com.obtetro.velravia.marker.android.net

import com.base.module.tools.model_base.tools.DebugLog
import app.pixel.PixelSpfConfig

/**
 * Loads the store subscription config and returns whether the store subscription is shown;
 * returns true when the request fails.
 */
suspend fun showStoreSubCoroutine(): Boolean {
    // Any exception, including a non-successful response, makes the result default to true.
    return kotlin.runCatching {
        val resp = UserNetRepository.userService.showStoreSub()
        if (resp.isSuccessful) {
            // An empty body saves nothing, and the previously stored value is returned.
            resp.body()?.let {
                PixelSpfConfig.instance.showStoreSub = it.rc_velravia_subs
                val blockFreeCreatorId = UserNetRepository.normalizeBlockId(it.rc_velravia_cl)
                PixelSpfConfig.instance.blockFreeCreatorId = blockFreeCreatorId
                val imageToBlockId = UserNetRepository.normalizeBlockId(it.rc_velravia_pl)
                PixelSpfConfig.instance.imageToBlockId = imageToBlockId
            }
        } else {
            throw RuntimeException("net request fail")
        }
        // Returns the stored value read back from config, not the body field.
        PixelSpfConfig.instance.showStoreSub2
    }.onFailure {
        DebugLog.logError("Net", "showStoreSub net error ${it.message}")
    }.getOrDefault(true)
}
