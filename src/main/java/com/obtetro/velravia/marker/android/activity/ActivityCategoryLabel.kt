/*
 * Shows one product category as a two-column staggered grid of products followed by a "no more"
 * footer. The category title and id come from the launching Intent's extras, which the companion's
 * open puts in. The id is passed to the view model to load the category's products. The observed
 * list is then submitted to the adapter. A click on a product opens its jump link, updates that
 * item, reports the click to the server and logs a tracking event.
 */
package com.obtetro.velravia.marker.android.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterMallProduct
import com.obtetro.velravia.marker.android.adapter.base.SingleViewAdapter
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivityCategoryLabelBinding
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.JumpLinkHandler
import com.obtetro.velravia.marker.android.viewModel.ViewModelStore
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation
import com.obtetro.velravia.marker.module_api.net.ServerManager
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import kotlinx.coroutines.launch
import session.UserSession

class ActivityCategoryLabel : BaseActivity<ActivityCategoryLabelBinding>() {

    private val mViewModelStore: ViewModelStore by viewModels()
    /**
     * Starts with an empty list and gets its items only through submitList in initData.
     */
    private val mAdapter by lazy {
        AdapterMallProduct(this, mutableListOf<BeanBusinessRelation>())
    }

    /**
     * Null when the extra is missing. In that case the tracking event sends an empty sort_name.
     */
    private val categoryTitle by lazy {
        intent.getStringExtra(TITLE)
    }

    private val categoryId by lazy {
        intent.getStringExtra(ID)
    }

    /**
     * Inflated without a parent. Its text is fixed, so the footer reads the same whatever the
     * product count.
     */
    private fun footerView(): View {
        return LayoutInflater.from(this).inflate(R.layout.item_recycler_footer, null)
            .apply {
                this.findViewById<TextView>(R.id.tvRecyclerFooterText).text =
                    getString(R.string.mall_product_no_more)
            }
    }

    private fun initRecyclerView() {
        // Two spans in vertical order. The apply block sets the orientation again to the same
        // value.
        mBinding.rvCategoryLabel.layoutManager =
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            ).apply {
                orientation = StaggeredGridLayoutManager.VERTICAL
            }
        // ConcatAdapter shows its adapters in the order given, so the footer always comes after
        // the last product.
        mBinding.rvCategoryLabel.adapter = ConcatAdapter(mAdapter, SingleViewAdapter(footerView()))
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val beanSelfSupport: BeanBusinessRelation = adapter.items[position] as BeanBusinessRelation
            // The product id follows "id=" in the jump link.
            val jumpId: String? = beanSelfSupport.beanBusinessPackageDBM?.jumpLinkUrl?.split("id=")?.getOrNull(1)
            JumpLinkHandler.openJumpLink(this@ActivityCategoryLabel, jumpId)
            mAdapter.updateItem(position)

            // Report the first resource of the clicked product.
            lifecycleScope.launch {
                beanSelfSupport.resources?.firstOrNull()?.id?.let {
                    ServerManager.commitPackageClick(it)
                    ServerManager.queryClickResource()
                }
            }

            EventTracker.trackClickWithPage(
                "mall", "content", "quick_goods",
                "islogin", if (UserSession.userId == null) 0 else 1,
                "sort_name", categoryTitle ?: "",
                "product_name", beanSelfSupport.beanBusinessPackageDBM?.title ?: ""
            )
        }
    }

    companion object {

        const val TITLE = "title"
        const val ID = "id"

        @JvmStatic
        fun start(context: Context, title: String, id: String) {
            // Only delegates to open, so both entry points build the same Intent.
            open(context, title, id)
        }

        @JvmStatic
        fun open(context: Context, title: String, id: String) {
            context.startActivity(
                Intent(
                    context,
                    ActivityCategoryLabel::class.java
                ).putExtra(TITLE, title)
                    .putExtra(ID, id)
            )
        }
    }


    override fun initViewBinding(): ActivityCategoryLabelBinding {
        return ActivityCategoryLabelBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mViewModelStore.liveDataStoreCategorySecondInfo.observe(this) {
            // Null or empty results are ignored, so the grid keeps whatever it showed before.
            if (it.orEmpty().isNotEmpty()) {
                mAdapter.submitList(it)
            }
        }

        // Without an id extra no data is requested, and the grid stays empty apart from the
        // footer.
        categoryId?.let { mViewModelStore.queryStoreCategorySecondData(it) }
    }
    override fun initView() {
        initRecyclerView()
        mBinding.glTitleBar.setGuidelineBeginDefault()
        mBinding.titleBar.setTitleText(categoryTitle)
        mBinding.titleBar.setOnBackClickListener {
            // Only closes this screen.
            finish()
        }
    }

}
