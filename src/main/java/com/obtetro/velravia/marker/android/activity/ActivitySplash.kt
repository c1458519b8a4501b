/*
 * Splash screen that resets stored timestamps when the saved app version differs, starts HTTP and
 * the initial data fetch, then waits briefly before either showing a permission popup or opening
 * the main screen. When the launching intent carries an extraMap string, onStart skips the wait,
 * opens the main screen directly and finishes. Both routes go through initThinkData, which starts
 * the QQ SDK and its analytics, crash reporting, the X5 web core and a device id lookup in
 * coroutines tied to this activity's lifecycle. Both routes also pass the deep link from the
 * intent data to the main screen.
 */
package com.obtetro.velravia.marker.android.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.base.module.tools.model_base.tools.DebugLog
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.appInterface.IPermissionEventListener
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivitySplashBinding
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.popup.PermissionAccessPopup
import com.obtetro.velravia.marker.module_api.net.ServerManager
import com.qq.control.QQSDKInit
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener
import app.pixel.PixelSpfConfig
import device.DeviceIdProvider
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rate.CommentRatePrefs
import timestamp.TimestampProvider

/**
 * 闪屏页
 */
class ActivitySplash : BaseActivity<ActivitySplashBinding>() {

    companion object {
        /**
         * 启动页
         */
        @JvmStatic
        fun start(context: Context) {
            // Builds a plain explicit intent with no extras, so extraMap stays null and the normal
            // delayed route is taken.
            val intent = Intent(context, ActivitySplash::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ZApp.getInstance().markInitialized()
    }

    private val extraMap: String? by lazy {
        intent.getStringExtra("extraMap")
    }

    /**
     * Blank data strings become null: for example "  " trims to empty and is dropped, while a real
     * link is passed on trimmed.
     */
    private val mAppDeepLinkUri by lazy {
        val uri = intent?.let { activityIntent ->
            activityIntent.dataString?.trim()?.takeIf { deepLink ->
                deepLink.isNotEmpty()
            }
        }
        uri
    }

    override fun initData() {
        // Runs once per change of the stored version: all five timestamps go back to zero and 2610
        // is saved, so the next launch skips this block.
        if (PixelSpfConfig.curAppVersion != 2610) {
            TimestampProvider.lastRequestTime = 0L
            TimestampProvider.lastShowTime = 0L
            TimestampProvider.lastCheckTime = 0L
            TimestampProvider.lastRewardTime = 0L
            TimestampProvider.lastSyncTime = 0L
            PixelSpfConfig.curAppVersion = 2610
        }
        // Unlike the reset above, this is set on every launch.
        CommentRatePrefs.setTriggerVersion(2610)

        ServerManager.initHttp()
        UserNetRepository.fetchInitialData()
        // 短暂延时后显示权限弹窗或进入首页
        lifecycleScope.launch {
            // With no token at all, clearSession drops leftover session state before the wait.
            if (!TokenManager.hasAnyToken()) {
                TokenManager.clearSession()
            }
            // The wait is 500 ms when a token exists and 1000 ms otherwise.
            val delayDuration = if (TokenManager.hasAnyToken()) 500.milliseconds else 1000.milliseconds
            delay(delayDuration)
            if (PixelSpfConfig.isShowPermission) {
                showPermissionPop()
            } else {
                enterHome()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A non-null extraMap opens the main screen with its flag set to true and finishes the
        // splash. When the coroutine from initData later reaches enterHome, it sees isFinishing
        // and returns, so the main screen is not started twice.
        if (extraMap != null) {
            initThinkData()
            ActivityMain.start(this, true, mAppDeepLinkUri)
            finish()
        }
    }

    private fun enterHome() {
        // This guards against the onStart shortcut having already finished this activity while the
        // delayed coroutine was waiting.
        if (isFinishing) {
            return
        }

        initThinkData()

        // The splash itself is not finished here.
        ActivityMain.start(this, extraMap != null, mAppDeepLinkUri)
    }

    private fun initThinkData() {
        // Setup order is the QQ SDK, its analytics, crash reporting with a brand-plus-model device
        // string, the X5 core, and then the device id request.
        lifecycleScope.launch {
            QQSDKInit.instance().init(ZApp.getInstance())
            QQSDKInit.instance().initAnalytics()
            val strategy = CrashReport.UserStrategy(ZApp.getInstance())
            strategy.deviceModel = "${Build.BRAND} ${Build.MODEL}"
            CrashReport.initCrashReport(ZApp.getInstance(), "YOUR_BUGLY_APP_ID", false, strategy)


            x5WebView()

            // The id arrives through the callback and is stored as the user id.
            DeviceIdProvider.requestDeviceId(ZApp.getInstance()) { deviceId ->
                ZApp.getInstance().updateUserId(deviceId)
            }
        }
    }

    /**
     * WebView优化
     */
    private fun x5WebView() {
        lifecycleScope.launch {
            val canLoad = QbSdk.canLoadX5(ZApp.getInstance())
            // When X5 cannot be loaded, the SDK state is reset before the settings and environment
            // init below are applied.
            if (!canLoad) {
                QbSdk.reset(ZApp.getInstance())
            }
            DebugLog.logError("Pixel", "x5WebView canLoad = $canLoad")


            val map = HashMap<String, Any>()
            map["use_speedy_classloader"] = true

            map["use_dexloader_service"] = true

            QbSdk.initTbsSettings(map)


            // The listener is registered before initX5Environment so that download and install
            // events triggered by that init get logged.
            QbSdk.setTbsListener(object : TbsListener {
                override fun onDownloadFinish(errorCode: Int) {
                    DebugLog.logError("Pixel", "x5WebView onDownloadFinish p0 = $errorCode")
                }

                override fun onDownloadProgress(progress: Int) {
                    DebugLog.logError("Pixel", "x5WebView onDownloadProgress p0 = $progress")
                }

                override fun onInstallFinish(errorCode: Int) {
                    DebugLog.logError("Pixel", "x5WebView onInstallFinish p0 = $errorCode")
                }
            })

            QbSdk.initX5Environment(ZApp.getInstance(), object : QbSdk.PreInitCallback {
                override fun onCoreInitFinished() {
                    DebugLog.logError("Pixel", "x5WebView onCoreInitFinished")
                }

                override fun onViewInitFinished(isFinished: Boolean) {
                    DebugLog.logError("Pixel", "x5WebView onViewInitFinished p0 = $isFinished")
                }
            })

        }
    }

    /**
     * 显示权限弹出
     */
    private fun showPermissionPop() {
        // Granting continues to the main screen; denying closes the splash without opening it.
        val popup = PermissionAccessPopup(this,object :IPermissionEventListener{
            override fun onPermissionGranted() {
                enterHome()
            }

            override fun onPermissionDenied() {
                finish()
            }

        })
        popup.showAtCenter(window.decorView)
    }
}
