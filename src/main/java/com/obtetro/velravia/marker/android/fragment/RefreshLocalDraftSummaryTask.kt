/*
 * Refreshes the draft state in two steps: the summary is rebuilt from all local drafts, then
 * sourceList is submitted for display according to workSplit.
 */
package com.obtetro.velravia.marker.android.fragment

import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

internal fun BasePixelSpellBeansMineWorkFragment.refreshLocalDraftSummary(
    allLocalDraftList: List<BeanPixelRelationDBM>,
    sourceList: MutableList<BeanPixelRelationDBM>,
    workSplit: BasePixelSpellBeansMineWorkFragment.WorkSplit
) {
    updateLocalDraftSummary(allLocalDraftList)
    submitWorkDisplayList(sourceList, workSplit)
}
