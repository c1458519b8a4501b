/*
 * Application subclass that, on creation, publishes itself in a static field and then computes
 * screen-based template sizes.
 */
package com.obtetro.velravia.marker.module_common

import android.app.Application
import com.obtetro.velravia.marker.module_common.tools.TemplateConfig

open class CommonApplication:Application() {

    companion object {
        lateinit var mApp: Application
    }

    override fun onCreate() {
        super.onCreate()
        // mApp must be assigned before TemplateConfig.init, because init calls DpUtils, which
        // reads mApp.
        mApp = this
        TemplateConfig.init(this)
    }

}
