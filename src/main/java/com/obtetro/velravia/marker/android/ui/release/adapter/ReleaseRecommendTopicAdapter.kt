/*
 * Binds each recommended topic item to one tag view that shows the trimmed name with a single
 * leading "#", and passes taps on the tag to an optional callback. A name that is blank after
 * trimming shows a bare "#" and gets no click handler.
 */
package com.obtetro.velravia.marker.android.ui.release.adapter

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseRecommendTopic
import com.obtetro.velravia.marker.android.databinding.AdapterReleaseRecommendTopicBinding

class ReleaseRecommendTopicAdapter(
// 话题点击回调。
    private val mOnTopicClick: ((BeanReleaseRecommendTopic) -> Unit)? = null
) : LayoutQuickAdapter<BeanReleaseRecommendTopic>(R.layout.adapter_release_recommend_topic) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanReleaseRecommendTopic?) {
// 轻量推荐项只渲染标签：`#标签名` 或纯 `#`。
        if (item == null) {
            return
        }
        val binding = AdapterReleaseRecommendTopicBinding.bind(holder.itemView)
        // removePrefix strips only one "#": " #旅行 " becomes "旅行" and is shown as "#旅行", while
        // "##a" becomes "#a" and is shown as "##a".
        val plainTopicNameText = item.topicName.trim().removePrefix("#")
        if (plainTopicNameText.isEmpty()) {
            binding.tvReleaseRecommendTopicTag.text = "#"
            // The listener is cleared so that a recycled view does not keep a click handler from
            // an earlier item.
            binding.tvReleaseRecommendTopicTag.setOnClickListener(null)
            return
        }
        binding.tvReleaseRecommendTopicTag.text = "#$plainTopicNameText"
// 用整个标签文本作为可点击区域。
        binding.tvReleaseRecommendTopicTag.setOnClickListener {
            mOnTopicClick?.invoke(item)
        }
    }
}
