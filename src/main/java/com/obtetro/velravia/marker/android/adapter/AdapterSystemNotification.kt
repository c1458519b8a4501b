/*
 * Binds system notification messages into list rows: each BeanMessage gets a title and content
 * chosen by its subType, a formatted time and a rounded thumbnail loaded through Glide.
 */
package com.obtetro.velravia.marker.android.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.BeanMessage
import com.obtetro.velravia.marker.android.tools.TimeFormatter
import java.util.ArrayList
import com.bumptech.glide.request.RequestOptions

/**
 * Starts with an empty ArrayList, and every row is inflated from adapter_system_notification.
 */
class AdapterSystemNotification:
    BaseQuickAdapter<BeanMessage, BaseViewHolder>(
        R.layout.adapter_system_notification, ArrayList()){
    override fun convert(holder: BaseViewHolder, item: BeanMessage) {
        // Only commentRejected and momentRejected set the title and content; the content embeds
        // the comment text or the reject reason.
        if(item.subType=="commentRejected"){
            holder.setText(R.id.adapter_system_notification_title, "你的评论未通过审核，请重新修改")
            holder.setText(R.id.adapter_system_notification_content, "评论内容为：${item.commentText}")
        } else if(item.subType=="momentRejected") {
            holder.setText(R.id.adapter_system_notification_title, "你的作品未通过审核，已从创作大厅下架")
            holder.setText(R.id.adapter_system_notification_content, "下架原因为：${item.rejectReason}")
        }
        holder.setText(R.id.adapter_system_notification_time,
            TimeFormatter.formatTimeOrDate(item.msgTimestamp))
        // CenterCrop runs before RoundedCorners(10), so the corners are rounded on the cropped
        // image; the placeholder shows until momentThumb loads.
        var options = RequestOptions()
            .transform(CenterCrop(), RoundedCorners(10))
        Glide.with(context).load(item.momentThumb)
            .apply(options).placeholder(R.mipmap.placeholder)
            .into(holder.getView<ImageView>(R.id.adapter_system_notification_show_image))
    }
}
