/*
 * Finds or creates the relation record for a copied work. With a uuid, it looks the record up by
 * copy id and uuid; without one, it looks it up by moment id. When nothing is found, it copies the
 * image and config files and builds a new record that is not saved. When a record is found, it may
 * clear a stale update flag before returning the record with its saved tab.
 */
package com.obtetro.velravia.marker.android.viewModel

import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessKeys
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType

suspend fun ViewModelPixel.CopyRelationLoader(uuid: String?, copyId: String, type: FileType, isBlocks: Boolean, businessType: BusinessType): Pair<BeanPixelRelationDBM, Int?> {
    val pixelDate = if (uuid != null) {
        DBUserManager.getInstance().daoPixel().queryPixelRelationByCopyId(copyId, uuid, PixelSpfConfig.instance.userId2 ?: "")
    } else {
        DBUserManager.getInstance().daoPixel().queryPixelRelationByMomentId(copyId, PixelSpfConfig.instance.userId2 ?: "")
    }
    if (pixelDate == null) {
        val pair = copyImageAndConfigFile(copyId)
        val newData = BeanPixelRelationDBM(PixelSpfConfig.instance.userId2 ?: "", type = type.name, businessType = businessType.name, jimuMode = BusinessKeys.blockKeyOrNull(isBlocks), templateMomentId = copyId)
        // If the copy yields no pair, type stays null and uuid falls back to an empty string.
        newData.type = pair?.second
        newData.uuid = pair?.first ?: ""
        newData.updateResource = 0
        // A newly built record has no tab selection, so the second value is null.
        return newData to null
    }
    // Clear the update flag when there is no resource to update from
    if (pixelDate.updateResource == 1 && pixelDate.zipResource.isNullOrEmpty() && pixelDate.resource.isNullOrEmpty()) {
        pixelDate.updateResource = 0
        // The cleared flag is written back so later loads do not retry an update with no source.
        DBUserManager.getInstance().daoPixel().insertPixelRelation(pixelDate)
    }
    return pixelDate to pixelDate.tabSelect
}
