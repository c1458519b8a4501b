/*
 * Wraps the user-related server calls (resource upload, work submission, login, profile update,
 * detail query, third-party bind and unbind, account removal) so each runs on the IO dispatcher,
 * logs any failure and returns null, false or the parsed result instead of throwing. Requests go
 * through ApiUser.apiUser, with JSON bodies or query maps built by Gson and the
 * composePost/compostGet helpers, which add fixed project, bundle and device-brand fields. User
 * records are written to the local database through DBUserManager only when the response code is
 * 6000. The stored user id in SPFAppInfo is set on login, read by update and query, and cleared on
 * removal.
 */
package com.obtetro.velravia.marker.android.net

import android.widget.Toast
import com.google.gson.Gson
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.bean.BeanUploadParameter
import com.obtetro.velravia.marker.android.bean.BeanUserParameter
import com.obtetro.velravia.marker.android.spf.SPFAppInfo
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.module_common.tools.SystemUtil
import com.obtetro.velravia.marker.module_common.tools.printLogE
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object ServerUserManager {

    /**
     * Each operation has its own Mutex, so repeated calls of one operation run one at a time while
     * different operations can overlap. These locks are not reentrant, so a method must not call
     * itself while holding its own lock.
     */
    private val uploadMutex = Mutex()
    private val uploadCreatorMutex = Mutex()
    private val userMutex = Mutex()
    private val userInfoMutex = Mutex()
    private val updateInfoMutex = Mutex()
    private val userBindMutex = Mutex()
    private val userUnBindMutex = Mutex()
    private val userRemoveMutex = Mutex()

    fun initHttp() {

        // Without a stored user id there is nothing to refresh, so no request is made.
        if (SPFAppInfo.userId == null) return

        // Fire-and-forget: this scope is not tied to any lifecycle, and initHttp returns before
        // the query finishes.
        CoroutineScope(Dispatchers.IO).launch {
            queryUserInfo()
        }
    }

    suspend fun uploadZipResource(file: File) : String? = withContext(Dispatchers.IO) {
        runCatching {
            uploadMutex.withLock {
                // The file is streamed from disk as a multipart part under the form field name
                // "file".
                val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val part = MultipartBody.Part.createFormData("file", file.name, requestFile)

                val response = ApiUser.apiUser.userUploadResource(part)

                if (!response.isSuccessful)
                    throw RuntimeException("net request fail")

                // A successful HTTP status with a missing body, records or url still yields null
                // rather than an exception.
                response.body()?.records?.url
            }
        }.onFailure {
            printLogE("UploadFile net error ${it.message}", "Net")
        }.getOrNull()
    }

    suspend fun uploadUserCreator(
        beanParameter: BeanUploadParameter
    ) : String? = withContext(Dispatchers.IO) {
        runCatching {
            uploadCreatorMutex.withLock {

                // The whole parameter bean is serialised as-is, with none of the fixed fields that
                // composePost adds.
                val param = Gson().toJson(beanParameter)

                printLogE("上传作品参数 = $param", "Net")

                val body = param.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // return@withContext leaves the block straight away with the id on success, while
                // the lock is still released by withLock's finally. A thrown exception is still
                // caught by runCatching.
                return@withContext ApiUser.apiUser.userSubmitCreator(body).let { response ->
                    if (response.isSuccessful) {
                        response.body()?.records?.id

                    } else {
                        throw RuntimeException("userSubmitCreate net fail")
                    }
                }
            }
        }.onFailure {
            it.message?.let { msg ->
                printLogE(msg, "Net")
            }
        }.getOrNull()
    }

    suspend fun userLogin(beanUserParameter: BeanUserParameter) : BeanUserInfoDBM? = withContext(Dispatchers.IO) {
        runCatching {
            userMutex.withLock {
                val param = Gson().toJson(beanUserParameter)
                val body = param.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // A non-2xx status throws and yields null after logging. A 2xx response whose code
                // is not 6000 just returns null without being logged.
                return@withContext ApiUser.apiUser.putUserInfo(body).let { response ->
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.code == 6000) {
                                // The id is stored before the record is cached, so a later
                                // queryUserInfo or userInfoUpdate can find it.
                                SPFAppInfo.userId = it.records.userId
                                DBUserManager.INSTANCE.daoUserInfo().insertUserInfo(it.records)
                                it.records
                            } else null
                        }
                    } else {
                        throw RuntimeException("userInfo net fail")
                    }
                }
            }
        }.onFailure {
            it.message?.let { msg ->
                printLogE("$msg", "Net")
            }
        }.getOrNull()
    }

    /**
     * Only non-null arguments are sent. For example, userInfoUpdate(nickname = "A") posts nickName
     * and userId plus the three fixed fields, and leaves headImgUrl and userProfile out.
     */
    suspend fun userInfoUpdate(
        nickname: String? = null,
        headImage: String? = null,
        userProfile: String? = null
    ) : BeanUserInfoDBM? = withContext(Dispatchers.IO) {
        runCatching {
            updateInfoMutex.withLock {
                val paramMap : MutableMap<String, String> = mutableMapOf()
                nickname?.let { paramMap["nickName"] = it }
                headImage?.let { paramMap["headImgUrl"] = it }
                userProfile?.let { paramMap["userProfile"] = it }
                // With no stored id the request is still sent, just without a userId.
                SPFAppInfo.userId?.let { paramMap["userId"] = it }

                val body = composePost(paramMap)
                ApiUser.apiUser.updateUserInfo(body).run {
                    if (this.isSuccessful) {
                        this.body()?.let { response ->
                            if (response.code == 6000) {
                                DBUserManager.INSTANCE.daoUserInfo().insertUserInfo(response.records)
                                response.records
                            } else throw RuntimeException(response.msg)
                        }
                    } else {
                        throw RuntimeException("update info fail")
                    }
                }
            }
        }.onFailure {
            it.message?.let { msg ->
                printLogE("$msg", "Net")
            }
            // Toast has to be shown from the main thread, so the failure path switches context. A
            // successful HTTP response with an empty body returns null and shows no toast.
            withContext(Dispatchers.Main) {
                Toast.makeText(ZApp.instance, it.message, Toast.LENGTH_SHORT).show()
            }
        }.getOrNull()
    }

    /**
     * Fetches the stored user's details from the server and caches them in the local database.
     */
    suspend fun queryUserInfo() : BeanUserInfoDBM? = withContext(Dispatchers.IO) {
        runCatching {
            userInfoMutex.withLock {

                // With no stored id this returns null from the locked block without touching the
                // network.
                val outSideUserId = SPFAppInfo.userId ?: return@withLock null

                val map = compostGet().apply {
                    put("userId", outSideUserId)
                }
                val response = ApiUser.apiUser.queryUserDetail(map)

                // A non-2xx status is treated as "no data" and is neither thrown nor logged,
                // unlike most other methods here.
                if (!response.isSuccessful) return@withLock null

                var beanUserInfoDB: BeanUserInfoDBM? = null

                // The records are returned only when the code is 6000. Any other code, or a
                // missing body, gives null while the old cached row stays in place.
                response.body()?.let { beanUserInfo ->
                    if (beanUserInfo.code == 6000) {
                        beanUserInfoDB = beanUserInfo.records
                        beanUserInfo.records?.let { records ->
                            DBUserManager.INSTANCE.daoUserInfo().insertUserInfo(records)
                        }
                    }
                }
                beanUserInfoDB
            }
        }.onFailure {
            it.message?.let { msg ->
                printLogE(msg, "Net")
            }
        }.getOrNull()
    }

    /**
     * The userId is passed in by the caller rather than read from SPFAppInfo.
     */
    suspend fun userBindThird(userId: String, openId: String, accountType: String) : BeanActionResponse<BeanUserInfoDBM>? = withContext(Dispatchers.IO) {
        runCatching {
            userBindMutex.withLock {
                val paramMap = compostGet().apply {
                    put("userId", userId)
                    put("openId", openId)
                    put("accountType", accountType)
                }
                val response = ApiUser.apiUser.userBindThird(paramMap)
                if (!response.isSuccessful) {
                    throw RuntimeException("user bind third fail")
                }
                // The whole response comes back whatever its code, so callers must check code
                // themselves. Records are cached only when the code is 6000, and a missing body
                // gives null.
                response.body()?.let { result ->
                    if (result.code == 6000) {
                        DBUserManager.INSTANCE.daoUserInfo().insertUserInfo(result.records)
                    }

                    result
                }
            }
        }.onFailure {
            it.message?.let { msg ->
                printLogE(msg, "Net")
            }
        }.getOrNull()
    }

    /**
     * Mirrors userBindThird without openId. The response is returned for any code and cached only
     * when the code is 6000.
     */
    suspend fun userUnBindThird(userId: String, accountType: String) : BeanActionResponse<BeanUserInfoDBM>? = withContext(Dispatchers.IO) {
        runCatching {
            userUnBindMutex.withLock {
                val paramMap = compostGet().apply {
                    put("userId", userId)
                    put("accountType", accountType)
                }
                val response = ApiUser.apiUser.userUnBindThird(paramMap)
                if (!response.isSuccessful) {
                    throw RuntimeException("user unbind third fail")
                }
                response.body()?.let { result ->
                    if (result.code == 6000) {
                        DBUserManager.INSTANCE.daoUserInfo().insertUserInfo(result.records)
                    }

                    result
                }
            }
        }.onFailure {
            it.message?.let { msg ->
                printLogE(msg, "Net")
            }
        }.getOrNull()
    }

    /**
     * Returns true only when the server answers 6000 and the local cleanup finishes. Every other
     * outcome logs, shows a toast and returns false.
     */
    suspend fun userRemove(userId: String) : Boolean = withContext(Dispatchers.IO) {
        runCatching {
            userRemoveMutex.withLock {
                val paramMap = compostGet().apply {
                    put("userId", userId)
                }
                val response = ApiUser.apiUser.userRemove(paramMap)
                if (!response.isSuccessful) {
                    throw RuntimeException("user remove third fail")
                }
                if (response.body()?.code == 6000) {
                    // Rows are deleted by the stored id, not by the userId argument, and both
                    // deletes read it before it is cleared on the next lines.
                    DBUserManager.INSTANCE.daoUserInfo().deleteUserInfoByUserId(SPFAppInfo.userId!!)
                    DBUserManager.INSTANCE.daoPixel().deletePixelRelationInfoByUserId(SPFAppInfo.userId!!)
                    // Clearing the id last means initHttp and queryUserInfo stop querying this
                    // account after removal.
                    SPFAppInfo.userId = null
                } else {
                    // A missing body also takes this path, with a null message, so nothing is
                    // logged or toasted text-wise but false is still returned.
                    throw RuntimeException(response.body()?.msg)
                }

                true
            }
        }.onFailure {
            it.message?.let { msg ->
                printLogE(msg, "Net")
            }
            withContext(Dispatchers.Main) {
                Toast.makeText(ZApp.instance, it.message, Toast.LENGTH_SHORT).show()
            }
        }.getOrDefault(false)
    }

    /**
     * Mutates the caller's map: the three fixed keys are added, or overwrite entries with the same
     * keys, before the map is serialised to a JSON request body.
     */
    private fun composePost(paramMap: MutableMap<String, String>? = null) : RequestBody =
        (paramMap ?: mutableMapOf()).apply {
            put("projectId", "YOUR_PROJECT_ID")
            put("bundleid", "com.velravia.maker.android")
            put("manufacturer", SystemUtil.deviceBrand())
        }.let {
            Gson().toJson(it).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }

    /**
     * Builds a fresh map of the same fixed fields for query-style calls. Callers then add their
     * own keys with put.
     */
    private fun compostGet() : MutableMap<String, String> = mutableMapOf<String, String>().apply {
        put("projectId", "YOUR_PROJECT_ID")
        put("bundleid", "com.velravia.maker.android")
        put("manufacturer", SystemUtil.deviceBrand())
    }
}
