/*
 * Binds the user's works, where one item can be a local-draft placeholder recognized by the
 * sentinel id shared with AdapterMinePixelSpellBeans. onBindViewHolder sends each item to either
 * bindLocalDraftEntry or bindNormalWork. Each path sets the visibility of the views it owns both
 * ways, so a recycled holder keeps nothing from the other kind. The three public fields are read
 * only during bind, so changing them takes effect after a notify call. updateItem and
 * updateItemByMomentId change the like state in place, rebind one row and skip the draft entry.
 */
package com.obtetro.velravia.marker.android.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.view.round.RoundTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import math.MathUtils

class AdapterMineCreateHot(
    private val mContext: Context,
    list: List<BeanPixelRelationDBM>? = null
) : LayoutQuickAdapter<BeanPixelRelationDBM>(
    R.layout.adapter_new_hot,
    list
) {

    /**
     * When true, normal works show a colored label for known businessType values. When false, the
     * label view is hidden.
     */
    var showBusinessTypeLabel: Boolean = false
    /**
     * Draft title and description. An empty value makes bindLocalDraftEntry fall back to a string
     * resource; the description resource is formatted with a count of 0.
     */
    var localDraftEntryTitle: String = ""
    var localDraftEntryDesc: String = ""

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanPixelRelationDBM?) {
        val item = item ?: return

        if (isLocalDraftEntry(item)) {
            bindLocalDraftEntry(holder, item)
            return
        }
        bindNormalWork(holder, item)
    }

    private fun bindLocalDraftEntry(holder: QuickViewHolder, item: BeanPixelRelationDBM) {
        holder.setGone(R.id.adapterNewHotShowImage, true)
        holder.setGone(R.id.adapterNewHotTitle, true)
        holder.setGone(R.id.adapterNewHotCopyLabel, true)
        holder.setGone(R.id.tvBusinessTypeLabel, true)
        holder.setGone(R.id.adapterNewHotIcon, true)
        holder.setGone(R.id.adapterNewHotAuthor, true)
        holder.setGone(R.id.adapterNewHotLikedIcon, true)
        holder.setGone(R.id.adapterNewHotLikedCount, true)
        holder.setGone(R.id.adapterNewHotDivider, true)
        // The draft container is the one view made visible here; the nine normal-work views above
        // are all hidden.
        holder.setGone(R.id.adapterWorkToBePublished, false)

        Glide.with(mContext)
            .load(item.thumbnail)
            .apply(RequestOptions().transform(FitCenter()))
            .placeholder(R.mipmap.placeholder)
            .into(holder.getView<ImageView>(R.id.ivAdapterLocalCover))

        holder.setText(
            R.id.adapterWorkDraftTitle,
            localDraftEntryTitle.ifEmpty { mContext.getString(R.string.mine_local_draft) }
        )

        holder.setText(
            R.id.adapterWorkDraftDesc,
            localDraftEntryDesc.ifEmpty { mContext.getString(R.string.mine_local_draft_count, 0) }
        )
    }

    private fun bindNormalWork(holder: QuickViewHolder, item: BeanPixelRelationDBM) {
        // Hides the draft container and shows the normal views. The type label follows
        // showBusinessTypeLabel here but may be hidden again below for unknown types.
        holder.setGone(R.id.adapterWorkToBePublished, true)
        holder.setGone(R.id.adapterNewHotShowImage, false)
        holder.setGone(R.id.adapterNewHotTitle, false)
        holder.setGone(R.id.adapterNewHotIcon, false)
        holder.setGone(R.id.adapterNewHotAuthor, false)
        holder.setGone(R.id.adapterNewHotLikedIcon, false)
        holder.setGone(R.id.adapterNewHotLikedCount, false)
        holder.setGone(R.id.adapterNewHotDivider, false)
        holder.setGone(R.id.tvBusinessTypeLabel, !showBusinessTypeLabel)

        Glide.with(mContext)
            .load(item.thumbnail)
            .apply(RequestOptions().transform(FitCenter()))
            .placeholder(R.mipmap.placeholder)
            .into(holder.getView<ImageView>(R.id.adapterNewHotShowImage))

        // title
        holder.setText(R.id.adapterNewHotTitle, if (item.title.isNullOrEmpty()) "..." else item.title)
        holder.setText(R.id.adapterNewHotAuthor, item.nickName)

        // businessType mapping
        if (showBusinessTypeLabel) {
            // Only "velravia" and "mixedbead" get a label.
            when (item.businessType) {
                "velravia" -> {
                    holder.setText(R.id.tvBusinessTypeLabel, "像素")
                    holder.setTextColor(R.id.tvBusinessTypeLabel, PIXEL_TEXT_COLOR)
                    holder.getView<RoundTextView>(R.id.tvBusinessTypeLabel).setBackgroundColor(PIXEL_BG_COLOR)
                }
                "mixedbead" -> {
                    holder.setText(R.id.tvBusinessTypeLabel, "拼豆")
                    holder.setTextColor(R.id.tvBusinessTypeLabel, SPELL_TEXT_COLOR)
                    holder.getView<RoundTextView>(R.id.tvBusinessTypeLabel).setBackgroundColor(SPELL_BG_COLOR)
                }
                else -> {
                    // Hides the label for any other businessType, null included, even though
                    // showBusinessTypeLabel made it visible above.
                    holder.setGone(R.id.tvBusinessTypeLabel, true)
                }
            }
        }

        // 可复制
        holder.setGone(R.id.adapterNewHotCopyLabel, !item.copyable.orFalse())

        // 头像
        Glide.with(mContext)
            .load(item.headImgUrl)
            .apply(RequestOptions().transform(CenterCrop()))
            .placeholder(R.mipmap.icon)
            .into(holder.getView<ImageView>(R.id.adapterNewHotIcon))

        // 点赞
        holder.setImageResource(
            R.id.adapterNewHotLikedIcon, if (item.hasLike) {
                R.mipmap.hall_liked_sel
            } else {
                R.mipmap.hall_liked_nor
            }
        )
        holder.setGone(R.id.adapterNewHotLikedIcon, false)
        holder.setGone(R.id.adapterNewHotLikedCount, false)
        holder.setText(R.id.adapterNewHotLikedCount, item.likeCount.toString())

        DebugLog.logError("mineCreateHot", "image=${item.thumbnail}, title=${item.title}, name=${item.nickName}, head=${item.headImgUrl}, like=${item.likeCount}")
    }

    private fun isLocalDraftEntry(item: BeanPixelRelationDBM): Boolean {
        // Matches by id alone, so any item carrying this id is treated as the draft placeholder
        // wherever it sits in the list.
        return item.id == AdapterMinePixelSpellBeans.LOCAL_DRAFT_ENTRY_ID
    }

    /**
     * Treats null as false, so a missing copyable flag hides the copy label.
     */
    private fun Boolean?.orFalse(): Boolean {
        return this == true
    }

    /**
     * Moves the like state toward isLike. The two checks cannot both fire, because the first runs
     * only when isLike is false and the second only when it is true. Example: hasLike true,
     * likeCount 5 and isLike false give hasLike false and a count of 4, held at 0 or above by
     * MathUtils.max. When the state already matches, nothing changes but the row is still rebound.
     */
    fun updateItem(position: Int, isLike: Boolean) {
        val item = items.getOrNull(position) ?: return
        if (isLocalDraftEntry(item)) return
        if (item.hasLike && !isLike) {
            item.hasLike = false
            item.likeCount = MathUtils.max(item.likeCount - 1, 0)
        }
        if (!item.hasLike && isLike) {
            item.likeCount = item.likeCount + 1
            item.hasLike = true
        }
        notifyItemChanged(position)
    }

    fun updateItemByMomentId(momentId: String, isLike: Boolean): Boolean {
        // Trims the id, so " 42 " matches hallProductId "42". A blank id returns false at once.
        val targetId = momentId.trim()
        if (targetId.isEmpty()) return false
        val position = items.indexOfFirst {
            !isLocalDraftEntry(it) && it.hallProductId == targetId
        }
        // indexOfFirst yields -1 when nothing matches, which fails this check and returns false.
        if (position !in items.indices) return false

        val item = items[position]
        // Returns false without rebinding when the item is already in the requested state, so the
        // result tells the caller whether a row actually changed.
        if (item.hasLike == isLike) return false
        if (isLike) {
            item.likeCount = item.likeCount + 1
            item.hasLike = true
        } else {
            item.likeCount = MathUtils.max(item.likeCount - 1, 0)
            item.hasLike = false
        }
        notifyItemChanged(position)
        return true
    }

    /**
     * Label colors for the two known business types; the same values are repeated in
     * AdapterMinePixelSpellBeans.
     */
    companion object {
        private val PIXEL_TEXT_COLOR = Color.parseColor("#FF816AFF")
        private val PIXEL_BG_COLOR = Color.parseColor("#FFF1F0FE")
        private val SPELL_TEXT_COLOR = Color.parseColor("#FF03A106")
        private val SPELL_BG_COLOR = Color.parseColor("#FFE0F2C3")
    }
}
