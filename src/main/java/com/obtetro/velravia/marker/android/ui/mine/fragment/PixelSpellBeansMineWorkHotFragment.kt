/*
 * Shows works in a staggered grid through AdapterMineCreateHot, using list, draft and like hooks
 * from BasePixelSpellBeansMineWorkFragment. Clicks on an item's children are routed by view id.
 * The item with id "__local_draft_entry__" is a local-draft entry: it ignores profile and like
 * clicks and opens the local draft page when the card is tapped. A like tap sends a like or unlike
 * request through mMomentLikeViewModel. The result comes back through mLikeStateLiveData, which
 * updates the adapter and the item's count and then asks a parent MyWorkFragment to refresh. On
 * tablets the span count is worked out again when the configuration changes.
 */
package com.obtetro.velravia.marker.android.ui.mine.fragment

import android.content.res.Configuration
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.pixel.PixelSpfConfig
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.adapter.AdapterMineCreateHot
import com.obtetro.velravia.marker.android.tools.SpanCountCalculator
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

class PixelSpellBeansMineWorkHotFragment : BasePixelSpellBeansMineWorkFragment() {

    /**
     * The adapter is built lazily, on first use from initRecyclerView, so requireContext is valid
     * by then. The business-type label is shown only when this fragment's businessType is null or
     * empty.
     */
    private val mLikeAdapter: AdapterMineCreateHot by lazy {
        AdapterMineCreateHot(requireContext(), arrayListOf()).also { adapter ->
            adapter.showBusinessTypeLabel = businessType.isNullOrEmpty()

            // The avatar and the author name (below) behave the same way. The profile action runs
            // only for works whose userId differs from the signed-in PixelSpfConfig.userId.
            adapter.addOnItemChildClickListener(R.id.adapterNewHotIcon) { _, _, position ->
                val beanPixelRelationDBM = adapter.items.getOrNull(position) ?: return@addOnItemChildClickListener
                if (beanPixelRelationDBM.id == "__local_draft_entry__") {
                    return@addOnItemChildClickListener
                }
                eventTDClick("profilephoto")
                if (PixelSpfConfig.userId != beanPixelRelationDBM.userId) {
                    loginListener(beanPixelRelationDBM.userId)
                }
            }
            adapter.addOnItemChildClickListener(R.id.adapterNewHotAuthor) { _, _, position ->
                val beanPixelRelationDBM = adapter.items.getOrNull(position) ?: return@addOnItemChildClickListener
                if (beanPixelRelationDBM.id == "__local_draft_entry__") {
                    return@addOnItemChildClickListener
                }
                eventTDClick("profilephoto")
                if (PixelSpfConfig.userId != beanPixelRelationDBM.userId) {
                    loginListener(beanPixelRelationDBM.userId)
                }
            }
            // The like icon and the like count (below) both toggle the like.
            adapter.addOnItemChildClickListener(R.id.adapterNewHotLikedIcon) { _, _, position ->
                val beanPixelRelationDBM = adapter.items.getOrNull(position) ?: return@addOnItemChildClickListener
                if (beanPixelRelationDBM.id == "__local_draft_entry__") {
                    return@addOnItemChildClickListener
                }
                loginLikedListenerByWork(beanPixelRelationDBM, position)
                // The like event is logged only when the host is ActivityMain. A missing
                // hallProductId is sent as an empty string.
                if (activity is ActivityMain) eventTDClick("like", momentId = beanPixelRelationDBM.hallProductId ?: "")
            }
            adapter.addOnItemChildClickListener(R.id.adapterNewHotLikedCount) { _, _, position ->
                val beanPixelRelationDBM = adapter.items.getOrNull(position) ?: return@addOnItemChildClickListener
                if (beanPixelRelationDBM.id == "__local_draft_entry__") {
                    return@addOnItemChildClickListener
                }
                loginLikedListenerByWork(beanPixelRelationDBM, position)
                if (activity is ActivityMain) eventTDClick("like", momentId = beanPixelRelationDBM.hallProductId ?: "")
            }
            // Tapping the card opens the local draft page for the draft entry and the work details
            // for any other item.
            adapter.addOnItemChildClickListener(R.id.adapterNewHotParentLayout) { _, _, position ->
                val beanPixelRelationDBM = adapter.items.getOrNull(position) ?: return@addOnItemChildClickListener
                if (beanPixelRelationDBM.id == "__local_draft_entry__") {
                    openLocalDraftPage()
                    return@addOnItemChildClickListener
                }
                startWorkDetails(beanPixelRelationDBM)
            }
        }
    }

    /**
     * 切换作品的点赞状态
     */
    private fun loginLikedListenerByWork(
        beanPixelRelationDBM: BeanPixelRelationDBM,
        position: Int
    ) {
        // A non-empty fragment-level businessType wins; otherwise the item's own businessType is
        // used.
        val businessType = if (businessType.isNullOrEmpty()) {
            beanPixelRelationDBM.businessType
        } else {
            (businessType ?: return)
        }
        // Without a hallProductId no request is sent.
        val hallProductId = beanPixelRelationDBM.hallProductId ?: return
        // The current hasLike decides the direction of the toggle. The item is not changed here;
        // its state changes only when the result is observed.
        if (beanPixelRelationDBM.hasLike) {
            mMomentLikeViewModel.cancelLikeMoment(
                beanPixelRelationDBM.id,
                hallProductId,
                businessType,
                position,
                beanPixelRelationDBM.userId
            )
        } else {
            mMomentLikeViewModel.likeMoment(
                beanPixelRelationDBM.id,
                hallProductId,
                businessType,
                position,
                beanPixelRelationDBM.userId
            )
        }
    }

    override fun initRecyclerView() {
        // With no context the method returns before a layout manager or adapter is set.
        if (mContext == null) return
        val layoutManager = StaggeredGridLayoutManager(
            resolveRecyclerSpanCount(),
            StaggeredGridLayoutManager.VERTICAL
        )
        mBinding.fragmentMinePixelSpellBeansRecyclerView.layoutManager = layoutManager
        mBinding.fragmentMinePixelSpellBeansRecyclerView.adapter = mLikeAdapter
        // A change duration of zero stops the default change animation from cross-fading a card
        // each time its like state is updated.
        mBinding.fragmentMinePixelSpellBeansRecyclerView.itemAnimator?.changeDuration = 0L
    }

    override fun observeLikeChangedEvent() {
        mMomentLikeViewModel.mLikeStateLiveData.observe(viewLifecycleOwner, { (position, isLike) ->
            mLikeAdapter.updateItem(position, isLike)
            // Both guards skip when the item already matches isLike, so the count is not changed
            // twice. For example, hasLike true with likeCount 0 and isLike false gives hasLike
            // false and a count kept at 0 by coerceAtLeast.
            val item = mLikeAdapter.items.getOrNull(position) ?: return@observe
            if (item.id == "__local_draft_entry__") return@observe

            if (item.hasLike && !isLike) {
                item.hasLike = false
                item.likeCount = (item.likeCount - 1).coerceAtLeast(0)
            }
            if (!item.hasLike && isLike) {
                item.likeCount += 1
                item.hasLike = true
            }
            // The sibling pages are refreshed only when this fragment is hosted by a
            // MyWorkFragment.
            val myWorkFragment = parentFragment as? MyWorkFragment
            myWorkFragment?.refreshAllChildPageData()
        })
    }

    override fun shouldHandleLocalDraftEntry(): Boolean {
        // Only the "FreeCreator" type shows the local-draft entry.
        return type == "FreeCreator"
    }

    override fun onLocalDraftSummaryChanged(count: Int) {
        // The count is formatted into the mine_local_draft_count string.
        mLikeAdapter.localDraftEntryTitle = getString(R.string.mine_local_draft)
        mLikeAdapter.localDraftEntryDesc = getString(R.string.mine_local_draft_count, count)
    }

    override fun submitWorkList(displayList: List<BeanPixelRelationDBM>) {
        mLikeAdapter.submitList(displayList)
    }

    override fun clearWorkList() {
        mLikeAdapter.submitList(emptyList())
    }

    /**
     * Returns false when the fragment is not added or has no view. Otherwise it returns the
     * adapter's result for the item with the matching moment id.
     */
    fun updateLikeStateByMomentId(momentId: String, isLike: Boolean): Boolean {
        if (!isAdded || view == null) return false
        return mLikeAdapter.updateItemByMomentId(momentId, isLike)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateRecyclerSpanCount(newConfig.orientation)
    }

    /**
     * The orientation defaults to the current one. The base count from TemplateConfig.spanCount is
     * then adjusted by SpanCountCalculator.
     */
    private fun resolveRecyclerSpanCount(
        orientation: Int = resources.configuration.orientation
    ): Int {
        return SpanCountCalculator.adjustSpanCount(
            requireContext(),
            TemplateConfig.spanCount,
            orientation
        )
    }

    private fun updateRecyclerSpanCount(
        orientation: Int = resources.configuration.orientation
    ) {
        // Only tablets re-span; phones keep the count set in initRecyclerView.
        if (!TemplateConfig.isTablet) return
        if (view == null) return
        val spanCount = resolveRecyclerSpanCount(orientation)
        val layoutManager = mBinding.fragmentMinePixelSpellBeansRecyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
        // The span count is assigned only when it has changed, so the layout is not reset when the
        // value is the same.
        if (layoutManager.spanCount == spanCount) return
        layoutManager.spanCount = spanCount
    }
}
