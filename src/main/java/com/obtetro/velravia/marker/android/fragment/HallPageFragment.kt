/*
 * Runs a hall screen with a tab strip above a pager of three HallNewHotFragment pages, keyed
 * "featured", "hot" and "new", plus a search entry. initData builds the pager and starts listening
 * for interaction events. A WORK event with a creation id refreshes the "new" page. A refresh
 * request that arrives before the pager exists is stored in a pending flag and replayed once the
 * pager is built. The selected tab index is saved to PixelSpfConfig.hallTabPosition and restored,
 * clamped, on the next build.
 */
package com.obtetro.velravia.marker.android.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.pixel.PixelSpfConfig
import com.base.module.tools.model_base.tools.SystemBarInsets
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins
import com.base.module.tools.model_base.tools.setOnSingleClick
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.adapter.AdapterViewPager
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.databinding.FragmentHallBinding
import com.obtetro.velravia.marker.android.tools.TabViewHelper
import com.obtetro.velravia.marker.android.tools.ViewPagerTouchSlopHelper
import com.obtetro.velravia.marker.android.ui.search.activity.SearchActivity
import interaction.MineInteractionRepository
import kotlinx.coroutines.launch

class HallPageFragment : BaseFragment<FragmentHallBinding>() {
    /**
     * 精选作品 Fragment
     */
    private var mFeaturedFragment: HallNewHotFragment? = null

    /**
     * 最热作品 Fragment
     */
    private var mHotFragment: HallNewHotFragment? = null

    /**
     * 最新作品 Fragment
     */
    private var mNewestFragment: HallNewHotFragment? = null

    /**
     * 上一次互动事件版本号
     */
    private var mLastMineInteractionVersion: Long = 0L

    /**
     * fragment list
     */
    private val mFragmentList = mutableListOf<BaseFragment<*>>()

    /**
     * Guards initData so the interaction collector and the pager are each set up only once for
     * each view of this fragment.
     */
    private var isViewPagerInitialized = false
    /**
     * Set when changeTabRefreshData runs before the pager has pages. initViewPager clears it and
     * replays the refresh once.
     */
    private var pendingTabRefresh = false
    /**
     * Same deferral for refreshNewestData, used while mNewestFragment is still null.
     */
    private var pendingNewestRefresh = false

    override fun initViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentHallBinding {
        return FragmentHallBinding.inflate(inflater, parent, false)
    }

    /**
     * The top margin adds the status bar inset to 10dp, so the tabs sit below the system bar.
     */
    override fun initView() {
        // 适配沉浸式
        mBinding.hallTabLayout.setMargins(dpToPxInt(10f), SystemBarInsets.top + dpToPxInt(10f))

        // 搜索
        mBinding.llSearchEnter.setOnSingleClick {
            openSearchPage()
        }
    }

    private fun openSearchPage() {
        // Inside ActivityMain the search page opens through its login gate. In any other host it
        // opens only when a user id is stored, and otherwise the click does nothing.
        val main = activity as? ActivityMain
        if (main != null) {
            main.executeWithLoginGate("5", "", {
                SearchActivity.start(main, "find")
            })
        } else if (PixelSpfConfig.instance.getUserId2() != null) {
            activity?.let {
                SearchActivity.start(it, "find")
            }
        }
    }

    override fun onClick(v: View?) {}

    override fun initData() {
        // After the view is recreated the pager's adapter is null, so the pager is rebuilt and the
        // collector restarts even though the flag is still true.
        if (isViewPagerInitialized && mBinding.hallViewPager.adapter != null) {
            return
        }
        isViewPagerInitialized = true
        observeMineInteractionState()
        initViewPager()
    }

    override fun changeTabRefreshData() {
        if (mContext == null) {
            return
        }
        // Before the pages exist the request is remembered instead of dropped.
        if (!isViewPagerInitialized || mFragmentList.isEmpty()) {
            pendingTabRefresh = true
            return
        }
        // selectedTabPosition is -1 when no tab is selected, so the current pager item is used
        // instead and clamped. For example, -1 with currentItem 5 and three pages gives index 2.
        // The list is known to be non-empty here, so lastIndex is at least 0 and coerceIn is
        // valid.
        val position = mBinding.hallTabLayout.selectedTabPosition
        val targetIndex = when {
            position >= 0 && position < mFragmentList.size -> position
            else -> mBinding.hallViewPager.currentItem.coerceIn(0, mFragmentList.lastIndex)
        }
        mFragmentList[targetIndex].changeTabRefreshData()
    }

    /**
     * 初始化 ViewPager
     */
    private fun initViewPager() {
        // Clearing first stops a rebuild for a new view from appending a second set of three
        // pages.
        mFragmentList.clear()
        val featuredFragment = HallNewHotFragment.createForTab("featured")
        mFeaturedFragment = featuredFragment

        val hotFragment = HallNewHotFragment.createForTab("hot")
        mHotFragment = hotFragment

        val latestFragment = HallNewHotFragment.createForTab("new")
        mNewestFragment = latestFragment

        // 精选
        mFragmentList.add(featuredFragment)

        // 最热
        mFragmentList.add(hotFragment)

        // 最新
        mFragmentList.add(latestFragment)

        val adapter = AdapterViewPager(
            activity = requireActivity(),
            fragmentList = mFragmentList
        )

        // Keeps all three pages retained, so the references held in the fields keep pointing at
        // live pages while the user switches tabs.
        mBinding.hallViewPager.offscreenPageLimit = mFragmentList.size
        mBinding.hallViewPager.adapter = adapter
        ViewPagerTouchSlopHelper.increaseTouchSlop(mBinding.hallViewPager)
        // The mediator creates one tab per adapter page, so initTabLayout must run after attach()
        // or it would find no tabs.
        TabLayoutMediator(mBinding.hallTabLayout, mBinding.hallViewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.hall_featured)
                1 -> tab.text = getString(R.string.hall_hot)
                2 -> tab.text = getString(R.string.hall_new)
            }

            TabViewHelper.disableTabTooltip(tab)

        }.attach()
        initTabLayout(mBinding.hallTabLayout)
        mBinding.hallTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }

                // By the time this runs, selectedTabPosition already points at this tab, so the
                // refresh goes to the page just shown.
                changeTabRefreshData()
                updateTabView(tab, true)
                PixelSpfConfig.instance.hallTabPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabView(it, false)
                    // Passes the position of the tab being left explicitly, so the event goes to
                    // that page and not to whichever tab counts as selected.
                    changeTabEventTD(it.position)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // initTabLayout styled every tab as unselected, so tab 0 is restyled as selected to match
        // the pager's starting item.
        mBinding.hallTabLayout.getTabAt(0)?.let {
            updateTabView(it, true)
        }
        // Clamps a stale stored index to the page range. A stored 7 becomes 2 and a stored -1
        // becomes 0.
        val targetPosition = PixelSpfConfig.instance.hallTabPosition
            .coerceIn(0, (mFragmentList.size - 1).coerceAtLeast(0))
        mBinding.hallViewPager.setCurrentItem(targetPosition, false)

        if (pendingTabRefresh) {
            pendingTabRefresh = false
            // Posted to the pager's queue so the replay runs after this setup has returned.
            mBinding.hallViewPager.post {
                changeTabRefreshData()
            }
        }
        if (pendingNewestRefresh) {
            pendingNewestRefresh = false
            mBinding.hallViewPager.post {
                refreshNewestData()
            }
        }
    }

    private fun updateTabView(tab: TabLayout.Tab, isSelected: Boolean) {
        // Switches the tab title between the sp_18 dimen when selected and the sp_14 dimen when
        // not.
        TabViewHelper.styleTab(
            tab = tab,
            selected = isSelected,
            selectedSizeRes = R.dimen.sp_18,
            unselectedSizeRes = R.dimen.sp_14
        )
    }

    /**
     * 初始化 Tab 栏
     */
    private fun initTabLayout(tabLayout: TabLayout) {
        // Without a context the tabs keep the mediator's default views.
        val context = mContext ?: return
        val count: Int = tabLayout.tabCount
        for (i in 0 until count) {
            val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
            if (tab == null) {
                continue
            }
            val customView = View.inflate(context, R.layout.home_tab, null)
            val title = customView.findViewById<TextView>(R.id.home_tab_title)
            // Indexes 0 to 2 each get their title at alpha 0.3 and the sp_14 size. Any other index
            // gets the inflated layout with its default text.
            when (i) {
                0 -> {
                    title.text = getString(R.string.hall_featured)
                    title.alpha = 0.3f //未选中透明0.3f
                    TabViewHelper.setTextSizeFromDimen(title, R.dimen.sp_14)//未选中 14sp
                }

                1 -> {
                    title.text = getString(R.string.hall_hot)
                    title.alpha = 0.3f //未选中透明0.3f
                    TabViewHelper.setTextSizeFromDimen(title, R.dimen.sp_14)//未选中 14sp
                }

                2 -> {
                    title.text = getString(R.string.hall_new)
                    title.alpha = 0.3f //未选中透明0.3f
                    TabViewHelper.setTextSizeFromDimen(title, R.dimen.sp_14)//未选中 14sp
                }
            }
            tab.customView = customView
        }
    }

    fun changeTabEventTD(position: Int? = null) {
        if (mContext == null) {
            return
        }
        // With no argument the currently selected tab is used. A negative or too-large index is
        // ignored.
        val targetIndex = position ?: mBinding.hallTabLayout.selectedTabPosition
        if (targetIndex < 0 || mFragmentList.size <= targetIndex) {
            return
        }
        mFragmentList[targetIndex].changeTabEventTD()
    }

    fun refreshNewestData() {
        if (mContext == null) {
            return
        }
        val targetFragment = mNewestFragment
        // If the pager is not built yet, the refresh is kept pending and replayed at the end of
        // initViewPager.
        if (!isViewPagerInitialized || targetFragment == null) {
            pendingNewestRefresh = true
            return
        }
        targetFragment.refreshFromExternal()
    }

    fun updateData(templateRefresh: Boolean, categoryRefresh: Boolean) {
        // Pages not yet created are null here, so this call skips them and does not queue the
        // update.
        mFeaturedFragment?.updateData(templateRefresh, categoryRefresh)
        mHotFragment?.updateData(templateRefresh, categoryRefresh)
        mNewestFragment?.updateData(templateRefresh, categoryRefresh)
    }

    /**
     * 监听全局互动事件，Find 页去刷新 最新作品的数据
     */
    private fun observeMineInteractionState() {
        // Collection is bound to the view's lifecycle, so it stops when the view is destroyed and
        // initData starts a new one for the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            MineInteractionRepository.events().collect { event ->
                if (event.version <= 0L || event.version == mLastMineInteractionVersion) {
                    return@collect
                }
                mLastMineInteractionVersion = event.version
                if (event.type == MineInteractionRepository.InteractionType.WORK && event.creationId != null) {
                    refreshNewestData()
                }
            }
        }
    }
}
