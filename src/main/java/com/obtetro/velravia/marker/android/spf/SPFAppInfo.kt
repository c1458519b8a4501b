package com.obtetro.velravia.marker.android.spf

import app.pixel.PixelSpfConfig

/**
 * The old screens' name for the signed-in user id, which PixelSpfConfig holds.
 */
object SPFAppInfo {

    var userId by PixelSpfConfig::userId
}
