/*
 * Lists BeanPicColorInfo entries, each row showing its number, a ColorChangeItemView icon and the
 * current color as tag/string. A row whose changeColorInfo is set also shows the original color
 * struck through and a return button. Every row's change button fires mColorChangeListener, and
 * the return button fires mColorReturnListener. updateData replaces the whole list, while
 * updateItemData redraws one row located by the entry's colorIndex.
 */
package com.obtetro.velravia.marker.android.ui.pic.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.BeanPicColorInfo
import com.obtetro.velravia.marker.android.ui.pic.view.ColorChangeItemView

/**
 * @desc  调色板列表适配器
 */
class PicColorListAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    private val mColorList: MutableList<BeanPicColorInfo> = mutableListOf()

    // 替换颜色的回调监听
    var mColorChangeListener: ((BeanPicColorInfo) -> Unit)? = null

    //回退颜色的回调监听
    var mColorReturnListener: ((BeanPicColorInfo) -> Unit)? = null


    override fun getItemCount(): Int {
        return mColorList.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is ColorItemViewHolder) {
            val info = mColorList[position]
            holder.bindData(info)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Inflating against parent with attachToRoot false keeps the root's layout params without
        // adding the view, since RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_pic_color_item, parent, false)
        return ColorItemViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(mList: List<BeanPicColorInfo>){
        mColorList.clear()
        mColorList.addAll(mList)
        notifyDataSetChanged()
    }


    /**
     * 更新item数据
     */
    fun updateItemData(mBeanColor: BeanPicColorInfo) {
        // colorIndex is used directly as the adapter position, so it must equal the entry's place
        // in mColorList; for example, the third entry needs colorIndex 2 or a different row is
        // redrawn.
        notifyItemChanged(mBeanColor.colorIndex)
    }

    /**
     * 创建ViewHolder
     */
    inner class ColorItemViewHolder(mView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(mView) {

        private val mColorItemIcon = mView.findViewById<ColorChangeItemView>(R.id.ivColorItemIcon)
        private val mTvColorDelete = mView.findViewById<AppCompatTextView>(R.id.tvColorDelete)

        private val mTvColorCurrent = mView.findViewById<AppCompatTextView>(R.id.tvColorCurrent)

        private val mTvColorItemNum = mView.findViewById<AppCompatTextView>(R.id.tvColorItemNumber)
        private val mTvColorReturn = mView.findViewById<AppCompatTextView>(R.id.tvColorReturn)
        private val mTvColorChange = mView.findViewById<AppCompatTextView>(R.id.tvColorChange)

        fun bindData(beanColor: BeanPicColorInfo) {
            val changeColorInfo = beanColor.changeColorInfo
            //颜色编号
            mTvColorItemNum.text = beanColor.colorNum.toString()
            //瑟刷
            mColorItemIcon.bindBean(beanColor)
            if (changeColorInfo != null) { //如果已经修改色号
                //原色号，添加一个中划线
                mTvColorDelete.isVisible = true
                mTvColorDelete.paint.isStrikeThruText = true
                // Tag and string are joined with a slash, so tag "A1" and string "red" render as
                // "A1/red".
                mTvColorDelete.text = beanColor.originColorInfo.colorTag + "/" + beanColor.originColorInfo.colorStr

                //现色号
                mTvColorCurrent.text = changeColorInfo.colorTag + "/" + changeColorInfo.colorStr
                //回退颜色的按钮
                mTvColorReturn.isVisible = true
                //回退颜色点击回调
                mTvColorReturn.setOnClickListener {
                    // Both listeners are read only when tapped, so a null listener makes the tap
                    // do nothing.
                    mColorReturnListener?.invoke(beanColor)
                }
                //更改颜色点击回调
                mTvColorChange.setOnClickListener {
                    mColorChangeListener?.invoke(beanColor)
                }

            } else { //如果没有修改色号
                //把原色号放入现色号
                mTvColorReturn.isVisible = false
                // Hiding the struck-through original, like the return button above, clears what a
                // recycled row may still show from a changed entry.
                mTvColorDelete.isVisible = false
                mTvColorCurrent.text = beanColor.originColorInfo.colorTag + "/" + beanColor.originColorInfo.colorStr

                // The change button is wired in both branches, so every row can request a
                // replacement whether or not it was already changed.
                mTvColorChange.setOnClickListener {
                    mColorChangeListener?.invoke(beanColor)
                }

            }
        }

    }


}
