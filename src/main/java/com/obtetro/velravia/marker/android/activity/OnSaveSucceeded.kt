/*
 * Handles a successful save. It logs an analytics click only for the mixedbead business, then
 * switches the preview fragment and notifies the album.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType

internal suspend fun ActivityImageToResult.onSaveSucceeded() {
    if (business == BusinessType.mixedbead) {
        EventTracker.logClickWithPage(
            "photoedit",
            "content",
            "finish",
            listOf(
                EventTracker.createProperty("size_choose", "$originalWidth*$originalHeight"),
                EventTracker.createProperty("colornum", colorsCount)
            )
        )
    }
    controlPreviewFragment(true)
    notifyMineAlbumWorkSaved()
}
