/*
 * Fetches the user's resources and stores the album, free-creator and template lists under userId.
 * The outcome is returned as a Result that carries the exception when something fails.
 */
package com.obtetro.velravia.marker.android.net

import com.base.module.tools.model_base.tools.logWithTag
import com.obtetro.velravia.marker.android.bean.userresource.BeanUserResourceListApiRecords
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result

private suspend fun userResourceCoroutine(userId: String): Result<Unit> {
    return try {
        val apiResult = UserNetRepository.getUserResourceApi().queryUserResources()
        val payload = when (apiResult) {
            is ApiV2Result.ApiV2Success<*> -> {
                apiResult.payload as BeanUserResourceListApiRecords
            }

            is ApiV2Result.Error -> {
                // The thrown exception skips all three saves and becomes Result.failure.
                throw RuntimeException(apiResult.errorText)
            }
        }
        // The saves run in sequence. If one throws, the lists saved before it stay stored, the
        // later ones are skipped and failure is returned.
        UserNetRepository.saveResourceList(
            UserNetRepository.buildResourceList(payload.album, userId),
            "Album",
            userId
        )
        // This is the only save that passes force = true; Album and Template use
        // saveResourceList's default.
        UserNetRepository.saveResourceList(
            UserNetRepository.buildResourceList(payload.freeCreator, userId),
            "FreeCreator",
            userId,
            force = true
        )
        UserNetRepository.saveResourceList(
            UserNetRepository.buildResourceList(payload.template, userId),
            "Template",
            userId
        )
        Result.success(Unit)
    } catch (e: Throwable) {
        e.message.toString().logWithTag("Net")
        Result.failure(e)
    }
}
