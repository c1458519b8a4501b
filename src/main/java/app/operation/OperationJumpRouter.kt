/*
 * Turns an operation slot's jump configuration into navigation: an in-app deep-link route, an
 * http(s) page shown through WebPageLauncher, or nothing. handleJump reads jumpType, tries the
 * internal or external path, and consults fallbackType only when that path returns false. Type
 * strings are trimmed and lower-cased before they are compared with the constants. URL and
 * parameter values are trimmed, blank ones are skipped, and the first non-blank source wins. Each
 * attempt reports success as a Boolean, which decides whether the next attempt runs.
 */
package app.operation

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonElement
import com.obtetro.velravia.marker.android.bean.operations.BeanOperationJumpConfigApi
import com.obtetro.velravia.marker.android.bean.operations.BeanOperationSlotApiItem
import com.obtetro.velravia.marker.android.tools.WebPageLauncher
import com.obtetro.velravia.marker.android.ui.main.model.AppDeepLinkRoute
import com.obtetro.velravia.marker.android.ui.main.model.DeepLinkNavigator
import com.obtetro.velravia.marker.android.ui.main.model.DeepLinkParser

object OperationJumpRouter {
  const val TYPE_NONE = "none"
  const val TYPE_INTERNAL = "internal"
  const val TYPE_EXTERNAL = "external"

  const val TYPE_URL = "url"

  const val TYPE_H5 = "h5"

  const val PAGE_HOME = "home"

  const val PAGE_H5 = "h5_page"

  const val PAGE_MOMENT_DETAIL = "moment_detail"

  const val PAGE_TOPIC_DETAIL = "topic_detail"

  const val PAGE_ACTIVITY = "activity_page"

  const val PAGE_PROFILE_HOME = "profile_home"

  const val PAGE_SEARCH_RESULT = "search_result"

  const val PAGE_FEEDBACK_DETAIL = "feedback_detail"

  /**
   * A null jumpConfig, the type "none" or an unknown type ends here with no fallback. Only a
   * failed internal or external attempt reaches handleFallback. For example, the jumpType " URL "
   * becomes "url" and takes the external path.
   */
  fun handleJump(context: Context, anchorView: View, slot: BeanOperationSlotApiItem) {
    val jumpConfig = slot.jumpConfig ?: return
    when (jumpConfig.jumpType?.trim()?.lowercase()) {
      TYPE_NONE -> return
      TYPE_INTERNAL -> if (tryInternalJump(context, anchorView, slot, jumpConfig)) return
      TYPE_EXTERNAL, TYPE_URL -> if (tryExternalJump(context, anchorView, slot, jumpConfig)) return
      else -> return
    }
    handleFallback(context, anchorView, slot, jumpConfig)
  }

  /**
   * Tries three things in order: the web URL parsed as a deep link, a route built from targetType
   * and its params, and, for targetType "h5_page", opening the URL as a web page.
   */
  fun tryInternalJump(
    context: Context,
    anchorView: View,
    slot: BeanOperationSlotApiItem,
    jumpConfig: BeanOperationJumpConfigApi
  ): Boolean {
    val webUrl = getWebUrl(jumpConfig)
    if (webUrl.isNotEmpty() && tryOpenDeepLink(context, webUrl)) {
      return true
    }

    val r = toDeepLinkRoute(jumpConfig)
    if (DeepLinkNavigator.navigate(context, r)) {
      return true
    }

    if (jumpConfig.targetType?.trim()?.lowercase() == PAGE_H5) {
      return openWebUrl(context, anchorView, slot, webUrl)
    }

    return false
  }

  fun tryExternalJump(
    context: Context,
    anchorView: View,
    slot: BeanOperationSlotApiItem,
    jumpConfig: BeanOperationJumpConfigApi
  ): Boolean {
    val webUrl = getWebUrl(jumpConfig)
    // An external jump needs a URL. Without one it returns false, so the caller goes on to the
    // fallback.
    if (webUrl.isEmpty()) return false
    if (tryOpenDeepLink(context, webUrl)) {
      return true
    }
    return openWebUrl(context, anchorView, slot, webUrl)
  }

  /**
   * "home" opens the main screen's home tab. "h5" uses the same URL lookup, so it opens something
   * only if an http(s) URL exists. handleJump does not use the returned value.
   */
  fun handleFallback(
    context: Context,
    anchorView: View,
    slot: BeanOperationSlotApiItem,
    jumpConfig: BeanOperationJumpConfigApi
  ): Boolean {
    return when (jumpConfig.fallbackType?.trim()?.lowercase()) {
      PAGE_HOME ->
        DeepLinkNavigator.navigate(
          context,
          AppDeepLinkRoute.MainRoute(AppDeepLinkRoute.HomeTab.HOME)
        )

      TYPE_H5 -> openWebUrl(context, anchorView, slot, getWebUrl(jumpConfig))
      else -> false
    }
  }

  /**
   * Each id comes from the first non-blank value among the listed targetParams keys, then from the
   * trimmed targetId. If neither exists, the result is null. Activity and feedback-detail pages
   * yield no route.
   */
  fun toDeepLinkRoute(
    jumpConfig: BeanOperationJumpConfigApi
  ): AppDeepLinkRoute? {
    return when (jumpConfig.targetType?.trim()?.lowercase().orEmpty()) {
      PAGE_MOMENT_DETAIL -> {
        val momentId =
          getFirstParam(jumpConfig, "momentId", "id") ?: jumpConfig.targetId?.trim().takeUnless { it.isNullOrEmpty() }
          ?: return null
        AppDeepLinkRoute.MomentDetailRoute(momentId)
      }

      PAGE_TOPIC_DETAIL -> {
        val topicId =
          getFirstParam(jumpConfig, "topicId", "id")
            ?: jumpConfig.targetId?.trim().takeUnless { it.isNullOrEmpty() }
            ?: return null
        val topicName = getFirstParam(jumpConfig, "topicName", "topic").orEmpty()
        // When no businessType param is given, "velravia" is used.
        val businessType = getFirstParam(jumpConfig, "businessType").orEmpty().ifBlank { "velravia" }
        AppDeepLinkRoute.TopicDetailRoute(topicId, topicName, businessType)
      }

      PAGE_ACTIVITY -> null

      PAGE_PROFILE_HOME -> {
        // For example, params {"userId": " 42 "} with no profileUserId or otherUserId give
        // ProfileHomeRoute("42").
        val userId =
          getFirstParam(jumpConfig, "profileUserId", "otherUserId", "userId", "id")
            ?: jumpConfig.targetId?.trim().takeUnless { it.isNullOrEmpty() }
            ?: return null
        AppDeepLinkRoute.ProfileHomeRoute(userId)
      }

      PAGE_SEARCH_RESULT -> {
        val keyword =
          getFirstParam(jumpConfig, "keyword")
            ?: jumpConfig.targetId?.trim().takeUnless { it.isNullOrEmpty() }
            ?: return null
        // When the seId or pageSource/scene params are missing, the defaults "se_operation" and
        // "operation" are used.
        val sortMode = getFirstParam(jumpConfig, "seId").orEmpty().ifBlank { "se_operation" }
        val pageSource = getFirstParam(jumpConfig, "pageSource", "scene").orEmpty().ifBlank { "operation" }
        AppDeepLinkRoute.SearchResultRoute(
          keyword,
          sortMode,
          pageSource
        )
      }

      PAGE_FEEDBACK_DETAIL -> null
      else -> null
    }
  }

  fun tryOpenDeepLink(context: Context, rawUrl: String): Boolean {
    // A URL that throws while parsing gives a null route instead of an exception.
    val route = runCatching { DeepLinkParser.parseRoute(Uri.parse(rawUrl)) }.getOrNull()
    return DeepLinkNavigator.navigate(context, route)
  }

  /**
   * Keys are checked in the order given. A null or blank value moves on to the next key.
   */
  fun getFirstParam(jumpConfig: BeanOperationJumpConfigApi, vararg keys: String): String? {
    for (key in keys) {
      val value = getParamString(jumpConfig, key)
      if (!value.isNullOrBlank()) {
        return value
      }
    }
    return null
  }

  fun getParamString(jumpConfig: BeanOperationJumpConfigApi, key: String): String? {
    // Only JSON primitives yield a string. Objects, arrays and JSON null yield null through
    // primitiveToString.
    return jumpConfig.targetParams?.get(key)?.let { primitiveToString(it) }
  }

  /**
   * Order of precedence: targetUrl, externalUrl, then the params "targetUrl", "url", "h5Url" and
   * "jumpUrl". It returns "" when all of these are blank, which the callers test with isEmpty.
   */
  fun getWebUrl(jumpConfig: BeanOperationJumpConfigApi): String {
    return firstNonBlank(
      jumpConfig.targetUrl,
      jumpConfig.externalUrl,
      getParamString(jumpConfig, "targetUrl"),
      getParamString(jumpConfig, "url"),
      getParamString(jumpConfig, "h5Url"),
      getParamString(jumpConfig, "jumpUrl")
    ) ?: ""
  }

  fun openWebUrl(context: Context, anchorView: View, slot: BeanOperationSlotApiItem, url: String): Boolean {
    // Returns false unless the URL has an http-style scheme and the context is a FragmentActivity,
    // so the caller can try its next option. A missing slot title is passed as an empty string.
    if (!isHttpUrl(url)) return false
    val activity = context as? FragmentActivity ?: return false
    WebPageLauncher.show(activity, anchorView, slot.title.orEmpty(), url)
    return true
  }

  fun isHttpUrl(url: String): Boolean {
    // Any scheme that starts with "http", ignoring case, passes, for example "HTTPS". A URL with
    // no scheme gives "" and fails.
    val scheme = runCatching { Uri.parse(url).scheme.orEmpty() }.getOrDefault("")
    return scheme.startsWith("http", ignoreCase = true) ||
      scheme.startsWith("https", ignoreCase = true)
  }

  fun primitiveToString(e: JsonElement): String? {
    // asString turns a number primitive into text, for example 42 becomes "42". The value is then
    // trimmed, and an empty result becomes null.
    return runCatching { if (e.isJsonPrimitive) e.asString else null }.getOrNull()?.trim().takeUnless { it.isNullOrEmpty() }
  }

  fun firstNonBlank(vararg values: String?): String? {
    for (value in values) {
      // Null and whitespace-only values count as empty. The value returned is the trimmed one.
      val clean = value?.trim().orEmpty()
      if (clean.isNotEmpty()) return clean
    }
    return null
  }
}
