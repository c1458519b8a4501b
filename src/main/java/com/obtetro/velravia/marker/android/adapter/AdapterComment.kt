/*
 * Shows a two-level comment thread in a RecyclerView: MainComment rows, their ChildComment replies
 * and MoreComment rows, which BaseNodeAdapter flattens from each main comment's childNode list.
 * rootComments holds the tree. Each mutation that changes it edits the tree in place, fills in
 * missing reply-target levels with resolveChildTargetLevels, then resubmits the whole root list.
 * Binding dispatches on item type. A reply row binds its target's level and author meta as
 * visible, then registers a CommentPreDrawListener that can rebind that meta hidden before
 * drawing. Picture URLs arrive as one comma-separated string.
 */
package com.obtetro.velravia.marker.android.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPxInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter4.BaseNodeAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.ChildComment
import com.obtetro.velravia.marker.android.bean.MainComment
import com.obtetro.velravia.marker.android.bean.MoreComment
import com.obtetro.velravia.marker.android.tools.TimeFormatter
import com.obtetro.velravia.marker.android.tools.UserLevelImageHelper
import com.bumptech.glide.request.RequestOptions

/**
 * Sentinel for "no level icon": bindLevelIcon hides the icon for it, and resolveChildTargetLevels
 * treats a child's target drawable with this value as still unresolved.
 */
private const val NO_LEVEL_DRAWABLE_RES_ID = 0

/**
 * Upper bound on image tiles in a multi-image comment; with more URLs the extra-count label is
 * shown.
 */
private const val MAX_PREVIEW_IMAGE_COUNT = 3

/**
 * Single-image sizes in dp, picked from the loaded image's shape: wide 157x118, tall 118x157,
 * otherwise 157 square.
 */
private const val SINGLE_WIDE_WIDTH_DP = 157

private const val SINGLE_WIDE_HEIGHT_DP = 118

private const val SINGLE_TALL_WIDTH_DP = 118

private const val SINGLE_TALL_HEIGHT_DP = 157

private const val SINGLE_SQUARE_SIZE_DP = 157

/**
 * Side length in dp of each square tile when a comment has two or more images.
 */
private const val MULTI_IMAGE_SIZE_DP = 78

private const val UNKNOWN_USER_LEVEL = 0

class AdapterComment: BaseNodeAdapter() {
    companion object {
        /**
         * View type ids; both getItemViewType and onCreateViewHolder send anything not a main or
         * child comment to the "more" type.
         */
        private const val TYPE_MAIN_COMMENT = 0
        private const val TYPE_CHILD_COMMENT = 1
        private const val TYPE_MORE_COMMENT = 2

        /**
         * Corner radius in pixels, computed once when the companion is initialised and shared by
         * every picture request.
         */
        private val IMG_RADIUS = 6.0f.dpToPxInt()

        /**
         * Splits on commas, trims, and drops empty pieces, so " a.jpg, ,b.jpg," gives ["a.jpg",
         * "b.jpg"]; null or blank input gives an empty list.
         */
        fun parsePictureUrls(pictureUrls: String?): List<String> {
            if (pictureUrls.isNullOrBlank()) {
                return emptyList()
            }
            return pictureUrls.split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
        }
    }

    /**
     * The source tree that every submitList call receives; child rows live in each MainComment's
     * childNode, so indices here differ from view positions in items.
     */
    private val rootComments = mutableListOf<MainComment>()
    /**
     * Null when unset; setAuthorUserId stores an empty id as null.
     */
    private var authorUserId: String? = null

    /**
     * Flattened rows as displayed; adapter positions index into this list, not into rootComments.
     */
    fun nodeItems(): List<Any> = items

    fun rootItems(): List<MainComment> = rootComments

    /**
     * Replaces the whole tree; null or empty input clears it. Levels are resolved for every root
     * before the list is submitted.
     */
    fun submitMainComments(comments: List<MainComment>?) {
        rootComments.clear()
        if (!comments.isNullOrEmpty()) {
            rootComments.addAll(comments)
        }
        rootComments.forEach(::resolveChildTargetLevels)
        submitList(rootComments, true)
    }

    /**
     * offset is an index into parent's children and is clamped, so offset 10 with 3 children
     * appends at 3 and a negative offset inserts at 0. Creates the child list if parent has none.
     * An empty collection returns without resubmitting.
     */
    fun appendChildren(parent: MainComment, offset: Int, childNodes: Collection<Any>) {
        if (childNodes.isEmpty()) {
            return
        }
        val childNode = parent.childNode ?: mutableListOf<Any>().also { parent.childNode = it }
        childNode.addAll(offset.coerceIn(0, childNode.size), childNodes)
        resolveChildTargetLevels(parent)
        submitList(rootComments, false)
    }

    fun replaceChildren(parent: MainComment, childNodes: Collection<Any>) {
        // toMutableList builds a new list, so later appendChildren or updateChild calls never
        // write into the caller's collection.
        parent.childNode = childNodes.toMutableList()
        resolveChildTargetLevels(parent)
        submitList(rootComments, false)
    }

    fun addMainCommentAt(offset: Int, comment: MainComment) {
        // Out-of-range offsets are clamped to the ends of the root list rather than throwing.
        rootComments.add(offset.coerceIn(0, rootComments.size), comment)
        resolveChildTargetLevels(comment)
        submitList(rootComments, false)
    }

    /**
     * position is a flattened view position. The old row is mapped back to its root index by
     * commentId because child and more rows shift view positions. The method returns silently if
     * that row is not a MainComment or no root has its id. With duplicate ids, the first match is
     * replaced.
     */
    fun updateMainCommentByPosition(position: Int, mainComment: MainComment) {
        val previousComment = items.getOrNull(position) as? MainComment ?: return
        val rootIndex = rootComments.indexOfFirst { it.commentId == previousComment.commentId }
        if (rootIndex < 0) return
        rootComments[rootIndex] = mainComment
        resolveChildTargetLevels(mainComment)
        submitList(rootComments, false)
    }

    /**
     * position is an index within parent.childNode, not a view position; out-of-range indices and
     * a parent without children are ignored.
     */
    fun updateChild(parent: MainComment, position: Int, childNode: Any) {
        val children = parent.childNode ?: return
        if (position !in children.indices) return
        children[position] = childNode
        resolveChildTargetLevels(parent)
        submitList(rootComments, false)
    }

    /**
     * Walks backward from the row to the nearest MainComment. For items [Main, Child, Child,
     * More], position 3 returns 0. It returns NO_POSITION when the position is out of range or no
     * main comment precedes it.
     */
    fun findParentPosition(viewPosition: Int): Int {
        if (viewPosition !in items.indices) {
            return RecyclerView.NO_POSITION
        }
        for (index in viewPosition downTo 0) {
            if (items[index] is MainComment) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Empty ids count as null, and an unchanged id skips the rebind. Otherwise every row is
     * rebound, because author labels appear on main rows, reply rows and reply-target meta.
     */
    fun setAuthorUserId(authorUserId: String?) {
        val normalizedId = authorUserId?.takeIf { it.isNotEmpty() }
        if (this.authorUserId == normalizedId) {
            return
        }
        this.authorUserId = normalizedId
        notifyDataSetChanged()
    }

    private fun isAuthorComment(commentUserId: String?): Boolean {
        // Both sides must match a non-empty author id, so a comment with a null userId is never
        // labelled, even when no author is set.
        return !authorUserId.isNullOrEmpty() && authorUserId == commentUserId
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutRes = when (viewType) {
            TYPE_MAIN_COMMENT -> R.layout.layout_main_commend
            TYPE_CHILD_COMMENT -> R.layout.layout_child_commend
            else -> R.layout.layout_more_commend
        }
        return QuickViewHolder(layoutRes, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // Holders of another class, and items that are none of the three types, are left unbound.
        val quickViewHolder = holder as? QuickViewHolder ?: return
        when (item) {
            is MainComment -> bindMainComment(quickViewHolder, item)
            is ChildComment -> bindChildComment(quickViewHolder, item)
            is MoreComment -> bindMoreComment(quickViewHolder, item)
        }
    }

    override fun getItemViewType(position: Int, list: List<Any>): Int {
        // An out-of-range position yields null here and therefore the "more" type.
        return when (list.getOrNull(position)) {
            is MainComment -> TYPE_MAIN_COMMENT
            is ChildComment -> TYPE_CHILD_COMMENT
            else -> TYPE_MORE_COMMENT
        }
    }

    override fun getChildNodeList(position: Int, parent: Any): List<Any>? {
        // Only main comments have children; this is how the base adapter finds the rows to flatten
        // beneath each one.
        return (parent as? MainComment)?.childNode
    }

    override fun isInitialOpen(position: Int, item: Any): Boolean {
        // Main comments that already have children start expanded.
        return item is MainComment && !item.childNode.isNullOrEmpty()
    }

    /**
     * Identity used for list diffing: comments match by commentId, "more" rows match when their
     * reply counts are equal, and mixed types fall back to reference equality.
     */
    override fun isSameNode(item1: Any, item2: Any): Boolean {
        return when {
            item1 is MainComment && item2 is MainComment -> item1.commentId == item2.commentId
            item1 is ChildComment && item2 is ChildComment -> item1.commentId == item2.commentId
            item1 is MoreComment && item2 is MoreComment -> item1.replyCount == item2.replyCount
            else -> item1 === item2
        }
    }

    private fun bindMainComment(holder: QuickViewHolder, item: MainComment) {
        if (Logger.isEnabled()) {
            val position = holder.absoluteAdapterPosition
            "AdapterComment bindMainComment position = $position"
        }

        // The divider is hidden only for the row at absolute adapter position 1; every other
        // position shows it.
        holder.setVisible(R.id.vMainCommentDivider, holder.absoluteAdapterPosition != 1)

        holder.setText(R.id.tvMainCommentName, item.userNickName)
        bindLevelIcon(holder, R.id.ivMainCommentLevel, item.levelDrawableResId)
        // Content text is hidden when null or empty; setText still runs so the view never keeps a
        // recycled row's text.
        holder.setGone(R.id.tvMainCommentContent, item.comment.isNullOrEmpty())
        holder.setText(R.id.tvMainCommentContent, item.comment)
        bindCommentPictures(
            holder = holder,
            pictureUrls = item.picturesUrl,
            containerId = R.id.llMainCommentImageContainer,
            imageIds = intArrayOf(R.id.ivMainCommentImage1, R.id.ivMainCommentImage2, R.id.ivMainCommentImage3),
            moreCountId = R.id.tvMainCommentImageMoreCount
        )
        holder.setText(R.id.tvMainCommentTime, TimeFormatter.formatRelativeTime(item.createTime))

        holder.setGone(R.id.tvAuthorLabel, !isAuthorComment(item.userId))

        holder.setImageResource(
            R.id.ivMainCommentLikeIcon,
            if (item.hasLike) R.drawable.ic_comment_like_sel else R.drawable.ic_comment_like_nor
        )
        holder.setImageResource(
            R.id.ivMainCommentDislikeIcon,
            if (item.hasUnlike) R.drawable.ic_comment_unlike_sel else R.drawable.ic_comment_unlike_nor
        )

        // Counts of 0 or below hide the label instead of showing "0".
        if (item.likeCount < 1) {
            holder.setGone(R.id.tvMainCommentLikeCount, true)
        } else {
            holder.setGone(R.id.tvMainCommentLikeCount, false)
            holder.setText(R.id.tvMainCommentLikeCount, item.likeCount.toString())
        }

        // Avatar loads with a placeholder, cropped to fill the header view.
        Glide.with(context).load(item.userHeadImage)
            .placeholder(R.mipmap.icon)
            .apply(RequestOptions().transform(CenterCrop()))
            .into(holder.getView<ImageView>(R.id.ivMainCommentHeader))
    }

    private fun bindChildComment(holder: QuickViewHolder, item: ChildComment) {
        // A row counts as a reply when the target nickname is non-empty; the target id is not
        // checked here.
        val isReply = !item.targetUserNickName.isNullOrEmpty()
        val bindKey = childCommentBindKey(holder, item)

        // Stores this bind's key on the item view under the second-name id. CommentPreDrawListener
        // compares it to detect that the view was rebound before its check ran, so this must
        // precede registering the listener.
        holder.itemView.setTag(R.id.tvChildCommentSecondName, bindKey)
        holder.setText(R.id.tvChildCommentName, item.userNickName)
        bindLevelIcon(holder, R.id.ivChildCommentLevel, item.levelDrawableResId)
        holder.setGone(R.id.tvAuthorLabel2, !isAuthorComment(item.userId))
        // Plain child comments hide the reply arrow, the target name and the whole target meta
        // block.
        if (!isReply) {
            holder.setGone(R.id.ivChildCommentReply, true)
            holder.setGone(R.id.tvChildCommentSecondName, true)
            holder.setGone(R.id.llChildCommentSecondMeta, true)
        } else {
            holder.setGone(R.id.ivChildCommentReply, false)
            holder.setGone(R.id.tvChildCommentSecondName, false)
            holder.setText(R.id.tvChildCommentSecondName, item.targetUserNickName)
            // Meta is first bound as if it fits; the pre-draw check registered next measures that
            // layout and may rebind it hidden.
            bindChildCommentSecondMeta(holder, item, allowPreDraw = true)
            hideChildCommentSecondMetaBeforeDrawIfClipped(holder, item, bindKey)
        }
        holder.setGone(R.id.tvChildCommentContent, item.comment.isNullOrEmpty())
        holder.setText(R.id.tvChildCommentContent, item.comment)
        bindCommentPictures(
            holder = holder,
            pictureUrls = item.picturesUrl,
            containerId = R.id.llChildCommentImageContainer,
            imageIds = intArrayOf(R.id.ivChildCommentImage1, R.id.ivChildCommentImage2, R.id.ivChildCommentImage3),
            moreCountId = R.id.tvChildCommentImageMoreCount
        )
        holder.setText(R.id.tvChildCommentTime, TimeFormatter.formatRelativeTime(item.createTime))

        holder.setImageResource(
            R.id.ivChildCommentLikeIcon,
            if (item.hasLike) R.drawable.ic_comment_like_sel else R.drawable.ic_comment_like_nor
        )
        holder.setImageResource(
            R.id.ivChildCommentDislikeIcon,
            if (item.hasUnlike) R.drawable.ic_comment_unlike_sel else R.drawable.ic_comment_unlike_nor
        )
        if (item.likeCount < 1) {
            holder.setGone(R.id.tvChildCommentLikeCount, true)
        } else {
            holder.setGone(R.id.tvChildCommentLikeCount, false)
            holder.setText(R.id.tvChildCommentLikeCount, item.likeCount.toString())
        }
        Glide.with(context).load(item.userHeadImage)
            .placeholder(R.mipmap.icon)
            .apply(RequestOptions().transform(CenterCrop()))
            .into(holder.getView<ImageView>(R.id.ivChildCommentHeader))
    }

    private fun bindMoreComment(holder: QuickViewHolder, item: MoreComment) {
        // isShow 0 shows only the expand row with the reply count; 1 shows both rows with the
        // "open more" text; any other value shows only the collapse row.
        when (item.isShow) {
            0 -> {
                holder.setGone(R.id.llMoreCommentOpenLayout, false)
                holder.setGone(R.id.llMoreCommentCloseLayout, true)
                holder.setText(
                    R.id.tvMoreCommentOpenText,
                    context.getString(R.string.work_details_comments_open_content, item.replyCount)
                )
            }

            1 -> {
                holder.setGone(R.id.llMoreCommentOpenLayout, false)
                holder.setGone(R.id.llMoreCommentCloseLayout, false)
                holder.setText(
                    R.id.tvMoreCommentOpenText,
                    context.getString(R.string.work_details_comments_open_more)
                )
            }

            else -> {
                holder.setGone(R.id.llMoreCommentOpenLayout, true)
                holder.setGone(R.id.llMoreCommentCloseLayout, false)
                holder.setText(
                    R.id.tvMoreCommentOpenText,
                    context.getString(R.string.work_details_comments_open_content, item.replyCount)
                )
            }
        }
    }

    /**
     * Level 0 means no icon: the image is cleared and the view hidden, so a recycled row never
     * keeps another user's level.
     */
    private fun bindLevelIcon(holder: QuickViewHolder, iconViewId: Int, levelDrawableResId: Int) {
        val iconView = holder.getView<ImageView>(iconViewId)
        if (levelDrawableResId == NO_LEVEL_DRAWABLE_RES_ID) {
            UserLevelImageHelper.clearImage(iconView)
            holder.setGone(iconViewId, true)
            return
        }

        holder.setGone(iconViewId, false)
        UserLevelImageHelper.showLevelImage(iconView, levelDrawableResId)
    }

    /**
     * Shows the reply target's meta only when allowPreDraw is true and the target is the post
     * author or has a level drawable. Passing false forces it hidden, which is how the pre-draw
     * listener collapses it. The author label needs both conditions. The target level icon still
     * goes through bindLevelIcon, so it stays hidden for an author with no level.
     */
    internal fun bindChildCommentSecondMeta(
        holder: QuickViewHolder,
        item: ChildComment,
        allowPreDraw: Boolean
    ) {
        val shouldShowMeta = allowPreDraw &&
                (isAuthorComment(item.targetUserId) || item.targetUserLevelDrawableResId != NO_LEVEL_DRAWABLE_RES_ID)
        holder.setGone(R.id.llChildCommentSecondMeta, !shouldShowMeta)
        holder.setGone(R.id.tvAuthorLabel3, !shouldShowMeta || !isAuthorComment(item.targetUserId))
        if (shouldShowMeta) {
            bindLevelIcon(holder, R.id.ivChildCommentTargetLevel, item.targetUserLevelDrawableResId)
        } else {
            holder.setGone(R.id.ivChildCommentTargetLevel, true)
        }

        // With meta shown the name wraps its content; otherwise it stretches to the parent's right edge.
        val secondNameView = holder.getView<View>(R.id.tvChildCommentSecondName)
        // The cast requires the second-name view to sit directly in a ConstraintLayout.
        val layoutParams = secondNameView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = if (shouldShowMeta) ConstraintLayout.LayoutParams.WRAP_CONTENT else 0
        // -1 clears the constraint, so only rightToRight decides where the name ends.
        layoutParams.rightToLeft = -1
        layoutParams.rightToRight = if (shouldShowMeta) -1 else ConstraintLayout.LayoutParams.PARENT_ID
        // Reassigning the params is what makes the view apply the changed width and constraints.
        secondNameView.layoutParams = layoutParams
    }

    /**
     * Registers a new listener on each bind of a reply row; each one removes itself on its first
     * pre-draw.
     */
    private fun hideChildCommentSecondMetaBeforeDrawIfClipped(
        holder: QuickViewHolder,
        item: ChildComment,
        bindKey: String
    ) {
        val itemView = holder.itemView
        itemView.viewTreeObserver.addOnPreDrawListener(
            CommentPreDrawListener(itemView, bindKey, holder, this, item)
        )
    }

    // Identifies the current binding so a stale pre-draw check on a recycled view is ignored.
    private fun childCommentBindKey(holder: QuickViewHolder, item: ChildComment): String {
        return "${item.commentId.orEmpty()}_${System.identityHashCode(item)}_${holder.absoluteAdapterPosition}"
    }

    /**
     * Fills in missing target levels from users seen in the same thread. A map of trimmed userId
     * to positive level is built from the parent and all child comments, with later entries
     * overwriting earlier ones. A child with no target drawable but a target id uses its own
     * targetUserLevel if positive, else the map. For example, a parent "u1" at level 5 gives level
     * 5 to a reply to "u1" that had level 0. Children that already have a drawable, and nodes that
     * are not ChildComment, are untouched.
     */
    private fun resolveChildTargetLevels(parent: MainComment) {
        val children = parent.childNode.orEmpty().filterIsInstance<ChildComment>()
        if (children.isEmpty()) {
            return
        }

        val levelByUserId = linkedMapOf<String, Int>()
        fun addAuthorLevel(userId: String?, level: Int) {
            val normalizedUserId = userId?.trim().orEmpty()
            if (normalizedUserId.isNotEmpty() && level > 0) {
                levelByUserId[normalizedUserId] = level
            }
        }

        addAuthorLevel(parent.userId, parent.level)
        children.forEach { child ->
            addAuthorLevel(child.userId, child.level)
        }

        children.forEach { child ->
            if (child.targetUserLevelDrawableResId != NO_LEVEL_DRAWABLE_RES_ID) {
                return@forEach
            }

            val targetUserId = child.targetUserId?.trim().orEmpty()
            if (targetUserId.isEmpty()) {
                return@forEach
            }

            // If neither source has a positive level, the child is skipped and its drawable stays
            // 0.
            val targetLevel = child.targetUserLevel.takeIf { it > 0 }
                ?: levelByUserId[targetUserId]
                ?: return@forEach
            child.targetUserLevel = targetLevel
            child.targetUserLevelDrawableResId = UserLevelImageHelper.levelToResource(targetLevel)
        }
    }

    /**
     * imageIds must hold at least three ids, because the single-image branch indexes 0 to 2
     * directly. The container and the count label are hidden whenever there are no URLs.
     */
    private fun bindCommentPictures(
        holder: QuickViewHolder,
        pictureUrls: String?,
        containerId: Int,
        imageIds: IntArray,
        moreCountId: Int
    ) {
        val imageUrls = parsePictureUrls(pictureUrls)
        val hasImages = imageUrls.isNotEmpty()
        holder.setGone(containerId, !hasImages)

        if (!hasImages) {
            imageIds.forEach { holder.setGone(it, true) }
            holder.setGone(moreCountId, true)
            return
        }

        val imageViews = imageIds.map { holder.getView<ImageView>(it) }
        // One URL uses the adaptive single-image size; the other two tiles and the count label are
        // hidden.
        if (imageUrls.size == 1) {
            holder.setGone(imageIds[0], false)
            holder.setGone(imageIds[1], true)
            holder.setGone(imageIds[2], true)
            holder.setGone(moreCountId, true)
            bindSingleCommentImage(imageViews[0], imageUrls.first())
            return
        }

        // With 5 URLs, tiles 0 to 2 show the first three images and the label receives the total
        // 5. With 2 URLs, the third tile is hidden and no label shows.
        val visibleImageCount = minOf(MAX_PREVIEW_IMAGE_COUNT, imageUrls.size)
        imageViews.forEachIndexed { index, imageView ->
            if (index < visibleImageCount) {
                holder.setGone(imageIds[index], false)
                updateImageSize(imageView, MULTI_IMAGE_SIZE_DP.dpToPx(), MULTI_IMAGE_SIZE_DP.dpToPx())
                Glide.with(context).load(imageUrls[index])
                    .placeholder(R.color.bg_color_FFF5F5F5)
                    .transform(CenterCrop(), RoundedCorners(IMG_RADIUS))
                    .into(imageView)
            } else {
                holder.setGone(imageIds[index], true)
            }
        }

        val showMoreCount = imageUrls.size > MAX_PREVIEW_IMAGE_COUNT
        holder.setGone(moreCountId, !showMoreCount)
        if (showMoreCount) {
            holder.setText(
                moreCountId,
                context.getString(R.string.comment_image_more_count, imageUrls.size)
            )
        }
    }

    /**
     * Starts square so the slot has a size while loading; the listener resizes it once the image's
     * shape is known.
     */
    private fun bindSingleCommentImage(imageView: ImageView, imageUrl: String) {
        updateImageSize(imageView, SINGLE_SQUARE_SIZE_DP.dpToPx(), SINGLE_SQUARE_SIZE_DP.dpToPx())
        Glide.with(context).load(imageUrl)
            .placeholder(R.color.bg_color_FFF5F5F5)
            .transform(CenterCrop(), RoundedCorners(IMG_RADIUS))
            .listener(object : RequestListener<Drawable> {
                // Sizes the single image by its aspect ratio once loaded.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    val width = resource.intrinsicWidth
                    val height = resource.intrinsicHeight
                    // Drawables without an intrinsic size report -1, so they and zero sizes fall
                    // back to square.
                    if (width <= 0 || height <= 0) {
                        updateImageSize(imageView, SINGLE_SQUARE_SIZE_DP.dpToPx(), SINGLE_SQUARE_SIZE_DP.dpToPx())
                    } else {
                            when {
                            width > height -> updateImageSize(
                                imageView,
                                SINGLE_WIDE_WIDTH_DP.dpToPx(),
                                SINGLE_WIDE_HEIGHT_DP.dpToPx()
                            )
                                width < height -> updateImageSize(
                                imageView,
                                SINGLE_TALL_WIDTH_DP.dpToPx(),
                                SINGLE_TALL_HEIGHT_DP.dpToPx()
                            )
                                else -> updateImageSize(
                                imageView,
                                SINGLE_SQUARE_SIZE_DP.dpToPx(),
                                SINGLE_SQUARE_SIZE_DP.dpToPx()
                            )
                        }
                    }
                    // Returning false lets Glide go on to set the drawable on the view.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load resets the size to square, so a recycled view never keeps a
                    // previous image's shape.
                    updateImageSize(imageView, SINGLE_SQUARE_SIZE_DP.dpToPx(), SINGLE_SQUARE_SIZE_DP.dpToPx())
                    return false
                }
            })
            .into(imageView)
    }

    private fun updateImageSize(imageView: ImageView, widthPx: Int, heightPx: Int) {
        // Views without layout params are left alone. Matching sizes return early to avoid an
        // unneeded relayout on every rebind.
        val params = imageView.layoutParams ?: return
        if (params.width == widthPx && params.height == heightPx) {
                return
            }
        params.width = widthPx
        params.height = heightPx
        imageView.layoutParams = params
    }

    private fun Int.dpToPx(): Int {
        // Rounds to the nearest pixel: 157 dp at density 2.75 is 431.75, plus 0.5 gives 432.25,
        // truncated to 432.
        return (this * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
