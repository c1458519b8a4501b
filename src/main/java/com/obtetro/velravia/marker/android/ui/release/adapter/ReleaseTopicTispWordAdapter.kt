/*
 * Binds a topic suggestion row that shows the name with one leading "#" (or a bare "#" when blank)
 * and its browse count text. Tapping the row hands the whole item to an optional callback.
 */
package com.obtetro.velravia.marker.android.ui.release.adapter

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseTopicTispWord
import com.obtetro.velravia.marker.android.databinding.AdapterReleaseTopicTispWordBinding

class ReleaseTopicTispWordAdapter(
    private val mOnTopicClick: ((BeanReleaseTopicTispWord) -> Unit)? = null
) : LayoutQuickAdapter<BeanReleaseTopicTispWord>(R.layout.adapter_release_topic_tisp_word) {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanReleaseTopicTispWord?
    ) {
// 点击时直接把自身回传给上层。
        if (item == null) {
            return
        }
        val binding = AdapterReleaseTopicTispWordBinding.bind(holder.itemView)
        val plainTopicName = item.topicName.trim().removePrefix("#")
        binding.tvReleaseTopicTispWordName.text = if (plainTopicName.isEmpty()) {
            "#"
        } else {
            "#$plainTopicName"
        }
        binding.tvReleaseTopicTispWordCount.text = item.browseCountText
        // The whole row is the tap target, and the listener is set for every non-null item, blank
        // names included.
        binding.root.setOnClickListener {
            mOnTopicClick?.invoke(item)
        }
    }
}
