/*
 * Abstract PopupWindow base that holds a subclass-assigned view binding; each new popup is
 * unclipped and has a transparent background.
 */
package com.obtetro.velravia.marker.android.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding

abstract class BasePopupWindow<VB: ViewBinding>(val mContext: Context) : PopupWindow(mContext) {

    private var mBinding : VB? = null

    var binding : VB
        get() {
            // Reading this before it is assigned throws, like an uninitialized lateinit property.
            return mBinding?:throw UninitializedPropertyAccessException("lateinit property mBinding has not been initialized")
        }
        set(binding){
            mBinding = binding
        }

    init {
        // Lets the popup extend past the screen edges.
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
