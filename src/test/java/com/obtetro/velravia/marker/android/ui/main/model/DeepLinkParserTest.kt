/*
 * Checks DeepLinkParser.parseRoute's rules. It covers which query parameter wins when two name the
 * same thing, what a missing, blank or non-numeric value defaults to, and which links give no
 * route. Each link is parsed from a string, and the resulting route is compared by equality.
 */
package com.obtetro.velravia.marker.android.ui.main.model

import android.net.Uri
import app.screen.BaseApplication
import com.obtetro.velravia.marker.android.ui.main.model.AppDeepLinkRoute.HomeTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The parser's parameters, their defaults, and the links it turns down. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DeepLinkParserTest {

    /**
     * A null link stays null, so parseRoute receives null directly.
     */
    private fun parse(link: String?) = DeepLinkParser.parseRoute(link?.let(Uri::parse))

    @Test
    fun parametersTheirOrderAndDefaults() {
        // momentId is blank ("%20" decodes to a space), so id "7" is used. source "x" is not a
        // number, so the default 2 applies.
        assertEquals(AppDeepLinkRoute.MomentDetailRoute("7", 2), parse("velravia://open/moment?momentId=%20&id=7&source=x"))
        // A usable momentId wins over id, and a numeric source is taken as is.
        assertEquals(AppDeepLinkRoute.MomentDetailRoute("5", 4), parse("velravia://open/workdetails?momentId=5&id=7&source=4"))
        // otherUserId takes precedence over userId.
        assertEquals(AppDeepLinkRoute.ProfileHomeRoute("u2"), parse("velravia://open/profile?userId=u1&otherUserId=u2"))
        // With only a keyword, the search source values are the parser's defaults.
        assertEquals(AppDeepLinkRoute.SearchResultRoute("owl", "se_deeplink", "deeplink"), parse("velravia://open/search/result?keyword=owl"))
        assertEquals(AppDeepLinkRoute.SearchRoute("deeplink"), parse("velravia://open/search"))
        // A non-numeric type falls back to 0.
        assertEquals(AppDeepLinkRoute.FanAndAttentionRoute(0, "u9"), parse("velravia://open/mine/fans?type=x&userId=u9"))
    }

    @Test
    fun homeSubPageOpensItsScreen() {
        // The query order does not matter; values are taken by name.
        assertEquals(AppDeepLinkRoute.HomeCategorySecondRoute("Owls", "5"), parse("velravia://open/home/category?id=5&title=Owls"))
        assertEquals(AppDeepLinkRoute.MainRoute(HomeTab.HOME), parse("velravia://open/home"))
    }

    @Test
    fun badLinksGiveNoRoute() {
        assertNull(parse(null))
        // Links with another scheme or host, or another first path, are turned down.
        assertNull(parse("https://other.example/velravia/topic?topicId=1"))
        assertNull(parse("https://links.example/topic?topicId=1"))
        assertNull(parse("velravia://elsewhere/topic?topicId=1"))
        // A topic link without its id gives no route.
        assertNull(parse("velravia://open/topic"))
        // A keyword that is blank after decoding is refused.
        assertNull(parse("velravia://open/search/result?keyword=%20"))
        // A non-numeric type on the phone page is refused, unlike fans, which defaults.
        assertNull(parse("velravia://open/phone?type=one"))
        assertNull(parse("velravia://open/nowhere"))
        // An unknown page still opens a tab it names.
        assertEquals(AppDeepLinkRoute.MainRoute(HomeTab.MINE), parse("velravia://open/nowhere?tab=me"))
    }
}
