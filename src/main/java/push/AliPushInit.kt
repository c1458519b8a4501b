/*
 * Sets up Alibaba Cloud push and keeps a registry of listeners for incoming push content. init
 * prepares PushServiceFactory, which register later queries for the cloud push service. On Android
 * 8.0 and later, init also creates the notification channel CHANNEL_ID. register starts the cloud
 * channel, which passes the device id to the caller on success. It then registers the Xiaomi,
 * Huawei, Vivo and OPPO vendor channels. notifyListeners hands a content string to every listener
 * stored under a caller-chosen key.
 */
package push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.alibaba.sdk.android.push.register.OppoRegister
import com.alibaba.sdk.android.push.register.VivoRegister
import com.heytap.mcssdk.b.c_2
import com.huawei.hms.framework.common.ContextCompat
import com.velravia.module_messagepush.PushEventListener

object AliPushInit {
    const val TAG = "AliyunMessagePush"

    /**
     * 小米通道的AppID、AppKey
     **/
    const val MI_APP_ID = "YOUR_MI_APP_ID"
    const val MI_APP_KEY = "YOUR_MI_APP_KEY"

    /**
     * OPPO通道的appKey、appSecret
     **/
    const val OPPO_APP_KEY = "YOUR_OPPO_APP_KEY"
    const val OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET"

    /**
     * 自定义通知栏样式。如果应用收到透传消息时，还需要额外收到通知栏上的展示，此Notification id可自定义，只需要和透传展示的Notification id不同
     */
    const val CUSTOM_NOTIFICATION_ID = 1

    /**
     * 通知通道 id
     */
    const val CHANNEL_ID = "1"

    fun init(context: Application) {
        PushServiceFactory.init(context)

        createNotificationChannel(context)
    }

    /**
     * android 8.0 创建NotificationChannel
     * */
    private fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26; on older versions this method does
        // nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // This ContextCompat comes from the Huawei HMS framework, and "notification" is the
            // same name as Context.NOTIFICATION_SERVICE.
            val notificationManager = ContextCompat.getSystemService(
                context,
                "notification"
            ) as NotificationManager
            val id = CHANNEL_ID
            val description = "notification description"
            val importance: Int = NotificationManager.IMPORTANCE_HIGH
            val mChannel = c_2.a(id, "notification channel", importance)
            mChannel.description = description
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            // Android reads the pattern as alternating off and on durations in milliseconds,
            // starting with a delay: wait 100, vibrate 200, wait 300, and so on, 2800 ms in all.
            mChannel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            // Android fixes a channel's importance, lights and vibration when it is first created;
            // a later call with the same id can only change the name and description.
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * 通用初始化。包括注册的回调
     * */
    private fun initCloudChannel(context: Context, function: (String) -> Unit) {
        val pushService = PushServiceFactory.getCloudPushService()

        pushService.setLogLevel(-1)

        // The outcome arrives through the callback, so function can run after initCloudChannel has
        // returned. On failure, function is never invoked and only a log line is written.
        pushService.register(context, object : CommonCallback {
            override fun onSuccess(response: String?) {
                val deviceId = pushService.deviceId
                Log.d(TAG, "init cloudChannel success  deviceId = $deviceId")
                function.invoke(pushService.deviceId)
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                Log.d(
                    TAG,
                    "init cloudChannel failed -- errorCode: $errorCode -- errorMessage: $errorMessage"
                )
            }
        })

        // 自定义通知栏样式实例。setBuildWhenAppInForeground 应用处于前台时展示
        val notification = BasicCustomPushNotification()
        // With false, a notification built from this style is not shown while the app is in the
        // foreground.
        notification.setBuildWhenAppInForeground(false)
        // The returned value is only logged; nothing depends on it.
        val setCustomNotification =
            CustomNotificationBuilder.getInstance().setCustomNotification(
                CUSTOM_NOTIFICATION_ID, notification
            )
        Log.d(TAG, "setCustomNotification = $setCustomNotification")
    }

    /**
     * The cloud channel is registered first, then each vendor channel, with the Xiaomi and OPPO
     * credentials taken from the constants above.
     */
    fun register(context: Application, funInvoke: (String) -> Unit) {
        initCloudChannel(context, funInvoke)
        MiPushRegister.register(context, MI_APP_ID, MI_APP_KEY) // 初始化小米辅助推送
        HuaWeiRegister.register(context)
        VivoRegister.register(context)
        OppoRegister.register(context, OPPO_APP_KEY, OPPO_APP_SECRET) // 初始化OPPO辅助推送
    }

    /**
     * Holds one listener per key; adding under a key that already exists replaces the earlier
     * listener.
     */
    private val listeners: MutableMap<String, PushEventListener> = mutableMapOf()
    fun addPushListener(push: String, eventListener: PushEventListener) {
        listeners[push] = eventListener
    }

    /**
     * Removing a key that is not present has no effect.
     */
    fun removePushListener(push: String) {
        if (listeners.containsKey(push)) {
            listeners.remove(push)
        }
    }


    /**
     * mutableMapOf keeps insertion order, so listeners are called in the order they were added. A
     * listener must not add or remove listeners inside onPushEvent, because changing the map
     * during this loop throws ConcurrentModificationException.
     */
    fun notifyListeners(content: String) {
        for (listener in listeners.values) {
            listener.onPushEvent(content)
        }
    }
}
