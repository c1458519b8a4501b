/*
 * Binds moment list rows: thumbnail, title, author avatar and name, copy marker, like icon and
 * count, plus an optional business-type label. The shared showBusinessTypeLabel switch drives the
 * label's visibility, and bindBusinessTypeLabel picks its text and colours from the item's
 * business type. updateItem changes an item's like and want-copy state in place and rebinds that
 * row, so counts change locally without reloading the list.
 */
package com.obtetro.velravia.marker.android.ui.moment.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.base.module.tools.model_base.view.round.RoundTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListItem
import com.bumptech.glide.request.RequestOptions

class MomentListAdapter(
    private val mContext: Context,
    list: MutableList<BeanMomentListItem>? = null
) : LayoutQuickAdapter<BeanMomentListItem>(R.layout.adapter_new_hot, list) {

    /**
     * Colour pairs for the business-type label, parsed once and reused across binds.
     */
    companion object {
        /**
         * 像素作品角标配色。
         */
        private val PIXEL_TEXT_COLOR = Color.parseColor("#FF816AFF")
        private val PIXEL_BG_COLOR = Color.parseColor("#FFF1F0FE")

        /**
         * 拼豆作品角标配色。
         */
        private val SPELL_TEXT_COLOR = Color.parseColor("#FF03A106")
        private val SPELL_BG_COLOR = Color.parseColor("#FFE0F2C3")
    }

    /**
     * 当前列表中的业务角标是否显示。
     */
    var showBusinessTypeLabel: Boolean = false

    /**
     * Rows are recycled, so every view in the row is set on each bind to avoid showing values left
     * over from a previous item.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanMomentListItem?) {
        if (item == null) return

        Glide.with(mContext)
            .load(item.thumbnail)
            .apply(RequestOptions().transform(FitCenter()))
            .placeholder(R.mipmap.placeholder)
            .into(holder.getView<ImageView>(R.id.adapterNewHotShowImage))

        // Resets the label's visibility before bindBusinessTypeLabel runs, so a recycled row
        // hidden by an unknown business type becomes visible again for a known one.
        holder.setGone(R.id.tvBusinessTypeLabel, !showBusinessTypeLabel)
        // A null or empty title shows "..." instead of a blank line.
        holder.setText(R.id.adapterNewHotTitle, item.title?.takeIf { it.isNotEmpty() } ?: "...")

        bindBusinessTypeLabel(holder, item.businessType)

        holder.setText(R.id.adapterNewHotAuthor, item.nickName)
        holder.setGone(R.id.adapterNewHotCopyLabel, !item.copyable)
        Glide.with(mContext)
            .load(item.headImgUrl)
            .placeholder(R.mipmap.icon)
            .apply(RequestOptions().transform(CenterCrop()))
            .into(holder.getView<ImageView>(R.id.adapterNewHotIcon))

        holder.setImageResource(
            R.id.adapterNewHotLikedIcon,
            if (item.hasLike) R.mipmap.hall_liked_sel else R.mipmap.hall_liked_nor
        )
        holder.setText(R.id.adapterNewHotLikedCount, item.likeCount.toString())
    }

    /**
     * 根据业务类型渲染角标文案与配色。
     */
    private fun bindBusinessTypeLabel(holder: QuickViewHolder, businessType: String?) {
        if (!showBusinessTypeLabel) return

        // Only "velravia" and "mixedbead" get a label; any other value, including null, hides it
        // for this row.
        when (businessType) {
            "velravia" -> {
                holder.setText(R.id.tvBusinessTypeLabel, "像素")
                holder.setTextColor(R.id.tvBusinessTypeLabel, PIXEL_TEXT_COLOR)
                (holder.getView<RoundTextView>(R.id.tvBusinessTypeLabel)).setBackgroundColor(PIXEL_BG_COLOR)
            }

            "mixedbead" -> {
                holder.setText(R.id.tvBusinessTypeLabel, "拼豆")
                holder.setTextColor(R.id.tvBusinessTypeLabel, SPELL_TEXT_COLOR)
                (holder.getView<RoundTextView>(R.id.tvBusinessTypeLabel)).setBackgroundColor(SPELL_BG_COLOR)
            }

            else -> holder.setGone(R.id.tvBusinessTypeLabel, true)
        }
    }

    /**
     * 点赞/想要后的本地数量和状态更新。
     */
    fun updateItem(position: Int, liked: Boolean, wantCopy: Boolean = false) {
        // An out-of-range position is ignored without any rebind.
        val item = items.getOrNull(position) ?: return
        if (item.hasLike && !liked) {
            item.hasLike = false
            // The count never drops below zero; unliking an item whose likeCount is 0 leaves it at
            // 0.
            item.likeCount = (item.likeCount - 1).coerceAtLeast(0)
        }
        // Runs after the unlike branch, which only fires when liked is false, so at most one
        // branch changes the state; hasLike false with count 4 and liked true gives 5.
        if (!item.hasLike && liked) {
            item.likeCount += 1
            item.hasLike = true
        }
        // Because wantCopy defaults to false, a call that passes only liked also clears an
        // existing want-copy mark and lowers requestCopyCount by one.
        if (item.wantCopy && !wantCopy) {
            item.wantCopy = false
            item.requestCopyCount = (item.requestCopyCount - 1).coerceAtLeast(0)
        }
        if (!item.wantCopy && wantCopy) {
            item.requestCopyCount += 1
            item.wantCopy = true
        }
        // Rebinds the row through onBindViewHolder so the new icon and count are displayed.
        notifyItemChanged(position)
    }
}
