/*
 * Shows a mall page as one vertical staggered grid whose content is a ConcatAdapter of a single
 * header view (banner carousel plus horizontal rows of category labels) followed by the product
 * list. The adapters start empty, and observers registered in initData fill them once the view
 * models return banners, categories and products. Taps on banners, labels and products open links
 * or screens, and each tap logs an analytics event through eventTDClick. On tablets, an
 * orientation change retunes the banner's aspect ratio, the category margins and the grid's span
 * count.
 */
package com.obtetro.velravia.marker.android.ui.mall.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.operation.OperationJumpRouter
import app.pixel.PixelSpfConfig
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.SystemBarInsets
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterMallCategoryLabel
import com.obtetro.velravia.marker.android.adapter.AdapterMallProduct
import com.obtetro.velravia.marker.android.adapter.base.SingleViewAdapter
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.bean.operations.BeanOperationSlotApiItem
import com.obtetro.velravia.marker.android.databinding.FragmentMallBinding
import com.obtetro.velravia.marker.android.databinding.ItemMallHeaderSectionBinding
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.JumpLinkHandler
import com.obtetro.velravia.marker.android.tools.SpanCountCalculator
import com.obtetro.velravia.marker.android.ui.mall.activity.MallCategoryLabelActivity
import com.obtetro.velravia.marker.android.ui.mall.vm.MallStoreViewModel
import com.obtetro.velravia.marker.android.ui.operations.adapter.OperationBannerImageAdapter
import com.obtetro.velravia.marker.android.ui.operations.vm.OperationsBannerViewModel
import com.obtetro.velravia.marker.android.view.recycler.MallProductEdgeDecoration
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation
import com.obtetro.velravia.marker.module_api.net.ServerManager
import com.youth.banner.indicator.RectangleIndicator
import kotlinx.coroutines.launch

class MallPageFragment : BaseFragment<FragmentMallBinding>() {

    private val mMallStoreViewModel: MallStoreViewModel by viewModels()

    private val mOperationsBannerViewModel: OperationsBannerViewModel by viewModels()

    /**
     * Receives categories already grouped into lists of up to four, so each item of the horizontal
     * header list is one group.
     */
    private var mCategoryLabelAdapter: AdapterMallCategoryLabel? = null

    private var mMallProductAdapter: AdapterMallProduct? = null

    /**
     * Kept so that ensureMallProductDecoration adds the edge decoration only once per view;
     * onDestroyView clears it.
     */
    private var mMallProductEdgeDecoration: RecyclerView.ItemDecoration? = null

    private var mallHeaderAdapter: SingleViewAdapter? = null

    /**
     * Read by showBanner and updateMainRecyclerSpanCount; while it is still null those calls
     * change nothing.
     */
    private var mHeaderBinding: ItemMallHeaderSectionBinding? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMallBinding {
        return FragmentMallBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Without a context no adapter is created, so each later init step returns early on its
        // null check.
        val context = this.context ?: return

        mCategoryLabelAdapter = AdapterMallCategoryLabel(context, mutableListOf())
        mMallProductAdapter = AdapterMallProduct(context, mutableListOf())

        // Both sections must be set up first, because initMainRecyclerView returns without a
        // layout if either adapter is still null.
        initHeaderSection(context)
        initProductSection()
        initMainRecyclerView()
    }

    private fun initHeaderSection(context: Context) {
        val headerBinding = ItemMallHeaderSectionBinding.inflate(layoutInflater)
        mHeaderBinding = headerBinding
        val headerView = headerBinding.root
        mallHeaderAdapter = SingleViewAdapter(headerView)

        headerBinding.mallBannerView.setClickable(true)
        // The banner starts with an empty list and showBanner replaces its items later; the
        // current orientation is passed so the image adapter can lay out for it.
        headerBinding.mallBannerView
            .setAdapter(
                OperationBannerImageAdapter(
                    emptyList(),
                    resources.configuration.orientation,
                    dpToPxInt(12f),
                )
            )
            .addBannerLifecycleObserver(viewLifecycleOwner)
            .setIndicator(RectangleIndicator(context))
            .setIndicatorRadius(20)
            .setIndicatorHeight(15)
            .setIndicatorSelectedWidth(40)
            .setIndicatorNormalWidth(15)
            .setIndicatorSelectedColor(Color.WHITE)
            .setIndicatorNormalColor(resources.getColor(R.color.bg_indicator_nor, null))
            .setOnBannerListener { data: Any, _: Int ->
                val beanBanner = data as? BeanOperationSlotApiItem ?: return@setOnBannerListener
                // The "mail_banner" key must match a branch in eventTDClick, or no event is
                // logged.
                eventTDClick("mail_banner", bannerId = beanBanner.id)
                OperationJumpRouter.handleJump(context, mBinding.root, beanBanner)
            }

        // If there is no category adapter, the horizontal list is left without a layout manager or
        // adapter.
        val categoryAdapter = mCategoryLabelAdapter ?: return
        headerBinding.mallCategorySectionRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        headerBinding.mallCategorySectionRecyclerView.adapter = categoryAdapter
        // The label screen opens only when the label has text, but the click event is still
        // logged, with an empty sort name.
        categoryAdapter.mItemClickEvent = {
            this@MallPageFragment.context?.let { ctx ->
                it.defaultText?.let { labelName ->
                    MallCategoryLabelActivity.start(ctx, labelName, it.id)
                }
            }
            eventTDClick("quick", sortName = it.defaultText ?: "")
        }
    }

    private fun initProductSection() {
        val productAdapter = mMallProductAdapter ?: return
        // getOrNull ignores a position that no longer exists in the adapter's items.
        productAdapter.setOnItemClickListener { adapter, _, position ->

            val productList = (adapter.items.getOrNull(position) as BeanBusinessRelation?) ?: return@setOnItemClickListener
            val jumpKey = productList.beanBusinessPackageDBM?.jumpLinkUrl
            val jumpLink = JumpLinkHandler.resolveLink(jumpKey)
            // Without an activity the handler stops here, so the row refresh, the server report
            // and the click event are all skipped.
            val activity = this.activity ?: return@setOnItemClickListener
            JumpLinkHandler.openLink(activity, jumpLink)

            // Refreshes the clicked row right after the link opens.
            productAdapter.updateItem(position)
            // The report runs in the fragment's lifecycleScope, so destroying the fragment cancels
            // it; queryClickResource runs only after commitPackageClick returns.
            lifecycleScope.launch {
                // Only the first resource's id is reported; with no resources nothing is sent.
                val id = productList.resources?.firstOrNull()?.id ?: return@launch
                ServerManager.commitPackageClick(id)
                ServerManager.queryClickResource()
            }
            eventTDClick("goods", productName = productList.beanBusinessPackageDBM?.title ?: "")
        }
    }

    private fun initMainRecyclerView() {
        val adapter = mMallProductAdapter ?: return
        val headerAdapter = mallHeaderAdapter ?: return
        // Top padding is set to the status bar inset so the header is not drawn beneath it, and
        // the other paddings are kept.
        mBinding.mallMainRecyclerView.setPadding(
            mBinding.mallMainRecyclerView.paddingLeft,
            SystemBarInsets.top,
            mBinding.mallMainRecyclerView.paddingRight,
            mBinding.mallMainRecyclerView.paddingBottom,
        )
        // Span count comes from the template setting adjusted for the current orientation.
        val layoutManager = StaggeredGridLayoutManager(
            resolveMainRecyclerSpanCount(),
            StaggeredGridLayoutManager.VERTICAL,
        )

        mBinding.mallMainRecyclerView.layoutManager = layoutManager
        // The header comes first, so it takes global position 0 and the products follow it.
        mBinding.mallMainRecyclerView.adapter = ConcatAdapter(headerAdapter, adapter)
        ensureMallProductDecoration(adapter)
    }

    private fun ensureMallProductDecoration(productAdapter: AdapterMallProduct) {
        // Guard against stacking a second decoration on the same RecyclerView.
        if (mMallProductEdgeDecoration != null) {
            return
        }
        val decoration = MallProductEdgeDecoration(
            productAdapter = productAdapter,
            edge = resolveMallProductEdge(),
        )
        mMallProductEdgeDecoration = decoration
        mBinding.mallMainRecyclerView.addItemDecoration(decoration)
    }

    override fun initData() {
        bindObservers()
        // Applies the tablet orientation layout once at start; on phones it returns at once.
        updateMainRecyclerSpanCount()
    }

    private fun bindObservers() {
        mOperationsBannerViewModel.liveDataOperationBannerList.observe(viewLifecycleOwner) {
            showBanner(it)
        }
        // Asks for up to MAX_SHOP_BANNER_COUNT banners from the "SHOP_BANNER" slot.
        mOperationsBannerViewModel.queryOperationBanner(
            "SHOP_BANNER",
            MAX_SHOP_BANNER_COUNT,
            true,
        )

        // An empty list is ignored, so the adapter keeps whatever groups it showed before.
        mMallStoreViewModel.liveDataStoreCategoryInfo.observe(viewLifecycleOwner) { categoryList ->
            if (categoryList.isNotEmpty()) {
                // Group the categories into chunks of four
                val listAfterSplit: MutableList<MutableList<BeanCategoryDBM>> = mutableListOf()
                var temp: MutableList<BeanCategoryDBM>? = null
                // Closes a group after every fourth item; for example, 10 categories close groups
                // at indices 3 and 7, and indices 8 and 9 remain in temp.
                categoryList.forEachIndexed { index, value ->
                    if (temp == null) {
                        temp = mutableListOf()
                    }
                    temp?.add(value)
                    if ((index + 1) % 4 == 0) {
                        listAfterSplit.add(temp!!)
                        temp = null
                    }
                }
                // Flushes the last, shorter group, so 10 categories become groups of 4, 4 and 2.
                if (temp != null) {
                    listAfterSplit.add(temp!!)
                }

                mCategoryLabelAdapter?.submitList(listAfterSplit)
            }
        }
        mMallStoreViewModel.queryAllStoreCategoryBusinessData()

        // As with categories, an empty product list leaves the current items in place.
        mMallStoreViewModel.liveDataStoreProductInfo.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                if (Logger.isEnabled) {
                    val sb = StringBuilder()
                    sb.append("MallPageFragment").append(" \n")
                    it.forEach { bean ->
                        sb.append(bean.resources?.firstOrNull()?.contentSnapshot?.thumbnail).append("\n")
                    }
                    sb.toString()
                }
                mMallProductAdapter?.submitList(it)
            }
        }
        mMallStoreViewModel.queryStoreProductData()
    }

    private fun showBanner(beanList: List<BeanOperationSlotApiItem>) {
        // The banner is made visible on each emission, even an empty one.
        mHeaderBinding?.mallBannerView?.visibility = View.VISIBLE
        mHeaderBinding?.mallBannerView?.adapter?.setDatas(beanList)
    }

    override fun onResume() {
        super.onResume()
        eventTDShow()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the orientation from the new configuration instead of reading the resources
        // default.
        updateMainRecyclerSpanCount(newConfig.orientation)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateMainRecyclerSpanCount(orientation: Int = resources.configuration.orientation) {
        // Phones keep the layout built in initMainRecyclerView; only tablets adapt to orientation.
        if (!TemplateConfig.instance.isTablet) {
            return
        }
        // Configuration changes can arrive while there is no view, and mBinding is used below.
        if(view==null) return

        mHeaderBinding?.mallBannerView?.let { banner ->
            val params = banner.layoutParams as ConstraintLayout.LayoutParams
            // The "H," prefix makes ConstraintLayout derive height from width; in landscape a 1080
            // px wide banner gets 210 px of height, and in portrait an 810 px wide one gets 250
            // px.
            params.dimensionRatio = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                "H,1080:210"
            } else {
                "H,810:250"
            }
            banner.layoutParams = params
        }
        (mHeaderBinding?.mallBannerView?.adapter as? OperationBannerImageAdapter)?.apply {
            updateOrientation(orientation)
        }

        val targetSpanCount = resolveMainRecyclerSpanCount(orientation)
        val layoutManager = mBinding.mallMainRecyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
        // Returning here also skips the category margin update below, so margins change only when
        // the span count changes.
        if (layoutManager.spanCount == targetSpanCount) {
            return
        }

        layoutManager.spanCount = targetSpanCount
        // A full refresh makes the staggered grid lay out the products again across the new number
        // of spans.
        mMallProductAdapter?.notifyDataSetChanged()

        mHeaderBinding?.mallCategorySectionRecyclerView?.let { categoryRecyclerView ->
            val params = categoryRecyclerView.layoutParams as ConstraintLayout.LayoutParams
            // Landscape insets the category rows by 100 dp on each side; portrait uses 14 dp.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.marginStart = dpToPxInt(100f)
                params.marginEnd = dpToPxInt(100f)
            } else {
                params.marginStart = dpToPxInt(14f)
                params.marginEnd = dpToPxInt(14f)
            }
            categoryRecyclerView.layoutParams = params
        }
    }

    private fun resolveMainRecyclerSpanCount(orientation: Int = resources.configuration.orientation): Int {
        // requireContext throws if the fragment is detached; initView has already checked for a
        // context before this first runs.
        val context = requireContext()
        return SpanCountCalculator.adjustSpanCount(
            context,
            TemplateConfig.instance.spanCount,
            orientation,
        )
    }

    private fun resolveMallProductEdge(): Int {
        // Tablets get a 25 dp product edge and phones 15 dp.
        return if (TemplateConfig.instance.isTablet) dpToPxInt(25f) else dpToPxInt(15f)
    }

    override fun onDestroyView() {
        // With the decoration reference cleared, ensureMallProductDecoration adds a fresh
        // decoration to the next view's RecyclerView.
        mallHeaderAdapter = null
        mMallProductEdgeDecoration = null
        super.onDestroyView()
    }

    override fun onClick(v: View?) {}

    /**
     * position selects which extra property goes with islogin; a position matching no branch logs
     * nothing.
     */
    private fun eventTDClick(
        position: String,
        productName: String? = "",
        sortName: String? = "",
        bannerId: String? = "",
    ) {
        when (position) {
            "goods" -> {
                // islogin is 1 when a user id is stored and 0 otherwise, and the same rule is used
                // in every branch and in eventTDShow.
                val isLogin = if (PixelSpfConfig.instance.userId2 == null) 0 else 1
                EventTracker.logClickWithPage(
                    "mall", "content", position, listOf(
                        EventTracker.createProperty("islogin", isLogin),
                        EventTracker.createProperty("product_name", productName)
                    )
                )
            }

            "quick" -> {
                val isLogin = if (PixelSpfConfig.instance.userId2 == null) 0 else 1
                EventTracker.logClickWithPage(
                    "mall", "content", position, listOf(
                        EventTracker.createProperty("islogin", isLogin),
                        EventTracker.createProperty("sort_name", sortName)
                    )
                )
            }

            "mail_banner" -> {
                val isLogin = if (PixelSpfConfig.instance.userId2 == null) 0 else 1
                EventTracker.logClickWithPage(
                    "mall", "content", position, listOf(
                        EventTracker.createProperty("islogin", isLogin),
                        EventTracker.createProperty("banner_id", bannerId)
                    )
                )
            }
        }
    }

    private fun eventTDShow() {
        // Logged from onResume, so it fires on every return to the page, not only on first
        // display.
        val isLogin = if (PixelSpfConfig.instance.userId2 == null) 0 else 1
        EventTracker.logShowWithPage(
            "mall", "content", "other", listOf(
                EventTracker.createProperty(
                    "islogin",
                    isLogin
                )
            )
        )
    }

    companion object {
        /**
         * Upper limit on the banners requested for the shop slot.
         */
        private const val MAX_SHOP_BANNER_COUNT = 3
    }
}
