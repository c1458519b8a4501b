/*
 * Passes a message to the base module's ToastUtils.showTipsToast for display.
 */
package com.meldevio.tencent

import android.content.Context
import com.base.module.tools.model_base.tools.ToastUtils

object ToastUtil {

    fun toastMessage(context: Context, message: String) {
        ToastUtils.showTipsToast(context, message)
    }
}
