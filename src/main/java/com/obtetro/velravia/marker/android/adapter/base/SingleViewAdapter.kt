/*
 * Shows one prebuilt view as the only item of a RecyclerView, with no data binding, and makes it
 * span the full row under a staggered grid layout.
 */
package com.obtetro.velravia.marker.android.adapter.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SingleViewAdapter(
    private val singleView: View,
) : RecyclerView.Adapter<SingleViewAdapter.Holder>() {

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 确保视图没有父布局
        (singleView.parent as? ViewGroup)?.removeView(singleView)
        return Holder(singleView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // 空实现（唯一视图无需绑定数据）
    }

    override fun getItemCount(): Int = 1

    /**
     * 为StaggeredGridLayoutManager优化
     */
    override fun onViewAttachedToWindow(holder: Holder) {
        super.onViewAttachedToWindow(holder)
        // 强制视图占满整行
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }
}
