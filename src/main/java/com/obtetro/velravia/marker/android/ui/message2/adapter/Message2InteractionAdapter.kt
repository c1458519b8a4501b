/*
 * Binds interaction messages such as likes, favorites, comments and replies into rows.
 * onBindViewHolder sets the user name, an action-with-time line, and the comment and
 * parent-comment texts. It then decides visibility from the interaction type and comment context
 * through small private predicates. It picks the like icon from the source message's like flag and
 * loads an optional rounded post thumbnail and the avatar with Glide. Four optional callbacks each
 * receive the bound item.
 */
package com.obtetro.velravia.marker.android.ui.message2.adapter

import android.view.View
import com.base.module.tools.model_base.tools.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.message2.Message2CommentContext
import com.obtetro.velravia.marker.android.bean.message2.Message2InteractionMessageItem
import com.obtetro.velravia.marker.android.bean.message2.Message2InteractionType
import com.obtetro.velravia.marker.android.databinding.AdapterMessage2InteractionBinding
import com.bumptech.glide.request.RequestOptions

class Message2InteractionAdapter(
    private val mOnItemClick: ((Message2InteractionMessageItem) -> Unit)? = null,
    private val mOnAvatarClick: ((Message2InteractionMessageItem) -> Unit)? = null,
    private val mOnLikeClick: ((Message2InteractionMessageItem) -> Unit)? = null,
    private val mOnReplyClick: ((Message2InteractionMessageItem) -> Unit)? = null
) : LayoutQuickAdapter<Message2InteractionMessageItem>(R.layout.adapter_message2_interaction) {

    companion object {
        /**
         * Appended after the comment text when the comment carries an image, so image comments
         * still display a marker.
         */
        private const val IMAGE_MARK_TEXT = "[图片]"
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Message2InteractionMessageItem?) {
        val data = item ?: return
        val binding = AdapterMessage2InteractionBinding.bind(holder.itemView)
        binding.tvMessage2InteractionName.text = data.triggerUser.name
        binding.tvMessage2InteractionActionTime.text = buildActionWithTime(data)

        val commentContext = data.commentContext
        // Both texts are computed even when their views end up hidden; a null commentContext
        // yields empty strings for both.
        binding.tvMessage2InteractionCommentContent.text = buildCommentDisplayText(
            text = commentContext?.content,
            hasImage = commentContext?.isImageComment == true
        )
        binding.tvMessage2InteractionParentCommentContent.text = buildCommentDisplayText(
            text = commentContext?.parentContent,
            hasImage = commentContext?.isImageParentComment == true
        )

        // Comment text is shown only for comment and reply types, regardless of what
        // commentContext holds.
        binding.tvMessage2InteractionCommentContent.visibility = if (shouldShowCommentContent(data.type)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The parent block depends on commentContext, not on type, so any interaction type with
        // parent text or an image parent shows it.
        binding.llMessage2InteractionParentComment.visibility = if (shouldShowParentComment(commentContext)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The like and reply buttons appear only for comment and reply types.
        binding.llMessage2InteractionActionBar.visibility = if (shouldShowActionButtons(data.type)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The icon mirrors commentHasLike from sourceMessage. The adapter does not toggle it on
        // click; the like callback only receives the item.
        binding.ivMessage2InteractionLikeAction.setImageResource(
            if (data.sourceMessage.commentHasLike) {
                R.drawable.ic_message_like_sel
            } else {
                R.drawable.ic_message_like_nor
            }
        )

        // A blank thumbnail URL hides the view and skips the Glide request entirely.
        val shouldShowThumbnail = data.postThumbnailUrl.isNotBlank()
        binding.ivMessage2InteractionPostThumb.visibility = if (shouldShowThumbnail) View.VISIBLE else View.GONE
        if (shouldShowThumbnail) {
            // The center crop runs before the 8-pixel rounded corners, so the corners are cut from
            // the already cropped image.
            Glide.with(context)
                .load(data.postThumbnailUrl)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(8)))
                .placeholder(R.mipmap.placeholder)
                .into(binding.ivMessage2InteractionPostThumb)
        }

        Glide.with(context)
            .load(data.triggerUser.avatarUrl)
            .transform(CenterCrop())
            .placeholder(R.mipmap.icon)
            .into(binding.ivMessage2InteractionAvatar)

        // Listeners are reassigned on every bind, so recycled rows report their current item; a
        // null callback makes that tap do nothing.
        binding.clMessage2InteractionRoot.setOnClickListener {
            mOnItemClick?.invoke(data)
        }
        binding.ivMessage2InteractionAvatar.setOnClickListener {
            mOnAvatarClick?.invoke(data)
        }
        binding.llMessage2InteractionLikeAction.setOnClickListener {
            mOnLikeClick?.invoke(data)
        }
        binding.llMessage2InteractionReplyAction.setOnClickListener {
            mOnReplyClick?.invoke(data)
        }
    }

    private fun buildActionWithTime(data: Message2InteractionMessageItem): String {
        // As an expression, this when must cover every Message2InteractionType value, so a new
        // type will not compile until a branch is added here.
        val actionText = when (data.type) {
            Message2InteractionType.LIKE_POST -> context.getString(R.string.message2_like_post)
            Message2InteractionType.LIKE_COMMENT -> context.getString(R.string.message2_like_comment)
            Message2InteractionType.FAVORITE_POST -> context.getString(R.string.message2_favorite_post)
            Message2InteractionType.COMMENT_POST -> context.getString(R.string.message2_comment_post)
            Message2InteractionType.REPLY_COMMENT -> context.getString(R.string.message2_reply_comment)
        }
        // The action text and the formatted timestamp fill the two arguments of the format string
        // resource.
        return context.getString(
            R.string.message2_interaction_action_time,
            actionText,
            DateUtils.formatDate(data.timestamp)
        )
    }

    /**
     * Null text becomes empty. For example, null text with hasImage true yields just the marker,
     * while "nice" with hasImage true yields "nice" immediately followed by the marker.
     */
    private fun buildCommentDisplayText(text: String?, hasImage: Boolean): String {
        val safeText = text.orEmpty()
        return if (hasImage) {
            "$safeText$IMAGE_MARK_TEXT"
        } else {
            safeText
        }
    }

    private fun shouldShowActionButtons(type: Message2InteractionType): Boolean {
        return type == Message2InteractionType.COMMENT_POST || type == Message2InteractionType.REPLY_COMMENT
    }

    private fun shouldShowCommentContent(type: Message2InteractionType): Boolean {
        return type == Message2InteractionType.COMMENT_POST || type == Message2InteractionType.REPLY_COMMENT
    }

    /**
     * True when the parent text is non-blank or the parent is an image; a null context makes both
     * checks false.
     */
    private fun shouldShowParentComment(commentContext: Message2CommentContext?): Boolean {
        val hasTextParent = !commentContext?.parentContent.isNullOrBlank()
        return hasTextParent || commentContext?.isImageParentComment == true
    }

}
