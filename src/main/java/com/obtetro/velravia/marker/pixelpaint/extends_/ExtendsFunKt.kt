/*
 * Adds a View extension that launches a coroutine in the view tree's lifecycle scope, waits the
 * given milliseconds and then runs the block. Cancellation follows that lifecycle.
 */
@file:JvmName("ExtendsFunKt")

package com.obtetro.velravia.marker.pixelpaint.extends_

import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 延时操作
 */
fun View.delayOnLifecycle(durationInMills:Long, dispatcher: CoroutineDispatcher = Dispatchers.Main,
                           block: suspend (() -> Unit)):Job? {
    // Returns null and runs nothing when no lifecycle owner is found for the view.
    return findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(dispatcher){
        delay(durationInMills)
        block()
    }
}
