/*
 * Holds process-wide screen measurements: the screen width plus the status and navigation bar
 * heights. init() is meant to run once from the first Activity. It records the width, seeds both
 * heights from system dimension resources, then registers InsetsListener on the decor view, either
 * at once or when the view attaches, so real insets later overwrite the seeds. ensureScreenWidth
 * fills the width lazily if init() has not run. Both heights stay publicly writable because
 * InsetsListener sets them.
 */
package com.base.module.tools.model_base.tools

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.core.view.ViewCompat

object ScreenTools {
    var screenWidth: Int = 0
        private set
    @JvmStatic
    var statusBarHeight: Int = 0
    @JvmStatic
    var navigationBarHeight: Int = 0

    /**
     * 空实现：ScreenTools 只保存数值副本，不持有 Activity 引用
     */
    @JvmStatic
    fun release() {
    }

    @JvmStatic
    fun reset() {
    }

    @JvmStatic
    fun onDetach() {
    }

    /**
     * 获取屏幕宽度
     * 如果尚未记录宽度，使用当前Context的屏幕宽度
     * 
     * @param context 用于获取屏幕宽度的Context（建议使用Application Context）
     * @return 屏幕宽度（像素）
     */
    @JvmStatic
    fun ensureScreenWidth(context: Context): Int {
        // The width is cached once it is nonzero, so a later rotation does not refresh it.
        if (screenWidth <= 0) {
            screenWidth = context.resources.displayMetrics.widthPixels
        }
        return screenWidth
    }

    /**
     * 测量状态栏高度（通过系统资源）
     */
    fun measureStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the platform has no such dimen, and that case is reported
        // as a height of 0.
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * 测量导航栏高度（通过系统资源）
     */
    fun measureNavigationBarHeight(context: Context): Int {
        val resourceId =
            context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * 是否已初始化
     */
    private var initialized: Boolean = false

    @JvmStatic
    val isInitialized: Boolean
        get() = initialized

    /**
     * 第一次进入app时调用，初始化后软件运行周期内都可以直接拿来用
     *
     * 此方法首先通过系统资源同步测量状态栏和导航栏高度的初步值，
     * 然后设置WindowInsetsListener异步获取高度，用于后续高度变化时的自动更新。
     */
    @JvmStatic
    fun init(activity: Activity) {
        if (initialized) {
            return // 已经初始化，无需重复操作
        }

        // Set before any measuring, so a second call returns early even if this one later throws.
        initialized = true
        screenWidth = activity.resources.displayMetrics.widthPixels

        val applicationContext = activity.applicationContext
        val decorView = activity.window.decorView

        // 通过系统资源测量状态栏和导航栏高度（初步测量，同步）
        statusBarHeight = measureStatusBarHeight(applicationContext)
        navigationBarHeight = measureNavigationBarHeight(applicationContext)

        // 设置WindowInsetsListener，用于异步获取和更新后续的高度变化
        if (decorView.isAttachedToWindow) {
            ViewCompat.setOnApplyWindowInsetsListener(decorView, InsetsListener)
            // Asks for insets to be dispatched again, so the new listener fires without waiting
            // for a layout change.
            ViewCompat.requestApplyInsets(decorView)
        } else {
            decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removes itself first, so the listener is registered only on the first
                    // attach.
                    decorView.removeOnAttachStateChangeListener(this)
                    ViewCompat.setOnApplyWindowInsetsListener(decorView, InsetsListener)
                    ViewCompat.requestApplyInsets(decorView)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // 界面移除时无需特殊处理
                }
            })
        }
    }
}
