package com.obtetro.velravia.marker.android.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.n_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.tools.TimeFormatter

/**
 * One row per new follower message: avatar, nickname and message time.
 */
class AdapterNewFriends : BaseQuickAdapter<BeanMessage, BaseViewHolder>(R.layout.adapter_new_friends, ArrayList()) {
    override fun convert(holder: BaseViewHolder, item: BeanMessage) {
        Glide.E(context)
            .p(item.senderAvatar)
            .J0(n_2())
            .w0(R.mipmap.icon)
            .l1(holder.getView<ImageView>(R.id.adapter_new_friends_header))

        holder.setText(R.id.adapter_new_friends_name, item.senderNickname)
        // The timestamp is passed to TimeFormatter as is; the row shows no other date.
        holder.setText(R.id.adapter_new_friends_attention_time, TimeFormatter.format(item.msgTimestamp))
    }
}
