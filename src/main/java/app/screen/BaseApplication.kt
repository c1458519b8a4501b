package app.screen

import android.app.Application

open class BaseApplication : Application() {
    companion object AppHolder {
        lateinit var mBaseApp: BaseApplication
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before refreshScreenMetrics, which reads mBaseApp.
        mBaseApp = this

        ScreenMetrics.refreshScreenMetrics()

        TemplateConfig.initTemplateConfig(this)
    }

}
