/*
 * Shows short, centred toasts built from an inflated custom layout, always on the main thread.
 * showTipToast uses a fixed tips layout, while showToast takes any layout and text view id plus an
 * optional background and text colour. Any exception raised while building the toast is caught and
 * its stack trace printed.
 */
package com.base.module.tools.model_base.tools

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.base.module.tools.model_base.R

object ToastCenter {

    /**
     * Public because the public inline runOnMainThread refers to it, and an inline function's body
     * cannot use private members.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    //========================Toast========================
     //----------全局样式----------

     @JvmStatic
     fun showTipToast(context: Context, text: CharSequence?) {
        showToast(context, text, R.layout.mc_toast_tips_view, R.id.mc_toast_tips)
    }

     @JvmStatic
     fun showToast(context: Context,text: CharSequence?,@LayoutRes layoutRes: Int,@IdRes viewId:Int,@DrawableRes backgroundRes: Int? = null,@ColorInt textColor :Int? = null) {
        // Null or empty text shows nothing.
        if (text.isNullOrEmpty()) return

        runOnMainThread {
            runCatching {
                // The toast is built on the application context, while inflation uses the given
                // context and its theme.
                val ctx = context.applicationContext

                val mRootView =
                    LayoutInflater.from(context).inflate(layoutRes, null)

                // If viewId is not in the layout, setting text throws, and runCatching prints the
                // error without showing a toast.
                val textView = mRootView.findViewById<TextView>(viewId)
                textView.text = text

                // 如果指定了背景资源，则设置背景
                backgroundRes?.let { textView.setBackgroundResource(it) }

                // 如果指定了文本颜色，则设置文本颜色
                textColor?.let { textView.setTextColor(it) }

                Toast(ctx).apply {
                    view = mRootView
                    duration = Toast.LENGTH_SHORT
                    setGravity(Gravity.CENTER, 0, 0)
                    show()
                }

            }.onFailure {
                it.printStackTrace()

            }
        }
    }

     inline fun runOnMainThread(crossinline function: () -> Unit) {
        // On the main thread the toast is shown before returning; from other threads it is posted
        // and shown later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            function.invoke()
        } else {
            val runnable = Runnable { function.invoke() }
            mainHandler.post(runnable)
        }
    }
}
