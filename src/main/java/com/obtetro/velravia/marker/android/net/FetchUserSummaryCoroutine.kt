/*
 * Fetches per-category resource counts for a profile from the v2 profile API while it holds the
 * repository's sync mutex. When no id is given, null is sent as the id, and the call goes ahead
 * only if a stored user id exists. Each of the five categories becomes a BeanWorkInfo of velravia,
 * mixedbead and total counts, with 0 for any missing value. The five are bundled into one
 * BeanUserSummaryInfo. API errors are thrown so that they, like any other exception, are logged
 * and turned into null.
 */
package com.obtetro.velravia.marker.android.net

import com.base.module.tools.model_base.tools.logWithTag
import com.obtetro.velravia.marker.android.bean.BeanUserSummaryInfo
import com.obtetro.velravia.marker.android.bean.BeanWorkInfo
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import app.pixel.PixelSpfConfig
import kotlinx.coroutines.sync.withLock

/**
 * 获取各类作品数量、专辑数量
 */
suspend fun fetchUserSummaryCoroutine(profileUserId: String?, scene: String?): BeanUserSummaryInfo? {
    val mutex = UserNetRepository.syncMutex
    // The lock covers both the request and the logging, so concurrent calls run one at a time.
    mutex.withLock {
        val result =
            runCatching {
                val targetUserId =
                    profileUserId?.trim()
                        ?.takeIf { it.isNotEmpty() }
                // Without an explicit profile id the request needs a logged-in user
                if (targetUserId == null && PixelSpfConfig.instance.userId2.isNullOrEmpty()) {
                    // This is a successful null result, so nothing is logged in this case.
                    return@runCatching null
                }
                when (
                    val payload =
                        UserNetRepository.profileApi.fetchResourceSummary(
                            targetUserId,
                            scene
                        )
                ) {
                    is ApiV2Result.ApiV2Success -> {
                        val data = payload.payload
                        val template = BeanWorkInfo(
                            data.template?.velravia ?: 0,
                            data.template?.mixedbead ?: 0,
                            data.template?.total ?: 0
                        )
                        val creator = BeanWorkInfo(
                            data.freeCreator?.velravia ?: 0,
                            data.freeCreator?.mixedbead ?: 0,
                            data.freeCreator?.total ?: 0
                        )
                        val album = BeanWorkInfo(
                            data.album?.velravia ?: 0,
                            data.album?.mixedbead ?: 0,
                            data.album?.total ?: 0
                        )
                        val like = BeanWorkInfo(
                            data.like?.velravia ?: 0,
                            data.like?.mixedbead ?: 0,
                            data.like?.total ?: 0
                        )
                        val collect = BeanWorkInfo(
                            data.collect?.velravia ?: 0,
                            data.collect?.mixedbead ?: 0,
                            data.collect?.total ?: 0
                        )
                        BeanUserSummaryInfo(
                            album = album,
                            freeCreator = creator,
                            template = template,
                            like = like,
                            collect = collect
                        )
                    }

                    is ApiV2Result.Error -> throw RuntimeException(payload.errorText)
                }
            }
        // An exception without a message logs the text "null", because toString is called on the
        // null message.
        result.exceptionOrNull()?.let { error ->
            logWithTag(error.message.toString(), "Net")
        }
        // Returning from inside withLock still releases the mutex.
        return result.getOrNull()
    }
}
