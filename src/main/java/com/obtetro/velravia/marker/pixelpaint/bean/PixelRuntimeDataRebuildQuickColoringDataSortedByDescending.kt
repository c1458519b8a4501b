/*
 * Orders BeanQuickColoringData items by totalNumber, largest first.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

import java.util.Comparator

//  rebuildQuickColoringData sortedByDescending
class PixelRuntimeDataRebuildQuickColoringDataSortedByDescending<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // The swapped arguments reverse the order, so totals 7 and 2 sort as 7, 2.
        return compareValues((o2 as BeanQuickColoringData).totalNumber, (o1 as BeanQuickColoringData).totalNumber)
    }

}
