/*
 * Shows a list of ColorInfo entries as tappable text chips, each tinted with the entry's color and
 * labeled with its colorTag. updateData replaces the whole list and redraws every chip. Tapping a
 * chip passes its ColorInfo to clickItemListener, which is read at click time, so it can be set or
 * swapped after binding.
 */
package com.obtetro.velravia.marker.android.ui.pic.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.base.module.tools.model_base.tools.ColorUtils2
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.ColorInfo
import com.obtetro.velravia.marker.pixelpaint.tools.PixelColorFilter

/**
 * @desc  调色板展示RV适配器
 */
class PicCardItemAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    private val mColorList: MutableList<ColorInfo> = mutableListOf()

    var clickItemListener: ((ColorInfo) -> Unit)? = null

    override fun getItemCount(): Int {
        return mColorList.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val info = mColorList[position]
        if (holder is PicItemViewHolder) {
            holder.bindData(info)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Inflated with a null parent, so layout params declared on the item layout's root are not
        // resolved against the RecyclerView.
        val view = View.inflate(parent.context, R.layout.adapter_pic_card_item, null)
        return PicItemViewHolder(view)
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list appear
     * only after another updateData call; an empty list clears all chips.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(mList: List<ColorInfo>){
        mColorList.clear()
        mColorList.addAll(mList)
        notifyDataSetChanged()
    }


    inner class PicItemViewHolder(mItemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(mItemView) {

        private val mTvPicCardItem = mItemView.findViewById<AppCompatTextView>(R.id.tvAdapterPicCardItem)

        /**
         * mutate() gives this holder its own drawable state, so setColor and setStroke on one chip
         * do not recolor other chips loading the same drawable; the cast throws if the drawable is
         * missing or not a GradientDrawable.
         */
        private val mBgDrawable = ContextCompat.getDrawable(mItemView.context, R.drawable.pic_card_item_bg)?.mutate() as GradientDrawable

        fun bindData(mColorInfo: ColorInfo) {
            mBgDrawable.setColor(mColorInfo.color)
            if (ColorUtils2.isDarkColor(mColorInfo.color)) {// 如果背景颜色为深色，就设置字体为黑色
                mTvPicCardItem.setTextColor(Color.BLACK)
            } else {
                mTvPicCardItem.setTextColor(Color.WHITE)
            }
            //背景颜色太浅，添加背景边缘
            if (PixelColorFilter.isNearWhite(mColorInfo.color)) {
                mBgDrawable.setStroke(dpToPxInt(1f), Color.parseColor("#FFBBBBBB"))
            } else {
                // A zero-width stroke removes a border left on this recycled holder by an earlier
                // near-white entry.
                mBgDrawable.setStroke(0, Color.WHITE)
            }
            mTvPicCardItem.background = mBgDrawable
            mTvPicCardItem.text = mColorInfo.colorTag

            // The listener is reset on every bind so a recycled chip reports the entry it now
            // shows, not one bound before.
            mTvPicCardItem.setOnClickListener {
                clickItemListener?.invoke(mColorInfo)
            }
        }

    }


}
