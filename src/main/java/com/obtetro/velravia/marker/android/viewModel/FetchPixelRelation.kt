/*
 * Looks up the pixel relation row for uuid, scoped to the stored user id; an empty id is used when
 * none is stored.
 */
package com.obtetro.velravia.marker.android.viewModel

import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager

suspend fun FetchPixelRelation(uuid: String): BeanPixelRelationDBM? {
    val userId = PixelSpfConfig.userId ?: ""
    return DBUserManager.getInstance().daoPixel()
        .queryPixelRelationByUuid(uuid, userId)

}
