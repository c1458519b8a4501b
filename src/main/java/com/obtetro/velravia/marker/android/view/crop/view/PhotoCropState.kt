package com.obtetro.velravia.marker.android.view.crop.view

import android.graphics.RectF

/**
 * Immutable snapshot of crop state.
 *
 * @property cropRect Current crop rectangle in view coordinates
 * @property imageRect Image display bounds in view coordinates
 * @property canExport Whether the current crop region is valid for exporting
 */
data class PhotoCropState(
    val cropRect: RectF,
    val imageRect: RectF,
    val canExport: Boolean
)
