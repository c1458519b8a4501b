/*
 * Builds the home screen: a banner of operation slots, a collapsing header with three entry
 * buttons, and two template pages in a ViewPager2 linked to a TabLayout. initView wires the header
 * clicks, the app-bar fade, the logged-out stub and the pager. initData sets up the banner and
 * calls bindObservers, whose LiveData results fill the banner adapter and hotTemplateId. Tab
 * titles arrive asynchronously from ViewModelHome into pixelTabName and spellBeansTabName, which
 * both the tab views and click tracking read. Clicks and banner page changes are reported through
 * EventTracker under the page name "home".
 */
package com.obtetro.velravia.marker.android.fragment

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.operation.OperationJumpRouter
import app.pixel.PixelSpfConfig
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.NetworkUtils
import com.base.module.tools.model_base.tools.SystemBarInsets
import com.base.module.tools.model_base.tools.dpInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.adapter.AdapterViewPager
import com.obtetro.velravia.marker.android.appInterface.IWebViewEventListener
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.bean.operations.BeanOperationSlotApiItem
import com.obtetro.velravia.marker.android.databinding.FragmentHomeBinding
import com.obtetro.velravia.marker.android.databinding.ViewStubNotLoginBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.popup.WebViewPopup
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.TabViewHelper
import com.obtetro.velravia.marker.android.tools.ViewPagerTouchSlopHelper
import com.obtetro.velravia.marker.android.ui.home.activity.HomeCategorySecondActivity
import com.obtetro.velravia.marker.android.ui.operations.adapter.OperationBannerImageAdapter
import com.obtetro.velravia.marker.android.ui.operations.vm.OperationsBannerViewModel
import com.obtetro.velravia.marker.android.viewModel.ViewModelHome
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * Acts as the click listener for the three header entries registered in initView and dispatches
 * them by view id in onClick.
 */
class HomePageFragment :
    BaseFragment<FragmentHomeBinding>(),
    View.OnClickListener {

    /**
     * Index 0 is the page created with true and index 1 the page created with false, matching tab
     * positions 0 and 1. The same list backs AdapterViewPager and is walked by refreshAllData and
     * updateTemplateData.
     */
    private val pixelSpellBeansTemplate: MutableList<PixelSpellBeansTemplateFragment> = mutableListOf()
    /**
     * Stays null until a logged-out user is first seen. A ViewStub can inflate only once, so this
     * field also keeps the stub from being inflated a second time.
     */
    private var notLoginBinding: ViewStubNotLoginBinding? = null

    /**
     * Set by the tab-title observers in initTabLayout. It is read by TabLayoutMediator and by tab
     * click tracking, which falls back to "" while it is still null.
     */
    private var pixelTabName: String? = null
    private var spellBeansTabName: String? = null
    /**
     * Category id of the first HOT_TEMPLATE entry, passed to HomeCategorySecondActivity, or ""
     * when it has not arrived yet.
     */
    private var hotTemplateId :String? = null

    /**
     * One scratch rect reused for every banner visibility check, so page changes allocate nothing;
     * it is cleared before each use.
     */
    private val globalRect = Rect()

    /**
     * Built on first use. It is null if the fragment has no context at that moment, and by lazy
     * keeps that first result, null or not, for the fragment's life; the use site therefore calls
     * it through safe calls.
     */
    private val madePaintingPop by lazy {
        this.context?.let {
            WebViewPopup(it, object : IWebViewEventListener {
                override fun onWebViewClosed() {

                }
            })
        }

    }

    private val mOperationsBannerViewModel by viewModels<OperationsBannerViewModel>()
    private val viewModelHome by viewModels<ViewModelHome>()

    /**
     * The binding is inflated without attaching it to the container.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    companion object{
        /**
         * Upper limit on the number of banner slots requested in bindObservers.
         */
        private const val MAX_HOME_BANNER_COUNT = 3
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the fragment's view is
     * destroyed.
     */
    private fun bindObservers() {

        // Home Banner
        mOperationsBannerViewModel.liveDataOperationBannerList.observe(viewLifecycleOwner) { beans ->
            if (!beans.isNullOrEmpty()) {
                showBanner(beans)
            }
        }

        mOperationsBannerViewModel.queryOperationBanner("HOME_BANNER", MAX_HOME_BANNER_COUNT, true)


        viewModelHome.liveDataHomeDataList.observe(viewLifecycleOwner){
            // Only the first item's category is kept; a null list or a missing category leaves the
            // id null.
            hotTemplateId = it?.firstOrNull()?.category?.id
        }

        viewModelHome.queryHomeTemplate("HOT_TEMPLATE")
    }

    /**
     * Sets the indicator's bottom margin so it sits above the creative-work layout. The 100 ms
     * delay gives the views time to be measured first.
     */
    private fun changeBannerMargin(){
        mBinding.homeCreativeWorkLayout.postDelayed({
            if (TemplateConfig.instance.isTablet()){
                var mHeight = mBinding.homeCreativeWorkLayout.height + 10f.dpInt
                // The sum equals 10dp only when the measured height was 0, in which case a fixed
                // 60dp is used instead.
                if (mHeight == 10f.dpInt){
                    mHeight = 60f.dpInt
                }
                if (Logger.isEnabled()) {
                    val message =
                        "bannerMargin  60f.dpInt = ${60f.dpInt}  mHeight = $mHeight   " +
                                "workLayout.height = ${mBinding.homeCreativeWorkLayout.height}"
                }
                mBinding.bannerHomeImg.setIndicatorMargins(IndicatorConfig.Margins(0,0,0,mHeight))
            }else{
                // On phones the margin is only changed once the layout has a height; until then
                // the 60dp bottom margin from initData stays.
                if (mBinding.homeCreativeWorkLayout.height > 0) {
                    val location1 = IntArray(2)
                    mBinding.homeCreativeWorkLayout.getLocationInWindow(location1)

                    val location2 = IntArray(2)
                    mBinding.bannerBg.getLocationInWindow(location2)

                    // Bottom margin is the distance from the work layout's top to bannerBg's
                    // bottom, plus 5dp. Example: bannerBg at y 0 with height 600 and the work
                    // layout at y 450 gives 600 + 0 − 450 = 150 px, plus 5dp.
                    val mHeight =
                        mBinding.bannerBg.height + location2[1] - location1[1] + 5f.dpInt
                    if (Logger.isEnabled()) {
                        val message =
                            "bannerMargin   workLayout.height = ${mBinding.homeCreativeWorkLayout.height}   " +
                                    "mHeight = $mHeight  top = ${mBinding.homeCreativeWorkLayout.top}   " +
                                    "bottom = ${mBinding.bannerBg.bottom}"
                    }
                    mBinding.bannerHomeImg.setIndicatorMargins(IndicatorConfig.Margins(0,0,0,mHeight))
                }
            }
        },100)
    }

    /**
     * Shows the network-error toast and returns false when there is no internet capability;
     * callers stop on false.
     */
    private fun checkNetwork(): Boolean {
        if (!NetworkUtils.hasInternetCapability()) {
            showToast(getString(R.string.public_network_error), true)
            return false
        }
        return true
    }

    /**
     * Event Tracking
     * click @businessType =  photoupload
     * 2. banner @bannerId
     * 3. Tab @tabName
     * 4. Template style @businessId
     * 5. Customized drawing
     */
    private fun eventTDClick(businessType: String, businessId: String="", bannerId: String="", tabName: String="") {
        // Each type logs under page "home" with its own zone and properties. islogin is 0 when
        // getUserId2 is null, else 1. Any other type logs nothing.
        when (businessType) {
            "photoupload" -> {
                EventTracker.logClickWithPage("home", "content", businessType,   listOf(
                    EventTracker.createProperty("islogin",if (PixelSpfConfig.instance.getUserId2()==null) 0 else 1)))
            }

            "banner" -> {
                EventTracker.logClickWithPage("home","banner", businessType,
                    listOf(
                    EventTracker.createProperty("banner_id", bannerId)
                )
                )
            }

            "tab" -> {
                EventTracker.logClickWithPage("home","content", businessType,
                    listOf(
                    EventTracker.createProperty("tab_name", tabName)
                )
                )
            }

            "style" -> {
                EventTracker.logClickWithPage("home","window", businessType,
                    listOf(
                    EventTracker.createProperty("business_type", businessId)
                )
                )
            }

            "bespoke" -> {
                EventTracker.logClickWithPage("home","content", businessType, emptyList())
            }
        }
    }

    /**
     * Only "banner" (with its id) and "style" produce show events; anything else is dropped.
     */
    private fun eventTDShow(businessType: String, bannerId: String="") {
        when (businessType) {
            "banner" -> {
                EventTracker.logShowWithPage("home","banner", businessType, listOf(
                    EventTracker.createProperty("banner_id", bannerId)
                ))
            }

            "style" -> {
                EventTracker.logShowWithPage("home","window", businessType, emptyList())
            }

            else -> {}
        }
    }

    /**
     * Replaces each tab's view with the home_tab layout; its title is filled later by a LiveData
     * observer for that position. It must run after the mediator is attached, because only then do
     * the tabs exist. Tab 1 starts in the same grey updateTabView uses for unselected tabs.
     * Positions past 1 get the layout with no title.
     */
    private fun initTabLayout(tabLayout: TabLayout) {
        // Without a context no custom tab views are built.
        val context = mContext ?: return
        val count = tabLayout.tabCount
        for (i in 0 until count) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val view = View.inflate(context, R.layout.home_tab, null)
            val tvTabTitle = view.findViewById<TextView>(R.id.home_tab_title)
            when (i) {
                0 -> {
                    // The observer captures this tab's own title view, so every later emission
                    // updates the same view. A null or empty list leaves the title unchanged.
                    viewModelHome.liveDataHomePixelTab.observe(viewLifecycleOwner){
                        it?.firstOrNull()?.run {
                            pixelTabName = this.typeName
                            tvTabTitle.text = pixelTabName
                        }
                    }

                    viewModelHome.queryHomeCategoryTabData("HOME_PIXEL_THEME")
                }

                1 -> {
                    tvTabTitle.setTextColor(0xFF939393.toInt())
                    viewModelHome.liveDataHomeSpellBeansTab.observe(viewLifecycleOwner){
                        it?.firstOrNull()?.run {
                            spellBeansTabName = this.typeName
                            tvTabTitle.text = spellBeansTabName
                        }
                    }

                    viewModelHome.queryHomeCategoryTabData("HOME_MIXED_THEME")
                }
            }
            tab.customView = view

        }

    }

    /**
     * init ViewPage
     */
    private fun initViewPager() {
        // Exits without building pages if the fragment is detached from its activity.
        val currentActivity = activity ?: return
        pixelSpellBeansTemplate.add(
            PixelSpellBeansTemplateFragment.newInstance(true)
        )
        pixelSpellBeansTemplate.add(
            PixelSpellBeansTemplateFragment.newInstance(false)
        )
        val adapterViewPager = AdapterViewPager(currentActivity, pixelSpellBeansTemplate)
        mBinding.homeViewPager.apply {
            // A limit of 2 keeps both pages created while the user swipes between them.
            offscreenPageLimit = 2
            adapter = adapterViewPager
        }
        ViewPagerTouchSlopHelper.increaseTouchSlop(mBinding.homeViewPager)
        // The mediator sets the tab text from the names as they are at that moment, which may
        // still be null. The custom views from initTabLayout then show the titles once they
        // arrive.
        TabLayoutMediator(mBinding.homeTabLayout, mBinding.homeViewPager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = pixelTabName
                }

                1 -> {
                    tab.text = spellBeansTabName
                }
            }
            TabViewHelper.disableTabTooltip(tab)
        }.attach()

        val tabLayout = mBinding.homeTabLayout
        // Must come after attach, since the mediator is what creates the tabs being customised.
        initTabLayout(tabLayout)

        mBinding.homeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Choosing a tab collapses the app bar so the pager content takes the screen.
                mBinding.homeAppBarLayout.setExpanded(false)
                tab ?: return
                updateTabView(tab, true)
                if (tab.position == 0) {
                    // Position 0 reports the pixel tab name and any other position the spell-beans
                    // name, using "" while a name is missing.
                    eventTDClick("tab",  tabName = pixelTabName ?: "")
                } else {
                    eventTDClick("tab",  tabName = spellBeansTabName ?: "")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.run { updateTabView(this, false) }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })


        // A listener added after a tab is already selected is not called for that tab, so tab 0 is
        // styled as selected by hand; no tab click is logged for it.
        val tab = mBinding.homeTabLayout.getTabAt(0)
        if (tab != null) {
            updateTabView(tab, true)
        }
    }

    /**
     * Replaces the adapter's data; before initData sets the adapter this does nothing.
     */
    private fun showBanner(beans: List<BeanOperationSlotApiItem>) {
        mBinding.bannerHomeImg.adapter?.setDatas(beans)
    }

    /**
     * Re-checks the network because it runs after the login gate, possibly later. If the host is
     * not a BaseActivity nothing opens.
     */
    private fun startSelectPhoto() {
        if (!checkNetwork()) {
            return
        }
        val baseActivity = activity as? BaseActivity<*> ?: return
        baseActivity.openPhotoAlbum()
    }

    /**
     * Phones return at once. "H," makes height follow width: a landscape width of 1080 px gives
     * 336 px, and a portrait width of 810 px gives 384 px.
     */
    private fun updateBannerAdapterOrientation(orientation: Int) {
        if (!TemplateConfig.instance.isTablet()) return
        // Adjust layout ratio by orientation, keep bottom-aligned
        val banner = mBinding.bannerHomeImg
        (banner.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            dimensionRatio = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                "H,1080:336"
            } else {
                "H,810:384"
            }
        }
        // Assigning the params again requests a new layout so the changed constraints and ratio
        // take effect.
        banner.layoutParams = banner.layoutParams

        // Adapter orientation update only used when the banner adapter supports it
        (mBinding.bannerHomeImg.adapter as? OperationBannerImageAdapter)?.updateOrientation(
            orientation
        )
    }

    /**
     * Logged out means getUserId2 is null. This runs from initView, from every onResume and after
     * a login through the gate, so the stub is hidden as soon as a user id exists.
     */
    private fun updateNotLoginViewState() {
        val hasNoLogin = PixelSpfConfig.instance.getUserId2() == null
        if (hasNoLogin) {
            if (notLoginBinding == null) {
                // Inflate ViewStub the first time and show it
                val binding = ViewStubNotLoginBinding.bind(mBinding.viewStubNotLogin.inflate())
                notLoginBinding = binding
                // The login button is reached with a safe call, so a layout without it just gets
                // no handler.
                binding.tvGoLogin?.setOnClickListener {
                    val activity = activity as? ActivityMain ?: return@setOnClickListener
                    // Gate login for restricted activities

                    activity.executeWithLoginGate(
                        "1",
                        "",
                        onLoggedIn = {
                            // After successful login, refresh the not-logged-in view
                            updateNotLoginViewState()
                        }

                    )

                }
            }
            notLoginBinding?.root?.visibility = View.VISIBLE
        } else {
            notLoginBinding?.root?.visibility = View.GONE
        }
    }

    /**
     * Nothing is set up without a context. The offset listener fades the root from alpha 1 when
     * fully expanded to 0 when fully collapsed: with a scroll range of 400 and an offset of −100
     * the alpha is 300/400 = 0.75.
     */
    override fun initView() {
        if (mContext == null) return
        mBinding.homeCollapsingToolbarLayout.setMinimumHeight(SystemBarInsets.top)
        // Setting even a null listener makes the layout clickable, so taps on it are consumed
        // rather than reaching views beneath.
        mBinding.homeCreativeWorkLayout.setOnClickListener(null)
        mBinding.homePhotoImport.setOnClickListener(this)
        mBinding.homePopularTemplates.setOnClickListener(this)
        mBinding.homeCustomPainting.setOnClickListener(this)

        // Listen for AppBarLayout offset to update UI
        mBinding.homeAppBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                mBinding.fragmentHomeRootLayout.alpha =
                    (appBarLayout.totalScrollRange + verticalOffset).toFloat() / appBarLayout.totalScrollRange
            }
        )
        updateNotLoginViewState()
        // ViewPager and Tabs
        initViewPager()
    }

    /**
     * The banner starts with an empty adapter and the current orientation. Its 55dp side margins
     * and 60dp bottom margin are defaults until changeBannerMargin replaces the margins.
     */
    override fun initData() {
       val context =  mContext ?: return
        // Banner
        mBinding.bannerHomeImg
            .setAdapter(OperationBannerImageAdapter(emptyList(), getResources().configuration.orientation))
            ?.addBannerLifecycleObserver(this)
            ?.setIndicator(RectangleIndicator(context))
            ?.setIndicatorMargins(
                IndicatorConfig.Margins(
                    55f.dpInt,
                    55f.dpInt,
                    55f.dpInt,
                    60f.dpInt
                )
            )
            ?.setIndicatorRadius(20)
            ?.setIndicatorHeight(15)
            ?.setIndicatorSelectedWidth(40)
            ?.setIndicatorNormalWidth(15)
            ?.setIndicatorSelectedColor(Color.WHITE)
            ?.setIndicatorNormalColor(resources.getColor(R.color.bg_indicator_nor, null))
            ?.setOnBannerListener { data, position ->
                val beanOperationSlot =
                    (data as? BeanOperationSlotApiItem) ?: return@setOnBannerListener
                // Items that are not BeanOperationSlotApiItem are ignored; otherwise the click is
                // tracked first, then routed by OperationJumpRouter.
                eventTDClick("banner", bannerId = beanOperationSlot.id)
                OperationJumpRouter.handleJump(context, mBinding.root, beanOperationSlot)
            }
            ?.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // An exposure is logged only when the banner is at least partly visible on screen,
                // so page changes while it is off screen are not counted.
                override fun onPageSelected(position: Int) {
                    // Trigger banner exposure event
                    val bannerData =
                        (mBinding.bannerHomeImg.adapter?.getData(position) as? BeanOperationSlotApiItem)
                            ?: return
                    globalRect.setEmpty()
                    if(mBinding.bannerHomeImg.getGlobalVisibleRect(globalRect)){
                        eventTDShow("banner", bannerData.id)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

        // The observers fill the adapter that was just set, so they are bound only after it
        // exists.
        bindObservers()

        changeBannerMargin()

        // Applies the tablet ratio for the starting orientation; later changes come through
        // onConfigurationChanged.
        updateBannerAdapterOrientation(getResources().configuration.orientation)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.homePhotoImport -> {
                // The network is checked before the login gate, and again in startSelectPhoto when
                // the action runs.
                if (!checkNetwork()) {
                    return
                }
                eventTDClick("photoupload")
                // Opens the photo picker and logs the style window exposure.
                val addAction: () -> Unit = {
                    startSelectPhoto()
                    eventTDShow("style")
                }

                // Inside ActivityMain the action runs through the login gate. Elsewhere it runs
                // only for a user who is already logged in, and a logged-out user gets nothing.
                val mainActivity = activity as? ActivityMain
                if (mainActivity != null) {
                    mainActivity.executeWithLoginGate(
                        "1",
                        "",
                        onLoggedIn = addAction
                    )
                } else if (PixelSpfConfig.instance.getUserId2()!=null){
                    addAction.invoke()
                }
            }

            R.id.homePopularTemplates -> {
                val activity = activity ?: return
                // The button's own text becomes the title of the next screen, together with
                // hotTemplateId or "".
                HomeCategorySecondActivity.start(
                    activity,
                    mBinding.homePopularTemplates.text.toString(),
                    hotTemplateId ?: ""
                )
            }

            R.id.homeCustomPainting -> {
                // When the popup could not be built (no context) nothing is shown, but the bespoke
                // click is still logged.
                madePaintingPop?.showWebPage("定制画作", "https://custom-painting.example/h5/")
                madePaintingPop?.showAtCenter(mBinding.root)
                eventTDClick("bespoke")
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!TemplateConfig.instance.isTablet()) return
        // Only tablets change the banner ratio on rotation.
        updateBannerAdapterOrientation(newConfig.orientation)
    }

    override fun onResume() {
        super.onResume()
        updateNotLoginViewState()
        // Each resume starts a page-view record carrying the current login flag.
        EventTracker.logPageViewBeginWithPage("home", listOf(EventTracker.createProperty("islogin",if (PixelSpfConfig.instance.getUserId2()==null) 0 else 1)))
    }

    /**
     * Selected tabs are drawn in black at sp_16, unselected ones in grey at sp_14.
     */
    private fun updateTabView(tab: TabLayout.Tab, isSelect: Boolean) {
        val strokeColor = 0xFF000000.toInt()
        val unselectedColor = 0xFF939393.toInt()
        TabViewHelper.styleTab(
            tab,
            isSelect,
            selectedColor = strokeColor,
            unselectedColor = unselectedColor,
            selectedSizeRes = R.dimen.sp_16,
            unselectedSizeRes = R.dimen.sp_14
        )
    }

    /**
     * Asks each template page, in tab order, to reload its data through its own refreshData.
     */
    fun refreshAllData(){
        pixelSpellBeansTemplate.forEach {
            it.refreshData()
        }
    }

    /**
     * Updates the template data in each template page.
     */
    fun updateTemplateData(beanPixelDB: BeanPixelRelationDBM) {
        // Forwards the same record to both pages so each one updates its own template list.
        pixelSpellBeansTemplate.forEach {
            it.updateTemplateData(beanPixelDB)
        }
    }


}
