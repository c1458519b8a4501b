package com.obtetro.velravia.marker.android.ui.mall

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.ui.mall.activity.MallCategoryLabelActivity
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.module_api.net.ServerManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timestamp.TimestampProvider

@RunWith(RobolectricTestRunner::class)
class MallTest {

    @Test
    fun aCategoryOfTheMallTabOpensAndItsProductLinkIsHandedOn() {
        MeTestSupport.signIn()
        // The splash's catalogue sync, from the beginning.
        TimestampProvider.lastSyncTime = 0L
        ServerManager.initHttp()
        await { runBlocking { TimestampProvider.getExtensionCategoryTimestamp() != 0L } }

        val main = Robolectric.buildActivity(
            ActivityMain::class.java,
            Intent(RuntimeEnvironment.getApplication(), ActivityMain::class.java)
                .putExtra(ActivityMain.MAIN_ROUTE_TAB, "mall")
        ).setup().get()
        await { main.findViewById<View>(R.id.mallCategoryOneLayout)?.isShown == true }
        main.findViewById<View>(R.id.mallCategoryOneLayout).performClick()
        val categoryIntent = shadowOf(main).nextStartedActivity
        assertEquals(MallCategoryLabelActivity::class.java.name, categoryIntent.component!!.className)

        val category = Robolectric.buildActivity(MallCategoryLabelActivity::class.java, categoryIntent).setup().get()
        val products = category.findViewById<RecyclerView>(R.id.rvCategoryLabel)
        await { products.childCount > 1 }
        products.getChildAt(0).performClick()
        val productIntent = shadowOf(category).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, productIntent.action)
        assertEquals("https://shop.example/item/705", productIntent.dataString)
    }
}
