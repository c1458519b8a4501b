package com.obtetro.velravia.marker.android.ui.pic.activity

import java.util.Comparator

// Orders map entries by their Int value, ascending.
internal class EntryValueComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // Both arguments must be Map.Entry with Int values; null values sort first.
        return compareValues((o1 as Map.Entry<*, *>).value as Int?, (o2 as Map.Entry<*, *>).value as Int?)
    }
}
