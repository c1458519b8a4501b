package com.obtetro.velravia.marker.android.view.recycler

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class CenterLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
    private var lastPosition = 0
    private var targetsPosition = 0

    /**
     * This override reads lastPosition and targetsPosition as they were last stored, and both
     * start at 0.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        if (recyclerView != null) {
            val smoothScroller = CenterSmoothScroller(recyclerView.context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    /**
     * The two positions are stored before scrolling because the scroller's speed depends on how
     * far apart they are.
     */
    fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State, lastPosition: Int, targetsPosition: Int) {
        this.lastPosition = lastPosition
        this.targetsPosition = targetsPosition
        smoothScrollToPosition(recyclerView, state, targetsPosition)
    }

    inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        private val duration = 400f

        // Moves the target view so that its center lines up with the center of the parent.
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // For a box of 0..1000 and a view of 100..300, the result is 500 - 200 = 300, moving
            // the view 300 px toward the end.
            return ((boxEnd - boxStart) / 2 + boxStart) - ((viewEnd - viewStart) / 2 + viewStart)
        }

        // Spreads the fixed duration over the distance between the last and the target position.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // With positions 2 and 6 and densityDpi 400, this gives 400 / 4 / 400 = 0.25 ms per
            // pixel. When both positions are equal the distance is treated as 1.
            val speedPerPixel = duration / abs(targetsPosition - lastPosition).coerceAtLeast(1) / (displayMetrics?.densityDpi ?: 1f).toFloat()
            return speedPerPixel
        }
    }
}
