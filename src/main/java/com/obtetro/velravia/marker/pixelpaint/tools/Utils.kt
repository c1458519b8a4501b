/*
 * Converts between dp and pixels with the app's display density, reads the screen size, and writes
 * and parses sizes in "{w,h}" form.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import com.obtetro.velravia.marker.module_common.CommonApplication

object Utils {

    /**
     * dip to px
     */
    fun dip2px(dpValue: Float): Int {
        val scale: Float =
            CommonApplication.mApp.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to nearest for positive values; e.g. 10dp at density
        // 2.75 gives 27.5+0.5, so 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * px to dip
     */
    fun px2dip(pxValue: Float): Int {
        val scale: Float =
            CommonApplication.mApp.resources.displayMetrics.density
        // Same rounding in reverse: 28px at density 2.75 gives about 10.18+0.5, so 10.
        return (pxValue / scale + 0.5).toInt()
    }

    /**
     * 拼装size
     */
    fun composeSize(width: Int, height: Int): String {
        return "{" + width + "," + height + "}"
    }

    /**
     * 解析size
     */
    fun parseSize(size: String): Pair<Int, Int>? {
        return runCatching {
            // Takes the text up to the first "}"; without "}" substring throws and parseSize
            // returns null.
            val sizeStr = size.substring(size.indexOf("{") + 1, size.indexOf("}"))
            val sizeList = sizeStr.split(",")
            if (sizeList.size == 2) {
                // Non-numeric parts throw and become null; these returns leave parseSize directly.
                return Pair(sizeList[0].toInt(), sizeList[1].toInt())
            }
            return null
        }.getOrNull()
    }

    /**
     * Read on each access, so it follows the current display metrics.
     */
    val deviceWidth: Int
        get() = CommonApplication.mApp.resources.displayMetrics.widthPixels

    val deviceHeight: Int
        get() = CommonApplication.mApp.resources.displayMetrics.heightPixels
}
