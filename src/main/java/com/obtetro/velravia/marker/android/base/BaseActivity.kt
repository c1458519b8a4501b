/*
 * Abstract base screen that inflates a subclass's view binding, lays content out edge to edge,
 * picks the screen orientation and then hands off to the subclass through initView and initData.
 * It also runs three shared user flows. Photo import goes through a permission check and privacy
 * tip, copies the picked image into the cache and reports a file URI to selectPhotoFinish. Actions
 * can be gated behind a reused login popup whose pending callback lives in pendingLoginAction.
 * Comment composing checks for a bound phone and tracks the open input dialog so picked images and
 * dismissal reach the right instance. All result launchers are property initializers, so they are
 * registered during construction, before the activity starts, as the Activity Result API requires.
 */
package com.obtetro.velravia.marker.android.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.pixel.PixelSpfConfig
import device.DeviceUtils
import com.base.module.tools.model_base.tools.SystemBarInsets
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener
import com.obtetro.velravia.marker.android.appInterface.ILoginEventListener
import com.obtetro.velravia.marker.android.appInterface.ILoginPhoneListener
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.dialog.InputBoxDialog
import com.obtetro.velravia.marker.android.dialog.LoadingDialog
import com.obtetro.velravia.marker.android.dialog.PublicTwoButtonDialog
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.popup.PhoneLoginPopup
import com.obtetro.velravia.marker.android.popup.PrivacyTipsPopup
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.PermissionHelper
import com.obtetro.velravia.marker.android.ui.workdetails.vm.WorkDetailsCommentViewModel
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import login.LoginHelper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set true in onResume and false in onStop or onSaveInstanceState, so callers can check it
     * before doing fragment or state-changing work.
     */
    var isStateEnable: Boolean = false

    /**
     * Assigned in onCreate before initView and initData run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB // ViewBinding

    // 评论模块 ViewModel
    private val mWorkDetailsCommentViewModel: WorkDetailsCommentViewModel by viewModels()

    // 登录弹窗相关
    var mLoginPopupWindow: PhoneLoginPopup? = null
    /**
     * Last orientation seen; onConfigurationChanged compares against it so work runs only on a
     * real rotation.
     */
    private var mCurrentOrientation = 0
    /**
     * Callback saved by showLoginPopup and run once after a successful login, then cleared;
     * cancelling also clears it, and a second showLoginPopup call overwrites it, so only the
     * latest caller is notified.
     */
    private var pendingLoginAction: ((BeanAuthActionResult) -> Unit)? = null

    // 评论中带照片功能相关
    private var mCommentInputDialog: InputBoxDialog? = null
    /**
     * Picked URIs go to whichever comment dialog is currently open; if it was dismissed meanwhile,
     * the safe call drops them, and a cancelled pick yields an empty list.
     */
    private val mCommentImagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uriList ->
            mCommentInputDialog?.addImages(uriList)
        }

    // 子类可以将此值定义为固定值
    var mBusinessType: BusinessType = BusinessType.velravia

    /**
     * Lazy, so the dialog is only built on first use; note that onDestroy touching isShowing will
     * build it if it was never shown.
     */
    val dialogLoading: LoadingDialog by lazy {
        LoadingDialog(this@BaseActivity)
    }

    val privacyTips: PrivacyTipsPopup by lazy {
        PrivacyTipsPopup(this@BaseActivity)
    }

    // 引导用户设置 允许访问相册 的dialog
    val dialogPermission: PublicTwoButtonDialog by lazy {
        val title = getString(R.string.dialog_album_permission_title)
        val tip = getString(R.string.dialog_album_permissions_tip_content)
        val btnRight = getString(R.string.dialog_album_permissions_setting)

        // Button roles are swapped relative to their labels: the settings label sits in the cancel
        // slot, so onCancelClick opens app settings while the cancel-labelled button reaches the
        // empty onConfirmClick.
        val eventListener = object : IDialogClickEventListener {
            override fun onConfirmClick() {
            }
            override fun onCancelClick() {
                openAppSettings()
            }
        }
        PublicTwoButtonDialog(
            this@BaseActivity,
            title,
            tip,
            cancelButton = btnRight,
            operateButton = getString(R.string.public_cancel),
            showTips = false,
            eventListener = eventListener
        )
    }

    // 各个页面通过重写“selectPhotoFinish”接口回调实现
    private val launcherRetrieveImage: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { photoUri ->
            photoUri?.let { uri ->
                lifecycleScope.launch {
                    // The copy runs on the IO dispatcher, and the result is handled back on
                    // lifecycleScope's main dispatcher; the coroutine is cancelled if the activity
                    // is destroyed first.
                    val cachedUri = withContext(Dispatchers.IO) { copyPickedImageUriToCache(uri) }
                    if (cachedUri == null) {
                        showToast(getString(R.string.photo_import_select_fail))
                        return@launch
                    }
                    selectPhotoFinish(cachedUri.toString(), mBusinessType)
                }
            }
        }

    /**
     * Default does nothing; subclasses receive the cached file URI as a string plus the current
     * mBusinessType.
     */
    open fun selectPhotoFinish(photoUri: String, businessType: BusinessType) {
    }

    /**
     * Returns file URIs unchanged; any other URI is copied to cache/picked_image/picked_<millis>,
     * and null comes back when the folder can't be made, the stream can't be opened, or anything
     * throws.
     */
    private fun copyPickedImageUriToCache(uri: Uri): Uri? {
        if (uri.scheme == "file") {
            return uri
        }
        return try {
            // This local name shadows the activity's cacheDir, but inside this initializer the
            // right-hand cacheDir still means the activity property, because the local isn't
            // declared yet.
            val cacheDir = File(cacheDir, PICKED_IMAGE_CACHE_DIR)
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                return null
            }
            val outputFile = File(cacheDir, "picked_${System.currentTimeMillis()}")
            // The elvis applies to the whole use block: a null input stream skips the copy and
            // returns null, while a successful copy yields its byte count, which is non-null.
            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(outputFile).use { output ->
                    input.copyTo(output)
                }
            } ?: return null
            Uri.fromFile(outputFile)
        } catch (e: Throwable) {
            null
        }
    }

    //判断用户是否允许权限
    private val launcherRequestPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permission ->
            val allGranted = PermissionHelper.allGranted(permission)
            // The privacy tip was shown alongside the system request in openPhotoAlbum, so it is
            // closed whatever the user answered.
            privacyTips.dismiss()
            if (allGranted) {
                // 用户点击了允许，跳转到相册
                launcherRetrieveImage.launch("image/*")
            } else {
                // 用户未允许，显示去设置弹窗
                if (PermissionHelper.shouldShowRationale(this@BaseActivity, permission)) {
                    // The settings prompt appears only when the rationale check says so; otherwise
                    // a denial ends the flow silently.
                    dialogPermission.show()
                }
            }
        }
    // 跳转系统设置
    private fun openAppSettings() {
        // Opens this app's own details page in system settings, addressed with a package: URI.
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = "package:${packageName}".toUri()
        }.also {
            startActivity(it)
        }
    }

    /**
     * Public entry for picking one image; with permission it goes straight to the picker,
     * otherwise it requests permissions and the result callback continues to the picker on
     * success.
     */
    fun openPhotoAlbum() {
        if (PermissionHelper.hasStoragePermission(this)) {
            launcherRetrieveImage.launch("image/*")
        } else {
            // 首次打开相册，弹出涉及隐私弹窗
            val tipPair = Pair(
                getString(R.string.privacy_tip_title_photo),
                getString(R.string.privacy_tip_content_photo)
            )
            // Shown over the decor view while the system permission dialog is up, and dismissed by
            // launcherRequestPermission's callback.
            privacyTips.show(tipPair, window.decorView)
            launcherRequestPermission.launch(PermissionHelper.getRequiredPermissions())
        }
    }

    abstract fun initViewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = initViewBinding()
        // Binding is created and set before any insets or window setup, so mBinding.root exists
        // for the insets listener below.
        setContentView(mBinding.root)
        mCurrentOrientation = resources.configuration.orientation

        // 处理 EdgeToEdge
        SystemBarInsets.installInsetsListener(this)

        // Lets content draw behind the status and navigation bars; the listener below then
        // restores only the bottom space.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 设置透明状态栏（全局只需要一次）
        applyTransparentStatusBar()

        // Replaces only the bottom padding with the system bar inset and keeps the other sides;
        // with a 48px navigation bar, bottom padding becomes 48 on each pass rather than growing.
        // Insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Apply padding to avoid content under status bar or navigation bar
            v.setPadding(
                v.paddingLeft,
                v.paddingTop, // statusBar 高度已通过 setDecorFitsSystemWindows(false) 处理
                v.paddingRight,
                systemBars.bottom
            )
            insets
        }

        // Dark status bar icons, suited to the transparent bar over light content.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true // 状态栏图标变黑
        updateScreenOrientationByDevice()

        // Subclass hooks run last, after binding, insets and orientation are in place.
        initView()
        initData()
    }

    // 设置透明状态栏
    private fun applyTransparentStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
    }

    // 根据设备类型设置屏幕方向
    private fun updateScreenOrientationByDevice() {
        if (!shouldUpdateScreenOrientationByDevice()) {
            return
        }
        // Tablets may rotate to any of the four orientations via the sensor; phones are locked to
        // portrait.
        requestedOrientation = if (DeviceUtils.isTablet(this)) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Override to return false to keep whatever orientation the manifest or the subclass sets.
     */
    open fun shouldUpdateScreenOrientationByDevice(): Boolean {
        return true
    }

    abstract fun initView()

    abstract fun initData()

    override fun onResume() {
        isStateEnable = true
        super.onResume()
    }

    override fun onStop() {
        isStateEnable = false
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        isStateEnable = false
        super.onSaveInstanceState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only orientation changes go further; for example portrait to landscape updates the field
        // and continues, while another change that keeps landscape returns here.
        if (newConfig.orientation != mCurrentOrientation) {
            mCurrentOrientation = newConfig.orientation
        } else {
            return
        }

        // 检测屏幕方向改变
        if (isFinishing) {
            return
        }
        // If a login popup was ever created, it is given the current decor view to rebuild itself
        // after the rotation.
        mLoginPopupWindow?.let { popupWindow ->
            val parentView = window.decorView
            popupWindow.recreateWithInput(parentView)
        }
    }

    /**
     * With any stored token, onLoggedIn runs at once. Without one, the login popup is shown, and
     * after a successful login the result goes to function if it was given, otherwise onLoggedIn
     * runs; a cancelled login runs neither.
     */
    fun executeWithLoginGate(
        source: String,
        type: String,
        onLoggedIn: () -> Unit,
        function: ((BeanAuthActionResult) -> Unit)? = null
    ) {
        if (TokenManager.hasAnyToken().not()) {
            showLoginPopup(source, type) {
                if (null != function) {
                    function(it)
                } else {
                    onLoggedIn()
                }
            }
            return
        }
        onLoggedIn()
    }

    /**
     * Called on the main thread after a successful login, before the pending action, so subclasses
     * can refresh their data first.
     */
    open fun loginSuccessRefresh(result: BeanAuthActionResult) {}

    /**
     * Logs a show event for the photoedit page tagged with the business type.
     */
    private fun eventTDShow(type: String) {
        val properties = listOf(
            EventTracker.createProperty("business_type", type)
        )
        EventTracker.logShowWithPage(
            "photoedit",
            "content",
            "other",
            properties
        )
    }

    /**
     * Logs a successful login task; called with the channel type passed to onLoginResult.
     */
    private fun eventTDTask(channel: String) {
            val properties = listOf(
                EventTracker.createProperty("channel", channel)
            )
        EventTracker.logTaskWithPage(
                "login",
                "content",
                "other",
                true,
                properties
            )
    }

    /**
     * Logs the login popup being shown, with where it came from and the business type.
     */
    private fun eventTDLoginShow(source: String, type: String) {
        val properties = listOf(
            EventTracker.createProperty("source", source),
            EventTracker.createProperty("business_type", type)
        )
        EventTracker.logShowWithPage(
            "login",
            "content",
            "other",
            properties
        )
    }

    // 登录弹窗相关方法
    fun showLoginPopup(
        source: String,
        type: String,
        invoke: (BeanAuthActionResult) -> Unit
    ) {
        // Tracking fires on every request, even when the popup already exists and is simply shown
        // again.
        eventTDLoginShow(source, type)
        pendingLoginAction = invoke

        // The popup and its listener are created once and reused; the listener reads
        // pendingLoginAction when the result arrives, so a reused popup serves the latest caller.
        if (mLoginPopupWindow == null) {
            mLoginPopupWindow = PhoneLoginPopup(this@BaseActivity, object : ILoginEventListener {

                override fun onLoginResult(result: BeanAuthActionResult, type: String) {
                    // The loading dialog covers the refresh; it is dismissed only after the
                    // subclass refresh and the pending action have both run, and tracking is
                    // logged last.
                    dialogLoading.show()
                    lifecycleScope.launch {
                        loginSuccessRefresh(result)

                        pendingLoginAction?.invoke(result)
                        pendingLoginAction = null
                        dialogLoading.dismiss()
                        eventTDTask(type)
                    }
                }

                // Clearing here ensures a later login never runs a callback from an abandoned
                // attempt.
                override fun onLoginCancelled() {
                    pendingLoginAction = null
                    showToast(getString(R.string.toast_login_fail))
                }
            })
            if (!isFinishing) mLoginPopupWindow?.showAt(window.decorView)
        } else {
            if (!isFinishing) mLoginPopupWindow?.showAt(window.decorView)
        }
    }

    /**
     * Comments require a bound phone. If none is recorded, a dialog offers binding through its
     * cancel-slot button; login state 0 then stores the bound flag and number and opens the
     * comment input, while any other state does nothing. If a phone is already bound, the input
     * opens directly.
     */
    fun bindPhone(
        commentInputType: Int,
        momentId: String,
        replyName: String = "",
        rootCommentId: String = "",
        parentCommentId: String = "",
        parentPosition: Int,
    ) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                if (PixelSpfConfig.instance.hasBoundPhone.not()) {
                    val title = getString(R.string.dialog_bind_mobile_title)
                    val tips = getString(R.string.dialog_bind_mobile_tips)
                    val btnBind = getString(R.string.dialog_bind_mobile_bind)
                    val eventListener = object : IDialogClickEventListener {
                        override fun onConfirmClick() {

                        }
                        override fun onCancelClick() {
                            LoginHelper.login(this@BaseActivity,1,null,object : ILoginPhoneListener{
                                override fun onPhoneLogin(loginstate: Int, phone: String) {
                                    if (loginstate == 0) {
                                        PixelSpfConfig.instance.hasBoundPhone = true
                                        PixelSpfConfig.instance.boundPhone = phone
                                        commentInputDialog(
                                            commentInputType,
                                            momentId,
                                            replyName,
                                            rootCommentId,
                                            parentCommentId,
                                            parentPosition
                                        )
                                    }
                                }
                            })
                        }
                    }
                    val dialog = PublicTwoButtonDialog(
                        this@BaseActivity,
                        title,
                        tips,
                        cancelButton = btnBind,
                        operateButton = getString(R.string.public_cancel),
                        showTips = false,
                        eventListener = eventListener
                    )
                    dialog.show()
                } else {
                    commentInputDialog(
                        commentInputType,
                        momentId,
                        replyName,
                        rootCommentId,
                        parentCommentId,
                        parentPosition
                    )
                }
            }
        }
    }

    /**
     * Only one input dialog is kept: any open one is dismissed first. Its image button opens the
     * multi-image picker, whose results return through mCommentImagePickerLauncher. Send publishes
     * a top-level comment for type 1 and otherwise replies using the root and parent ids and the
     * list position.
     */
    private fun commentInputDialog(
        commentInputType: Int,
        momentId: String,
        replyName: String,
        rootCommentId: String,
        parentCommentId: String,
        parentPosition: Int,
    ) {
        mCommentInputDialog?.dismiss()
        val dialog = InputBoxDialog(
            this@BaseActivity,
            commentInputType,
            replyName,
            { mCommentImagePickerLauncher.launch("image/*") },
            { msg, imageUriList ->
                if (commentInputType == COMMENT_INPUT_TYPE_COMMENT) {
                    mWorkDetailsCommentViewModel.publishComment(momentId, msg, imageUriList)
                } else {
                    mWorkDetailsCommentViewModel.replyComment(rootCommentId, parentCommentId, momentId, msg, imageUriList, parentPosition)
                }
            },
        )
        // The identity check matters because an older dialog's dismiss callback can arrive after
        // its replacement is stored; without it, that callback would clear the new dialog's
        // reference.
        dialog.setOnDismissListener {
            if (mCommentInputDialog === dialog) {
                mCommentInputDialog = null
            }
        }
        mCommentInputDialog = dialog
        dialog.show()
    }

    // 评论/回复
    companion object {
        /**
         * Type passed to bindPhone for a top-level comment; any other value is handled as a reply.
         */
        const val COMMENT_INPUT_TYPE_COMMENT = 1    // 一级评论
        const val COMMENT_INPUT_TYPE_REPLY = 2      // 二级回复
        /**
         * Subfolder of the app cache that holds copies of picked images.
         */
        private const val PICKED_IMAGE_CACHE_DIR = "picked_image"
    }

    /**
     * Closes dialogs still showing so none outlives the activity's window; the comment dialog's
     * reference is also cleared.
     */
    override fun onDestroy() {
        // 关闭正在显示的对话框
        mCommentInputDialog?.dismiss()
        mCommentInputDialog = null
        if (dialogLoading.isShowing) {
            dialogLoading.dismiss()
        }
        super.onDestroy()
    }

}
