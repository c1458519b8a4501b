/*
 * Pixel sizes converted from dp once, when the companion object is first used.
 */
package com.obtetro.velravia.marker.android.tools

import com.base.module.tools.model_base.tools.dpToPxInt

class SizeConstants {
    companion object{
        //大尺寸
        val largeSize = dpToPxInt(23F)

        //小尺寸
        val smallSize = dpToPxInt(10F)

        //中尺寸
        val mediumSize = dpToPxInt(18F)


    }
}
