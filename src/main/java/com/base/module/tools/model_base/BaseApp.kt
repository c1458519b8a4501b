package com.base.module.tools.model_base

import android.app.Application
import android.content.Context

open class BaseApp : Application() {

    companion object {
        // Set by app.screen.BaseApplication, the Application that runs.
        lateinit var mBaseApp: Application

        // The spellings callers use; each returns mBaseApp. ToastUtils.java reads BaseApp.companion.
        @JvmField val companion = this
        val baseApp: Application get() = mBaseApp
        fun getContext(): Context = mBaseApp
        fun getAppContext(): Context = mBaseApp
        fun getInstance(): Application = mBaseApp
    }

    override fun onCreate() {
        super.onCreate()
        // Must be set before initScreenMetrics, which reads mBaseApp; reading it earlier throws
        // UninitializedPropertyAccessException.
        mBaseApp = this
        AppSizeInfo.initScreenMetrics()
        TemplateConfig.init(this)
    }

}
