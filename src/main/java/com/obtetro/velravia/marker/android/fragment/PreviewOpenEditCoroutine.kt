/*
 * Opens the pixel editor for a preview work. It dismisses the loading dialog, builds PixelEditArgs
 * from the bean and starts ActivityPixelEdit, or it shows a copy-failed toast when the bean is
 * null.
 */
package com.obtetro.velravia.marker.android.fragment

import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityPixelEdit
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import app.pixel.PixelSpfConfig

private fun PreviewFragment.openEdit(bean: BeanPixelRelationDBM?) {
    mLoadingDialog?.dismiss()

    if (bean != null) {
        // FreeCreator works are recorded in PixelSpfConfig by uuid before the editor opens.
        if (bean.type == "FreeCreator") {
            PixelSpfConfig.instance.addItem(bean.uuid)
        }
        val type = bean.type
        val fromWhere = if (type != null) {
            // valueOf throws IllegalArgumentException when type names no FileType constant, and a
            // null type falls back to Template.
            FileType.valueOf(type).ordinal
        } else {
            FileType.Template.ordinal
        }
        // Template works open by moment id, other works by package id and source
        val run = if (!bean.templateMomentId.isNullOrEmpty()) {
            // Template args carry momentId and the template-open flag, but no ruleId and no open
            // source.
            PixelEditArgs(
                fromWhere = fromWhere,
                jsonFilePath = bean.uuid,
                isGradEdit = bean.jimuMode == "block",
                businessType = PixelEditArgs.parseBusinessType(bean.businessType),
                momentId = bean.templateMomentId,
                isTemplateOpenEdit = true,
                colorsCount = colorsCount
            )
        } else {
            // Here packageId becomes ruleId, and the fragment's source is passed as
            // oldWorkOpenFrom.
            PixelEditArgs(
                fromWhere = fromWhere,
                ruleId = bean.packageId,
                jsonFilePath = bean.uuid,
                isGradEdit = bean.jimuMode == "block",
                businessType = PixelEditArgs.parseBusinessType(bean.businessType),
                oldWorkOpenFrom = source,
                colorsCount = colorsCount
            )
        }
        ActivityPixelEdit.start(requireActivity(), run)
    } else {
        getString(R.string.preview_copy_failed_please_try).showToast()
    }
}
