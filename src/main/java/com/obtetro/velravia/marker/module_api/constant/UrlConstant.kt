/*
 * Collects the API host and the relative endpoint paths for resource categories, languages,
 * extensions, business packages, banners and click statistics. Each path begins with a slash and
 * carries no host, so a full address is the result of resourceUrl() followed by one of these
 * paths.
 */
package com.obtetro.velravia.marker.module_api.constant

/**
 * Url 常量
 */
class UrlConstant {

    companion object {

        private const val BASE_URL = "http://api.sample-host.example"

        private const val BASE_URL_TEST = "http://192.168.100.220:8099"

        /**
         * 资源 URL
         */
        fun resourceUrl() :String{
            // A host change made in this return reaches every caller of resourceUrl() at once.
            return BASE_URL
        }

        /**
         * 获取所有资源分类
         */
        const val URL_RESOURCE_CATEGORY = "/kkrapi/category/open/list"

        /**
         * 获取所有资源语言
         */
        const val URL_RESOURCE_LANGUAGE = "/kkrapi/language/open/list"


        /**
         * 获取所有分类扩展
         */
        const val URL_RESOURCE_EXTENSION = "/kkrapi/extensionCategory/open/list"

        /**
         * 获取所有资源
         */
        const val URL_RESOURCE_BUSINESS = "/kkrapi/businessPackage/open/list"

        /**
         * 获取广告 banner 信息
         */
        const val URL_BANNER_INFO_EXTENSION = "/kkrapi/extensionBanner/open/list"

        /**
         * 上传点击的资源信息
         */
        const val URL_CLICK_COMMIT_HOT_DATA = "/kkrapi/resourceStatistics/save"

        /**
         * 查询点击的 hot 资源
         */
        const val URL_QUERY_CLICK_RESOURCE = "/kkrapi/resourceStatistics/queryList"


    }

}
