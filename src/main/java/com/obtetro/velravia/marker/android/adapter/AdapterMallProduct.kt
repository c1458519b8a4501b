/*
 * Binds mall product rows from BeanBusinessRelation items. Each bind loads the first resource's
 * thumbnail with rounded top corners, shows or hides the title, and fills in the price and a
 * formatted click count. updateItem bumps one item's in-memory click count and asks RecyclerView
 * to rebind that row, so the new number is drawn by onBindViewHolder.
 */
package com.obtetro.velravia.marker.android.adapter

import android.content.Context
import android.widget.ImageView
import com.base.module.tools.model_base.tools.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.extend.formatCount
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation

class AdapterMallProduct(
    private val mContext: Context,
    list: List<BeanBusinessRelation>? = null
) : LayoutQuickAdapter<BeanBusinessRelation>(
    R.layout.adapter_mall_product_layout,
    list
) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanBusinessRelation?) {
        val item = item ?: return

        // CenterCrop runs before the rounding, so the corners are cut from the cropped image. Only
        // the two top corners get the 10dp radius; the bottom ones stay square.
        val requestOptions = RequestOptions().transforms(
            CenterCrop(),
            GranularRoundedCorners(dpToPx(10f), dpToPx(10f), 0f, 0f)
        )

        Glide.with(mContext)
            .load(item.resources?.firstOrNull()?.contentSnapshot?.thumbnail)
            .apply(requestOptions)
            .placeholder(R.mipmap.placeholder)
            .into(holder.getView<ImageView>(R.id.mallProductImage))

        // Both a null title and an empty title hide the view. A title must be set visible again in
        // the else branch because holders are recycled.
        if (item.beanBusinessPackageDBM?.title == null || item.beanBusinessPackageDBM?.title == "") {
            holder.setGone(R.id.mallProductMainTitle, true)
        } else {
            holder.setGone(R.id.mallProductMainTitle, false)
            holder.setText(R.id.mallProductMainTitle, item.beanBusinessPackageDBM?.title)
        }

        holder.setText(R.id.mallProductPrice, item.beanBusinessPackageDBM?.price)
        holder.setText(
            R.id.mallProductClickCount,
            mContext.getString(R.string.mall_product_click_count, formatCount((item.beanBusinessPackageDBM?.click ?: 0).toLong()))
        )
    }

    /**
     * 点击数加一并刷新该项
     */
    fun updateItem(position: Int) {
        // An out-of-range position returns without notifying. A null package still triggers a
        // rebind, but the count stays unchanged.
        val item = items.getOrNull(position) ?: return
        val beanBusinessPackageDBM = item.beanBusinessPackageDBM
        if (beanBusinessPackageDBM != null) {
            beanBusinessPackageDBM.click += 1
        }
        notifyItemChanged(position)
    }
}
