/*
 * Shows a short, centered toast built from a caller-supplied layout and moves the work onto the
 * main thread when called from another thread. showToast inflates the layout, fills and styles the
 * text view, then shows it. Off the main thread, the same steps are posted through runOnMainThread
 * to the shared main-looper Handler. Errors while building or showing the toast are printed, not
 * thrown.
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
import kotlin.jvm.JvmStatic

/**
 * Toast工具，可在任意线程调用
 */
object ToastUtils {

    /**
     * Bound to the main looper, so each posted runnable runs on the UI thread in posting order.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Wraps the lambda so it can be passed to Handler.post as a Runnable.
     */
    private class MainThreadRunnable(private val function: () -> Unit) : Runnable {
        override fun run() {
            function()
        }
    }

    @JvmStatic
    fun showToast(
        context: Context,
        text: CharSequence?,
        @LayoutRes layoutId: Int,
        @IdRes textId: Int,
        @DrawableRes backgroundId: Int? = null,
        @ColorInt mCoinColor: Int? = null
    ) {
        // Null or empty text shows nothing, whatever the calling thread.
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //主线程运行
            try {
                val contextApp = context.applicationContext
                //toat图层
                val layout =
                    LayoutInflater.from(context).inflate(layoutId, null)
                //toat文案
                val textView = layout.findViewById<TextView>(textId)
                // If textId is not in the layout the view is null, the exception is caught below
                // and no toast appears.
                textView.text = text
                backgroundId?.let {
                    textView.setBackgroundResource(it)
                }
                mCoinColor?.let {
                    textView.setTextColor(it)
                }
                //toast
                val toast = Toast(contextApp)
                // The custom view is attached to a Toast built on the application context, shown
                // briefly at the center with no offset.
                toast.let {
                    it.view = layout
                    it.duration = Toast.LENGTH_SHORT
                    it.setGravity(Gravity.CENTER, 0, 0)
                    it.show()
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // The lambda captures the context and the arguments, which are used later when the
            // main thread runs it.
            runOnMainThread {
                try {
                    val contextApp = context.applicationContext
                    //toat图层
                    val layout =
                        LayoutInflater.from(context).inflate(layoutId, null)
                    //toat文案
                    val textView = layout.findViewById<TextView>(textId)
                    textView.text = text
                    backgroundId?.let {
                        textView.setBackgroundResource(it)
                    }
                    mCoinColor?.let {
                        textView.setTextColor(it)
                    }
                    //toast
                    val toast = Toast(contextApp)
                    toast.let {
                        it.view = layout
                        it.duration = Toast.LENGTH_SHORT
                        it.setGravity(Gravity.CENTER, 0, 0)
                        it.show()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    @JvmStatic
    fun showTipsToast(context: Context, text: CharSequence?) {
        // Uses the module's tips layout and text id, with no background or color override.
        showToast(context, text, R.layout.mc_toast_tips_view, R.id.mc_toast_tips)
    }

    fun runOnMainThread(function: () -> Unit) {
        // On the main thread the function runs at once on the caller's stack; on any other thread
        // it is queued and this call returns immediately.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            function()
        } else {
            mainHandler.post(MainThreadRunnable(function))
        }
    }
}
