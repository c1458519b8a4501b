/*
 * Shows two HallNewHotFragment pages, hot first and new second, in a ViewPager2 tied to a
 * TabLayout, and both pages get the same pixel flag from the arguments. initView builds the pager,
 * the tabs and the tab listener, then reopens the tab saved in PixelSpfConfig, which keeps a
 * separate saved position for pixel mode and spell-beans mode. Outside refresh and data calls go
 * to the page at the selected tab. A refresh that arrives before the page list is filled is
 * remembered and run again after setup.
 */
package com.obtetro.velravia.marker.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.pixel.PixelSpfConfig
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterViewPager
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.databinding.FragmentHallPixelSpellBeansBinding
import com.obtetro.velravia.marker.android.tools.TabViewHelper

class PixelSpellBeansHallFragment : BaseFragment<FragmentHallPixelSpellBeansBinding>() {

    companion object Factory {
        const val SHOW_PIXEL = "ShowPixel"

        /**
         * The flag goes in the arguments Bundle, so a recreated fragment reads the same value back
         * through isPixel.
         */
        fun newInstance(showPixel: Boolean = true): PixelSpellBeansHallFragment {
            val bundle = Bundle()
            bundle.putBoolean(SHOW_PIXEL, showPixel)
            val fragment = PixelSpellBeansHallFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each index is the tab index and the pager position at once: 0 is the hot page (created with
     * true) and 1 is the new page.
     */
    private val hallNewHotFragmentList = mutableListOf<HallNewHotFragment>()

    /**
     * changeTabRefreshData sets this when the list is still empty, and the end of initViewPager
     * clears it and runs the refresh.
     */
    private var pendingTabRefresh = false

    /**
     * This is null only when there are no arguments; a missing key gives true. Every caller
     * compares with true, so null acts as false.
     */
    private val isPixel: Boolean? by lazy {
        arguments?.getBoolean(SHOW_PIXEL, true)
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHallPixelSpellBeansBinding {
        return FragmentHallPixelSpellBeansBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {

    }

    override fun initData() {
    }

    override fun initView() {
        initViewPager()
    }

    /**
     * A null position means the selected tab. Out-of-range values, such as -1 when no tab is
     * selected, do nothing. onTabUnselected passes the tab being left.
     */
    fun changeTabEventTD(position: Int? = null) {
        val context = mContext ?: return
        val targetPosition = position ?: mBinding.fragmentHallTabLayout.selectedTabPosition
        if (targetPosition < 0 || hallNewHotFragmentList.size <= targetPosition) {
            return
        }
        val hallNewHotFragment = hallNewHotFragmentList[targetPosition]
        hallNewHotFragment.changeTabEventTD()
    }

    /**
     * This must run after attach(), because the mediator creates the tabs. It swaps each tab's
     * view for home_tab. The second tab starts dimmed at alpha 0.3 until styleMainTab restyles it.
     */
    private fun initTabLayout(tabLayout: TabLayout) {
        val context = mContext ?: return
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val tabView: View = View.inflate(context, R.layout.home_tab, null)
            val tab_title = tabView.findViewById<TextView>(R.id.home_tab_title)
            TabViewHelper.setTextSizeFromDimen(tab_title, R.dimen.sp_12)
            when (i) {
                0 -> {
                    tab_title.text = getString(R.string.hall_hot)
                }

                1 -> {
                    tab_title.text = getString(R.string.hall_new)
                    tab_title.alpha = 0.3f
                }
            }
            tab.customView = tabView
        }

    }

    private fun initViewPager() {
        // Clearing first keeps exactly two pages if initView runs again for a new view.
        hallNewHotFragmentList.clear()
        hallNewHotFragmentList.add(HallNewHotFragment.createWithFlags(true, isPixel == true))
        hallNewHotFragmentList.add(HallNewHotFragment.createWithFlags(false, isPixel == true))
        val viewPagerAdapter = AdapterViewPager(requireActivity(), hallNewHotFragmentList)

        // A limit of 2 keeps both pages built while they are off screen.
        mBinding.fragmentHallViewPager.offscreenPageLimit = 2

        mBinding.fragmentHallViewPager.adapter = viewPagerAdapter
        // Swiping is off, so the page only changes through tab taps or setCurrentItem.
        mBinding.fragmentHallViewPager.isUserInputEnabled = false

        TabLayoutMediator(mBinding.fragmentHallTabLayout, mBinding.fragmentHallViewPager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.hall_hot)
                }

                1 -> {
                    tab.text = getString(R.string.hall_new)
                }
            }
            TabViewHelper.disableTabTooltip(tab)
        }.attach()
        initTabLayout(mBinding.fragmentHallTabLayout)

        mBinding.fragmentHallTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                // The newly selected page is refreshed before the tab is restyled, and its index
                // is saved under the key for the current mode.
                changeTabRefreshData()
                updateTabView(tab, true)
                if (isPixel == true) {
                    PixelSpfConfig.instance.pixelTagPosition = tab.position
                } else {
                    PixelSpfConfig.instance.spellBeansTagPosition = tab.position
                }
            }


            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                updateTabView(tab, false)
                changeTabEventTD(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // The saved index is clamped to 0..1, so a stored 5 becomes 1 and -1 becomes 0. Jumping to
        // a non-zero page selects its tab through the mediator, which calls onTabSelected.
        val position = if (isPixel == true) {
            PixelSpfConfig.instance.pixelTagPosition
        } else {
            PixelSpfConfig.instance.spellBeansTagPosition
        }
        mBinding.fragmentHallViewPager.setCurrentItem(
            position.coerceIn(
                0,
                (hallNewHotFragmentList.size - 1).coerceAtLeast(0),
            ), false
        )
        if (pendingTabRefresh) {
            pendingTabRefresh = false
            // This is posted so the refresh runs after the pager and tab selection from
            // setCurrentItem have settled.
            mBinding.fragmentHallViewPager.post {
                changeTabRefreshData()
            }
        }
    }

    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean) {
        TabViewHelper.styleMainTab(tab, selected)
    }

    override fun changeTabRefreshData() {
        val context = mContext ?: return
        if (hallNewHotFragmentList.isEmpty()) {
            pendingTabRefresh = true
            return
        }
        val actualPosition = mBinding.fragmentHallTabLayout.selectedTabPosition
        // If no tab is selected or the index is out of range, the pager's current item is used
        // instead. For example, -1 with currentItem 1 refreshes page 1.
        val targetPosition = if (actualPosition < 0 || actualPosition >= hallNewHotFragmentList.size) {
            mBinding.fragmentHallViewPager.currentItem.coerceIn(0, hallNewHotFragmentList.lastIndex)
        } else {
            actualPosition
        }
        hallNewHotFragmentList[targetPosition].changeTabRefreshData()
    }

    /**
     * Unlike changeTabRefreshData, there is no fallback or deferral here: the call is dropped when
     * the list is empty or no valid tab is selected.
     */
    fun updateData(isDiff: Boolean, force: Boolean) {
        mContext ?: return
        if (hallNewHotFragmentList.isEmpty()) return
        val actualPosition = mBinding.fragmentHallTabLayout.selectedTabPosition
        if (actualPosition in hallNewHotFragmentList.indices) {
            hallNewHotFragmentList[actualPosition].updateData(isDiff, force)
        }
    }

}
