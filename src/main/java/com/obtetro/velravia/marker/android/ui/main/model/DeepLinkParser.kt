/*
 * Recognises two forms of app link: the velravia scheme with host "open", and http or https links
 * on HOST whose path starts with "velravia". It maps both to AppDeepLinkRoute values. parseRoute
 * checks the scheme and host, normalises the path into lowercase segments, and computes a
 * tab/action MainRoute that wins for main-tab style paths. Otherwise a when over the first two
 * segments picks a specific route, reading query parameters through getFirstQueryParam. Unmatched
 * paths fall back to the tab/action result, or to null. DeepLinkNavigator reuses these constants
 * to build URIs.
 */
package com.obtetro.velravia.marker.android.ui.main.model

import android.net.Uri
import java.util.Locale

/**
 * 模块：DeepLink
 * 内核：统一解析
 * 功能：把 velravia:// 和 https://links.example 转成统一路由对象。
 */
object DeepLinkParser {

    /**
     * HOST, SCHEME and HOST_OPEN are compared against lowercased input, so they must stay
     * lowercase or nothing will match.
     */
    const val HOST = "links.example"
    const val SCHEME = "velravia"
    /** velravia://open/... 的 host */
    const val HOST_OPEN = "open"
    const val DEFAULT_BUSINESS_TYPE = "velravia"

    /**
     * Query parameter names are matched case-sensitively by Uri.getQueryParameter, unlike path
     * segments, which are lowercased.
     */
    const val SOURCE_PARAM = "source"
    const val ID_PARAM = "id"
    const val USER_ID_PARAM = "userId"
    const val MOMENT_ID_PARAM = "momentId"
    const val TOPIC_ID_PARAM = "topicId"
    const val TOPIC_NAME_PARAM = "topicName"
    const val BUSINESS_TYPE_PARAM = "businessType"
    const val KEYWORD_PARAM = "keyword"
    const val SE_ID_PARAM = "seId"
    const val PAGE_SOURCE_PARAM = "pageSource"
    const val TITLE_PARAM = "title"
    const val TYPE_PARAM = "type"
    const val MOBILE_PARAM = "mobile"
    const val TAB_PARAM = "tab"
    const val PAGE_PARAM = "page"
    const val ACTION_PARAM = "action"
    /**
     * A first path segment in this set with no second segment, or "main" or none, lets a tab/action match take precedence
     * over the specific routes in parseRoute.
     */
    val MAIN_TABS = setOf("home", "hall", "mall", "mine", "create")

    /**
     * Compares exactly, so callers must pass trimmed, lowercased values. Any scheme other than
     * http or https is rejected.
     */
    fun isAppLinkHost(scheme: String, host: String): Boolean {
        return (scheme == "https" || scheme == "http") && host == HOST
    }

    fun isVelraviaScheme(uri: Uri): Boolean {
        // A missing scheme or host becomes an empty string, which matches neither form.
        val scheme = uri.scheme?.trim()?.lowercase(Locale.US).orEmpty()
        val host = uri.host?.trim()?.lowercase(Locale.US).orEmpty()
        if (isAppLinkHost(scheme, host)) {
            return true
        }
        return scheme == SCHEME && host == HOST_OPEN
    }

    /**
     * Returns null for a null or foreign uri, for an app-link path not starting with "velravia", and
     * when a route's required parameter is missing or blank.
     */
    fun parseRoute(uri: Uri?): AppDeepLinkRoute? {
        if (uri == null) return null
        if (!isVelraviaScheme(uri)) return null

        // Null here means an app link whose path does not begin with "velravia".
        val segments = getNormalizedPathSegments(uri) ?: return null

        val primary = segments.firstOrNull().orEmpty()
        val secondary = segments.getOrNull(1).orEmpty()

        // For a bare "home" or "mall" with no second segment, a non-null tab/action result returns
        // here; sub-pages such as "category" go on to their branches below.
        val routeByTabAndAction = buildTabAndAction(uri, segments, primary)
        // For example, /mall?tab=x returns here whenever buildTabAndAction yields a route.
        // /mall/category?id=3 has a non-blank secondary and so reaches its category branch
        // instead.
        if (routeByTabAndAction != null &&
            (primary == "main" || primary.isBlank() || (primary in MAIN_TABS && secondary.isBlank()))
        ) {
            return routeByTabAndAction
        }

        when {
            primary == "workdetails" || primary == "moment" -> {
                val id = getFirstQueryParam(uri, MOMENT_ID_PARAM, ID_PARAM) ?: return null
                // A source that is absent or not an integer defaults to 2.
                val source = getFirstQueryParam(uri, SOURCE_PARAM)?.toIntOrNull() ?: 2
                return AppDeepLinkRoute.MomentDetailRoute(id = id, source = source)
            }

            primary == "topic" -> {
                val topicId = getFirstQueryParam(uri, TOPIC_ID_PARAM, ID_PARAM) ?: return null
                return AppDeepLinkRoute.TopicDetailRoute(
                    topicId = topicId,
                    topicName = getFirstQueryParam(uri, TOPIC_NAME_PARAM).orEmpty(),
                    businessType = getFirstQueryParam(uri, BUSINESS_TYPE_PARAM).orEmpty()
                        .ifBlank { DEFAULT_BUSINESS_TYPE },
                )
            }

            primary == "profile" -> {
                // The names are tried in order, so otherUserId wins over userId, and userId over
                // id.
                val userId = getFirstQueryParam(uri, "otherUserId", USER_ID_PARAM, ID_PARAM) ?: return null
                return AppDeepLinkRoute.ProfileHomeRoute(userId = userId)
            }

            // The when takes the first match, so this two-segment branch must stay above the plain
            // "search" branch. The same holds for feedback/history.
            primary == "search" && secondary == "result" -> {
                val keyword = getFirstQueryParam(uri, KEYWORD_PARAM) ?: return null
                val seId = getFirstQueryParam(uri, SE_ID_PARAM).orEmpty().ifBlank { "se_deeplink" }
                val pageSource = getFirstQueryParam(uri, PAGE_SOURCE_PARAM).orEmpty()
                    .ifBlank { "deeplink" }
                return AppDeepLinkRoute.SearchResultRoute(
                    keyword = keyword,
                    seId = seId,
                    pageSource = pageSource,
                )
            }

            primary == "search" -> {
                val pageSource = getFirstQueryParam(uri, PAGE_SOURCE_PARAM).orEmpty()
                    .ifBlank { "deeplink" }
                return AppDeepLinkRoute.SearchRoute(source = pageSource)
            }

            primary == "message" || primary == "message2" -> {
                return AppDeepLinkRoute.EnterMessageRoute
            }

            primary == "feedback" && secondary == "history" -> {
                return AppDeepLinkRoute.FeedbackHistoryRoute
            }

            primary == "feedback" -> {
                return AppDeepLinkRoute.FeedbackRoute
            }

            primary == "home" && secondary == "category" -> {
                val id = getFirstQueryParam(uri, ID_PARAM) ?: return null
                return AppDeepLinkRoute.HomeCategorySecondRoute(
                    title = getFirstQueryParam(uri, TITLE_PARAM).orEmpty(),
                    id = id,
                )
            }

            primary == "mall" && secondary == "category" -> {
                val id = getFirstQueryParam(uri, ID_PARAM) ?: return null
                return AppDeepLinkRoute.MallCategoryRoute(
                    title = getFirstQueryParam(uri, TITLE_PARAM).orEmpty(),
                    id = id,
                )
            }

            primary == "alibcproduct" -> {
                val id = getFirstQueryParam(uri, ID_PARAM) ?: return null
                return AppDeepLinkRoute.AlibcProductRoute(id = id)
            }

            primary == "alibcshop" -> {
                val id = getFirstQueryParam(uri, ID_PARAM) ?: return null
                return AppDeepLinkRoute.AlibcShopRoute(id = id)
            }

            primary == "qqgroup" -> {
                val id = getFirstQueryParam(uri, ID_PARAM) ?: return null
                return AppDeepLinkRoute.QqGroupRoute(id = id)
            }

            primary == "mine" && secondary == "setting" -> {
                return AppDeepLinkRoute.SettingRoute
            }

            primary == "mine" && secondary == "level" -> {
                return AppDeepLinkRoute.LevelCenterRoute
            }

            primary == "mine" && secondary == "account-safe" -> {
                return AppDeepLinkRoute.AccountSafeRoute
            }

            primary == "mine" && secondary == "fans" -> {
                // A missing or non-numeric type becomes 0. userId may be empty, and the navigator
                // then substitutes the stored user.
                val type = getFirstQueryParam(uri, TYPE_PARAM)?.toIntOrNull() ?: 0
                val userId = getFirstQueryParam(uri, USER_ID_PARAM).orEmpty()
                return AppDeepLinkRoute.FanAndAttentionRoute(
                    type = type,
                    userId = userId,
                )
            }

            primary == "phone" || (primary == "auth" && secondary == "phone") -> {
                // Unlike the fans route, a phone route requires a numeric type. mobile is optional
                // and may be null.
                val type = getFirstQueryParam(uri, TYPE_PARAM)?.toIntOrNull() ?: return null
                return AppDeepLinkRoute.PhoneRoute(
                    type = type,
                    mobile = getFirstQueryParam(uri, MOBILE_PARAM),
                )
            }
        }

        // Unknown paths fall back to the tab/action route, if any
        return routeByTabAndAction
    }

    /**
     * The tab comes from "tab", else "page", else the page name taken from the path. The action
     * comes from "action", else that same page name, so one segment can fill both. An empty
     * parameter such as ?tab= is non-null and stops the fallback. Null is returned only when
     * neither fromValue result is set.
     */
    fun buildTabAndAction(
        uri: Uri,
        segments: List<String>,
        primary: String,
    ): AppDeepLinkRoute.MainRoute? {
        val rawPageName = resolvePageName(segments, primary)
        val tabValue = uri.getQueryParameter(TAB_PARAM)
            ?: uri.getQueryParameter(PAGE_PARAM)
            ?: rawPageName
        val tab = AppDeepLinkRoute.HomeTab.fromValue(tabValue)
        val actionValue = uri.getQueryParameter(ACTION_PARAM) ?: rawPageName
        val action = AppDeepLinkRoute.ActionRoute.fromValue(actionValue)

        if (tab == null && action == null) {
            return null
        }

        return AppDeepLinkRoute.MainRoute(tab = tab, action = action)
    }

    /**
     * Each value is trimmed, and blank values are skipped. The first non-blank value in the given
     * name order is returned. Null is returned if none is found or no names are given.
     */
    fun getFirstQueryParam(uri: Uri, vararg names: String): String? {
        names.forEach { name ->
            val value = uri.getQueryParameter(name)?.trim()
            if (!value.isNullOrBlank()) {
                return value
            }
        }
        return null
    }

    /**
     * For a "main" prefix the second segment is used, so /main/mall gives "mall" and /main alone
     * gives null. Otherwise the first segment is used, so /mine/fans gives "mine".
     */
    fun resolvePageName(segments: List<String>, primary: String): String? {
        if (segments.isEmpty()) return null
        return if (primary == "main") segments.getOrNull(1) else segments[0]
    }

    /**
     * 统一两种协议路径：
     * - velravia://open/mall/category?id=x
     * - https://links.example/velravia/mall/category?id=x
     * 最终都转成 segments=["mall", "category"]
     */
    fun getNormalizedPathSegments(uri: Uri): List<String>? {
        val scheme = uri.scheme?.trim()?.lowercase(Locale.US).orEmpty()
        val host = uri.host?.trim()?.lowercase(Locale.US).orEmpty()
        // Blank segments from doubled or trailing slashes are removed, and case is lowered. For
        // example, /Velravia//Mall/ becomes ["velravia", "mall"].
        val rawSegments = uri.pathSegments.orEmpty()
            .map { it.trim().lowercase(Locale.US) }
            .filter { it.isNotBlank() }

        // Only app links get the "velravia" prefix stripped. Custom-scheme paths are kept whole.
        // The "open" host is not rechecked here, because parseRoute calls isVelraviaScheme first.
        return if (isAppLinkHost(scheme, host)) {
            if (rawSegments.firstOrNull() != SCHEME) {
                null
            } else {
                rawSegments.drop(1)
            }
        } else {
            rawSegments
        }
    }
}
