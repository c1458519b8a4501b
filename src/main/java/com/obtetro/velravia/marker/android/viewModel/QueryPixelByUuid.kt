/*
 * Looks up the current user's saved pixel record by uuid, passing an empty user id when none is
 * stored.
 */
package com.obtetro.velravia.marker.android.viewModel

import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager

suspend fun queryPixelByUuid(uuid: String): BeanPixelRelationDBM? {
    return DBUserManager.getInstance().daoPixel()
        .queryPixelRelationByUuid(uuid, PixelSpfConfig.instance.getUserId2() ?: "")
}
