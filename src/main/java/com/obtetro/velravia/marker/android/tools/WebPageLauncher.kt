/*
 * Opens a URL in a WebViewPopup centred over a given view, with a listener that ignores the close
 * event.
 */
package com.obtetro.velravia.marker.android.tools

import android.app.Activity
import android.view.View
import com.obtetro.velravia.marker.android.appInterface.IWebViewEventListener
import com.obtetro.velravia.marker.android.popup.WebViewPopup

object WebPageLauncher {

    private class WebViewEventListener : IWebViewEventListener {
        override fun onWebViewClosed() = Unit
    }

    fun show(activity: Activity, view: View, title: String, url: String?) {
        // The lazy popup is built only when url is non-null, so a null url shows nothing; any
        // exception while showing is printed and swallowed.
        val popup = lazy {
            WebViewPopup(activity, WebViewEventListener())
        }
        url?.let {
            try {
                popup.value.showWebPage(title, it)
                popup.value.showAtCenter(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
