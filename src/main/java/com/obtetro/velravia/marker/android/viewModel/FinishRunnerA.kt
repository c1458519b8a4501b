/*
 * Invokes the callback once on the caller's coroutine, switching no dispatcher.
 */
package com.obtetro.velravia.marker.android.viewModel

/**
 * 在协程中执行完成回调
 */
suspend fun finishRunnerA(finishFun: () -> Unit) {
    finishFun()
}
