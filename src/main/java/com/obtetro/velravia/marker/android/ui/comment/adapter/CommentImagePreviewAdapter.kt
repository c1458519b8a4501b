/*
 * Binds each image URL to one page's image view through Glide, with a black placeholder shown
 * until the image loads.
 */
package com.obtetro.velravia.marker.android.ui.comment.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter

class CommentImagePreviewAdapter : LayoutQuickAdapter<String>(R.layout.adapter_comment_image_preview) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // A null item becomes an empty string, so load always receives a non-null String.
        val imageUrl = item.orEmpty()
        val imageView = holder.getView<AppCompatImageView>(R.id.ivCommentImagePreviewContent)
        Glide.with(imageView)
            .load(imageUrl)
            .placeholder(R.color.black)
            .into(imageView)
    }
}
