/*
 * Makes a ViewPager2 need a longer drag before it starts paging. It reaches the RecyclerView
 * inside the pager by reflection and multiplies that RecyclerView's touch slop by three.
 */
package com.obtetro.velravia.marker.android.tools

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.Field

object ViewPager2Field {

    /**
     * Each call triples the current value, not the default: one call turns 8 into 24, and a second
     * call makes it 72.
     */
    fun increaseTouchSlop(viewPager2: ViewPager2) {
        try {
            // 1. 反射：获取实际承载滚动操作的 RecyclerView 内部属性 `mRecyclerView`
            val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView: RecyclerView = recyclerViewField.get(viewPager2) as RecyclerView

            // 2. 在获取完 RecyclerView 就能抓取它拥有的触摸感知阈值变量 `mTouchSlop`
            val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            
            // 获取默认阈值
            val touchSlop: Int = touchSlopField.get(recyclerView) as Int
            
            // 3. 【最终扩容】：把底层阈值提供给它的数字放大 3 倍
            touchSlopField.set(recyclerView, touchSlop * 3)
        } catch (e: Exception) {
            // 反射失败时直接忽略
        }
    }

}
