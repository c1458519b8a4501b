/*
 * Pulls catalogue data (business packages, banners, categories, extension categories, languages
 * and click counts) from the API service and writes it into the Room database through
 * DBDataManager. It also posts single click events back to the server. Each endpoint method runs
 * on Dispatchers.IO under its own Mutex, so repeated calls of one sync queue up while different
 * syncs may overlap. initHttp launches a fixed chain on a supervisor scope, running the package
 * sync before the click-count query that reads the rows it stored. Errors are caught and logged or
 * dropped, so no caller ever receives an exception, and each sync stores the server's timestamp in
 * TimestampProvider.
 */
package com.obtetro.velravia.marker.module_api.net

import com.base.module.tools.model_base.tools.DebugLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtetro.velravia.marker.module_api.bean.BannerInfoList
import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM
import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageList
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryList
import com.obtetro.velravia.marker.module_api.bean.BeanClickCount
import com.obtetro.velravia.marker.module_api.bean.BeanExtensionCategoryDBM
import com.obtetro.velravia.marker.module_api.bean.BeanExtensionCategoryList
import com.obtetro.velravia.marker.module_api.bean.BeanLanguageList
import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM
import com.obtetro.velravia.marker.module_api.room.DBDataManager
import timestamp.TimestampProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.text.SimpleDateFormat
import java.util.Locale

object ServerManager {

    const val TAG = "ServerManager"

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so initHttp can launch again
     * after a crashed run; IO suits the blocking network and DAO calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Holds the most recent initHttp run so a new call can tell whether that run is still going.
     */
    @Volatile
    private var initJob: Job? = null

    /**
     * Guards the check-then-launch in initHttp so two threads cannot both see no active job and
     * start two chains.
     */
    private val lock = Any()

    /**
     * There is one mutex per endpoint: a second call of the same sync waits for the first to
     * finish instead of interleaving its DAO writes with it.
     */
    private val languageMutex = Mutex()
    private val businessPackageMutex = Mutex()
    private val categoryMutex = Mutex()
    private val extensionCategoryMutex = Mutex()
    private val bannerMutex = Mutex()
    private val clickCommitMutex = Mutex()
    private val clickResourceMutex = Mutex()

    fun initHttp() {
        synchronized(lock) {
            // A null, finished or cancelled job reports isActive false and lets a new run start;
            // an active one makes this call return without queuing anything.
            if (initJob?.isActive == true) {
                DebugLog.logError("Net", "initHttp skip: previous init job still running")
                return
            }
            // The steps run one after another in this coroutine, and each catches its own errors,
            // so a failed step does not stop the later ones. queryClickResource comes after
            // syncBusinessPackages because it looks up resource contents and packages written
            // there. syncLanguages is not part of this chain and must be called separately.
            initJob = scope.launch {
                syncBusinessPackages()
                syncBanners()
                syncCategories()
                queryClickResource()
                syncExtensionCategories()
            }
        }
    }

    /**
     * Fetches the language list, stores its timestamp, then splits the entries by their deleted
     * flag into rows to upsert and rows to remove.
     */
    suspend fun syncLanguages() {
        withContext(Dispatchers.IO) {
            languageMutex.withLock {
                try {
                    DebugLog.logError("Net", "language start")

                    val startTime = System.currentTimeMillis()
                    val response = ApiClient.apiService().callLanguageList()

                    DebugLog.logError(
                        "Net",
                        "language result = ${response.isSuccessful}" + "      Thread " + Thread.currentThread()
                    )

                    // Throwing jumps to the catch below, which only logs, so a non-success
                    // response writes no rows and saves no timestamp.
                    if (!response.isSuccessful) {
                        throw RuntimeException("language network error")
                    }


                    // A null body leaves the whole withContext block quietly; withLock still
                    // releases the mutex on this early return.
                    val raw = response.body() ?: return@withContext
                    DebugLog.logError("Net", "language timeStamp = ${raw.records.timestamp}")
                    // The timestamp is stored before the rows, so if the cast or a DAO call below
                    // throws, the new timestamp is kept while the data is not.
                    raw.records.timestamp?.let {
                        TimestampProvider.saveLanguageTimestamp(it.toLong())
                    }

                    // If records.data is not a BeanLanguageList the cast throws
                    // ClassCastException, which the catch logs.
                    val data = raw.records.data as BeanLanguageList
                    val netTime = System.currentTimeMillis()

                    data.language?.let { list ->
                        val deletes    = list.filter { it.deleted?.toInt() == 1 }
                        val inserts    = list.filter { it.deleted?.toInt() != 1 }

                        DBDataManager.getInstance().daoLanguage().insertLanguages(inserts)
                        DBDataManager.getInstance().daoLanguage().deleteLanguages(deletes)
                    }

                    val saveTime = System.currentTimeMillis()

                    DebugLog.logError(
                        "Net",
                        "Language success " +
                                "netTime = ${netTime - startTime}  " +
                                "saveTime = ${saveTime - startTime}"
                    )
                    DebugLog.logError(
                        "Net",
                        "Language success code = ${raw.code} msg = ${raw.msg}"
                    )

                } catch (th: Throwable) {
                    DebugLog.logError("Net", "request fail == ${th.message}")
                }
            }
        }
    }

    /**
     * Fetches business packages, saves the timestamp, then stores the packages and a flattened
     * list of all their resource contents. No entries are deleted here; packages are inserted with
     * whatever deleted flag they carry.
     */
    private suspend fun syncBusinessPackages() {
        withContext(Dispatchers.IO) {
            businessPackageMutex.withLock {
                try {
                    DebugLog.logError("Net", "businessPackage start" + "         Thread " + Thread.currentThread())
                    val start = System.currentTimeMillis()
                    val response = ApiClient.apiService().callBusinessPackageList()
                    DebugLog.logError(
                        "Net",
                        "businessPackage result = ${response.isSuccessful}" + "         Thread " + Thread.currentThread()
                    )
                    if (!response.isSuccessful) {
                        throw RuntimeException("business netWork error")
                    }
                    // netTime is taken after the success check, and insertTime before any DAO
                    // call, so the three logged spans are network, parsing plus timestamp, and
                    // total including SQL.
                    val netTime = System.currentTimeMillis()
                    val raw = response.body() ?: return@withContext

                    DebugLog.logError("Net", "businessPackage timeStamp = ${raw.records.timestamp}")

                    raw.records.timestamp?.let {
                        TimestampProvider.saveBusinessPackageTimestamp(it.toLong())
                    }
                    val insertTime = System.currentTimeMillis()
                    // 写入数据库
                    val data = raw.records.data as BeanBusinessPackageList
                    data.businessPackage?.let { itemList ->
                        DebugLog.logError("Net", "businessPackage get Size = ${itemList.size}")
                        // Collects the contents of every package into one list; packages with 3
                        // and 0 contents yield 3 rows, and a null resourceContents adds none.
                        val list = mutableListOf<BeanResourceContentsDBM>()
                        itemList.forEach { item ->
                            item.resourceContents?.forEach { contentsItem ->
                                contentsItem.status = item.status
                                contentsItem.deleted = item.deleted
                                list.add(contentsItem)
                            }
                        }
                        DebugLog.logError("Net", "businessPackage resourceList Size = ${list.size}")
                        DBDataManager.getInstance().daoPackage()
                            .insertBusinessPackages(itemList)
                        DBDataManager.getInstance().daoResource()
                            .insertResourceContents(list)
                    }
                    DebugLog.logError(
                        "Net",
                        "business success " +
                        "netTime = ${netTime - start}  saveFileTime = ${insertTime - start}" +
                                "  saveSqlTime = ${System.currentTimeMillis() - start}"
                    )
                    DebugLog.logError(
                        "Net",
                        "business success code = ${raw.code}" + "  msg = ${raw.msg}"
                    )
                } catch (th: Throwable) {
                    DebugLog.logError("Net", "request fail == ${th.message}")
                }
            }
        }
    }

    /**
     * Fetches categories, saves the timestamp, and upserts live entries while deleting those
     * flagged deleted equal to 1.
     */
    suspend fun syncCategories() {
        withContext(Dispatchers.IO) {
            categoryMutex.withLock {
                try {
                    DebugLog.logError("Net", "category start")
                    val response = ApiClient.apiService().callCategoryList()
                    DebugLog.logError(
                        "Net",
                        "category result = ${response.isSuccessful}" + "         Thread " + Thread.currentThread()
                    )

                    if (!response.isSuccessful) {
                        throw RuntimeException("category netWork error")
                    }

                    val raw = response.body() ?: return@withContext
                    DebugLog.logError("Net", "categoryList timeStamp = ${raw.records.timestamp}")
                    raw.records.timestamp?.let {
                        TimestampProvider.saveCategoryTimestamp(it.toLong())
                    }
                    val data = raw.records.data as BeanCategoryList

                    // A null category list ends the sync after the timestamp has already been
                    // saved, so nothing is written or removed.
                    val itemList = data.category ?: return@withContext

                    DebugLog.logError("Net", "categoryList get Size = ${itemList.size}")

                    val deleteList = mutableListOf<BeanCategoryDBM>()
                    val insertList = mutableListOf<BeanCategoryDBM>()

                    // Same partition as languages: deleted equal to 1 means remove, while null or
                    // any other number means insert or replace.
                    for (item in itemList) {
                        if (item.deleted?.toInt() == 1) {
                            deleteList.add(item)
                        } else {
                            insertList.add(item)
                        }
                    }

                    DBDataManager.getInstance().daoCategory()
                        .insertCategories(insertList)

                    DBDataManager.getInstance().daoCategory()
                        .deleteCategories(deleteList)
                    DebugLog.logError(
                        "Net",
                        "category success code = ${raw.code}" + "  msg = ${raw.msg}"
                    )
                } catch (th: Throwable) {
                    DebugLog.logError("Net", "request fail == ${th.message}")
                }
            }
        }
    }

    /**
     * Fetches banners and stores them with their start date turned into epoch millis; there is no
     * deleted handling, so rows are only inserted.
     */
    private suspend fun syncBanners() {
        withContext(Dispatchers.IO) {
            bannerMutex.withLock {
                try {
                    val response = ApiClient.apiService().callRequestActBannerInfoList()

                    if (!response.isSuccessful) {
                        throw RuntimeException("business netWork error")
                    }
                    val raw = response.body() ?: return@withContext
                    val data = raw.records.data as BannerInfoList
                    val banners = data.extensionBanner
                    // An empty banner list saves no timestamp and writes nothing, so the stored
                    // banner timestamp only moves when banners arrive.
                    if (banners.isNotEmpty()) {
                        raw.records.timestamp?.let {
                            TimestampProvider.saveBannerTimestamp(it.toLong())
                        }
                        banners.forEach {
                            // Stores the parsed start date next to the string so the database can
                            // compare banners by millis; a missing or unparseable date becomes 0.
                            it.startDateTimeStamp = parseDateMillis(it.startDate)
                        }
                        DBDataManager.getInstance().bannerInfoDao()
                            .insertBanners(banners)
                    }

                    DebugLog.logError("Net", "success = ${raw.records.data}")


                } catch (th: Throwable) {
                    // 同步失败时静默忽略
                }
            }
        }
    }

    /**
     * Fetches extension categories, saves the timestamp, and inserts live entries with a parsed
     * start date while deleting entries with deleted equal to 1.
     */
    suspend fun syncExtensionCategories() {
        withContext(Dispatchers.IO) {
            extensionCategoryMutex.withLock {
                try {
                    DebugLog.logError("Net", "extension category start")
                    val response = ApiClient.apiService().callExtensionCategoryList()
                    DebugLog.logError(
                        "Net",
                        "extension category result = ${response.isSuccessful}" + "         Thread " + Thread.currentThread()
                    )

                    if (!response.isSuccessful) {
                        throw RuntimeException("extension category netWork error")
                    }

                    val raw = response.body() ?: return@withContext
                    DebugLog.logError(
                        "Net",
                        "extensionCategory timeStamp = ${raw.records.timestamp}"
                    )
                    raw.records.timestamp?.let {
                        TimestampProvider.saveExtensionCategoryTimestamp(it.toLong())
                    }
                    val data = raw.records.data as BeanExtensionCategoryList

                    val itemList = data.extensionCategory ?: return@withContext

                    DebugLog.logError("Net", "extensionCategory get Size = ${itemList.size}")

                    val deleteList = mutableListOf<BeanExtensionCategoryDBM>()
                    val insertList = mutableListOf<BeanExtensionCategoryDBM>()

                    for (item in itemList) {
                        if (item.deleted?.toInt() == 1) {
                            deleteList.add(item)
                        } else {
                            // Only entries being inserted get startDateTimeStamp; deleted entries
                            // keep whatever value they arrived with.
                            item.startDateTimeStamp = parseDateMillis(item.startDate)
                            DebugLog.logError(
                                "Net",
                                "extensionCategory time  = ${item.startDate}  timeStamp = ${item.startDateTimeStamp}"
                            )
                            insertList.add(item)
                        }
                    }

                    DBDataManager.getInstance().daoExtension()
                        .insertExtensionCategories(insertList)

                    DBDataManager.getInstance().daoExtension()
                        .deleteExtensionCategories(deleteList)
                    DebugLog.logError(
                        "Net",
                        "extension category success code = ${raw.code}" + "  msg = ${raw.msg}"
                    )
                } catch (th: Throwable) {
                    DebugLog.logError("Net", "request fail == ${th.message}")
                }
            }
        }
    }

    /**
     * Returns epoch millis for a yyyy-MM-dd string at midnight in the default time zone, and 0 for
     * null, empty, blank or unparseable input. A new SimpleDateFormat is built on every call
     * because instances are not thread-safe and the callers run on IO threads. parse reads from
     * the start and may ignore trailing text, so a value with a time after the date still gives
     * that day's midnight.
     */
    private fun parseDateMillis(date: String?): Long {
        val raw = date?.takeIf { it.isNotBlank() } ?: return 0L
        return runCatching {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .parse(raw)
                ?.time
                ?: 0L
        }.onFailure {
            DebugLog.logError("Net", "parseDateMillis fail: date=$raw reason=${it.message}")
        }.getOrDefault(0L)
    }

    /**
     * Downloads click counts keyed by resource id, then copies them onto stored business packages.
     * It returns true whenever the response is handled, even if nothing matched, and false on a
     * failed request, null records or any thrown error.
     */
    suspend fun queryClickResource(): Boolean {
        return withContext(Dispatchers.IO) {
            clickResourceMutex.withLock {
                try {
                    val resp = ApiClient.apiService().callQueryClickResource()
                    if (!resp.isSuccessful) throw RuntimeException("queryClick netWork error")
                    val raw = resp.body()
                    val records = raw?.records ?: return@withContext false
                    // 服务端返回的是 Map<String, BeanClickCount>，非标准列表结构，这里手动解析。
                    val json = Gson().toJson(records)
                    val map: HashMap<String, BeanClickCount> =
                        Gson().fromJson(json, object : TypeToken<HashMap<String, BeanClickCount>>() {}.type)
                            ?: hashMapOf()
                    if (map.isNotEmpty()) {
                        // 匹配到 packageId，再写回 package。
                        val ids = map.keys.toList()
                        val packages = mutableListOf<BeanBusinessPackageDBM>()
                        val list = DBDataManager.getInstance().daoResource()
                            .queryResourceContentsByIds(ids)
                        // Resource ids lead to their business package ids; resources without a
                        // businessPackageId are dropped by mapNotNull.
                        val packageIds = list?.mapNotNull { it.businessPackageId }

                        val packageList = packageIds
                            ?.let {
                                DBDataManager.getInstance().daoPackage()
                                    .queryBusinessRelationsByIds(it)
                            }

                        // Only each package's first resource is matched against the counts, so a
                        // package is skipped when that resource has no entry, even if a later
                        // resource does.
                        packageList?.forEach { pack ->
                            val item = pack.resources?.firstOrNull()
                            val click = item?.id?.let { map[it] }
                            if (click != null) {
                                // save, complete and click are copied onto the package entity,
                                // which is then collected to be written back.
                                pack.beanBusinessPackageDBM?.save = click.save
                                pack.beanBusinessPackageDBM?.complete = click.complete
                                pack.beanBusinessPackageDBM?.click = click.click
                                pack.beanBusinessPackageDBM?.let { packages.add(it) }
                            }
                        }
                        // Writes the updated packages back through the same insert used by
                        // syncBusinessPackages, so later reads of these packages see the new
                        // counts.
                        DBDataManager.getInstance().daoPackage().insertBusinessPackages(packages)
                    }
                    true
                } catch (th: Throwable) {
                    false
                }
            }
        }
    }

    /**
     * Posts one click event for a package as a JSON body. Failures are only logged and nothing is
     * returned, so callers cannot tell whether the event reached the server.
     */
    suspend fun commitPackageClick(packageId: String) {
        withContext(Dispatchers.IO) {
            clickCommitMutex.withLock {
                try {
                    // linkedMapOf keeps insertion order, so the JSON lists the keys as written;
                    // packageId is sent as resourceId with resourceType package.
                    val bodyMap = linkedMapOf(
                        "projectId" to "YOUR_PROJECT_ID",
                        "resourceId" to packageId,
                        "resourceType" to "package",
                        "action" to "click",
                    )
                    val json = Gson().toJson(bodyMap)
                    // toMediaTypeOrNull returns null only for a malformed type string; this one is
                    // well-formed, so the body carries a JSON content type.
                    val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val resp = ApiClient.apiService().commitHotData(body)
                    if (!resp.isSuccessful) throw RuntimeException("net request fail")
                    DebugLog.logError("Net", "clickCommit commit success")
                } catch (th: Throwable) {
                    DebugLog.logError("Net", "clickCommit net error ${th.message}")
                }
            }
        }
    }
}
