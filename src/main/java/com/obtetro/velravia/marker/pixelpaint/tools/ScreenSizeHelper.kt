/*
 * Reads the screen size from the application context's display metrics and forwards dp-to-pixel
 * conversion and tip toasts to shared helpers. Also writes a width and height pair as text and
 * reads that text back.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import android.content.Context
import app.screen.BaseApplication
import com.base.module.tools.model_base.tools.ToastUtils
import com.base.module.tools.model_base.tools.dpToPxInt

object ScreenSizeHelper {
    /**
     * Reads the display metrics again on every access; neither dimension is cached.
     */
    val screenWidth: Int
        get() {
            val context = BaseApplication.context()
            return context.resources.displayMetrics.widthPixels
        }

    val screenHeight: Int
        get() {
            val context = BaseApplication.context()
            return context.resources.displayMetrics.heightPixels
        }

    fun dpToPx(dp: Float): Int {
        return dpToPxInt(dp)
    }
    
    /**
     * For example, formatSize(12, 34) gives "{12,34}", and parseSize turns that back into Pair(12,
     * 34).
     */
    fun formatSize(width: Int, height: Int): String {
        return "{$width,$height}"
    }

    fun parseSize(size: String): Pair<Int, Int>? {
        return try {
            val start = size.indexOf("{")
            val end = size.indexOf("}")
            // Only the first braces count. A missing "}" gives end -1, and "}{" puts start past
            // end, so both return null.
            if (start < 0 || start >= end) return null
            // The limit keeps any extra commas in the height text, so "{1,2,3}" leaves "2,3",
            // which fails toIntOrNull and returns null.
            val coords = size.substring(start + 1, end).split(",", limit = 2)
            val width = coords.getOrNull(0)?.trim()?.toIntOrNull() ?: return null
            val height = coords.getOrNull(1)?.trim()?.toIntOrNull() ?: return null
            Pair(width, height)
        } catch (_: Throwable) {
            null
        }
    }

    fun showMessage(context: Context, message: String) {
        ToastUtils.showTipsToast(context, message )
    }
}
