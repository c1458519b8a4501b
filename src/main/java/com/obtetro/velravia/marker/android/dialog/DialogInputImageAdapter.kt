/*
 * Binds the items of an image picker list. An "add" tile shows only its add icon, and the other
 * items load imageUri through Glide, center-cropped with 6dp rounded corners, and show a delete
 * icon. Taps on the add tile go to mOnAddClick, and taps on a delete icon pass that item's Uri to
 * mOnDeleteClick. Changes to the list are left to the caller.
 */
package com.obtetro.velravia.marker.android.dialog

import android.net.Uri
import android.view.View

import com.base.module.tools.model_base.tools.dpToPxInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.databinding.AdapterDialogInputImageBinding

class DialogInputImageAdapter(
        private val mOnAddClick: (() -> Unit)? = null,
        private val mOnDeleteClick: ((uri: Uri) -> Unit)? = null,
) : LayoutQuickAdapter<BeanDialogInputImageItem>(R.layout.adapter_dialog_input_image) {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanDialogInputImageItem?
    ) {
        item ?: return
        // Binds the existing itemView on every call rather than inflating a new one.
        val bind = AdapterDialogInputImageBinding.bind(holder.itemView)

        bind.ivDialogInputImageAdd.visibility = if (item.isAddItem) View.VISIBLE else View.GONE
        bind.ivDialogInputImageDelete.visibility = if (item.isAddItem) View.GONE else View.VISIBLE

        if (item.isAddItem) {
            // Recycled holders may still have a pending or finished image load, so it is cleared
            // to keep the add tile blank.
            Glide.with(bind.ivDialogInputImageContent).clear(bind.ivDialogInputImageContent)
            bind.ivDialogInputImageContent.setImageDrawable(null)
        } else {
            Glide.with(bind.ivDialogInputImageContent)
                .load(item.imageUri)
                .placeholder(R.color.bg_color_FFF5F5F5)
                .transform(CenterCrop(), RoundedCorners(6f.dpToPxInt()))
                .into(bind.ivDialogInputImageContent)
        }

        // Replaced on each bind so it captures the current item; taps on the body of an image item
        // do nothing.
        bind.root.setOnClickListener {
            if (item.isAddItem) {
                mOnAddClick?.invoke()
            }
        }

        bind.ivDialogInputImageDelete.setOnClickListener {
            // An item with a null imageUri triggers no delete callback.
            item.imageUri?.let {
                mOnDeleteClick?.invoke(it)
            }
        }
    }

}
