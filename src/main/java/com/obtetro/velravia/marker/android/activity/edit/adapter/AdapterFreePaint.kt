/*
 * Shows a palette of color tags and tracks one selected row, which it marks by making a highlight
 * view visible only on that row. The selection changes when a row is tapped, when the owner calls
 * changeSelectColor, or when updateData carries the old selection over to the new list by
 * colorInt. Each selection change redraws only the old and new rows. updateTypeAndItemWidthPx
 * switches between full-width vertical rows and fixed square tiles, then rebinds every row. The
 * owner reads back the selected color with querySelectedOrFirstColor and the selected index with
 * updateCurPosition.
 */
package com.obtetro.velravia.marker.android.activity.edit.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.module.tools.model_base.tools.ColorUtils2
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.pixelpaint.bean.PixelColorShowTag
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrNull

/*
* 自由画笔adapter
* */
class AdapterFreePaint(private val mClickEvent: (PixelColorShowTag) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val ADAPTER_VERTICAL = 0 //竖向
        const val ADAPTER_HORIZONTAL = 1 //横向
    }

    //选中的位置
    private var mCurPosition = 0

    /**
     * Layout mode read by bindData, either ADAPTER_VERTICAL or ADAPTER_HORIZONTAL.
     */
    private var mStatus: Int = ADAPTER_VERTICAL
    /**
     * Tile size in pixels for horizontal mode. While it is 0, horizontal mode leaves the row's
     * layout params untouched.
     */
    private var mItemWidthPx: Int = 0

    private val mPixelColorList = mutableListOf<PixelColorShowTag>()

    /**
     * mCurPosition starts at 0, so the first row is highlighted before any pick. A position
     * outside the list, such as -1, is stored but not notified, and then no row shows the
     * highlight.
     */
    private fun setMCurPosition(mCurPosition: Int) {
        val mPre = this.mCurPosition
        this.mCurPosition = mCurPosition
        if (mPre in 0 until mPixelColorList.size) {
            notifyItemChanged(mPre)
        }
        if (mCurPosition in 0 until mPixelColorList.size) {
            notifyItemChanged(mCurPosition)
        }
    }

    fun changeSelectColor(nodeInt: Int) {
        // When colors repeat, indexOfLast picks the last row with that colorInt. When no row
        // matches it gives -1, which clears the highlight.
        val curPosition =
            mPixelColorList.indexOfLast { it.colorInt == nodeInt }
        setMCurPosition(curPosition)
    }

    override fun getItemCount(): Int {
        return mPixelColorList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PixelColorViewHolder) {
            if (position < 0 || position >= mPixelColorList.size) return
            holder.bindData(mPixelColorList[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(parent.context, R.layout.adapter_free_paint, null)
        return PixelColorViewHolder(view)
    }

    fun querySelectedOrFirstColor(): Int? {
        // A selection outside the list falls back to the first row. With an empty list the result
        // is null.
        val realIndex = mCurPosition.takeIf { it in mPixelColorList.indices } ?: 0
        val tag = mPixelColorList.getOrNull(realIndex)
        // The result is parsed from the hex string with "#" prepended, not read from colorInt.
        val color = tag?.let { "#${it.color}".parseColorOrDefault() }
        return color
    }

    fun updateCurPosition(): Int {
        return mCurPosition
    }

    /**
     * 更新数据
     * */
    fun updateData(mList: List<PixelColorShowTag>) {
        // 记录旧集合和选中的 color
        val oldList = mPixelColorList.size
        // Remember the old selection's color before the list is replaced. colorInt is used when
        // set, and otherwise the string is parsed. The value is null when nothing was selected or
        // the parse yields null.
        val mSelectedColor = if (mCurPosition in 0 until oldList) {
            mPixelColorList[mCurPosition].let { it.colorInt ?: "#${it.color}".parseColorOrNull() }
        } else {
            null
        }
        // 替换为新数据
        mPixelColorList.clear()
        mPixelColorList.addAll(mList)
        // 重新计算选中的下标
        val mPosition = if (mSelectedColor == null) -1 else mList.indexOfLast {
            // Matches on colorInt only; with no previous selection nothing matches and the first
            // row is used.
            it.colorInt == mSelectedColor
        }
        // 更新 adapter 内部选中位置
        setMCurPosition(mPosition)
        // When the old color is missing from the new list, the selection falls back to row 0. For
        // example, if old row 2 held a colorInt found at index 5 of the new list, row 5 is
        // selected; if that colorInt is absent, row 0 is selected.
        if (mCurPosition == -1) {
            setMCurPosition(0)
        }
        // setMCurPosition refreshes only two rows, so this call rebinds every row to show the new
        // contents.
        notifyDataSetChanged()
    }

    fun updateTypeAndItemWidthPx(mType: Int, mItemWidthPx: Int) {
        this.mStatus = mType
        this.mItemWidthPx = mItemWidthPx
        // Rebinding every row reapplies the layout params for the new mode and size.
        notifyItemRangeChanged(0, mPixelColorList.size)
    }

    inner class PixelColorViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * mutate keeps this holder's tint from changing other rows that share the drawable. The
         * cast throws if the resource is missing or is not a GradientDrawable.
         */
        private val mDrawable =
            ContextCompat.getDrawable(mView.context, R.drawable.adapter_color_bg)?.mutate() as GradientDrawable
        private val mFreePaintRootLayout =
            mView.findViewById<ConstraintLayout>(R.id.adapterFreePaintRootLayout)
        private val mFreePaintBg = mView.findViewById<View>(R.id.adapterFreePaintBg)
        private val mFreePaintTv = mView.findViewById<AppCompatTextView>(R.id.adapterFreePaintTv)
        fun bindData(mPixelColor: PixelColorShowTag, position: Int) {
            val c = "#${mPixelColor.color}".parseColorOrDefault()
            if (mStatus == ADAPTER_VERTICAL) {
                val params = mFreePaintRootLayout.layoutParams as ConstraintLayout.LayoutParams
                // In vertical mode the row fills the parent's width, and its height is
                // MATCH_CONSTRAINT, so the layout's constraints decide it.
                params.width =
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                mFreePaintRootLayout.layoutParams = params
            } else if (mStatus == ADAPTER_HORIZONTAL && mItemWidthPx > 0) {
                // In horizontal mode with a size set, the row becomes a square tile of
                // mItemWidthPx on each side, for example 120 by 120 px.
                val params = mFreePaintRootLayout.layoutParams as ConstraintLayout.LayoutParams
                params.width = mItemWidthPx
                params.height = mItemWidthPx
                mFreePaintRootLayout.layoutParams = params
            }

            // 0xFF shl 24 is opaque black (0xFF000000), and OR-ing in 0xFFFFFF gives opaque white.
            // Black is used when isDarkColor reports true.
            val mForeGround = if (ColorUtils2.isDarkColor(c)) (0xFF shl 24) else ((0xFF shl 24) or 0xFFFFFF)
            mFreePaintTv.setTextColor(mForeGround)

            mFreePaintBg.visibility = if (position != mCurPosition) View.GONE else View.VISIBLE
            mDrawable.setColor(c)
            mFreePaintTv.background = mDrawable
            mFreePaintTv.text = mPixelColor.tag
            // position is captured at bind time. A tap moves the highlight to that row and then
            // passes the tag to the owner.
            mFreePaintTv.setOnClickListener {
                setMCurPosition(position)
                mClickEvent.invoke(mPixelColor)
            }
        }
    }
}
