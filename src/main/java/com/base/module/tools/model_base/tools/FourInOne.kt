/*
 * Immutable serializable four-value tuple whose toString prints "(a, b, c, d)" instead of the
 * data-class default.
 */
package com.base.module.tools.model_base.tools

import java.io.Serializable

/**
 * 四元组
 */
data class FourInOne<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D) : Serializable {
    override fun toString(): String {
        return "($first, $second, $third, $fourth)"
    }
}
