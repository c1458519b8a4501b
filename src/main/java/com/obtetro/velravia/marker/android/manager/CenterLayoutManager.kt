/*
 * Makes smooth scrolls stop with the target item centered, and makes longer jumps scroll faster.
 * The four-argument smoothScrollToPosition stores the previous and target positions, then
 * delegates to the override. The override builds a CenterSmoothScroller, which reads those stored
 * fields when computing its speed.
 */
package com.obtetro.velravia.marker.android.manager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 描述：自定义的LinearLayoutManager管理器 用于滚动到中间位置
 **/
class CenterLayoutManager(
        context: Context, orientation: Int,
        reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(
            recyclerView: RecyclerView?,
            state: RecyclerView.State?,
            position: Int
    ) {
        val smoothScroller: RecyclerView.SmoothScroller =
                recyclerView?.context?.let { CenterSmoothScroller(it) } ?: return
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    // 上次滚动位置
    private var lastPosition: Int = 0

    // 本次滚动位置
    private var targetsPosition: Int = 0

    fun smoothScrollToPosition(
            recyclerView: RecyclerView?,
            state: RecyclerView.State,
            lastPosition: Int,
            position: Int
    ) {
        this.lastPosition = lastPosition
        targetsPosition = position
        // The fields are set before delegating, so the scroller created next sees this jump's
        // distance.
        smoothScrollToPosition(recyclerView, state, position)
    }


    inner class CenterSmoothScroller constructor(
            context: Context
    ) :
            LinearSmoothScroller(context) {

        /**
         * Motion duration
         */
        private val duration = 400f

        override fun calculateDtToFit(
                viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int,
                snapPreference: Int
        ): Int {
            // Box center minus view center: a box 0..1000 and a view 100..300 give 500 - 200 = 300
            // pixels.
            return (boxStart + (boxEnd - boxStart) / 2
                    - (viewStart + (viewEnd - viewStart) / 2))
        }

        /**
         * The speed per pixel shrinks as the number of positions jumped grows.
         */
        public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            val pixelDensity = displayMetrics?.densityDpi?.toFloat() ?: 1f
            // Milliseconds per pixel: a jump of 4 positions at densityDpi 440 gives 400 / 4 / 440
            // ≈ 0.23. A zero distance counts as 1, and null metrics use density 1.
            return duration / abs(targetsPosition - lastPosition).coerceAtLeast(1) / pixelDensity
        }

    }

}
