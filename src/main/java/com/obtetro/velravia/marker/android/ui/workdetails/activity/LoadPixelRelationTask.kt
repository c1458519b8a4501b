/*
 * Holds a moment's detail info, the current user ID, the business type and the edit moment ID, and
 * passes them unchanged to the activity's buildEditReleasePixelRelation when invoked. The result
 * may be null, and the call is suspend, so it must run inside a coroutine.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDetailInfo
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

/**
 * 建立編輯投稿所需的像素關聯資料。
 */
internal class LoadPixelRelationTask(
    private val activity: WorkDetailsActivity,
    private val info: BeanMomentDetailInfo,
    private val currentUserId: String,
    private val businessType: String,
    private val editMomentId: String,
) {
    suspend operator fun invoke(): BeanPixelRelationDBM? =
        activity.buildEditReleasePixelRelation(
            info,
            currentUserId,
            businessType,
            editMomentId,
        )
}
