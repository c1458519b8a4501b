/*
 * Uploads local files to the v2 resource endpoint, one multipart request per file, and runs the
 * requests in parallel. uploadFiles wraps each file in a ResourceUploadTask, and uploadTasks
 * launches uploadTask for each one. For images with compression enabled, uploadTask first has
 * prepareUploadFile rotate the image upright using its EXIF orientation and then compress it. The
 * prepared file is sent with a request-id header and form fields from buildRequestBodies, and any
 * rotated cache copy is deleted afterwards. Every outcome, including exceptions, becomes a
 * ResourceUploadTaskResult, so callers get one result per input.
 */
package com.obtetro.velravia.marker.android.net

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.annotation.Keep
import androidx.exifinterface.media.ExifInterface
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.bean.resource.BeanResourceUploadResult
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import compress.ImageCompressor
import java.io.File
import java.io.FileOutputStream
import java.net.URLConnection
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 资源上传管理器（API v2）。
 *
 * 能力说明：
 * - 批量上传通过并发多次单文件请求实现。
 * - 上传前可选图片方向校正与压缩。
 */
object ResourceUploadManager {
    /**
     * The API service is created on first use, when the first upload runs, rather than when the
     * object is initialised.
     */
    private val apiServiceLazy: Lazy<com.obtetro.velravia.marker.android.net.ApiUserService> =
        lazy { createApiService() }

    private val apiService: com.obtetro.velravia.marker.android.net.ApiUserService
        get() = apiServiceLazy.value

    /**
     * The same media type is used for the file part and for every text part built in
     * buildRequestBodies.
     */
    private val multipartMediaType = "multipart/form-data".toMediaTypeOrNull()
    /**
     * isImageFile checks these suffixes first; names that do not match still count as images if
     * their guessed content type starts with "image/".
     */
    private val imageExtensions = setOf(
        "jpg",
        "jpeg",
        "png",
        "webp",
        "gif",
        "bmp",
        "heic",
        "heif"
    )
    /**
     * Only these extensions get orientation correction, so png, webp, gif and bmp files are never
     * rotated.
     */
    private val exifExtensions = setOf(
        "jpg",
        "jpeg",
        "heic",
        "heif"
    )

    /**
     * Each task gets its own random requestId by default. It is sent as a request header and
     * copied into the result so results can be matched to tasks.
     */
    @Keep
    data class ResourceUploadTask(
        val file: File,
        val scene: String,
        val paramMap: MutableMap<String, String> = mutableMapOf(),
        val shouldCompressImage: Boolean = true,
        val requestId: String = UUID.randomUUID().toString()
    )

    /**
     * On success, code and records come from the server. On an API error, code and message are
     * set. When an exception occurs, only message is set and code stays null.
     */
    @Keep
    data class ResourceUploadTaskResult(
        val requestId: String,
        val scene: String,
        val filePath: String,
        val success: Boolean,
        val code: Int? = null,
        val records: BeanResourceUploadResult? = null,
        val message: String? = null
    )

    object SceneType {
        const val COMMENT = "comment"
        const val REPLY = "reply"
        const val MOMENT = "moment"
        const val MOMENT_ASSET = "moment_asset"
        const val MOMENT_COVER = "moment_cover"
        const val FEEDBACK = "feedback"
        const val PROFILE_BACKGROUND = "profile_background"
        const val OPERATION = "operation"
        const val TOPIC_COVER = "topic_cover"
    }

    /**
     * 批量上传工具（按异步并行发起）。
     *
     * @param files 待上传文件列表
     * @param scene 上传场景
     * @param paramMap 额外表单字段（通过 multipart 传递）
     * @param shouldCompressImage 是否对图片进行上传前压缩
     * @param authorization 可选
     */
    suspend fun uploadFiles(
        files: List<File>,
        scene: String,
        paramMap: MutableMap<String, String> = mutableMapOf(),
        shouldCompressImage: Boolean = true,
        authorization: String? = null
    ): List<ResourceUploadTaskResult> {
        // An empty list returns at once, without building tasks or creating the API service.
        if (files.isEmpty()) {
            return emptyList()
        }
        // Each task gets its own copy of paramMap, so later changes to the caller's map or to one
        // task's map do not reach the others.
        val tasks = files.map {
            ResourceUploadTask(
                file = it,
                scene = scene,
                paramMap = paramMap.toMutableMap(),
                shouldCompressImage = shouldCompressImage
            )
        }
        return uploadTasks(tasks, authorization)
    }

    /**
     * 按任务列表上传，每个任务独立请求并行执行。
     */
    suspend fun uploadTasks(
        tasks: List<ResourceUploadTask>,
        authorization: String? = null
    ): List<ResourceUploadTaskResult> {
        return coroutineScope {
            if (tasks.isEmpty()) {
                return@coroutineScope emptyList()
            }
            tasks.mapIndexed { index, task ->
                async(Dispatchers.IO) {
                    // Each result is paired with its input index and sorted on it, so the output
                    // order matches the input order. For example, tasks A, B, C that finish as C,
                    // A, B are still returned as A, B, C.
                    index to uploadTask(task, authorization)
                }
            }.awaitAll()
                .sortedBy { it.first }
                .map { it.second }
        }
    }

    private suspend fun uploadTask(
        task: ResourceUploadTask,
        authorization: String?
    ): ResourceUploadTaskResult {
        // runCatching turns any throwable from validation, file preparation or the request into a
        // failed result carrying its message, so a bad file does not fail the whole batch.
        return withContext(Dispatchers.IO) {
            runCatching {
                if (!task.file.exists() || !task.file.isFile) {
                    throw IllegalArgumentException("upload file not exists: ${task.file.absolutePath}")
                }
                if (task.scene.isBlank()) {
                    throw IllegalArgumentException("scene can not be empty")
                }

                // The result may be the source file itself, a rotated copy in the cache folder, or
                // the compressor's output.
                val uploadFile = prepareUploadFile(
                    sourceFile = task.file,
                    shouldCompressImage = task.shouldCompressImage
                )
                val fileRequestBody = uploadFile.asRequestBody(multipartMediaType)
                // The part is named "file" and takes the prepared file's name, so its extension
                // can differ from the source, for example a rotated heic sent as jpg.
                val multipartFile = MultipartBody.Part.createFormData(
                    "file",
                    uploadFile.name,
                    fileRequestBody
                )
                // The finally block removes a rotated copy whether the request returns or throws.
                val v2Result = try {
                    ApiV2Executor.execute {
                        apiService.uploadResourcesV2(
                            buildAuthHeaders(
                                requestId = task.requestId,
                                authorization = authorization
                            ),
                            multipartFile,
                            buildRequestBodies(task.scene, task.paramMap)
                        )
                    }
                } finally {
                    deleteNormalizedCopy(uploadFile, task.file)
                }
                // filePath always reports the caller's original path, never the uploaded copy.
                when (v2Result) {
                    is ApiV2Result.ApiV2Success -> {
                        ResourceUploadTaskResult(
                            requestId = task.requestId,
                            scene = task.scene,
                            filePath = task.file.absolutePath,
                            success = true,
                            code = v2Result.resultCode,
                            records = v2Result.payload
                        )
                    }

                    is ApiV2Result.Error -> {
                        ResourceUploadTaskResult(
                            requestId = task.requestId,
                            scene = task.scene,
                            filePath = task.file.absolutePath,
                            success = false,
                            code = v2Result.errorCode,
                            message = v2Result.errorText
                        )
                    }
                }
            }.getOrElse { throwable ->
                ResourceUploadTaskResult(
                    requestId = task.requestId,
                    scene = task.scene,
                    filePath = task.file.absolutePath,
                    success = false,
                    message = throwable.message ?: "upload failed"
                )
            }
        }
    }

    /**
     * The steps run in a fixed order: skip if compression is off or the file is not an image, then
     * fix rotation, then compress, and fall back to the last good file at each step.
     */
    private fun prepareUploadFile(
        sourceFile: File,
        shouldCompressImage: Boolean
    ): File {
        var result = sourceFile
        if (!shouldCompressImage || !isImageFile(sourceFile)) {
            return result
        }

        normalizeOrientation(result)?.let { normalized ->
            result = normalized
        }

        val compressedList = ImageCompressor.with(ZApp.getAppContext())
            .load(result)
            .get()
        // Only the first compressor output is used, and only if it exists and is non-empty.
        // Otherwise the rotated or original file is uploaded.
        val compressed = compressedList.firstOrNull()
            ?.takeIf { it.exists() && it.length() > 0 }
        // Once compression succeeds, the rotated intermediate is no longer needed. The guard in
        // deleteNormalizedCopy keeps the source file from being deleted here.
        if (compressed != null) {
            deleteNormalizedCopy(result, sourceFile)
        }
        return compressed ?: result
    }

    private fun deleteNormalizedCopy(file: File, sourceFile: File) {
        // A file is deleted only when it differs from the source and sits in the folder used by
        // createNormalizedFile, so the caller's original is never touched.
        if (file != sourceFile && file.parentFile?.name == "upload_media_orientation") {
            runCatching { file.delete() }
        }
    }

    /**
     * Returns null when no rotation is needed or when any step fails. The caller then keeps the
     * file it already had.
     */
    private fun normalizeOrientation(sourceFile: File): File? {
        if (!isExifCapable(sourceFile)) {
            return null
        }
        val orientation = readExifRotation(sourceFile)
        if (orientation == 0) {
            return null
        }
        // The whole image is decoded at full size; a file that cannot be decoded yields null.
        val sourceBitmap = BitmapFactory.decodeFile(sourceFile.absolutePath) ?: return null
        val rotatedRuntime = runCatching {
            val matrix = Matrix().apply {
                postRotate(orientation.toFloat())
            }
            // The final true enables filtering. A 90-degree turn swaps the dimensions, so a
            // 4000x3000 bitmap becomes 3000x4000.
            Bitmap.createBitmap(
                sourceBitmap,
                0,
                0,
                sourceBitmap.width,
                sourceBitmap.height,
                matrix,
                true
            )
        }
        val rotatedBitmap = rotatedRuntime.getOrNull()
        // The source bitmap is recycled whether or not the rotation succeeded.
        sourceBitmap.recycle()
        if (null == rotatedBitmap) {
            return null
        }
        val outputFile = createNormalizedFile(sourceFile)
        val format = getCompressFormat(sourceFile)
        // PNG is lossless and ignores the quality value; JPEG output uses 95.
        val quality = if (format == Bitmap.CompressFormat.PNG) 100 else 95
        val saved = runCatching {
            FileOutputStream(outputFile).use { fos ->
                rotatedBitmap.compress(format, quality, fos)
            }
            true
        }.getOrDefault(false)
        rotatedBitmap.recycle()
        // A failed write or an empty output file is deleted so it is not left in the cache.
        if (!saved || !outputFile.exists() || outputFile.length() <= 0L) {
            runCatching { outputFile.delete() }
            return null
        }
        return outputFile
    }

    private fun createNormalizedFile(sourceFile: File): File {
        // The directory name must match the check in deleteNormalizedCopy, or rotated copies would
        // not be cleaned up.
        val dir = File(ZApp.getAppContext().cacheDir, "upload_media_orientation")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val baseName = sourceFile.nameWithoutExtension
        // The millisecond timestamp keeps repeated uploads of the same name from overwriting each
        // other. The extension follows the encoded format, so "photo.heic" becomes
        // "photo_normalized_<millis>.jpg".
        val extension =
            if (getCompressFormat(sourceFile) == Bitmap.CompressFormat.PNG) "png" else "jpg"
        val suffix =
            System.currentTimeMillis().toString() + "." + extension
        return File(dir, "${baseName}_normalized_${suffix}")
    }

    private fun isImageFile(file: File): Boolean {
        val lowercaseName = file.name.lowercase()
        if (imageExtensions.any { lowercaseName.endsWith(".$it") }) {
            return true
        }
        // This guess depends only on the file name, not on the file's contents.
        val probeType = URLConnection.guessContentTypeFromName(file.name)
        return probeType?.startsWith("image/") == true
    }

    private fun isExifCapable(file: File): Boolean {
        // The decision depends only on the extension, not on whether the file actually contains
        // EXIF data.
        return exifExtensions.contains(file.extension.lowercase())
    }

    /**
     * Only the three pure rotations map to degrees. Mirrored or transposed orientations, a missing
     * tag, and read errors all give 0, which skips normalization.
     */
    private fun readExifRotation(file: File): Int {
        return runCatching {
            val exifInterface = ExifInterface(file.absolutePath)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }.getOrDefault(0)
    }

    /**
     * Only png keeps its format; every other extension, including heic and heif, is re-encoded as
     * JPEG.
     */
    private fun getCompressFormat(file: File): Bitmap.CompressFormat {
        return if (file.extension.lowercase() == "png") {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
    }

    private fun createApiService(): com.obtetro.velravia.marker.android.net.ApiUserService {
        return AuthNetManager.createService(com.obtetro.velravia.marker.android.net.ApiUserService::class.java)
    }

    private fun buildAuthHeaders(authorization: String?, requestId: String): Map<String, String> {
        return RequestHeaders.buildHeaders(
            requestId = requestId,
            accessToken = authorization
        )
    }

    /**
     * projectId and scene are always sent. Only three known keys are read from paramMap, and any
     * other entries are ignored. The linked map keeps the fields in insertion order.
     */
    private fun buildRequestBodies(
        scene: String,
        paramMap: Map<String, String>
    ): Map<String, RequestBody> {
        val result = linkedMapOf<String, RequestBody>()
        result["projectId"] = RequestBody.create(
            multipartMediaType,
            "your-project-id"
        )
        result["scene"] = scene.toRequestBody(multipartMediaType)
        // Values are trimmed and sent only if something is left: " abc " is sent as "abc", while "
        // " leaves the field out.
        paramMap["clientRequestId"]?.trim()?.takeIf { it.isNotEmpty() }?.let {
            result["clientRequestId"] = it.toRequestBody(multipartMediaType)
        }
        paramMap["feedbackDraftId"]?.trim()?.takeIf { it.isNotEmpty() }?.let {
            result["feedbackDraftId"] = it.toRequestBody(multipartMediaType)
        }
        paramMap["receiptToken"]?.trim()?.takeIf { it.isNotEmpty() }?.let {
            result["receiptToken"] = it.toRequestBody(multipartMediaType)
        }
        return result
    }
}
