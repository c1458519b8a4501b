/*
 * Shared request parameters; the class is open so other beans can extend it.
 */
package com.obtetro.velravia.marker.android.bean

import com.base.module.tools.model_base.tools.DeviceInfo
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.net.UserNetRepository

/**
 * Defaults run on each construction: the brand is lowercased before normalizing, and deviceId
 * takes the app's userId, possibly null.
 */
open class BeanParameter(
    // 基础合法参数 公用参数
    val projectId : String = "1549315767652646913",
    val bundleid : String = "com.velravia.maker.android",
    var manufacturer : String = UserNetRepository.normalizeManufacturer(DeviceInfo.brand.lowercase()),
    var deviceId : String? = ZApp.getInstance().userId,
)
