/*
 * Binds the hot-works grid. Each cell is forced to a square of size pixels and shows the work
 * thumbnail, an optional title, the author's name and avatar, a copy label, a like icon and the
 * like count. updateItem changes the like and copy state of one item in place and rebinds it,
 * keeping the counters in step with the flags.
 */
package com.obtetro.velravia.marker.android.adapter

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.BeanUserCreateHallData
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.DebugLog
import com.bumptech.glide.request.RequestOptions

/**
 * size defaults to TemplateConfig.templateGapX and is used for the cell's width and height and as
 * the Glide load size.
 */
class AdapterNewHot(private val mContext: Context, data: MutableList<BeanUserCreateHallData>? = null, private val size: Int = TemplateConfig.templateGapX) :
    BaseQuickAdapter<BeanUserCreateHallData, BaseViewHolder>(R.layout.adapter_new_hot, data) {

    fun updateItem(position: Int, isLike: Boolean, isCopy: Boolean = false) {
        // Positions at or past the end of data return without any change.
        if (data.size <= position) return
        val bean = data[position]
        // A counter moves only when its flag actually flips, so repeating a call does not count
        // twice. For example, likeCount 5 with hasLike false becomes 6 after updateItem(p, true),
        // and a second identical call leaves it at 6.
        if (bean.hasLike && !isLike) {
            bean.hasLike = false
            bean.likeCount -= 1
        }
        if (!bean.hasLike && isLike) {
            bean.likeCount += 1
            bean.hasLike = true
        }

        // isCopy defaults to false, so a call that passes only isLike also clears a set wantCopy
        // and lowers requestCopyCount by one.
        if (bean.wantCopy && !isCopy) {
            bean.wantCopy = false
            bean.requestCopyCount -= 1
        }
        if (!bean.wantCopy && isCopy) {
            bean.requestCopyCount += 1
            bean.wantCopy = true
        }
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: BeanUserCreateHallData) {
        holder.getView<ConstraintLayout>(R.id.adapter_new_hot_parent_layout).layoutParams.width = size
        holder.getView<ConstraintLayout>(R.id.adapter_new_hot_parent_layout).layoutParams.height = size

        // FitCenter keeps the whole thumbnail inside the square before its corners are rounded by
        // 20 pixels.
        Glide.with(mContext)
            .load(item.thumbnail)
            .override(size)
            .apply(RequestOptions().transform(FitCenter(), RoundedCorners(20)))
            .placeholder(R.mipmap.placeholder)
            .into(holder.getView<ImageView>(R.id.adapter_new_hot_show_image))



        // The title is hidden when it is null or empty, and the copy label below is shown only for
        // copyable works.
        if (item.title == null || item.title == "") {
            holder.setGone(R.id.adapter_new_hot_title, true)
        } else {
            holder.setGone(R.id.adapter_new_hot_title, false)
            holder.setText(R.id.adapter_new_hot_title, item.title)
        }

        holder.setText(R.id.adapter_new_hot_author, item.nickName)

        if (!item.copyable) {
            holder.setGone(R.id.adapter_new_hot_copy_label, true)
        } else {
            holder.setGone(R.id.adapter_new_hot_copy_label, false)
        }



        Glide.with(mContext)
            .load(item.headImgUrl)
            .placeholder(R.mipmap.icon)
            .apply(RequestOptions().transform(CenterCrop()))
            .into(holder.getView<ImageView>(R.id.adapter_new_hot_icon))

        holder.setImageResource(R.id.adapter_new_hot_liked_icon, if (item.hasLike) R.mipmap.hall_liked_sel else R.mipmap.hall_liked_nor)

        holder.setText(R.id.adapter_new_hot_liked_count, item.likeCount.toString())



        DebugLog.logDebug(
            "newHot",
            "image = ${item.thumbnail}, title = ${item.title}, name =${item.nickName}, headImgUrl = ${item.headImgUrl}, likeCount = ${item.likeCount}"
        )
    }
}
