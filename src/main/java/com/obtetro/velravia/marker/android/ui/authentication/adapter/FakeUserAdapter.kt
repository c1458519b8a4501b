/*
 * Binds BeanFakeUser items to cells showing a circle-cropped avatar and the nickname. A tap on a
 * cell passes its item to the lambda given at construction.
 */
package com.obtetro.velravia.marker.android.ui.authentication.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.authentication.BeanFakeUser

class FakeUserAdapter(
    private val mItemClickListener: (BeanFakeUser) -> Unit
) : LayoutQuickAdapter<BeanFakeUser>(R.layout.adapter_fake_user_login) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanFakeUser?) {
        // A null item leaves the recycled holder showing whatever it was last bound to.
        item?:return
        // The header icon is shown while loading and again if loading fails.
        Glide.with((holder.itemView))
            .load(normalizeAvatarUrl(item.avatarUrl))
            .placeholder(R.mipmap.icon_header)
            .error(R.mipmap.icon_header)
            .transform(CircleCrop())
            .into(holder.getView<ImageView>(R.id.ivFakeUserAvatar))
        holder.setText(R.id.tvFakeUserNickName, item.nickName)
        holder.itemView.setOnClickListener {
            mItemClickListener(item)
        }
    }

    /**
     * Only the ends are trimmed and inner spaces are encoded, so " a b.png " becomes "a%20b.png";
     * null or blank input gives null.
     */
    private fun normalizeAvatarUrl(url: String?): String? {
        return url?.trim()?.takeIf { it.isNotEmpty() }?.replace(" ", "%20")
    }
}
