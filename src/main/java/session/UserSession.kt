package session

import app.pixel.PixelSpfConfig

/**
 * The old screens' name for the signed-in user id, which PixelSpfConfig holds.
 */
object UserSession {

    val instance get() = this

    val userId get() = PixelSpfConfig.userId

    fun userId() = PixelSpfConfig.userId

    fun currentUserId() = PixelSpfConfig.userId
}
