package com.obtetro.velravia.marker.android.ui.main.model

/**
 * The screens a deep link, an operation slot or a main-screen extra can open. DeepLinkParser makes
 * them, DeepLinkNavigator opens them.
 */
sealed interface AppDeepLinkRoute {

    /**
     * The main screen's tabs. [value] is the tab's name in a link; the Me tab is "me", so a link
     * path under "mine" (mine/setting, mine/level, ...) names its own screen rather than the tab.
     */
    enum class HomeTab(val value: String) {
        HOME("home"), HALL("hall"), MALL("mall"), MINE("me");

        companion object {
            /** The tab a link names, ignoring case and blanks; null for any other value. */
            fun fromValue(value: String?): HomeTab? {
                val v = value?.trim()?.lowercase().orEmpty()
                return entries.firstOrNull { it.value == v }
            }

            /** The tab an intent extra names by its constant name, as ActivityMain.start passes it. */
            fun parse(name: String?): HomeTab? {
                val n = name?.trim().orEmpty()
                return entries.firstOrNull { it.name.equals(n, ignoreCase = true) }
            }
        }
    }

    /** What the main screen does after switching tab. */
    enum class ActionRoute {
        CREATE;

        companion object {
            fun fromValue(value: String?): ActionRoute? {
                val name = value?.trim().orEmpty()
                return entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
            }

            fun parse(value: String?): ActionRoute? = fromValue(value)
        }
    }

    data class MainRoute(val tab: HomeTab? = null, val action: ActionRoute? = null) : AppDeepLinkRoute

    data class MomentDetailRoute(val id: String, val source: Int = 2) : AppDeepLinkRoute

    data class TopicDetailRoute(
        val topicId: String,
        val topicName: String,
        val businessType: String,
    ) : AppDeepLinkRoute

    data class ProfileHomeRoute(val userId: String) : AppDeepLinkRoute

    data class SearchRoute(val source: String) : AppDeepLinkRoute

    data class SearchResultRoute(
        val keyword: String,
        val seId: String,
        val pageSource: String,
    ) : AppDeepLinkRoute

    data object EnterMessageRoute : AppDeepLinkRoute

    data object FeedbackRoute : AppDeepLinkRoute

    data object FeedbackHistoryRoute : AppDeepLinkRoute

    data object SettingRoute : AppDeepLinkRoute

    data object LevelCenterRoute : AppDeepLinkRoute

    data object AccountSafeRoute : AppDeepLinkRoute

    data class FanAndAttentionRoute(val type: Int, val userId: String) : AppDeepLinkRoute

    data class HomeCategorySecondRoute(val title: String, val id: String) : AppDeepLinkRoute

    data class MallCategoryRoute(val title: String, val id: String) : AppDeepLinkRoute

    data class AlibcProductRoute(val id: String) : AppDeepLinkRoute

    data class AlibcShopRoute(val id: String) : AppDeepLinkRoute

    data class QqGroupRoute(val id: String) : AppDeepLinkRoute

    data class PhoneRoute(val type: Int, val mobile: String?) : AppDeepLinkRoute
}
