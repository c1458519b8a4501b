/*
 * A RecyclerView that shares drags with its parent by direction. On DOWN it stops the parent from
 * intercepting. On each MOVE it lets the parent intercept when horizontal distance from the DOWN
 * point exceeds vertical distance, and blocks it otherwise. UP or CANCEL lifts the block. It
 * compares raw action values, so secondary-pointer actions match no branch.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerViewConflict @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(mContext, attrs, defStyleAttr) {

    private var startX = 0
    private var startY = 0

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x.toInt()
                startY = e.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = e.x.toInt()
                val endY = e.y.toInt()
                val disX = abs(endX - startX)
                val disY = abs(endY - startY)
                // A tie keeps the block. Once the parent intercepts, this view gets CANCEL, which
                // releases the block.
                if (disX > disY) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(e)
    }

}
