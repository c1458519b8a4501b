/*
 * Binds activity-message items into rows. Each row gets a title, a formatted time, an optional
 * description and a Glide-loaded cover. A click handler passes the item to the optional callback.
 */
package com.obtetro.velravia.marker.android.ui.message2.adapter

import com.base.module.tools.model_base.tools.setVisibleOrGone
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.message2.Message2ActivityMessageItem
import com.obtetro.velravia.marker.android.databinding.AdapterMessage2ActivityBinding
import com.obtetro.velravia.marker.android.tools.TimeFormatter

class Message2ActivityAdapter(
    private val mOnItemClick: ((Message2ActivityMessageItem) -> Unit)? = null
) : LayoutQuickAdapter<Message2ActivityMessageItem>(R.layout.adapter_message2_activity) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Message2ActivityMessageItem?) {
        // A null item binds nothing, leaving the row showing whatever it last held.
        val data = item ?: return
        val binding = AdapterMessage2ActivityBinding.bind(holder.itemView)
        binding.tvMessage2ActivityTitle.text = data.title
        binding.tvMessage2ActivityTime.text = TimeFormatter.formatDate(data.timestamp)
        // The description is hidden (GONE) only when content is empty; whitespace-only content
        // still shows.
        binding.tvMessage2ActivityDes.setVisibleOrGone(data.content.isNotEmpty())
        binding.tvMessage2ActivityDes.text = data.content
        // When the item's coverResId is not null, it replaces the default placeholder while the
        // cover URL loads.
        Glide.with(context)
            .load(data.coverUrl)
            .placeholder(data.coverResId ?: R.mipmap.placeholder)
            .transform(CenterCrop())
            .into(binding.ivMessage2ActivityCover)
        // The listener is set on every bind, so a recycled row reports its current item; with no
        // callback, the click does nothing.
        binding.clMessage2ActivityRoot.setOnClickListener {
            mOnItemClick?.invoke(data)
        }
    }
}
