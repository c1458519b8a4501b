/*
 * Loads one saved pixel work from the user database and can turn it into a new work under a fresh
 * uuid. It then uploads that work's zip and thumbnail, registers it with the server and stores it
 * locally. queryPixelData must run first, because it fills beanPixelRelationDBM and
 * copyPixelRelationDBM. copyPinDouData resets the copy and builds the upload parameters, then
 * hands the caller a task that zips the files and runs uploadFile. Separately,
 * queryUserCancelRelease reverts a local record to unreleased and notifies
 * MineInteractionRepository. Results reach observers through the SingleLiveEvent fields.
 */
package com.obtetro.velravia.marker.android.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.SingleLiveEvent
import com.obtetro.velravia.marker.android.bean.BeanUploadParameter
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.repository.UserRepository
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBDataManager
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils

import app.pixel.PixelSpfConfig

import interaction.MineInteractionRepository

import java.io.File
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewModelPixelPreview : ViewModel() {

    /**
     * Receives either a local thumbnail path or the thumbnail value stored on the record,
     * whichever queryPixelData finds first.
     */
    val previewImageThumb = SingleLiveEvent<String>()
    val previewBeanPixelRelationData = SingleLiveEvent<BeanPixelRelationDBM>()
    val userReleaseWork = SingleLiveEvent<Boolean>()
    /**
     * Both stay null until queryPixelData finds a record; the copy is the object that
     * copyPinDouData and uploadFile change, while this one supplies the original type, uuid and
     * zip.
     */
    var beanPixelRelationDBM: BeanPixelRelationDBM? = null
    var copyPixelRelationDBM: BeanPixelRelationDBM? = null

    /**
     * Created fresh by each copyPinDouData call, so values from an earlier copy never carry over;
     * uploadFile returns false while it is null.
     */
    private var beanUploadParameter: BeanUploadParameter? = null

    private val userRepository: UserRepository = MarkerRepositoryImpl

    /**
     * Only runs for FreeCreator records with a non-blank uuid and userId; it removes rows the DAO
     * matches on those values before the copy is inserted again.
     */
    private suspend fun deleteEmptyIdDuplicateFreeCreator(pixelRelationDBM: BeanPixelRelationDBM) {

        if (pixelRelationDBM.type != "FreeCreator") {
            //只处理 FreeCreator
            return
        }

        val uuid = pixelRelationDBM.uuid
        val userId = pixelRelationDBM.userId

        if (uuid.isBlank() || userId.isBlank()) {
            return
        }

        DBUserManager.getInstance().daoPixel()
            .deletePixelRelationByUuidAndType(uuid, userId, "FreeCreator")
    }

    /**
     * Uploads the files only when resource or thumbnail is still empty, then checks again because
     * a failed upload leaves them empty. The returned relation id becomes the id of both the
     * parameters and the copy.
     */
    suspend fun uploadFile(status: Int): Boolean {

        val uploadParams = beanUploadParameter ?: return false

        if (uploadParams.resource.isEmpty() || uploadParams.thumbnail.isEmpty()) {
            uploadZipAndThumbnail()
        }

        if (uploadParams.resource.isEmpty() || uploadParams.thumbnail.isEmpty()) {
            return false
        }

        uploadParams.status = status
        // A null relation id stops here, before the copy or the database is touched.
        val relationId = userRepository.requestUploadToken(uploadParams) ?: return false

        uploadParams.id = relationId
        copyPixelRelationDBM?.id = relationId
        copyPixelRelationDBM?.status = status
        copyPixelRelationDBM?.lastUpdateTime = System.currentTimeMillis()

        //存在DB
        val copyData = copyPixelRelationDBM ?: return true

        // An empty relation id returns false without saving.
        if (copyData.id == "") {

            return false
        }

        // Deleting first means the insert replaces an older FreeCreator row for the same uuid and
        // user.
        deleteEmptyIdDuplicateFreeCreator(copyData)
        DBUserManager.getInstance().daoPixel().insertPixelRelation(copyData)

        return true
    }

    /**
     * File paths come from the copy's type and new uuid; a null path skips that upload. A result
     * with a blank resourceId is ignored, leaving the fields empty, so uploadFile then returns
     * false.
     */
    private suspend fun uploadZipAndThumbnail() {

        val bizType = copyPixelRelationDBM?.type ?: ""
        val uuid = copyPixelRelationDBM?.uuid ?: ""
        val localThumbPath = FileUtils.getThumbPath(bizType, uuid)
        val localZipPath = FileUtils.getZipPath(bizType, uuid)
        // Uploads run one after another: the zip first, then the thumbnail
        val zipResult = localZipPath?.let { path ->
            userRepository.uploadResource(File(path), "moment_asset")
        }
        val thumbnailResult = localThumbPath?.let { path ->
            userRepository.uploadResource(File(path), "moment_cover")
        }
        zipResult?.let {
            // URL fallback order for the zip: url, then previewUrl, then the resourceId itself;
            // e.g. url "" and previewUrl "p" gives "p".
            val resourceId = it.resourceId?.takeIf(String::isNotBlank)
            if (resourceId != null) {
                val resolvedUrl = it.url?.takeIf(String::isNotBlank)
                    ?: it.previewUrl?.takeIf(String::isNotBlank)
                    ?: resourceId
                beanUploadParameter?.resourceId = resourceId
                beanUploadParameter?.resourceUrl = resolvedUrl
                beanUploadParameter?.resource = resolvedUrl
                copyPixelRelationDBM?.zipResource = resolvedUrl
            }
        }
        thumbnailResult?.let {
            val resourceId = it.resourceId?.takeIf(String::isNotBlank)
            if (resourceId != null) {
                // The thumbnail prefers thumbnailUrl before the same url, previewUrl and
                // resourceId chain.
                val resolvedUrl = it.thumbnailUrl?.takeIf(String::isNotBlank)
                    ?: it.url?.takeIf(String::isNotBlank)
                    ?: it.previewUrl?.takeIf(String::isNotBlank)
                    ?: resourceId
                beanUploadParameter?.thumbnailResourceId = resourceId
                beanUploadParameter?.thumbnailUrl = resolvedUrl
                beanUploadParameter?.thumbnail = resolvedUrl
                copyPixelRelationDBM?.thumbnail = resolvedUrl
            }
        }
    }

    /**
     * Runs on the IO dispatcher and returns the updated copy when the callback reports true,
     * otherwise null. The callback receives the original zip url, type, old and new uuid, and a
     * task it may run to zip and upload.
     */
    suspend fun copyPinDouData(
        copyDataFunction: suspend (
            zipUrl: String,
            bizType: String,
            oldUuid: String,
            newUuid: String,
            copyUploadTask: suspend () -> Boolean
        ) -> Boolean
    ) = withContext(Dispatchers.IO) {

        beanUploadParameter = BeanUploadParameter()

        // Missing fields fall back to "Template", "mixedbead" and an empty texture.
        beanUploadParameter?.playModel = beanPixelRelationDBM?.type ?: "Template"
        beanUploadParameter?.businessType =
            beanPixelRelationDBM?.businessType ?: "mixedbead"
        beanUploadParameter?.texture = beanPixelRelationDBM?.jimuMode ?: ""

        val packageId = beanPixelRelationDBM?.packageId

        // When the package has cached content, its snapshot supplies the original resource id and
        // code for the upload.
        packageId?.let {

            val query = DBDataManager.getInstance().daoResource().queryResourceContentByPackage(it)

            if (query != null) {
                beanUploadParameter?.originalResourceId = query.contentSnapshot?.id
                beanUploadParameter?.code = query.contentSnapshot?.code
            }
        }

        // Server-side and social fields are cleared so the copy starts as a new unpublished work
        // with status 1 and an empty id, which uploadFile later fills.
        copyPixelRelationDBM?.resource = null
        copyPixelRelationDBM?.zipResource = null
        copyPixelRelationDBM?.lastUpdateTime = 0
        copyPixelRelationDBM?.hasLike = false
        copyPixelRelationDBM?.likeCount = 0
        copyPixelRelationDBM?.title = null
        copyPixelRelationDBM?.content = null
        copyPixelRelationDBM?.hallProductId = null
        copyPixelRelationDBM?.status = 1
        copyPixelRelationDBM?.id = ""
        copyPixelRelationDBM?.updateResource = 0
        copyPixelRelationDBM?.thumbnail = null

        // The resets above have already happened even when this returns null.
        val beanDb = beanPixelRelationDBM ?: return@withContext null

        var newUuid = UUID.randomUUID().toString().also {
            copyPixelRelationDBM?.uuid = it
        }

        DebugLog.logError("Pixel", "Copy uuid = $newUuid")

        // FileType.valueOf throws IllegalArgumentException if the type is not the name of a
        // FileType constant.
        val prePath = FileUtils.getTypeDirectory(
            type = "history",
            uuid = newUuid,
            fileType = FileType.valueOf(beanDb.type ?: "Template")
        )

        prePath ?: return@withContext null

        // A null zipResource gives false and a null result; in that case the callback is never
        // invoked.
        val isOk = beanDb.zipResource?.run {

            val bizTypeTemp = beanDb.type ?: "Template"
            // The zip is built under the new uuid before uploadFile(1) runs, because
            // uploadZipAndThumbnail reads files from that uuid's paths.
            val copyUploadTask = suspend {
                FileUtils.zipHistory(copyPixelRelationDBM?.type ?: "Template", newUuid)
                uploadFile(1)
            }
            copyDataFunction(
                this,
                bizTypeTemp,
                beanPixelRelationDBM?.uuid ?: "",
                newUuid,
                copyUploadTask
            )
        } ?: false

        return@withContext if (isOk) {
            copyPixelRelationDBM
        } else {
            null
        }
    }

    /**
     * Looks the record up for the current user, using an empty user id when none is stored; if
     * nothing is found, nothing is posted and the fields keep their earlier values.
     */
    fun queryPixelData(uuid: String) {

        viewModelScope.launch {

            val daoPixel = DBUserManager.getInstance().daoPixel()
            val dbm = daoPixel.queryPixelRelationByUuid(uuid, PixelSpfConfig.instance.userId2 ?: "")

            if (dbm != null) {
                if (Logger.isEnabled()) {
                    val type = dbm.type
                    val businessType = dbm.businessType
                    "queryPixelData uuid = $uuid  dbm type = $type  business = $businessType"
                }
                beanPixelRelationDBM = dbm
                // The copy is what later copy and upload steps change, so the loaded record keeps
                // the values they read from it.
                copyPixelRelationDBM = dbm.copy()
                previewBeanPixelRelationData.postValue(dbm)
                // runCatching swallows any failure in the path lookup, so no thumbnail is posted.
                kotlin.runCatching {

                    val path = FileUtils.getThumbPath(dbm.type ?: "", dbm.uuid)

                    if (Logger.isEnabled()) {
                        "queryPixelData 11 uuid = $uuid  pixelPath = ${path}  thumbnailPath = ${dbm.thumbnail}"
                    }
                    // A local thumbnail path wins over the stored thumbnail; when neither exists,
                    // nothing is posted.
                    if (path != null) {
                        previewImageThumb.postValue(path)
                    } else {
                        if (dbm.thumbnail != null) {
                            previewImageThumb.postValue(dbm.thumbnail)
                        }
                    }
                }
            }
        }
    }

    /**
     * A false result from isFollowing is posted at once. Otherwise the local record is reverted,
     * observers are notified with released set to false, and true is posted.
     */
    fun queryUserCancelRelease(momentId: String, productId: String?) {

        viewModelScope.launch {

            val repository = userRepository
            val getCancel = repository.isFollowing(momentId)

            if (!getCancel) {
                userReleaseWork.postValue(getCancel)
            } else {

                var businessType: String? = null
                var playModel: String? = null
                val userId = PixelSpfConfig.instance.userId2

                // Without a user id there is no record to update, so the notice goes out with null
                // playModel and businessType.
                if (userId == null) {
                    MineInteractionRepository.notifyReleaseChanged(momentId, false, playModel, businessType)
                    userReleaseWork.postValue(getCancel)
                    return@launch
                }

                val pixelDao = DBUserManager.getInstance().daoPixel()
                var pixelRelationDbm: BeanPixelRelationDBM? = null

                // The lookup tries productId first, then momentId treated as a hall product id.
                if (!productId.isNullOrEmpty()) {
                    pixelRelationDbm = pixelDao.queryPixelRelationByHallProductId(productId, userId)
                }

                if (pixelRelationDbm == null) {
                    pixelRelationDbm = pixelDao.queryPixelRelationsByHallProductIds(listOf(momentId), userId)?.firstOrNull()
                }

                pixelRelationDbm?.let {
                    playModel = it.type
                    businessType = it.businessType
                }

                // Status 2 and the cleared publication fields mark the work as unreleased; if no
                // record was found, nothing is written but the notice is still sent.
                pixelRelationDbm?.apply {
                    status = 2
                    hallProductId = null
                    title = null
                    content = null
                    downloadable = null
                    copyable = null
                    wantCopy = null
                    likeCount = 0
                    hasLike = false
                    requestCopyCount = 0
                    pixelDao.insertPixelRelation(this)
                }

                MineInteractionRepository.notifyReleaseChanged(momentId, false, playModel, businessType,)

                userReleaseWork.postValue(getCancel)
            }
        }
    }
}
