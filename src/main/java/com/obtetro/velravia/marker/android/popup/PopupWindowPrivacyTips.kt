/*
 * Shows a popup with a transparent background that holds a privacy title and body text. Its width
 * is 90% of TemplateConfig.shortSide and its height wraps the content. Text can be set directly
 * with setPrivacyText or passed as a pair to showPrivacyTips, which then shows the popup near the
 * top of the anchor's window. Taps outside the popup do not dismiss it.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R

class PopupWindowPrivacyTips(
    mContext: Context,
) : PopupWindow(mContext) {
    /**
     * Both views are assigned in initView during construction, so setPrivacyText works at any
     * point after the constructor returns.
     */
    private lateinit var mPrivacyTitle: TextView
    private lateinit var mPrivacyContent: TextView

    init {
        initView(mContext)
    }
    private fun initView(context: Context) {
        // 设置透明背景
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // 设置view
        val view = View.inflate(context, R.layout.popup_window_privacy_tips, null)
        mPrivacyContent = view.findViewById(R.id.popup_window_privacy_tip_content)
        mPrivacyTitle = view.findViewById(R.id.popup_window_privacy_tip_title)
        // 设置宽高
        width = (TemplateConfig.shortSide * 0.9f).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        isOutsideTouchable = false // 外部点击不关闭ppw
        contentView = view
    }

    fun setPrivacyText(title: String, content: String) {
        mPrivacyContent.text = content
        // 定义标题
        mPrivacyTitle.text = title
    }

    /**
     * When texts is null, the title and content keep whatever was last set, or the layout's own
     * text if nothing was set.
     */
    fun showPrivacyTips(texts: Pair<String, String>? = null, view: View) {
        if (texts != null) {
            setPrivacyText(texts.first, texts.second)
        }
        // 设置要显示的位置
        showAtLocation(view, Gravity.TOP, 0, 200)
    }
}
