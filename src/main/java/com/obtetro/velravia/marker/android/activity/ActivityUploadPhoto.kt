/*
 * Shows a photo picked by the user so it can be zoomed and rotated, then saves a cached copy and
 * opens ActivityImageToResult with it. The photo URI and business name arrive as intent extras set
 * by start(). initData passes the URI to originalImage, which decodes it on the IO dispatcher,
 * applies the EXIF rotation and gives the bitmap to the image view. Re-selecting a photo calls
 * selectPhotoFinish, which runs the same load path. On a first visit a tap-through guide overlay
 * plays GIF assets, and the one live GifDrawable is released before each replacement and in
 * onDestroy.
 */
package com.obtetro.velravia.marker.android.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.view.View
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setGoneAll
import com.base.module.tools.model_base.tools.setMarginsWithStatusBar
import com.base.module.tools.model_base.tools.setVisibleAll
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivityUploadPhotoBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.FilePathUtils
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import app.pixel.PixelSpfConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifDrawable

class ActivityUploadPhoto : BaseActivity<ActivityUploadPhotoBinding>(), View.OnClickListener {

    /**
     * Holds only the launch extra. Photos chosen later through selectPhotoFinish do not update it.
     */
    private var imageUri: String? = null
    /**
     * Owned by this activity and recycled by releaseGuideGif, so the guide view never keeps a
     * reference to a recycled drawable.
     */
    private var gifDrawableZoomMove:GifDrawable? = null
    /**
     * Counts taps on the guide overlay. On the second tap the overlay hides and the count goes
     * back to 0.
     */
    private var clickCount = 0

    /**
     * A missing extra falls back to velravia. A value that is not a BusinessType name makes valueOf
     * throw.
     */
    private val businessType by lazy {
        intent.getStringExtra(BUSINESS)?.let {
            BusinessType.valueOf(it)
        } ?: BusinessType.velravia
    }

    override fun initViewBinding(): ActivityUploadPhotoBinding =
            ActivityUploadPhotoBinding.inflate(layoutInflater)

    /**
     * Tags the preview click with the business type from the launch intent, which forces the lazy
     * businessType to be read at this point.
     */
    private fun eventTDClick() {
        EventTracker.logClickWithPage(
                "photoedit",
                "content",
                "preview",
                listOf(EventTracker.createProperty("business_type", businessType.name))
        )
    }

    /**
     * Builds a new bitmap with the rotation applied and filtering on, and does not recycle the
     * input. A rotation of 90 or 270 swaps the sides, so a 4000x3000 image becomes 3000x4000.
     */
    fun imageWithRotation(bitmap: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val rawBitmap = bitmap
        return Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.width, rawBitmap.height, matrix, true)
    }

    /**
     * Decoding, path lookup and EXIF reads run off the main thread. Only the final bitmap is set
     * on the view, back on the main dispatcher.
     */
    private fun originalImage(photoUri: String) {
        DebugLog.logError("Pixel", "photoUri = $photoUri")
        val sourceUri = Uri.parse(photoUri)

        lifecycleScope.launch {
            try {
                val bitmap = withContext(Dispatchers.IO) {
                    // A null decode result becomes an error that the catch below turns into a
                    // toast, so the view is never given a null bitmap.
                    val decoded = contentResolver.openInputStream(sourceUri).use { stream ->
                        BitmapFactory.decodeStream(stream)
                    } ?: error("decode bitmap failed: $photoUri")
                    val path = FilePathUtils.getFilePath(this@ActivityUploadPhoto, sourceUri)
                    DebugLog.logError("Pixel", "Path = $path")
                    // Reads EXIF from the URI stream first. The file path is tried only when that
                    // gives 0. The path may be null, and readPictureDegree then returns 0.
                    val degree = readPictureDegreeByUri(sourceUri).takeIf { it != 0 } ?: readPictureDegree(path)
                    if (degree != 0) {
                        imageWithRotation(decoded, degree)
                    } else {
                        decoded
                    }
                }
                mBinding.uploadPhotoIvShowImage.setOriginalBitmap(bitmap)
            } catch (e:Throwable) {
                DebugLog.logError("Image", "image fail = ${e.message}")
                showToast(getString(R.string.photo_import_select_fail))
            }
        }
    }

    /**
     * Maps the EXIF orientation to a clockwise angle. Normal, undefined and all mirrored
     * orientations give 0, so flips are not corrected.
     */
    private fun parseOrientationDegree(orientation: Int): Int {
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /**
     * Returns 0 for a null or blank path and for any exception. For example,
     * ORIENTATION_ROTATE_270 in the file yields 270.
     */
    fun readPictureDegree(path: String?): Int {
        var degree = 0
        try {
            if (path.isNullOrBlank()) {
                return degree
            }
            val exifInterface = ExifInterface(path)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            DebugLog.logError("Pixel", "orientation(path) = $orientation")
            degree = parseOrientationDegree(orientation)

        } catch (e:Throwable) {
            DebugLog.logError("Pixel", "${e.message}")
        }
        return degree
    }

    internal fun readPictureDegreeByUri(uri: Uri): Int {
        var degree = 0
        try {
            // A stream that cannot be opened counts as ORIENTATION_NORMAL, which gives 0 instead
            // of an error.
            val orientation = contentResolver.openInputStream(uri)?.use { stream ->
                ExifInterface(stream).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL,
                )
            } ?: ExifInterface.ORIENTATION_NORMAL
            DebugLog.logError("Pixel", "orientation(uri) = $orientation")
            degree = parseOrientationDegree(orientation)
        } catch (e: Throwable) {
            DebugLog.logError("Pixel", "${e.message}")
        }
        return degree
    }

    private fun releaseGuideGif() {
        // Frees the GIF's native memory. The view is cleared right after so it does not try to
        // draw the recycled drawable.
        gifDrawableZoomMove?.recycle()
        gifDrawableZoomMove = null
        mBinding.zoomMoveGesture.setImageDrawable(null)
    }

    private fun updateGuideGif(gifName:String) {
        releaseGuideGif()
        // If the asset is missing or invalid, the guide view is left empty instead of the activity
        // failing.
        gifDrawableZoomMove = try {
            GifDrawable(assets, gifName)
        } catch (e:Throwable) {
            null
        }
        mBinding.zoomMoveGesture.setImageDrawable(gifDrawableZoomMove)
    }

    override fun initData() {
        imageUri = intent.getStringExtra(PHOTO)
        // Without a photo extra nothing is loaded and the image view stays empty.
        imageUri?.let {
            originalImage(it)
        }
    }

    override fun initView() {
        mBinding.uploadPhotoIvBack.setMarginsWithStatusBar(dpToPxInt(17f))
        mBinding.uploadPhotoIvBack.setOnClickListener(this)
        mBinding.uploadPhotoTvPreview.setOnClickListener(this)
        mBinding.uploadPhotoReUpdate.setOnClickListener(this)
        mBinding.uploadPhotoIvMin.setOnClickListener(this)
        mBinding.uploadPhotoIvMax.setOnClickListener(this)
        mBinding.uploadPhotoIvRotateLeft.setOnClickListener(this)
        mBinding.uploadPhotoIvRotateRight.setOnClickListener(this)
        // 判断是否第一次进入
        val isShowNewUserTips = PixelSpfConfig.isShowNewUserTips
        if (isShowNewUserTips) {
            // The flag is cleared before the overlay is shown, so a later initView does not show
            // the guide again.
            PixelSpfConfig.isShowNewUserTips = false
            mBinding.background.setVisibleAll(mBinding.zoomMoveGesture, mBinding.tipText)
            mBinding.background.setOnClickListener(this)
            updateGuideGif("zoom_out.gif")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.upload_photo_iv_back -> {
                finish()
            }
            R.id.upload_photo_tv_preview -> {
                // saveCacheBitmap suspends inside the launch. A null URI skips navigation, but the
                // loading dialog is still dismissed.
                dialogLoading.show()
                eventTDClick()
                lifecycleScope.launch {
                    val saveUri = mBinding.uploadPhotoIvShowImage.saveCacheBitmap()
                    saveUri?.let {
                        ActivityImageToResult.start(this@ActivityUploadPhoto, it)
                    }
                    dialogLoading.dismiss()
                }
            }
            R.id.upload_photo_reUpdate -> {
                openPhotoAlbum()
            }
            R.id.upload_photo_iv_min -> {
                mBinding.uploadPhotoIvShowImage.zoomOut()
            }
            R.id.upload_photo_iv_max -> {
                mBinding.uploadPhotoIvShowImage.zoomIn()
            }
            R.id.upload_photo_iv_rotate_left -> {
                mBinding.uploadPhotoIvShowImage.rotateLeft()
            }
            R.id.upload_photo_iv_rotate_right -> {
                mBinding.uploadPhotoIvShowImage.rotateRight()
            }
            // The first tap switches to the move GIF and tip text. The second tap reloads the same
            // GIF, then hides the GIF view, the tip and the background.
            R.id.background -> {
                clickCount++
                updateGuideGif("move.gif")
                mBinding.tipText.text = getString(R.string.photo_import_move_image_tip)
                if (clickCount == 2) {
                    mBinding.zoomMoveGesture.setGoneAll(mBinding.tipText, mBinding.background)
                    clickCount = 0
                }
            }
        }
    }

    override fun onDestroy() {
        // Releases the GIF before the base teardown so its native memory is not left behind.
        releaseGuideGif()
        super.onDestroy()
    }

    /**
     * The businessType argument is ignored. The lazy property keeps the value from the launch
     * intent.
     */
    override fun selectPhotoFinish(photoUri: String, businessType: BusinessType) {
        originalImage(photoUri)
    }

    companion object {

        private const val PHOTO = "photo"
        private const val BUSINESS = "business"

        @JvmStatic
        fun start(context: Context, imageUri: String, business: String) {
            val intent = Intent(context, ActivityUploadPhoto::class.java).apply {
                putExtra(PHOTO, imageUri)
                putExtra(BUSINESS, business)
            }
            context.startActivity(intent)
        }
    }

}
