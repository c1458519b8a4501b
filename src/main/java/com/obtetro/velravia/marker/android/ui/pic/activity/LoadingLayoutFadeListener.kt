/*
 * Animator listener paired with FadeOutLoadingLayout: when the fade ends, it detaches
 * clInitLoadingLayout from clPicRootLayout. It does nothing on start, cancel or repeat.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

import android.animation.Animator

internal class LoadingLayoutFadeListener(val pixel: ActivityPicToPixel): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // With the framework's animators, onAnimationEnd also runs after a cancel, so the layout
        // is removed in that case too.
        pixel.mBinding.clPicRootLayout.removeView(pixel.mBinding.clInitLoadingLayout)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
