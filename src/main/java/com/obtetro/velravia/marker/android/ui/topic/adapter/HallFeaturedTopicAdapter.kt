/*
 * Binds each TopicItem into a featured-topic row. The cover loads through Glide, with a fallback
 * drawable shown while loading and on failure. Title and time text are set, and a tap on the row
 * passes the item to the optional constructor callback.
 */
package com.obtetro.velravia.marker.android.ui.topic.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.databinding.AdapterHallFeaturedTopicBinding

import model.TopicItem

class HallFeaturedTopicAdapter(
    private val onTopicClick: ((TopicItem) -> Unit)? = null,
) : LayoutQuickAdapter<TopicItem>(R.layout.adapter_hall_featured_topic) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TopicItem?) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (item == null) return
        val binding = AdapterHallFeaturedTopicBinding.bind(holder.itemView)
        Glide.with(context)
            .load(item.url)
            .placeholder(R.drawable.ic_feature_cover)
            .error(R.drawable.ic_feature_cover)
            .transform(CenterCrop())
            .into(binding.ivHallFeaturedTopicBg)
        binding.tvHallFeaturedTopicTitle.text = item.title
        // The view-count text view receives the item's time value.
        binding.tvHallFeaturedTopicViewCount.text = item.time
        // The listener is replaced on every bind so a recycled row reports the item it now shows;
        // with no callback, taps do nothing.
        binding.root.setOnClickListener {
            onTopicClick?.invoke(item)
        }
    }
}
