/*
 * Returns the device brand string from Build.BRAND.
 */
package com.base.module.tools.model_base.tools

import android.os.Build

class SystemUtil {

    companion object{
        fun getBrand(): String {
            return Build.BRAND
        }
    }
}
