package com.obtetro.velravia.marker.android.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding

/**
 * Subclasses must assign binding before any access, or lateinit throws.
 */
abstract class BaseBindingPopup<VB : ViewBinding>(
    mContext: Context
) : PopupWindow(mContext) {
    /** ViewBinding 对象 */
    lateinit var binding: VB

    /** 获取上下文 */
    val context: Context = mContext

    init {
        // The popup may draw beyond the screen edges. The transparent background shows only the
        // content's own shape.
        isClippingEnabled = false
        // 透明背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
