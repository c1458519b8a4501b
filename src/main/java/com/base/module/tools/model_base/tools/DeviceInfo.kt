/*
 * Exposes the device brand from Build.BRAND, read on each access.
 */
package com.base.module.tools.model_base.tools

import android.os.Build

class DeviceInfo {
    companion object {
        val brand: String
            get() = Build.BRAND
    }
}
