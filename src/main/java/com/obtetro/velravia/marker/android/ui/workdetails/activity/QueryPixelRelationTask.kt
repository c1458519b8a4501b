/*
 * Looks up a pixel relation row by a fixed uuid and the current user, sending an empty string when
 * no user ID is stored. The suspend call yields the row or null.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager

/**
 * 依 UUID 與目前使用者查詢像素關聯資料。
 */
internal class QueryPixelRelationTask(private val currentUuid: String) {
    suspend operator fun invoke(): BeanPixelRelationDBM? =
        DBUserManager.getInstance().daoPixel().queryPixelRelationByUuid(
            currentUuid,
            PixelSpfConfig.getInstance().getUserId2() ?: "",
        )
}
