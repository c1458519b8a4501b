/*
 * Binds one feedback history entry to a row: its type, detail and time text, a status badge, a
 * horizontal strip of image URLs and a reply section. Rows are recycled, so each branch sets both
 * the shown and hidden states and every badge property (text, background, stroke color and width,
 * text color). This way nothing carries over from the previous entry. The image strip gets its own
 * FeedbackHistoryImageAdapter, created once per row view.
 */
package com.obtetro.velravia.marker.android.ui.feedback.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackHistoryItem
import com.obtetro.velravia.marker.android.databinding.AdapterFeedbackHistoryBinding

class FeedbackHistoryAdapter : LayoutQuickAdapter<BeanFeedbackHistoryItem>(
    R.layout.adapter_feedback_history
) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanFeedbackHistoryItem?) {
        // Null items return early, leaving whatever the row last displayed.
        item ?: return
        val binding = AdapterFeedbackHistoryBinding.bind(holder.itemView)
        binding.tvFeedbackHistoryType.text = item.feedbackType
        binding.tvFeedbackHistoryDetail.text = item.detail
        binding.tvFeedbackHistoryTime.text = item.feedbackTime
        // Only an exact, case-sensitive "REPLIED" gets the outlined grey badge. Any other status
        // value falls to the filled "submitted" style.
        if (item.status == "REPLIED") {
            binding.tvFeedbackHistoryStatus.text =
                binding.root.context.getString(R.string.feedback_status_replied)
            binding.tvFeedbackHistoryStatus.setBackgroundColor(Color.TRANSPARENT)
            binding.tvFeedbackHistoryStatus.setStrokeColor(Color.parseColor("#FF888888"))
            binding.tvFeedbackHistoryStatus.setStrokeWidth(1)
            binding.tvFeedbackHistoryStatus.setTextColor(Color.parseColor("#FF888888"))
        } else {
            binding.tvFeedbackHistoryStatus.text =
                binding.root.context.getString(R.string.feedback_status_submitted)
            binding.tvFeedbackHistoryStatus.setBackgroundColor(Color.parseColor("#FFADDF28"))
            binding.tvFeedbackHistoryStatus.setStrokeColor(Color.TRANSPARENT)
            binding.tvFeedbackHistoryStatus.setStrokeWidth(0)
            binding.tvFeedbackHistoryStatus.setTextColor(Color.parseColor("#FF0D0D0D"))
        }
        val urls = item.imageUrlList
        // An empty URL list hides the strip. The else branch makes it visible again for recycled
        // rows.
        if (urls.isEmpty()) {
            binding.rvFeedbackHistoryImages.visibility = View.GONE
        } else {
            binding.rvFeedbackHistoryImages.visibility = View.VISIBLE
            // The layout manager and image adapter are created only on the first bind of this row
            // view. Later binds reuse them and only submit a new URL list.
            if (binding.rvFeedbackHistoryImages.layoutManager == null) {
                binding.rvFeedbackHistoryImages.layoutManager = LinearLayoutManager(
                    binding.root.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                binding.rvFeedbackHistoryImages.adapter = FeedbackHistoryImageAdapter()
            }
            (binding.rvFeedbackHistoryImages.adapter as? FeedbackHistoryImageAdapter)?.submitList(urls.toMutableList())
        }
        // The reply section needs both a replied status and non-blank content. For example, a
        // "REPLIED" entry whose reply is only spaces keeps the section hidden.
        if (item.status == "REPLIED" && !item.replyContent.isBlank()) {
            binding.llFeedbackHistoryReply.visibility = View.VISIBLE
            binding.tvFeedbackHistoryReplyContent.text = item.replyContent
        } else {
            binding.llFeedbackHistoryReply.visibility = View.GONE
        }
    }
}
