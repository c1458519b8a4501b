/*
 * Singleton network layer that wraps the auth, account, profile, related-work and user-resource
 * API clients. Most calls run on Dispatchers.IO and turn their results into BeanAuthActionResult
 * or BeanActionResponse values; most of them log and return null when the call throws. A
 * successful login goes through applyLoginUser, which writes the user into PixelSpfConfig and
 * ProfileStore, then reports the device, then re-syncs pixel data. The sync path fetches remote
 * resources, converts them to page entities and merges them by play model into the local relation
 * table. Separate Mutexes serialize auth, profile, resource, upload and sync work; kotlinx Mutex
 * is not reentrant, so code holding one lock must never call a method that takes the same lock.
 */
package com.obtetro.velravia.marker.android.net

import android.net.Uri
import android.widget.Toast
import com.base.module.tools.model_base.tools.DateTimeParser
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.DeviceInfo
import com.base.module.tools.model_base.tools.logWithTag
import com.google.gson.Gson
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.bean.BeanPixelByPageDBM
import com.obtetro.velravia.marker.android.bean.BeanUserParameter
import com.obtetro.velravia.marker.android.bean.BeanUserSummaryInfo
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthLoginApiUser
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome
import com.obtetro.velravia.marker.android.bean.resource.BeanResourceUploadResult
import com.obtetro.velravia.marker.android.bean.userresource.BeanUserResourceApiItem
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.repository.MarkerRepositoryImpl
import com.obtetro.velravia.marker.android.ui.authentication.net.AuthApiClient
import com.obtetro.velravia.marker.android.ui.mine.net.AccountApiRepository
import com.obtetro.velravia.marker.android.ui.relatedwork.net.RelatedWorkRepository
import com.obtetro.velravia.marker.android.ui.profile.net.ProfileRepository
import com.obtetro.velravia.marker.android.ui.userresource.net.UserResourceRepository
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.bean.ResponseList
import com.obtetro.velravia.marker.module_api.bean.ResponseNewHotData
import com.obtetro.velravia.marker.module_api.room.DBDataManager
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.PixelColorV2Config
import app.config.ApiUrls
import app.pixel.PixelSpfConfig
import app.profile.ProfileStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File

object UserNetRepository {

    /**
     * Serializes the login calls, checkLoginState, bindThirdAccount, sendVerificationCode,
     * internalLogOutAction and uploadFile. A login holds it while applyLoginUser runs, which goes
     * on to take uploadMutex, resourceMutex and syncMutex.
     */
    private val authMutex = Mutex()

    /**
     * Held by fetchProfileHome and fetchUserSummary, so two profile loads never overlap.
     */
    private val profileMutex = Mutex()

    /**
     * Taken by clearLocalData, uploadResource and deleteUserResource. clearLocalData then takes
     * syncMutex inside it, so the two locks are always taken in that order.
     */
    private val resourceMutex = Mutex()

    /**
     * Taken only by uploadLocalToken, around the device report.
     */
    private val uploadMutex = Mutex()

    /**
     * Guards syncPixelData so that two merges into the relation table never run at the same time.
     * It is internal, so other code in the module can join the same lock.
     */
    internal val syncMutex = Mutex()

    /**
     * Media type for each plain-text part that buildFormParts creates.
     */
    private val formDataMediaType = "multipart/form-data".toMediaTypeOrNull()

    internal val accountApi = AccountApiRepository()

    private val authApi = AuthApiClient()

    internal val profileApi = ProfileRepository()

    private val relatedWorkApi = RelatedWorkRepository()

    private val userResourceApi = UserResourceRepository()

    /**
     * Created on the first access through AuthNetManager and reused after that; syncColorCardList
     * is the caller in this file.
     */
    internal val userService by lazy { AuthNetManager.instance
        .createService(ApiUserService::class.java) }

    // The spelling callers use for the auth client
    fun getAuthApi(): AuthApiClient = authApi

    /**
     * Whitelist checked by loginWithUserParameter after it trims and lowercases the login type, so
     * mixed case or padded input still matches.
     */
    private val supportedLoginTypes = setOf(
        "wechat",
        "qq",
        "douyin",
        "mock_user"
    )

    /**
     * Takes authMutex, so it waits for any other login or auth call to finish. The account and
     * code are sent to authApi.loginWithPhone. Success goes through applyLoginUser with the login
     * type "account". An API error keeps its texts and uses -1 when it has no code. A thrown
     * exception is logged and gives null.
     */
    suspend fun loginWithAccount(
        account: String,
        password: String,
        code: String,
    ): BeanAuthActionResult? = withContext(Dispatchers.IO) {
        authMutex.withLock {
            runCatching {
                when (val result = authApi.loginWithPhone(account, code)) {
                    is ApiV2Result.ApiV2Success -> applyLoginUser(
                        user = result.payload.user,
                        loginType = "account",
                        resultCode = result.resultCode,
                        resultMessage = result.resultMessage,
                    )

                    is ApiV2Result.Error -> BeanAuthActionResult(
                        resultCode = result.errorCode ?: -1,
                        resultMessage = result.errorText,
                        mappedMessage = result.mappedText,
                        serverMessage = result.serverText,
                    )
                }
            }.getOrElse {
                logError(it)
                null
            }
        }
    }

    /**
     * Writes the fixed project, bundle and platform keys into the caller's map in place, so a
     * caller value under one of those keys is overwritten. deviceId is added only when ZApp has a
     * user id. A null argument starts from an empty map. The result is a UTF-8 JSON body.
     */
    private fun buildJsonBody(data: MutableMap<String, String>? = null): RequestBody {
        val dataMap = data ?: mutableMapOf()
        dataMap["projectId"] = "1549315767652646913"
        dataMap["bundleid"] = "com.velravia.maker.android"
        dataMap["manufacturer"] = normalizeManufacturer(DeviceInfo.brand.lowercase())
        ZApp.instance.userId?.let { dataMap["deviceId"] = it }
        dataMap["platform"] = "android"
        dataMap["lastPlatform"] = "android"
        val gson = Gson()
        val requestJson = gson.toJson(dataMap)
        return requestJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Builds the same fixed fields as buildJsonBody, but as separate multipart text parts. It has
     * no deviceId part.
     */
    private fun buildFormParts(): Map<String, RequestBody> = mutableMapOf<String, RequestBody>(
        "projectId" to ("1549315767652646913".toRequestBody(formDataMediaType)),
        "bundleid" to ("com.velravia.maker.android".toRequestBody(formDataMediaType)),
        "manufacturer" to (normalizeManufacturer(DeviceInfo.brand.lowercase()).toRequestBody(formDataMediaType)),
        "platform" to ("android".toRequestBody(formDataMediaType)),
        "lastPlatform" to ("android".toRequestBody(formDataMediaType)),
    )

    /**
     * Returns a new map of the same fixed fields as the JSON body builders, including deviceId
     * when one is known. Nothing in it depends on the arguments of any caller.
     */
    private fun buildCommonParams(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["projectId"] = "1549315767652646913"
        map["bundleid"] = "com.velravia.maker.android"
        map["manufacturer"] = normalizeManufacturer(DeviceInfo.brand.lowercase())
        ZApp.instance.userId?.let { map["deviceId"] = it }
        map["platform"] = "android"
        map["lastPlatform"] = "android"
        return map
    }

    /**
     * Same as buildJsonBody but takes values of any type, so nested objects or numbers are passed
     * through to the Gson serialization.
     */
    private fun buildJsonRequestBody(data: MutableMap<String, Any>? = null): RequestBody {
        val dataMap = data ?: mutableMapOf()
        dataMap["projectId"] = "1549315767652646913"
        dataMap["bundleid"] = "com.velravia.maker.android"
        dataMap["manufacturer"] = normalizeManufacturer(DeviceInfo.brand.lowercase())
        ZApp.instance.userId?.let { dataMap["deviceId"] = it }
        dataMap["platform"] = "android"
        dataMap["lastPlatform"] = "android"

        val gson = Gson()
        val requestJson = gson.toJson(dataMap)
        return requestJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * The profile preload always starts. The pixel sync starts only when a user id is stored,
     * because it syncs relations for that user. Both jobs run in the app scope, so this method
     * returns at once without waiting for them.
     */
    fun fetchInitialData() {
        ZApp.instance.scope.launch(Dispatchers.IO) {
            preloadData()
        }
        if (PixelSpfConfig.instance.userId == null) return
        ZApp.instance.scope.launch(Dispatchers.IO) {
            syncPixelData()
        }
    }

    /**
     * Logs the message under the "Net" tag. A throwable with no message is neither logged nor
     * shown. The toast needs the main thread, so it switches to Main.immediate, and it only
     * appears when showError is true.
     */
    private suspend fun logError(
        throwable: Throwable,
        showError: Boolean = false,
    ) {
        throwable.message?.let {
            it.logWithTag("Net")
        }
        val message = throwable.message ?: return
        withContext(Dispatchers.Main.immediate) {
            if (showError) {
                Toast.makeText(ZApp.instance, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Any failure of the profile load is logged and swallowed, so startup never sees an exception
     * from here.
     */
    suspend fun preloadData() {
        withContext(Dispatchers.IO) {
            runCatching {
                fetchProfileHome()
            }.onFailure {
                logError(it)
            }
        }
    }

    /**
     * Maps three listed names onto other names and returns any other input unchanged. Matching is
     * exact, so the input must already be lowercase, as each caller here passes
     * DeviceInfo.brand.lowercase().
     */
    fun normalizeManufacturer(manufacturer: String): String = when (manufacturer) {
        "redmi" -> "xiaomi"
        "iqoo" -> "vivo"
        "oneplus" -> "oppo"
        else -> manufacturer
    }

    // Converts remote resource items into page entities; items without an id or product id are skipped.
    private fun toPixelByPageList(
        items: List<BeanUserResourceApiItem>,
        userId: String,
    ): List<BeanPixelByPageDBM> {
        // The id falls back to the trimmed productId, and productId falls back to the final id.
        // For example, id null with productId " 42 " gives id "42" and productId "42". An item
        // whose trimmed id and productId are both empty gives no entity.
        return items.mapNotNull { item ->
            val id = item.id?.trim().orEmpty().ifEmpty {
                item.productId?.trim().orEmpty()
            }
            val momentId = item.productId?.trim().orEmpty().ifEmpty { id }
            if (id.isEmpty()) return@mapNotNull null
            BeanPixelByPageDBM(
                id = id,
                createTime = parseTimestamp(item.createTime),
                updateTime = parseTimestamp(item.updateTime),
                projectId = item.projectId,
                userId = item.userId?.takeUnless { it.isBlank() } ?: userId,
                originalResourceId = item.originalResourceId,
                code = item.code,
                resource = item.resource,
                otherResource = item.otherResource,
                thumbnail = item.thumbnail,
                playModel = item.playModel,
                status = item.status,
                tag = item.tag,
                height = item.height?.toString(),
                width = item.width?.toString(),
                topic = item.topic,
                content = item.content,
                title = item.title,
                resourceType = item.resourceType,
                businessType = item.businessType,
                texture = item.texture,
                hasLike = item.hasLike,
                likeCount = item.likeCount,
                productId = momentId,
                momentId = item.momentId,
                nickName = item.nickName,
                fullyName = item.fullyName,
                headImgUrl = item.headImgUrl,
                templateMomentId = item.templateMomentId,
            )
        }
    }

    /**
     * Blank, null or unparseable text becomes 0, so a bad date never throws and sorts as the
     * oldest time.
     */
    private fun parseTimestamp(value: String?): Long = value?.trim().orEmpty().let {
        when {
            it.isEmpty() -> 0L
            else -> DateTimeParser.instance.parseToMillis(it) ?: 0L
        }
    }

    // Reads the "id" query parameter, falling back to a plain text search for "id=".
    private fun parseIdFromUrl(url: String?): String? {
        // Uri.parse or getQueryParameter can throw on malformed input; runCatching turns that into
        // an empty value so the text fallback still runs.
        val queryId = runCatching {
            url?.let { Uri.parse(it).getQueryParameter("id") }
        }.getOrNull()?.trim().orEmpty()
        if (queryId.isNotEmpty()) return queryId
        // The text fallback takes what follows the first "id=" up to "&" or "#". For example
        // "p/id=7&k=1" gives "7". When nothing follows, the result is null instead of an empty
        // string.
        val fallbackId = url?.substringAfter("id=", "")
            ?.substringBefore("&")
            ?.substringBefore("#")
            ?.trim()
            .orEmpty()
        return fallbackId.ifEmpty { null }
    }

    // Returns the middle part of a last path segment shaped like "a_b_c".
    private fun parseFileNameSegment(url: String?): String? {
        // Takes the last path segment without query or fragment. For example ".../x_42_y.png?v=1"
        // gives "x_42_y.png", which splits into three parts and returns "42". Two or four parts,
        // or an empty middle part, give null.
        val fileName = url?.substringAfterLast("/")
            ?.substringBefore("?")
            ?.substringBefore("#")
            ?.trim()
            .orEmpty()
        if (fileName.isEmpty()) return null
        val parts = fileName.split("_")
        if (parts.size != 3) return null
        return parts.getOrNull(1)?.takeIf { it.isNotEmpty() }
    }

    /**
     * Under syncMutex, it fetches the user's remote resources, and an API error becomes an
     * exception that onFailure logs. Both lists are converted together, then split by play model.
     * An item whose play model is neither of the two names is dropped. Only the Template pass
     * forces copyable to true.
     */
    internal suspend fun syncPixelData() {
        withContext(Dispatchers.IO) {
            syncMutex.withLock {
                runCatching {
                    val userId = PixelSpfConfig.instance.userId.orEmpty()
                    val records = when (val result = userResourceApi.queryUserResources()) {
                        is ApiV2Result.ApiV2Success -> result.payload
                        is ApiV2Result.Error -> throw RuntimeException(result.errorText)
                    }
                    val allItems = toPixelByPageList(records.freeCreator + records.template, userId)
                    syncRelationsSegmented(allItems.filter { it.playModel == "FreeCreator" }, "FreeCreator", userId, false)
                    syncRelationsSegmented(allItems.filter { it.playModel == "Template" }, "Template", userId, true)
                }.onFailure {
                    logError(it)
                }
            }
        }
    }

    /**
     * These put helpers write their keys into the given map and return that same map, so they can
     * be chained on one map.
     */
    private fun putPagingParams(
        map: MutableMap<String, String>,
        beginIndex: Int,
        size: Int
    ) = map.apply {
        this["beginIndex"] = beginIndex.toString()
        this["size"] = size.toString()
    }

    private fun putBusinessType(
        map: MutableMap<String, String>,
        businessType: String?
    ) = map.apply {
        // A null or blank businessType leaves the map without that key instead of sending an empty
        // value.
        businessType?.trim().takeIf { !it.isNullOrEmpty() }?.let {
            this["businessType"] = it
        }
    }

    private fun putTypedPaging(
        map: MutableMap<String, String>,
        type: String,
        index: Int,
        size: Int
    ) = map.apply {
        this["type"] = type
        this["index"] = index.toString()
        this["size"] = size.toString()
    }

    private fun putTimestampCount(
        map: MutableMap<String, String>,
        timestamp: String,
        count: Int
    ) = map.apply {
        this["timestamp"] = timestamp
        this["count"] = count.toString()
    }

    private fun putUserId(
        map: MutableMap<String, String>,
        userId: String?
    ) = map.apply {
        // A null user id is written as an empty string, so the key is always present.
        this["userId"] = userId.orEmpty()
    }

    /**
     * The repository result is wrapped with code 6000 and an empty message to match the response
     * shape other callers use. It is persisted to ProfileStore before it is returned. A null
     * result from the repository gives null, and nothing is saved.
     */
    suspend fun fetchProfileHome(): BeanActionResponse<BeanProfileHome>? = withContext(Dispatchers.IO) {
        profileMutex.withLock {
            runCatching {
                val response = MarkerRepositoryImpl.queryProfileHome(PixelSpfConfig.instance.userId.orEmpty())
                    ?.let { BeanActionResponse(6000, "", it) }
                response?.records?.let { saveProfileHome(it) }
                response
            }.getOrElse {
                logError(it)
                null
            }
        }
    }

    /**
     * The default userId is read from PixelSpfConfig at each call, not once. It holds
     * profileMutex, so it waits for any running fetchProfileHome. An exception is logged and
     * returns null.
     */
    suspend fun fetchUserSummary(
        userId: String? = PixelSpfConfig.instance.userId,
        scene: String = "profile",
    ): BeanUserSummaryInfo? = withContext(Dispatchers.IO) {
        profileMutex.withLock {
            runCatching {
                fetchUserSummaryCoroutine(userId, scene)
            }.getOrElse {
                logError(it)
                null
            }
        }
    }

    /**
     * Code 6000 returns the records. Any other code throws with the server message, which the
     * caller's runCatching logs.
     */
    private fun <T> unwrapNewHotData(response: Response<ResponseList<T>>, fallback: String): ResponseNewHotData<T>? =
        unwrapBody(response, fallback)?.let { body ->
            when (body.code) {
                6000 -> body.records
                else -> throw RuntimeException(body.msg)
            }
        }

    /**
     * The only place where this object persists a fetched profile home.
     */
    private fun saveProfileHome(home: BeanProfileHome) {
        ProfileStore.saveProfile(home)
    }

    // Merges remote items of one play model into the local relation table and removes stale local rows.
    private suspend fun syncRelationsSegmented(
        allItems: List<BeanPixelByPageDBM>,
        type: String,
        userId: String,
        resetGroupOnEmpty: Boolean = false,
    ) {
        // Maps the id of every existing row to its uuid, including rows left out of localCache, so
        // a re-synced item keeps its stored uuid.
        val cache = mutableMapOf<String, String>()
        val relationList = mutableListOf<BeanPixelRelationDBM>()
        // Stays null when the DAO returns null, and then no stale row can be deleted in this pass.
        var localCache: MutableMap<String, BeanPixelRelationDBM>? = null
        val existing = DBUserManager.getInstance().daoPixel()
            .queryPixelRelationsByUserAndType(userId, type)
        if (existing != null) {
            localCache = mutableMapOf()
            val localItems = mutableListOf<BeanPixelRelationDBM>()
            for (relation in existing) {
                cache[relation.id] = relation.uuid
                // Rows with a templateMomentId never enter localCache, so the stale cleanup below
                // never removes them.
                if (!relation.templateMomentId.isNullOrEmpty()) continue
                // A local Template row whose package or resource id is the empty string is deleted
                // at once, before the merge.
                if (type == "Template" && (relation.packageId == "" || relation.resourceId == "")) {
                    localItems += relation
                    continue
                }
                localCache[relation.id] = relation
            }
            if (localItems.isNotEmpty()) {
                DBUserManager.getInstance().daoPixel()
                    .deletePixelRelations(localItems)
            }
        }
        // For each uuid, it holds the newest updateTime among FreeCreator items with status 1. For
        // example, A at 100, B at 300 and A at 200 give A=200 and B=300.
        val freeMax = mutableMapOf<String, Long>()
        val remoteIds = mutableListOf<String>()
        for (remote in allItems) {
            val local = localCache?.get(remote.id)
            // The id is recorded before any skip below. A Template item that cannot be bound still
            // protects its old local row from the stale deletion.
            remoteIds.add(remote.id)
            val next = BeanPixelRelationDBM()
            // The local uuid wins when it is non-empty; otherwise the remote id is used. It is
            // also written back into the remote entity, which freeMax then reads.
            val uuid = cache[remote.id].takeUnless { it.isNullOrEmpty() } ?: remote.id
            next.uuid = uuid
            remote.uuid = uuid
            next.type = remote.playModel
            if (next.type == "Template") {
                val originalResourceId = remote.originalResourceId
                if (originalResourceId != null) {
                    // The package and resource ids come from the local resource table through
                    // originalResourceId. They stay at their defaults when there is no such id or
                    // no matching row.
                    val resolved = DBDataManager.getInstance().daoResource()
                        .queryResourceContentById(originalResourceId)
                    if (resolved != null) {
                        next.packageId = resolved.businessPackageId.orEmpty()
                        next.resourceId = resolved.id
                    }
                }
                // Templates that could not be bound to a package or resource are skipped
                if (remote.templateMomentId == null &&
                    (next.packageId == "" || next.resourceId == "")
                ) {
                    continue
                }
            }
            if (next.type == "FreeCreator" && remote.status == 1) {
                val remoteUuid = remote.uuid
                if (!remoteUuid.isNullOrEmpty()) {
                    freeMax[remoteUuid] = maxOf(
                        freeMax[remoteUuid] ?: Long.MIN_VALUE,
                        remote.updateTime,
                    )
                }
            }
            next.thumbnail = remote.thumbnail
            next.userId = remote.userId
            next.id = remote.id
            next.businessType = remote.businessType ?: "velravia"
            next.resource = remote.resource
            next.zipResource = remote.resource
            next.status = remote.status
            next.jimuMode = remote.texture
            next.lastUpdateTime = remote.updateTime
            next.title = remote.title
            next.content = remote.content
            next.hallProductId = remote.momentId
            next.hasLike = remote.hasLike
            next.likeCount = remote.likeCount
            next.headImgUrl = remote.headImgUrl
            next.nickName = remote.nickName
            next.userProfile = remote.userProfile
            next.templateMomentId = remote.templateMomentId
            // Marks the resource as needing an update for a new item, for an item still flagged
            // from an earlier sync, or when the resource text changed. A flag of 1 stays set until
            // the local row records 0.
            next.updateResource = when {
                local == null -> 1
                local.updateResource != 0 -> 1
                local.resource != remote.resource -> 1
                else -> 0
            }
            // These copy fields come only from the local row, so the merge keeps them; a new item
            // keeps the defaults of BeanPixelRelationDBM.
            if (local != null) {
                next.copyable = local.copyable
                next.downloadable = local.downloadable
                next.wantCopy = local.wantCopy
                next.requestCopyCount = local.requestCopyCount
            }
            // For the Template pass, copyable is forced to true whether or not it came from the
            // local row.
            if (resetGroupOnEmpty && next.copyable != true) {
                next.copyable = true
            }
            relationList += next
        }
        // All merged rows are written in one batch before the stale cleanup, so the new rows exist
        // before the old ones are removed.
        DBUserManager.getInstance().daoPixel().insertPixelRelations(relationList)
        // An empty remote list deletes nothing here, so a failed or empty fetch does not wipe the
        // local table.
        if (remoteIds.isNotEmpty()) {
            for (id in remoteIds) {
                localCache?.remove(id)
            }
            if (localCache != null && localCache.isNotEmpty()) {
                val staleRelations = localCache.values
                if (staleRelations.isNotEmpty()) {
                    DBUserManager.getInstance().daoPixel()
                        .deletePixelRelations(staleRelations)
                }
            }
        }
        // Stores the FreeCreator uuids newest first. With the example above, the saved order is B,
        // then A. The Template pass saves nothing.
        when (type) {
            "FreeCreator" -> PixelSpfConfig.instance.saveItems(
                freeMax.entries.sortedByDescending { it.value }
                    .map { it.key },
            )
        }
    }

    /**
     * Holds resourceMutex while it re-runs syncPixelData, which then takes syncMutex. Failures are
     * logged, not thrown.
     */
    internal suspend fun clearLocalData() {
        withContext(Dispatchers.IO) {
            resourceMutex.withLock {
                runCatching {
                    syncPixelData()
                }.onFailure {
                    logError(it)
                }
            }
        }
    }

    /**
     * Returns true for a success result, false for an API error, and null when the call throws.
     */
    suspend fun checkLoginState(): Boolean? = withContext(Dispatchers.IO) {
        authMutex.withLock {
            runCatching {
                authApi.queryAccountStatus() is ApiV2Result.ApiV2Success
            }.getOrElse {
                logError(it)
                null
            }
        }
    }

    /**
     * This method catches nothing, so network exceptions reach the caller; changePhoneVerify wraps
     * it for that reason. It marks the phone as bound and stores the number locally only after the
     * server succeeds.
     */
    suspend fun bindPhone(
        phone: String,
        verifyCode: String? = null,
        password: String? = null,
        ticket: String? = null,
    ): BeanAuthActionResult {
        val result = accountApi.changePhone(
            phone,
            code = verifyCode,
            verificationToken = ticket,
            accessToken = TokenManager.getAuthorizationHeader(),
        )
        return when (result) {
            is ApiV2Result.ApiV2Success -> {
                val config = PixelSpfConfig.instance
                config.hasBoundPhone = true
                config.boundPhone = phone
                BeanAuthActionResult(
                    resultCode = result.resultCode,
                    resultMessage = result.resultMessage,
                    userId = config.userId,
                    mobile = phone,
                    hasBoundPhone = true,
                )
            }

            is ApiV2Result.Error -> BeanAuthActionResult(
                resultCode = result.errorCode ?: -1,
                resultMessage = result.errorText,
                mappedMessage = result.mappedText,
                serverMessage = result.serverText,
            )
        }
    }

    /**
     * Holds authMutex while it asks the server to log out. A failure is only logged, and no local
     * state is changed here.
     */
    private suspend fun internalLogOutAction() {
        withContext(Dispatchers.IO) {
            authMutex.withLock {
                runCatching {
                    authApi.logout()
                }.onFailure {
                    logError(it)
                }
            }
        }
    }

    /**
     * The device report must run before the pixel sync. It is called from applyLoginUser after the
     * new user id has been stored, so both steps act for that user.
     */
    private suspend fun syncLocalThenClear() {
        uploadLocalToken()
        clearLocalData()
    }

    /**
     * Sends one file and returns the records of the first result. It gives null when the result
     * list is empty, when the records are null, or when the upload throws.
     */
    suspend fun uploadResource(
        file: File,
        scene: String = "moment",
    ): BeanResourceUploadResult? = withContext(Dispatchers.IO) {
        resourceMutex.withLock {
            runCatching {
                ResourceUploadManager.uploadFiles(
                    files = listOf(file),
                    scene = scene,
                ).firstOrNull()?.records
            }.onFailure {
                logError(it)
            }.getOrNull()
        }
    }

    /**
     * Uses the "moment" scene and returns only the resource id.
     */
    suspend fun uploadMomentImage(file: File): String? =
        uploadResource(file, "moment")?.resourceId

    /**
     * Sets forceBound and passes the phone, so after a successful login the phone counts as bound
     * and this number is stored, whatever the server's user flags say.
     */
    suspend fun loginWithPhoneCode(
        phone: String,
        verificationCode: String,
    ): BeanAuthActionResult? = withContext(Dispatchers.IO) {
        authMutex.withLock {
            runCatching {
                when (val result = authApi.loginWithPhone(phone, verificationCode)) {
                    is ApiV2Result.ApiV2Success -> applyLoginUser(
                        user = result.payload.user,
                        loginType = "phone",
                        resultCode = result.resultCode,
                        resultMessage = result.resultMessage,
                        phone = phone,
                        forceBound = true,
                    )

                    is ApiV2Result.Error -> BeanAuthActionResult(
                        resultCode = result.errorCode ?: -1,
                        resultMessage = result.errorText,
                        mappedMessage = result.mappedText,
                        serverMessage = result.serverText,
                    )
                }
            }.getOrElse {
                logError(it)
                null
            }
        }
    }

    /**
     * Refreshes the session with the stored token and user id. A success goes through the same
     * applyLoginUser path, with the login type "token".
     */
    suspend fun loginWithToken(
        token: String,
        userId: String,
    ): BeanAuthActionResult? = withContext(Dispatchers.IO) {
        authMutex.withLock {
            runCatching {
                when (val result = authApi.refreshToken(token, userId)) {
                    is ApiV2Result.ApiV2Success -> applyLoginUser(
                        user = result.payload.user,
                        loginType = "token",
                        resultCode = result.resultCode,
                        resultMessage = result.resultMessage,
                    )

                    is ApiV2Result.Error -> BeanAuthActionResult(
                        resultCode = result.errorCode ?: -1,
                        resultMessage = result.errorText,
                        mappedMessage = result.mappedText,
                        serverMessage = result.serverText,
                    )
                }
            }.getOrElse {
                logError(it)
                null
            }
        }
    }

    /**
     * Validation runs before the lock is taken, so a bad request returns null at once. The trimmed
     * userId is sent as both code arguments. For example, a login type of " QQ " passes as "qq",
     * while an empty or whitespace userId returns null.
     */
    suspend fun loginWithUserParameter(userParameter: BeanUserParameter): BeanAuthActionResult? {
        val safeLoginType = userParameter.loginType.trim().lowercase()
        if (safeLoginType !in supportedLoginTypes) {
            "unsupported v2 login type: ${userParameter.loginType}".logWithTag("Net")
            return null
        }

        val safeCode = userParameter.userId.trim()
        if (safeCode.isEmpty()) {
            "third login code is empty".logWithTag("Net")
            return null
        }

        return withContext(Dispatchers.IO) {
            authMutex.withLock {
                runCatching {
                    when (val result = authApi.loginWithThirdParty(
                        safeLoginType,
                        safeCode,
                        safeCode,
                        userParameter.nickName,
                        userParameter.headImgUrl
                    )) {
                        is ApiV2Result.ApiV2Success -> applyLoginUser(
                            user = result.payload.user,
                            loginType = safeLoginType,
                            resultCode = result.resultCode,
                            resultMessage = result.resultMessage,
                        )

                        is ApiV2Result.Error -> BeanAuthActionResult(
                            resultCode = result.errorCode ?: -1,
                            resultMessage = result.errorText,
                            mappedMessage = result.mappedText,
                            serverMessage = result.serverText,
                        )
                    }
                }.getOrElse {
                    logError(it)
                    null
                }
            }
        }
    }

    /**
     * Only the server binding changes. The result reports the currently stored user id, and no
     * local login state is updated.
     */
    suspend fun bindThirdAccount(loginType: String, code: String): BeanAuthActionResult? =
        withContext(Dispatchers.IO) {
            authMutex.withLock {
                runCatching {
                    when (val result = accountApi.bindThirdParty(loginType, code)) {
                        is ApiV2Result.ApiV2Success -> BeanAuthActionResult(
                            resultCode = result.resultCode,
                            resultMessage = result.resultMessage,
                            userId = PixelSpfConfig.instance.userId,
                        )

                        is ApiV2Result.Error -> BeanAuthActionResult(
                            resultCode = result.errorCode ?: -1,
                            resultMessage = result.errorText,
                            mappedMessage = result.mappedText,
                            serverMessage = result.serverText,
                        )
                    }
                }.getOrElse {
                    logError(it)
                    null
                }
            }
        }

    /**
     * Returns without doing anything when no user is stored. A failure of the device report is
     * logged and never reaches the caller.
     */
    suspend fun uploadLocalToken() {
        val userId = PixelSpfConfig.instance.userId ?: return
        withContext(Dispatchers.IO) {
            uploadMutex.withLock {
                runCatching {
                    reportDeviceCoroutine()
                }.onFailure {
                    logError(it)
                }
            }
        }
    }

    /**
     * Same request as authActionCall, but it runs on IO while holding authMutex.
     */
    suspend fun sendVerificationCode(
        phone: String,
        scene: String = "login",
    ): BeanAuthActionResult? = withContext(Dispatchers.IO) {
        authMutex.withLock {
            runCatching {
                when (val result = authApi.sendSmsCode(phone, scene)) {
                    is ApiV2Result.ApiV2Success -> BeanAuthActionResult(
                        resultCode = result.resultCode,
                        resultMessage = result.resultMessage,
                    )

                    is ApiV2Result.Error -> BeanAuthActionResult(
                        resultCode = result.errorCode ?: -1,
                        resultMessage = result.errorText,
                        mappedMessage = result.mappedText,
                        serverMessage = result.serverText,
                    )
                }
            }.getOrElse {
                logError(it)
                null
            }
        }
    }

    /**
     * A non-2xx HTTP status throws with the fallback text, and a null body gives null. Code 6000
     * returns the records; any other code throws with the body's message.
     */
    private fun <T> unwrapRecords(response: Response<BeanActionResponse<T>>, fallback: String): T? =
        unwrapBody(response, fallback)?.let { body ->
            when (body.code) {
                6000 -> body.records
                else -> throw RuntimeException(body.msg)
            }
        }

    /**
     * Only the HTTP status is checked here, and it throws when the status is not a success; the
     * callers check the code inside the body.
     */
    private fun <T> unwrapBody(response: Response<T>, fallback: String): T? = when {
        response.isSuccessful.not() -> throw RuntimeException(fallback)
        else -> response.body()
    }

    // Stores the logged-in user locally, then uploads the local token and refreshes local data.
    private suspend fun applyLoginUser(
        user: BeanAuthLoginApiUser,
        loginType: String,
        resultCode: Int = 6000,
        resultMessage: String? = null,
        phone: String? = null,
        forceBound: Boolean = false,
    ): BeanAuthActionResult {
        // A blank user id fails before anything is stored, so a broken login never overwrites the
        // saved session.
        val userId = user.userId?.trim().orEmpty()
        if (userId.isEmpty()) {
            return BeanAuthActionResult(
                resultCode = -1,
                resultMessage = "login user id is empty",
            )
        }
        val config = PixelSpfConfig.instance
        config.userId = userId
        val profileStore = ProfileStore
        // A null nickname or avatar from the server keeps the value already stored.
        profileStore.setNickName(user.nickName ?: profileStore.nickName)
        profileStore.setHeadImgUrl(user.avatarUrl ?: profileStore.headImgUrl)
        config.hasBanned = user.banned == true
        // The phone counts as bound when the caller forces it or when either server flag is true.
        // When bound, a non-blank phone argument replaces the stored number, and otherwise the old
        // number stays. When not bound, the stored number is cleared to null.
        val bound = forceBound || user.boundPhone || user.phoneBound
        config.hasBoundPhone = bound
        config.boundPhone = if (bound) {
            phone?.trim()?.takeIf { it.isNotEmpty() } ?: config.boundPhone
        } else {
            null
        }
        // Runs while the caller still holds authMutex, so the login call returns only after the
        // device report and the pixel sync have finished.
        syncLocalThenClear()
        return BeanAuthActionResult(
            resultCode = resultCode,
            resultMessage = resultMessage,
            userId = userId,
            mobile = phone ?: PixelSpfConfig.instance.boundPhone,
            hasBoundPhone = bound,
        )
    }

    /**
     * A non-2xx response becomes a failed Result. A null body gives success with null, and the
     * color config is left unchanged. The body's toString text is what the color config parses.
     */
    suspend fun syncColorCardList(): Result<Unit?> {
        return runCatching {
            val response = ApiUrls.INSTANCE.velraviaColorsV3Url.let { userService.blocksSpellBeansColorList(it) }
            if (!response.isSuccessful) {
                throw RuntimeException("sync color card list fail")
            }
            response.body()?.let {
                PixelColorV2Config.initPixelColor(it.toString())
            }
        }.onFailure {
            DebugLog.logError("Net", "syncColorCardList error ${it.message}")
        }
    }

    /**
     * The image is sent as it is, without compression. A result whose success flag is false gives
     * null, just like an exception does.
     */
    suspend fun uploadFile(file: File, scene: String): BeanResourceUploadResult? {
        return runCatching {
            authMutex.withLock {
                ResourceUploadManager.uploadFiles(
                    files = listOf(file),
                    scene = scene,
                    shouldCompressImage = false,
                ).firstOrNull()
                    ?.takeIf { it.success }
                    ?.records
            }
        }.onFailure {
            logWithTag("UploadFile net error ${it.message}", "Net")
        }.getOrNull()
    }

    // ==================== 认证相关 ====================

    /**
     * 手机号验证码认证
     */
    suspend fun authenticateByPhone(
        phone: String,
        code: String,
    ): BeanAuthActionResult? {
        // loginWithPhoneCode already catches its own failures, so this outer runCatching only sees
        // what escapes from it.
        return runCatching {
            loginWithPhoneCode(phone, code)
        }.onFailure {
            logWithTag("${it.message}", "Net")
        }.getOrNull()
    }

    /**
     * 换绑手机号验证码校验
     */
    suspend fun changePhoneVerify(
        phone: String,
        code: String,
    ): BeanAuthActionResult? {
        // The server must answer with verified true and a non-blank token. Only then does
        // bindPhone run, with that token as its ticket. An exception from bindPhone is caught here
        // and gives null.
        return runCatching {
            when (val apiResult = authApi.verifySmsCode(
                phone = phone,
                code = code,
                scene = "change_phone"
            )) {
                is ApiV2Result.ApiV2Success -> {
                    val verifyRecords = apiResult.payload
                    val newVerifyToken = verifyRecords.verifyToken?.trim().orEmpty()
                    if (verifyRecords.verified != true || newVerifyToken.isEmpty()) {
                        return@runCatching BeanAuthActionResult(
                            resultCode = -1,
                            resultMessage = "验证码校验失败"
                        )
                    }
                    bindPhone(
                        phone = phone,
                        ticket = newVerifyToken
                    )
                }

                is ApiV2Result.Error -> {
                    BeanAuthActionResult(
                        resultCode = apiResult.errorCode ?: -1,
                        resultMessage = apiResult.errorText,
                        mappedMessage = apiResult.mappedText,
                        serverMessage = apiResult.serverText
                    )
                }
            }
        }.onFailure {
            logWithTag("${it.message}", "Net")
        }.getOrNull()
    }

    // ==================== 删除资源相关 ====================

    suspend fun deleteUserResource(
        id: String,
    ): BeanActionResponse<String>? {
        // Holds resourceMutex but does not switch dispatcher, so the caller's context runs the
        // request. On success the records hold the returned productId as text, or the requested id
        // when it is null.
        return resourceMutex.withLock {
            runCatching {
                when (val result = userResourceApi.deleteUserResource(id)) {
                    is ApiV2Result.ApiV2Success -> {
                        BeanActionResponse(
                            code = result.resultCode,
                            msg = result.resultMessage,
                            records = result.payload.productId?.toString() ?: id,
                        )
                    }

                    is ApiV2Result.Error -> {
                        BeanActionResponse(
                            code = result.errorCode ?: -1,
                            msg = result.errorText,
                            records = id,
                        )
                    }
                }
            }.onFailure {
                logWithTag("${it.message}", "Net")
            }.getOrNull()
        }
    }

    /**
     * 执行用户验证码行为请求
     */
    suspend fun authActionCall(
        phone: String,
        scene: String
    ): BeanAuthActionResult? {
        // No lock and no dispatcher switch, unlike sendVerificationCode. An API error keeps its
        // code and texts, and -1 is used when there is no code.
        return runCatching {
            when (val result = authApi.sendSmsCode(phone, scene)) {
                is ApiV2Result.ApiV2Success -> BeanAuthActionResult(
                    resultCode = result.resultCode,
                    resultMessage = result.resultMessage
                )

                is ApiV2Result.Error -> BeanAuthActionResult(
                    resultCode = result.code ?: -1,
                    resultMessage = result.message,
                    mappedMessage = result.mappedMessage,
                    serverMessage = result.serverMessage
                )
            }
        }.onFailure { throwable ->
            DebugLog.logError("Net", "net error : ${throwable.message}")
        }.getOrNull()
    }

    /**
     * Signs out: tells the server, then clears the local session whatever it answered.
     */
    suspend fun loadStartupData() {
        LogoutAction.execute()
    }

    /**
     * Deletes one of the user's resources on the server (the spelling the work lists use).
     */
    suspend fun fetchResourceLink(id: String): BeanActionResponse<String>? = deleteUserResource(id)

    /**
     * Asks the author for a copy of a moment (what the work detail's request-copy calls); an API
     * error keeps its code and text, -1 when it has none.
     */
    suspend fun deleteMoment(momentId: String): BeanActionResponse<String>? = withContext(Dispatchers.IO) {
        // No mutex is taken, so this can run alongside any other call here. An exception is logged
        // and gives null.
        runCatching {
            when (val result = relatedWorkApi.requestCopyMoment(momentId)) {
                is ApiV2Result.ApiV2Success -> BeanActionResponse(
                    code = result.resultCode,
                    msg = result.resultMessage,
                    records = result.payload.momentId.ifEmpty { momentId },
                )

                is ApiV2Result.Error -> BeanActionResponse(
                    code = result.errorCode ?: -1,
                    msg = result.errorText,
                    records = momentId,
                )
            }
        }.getOrElse {
            logError(it)
            null
        }
    }
}
