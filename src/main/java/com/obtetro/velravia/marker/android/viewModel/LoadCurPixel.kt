/*
 * Loads or creates the user's saved pixel record for the first resource of a package, then
 * prepares the view model to draw it. Package data is read on the IO dispatcher and fills the
 * upload parameters. The record is then looked up either by resource or by the given file name. A
 * missing record triggers a file download and an insert, and an existing one may be repaired and
 * saved again. The resulting record goes to mPixelInfo, then to initUploadParameter, then to
 * parseOriginal, in that order.
 */
package com.obtetro.velravia.marker.android.viewModel

import app.pixel.PixelSpfConfig
import com.base.module.tools.model_base.tools.Logger
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBDataManager
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessKeys
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ViewModelPixel.loadCurPixel(
    packageId: String,
    businessType: BusinessType,
    recFileType: FileType,
    curPixelFileName: String?,
    isBlocks: Boolean,
    showNumber: Boolean,
    isSkipDraw: Boolean,
) {
    // 先查询包信息，获取纹理和资源列表
    val packageRelation = withContext(Dispatchers.IO) {
        DBDataManager.getInstance().daoPackage().queryBusinessRelationById(packageId)
    }
    val goodsTexture = packageRelation?.beanBusinessPackageDBM?.goodsTexture
    if (goodsTexture != null) {
       // The texture id is set only when the package has a goods texture, and a null query result
       // becomes an empty string.
       val textureId = withContext(Dispatchers.IO) { GoodsTextureQuery(goodsTexture) }
        beanUploadParameter.texture = textureId ?: ""
    }
    // Only the first resource is used. An empty list or a null businessPackageId makes beanRel
    // null, so no record is loaded or parsed.
    val beanRel = packageRelation?.resources?.let { resourceList ->
        val firstResource = resourceList.firstOrNull()
        if (firstResource == null) {
            if (Logger.isEnabled()) { "queryCurPixelFile: resources is empty, packageId=$packageId" }
            return@let null
        }
        val resourceId = firstResource.id
        val businessPackageId = firstResource.businessPackageId
        if (businessPackageId == null) {
            if (Logger.isEnabled()) { "queryCurPixelFile: businessPackageId is null, resourceId=$resourceId" }
            return@let null
        }
        beanUploadParameter.originalResourceId = firstResource.contentSnapshot?.id
        beanUploadParameter.code = firstResource.contentSnapshot?.code
        beanUploadParameter.businessType = businessType.name
        beanUploadParameter.playModel = recFileType.name
        pixelOriginUrlMutableLiveData.postValue(firstResource.contentSnapshot?.otherResource)
        withContext(Dispatchers.IO) {
            // With no file name the record is found by package and resource, and with one it is
            // found by package and uuid. Both lookups are scoped to the current user id, which is
            // empty when unknown.
            val relationDBBean = if (curPixelFileName == null) {
                DBUserManager.getInstance().daoPixel().queryPixelRelationByPackageAndResource(
                    businessPackageId,
                    resourceId,
                    PixelSpfConfig.instance.getUserId2() ?: ""
                )
            } else {
                DBUserManager.getInstance().daoPixel().queryPixelRelationByPackageAndUuid(
                    businessPackageId,
                    PixelSpfConfig.instance.getUserId2() ?: "",
                    curPixelFileName
                )
            }
            // 关联数据不存在，需要先插入
            if (relationDBBean == null) {
                // downResourceFile yields a pair: the first value becomes the uuid, and the second
                // becomes the type, replacing the recFileType name given in the constructor.
                val fileInfo =  downResourceFile(firstResource)
                val newBean = BeanPixelRelationDBM(
                    userId = PixelSpfConfig.instance.getUserId2() ?: "",
                    resourceId = resourceId,
                    packageId = businessPackageId,
                    type = recFileType.name,
                    businessType = businessType.name,
                    jimuMode = BusinessKeys.blockKeyOrNull(isBlocks),
                    colorsCount = packageRelation?.beanBusinessPackageDBM?.colorsCount ?: BusinessKeys.resolveTypeKey(isBlocks, businessType)
                )
                newBean.type = fileInfo?.second
                newBean.uuid = fileInfo?.first ?: ""
                // A record without a uuid is returned without being inserted, so a later call will
                // try the download again.
                if (newBean.uuid.isEmpty()) {
                    return@withContext newBean
                }
                DBUserManager.getInstance().daoPixel().insertPixelRelation(newBean)
                newBean
            } else {
                var needUpdate = false
                // 检查资源文件和zip文件是否存在
                if (relationDBBean?.updateResource == 1) {
                    // A record flagged updateResource == 1 that has neither a resource JSON nor a
                    // zip resource gets its flag cleared and is saved again.
                    val noZipJson =
                        relationDBBean.resource == null || relationDBBean.resource?.isEmpty() == true
                    val noZipResource =
                        relationDBBean?.zipResource == null || relationDBBean?.zipResource?.isEmpty() == true
                    if (noZipJson && noZipResource) {
                        // 不存在
                        relationDBBean.updateResource = 0
                        needUpdate = true
                    }
                }
                // An empty uuid means no file was stored, so the file is downloaded again and the
                // record is saved.
                if (relationDBBean?.uuid == "") {
                    val fileInfo =  downResourceFile(firstResource)
                    relationDBBean.type = fileInfo?.second
                    relationDBBean.uuid = fileInfo?.first ?: ""
                    needUpdate = true
                }
                if (needUpdate) {
                    DBUserManager.getInstance().daoPixel().insertPixelRelation(relationDBBean!!)
                }
                // Values from the stored record replace the businessType and playModel set
                // earlier, and playModel falls back to "Template".
                liveDataSaveSelectTab.postValue(relationDBBean?.tabSelect)
                beanUploadParameter.businessType = relationDBBean.businessType
                beanUploadParameter.playModel = relationDBBean.type ?: "Template"
                beanUploadParameter.resource = relationDBBean.zipResource ?: ""
                beanUploadParameter.thumbnail = relationDBBean.thumbnail ?: ""
                // This replaces any texture id taken from the goods texture above.
                beanUploadParameter.texture = BusinessKeys.blockKeyOrEmpty(isBlocks)
                beanUploadParameter.id = relationDBBean.id
                relationDBBean.jimuMode = BusinessKeys.blockKeyOrNull(isBlocks)
                // The package colorsCount wins; otherwise a key is derived from isBlocks and
                // businessType. This value and jimuMode are set after any insert, so this call
                // does not save them.
                val colorsCount = packageRelation?.beanBusinessPackageDBM?.colorsCount
                    ?: BusinessKeys.resolveTypeKey(isBlocks, businessType)
                relationDBBean.colorsCount = colorsCount
                relationDBBean
            }
        }
    }
    if (beanRel != null) {
        val bean = beanRel
        mPixelInfo = bean
        // Upload parameters are initialised before parseOriginal handles the record, with
        // showNumber and isSkipDraw passed through.
        this.initUploadParameter(bean)
        liveDataColorsCount.postValue(bean.colorsCount)
        this.parseOriginal(
            bean,
            showNumber,
            isSkipDraw
        )
    }
}
