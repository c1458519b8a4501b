/*
 * Receives callbacks from the Alibaba push SDK and can post local notifications. onMessage passes
 * the content of each non-null message to AliPushInit.notifyListeners, and the notification
 * callbacks have empty bodies. showSummary builds an intent that names only an action and wraps it
 * in an immutable PendingIntent. It then hands that intent to showNotification, which builds an
 * auto-cancelling notification on channel "1" and posts it under a fixed id.
 */
package com.velravia.module_messagepush

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage

import push.AliPushInit

class AliPushMessageReceiver : MessageReceiver() {

    val receiverTag = "receiver"

    /**
     * 显示一条点击后打开消息汇总页面的通知
     */
    fun showSummary(
        context: Context?,
        title: String?,
        summary: String?,
        pushMessage: CPushMessage?,
        extraMap: Map<String, String>?
    ) {
        val intent = Intent()
        // The intent names only an action and no class, so Android resolves it to whichever
        // activity declares this action in its intent filter.
        intent.action = "com.obtetro.velravia.marker.android.MessageSummaryActivity"

        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent and
        // update it. FLAG_IMMUTABLE keeps the receiving app from changing the intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        showNotification(
            context, title, summary,
            pendingIntent!!, null
        )
    }

    fun showNotification(
        context: Context?,
        title: String?,
        summary: String?,
        pendingIntent: PendingIntent?,
        bitmap: Bitmap?
    ) {
        // With a null context, nothing is posted.
        context?.let {
            // On Android 8 and later, the channel with id "1" must already exist, or the system
            // does not show the notification.
            val notification = NotificationCompat.Builder(context, "1")
                .setContentTitle(title)
                .setContentText(summary)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.icon)
                .setLargeIcon(bitmap)
                .setAutoCancel(true)
                .build()

            val notificationManager = NotificationManagerCompat.from(context)
            // Every call uses the same id 100, so each new notification replaces the previous one
            // instead of stacking.
            notificationManager.notify(100, notification)
        }
    }

    /**
     * 推送消息的回调方法
     */
    override fun onMessage(context: Context?, cPushMessage: CPushMessage?) {
        // Only the content of a message is passed to the push listeners. Messages with null content
        // are dropped.
        cPushMessage?.content?.let {
            AliPushInit.notifyListeners(it)
        }
    }

    /**
     * 推送通知打开回调方法
     */
    override fun onNotificationOpened(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: String?
    ) {
    }

    /**
     * 应用处于前台时通知到达回调方法
     */
    override fun onNotificationReceivedInApp(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: Map<String, String>?,
        openType: Int,
        openActivity: String?,
        openUrl: String?
    ) {
    }

    /**
     * 推送通知的回调方法
     */
    override fun onNotification(context: Context?, title: String?, summary: String?, extraMap: Map<String?, String?>?) {
    }

    /**
     * 从通知栏删除通知的回调
     */
    override fun onNotificationRemoved(context: Context?, messageId: String?) {
    }

    /**
     * 点击通知但是没有点击具体功能按钮的回调
     */
    override fun onNotificationClickedWithNoAction(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: String?
    ) {
    }
}
