/*
 * Holds one process-wide Application reference; init sets it only once, while setApp overwrites
 * it, null included.
 */
package com.obtetro.velravia.marker.module_api.tools

import android.app.Application

object Utils {

    private var app: Application? = null

    fun getApp(): Application? = app

    fun init(app: Application) {
        if (this.app == null) {
            this.app = app
        }
    }

    fun setApp(app: Application?) {
        this.app = app
    }
}
