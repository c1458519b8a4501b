/*
 * Compares map entries by their Long value alone and ignores the keys.
 */
package com.obtetro.velravia.marker.android.net

import java.util.Comparator

/**
 * Orders map entries by their Long value.
 */
class EntryLongValueComparator<T> : Comparator<MutableMap.MutableEntry<T, Long>> {
    override fun compare(
        o1: MutableMap.MutableEntry<T, Long>,
        o2: MutableMap.MutableEntry<T, Long>
    ): Int {
        // The order is ascending: values 3 and 7 give a negative result, so 3 sorts first.
        return compareValues(o1.value, o2.value)
    }
}
