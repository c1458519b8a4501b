/*
 * Pairs a nullable image Uri with cropper settings as one input.
 */
package com.obtetro.velravia.marker.android.activity.contract

import android.net.Uri
import com.canhub.cropper.CropImageOptions

/**
 * Omitted options default to a new CropImageOptions instance.
 */
data class CropPicInput(
    val uri: Uri?,
    val cropImageOptions: CropImageOptions = CropImageOptions(),
)
