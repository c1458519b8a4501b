/*
 * Forwards toast requests to ToastCenter as tip toasts, so callers never use ToastCenter directly.
 */
package com.velravia.maker.module_douyin

import android.content.Context
import com.base.module.tools.model_base.tools.ToastCenter

object ToastUtil {
    fun showToast(context: Context, message: String) {
        ToastCenter.showTipToast(context, message)
    }
}
