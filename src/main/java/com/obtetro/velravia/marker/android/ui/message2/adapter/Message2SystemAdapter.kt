/*
 * Binds each system message into its row, showing the title, the content, a formatted time and an
 * optional icon loaded with Glide. A blank or missing target link decides the row's state: rows
 * without a link are dimmed to 0.7 alpha and hide the detail hint. Taps on rows with a link pass
 * the item to the optional callback.
 */
package com.obtetro.velravia.marker.android.ui.message2.adapter

import android.view.View
import com.base.module.tools.model_base.tools.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.message2.Message2SystemMessageItem
import com.obtetro.velravia.marker.android.databinding.AdapterMessage2SystemBinding

class Message2SystemAdapter(
    private val mOnItemClick: ((Message2SystemMessageItem) -> Unit)? = null
) : LayoutQuickAdapter<Message2SystemMessageItem>(R.layout.adapter_message2_system) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Message2SystemMessageItem?) {
        // A null item returns before any binding, so the recycled row keeps whatever the previous
        // bind set.
        val data = item ?: return
        // bind wraps the row view the holder already has rather than inflating a new one.
        val binding = AdapterMessage2SystemBinding.bind(holder.itemView)

        binding.tvMessage2SystemTitle.text = data.title
        binding.tvMessage2SystemContent.text = data.content
        binding.tvMessage2SystemTime.text = DateUtils.formatDate(data.timestamp)

        // Messages without a target link are dimmed and do not react to clicks
        val noJumpLink = data.targetUrl.isNullOrBlank()
        val canJump = !noJumpLink
        binding.clMessage2SystemDetailHint.visibility = if (canJump) View.VISIBLE else View.GONE
        binding.clMessage2SystemRoot.isClickable = canJump
        binding.clMessage2SystemRoot.alpha = if (canJump) 1f else 0.7f
        // The listener is set on every bind, so the canJump check inside it is what stops rows
        // without a link from calling back.
        binding.clMessage2SystemRoot.setOnClickListener {
            if (canJump) {
                mOnItemClick?.invoke(data)
            }
        }

        // The icon URL is checked with isBlank, with no null check, unlike the nullable target
        // link above.
        val emptyIcon = data.iconUrl.isBlank()
        binding.ivMessage2SystemIcon.visibility = if (emptyIcon) View.GONE else View.VISIBLE
        if (!emptyIcon) {
            Glide.with(context)
                .load(data.iconUrl)
                .placeholder(R.mipmap.interactive_message_icon)
                .transform(CenterCrop())
                .into(binding.ivMessage2SystemIcon)
        } else {
            // Clearing cancels any pending load for this reused ImageView, so it cannot show the
            // icon of an item bound earlier.
            Glide.with(context).clear(binding.ivMessage2SystemIcon)
        }
    }
}
