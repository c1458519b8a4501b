/*
 * Collects mutable user profile and login fields on top of BeanParameter.
 */
package com.obtetro.velravia.marker.android.bean

/**
 * Non-null defaults are platform android, loginType qq and sex -1; the optional profile and token
 * fields start null.
 */
data class BeanUserParameter(
    var platform: String = "android",
    var userId: String = "",
    var superId: String? = null,
    var nickName: String? = null,
    var fullyName: String? = null,
    var headImgUrl: String? = null,
    var sex: Int = -1,
    var country: String? = null,
    var province: String? = null,
    var city: String? = null,
    var loginType: String = "qq",
    var deviceToken: String? = null,
) : BeanParameter()
