package app.model

import java.util.Locale

/**
 * The viewer's follow relation with another user. status is the server's followStatus value and
 * text the label of the follow button.
 */
enum class FollowStatus(val status: String, val text: String) {
    NONE("none", "关注"),
    FOLLOWING("following", "已关注"),
    FOLLOWED_BY("followed_by", "回关"),
    BILATERAL("bilateral", "互相关注"),
    SELF("self", "");

    /**
     * The viewer's own entry shows no follow button and takes no follow action.
     */
    val isVisible: Boolean
        get() = this != SELF

    /**
     * True when the viewer already follows the user, so the action is to unfollow.
     */
    fun isFollowing(): Boolean = this == FOLLOWING || this == BILATERAL

    fun canFollow(): Boolean = this == NONE || this == FOLLOWED_BY

    fun isMutualFollow(): Boolean = this == BILATERAL

    companion object AttentionStateResolver {
        /**
         * isSelf wins. A known followStatus (trimmed, any case; "mutual" means bilateral) decides
         * next; an unknown or missing one falls back to the followed flag.
         */
        fun resolve(followStatus: String?, followed: Boolean, isSelf: Boolean): FollowStatus {
            if (isSelf) return SELF
            val normalized = followStatus?.trim()?.lowercase(Locale.ROOT)
            if (normalized == "mutual") return BILATERAL
            return entries.firstOrNull { it.status == normalized }
                ?: if (followed) FOLLOWING else NONE
        }
    }
}
