/*
 * Follows the Mall tab from a synced catalogue to shop links. It checks that a product card on the
 * tab shows its downloaded picture and opens its shop URL with ACTION_VIEW. It then checks that a
 * category page opened from the tab opens the same URL. The catalogue is synced into the database
 * before the main screen launches, and the native graphics mode lets real pixels be compared
 * against the placeholder.
 */
package com.obtetro.velravia.marker.android.ui.mall

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterMallProduct
import com.obtetro.velravia.marker.android.activity.clickTab
import com.obtetro.velravia.marker.android.activity.launchMain
import com.obtetro.velravia.marker.android.activity.fragments
import com.obtetro.velravia.marker.android.activity.openFrom
import com.obtetro.velravia.marker.android.activity.tap
import com.obtetro.velravia.marker.android.ui.mall.fragment.MallPageFragment
import com.obtetro.velravia.marker.android.testing.syncCatalogue
import com.obtetro.velravia.marker.android.ui.mall.activity.MallCategoryLabelActivity
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import timestamp.TimestampProvider

/**
 * Native graphics is needed so decoded bitmaps have real pixels to compare.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MallTest {

    @Test
    fun aCategoryOfTheMallTabOpensAndItsProductLinkIsHandedOn() {
        MeTestSupport.signIn()
        // The catalogue an earlier start synced: the Mall tab reads it from the database as the main screen opens.
        TimestampProvider.lastSyncTime = 0L
        // lastSyncTime is reset to 0 before syncing, so the sync runs in full; it runs before
        // launchMain so the tab finds the data.
        syncCatalogue()

        val main = launchMain()
        clickTab(main.findViewById(R.id.tabMain), R.string.tab_mall)
        await { main.findViewById<View>(R.id.mallCategoryOneLayout)?.isShown == true }
        // The Mall tab's own product card hands its shop link on.
        val mallProducts = fragments(main).first { it is MallPageFragment }.requireView() as RecyclerView
        // The product card is taken from child 1, so at least two children must be bound.
        await { mallProducts.childCount > 1 }
        // The card shows the picture its content snapshot names (the package's picture the stand-in serves), not the placeholder.
        val card = mallProducts.getChildAt(1)
        val holder = mallProducts.getChildViewHolder(card)
        // bindingAdapter and bindingAdapterPosition give the item in the card's own adapter, even
        // if adapters are combined.
        val product = (holder.bindingAdapter as AdapterMallProduct).items[holder.bindingAdapterPosition]
        assertTrue(product.resources!!.single().contentSnapshot!!.thumbnail!!.endsWith("/files/img/package-705.png"))
        // The centre pixel is compared with the placeholder's centre pixel. Any difference means
        // the snapshot picture has replaced it.
        val placeholder = BitmapFactory.decodeResource(main.resources, R.mipmap.placeholder)
        await {
            val picture = (card.findViewById<ImageView>(R.id.mallProductImage).drawable as? BitmapDrawable)?.bitmap
            picture != null && picture.getPixel(picture.width / 2, picture.height / 2) != placeholder.getPixel(placeholder.width / 2, placeholder.height / 2)
        }
        tap(card)
        // The card opens its shop link with ACTION_VIEW on the product's URL.
        val mallIntent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mallIntent.action)
        assertEquals("https://shop.example/item/705", mallIntent.dataString)
        val category = openFrom(main, main.findViewById(R.id.mallCategoryOneLayout), MallCategoryLabelActivity::class.java)
        val products = category.findViewById<RecyclerView>(R.id.rvCategoryLabel)
        await { products.childCount > 1 }
        // On the category page the product is the first child.
        tap(products.getChildAt(0))
        val productIntent = shadowOf(category).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, productIntent.action)
        assertEquals("https://shop.example/item/705", productIntent.dataString)
    }
}
