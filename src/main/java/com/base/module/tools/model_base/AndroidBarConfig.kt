/*
 * Reads an Android framework dimension by name, in pixels, reconciling the system's density with
 * the app's density.
 */
package com.base.module.tools.model_base

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build

object AndroidBarConfig {
    @SuppressLint("DiscouragedApi")
    fun getSystemDimension(context: Context, key: String): Int {
        try {
            val rf: Int =
                Resources.getSystem().getIdentifier(key, "dimen", "android")
            if (rf > 0) {
                val contextDimension: Int = context.resources.getDimensionPixelSize(rf)
                val screenDimension: Int =
                    Resources.getSystem().getDimensionPixelSize(rf)
                // The system value is used only if it is at least the app value and either the API
                // level is below Q or the key is status_bar_height. Otherwise the app value is
                // rescaled: for example, 72 px with system density 3.0 and app density 2.75
                // becomes 78.55, which rounds to 79.
                return if (screenDimension >= contextDimension
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || key == "status_bar_height")) {
                    screenDimension
                } else {
                    // Rescale from the system density to the app's density, rounding half away from zero
                    val contextDensity: Float = context.resources.displayMetrics.density
                    val screenDensity: Float =
                        Resources.getSystem().displayMetrics.density
                    val num: Float = contextDimension * screenDensity / contextDensity
                    (if (num >= 0.0f) num + 0.5f else num - 0.5f).toInt()
                }
            }
        } catch (_: Resources.NotFoundException) {
        }
        // Zero is returned when the name resolves to no identifier or when the lookup throws.
        return 0
    }
}
