package com.base.module.tools.model_base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.base.module.tools.model_base.tools.PixelArtLog

class AppLifecycleObserver : DefaultLifecycleObserver {
    companion object {
        /**
         * Stays false until the first onStart, so it reads false whenever register was never
         * called.
         */
        private var isAppInForeground: Boolean = false
        private const val TAG = "AppLifecycleObserver"

        /**
         * Initializes and registers the [AppLifecycleObserver] instance with the [ProcessLifecycleOwner].
         */
        fun register() {
            // Process lifecycle reports start and stop for the whole app, not per activity. Each
            // call adds another observer, so call this once.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
            PixelArtLog.logDebug(TAG, "ApplicationLifecycleObserver initialized.")
        }

        /**
         * Returns whether the app is currently in the foreground.
         */
        fun isInForeground(): Boolean = isForegroundState()

        /**
         * Returns whether the app is currently in the foreground.
         */
        fun isForegroundState(): Boolean = isAppInForeground
    }

    override fun onStart(owner: LifecycleOwner) {
        isAppInForeground = true
        PixelArtLog.logDebug(TAG, "App entered foreground")
    }

    /**
     * Process stop is delayed slightly after the last activity stops, so rotation does not toggle
     * this flag.
     */
    override fun onStop(owner: LifecycleOwner) {
        isAppInForeground = false
        PixelArtLog.logDebug(TAG, "App entered background")
    }
}
