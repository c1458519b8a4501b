/*
 * Holds the screen size and a two-column item width, which initScreenMetrics fills from the
 * application's resources.
 */
package com.base.module.tools.model_base

import android.content.Context
import com.base.module.tools.model_base.tools.dpToPx

object AppSizeInfo {

    var screenWidth = 0
    var screenHeight = 0

    var itemWidth = 0

    var scale = 1.0f

    fun getStatusBarHeight(context: Context): Int {
        return AndroidBarConfig.getSystemDimension(context, "status_bar_height")
    }

    /**
     * Needs BaseApp.mBaseApp to be set already, which BaseApp.onCreate does before calling this.
     */
    fun initScreenMetrics() {
        screenWidth = BaseApp.mBaseApp.resources.displayMetrics.widthPixels
        screenHeight = BaseApp.mBaseApp.resources.displayMetrics.heightPixels

        // Half the width left after two 14dp margins and a 15dp gap: a 1080 px screen where these
        // come to 42 and 45 px gives (1080 - 129) / 2 = 475.
        itemWidth = ((screenWidth - (14f.dpToPx() * 2 + 15f.dpToPx())) / 2).toInt()

        "screenDw = $screenWidth  screenDh = $screenHeight"
    }

    const val unitMode = 1
    const val maxWidth = 2048
    const val maxHeight = 2048
    const val maxCacheSize = 1024 * 1024 * 4
}
