/*
 * Caches the top and bottom system-bar insets of an activity window in process-wide fields. top
 * and bottom stay 0 until the first dispatch reaches the listener, which also sets insetsApplied.
 */
package com.base.module.tools.model_base.tools

import android.app.Activity

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object SystemBarInsets {

    var top = 0
        private set
    var bottom = 0
        private set
    var insetsApplied = false
        private set

    fun installInsetsListener(activity: Activity) {
        if (insetsApplied) return
        val window = activity.window
        val decorView = window.decorView

        ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 更新缓存
            top = systemBars.top
            bottom = systemBars.bottom
            insetsApplied = true
            // Returning the insets unchanged leaves them for the views below the decor view.
            insets
        }

        // 请求重新分发 insets
        ViewCompat.requestApplyInsets(decorView)
    }
}
