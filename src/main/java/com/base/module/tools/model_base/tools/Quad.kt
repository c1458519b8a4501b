/*
 * An immutable, serializable four-value holder that prints as a tuple, e.g. (1, a, true, null).
 */
package com.base.module.tools.model_base.tools

import java.io.Serializable

data class Quad<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
