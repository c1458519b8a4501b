/*
 * Base for quick adapters in which every row inflates the same layout resource. A null list starts
 * the adapter empty, and subclasses only supply the binding.
 */
package com.obtetro.velravia.marker.android.adapter.base

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

abstract class LayoutQuickAdapter<T : Any>(
    @LayoutRes private val layoutResId: Int,
    list: List<T>? = null,
) : BaseQuickAdapter<T, QuickViewHolder>(list ?: emptyList()) {
    final override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(layoutResId, parent)
    }
}
