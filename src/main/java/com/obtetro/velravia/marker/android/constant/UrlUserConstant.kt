/*
 * Collects the user-service endpoint constants in a companion object: a production base address, a
 * test base address, and relative paths for resource upload, user info, third-party binding and
 * saving creations. Each path starts with a slash and neither base address ends with one, so a
 * path can be appended straight onto a base.
 */
package com.obtetro.velravia.marker.android.constant

class UrlUserConstant {
    companion object {
        //个人信息接口地址
        fun userUrl(): String {
            return URL_USER_ADDRESS
        }

        /**
         * 创作者接口地址
         */
        const val URL_USER_ADDRESS = "https://user-api.example"

        /**
         * 创作者接口地址  测试
         */
        const val URL_USER_ADDRESS_TEST = "http://192.168.100.220:8100"

        /*****************************
         *            上传作品         *
         ******************************/
        //上传用户资源
        const val URL_USER_UPLOAD = "/kkruserapi/userResource/upload"

        /*****************************
         *            登录/上传数据         *
         ******************************/
        //添加用户信息
        const val URL_USER_LOGIN = "/kkruserapi/userInfo/add"

        //修改个人信息
        const val URL_USER_INFO_UPDATE = "/kkruserapi/userInfo/updateInfo"

        //删除用户信息
        const val URL_USER_REMOVE = "/kkruserapi/userInfo/remove"

        //登录用户详情
        const val URL_QUERY_USER_DETAIL = "/kkruserapi/userInfo/selfDetail"


        /*****************************
         *            绑定第三方信息           *
         ******************************/
        //绑定第三方
        const val URL_USER_BIND_THIRD = "/kkruserapi/userInfo/bindingThird"

        //解绑第三方
        const val URL_USER_UN_BIND_THIRD = "/kkruserapi/userInfo/unbindingThird"


        /*****************************
         *            创作者数据接口          *
         ******************************/
        //保存或者编辑创作
        const val URL_UPLOAD_CREATOR = "/kkruserapi/userResource/saveOrUpdate"
    }
}
