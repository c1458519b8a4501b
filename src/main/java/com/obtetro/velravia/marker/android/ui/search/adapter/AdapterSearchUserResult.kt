/*
 * Binds each found user to a row with an avatar, a name, a fan count and a follow button. The
 * button's visibility, colour and text come from a FollowStatus built from the user's fields.
 * updateFollow writes a new status back into the stored user and refreshes the row, so the next
 * bind rebuilds the button from the changed fields.
 */
package com.obtetro.velravia.marker.android.ui.search.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.base.module.tools.model_base.view.round.RoundTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.search.BeanSearchUserInfo
import app.pixel.PixelSpfConfig
import app.model.FollowStatus

class AdapterSearchUserResult(
    list: MutableList<BeanSearchUserInfo>? = null,
) : LayoutQuickAdapter<BeanSearchUserInfo>(R.layout.adapter_search_user_result, list ?: mutableListOf()) {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanSearchUserInfo?,
    ) {
        // A null item returns before any view is set, so a recycled row keeps whatever it showed
        // last.
        val user = item ?: return
        Glide.with(context)
            .load(user.headImgUrl)
            .placeholder(R.mipmap.icon_header)
            .error(R.mipmap.icon_header)
            .transform(CenterCrop())
            .into(holder.getView<ImageView>(R.id.ivSearchUserAvatar))

        holder.setText(R.id.tvSearchUserName, user.nickName)
        holder.setText(
            R.id.tvSearchUserFans,
            context.getString(R.string.search_user_fans_count, user.fansCount),
        )

        // The resolved status merges three inputs. These are the raw status field, followed (or
        // hasAttention when followed is null), and whether this user's id matches the id of the
        // current user.
        val followStatus = user.resolveFollowStatus()
        val followView = holder.getView<RoundTextView>(R.id.tvSearchUserFollow)
        followView.isVisible = followStatus.isVisible
        // Colour and text are set only when the button is shown. A hidden button keeps its last
        // styling until it becomes visible again.
        if (followStatus.isVisible) {
            val follow = followStatus
            // A user already followed gets the cancel colour, and anyone else gets the red colour.
            // Both the stroke and the text use it.
            val followColorRes =
                if (follow.isFollowing()) {
                    R.color.colorCancelAttention
                } else {
                    R.color.colorRedAttention
                }
            val followColor = ContextCompat.getColor(followView.context, followColorRes)
            followView.setStrokeColor(followColor)
            followView.setTextColor(followColor)
            followView.text = follow.text
        }
    }

    private fun BeanSearchUserInfo.resolveFollowStatus(): FollowStatus {
        return FollowStatus.resolve(
            followStatus = followStatus,
            followed = followed ?: hasAttention,
            isSelf = userId == PixelSpfConfig.instance.getUserId2(),
        )
    }

    fun updateFollow(
        position: Int,
        followStatus: FollowStatus,
    ) {
        // A position outside the list is ignored.
        val user = items.getOrNull(position) ?: return
        // All three fields are written. Because followed is now non-null, resolveFollowStatus
        // never falls back to a stale hasAttention value.
        user.followStatus = followStatus.status
        user.followed = followStatus.isFollowing()
        user.hasAttention = followStatus.isFollowing()
        // Rebinding the row makes onBindViewHolder recompute the button from the updated bean.
        notifyItemChanged(position)
    }
}
