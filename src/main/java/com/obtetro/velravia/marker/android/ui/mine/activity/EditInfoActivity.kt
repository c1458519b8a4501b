/*
 * Lets the user edit their nickname, profile text and avatar, then reports any accepted changes
 * back to the caller when the screen closes. The caller passes the current values as createIntent
 * extras, which initData copies into the mCurrent fields and shows through bindUserInfoToPage.
 * Text edits go from the popups into updateUserInfo. An avatar change runs through a permission
 * check, a choice dialog, then the gallery picker or the camera, then the cropper, and ends in
 * uploadHeaderImage. Both update paths call applyUpdatedUserInfo on success, which refreshes the
 * page and sets mHasChanged so finish returns RESULT_OK with the latest values.
 */
package com.obtetro.velravia.marker.android.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.contract.CropPicContract
import com.obtetro.velravia.marker.android.appInterface.ITakePhotoListener
import com.obtetro.velravia.marker.android.appInterface.IUpdateUserInfoListener
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome
import com.obtetro.velravia.marker.android.databinding.ActivityEditInfoBinding
import com.obtetro.velravia.marker.android.dialog.TakePhotoDialog
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.popup.ChangeNicknamePopup
import com.obtetro.velravia.marker.android.popup.ChangeProfilePopup
import com.obtetro.velravia.marker.android.tools.PermissionHelper
import com.obtetro.velravia.marker.android.ui.mine.vm.EditInfoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.canhub.cropper.CropImageContractOptions
import java.io.File

class EditInfoActivity : BaseActivity<ActivityEditInfoBinding>(), View.OnClickListener {

    /**
     * Keys for the incoming extras are private, while the EXTRA_RESULT keys are public so the
     * caller can read the Intent that finish builds.
     */
    companion object {
        private const val EXTRA_NICK_NAME = "EXTRA_NICK_NAME"
        private const val EXTRA_USER_PROFILE = "EXTRA_USER_PROFILE"
        private const val EXTRA_HEAD_IMG_URL = "EXTRA_HEAD_IMG_URL"
        const val EXTRA_RESULT_CHANGED = "EXTRA_RESULT_CHANGED"
        const val EXTRA_RESULT_NICK_NAME = "EXTRA_RESULT_NICK_NAME"
        const val EXTRA_RESULT_USER_PROFILE = "EXTRA_RESULT_USER_PROFILE"
        const val EXTRA_RESULT_HEAD_IMG_URL = "EXTRA_RESULT_HEAD_IMG_URL"

        /**
         * A null argument is stored as a null extra, which initData turns into an empty nickname
         * or a null profile or avatar URL.
         */
        fun createIntent(
            context: Context,
            nickName: String?,
            userProfile: String?,
            headImgUrl: String?
        ): Intent =
            Intent(context, EditInfoActivity::class.java)
                .putExtra(EXTRA_NICK_NAME, nickName)
                .putExtra(EXTRA_USER_PROFILE, userProfile)
                .putExtra(EXTRA_HEAD_IMG_URL, headImgUrl)
    }

    /**
     * Handles the result of the storage permission request started by updateHeader. The privacy
     * tip is dismissed whatever the outcome. A full grant goes straight on to the photo choice
     * dialog. A denial shows dialogPermission only when PermissionHelper says a rationale should
     * be shown, and otherwise does nothing.
     */
    private val mLauncherRequestPermission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionResult ->
        val isAllGranted = PermissionHelper.allGranted(permissionResult)
        privacyTips.dismiss()
        if (isAllGranted) {
            mOpenCameraDialog.show()
        } else if (PermissionHelper.shouldShowRationale(this, permissionResult)) {
            dialogPermission.show()
        }
    }

    /**
     * Working copy of the user info. The nickname is non-null because it is shown and handed to
     * the popup directly, while profile and avatar stay nullable so an unset value can fall back
     * to a placeholder.
     */
    private var mCurrentNickName: String = ""
    private var mCurrentUserProfile: String? = null
    private var mCurrentHeadImgUrl: String? = null
    /**
     * Only applyUpdatedUserInfo sets this, and finish reads it to choose between RESULT_OK and
     * RESULT_CANCELED.
     */
    private var mHasChanged = false
    /**
     * On RESULT_OK the camera has written the photo to mCameraUri, which openCamera set before
     * launching, and that URI goes to the cropper with guidelines on. Any other result code, or a
     * null URI, ends the flow silently.
     */
    private val mCameraLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val cameraUri = mCameraUri ?: return@registerForActivityResult
            val cropOptions = CropImageOptions(
                guidelines = CropImageView.Guidelines.ON
            )
            mCropLaunch.launch(CropImageContractOptions(cameraUri, cropOptions))
        }
    }
    private var mCameraUri: Uri? = null

    private val mEditInfoViewModel: EditInfoViewModel by viewModels()
    /**
     * A failed or cancelled crop, or one whose path resolves to null or empty, is dropped without
     * a message; otherwise the path goes to saveCropImage.
     */
    private val mCropLaunch = registerForActivityResult(
        CropPicContract()
    ) { result ->
        if (!result.isSuccessful) {
            return@registerForActivityResult
        }
        val croppedFile = result.getUriFilePath(this)
        if (croppedFile.isNullOrEmpty()) {
            return@registerForActivityResult
        }
        saveCropImage(croppedFile)
    }

    /**
     * GetContent returns null when the user backs out, which ends the flow; otherwise the chosen
     * image goes to the same cropper used for camera photos.
     */
    private val mImagePickerLaunch = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri ?: return@registerForActivityResult
        val cropOptions = CropImageOptions(
            guidelines = CropImageView.Guidelines.ON
        )
        mCropLaunch.launch(CropImageContractOptions(uri, cropOptions))
    }
    /**
     * Created lazily on the first avatar tap. Its started callback opens the gallery picker for
     * any image type, and its finished callback opens the camera.
     */
    private val mOpenCameraDialog by lazy {
        TakePhotoDialog(this, object : ITakePhotoListener {
            override fun onTakePhotoStarted() {
                mImagePickerLaunch.launch("image/*")
            }

            override fun onTakePhotoFinished() {
                openCamera()
            }
        })
    }
    /**
     * Built once, with the nickname held at that moment, then reused; later opens pass the current
     * nickname through showWithNickname.
     */
    private val mChangeNickNamePopup: ChangeNicknamePopup? by lazy {
        ChangeNicknamePopup(this, mCurrentNickName, object : IUpdateUserInfoListener {
            override fun requestUserInfoUpdate(
                nickName: String,
                callback: (BeanProfileHome?) -> Unit
            ) {
                updateUserInfo(nickName = nickName, callback = callback)
            }
        })
    }
    /**
     * Built once like the nickname popup; a null profile is passed as an empty string both here
     * and in updateUserProfile.
     */
    private val mChangeUserProfilePopup: ChangeProfilePopup? by lazy {
        ChangeProfilePopup(this, mCurrentUserProfile.orEmpty(), object : IUpdateUserInfoListener {
            override fun requestUserInfoUpdate(
                userProfile: String,
                callback: (BeanProfileHome?) -> Unit
            ) {
                updateUserInfo(userProfile = userProfile, callback = callback)
            }
        })
    }

    override fun initViewBinding(): ActivityEditInfoBinding {
        return ActivityEditInfoBinding.inflate(layoutInflater)
    }

    /**
     * Replaces all three fields from the server reply, not only the edited one. A null nickname
     * becomes empty, and a null profile or URL puts the page back to its placeholders.
     */
    private fun applyUpdatedUserInfo(userInfo: BeanProfileHome) {
        mHasChanged = true
        mCurrentNickName = userInfo.nickName.orEmpty()
        mCurrentUserProfile = userInfo.userProfile
        mCurrentHeadImgUrl = userInfo.headImgUrl
        bindUserInfoToPage()
    }

    /**
     * For example, an avatar URL of "  " counts as no avatar, so the default icon is set directly
     * and the mask is shown. A real URL is loaded by Glide with the default icon as placeholder,
     * and the mask is hidden.
     */
    private fun bindUserInfoToPage() = with(mBinding) {
        tvEditInfoNickName.text = mCurrentNickName
        tvEditInfoUserProfile.text =
            mCurrentUserProfile ?: getString(R.string.edit_information_profile_before_change)
        val hasNoAvatar = mCurrentHeadImgUrl.isNullOrBlank()
        if (!hasNoAvatar) {
            Glide.with(this@EditInfoActivity)
                .load(mCurrentHeadImgUrl)
                .placeholder(R.mipmap.icon_header)
                .transform(CenterCrop())
                .into(ivEditInfoAvatar)
        } else {
            ivEditInfoAvatar.setImageResource(R.mipmap.icon_header)
        }
        updateNoAvatarMask(hasNoAvatar)
    }

    private fun openCamera() {
        // Photos go into the app-specific external "history" folder. This returns null when
        // external storage is unavailable, and then the avatar change ends with the failure toast.
        val historyDir = getExternalFilesDir("history")
        if (historyDir == null) {
            showToast(getString(R.string.toast_change_header_failed))
            return
        }
        if (!historyDir.exists() && !historyDir.mkdirs()) {
            showToast(getString(R.string.toast_change_header_failed))
            return
        }
        // A millisecond timestamp as the name, such as 1700000000000.jpg, gives each capture its
        // own file.
        val cameraFile = File(historyDir, System.currentTimeMillis().toString() + ".jpg")
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // getUriForFile throws when the file lies outside the provider's configured paths or the
        // authority is unknown; runCatching turns that into a log entry and a toast instead of a
        // crash.
        runCatching {
            FileProvider.getUriForFile(
                this,
                "com.velravia.maker.android.fileprovider",
                cameraFile
            )
        }.onSuccess { cameraUri ->
            mCameraUri = cameraUri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            // The grant flags let the camera app write the photo into, and read, a content URI it
            // could not otherwise access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            mCameraLaunch.launch(intent)
        }.onFailure { err ->
            DebugLog.logError("PixelError", "openCamera get uri failed = ${err.message}")
            showToast(getString(R.string.toast_change_header_failed))
        }
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled if the activity is destroyed. A missing or
     * empty crop file throws, so the failure branch logs it and shows the same toast as other
     * avatar errors. Only exceptions thrown before uploadHeaderImage returns are caught here; the
     * upload reports its own result through its callback.
     */
    private fun saveCropImage(croppedFile: String) {
        lifecycleScope.launch {
            runCatching {
                val file = File(croppedFile)
                if (!file.exists() || file.length() <= 0L) {
                    throw RuntimeException("crop file invalid")
                }
                uploadHeaderImage(file)
            }.onFailure { err ->
                DebugLog.logError("PixelError", "save crop image failed = ${err.message}")
                withContext(Dispatchers.Main) {
                    showToast(getString(R.string.toast_change_header_failed))
                }
            }
        }
    }

    /**
     * Both the avatar image and its arrow start the avatar flow. Clicks from other views, or a
     * null view, match no branch and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivEditInfoAvatar,
            R.id.ivEditInfoAvatarMore -> {
                updateHeader()
            }

            R.id.tvEditInfoNickName -> {
                updateNickName()
            }

            R.id.tvEditInfoUserProfile -> {
                updateUserProfile()
            }
        }
    }

    private fun updateHeader() {
        // With the permission already held, the choice dialog opens at once. Otherwise the privacy
        // tip is shown over the window while the system request runs, and the permission callback
        // dismisses it.
        if (!PermissionHelper.isStoragePermissionMissing(this)) {
            mOpenCameraDialog.show()
        } else {
            privacyTips.show(
                Pair(
                    getString(R.string.privacy_tip_title_photo),
                    getString(R.string.privacy_tip_content_photo)
                ),
                window.decorView
            )
            mLauncherRequestPermission.launch(PermissionHelper.getRequiredPermissions())
        }
    }

    private fun updateNickName() {
        mChangeNickNamePopup?.showWithNickname(
            mCurrentNickName,
            window.decorView
        )
    }

    private fun updateUserProfile() {
        mChangeUserProfilePopup?.showWithProfile(
            mCurrentUserProfile.orEmpty(),
            window.decorView
        )
    }

    private fun updateNoAvatarMask(hasNoAvatar: Boolean) = with(mBinding) {
        vEditInfoAvatarMask.visibility = if (hasNoAvatar) View.VISIBLE else View.GONE
        ivEditInfoAvatarMaskIcon.visibility = if (hasNoAvatar) View.VISIBLE else View.GONE
    }

    /**
     * Sends only the fields that were given and leaves the rest null. The loading dialog stays up
     * until the view model answers. On success the fields and page refresh before the callback
     * receives the new info. On error the callback receives null, and the frequency toast appears
     * only when the call was a nickname change.
     */
    private fun updateUserInfo(
        headImgUrl: String? = null,
        nickName: String? = null,
        userProfile: String? = null,
        callback: (BeanProfileHome?) -> Unit
    ) {
        dialogLoading.show()
        mEditInfoViewModel.updateUserInfo(
            headImgUrl,
            nickName,
            userProfile
        ) { result ->
            when (result) {
                is ApiV2Result.ApiV2Success -> {
                    applyUpdatedUserInfo(result.payload)
                    callback(result.payload)
                }

                is ApiV2Result.Error -> {
                    // 40001: nickname was changed too often
                    if (!nickName.isNullOrBlank() && result.errorCode == 40001) {
                        showToast(getString(R.string.change_name_update_too_frequent))
                    }
                    callback(null)
                }
            }
            // Runs after either branch, so the loading dialog is closed whatever the reply.
            dialogLoading.dismiss()
        }
    }

    /**
     * A missing or empty file shows the failure toast without contacting the server. A null reply
     * from uploadAvatarAndUpdate shows the same toast and leaves the fields and page unchanged.
     */
    private fun uploadHeaderImage(file: File) {
        if (!file.exists() || file.length() <= 0L) {
            showToast(getString(R.string.toast_change_header_failed))
            return
        }
        dialogLoading.show()
        mEditInfoViewModel.uploadAvatarAndUpdate(file) { updatedUserInfo ->
            if (updatedUserInfo != null) {
                applyUpdatedUserInfo(updatedUserInfo)
            } else {
                showToast(getString(R.string.toast_change_header_failed))
            }
            dialogLoading.dismiss()
        }
    }

    /**
     * Sets the result just before the activity closes, so any exit through finish reports it.
     * After a change, all four extras carry the latest values, including fields the user did not
     * edit; with no change, RESULT_CANCELED carries no data.
     */
    override fun finish() {
        if (mHasChanged) {
            setResult(
                RESULT_OK,
                Intent()
                    .putExtra(EXTRA_RESULT_CHANGED, true)
                    .putExtra(EXTRA_RESULT_NICK_NAME, mCurrentNickName)
                    .putExtra(EXTRA_RESULT_USER_PROFILE, mCurrentUserProfile)
                    .putExtra(EXTRA_RESULT_HEAD_IMG_URL, mCurrentHeadImgUrl)
            )
        } else {
            setResult(RESULT_CANCELED)
        }
        super.finish()
    }

    /**
     * The lazy popups read these fields when they are first built, so the values copied here are
     * what they start with.
     */
    override fun initData() = with(mBinding) {
        mCurrentNickName = intent.getStringExtra(EXTRA_NICK_NAME).orEmpty()
        mCurrentUserProfile = intent.getStringExtra(EXTRA_USER_PROFILE)
        mCurrentHeadImgUrl = intent.getStringExtra(EXTRA_HEAD_IMG_URL)
        bindUserInfoToPage()
    }

    /**
     * Every clickable view on the page shares the activity's onClick, which routes each one by
     * view id.
     */
    override fun initView() = with(mBinding) {
        glTitleBar.setGuidelineBeginDefault()
        ivEditInfoAvatar.setOnClickListener(this@EditInfoActivity)
        ivEditInfoAvatarMore.setOnClickListener(this@EditInfoActivity)
        tvEditInfoNickName.setOnClickListener(this@EditInfoActivity)
        tvEditInfoUserProfile.setOnClickListener(this@EditInfoActivity)
    }
}
