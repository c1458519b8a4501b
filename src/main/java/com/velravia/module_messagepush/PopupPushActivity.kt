/*
 * Handles a push notification opened through the Alibaba popup activity. It starts the activity
 * registered for an action, passes the extras map as its toString text, and then finishes itself.
 */
package com.velravia.module_messagepush

import android.content.Intent
import android.os.Bundle

import com.alibaba.sdk.android.push.AndroidPopupActivity

class PopupPushActivity: AndroidPopupActivity() {

    val activityTag = "PopupPushActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onSysNoticeOpened(title: String, summary: String, extMap: Map<String, String>) {
        val intent = Intent()
        intent.action = "obtetro.activity.ActivitySplash"
        intent.putExtra("extraMap", extMap.toString())
        startActivity(intent)
        this.finish()
    }
}
