/*
 * Orders items by curIndex ascending; each item must be a BeanQuickColoringData, or the cast
 * throws ClassCastException.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.pixelpaint.bean.BeanQuickColoringData

class QuickColoringComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as BeanQuickColoringData).curIndex, (o2 as BeanQuickColoringData).curIndex)
    }
}
