/*
 * Copies the top and bottom system-bar insets into the shared height fields of ScreenTools each
 * time insets reach the decor view that ScreenTools.init() attached it to.
 */
package com.base.module.tools.model_base.tools

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * WindowInsets 监听器（单例对象，由 ScreenTools.init() 使用）
 *
 * 用于异步获取和更新状态栏、导航栏高度，支持系统栏高度变化时的自动更新。
 */
internal object InsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // 更新状态栏和导航栏高度
        if (systemBars.top > 0) {
            // A zero inset is skipped, so the resource-measured value that init() set stays in
            // place.
            ScreenTools.statusBarHeight = systemBars.top
        }
        if (systemBars.bottom > 0) {
            ScreenTools.navigationBarHeight = systemBars.bottom
        }

        return insets
    }
}
