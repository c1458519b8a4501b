/*
 * Holds the screen size and a two-column card width, which refreshScreenMetrics fills from the
 * application's display metrics; BaseApplication.mBaseApp must be set before it runs.
 */
package app.screen

import android.content.Context
import com.base.module.tools.model_base.tools.dpToPx

object ScreenMetrics {
    val minSampleSize = 1
    val maxWidth = 2048
    val maxHeight = 2048
    // 4MB
    val maxCacheBytes = 4194304

    var cardWidth = 0
    var screenWidth = 0
    var screenHeight = 0
    var density = 1f

    // 获取状态栏高度
    fun getStatusBarHeight(context: Context): Int {
        return DimenResolver.resolveDimenByName(context, "status_bar_height")
    }

    //刷新屏幕信息
    fun refreshScreenMetrics() {
        screenWidth = BaseApplication.mBaseApp.resources.displayMetrics.widthPixels
        screenHeight = BaseApplication.mBaseApp.resources.displayMetrics.heightPixels
        // Takes two 14dp margins and one 15dp gap off the width, then halves it for two cards per
        // row.
        cardWidth = ((screenWidth - (14f.dpToPx() * 2 + 15f.dpToPx())) / 2).toInt()
        "screenDw = $screenWidth  screenDh = $screenHeight"
    }
}
