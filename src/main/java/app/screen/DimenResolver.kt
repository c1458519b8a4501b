/*
 * Looks up a platform dimen by name and returns it in pixels, either the system value or the app
 * value rescaled by density; unknown names give 0.
 */
package app.screen

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build

object DimenResolver {
    // 按名称读取系统 dimen 资源并按当前密度换算；资源不存在时返回 0
    @SuppressLint("DiscouragedApi")
    fun resolveDimenByName(context: Context, key: String): Int {
        return try {
            val idx = Resources.getSystem().getIdentifier(key, "dimen", "android")
            if (idx <= 0) return 0
            val value = context.resources.getDimensionPixelSize(idx)
            val systemValue = Resources.getSystem().getDimensionPixelSize(idx)
            // && binds before ||, so the value is rescaled when the app value exceeds the system
            // one, or on Q+ for any key but status_bar_height.
            if (systemValue < value || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && key != "status_bar_height") {
                val d = context.resources.displayMetrics.density
                val sysDens = Resources.getSystem().displayMetrics.density
                // For example, 72 px with system density 2.75 and app density 3.0 gives 66,
                // rounded half away from zero.
                val dimenDpCurrent = value.toFloat() * sysDens / d
                if (dimenDpCurrent >= 0) (dimenDpCurrent + 0.5f).toInt() else (dimenDpCurrent - 0.5f).toInt()
            } else systemValue
        } catch (e: Resources.NotFoundException) {
            0
        }
    }
}
