/*
 * Shows a list of color entries, each as a swatch tinted with the entry's color, with its tag and
 * count drawn in a contrasting text color. The owner hands a full list to updateData, which
 * replaces the adapter's own list and rebinds every row. onCreateViewHolder inflates one row
 * layout, and onBindViewHolder passes the entry at that position to the holder's bindData.
 */
package com.obtetro.velravia.marker.android.activity.edit.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.module.tools.model_base.tools.ColorUtils2
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.pixelpaint.bean.BeanColor
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault

class AdapterCanvasItem : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled only by updateData, which copies the caller's elements into it, so later adds or
     * removes on the caller's list do not show here until updateData runs again.
     */
    private val mCanvasColorList = mutableListOf<BeanColor>()

    override fun getItemCount(): Int {
        return mCanvasColorList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         if (holder is CanvasItemViewHolder) {
             // getOrNull skips binding instead of throwing when the position is outside the list.
             mCanvasColorList.getOrNull(position)?.let { data ->
                 holder.bindData(data)
             }
         }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_canvas_item, parent, false)
        return CanvasItemViewHolder(view)
    }

    fun updateData(mList: List<BeanColor>){
        mCanvasColorList.clear()
        mCanvasColorList.addAll(mList)
        notifyDataSetChanged()
    }
    inner class CanvasItemViewHolder(
        mView: View
    ) : RecyclerView.ViewHolder(mView) {
        private val mColorBgView = mView.findViewById<View>(R.id.adapterCanvasBg)
        private val mColorTagTv = mView.findViewById<AppCompatTextView>(R.id.adapterColorTagTv)
        private val mColorNumTv = mView.findViewById<AppCompatTextView>(R.id.adapterColorNumTv)

        /**
         * mutate gives each holder its own drawable state, so tinting one row does not recolor the
         * others. The cast throws if the resource is missing or is not a GradientDrawable.
         */
        private val mColorDrawable = ContextCompat.getDrawable(mView.context, R.drawable.pop_canvas_bg)?.mutate() as GradientDrawable
        fun bindData(mData: BeanColor) {
            // The string color is used when it parses. Otherwise colorInt is used, and if that is
            // also null, 0xFF shl 24 is used, which is opaque black (0xFF000000).
            val mColorInt = mData.color.parseColorOrDefault(mData.colorInt ?: (0xFF shl 24))
            mColorDrawable.setColor(mColorInt)
            mColorBgView.background = mColorDrawable
            // Text is black (0xFF000000) when isDarkColor reports true and otherwise opaque white,
            // because OR-ing in 0xFFFFFF gives 0xFFFFFFFF.
            val mColor = if (ColorUtils2.isDarkColor(mColorInt)) (0xFF shl 24) else (0xFF shl 24) or 0xFFFFFF
            mColorTagTv.setTextColor(mColor)
            mColorNumTv.setTextColor(mColor)

            mColorTagTv.text = mData.tag ?: "--"
            mColorNumTv.text = "(${mData.colorCount})"
        }
    }
}
