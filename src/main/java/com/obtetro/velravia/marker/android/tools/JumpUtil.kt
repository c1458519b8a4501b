/*
 * Handles a jump link: it reads the title and id query parameters, then hands the id to a handler
 * based on the link type that JumpLinkUtils reports. That can be the in-app web popup, joining a
 * QQ group, or opening an Ali product or shop.
 */
package com.obtetro.velravia.marker.android.tools

import android.app.Activity
import android.net.Uri
import android.view.View
import com.base.module.tools.model_base.tools.LogInfoUtils
import com.meldevio.tencent.QQUtil

object JumpUtil {
    fun handleJumpLink(activity: Activity, parentView: View, link: String?) {
        if (link == null) {
            return
        }
        // The title may be empty; that is not checked.
        val title = getQueryParam(link, "title")
        val temp = getQueryParam(link, "id")
        // Without an id, no link type is handled.
        if (temp.isEmpty()) {
            return
        }

        when (JumpLinkUtils.getJumpLinkType(link)) {
            JumpLinkUtils.JumpLinkType.InnerWeb -> {
                val tempUrl = JumpLinkUtils.getTargetUrl(temp, "innerweb")
                // The id is resolved to a target URL for this type, and an empty result stops
                // here.
                if (tempUrl.isEmpty()) {
                    return
                }
                LogInfoUtils.warn("xx", "temp = $temp,  tempUrl = $tempUrl")
                InnerWebUtils.gotoWebView(activity, parentView, title, tempUrl)
            }

            JumpLinkUtils.JumpLinkType.OpenUrl -> {
                val tempUrl = JumpLinkUtils.getTargetUrl(temp, "openurl")
                if (tempUrl.isEmpty()) {
                    return
                }
                LogInfoUtils.warn("xx", "temp = $temp,  tempUrl = $tempUrl")
                // For OpenUrl, the resolved URL is passed to QQUtil.joinQQGroup.
                QQUtil.joinQQGroup(activity, tempUrl)
            }

            JumpLinkUtils.JumpLinkType.AliProduct -> {
                // For the Ali types, the id itself is passed on without being resolved.
                MallTools.openAliProduct(activity, temp)
            }

            JumpLinkUtils.JumpLinkType.AliShop -> {
                MallTools.openAliShop(activity, temp)
            }

            null -> Unit
        }
    }

    /**
     * Returns an empty string when the key is missing or when parsing throws; the failure is
     * logged.
     */
    private fun getQueryParam(url: String, key: String): String {
        return runCatching {
            Uri.parse(url).getQueryParameter(key).orEmpty()
        }.onFailure {
            LogInfoUtils.warn("JumpUtil", "getUrlParams error = ${it.message}")
        }.getOrDefault("")
    }
}
