/*
 * Reports whether ActivityManager's running-service list holds an entry whose class name equals
 * the given class's fully qualified name. The process or package is not compared.
 */
package com.base.module.tools.model_base.tools

import android.app.ActivityManager
import android.content.Context

object ServiceUtils {
    const val TAG = "ServiceUtils"

    /**
     * 服务是否在后台运行
     */
    fun isServiceRunning(
        context: Context,
        serviceClass: Class<*>
    ): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (runningServiceInfo in activityManager.getRunningServices(Int.MAX_VALUE)) {
            if (runningServiceInfo.service.className == serviceClass.name) {
                return true
            }
        }
        return false
    }

}
