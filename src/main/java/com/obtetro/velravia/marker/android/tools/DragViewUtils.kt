/*
 * Makes a view draggable within the bounds set by TemplateConfig, then snaps it to the nearer
 * horizontal edge when the finger lifts. While dragging, the view's left, top, right and bottom
 * are set directly. On release, a short animation slides the view to the edge, then placeView
 * turns the final position into ConstraintLayout constraints so the next layout pass keeps it
 * there. The listener keeps the grab point, the view size and the running animator, and each new
 * DOWN or MOVE cancels any running snap animation.
 */
package com.obtetro.velravia.marker.android.tools

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.LogInfoUtils

object DragViewUtils {
    @SuppressLint("ClickableViewAccessibility")
    fun registerDragAction(view: View) {
        // Each registered view gets its own listener object, so the grab point and animator are
        // never shared between views.
        view.setOnTouchListener(object : View.OnTouchListener {
            var x = 0f
            var y = 0f
            // The size is read at registration, when it may still be 0, and read again on every
            // ACTION_DOWN.
            var widthView = view.width
            var heightView = view.height
            var animator: ValueAnimator? = null

            fun cancelAnimator() {
                animator?.cancel()
                animator = null
            }

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (v == null || event == null) {
                    return false
                }

                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        cancelAnimator()
                        widthView = v.width
                        heightView = v.height
                        x = event.x
                        y = event.y
                    }

                    MotionEvent.ACTION_MOVE -> {
                        cancelAnimator()
                        // The event coordinates are relative to the view, which moves with the
                        // finger, so the offset is the drift from the point grabbed at DOWN, not
                        // the total drag distance.
                        val offsetX = event.x - x
                        val offsetY = event.y - y
                        if (offsetX == 0f && offsetY == 0f) {
                            return true
                        }

                        var targetLeft = v.left + offsetX
                        if (targetLeft < 0f) {
                            targetLeft = 0f
                        }
                        // Keeps the view inside 0..shortSide. For example, with shortSide 1080 and
                        // width 200, a target left of 950 is clamped to 880.
                        if (targetLeft + widthView > TemplateConfig.shortSide) {
                            targetLeft = (TemplateConfig.shortSide - widthView).toFloat()
                        }

                        var targetTop = v.top + offsetY
                        if (targetTop < 0f) {
                            targetTop = 0f
                        }
                        // The vertical bound uses longSide in the same way, so the bottom edge
                        // never goes past it.
                        val maxTop = TemplateConfig.longSide.toFloat()
                        if (targetTop + heightView > maxTop) {
                            targetTop = maxTop - heightView
                        }

                        val targetRight = targetLeft + v.width
                        val targetBottom = targetTop + v.height

                        // The bounds are set directly without changing layout params, so a layout
                        // pass before release could move the view back.
                        v.left = targetLeft.toInt()
                        v.top = targetTop.toInt()
                        v.right = targetRight.toInt()
                        v.bottom = targetBottom.toInt()
                    }

                    // Snap to the nearer horizontal edge on release
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Compares the gap on the left with the gap on the right. With shortSide
                        // 1080, left 700 and right 900, the gaps are 700 and 180, so the view
                        // snaps right to left 880.
                        val shouldSnapRight = v.left > (TemplateConfig.shortSide - v.right)
                        val startLeft = v.left
                        val endLeft = if (shouldSnapRight) {
                            TemplateConfig.shortSide - widthView
                        } else {
                            0
                        }
                        val startTop = v.top
                        // A view already at its edge skips the animation and is placed at once.
                        if (startLeft != endLeft) {
                            cancelAnimator()
                            val localAnimator = ValueAnimator.ofInt(startLeft, endLeft)
                            localAnimator.duration = 220
                            localAnimator.interpolator = DecelerateInterpolator()
                            // Only the horizontal position is animated; top stays at its value
                            // from the moment of release.
                            localAnimator.addUpdateListener { animation ->
                                val currentLeft = animation.animatedValue as Int
                                val currentRight = currentLeft + widthView
                                v.left = currentLeft
                                v.top = startTop
                                v.right = currentRight
                                v.bottom = startTop + heightView
                            }
                            localAnimator.addListener(object : AnimatorListenerAdapter() {
                                // A cancelled animator still calls onAnimationEnd after
                                // onAnimationCancel, so this flag keeps a cancelled snap from
                                // placing the view.
                                private var canceled = false

                                override fun onAnimationEnd(animation: Animator) {
                                    animator = null
                                    if (canceled) {
                                        return
                                    }
                                    v.left = endLeft
                                    v.top = startTop
                                    v.right = endLeft + widthView
                                    v.bottom = startTop + heightView
                                    // Without this step the direct bounds would be lost at the
                                    // next layout; the constraints pin the view to the chosen edge
                                    // with top as its margin.
                                    placeView(v, startTop, shouldSnapRight)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    canceled = true
                                    animator = null
                                }
                            })
                            localAnimator.start()
                            // Stored so that the next touch can cancel the slide partway through.
                            animator = localAnimator
                        } else {
                            placeView(v, startTop, shouldSnapRight)
                        }
                    }
                }
                // Every event is consumed, so the view's own click or long-press handling does not
                // run while this listener is set.
                return true
            }
        })
    }

    /**
     * When snapRight is true the view is pinned to the parent's right edge, otherwise to the left. Top
     * becomes a margin from the parent top, and the other margins are reset so that they cannot
     * shift it.
     */
    private fun placeView(view: View, top: Int, snapRight: Boolean) {
        val lp = view.layoutParams
        // Views whose parent is not a ConstraintLayout keep only their directly set bounds.
        if (lp is ConstraintLayout.LayoutParams) {
            lp.apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                topMargin = top
                bottomMargin = 0
                leftMargin = 0
                rightMargin = 0
                if (snapRight) {
                    leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.UNSET
                }
            }
            view.layoutParams = lp
            view.requestLayout()
            LogInfoUtils.warn("Pixel", "drag left = ${view.left}  top = ${view.top}")
        }
    }
}
