package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.pixelpaint.tools.CreatorType

class OpenTemplateEditAction(
    private val details: ActivityWorkDetails,
    private val id: String
) : () -> Unit {
    /**
     * Opens the editor in template mode by ordinal. It carries over the block, businessType and
     * copyable values from details.
     */
    override fun invoke() = ActivityPixelEdit.startEdit(
        details = this.details,
        creatorType = CreatorType.Template.ordinal,
        isBlock = this.details.isBlock,
        businessType = this.details.businessType,
        sourceType = 2,
        templateId = this.id,
        copyable = this.details.copyable
    )
}
