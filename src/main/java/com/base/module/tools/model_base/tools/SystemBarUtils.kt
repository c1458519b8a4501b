/*
 * Caches the status bar and navigation bar heights from window insets in fields shared by the
 * whole process. listenForInsets installs a listener on the activity's decor view and requests a
 * dispatch. The getters return 0 until that listener has run once.
 */
package com.base.module.tools.model_base.tools

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object SystemBarUtils {

    /**
     * Top systemBars inset in pixels; navBarHeight holds the bottom inset.
     */
    private var statusBarHeight: Int = 0
    private var navBarHeight: Int = 0

    private var insetsApplied: Boolean = false

    fun isInsetsApplied(): Boolean {
        return insetsApplied
    }

    /**
     * 获取底部导航栏高度
     */
    fun getNavBarHeight(): Int {
        return navBarHeight
    }

     /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(): Int {
        return statusBarHeight
    }

    fun listenForInsets(activity : Activity) {

        // The flag is set only inside the callback, so calls made before the first dispatch each
        // install their own listener.
        if (isInsetsApplied()){
            return
        }

        val decorView: View = activity.window.decorView
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { _: View, insets: WindowInsetsCompat ->
            val windowInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            statusBarHeight = windowInsets.top
            navBarHeight = windowInsets.bottom
            insetsApplied = true
            // Insets are returned unchanged, so this listener does not consume them.
            return@setOnApplyWindowInsetsListener insets
        }
        // Asks for a new dispatch so the listener runs even if insets were already applied to this
        // view.
        ViewCompat.requestApplyInsets(decorView)
    }
}
