/*
 * Loads pixel-paint works from several sources (packaged resources, history copies, album bitmaps,
 * free-creation canvases and stored relations), builds a PixelGameTool for each on a background
 * dispatcher and publishes it through SingleLiveEvent and LiveData fields. The loaders fill three
 * pieces of shared state: mPixelInfo is the database relation being edited, mPixelRuntimeData is
 * the runtime snapshot taken from the tool, and beanUploadParameter is the request body built up
 * across loading and saving. Saving runs in a set order. First, uploadFile or uploadPixelInfo copy
 * runtime values back into mPixelInfo and upload the zip and thumbnail. Then they request an
 * upload token, and finally they either store the relation row or record a pending upload. A
 * separate one-minute timer job and a few preference and profile lookups run beside this flow.
 */
package com.obtetro.velravia.marker.android.viewModel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.SingleLiveEvent
import com.base.module.tools.model_base.tools.logWithTag
import com.google.gson.Gson
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.bean.BeanUploadParameter
import com.obtetro.velravia.marker.android.net.UploadRecoveryManager
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.repository.UserRepository
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM
import com.obtetro.velravia.marker.module_api.net.ApiClient
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.bean.BeanUUIDConfig
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessKeys
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import com.obtetro.velravia.marker.pixelpaint.tools.PixelGameTool
import okhttp3.Request
import app.pixel.PixelSpfConfig
import app.profile.ProfileStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every public entry point launches in viewModelScope, so its work is cancelled when the ViewModel
 * is cleared; the suspend members instead run in whatever coroutine calls them.
 */
class ViewModelPixel : ViewModel() {

    private val userRepository: UserRepository = MarkerRepositoryImpl.instance

    /**
     * Carries only the value true, as a signal that the current work was reloaded in place; it has
     * no payload.
     */
    val refreshIOSDataLiveData = SingleLiveEvent<Boolean>()

    /**
     * Replaced on each parseOriginal call; it stays null until the first load finishes.
     */
    var mPixelGameTool: PixelGameTool? = null

    /**
     * Set by each loader before parseOriginal runs, and read by all save, upload and delete paths,
     * so it must point at the work that is on screen.
     */
    var mPixelInfo: BeanPixelRelationDBM? = null

    /**
     * Snapshot of the tool's runtime data. uploadZipAndThumbnail, saveBusinessInfo and the upload
     * methods take the type, uuid, size and business type from here, not from mPixelInfo.
     */
    var mPixelRuntimeData: PixelRuntimeData? = null
    val pixelImageMutableLiveData = SingleLiveEvent<PixelGameTool>()

    val pixelOriginUrlMutableLiveData = SingleLiveEvent<String?>()

    /**
     * Fields are usually overwritten in place, so values from an earlier work stay unless a loader
     * sets them again; only createImageToPixel swaps in a fresh instance.
     */
    var beanUploadParameter: BeanUploadParameter =
        BeanUploadParameter()


    val liveDataDownZipAgain = SingleLiveEvent<BeanPixelRelationDBM>()
    val mNickNameLiveData = MutableLiveData<String>()
    val liveDataSaveSelectTab = MutableLiveData<Int>()
    val liveDataColorsCount = MutableLiveData<String>()


    /**
     * postValue is needed because this runs on IO; a null nickname is posted as the empty string.
     */
    fun queryNickName() {
        viewModelScope.launch(Dispatchers.IO) {
            mNickNameLiveData.postValue(ProfileStore.nickName ?: "")
        }
    }

    /**
     * The mLoadJob check stops a second timer from starting. The first post comes after two
     * delays, so ticks arrive at about 2, 3, 4 minutes and so on. The loop exits once
     * cancelLoadTimeInfo clears loadTime or cancels the job.
     */
    fun startLoadTimeInfo() {
        if (mLoadJob != null) return
        loadTime = true
        mLoadJob = viewModelScope.launch(Dispatchers.IO) {
            delay(1.minutes)
            while (loadTime) {
                delay(1.minutes)
                liveDataTime1Minute.postValue(loadTime)
            }
        }
    }

    /**
     * Clearing mLoadJob lets startLoadTimeInfo start a new timer later.
     */
    fun cancelLoadTimeInfo() {
        mLoadJob?.cancel()
        mLoadJob = null
        loadTime = false
    }

    private var mLoadJob: Job? = null
    private var loadTime: Boolean = false

    val liveDataTime1Minute: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Does nothing unless the current work is of type "FreeCreator". Its uuid is added to
     * PixelSpfConfig when status is true and removed when it is false.
     */
    fun saveFreePaintLastUUID(status: Boolean) {
        mPixelInfo?.let {
            if (it.type == "FreeCreator") {
                if (status) {
                    PixelSpfConfig.instance.addItem(it.uuid)
                } else {
                    PixelSpfConfig.instance.removeItem(it.uuid)
                }
            }
        }

    }

    /**
     * Blocking call, so it must run off the main thread. It streams the response body to zipPath
     * in 2048-byte chunks, creating parent directories first. A non-2xx code, a null body or any
     * IO error is caught, its message is logged, and the method returns false.
     */
    @WorkerThread
    internal fun asyncDownLoadZip(url: String, zipPath: String): Boolean {
        return runCatching {
            val response = ApiClient.getOkHttpClient().newCall(Request.Builder().url(url).build())
                .execute()
            response.use {
                // Turns an HTTP error status into an exception, so the runCatching below maps it
                // to false instead of writing an error body to disk.
                if (!it.isSuccessful) throw IOException("download fail code=${it.code}")
                it.body!!.byteStream().use { input ->
                    val output = File(zipPath)
                    output.parentFile?.let { dir -> if (!dir.exists()) dir.mkdirs() }
                    FileOutputStream(output).use { target ->
                        val buffer = ByteArray(2048)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            target.write(buffer, 0, read)
                        }
                        target.flush()
                    }
                }
            }
            true
        }.onFailure {
            it.message?.logWithTag("ViewModelPixel")
        }.getOrDefault(false)
    }

    /**
     * Copies <resource dir>/path into the Template history directory of a fresh random UUID. It
     * returns (uuid, "Template"), or null when either directory cannot be resolved or the copy
     * throws.
     */
    internal fun copyImageAndConfigFile(path: String): Pair<String, String>? {
        return try {
            val uuid = UUID.randomUUID().toString()
            // If the resource root cannot be resolved, the method returns null before any UUID
            // directory is created.
            val configPath = FileUtils.getTypeDirectory("resource") ?: return null
            val sourcePath = configPath + File.separator + path
            val targetPath = FileUtils.getTypeDirectory("history", uuid, FileType.Template)
            if (targetPath != null) {
                FileUtils.copyRecursively(File(sourcePath), File(targetPath))
            } else {
                return null
            }
            uuid to "Template"
        } catch (t: Throwable) {
            DebugLog.logError("Pixel", "file = ${t.message}")
            null
        }
    }

    /**
     * Runs LoadResourceContents on Dispatchers.Default and returns its result as is.
     */
    internal suspend fun downResourceFile(beanResourceRoot: BeanResourceContentsDBM): Pair<String, String>? {
        return withContext(Dispatchers.Default) {
            return@withContext LoadResourceContents(beanResourceRoot)
        }
    }

    /**
     * fromHistory opens the work for showing (numbers on, no drawing); skipDraw shows its
     * pattern colours instead of the painted ones.
     */
    fun albumFileParse(uuid: String? = null, fromHistory: Boolean) {
        // viewModelScope launches on the main dispatcher by default; LoadPixelInfo decides where
        // its own blocking work runs.
        viewModelScope.launch {
            LoadPixelInfo(uuid, fromHistory)
        }
    }

    fun queryCurPixelFile(
        id: String,
        type: FileType = FileType.Template,
        businessType: BusinessType,
        fromHistory: Boolean = false,
        uuid: String? = null,
        isBlock: Boolean = false,
        skipDraw: Boolean = false,
    ) {
        // The arguments are passed in a different order from the parameter list (fromHistory comes
        // after isBlock), so keep this mapping when changing either signature.
        viewModelScope.launch {
            loadCurPixel(
                id,
                businessType,
                type,
                uuid,
                isBlock,
                fromHistory,
                skipDraw
            )
        }
    }

    fun queryPixelInfoByUUID(uuid: String, skipDraw: Boolean, isPreview: Boolean = false) {
        // Runs on Default rather than Main, unlike most of the other entry points.
        viewModelScope.launch(Dispatchers.Default) {
            loadPixelRelation(uuid, skipDraw, isPreview)
        }
    }

    fun freeCreatorFileParse(
        uuid: String? = null,
        widthAndHeight: Pair<Int, Int>? = null,
        businessType: String = "velravia",
        isBlock: Boolean = false,
        fromHistory: Boolean = false,
        colorsCount: String? = null,
        skipDraw: Boolean = false,
    ) {
        viewModelScope.launch {
            // The arguments are passed in a different order from this method's parameters: isBlock
            // comes before businessType, and colorsCount before fromHistory.
            FreeCreatorLoader(
                uuid,
                widthAndHeight,
                isBlock,
                businessType,
                colorsCount,
                fromHistory,
                skipDraw
            )
        }
    }

    fun parseCurCopyPixelFile(
        copyId: String,
        uuid: String? = null,
        type: FileType = FileType.Template,
        businessType: BusinessType,
        fromHistory: Boolean = false,
        isBlock: Boolean = false,
        skipDraw: Boolean = false,
    ) {
        viewModelScope.launch {
            kotlin.runCatching {
                // CopyRelationLoader returns the relation to edit paired with an optional saved
                // tab index.
                val value = withContext(Dispatchers.IO) {
                    CopyRelationLoader(uuid, copyId, type, isBlock, businessType)
                }
                val pixelInfo = value.first
                val selectTab = value.second
                var originalImagePath: String? = null
                // The original image is thumb.png in the copy directory of the template moment.
                // Observers receive null when the relation has no templateMomentId or the file is
                // missing.
                pixelInfo.templateMomentId?.let { templateMomentId ->
                    val configFilePath = FileUtils.getCopyDirectory(templateMomentId)
                    val thumb = File(configFilePath + File.separator + "thumb.png")
                    if (thumb.exists()) {
                        originalImagePath = thumb.absolutePath
                    }
                }
                pixelOriginUrlMutableLiveData.postValue(originalImagePath)
                // The tab is posted only when the copy carried one, so the observer keeps its
                // current tab otherwise.
                if (selectTab != null) liveDataSaveSelectTab.postValue(selectTab)
                beanUploadParameter.businessType = pixelInfo.businessType
                beanUploadParameter.playModel = type.name
                // Missing URLs become the empty string. Later, uploadFile and uploadPixelInfo skip
                // the token request while resource or thumbnail is still empty.
                beanUploadParameter.resource = pixelInfo.zipResource ?: ""
                beanUploadParameter.thumbnail = pixelInfo.thumbnail ?: ""
                beanUploadParameter.texture = BusinessKeys.blockKeyOrEmpty(isBlock)
                beanUploadParameter.id = pixelInfo.id
                beanUploadParameter.templateMomentId = pixelInfo.templateMomentId ?: ""
                // businessType was set on beanUploadParameter above on purpose: queryConfigJson
                // falls back to a key derived from it, so this order must stay.
                val path = FileUtils.getHistoryDirectory("Template", pixelInfo.uuid)
                pixelInfo.colorsCount = queryConfigJson(path)
                liveDataColorsCount.postValue(pixelInfo.colorsCount)
                pixelInfo.jimuMode = BusinessKeys.blockKeyOrNull(isBlock)
                // mPixelInfo is assigned before parseOriginal, so a save started after the tool is
                // posted acts on this relation.
                mPixelInfo = pixelInfo
                initUploadParameter(pixelInfo)
                parseOriginal(pixelInfo, fromHistory, skipDraw)
            }.onFailure {
                DebugLog.logError("Pixel", "error = ${it.message}")
            }
        }
    }

    /**
     * Copies the relation's user and server id into the upload body so a later save updates the
     * same record.
     */
    internal fun initUploadParameter(pixelInfo: BeanPixelRelationDBM) {
        beanUploadParameter.userId = pixelInfo.userId
        beanUploadParameter.id = pixelInfo.id
    }

    /**
     * The tool is built on IO. mPixelGameTool and mPixelRuntimeData are set before the post, so
     * observers read the new tool. refreshIOS chooses refreshIOSDataLiveData instead of
     * pixelImageMutableLiveData.
     */
    internal suspend fun parseOriginal(
        bean: BeanPixelRelationDBM,
        showNumber: Boolean,
        isSkipDraw: Boolean = false,
        isPreview: Boolean = false,
        refreshIOS: Boolean = false
    ) {
        val pixelGameTool = withContext(Dispatchers.IO) {
            createPixelGameTool(bean, isSkipDraw, isPreview, showNumber)
        }
        mPixelGameTool = pixelGameTool
        val tool = pixelGameTool
        mPixelRuntimeData = tool.runtimeData
        if (!refreshIOS) {
            pixelImageMutableLiveData.postValue(tool)
        } else {
            refreshIOSDataLiveData.postValue(true)
        }
    }

    /**
     * Deletes any existing image.png and config.json under targetPath. It then decodes the asset
     * FreeTemplate/<w>_<h>.png (for example 32 to 48 gives "FreeTemplate/32_48.png"), re-encodes
     * it as PNG at quality 100 and writes a BeanUUIDConfig as JSON. All errors are logged and
     * swallowed.
     */
    internal fun saveFreeTemplate(
        targetPath: String,
        widthAndHeight: Pair<Int, Int>,
        blankColor: String? = null,
    ) {
        try {
            val pixelFilePath = targetPath + File.separator + "image.png"
            val templateTargetPixelFile = File(pixelFilePath)
            if (templateTargetPixelFile.exists()) templateTargetPixelFile.delete()
            val configFile = File(targetPath + File.separator + "config.json")
            if (configFile.exists()) configFile.delete()
            configFile.createNewFile()
            var bitmap: Bitmap? = null
            FileOutputStream(templateTargetPixelFile.absolutePath).use {
                bitmap = ZApp.instance().assets.open("FreeTemplate/${widthAndHeight.first}_${widthAndHeight.second}.png")
                    .use { input -> BitmapFactory.decodeStream(input) }
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // The bitmap is used only for the compress above, so its pixel memory is released
            // right away.
            bitmap?.recycle()
            val configBean = Gson().toJson(
                BeanUUIDConfig(
                    "1",
                    "image",
                    widthAndHeight.first,
                    "png",
                    widthAndHeight.second,
                    blankColor
                )
            )
            configFile.writeText(configBean)
        } catch (t: Throwable) {
            DebugLog.logError("Pixel", "save File error = ${t.message}")
        }
    }

    /**
     * Returns colorsCount from targetPath/config.json. It falls back to the key for
     * beanUploadParameter.businessType, read at call time, when the file is missing, the field is
     * null, or reading or parsing throws.
     */
    internal suspend fun queryConfigJson(targetPath: String): String? {
        return withContext(Dispatchers.IO) {
            return@withContext kotlin.runCatching {
                val configFile = File(targetPath + File.separator + "config.json")
                if (configFile.exists()) {
                    val fromJson = Gson().fromJson(configFile.readText(), BeanUUIDConfig::class.java)
                    fromJson.colorsCount ?: BusinessKeys.typeKeyForPackage(beanUploadParameter.businessType)
                } else {
                    BusinessKeys.typeKeyForPackage(beanUploadParameter.businessType)
                }
            }.onFailure { DebugLog.logError("Pixel", "save File error = ${it.message}") }
                .getOrDefault(BusinessKeys.typeKeyForPackage(beanUploadParameter.businessType))
        }
    }

    /**
     * isCutImage re-reads the work after its files were replaced and reports it on
     * refreshIOSDataLiveData.
     */
    fun imageToPixelByUUid(
        uuid: String,
        fromHistory: Boolean,
        isCutImage: Boolean = false,
        skipDraw: Boolean = false
    ) {
        viewModelScope.launch {
            // The arguments are passed in a different order from this method's parameters:
            // skipDraw comes before isCutImage.
            AlbumPixelLoader(uuid, fromHistory, skipDraw, isCutImage)
        }
    }

    /**
     * Copies the runtime business type name into the upload body and mPixelInfo. It then updates
     * the stored relation for the runtime uuid and current user; if no row is found, nothing is
     * written.
     */
    fun saveBusinessInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            mPixelRuntimeData?.businessType?.name?.let {
                beanUploadParameter.businessType = it
                mPixelInfo?.businessType = it
            }
            // With no runtime data or uuid the database step is skipped; the first block has
            // already done nothing in that case too.
            val pixelInfo = mPixelRuntimeData ?: return@launch
            val curUUid = pixelInfo.uuid ?: return@launch
            val daoPixel = DBUserManager.getInstance().daoPixel()
            // A missing user id is queried as the empty string, not skipped.
            val dbPixelRelation = daoPixel.queryPixelRelationByUuid(curUUid, PixelSpfConfig.instance.userId ?: "")
            if (dbPixelRelation != null) {
                dbPixelRelation.businessType = pixelInfo.businessType.name
                DBUserManager.getInstance().daoPixel().insertPixelRelation(dbPixelRelation)
            }
        }
    }

    /**
     * Builds a new Album work from a bitmap. It writes the files, replaces any stored relation for
     * velraViaUid with a fresh in-memory one, fills a new upload body and calls parseOriginal with
     * clearThumbFirst as showNumber. Nothing is inserted into the database here; that happens on a
     * later save.
     */
    suspend fun createImageToPixel(
        pixelBitmap: Bitmap,
        velraViaUid: String,
        businessType: String,
        needRetryOrigDownload: Boolean,
        clearThumbFirst: Boolean,
        needCheckDraftData: Boolean,
        colorsCount: String
    ) {
        withContext(Dispatchers.IO) {
            beanUploadParameter = BeanUploadParameter()
            val curPath = FileUtils.getHistoryDirectory("Album", velraViaUid)
            // needCheckDraftData is passed as saveAlbumTemplate's refresh flag, so an existing
            // image.png is overwritten only when it is true.
            saveAlbumTemplate(
                pixelBitmap,
                curPath,
                pixelBitmap.width to pixelBitmap.height,
                needCheckDraftData,
                colorsCount
            )
            val pixelDB = DBUserManager.getInstance().daoPixel()
            val daoPixel = pixelDB.queryPixelRelationByUuid(velraViaUid, PixelSpfConfig.instance.userId ?: "")
            if (daoPixel != null) {
                DBUserManager.getInstance().daoPixel().deletePixelRelation(daoPixel)
            }
            // needRetryOrigDownload chooses the block key in both jimuMode and texture below, so
            // the two always agree.
            val curCreatorData = BeanPixelRelationDBM(
                userId = PixelSpfConfig.instance.userId ?: "",
                uuid = velraViaUid,
                type = "Album",
                businessType = businessType,
                jimuMode = BusinessKeys.blockKeyOrNull(needRetryOrigDownload),
                imageWidth = pixelBitmap.width,
                imageHeight = pixelBitmap.height,
            )
            beanUploadParameter.playModel = "Album"
            beanUploadParameter.businessType = businessType
            beanUploadParameter.resource = ""
            beanUploadParameter.thumbnail = ""
            // Carries the id of the row just deleted, or null when there was none.
            beanUploadParameter.id = daoPixel?.id
            beanUploadParameter.userId = PixelSpfConfig.instance.userId ?: ""
            beanUploadParameter.texture = BusinessKeys.blockKeyOrEmpty(needRetryOrigDownload)
            curCreatorData.colorsCount = colorsCount
            mPixelInfo = curCreatorData
            // Called inside the IO context; parseOriginal's own switch to IO changes nothing here,
            // and its result is posted with postValue.
            parseOriginal(curCreatorData, clearThumbFirst)
        }
    }

    /**
     * Writes image.png from the bitmap and a config.json with colorCardId "1000". First it deletes
     * thumb.png, pixel.json and pixel.text so older files for that folder do not sit beside the
     * new image. Errors are logged and swallowed.
     */
    private fun saveAlbumTemplate(
        pixelBitmap: Bitmap,
        templateCurFolder: String,
        widthAndHeight: Pair<Int, Int>,
        blankColor: Boolean,
        colorsCount: String
    ) {
        try {
            val pixelFile = templateCurFolder + File.separator + "image.png"
            val configUserFile = templateCurFolder + File.separator + "config.json"
            val thumbFile = templateCurFolder + File.separator + "thumb.png"
            val configFile = templateCurFolder + File.separator + "pixel.json"
            val jsonFile = templateCurFolder + File.separator + "pixel.text"
            val templateTargetPixelFile = File(pixelFile)
            // An existing image is only replaced when a refresh is requested
            if (templateTargetPixelFile.exists() && !blankColor) return
            val thumbImageFile = File(thumbFile)
            if (thumbImageFile.exists()) thumbImageFile.delete()
            val pixelConfigFile = File(configFile)
            if (pixelConfigFile.exists()) pixelConfigFile.delete()
            val pixelTextFile = File(jsonFile)
            if (pixelTextFile.exists()) pixelTextFile.delete()
            val userConfigFile = File(configUserFile)
            if (userConfigFile.exists()) userConfigFile.delete()
            userConfigFile.createNewFile()
            FileOutputStream(templateTargetPixelFile.absolutePath).use {
                pixelBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            val configBean = Gson().toJson(
                BeanUUIDConfig(
                    "1",
                    "image",
                    widthAndHeight.first,
                    "png",
                    widthAndHeight.second,
                    colorsCount,
                    colorCardId = "1000"
                )
            )
            userConfigFile.writeText(configBean)
        } catch (t: Throwable) {
            DebugLog.logError("Pixel", "save File error = ${t.message}")
        }
    }

    /**
     * Uploads the zip as "moment_asset" and the thumbnail as "moment_cover", skipping either whose
     * path resolves to null. Exceptions from uploadResource reach the caller.
     */
    private suspend fun uploadZipAndThumbnail() {
        // Runtime snapshot (not mPixelInfo)
        val playModel = mPixelRuntimeData?.type ?: ""
        val uuid = mPixelRuntimeData?.uuid ?: ""
        val thumbnailFilePath = FileUtils.getThumbPath(playModel, uuid)
        val zipFilePath = FileUtils.getZipPath(playModel, uuid)
        val zipResp = zipFilePath?.let { userRepository.uploadResource(File(it), "moment_asset") }
        val thumbResp = thumbnailFilePath?.let { userRepository.uploadResource(File(it), "moment_cover") }
        zipResp?.let {
            // A result counts only when it has a non-blank resourceId; otherwise resource and
            // zipResource keep their earlier values.
            val presignedUrl = it.resourceId?.takeIf { id -> id.isNotBlank() }
            if (presignedUrl != null) {
                // The URL is chosen in this order: url, then previewUrl, then the resourceId
                // itself, with blank values skipped. For example, url "" and previewUrl "p" give
                // "p".
                val uploadUrl = it.url?.takeIf { url -> url.isNotBlank() }
                    ?: it.previewUrl?.takeIf { url -> url.isNotBlank() }
                    ?: presignedUrl
                beanUploadParameter.resourceId = presignedUrl
                beanUploadParameter.resourceUrl = uploadUrl
                beanUploadParameter.resource = uploadUrl
                mPixelInfo?.zipResource = uploadUrl
            }
        }
        thumbResp?.let {
            val presignedUrl = it.resourceId?.takeIf { id -> id.isNotBlank() }
            if (presignedUrl != null) {
                // The thumbnail prefers thumbnailUrl, then url, then previewUrl, then resourceId,
                // again skipping blank values.
                val uploadUrl = it.thumbnailUrl?.takeIf { url -> url.isNotBlank() }
                    ?: it.url?.takeIf { url -> url.isNotBlank() }
                    ?: it.previewUrl?.takeIf { url -> url.isNotBlank() }
                    ?: presignedUrl
                beanUploadParameter.thumbnailResourceId = presignedUrl
                beanUploadParameter.thumbnailUrl = uploadUrl
                beanUploadParameter.thumbnail = uploadUrl
                mPixelInfo?.thumbnail = uploadUrl
            }
        }
    }

    /**
     * Runs on IO and always calls finishFun on Main, whether the body succeeds or throws.
     * Exceptions are not logged here.
     */
    fun uploadPixelInfo(finishFun: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = kotlin.runCatching {
                uploadZipAndThumbnail()
                mPixelRuntimeData?.businessType?.name?.let {
                    beanUploadParameter.businessType = it
                    mPixelInfo?.businessType = it
                }
                mPixelRuntimeData?.let {
                    mPixelInfo?.imageWidth = it.width
                    mPixelInfo?.imageHeight = it.height
                }
                mPixelInfo?.updateResource = 0
                // A token is requested only when both resource and thumbnail are non-empty;
                // otherwise id stays null and the work is saved as a pending upload.
                val id: String? = if (beanUploadParameter.resource == ""
                    || beanUploadParameter.thumbnail == ""
                ) null else userRepository.requestUploadToken(beanUploadParameter)
                if (id != null) {
                    mPixelInfo?.id = id
                    beanUploadParameter.id = id
                    // Runs before the row is inserted below. The DAO call gets the same uuid, user
                    // and "FreeCreator" type as the current row, so inserting first could remove
                    // the new row.
                    deleteEmptyIdDuplicateFreeCreator()
                } else {
                    mPixelInfo?.lastUpdateTime = System.currentTimeMillis()
                    UploadRecoveryManager.savePendingUpload(mPixelInfo, beanUploadParameter)
                }
                mPixelInfo?.lastUpdateTime = System.currentTimeMillis()
                // The relation is written unless its id is the empty string, and the pending
                // record is cleared only when this call got a fresh id.
                mPixelInfo?.let { info ->
                    if (info.id != "") {
                        DBUserManager.getInstance().daoPixel().insertPixelRelation(info)
                        if (id != null) {
                            UploadRecoveryManager.deletePendingUpload(info, beanUploadParameter)
                        }
                    }
                }
                if (mPixelInfo?.type == "Template") {
                    removeDuplicateTemplateRelations()
                }
            }
            result.onFailure {
                withContext(Dispatchers.Main) {
                    finishFun()
                }
            }.onSuccess {
                withContext(Dispatchers.Main) {
                    finishFun()
                }
            }
        }
    }

    /**
     * Runs in the caller's context and always returns true. It also copies the paint size into
     * mPixelInfo, which uploadPixelInfo does not.
     */
    suspend fun uploadFile(
        needUpdateList: Boolean,
        saveState: Int,
        saveSelectTab: Int? = null,
        isAlbum: Boolean = false
    ): Boolean {
        mPixelRuntimeData?.businessType?.name?.let {
            beanUploadParameter.businessType = it
            mPixelInfo?.businessType = it
        }
        mPixelRuntimeData?.let {
            mPixelInfo?.imageWidth = it.width
            mPixelInfo?.imageHeight = it.height
            mPixelInfo?.paintWidth = it.paintWidth
            mPixelInfo?.paintHeight = it.paintHeight
        }
        if (needUpdateList) {
            uploadZipAndThumbnail()
        }
        mPixelInfo?.updateResource = 0
        // Early exit: with status already equal to saveState (for example 2 and 2) and
        // needUpdateList false, only the in-memory fields above change; no token is requested and
        // nothing is stored.
        if (beanUploadParameter.status == saveState && !needUpdateList) {
            return true
        }
        // The status is stored before the request, so the token call sends the new state.
        beanUploadParameter.status = saveState

        val id: String? = if (beanUploadParameter.resource == ""
            || beanUploadParameter.thumbnail == ""
        ) null else userRepository.requestUploadToken(beanUploadParameter)
        if (id != null) {
            mPixelInfo?.id = id
            beanUploadParameter.id = id
            mPixelInfo?.status = saveState
            mPixelInfo?.lastUpdateTime = System.currentTimeMillis()
            saveSelectTab?.let { mPixelInfo?.tabSelect = it }
            deleteEmptyIdDuplicateFreeCreator()
            UploadRecoveryManager.deletePendingUpload(mPixelInfo, beanUploadParameter)
            mPixelInfo?.let { DBUserManager.getInstance().daoPixel().insertPixelRelation(it) }
        } else {
            mPixelInfo?.status = saveState
            mPixelInfo?.lastUpdateTime = System.currentTimeMillis()
            saveSelectTab?.let { mPixelInfo?.tabSelect = it }
            // Album works that get no token leave neither a pending record nor a database row from
            // this call.
            if (!isAlbum) {
                UploadRecoveryManager.savePendingUpload(mPixelInfo, beanUploadParameter)
            }
        }
        if (mPixelInfo?.type == "Template") {
            removeDuplicateTemplateRelations()
        }
        return true
    }

    /**
     * Finds the user's relations for the same template, either by templateMomentId or, without
     * one, by package and resource id. It returns early if a needed key or the user id is missing.
     * When more than one row exists, it deletes every row whose id differs from the current one;
     * for ids A, B and C with current B, A and C are deleted.
     */
    private suspend fun removeDuplicateTemplateRelations() {
        val pixelInfo = mPixelInfo ?: return
        val templateMomentId = pixelInfo.templateMomentId
        val currentRelations = if (!templateMomentId.isNullOrEmpty()) {
            val userId = PixelSpfConfig.instance.userId ?: return
            DBUserManager.getInstance().daoPixel()
                .queryPixelRelationsByMomentId(userId, templateMomentId)
        } else {
            val packageId = pixelInfo.packageId
            if (packageId.isNullOrEmpty()) return
            val resourceId = pixelInfo.resourceId
            if (resourceId.isNullOrEmpty()) return
            val userId = PixelSpfConfig.instance.userId ?: return
            DBUserManager.getInstance().daoPixel()
                .queryPixelRelationsByPackageAndResource(userId, packageId, resourceId)
        }
        currentRelations?.let {
            if (it.size > 1) {
                it.forEach { daoPixelRelation ->
                    if (daoPixelRelation.id != mPixelInfo?.id) {
                        DBUserManager.getInstance().daoPixel().deletePixelRelation(daoPixelRelation)
                    }
                }
            }
        }
    }

    /**
     * Only FreeCreator works with non-blank uuid and userId are affected. It runs after a server
     * id is assigned and before the current row is inserted.
     */
    private suspend fun deleteEmptyIdDuplicateFreeCreator() {
        val pixelInfo = mPixelInfo ?: return
        if (pixelInfo.type != "FreeCreator") return
        if (pixelInfo.uuid.isBlank() || pixelInfo.userId.isBlank()) return
        DBUserManager.getInstance().daoPixel().deletePixelRelationByUuidAndType(
            pixelInfo.uuid,
            pixelInfo.userId,
            "FreeCreator",
        )
    }

    /**
     * Needs a server id in beanUploadParameter. The local relation is deleted only when the
     * response code equals 6000; any other result, including null, leaves both the database and
     * mPixelInfo unchanged.
     */
    suspend fun deleteCurData() {
        val id = beanUploadParameter.id ?: return
        val cancelLiked = userRepository.deleteMoment(id)
        if (cancelLiked != null) {
            if (cancelLiked.code == 6000) {
                mPixelInfo?.let {
                    DBUserManager.getInstance().daoPixel().deletePixelRelation(it)
                }
            }
        }
    }
}
