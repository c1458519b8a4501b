/*
 * Binds rows of mall category labels, where each item is a list of categories shown in up to four
 * fixed label layouts with an icon and its defaultText. A click on a label passes that category to
 * mItemClickEvent.
 */
package com.obtetro.velravia.marker.android.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM
import com.bumptech.glide.request.RequestOptions

class AdapterMallCategoryLabel(
    private val mContext: Context,
    list: MutableList<MutableList<BeanCategoryDBM>>? = null
) : LayoutQuickAdapter<MutableList<BeanCategoryDBM>>(R.layout.adapter_mall_category_label, list) {

    /**
     * Null means label clicks do nothing; it is read at click time, so setting it after binding
     * still takes effect.
     */
    var mItemClickEvent: ((BeanCategoryDBM) -> Unit)? = null

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: MutableList<BeanCategoryDBM>?
    ) {
        val id = item ?: return
        // An empty or null list binds nothing and leaves the four layouts as they were.
        if (id.isNotEmpty()) {
            id.forEachIndexed { index, beanCategoryDBM ->
                val layoutId = when(index) {
                    0 -> holder.getView<ConstraintLayout>(R.id.mallCategoryOneLayout)
                    1 -> holder.getView<ConstraintLayout>(R.id.mallCategoryTwoLayout)
                    2 -> holder.getView<ConstraintLayout>(R.id.mallCategoryThreeLayout)
                    else -> holder.getView<ConstraintLayout>(R.id.mallCategoryFourLayout)
                }

                layoutId.setOnClickListener {
                    mItemClickEvent?.invoke(beanCategoryDBM)
                }

                Glide.with(mContext)
                    .load(beanCategoryDBM.icon)
                    .apply(
                        RequestOptions()
                            .transform(CenterCrop())
                    )
                    .placeholder(R.mipmap.placeholder)
                    .into(layoutId.findViewById<ImageView>(R.id.mallCategoryLabelImage))

                val titleView = layoutId.findViewById<TextView>(R.id.mallCategoryLabelText)
                titleView.text = beanCategoryDBM.defaultText
            }
        }
    }
}
