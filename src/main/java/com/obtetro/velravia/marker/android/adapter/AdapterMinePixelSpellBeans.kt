/*
 * Binds the user's pixel and bead works, using the same local-draft sentinel row as
 * AdapterMineCreateHot but a different layout. onBindViewHolder either shows the draft container
 * with the externally set title and description, or shows the work image, the delete control, an
 * optional business-type label and a relative update date. Each branch sets the visibility of
 * every shared view because holders are recycled. Thumbnails are keyed on lastUpdateTime, so an
 * edited work reloads. updateItem keeps one row's like state in step with isLike.
 */
package com.obtetro.velravia.marker.android.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.base.module.tools.model_base.tools.formatRelativeTime
import com.base.module.tools.model_base.view.round.RoundTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import math.MathUtils
import app.screen.TemplateConfig
import com.bumptech.glide.signature.ObjectKey

/**
 * 我的像素和拼豆作品列表适配器
 */
class AdapterMinePixelSpellBeans(
    private val mContext: Context,
    list: List<BeanPixelRelationDBM>? = null,
    private val size: Int = TemplateConfig.instance.templateGapX,
) : LayoutQuickAdapter<BeanPixelRelationDBM>(R.layout.adapter_work_layout, list) {

    /**
     * Read only during bind, so toggling it needs a notify call before rows change.
     */
    var showBusinessTypeLabel: Boolean = false
    /**
     * Written straight into the draft row with no fallback, so an empty value shows empty text,
     * unlike AdapterMineCreateHot.
     */
    var localDraftEntryTitle: String = ""
    var localDraftEntryDesc: String = ""

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanPixelRelationDBM?) {
        val item = item ?: return
        val isLocalDraft = isLocalDraftEntry(item)

        // 本地草稿条目
        if (isLocalDraft) {
            holder.setGone(R.id.adapterWorkShowImage, true)
            holder.setGone(R.id.adapterWorkDelete, true)
            holder.setGone(R.id.adapterWorkToBePublished, false)
            holder.setGone(R.id.tvBusinessTypeLabel, true)

            Glide.with(mContext)
                .load(item.thumbnail)
                .signature(ObjectKey(item.lastUpdateTime))
                .placeholder(R.mipmap.placeholder)
                .transform(FitCenter())
                .into(holder.getView<ImageView>(R.id.ivAdapterLocalCover))

            holder.setText(R.id.adapterWorkDraftTitle, localDraftEntryTitle)
            holder.setText(R.id.adapterWorkDraftDesc, localDraftEntryDesc)
            return
        }

        holder.setGone(R.id.adapterWorkShowImage, false)
        holder.setGone(R.id.adapterWorkDelete, false)
        holder.setGone(R.id.adapterWorkToBePublished, true)
        holder.setGone(R.id.tvBusinessTypeLabel, !showBusinessTypeLabel)

        // 作品图片
        Glide.with(mContext)
            .load(item.thumbnail)
            .signature(ObjectKey(item.lastUpdateTime))
            .placeholder(R.mipmap.placeholder)
            .apply(RequestOptions().transform(FitCenter()))
            .into(holder.getView<ImageView>(R.id.adapterWorkShowImage))

        // 作品类型标签
        if (showBusinessTypeLabel) {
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
                    // Any businessType other than the two handled ones, null included, hides the
                    // label after it was made visible above.
                    holder.setGone(R.id.tvBusinessTypeLabel, true)
                }
            }
        }

        // 日期
        holder.setText(R.id.ivWorkDate, formatRelativeTime(item.lastUpdateTime))
    }

    private fun isLocalDraftEntry(item: BeanPixelRelationDBM): Boolean {
        // Any item carrying this id takes the draft branch and is ignored by updateItem.
        return item.id == LOCAL_DRAFT_ENTRY_ID
    }

    /**
     * Same like transition as in AdapterMineCreateHot. For example, hasLike false, likeCount 0 and
     * isLike true give a count of 1 and hasLike true. The draft row and out-of-range positions
     * return without notifying.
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

    companion object {
        /**
         * Sentinel id marking the local-draft placeholder row, also compared by
         * AdapterMineCreateHot. A real item with this id would be bound as the draft.
         */
        const val LOCAL_DRAFT_ENTRY_ID = "__local_draft_entry__"

        private val PIXEL_TEXT_COLOR = Color.parseColor("#FF816AFF")
        private val PIXEL_BG_COLOR = Color.parseColor("#FFF1F0FE")
        private val SPELL_TEXT_COLOR = Color.parseColor("#FF03A106")
        private val SPELL_BG_COLOR = Color.parseColor("#FFE0F2C3")
    }
}
