package com.obtetro.velravia.marker.android.tools

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.config.LinkUrls
import com.obtetro.velravia.marker.android.ui.main.model.DeepLinkNavigator
import com.obtetro.velravia.marker.android.ui.main.model.DeepLinkParser

/**
 * Opens the shop links of products, categories and templates. A link is an app link (handled by
 * DeepLinkNavigator, e.g. alibcproduct or alibcshop), any other URL (handed to the app that views
 * it), or a bare product id (opened as a shop product).
 */
object JumpLinkHandler {

    /**
     * The link as it is opened: trimmed, or null when there is nothing to open.
     */
    fun parseRoute(link: String?): String? = link?.trim()?.takeIf { it.isNotEmpty() }

    // The names other screens parse a link by.
    fun resolveLink(link: String?): String? = parseRoute(link)

    fun parseLink(link: String?): String? = parseRoute(link)

    fun parseJumpLink(link: String?): String? = parseRoute(link)

    fun parseJumpId(link: String?): String? = parseRoute(link)

    /**
     * Returns false when the link is empty or no app takes it.
     */
    fun handleRoute(activity: Activity, link: String?): Boolean {
        val target = parseRoute(link) ?: return false
        val uri = Uri.parse(target)
        val route = runCatching { DeepLinkParser.parseRoute(uri) }.getOrNull()
        if (route != null) {
            return DeepLinkNavigator.navigate(activity, route)
        }
        if (uri.scheme.isNullOrEmpty()) {
            return openAlibcProduct(activity, target)
        }
        return viewUri(activity, uri)
    }

    // The names other screens open a link by.
    fun openLink(activity: Activity, link: String?): Boolean = handleRoute(activity, link)

    fun open(activity: Activity, link: String?): Boolean = handleRoute(activity, link)

    fun handleJumpLink(activity: Activity, link: String?): Boolean = handleRoute(activity, link)

    fun openJumpLink(activity: Activity, link: String?): Boolean = handleRoute(activity, link)

    /**
     * The shop app's product page, or the product's web page when no app takes the app link.
     */
    fun openAlibcProduct(activity: Activity, productId: String): Boolean {
        val id = productId.trim()
        if (id.isEmpty()) return false
        return viewUri(activity, Uri.parse(LinkUrls.taobaoItemSchemeUrl + id)) ||
            viewUri(activity, Uri.parse(LinkUrls.taobaoItemWebUrl + id))
    }

    fun openAlibcShop(activity: Activity, shopId: String): Boolean {
        val id = shopId.trim()
        if (id.isEmpty()) return false
        return viewUri(activity, Uri.parse(LinkUrls.taobaoShopSchemeUrl + id))
    }

    private fun viewUri(activity: Activity, uri: Uri): Boolean {
        return try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
