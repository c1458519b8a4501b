/*
 * Lists color cards as one-line labels and highlights one selected card. Clicking a label writes
 * mSelectPosition, whose setter notifies the old and new rows so that bindData redraws their
 * backgrounds. updateData replaces the whole list and rebinds every row.
 */
package com.obtetro.velravia.marker.android.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.pixelpaint.bean.BeanColorCard

class AdapterColorCard : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mColorCardList: MutableList<BeanColorCard> = mutableListOf()

    /**
     * -1 means nothing is selected. The setter only notifies indices inside the current list, so
     * -1 or a stale index is stored without any notify.
     */
    var mSelectPosition = -1
        set(value) {
            val oldPosition = field
            field = value
            if (oldPosition in mColorCardList.indices) {
                notifyItemChanged(oldPosition)
            }
            if (value in mColorCardList.indices) {
                notifyItemChanged(value)
            }
        }

    override fun getItemCount(): Int = mColorCardList.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ColorCardViewHolder && position in mColorCardList.indices) {
            holder.bindData(
                mColorCardList[position],
                position
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val siView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_color_card, parent, false)
        val lp = siView.layoutParams
        // Keeps the inflated height but forces full width by swapping in RecyclerView layout
        // params; if the inflated view has no params, the height falls back to WRAP_CONTENT.
        val height = lp?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        val rvLayoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        siView.layoutParams = rvLayoutParams
        return ColorCardViewHolder(siView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(mList: MutableList<BeanColorCard>) {
        // Copies the list, so later changes to the caller's list do not alter what the adapter
        // shows until updateData is called again.
        mColorCardList = mList.toMutableList()
        notifyDataSetChanged()
    }


    inner class ColorCardViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        private val mColorCardTv =
            mView.findViewById<AppCompatTextView>(R.id.adapterColorCardTv)

        fun bindData(mData: BeanColorCard, position: Int) {
            // A blank name falls back to a 1-based label, so position 2 shows Color-3; the suffix
            // is the card's color count, giving for example Color-3-12色.
            val tempName = if (mData.name.isBlank()) "Color-${position + 1}" else mData.name
            val tvName = "$tempName-${mData.mColorCard.size}色"
            mColorCardTv.text = tvName

            if (position == mSelectPosition) {
                mColorCardTv.setBackgroundResource(R.drawable.color_card_select_bg)
            } else {
                mColorCardTv.setBackgroundResource(R.drawable.color_card_unselect_bg)
            }

            // The listener captures the bound position, and the setter notifies by index, so the
            // highlight follows this position rather than the item.
            mColorCardTv.setOnClickListener {
                mSelectPosition = position
            }

        }

    }


}
