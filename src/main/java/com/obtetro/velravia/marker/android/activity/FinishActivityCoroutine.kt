/*
 * Wraps a single call that finishes the given pixel-edit activity.
 */
package com.obtetro.velravia.marker.android.activity

class FinishActivityCoroutine(private val activity: ActivityPixelEdit) {

    fun run() {
        activity.finish()
    }
}
