/*
 * Shows the product results of a search in a staggered grid. initView sets up the layout manager,
 * adapter, empty view and item clicks. initData then observes the store view model's product
 * LiveData and starts the query. Each emission replaces the list, switches between the grid and
 * the empty view, and reports the tab as shown. On tablets the column count follows orientation
 * and is rechecked at setup and on each configuration change.
 */
package com.obtetro.velravia.marker.android.ui.search.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterMallProduct
import com.obtetro.velravia.marker.android.databinding.FragmentSearchResultRecyclerBinding
import com.obtetro.velravia.marker.android.tools.JumpLinkHandler
import com.obtetro.velravia.marker.android.ui.mall.vm.MallStoreViewModel
import com.obtetro.velravia.marker.android.ui.search.tools.SearchAnalytics
import com.obtetro.velravia.marker.android.view.recycler.MallProductEdgeDecoration
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation

class SearchResultProductFragment : BaseSearchFragment<FragmentSearchResultRecyclerBinding>() {

    companion object {
        /**
         * Puts the keyword and both ids into the arguments bundle so they survive fragment
         * recreation; the keys must match whatever reads them back.
         */
        fun newInstance(keyword: String, seId: String, srId: String): SearchResultProductFragment {
            val fragment = SearchResultProductFragment()
            fragment.arguments = Bundle().apply {
                putString("SEARCH_KEYWORD", keyword)
                putString("KEY_SE_ID", seId)
                putString("KEY_SR_ID", srId)
            }
            return fragment
        }
    }

    /**
     * viewModels() scopes this view model to this fragment, not to the activity, so other
     * fragments do not share its state.
     */
    private val mMallStoreViewModel: MallStoreViewModel by viewModels()

    /** 商品列表 Adapter（懒初始化），适配列表数据展示 */
    private val mAdapter: AdapterMallProduct by lazy {
        AdapterMallProduct(
            requireContext(),
            arrayListOf<BeanBusinessRelation>()
        )
    }

    /**
     * Null means no decoration has been added yet; keeping the reference lets a repeat call skip
     * adding a second one, which would double the spacing.
     */
    private var mProductEdgeDecoration: RecyclerView.ItemDecoration? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchResultRecyclerBinding {
        return FragmentSearchResultRecyclerBinding.inflate(inflater, container, false)
    }

    /**
     * 确保商品间距装饰器已添加，避免重复添加导致间距叠加。
     */
    private fun ensureProductDecoration() {
        if (mProductEdgeDecoration == null) {
            // The 11dp spacing is converted to pixels for the current screen density.
            val decoration = MallProductEdgeDecoration(mAdapter, 11f.dpToPxInt())
            mProductEdgeDecoration = decoration
            mBinding.rvSearchResult.addItemDecoration(decoration)
        }
    }

    /**
     * 显示加载状态
     */
    private fun showLoadingState() {
        // Shows the grid and hides the empty view before any result arrives, so the empty tip does
        // not appear while the query is running.
        mBinding.rvSearchResult.visibility = View.VISIBLE
        mBinding.flSearchResultRetry.visibility = View.GONE
    }

    /**
     * 更新空状态 UI。
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        mBinding.rvSearchResult.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mBinding.flSearchResultRetry.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun updateMainRecyclerSpanCount(orientation: Int = resources.configuration.orientation) {
        // Phones return here and keep the span set in initView.
        if (!TemplateConfig.instance.isTablet()) return
        // Example: a tablet turning to landscape goes from 3 columns to 4.
        val targetSpan = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 3
        // Returns without change if no staggered grid manager is attached yet.
        val layoutManager = mBinding.rvSearchResult.layoutManager as? StaggeredGridLayoutManager ?: return
        if (layoutManager.spanCount == targetSpan) return
        layoutManager.spanCount = targetSpan
        // Rebinds every item so it is laid out again at the new column width.
        mAdapter.notifyDataSetChanged()
    }

    override fun initData() {

        showLoadingState()

        mMallStoreViewModel.liveDataStoreProductInfo.observe(viewLifecycleOwner) {
            // A null emission becomes an empty list, which shows the empty view.
            val result = it?.toMutableList() ?: arrayListOf()
            mAdapter.submitList(result)
            updateEmptyState(result.isEmpty())
            // Sent again on each emission; an empty result reports false with a count of 0.
            SearchAnalytics.reportResultTabShown(
                seId = mSeID,
                srId = mSrID,
                query = mKeyword,
                resultTabType = "goods",
                hasSecondaryResult = result.isNotEmpty(),
                secondaryResultCount = result.size
            )
        }

        // The observer is registered before the query starts.
        mMallStoreViewModel.queryStoreProductDataByKeyword()

    }

    override fun initView() {
        // This start value can be overridden on tablets by updateMainRecyclerSpanCount at the end
        // of this method.
        mBinding.rvSearchResult.layoutManager = StaggeredGridLayoutManager(TemplateConfig.instance.getSpanCount(), StaggeredGridLayoutManager.VERTICAL)

        mBinding.rvSearchResult.adapter = mAdapter

        mBinding.flSearchResultRetry.setTitleText(getString(R.string.search_empty_tip))
        mBinding.flSearchResultRetry.setImage(com.obtetro.velravia.marker.android.R.drawable.ic_empty_search)

        // 列表滚动时收起键盘
        bindHideKeyboardOnListScroll(mBinding.rvSearchResult)

        mAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val product = baseQuickAdapter.items.getOrNull(position) as? BeanBusinessRelation ?: return@setOnItemClickListener
            val binding = product.beanBusinessPackageDBM
            // A product with no package passes a null link to parseLink.
            val parsed = JumpLinkHandler.parseLink(binding?.jumpLinkUrl)
            JumpLinkHandler.open(requireActivity(), parsed)
            // Rebinds only the clicked row after the link is opened.
            mAdapter.updateItem(position)
        }

        // Both gestures are off, so the results are shown in one batch with no pull-to-refresh or
        // paging.
        mBinding.srlSearchResultRefresh.setEnableRefresh(false)
        mBinding.srlSearchResultRefresh.setEnableLoadMore(false)

        updateMainRecyclerSpanCount()

    }

    override fun onClick(v: View?) {
    }

    override fun needLazyLoad(): Boolean {

        return false

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new orientation because the layout manager keeps its old span count.
        updateMainRecyclerSpanCount(newConfig.orientation)
    }

}
