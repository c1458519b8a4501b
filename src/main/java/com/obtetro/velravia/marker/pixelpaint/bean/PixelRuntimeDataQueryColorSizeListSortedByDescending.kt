/*
 * Orders map entries by their Int value, largest first.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

import java.util.Comparator

//  queryColorSizeList sortedByDescending
class PixelRuntimeDataQueryColorSizeListSortedByDescending<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // compareValues ranks null lowest, so with the arguments swapped, entries with a null
        // value sort last.
        return compareValues((o2 as MutableMap.MutableEntry<*, *>).value as Int?, (o1 as MutableMap.MutableEntry<*, *>).value as Int?)
    }

}
