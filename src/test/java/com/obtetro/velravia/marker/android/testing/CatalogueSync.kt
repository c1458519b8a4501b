package com.obtetro.velravia.marker.android.testing

import com.obtetro.velravia.marker.module_api.net.ServerManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

/**
 * Runs the start's catalogue sync (ServerManager.initHttp) to its end. initHttp skips while an
 * earlier init job runs, and an earlier test's splash may have left one running, so that one is
 * waited for first.
 */
fun syncCatalogue() {
    awaitInitJob()
    ServerManager.initHttp()
    awaitInitJob()
}

private fun awaitInitJob() = runBlocking {
    val job = ServerManager::class.java.getDeclaredField("initJob").apply { isAccessible = true }
    (job.get(null) as Job?)?.join()
}
