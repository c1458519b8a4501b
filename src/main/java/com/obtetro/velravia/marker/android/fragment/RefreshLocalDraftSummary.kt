package com.obtetro.velravia.marker.android.fragment

import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the user's relations of the current type, keeps the local drafts among them
 * and applies the result to the UI on the main thread.
 */
suspend fun BasePixelSpellBeansMineWorkFragment.refreshLocalDraftSummary(
    userId: String,
    currentType: String,
    sourceList: MutableList<BeanPixelRelationDBM>,
    workSplit: BasePixelSpellBeansMineWorkFragment.WorkSplit,
) {
    // A null result becomes an empty list, so the summary is still applied, just with no drafts.
    val relations = DBUserManager.getInstance().daoPixel().queryPixelRelationsByUserAndType(userId, currentType).orEmpty()
    val localDrafts = relations.filter { isLocalDraftItem(it) }

    // Only the apply step switches to Main; the query and filter run on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        refreshLocalDraftSummary(localDrafts, sourceList, workSplit)
    }
}
