/*
 * Makes a view draggable by touch inside a fixed area, then snaps it to the nearer left or right
 * edge and saves the result as ConstraintLayout constraints. setupDrag installs a touch listener
 * whose closure keeps the view size, the touch anchor and the running snap animator; moves shift
 * the view's bounds directly, and release animates the left edge over 220 ms before calling
 * updatePosition so the position survives the next layout pass.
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
import com.base.module.tools.model_base.tools.DebugLog

object ViewDragUtils {

    fun updatePosition(
        draggingView: View,
        topMargin: Int,
        snapRight: Boolean
    ) {
        setConstraintPosition(draggingView, topMargin, snapRight)
    }

    /**
     * Only works on a view whose layout params are ConstraintLayout params; other params are left
     * untouched. Pins the top to the parent with the given margin, drops the bottom constraint and
     * side margins, and attaches to one parent edge.
     */
    fun setConstraintPosition(draggingView: View, topMargin: Int, snapRight: Boolean) {
        val layoutParams = draggingView.layoutParams
        if (layoutParams !is ConstraintLayout.LayoutParams) {
            return
        }

        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        layoutParams.topMargin = topMargin
        layoutParams.bottomMargin = 0
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0

        if (snapRight) {
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
            layoutParams.rightToRight =  ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.rightToRight =  ConstraintLayout.LayoutParams.UNSET
        }

        draggingView.layoutParams = layoutParams
        draggingView.requestLayout()

        // Logs the bounds as they are before the requested layout has run.
        DebugLog.logError("Pixel","drag left = ${draggingView.left}  top = ${draggingView.top}")
    }



    @SuppressLint("ClickableViewAccessibility")
    fun setupDrag(
        draggingView: View,
        mode: Int
    ) {
        // Width and height read here may be zero before the first layout; they are read again on
        // every ACTION_DOWN.
        var draggingWidth = draggingView.width
        var draggingHeight = draggingView.height
        var animator: ValueAnimator? = null
        var originalX = 0f
        var originalY = 0f

        fun cancelAnimator() {
            animator?.cancel()
            animator = null
        }


        // The drag area comes from TemplateConfig, read once at setup; on a tablet in mode 2 width
        // and height are swapped.
        var parentWidth = TemplateConfig.instance.shortSide
        var parentHeight = TemplateConfig.instance.longSide
        if (TemplateConfig.instance.isTablet && mode == 2){
            parentWidth = TemplateConfig.instance.longSide
            parentHeight = TemplateConfig.instance.shortSide
        }

        // The listener returns true for every event it gets, so the view's own onTouchEvent,
        // including click handling, does not run.
        draggingView.setOnTouchListener { view, event ->
            if (view == null || event == null) {
                return@setOnTouchListener false
            }

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // A new touch stops any running snap so the animation does not fight the
                    // finger.
                    cancelAnimator()
                    draggingWidth = view.width
                    draggingHeight = view.height
                    // event.x and y are relative to the view, and the view moves with the finger,
                    // so this anchor stays valid for the whole drag and each delta is the movement
                    // since the previous move.
                    originalX = event.x
                    originalY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    cancelAnimator()

                    val deltaX = event.x - originalX
                    val deltaY = event.y - originalY

                    if (deltaX == 0f && deltaY == 0f) return@setOnTouchListener true

                    // keep the view inside the parent area
                    var newLeft = view.left + deltaX
                    if (newLeft < 0) {
                        newLeft = 0f
                    }
                    // Clamps to the area: with parentWidth 1080, width 200, left 950 and deltaX
                    // 40, newLeft 990 would end at 1190, so it becomes 880.
                    if (draggingWidth + newLeft > parentWidth) {
                        newLeft = (parentWidth - draggingWidth).toFloat()
                    }

                    var newTop = view.top + deltaY
                    if (newTop < 0) {
                        newTop = 0f
                    }
                    if (draggingHeight + newTop > parentHeight) {
                        newTop = (parentHeight - draggingHeight).toFloat()
                    }

                    val newRight = view.width + newLeft
                    val newBottom = view.height + newTop

                    // Setting bounds directly moves the view without a layout pass; a later layout
                    // would undo this, which is why release commits the position through
                    // updatePosition.
                    view.left = newLeft.toInt()
                    view.top = newTop.toInt()
                    view.right = newRight.toInt()
                    view.bottom = newBottom.toInt()
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // snap to the nearer side
                    val restoreRight = view.left > parentWidth - view.right
                    val startLeft = view.left
                    val endLeft = if (restoreRight) parentWidth - draggingWidth else 0
                    val topMargin = view.top

                    // Already at the target edge, so the position is committed without animating.
                    if (startLeft == endLeft) {
                        updatePosition(view, topMargin, restoreRight)
                        return@setOnTouchListener true
                    }

                    cancelAnimator()
                    val snapAnimator = ValueAnimator.ofInt(startLeft, endLeft)
                    snapAnimator.duration = 220
                    snapAnimator.interpolator = DecelerateInterpolator()
                    snapAnimator.addUpdateListener { valueAnimator ->
                        val currentLeft = valueAnimator.animatedValue as Int
                        val currentRight = currentLeft + draggingWidth
                        val currentBottom = topMargin + draggingHeight

                        view.left = currentLeft
                        view.top = topMargin
                        view.right = currentRight
                        view.bottom = currentBottom
                    }
                    snapAnimator.addListener(object : AnimatorListenerAdapter() {
                        // ValueAnimator calls onAnimationEnd after onAnimationCancel too; this
                        // flag stops a cancelled snap from jumping to the end and committing.
                        private var cancelled = false

                        override fun onAnimationCancel(animation: Animator) {
                            cancelled = true
                            animator = null
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            animator = null
                            if (cancelled) return
                            view.left = endLeft
                            view.top = topMargin
                            view.right = endLeft + draggingWidth
                            view.bottom = topMargin + draggingHeight

                            updatePosition(view, topMargin, restoreRight)
                        }
                    })
                    snapAnimator.start()
                    // Stored so the next touch or a later release can cancel this snap through
                    // cancelAnimator.
                    animator = snapAnimator
                }
            }
            return@setOnTouchListener true
        }
    }
}
