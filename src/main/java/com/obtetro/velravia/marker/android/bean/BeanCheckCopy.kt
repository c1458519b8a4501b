/*
 * Pairs a copyable flag with a mutable list of product IDs.
 */
package com.obtetro.velravia.marker.android.bean

import java.util.ArrayList

data class BeanCheckCopy(
    val copyable: Boolean,
    val productIds: ArrayList<String>
) {
}
