/*
 * Shows messages of type "userRelation" through the base list screen, using its own adapter and
 * binding views. Only the avatar in each item is clickable, and a click opens the sender's profile
 * when sendUserId is present.
 */
package com.obtetro.velravia.marker.android.ui.message.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.databinding.ActivityNewFriendsBinding
import com.obtetro.velravia.marker.android.ui.message.adapter.AdapterNewFriends

/**
 * 新朋友页面（好友关系通知）。
 *
 * 主要职责：
 * 1) 拉取 userRelation 类型消息并展示到列表；
 * 2) 处理发送者头像点击（进入 Profile）；
 * 3) 提供静态启动入口。
 */
class NewFriendsActivity : BaseMessageListActivity<ActivityNewFriendsBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NewFriendsActivity::class.java))
        }
    }

    /**
     * Lazy, so the instance created in initView is the same one that gets the avatar click
     * listener.
     */
    override val mMessageAdapter: AdapterNewFriends by lazy { AdapterNewFriends() }

    /**
     * Sent to queryMessageList to select this screen's messages.
     */
    override val mParentType: String = "userRelation"

    override val mBackView: View
        get() = mBinding.activityNewFriendsBack

    override val mRecyclerView: RecyclerView
        get() = mBinding.activityNewFriendsRecyclerView

    override val mEmptyDataView: View
        get() = mBinding.activityNewFriendsEmptyData

    override fun initViewBinding(): ActivityNewFriendsBinding =
        ActivityNewFriendsBinding.inflate(layoutInflater)

    /**
     * 新朋友页子项点击绑定。
     */
    override fun onBindChildClickViews() {
        // Only the avatar id is registered, so the when below needs just this branch.
        bindMessageChildClickViews(R.id.ivNewFriendsHeader)
    }

    override fun onMessageItemChildClick(beanMessage: BeanMessage, view: View, position: Int) {
        when (view.id) {
            R.id.ivNewFriendsHeader -> {
                // Nothing happens when sendUserId is null.
                beanMessage.sendUserId?.let { ProfileActivity.launch(this, it) }
            }
        }
    }
}
