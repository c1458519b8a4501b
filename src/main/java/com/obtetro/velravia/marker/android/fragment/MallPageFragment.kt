/*
 * Builds a shop screen with three parts: an image banner, a horizontal row of category labels and
 * a two-column product grid. Each part is fed by its own LiveData in the fragment's view model.
 * initView sets up both lists. initData registers the observers and starts the three queries. The
 * banner is only built in code and added to the root layout once a non-empty banner list arrives,
 * and the label row is then moved below it. Clicks open a detail screen or follow a jump link, and
 * each click, like each resume, logs a tracking event with the user's login state.
 */
package com.obtetro.velravia.marker.android.fragment

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.obtetro.velravia.marker.android.activity.ActivityCategoryLabel
import com.obtetro.velravia.marker.android.adapter.AdapterMallCategoryLabel
import com.obtetro.velravia.marker.android.adapter.AdapterMallProduct
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.databinding.FragmentMallBinding
import com.obtetro.velravia.marker.android.tools.BannerJumpHelper
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.NavigationHelper
import com.obtetro.velravia.marker.android.viewModel.ViewModelStore
import com.obtetro.velravia.marker.module_api.bean.BannerInfoBean
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation
import com.obtetro.velravia.marker.module_api.net.ServerManager
import com.obtetro.velravia.marker.android.R
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.SystemBarInsets
import com.base.module.tools.model_base.tools.dpToPxInt
import kotlinx.coroutines.launch
import com.bumptech.glide.request.RequestOptions
import session.UserSession

class MallPageFragment : BaseFragment<FragmentMallBinding>(), OnBannerListener<BannerInfoBean> {
    /**
     * Scoped to this fragment, so its LiveData and queries are not shared with other screens.
     */
    private val mViewModelStore: ViewModelStore by viewModels()

    private var banner: Banner<BannerInfoBean, BannerImageAdapter<BannerInfoBean>>? = null

    /**
     * The banner leaves 30dp in total at the sides. For example, a 1080px short side at density 3
     * gives 1080 - 90 = 990px wide.
     */
    private var bannerWidth = TemplateConfig.shortSide - dpToPxInt(30f)
    /**
     * Keeps a 2.2:1 aspect ratio, so a 990px width gives a height of 450px.
     */
    private var bannerHeight = (bannerWidth / 2.2f).toInt()

    /**
     * Created on first use, so mContext must already be non-null by then, or the !! throws.
     */
    private val mCategoryLabelAdapter: AdapterMallCategoryLabel by lazy {
        AdapterMallCategoryLabel(mContext!!, ArrayList())
    }

    private val mMallProductAdapter: AdapterMallProduct by lazy {
        AdapterMallProduct(mContext!!, ArrayList())
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMallBinding {
        return FragmentMallBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Turns off item animations on the label row.
        mBinding.mallCategoryLabelRecyclerView.itemAnimator = null
        initCategoryLabelRecyclerView()
        initProductRecyclerView()
    }

    override fun initData() {
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        eventTDShow()
    }

    override fun onClick(v: View?) {
    }

    private fun initObserver() {
        mViewModelStore.liveDataStoreBannerInfo.observe(viewLifecycleOwner) {
            // Nothing is built for an empty list, so there is no banner and the label row keeps
            // the margins from its layout file.
            if (it!!.isNotEmpty()) {
                initBannerData()
                showBanner(it)
                // 重新定位分类标签的位置
                mBinding.mallCategoryLabelRecyclerView.layoutParams =
                    (mBinding.mallCategoryLabelRecyclerView.layoutParams as RelativeLayout.LayoutParams).apply {
                        // Pushes the labels below the banner plus a 30dp gap. With the 450px
                        // example at density 3, this gives 450 + 90 = 540px.
                        topMargin = bannerHeight + dpToPxInt(30f)
                        leftMargin = dpToPxInt(14f)
                        rightMargin =  dpToPxInt(14f)
                    }
            }
        }
        // Each query is started only after its observer is registered.
        mViewModelStore.queryStoreBannerData()
        mViewModelStore.liveDataStoreCategoryInfo.observe(viewLifecycleOwner) {
            if (it!!.isNotEmpty()) {
                // Replaces the whole label list. Empty results leave the previous labels in place;
                // the product list below works the same way.
                mCategoryLabelAdapter.setNewInstance(it)
            }
        }
        mViewModelStore.queryAllStoreCategoryBusinessData()
        mViewModelStore.liveDataStoreProductInfo.observe(viewLifecycleOwner) {
            if (it!!.isNotEmpty()) {
                mMallProductAdapter.setNewInstance(it)
            }
        }
        mViewModelStore.queryStoreProductData()
    }

    private fun initBannerData() {
        if (mContext == null) {
            return
        }
        // Built in code rather than taken from the binding, so it exists only after this method
        // runs.
        banner = Banner<BannerInfoBean, BannerImageAdapter<BannerInfoBean>>(mContext)
        banner?.isClickable = true
        // Starts with no data. showBanner fills it later through setDatas.
        banner?.setAdapter(object : BannerImageAdapter<BannerInfoBean>(ArrayList()) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: BannerInfoBean?,
                position: Int,
                size: Int
            ) {
                holder?.imageView?.let {
                    // Each slide loads extensionImg, centre-cropped, with Glide's 20px rounded
                    // corners.
                    Glide.with(mContext!!)
                        .load(data!!.extensionImg)
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(20)))
                        .into(it)
                }
            }

        })?.addBannerLifecycleObserver(this)
        ?.setIndicator(RectangleIndicator(requireActivity()))
        ?.setIndicatorRadius(20)
        ?.setIndicatorHeight(15)
        ?.setIndicatorSelectedWidth(40)
        ?.setIndicatorNormalWidth(15)
        ?.setIndicatorSelectedColor(Color.WHITE)
        ?.setIndicatorNormalColor(
            resources.getColor(R.color.bg_indicator_nor, null)
        )?.setOnBannerListener { data, _ ->
            val bean = data as BannerInfoBean
            // Logs the click with the banner's id, then lets BannerJumpHelper act on the banner's
            // jump link.
            eventTDClick("mail_banner", bannerList = bean.id)
            BannerJumpHelper.jump(
                mContext as Activity,
                mBinding.root,
                bean.jumpLink
            )
        }
        val bannerRl = RelativeLayout.LayoutParams(bannerWidth, bannerHeight).apply {
            topMargin = R.id.fragmentMallRootLayout
            leftMargin = dpToPxInt(15f)
            rightMargin = dpToPxInt(15f)
            // Places the banner below the top system bar inset, with 15dp on each side, matching
            // the 30dp taken from the width.
            topMargin = SystemBarInsets.top
        }
        banner?.layoutParams = bannerRl
        mBinding.fragmentMallRootLayout.addView(banner)
    }

    private fun initCategoryLabelRecyclerView() {
        mBinding.mallCategoryLabelRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.mallCategoryLabelRecyclerView.adapter = mCategoryLabelAdapter
        // Opens the category screen only when there is a context and the label has text. The click
        // event is logged either way, with an empty sort name when the text is null.
        mCategoryLabelAdapter.setOnItemClickListener { _, _, position ->
            val categoryBean = mCategoryLabelAdapter.data[position]
            mContext?.let { mContext ->
                categoryBean.defaultText?.let { labelName ->
                    ActivityCategoryLabel.start(mContext, labelName , categoryBean.id)
                }
            }
            eventTDClick("quick", sortName = categoryBean.defaultText ?: "")
        }
    }

    private fun initProductRecyclerView() {
        // Two columns, so items of different heights pack into a staggered vertical grid.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding.mallProductRecyclerView.layoutManager = staggeredGridLayoutManager
        mBinding.mallProductRecyclerView.adapter = mMallProductAdapter
        mMallProductAdapter.setOnItemClickListener { adapter, _, position ->
            val productList = adapter.data[position] as BeanBusinessRelation

            // Passes the text after the first "id=" in the jump link, so "...?id=42" gives "42".
            // If the package or its link is null, or the link has no "id=", null is passed.
            NavigationHelper.openProduct(
                mContext as Activity,
                productList.beanBusinessPackageDBM?.jumpLinkUrl?.split("id=")
                    ?.getOrNull(1)
            )
            // Called after navigation has started, with the clicked position.
            mMallProductAdapter.updateItem(position)
            // Runs in the fragment's lifecycleScope. It requests the first resource's id and then
            // refreshes, in that order. Nothing is sent if the product has no resources.
            lifecycleScope.launch {
                productList.resources?.firstOrNull()?.id?.let {
                    ServerManager.requestResource(it)
                    ServerManager.refreshResources()
                }
            }
            // An empty product name is logged when the package or its title is null.
            eventTDClick("goods", productName = productList.beanBusinessPackageDBM?.title ?: "")
        }
    }

    /**
     * Banner clicks go through the listener lambda set in initBannerData instead.
     */
    override fun OnBannerClick(data: BannerInfoBean?, position: Int) {

    }

    private fun showBanner(bannerList: List<BannerInfoBean>) {
        // Does nothing if initBannerData has not created the banner yet.
        banner?.adapter?.let {
            DebugLog.logDebug("banner", "banner:${bannerList.size}")
            it.setDatas(bannerList)
        }
    }

    /**
     * The action decides which extra key is sent with the event. An action other than the three
     * listed logs nothing.
     */
    private fun eventTDClick(
        action: String,
        productName: String? = "",
        sortName: String? = "",
        bannerList: String? = ""
    ) {
        when (action) {
            "mail_banner" -> {
                // islogin is 1 when UserSession has a user id, otherwise 0. The same rule is used
                // in every event here.
                EventTracker.logEvent("mall", "content", action,
                    "islogin", if (UserSession.userId == null) 0 else 1,
                    "banner_id", bannerList)
            }

            "goods" -> {
                EventTracker.logEvent("mall", "content", action,
                    "islogin", if (UserSession.userId == null) 0 else 1,
                    "product_name", productName)
            }

            "quick" -> {
                EventTracker.logEvent("mall", "content", action,
                    "islogin", if (UserSession.userId == null) 0 else 1,
                    "sort_name", sortName)
            }

        }
    }

    private fun eventTDShow() {
        // Called from onResume, so one show event is logged each time the screen comes back to the
        // front.
        EventTracker.logShowEvent("mall","content","other",
            "islogin", if (UserSession.userId == null) 0 else 1)
    }

}
