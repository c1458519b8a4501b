/*
 * Hosts an image-cropping screen: it reads the source URI and crop options from a bundle extra,
 * loads the image into the crop view, and returns the crop outcome to the caller as an activity
 * result. A back press or the back icon finishes with RESULT_CANCELED. The confirm button starts
 * an asynchronous crop, and its completion listener packs the result into an intent and finishes.
 * initView must run before onClick, because it assigns the lateinit options and registers that
 * completion listener.
 */
package com.obtetro.velravia.marker.android.activity

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import com.base.module.tools.model_base.tools.setMarginsWithStatusBar
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivityCropPicBinding

class CropPicActivity : BaseActivity<ActivityCropPicBinding>(),
    View.OnClickListener {

    /** Image URI used as the cropping source */
    private var cropImageUri: Uri? = null

    /**
     * Assigned in initView, which falls back to a default CropImageOptions when the bundle has no
     * options, so it is set before any click can read it.
     */
    private lateinit var cropImageOptions: CropImageOptions

    override fun initViewBinding(): ActivityCropPicBinding {
        return ActivityCropPicBinding.inflate(layoutInflater)
    }

    /**
     * Combines the crop view's current state (source URI, crop points, crop rect, rotation,
     * whole-image rect) with the output URI, error and sample size of the finished crop. The
     * result key must match the one CropPicContract.parseResult reads.
     */
    private fun getResultIntent(uri: Uri?, error: Exception?, sampleSize: Int): Intent {
        val result = CropImage.ActivityResult(
            mBinding.cropImageView.imageUri,
            uri,
            error,
            mBinding.cropImageView.cropPoints,
            mBinding.cropImageView.cropRect,
            mBinding.cropImageView.rotatedDegrees,
            mBinding.cropImageView.wholeImageRect,
            sampleSize
        )
        val intent = Intent()
        val extras = intent.extras
        if (extras != null) {
            intent.putExtras(extras)
        }
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result)
        return intent
    }

    /**
     * A crop with no error gives RESULT_OK, and any error gives 204. The contract treats only
     * RESULT_CANCELED as a cancel, so a failed crop still reaches the caller with its error set.
     */
    private fun setResult(uri: Uri?, error: Exception?, sampleSize: Int) {
        setResult(
            if (error == null) RESULT_OK else 204,
            getResultIntent(uri, error, sampleSize)
        )
        finish()
    }

    private fun setResultCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun initView() {
        val clToolBar = mBinding.clToolBar
        clToolBar.setMarginsWithStatusBar()

        // Keys match those written by CropPicContract.createIntent; without the bundle,
        // cropImageUri stays null and the options take their defaults.
        val bundleExtra = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        cropImageUri = bundleExtra?.getParcelable<Parcelable>("CROP_IMAGE_EXTRA_SOURCE") as? Uri
        cropImageOptions = bundleExtra?.getParcelable<Parcelable>("CROP_IMAGE_EXTRA_OPTIONS") as? CropImageOptions
            ?: CropImageOptions()

        mBinding.cropImageView.setImageUriAsync(cropImageUri)

        // Routes system back through the same cancel path as the back icon, so the caller always
        // receives RESULT_CANCELED.
        onBackPressedDispatcher.addCallback {
            setResultCancel()
        }

        mBinding.ivBack.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)

        mBinding.cropImageView.setAspectRatio(cropImageOptions.aspectRatioX, cropImageOptions.aspectRatioY)
        mBinding.cropImageView.setOnCropImageCompleteListener { _, result ->
            setResult(result.uriContent, result.error, result.sampleSize)
        }
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                setResultCancel()
            }
            R.id.tvConfirm -> {
                // Crops asynchronously using the caller's output settings; the result arrives in
                // the listener set in initView, which sets the result and finishes.
                mBinding.cropImageView.croppedImageAsync(
                    cropImageOptions.outputCompressFormat,
                    cropImageOptions.outputCompressQuality,
                    cropImageOptions.outputRequestWidth,
                    cropImageOptions.outputRequestHeight,
                    cropImageOptions.outputRequestSizeOptions,
                    cropImageOptions.customOutputUri
                )
            }
        }
    }
}
