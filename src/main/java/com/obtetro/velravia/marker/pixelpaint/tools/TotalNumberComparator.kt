/*
 * Orders BeanQuickColoringData items by totalNumber, with the largest first.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import com.obtetro.velravia.marker.pixelpaint.bean.BeanQuickColoringData
import java.util.Comparator

/**
 * 比较器
 */
class TotalNumberComparator : Comparator<BeanQuickColoringData> {

    /**
     * The arguments are swapped: totalNumber 8 against 5 returns a negative value, so 8 sorts
     * ahead.
     */
    override fun compare(o1: BeanQuickColoringData, o2: BeanQuickColoringData): Int {
        // 倒序排列
        return compareValues(o2.totalNumber, o1.totalNumber)
    }

}
