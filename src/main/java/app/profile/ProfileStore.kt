/*
 * Keeps one cached profile, stored as JSON in PixelSpfConfig.currentUserProfileCacheJson and tied
 * to a user id. Reads parse that JSON and return it only when its trimmed userId equals the
 * requested id. Each setter goes through updateProfile: it loads the current user's profile, or
 * starts a blank one, applies a copy-based change and saves the result back. Only one profile is
 * held, so saving any user's profile replaces the one stored before. A missing, blank or
 * unparseable cache reads as null.
 */
package app.profile

import app.pixel.PixelSpfConfig
import com.google.gson.Gson
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome

object ProfileStore {
    private val gson: Gson by lazy(LazyThreadSafetyMode.NONE) {
        createGson()
    }

    val currentProfile: BeanProfileHome?
        get() = findProfile(PixelSpfConfig.instance.userId)

    /**
     * Falls back to 1 when the current user has no cached profile, so callers never see null here.
     */
    val level: Int
        get() = currentProfile?.level ?: 1

    val headImgUrl: String?
        get() = currentProfile?.headImgUrl

    val nickName: String?
        get() = currentProfile?.nickName

    val userProfile: String?
        get() = currentProfile?.userProfile

    /**
     * Both ids are trimmed before comparison, so a request for " u1 " matches a cached "u1"; a
     * null or blank id returns null without reading the cache.
     */
    fun findProfile(userId: String?): BeanProfileHome? {
        val targetUserId = trimToNull(userId) ?: return null
        val cachedProfile = loadProfile() ?: return null
        return if (trimToNull(cachedProfile.userId) == targetUserId) {
            cachedProfile
        } else {
            null
        }
    }

    fun saveProfile(profile: BeanProfileHome?) {
        if (profile == null) {
            clearStoredProfile()
            return
        }

        // The profile's own id is used first and the current user's id second; if both are blank,
        // nothing is written and the existing cache stays as it is.
        val userId = trimToNull(profile.userId)
            ?: trimToNull(PixelSpfConfig.instance.userId)
            ?: return
        // Stores the trimmed id so that later findProfile comparisons match.
        val safeProfile = profile.copy(userId = userId)

        // If serialization throws, json is null, and writing null clears the cache just as
        // clearStoredProfile does.
        val json = runCatching { gson.toJson(safeProfile) }.getOrNull()
        PixelSpfConfig.instance.currentUserProfileCacheJson = json
    }

    fun setLevel(level: Int) {
        updateProfile { it.withLevel(level) }
    }

    fun setNickName(nickName: String?) {
        updateProfile { it.withNickName(nickName) }
    }

    fun setHeadImgUrl(headImgUrl: String?) {
        updateProfile { it.withHeadImgUrl(headImgUrl) }
    }

    fun setUserProfile(userProfile: String?) {
        updateProfile { it.withUserProfile(userProfile) }
    }

    fun clearStoredProfile() {
        PixelSpfConfig.instance.currentUserProfileCacheJson = null
    }

    private fun createGson(): Gson {
        return Gson()
    }

    private fun loadProfile(): BeanProfileHome? {
        val json = PixelSpfConfig.instance.currentUserProfileCacheJson
        val trimmedJson = trimToNull(json) ?: return null
        // Malformed JSON is treated the same as an empty cache and yields null.
        return runCatching {
            gson.fromJson(trimmedJson, BeanProfileHome::class.java)
        }.getOrNull()
    }

    /**
     * Does nothing when there is no current user. When the cache holds another user's profile, the
     * change starts from a new BeanProfileHome that has only the userId set, so the other user's
     * cached profile is overwritten.
     */
    private fun updateProfile(transform: (BeanProfileHome) -> BeanProfileHome) {
        val userId = trimToNull(PixelSpfConfig.instance.userId) ?: return
        val currentProfile = findProfile(userId) ?: BeanProfileHome(userId = userId)
        // The userId is copied again after the transform, so a transform can never move the saved
        // profile to a different user.
        saveProfile(
            transform(currentProfile).copy(userId = userId)
        )
    }

    private fun BeanProfileHome.withLevel(level: Int): BeanProfileHome {
        return copy(level = level)
    }

    private fun BeanProfileHome.withNickName(nickName: String?): BeanProfileHome {
        return copy(nickName = nickName)
    }

    private fun BeanProfileHome.withHeadImgUrl(headImgUrl: String?): BeanProfileHome {
        return copy(headImgUrl = headImgUrl)
    }

    private fun BeanProfileHome.withUserProfile(userProfile: String?): BeanProfileHome {
        return copy(userProfile = userProfile)
    }

    private fun trimToNull(value: String?): String? {
        return value?.trim()?.takeIf { it.isNotEmpty() }
    }
}
