package com.base.module.tools.model_base

import android.app.Application

open class BaseApp : Application() {

    companion object {
        lateinit var mBaseApp: BaseApp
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
