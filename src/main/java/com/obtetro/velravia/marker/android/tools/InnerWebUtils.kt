/*
 * Opens a URL in a web-view popup over a given container, with a title.
 */
package com.obtetro.velravia.marker.android.tools

import android.app.Activity
import android.view.View
import com.obtetro.velravia.marker.android.appInterface.IWebViewEventListener
import com.obtetro.velravia.marker.android.popup.PopupWindowWebView

object InnerWebUtils {
    private fun createPopup(activity: Activity): PopupWindowWebView {
        return PopupWindowWebView(activity, object : IWebViewEventListener {
            // Closing the web view triggers nothing here.
            override fun onWebViewClosed() {}
        })
    }

    fun gotoWebView(activity: Activity, parentContainer: View, title: String, url: String?) {
        // Because of the lazy wrapper, the popup is created only when the URL is not null.
        val popupWindow = lazy {
            createPopup(activity)
        }
        url?.let {
            // Any exception while loading or showing the popup is printed and swallowed, so the
            // caller never sees it.
            try {
                popupWindow.value.initData(title, it)
                popupWindow.value.showPopWindow(parentContainer)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
