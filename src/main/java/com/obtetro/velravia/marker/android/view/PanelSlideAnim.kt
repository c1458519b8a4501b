package com.obtetro.velravia.marker.android.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Slide animations shared by the bottom panels (canvas size, color card, color mode, ...).
 */
private const val PANEL_ANIM_DURATION = 250L

/**
 * Slides the view up from below its own height. It stays invisible until it has been measured,
 * so it never shows at its final place first.
 */
internal fun View.slideUpIn() {
    visibility = View.INVISIBLE
    post {
        translationY = height.toFloat()
        visibility = View.VISIBLE
        animate().translationY(0f).setDuration(PANEL_ANIM_DURATION).setListener(null).start()
    }
}

/**
 * Slides the view down out of sight, then runs end (also when the animation is cancelled).
 */
internal fun View.slideDownOut(end: () -> Unit) {
    animate()
        .translationY(height.toFloat())
        .setDuration(PANEL_ANIM_DURATION)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animate().setListener(null)
                end()
            }
        })
        .start()
}
