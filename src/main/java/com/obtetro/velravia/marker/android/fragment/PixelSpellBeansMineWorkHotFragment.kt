/*
 * Shows works in a vertical staggered grid whose rows react to taps on the avatar, author, like
 * icon or count, and body. Taps go through onItemChildClick: avatar or author calls loginListener
 * for another user's id, like taps send a like or unlike request through viewModelHall, and the
 * body opens details. Like results come back through mLikeStateLiveData. The observer patches that
 * row's like flag and count, then asks a parent MyWorkMineFragment to refresh. The local draft
 * entry is handled for type "FreeCreator" and reacts only to a body tap.
 */
package com.obtetro.velravia.marker.android.fragment

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.adapter.AdapterMineCreateHot
import com.obtetro.velravia.marker.android.spf.SPFAppInfo
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

class PixelSpellBeansMineWorkHotFragment : BasePixelSpellBeansMineWorkFragment() {

    /**
     * Not nullable, unlike the grid fragment's adapter; requireContext() throws if this is first
     * read while the fragment has no context.
     */
    private val mLikeAdapter by lazy {
        AdapterMineCreateHot(requireContext(), arrayListOf()).apply {
            showBusinessTypeLabel = businessType.isNullOrEmpty()
            // Each listener forwards its own fixed view id rather than the clicked view, so
            // onItemChildClick dispatches on that id alone.
            addOnItemChildClickListener(R.id.adapterNewHotIcon) { _, _, position ->
                onItemChildClick(this, R.id.adapterNewHotIcon, position)
            }
            addOnItemChildClickListener(R.id.adapterNewHotAuthor) { _, _, position ->
                onItemChildClick(this, R.id.adapterNewHotAuthor, position)
            }
            addOnItemChildClickListener(R.id.adapterNewHotLikedIcon) { _, _, position ->
                onItemChildClick(this, R.id.adapterNewHotLikedIcon, position)
            }
            addOnItemChildClickListener(R.id.adapterNewHotLikedCount) { _, _, position ->
                onItemChildClick(this, R.id.adapterNewHotLikedCount, position)
            }
            addOnItemChildClickListener(R.id.adapterNewHotParentLayout) { _, _, position ->
                onItemChildClick(this, R.id.adapterNewHotParentLayout, position)
            }
        }
    }

    private fun loginLikedListenerByWork(data: BeanPixelRelationDBM, adapterPosition: Int) {
        // With no fragment businessType, the item's own businessType is sent; otherwise the
        // fragment's is used.
        val businessType = if (businessType.isNullOrEmpty()) {
            data.businessType
        } else {
            businessType ?: return
        }
        // No request is sent for an item without hallProductId.
        val hallProductId = data.hallProductId ?: return
        // The current hasLike picks the direction: a liked item sends cancelLikeMoment, an unliked
        // one likeMoment, each carrying the row's position.
        if (data.hasLike) {
            viewModelHall.cancelLikeMoment(
                data.id, hallProductId, businessType, adapterPosition, data.userId
            )
        } else {
            viewModelHall.likeMoment(
                data.id, hallProductId, businessType, adapterPosition, data.userId
            )
        }
    }

    private fun onItemChildClick(adapter: AdapterMineCreateHot, viewId: Int, position: Int) {
        val data = adapter.items.getOrNull(position) ?: return
        if (data.id == "__local_draft_entry__") {
            // For the draft entry only a body tap opens the draft page; icon, author and like taps
            // do nothing.
            if (viewId == R.id.adapterNewHotParentLayout) {
                openLocalDraftPage()
            }
            return
        }
        when (viewId) {
            R.id.adapterNewHotIcon, R.id.adapterNewHotAuthor -> {
                eventTDClick("profilephoto")
                // Tapping one's own avatar or name records the click event but calls no listener.
                if (SPFAppInfo.userId != data.userId) {
                    loginListener(data.userId)
                }
            }

            R.id.adapterNewHotLikedIcon, R.id.adapterNewHotLikedCount -> {
                loginLikedListenerByWork(data, position)
                // The like event is recorded only when hosted by ActivityMain; a null
                // hallProductId is sent as an empty momentId.
                if (activity is ActivityMain) {
                    eventTDClick("like", momentId = data.hallProductId ?: "")
                }
            }

            R.id.adapterNewHotParentLayout -> {
                startWorkDetails(data)
            }
        }
    }

    override fun clearWorkList() {
        mLikeAdapter.submitList(emptyList())
    }

    override fun initRecyclerView() {
        if (mContext == null) {
            return
        }
        mBinding.run {
            fragmentMinePixelSpellBeansRecyclerView.layoutManager =
                StaggeredGridLayoutManager(
                    TemplateConfig.spanCount,
                    StaggeredGridLayoutManager.VERTICAL
                )
            fragmentMinePixelSpellBeansRecyclerView.adapter = mLikeAdapter
            (fragmentMinePixelSpellBeansRecyclerView.itemAnimator)?.changeDuration = 0L
        }
    }

    override fun observeLikeChangedEvent() {
        // it.first is the row position and it.second the new liked state. After the update below,
        // a parent MyWorkMineFragment, if there is one, refreshes all data.
        viewModelHall.mLikeStateLiveData.observe(viewLifecycleOwner) {
            mLikeAdapter.updateItem(it.first, it.second)
            val item = mLikeAdapter.items.getOrNull(it.first) ?: return@observe
            if (item.id == "__local_draft_entry__") {
                return@observe
            }
            // Only a change of state alters the count, so a repeated event does not count twice.
            // Unliking at count 0 stays 0 through coerceAtLeast, and liking at count 4 gives 5.
            if (item.hasLike && !it.second) {
                item.hasLike = false
                item.likeCount = (item.likeCount - 1).coerceAtLeast(0)
            }
            if (!item.hasLike && it.second) {
                item.likeCount += 1
                item.hasLike = true
            }
            (parentFragment as? MyWorkMineFragment)?.refreshAllData()
        }
    }

    /**
     * Unlike the grid fragment, the title and count text here always use draft wording, whatever
     * the type.
     */
    override fun onLocalDraftSummaryChanged(draftCount: Int) {
        mLikeAdapter.localDraftEntryTitle = getString(R.string.mine_local_draft)
        mLikeAdapter.localDraftEntryDesc = getString(R.string.mine_local_draft_count, draftCount)
    }

    /**
     * The draft entry is handled only for type "FreeCreator".
     */
    override fun shouldHandleLocalDraftEntry(): Boolean {
        return type == "FreeCreator"
    }

    override fun submitWorkList(displayList: List<BeanPixelRelationDBM>) {
        mLikeAdapter.submitList(displayList)
    }
}
