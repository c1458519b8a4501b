/*
 * Holds fixed link addresses and builds two of them by appending an identifier to a base that ends
 * in a query parameter.
 */
package app.config

object LinkUrls {

    const val indexUrl: String = "http://resource.cdn.content.example/velravia/index.html"

    const val termsOfUseUrl: String = "http://resource.cdn.content.example/velravia/terms-of-use.htm"

    const val privacyPolicyUrl: String = "http://resource.cdn.content.example/velravia/privacy-policy.htm"

    const val h5Url: String = "https://h5.pages.example/h5/"

    /**
     * Item and shop bases end at "id=" or "shop_id=", so callers append the id; the first and
     * third use a custom scheme rather than https.
     */
    const val taobaoItemSchemeUrl: String = "taobao://item.taobao.com/item.htm?id="
    const val taobaoItemWebUrl: String = "https://item.taobao.com/item.htm?id="
    const val taobaoShopSchemeUrl: String = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id="

    const val feedbackUrlBase: String = "http://feedback.service.example/?bundleId="
    const val playStoreUrlBase: String = "https://play.google.com/store/apps/details?id="

    /**
     * Concatenates with no encoding, so bundleId "a.b" yields feedbackUrlBase followed by "a.b".
     */
    fun buildFeedbackUrl(bundleId: String): String {
        return feedbackUrlBase + bundleId
    }

    fun buildPlayStoreUrl(packageName: String): String {
        return playStoreUrlBase + packageName
    }
}
