/*
 * Shows the mall products for one category label, with the title and id passed in as intent
 * extras. initView sets the title bar and builds a staggered grid: the product adapter comes
 * first, then a fixed "no more" footer. On tablets it also sets the column count from the
 * orientation. initData observes the view model's category data and requests it for the id. A
 * product click follows the item's jump link, refreshes that item, reports the click to the server
 * in a coroutine and logs a tracking event.
 */
package com.obtetro.velravia.marker.android.ui.mall.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterMallProduct
import com.obtetro.velravia.marker.android.adapter.base.SingleViewAdapter
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivityCategoryLabelBinding
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.JumpLinkHandler
import com.obtetro.velravia.marker.android.ui.mall.vm.MallStoreViewModel
import com.obtetro.velravia.marker.android.view.recycler.MallProductEdgeDecoration
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation
import com.obtetro.velravia.marker.module_api.net.ServerManager
import app.pixel.PixelSpfConfig
import kotlinx.coroutines.launch
import app.screen.TemplateConfig

class MallCategoryLabelActivity : BaseActivity<ActivityCategoryLabelBinding>() {

    companion object {
        /**
         * TITLE and ID are the extra keys that start fills and that mTitle and mId read lazily.
         */
        const val TITLE = "TITLE"
        const val ID = "ID"


        /**
         * 启动MallCategoryLabelActivity
         */
        @JvmStatic
        fun start(context: Context, title: String, id: String) {
            val intent = Intent(context, MallCategoryLabelActivity::class.java)
                .putExtra(TITLE, title)
                .putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    /**
     * Kept so the edge decoration is added to the RecyclerView only once; it stays null until
     * ensureMallProductDecoration runs.
     */
    private var mMallProductEdgeDecoration: RecyclerView.ItemDecoration? = null

    private val mMallStoreViewModel: MallStoreViewModel by viewModels()

    /**
     * Starts empty; products arrive through submitList in the observer set up in initData.
     */
    private val mAdapter by lazy { AdapterMallProduct(this, ArrayList()) }

    private val mTitle by lazy { intent.getStringExtra(TITLE) }
    /**
     * Either extra can be null if the activity was launched without start. A null id sends no
     * query, and a null title becomes an empty tracking property.
     */
    private val mId by lazy { intent.getStringExtra(ID) }

    override fun initViewBinding(): ActivityCategoryLabelBinding {
        return ActivityCategoryLabelBinding.inflate(layoutInflater)
    }

    private fun ensureMallProductDecoration() {
        // Stops a second decoration from being stacked, which would apply the spacing twice.
        if (mMallProductEdgeDecoration != null) return
        // 11 dp converted to pixels for the screen density, e.g. 33 px at 3x density.
        val d = dpToPxInt(11f)
        mMallProductEdgeDecoration = MallProductEdgeDecoration(mAdapter, d).also {
            mBinding.rvCategoryLabel.addItemDecoration(it)
        }
    }

    private fun footerView(): View {
        val view = LayoutInflater.from(this).inflate(R.layout.item_recycler_footer, null)
        view.findViewById<TextView>(R.id.tvRecyclerFooterText).text =
            getString(R.string.mall_product_no_more)
        return view
    }

    private fun initRecyclerView() {
        val layoutManager = StaggeredGridLayoutManager(TemplateConfig.spanCount, RecyclerView.VERTICAL)
        layoutManager.orientation = StaggeredGridLayoutManager.VERTICAL
        mBinding.rvCategoryLabel.layoutManager = layoutManager
        // The ConcatAdapter places the footer after the products, so positions in mAdapter's click
        // listener stay product indexes.
        mBinding.rvCategoryLabel.adapter = ConcatAdapter(mAdapter, SingleViewAdapter(footerView()))
        // Runs after the adapter is built, because the decoration is given mAdapter.
        ensureMallProductDecoration()

        mAdapter.setOnItemClickListener { adapter, _, position ->
            val data: BeanBusinessRelation = adapter.items.getOrNull(position) ?: return@setOnItemClickListener
            val cQAppRouteDBM = data.beanBusinessPackageDBM?.jumpLinkUrl.let {
                JumpLinkHandler.parseRoute(it)
            }
            JumpLinkHandler.handleRoute(this, cQAppRouteDBM)
            mAdapter.updateItem(position)
            // The report runs in lifecycleScope, so it is cancelled if the activity is destroyed;
            // navigation and the item refresh happen first.
            lifecycleScope.launch {
                // Only the first resource's id is reported. With no resources, nothing is sent.
                data.resources?.firstOrNull()?.id?.let { resourceId ->
                    ServerManager.commitPackageClick(resourceId)
                    ServerManager.queryClickResource()
                }
            }

            // islogin is 1 when a user id is stored, otherwise 0.
            val eventProperty1 = EventTracker.createProperty("islogin", if(PixelSpfConfig.userId2 == null) 0 else 1)
            val eventProperty2 = EventTracker.createProperty("sort_name", mTitle ?: "")
            val eventProperty3 = EventTracker.createProperty("product_name", data.beanBusinessPackageDBM?.title ?: "")
            EventTracker.logClickWithPage(
                "mall",  "content", "quick_goods", listOf(eventProperty1, eventProperty2, eventProperty3)
            )
        }
    }

    private fun refreshAdapterAfterOrientationChanged() {
        // With an empty list there is nothing to rebind.
        if (mAdapter.itemCount <= 0) return
        // debug message, only built when logging is enabled
        if (Logger.isEnabled) {
            "refreshAdapterAfterOrientationChanged itemCount = ${mAdapter.itemCount}"
        }
        // Posted to the view's queue, so the rebind runs after the current span-count update has
        // returned.
        mBinding.rvCategoryLabel.post {
            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
        }
    }

    private fun updateRecyclerCountAndRefresh(orientation: Int = resources.configuration.orientation) {
        // Phones keep the initial TemplateConfig.spanCount; only tablets switch by orientation.
        if (!TemplateConfig.isTablet) return
        updateRecyclerSpanCount(orientation)
        refreshAdapterAfterOrientationChanged()
    }

    private fun updateRecyclerSpanCount(orientation: Int) {
        val manager = mBinding.rvCategoryLabel.layoutManager as? StaggeredGridLayoutManager
            ?: return
        // Landscape gives 4 columns; portrait or any other value gives 3. Rotating a tablet to
        // landscape changes 3 to 4.
        val targetSpanCount = when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                4
            }

            else -> {
                3
            }
        }
        // Leaves the manager alone when the count already matches; the caller still refreshes the
        // adapter afterwards.
        if (manager.spanCount == targetSpanCount) return
        // debug message, only built when logging is enabled
        if (Logger.isEnabled) {
            "updateRecyclerSpanCount orientation = $orientation  targetSpanCount = $targetSpanCount"
        }
        manager.spanCount = targetSpanCount
    }

    override fun initData() {
        with(mMallStoreViewModel){
            liveDataStoreCategorySecondInfo.observe(this@MallCategoryLabelActivity){
                // Null or empty results are dropped, so the list already shown stays.
                if (it.isNullOrEmpty()) return@observe
                mAdapter.submitList(it)
            }
        }
        mId?.let {
            mMallStoreViewModel.queryStoreCategorySecondData(it)
        }

    }

    override fun initView() {

        mBinding.glTitleBar.setGuidelineBeginDefault()
        mBinding.titleBar.setTitleText(mTitle)
        initRecyclerView()
        // Uses the current configuration's orientation, so a tablet opened in landscape starts
        // with 4 columns.
        updateRecyclerCountAndRefresh()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new orientation explicitly instead of reading it from resources.
        updateRecyclerCountAndRefresh(newConfig.orientation)
    }

}
