package app.screen

import android.app.Application
import android.content.Context
import com.base.module.tools.model_base.BaseApp
import com.obtetro.velravia.marker.module_common.CommonApplication

open class BaseApplication : Application() {
    companion object {
        lateinit var mBaseApp: BaseApplication

        // The spellings callers use for the running app; each returns mBaseApp.
        val holder get() = this
        val app: BaseApplication get() = mBaseApp
        val context: Context get() = mBaseApp
        val appContext: Context get() = mBaseApp
        fun context(): Context = mBaseApp
        fun get(): BaseApplication = mBaseApp
        fun getApplication(): BaseApplication = mBaseApp
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before refreshScreenMetrics, which reads mBaseApp.
        mBaseApp = this
        // BaseApp and CommonApplication are never installed; their statics hold this same app.
        BaseApp.mBaseApp = this
        CommonApplication.mApp = this

        ScreenMetrics.refreshScreenMetrics()

        TemplateConfig.initTemplateConfig(this)
    }

}
