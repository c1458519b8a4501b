/*
 * Opens a free-creator work, either from its stored record or as a new blank one. When a uuid has
 * a stored record, the function fills the upload parameters, refreshes the color count from the
 * history directory and parses the record. Otherwise, a fresh random uuid names a new history
 * directory, and a template is saved there when a size is given. A new record with default
 * business type and dimensions is then parsed.
 */
package com.obtetro.velravia.marker.android.viewModel

import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessKeys
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ViewModelPixel.FreeCreatorLoader(
    uuid: String?,
    size: Pair<Int, Int>?,
    isBlocks: Boolean,
    businessType: String?,
    colorsCount: String?,
    showNumber: Boolean,
    isSkipDraw: Boolean
) {
    // A null uuid skips the database and goes straight to creating a new work.
    val existing = if (uuid != null) withContext(Dispatchers.IO) { FetchPixelRelation(uuid) } else null
    if (existing != null) {
        beanUploadParameter.id = existing.id
        beanUploadParameter.playModel = existing.type ?: "FreeCreator"
        beanUploadParameter.businessType = existing.businessType
        beanUploadParameter.resource = existing.zipResource ?: ""
        beanUploadParameter.userId = existing.userId
        beanUploadParameter.texture = existing.jimuMode ?: ""
        mPixelInfo = existing
        val dest = FileUtils.getHistoryDirectory("FreeCreator", existing.uuid)
        mPixelInfo?.colorsCount = queryConfigJson(dest)
        liveDataColorsCount.postValue(existing.colorsCount)
        parseOriginal(existing, showNumber = showNumber, isSkipDraw = isSkipDraw)
        return
    }
    // No stored record: start a new free-creator work
    val uuidNew = UUID.randomUUID().toString()
    val dest = FileUtils.getHistoryDirectory("FreeCreator", uuidNew)
    if (size != null) {
        withContext(Dispatchers.IO) { SaveFreeTemplate(dest, size, colorsCount) }
    }
    // Without a size, both image dimensions default to 0.
    val newData = BeanPixelRelationDBM(PixelSpfConfig.instance.userId2 ?: "", uuid = uuidNew, type = "FreeCreator", businessType = businessType ?: "velravia", jimuMode = BusinessKeys.blockKeyOrNull(isBlocks), imageWidth = size?.first ?: 0, imageHeight = size?.second ?: 0)
    beanUploadParameter.playModel = "FreeCreator"
    beanUploadParameter.businessType = businessType ?: "velravia"
    beanUploadParameter.userId = PixelSpfConfig.instance.userId2 ?: ""
    beanUploadParameter.texture = BusinessKeys.blockKeyOrEmpty(isBlocks)
    // An explicit colorsCount wins; otherwise a key derived from the business type is used.
    newData.colorsCount = colorsCount ?: BusinessKeys.typeKeyForPackage(newData.businessType)
    mPixelInfo = newData
    parseOriginal(newData, showNumber = showNumber)
}
