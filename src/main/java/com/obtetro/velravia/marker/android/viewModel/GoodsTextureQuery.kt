/*
 * Maps a goods texture id to its category's texture code, or null when no category matches.
 */
package com.obtetro.velravia.marker.android.viewModel

import com.obtetro.velravia.marker.module_api.room.DBDataManager

suspend fun GoodsTextureQuery(goodsTexture: String): String? {
    val categoryInfo = DBDataManager.getInstance().daoCategory().queryCategoryById(goodsTexture)
    return categoryInfo?.goodsTextureCode
}
