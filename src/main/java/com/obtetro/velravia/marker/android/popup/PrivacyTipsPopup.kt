/*
 * Displays a privacy notice popup with a title and body text, sized to 90% of the screen's short
 * side and shown near the top. The constructor inflates the layout and finds both TextViews, so
 * show can set new texts just before displaying.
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

class PrivacyTipsPopup  : PopupWindow {
    constructor(
        mContext: Context,
    ) : super(mContext) {
        init(mContext)
    }

    fun init(
        context: Context,
    ) {
        // A fully transparent background lets the layout's own shape show through.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        val view: View =
            View.inflate(context, R.layout.popup_window_privacy_tips, null)
        mPrivacyContent = view.findViewById(R.id.popup_window_privacy_tip_content)
        mPrivacyTitle = view.findViewById(R.id.popup_window_privacy_tip_title)
        // Example: a short side of 1080 gives 1080 × 0.9 = 972 px.
        width = (TemplateConfig.shortSide * 0.9f).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
        contentView = view
    }

    /**
     * Both are assigned in init, which the constructor calls, so they are set before setTexts can
     * run.
     */
    lateinit var mPrivacyContent: TextView
    lateinit var mPrivacyTitle: TextView

    fun setTexts(title: String, content:String) {
        mPrivacyContent.text = content
        mPrivacyTitle.text = title
    }

    /**
     * The pair's first value is the title and its second is the content. Passing null keeps the
     * texts already set. The popup sits 200 px below the top of the window.
     */
    fun show(text: Pair<String, String>? = null, view: View) {
        text?.let {
            setTexts(it.first, it.second)
        }

        showAtLocation(view, Gravity.TOP, 0, 200)
    }
}
