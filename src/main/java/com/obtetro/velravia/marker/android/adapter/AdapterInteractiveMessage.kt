/*
 * Binds interaction notices in a list. Each row gets the sender's avatar and nickname, then a
 * branch chosen by subType writes a line made of an action text and the formatted message time.
 * That branch also decides which of four views are shown: the work thumbnail, the comment text,
 * the reply button and the quoted parent comment. Likes and copy requests share one branch that
 * differs only in its action text, while the three comment kinds each have their own branch.
 */
package com.obtetro.velravia.marker.android.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.tools.TimeFormatter
import com.bumptech.glide.request.RequestOptions

class AdapterInteractiveMessage :
    BaseQuickAdapter<BeanMessage, BaseViewHolder>(R.layout.adapter_interactive_message, ArrayList()) {

    override fun convert(holder: BaseViewHolder, item: BeanMessage) {

        // The sender avatar is loaded before the subType branch, so every row gets one,
        // center-cropped with the app icon as placeholder.
        Glide.with(context)
            .load(item.senderAvatar)
            .transform(CenterCrop())
            .placeholder(R.mipmap.icon)
            .into(holder.getView<ImageView>(R.id.adapter_interactive_header))

        holder.setText(R.id.adapter_interactive_name, item.senderNickname)

        // A subType outside the five listed matches no branch, so the row's action line and
        // visibility stay as this reused holder last had them.
        when (item.subType) {
            // 点赞作品时
            "like" -> {
                val likeText = context.getString(R.string.interactive_message_like_work)
                likeOrCopyWork(holder, item, likeText)
            }
            // 想复刻作品时
            "requestCopy" -> {
                val wantText = context.getString(R.string.interactive_message_want_copy)
                likeOrCopyWork(holder, item, wantText)
            }
            // 点赞评论时
            "commentLike" -> commentLike(holder, item)
            // 评论时
            "comment" -> comment(holder, item)
            // 回复评论时
            "subComment" -> subComment(holder, item)
        }
    }

    // 点赞 or 复刻时
    private fun likeOrCopyWork(holder: BaseViewHolder, item: BeanMessage, content: String) {
        // interactive_message_content_time is filled with two arguments: the action text, then
        // TimeFormatter.formatTimeOrDate of msgTimestamp.
        holder.setText(
            R.id.adapter_interactive_content_time,
            context.getString(
                R.string.interactive_message_content_time,
                content,
                TimeFormatter.formatTimeOrDate(item.msgTimestamp)
            )
        )
        // Each branch sets all four views, so a recycled row keeps none left over from another
        // subType. Here only the thumbnail stays visible.
        holder.setGone(R.id.adapter_interactive_show_image, false)
        holder.setGone(R.id.adapter_interactive_comments_content, true)
        holder.setGone(R.id.adapter_interactive_reply_button, true)
        holder.setGone(R.id.adapter_interactive_reply_comments_content_layout, true)

        // The work thumbnail is center-cropped and then rounded by 10 pixels, with a placeholder
        // until it loads. Every branch loads it the same way.
        Glide.with(context)
            .load(item.momentThumb)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(10)))
            .placeholder(R.mipmap.placeholder)
            .into(holder.getView<ImageView>(R.id.adapter_interactive_show_image))
    }

    // 评论时
    private fun comment(holder: BaseViewHolder, item: BeanMessage) {
        // The action text is a literal passed straight in, whereas the like and copy branches read
        // theirs from string resources.
        holder.setText(
            R.id.adapter_interactive_content_time,
            context.getString(
                R.string.interactive_message_content_time,
                "评论了你的作品",
                TimeFormatter.formatTimeOrDate(item.msgTimestamp)
            )
        )
        // Comment rows show the thumbnail, the comment text and the reply button, but not the
        // quoted parent comment.
        holder.setGone(R.id.adapter_interactive_reply_comments_content_layout, true)
        holder.setGone(R.id.adapter_interactive_comments_content, false)
        holder.setGone(R.id.adapter_interactive_show_image, false)
        holder.setGone(R.id.adapter_interactive_reply_button, false)
        holder.setText(R.id.adapter_interactive_comments_content, item.commentText)

        Glide.with(context)
            .load(item.momentThumb)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(10)))
            .placeholder(R.mipmap.placeholder)
            .into(holder.getView<ImageView>(R.id.adapter_interactive_show_image))
    }

    // 回复评论时
    private fun subComment(holder: BaseViewHolder, item: BeanMessage) {
        holder.setText(
            R.id.adapter_interactive_content_time,
            context.getString(
                R.string.interactive_message_content_time,
                "回复了你的评论",
                TimeFormatter.formatTimeOrDate(item.msgTimestamp)
            )
        )
        // A reply is the only kind that shows all four views, with the quoted parent comment under
        // the reply's own text.
        holder.setGone(R.id.adapter_interactive_comments_content, false)
        holder.setGone(R.id.adapter_interactive_reply_comments_content_layout, false)
        holder.setGone(R.id.adapter_interactive_show_image, false)
        holder.setGone(R.id.adapter_interactive_reply_button, false)
        holder.setText(R.id.adapter_interactive_comments_content, item.commentText)
        holder.setText(R.id.adapter_interactive_reply_comments_content, item.parentComment.toString())

        Glide.with(context)
            .load(item.momentThumb)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(10)))
            .placeholder(R.mipmap.placeholder)
            .into(holder.getView<ImageView>(R.id.adapter_interactive_show_image))
    }

    // 点赞评论时
    private fun commentLike(holder: BaseViewHolder, item: BeanMessage) {
        holder.setText(
            R.id.adapter_interactive_content_time,
            context.getString(
                R.string.interactive_message_content_time,
                "赞了你的评论",
                TimeFormatter.formatTimeOrDate(item.msgTimestamp)
            )
        )
        // A liked comment shows the thumbnail and the comment text but hides the reply button and
        // the quoted parent.
        holder.setGone(R.id.adapter_interactive_show_image, false)
        holder.setGone(R.id.adapter_interactive_comments_content, false)
        holder.setGone(R.id.adapter_interactive_reply_button, true)
        holder.setGone(R.id.adapter_interactive_reply_comments_content_layout, true)
        holder.setText(R.id.adapter_interactive_comments_content, item.commentText)

        Glide.with(context)
            .load(item.momentThumb)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(10)))
            .placeholder(R.mipmap.placeholder)
            .into(holder.getView<ImageView>(R.id.adapter_interactive_show_image))
    }

}
