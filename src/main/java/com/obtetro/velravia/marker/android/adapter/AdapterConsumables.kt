/*
 * Lists material counts, each row showing a square colour swatch with its tag and a formatted
 * count. updateData copies the given list into the adapter's own list and redraws everything.
 * onBindViewHolder then hands each in-range item to ConsumableViewHolder.bind, which sizes, tints
 * and labels the row.
 */
package com.obtetro.velravia.marker.android.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.module.tools.model_base.tools.ColorUtils2
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.pixelpaint.bean.BeanMaterialNumber
import android.graphics.drawable.GradientDrawable

class AdapterConsumables : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mMaterialList = mutableListOf<BeanMaterialNumber>()

    /**
     * Swatch edge length, computed once when the adapter is built and used for both width and
     * height in bind.
     */
    private val mItemWidth = dpToPx(18F).toInt()

    override fun getItemCount(): Int = mMaterialList.size

    override fun onBindViewHolder(mHolder: RecyclerView.ViewHolder, position: Int) {
        // Out-of-range positions bind nothing, leaving whatever the recycled view last showed.
        if (position < 0 || position >= mMaterialList.size) return
        val number = mMaterialList[position]
        if (mHolder is ConsumableViewHolder) {
            mHolder.bind(number)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ConsumableViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_consumables, parent, false))

    fun updateData(mList: List<BeanMaterialNumber>) {
        // Clearing then adding keeps the adapter's own list, so adding to or removing from mList
        // later does not change what is shown until the next call.
        mMaterialList.clear()
        mMaterialList.addAll(mList)
        notifyDataSetChanged()
    }

    inner class ConsumableViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        private val mColorBgTv = mView.findViewById<AppCompatTextView>(R.id.adapterConsumableTv)
        private val mCountTv = mView.findViewById<AppCompatTextView>(R.id.adapterColorTotalNumberTv)
        fun bind(mItem: BeanMaterialNumber) {
            val params = (mColorBgTv.layoutParams as ConstraintLayout.LayoutParams)
            params.width = mItemWidth
            params.height = mItemWidth
            mColorBgTv.layoutParams = params
            val bgDrawable =
                ContextCompat.getDrawable(itemView.context, R.drawable.adapter_item_bg)?.mutate() as GradientDrawable
            bgDrawable.setColor(mItem.showColor)
            // Text colour is picked from ColorUtils2.isDarkColor: black when it returns true,
            // white otherwise.
            if (ColorUtils2.isDarkColor(mItem.showColor)) {
                mColorBgTv.setTextColor(Color.BLACK)
            } else {
                mColorBgTv.setTextColor(Color.WHITE)
            }
            mColorBgTv.setBackgroundDrawable(bgDrawable)
            mColorBgTv.setText(mItem.colorCardTag)
            mCountTv.setText(itemView.context.getString(R.string.fragment_finish_recycler_item_number_1, mItem.size))
        }
    }

}
