/*
 * Fades the initial loading layout from fully opaque to fully transparent over 300 milliseconds.
 * When the animation ends, LoadingLayoutFadeListener removes the layout from the root layout.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

import android.animation.ObjectAnimator

internal class FadeOutLoadingLayout(private val pixel: ActivityPicToPixel) {
    fun run() {
        val anim = ObjectAnimator.ofFloat(pixel.mBinding.clInitLoadingLayout, "alpha", 1f, 0f)
        anim.duration = 300
        // Until the animation ends, the faded layout stays in the hierarchy.
        anim.addListener(LoadingLayoutFadeListener(pixel))
        anim.start()
    }
}
