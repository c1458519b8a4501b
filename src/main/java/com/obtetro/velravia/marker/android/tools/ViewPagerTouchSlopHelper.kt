package com.obtetro.velravia.marker.android.tools

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object ViewPagerTouchSlopHelper {

    // Triples the inner RecyclerView's touch slop so horizontal swipes start less easily
    fun increaseTouchSlop(viewPager2: ViewPager2) {
        try {
            // Reaches private fields by name; any lookup or cast failure falls through to the
            // catch with the slop unchanged.
            val recyclerViewField =
                ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(viewPager2) as RecyclerView

            val touchSlopField =
                RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            // Each call multiplies again, so a slop of 8 becomes 24 after one call and 72 after
            // two; call it once per pager.
            touchSlopField.set(recyclerView, touchSlop * 3)
        } catch (e: Exception) {
            // Reflection failed; the default touch slop stays in place
        }
    }
}
