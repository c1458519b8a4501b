package com.obtetro.velravia.marker.android.ui.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pixel.PixelSpfConfig
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IPixelSpellBeansWorkPage
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.databinding.FragmentMineMyWorkBinding
import com.obtetro.velravia.marker.android.tools.TabViewHelper
import com.obtetro.velravia.marker.android.ui.mine.vm.MineTabCounts
import com.obtetro.velravia.marker.android.ui.mine.vm.MyWorkViewModel
import com.obtetro.velravia.marker.android.ui.mine.vm.WorkNumViewModel
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType

/**
 * One work list of the Me tab or of a profile (creations, photos, likes, templates, collections),
 * split into a pixel page at position 0 and a bead page at position 1. The pages are children of
 * this fragment, so they reach it through parentFragment.
 */
class MyWorkFragment : BaseFragment<FragmentMineMyWorkBinding>() {

    private val mShowType: String by lazy { arguments?.getString(SHOW_TYPE).orEmpty() }
    private val mIsProfile: Boolean by lazy { arguments?.getBoolean(IS_PROFILE) ?: false }
    private val mOtherUserId: String? by lazy { arguments?.getString(OTHER_USER_ID) }

    private val mMyWorkViewModel: MyWorkViewModel by viewModels()
    private val mWorkNumViewModel: WorkNumViewModel by activityViewModels()

    private val mChildPageList = ArrayList<Fragment>()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineMyWorkBinding {
        return FragmentMineMyWorkBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        initViewPager()
    }

    override fun initData() {
        // The summary is shared by every list of the activity; each list takes its own counts.
        mWorkNumViewModel.liveDataWorkSummary.observe(viewLifecycleOwner) { summary ->
            if (summary == null) {
                mMyWorkViewModel.clearTabCountCache()
                updateTabTitles(null)
            } else {
                mMyWorkViewModel.updateTabCount(mShowType, summary)
            }
        }
        mMyWorkViewModel.liveDataTabCount.observe(viewLifecycleOwner) { tabCounts ->
            updateTabTitles(tabCounts)
        }
        mWorkNumViewModel.queryWorkSummary(mIsProfile, mOtherUserId)
    }

    override fun onClick(v: View?) {
    }

    private fun initViewPager() {
        // The order fixes the business type of each position.
        listOf(BusinessType.velravia.name, BusinessType.mixedbead.name).forEach { businessType ->
            mChildPageList.add(
                MineWorkFragmentFactory.newInstance(mShowType, businessType, mIsProfile, mOtherUserId)
            )
        }
        mBinding.minePixelSpellBeansViewPager.offscreenPageLimit = mChildPageList.size
        mBinding.minePixelSpellBeansViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = mChildPageList.size

            override fun createFragment(position: Int): Fragment = mChildPageList[position]
        }
        // Pages change only by tapping a tab.
        mBinding.minePixelSpellBeansViewPager.isUserInputEnabled = false
        TabLayoutMediator(mBinding.minePixelSpellBeansTab, mBinding.minePixelSpellBeansViewPager) { tab, _ ->
            TabViewHelper.disableTabTooltip(tab)
        }.attach()
        TabViewHelper.initTabViews(mBinding.minePixelSpellBeansTab, requireContext()) { index, titleView ->
            TabViewHelper.setTextSizeFromDimen(titleView, R.dimen.sp_11)
            // Tab 0 is selected first, so only the others start dimmed.
            if (index != 0) {
                titleView.alpha = 0.3f
            }
        }
        updateTabTitles(null)
        mBinding.minePixelSpellBeansTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                TabViewHelper.styleTab(tab, true, selectedAlpha = 0.7f)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                TabViewHelper.styleTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Without counts the titles carry no number. A logged-out viewer of the own lists gets no tab
     * strip.
     */
    private fun updateTabTitles(tabCounts: MineTabCounts?) {
        if (view == null) return
        val hideTabs = !mIsProfile && PixelSpfConfig.userId2.isNullOrBlank()
        mBinding.minePixelSpellBeansTab.visibility = if (hideTabs) View.GONE else View.VISIBLE
        mBinding.mineDividingLine1.visibility = if (hideTabs) View.GONE else View.VISIBLE
        mBinding.mineDividingLine2.visibility = if (hideTabs) View.GONE else View.VISIBLE
        TabViewHelper.setTabTitle(
            mBinding.minePixelSpellBeansTab,
            0,
            if (tabCounts == null) getString(R.string.mine_pixel_def) else getString(R.string.mine_pixel, tabCounts.pixel.toString())
        )
        TabViewHelper.setTabTitle(
            mBinding.minePixelSpellBeansTab,
            1,
            if (tabCounts == null) getString(R.string.mine_spell_beans_def) else getString(R.string.mine_spell_beans, tabCounts.bead.toString())
        )
    }

    /**
     * Pages that have no view yet load their data when they are first shown.
     */
    private fun createdPages(): List<IPixelSpellBeansWorkPage> {
        return mChildPageList.filter { it.view != null }.filterIsInstance<IPixelSpellBeansWorkPage>()
    }

    fun refreshAllData() {
        refreshAllChildPageData()
    }

    /**
     * Reloads the counts (from the server when forced) and every page.
     */
    fun refreshAllChildPageData(forceRefresh: Boolean = false) {
        if (!isAdded) return
        mWorkNumViewModel.queryWorkSummary(mIsProfile, mOtherUserId, forceRefresh)
        createdPages().forEach { it.refreshAllData() }
    }

    /**
     * Reloads the page of one business type; a null or unknown type reloads both.
     */
    fun refreshBusinessTypeData(businessType: String?) {
        if (!isAdded) return
        val index = when (businessType) {
            BusinessType.velravia.name -> 0
            BusinessType.mixedbead.name -> 1
            else -> -1
        }
        val page = mChildPageList.getOrNull(index)
        if (page == null) {
            createdPages().forEach { it.refreshAllData() }
        } else if (page.view != null) {
            (page as? IPixelSpellBeansWorkPage)?.refreshAllData()
        }
    }

    fun clearAllData() {
        mMyWorkViewModel.clearTabCountCache()
        updateTabTitles(null)
        createdPages().forEach { it.clearData() }
    }

    /**
     * Applies a like on one of the user's own works to the creation pages. Returns false when no
     * shown page holds the work.
     */
    fun updateOwnCreationLikeState(mineWorkId: String, like: Boolean): Boolean {
        return mChildPageList.filterIsInstance<PixelSpellBeansMineWorkHotFragment>()
            .any { it.updateLikeStateByMomentId(mineWorkId, like) }
    }

    companion object {
        const val OTHER_USER_ID = "otherUserId"
        const val IS_PROFILE = "isProfile"
        const val SHOW_TYPE = "showType"

        fun newInstance(
            showType: String,
            isProfile: Boolean = false,
            otherUserId: String? = null,
        ): MyWorkFragment {
            val fragment = MyWorkFragment()
            fragment.arguments = Bundle().apply {
                putString(SHOW_TYPE, showType)
                putBoolean(IS_PROFILE, isProfile)
                putString(OTHER_USER_ID, otherUserId)
            }
            return fragment
        }
    }
}
