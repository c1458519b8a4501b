/*
 * Binds follow and fan rows: each row shows an avatar, a nickname and a follow button whose text,
 * background and text color all depend on the item's hasAttention flag. updateItem sets that flag
 * in the list and rebinds the single row through convert.
 */
package com.obtetro.velravia.marker.android.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import com.base.module.tools.model_base.tools.dpToPxInt

class AdapterFanAndAttention :
    BaseQuickAdapter<BeanUserInfoDBM, BaseViewHolder>(R.layout.adapter_fan_attention, ArrayList()) {

    /**
     * position must lie inside data, since an out-of-range index throws before notifyItemChanged
     * is reached.
     */
    fun updateItem(position: Int, hasAttention: Boolean) {
        data[position].hasAttention = hasAttention
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: BeanUserInfoDBM) {
        // The avatar is requested at the pixel size of 40dp and center-cropped, with the app icon
        // as placeholder.
        Glide.with(context)
            .load(item.headImgUrl)
            .override(dpToPxInt(40f))
            .transform(CenterCrop())
            .placeholder(R.mipmap.icon)
            .into(holder.getView<ImageView>(R.id.adapter_fan_attention_image_head_url))

        holder.setText(R.id.adapter_fan_attention_user_name, item.nickName)
        // The text, background and text color are set in both states, so a recycled row never
        // keeps the other state's look.
        holder.setText(
            R.id.adapter_fan_attention_btn,
            if (item.hasAttention) R.string.activity_attention_state else R.string.public_attention
        )
        holder.setBackgroundResource(
            R.id.adapter_fan_attention_btn,
            if (item.hasAttention) R.drawable.bg_attention else R.drawable.bg_un_attention
        )

        holder.setTextColor(
            R.id.adapter_fan_attention_btn,
            ContextCompat.getColor(context, if (item.hasAttention) R.color.text_color_black_trans else R.color.white)
        )
    }
}
