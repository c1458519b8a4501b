/*
 * Opens ActivityPixelEdit on a stored pixel draft, combining the row's uuid with the activity's
 * current moment info and resolved business type.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import com.obtetro.velravia.marker.android.activity.ActivityPixelEdit
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.pixelpaint.tools.FileType

/**
 * 以草稿開啟像素編輯器。
 */
internal class OpenPixelEditTask(
    private val activity: WorkDetailsActivity,
    private val pixel: BeanPixelRelationDBM,
    private val id: String,
) {
    operator fun invoke() {
        val uuid = pixel.uuid
        // The editor always gets the Template file type and backType 2, whatever the row holds.
        // isBlock and copyable come from mMomentInfo, and both become false when it is null, while
        // templateMomentId is the ID passed in.
        ActivityPixelEdit.start(
            activity,
            PixelEditArgs(
                type = FileType.Template.ordinal,
                uuid = uuid,
                isBlock = activity.mMomentInfo?.texture == "block",
                businessType = PixelEditArgs.parseBusinessType(activity.resolvedBusinessType()),
                backType = 2,
                templateMomentId = id,
                copyable = activity.mMomentInfo?.copyable == true,
            ),
        )
    }
}
