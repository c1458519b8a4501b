/*
 * Loads the current user's pixel relations for a list of package ids from the Room dao and passes
 * each to the home page fragment, if one is set.
 */
package com.obtetro.velravia.marker.android.activity

import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.module_api.room.DBUserManager

class LoadTemplateDataTask(
    private val list: ArrayList<String>,
    private val activity: ActivityMain
) {
    suspend fun run() {
        val relations = DBUserManager.getInstance().daoPixel().queryPixelRelationsByPackageIds(
            list,
            PixelSpfConfig.userId2 ?: ""
        )
        relations?.forEach {
            activity.mHomePageFragment?.updateTemplateData(it)
        }
    }
}
