/*
 * Stores uploads that could not finish in a pending-upload table and replays them later for one
 * user. savePendingUpload and deletePendingUpload key each row by a resolved user id and the
 * relation's uuid, and keep the upload parameter and pixel relation as Gson JSON.
 * retryPendingUploads walks a user's rows; for each one it re-uploads the zip and thumbnail files
 * if they exist, requests an upload id, writes the updated relation, prunes superseded relations
 * and only then deletes the pending row. A shared flag keeps retry passes from overlapping, and
 * failures are caught per row so one bad entry does not stop the rest.
 */
package com.obtetro.velravia.marker.android.net

import app.pixel.PixelSpfConfig
import com.base.module.tools.model_base.tools.Logger
import com.google.gson.Gson
import com.obtetro.velravia.marker.android.bean.BeanUploadParameter
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.module_api.bean.BeanPendingUploadDBM
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UploadRecoveryManager {

    /**
     * One Gson instance both writes the JSON in savePendingUpload and reads it back in
     * retrySinglePendingUpload, so stored rows round-trip with the same settings.
     */
    private val gson = Gson()
    /**
     * Guard flag for retryPendingUploads. It is true while a pass is running and is reset in that
     * pass's finally block.
     */
    private val retrying = AtomicBoolean(false)

    suspend fun savePendingUpload(
        pixelRelationDBM: BeanPixelRelationDBM?,
        uploadParameter: BeanUploadParameter,
    ) {
        withContext(Dispatchers.IO) {
            try {
                // A null relation, a blank uuid or an unresolved user id makes the save a silent
                // no-op, because a row needs both parts of its key.
                val pixelRelation = pixelRelationDBM ?: return@withContext
                val resolvedUserId = resolveUserId(pixelRelation, uploadParameter)
                val resolvedUuid = pixelRelation.uuid?.takeIf { it.isNotBlank() } ?: return@withContext
                if (resolvedUserId.isBlank()) return@withContext

                // The resolved id is written back into the caller's objects before they are
                // serialized, so the stored JSON and the key agree.
                uploadParameter.userId = resolvedUserId
                pixelRelation.userId = resolvedUserId

                val now = System.currentTimeMillis()
                val dao = DBUserManager.getInstance().daoPendingUpload()
                // Looked up only to carry over the first save's createTime. Saving the same user
                // and uuid twice keeps the original createTime and refreshes only lastUpdateTime.
                val existing = dao.queryPendingUpload(resolvedUserId, resolvedUuid)

                dao.insertPendingUpload(
                    BeanPendingUploadDBM(
                        userId = resolvedUserId,
                        uuid = resolvedUuid,
                        uploadParameterJson = gson.toJson(uploadParameter),
                        pixelRelationJson = gson.toJson(pixelRelation),
                        createTime = existing?.createTime ?: now,
                        lastUpdateTime = now
                    )
                )

                if (Logger.isEnabled()) {
                    "UploadRecoveryManager savePendingUpload userId=$resolvedUserId uuid=$resolvedUuid"
                }
            } catch (exception: Exception) {
                // Coroutine cancellation is rethrown so the caller's scope still cancels. Every
                // other exception is swallowed.
                if (exception is CancellationException) {
                    throw exception
                }
                if (Logger.isEnabled()) {
                    "UploadRecoveryManager savePendingUpload fail ${exception.message}"
                }
            }
        }
    }

    suspend fun deletePendingUpload(
        pixelRelationDBM: BeanPixelRelationDBM?,
        uploadParameter: BeanUploadParameter,
    ) {
        withContext(Dispatchers.IO) {
            try {
                // Uses the same key resolution as savePendingUpload, so it removes the row that a
                // save with the same inputs would have written.
                val pixelRelation = pixelRelationDBM ?: return@withContext
                val resolvedUserId = resolveUserId(pixelRelation, uploadParameter)
                val resolvedUuid = pixelRelation.uuid?.takeIf { it.isNotBlank() } ?: return@withContext
                if (resolvedUserId.isBlank()) return@withContext

                DBUserManager.getInstance().daoPendingUpload().deletePendingUpload(resolvedUserId, resolvedUuid)
                if (Logger.isEnabled()) {
                    "UploadRecoveryManager deletePendingUpload userId=$resolvedUserId uuid=$resolvedUuid"
                }
            } catch (exception: Exception) {
                if (exception is CancellationException) {
                    throw exception
                }
                if (Logger.isEnabled()) {
                    "UploadRecoveryManager deletePendingUpload fail ${exception.message}"
                }
            }
        }
    }

    suspend fun retryPendingUploads(userId: String) {
        withContext(Dispatchers.IO) {
            if (Logger.isEnabled()) {
                "retryPendingUploads userId = ${userId}  mRetrying = $retrying"
            }
            // compareAndSet lets only one pass run at a time. A second call made while a pass is
            // active returns at once and is not queued, and so does a call with a blank userId.
            if (userId.isBlank() || !retrying.compareAndSet(false, true)) return@withContext
            try {
                val pendingUploads =
                    DBUserManager.getInstance().daoPendingUpload().queryPendingUploadsByUser(userId).orEmpty()

                if (Logger.isEnabled()) {
                    "retryPendingUploads list = ${pendingUploads.size}"
                }

                // Each row has its own try. A failing row is left in the table for the next pass,
                // and the loop goes on with the remaining rows.
                pendingUploads.forEach { pendingUpload ->
                    try {
                        retrySinglePendingUpload(pendingUpload)
                    } catch (exception: Exception) {
                        if (exception is CancellationException) {
                            throw exception
                        }
                        if (Logger.isEnabled()) {
                            "UploadRecoveryManager retry fail userId=${pendingUpload.userId} uuid=${pendingUpload.uuid} ${exception.message}"
                        }
                    }
                }
            } finally {
                // Cleared in finally so an exception or cancellation cannot leave retries blocked
                // for good.
                retrying.set(false)
            }
        }
    }

    private suspend fun retrySinglePendingUpload(pendingUpload: BeanPendingUploadDBM) {
        if (Logger.isEnabled()) {
            "retrySinglePendingUpload  pendingUpload = $pendingUpload"
        }

        // If either JSON fails to parse, the method returns without deleting the row, so it is
        // tried again on every pass.
        val uploadParameter = runCatching {
            gson.fromJson(pendingUpload.uploadParameterJson, BeanUploadParameter::class.java)
        }.getOrNull() ?: return
        val pixelRelation = runCatching {
            gson.fromJson(pendingUpload.pixelRelationJson, BeanPixelRelationDBM::class.java)
        }.getOrNull() ?: return

        // The row's own userId and uuid override whatever the JSON held, so the relation written
        // below and the cleanup use the row's key.
        uploadParameter.userId = pendingUpload.userId
        pixelRelation.userId = pendingUpload.userId
        pixelRelation.uuid = pendingUpload.uuid

        if (Logger.isEnabled()) {
            "retrySinglePendingUpload 22 userId=${pendingUpload.userId} uuid=${pendingUpload.uuid}"
        }

        // Ready is judged on the parameter's final resource and thumbnail fields. Values already
        // present in the saved JSON count, so a missing local file does not block the retry if the
        // URL was stored earlier.
        val resourceReady = uploadResourcesIfNeed(uploadParameter, pixelRelation)
        if (!resourceReady) return

        Logger.isEnabled()

        // A null token leaves the pending row in place for a later pass.
        val uploadId = MarkerRepositoryImpl.requestUploadToken(uploadParameter) ?: return

        uploadParameter.id = uploadId
        pixelRelation.id = uploadId
        pixelRelation.status = uploadParameter.status
        pixelRelation.lastUpdateTime = System.currentTimeMillis()

        // The order matters: the relation is saved and pruned first, and the pending row is
        // deleted last. A failure before the delete leaves the upload queued for retry.
        DBUserManager.getInstance().daoPixel().insertPixelRelation(pixelRelation)
        cleanupRelations(pixelRelation)
        DBUserManager.getInstance().daoPendingUpload().deletePendingUpload(pendingUpload.userId, pendingUpload.uuid)

        if (Logger.isEnabled()) {
            "UploadRecoveryManager retry success userId=${pendingUpload.userId} uuid=${pendingUpload.uuid}  uploadId = $uploadId"
        }
    }

    private suspend fun uploadResourcesIfNeed(
        uploadParameter: BeanUploadParameter,
        pixelRelation: BeanPixelRelationDBM,
    ): Boolean {
        uploadZipResourceIfNeed(uploadParameter, pixelRelation)
        uploadThumbnailResourceIfNeed(uploadParameter, pixelRelation)
        // Both must be non-blank. For example, a stored resource with an empty thumbnail returns
        // false.
        return uploadParameter.resource?.isNotBlank() == true && uploadParameter.thumbnail?.isNotBlank() == true
    }

    private fun resolveResourceType(uploadParameter: BeanUploadParameter, pixelRelation: BeanPixelRelationDBM): String {
        // Fallback order is relation type, then playModel, then "Album". For example, a blank type
        // with playModel "Template" gives "Template".
        return pixelRelation.type?.takeIf { it.isNotBlank() }
            ?: uploadParameter.playModel?.takeIf { it.isNotBlank() }
            ?: "Album"
    }

    private suspend fun uploadZipResourceIfNeed(
        uploadParameter: BeanUploadParameter,
        pixelRelation: BeanPixelRelationDBM,
    ) {
        if (Logger.isEnabled()) {
            "uploadZipResourceIfNeed start uuid = ${pixelRelation.uuid}"
        }

        val type = resolveResourceType(uploadParameter, pixelRelation)
        // The file is uploaded whenever it exists, even if a resource URL is already set. A
        // missing path or file leaves the fields unchanged.
        val zipFilePath = FileUtils.getZipPath(type, pixelRelation.uuid) ?: return
        val zipFile = File(zipFilePath)

        if (!zipFile.exists()) {
            return
        }

        if (Logger.isEnabled()) {
            "uploadZipResourceIfNeed 111 zipFile = ${zipFile.absolutePath}"
        }

        val uploadResult = MarkerRepositoryImpl.uploadResource(zipFile, "moment_asset") ?: return

        if (Logger.isEnabled()) {
            "uploadZipResourceIfNeed 222 result = $uploadResult"
        }

        // A result without a resourceId is ignored. Otherwise the URL falls back from url to
        // previewUrl to the id itself. For example, url "" and previewUrl "p" give "p".
        val resourceId = uploadResult.resourceId?.takeIf { it.isNotBlank() } ?: return
        val resourceUrl = uploadResult.url?.takeIf { it.isNotBlank() }
            ?: uploadResult.previewUrl?.takeIf { it.isNotBlank() }
            ?: resourceId

        if (Logger.isEnabled()) {
            "uploadZipResourceIfNeed 333 resourceId = $resourceId  resourceUrl = $resourceUrl"
        }
        uploadParameter.resourceId = resourceId
        uploadParameter.resourceUrl = resourceUrl
        // The same URL goes into resourceUrl, resource and the relation's zipResource. resource is
        // what uploadResourcesIfNeed checks.
        uploadParameter.resource = resourceUrl
        pixelRelation.zipResource = resourceUrl
        if (Logger.isEnabled()) {
            "uploadZipResourceIfNeed end zipResource = $resourceUrl"
        }
    }

    private suspend fun uploadThumbnailResourceIfNeed(
        uploadParameter: BeanUploadParameter,
        pixelRelation: BeanPixelRelationDBM,
    ) {
        if (Logger.isEnabled()) {
            "uploadThumbnailResourceIfNeed start uuid = ${pixelRelation.uuid}"
        }

        val type = resolveResourceType(uploadParameter, pixelRelation)
        val thumbFilePath = FileUtils.getThumbPath(type, pixelRelation.uuid) ?: return
        val thumbnailFile = File(thumbFilePath)

        if (!thumbnailFile.exists()) {
            return
        }

        if (Logger.isEnabled()) {
            "uploadThumbnailResourceIfNeed 111 thumbnailFile = ${thumbnailFile.absolutePath}"
        }

        val uploadResult = MarkerRepositoryImpl.uploadResource(thumbnailFile, "moment_cover") ?: return
        val resourceId = uploadResult.resourceId?.takeIf { it.isNotBlank() } ?: return
        // The thumbnail prefers thumbnailUrl, then url, then previewUrl, then resourceId. The
        // chosen value fills thumbnailUrl, thumbnail and the relation's thumbnail.
        val thumbnailUrl = uploadResult.thumbnailUrl?.takeIf { it.isNotBlank() }
            ?: uploadResult.url?.takeIf { it.isNotBlank() }
            ?: uploadResult.previewUrl?.takeIf { it.isNotBlank() }
            ?: resourceId

        if (Logger.isEnabled()) {
            "uploadThumbnailResourceIfNeed 333 thumbnailUrl = $thumbnailUrl   thumbnailResourceId = $resourceId"
        }

        uploadParameter.thumbnailResourceId = resourceId
        uploadParameter.thumbnailUrl = thumbnailUrl
        uploadParameter.thumbnail = thumbnailUrl
        pixelRelation.thumbnail = thumbnailUrl
        if (Logger.isEnabled()) {
            "uploadThumbnailResourceIfNeed end thumbnailUrl = $thumbnailUrl"
        }
    }

    private fun resolveUserId(
        pixelRelation: BeanPixelRelationDBM,
        uploadParameter: BeanUploadParameter,
    ): String {
        // Non-blank relation userId wins, then the parameter's, then PixelSpfConfig.userId2. When
        // none is set the result is "", which callers treat as a reason to stop.
        return pixelRelation.userId?.takeIf { it.isNotBlank() }
            ?: uploadParameter.userId?.takeIf { it.isNotBlank() }
            ?: PixelSpfConfig.userId2.orEmpty()
    }

    private suspend fun cleanupRelations(newPixelRelation: BeanPixelRelationDBM) {
        // For "FreeCreator" relations, this deletes by uuid, user and type through
        // deletePixelRelationByUuidAndType and returns. Only "FreeCreator" and "Template" types
        // are handled; any other type does nothing.
        if (newPixelRelation.type == "FreeCreator") {
            val userId = newPixelRelation.userId?.takeIf { it.isNotBlank() }
                ?: PixelSpfConfig.userId2
                ?: return
            val uuid = newPixelRelation.uuid?.takeIf { it.isNotBlank() } ?: return
            DBUserManager.getInstance().daoPixel().deletePixelRelationByUuidAndType(
                uuid, userId, "FreeCreator"
            )
            return
        }

        if (newPixelRelation.type != "Template") return

        // This fallback checks PixelSpfConfig.userId2 for null only, not for blank.
        val userId = newPixelRelation.userId?.takeIf { it.isNotBlank() }
            ?: PixelSpfConfig.userId2
            ?: return
        // Sibling template relations are found by templateMomentId when it is set. Otherwise both
        // packageId and resourceId are required, and cleanup is skipped if either is blank or the
        // query returns null.
        val relations = if (!newPixelRelation.templateMomentId.isNullOrEmpty()) {
            DBUserManager.getInstance().daoPixel()
                .queryPixelRelationsByMomentId(userId, newPixelRelation.templateMomentId.orEmpty())
        } else {
            val packageId = newPixelRelation.packageId?.takeIf { it.isNotBlank() } ?: return
            val resourceId = newPixelRelation.resourceId?.takeIf { it.isNotBlank() } ?: return
            DBUserManager.getInstance().daoPixel().queryPixelRelationsByPackageAndResource(
                userId, packageId, resourceId
            )
        } ?: return

        // Every match except the row with the new upload id is deleted, so only the freshly
        // inserted relation survives for that template.
        relations
            .filter { it.id != newPixelRelation.id }
            .forEach { DBUserManager.getInstance().daoPixel().deletePixelRelation(it) }
    }
}
