package timestamp

import app.spf.SpfConfigBase

/**
 * The catalogue sync timestamps. Each list answer of the resource server carries a timestamp; it is
 * sent back with the next request of that list, so the server answers only with what changed since.
 * 0 asks for the whole list. They are kept in SharedPreferences, so a restarted app syncs
 * incrementally. The splash sets all five to 0 after an app update, before it starts the sync.
 */
object TimestampProvider : SpfConfigBase() {

    override fun getSpfName(): String = "spf_resource_timestamp"

    /** Business packages. */
    var lastRequestTime: Long by longPref(0L)

    /** Categories. */
    var lastShowTime: Long by longPref(0L)

    /** Extension categories. */
    var lastCheckTime: Long by longPref(0L)

    /** Languages. */
    var lastRewardTime: Long by longPref(0L)

    /** Banners. */
    var lastSyncTime: Long by longPref(0L)

    @JvmStatic
    fun getBusinessPackageTimestamp(): Long = lastRequestTime

    fun saveBusinessPackageTimestamp(timestamp: Long) {
        lastRequestTime = timestamp
    }

    @JvmStatic
    fun getCategoryTimestamp(): Long = lastShowTime

    fun saveCategoryTimestamp(timestamp: Long) {
        lastShowTime = timestamp
    }

    @JvmStatic
    fun getExtensionCategoryTimestamp(): Long = lastCheckTime

    fun saveExtensionCategoryTimestamp(timestamp: Long) {
        lastCheckTime = timestamp
    }

    @JvmStatic
    fun getLanguageTimestamp(): Long = lastRewardTime

    fun saveLanguageTimestamp(timestamp: Long) {
        lastRewardTime = timestamp
    }

    @JvmStatic
    fun getBannerTimestamp(): Long = lastSyncTime

    fun saveBannerTimestamp(timestamp: Long) {
        lastSyncTime = timestamp
    }
}
