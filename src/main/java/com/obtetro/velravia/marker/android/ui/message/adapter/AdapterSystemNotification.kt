/*
 * Binds a system notification row whose title and body are chosen by subType, followed by a date
 * and an optional moment thumbnail. A rejected comment quotes the comment text, a rejected moment
 * quotes the rejection reason, and any other subType gets generic title and body strings. The date
 * and thumbnail steps run after the subType branch for every non-null item.
 */
package com.obtetro.velravia.marker.android.ui.message.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.tools.TimeUtils

class AdapterSystemNotification : LayoutQuickAdapter<BeanMessage>(R.layout.adapter_system_notification, mutableListOf()) {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanMessage?
    ) {
        // A null item binds nothing, and the holder keeps its earlier content.
        if (item == null) return
        // Matching is exact. For example, "momentRejected" with a blank rejectReason shows the
        // reject-reason template filled with the unavailable-text fallback.
        when (item.subType) {
            "commentRejected" -> {
                holder.setText(
                    R.id.tvSystemNotificationTitle,
                    context.getString(R.string.interactive_message_comment_not_pass)
                )
                holder.setText(
                    R.id.tvSystemNotificationContent,
                    context.getString(
                        R.string.system_notification_comment_content,
                        resolvedMessageContent(item.commentText)
                    )
                )
            }
            "momentRejected" -> {
                holder.setText(
                    R.id.tvSystemNotificationTitle,
                    context.getString(R.string.interactive_message_work_not_pass)
                )
                holder.setText(
                    R.id.tvSystemNotificationContent,
                    context.getString(
                        R.string.system_notification_reject_reason,
                        resolvedMessageContent(item.rejectReason)
                    )
                )
            }
            else -> {
                holder.setText(
                    R.id.tvSystemNotificationTitle,
                    context.getString(R.string.public_system_notification)
                )
                holder.setText(
                    R.id.tvSystemNotificationContent,
                    context.getString(R.string.system_notification_new_notice)
                )
            }
        }
        // Uses TimeUtils.formatDate here rather than the formatTimeOrDate used by the other
        // message adapters.
        holder.setText(
            R.id.tvSystemNotificationTime,
            TimeUtils.formatDate(item.msgTimestamp)
        )

        // Visibility is set on every bind so a recycled row does not keep a previous item's image.
        // The load below runs only when the view is shown.
        holder.setGone(R.id.ivSystemNotificationShowImage, !hasMomentThumb(item))
        if (hasMomentThumb(item)) {
            Glide.with(context)
                .load(item.momentThumb)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(10)))
                .placeholder(R.mipmap.placeholder)
                .into(holder.getView<ImageView>(R.id.ivSystemNotificationShowImage))
        }
    }

    /**
     * Null, empty or whitespace-only URLs count as no thumbnail.
     */
    private fun hasMomentThumb(item: BeanMessage): Boolean {
        return !item.momentThumb.isNullOrBlank()
    }

    /**
     * Null or blank text becomes the unavailable-text resource before it is inserted into a format
     * string.
     */
    private fun resolvedMessageContent(content: String?): String {
        return content?.takeIf { it.isNotBlank() } ?: context.getString(R.string.message_content_unavailable)
    }
}
