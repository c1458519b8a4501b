/*
 * Shows saved works in a vertical staggered grid and routes taps on its items. The overridden
 * hooks pass lists and local-draft counts to one lazily built adapter. Tapping an item opens its
 * details, and tapping its delete icon asks for confirmation. A special local-draft entry opens
 * the draft page instead. On tablets, a configuration change recomputes the column count on the
 * existing layout manager.
 */
package com.obtetro.velravia.marker.android.ui.mine.fragment

import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterMinePixelSpellBeans
import com.obtetro.velravia.marker.android.tools.SpanCountCalculator
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

class PixelSpellBeansMineWorkGridFragment : BasePixelSpellBeansMineWorkFragment() {
    /**
     * Built on first access, and null if no context is attached then; lazy caches that result, so
     * a null from an early access stays null for this fragment.
     */
    private val mAdapter: AdapterMinePixelSpellBeans? by lazy {
        context?.let {
            AdapterMinePixelSpellBeans(
                it,
                mutableListOf(),
                TemplateConfig.templateGapX
            ).apply {
                // The business type label is shown only when businessType is null or empty.
                showBusinessTypeLabel = businessType.isNullOrEmpty()
                // The delete icon and the whole item layout share one handler, which tells them
                // apart by view id.
                addOnItemChildClickListener(R.id.ivWorkDelete) { _, view, position ->
                    onChildClick(this, view, position)
                }
                addOnItemChildClickListener(R.id.adapterWorkParentLayout) { _, view, position ->
                    onChildClick(this, view, position)
                }
            }
        }
    }

    override fun initRecyclerView() {
        // Without a context, neither the layout manager nor the adapter is set.
        if (mContext == null) return
        val recyclerViewLayoutManager = StaggeredGridLayoutManager(resolveRecyclerSpanCount(), RecyclerView.VERTICAL)
        mBinding.fragmentMinePixelSpellBeansRecyclerView.apply {
            layoutManager = recyclerViewLayoutManager
            adapter = mAdapter
            // A zero change duration makes item change animations finish at once when submitted
            // lists update items.
            itemAnimator?.changeDuration = 0L
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateRecyclerSpanCount(newConfig.orientation)
    }

    override fun submitWorkList(displayList: List<BeanPixelRelationDBM>) {
        mAdapter?.submitList(displayList)
    }

    override fun clearWorkList() {
        mAdapter?.submitList(emptyList())
    }

    override fun shouldHandleLocalDraftEntry(): Boolean {
        // Only the Template and Album types show the local-draft entry; any other type returns
        // false.
        return type == "Template" || type == "Album"
    }

    override fun onLocalDraftSummaryChanged(draftCount: Int) {
        if (type == "Template") {
            mAdapter?.localDraftEntryTitle = getString(R.string.mine_template_unfinished_title)
            mAdapter?.localDraftEntryDesc =
                getString(R.string.mine_template_unfinished_count, draftCount)
        } else if (type == "Album") {
            mAdapter?.localDraftEntryTitle = getString(R.string.mine_album_unfinished_title)
            mAdapter?.localDraftEntryDesc =
                getString(R.string.mine_template_unfinished_count, draftCount)
        } else {
            mAdapter?.localDraftEntryTitle = getString(R.string.mine_local_draft)
            mAdapter?.localDraftEntryDesc =
                getString(R.string.mine_local_draft_count, draftCount)
        }
    }

    private fun onChildClick(
        adapter: AdapterMinePixelSpellBeans,
        view: View,
        position: Int
    ) {
        // A position outside the adapter's items gives null, and the tap is ignored.
        val data = adapter.items.getOrNull(position) ?: return
        // The placeholder entry for local drafts opens the draft page instead of a work
        if (data.id == "__local_draft_entry__") {
            openLocalDraftPage()
            return
        }
        when (view.id) {
            R.id.adapterWorkParentLayout -> {
                startWorkDetails(data)
            }
            R.id.ivWorkDelete -> {
                val titleContent = getDeleteTitleContent()
                confirmDeleteWork(
                    data,
                    titleContent.first,
                    titleContent.second
                )
            }
        }
    }

    /**
     * First holds the title resource and second the content; every type other than Template gets
     * the draft wording.
     */
    private fun getDeleteTitleContent(): Pair<Int, Int> {
        return if (type == "Template") {
            Pair(R.string.delete_local_template_title, R.string.delete_local_template_content)
        } else {
            Pair(R.string.delete_local_draft_title, R.string.delete_local_draft_content)
        }
    }

    /**
     * The default orientation is read from the current resources at call time, so a caller can
     * pass the new one from a configuration change.
     */
    private fun resolveRecyclerSpanCount(orientation: Int = resources.configuration.orientation): Int {
        return SpanCountCalculator.adjustSpanCount(
            requireContext(),
            TemplateConfig.spanCount,
            orientation
        )
    }

    private fun updateRecyclerSpanCount(orientation: Int = resources.configuration.orientation) {
        // Columns change only on tablets and only while the view exists.
        if (!TemplateConfig.isTablet || view == null) return

        val targetSpanCount = resolveRecyclerSpanCount(orientation)
        val recyclerView = mBinding.fragmentMinePixelSpellBeansRecyclerView
        val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
        // An equal count returns early, so the layout manager is left untouched.
        if (layoutManager.spanCount == targetSpanCount) return
        layoutManager.spanCount = targetSpanCount
    }
}
