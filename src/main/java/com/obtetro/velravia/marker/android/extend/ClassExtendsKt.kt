/*
 * Provides small shared helpers: back-press handling bound to a Fragment or Activity lifecycle,
 * compact formatting of counts, and a custom-layout toast with an error style.
 */
package com.obtetro.velravia.marker.android.extend

import android.graphics.Color
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.base.module.tools.model_base.tools.ToastUtils
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.ZApp
import java.math.BigDecimal
import java.math.RoundingMode

// Fragment 拓展
fun Fragment.addFragmentBackCallback(isEnable: Boolean, callback: () -> Unit): OnBackPressedCallback {
    val customTextBack = object : OnBackPressedCallback(isEnable) {
        override fun handleOnBackPressed() {
            callback()
        }
    }
    // The Fragment is used as the lifecycle owner, so the callback is tied to its lifecycle. It is
    // returned so the caller can toggle `isEnabled` later.
    requireActivity().onBackPressedDispatcher.addCallback(this, customTextBack)
    return customTextBack
}

//  activity 拓展
fun AppCompatActivity.addActivityBackCallback(isEnable: Boolean, callback: () -> Unit) {
    // Unlike the Fragment version, the callback object is not returned, so its enabled state
    // cannot be changed afterwards.
    onBackPressedDispatcher.addCallback(
        this,
        object : OnBackPressedCallback(isEnable) {
            override fun handleOnBackPressed() {
                callback()
            }
        }
    )
}

//  对longCount 装换
fun formatCount(count: Long): String {
    return if (count < 1_000) {
        count.toString()
    } else {
        // Truncates rather than rounds. Examples: 1234 gives "1.23k", 1999 gives "1.99k", 1000
        // gives "1.00k", and 1500000 gives "1500.00k".
        val thousands = BigDecimal.valueOf(count).movePointLeft(3).setScale(2, RoundingMode.DOWN)

        "${thousands}k"
    }
}

//  使用自定义toast 提示
fun showToast(message: String, isError: Boolean = false) {
    // Error toasts pass the `bg_home_back` drawable and white text color, while normal toasts pass
    // null for both.
    ToastUtils.showToast(
        ZApp.instance,
        message,
        R.layout.toast_tips_view,
        R.id.toast_tips,
        if (isError) R.drawable.bg_home_back else null,
        if (isError) Color.WHITE else null
    )
}

/**
 * Without this `JvmName`, the extension and the top-level `showToast(String, Boolean)` would
 * compile to the same JVM signature.
 */
@JvmName("showToastExt")
fun String.showToast(isError: Boolean = false) {
    showToast(this, isError)
}
