/*
 * Shows messages of type "official" through the base list screen, using its own adapter and
 * binding views. It overrides no click hooks, so items have no child click handling; only the back
 * view reacts.
 */
package com.obtetro.velravia.marker.android.ui.message.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obtetro.velravia.marker.android.databinding.ActivitySystemNotificationBinding
import com.obtetro.velravia.marker.android.ui.message.adapter.AdapterSystemNotification

/**
 * 系统通知消息页面。
 *
 * 主要职责：
 * 1) 拉取 official 类型消息并展示系统通知列表；
 * 2) 提供静态启动入口。
 */
class SystemNotificationActivity : BaseMessageListActivity<ActivitySystemNotificationBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SystemNotificationActivity::class.java))
        }
    }

    /**
     * Lazy, and read by the base class in initView.
     */
    override val mMessageAdapter: AdapterSystemNotification by lazy { AdapterSystemNotification() }

    /**
     * Sent to queryMessageList to select system notifications.
     */
    override val mParentType: String = "official"

    override val mBackView: View
        get() = mBinding.activitySystemNotificationBack

    override val mRecyclerView: RecyclerView
        get() = mBinding.activitySystemNotificationRecyclerView

    override val mEmptyDataView: View
        get() = mBinding.activitySystemNotificationEmptyData

    override fun initViewBinding(): ActivitySystemNotificationBinding =
        ActivitySystemNotificationBinding.inflate(layoutInflater)
}
