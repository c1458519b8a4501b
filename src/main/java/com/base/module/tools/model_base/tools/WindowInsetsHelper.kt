/*
 * Caches status-bar height, navigation-bar height and screen width in process-wide fields for
 * later synchronous reads. initWindowInsets runs once per process: it seeds the heights from
 * system dimen resources, then installs a listener on the decor view that overwrites them with the
 * real system-bar insets when they are dispatched. Insets are requested only once the decor view
 * is attached, so attachment is awaited when needed. Until initWindowInsets or a setter runs, the
 * getters return 0.
 */
package com.base.module.tools.model_base.tools

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsHelper {
    /**
     * Zero until initWindowInsets or setStatusBarHeight runs; the insets listener overwrites it
     * only with positive values.
     */
    private var statusBarHeight = 0
    private var navigationBarHeight = 0
    private var screenWidth = 0;

    /** 窗口Insets是否已初始化完成。调用 initWindowInsets 后为 true。 */
    private var insetsInitialized = false
    fun setNavigationBarHeight(height: Int) {
        navigationBarHeight = height
    }

    fun setStatusBarHeight(height: Int) {
        statusBarHeight = height
    }

    fun getNavigationBarHeight() = navigationBarHeight

    fun getStatusBarHeight() = statusBarHeight

    /** 是否已完成 Insets 初始化。 */
    fun isInsetsInitialized() = insetsInitialized

    fun getScreenWidth() = screenWidth

    @JvmStatic
    fun setup() {

    }

    @JvmStatic
    fun teardown() {

    }

    @JvmStatic
    fun reset() {

    }

    /**
     * @props 注册 Decor View 的 OnApplyWindowInsetsListener，用于读取状态栏/导航栏高度。
     * 未初始化时 [getStatusBarHeight] / [getNavigationBarHeight] 为 0。
     */
    @JvmStatic
    fun initWindowInsets(activity: Activity) {
        val insetsAlreadyInit = insetsInitialized
        if (insetsAlreadyInit) {
            return
        }
        // The flag is set before any work, so later calls from other activities return early even
        // if this decor view never attaches.
        insetsInitialized = true
        screenWidth = activity.resources.displayMetrics.widthPixels
        val appContext = activity.applicationContext
        val root = activity.window.decorView
        // Resource values serve as a fallback until the insets listener reports the actual bars;
        // each read yields 0 when the resource is missing.
        statusBarHeight = readStatusBarHeight(appContext)
        navigationBarHeight = readNavigationBarHeight(appContext)
        // 先尝试一键命中 Android API 的 attach 状态
        if (root.isAttachedToWindow) {
            ViewCompat.setOnApplyWindowInsetsListener(root, WindowInsetsListener)
            ViewCompat.requestApplyInsets(root)
        } else {
            // 如果没有，就注册监听，等到 View 被 attachedToWindow 时再执行上面的逻辑
            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself so the insets listener is installed only on the
                    // first attach.
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.setOnApplyWindowInsetsListener(root, WindowInsetsListener)
                    ViewCompat.requestApplyInsets(root)
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    /**
     * @props 读取系统栏 Insets，记录状态栏高度（顶部）与导航栏高度（底部）
     */
    private object WindowInsetsListener : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Zero insets, such as from hidden bars, are ignored, so the cached heights keep their
            // last positive value.
            if (systemBar.top > 0) {
                setStatusBarHeight(systemBar.top)
            }
            if (systemBar.bottom > 0) {
                setNavigationBarHeight(systemBar.bottom)
            }
            // Insets are returned unconsumed so child views still receive them.
            return insets
        }
    }

    @JvmStatic
    fun loadScreenWidth(context: Context): Int {
        // The first positive width is cached and returned on every later call, including one
        // already set by initWindowInsets.
        var width = screenWidth
        if (width > 0) {
            return width
        }
        val metrics = context.resources.displayMetrics
        width = metrics.widthPixels
        screenWidth = width
        return width
    }

    fun readStatusBarHeight(context: Context): Int {
        // Looks up the framework dimen by name; getIdentifier returns 0 when no such resource
        // exists, which maps to a height of 0.
        val res = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (res > 0) context.resources.getDimensionPixelSize(res) else 0
    }

    fun readNavigationBarHeight(context: Context): Int {
        val res = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (res > 0) context.resources.getDimensionPixelSize(res) else 0
    }
}
