/*
 * Binds home-category template cards: an optional title and usage count, a mask, and an image
 * loaded with Glide. The image source depends on the item's beanPixelDB. When its status is 2 or
 * more, the card uses the record's thumbnail, or else a local thumb.png found by type and uuid. In
 * every other case it falls back to the first resource's snapshot image. updateNotify writes a
 * fresh pixel record or business package into the first matching item and redraws only that row.
 */
package com.obtetro.velravia.marker.android.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.bean.BeanHomeCategoryDBM
import com.obtetro.velravia.marker.android.extend.formatCount
import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import java.io.File

class AdapterTemplate(
    private val mContext: Context,
    private val isSecond: Boolean = false, // 是否显示标题和使用次数
    list: MutableList<BeanHomeCategoryDBM>? = null,
) : LayoutQuickAdapter<BeanHomeCategoryDBM>(
    R.layout.adapter_template_layout,
    list
) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanHomeCategoryDBM?) {
        item ?: return
        val beanPixelDBM = item.beanPixelDB
        // 装填模板
        val beanBusinessRelation: BeanBusinessRelation? =
            item.beanExtensionCategoryRelation.beanBusinessRelation
        // The package's click count serves as the usage count; it shows as 0 when any link in the
        // chain is null.
        val usageCount = beanBusinessRelation?.beanBusinessPackageDBM?.click
        // Only the first resource supplies both the fallback image and the title.
        val resource: BeanResourceContentsDBM? = beanBusinessRelation?.resources?.firstOrNull()
        val showImg = resource?.contentSnapshot?.otherResource
        val tempTitle = resource?.defaultText
        if (isSecond) {
            holder.setGone(R.id.clTemplateTitle, false)
            // In second mode the title container is always visible; only the title text hides when
            // it is null or empty, which leaves the count on its own.
            if (tempTitle.isNullOrEmpty()) {
                holder.setGone(R.id.tvTemplateTitle, true)
            } else {
                holder.setGone(R.id.tvTemplateTitle, false)
                holder.setText(R.id.tvTemplateTitle, tempTitle)
            }
            holder.setText(R.id.tvTemplateUsageCount, formatCount((usageCount ?: 0).toLong()))
        } else {
            holder.setGone(R.id.clTemplateTitle, true)
        }

        // The mask is hidden when status is 2 or more. A null record or null status counts as 0,
        // so the mask is shown.
        holder.setGone(R.id.vTemplateMask, (beanPixelDBM?.status ?: 0) >= 2)
        if ((beanPixelDBM?.status ?: 0) >= 2 && beanPixelDBM != null) {
            if (beanPixelDBM.thumbnail != null) { // 优先使用缩略图
                // The cache key is lastUpdateTime when it is positive, so a newer save makes Glide
                // load again instead of reusing the cached bitmap. Otherwise the key is the
                // thumbnail string itself; for example, lastUpdateTime 0 or null keys on the path.
                val signature = if ((beanPixelDBM.lastUpdateTime ?: 0L) > 0) {
                    ObjectKey(beanPixelDBM.lastUpdateTime ?: 0L)
                } else {
                    ObjectKey(beanPixelDBM.thumbnail.orEmpty())
                }
                Glide.with(mContext)
                    .load(beanPixelDBM.thumbnail)
                    .apply(RequestOptions().transform(FitCenter(), RoundedCorners(20)))
                    .placeholder(R.mipmap.placeholder)
                    .signature(signature)
                    .into(holder.getView<ImageView>(R.id.ivTemplateShowImage))
                // Returning here stops the fallback load at the end from replacing this image.
                return
            } else { // 没有缩略图时使用本地的 thumb.png
                val type = beanPixelDBM.type
                val uuid = beanPixelDBM.uuid
                // A path is built only when both type and uuid are non-empty. If either is
                // missing, or the file does not exist, binding falls through to the resource
                // image.
                if (type != null && type.isNotEmpty() && uuid != null && uuid.isNotEmpty()) {
                    val path = FileUtils.getHistoryEntryPath(type, uuid, "thumb.png")
                    val file = File(path)
                    if (file.exists()) {
                        Glide.with(mContext)
                            .load(file)
                            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(20)))
                            .placeholder(R.mipmap.placeholder)
                            .signature(ObjectKey(System.currentTimeMillis()))
                            .into(holder.getView<ImageView>(R.id.ivTemplateShowImage))
                        return
                    }
                }
            }
        }
        Glide.with(mContext)
            .load(showImg)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(20)))
            .placeholder(R.mipmap.placeholder)
            .into(holder.getView<ImageView>(R.id.ivTemplateShowImage))
    }

    fun updateNotify(
        beanPixelDBM: BeanPixelRelationDBM? = null,
        beanBusinessPackageDBM: BeanBusinessPackageDBM? = null,
    ) {
        // needNotify is never reset and the loop breaks on the first hit. So only the first item
        // that matches either argument is updated and redrawn. If both arguments are given and
        // they match different items, the later item is not touched.
        var needNotify = false
        val size = items.size
        for (i in 0 until size) {
            val c = items[i]
            if (beanPixelDBM != null) {
                if (beanPixelDBM.packageId == c.beanExtensionCategoryRelation.beanBusinessRelation?.beanBusinessPackageDBM?.id) {
                    needNotify = true
                    items[i].beanPixelDB = beanPixelDBM
                }
            }
            if (beanBusinessPackageDBM != null) {
                val newBusid = beanBusinessPackageDBM.id
                val oldBusId = c.beanExtensionCategoryRelation.beanBusinessRelation?.beanBusinessPackageDBM?.id
                if (newBusid == oldBusId) {
                    needNotify = true
                    items[i].beanExtensionCategoryRelation.beanBusinessRelation?.beanBusinessPackageDBM = beanBusinessPackageDBM
                }
            }
            if (needNotify) {
                notifyItemChanged(i)
                break
            }
        }
    }

}
