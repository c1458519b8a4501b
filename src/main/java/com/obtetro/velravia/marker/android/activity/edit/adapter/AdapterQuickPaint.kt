/*
 * Shows a list of quick-coloring colors, keeps one selected and drops colors whose curPaintNumber
 * has reached totalNumber. Row highlighting follows mCurIndex, the curIndex of the selected color.
 * mCurPosition tracks the selected row and is pulled back to 0 whenever it falls outside the list.
 * updateData loads the list. A row click or refreshCurColor then removes finished colors at the
 * selected row, so the following color slides into that slot, and reports the surviving color
 * through mClickEvent.
 */
package com.obtetro.velravia.marker.android.activity.edit.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.edit.view.QuickItemView
import com.obtetro.velravia.marker.pixelpaint.bean.BeanQuickColoringData

class AdapterQuickPaint(private val mClickEvent: (BeanQuickColoringData) -> Unit):RecyclerView.Adapter<RecyclerView.ViewHolder> (){

    private val mQuickColorList = ArrayList<BeanQuickColoringData>()
    /**
     * Row of the selected color; it may point past the end after removals, which
     * querySelectedOrFirstData corrects.
     */
    private var mCurPosition = 0
    /**
     * curIndex of the highlighted color; while it is -1, no row is highlighted.
     */
    private var mCurIndex = -1

    override fun getItemCount(): Int {
        return mQuickColorList.size
    }

    override fun onBindViewHolder(mViewHolder: RecyclerView.ViewHolder, position: Int) {
        if(mViewHolder is QuickPaintViewHolder && position>=0 && position<mQuickColorList.size) {
            mViewHolder.bindData(mQuickColorList[position], position)
        }
    }

    override fun onCreateViewHolder(mViewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(mViewGroup.context, R.layout.adapter_quick_paint, null)
        return QuickPaintViewHolder(view)
    }

    /**
     * Rebinds both the old and the new row so the highlight moves; indices outside the list, such
     * as -1, are skipped.
     */
    private fun setMCurPosition(mCurPosition: Int){
        val prePosition = this.mCurPosition
        this.mCurPosition = mCurPosition
        if(prePosition>=0 && prePosition<mQuickColorList.size){
            notifyItemChanged(prePosition)
        }
        if(mCurPosition>=0 && mCurPosition<mQuickColorList.size){
            notifyItemChanged(mCurPosition)
        }
    }

    fun updateData(mColorList: List<BeanQuickColoringData>){
        mQuickColorList.clear()
        mQuickColorList.addAll(mColorList)
        // Highlights the first unfinished color; if every color is finished, mCurIndex keeps its
        // previous value.
        for (colorData in mColorList) {
            if(colorData.totalNumber !=  colorData.curPaintNumber){
                mCurIndex = colorData.curIndex
                break
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 刷新当前颜色
     */
    fun refreshCurColor(){
        var removed = false
        // The position is not advanced after a removal, because the next color moves into the same
        // slot. For example, [A done, B done, C] at row 0 removes A and B and stops at C.
        do {
            val data = querySelectedOrFirstData()
            if(data != null && data.totalNumber == data.curPaintNumber) {
                mQuickColorList.remove(data)
                notifyItemRemoved(mCurPosition)
                removed = true
            }else{
                break
            }
        }while (true)
        // 如果删除了，就重新找一个
        if(removed){
            val newData = querySelectedOrFirstData()
            if(newData != null){
                mCurIndex = newData.curIndex
                mClickEvent(newData)
            }
        }
        notifyItemChanged(mCurPosition)
    }

    /**
     * Falls back to row 0 when mCurPosition is out of range and stores that choice, so later calls
     * use the same row. For example, size 3 with mCurPosition 3 gives row 0. Returns null on an
     * empty list.
     */
    fun querySelectedOrFirstData(): BeanQuickColoringData?{
        val size = mQuickColorList.size
        var position = 0
        if(mCurPosition in 0 until size){
            position = mCurPosition
        }
        if(mCurPosition != position){
            setMCurPosition(position)
        }
        return mQuickColorList.getOrNull(position)
    }

    // Drops finished colors at the current position, then selects and reports the current one
    private fun judgeCurPositionPaintFinish(){
        do {
            val data = querySelectedOrFirstData()
            if(data != null && data.totalNumber == data.curPaintNumber){
                mQuickColorList.remove(data)
                notifyItemRemoved(mCurPosition)
            }else{
                break
            }
        }while (true)

        // Unlike refreshCurColor, this reports the color even when nothing was removed, so a tap
        // on an unfinished color still reaches mClickEvent.
        val newData = querySelectedOrFirstData()
        if(newData != null){
            mCurIndex = newData.curIndex
            mClickEvent(newData)
        }
        notifyItemChanged(mCurPosition)
    }

    inner class QuickPaintViewHolder(mView: View):RecyclerView.ViewHolder(mView){

        private val mQuickPaintTv = mView.findViewById<QuickItemView>(R.id.quickItemView)

        fun bindData(mColorData: BeanQuickColoringData, position: Int){
            // The highlight compares curIndex rather than position, so it stays right as rows
            // shift after removals.
            mQuickPaintTv.setColorData(mColorData, mColorData.curIndex == mCurIndex)
            mQuickPaintTv.setOnClickListener {
                mCurIndex = mColorData.curIndex
                // indexOf relies on the equals of BeanQuickColoringData. The click then runs the
                // same removal as refreshCurColor, so tapping a finished color selects the next
                // one instead.
                setMCurPosition(mQuickColorList.indexOf(mColorData))
                judgeCurPositionPaintFinish()
            }
        }

    }

}
