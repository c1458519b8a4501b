/*
 * Binds fan and following user rows: each row loads the avatar, shows the nickname, and shows the
 * follow action view only when the status is a mutual follow, passing the status on for the view
 * to render. updateItem writes a new status into the stored item and rebinds just that row.
 */
package com.obtetro.velravia.marker.android.ui.mine.adapter

import android.widget.ImageView

import app.model.FanAndAttentionUserItem
import app.model.FollowStatus

import com.base.module.tools.model_base.tools.dpToPxInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.ui.mine.view.FollowStatusTextView

/**
 * @Description: 粉丝和关注列表
 */
class FanAndAttentionAdapter :
    LayoutQuickAdapter<FanAndAttentionUserItem>(
        R.layout.item_fan_and_attention,
        arrayListOf()
    ) {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FanAndAttentionUserItem?
    ) {
        // A null item returns early, leaving whatever the recycled row last showed.
        val currentItem = item ?: return

        Glide.with(context)
            .load(currentItem.headImgUrl)
            .override(40f.dpToPxInt())
            .transform(CenterCrop())
            .placeholder(R.mipmap.icon)
            .into(holder.getView<ImageView>(R.id.ivFanAndAttentionAvatar))

        holder.setText(R.id.tvFanAndAttentionName, currentItem.nickName)
        holder.setGone(
            R.id.tvFanAndAttentionAction,
            !currentItem.followStatus.isMutualFollow()
        )
        holder.getView<FollowStatusTextView>(R.id.tvFanAndAttentionAction)
            .bindFollowStatus(currentItem.followStatus)
    }

    fun updateItem(position: Int, followStatus: FollowStatus) {
        // An out-of-range position is ignored; otherwise the stored item is changed in place
        // rather than replaced.
        val currentItem = items.getOrNull(position) ?: return
        currentItem.followStatus = followStatus
        notifyItemChanged(position)
    }
}
