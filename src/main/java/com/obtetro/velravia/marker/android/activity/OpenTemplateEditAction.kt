/*
 * Opens the pixel editor in template mode for the given moment id, carrying over the details
 * screen's block, business-type and copyable settings.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.pixelpaint.tools.CreatorType
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

class OpenTemplateEditAction(
    private val details: WorkDetailsActivity,
    private val id: String
) : () -> Unit {
    /**
     * The activity's fields are read each time this is invoked, so changes to isBlock,
     * businessType or copyable after construction are picked up.
     */
    override fun invoke() = ActivityPixelEdit.start(this.details, PixelEditArgs(
        type = CreatorType.Template.ordinal,
        isBlock = this.details.isBlock,
        businessType = PixelEditArgs.parseBusinessType(this.details.businessType),
        backType = 2,
        templateMomentId = this.id,
        copyable = this.details.copyable
    ))
}
