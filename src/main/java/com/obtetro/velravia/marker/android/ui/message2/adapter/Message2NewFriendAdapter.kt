/*
 * Binds new-follower items into rows showing the username, the follow time with a fixed suffix, a
 * follow-state button and the avatar. Row taps and follow-button taps each go to their own
 * optional callback with the bound item.
 */
package com.obtetro.velravia.marker.android.ui.message2.adapter

import com.base.module.tools.model_base.tools.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.message2.Message2NewFriendItem
import com.obtetro.velravia.marker.android.databinding.AdapterMessage2NewFriendBinding

class Message2NewFriendAdapter(
    private val mOnItemClick: ((Message2NewFriendItem) -> Unit)? = null,
    private val mOnFollowButtonClick: ((Message2NewFriendItem) -> Unit)? = null
) : LayoutQuickAdapter<Message2NewFriendItem>(R.layout.adapter_message2_new_friend) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Message2NewFriendItem?) {
        val data = item ?: return
        val binding = AdapterMessage2NewFriendBinding.bind(holder.itemView)
        binding.tvMessage2NewFriendName.text = data.username
        // The suffix starts with a space so it reads as one line after the formatted date.
        binding.tvMessage2NewFriendTime.text = DateUtils.formatDate(data.timestamp) + " 关注了你"
        // The button's look comes from the item's followStatus; the adapter itself never changes
        // that status on click.
        binding.tvMessage2NewFriendFollowAction.bindFollowStatus(data.followStatus)
        Glide.with(context)
            .load(data.avatarUrl)
            .transform(CenterCrop())
            .placeholder(R.mipmap.icon)
            .into(binding.ivMessage2NewFriendAvatar)
        // Both listeners are reset on each bind, so a recycled row reports its current item; null
        // callbacks make the taps do nothing.
        binding.clMessage2NewFriendRoot.setOnClickListener {
            mOnItemClick?.invoke(data)
        }
        binding.tvMessage2NewFriendFollowAction.setOnClickListener {
            mOnFollowButtonClick?.invoke(data)
        }
    }
}
