/*
 * Returns the device brand from android.os.Build.BRAND through a companion function.
 */
package com.obtetro.velravia.marker.module_common.tools

import android.os.Build

class SystemUtil {


    companion object {

        fun deviceBrand(): String {
            return Build.BRAND
        }


    }


}
