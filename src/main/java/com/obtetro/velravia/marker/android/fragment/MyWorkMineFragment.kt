/*
 * Shows one user's works, split into velravia and mixedbead child pages under a tab bar, and keeps
 * the tab titles showing how many items each side has. Arguments from newInstance choose the show
 * type, profile mode and other user id. initView builds the pager and tabs, and refreshAllData or
 * refreshProfile then call judgeTabLayout to recount. The counts come from the network or the
 * local database and are applied on the main thread. judgeTabLayout also stores each count as a
 * 0/1 flag, which the tab selection listener reads when it logs an event.
 */
package com.obtetro.velravia.marker.android.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterViewPager
import com.obtetro.velravia.marker.android.appInterface.IProfileRefreshEventListener
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.databinding.FragmentMineMyWorkBinding
import com.obtetro.velravia.marker.android.net.ApiClient
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.CreatorType
import com.base.module.tools.model_base.tools.DebugLog
import session.UserSession
import app.pixel.PixelSpfConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds two child pages in a fixed order, velravia at position 0 and mixedbead at 1. The tab titles,
 * the selection listener and the count updates all address tabs by these positions.
 */
class MyWorkMineFragment : BaseFragment<FragmentMineMyWorkBinding>(), IProfileRefreshEventListener {

    /**
     * Read lazily from arguments, so it is null only when no arguments were set, such as when the
     * fragment was built without newInstance.
     */
    private val mShowType: String? by lazy { arguments?.getString(SHOW_TYPE) }
    /**
     * getBoolean yields false for a missing key, so this is null only when the arguments bundle
     * itself is absent.
     */
    private val isProfile: Boolean? by lazy { arguments?.getBoolean(IS_PROFILE) }
    private val otherUserId: String? by lazy { arguments?.getString(OTHER_USER_ID) }

    /**
     * Flags rather than counts: judgeTabLayout stores 1 when the side has any items and 0
     * otherwise, and onTabSelected turns them into the existcontent value.
     */
    var pixelCount = 0
    var spellBeansCount = 0

    /**
     * Index 0 is the velravia page and index 1 the mixedbead page. This order must match the
     * positions used by the tab titles and listeners.
     */
    private var pixelSpellBeansMyWork = ArrayList<PixelSpellBeansWorkFragment>()

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentMineMyWorkBinding {
        return FragmentMineMyWorkBinding.inflate(inflater, container, false)
    }

    /**
     * Only profile mode loads counts here. refreshAllData does nothing until initViewPager has
     * filled the page list.
     */
    override fun initData() {
        if (isProfile == true) {
            refreshAllData()
        }
    }

    override fun initView() {
        initViewPager()
    }

    /**
     * Maps the show type to a tab_name value. Template, a null type and any unmatched type all
     * fall through to "model". The business and exist strings come from onTabSelected.
     */
    private fun eventTDShow(business: String, exist: String) {
        var type = "model"
        if (mShowType == CreatorType.FreeCreator.name) {
            type = "create"
        } else if (mShowType == CreatorType.Template.name) {
            type = "model"
        } else if (mShowType == CreatorType.Album.name) {
            type = "photo"
        } else if (mShowType == CreatorType.like.name) {
            type = "likes"
        }

        EventTracker.trackShowWithPage(
            "profile",
            "content",
            "tabs",
            "tab_name",
            type,
            "business_type",
            business,
            "existcontent",
            exist
        )
    }

    /**
     * Pairs each stored total with the name of its user property. Position 0 picks the velravia
     * value and any other position picks mixedbead. Example: FreeCreator on tab 1 logs
     * sum_of_works_mixedbead.
     */
    private fun eventTDUser(tabPosition: Int) {
        val model = when {
            mShowType == CreatorType.Template.name -> {
                when (tabPosition) {
                    0 -> {
                        PixelSpfConfig.sum_of_models_velravia to "sum_of_models_velravia"
                    }

                    else -> {
                        PixelSpfConfig.sum_of_models_mixedbead to "sum_of_models_mixedbead"
                    }
                }
            }

            mShowType == CreatorType.FreeCreator.name -> {
                when (tabPosition) {
                    0 -> {
                        PixelSpfConfig.sum_of_works_velravia to "sum_of_works_velravia"
                    }

                    else -> {
                        PixelSpfConfig.sum_of_works_mixedbead to "sum_of_works_mixedbead"
                    }
                }
            }

            mShowType == CreatorType.Album.name -> {
                when (tabPosition) {
                    0 -> {
                        PixelSpfConfig.sum_of_photos_velravia to "sum_of_photos_velravia"
                    }

                    else -> {
                        PixelSpfConfig.sum_of_photos_mixedbead to "sum_of_photos_mixedbead"
                    }
                }
            }

            else -> {
                null
            }
        }

        // The like type and a null show type match no branch, so no user property is logged for
        // them.
        if (model == null) return
        EventTracker.logUserPropertyPairs(model.second, model.first)
    }

    /**
     * Both child pages receive the same show type, profile flag and user id. The missing values
     * default to Template, false and "".
     */
    private fun initViewPager() {
        pixelSpellBeansMyWork.add(
            PixelSpellBeansWorkFragment.newInstance(
                mShowType ?: CreatorType.Template.name,
                BusinessType.velravia.name,
                isProfile ?: false,
                otherUserId ?: ""
            )
        )
        pixelSpellBeansMyWork.add(
            PixelSpellBeansWorkFragment.newInstance(
                mShowType ?: CreatorType.Template.name,
                BusinessType.mixedbead.name,
                isProfile ?: false,
                otherUserId ?: ""
            )
        )
        // Only in profile mode do the children get this fragment as their listener, so only then
        // can they call refreshProfile to recount the tabs.
        if (isProfile == true) {
            for (pixelSpellBeansMyWorkItem in pixelSpellBeansMyWork) {
                pixelSpellBeansMyWorkItem.mEventListener = this
            }
        }
        val adapterPixelSpellBeans = AdapterViewPager(
            requireActivity(),
            pixelSpellBeansMyWork
        )
        // A limit of 2 keeps both pages alive, and turning off user input means only tab taps
        // change the page.
        mBinding.minePixelSpellBeansViewPager.offscreenPageLimit = 2
        mBinding.minePixelSpellBeansViewPager.adapter = adapterPixelSpellBeans
        mBinding.minePixelSpellBeansViewPager.isUserInputEnabled = false

        val tabLayoutMediator =
            TabLayoutMediator(
                mBinding.minePixelSpellBeansTab,
                mBinding.minePixelSpellBeansViewPager
            ) { tab: TabLayout.Tab, position: Int ->
                when (position) {
                    // These default titles have no counts. initTabLayout sets the same titles on
                    // its custom views, and judgeTabLayout later replaces them with counted
                    // titles.
                    0 -> {
                        tab.text = getString(R.string.mine_pixel_def)
                    }

                    1 -> {
                        tab.text = getString(R.string.mine_spell_beans_def)
                    }
                }

                // Long-press is disabled here. tooltipText only exists from API 26, hence the
                // version check before clearing it.
                tab.view.isLongClickable = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tab.view.tooltipText = null
                }
            }
        // attach creates the tabs from the adapter, so it must run before initTabLayout, which
        // needs tabs to exist before it can give them custom views.
        tabLayoutMediator.attach()
        initTabLayout(mBinding.minePixelSpellBeansTab)
        // Because the listener is added after the tabs are built, the initial selection of tab 0
        // fires no event. Only later tab changes are styled and logged.
        mBinding.minePixelSpellBeansTab.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    updateTabView(tab, true)
                    val business = when (tab.position) {
                        0 -> {
                            BusinessType.velravia.name
                        }

                        1 -> {
                            BusinessType.mixedbead.name
                        }

                        else -> {
                            ""
                        }
                    }
                    // The result is an Int for positions 0 and 1 and "" otherwise, so after
                    // toString the value is "0", "1" or "". Example: tab 0 with pixelCount 1 logs
                    // "1".
                    val exist = when (tab.position) {
                        0 -> {
                            if (pixelCount == 0) 0 else 1
                        }

                        1 -> {
                            if (spellBeansCount == 0) 0 else 1
                        }

                        else -> {
                            ""
                        }
                    }
                    eventTDShow(business, exist.toString())
                    eventTDUser(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    // Loads the pixel / bead counts for the current show type and updates the tab titles
    private fun judgeTabLayout() {
        // Returns early when mContext is null, so the binding is never touched before the fragment
        // has a context.
        if (mContext == null) return
        // Hides the bar when no user is signed in and this is not a profile. A null isProfile is
        // not equal to false, so with no arguments the code goes on to load counts.
        if (UserSession.currentUserId() == null && isProfile == false) {
            mBinding.minePixelSpellBeansTab.visibility = View.GONE
            mBinding.mineDividingLine2.visibility = View.GONE
            mBinding.mineDividingLine1.visibility = View.GONE
        } else {
            if (mShowType == null) return
            // Network and database work runs on IO. Every view change after it switches back to
            // Main through withContext.
            lifecycleScope.launch(Dispatchers.IO) {
                if (isProfile == true) {
                    // Inside ProfileActivity the viewed user's id is used; anywhere else the
                    // current user's id is used. A null id is sent as "".
                    val userId =
                        if (requireActivity() is ProfileActivity) {
                            (requireActivity() as ProfileActivity).mOtherUserId
                        } else {
                            UserSession.currentUserId()
                        }
                    // A null summary skips the rest of the block, so the tabs keep their previous
                    // state.
                    ApiClient.fetchProfileSummary(userId ?: "")?.let { summary ->
                        val itemResponse =
                            if (mShowType == CreatorType.FreeCreator.name) {
                                summary.freeCreator
                            } else {
                                summary.like
                            }
                        val nPixelCount = itemResponse.velravia
                        val nBeadCount = itemResponse.mixedbead

                        withContext(Dispatchers.Main) {
                            // Raw counts go into the titles, while the fields keep only presence.
                            // Example: velravia 5 and mixedbead 0 give pixelCount 1 and
                            // spellBeansCount 0, the bar is shown, and the titles are formatted
                            // with 5 and 0.
                            pixelCount = if (nPixelCount > 0) 1 else 0
                            spellBeansCount = if (nBeadCount > 0) 1 else 0
                            if (nPixelCount > 0 || nBeadCount > 0) {
                                // Only the tab bar is made visible here; the dividers keep
                                // whatever visibility they had.
                                mBinding.minePixelSpellBeansTab.visibility = View.VISIBLE
                                // Writes into the custom view set by initTabLayout. If a tab has
                                // no custom view, the safe calls skip the update.
                                val tab0 =
                                    mBinding.minePixelSpellBeansTab.getTabAt(0)?.customView?.findViewById<TextView>(
                                        R.id.home_tab_title
                                    )
                                tab0?.text = getString(
                                    R.string.mine_pixel,
                                    nPixelCount
                                )

                                val tab1 =
                                    mBinding.minePixelSpellBeansTab.getTabAt(1)?.customView?.findViewById<TextView>(
                                        R.id.home_tab_title
                                    )
                                tab1?.text = getString(
                                    R.string.mine_spell_beans,
                                    nBeadCount
                                )
                            } else {
                                // When both sides are empty, the bar and both dividers are hidden.
                                mBinding.minePixelSpellBeansTab.visibility = View.GONE
                                mBinding.mineDividingLine2.visibility = View.GONE
                                mBinding.mineDividingLine1.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    // A non-profile like view uses the like summary from the network. Other
                    // non-profile types count rows in the local database instead.
                    if (mShowType == CreatorType.like.name) {
                        ApiClient.fetchLikeSummary()?.let { summary ->
                            DebugLog.logDebug("Pixel", "查询作品数量统计  $summary")
                            val itemResponse = summary.like

                            val nPixelCount = itemResponse.velravia
                            val nBeadCount = itemResponse.mixedbead

                            withContext(Dispatchers.Main) {
                                pixelCount = if (nPixelCount > 0) 1 else 0
                                spellBeansCount = if (nBeadCount > 0) 1 else 0
                                if (nPixelCount > 0 || nBeadCount > 0) {
                                    mBinding.minePixelSpellBeansTab.visibility = View.VISIBLE
                                    val tab0 =
                                        mBinding.minePixelSpellBeansTab.getTabAt(0)?.customView?.findViewById<TextView>(
                                            R.id.home_tab_title
                                        )
                                    tab0?.text = getString(
                                        R.string.mine_pixel,
                                        nPixelCount
                                    )

                                    val tab1 =
                                        mBinding.minePixelSpellBeansTab.getTabAt(1)?.customView?.findViewById<TextView>(
                                            R.id.home_tab_title
                                        )
                                    tab1?.text = getString(
                                        R.string.mine_spell_beans,
                                        nBeadCount
                                    )
                                } else {
                                    mBinding.minePixelSpellBeansTab.visibility = View.GONE
                                    mBinding.mineDividingLine2.visibility = View.GONE
                                    mBinding.mineDividingLine1.visibility = View.GONE
                                }
                            }
                        }
                    } else {
                        // The local query needs a current user id and a show type, both asserted
                        // with !!. The show type was already checked as non-null above.
                        val nPixelCount = DBUserManager.getInstance().daoPixel().queryActivePixelRelationsByBusinessType(
                            UserSession.currentUserId()!!,
                            mShowType!!,
                            BusinessType.velravia.name
                        )
                        val nBeadCount = DBUserManager.getInstance().daoPixel().queryActivePixelRelationsByBusinessType(
                            UserSession.currentUserId()!!,
                            mShowType!!,
                            BusinessType.mixedbead.name
                        )
                        withContext(Dispatchers.Main) {
                            // A null result list counts as 0, so a missing list behaves like an
                            // empty one.
                            pixelCount = if ((nPixelCount?.size ?: 0) > 0) 1 else 0
                            spellBeansCount = if ((nBeadCount?.size ?: 0) > 0) 1 else 0
                            if ((nPixelCount?.size ?: 0) > 0 || (nBeadCount?.size ?: 0) > 0) {
                                mBinding.minePixelSpellBeansTab.visibility = View.VISIBLE
                                val tab0 =
                                    mBinding.minePixelSpellBeansTab.getTabAt(0)?.customView?.findViewById<TextView>(
                                        R.id.home_tab_title
                                    )
                                tab0?.text = getString(
                                    R.string.mine_pixel,
                                    nPixelCount?.size ?: 0
                                )

                                val tab1 =
                                    mBinding.minePixelSpellBeansTab.getTabAt(1)?.customView?.findViewById<TextView>(
                                        R.id.home_tab_title
                                    )
                                tab1?.text = getString(
                                    R.string.mine_spell_beans,
                                    nBeadCount?.size ?: 0
                                )
                            } else {
                                mBinding.minePixelSpellBeansTab.visibility = View.GONE
                                mBinding.mineDividingLine2.visibility = View.GONE
                                mBinding.mineDividingLine1.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives each tab a custom layout so that its title text can be styled and later updated by
     * judgeTabLayout and updateTabView.
     */
    private fun initTabLayout(tabLayout: TabLayout) {
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.apply {
                val tab = View.inflate(mContext, R.layout.home_tab, null)
                val tabTitle = tab.findViewById<TextView>(R.id.home_tab_title)
                // getDimension returns pixels, and dividing by density turns them back into the
                // unit setTextSize uses by default. Example: 33px at density 3 gives 11.
                tabTitle.textSize =
                    resources.getDimension(R.dimen.sp_11) / resources.displayMetrics.density
                when (i) {
                    0 -> {
                        tabTitle.text = getString(R.string.mine_pixel_def)
                    }

                    1 -> {
                        tabTitle.text = getString(R.string.mine_spell_beans_def)
                        // Only tab 1 starts dimmed, matching the unselected look that
                        // updateTabView applies.
                        tabTitle.alpha = 0.3f
                    }
                }
                this.customView = tab
            }
        }
    }

    /**
     * Selected titles are drawn at 0.7 alpha and unselected ones at 0.3. The safe calls do nothing
     * when a tab has no custom view.
     */
    private fun updateTabView(tabLayout: TabLayout.Tab, isSelect: Boolean) {
        val tab = tabLayout.customView
        val tabTitle = tab?.findViewById<TextView>(R.id.home_tab_title)
        if (isSelect) {
            tabTitle?.isSelected = true
            tabTitle?.alpha = 0.7f
        } else {
            tabTitle?.isSelected = false
            tabTitle?.alpha = 0.3f
        }
    }

    /**
     * Recounts the tabs, then asks each child page to reload. It does nothing before the pages
     * exist or once the context is gone.
     */
    fun refreshAllData() {
        if (mContext == null) return
        if (pixelSpellBeansMyWork.isEmpty()) return
        judgeTabLayout()
        for (pixelSpellBeansMyWorkItem in pixelSpellBeansMyWork) {
            pixelSpellBeansMyWorkItem.refreshAllData()
        }
    }

    /**
     * Called by the child pages in profile mode. It only recounts the tabs and does not reload the
     * children.
     */
    override fun refreshProfile() {
        judgeTabLayout()
    }

    override fun onClick(v: View?) {

    }

    companion object {
        const val OTHER_USER_ID = "otherUserId"
        const val IS_PROFILE = "isProfile"
        const val SHOW_TYPE = "showType"

        /**
         * A null otherUserId is stored as null, and initViewPager turns it into "" for the
         * children.
         */
        fun newInstance(
            showType: String,
            isProfile: Boolean = false,
            otherUserId: String? = null,
        ): MyWorkMineFragment {
            val args = Bundle()
            args.putString(SHOW_TYPE, showType)
            args.putBoolean(IS_PROFILE, isProfile)
            args.putString(OTHER_USER_ID, otherUserId)
            val fragment = MyWorkMineFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
