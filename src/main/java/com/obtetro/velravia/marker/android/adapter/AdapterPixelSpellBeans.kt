/*
 * RecyclerView adapter that binds each template item into a square cell holding an optional title,
 * a usage count and a rounded, center-cropped image. The cell side length `size` also serves as
 * Glide's target size for the image. convert picks the image from the item's pixel relation: first
 * its remote thumbnail, then a local thumb.png, then the resource snapshot. updateNotify swaps in
 * a new pixel relation for one item and redraws only that row, so the next bind may choose a
 * different image source.
 */
package com.obtetro.velravia.marker.android.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.BeanTemplateData
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_common.tools.LogInfoUtils
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils

import java.io.File

/**
 * `size` is the cell's side length in pixels and is also passed to Glide's override. `isPixel`
 * decides whether the title text is shown.
 */
class AdapterPixelSpellBeans(
    private val mContext: Context,
    data: MutableList<BeanTemplateData>? = null,
    private val size: Int = TemplateConfig.templateGapX,
    private val isPixel: Boolean = false
) : BaseQuickAdapter<BeanTemplateData, BaseViewHolder>(R.layout.adapter_template_layout, data) {

    override fun convert(holder: BaseViewHolder, item: BeanTemplateData) {
        // Both width and height are set to `size`, so every cell is square whatever the item
        // layout declares.
        holder.getView<ConstraintLayout>(R.id.adapter_template_parent_layout).apply {
            layoutParams.width = size
            layoutParams.height = size
        }
        val beanPixelDB = item.beanPixelDB

        // The title is set to GONE explicitly in the other branch because view holders are
        // recycled. Without it, a holder that once showed a title would keep showing it.
        if (isPixel) {
            holder.getView<TextView>(R.id.adapter_template_title).visibility = View.VISIBLE
            holder.setText(R.id.adapter_template_title, item.beanResourceDB.defaultText)
        } else {
            holder.getView<TextView>(R.id.adapter_template_title).visibility = View.GONE
        }

        holder.setText(R.id.adapter_template_usage_count, item.beanBusinessDB.click.toString())

        // This check is what makes the `!!` calls below safe. If `thumbnail` is null, this branch
        // is entered only when both `type` and `uuid` are non-null.
        if (beanPixelDB != null && (beanPixelDB.thumbnail != null || (beanPixelDB.type != null && beanPixelDB.uuid != null))) {
            if (beanPixelDB.thumbnail != null) {
                LogInfoUtils.printLogE(
                    "Pixel",
                    "Adapter refresh beanPixel Url = ${beanPixelDB.thumbnail}"
                )
                // Using the current time as the signature gives each bind a new cache key. Glide
                // therefore reloads the image instead of reusing the copy it cached for the same
                // source.
                Glide.with(mContext).load(beanPixelDB.thumbnail)
                    .override(size)
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(20)
                            )
                        )
                    )
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .into(holder.getView<ImageView>(R.id.adapter_template_show_image))
            } else {
                val thumbnailPath =
                    FileUtils.getHistoryFilePath(beanPixelDB.type!!, beanPixelDB.uuid!!, "thumb.png")
                val historyFile = File(thumbnailPath)
                // When no local thumbnail has been written for this type and uuid, the cell falls
                // back to the snapshot resource, just as it does when there is no pixel relation
                // at all.
                if (historyFile.exists()) {
                    Glide.with(mContext).load(historyFile)
                        .override(size)
                        .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(20))))
                        .signature(ObjectKey(System.currentTimeMillis()))
                        .into(holder.getView<ImageView>(R.id.adapter_template_show_image))
                } else {
                    Glide.with(mContext).load(item.beanResourceDB.contentSnapshot?.otherResource)
                        .override(size)
                        .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(20))))
                        .signature(ObjectKey(System.currentTimeMillis()))
                        .into(holder.getView<ImageView>(R.id.adapter_template_show_image))
                }
            }
        } else {
            Glide.with(mContext).load(item.beanResourceDB.contentSnapshot?.otherResource)
                .override(size)
                .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(20))))
                .signature(ObjectKey(System.currentTimeMillis()))
                .into(holder.getView<ImageView>(R.id.adapter_template_show_image))
        }
    }


    /**
     * Matches the first item whose business id equals `packageId`. The `return` inside the inline
     * forEachIndexed leaves the whole method, so later items with the same id are not updated.
     * When nothing matches, no data changes and nothing is notified.
     */
    fun updateNotify(beanPixelDBM: BeanPixelRelationDBM) {
        data.forEachIndexed { index, beanTemplateData ->
            if (beanPixelDBM.packageId == beanTemplateData.beanBusinessDB.id) {
                data[index].beanPixelDB = beanPixelDBM
                notifyItemChanged(index)
                return
            }
        }
    }

}
