/*
 * Turns an AppDeepLinkRoute from DeepLinkParser into a screen launch. navigate hands each route
 * type to the starter of the matching activity, and returns false only for a null route or when an
 * Alibc route lacks an Activity context. A MainRoute goes first to the optional callback, then to
 * a running ActivityMain, and otherwise starts ActivityMain with the route re-encoded by
 * toUriString. QQ group ids pass through toQqGroupUrl, which accepts a plain id, a web or mqqapi
 * URL, or such a URL in Base64. The object holds no state.
 */
package com.obtetro.velravia.marker.android.ui.main.model

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Base64
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.tools.JumpLinkHandler
import com.obtetro.velravia.marker.android.ui.authentication.activity.PhoneActivity
import com.obtetro.velravia.marker.android.ui.feedback.activity.FeedbackActivity
import com.obtetro.velravia.marker.android.ui.feedback.activity.FeedbackHistoryActivity
import com.obtetro.velravia.marker.android.ui.home.activity.HomeCategorySecondActivity
import com.obtetro.velravia.marker.android.ui.mall.activity.MallCategoryLabelActivity
import com.obtetro.velravia.marker.android.ui.message2.activity.Message2Activity
import com.obtetro.velravia.marker.android.ui.mine.activity.AccountSafeActivity
import com.obtetro.velravia.marker.android.ui.mine.activity.FanAndAttentionActivity
import com.obtetro.velravia.marker.android.ui.mine.activity.LevelCenterActivity
import com.obtetro.velravia.marker.android.ui.mine.activity.SettingActivity
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.search.activity.SearchActivity
import com.obtetro.velravia.marker.android.ui.search.activity.SearchResultActivity
import com.obtetro.velravia.marker.android.ui.topic.activity.TopicActivity
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.meldevio.tencent.QQUtil
import app.pixel.PixelSpfConfig

/**
 * 模块：DeepLink
 * 内核：统一导航
 * 功能：把解析结果路由到 Activity 或 Intent。
 */
object DeepLinkNavigator {

    /**
     * Builds a URI from the parser's constants with the enum names lowercased, putting tab before
     * action and joining them with "&". When both are null, no "?" is appended and only the path
     * remains.
     */
    fun toUriString(route: AppDeepLinkRoute.MainRoute): String {
        return buildString {
            append("${DeepLinkParser.SCHEME}://${DeepLinkParser.HOST_OPEN}/${DeepLinkParser.SCHEME}/main")
            val query = mutableListOf<String>()
            route.tab?.let { query.add("${DeepLinkParser.TAB_PARAM}=${it.name.lowercase()}") }
            route.action?.let { query.add("${DeepLinkParser.ACTION_PARAM}=${it.name.lowercase()}") }
            if (query.isNotEmpty()) {
                append("?")
                append(query.joinToString("&"))
            }
        }
    }

    /**
     * Returns true as soon as a launch call has been made, whatever that call then does. False
     * means nothing was launched.
     */
    fun navigate(
        context: Context,
        route: AppDeepLinkRoute?,
        onMainRoute: ((AppDeepLinkRoute.MainRoute) -> Unit)? = null,
    ): Boolean {
        when (route) {
            is AppDeepLinkRoute.MainRoute -> {
                // The callback takes priority over everything else. An ActivityMain context
                // handles the route in place rather than starting another copy, and any other
                // context starts ActivityMain.
                if (onMainRoute != null) {
                    onMainRoute.invoke(route)
                } else if (context is ActivityMain) {
                    context.handleMainDeepLinkRoute(route)
                } else {
                    openMainWithRoute(context, route)
                }
            }

            is AppDeepLinkRoute.MomentDetailRoute -> {
                WorkDetailsActivity.openWorkDetails(context, route.id, route.source)
            }

            is AppDeepLinkRoute.TopicDetailRoute -> {
                TopicActivity.start(context, route.topicId, route.topicName, route.businessType)
            }

            is AppDeepLinkRoute.ProfileHomeRoute -> {
                ProfileActivity.start(context, route.userId)
            }

            is AppDeepLinkRoute.SearchRoute -> {
                SearchActivity.launch(context, route.source)
            }

            is AppDeepLinkRoute.SearchResultRoute -> {
                SearchResultActivity.start(context, route.keyword, route.seId, route.pageSource)
            }

            AppDeepLinkRoute.EnterMessageRoute -> {
                Message2Activity.launch(context)
            }

            AppDeepLinkRoute.FeedbackRoute -> {
                FeedbackActivity.start(context)
            }

            AppDeepLinkRoute.FeedbackHistoryRoute -> {
                FeedbackHistoryActivity.start(context)
            }

            AppDeepLinkRoute.SettingRoute -> {
                // These two screens expose an Intent factory rather than a start helper, so the
                // context starts the Intent itself.
                context.startActivity(SettingActivity.createIntent(context))
            }

            AppDeepLinkRoute.LevelCenterRoute -> {
                LevelCenterActivity.start(context)
            }

            AppDeepLinkRoute.AccountSafeRoute -> {
                context.startActivity(AccountSafeActivity.createIntent(context))
            }

            is AppDeepLinkRoute.FanAndAttentionRoute -> {
                // The parser leaves userId empty when the link omits it, so a blank id falls back
                // to the stored PixelSpfConfig.userId2. When that is null too, an empty string is
                // passed.
                val targetUserId = route.userId.ifBlank { PixelSpfConfig.userId2 ?: "" }
                FanAndAttentionActivity.start(context, route.type, targetUserId)
            }

            is AppDeepLinkRoute.HomeCategorySecondRoute -> {
                HomeCategorySecondActivity.start(context, route.title, route.id)
            }

            is AppDeepLinkRoute.MallCategoryRoute -> {
                MallCategoryLabelActivity.start(context, route.title, route.id)
            }

            is AppDeepLinkRoute.AlibcProductRoute -> {
                // JumpLinkHandler needs an Activity. With an application or service context the
                // route is refused with false instead of being launched.
                val activity = context as? Activity ?: return false
                JumpLinkHandler.openAlibcProduct(activity, route.id)
            }

            is AppDeepLinkRoute.AlibcShopRoute -> {
                val activity = context as? Activity ?: return false
                JumpLinkHandler.openAlibcShop(activity, route.id)
            }

            is AppDeepLinkRoute.QqGroupRoute -> {
                // The raw id may be a number or an encoded link, so it is normalised by
                // toQqGroupUrl before QQUtil sees it.
                QQUtil.joinQQGroup(context, toQqGroupUrl(route.id))
            }

            is AppDeepLinkRoute.PhoneRoute -> {
                PhoneActivity.start(context, route.type, route.mobile)
            }

            null -> return false
        }
        return true
    }

    /**
     * Trims the value, then prefers its Base64-decoded form, but only when that form is a URL. A
     * URL, decoded or raw, is returned unchanged. Anything else is treated as a group identifier,
     * URI-encoded and placed in the uin parameter. For example, "12345" does not decode to a URL,
     * so it ends up as uin=12345.
     */
    fun toQqGroupUrl(value: String): String {
        val raw = value.trim()
        val decoded = decodeBase64Url(raw)
        val groupValue = decoded ?: raw

        if (isWebOrQqUrl(groupValue)) {
            return groupValue
        }

        val encodedIdentifier = Uri.encode(groupValue)
        return "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=$encodedIdentifier&card_type=group&source=qrcode"
    }

    /**
     * Tries the standard alphabet first, then the URL-safe alphabet without line wrapping. A
     * decode that throws becomes null through runCatching. A result is accepted only when it
     * starts like a web or mqqapi URL, so text that happens to be valid Base64 is not taken for a
     * link. Blank input returns null without attempting a decode.
     */
    fun decodeBase64Url(value: String): String? {
        if (value.isBlank()) return null
        val flags = intArrayOf(Base64.DEFAULT, Base64.URL_SAFE or Base64.NO_WRAP)
        for (flag in flags) {
            val decoded = runCatching {
                String(Base64.decode(value, flag), Charsets.UTF_8).trim()
            }.getOrNull()
            if (isWebOrQqUrl(decoded)) {
                return decoded
            }
        }
        return null
    }

    fun isWebOrQqUrl(value: String?): Boolean {
        if (value == null) return false
        return value.startsWith("mqqapi://", ignoreCase = true) ||
            value.startsWith("http://", ignoreCase = true) ||
            value.startsWith("https://", ignoreCase = true)
    }

    /**
     * The URI is passed only when the route carries a tab or action. The separate tab and action
     * extras use the enum names unchanged, while the URI uses lowercased names.
     */
    fun openMainWithRoute(context: Context, route: AppDeepLinkRoute.MainRoute) {
        ActivityMain.start(
            context = context,
            appDeepLinkUri = if (route.tab == null && route.action == null) null else toUriString(route),
            mainRouteTab = route.tab?.name,
            mainRouteAction = route.action?.name,
        )
    }
}
