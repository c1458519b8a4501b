/*
 * Adapter whose rows all show the same inflated ItemNoDataFootBinding layout, one row per String
 * item. Binding ignores the item. isFullSpanItem returning true lets every row span the full width
 * in a multi-column layout.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obtetro.velravia.marker.android.databinding.ItemNoDataFootBinding

class FooterAdapter : BaseQuickAdapter<String, FooterAdapter.FooterViewHolder>() {

    /**
     * Inflates with the parent for layout params but does not attach, since RecyclerView adds the
     * view itself.
     */
    class FooterViewHolder(
        parent: ViewGroup,
        val mBinding: ItemNoDataFootBinding = ItemNoDataFootBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
    ) : RecyclerView.ViewHolder(mBinding.root) {

    }

    override fun onBindViewHolder(holder: FooterViewHolder, position: Int, item: String?) {
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FooterViewHolder {
        return FooterViewHolder(parent = parent)
    }

    override fun isFullSpanItem(position: Int): Boolean {
        return true
    }
}
