/*
 * Holds app-wide settings in a singleton object, with each property backed by a pref delegate from
 * SpfConfigBase under the store name returned by getSpfName. One string property,
 * userLastPaintFreePaintUUId, also serves as a comma-joined list of ids. getItems parses it and
 * writes it back in normalized form, and saveItems, addItem and removeItem all read through
 * getItems and write through saveItems. Because getItems writes as well as reads, even query calls
 * like hasSavedItems and firstItem can rewrite the stored value.
 */
package app.pixel

import app.spf.SpfConfigBase

object PixelSpfConfig : SpfConfigBase() {

    override fun getSpfName(): String = "pixel_spf_info"

    // Spellings many callers use; each reads a property below.
    @JvmField val instance = this
    fun getInstance() = this
    /**
     * The JvmName annotation renames the generated getter to userId2, so it does not clash on the
     * JVM with the explicit getUserId2 function declared on the next line; the same applies to
     * showStoreSub2.
     */
    @get:JvmName("userId2") val userId2 get() = userId
    fun getUserId2() = userId
    @get:JvmName("showStoreSub2") val showStoreSub2 get() = showStoreSub
    fun getShowStoreSub2() = showStoreSub

    var userId: String? by stringPref(null)
    var deviceId: String? by stringPref(null)
    var isShowPermission: Boolean by booleanPref(true)

    var showStoreSub: Boolean by booleanPref(true)
    var isShowNewUserTips: Boolean by booleanPref(true)
    var isShowEditDetails: Boolean by booleanPref(true)
    /**
     * Holds a comma-separated list of ids managed by the item methods at the end of this object,
     * not a single id.
     */
    var userLastPaintFreePaintUUId: String? by stringPref(null)

    // 累积总作品
    var sum_of_works: Int by intPref(0)

    // 累积总照片作品
    var sum_of_photos: Int by intPref(0)

    // 累积总模型
    var sum_of_models: Int by intPref(0)
    var sum_of_works_velravia: Int by intPref(0)
    var sum_of_works_mixedbead: Int by intPref(0)
    var sum_of_photos_velravia: Int by intPref(0)
    var sum_of_photos_mixedbead: Int by intPref(0)
    var sum_of_models_velravia: Int by intPref(0)
    var sum_of_models_mixedbead: Int by intPref(0)
    var blockFreeCreatorId: String? by stringPref(null)
    var imageToBlockId: String? by stringPref(null)

    var hallTabPosition: Int by intPref(0)
    var pixelTagPosition: Int by intPref(1)
    var spellBeansTagPosition: Int by intPref(1)
    var curAppVersion: Int by intPref(1)
    var commentRateTriggerVersionCode: Int by intPref(0)
    var commentRateOpenCount: Int by intPref(0)
    var commentRateHasSavedDrawing: Boolean by booleanPref(false)
    var commentRateShouldShow: Boolean by booleanPref(false)
    var commentRateHasShown: Boolean by booleanPref(false)
    var isFirstCopy: Boolean by booleanPref(true)
    var messageUnreadCount: Long by longPref(0L)
    var lastProcessPhoenixRebirthTime: Long by longPref(0L)
    var searchHotKeyword: String? by stringPref(null)
    var searchHotKeywordUserId: String? by stringPref(null)
    var accessToken: String? by stringPref(null)
    var refreshToken: String? by stringPref(null)
    var accessTokenExpireAt: Long by longPref(0L)
    var refreshTokenExpireAt: Long by longPref(0L)
    var tokenType: String? by stringPref(null)
    var hasBoundPhone: Boolean by booleanPref(false)
    var hasBanned: Boolean by booleanPref(false)
    var boundPhone: String? by stringPref(null)
    var currentUserProfileCacheJson: String? by stringPref(null)
    var mBgSelectPosition: Int by intPref(0)
    var versionDataSync: Boolean by booleanPref(false)
    var firstShowAutoSave: Boolean by booleanPref(false)

    // 检查是否有保存的项
    fun hasSavedItems(): Boolean {
        // Going through getItems means a stored value that cleans to nothing, such as " , ", is
        // reset to null as a side effect.
        return getItems().isNotEmpty()
    }

    fun firstItem(): String? {
        return getItems().firstOrNull()
    }

    // 保存当前列表（用逗号连接）
    @Suppress("JoinDeclarationAndAssignment")
    fun saveItems(items: List<String>) {
        // 去重 + 去空格
        val cleanItems = items
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()

        // If every entry cleans away, for example [" ", ""], null is stored rather than an empty
        // string, matching what getItems writes.
        if (cleanItems.isEmpty()) {
            userLastPaintFreePaintUUId = null
        } else {
            userLastPaintFreePaintUUId = cleanItems.joinToString(separator = ",")
        }
    }

    @Suppress("JoinDeclarationAndAssignment")
    fun getItems(): MutableList<String> {
        val stored = userLastPaintFreePaintUUId
        val items =
            if (stored != null) {
                // Example: a stored " a, ,b,a" becomes ["a","b"], and the field is then rewritten
                // as "a,b".
                stored.split(",")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }   // 清洗空字段
                    .distinct()
                    .toMutableList()
            } else {
                mutableListOf()
            }

        // 如果发现列表为空，顺便把 SPF 清空，防止残留逗号
        if (items.isEmpty()) {
            userLastPaintFreePaintUUId = null
        } else {
            // 列表有数据，确保 SPF 是干净格式
            userLastPaintFreePaintUUId = items.joinToString(",")
        }

        return items
    }

    fun removeItem(item: String?) {
        // A null or blank item returns early, before anything is read or written.
        val clean = item?.trim() ?: ""
        if (clean.isEmpty()) return

        val list = getItems()
        list.removeAll { it == clean }
        saveItems(list)
    }

    @Suppress("JoinDeclarationAndAssignment")
    fun addItem(item: String?) {
        val clean = item?.trim() ?: ""
        if (clean.isEmpty()) return

        val list = getItems()
        // Removing before appending moves an existing id to the end. For example, ["a","b"] plus
        // "a" gives ["b","a"], so the list is ordered oldest first and firstItem returns the
        // oldest entry.
        list.removeAll { it == clean }  // 去重

        list.add(clean)

        saveItems(list)
    }
}
