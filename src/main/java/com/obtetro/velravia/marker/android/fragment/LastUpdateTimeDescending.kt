/*
 * Orders relations newest first by lastUpdateTime.
 */
package com.obtetro.velravia.marker.android.fragment

import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

class LastUpdateTimeDescending<T> : Comparator<BeanPixelRelationDBM> {

    override fun compare(a: BeanPixelRelationDBM, b: BeanPixelRelationDBM): Int {
        // Swapping the arguments reverses the natural order; any null time sorts after all
        // non-null ones.
        return compareValues(b.lastUpdateTime, a.lastUpdateTime)
    }
}
