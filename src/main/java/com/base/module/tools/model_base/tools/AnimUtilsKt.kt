/*
 * Top-level helpers that animate Views. Two looping animators, a scale pulse and a vertical float,
 * each hand a LifecycleEventObserver to the caller's lifecycleEvent function; the caller must
 * register it so the loop cancels on ON_PAUSE and restarts on ON_RESUME. The remaining helpers run
 * once. Slides, rotation and the overshoot scale-in use the legacy Animation API, which draws the
 * view moved without changing its layout position. Alpha, move-onto-target, scale-up and
 * loading-cover growth use property animators, which leave the view at their last value. Most
 * helpers return silently on a null view, and completion callbacks fire from the end callbacks.
 */
package com.base.module.tools.model_base.tools

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.base.module.tools.model_base.R

import kotlin.jvm.internal.Ref

/**
 * 左右弹簧动画
 */
fun showVibrateAnimation(
    leftImgViewContainer: View?,
    rightImgViewContainer: View? = null,
    lifecycleEvent: (collect: LifecycleObserver) -> Unit
) {
    // A null left view means nothing animates and lifecycleEvent is never called. The flag is
    // created once per call and shared by every frame of the animator started below.
    leftImgViewContainer ?: return
    val hasVibratedToTarget = Ref.BooleanRef()
    // Posting defers the start until the view's message queue runs, after any pending layout of
    // the container.
    leftImgViewContainer.post {
        startVibrateAnimator(lifecycleEvent, hasVibratedToTarget, leftImgViewContainer, rightImgViewContainer)
    }
}

private fun startVibrateAnimator(
    lifecycleEvent: (collect: LifecycleObserver) -> Unit,
    hasVibratedToTarget: Ref.BooleanRef,
    leftImgViewContainer: View,
    rightImgViewContainer: View?
) {
    // The value swings between 0.8 and 1.3 and reverses on each repeat. With 1000 repeats there
    // are 1001 passes of 500 ms, so the pulse stops by itself after about 500.5 seconds.
    ValueAnimator.ofFloat(0.8f, 1.3f).apply {
        addUpdateListener {
            applyVibrateScale(hasVibratedToTarget, leftImgViewContainer, rightImgViewContainer, it)
        }
        duration = 500L
        repeatCount = 1000
        repeatMode = ValueAnimator.REVERSE
        start()
        // The observer reaches a Lifecycle only if the caller registers it. On ON_RESUME, start()
        // replays from 0.8. The flag is already set by then, so those low values are applied at
        // once.
        lifecycleEvent.invoke(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    // cancel() leaves both views at whatever scale the last frame applied.
                    Lifecycle.Event.ON_PAUSE -> cancel()
                    Lifecycle.Event.ON_RESUME -> start()
                    else -> {}
                }
            }
        })
    }
}

private fun applyVibrateScale(
    hasVibratedToTarget: Ref.BooleanRef,
    leftImgViewContainer: View,
    rightImgViewContainer: View?,
    it: ValueAnimator
) {
    val scale = it.animatedValue as Float
    // Until the first value of 1.0 or more arrives, frames are skipped so the view does not drop
    // from its normal size to 0.8. For example, on the first upward pass, 0.8 to 0.99 are ignored.
    // After that, the full 0.8 to 1.3 range is applied in both directions.
    if (!hasVibratedToTarget.element) {
        if (scale < 1.0f) {
            return
        }
        hasVibratedToTarget.element = true
    }

    leftImgViewContainer.scaleX = scale
    leftImgViewContainer.scaleY = scale

    // The right view is optional and, when given, always mirrors the left view's scale.
    rightImgViewContainer?.scaleX = scale
    rightImgViewContainer?.scaleY = scale
}

/**
 * 上下浮动动画
 */
fun showFloatingAnimation(
    targetView: View?,
    lifecycleEvent: (collect: LifecycleObserver) -> Unit
) {
    targetView ?: return
    // Values are in pixels. The view jumps to -10 when started and then drifts between -10 and 10
    // around its layout position.
    val mTranslateAnimation = ObjectAnimator.ofFloat(targetView, "translationY", -10f, 10f)
    mTranslateAnimation.addUpdateListener { }
    // 1000 repeats of 1000 ms each, reversing, give 1001 passes, about 1001 seconds of floating
    // before the animator stops.
    mTranslateAnimation.repeatCount = 1000
    mTranslateAnimation.repeatMode = ValueAnimator.REVERSE
    mTranslateAnimation.duration = 1000L
    mTranslateAnimation.start()
    // Same pause and resume contract as the scale pulse. A paused view keeps its current
    // translationY offset until resumed.
    lifecycleEvent.invoke(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                mTranslateAnimation.cancel()
            } else if (event == Lifecycle.Event.ON_RESUME) {
                mTranslateAnimation.start()
            }
        }
    })
}

/**
 * 从左侧移动到右侧动画
 */
fun slideOutToRight(
    targetView: View?,
    duration: Long = 1500,
    overListener: (() -> Unit)? = null
) {
    targetView ?: return
    // RELATIVE_TO_SELF values are multiples of the view's own size: X goes from 0 to one full view
    // width to the right, and Y stays put.
    val slideOut = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 1.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f
    )
    slideOut.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {

        }

        // A legacy Animation does not move the real view, so without GONE it would snap back to
        // its start position when the animation ends.
        override fun onAnimationEnd(animation: Animation) {
            targetView.visibility = View.GONE
            overListener?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    })
    slideOut.duration = duration
    targetView.startAnimation(slideOut)
}

/**
 * 从右侧移入动画
 */
fun slideInFromRight(
    targetView: View?,
    duration: Long = 1500,
    overListener: (() -> Unit)? = null
) {
    targetView ?: return
    // Starts one view width to the right of its layout position and ends exactly on it.
    val slideIn = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 1.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f
    )
    slideIn.setAnimationListener(object : Animation.AnimationListener {
        // The view is shown only when the animation starts, not when this function is called.
        override fun onAnimationStart(animation: Animation) {
            targetView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            overListener?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    })
    slideIn.duration = duration
    targetView.startAnimation(slideIn)
}

/**
 * 从左侧移入动画
 */
fun slideInFromLeft(
    targetView: View?,
    duration: Long = 1500,
    overListener: (() -> Unit)? = null
) {
    targetView ?: return
    // -1.0 starts the view one full width to the left of its layout position.
    val slideIn = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, -1.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f
    )
    slideIn.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            targetView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            overListener?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    })
    slideIn.duration = duration
    targetView.startAnimation(slideIn)
}

/**
 * 从上面移动到指定位置动画
 */
fun slideInFromTop(
    targetView: View?,
    duration: Long = 1500
) {
    targetView ?: return
    // Starts one view height above its place. Visibility is set right after startAnimation, and no
    // end callback exists.
    val slideIn = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, -1.0f,
        Animation.RELATIVE_TO_SELF, 0.0f
    )
    slideIn.duration = duration
    targetView.startAnimation(slideIn)
    targetView.visibility = View.VISIBLE
}

/**
 * 从下面移动到指定位置动画
 */
fun slideInFromBottom(
    targetView: View?,
    duration: Long = 1500
) {
    targetView ?: return
    // 1.0 in Y starts the view one full height below its place and ends on it.
    val slideIn = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 1.0f,
        Animation.RELATIVE_TO_SELF, 0.0f
    )
    slideIn.duration = duration
    targetView.startAnimation(slideIn)
    targetView.visibility = View.VISIBLE
}

/**
 * Spins the view endlessly around its centre, one full turn per duration, 4 seconds by default.
 */
fun startRotationLoop(targetView: View?, duration: Long = 4000) {
    targetView ?: return
    // Only GONE is changed, so an INVISIBLE view stays invisible while it rotates.
    if (targetView.visibility == View.GONE) {
        targetView.visibility = View.VISIBLE
    }

    // Pivot 0.5/0.5 relative to self is the view's centre.
    val rotateAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    // A linear interpolator keeps the speed constant, so the seam between repeats does not slow
    // down.
    rotateAnimation.interpolator = LinearInterpolator()
    rotateAnimation.duration = duration
    rotateAnimation.repeatCount = Animation.INFINITE
    // The first turn is delayed by 1 ms.
    rotateAnimation.startOffset = 1
    targetView.startAnimation(rotateAnimation)
}

/**
 * 缩放输入
 * @param targetView View
 * @param overListener Function0<Unit>?
 */
fun scaleInWithOvershoot(targetView: View?, overListener: (() -> Unit)? = null) {
    if (targetView == null) {
        return
    }
    // The scale_in resource is loaded from the view's context. Its interpolator and duration are
    // replaced just below.
    val scaleInAnimation =
        AnimationUtils.loadAnimation(targetView.context, R.anim.scale_in)
    if (targetView.visibility != View.VISIBLE) {
        targetView.visibility = View.VISIBLE
    }
    // Overshoot runs past the final value and then settles back, giving a slight bounce.
    scaleInAnimation.interpolator = OvershootInterpolator()
    scaleInAnimation.duration = 500
    scaleInAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            overListener?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    })
    targetView.startAnimation(scaleInAnimation)
}

/**
 * 渐隐动画
 */
fun fadeOut(
    targetView: View?,
    duration: Long,
    startDelay: Long = 0,
    overListener: (() -> Unit)? = null,
    updateListener: ((faction: Float) -> Unit)? = null,
    startListener: (() -> Unit)? = null
) {
    // Alpha runs from 1 to 0. On start, startListener runs before a GONE view is made visible. On
    // end, the view becomes GONE with alpha still 0, so a later plain show needs its alpha reset.
    targetView ?: return
    val animator = ObjectAnimator.ofFloat(targetView, "alpha", 1F, 0F)
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            startListener?.invoke()
            if (targetView.visibility == View.GONE) {
                targetView.visibility = View.VISIBLE
            }
        }

        // Property animators also call onAnimationEnd after cancel(), so the view is hidden and
        // overListener runs even when the fade is cut short.
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            targetView.visibility = View.GONE
            overListener?.invoke()
        }
    })
    // updateListener receives the current alpha, from 1 down to 0, not the elapsed time fraction.
    animator.addUpdateListener { scaleUpdate(updateListener, it) }
    animator.duration = duration
    // A zero or negative delay leaves the animator's default start delay unchanged.
    if (startDelay > 0) {
        animator.startDelay = startDelay
    }
    animator.start()
}

/**
 * Forwards each frame's value to onProgress. The cast holds because every caller animates a float
 * property.
 */
private fun dispatchFadeInProgress(onProgress: ((Float) -> Unit)?, animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    onProgress?.invoke(value)
}

/**
 * 透明度动画
 * @param duration Long
 * @param targetView View?
 * @param overListener Function0<Unit>?
 */
fun fadeIn(
    targetView: View?,
    duration: Long = 800,
    overListener: (() -> Unit)? = null
) {
    targetView ?: return
    // The animator starts from 0, so an already visible view first blinks to transparent and then
    // fades back in.
    val opacityAnimation = ObjectAnimator.ofFloat(targetView, "alpha", 0F, 1F)
    opacityAnimation.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (targetView.visibility != View.VISIBLE) {
                targetView.visibility = View.VISIBLE
            }
        }

        // No super call is made and visibility is not touched here. The view stays visible at
        // alpha 1, and overListener also runs after a cancel.
        override fun onAnimationEnd(animation: Animator) {
            overListener?.invoke()
        }

    })
    opacityAnimation.duration = duration
    opacityAnimation.start()
}

/**
 * 透明度动画
 * @param duration Long
 * @param targetView View?
 * @param overListener Function0<Unit>?
 */
fun fadeInWithUpdate(
    targetView: View?,
    duration: Long,
    overListener: (() -> Unit)? = null,
    updateListener: ((faction: Float) -> Unit)? = null,
) {
    targetView ?: return
    // Unlike fadeIn, the view is shown immediately, before the animator is created. Alpha 0 is
    // only applied on the first animation frame, so a brief full-opacity flash is possible.
    if (targetView.visibility != View.VISIBLE) {
        targetView.visibility = View.VISIBLE
    }
    val opacityAnimation = ObjectAnimator.ofFloat(targetView, "alpha", 0F, 1F)
    opacityAnimation.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            overListener?.invoke()
        }
    })
    // The update listener gets alpha values rising from 0 to 1.
    opacityAnimation.addUpdateListener {
        dispatchFadeInProgress(updateListener, it)
    }
    opacityAnimation.duration = duration
    opacityAnimation.start()
}

/**
 * Fades the view out, then hides it while keeping its layout space. No completion callback is
 * offered.
 */
fun fadeOutAndHide(
    targetView: View?, duration: Long = 800
) {
    targetView ?: return
    val animator = ObjectAnimator.ofFloat(targetView, "alpha", 1F, 0F)
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (targetView.visibility != View.VISIBLE) {
                targetView.visibility = View.VISIBLE
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // INVISIBLE keeps the view's space in the layout, unlike fadeOut's GONE.
            targetView.visibility = View.INVISIBLE
            // 恢复原始透明度
            targetView.alpha = 1f
        }
    })
    animator.duration = duration
    animator.start()
}

/**
 * 缩小并移动到目标控件动画
 */
fun shrinkMoveToView(
    srcView: View?,
    targetView: View?,
    duration: Long = 1000L,
    overListener: (() -> Unit)? = null
) {
    if (srcView == null || targetView == null) {
        return
    }
    // offsetY is added to the vertical distance below, moving the landing point by that many
    // pixels.
    val offsetY = dpToPx(0f)
    // 目标控件位置
    val targetLocation = IntArray(2)
    targetView.getLocationOnScreen(targetLocation)
    // 当前控件位置
    val currentLocation = IntArray(2)
    srcView.getLocationOnScreen(currentLocation)
    // The distance is the gap between the two centres in screen coordinates. For example, a target
    // at x=300, 100 wide, has centre 350; a source at x=50, 200 wide, has centre 150; translateX
    // is 200.
    val translateX =
        targetLocation[0] + targetView.width / 2F - (currentLocation[0] + srcView.width / 2F)
    val translateY =
        targetLocation[1] + targetView.height / 2F - (currentLocation[1] + srcView.height / 2F) + offsetY

    // A single translation value makes the animator start from the view's current translation. The
    // distances assume the view starts untranslated. Alpha keyframes stay at 1 for two thirds of
    // the run and then drop to 0.3. Scaling to 0.4 around the default centre pivot keeps the
    // shrinking view centred on the target.
    val animator = ObjectAnimator.ofPropertyValuesHolder(
        srcView,
        PropertyValuesHolder.ofFloat("alpha", 1F, 1F, 1F, 0.3F),
        PropertyValuesHolder.ofFloat("translationX", translateX),
        PropertyValuesHolder.ofFloat("translationY", translateY),
        PropertyValuesHolder.ofFloat("scaleX", 1F, 0.4F),
        PropertyValuesHolder.ofFloat("scaleY", 1F, 0.4F),
    )
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        // Also runs after a cancel. The view is left shrunk, moved and at 0.3 alpha.
        override fun onAnimationEnd(animation: Animator) {
            overListener?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    })
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.duration = duration
    animator.start()
}

/**
 * Moves and resizes srcView so its centre and size match targetView, using window coordinates.
 */
fun moveViewToView(
    srcView: View?,
    targetView: View?,
    reLocation: IntArray? = null,
    duration: Long = 1000L,
    overFunc: (() -> Unit)? = null
) {
    if (srcView == null || targetView == null) {
        return
    }
    // Any exception while measuring or building the animator is logged through DebugLog and
    // swallowed. In that case overFunc is never called.
    runCatching {
        // 目标控件位置
        val targetLocation = IntArray(2).apply {
            targetView.getLocationInWindow(this)
        }
        // 当前控件位置
        val currentLocation = reLocation ?: IntArray(2).apply {
            srcView.getLocationInWindow(this)
        }
        // toFloat applies only to the bracketed source centre. The result matches the
        // shrinkMoveToView formula, but in window coordinates.
        val translateX =
            targetLocation[0] + targetView.width / 2F - (currentLocation[0] + srcView.width / 2F)
                .toFloat()
        val translateY =
            targetLocation[1] + targetView.height / 2F - (currentLocation[1] + srcView.height / 2F)
                .toFloat()
        // 计算缩放比例
        val scaleX: Float = targetView.width.toFloat() / srcView.width
        val scaleY: Float = targetView.height.toFloat() / srcView.height
        // 防止出现 NaN
        val scaleXFinal = if (!scaleX.isFinite()) 1F else scaleX
        val scaleYFinal = if (!scaleY.isFinite()) 1F else scaleY

        // 创建平移和缩放动画
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            srcView,
            PropertyValuesHolder.ofFloat("translationX", 0F, translateX),
            PropertyValuesHolder.ofFloat("translationY", 0F, translateY),
            PropertyValuesHolder.ofFloat("scaleX", 1F, scaleXFinal),
            PropertyValuesHolder.ofFloat("scaleY", 1F, scaleYFinal),
        )
        // Two listeners are attached. This one reveals the view on start, and the second calls
        // overFunc on end, including after a cancel.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                srcView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        animator.duration = duration
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                overFunc?.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {

            }

        })
        animator.start()
        animator
    }.onFailure {
        DebugLog.logDebug("tag_catch_error", "viewMoveAnim error = ${it.message}")
    }
}

/**
 * Same as moveViewToView, except the scale starts at 1.8, the scale scaleUpAnimation leaves a view
 * at. A view left unscaled would jump to 1.8 on the first frame.
 */
fun moveViewFromEnlarged(
    srcView: View?,
    targetView: View?,
    reLocation: IntArray? = null,
    duration: Long = 1000L,
    overFunc: (() -> Unit)? = null
) {
    if (srcView == null || targetView == null) {
        return
    }
    runCatching {
        // 目标控件位置
        val targetLocation = IntArray(2).apply {
            targetView.getLocationInWindow(this)
        }
        // 当前控件位置
        val currentLocation = reLocation ?: IntArray(2).apply {
            srcView.getLocationInWindow(this)
        }
        // The centres use unscaled width and height, with the same centre-to-centre example as in
        // moveViewToView.
        val translateX =
            targetLocation[0] + targetView.width / 2F - (currentLocation[0] + srcView.width / 2F)
        val translateY =
            targetLocation[1] + targetView.height / 2F - (currentLocation[1] + srcView.height / 2F)
        // 计算缩放比例
        val scaleX: Float = targetView.width.toFloat() / srcView.width
        val scaleY: Float = targetView.height.toFloat() / srcView.height
        // 防止出现 NaN
        val scaleXFinal = if (!scaleX.isFinite()) 1F else scaleX
        val scaleYFinal = if (!scaleY.isFinite()) 1F else scaleY

        // 创建平移和缩放动画
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            srcView,
            PropertyValuesHolder.ofFloat("translationX", 0F, translateX),
            PropertyValuesHolder.ofFloat("translationY", 0F, translateY),
            PropertyValuesHolder.ofFloat("scaleX", 1.8F, scaleXFinal),
            PropertyValuesHolder.ofFloat("scaleY", 1.8F, scaleYFinal),
        )
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                srcView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        animator.duration = duration
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                overFunc?.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {

            }

        })
        animator.start()
        animator
    }.onFailure {
        DebugLog.logDebug("tag_catch_error", "viewMoveAnim error = ${it.message}")
    }
}

/**
 * Grows the view to 1.8 times its size around the default centre pivot. It stays enlarged
 * afterwards, because property animators keep their end value.
 */
fun scaleUpAnimation(
    viewToAnimate: View?, duration: Long = 800L, overListener: (() -> Unit)? = null
) {
    viewToAnimate ?: return
    val scaleX = ObjectAnimator.ofFloat(viewToAnimate, View.SCALE_X, 1.0f, 1.8f).apply {
        this.duration = duration
        interpolator = AccelerateDecelerateInterpolator()
    }

    val scaleY = ObjectAnimator.ofFloat(viewToAnimate, View.SCALE_Y, 1.0f, 1.8f).apply {
        this.duration = duration
        interpolator = AccelerateDecelerateInterpolator()
    }
    // playTogether runs both axes in step, since they share duration and interpolator.
    val scaleUp = AnimatorSet().apply {
        playTogether(scaleX, scaleY)
    }
    scaleUp.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        // overListener fires after the set ends, and also after a cancel.
        override fun onAnimationEnd(animation: Animator) {
            overListener?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    })
    scaleUp.start()
}

/**
 * Forwards fadeOut's current alpha to updateListener, if one is set.
 */
private fun scaleUpdate(
    updateListener: ((faction: Float) -> Unit)?,
    it: ValueAnimator
) {
    val value = it.animatedValue as Float
    updateListener?.invoke(value)
}

/**
 * Interpolates the cover's frame linearly from its start values. For example, startWidth 100,
 * widthDelta 50 and fraction 0.5 give width 125. The view's params must be
 * ConstraintLayout.LayoutParams, or the cast throws.
 */
fun applyLoadingCoverFrame(
    ivLoadingCover: View,
    startWidth: Int,
    widthDelta: Float,
    startHeight: Int,
    heightDelta: Float,
    startTopMargin: Int,
    topMarginDelta: Float,
    animator: ValueAnimator
) {
    val fraction = animator.animatedValue as Float
    val layoutParams =
        ivLoadingCover.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.width = (startWidth + widthDelta * fraction).toInt()
    layoutParams.height = (startHeight + heightDelta * fraction).toInt()
    // Only the top margin is set, so left, right and bottom margins are forced to 0 on every
    // frame.
    layoutParams.setMargins(0, (startTopMargin + topMarginDelta * fraction).toInt(), 0, 0)
    // Reassigning the params is what makes the new size and margin take effect, through a
    // relayout.
    ivLoadingCover.layoutParams = layoutParams
}

/**
 * Grows or shrinks the cover by the given deltas, driving applyLoadingCoverFrame once per frame.
 */
fun startLoadingCoverAnimation(
    ivLoadingCover: View,
    startWidth: Int,
    widthDelta: Float,
    startHeight: Int,
    heightDelta: Float,
    startTopMargin: Int,
    topMarginDelta: Float,
    duration: Long = 1500,
    overListener: (() -> Unit)? = null

) {
    // Runs 0 to 1 with the animator's default accelerate-decelerate timing. Each frame's formula
    // is linear in the value, but the growth eases in and out over time.
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animator.duration = duration

    // Drops the bottom-to-bottom constraint and applies the starting top margin before the first
    // frame. From then on, the top margin alone sets the cover's vertical place.
    val layoutParams = ivLoadingCover.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
    layoutParams.setMargins(0, startTopMargin, 0, 0)
    ivLoadingCover.layoutParams = layoutParams

    animator.addUpdateListener { valueAnimator: ValueAnimator ->
        applyLoadingCoverFrame(
            ivLoadingCover,
            startWidth,
            widthDelta,
            startHeight,
            heightDelta,
            startTopMargin,
            topMarginDelta,
            valueAnimator
        )
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        // overListener runs once the growth finishes, or after a cancel. The cover keeps its last
        // frame's size and margin.
        override fun onAnimationEnd(animation: Animator) {
            overListener?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    })
    animator.start()
}
