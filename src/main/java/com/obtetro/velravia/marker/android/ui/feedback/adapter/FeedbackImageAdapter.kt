/*
 * Binds the cells of the feedback image picker, where a FeedbackImageItem is either a picked image
 * or the add button, as set by isAddButton. The add cell shows the add icon, hides the delete icon
 * and clears its image. Image cells load their uri with the same crop and rounded corners as the
 * history thumbnails. Clicks go to the two optional constructor callbacks, and nothing happens
 * when either is null.
 */
package com.obtetro.velravia.marker.android.ui.feedback.adapter

import android.net.Uri
import android.view.View
import com.base.module.tools.model_base.tools.dpToPxInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.databinding.AdapterFeedbackImageBinding
import model.FeedbackImageItem

class FeedbackImageAdapter(
    private val onAddClick: (() -> Unit)? = null,
    private val onDeleteClick: ((Uri) -> Unit)? = null
) : LayoutQuickAdapter<FeedbackImageItem>(
    R.layout.adapter_feedback_image
) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FeedbackImageItem?) {
        item ?: return
        val binding = AdapterFeedbackImageBinding.bind(holder.itemView)
        val isAdd = item.isAddButton
        binding.ivFeedbackImageDelete.visibility = if (isAdd) View.GONE else View.VISIBLE
        binding.ivFeedbackImageAdd.visibility = if (isAdd) View.VISIBLE else View.GONE
        if (isAdd) {
            // Clearing cancels any pending Glide load left from an image previously bound to this
            // recycled view, so it cannot land on the add cell.
            Glide.with(binding.ivFeedbackImageContent).clear(binding.ivFeedbackImageContent)
            binding.ivFeedbackImageContent.setImageDrawable(null)
        } else {
            Glide.with(binding.ivFeedbackImageContent)
                .load(item.uri)
                .placeholder(R.color.bg_color_FFF5F5F5)
                .transform(CenterCrop(), RoundedCorners(6f.dpToPxInt()))
                .into(binding.ivFeedbackImageContent)
        }
        // Set on every bind so a recycled view drops its old handler. On image cells isAdd is
        // false, so a root click does nothing.
        binding.root.setOnClickListener {
            if (isAdd) onAddClick?.invoke()
        }
        binding.ivFeedbackImageDelete.setOnClickListener {
            // An item with a null uri triggers no delete callback.
            item.uri?.let { uri -> onDeleteClick?.invoke(uri) }
        }
    }
}
