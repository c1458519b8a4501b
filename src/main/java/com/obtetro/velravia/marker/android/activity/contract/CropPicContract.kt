/*
 * Launches CropPicActivity for a crop request and turns its reply into a CropResult. createIntent
 * nests the source URI and options in one bundle under the key the activity reads. parseResult
 * takes back the ActivityResult that the activity stored under its result key.
 */
package com.obtetro.velravia.marker.android.activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.obtetro.velravia.marker.android.activity.CropPicActivity
import com.canhub.cropper.CropImageContractOptions

/**
 * 图片剪切contract, 用来回调剪切完成回调.
 */
class CropPicContract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {
    override fun createIntent(context: Context, input: CropImageContractOptions): Intent {
        return Intent(context, CropPicActivity::class.java).apply {
            val bundle = Bundle(2).apply {
                putParcelable("CROP_IMAGE_EXTRA_SOURCE", input.uri)
                putParcelable("CROP_IMAGE_EXTRA_OPTIONS", input.cropImageOptions)
            }
            putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult {
        val result = intent?.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? CropImage.ActivityResult
        // A missing result or RESULT_CANCELED both yield CancelledResult; an error result (code
        // 204) is returned as is, with its error.
        return if (result != null && resultCode != Activity.RESULT_CANCELED)
            result
        else
            CropImage.CancelledResult
    }
}
