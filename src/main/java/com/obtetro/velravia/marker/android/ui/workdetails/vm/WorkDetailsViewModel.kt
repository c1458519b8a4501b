/*
 * Backs a work-details screen. Each public method launches a coroutine in viewModelScope, calls
 * userRepository or the pixel-relation DAO, and reports the outcome through the MutableLiveData
 * fields: toast text, copy permission, moment detail, the not-found flag and a uuid. Several
 * successful server calls also rewrite the matching local relation row with insertPixelRelation,
 * so that its flags match the server. copyTemplateInitValue is the heavy path. On IO it finds or
 * creates a relation row, copies resource files into a history folder keyed by uuid when they are
 * missing, builds a PixelGameTool from the files in that folder, and then calls back on the main
 * thread.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.vm

import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pixel.PixelSpfConfig
import com.base.module.tools.model_base.tools.DebugLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentCopyPermission
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDetail
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.repository.UserRepository
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.bean.BeanPixelConfig
import com.obtetro.velravia.marker.pixelpaint.bean.BeanUUIDConfig
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import com.obtetro.velravia.marker.pixelpaint.tools.PixelGameTool
import interaction.MineInteractionRepository
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkDetailsViewModel : ViewModel() {
    /**
     * Every network call in this class goes through the MarkerRepositoryImpl object, seen through
     * the UserRepository type.
     */
    private val userRepository: UserRepository = MarkerRepositoryImpl

    // 接口信息
    val liveDataToast: MutableLiveData<String> = MutableLiveData()

    // 获取用户创作信息
    val userCreateUUID: MutableLiveData<String> = MutableLiveData()

    // 举报
    private val reportWork: MutableLiveData<Boolean> = MutableLiveData()

    // 权限设置
    private val permissionSettings: MutableLiveData<Boolean> = MutableLiveData()

    // 设置请求临摹
    private val requestCopyState: MutableLiveData<Boolean> = MutableLiveData()

    // 是否是临摹稿
    val checkCopyableData: MutableLiveData<BeanMomentCopyPermission> = MutableLiveData()

    // 初始化临摹稿
    val mCopyTemplateInitResult: MutableLiveData<String> = MutableLiveData()

    // 获取作品详情
    val liveDataGetMomentDetail: MutableLiveData<BeanMomentDetail> = MutableLiveData()
    /**
     * Only getMomentDetail posts here, and only true, for error code 40421. Any other error posts
     * nothing to either detail field.
     */
    val liveDataMomentDetailNotFound: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Success means a non-null response with code 6000, which marks momentId as collected in
     * MineInteractionRepository. A null response, or a null or empty msg, falls back to the fixed
     * failure text.
     */
    fun collectMoment(momentId: String, productId: String, business: String) {
        viewModelScope.launch {
            val response = userRepository.replyToComment(productId, momentId, business)
            if (response != null && response.code == 6000) {
                MineInteractionRepository.setCollected(momentId, true)
            } else {
                liveDataToast.postValue(response?.msg?.toString().takeIf { !it.isNullOrEmpty() } ?: "收藏失败")
            }
        }
    }

    /**
     * Same flow as collectMoment, but it calls likeMoment and clears the collected flag. A null
     * response fails the == 6000 check and goes to the toast branch.
     */
    fun cancelCollectMoment(momentId: String, productId: String, business: String) {
        viewModelScope.launch {
            val response = userRepository.likeMoment(productId, momentId, business)
            if (response?.code == 6000) {
                MineInteractionRepository.setCollected(momentId, false)
            } else {
                liveDataToast.postValue(response?.msg?.toString().takeIf { !it.isNullOrEmpty() } ?: "取消收藏失败")
            }
        }
    }

    /**
     * Runs on Dispatchers.IO, so the DB and file work stay off the main thread. With uuid null,
     * copyId is looked up as a moment id. Otherwise the row is found by copyId plus uuid. Both
     * lookups are scoped to the current user.
     */
    fun copyTemplateInitValue(
        copyId: String,
        uuid: String? = null,
        type: FileType,
        businessType: BusinessType,
        initSuccess: (copyTemplateUUID: String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            var beanPixelRelationDBM: BeanPixelRelationDBM? = null
            // With no stored user id, every query and any new row use an empty user id.
            val userId = PixelSpfConfig.instance.userId2 ?: ""
            if (uuid == null) {
                beanPixelRelationDBM =
                    DBUserManager.instance.daoPixel().queryPixelRelationByMomentId(copyId, userId)
            } else {
                beanPixelRelationDBM =
                    DBUserManager.instance.daoPixel().queryPixelRelationByCopyId(copyId, uuid, userId)
            }
            // Existing row: missing local files are restored, and the row is saved only if
            // something changed.
            if (beanPixelRelationDBM != null) {
                // A null config path means the local config is absent. The files are then recopied
                // into the row's current uuid folder, or into a new one if copying returns null.
                var configPath =
                    FileUtils.getConfigPath(beanPixelRelationDBM.type ?: "", beanPixelRelationDBM.uuid)
                var save = false
                // 本地配置不存在时重新复制资源
                if (configPath == null) {
                    // If copying fails and returns null, type becomes null and uuid becomes empty.
                    // The row is still saved, because save is set regardless.
                    val copyResult =
                        copyImageAndConfigFile(copyId, beanPixelRelationDBM.uuid)
                    beanPixelRelationDBM.type = copyResult?.second
                    beanPixelRelationDBM.uuid = copyResult?.first ?: ""
                    save = true
                }
                // When updateResource is 1 but both zipResource and resource are null or empty,
                // the flag is reset to 0 and the row is marked for saving.
                if (beanPixelRelationDBM.updateResource == 1) {
                    if ((beanPixelRelationDBM.zipResource == null || beanPixelRelationDBM.zipResource
                            ?.isEmpty() == true) && (beanPixelRelationDBM.resource == null || beanPixelRelationDBM.resource
                            ?.isEmpty() == true)
                    ) {
                        beanPixelRelationDBM.updateResource = 0
                        save = true
                    }
                }
                // insertPixelRelation serves both new rows and updates of existing ones here.
                if (save)
                    DBUserManager.instance.daoPixel().insertPixelRelation(beanPixelRelationDBM)
            } else {
                // New row: copying always uses a fresh random UUID. The type passed in is
                // overwritten at once by the copy result, which is "Template", or null on failure.
                val copyResult = copyImageAndConfigFile(copyId, null)
                beanPixelRelationDBM = BeanPixelRelationDBM(
                    userId = userId,
                    type = type.name,
                    businessType = businessType.name,
                    templateMomentId = copyId
                )
                beanPixelRelationDBM.type = copyResult?.second
                beanPixelRelationDBM.uuid = copyResult?.first ?: ""
                beanPixelRelationDBM.updateResource = 0
                // The row is stored only when copying produced a uuid. Even without it, the method
                // goes on and calls initSuccess with an empty uuid.
                if (beanPixelRelationDBM.uuid.isNotEmpty())
                    DBUserManager.instance.daoPixel().insertPixelRelation(beanPixelRelationDBM)
            }
            // This local type shadows the parameter. A null row type builds paths under
            // "Template".
            val type = beanPixelRelationDBM.type ?: "Template"
            // The val copy gives a stable non-null reference for the rest of the block, including
            // inside the withContext lambda.
            val beanPixelRelationDBM1 = beanPixelRelationDBM
            val pixelTxtFilePath = FileUtils.getHistoryEntryPath(type, beanPixelRelationDBM1.uuid, "pixel.txt")
            val imagePngFilePath = FileUtils.getHistoryEntryPath(type, beanPixelRelationDBM1.uuid, "image.png")
            val pixelJsonFilePath = FileUtils.getHistoryEntryPath(type, beanPixelRelationDBM1.uuid, "pixel.json")
            val configJsonFilePath = FileUtils.getHistoryEntryPath(type, beanPixelRelationDBM1.uuid, "config.json")
            // hideColorPath comes from getHistoryFile and may be null, which the check below
            // handles.
            val hideColorPath = FileUtils.getHistoryFile(type, beanPixelRelationDBM1.uuid, "localConfig.json")
            val pixelGameTool = PixelGameTool()
            pixelGameTool.mPixelJsonFilePath = pixelJsonFilePath
            pixelGameTool.mImagePngFilePath = imagePngFilePath
            pixelGameTool.mPixelTxtFilePath = pixelTxtFilePath
            pixelGameTool.mConfigJsonFilePath = configJsonFilePath
            pixelGameTool.hideColorPath = hideColorPath
            pixelGameTool.uuid = beanPixelRelationDBM1.uuid
            pixelGameTool.type = beanPixelRelationDBM1.type
            pixelGameTool.runtimeData.templateCopy = true
            // Block mode is on only when jimuMode is exactly "block".
            pixelGameTool.isBlock = beanPixelRelationDBM1.jimuMode == "block"
            // valueOf throws IllegalArgumentException if the stored name is not a BusinessType
            // constant. Nothing here catches it, so the coroutine would end before initSuccess.
            pixelGameTool.runtimeData.businessType = BusinessType.valueOf(beanPixelRelationDBM1.businessType)
            pixelGameTool.colorsCount = beanPixelRelationDBM1.colorsCount.toString()

            // localConfig.json holds a map from string keys to lists of strings. It is read only
            // when the file exists.
            if (hideColorPath != null && FileUtils.fileExists(hideColorPath)) {
                val json = File(hideColorPath).readText()
                val gson = Gson()
                val hideColorMapType = object : TypeToken<MutableMap<String, MutableList<String>>>() {}.type
                val hideColorMap: MutableMap<String, MutableList<String>> = gson.fromJson(json, hideColorMapType)
                pixelGameTool.hideColorMap = hideColorMap
            }

            // pixelConfig and configJson are null when their files are absent.
            // refreshColorCardList runs only after hideColorMap, pixelConfig and configJson are
            // assigned.
            pixelGameTool.pixelConfig = if (FileUtils.fileExists(pixelJsonFilePath)) {
                val json = File(pixelJsonFilePath).readText()
                Gson().fromJson(json, BeanPixelConfig::class.java)
            } else {
                null
            }
            pixelGameTool.configJson = if (FileUtils.fileExists(configJsonFilePath)) {
                val json = File(configJsonFilePath).readText()
                Gson().fromJson(json, BeanUUIDConfig::class.java)
            } else {
                null
            }
            pixelGameTool.refreshColorCardList()
            val type1 = beanPixelRelationDBM1.type
            // For the FreeCreator, Template and Album types, a missing pixel.txt or pixel.json is
            // rebuilt from image.png. decodeFile returns null for a missing or undecodable image,
            // and that case is skipped.
            if (type1 != null && (type1 == "FreeCreator" || type1 == "Template" || type1 == "Album")) {
                if (!FileUtils.fileExists(pixelTxtFilePath) || !FileUtils.fileExists(pixelJsonFilePath)) {
                    val bitmap = BitmapFactory.decodeFile(imagePngFilePath)
                    if (bitmap != null)
                        pixelGameTool.firstInitOriginalBitmap(bitmap, false)
                }
            }
            // initSuccess always runs on the main thread after all file work. It receives the
            // uuid, which is empty when copying failed.
            withContext(Dispatchers.Main) {
                initSuccess(beanPixelRelationDBM1.uuid)
            }
        }
    }

    /**
     * 复制资源文件到历史目录，返回 (uuid, 类型)
     */
    private fun copyImageAndConfigFile(copyId: String, currentUUID: String?): Pair<String, String>? {
        // Copies the resource folder named copyId into the Template history folder for the uuid.
        // currentUUID is reused, or a random one is made. For example, a null currentUUID yields
        // (new uuid, "Template"). A missing resource directory, or any Throwable (logged), returns
        // null.
        try {
            val uuid = currentUUID ?: UUID.randomUUID().toString()
            val resourceDirectory = FileUtils.getTypeDirectory("resource")
            if (resourceDirectory != null) {
                val jsonPath = resourceDirectory + File.separator + copyId
                val folderDirectory = FileUtils.getTypeDirectory("history", uuid, FileType.Template)
                if (folderDirectory != null) {
                    val srcFile = File(jsonPath)
                    val destFile = File(folderDirectory)
                    FileUtils.copyRecursively(srcFile, destFile)
                }
                return Pair(uuid, "Template")
            }
        } catch (e: Throwable) {
            DebugLog.logError("Pixel", "file = ${e.message}")
        }
        return null
    }

    /**
     * Posts the uuid of the row with this id, or null when no row matches. On an exception it only
     * logs and posts nothing.
     */
    fun parsePixelFile(id: String) {
        viewModelScope.launch {
            try {
                val daoPixel = DBUserManager.instance.daoPixel()
                val relationDBM = daoPixel.queryPixelRelationById(id)
                userCreateUUID.postValue(relationDBM?.uuid)
            } catch (e: Throwable) {
                DebugLog.logError("Pixel", "error = ${e.message}")
            }
        }
    }

    /**
     * @param momentId 作品ID
     * @param downloadable 作品可以保存
     */
    fun permissionSettings(momentId: String, copyable: Boolean, downloadable: Boolean, hallId: String?) {
        // Only a true response updates the local row. Null or false counts as failure. The update
        // also needs a stored user id and a non-null hallId, which is used as the hall product id
        // of the row.
        viewModelScope.launch {
            val response = userRepository.setNotifySwitch(momentId, copyable, downloadable)
            // The server result is posted first. The local row below is updated only when the
            // server accepted the change.
            permissionSettings.postValue(response)
            PixelSpfConfig.instance.userId2?.let { userId ->
                if (response == true && hallId != null) {
                    val daoPixel = DBUserManager.instance.daoPixel()
                    val relationDBM = daoPixel.queryPixelRelationByHallProductId(hallId, userId)
                    if (relationDBM != null) {
                        relationDBM.downloadable = downloadable
                        relationDBM.copyable = copyable
                        daoPixel.insertPixelRelation(relationDBM)
                    }
                }
            }
        }
    }

    /**
     * @param momentId 作品ID
     */
    fun requestCopy(momentId: String, userId: String, productId: String) {
        // On code 6000, posts true. If the signed-in user equals userId, it also marks the row for
        // productId as wanted and adds one to requestCopyCount.
        viewModelScope.launch {
            val response = userRepository.deleteMoment(momentId)
            if (response?.code == 6000) {
                requestCopyState.postValue(true)
                PixelSpfConfig.instance.userId2?.let { u ->
                    if (u == userId) {
                        val daoPixel = DBUserManager.instance.daoPixel()
                        val relationDBM = daoPixel.queryPixelRelationByHallProductId(productId, u)
                        if (relationDBM != null) {
                            relationDBM.wantCopy = true
                            relationDBM.requestCopyCount += 1
                            daoPixel.insertPixelRelation(relationDBM)
                        }
                    }
                }
            } else {
                // ifEmpty only replaces an empty msg. A null response or null msg posts null to
                // the toast.
                liveDataToast.postValue(response?.msg?.toString()?.ifEmpty { "求临摹失败" })
            }
        }
    }

    /**
     * @param momentId 作品ID
     */
    fun cancelRequestCopy(momentId: String, userId: String, productId: String) {
        viewModelScope.launch {
            // Mirrors requestCopy: code 6000 posts false and undoes the local wantCopy flag and
            // count for the same user and product.
            val response = userRepository.removeFavorite(momentId)
            if (response?.code == 6000) {
                requestCopyState.postValue(false)
                PixelSpfConfig.instance.userId2?.let { u ->
                    if (u == userId) {
                        val daoPixel = DBUserManager.instance.daoPixel()
                        val relationDBM = daoPixel.queryPixelRelationByHallProductId(productId, u)
                        if (relationDBM != null) {
                            relationDBM.wantCopy = false
                            // The count never goes below zero. For example, 0 gives -1, which is
                            // clamped to 0.
                            relationDBM.requestCopyCount = (relationDBM.requestCopyCount - 1).coerceAtLeast(0)
                            daoPixel.insertPixelRelation(relationDBM)
                        }
                    }
                }
            } else {
                liveDataToast.postValue(response?.msg?.toString()?.ifEmpty { "取消求临摹失败" })
            }
        }
    }

    /**
     * @param momentId 作品ID
     */
    fun reportWork(momentId: String) {
        viewModelScope.launch {
            // The result of isBlocked is posted as-is, including a null.
            val response = userRepository.isBlocked(momentId)
            reportWork.postValue(response)
        }
    }

    /**
     * @param momentId 作品ID
     */
    fun checkCopyable(momentId: String) {
        viewModelScope.launch {
            // The queried permission is posted unchanged, so observers may receive null.
            val response = userRepository.queryCopyPermission(momentId)
            checkCopyableData.postValue(response)
        }
    }

    fun getMomentDetail(momentId: String) {
        viewModelScope.launch {
            when (val result = userRepository.queryMomentDetail(momentId)) {
                is ApiV2Result.Error -> {
                    // 40421：作品不存在
                    val code = result.errorCode ?: 0
                    if (code == 40421) {
                        liveDataMomentDetailNotFound.postValue(true)
                    }
                }
                is ApiV2Result.ApiV2Success -> {
                    // Only a success posts a detail. An error leaves liveDataGetMomentDetail
                    // unchanged.
                    liveDataGetMomentDetail.postValue(result.payload)
                }
            }
        }
    }

 }
