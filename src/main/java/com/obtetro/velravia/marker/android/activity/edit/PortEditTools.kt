/*
 * Portrait variant of the edit tools panel: it inflates its layout once and then reuses it. Before
 * the shared adapter binding, it sets the free-paint and recommended adapters to type 0 with width
 * 0. LandEditTools on tablets instead passes type 1 with a column count.
 */
package com.obtetro.velravia.marker.android.activity.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterFreePaint
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterQuickPaint
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterRecommended
import com.obtetro.velravia.marker.android.databinding.ViewStubEditToolsBinding

class PortEditTools : EditToolsPanel() {

    private var binding: ViewStubEditToolsBinding? = null

    override fun createRootView(mContext: Context): View {
        if (binding == null) {
            binding = ViewStubEditToolsBinding.inflate(LayoutInflater.from(mContext))
        }
        return binding?.root ?: View(mContext)
    }

    override fun bindAdapters(mAdapterFreePaint: AdapterFreePaint, mAdapterQuickPaint: AdapterQuickPaint, mAdapterRecommended: AdapterRecommended) {
        // Set before super.bindAdapters, so the adapters carry portrait settings when they are
        // attached.
        mAdapterFreePaint.updateTypeAndItemWidthPx(0, 0)
        mAdapterRecommended.updateTypeAndItemWidthPx(0, 0)

        super.bindAdapters(mAdapterFreePaint, mAdapterQuickPaint, mAdapterRecommended)
    }
}
