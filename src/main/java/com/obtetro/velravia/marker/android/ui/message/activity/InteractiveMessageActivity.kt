/*
 * Shows messages of type "interact" through the base list screen, using its own adapter and
 * binding views. Clicks are registered on four child views of each item: avatar, comment text,
 * image and reply button. The click handler dispatches by view id: reply needs four message
 * fields, the avatar opens the sender's profile, and the comment text or image opens the work
 * details.
 */
package com.obtetro.velravia.marker.android.ui.message.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.databinding.ActivtyInteractiveMessageBinding
import com.obtetro.velravia.marker.android.ui.message.adapter.AdapterInteractiveMessage

/**
 * 互动消息页控制器。
 *
 * 关注点：
 * 1) 将消息列表子项点击分发到具体业务（回复、主页、作品详情跳转）；
 * 2) 回复评论时传入 momentId、发送者昵称、rootCommentId、commentId。
 */
class InteractiveMessageActivity : BaseMessageListActivity<ActivtyInteractiveMessageBinding>() {

    companion object {
        /**
         * 启动互动消息页。
         */
        @JvmStatic
        fun start(context: Context) {
            // Starts with a plain intent that carries no extras; the activity reads nothing from
            // its intent.
            context.startActivity(Intent(context, InteractiveMessageActivity::class.java))
        }
    }

    /**
     * Lazy, so the adapter is built on first use in initView and the same instance gets the child
     * click listeners.
     */
    override val mMessageAdapter: AdapterInteractiveMessage by lazy {
        AdapterInteractiveMessage()
    }

    override val mParentType: String = "interact"

    /**
     * Getters read mBinding on each access, so they are valid only once the binding exists.
     */
    override val mBackView: View
        get() = mBinding.activityInteractiveMessageBack

    override val mRecyclerView: RecyclerView
        get() = mBinding.activityInteractiveMessageRecyclerView

    override val mEmptyDataView: View
        get() = mBinding.activityInteractiveMessageEmptyData

    override fun initViewBinding(): ActivtyInteractiveMessageBinding =
        ActivtyInteractiveMessageBinding.inflate(layoutInflater)

    /**
     * 绑定互动 Item 的关键子项点击事件。
     */
    override fun onBindChildClickViews() {
        // These ids must match the when branches in onMessageItemChildClick; an id left out here
        // never reaches that handler.
        bindMessageChildClickViews(
            R.id.ivInteractiveHeader,
            R.id.tvInteractiveCommentsContent,
            R.id.ivInteractiveShowImage,
            R.id.tvInteractiveReplyButton
        )
    }

    /**
     * 互动消息子项点击分发。
     * - 回复按钮：发起“回复评论”所需字段拼装；
     * - 头像：跳转个人主页；
     * - 评论文案/图片：进入作品详情。
     */
    override fun onMessageItemChildClick(beanMessage: BeanMessage, view: View, position: Int) {
        when (view.id) {
            R.id.tvInteractiveReplyButton -> {
                // If any of the four fields is null, the click does nothing and bindPhone is not
                // called.
                val momentId = beanMessage.momentId ?: return
                val parentUsername = beanMessage.senderNickname ?: return
                val commentId = beanMessage.rootCommentId ?: return
                val parentId = beanMessage.commentId ?: return
                // Arguments are passed in this order: momentId, senderNickname, rootCommentId,
                // then commentId.
                bindPhone(
                    2,
                    momentId,
                    parentUsername,
                    commentId,
                    parentId,
                    0
                )
            }

            R.id.ivInteractiveHeader -> {
                // A null sendUserId leaves the click without effect.
                beanMessage.sendUserId?.let { ProfileActivity.launch(this, it) }
            }

            // Both views lead to the same action, keyed by momentId; a null momentId does nothing.
            R.id.tvInteractiveCommentsContent,
            R.id.ivInteractiveShowImage -> {
                beanMessage.momentId?.let { WorkDetailsActivity.openWorkDetails(this, it, 1) }
            }
        }
    }
}
