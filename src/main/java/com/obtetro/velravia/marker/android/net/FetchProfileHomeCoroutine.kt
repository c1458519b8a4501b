/*
 * Holds the repository's resource mutex while it reads the stored user id and fetches that
 * profile's home data from the v2 API. On success it maps the payload into a BeanProfileHome,
 * saves it through the repository and returns it with the server's code and message. An API error
 * returns a response that carries only the stored id. A blank id or any thrown exception gives
 * null, and the exception's message is logged when it has one.
 */
package com.obtetro.velravia.marker.android.net

import com.base.module.tools.model_base.tools.logWithTag
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import app.pixel.PixelSpfConfig
import kotlinx.coroutines.sync.withLock

/**
 * Function：Update the user profile overview through the v2 profile API
 */
suspend fun fetchProfileHomeCoroutine(): BeanActionResponse<BeanProfileHome>? {
    val resourceMutex = UserNetRepository.resourceMutex
    return kotlin.runCatching {
        resourceMutex.withLock {
            val realProfileId = PixelSpfConfig.instance.userId2?.trim().orEmpty()
            if (realProfileId.isEmpty()) {
                return@withLock null
            }
            when (val payload = UserNetRepository.profileApi.fetchProfileHome(realProfileId)) {
                is ApiV2Result.ApiV2Success -> {
                    val data = payload.payload
                    // A missing or blank server id falls back to the stored one: a server id of "
                    // " with a stored "42" gives "42".
                    val resolvedId = data.user?.userId?.takeIf { it.isNotBlank() } ?: realProfileId
                    val model = BeanProfileHome(
                        nnid = resolvedId,
                        nickname = data.user?.nickname,
                        avatar = data.user?.avatarUrl,
                        desc = data.user?.introduction,
                        workCount = data.stats?.workCount ?: 0,
                        albumTotalCount = data.stats?.collectCount ?: 0,
                        followCount = data.stats?.followerCount ?: 0,
                        followeeCount = data.stats?.followingCount ?: 0,
                        collectCount = data.stats?.collectCount ?: 0
                    )
                    // Only the success branch saves, so an error response leaves the stored
                    // profile as it was.
                    UserNetRepository.saveProfileHome(model)
                    BeanActionResponse(payload.resultCode, payload.resultMessage, model)
                }

                is ApiV2Result.Error -> BeanActionResponse(
                    code = payload.errorCode ?: -1,
                    msg = payload.errorText,
                    data = BeanProfileHome(nnid = realProfileId)
                )
            }
        }
    }.onFailure { error ->
        error.message?.let { logWithTag(it, "Net fail ${error.message}") }
    }.getOrNull()
}
