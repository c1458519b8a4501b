/*
 * Full-screen focusable popup that shows a web page under a title bar and lets the page request
 * files through the host. showWebPage loads the URL, enables JavaScript and installs a chrome
 * client. That client stores the file chooser callback and notifies the listener. The host then
 * answers through onFileChosen. Every dismissal, including the back button, goes through the
 * overridden dismiss, which notifies the listener afterwards.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IWebViewEventListener
import com.obtetro.velravia.marker.android.base.BaseBindingPopup
import com.obtetro.velravia.marker.android.databinding.PopWebViewBinding

/**
 * Web View Popup
 */
class WebViewPopup(
        mContext: Context,
        private val listener: IWebViewEventListener
) : BaseBindingPopup<PopWebViewBinding>(mContext) {

    init {
        val view = View.inflate(mContext, R.layout.pop_web_view, null)
        // binding must exist before initWebView reads it.
        binding = PopWebViewBinding.bind(view)
        initWebView()
    }

    private fun initWebView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        // Focusability together with INPUT_METHOD_NEEDED lets fields in the page take keyboard
        // input; ADJUST_PAN shifts the window instead of resizing it.
        isFocusable = true

        binding.glTitleBar.setGuidelineBeginDefault()

        binding.titleBar.setOnBackClickListener {
            dismiss()
        }

        inputMethodMode = INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    }

    override fun dismiss() {
        // The listener is told only after the window is gone.
        super.dismiss()
        listener.onWebViewLoaded()
    }

    fun showWebPage(title: String = "", url: String) {
        binding.titleBar.setTitleText(title)
        binding.webViewContent.loadUrl(url)
        binding.webViewContent.settings.javaScriptEnabled = true
        binding.webViewContent.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView?,
                                           filePathCallback: ValueCallback<Array<Uri>>?,
                                           fileChooserParams: FileChooserParams?): Boolean {
                // Returning true claims the request, so the WebView waits for this callback to be
                // answered. The callback is stored for onFileChosen, and the host is signalled
                // through onWebViewClosed.
                this@WebViewPopup.filePathCallback = filePathCallback
                listener.onWebViewClosed()
                return true
            }
        }
    }

    /**
     * Set by a chooser request and answered through onFileChosen; null when no request is pending.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    fun onFileChosen(files: List<Uri>?) {
        // With a null list, the callback is answered with null and cleared.
        if (files == null) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            return
        }

        // At most the first three files are passed on; for example, five chosen files yield the
        // first three.
        filePathCallback?.onReceiveValue((if (files.size > 3) files.subList(0, 3) else files).toTypedArray())
    }

    fun showAtCenter(view: View) {
        // Centres the popup in the window that holds the given anchor view.
        showAtLocation(view, Gravity.CENTER, 0, 0)
    }
}
