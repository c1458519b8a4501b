/*
 * Application subclass that publishes itself as a process-wide singleton, restores the stored user
 * id and runs global setup: lifecycle callbacks, default refresh header and footer, config
 * loading, login and SDK helpers, and network observation. onCreate sets instance before anything
 * else, so the companion accessors work even when the rest of startup is skipped. The network
 * listener and updateUserId share the userId field: on reconnect, a coroutine waits in the shared
 * scope until userId is set, then retries the uploads pending for the stored second user id.
 */
package com.obtetro.velravia.marker.android

import android.content.Context
import app.screen.BaseApplication
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.PixelArtLog
import com.obtetro.velravia.marker.android.net.NetStatus
import com.obtetro.velravia.marker.android.net.UploadRecoveryManager
import com.obtetro.velravia.marker.android.tools.EditConfigUtils
import com.velravia.maker.module_douyin.DouYinAuthHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import lifecycle.AppLifecycleCallbacks
import app.pixel.PixelSpfConfig
import sdk.SdkInitializer
import startup.StartupGuard
import wechat.WeChatLoginHelper
import kotlin.time.Duration.Companion.milliseconds

class ZApp : BaseApplication() {

    companion object {

        const val TAG = "ZApp"

        // The JVM getter is renamed so it does not clash with getInstance() below.
        @get:JvmName("instanceProperty")
        lateinit var instance: ZApp

        // The spellings callers use; each returns instance.
        fun getInstance(): ZApp = instance
        fun instance(): ZApp = instance
        fun appContext(): Context = instance
        fun context(): Context = instance
        fun getContext(): Context = instance
        fun getAppContext(): Context = instance

    }


    /**
     * Created on first use. SupervisorJob keeps one failing child coroutine from cancelling the
     * others. Main.immediate runs work at once when the caller is already on the main thread.
     */
    val scope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    }

    /**
     * This stays null until onCreate restores a non-blank id or updateUserId is given one, and the
     * reconnect coroutine in observeNetStatus waits on it.
     */
    var userId: String? = null
    /**
     * Only markInitialized sets this; onCreate never does.
     */
    private var initialized = false
    val isInitialized: Boolean
        get() = initialized

    override fun onCreate() {
        super.onCreate()
        instance = this
        // When the guard says to skip, everything below is left out: userId stays null, and no
        // callbacks, helpers or network listener are set up.
        if (StartupGuard.shouldSkipInit(this)) return
        val deviceId2 = PixelSpfConfig.instance.deviceId
        // The stored value is trimmed, and a blank one becomes null, e.g. "  " -> null.
        userId = deviceId2?.trim()?.takeIf { it.isNotEmpty() }
        registerLifecycleCallbacks()
        initSmartRefresh()
        EditConfigUtils.loadConfigAsync()
        DouYinAuthHelper.init(this)//抖音
        WeChatLoginHelper.init(this)//微信
        SdkInitializer.init(this)
        observeNetStatus()
    }

    fun initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        }

        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context)
        }
    }

    fun markInitialized() {
        initialized = true
        PixelArtLog.logDebug(TAG, "markInitializedNormal")
    }

    /**
     * Null or blank input is ignored and the old id is kept. Otherwise the trimmed value goes both
     * to the field and to PixelSpfConfig.deviceId, which onCreate reads back on the next start.
     */
    fun updateUserId(userId: String?) {
        userId?.trim()?.takeIf {
            it.isNotEmpty()
        }?.also {
            this.userId = it
            PixelSpfConfig.instance.deviceId = it
        }
    }

    fun observeNetStatus() {
        NetStatus.start(this)
        // 网络状态回调
        NetStatus.addListener({ isConnect ->
            if (Logger.isEnabled) {
                val userId2 = PixelSpfConfig.instance.userId2
                val message = "NetStatus 回调 isConnect = $isConnect  userId = $userId2"
            }
            if (isConnect) {
                val userId2 = PixelSpfConfig.instance.userId2
                if (userId2 != null) {
                    // Each connected callback with a stored userId2 launches its own coroutine,
                    // which checks every 5 seconds for as long as userId is null before it retries
                    // uploads.
                    scope.launch(Dispatchers.IO) {
                        // 先等待 userId 可用
                        while (userId == null) {
                            delay(5000.milliseconds)
                        }
                        UploadRecoveryManager.retryPendingUploads(userId2)
                    }
                }
            }
        }, true)
    }

    fun registerLifecycleCallbacks() {
        AppLifecycleCallbacks(this).also {
            registerActivityLifecycleCallbacks(it)
        }
    }
}
