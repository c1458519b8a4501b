/*
 * Shows a full-screen, focusable popup with a title bar and a WebView, and relays the page's
 * file-chooser requests to an IWebViewEventListener. After construction the caller sets the title
 * and page with initData, then shows the popup with showPopWindow. When the page asks for files,
 * the chooser's callback is stored and the listener is notified. The caller later hands the chosen
 * URIs to settingUri, which answers that callback with at most three of them, or with null when
 * nothing was chosen.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IWebViewEventListener

class PopupWindowWebView(mContext: Context, private val iEventListener: IWebViewEventListener)
    : PopupWindow(mContext), View.OnClickListener {

    private lateinit var backBtn: ImageView
    private lateinit var webViewTitle: TextView
    private lateinit var content: WebView

    private var callBack: ValueCallback<Array<Uri>>? = null

    init {
        initView(mContext)
    }

    private fun initView(mContext: Context) {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.pop_web_view, null)
        width = LinearLayoutCompat.LayoutParams.MATCH_PARENT
        height = LinearLayoutCompat.LayoutParams.MATCH_PARENT
        contentView = view
        // A focusable popup receives key input, which the WebView needs for its text fields, and
        // it lets the back key dismiss the popup.
        isFocusable = true
        backBtn = view.findViewById(R.id.web_view_back)
        webViewTitle = view.findViewById(R.id.web_view_title)
        content = view.findViewById(R.id.web_view_content)

        backBtn.setOnClickListener(this)
    }

    fun initData(title: String, url: String) {
        webViewTitle.text = title
        content.loadUrl(url)
        // 启用JavaScript
        content.settings.javaScriptEnabled = true
        content.webChromeClient = object : WebChromeClient() {
            // Returning true claims the request, so the page waits until the stored callback is
            // answered through settingUri; a new request replaces any callback still stored.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                callBack = filePathCallback
                iEventListener.onWebViewClosed()
                return true
            }
        }
    }

    fun showPopWindow(view: View) {
        // 控件居中显示
        showAtLocation(view,
            Gravity.CENTER, 0, 0)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.web_view_back -> {
                dismiss()
            }
            else -> {}
        }
    }


    fun settingUri(list: List<Uri>?) {
        // A null or empty selection answers the stored callback with null.
        if (list == null || list.size <= 0) {
            callBack?.onReceiveValue(null)
            callBack = null
            return
        }

        // 最多取前三个
        val subUris = if (list.size > 3) {
            list.subList(0, 3)
        } else {
            list
        }

        // For example, if five URIs arrive, only the first three are delivered; with no stored
        // callback this call does nothing.
        callBack?.onReceiveValue(subUris.toTypedArray())
    }


}
