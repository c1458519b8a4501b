/*
 * Converts between dp and pixels using the application's display density, rounding to the nearest
 * integer by adding 0.5 before truncation.
 */
package com.obtetro.velravia.marker.module_common.tools

import com.obtetro.velravia.marker.module_common.CommonApplication

object DpUtils {

    fun dip2px(dpValue: Float): Int {
        val scale = CommonApplication.mApp.resources.displayMetrics.density
        // At density 2.75, 10 dp gives 27.5 + 0.5, which truncates to 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun px2dip(pxValue: Float): Int {
        val scale = CommonApplication.mApp.resources.displayMetrics.density
        return (pxValue / scale + 0.5).toInt()
    }

}
