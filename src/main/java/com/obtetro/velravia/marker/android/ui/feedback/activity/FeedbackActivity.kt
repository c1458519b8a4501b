/*
 * Collects a feedback category, required detail text, optional contact and up to three picked
 * images, then sends them as a single request to FeedbackViewModel. Tapping submit copies the
 * picked image Uris into files under the cache directory on the IO dispatcher, builds the request
 * and hands it over. The submit button is driven by two flags: a local loading flag and the
 * ViewModel's submitted value, which wins whenever it is true. Submit-state changes are observed
 * in initData; on success the page shows a card and finishes itself after a short delay.
 */
package com.obtetro.velravia.marker.android.ui.feedback.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackSubmitRequest
import com.obtetro.velravia.marker.android.databinding.ActivityFeedbackBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.DeviceInfoHelper
import com.obtetro.velravia.marker.android.ui.feedback.adapter.FeedbackImageAdapter
import com.obtetro.velravia.marker.android.ui.feedback.vm.FeedbackSubmitState
import com.obtetro.velravia.marker.android.ui.feedback.vm.FeedbackViewModel
import app.pixel.PixelSpfConfig
import model.FeedbackImageItem
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

/**
 * 意见反馈页
 * 收集反馈类型、详情、联系方式和图片，并交给 FeedbackViewModel 提交
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>(), View.OnClickListener {
    /**
     * Holds the submit state and submitted flag; the activity only observes it and calls its
     * submit, mark and reset methods.
     */
    private val mFeedbackViewModel: FeedbackViewModel by viewModels()

    /** 选中的本地图片列表 */
    private var mSelectedImageUriList: MutableList<Uri> = mutableListOf()

    /** 是否正在提交反馈 */
    private var mIsSubmitLoading: Boolean = false

    /** 是否正在显示成功提示 */
    private var mIsSuccessDialogShowing: Boolean = false

    /** 反馈图片列表适配器 */
    private val mFeedbackImageAdapter by lazy {
        // The first callback is for the add tile and opens the picker; the second removes the
        // tapped image.
        FeedbackImageAdapter({
            openImagePicker()
        }, { imageUri ->
            deleteSelectedImage(imageUri)
        })
    }

    /** 图片选择器 */
    private val mImagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { imageUriList ->
            appendImageUriList(imageUriList)
        }

    override fun initViewBinding(): ActivityFeedbackBinding = ActivityFeedbackBinding.inflate(layoutInflater)

    override fun initData() {
        observeViewModel()
    }

    override fun initView() {
        mBinding.vFeedbackStatusBar.setGuidelineBeginDefault()
        mBinding.ivFeedbackBack.setOnClickListener(this)
        mBinding.tvFeedbackHistory.setOnClickListener(this)
        mBinding.btnFeedbackSubmit.setOnClickListener(this)
        // The span equals the image limit, so every tile, including the add tile, fits on one row.
        mBinding.rvFeedbackImage.layoutManager = GridLayoutManager(this, FEEDBACK_IMAGE_MAX_COUNT)
        mBinding.rvFeedbackImage.adapter = mFeedbackImageAdapter
        mBinding.etFeedbackDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateDetailCount()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        // These calls seed the grid, counter, button and history link before any input or state
        // change arrives.
        refreshFeedbackImageList()
        updateDetailCount()
        updateSubmitButtonState()
        updateHistoryEntryVisibility()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivFeedbackBack -> finish()
            R.id.tvFeedbackHistory -> FeedbackHistoryActivity.start(this)
            R.id.btnFeedbackSubmit -> submitFeedback()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so the history link can appear after the stored user id is
        // filled in on another screen.
        updateHistoryEntryVisibility()
    }

    /**
     * 监听反馈提交状态
     */
    private fun observeViewModel() {
        mFeedbackViewModel.liveDataSubmitState.observe(this) { submitState ->
            when (submitState) {
                is FeedbackSubmitState.Idle -> {
                    mIsSubmitLoading = false
                    updateSubmitButtonState()
                }

                is FeedbackSubmitState.Submitting -> {
                    mIsSubmitLoading = true
                    updateSubmitButtonState()
                }

                is FeedbackSubmitState.Success -> {
                    mIsSubmitLoading = false
                    updateSubmitButtonState()
                    // Marking submitted makes liveDataSubmitted true, which locks the button on
                    // "done" for the rest of this page's life.
                    mFeedbackViewModel.markSubmitted()
                    showSubmitSuccessDialog()
                }

                is FeedbackSubmitState.Failure -> {
                    mIsSubmitLoading = false
                    updateSubmitButtonState()
                    showToast(getString(R.string.feedback_submit_fail_tip))
                    // The failure toast is shown first, then resetSubmitState is called, so the
                    // user can tap submit again.
                    mFeedbackViewModel.resetSubmitState()
                }
            }
        }
        mFeedbackViewModel.liveDataSubmitted.observe(this) {
            updateSubmitButtonState()
        }
    }

    /**
     * 打开图片选择器
     */
    private fun openImagePicker() {
        // Checked again here even though the add tile is hidden at the limit, so the picker never
        // opens with no room left.
        if (mSelectedImageUriList.size >= FEEDBACK_IMAGE_MAX_COUNT) {
            showToast(getString(R.string.feedback_image_max_tip))
            return
        }
        mImagePickerLauncher.launch("image/*")
    }

    /**
     * 追加新选择的图片，并限制在三张以内
     */
    private fun appendImageUriList(imageUriList: List<Uri>) {
        if (imageUriList.isEmpty()) {
            return
        }
        // Example: with 1 image already picked and 4 new ones, restCount is 2, the first 2 are
        // kept and the limit toast is shown because 4 > 2.
        val restCount = FEEDBACK_IMAGE_MAX_COUNT - mSelectedImageUriList.size
        if (restCount <= 0) {
            showToast(getString(R.string.feedback_image_max_tip))
            return
        }
        val newImageUriList = imageUriList.take(restCount)
        if (newImageUriList.isNotEmpty()) {
            mSelectedImageUriList.addAll(newImageUriList)
            refreshFeedbackImageList()
        }
        if (imageUriList.size > restCount) {
            showToast(getString(R.string.feedback_image_max_tip))
        }
    }

    /**
     * 删除已选图片
     */
    private fun deleteSelectedImage(imageUri: Uri) {
        if (mSelectedImageUriList.remove(imageUri)) {
            refreshFeedbackImageList()
        }
    }

    /**
     * 刷新反馈图片列表并同步上传数量提示
     */
    private fun refreshFeedbackImageList() {
        // The add tile is only appended while there is room, so at 3 images the grid shows just
        // the images.
        val canAppendAddButton = mSelectedImageUriList.size < FEEDBACK_IMAGE_MAX_COUNT
        val displayItemList = mutableListOf<FeedbackImageItem>()
        displayItemList.addAll(mSelectedImageUriList.map {
            FeedbackImageItem(uri = it)
        })
        if (canAppendAddButton) {
            displayItemList.add(FeedbackImageItem(isAddButton = true))
        }
        mFeedbackImageAdapter.submitList(displayItemList)
        mBinding.tvFeedbackImageTips.text = getString(
            R.string.feedback_image_limit,
            mSelectedImageUriList.size,
            FEEDBACK_IMAGE_MAX_COUNT
        )
    }

    /**
     * 把当前选中的本地图片复制到缓存目录，转换成可直接上传的文件列表
     */
    private suspend fun buildSelectedImageFileList(): List<File> {
        // Copied on the calling thread so the IO work reads a snapshot rather than the live list,
        // which delete and append change on the main thread.
        val imageUriList = mSelectedImageUriList.toList()
        return withContext(Dispatchers.IO) {
            if (imageUriList.isEmpty()) {
                return@withContext emptyList()
            }
            // Uris that cannot be opened or copied yield null and are dropped, so the result can
            // be shorter than the selection.
            imageUriList.mapIndexedNotNull { index, imageUri ->
                copyUriToCacheFile(imageUri, index)
            }
        }
    }

    /**
     * 把图片 Uri 复制成缓存文件，扩展名根据图片类型推断
     */
    private fun copyUriToCacheFile(imageUri: Uri, index: Int): File? {
        return runCatching {
            // This return exits copyUriToCacheFile with null, because runCatching is inline.
            val inputStream = contentResolver.openInputStream(imageUri) ?: return null
            val mimeType = contentResolver.getType(imageUri)
            // Any type other than png or webp, including an unknown or null type, gets ".jpg".
            val extension = when {
                mimeType?.contains("png", ignoreCase = true) == true -> ".png"
                mimeType?.contains("webp", ignoreCase = true) == true -> ".webp"
                else -> ".jpg"
            }
            val feedbackCacheDirectory = File(cacheDir, "feedback_media").apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            // The timestamp plus the list index keeps names distinct when several images are
            // copied within the same millisecond.
            val outputFile = File(
                feedbackCacheDirectory,
                "feedback_${System.currentTimeMillis()}_$index$extension"
            )
            inputStream.use { input ->
                FileOutputStream(outputFile).use { output ->
                    input.copyTo(output)
                }
            }
            // Empty output counts as a failed copy; any thrown exception also becomes null through
            // getOrNull.
            outputFile.takeIf { it.exists() && it.length() > 0L }
        }.getOrNull()
    }

    /**
     * 提交反馈
     */
    private fun submitFeedback() {
        // Blocks repeats while a submission is running and after one has succeeded.
        if (mIsSubmitLoading || mFeedbackViewModel.liveDataSubmitted.value == true) {
            return
        }
        // Detail is trimmed, so input made only of whitespace is rejected as empty.
        val detailText = mBinding.etFeedbackDetail.text?.toString().orEmpty().trim()
        if (detailText.isEmpty()) {
            showToast(getString(R.string.feedback_submit_empty_tip))
            return
        }
        mIsSubmitLoading = true
        updateSubmitButtonState()
        lifecycleScope.launch {
            // Suspends while images are copied off the main thread; the contact field is read
            // afterwards, so edits made during the copy are included.
            val imageFileList = buildSelectedImageFileList()
            val contactValue = mBinding.etFeedbackContact.text?.toString().orEmpty().trim()
            val request = BeanFeedbackSubmitRequest(
                feedbackType = getCurrentFeedbackTypeValue(),
                detail = detailText,
                contact = contactValue,
                imageFileList = imageFileList,
                userId = PixelSpfConfig.instance.getUserId2().orEmpty(),
                appVersion = "2.6.10",
                osVersion = "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})",
                deviceModel = "${Build.BRAND} ${Build.MODEL}",
                networkType = DeviceInfoHelper.getNetworkType(this@FeedbackActivity)
            )
            mFeedbackViewModel.submitFeedback(request)
        }
    }

    /**
     * 根据当前选中的反馈类型返回上传参数值
     */
    private fun getCurrentFeedbackTypeValue(): String {
        // "suggestion" is also returned when no radio button is checked (id -1).
        return when (mBinding.rgFeedbackType.checkedRadioButtonId) {
            R.id.rbFeedbackTypeContent -> "content"
            R.id.rbFeedbackTypeAccount -> "account"
            R.id.rbFeedbackTypeBug -> "bug"
            else -> "suggestion"
        }
    }

    /**
     * 刷新详情字数统计
     */
    private fun updateDetailCount() {
        // Counts raw characters including surrounding spaces, unlike submit, which trims.
        val detailTextLength = mBinding.etFeedbackDetail.text?.length ?: 0
        mBinding.tvFeedbackDetailCount.text =
            getString(R.string.feedback_detail_count, detailTextLength)
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButtonState() {
        // The submitted state is checked before the loading flag, so a finished submission stays
        // disabled even if loading resets.
        if (mFeedbackViewModel.liveDataSubmitted.value == true) {
            mBinding.btnFeedbackSubmit.isEnabled = false
            mBinding.btnFeedbackSubmit.text = getString(R.string.feedback_submit_done)
            mBinding.btnFeedbackSubmit.alpha = 0.5f
            return
        }
        if (mIsSubmitLoading) {
            mBinding.btnFeedbackSubmit.isEnabled = false
            mBinding.btnFeedbackSubmit.text = getString(R.string.feedback_submit_loading)
            mBinding.btnFeedbackSubmit.alpha = 0.5f
        } else {
            mBinding.btnFeedbackSubmit.isEnabled = true
            mBinding.btnFeedbackSubmit.text = getString(R.string.feedback_submit)
            mBinding.btnFeedbackSubmit.alpha = 1f
        }
    }

    /**
     * 根据本地保存的用户标识更新反馈历史入口显示
     */
    private fun updateHistoryEntryVisibility() {
        // The link is shown only when a non-empty user id is stored.
        mBinding.tvFeedbackHistory.isVisible =
            PixelSpfConfig.instance.getUserId2().isNullOrEmpty().not()
    }

    /**
     * 展示反馈提交成功提示，并在短暂停留后自动关闭页面
     */
    private fun showSubmitSuccessDialog() {
        if (mIsSuccessDialogShowing) {
            return
        }
        mIsSuccessDialogShowing = true
        mBinding.cvFeedbackSuccess.isVisible = true
        lifecycleScope.launch {
            // Launched in lifecycleScope, so the automatic finish is cancelled if the activity is
            // destroyed first.
            delay(1500L)
            finish()
        }
    }

    companion object {
        /** 反馈最多只允许上传 3 张图片 */
        private const val FEEDBACK_IMAGE_MAX_COUNT = 3

        /**
         * 构建跳转 Intent。
         *
         * @param context 上下文对象
         * @return Intent 跳转所需 Intent
         */
        fun createIntent(context: Context): Intent = Intent(context, FeedbackActivity::class.java)

        /**
         * 启动反馈页。
         *
         * @param context 上下文对象
         */
        @JvmStatic
        fun start(context: Context) {
            // No flags are added, so a context that is not an Activity needs the caller to supply
            // a new-task flag.
            context.startActivity(createIntent(context))
        }
    }
}
