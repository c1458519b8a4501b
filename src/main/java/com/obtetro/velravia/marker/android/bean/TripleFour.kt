/*
 * Groups four values of any types into one serializable data value.
 */
package com.obtetro.velravia.marker.android.bean

import java.io.Serializable

data class TripleFour<A, B, C, D>(
    val first: A,
    val second: B,
    val third: C,
    val four: D
) : Serializable {
    /**
     * Renders like (1, a, true, null).
     */
    override fun toString(): String = "($first, $second, $third, $four)"
}
