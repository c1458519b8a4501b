/*
 * Fetches a pixel relation record by uuid for the stored user id, using an empty id when none is
 * set.
 */
package com.obtetro.velravia.marker.android.viewModel

import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager

suspend fun AlbumRelationQuery(uuid: String): BeanPixelRelationDBM? {
    return DBUserManager.getInstance().daoPixel().queryPixelRelationByUuid(uuid, PixelSpfConfig.instance.userId2 ?: "")
}
