/*
 * Supplies pages to a youth Banner: each page inflates its own binding, shows the item's status
 * and upgrade-progress text, and loads its background image from a URL, falling back to the item's
 * local resource while loading or on error. The adapter also keeps a level value that
 * updateCurrentLevel replaces before rebinding every page.
 */
package com.obtetro.velravia.marker.android.ui.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.obtetro.velravia.marker.android.bean.level.BeanLevelBannerItem
import com.obtetro.velravia.marker.android.databinding.AdapterLevelBannerBinding
import com.youth.banner.adapter.BannerAdapter

/**
 * 等级中心 Banner 适配器
 */
class LevelBannerAdapter(
    bannerDataList: List<BeanLevelBannerItem>,
    currentLevel: Int
) : BannerAdapter<BeanLevelBannerItem, LevelBannerAdapter.LevelBannerViewHolder>(
    bannerDataList
) {

    private var mCurrentLevel = currentLevel

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): LevelBannerViewHolder {
        val binding = AdapterLevelBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LevelBannerViewHolder(binding)
    }

    override fun onBindView(
        holder: LevelBannerViewHolder,
        data: BeanLevelBannerItem,
        position: Int,
        size: Int
    ) {
        holder.binding.apply {
            tvLevelBannerStatus.setText(data.statusText)
            tvLevelBannerProgress.setText(data.upgradeProgressText)

            //加载背景图片
            Glide.with(ivLevelBannerBg)
                .load(data.bgImageUrl)
                .placeholder(data.bgResId)
                .error(data.bgResId)
                .into(ivLevelBannerBg)
        }
    }

    class LevelBannerViewHolder(val binding: AdapterLevelBannerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 更新当前等级并刷新数据
     */
    fun updateCurrentLevel(newLevel: Int) {
        mCurrentLevel = newLevel
        /**
         * Rebinds every page with the same data list.
         */
        notifyDataSetChanged()
    }
}
