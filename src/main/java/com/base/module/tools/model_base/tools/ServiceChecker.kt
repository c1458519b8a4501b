/*
 * Reports whether a service of the given class appears in the running-service list that
 * ActivityManager returns to this app.
 */
package com.base.module.tools.model_base.tools

import android.app.ActivityManager
import android.content.Context

/**
 * @props 服务检查器
 */

object ServiceChecker {
    const val TAG = "ServiceUtils"

    /**
     * @param serviceClass 判断对应的服务是否运行
     * @return 对应的服务是否在运行
     */
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        // 系统中的服务管理器
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 通过服务管理器获取正在运行的服务列表
        val runningServiceInfos = manager.getRunningServices(Integer.MAX_VALUE)
        for (runningServiceInfo in runningServiceInfos) {
            // 循环遍历服务列表，如果找到相同的包名跟类名说明对应的服务正在运行
            if (runningServiceInfo.service.className == serviceClass.name) {
                return true;
            }
        }
        return false;
    }

}
