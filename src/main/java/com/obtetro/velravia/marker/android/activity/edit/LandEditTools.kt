/*
 * Landscape variant of the edit tools panel. It inflates its layout once, sizes the recommended
 * list from the screen's long side, and on tablets keeps the free-paint and recommended adapters
 * informed of how many columns fit. The column count is the long side minus 50dp and 21 × 2dp,
 * divided by ITEM_WIDTH and kept at least 1. attachColumnListener recomputes it on every layout
 * change and calls the adapter only when it differs from the last value held in a shared IntRef.
 */
package com.obtetro.velravia.marker.android.activity.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterFreePaint
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterQuickPaint
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterRecommended
import com.obtetro.velravia.marker.android.databinding.ViewStubEditToolsLandViewBinding
import kotlin.jvm.internal.Ref

class LandEditTools : EditToolsPanel() {
    companion object {
        /**
         * Divisor that turns the available width in pixels into a column count; it is applied to
         * pixels directly, without dp conversion.
         */
        const val ITEM_WIDTH = 30
    }

    private var landBinding: ViewStubEditToolsLandViewBinding? = null

    override fun createRootView(mContext: Context): View {
        if (landBinding == null) {
            landBinding = ViewStubEditToolsLandViewBinding.inflate(LayoutInflater.from(mContext))
            // Example: a long side of 2000px at density 2 gives 2000 − 100 − 84 = 1816, and 1816 /
            // 30 = 60 columns.
            val maxRecommendWidth = (TemplateConfig.getLongSide() -
                    dpToPx(50F) -
                    21 * dpToPx(2F)).toInt()

            if (maxRecommendWidth > 0) {
                val itemWidth = maxRecommendWidth / ITEM_WIDTH
                val columns = itemWidth.coerceAtLeast(1)
                // The height is the column count plus 4dp in pixels, so 60 columns at density 2
                // gives 60 + 8 = 68px.
                val recommendHeight = columns + dpToPx(4F)
                landBinding?.editToolsRecommendedPaintRecyclerView?.updateLayoutParams { height = recommendHeight.toInt() }
            }
        }
        return landBinding?.root ?: View(mContext)
    }

    override fun bindAdapters(mAdapterFreePaint: AdapterFreePaint, mAdapterQuickPaint: AdapterQuickPaint, mAdapterRecommended: AdapterRecommended) {
        // Only tablets get column listeners; other devices pass the adapters to super.bindAdapters
        // without a type or width update.
        if (TemplateConfig.isTablet()) {
            (findChildView(R.id.editToolsFreePaintRecyclerView) as RecyclerView?)?.attachColumnListener { column ->
                mAdapterFreePaint.updateTypeAndItemWidthPx(1, column)
            }
            (findChildView(R.id.editToolsRecommendedPaintRecyclerView) as RecyclerView?)?.attachColumnListener { column ->
                mAdapterRecommended.updateTypeAndItemWidthPx(1, column)
            }
        }

        super.bindAdapters(mAdapterFreePaint, mAdapterQuickPaint, mAdapterRecommended)
    }

    fun RecyclerView.attachColumnListener(updateAdapterAction: (Int) -> Unit) {
        // Starts at 0, and a column is always at least 1, so the first call always reports a count
        // to the adapter.
        val currentCount = Ref.IntRef()
        updateColumnCount(currentCount, updateAdapterAction)
        // The count depends only on TemplateConfig's long side, so the adapter hears again only
        // when that value has changed since the last layout.
        addOnLayoutChangeListener { _, _, top, right, bottom, _, _, _, _ ->
            onRecyclerLayoutChange(currentCount, updateAdapterAction, this, top, right, bottom)
        }
    }

}

private fun onRecyclerLayoutChange(
    currentCount: Ref.IntRef,
    updateAdapterAction: (Int) -> Unit,
    view: View,
    top: Int,
    right: Int,
    bottom: Int
) {
    updateColumnCount(currentCount, updateAdapterAction)
}

private fun updateColumnCount(currentCount: Ref.IntRef, updateAdapterAction: (Int) -> Unit) {
    val maxRecommendWidth = (TemplateConfig.getLongSide() -
            dpToPx(50F) -
            21 * dpToPx(2F)).toInt()

    // When the long side leaves no positive width, nothing is reported and currentCount keeps its
    // previous value.
    if (maxRecommendWidth <= 0) return

    val itemWidth = maxRecommendWidth / LandEditTools.ITEM_WIDTH

    // 最小为 1
    val column = itemWidth.coerceAtLeast(1)

    // 如果 column 与 上次的 column 值一致，则不处理.
    if (column == currentCount.element) return
    // Stored before notifying, so repeated layouts with the same width make no further adapter
    // calls.
    currentCount.element = column

    updateAdapterAction(column)
}
