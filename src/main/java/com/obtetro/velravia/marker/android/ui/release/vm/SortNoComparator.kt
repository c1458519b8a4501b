/*
 * Orders topic inputs by ascending sortNo via compareValues, so buildTopicRefList keeps the
 * lowest-sortNo entry among same-name topics.
 */
package com.obtetro.velravia.marker.android.ui.release.vm

import com.obtetro.velravia.marker.android.bean.release.BeanReleaseTopicMetaInput

import java.util.Comparator

internal class SortNoComparator : Comparator<BeanReleaseTopicMetaInput> {
    override fun compare(
        leftTopicMeta: BeanReleaseTopicMetaInput,
        rightTopicMeta: BeanReleaseTopicMetaInput,
    ): Int {
        return compareValues(leftTopicMeta.sortNo, rightTopicMeta.sortNo)
    }
}
