/*
 * Shows image paths or URLs as square, round-cornered pictures loaded with Glide, each view sized
 * from TemplateConfig.shortSide.
 */
package com.obtetro.velravia.marker.android.adapter

import android.widget.ImageView
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.dpToPxInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.bumptech.glide.request.RequestOptions

class AdapterDialogZoomImg : LayoutQuickAdapter<String>(R.layout.adapter_zoom_img) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // A null item leaves the holder unsized and unloaded.
        if (item == null) return

        //根据屏幕的较短边确定图片的尺寸
        val imgView = holder.getView<ImageView>(R.id.adapter_zoom_img_view)
        val lp = imgView.layoutParams
        // Without layout params the view keeps its inflated size, but Glide still loads the image.
        if (lp != null) {
            lp.width = TemplateConfig.shortSide - 80F.dpToPxInt()
            lp.height = TemplateConfig.shortSide - 80F.dpToPxInt()
        }

        // The load is sized to shortSide minus 40dp on both sides, larger than the view.
        // CenterCrop runs before RoundedCorners(20), so 20-pixel corners are cut from the cropped
        // square. The placeholder shows until loading ends.
        Glide.with(context)
            .load(item)
            .override(TemplateConfig.shortSide - 40F.dpToPxInt())
            .apply(
                RequestOptions()
                    .transform(
                        CenterCrop(),
                        RoundedCorners(20)
                    )
            )
            .placeholder(R.mipmap.placeholder)
            .into(holder.getView<ImageView>(R.id.adapter_zoom_img_view))
    }
}
