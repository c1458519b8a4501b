/*
 * Loads each image URL of a feedback entry into a thumbnail with Glide. The image is
 * center-cropped, given corners rounded by 6dp, and shows a light grey color placeholder while
 * loading. FeedbackHistoryAdapter uses it as the adapter for each row's horizontal image strip.
 */
package com.obtetro.velravia.marker.android.ui.feedback.adapter

import com.base.module.tools.model_base.tools.dpToPxInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.databinding.AdapterFeedbackHistoryImageBinding

class FeedbackHistoryImageAdapter : LayoutQuickAdapter<String>(
    R.layout.adapter_feedback_history_image
) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        val binding = AdapterFeedbackHistoryImageBinding.bind(holder.itemView)
        // Loading into the same ImageView replaces any earlier request on that view, so a recycled
        // cell does not end up with the previous URL's image.
        Glide.with(binding.ivFeedbackHistoryImage)
            .load(item)
            .placeholder(R.color.bg_color_FFF5F5F5)
            .transform(CenterCrop(), RoundedCorners(6f.dpToPxInt()))
            .into(binding.ivFeedbackHistoryImage)
    }
}
