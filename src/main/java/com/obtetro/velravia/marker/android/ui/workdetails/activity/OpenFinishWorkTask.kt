/*
 * Starts ActivityFinishWork from the work details activity using the uuid, type, business type,
 * block mode and template moment ID of one pixel relation row.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import com.obtetro.velravia.marker.android.activity.ActivityFinishWork
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

/**
 * 開啟完成作品頁面。
 */
internal class OpenFinishWorkTask(
    private val pixel: BeanPixelRelationDBM,
    private val activity: WorkDetailsActivity,
) {
    operator fun invoke() {
        val uuid = pixel.uuid
        // A null type falls back to "Template".
        val typeStr = pixel.type ?: "Template"
        val businessType = pixel.businessType
        // True only when jimuMode is exactly "block"; a null or any other value gives false.
        val block = pixel.jimuMode == "block"
        val momentId = pixel.templateMomentId
        ActivityFinishWork.start(
            activity,
            uuid,
            businessType,
            typeStr,
            isBlock = block,
            templateMomentId = momentId,
        )
    }
}
