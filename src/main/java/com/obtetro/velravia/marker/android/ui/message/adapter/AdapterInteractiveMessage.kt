/*
 * Binds one interactive message row: the sender's avatar and name, an action-and-time line, and a
 * set of optional views whose visibility depends on the message's subType. onBindViewHolder fills
 * in the sender first, then picks one bind method per subType, and any subType it does not
 * recognise goes to a generic notice. Each of these bind methods runs the same steps in order:
 * bindContentTime, then bindContentState to set all four optional views, then the text fields it
 * shows, then bindMomentThumbIfNeeded. Blank or missing texts are replaced by resource strings, so
 * a shown text field is never empty.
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

class AdapterInteractiveMessage : LayoutQuickAdapter<BeanMessage>(R.layout.adapter_interactive_message, mutableListOf()) {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanMessage?
    ) {
        // A null item binds nothing, and the holder keeps whatever it showed before.
        if (item == null) return

        bindSender(holder, item)

        // Matching is exact and case-sensitive. For example, "like" and "requestCopy" share one
        // layout state and differ only in the action string, while "Like" goes to bindUnknown.
        when (item.subType) {
            "comment" -> bindComment(holder, item)
            "subComment" -> bindSubComment(holder, item)
            "commentLike" -> bindCommentLike(holder, item)
            "like" -> bindLikeOrCopyWork(
                holder,
                item,
                context.getString(R.string.interactive_message_like_work)
            )
            "requestCopy" -> bindLikeOrCopyWork(
                holder,
                item,
                context.getString(R.string.interactive_message_want_copy)
            )
            else -> bindUnknown(holder, item)
        }
    }

    /**
     * A top-level comment shows its text and the reply button, but hides the quoted parent block.
     */
    private fun bindComment(holder: QuickViewHolder, item: BeanMessage) {
        bindContentTime(holder, item, context.getString(R.string.interactive_message_comment_work))
        bindContentState(
            holder = holder,
            showMomentImage = hasMomentThumb(item),
            showComment = true,
            showReplyButton = true,
            showReplyCommentContent = false
        )
        holder.setText(R.id.tvInteractiveCommentsContent, resolvedMessageContent(item.commentText))
        bindMomentThumbIfNeeded(holder, item)
    }

    /**
     * A liked comment shows that comment's text without a reply button or quoted parent block.
     */
    private fun bindCommentLike(holder: QuickViewHolder, item: BeanMessage) {
        bindContentTime(holder, item, context.getString(R.string.interactive_message_like_comment))
        bindContentState(
            holder = holder,
            showMomentImage = hasMomentThumb(item),
            showComment = true,
            showReplyButton = false,
            showReplyCommentContent = false
        )
        holder.setText(R.id.tvInteractiveCommentsContent, resolvedMessageContent(item.commentText))
        bindMomentThumbIfNeeded(holder, item)
    }

    /**
     * This is the only kind that shows the parent-comment block. The reply text goes in the main
     * comment field and item.parentComment goes in the quoted field, each with the
     * unavailable-text fallback.
     */
    private fun bindSubComment(holder: QuickViewHolder, item: BeanMessage) {
        bindContentTime(holder, item, context.getString(R.string.interactive_message_reply_comment))
        bindContentState(
            holder = holder,
            showMomentImage = hasMomentThumb(item),
            showComment = true,
            showReplyButton = true,
            showReplyCommentContent = true
        )
        holder.setText(R.id.tvInteractiveCommentsContent, resolvedMessageContent(item.commentText))
        holder.setText(
            R.id.tvInteractiveReplyCommentsContent,
            resolvedMessageContent(item.parentComment)
        )
        bindMomentThumbIfNeeded(holder, item)
    }

    /**
     * Shared by "like" and "requestCopy", with the caller supplying the action phrase. All comment
     * blocks are hidden, leaving only the action line and the optional thumbnail.
     */
    private fun bindLikeOrCopyWork(holder: QuickViewHolder, item: BeanMessage, content: String) {
        bindContentTime(holder, item, content)
        bindContentState(
            holder = holder,
            showMomentImage = hasMomentThumb(item),
            showComment = false,
            showReplyButton = false,
            showReplyCommentContent = false
        )
        bindMomentThumbIfNeeded(holder, item)
    }

    /**
     * Uses the same layout state as like and copy with a generic new-notice phrase, so an unknown
     * subType still renders a readable row.
     */
    private fun bindUnknown(holder: QuickViewHolder, item: BeanMessage) {
        bindContentTime(holder, item, context.getString(R.string.interactive_message_new_notice))
        bindContentState(
            holder = holder,
            showMomentImage = hasMomentThumb(item),
            showComment = false,
            showReplyButton = false,
            showReplyCommentContent = false
        )
        bindMomentThumbIfNeeded(holder, item)
    }

    /**
     * Runs for every non-null item. A null, empty or whitespace-only nickname is replaced by the
     * fallback sender string; for example, "  " shows the fallback rather than blank space.
     */
    private fun bindSender(holder: QuickViewHolder, item: BeanMessage) {
        Glide.with(context)
            .load(item.senderAvatar)
            .transform(CenterCrop())
            .placeholder(R.mipmap.icon)
            .into(holder.getView<ImageView>(R.id.ivInteractiveHeader))

        holder.setText(
            R.id.tvInteractiveName,
            item.senderNickname?.takeIf { it.isNotBlank() } ?: context.getString(R.string.message_sender_fallback)
        )
    }

    /**
     * Fills the format resource with two arguments in this order: the action phrase, then
     * msgTimestamp as formatted by TimeUtils.formatTimeOrDate.
     */
    private fun bindContentTime(holder: QuickViewHolder, item: BeanMessage, action: String) {
        holder.setText(
            R.id.tvInteractiveContentTime,
            context.getString(
                R.string.interactive_message_content_time,
                action,
                TimeUtils.formatTimeOrDate(item.msgTimestamp)
            )
        )
    }

    private fun bindMomentThumbIfNeeded(holder: QuickViewHolder, item: BeanMessage) {
        // Skipping the load here leaves no visible gap, because bindContentState has already
        // hidden the image view using the same hasMomentThumb test.
        if (!hasMomentThumb(item)) return
        Glide.with(context)
            .load(item.momentThumb)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(10)))
            .placeholder(R.mipmap.placeholder)
            .into(holder.getView<ImageView>(R.id.ivInteractiveShowImage))
    }

    /**
     * Sets all four optional views on every bind, because rows are recycled and a view shown or
     * hidden for a previous item would otherwise carry over. Each flag is negated because setGone
     * takes whether the view is gone.
     */
    private fun bindContentState(
        holder: QuickViewHolder,
        showMomentImage: Boolean,
        showComment: Boolean,
        showReplyButton: Boolean,
        showReplyCommentContent: Boolean
    ) {
        holder.setGone(R.id.ivInteractiveShowImage, !showMomentImage)
        holder.setGone(R.id.tvInteractiveCommentsContent, !showComment)
        holder.setGone(R.id.tvInteractiveReplyButton, !showReplyButton)
        holder.setGone(R.id.llInteractiveReplyCommentsContent, !showReplyCommentContent)
    }

    /**
     * Null, empty and whitespace-only URLs all count as no thumbnail.
     */
    private fun hasMomentThumb(item: BeanMessage): Boolean {
        return !item.momentThumb.isNullOrBlank()
    }

    /**
     * Returns content unless it is null or blank, in which case the unavailable-text resource is
     * used. For example, null gives the fallback and "hi" gives "hi".
     */
    private fun resolvedMessageContent(content: String?): String {
        return content?.takeIf { it.isNotBlank() } ?: context.getString(R.string.message_content_unavailable)
    }
}
