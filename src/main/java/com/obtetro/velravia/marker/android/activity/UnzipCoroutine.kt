/*
 * Suspending wrapper that passes the possibly null relation record to the activity's unZipFile.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

class UnzipCoroutine(private val activity: ActivityPixelEdit, private val dbm: BeanPixelRelationDBM?) {

    suspend fun run() {
        activity.unZipFile(dbm)
    }
}
