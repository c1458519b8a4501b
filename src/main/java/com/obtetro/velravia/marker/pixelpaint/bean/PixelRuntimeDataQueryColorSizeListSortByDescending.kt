/*
 * Orders BeanColor items by colorCount, largest first.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

import java.util.Comparator

//  queryColorSizeList sortByDescending
class PixelRuntimeDataQueryColorSizeListSortByDescending<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Passing o2 before o1 reverses the natural order, so a count of 5 sorts before 3.
        return compareValues((o2 as BeanColor).colorCount, (o1 as BeanColor).colorCount)
    }

}
