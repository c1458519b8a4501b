package com.base.module.tools.model_base.tools

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline

/**
 * Sets all four margins. top defaults to the status-bar height, so a bare call places the view
 * just below the status bar; the other sides default to 0.
 */
fun View.setMargins(left: Int = 0, top: Int = SystemBarInsets.top, right: Int = 0, bottom: Int = 0) {
    // Views whose parent gives no margin parameters are left as they are.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left, top, right, bottom)
    layoutParams = params
}

/**
 * Like [setMargins], with the status-bar height added to the top margin.
 */
fun View.setMarginsWithStatusBar(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    setMargins(left, SystemBarInsets.top + top, right, bottom)
}

/**
 * Puts the guideline at the status-bar height.
 */
fun Guideline.setGuidelineBeginDefault() {
    setGuidelineBegin(SystemBarInsets.top)
}

/**
 * VISIBLE when visible is true, else GONE; a null view is skipped.
 */
fun View?.setVisibleNullable(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisibleNullableOf")
fun setVisibleNullable(view: View?, visible: Boolean) {
    view.setVisibleNullable(visible)
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisible(visible: Boolean) {
    setVisibleOrGone(visible)
}

/**
 * Shows this view and the given ones.
 */
fun View.setVisibleAll(vararg views: View) {
    visibility = View.VISIBLE
    views.forEach { it.visibility = View.VISIBLE }
}

/**
 * Hides this view and the given ones (GONE).
 */
fun View.setGoneAll(vararg views: View) {
    visibility = View.GONE
    views.forEach { it.visibility = View.GONE }
}

/**
 * Click listener that ignores clicks within 500 ms of the last accepted one.
 */
fun View.setOnSingleClick(action: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            val diff = now - lastClickTime
            // A negative diff means the clock moved back; the click is accepted then.
            if (diff >= 500L || diff < 0) {
                lastClickTime = now
                action(v)
            }
        }
    })
}
