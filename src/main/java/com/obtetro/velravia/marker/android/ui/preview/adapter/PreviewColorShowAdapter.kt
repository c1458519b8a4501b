/*
 * Shows a list of material color entries as tappable rows, each with a colored tag, its card tag
 * text and an "x" count. updateData replaces the list and the selected color together and redraws
 * every row. Each row compares its showColor with that selected color to pick a highlighted or
 * normal background. Tapping a row passes its showColor to mClickEventListener, which is read at
 * click time, so it may be set before or after data arrives.
 */
package com.obtetro.velravia.marker.android.ui.preview.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.module.tools.model_base.tools.ColorUtils2
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.pixelpaint.bean.BeanMaterialNumber

class PreviewColorShowAdapter : RecyclerView.Adapter<PreviewColorShowAdapter.ColorShowViewHolder>() {

    private val mColorList = arrayListOf<BeanMaterialNumber>()
    /**
     * Compared with each entry's showColor by exact integer equality, so every entry with that
     * color gets the highlighted background.
     */
    private var mSelectColor: Int = 0x00000000
    var mClickEventListener: ((colorValue: Int) -> Unit)? = null

    override fun onBindViewHolder(holder: ColorShowViewHolder, position: Int) {
        holder.bindData(mColorList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorShowViewHolder {
        return ColorShowViewHolder(View.inflate(parent.context, R.layout.adapter_color_show, null))
    }

    override fun getItemCount(): Int {
        return mColorList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<BeanMaterialNumber>, selectColor: Int) {
        mColorList.clear()
        mColorList.addAll(list)
        mSelectColor = selectColor
        notifyDataSetChanged()
    }

    inner class ColorShowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val mTvColorTag: AppCompatTextView = view.findViewById(R.id.tvColorTagContent)
        private val mTvColorNum: AppCompatTextView = view.findViewById(R.id.tvColorNumContent)
        private val mClLayout: ConstraintLayout = view.findViewById(R.id.clAdapterColorShowLayout)
        /**
         * mutate gives each holder its own drawable state, so setColor in bindData tints only this
         * row's tag and not every user of the same drawable resource.
         */
        private val mBgDrawable: GradientDrawable =
            ContextCompat.getDrawable(view.context, R.drawable.color_tag_bg)?.mutate() as GradientDrawable

        fun bindData(mBean: BeanMaterialNumber, position: Int) {
            // The text color follows the ColorUtils2.isDarkColor result: true gives black and
            // false gives white.
            if (ColorUtils2.isDarkColor(mBean.showColor)) {
                mTvColorTag.setTextColor(Color.BLACK)
            } else {
                mTvColorTag.setTextColor(Color.WHITE)
            }

            if (mBean.showColor == mSelectColor) {
                mClLayout.setBackgroundResource(R.drawable.color_num_select_bg)
            } else {
                mClLayout.setBackgroundResource(R.drawable.color_num_bg)
            }

            mBgDrawable.setColor(mBean.showColor)
            mTvColorTag.background = mBgDrawable
            mTvColorTag.text = mBean.colorCardTag
            mTvColorNum.text = "x${mBean.size}"
            // The listener is replaced on each bind, so a recycled holder reports the color of the
            // entry it currently shows.
            mClLayout.setOnClickListener {
                mClickEventListener?.invoke(mBean.showColor)
            }
        }

    }

}
