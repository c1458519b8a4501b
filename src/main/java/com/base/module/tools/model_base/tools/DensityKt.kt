package com.base.module.tools.model_base.tools

import android.content.res.Resources
import android.util.TypedValue

// dp and sp conversions use the system display metrics, so no Context is needed.

fun dpToPx(dp: Float): Float {
    return dp * Resources.getSystem().displayMetrics.density
}

/**
 * Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, plus 0.5 gives 28px.
 */
fun dpToPxInt(dp: Float): Int {
    return (dpToPx(dp) + 0.5f).toInt()
}

fun spToPx(sp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
}

@JvmName("dpToPxExt")
fun Float.dpToPx(): Float = dpToPx(this)

@JvmName("dpToPxIntExt")
fun Float.dpToPxInt(): Int = dpToPxInt(this)

@JvmName("spToPxExt")
fun Float.spToPx(): Float = spToPx(this)

val Float.dpInt: Int
    get() = dpToPxInt(this)
