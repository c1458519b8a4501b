/*
 * Orders quick-coloring entries by ascending curIndex, the same comparison that
 * QuickColoringIndexComparator makes.
 */
package com.obtetro.velravia.marker.android.activity.edit

import com.obtetro.velravia.marker.pixelpaint.bean.BeanQuickColoringData

class QuickColoringOrderComparator : Comparator<BeanQuickColoringData> {
    override fun compare(o1: BeanQuickColoringData, o2: BeanQuickColoringData): Int {
        return compareValues(o1.curIndex, o2.curIndex)
    }
}
