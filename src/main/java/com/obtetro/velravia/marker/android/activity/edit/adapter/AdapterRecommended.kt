/*
 * Shows recommended colors as swatches, each labelled with its curIndex and marked by a background
 * view when its row equals mCurPosition. The host sets the list with updateData and the layout
 * mode and item width with updateTypeAndItemWidthPx. The selection changes either by a tap, which
 * also reports the color through mClickEvent, or by changeSelectColor from a color value. Each
 * bind first applies a positive mItemWidthPx to the row, then sizes the swatch by mStatus.
 */
package com.obtetro.velravia.marker.android.activity.edit.adapter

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
import com.obtetro.velravia.marker.pixelpaint.bean.BeanQuickColoringData

class AdapterRecommended(private val mClickEvent: (BeanQuickColoringData) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object{
        const val ADAPTER_VERTICAL = 0
        const val ADAPTER_HORIZONTAL = 1
    }

    private val mPixelList = ArrayList<BeanQuickColoringData>()

    private var mCurPosition = 0

    /**
     * Holds ADAPTER_VERTICAL, where the swatch fills the width, or ADAPTER_HORIZONTAL, where it
     * becomes a square of mItemWidthPx.
     */
    private var mStatus = ADAPTER_VERTICAL

    /**
     * 0 means no width is set; widths are only forced when this is positive.
     */
    private var mItemWidthPx = 0

    override fun getItemCount(): Int {
        return mPixelList.size
    }

    override fun onBindViewHolder(mViewHolder: RecyclerView.ViewHolder, position: Int) {
        if(mItemWidthPx > 0){
            // View.inflate with a null root leaves the row without layout params, so a
            // RecyclerView.LayoutParams is built here. The params are only set again when the
            // width differs.
            val layoutParams = mViewHolder.itemView.layoutParams ?: RecyclerView.LayoutParams(mItemWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
            if(layoutParams.width != mItemWidthPx){
                layoutParams.width = mItemWidthPx
                mViewHolder.itemView.layoutParams = layoutParams
            }
        }
        if(mViewHolder is RecommendedViewHolder && position>=0 && position<mPixelList.size){
            mViewHolder.bindData(mPixelList[position], position)
        }
    }

    override fun onCreateViewHolder(mViewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(mViewGroup.context, R.layout.adapter_free_paint, null)
        return RecommendedViewHolder(view)
    }

    /**
     * Notifies the old and new rows so the selection background moves; out-of-range values such as
     * -1 are skipped, which leaves no row marked.
     */
    private fun setMCurPosition(mCurPosition: Int){
        val prePosition = this.mCurPosition
        this.mCurPosition = mCurPosition
        if(prePosition>=0 && prePosition<mPixelList.size){
            notifyItemChanged(prePosition)
        }
        if(mCurPosition>=0 && mCurPosition<mPixelList.size){
            notifyItemChanged(mCurPosition)
        }
    }

    /**
     * 更新类型和宽度
     */
    fun updateTypeAndItemWidthPx(status: Int, itemWidthPx: Int){
        this.mStatus = status
        this.mItemWidthPx = itemWidthPx
        // Rebinds every row so the new width and mode reach views already on screen.
        notifyItemRangeChanged(0, mPixelList.size)
    }

    /**
     * 更新数据
     */
    fun updateData(mList: List<BeanQuickColoringData>){
        // mCurPosition is kept, so the same row index stays marked in the new list.
        mPixelList.clear()
        mPixelList.addAll(mList)
        notifyDataSetChanged()
    }

    /**
     * 修改选中的颜色
     */
    fun changeSelectColor(color: Int){
        var mIndex = -1
        // Scans from the end, so the last matching row wins: after previous() returns element i,
        // nextIndex() is i. For example, [red, blue, red] searched for red gives 2. No match gives
        // -1, which clears the mark.
        mPixelList.listIterator(mPixelList.size).run {
            while (hasPrevious()) {
                if(previous().curShowColor == color){
                    mIndex = nextIndex()
                    break
                }
            }
        }
        setMCurPosition(mIndex)
    }

    /**
     * Returns mCurPosition as it is, which may be -1 after an unmatched changeSelectColor.
     */
    fun updateCurPosition(): Int{
        return mCurPosition
    }

    /**
     * Falls back to row 0 without changing mCurPosition, and returns null only for an empty list.
     */
    fun querySelectedOrFirstData(): BeanQuickColoringData?{
        val size = mPixelList.size
        var position = 0
        if(mCurPosition in 0 until size){
            position = mCurPosition
        }
        return mPixelList.getOrNull(position)
    }

    inner class RecommendedViewHolder(mView: View):RecyclerView.ViewHolder(mView){

        /**
         * mutate() gives this holder its own drawable state, so coloring one swatch does not
         * recolor the others that share the resource.
         */
        private val mDrawable = ContextCompat.getDrawable(mView.context, R.drawable.adapter_color_bg)?.mutate() as GradientDrawable

        private val mFreePaintRL = mView.findViewById<ConstraintLayout>(R.id.adapterFreePaintRootLayout)
        private val mFreePaintBg = mView.findViewById<View>(R.id.adapterFreePaintBg)
        private val mFreePaintTv = mView.findViewById<AppCompatTextView>(R.id.adapterFreePaintTv)

        fun bindData(mColorData: BeanQuickColoringData, position: Int){
            val circleColor = mColorData.curShowColor
            val textColor = if (ColorUtils2.isDarkColor(circleColor)) Color.BLACK else Color.WHITE

            if(mStatus == ADAPTER_VERTICAL){
                val params = mFreePaintRL.layoutParams as ConstraintLayout.LayoutParams
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                // A height of 0 is match-constraint in ConstraintLayout, so the parent's
                // constraints set the height.
                params.height = 0
                mFreePaintRL.layoutParams = params
            }else if(mStatus == ADAPTER_HORIZONTAL && mItemWidthPx > 0){
                val params = mFreePaintRL.layoutParams as ConstraintLayout.LayoutParams
                params.width = mItemWidthPx
                params.height = mItemWidthPx
                mFreePaintRL.layoutParams = params
            }

            mFreePaintTv.setTextColor(textColor)
            // Rows are marked by position, so a new mCurPosition only shows on rebound rows, which
            // setMCurPosition requests.
            mFreePaintBg.visibility = if(position == mCurPosition) View.VISIBLE else View.GONE
            mDrawable.setColor(circleColor)
            mFreePaintTv.background = mDrawable
            mFreePaintTv.text = mColorData.curIndex.toString()
            // position is the one captured at bind time, and the row is marked before mClickEvent
            // runs.
            mFreePaintTv.setOnClickListener {
                setMCurPosition(position)
                mClickEvent(mColorData)
            }
        }
    }

}
