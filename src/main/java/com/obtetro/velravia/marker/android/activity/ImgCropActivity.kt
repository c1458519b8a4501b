/*
 * Lets the user frame a crop over a chosen photo, then saves the cropped bitmap and passes its
 * path to ActivityPicToPixel. Each image, from the launch intent or a later pick through
 * selectPhotoFinish, goes through setSourceImage, which copies it into the cache, reads its
 * orientation-corrected size and loads it into the crop view. When a load completes, applyCropMode
 * sets the frame for the current mode. Switching modes or resetting reloads the same cached URI,
 * so the frame is set again after each load. The preview button stays disabled until the view's
 * crop state reports that it can export.
 */
package com.obtetro.velravia.marker.android.activity

import crop.CropMode
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.children
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.setMarginsWithStatusBar
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivityImgCropBinding
import com.obtetro.velravia.marker.android.extend.addActivityBackCallback
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.ui.pic.activity.ActivityPicToPixel
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All nine controls share this activity as their click listener, and onClick sends each view id to
 * one action.
 */
class ImgCropActivity : BaseActivity<ActivityImgCropBinding>(), View.OnClickListener {

    /**
     * A missing extra falls back to velravia, but a name that matches no BusinessType constant makes
     * valueOf throw on first access.
     */
    private val businessType by lazy {
        intent.getStringExtra(BUSINESS)?.let { name ->
            BusinessType.valueOf(name)
        } ?: BusinessType.velravia
    }

    /**
     * Starts as SQUARE, so the first image loads with a 1:1 frame and the square button shown as
     * selected.
     */
    private var cropMode = CropMode.SQUARE
    /**
     * Both parts of the original ratio default to 1:1. They change only after readImageRatio
     * succeeds for a new source, and only ORIGIN mode reads them.
     */
    private var originRatioWidth = 1
    private var originRatioHeight = 1
    /**
     * Holds the cached copy, or the file URI, of the last image that loaded without error. It
     * stays null until the first success, and the failure paths close the activity only while it
     * is still null.
     */
    private var sourceUri: Uri? = null

    companion object {
        private const val PHOTO = "photo"
        private const val BUSINESS = "business"
        private const val CROP_SOURCE_CACHE_DIR = "crop_source"

        private const val EVENT_PARAM_CROP_WIDTH = "crop_width"
        private const val EVENT_PARAM_CROP_HEIGHT = "crop_height"
        private const val EVENT_PARAM_CROP_MODE = "crop_mode"
        private const val EVENT_PARAM_CROP_IMAGE = "crop_image"

        @JvmStatic
        fun start(context: Context, imageUri: String, business: String) {
            val intent = Intent(context, ImgCropActivity::class.java)
                .putExtra(PHOTO, imageUri)
                .putExtra(BUSINESS, business)
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(): ActivityImgCropBinding {
        return ActivityImgCropBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // With no photo extra, no image is loaded and preview stays disabled.
        val imageUriString = intent.getStringExtra(PHOTO) ?: return
        setSourceImage(imageUriString.toUri())
    }

    override fun initView() {
        updateScreenOrientationByDevice()
        addActivityBackCallback(true) {
            // no op
        }

        mBinding.imgCropView.setMarginsWithStatusBar()
        mBinding.imgCropIvBack.setOnClickListener(this)
        mBinding.imgCropTvPreview.setOnClickListener(this)
        mBinding.imgCropModeFree.setOnClickListener(this)
        mBinding.imgCropModeSquare.setOnClickListener(this)
        mBinding.imgCropModeOrigin.setOnClickListener(this)
        mBinding.imgCropTvReset.setOnClickListener(this)
        mBinding.imgCropTvMirror.setOnClickListener(this)
        mBinding.imgCropTvRotate.setOnClickListener(this)
        mBinding.imgCropTvReupload.setOnClickListener(this)

        mBinding.imgCropView.setMultiTouchEnabled(true)
        mBinding.imgCropView.setCenterMoveEnabled(true)
        mBinding.imgCropView.setAutoZoomEnabled(true)
        // Preview starts disabled at half opacity. Only the crop state listener below enables it.
        mBinding.imgCropTvPreview.isEnabled = false
        mBinding.imgCropTvPreview.alpha = 0.5f

        mBinding.imgCropView.setOnCropStateChangedListener { state ->
            mBinding.imgCropTvPreview.isEnabled = state.canExport
            mBinding.imgCropTvPreview.alpha = if (state.canExport) 1f else 0.5f
        }
        // Runs after every setImageUriAsync call. A successful load therefore always ends with the
        // current mode's frame applied, including loads started by switchMode and resetImageState.
        mBinding.imgCropView.setOnSetImageUriCompleteListener { _, _, error ->
            if (error != null) {
                showToast(getString(R.string.photo_import_select_fail))
            } else {
                applyCropMode(cropMode)
            }
        }

        updateModeUi()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgCropIvBack -> finish()
            R.id.imgCropTvPreview -> onPreviewClick()
            R.id.imgCropModeFree -> switchMode(CropMode.FREE)
            R.id.imgCropModeSquare -> switchMode(CropMode.SQUARE)
            R.id.imgCropModeOrigin -> switchMode(CropMode.ORIGIN)
            // Reset reloads the source URI. After the load, applyCropMode sets the frame again and
            // restores the initial display, which clears any mirror or rotation.
            R.id.imgCropTvReset -> resetImageState()
            R.id.imgCropTvMirror -> mBinding.imgCropView.flipImageHorizontally()
            R.id.imgCropTvRotate -> mBinding.imgCropView.rotateImage(90)
            R.id.imgCropTvReupload -> openPhotoAlbum()
        }
    }

    private fun switchMode(mode: CropMode) {
        // Choosing the active mode again does nothing, so the current crop is kept.
        if (cropMode == mode) return
        cropMode = mode
        updateModeUi()
        // The image is reloaded instead of calling applyCropMode directly, and the load listener
        // then applies the new mode. With no source loaded yet, only the button state changes.
        sourceUri?.let {
            mBinding.imgCropView.setImageUriAsync(it)
        }
    }

    private fun resetImageState() {
        sourceUri?.let {
            mBinding.imgCropView.setImageUriAsync(it)
        }
    }

    private fun applyCropMode(mode: CropMode) {
        // Returns early while the view reports no whole-image rect, so no ratio is set on a view
        // without an image.
        if (mBinding.imgCropView.wholeImageRect == null) return
        when (mode) {
            CropMode.FREE -> {
                mBinding.imgCropView.setFixedAspectRatio(false)
                mBinding.imgCropView.resetCropRect()
            }

            CropMode.SQUARE -> {
                mBinding.imgCropView.setAspectRatio(1, 1)
                mBinding.imgCropView.setFixedAspectRatio(true)
                mBinding.imgCropView.resetCropRect()
            }

            // Uses the orientation-corrected size. For example, a 4000x3000 photo tagged ROTATE_90
            // gets a fixed 3000:4000 frame.
            CropMode.ORIGIN -> {
                mBinding.imgCropView.setAspectRatio(originRatioWidth, originRatioHeight)
                mBinding.imgCropView.setFixedAspectRatio(true)
                mBinding.imgCropView.resetCropRect()
            }
        }
        // Runs after the frame settings for all three modes.
        mBinding.imgCropView.resetImageDisplayToInitial()
    }

    /**
     * Each mode group gets the selected background, and marks its children selected, only when it
     * matches cropMode. Exactly one group is shown as selected.
     */
    private fun updateModeUi() {
        val selectedBg = R.drawable.bg_img_crop_sel
        val normalBg = R.drawable.bg_img_crop_nor

        mBinding.imgCropModeFree.apply {
            setBackgroundResource(if (cropMode == CropMode.FREE) selectedBg else normalBg)
            children.forEach { it.isSelected = (cropMode == CropMode.FREE) }
        }

        mBinding.imgCropModeSquare.apply {
            setBackgroundResource(if (cropMode == CropMode.SQUARE) selectedBg else normalBg)
            children.forEach { it.isSelected = (cropMode == CropMode.SQUARE) }
        }

        mBinding.imgCropModeOrigin.apply {
            setBackgroundResource(if (cropMode == CropMode.ORIGIN) selectedBg else normalBg)
            children.forEach { it.isSelected = (cropMode == CropMode.ORIGIN) }
        }
    }

    private fun onPreviewClick() {
        // Returns at once while preview is disabled, before the loading dialog is shown.
        if (!mBinding.imgCropTvPreview.isEnabled) return
        dialogLoading.show()
        lifecycleScope.launch {
            runCatching {
                // The crop runs off the main thread. A null bitmap or a failed save both throw
                // through error(), so they reach onFailure like any other exception.
                val croppedBitmap = withContext(Dispatchers.Default) {
                    mBinding.imgCropView.getCroppedImage()
                } ?: error("crop bitmap null")
                val path = FileUtils.saveBitmapToTemporary(croppedBitmap, "temporary")
                    ?: error("save crop bitmap failed")
                if (Logger.isDebug()) {
                    // debug-only message; it is built but not logged
                    "onPreviewClick width = ${croppedBitmap.width}" +
                            "  height = ${croppedBitmap.height}" +
                            "  path = $path"
                }
                eventTDClick(croppedBitmap.width, croppedBitmap.height, path)

                // On success the next screen starts and this one finishes. On failure the activity
                // stays open so the user can try again.
                ActivityPicToPixel.start(this@ImgCropActivity, path)
                finish()
            }.onFailure { throwable ->
                DebugLog.logError(
                    "Pixel",
                    "ImgCrop preview failed: ${throwable.message}"
                )
                showToast(getString(R.string.photo_import_select_fail))
            }
            // Runs after both outcomes, because runCatching has already caught any exception.
            dialogLoading.dismiss()
        }
    }

    /**
     * Called only after the save succeeds. It records the business type, the cropped size, the
     * current mode's trackName and the saved path on the preview click event.
     */
    private fun eventTDClick(width: Int, height: Int, path: String) {
        val extraProperties = listOf(
            EventTracker.createProperty("business_type", businessType.name),
            EventTracker.createProperty(EVENT_PARAM_CROP_WIDTH, width),
            EventTracker.createProperty(EVENT_PARAM_CROP_HEIGHT, height),
            EventTracker.createProperty(EVENT_PARAM_CROP_MODE, cropMode.trackName),
            EventTracker.createProperty(EVENT_PARAM_CROP_IMAGE, path),
        )
        EventTracker.logClickWithPage(
            "photoedit",
            "content",
            "preview",
            extraProperties
        )
    }

    private fun updateScreenOrientationByDevice() {
        // Tablet layouts follow the sensor in all directions. Other devices are locked to
        // portrait.
        requestedOrientation = if (TemplateConfig.isTabletLayout(this)) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * A photo picked again takes the same path as the first load. The businessType argument is not
     * used here.
     */
    override fun selectPhotoFinish(photoUri: String, businessType: BusinessType) {
        setSourceImage(photoUri.toUri())
    }

    private fun setSourceImage(uri: Uri) {
        lifecycleScope.launch {
            dialogLoading.show()
            // Preview is disabled during the load. The crop state listener enables it again once
            // the new image allows export.
            mBinding.imgCropTvPreview.isEnabled = false
            mBinding.imgCropTvPreview.alpha = 0.5f
            val safeUri = withContext(Dispatchers.IO) { copySourceUriToCache(uri) }
            if (safeUri == null) {
                dialogLoading.dismiss()
                showToast(getString(R.string.photo_import_select_fail))
                // If an earlier image is loaded, a failed replacement keeps it and the activity
                // stays open. If the first load fails, the activity closes.
                if (sourceUri == null) finish()
                return@launch
            }
            val ratio = runCatching {
                withContext(Dispatchers.IO) { readImageRatio(safeUri) }
            }.getOrElse { throwable ->
                    DebugLog.logError(
                        "Pixel",
                        "ImgCrop read image ratio failed: ${throwable.message}"
                    )
                    null
                }
            if (ratio == null) {
                dialogLoading.dismiss()
                showToast(getString(R.string.photo_import_select_fail))
                if (sourceUri == null) finish()
                return@launch
            }
            // The source and ratio fields are updated together, only after both the copy and the
            // ratio read succeed, so ORIGIN always matches sourceUri.
            sourceUri = safeUri
            originRatioWidth = ratio.first
            originRatioHeight = ratio.second
            mBinding.imgCropView.setImageUriAsync(safeUri)
            dialogLoading.dismiss()
        }
    }

    /**
     * Decodes only the bounds, so no pixel memory is allocated.
     */
    private suspend fun readImageRatio(uri: Uri): Pair<Int, Int> = withContext(Dispatchers.IO) {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        contentResolver.openInputStream(uri)?.use { input ->
            BitmapFactory.decodeStream(input, null, options)
        }
        // BitmapFactory sets outWidth and outHeight to -1 when bounds decoding fails. They are
        // raised to 1 here, so neither side of the ratio is ever zero or negative.
        var width = options.outWidth.coerceAtLeast(1)
        var height = options.outHeight.coerceAtLeast(1)
        val degree = readPictureDegreeByUri(uri)
        // A 90 or 270 degree EXIF rotation swaps the sides, so 4000x3000 becomes 3000x4000,
        // matching how the photo is displayed.
        if (degree == 90 || degree == 270) {
            val tmp = width
            width = height
            height = tmp
        }
        width to height
    }

    /**
     * Returns 0 for a missing stream, a missing tag or any exception. Mirrored and transposed
     * orientations also give 0.
     */
    private fun readPictureDegreeByUri(uri: Uri): Int {
        return runCatching {
            val orientation = contentResolver.openInputStream(uri)?.use { input ->
                ExifInterface(input).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            } ?: ExifInterface.ORIENTATION_NORMAL
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }.getOrDefault(0)
    }

    private fun copySourceUriToCache(uri: Uri): Uri? {
        // File URIs are used as they are. Content and other schemes are copied into the app cache,
        // so later reloads read the copy and not the original URI.
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri
        }
        return runCatching {
            val dir = File(cacheDir, CROP_SOURCE_CACHE_DIR)
            if (!dir.exists()) {
                // If the directory cannot be created, the result is null, which the caller reports
                // with a toast.
                if (!dir.mkdirs()) return null
            }
            // Earlier copies other than the current source are removed, so the cache directory
            // holds at most the current source and the new copy.
            val keepPath = sourceUri?.path
            dir.listFiles()?.forEach { old ->
                if (old.isFile && old.path != keepPath) old.delete()
            }
            // The timestamp in the name keeps the new copy at a different path from the kept
            // current source.
            val target = File(dir, "source_${System.currentTimeMillis()}")
            // If no input stream can be opened, the function returns null without logging.
            // Exceptions are logged below and also give null.
            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(target).use { output -> input.copyTo(output) }
            } ?: return null
            target.toUri()
        }.getOrElse { throwable ->
                DebugLog.logError(
                    "Pixel",
                    "ImgCrop copy source uri failed: uri=$uri message=${throwable.message}"
                )
                null
            }
    }
}
