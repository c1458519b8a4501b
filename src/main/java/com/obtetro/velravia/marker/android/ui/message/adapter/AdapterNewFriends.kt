/*
 * Binds a new-friend row: the sender's avatar loaded with Glide, center-cropped over the app icon
 * placeholder, the sender's nickname, and the message time formatted by
 * TimeUtils.formatTimeOrDate.
 */
package com.obtetro.velravia.marker.android.ui.message.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.tools.TimeUtils

class AdapterNewFriends : LayoutQuickAdapter<BeanMessage>(R.layout.adapter_new_friends, mutableListOf()) {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanMessage?
    ) {
        // A null item binds nothing, and the holder keeps its earlier content.
        if (item == null) return

        Glide.with(context)
            .load(item.senderAvatar)
            .transform(CenterCrop())
            .placeholder(R.mipmap.icon)
            .into(holder.getView<ImageView>(R.id.ivNewFriendsHeader))

        // The nickname is set exactly as received; no blank fallback is applied in this adapter.
        holder.setText(R.id.tvNewFriendsName, item.senderNickname)
        holder.setText(
            R.id.tvNewFriendsAttentionTime,
            TimeUtils.formatTimeOrDate(item.msgTimestamp)
        )
    }
}
