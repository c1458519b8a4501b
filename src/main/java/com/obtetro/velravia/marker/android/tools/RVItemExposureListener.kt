/*
 * Reports RecyclerView adapter positions as their item views come more than half into view,
 * calling the listener once each time a position enters. A scroll listener drives checkExposure,
 * which builds this pass's visible set and notifies only positions that were not in the previous
 * pass's set, then keeps this pass's set for the next comparison. Nothing is reported while
 * disabled, and enabling again clears the previous set so every visible item is reported anew.
 */
package com.obtetro.velravia.marker.android.tools

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.screen.TemplateConfig
import java.util.LinkedHashSet
import kotlin.math.abs

//item曝光工具
class RVItemExposureListener(
    mRecyclerView: RecyclerView,
    listener: IOnExposureListener?,
    enabled: Boolean = false
) {
    private val mRecyclerView: RecyclerView
    private val listener: RVItemExposureListener.IOnExposureListener?
    private val exposedPositions = LinkedHashSet<Int>()
    private val pendingPositions = LinkedHashSet<Int>()
    private val visibleRect = Rect()
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Re-entry guard: a listener callback that scrolls or calls checkExposure again returns early
     * instead of changing the sets mid-iteration.
     */
    private var calculating = false

    private var enabled: Boolean = false

    init {
        this.mRecyclerView = mRecyclerView
        this.listener = listener
        this.setEnabled(enabled)
        this.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (calculating) {
                    return
                }

                // During a fling faster than 15 px per callback, for example dy = 40 while
                // settling, checks are skipped once the list can scroll in neither direction;
                // slower or finger-driven scrolls always check.
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING && abs(dy) > 15
                ) {
                    if (mRecyclerView.canScrollVertically(1) || mRecyclerView.canScrollVertically(
                            -1
                        )
                    ) {
                        checkExposure()
                    }
                } else {
                    checkExposure()
                }
            }
        })
    }

    fun checkExposure() {
        if (calculating) {
            return
        }
        if (!enabled) {
            return
        }

        calculating = true

        val childCount: Int = mRecyclerView.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = mRecyclerView.getChildAt(i)
                if (child == null) {
                    continue
                }

                val position: Int = mRecyclerView.getChildLayoutPosition(child)
                if (position < 0) {
                    continue
                }

                if (pendingPositions.contains(position)) {
                    continue
                }

                child.getGlobalVisibleRect(visibleRect)
                // Counts a child when more than half its height is on screen, e.g. a 200 px item
                // needs at least 101 visible px, and its rectangle lies right of 0, with its
                // bottom between 0 and TemplateConfig's longSide.
                if (visibleRect.height() > child.height / 2 &&
                    visibleRect.bottom > 0 &&
                    visibleRect.right > 0 &&
                    visibleRect.bottom < TemplateConfig.instance.longSide
                ) {
                    pendingPositions.add(position)
                }
            }
        }

        // Only positions new since the last pass are reported, in the order the children were
        // scanned.
        for (position in pendingPositions) {
            if (!exposedPositions.contains(position)) {
                listener?.onExposure(position)
            }
        }

        exposedPositions.clear()
        exposedPositions.addAll(pendingPositions)
        pendingPositions.clear()

        calculating = false
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Clearing happens only on a false-to-true change; calling with true while already enabled
     * still rescans but reports only new positions.
     */
    fun setEnabled(enabled: Boolean) {
        if (this.enabled != enabled) {
            this.enabled = enabled
            if (enabled) {
                exposedPositions.clear()
            }
        }

        if (enabled) {
            checkExposure()
        }
    }

    interface IOnExposureListener {
        fun onExposure(position: Int)
    }
}
