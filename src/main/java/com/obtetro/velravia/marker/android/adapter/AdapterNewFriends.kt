/*
 * Binds new-follower notices. Each row shows the sender's avatar, center-cropped with the app icon
 * as placeholder, the sender's nickname and the message time.
 */
package com.obtetro.velravia.marker.android.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.tools.TimeFormatter

class AdapterNewFriends : BaseQuickAdapter<BeanMessage, BaseViewHolder>(R.layout.adapter_new_friends, ArrayList()) {
    override fun convert(holder: BaseViewHolder, item: BeanMessage) {
        Glide.with(context)
            .load(item.senderAvatar)
            .transform(CenterCrop())
            .placeholder(R.mipmap.icon)
            .into(holder.getView<ImageView>(R.id.adapter_new_friends_header))

        holder.setText(R.id.adapter_new_friends_name, item.senderNickname)
        // Only the formatted time is shown here, with no action text placed before it.
        holder.setText(R.id.adapter_new_friends_attention_time, TimeFormatter.formatTimeOrDate(item.msgTimestamp))
    }
}
