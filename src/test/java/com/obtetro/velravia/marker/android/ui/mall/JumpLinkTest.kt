package com.obtetro.velravia.marker.android.ui.mall

import android.app.Activity
import com.obtetro.velravia.marker.android.tools.JumpLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JumpLinkTest {

    @Test
    fun shopLinksAreHandedOnByKind() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun opened(link: String?): String? {
            JumpLinkHandler.openLink(activity, link)
            return shadowOf(activity).nextStartedActivity?.dataString
        }

        // An app link to a product goes through the app's router to the shop app.
        assertEquals("taobao://item.taobao.com/item.htm?id=9", opened(" velravia://open/alibcproduct?id=9 "))
        assertEquals("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=4", opened("velravia://open/alibcshop?id=4"))
        // A bare id is a product; any other URL is viewed as it is.
        assertEquals("taobao://item.taobao.com/item.htm?id=555", opened("555"))
        assertEquals("https://shop.example/beads", opened("https://shop.example/beads"))
        assertFalse(JumpLinkHandler.openLink(activity, "  "))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
