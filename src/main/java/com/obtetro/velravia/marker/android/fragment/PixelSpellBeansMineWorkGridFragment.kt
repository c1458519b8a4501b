/*
 * Shows a list of works in a vertical staggered grid and routes taps on an item's delete icon or
 * body to a delete confirmation or the work's details. The adapter is built lazily and is attached
 * in initRecyclerView. The submitWorkList and clearWorkList overrides fill or empty it. An entry
 * whose id is "__local_draft_entry__" opens the local draft page instead. Its title and count text
 * switch between template and draft wording according to type.
 */
package com.obtetro.velravia.marker.android.fragment

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterMinePixelSpellBeans
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

class PixelSpellBeansMineWorkGridFragment : BasePixelSpellBeansMineWorkFragment() {

    /**
     * Built on first access and stays null if the fragment has no context then. Every caller uses
     * ?., so list and text updates are skipped in that case.
     */
    private val mAdapter: AdapterMinePixelSpellBeans? by lazy {
        context?.let { NonNullContext ->
            AdapterMinePixelSpellBeans(
                NonNullContext, arrayListOf(), TemplateConfig.templateGapX
            ).apply {
                // The per-item business type label is shown only when this fragment has no
                // businessType of its own (null or empty).
                showBusinessTypeLabel = businessType.isNullOrEmpty()
                // Both listeners pass the adapter itself, so onChildClick can look up the tapped
                // item by position.
                addOnItemChildClickListener(R.id.ivWorkDelete) { _, view, position ->
                    onChildClick(this, view, position)
                }
                addOnItemChildClickListener(R.id.adapterWorkParentLayout) { _, view, position ->
                    onChildClick(this, view, position)
                }
            }
        }
    }

    /**
     * Returns the resource ids for the dialog's title and body. "Template" gets template wording;
     * any other type, including null, gets draft wording.
     */
    private fun getDeleteTitleContent(): Pair<Int, Int> {
        return if (type == "Template") {
            Pair(R.string.delete_local_template_title, R.string.delete_local_template_content)
        } else {
            Pair(R.string.delete_local_draft_title, R.string.delete_local_draft_content)
        }
    }

    private fun onChildClick(adapter: AdapterMinePixelSpellBeans, view: View, position: Int) {
        // A position outside the current list returns without action.
        val data = adapter.items.getOrNull(position) ?: return
        // For the draft entry the tapped child is ignored, so the delete icon and the body both
        // open the draft page.
        if (data.id == "__local_draft_entry__") {
            openLocalDraftPage()
            return
        }
        when (view.id) {
            R.id.ivWorkDelete -> {
                val (titleRes, contentRes) = getDeleteTitleContent()
                confirmDeleteWork(data, titleRes, contentRes)
            }

            R.id.adapterWorkParentLayout -> {
                startWorkDetails(data)
            }
        }
    }

    override fun clearWorkList() {
        mAdapter?.submitList(emptyList())
    }

    override fun initRecyclerView() {
        // Without a context the RecyclerView gets no layout manager or adapter.
        if (mContext == null) {
            return
        }
        mBinding.run {
            fragmentMinePixelSpellBeansRecyclerView.layoutManager =
                StaggeredGridLayoutManager(
                    TemplateConfig.spanCount,
                    StaggeredGridLayoutManager.VERTICAL
                )
            // changeDuration is set to 0 on the next line, so item changes redraw without the
            // change animation.
            fragmentMinePixelSpellBeansRecyclerView.adapter = mAdapter
            (fragmentMinePixelSpellBeansRecyclerView.itemAnimator)?.changeDuration = 0L
        }
    }

    /**
     * Only sets the adapter's texts. For example, draftCount 3 with type "Template" gives the
     * unfinished-template title and its count string formatted with 3.
     */
    override fun onLocalDraftSummaryChanged(draftCount: Int) {
        if (type == "Template") {
            mAdapter?.localDraftEntryTitle = getString(R.string.mine_template_unfinished_title)
            mAdapter?.localDraftEntryDesc =
                getString(
                    R.string.mine_template_unfinished_count, draftCount
                )
        } else {
            mAdapter?.localDraftEntryTitle = getString(R.string.mine_local_draft)
            mAdapter?.localDraftEntryDesc = getString(R.string.mine_local_draft_count, draftCount)
        }
    }

    override fun shouldHandleLocalDraftEntry(): Boolean {
        return type == "Template"
    }

    override fun submitWorkList(displayList: List<BeanPixelRelationDBM>) {
        mAdapter?.submitList(displayList)
    }
}
