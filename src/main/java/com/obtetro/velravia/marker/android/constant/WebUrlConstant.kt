package com.obtetro.velravia.marker.android.constant

/**
 * 网页相关链接
 */
object WebUrlConstant {

    /**
     * 服务条款链接
     */
    const val termsOfUseUrl = "http://cdn.example/app/terms-of-use.htm"
    /**
     * 隐私协议链接
     */
    const val privacyPolicyUrl = "http://cdn.example/app/privacy-policy.htm"

    /**
     * H5链接
     */
    const val h5Url="https://pages.example/h5/"

    /**
     * 淘宝商品链接，此链接用于打开淘宝app
     */
    const val taobaoItemSchemeUrl = "taobao://item.taobao.com/item.htm?id="

    /**
     * 淘宝商品链接，手机浏览器打开
     */
    const val taobaoItemUrl = "https://item.taobao.com/item.htm?id="

    /**
     * 淘宝商店链接，此链接用于打开淘宝app
     */
    const val taobaoShopUrl = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id="

    /**
     * 用户反馈
     */
    const val feedbackUrl = "http://feedback.example/?bundleId="

    /**
     * 用户反馈
     */
    fun buildFeedbackUrl(bundleId: String) = "$feedbackUrl$bundleId"

    /**
     * google play 商店
     */
    const val googlePlayUrl = "https://play.google.com/store/apps/details?id="

    /**
     * google play 商店
     */
    fun buildGooglePlayUrl(packageName: String) = "$googlePlayUrl$packageName"
}
