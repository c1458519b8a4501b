/*
 * Shows a paged grid of moments for one topic, as either its hot or its newest list, inside a
 * pull-to-refresh layout. initData observes TopicViewModel's page data and MomentLikeViewModel's
 * like results, then requests the first page. queryTopicData records whether each request is a
 * load-more, so the page observer knows whether to append to the list or replace it. Child clicks
 * on an item open a profile, toggle a like behind a login check, or open the work details screen.
 * On tablets the grid switches between 4 columns in landscape and 3 in portrait, then rebinds
 * every item.
 */
package com.obtetro.velravia.marker.android.ui.topic.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.pixel.PixelSpfConfig
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.AbsListFragment
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListItem
import com.obtetro.velravia.marker.android.databinding.FragmentTopicWorkListBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.ui.moment.adapter.MomentListAdapter
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.relatedwork.vm.MomentLikeViewModel
import com.obtetro.velravia.marker.android.ui.topic.vm.TopicViewModel
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.android.view.RetryView

class TopicWorkListFragment : AbsListFragment<FragmentTopicWorkListBinding>() {
    companion object {
        const val TOPIC_ID = "TOPIC_ID"
        const val TOPIC_NAME = "TOPIC_NAME"
        const val IS_HOT = "IS_HOT"
        const val BUSINESS_TYPE = "BUSINESS_TYPE"

        /**
         * Packs the four values into the fragment's Bundle; the lazy fields below read them back
         * on first access, so arguments must be set before the fragment starts using them.
         */
        fun createInstance(topicId: String, topic: String, isHot: Boolean, businessType: String = "velravia"): TopicWorkListFragment {
            return TopicWorkListFragment().apply {
                arguments = Bundle().apply {
                    putString(TOPIC_ID, topicId)
                    putString(TOPIC_NAME, topic)
                    putBoolean(IS_HOT, isHot)
                    putString(BUSINESS_TYPE, businessType)
                }
            }
        }
    }

    private val mTopicViewModel by viewModels<TopicViewModel>()
    private val mMomentLikeViewModel by viewModels<MomentLikeViewModel>()

    /**
     * A missing topic id becomes an empty string, and surrounding whitespace is stripped before
     * the id reaches the queries.
     */
    private val mTopicId by lazy { (arguments?.getString(TOPIC_ID) ?: "").trim() }
    /**
     * Defaults differ by case: arguments without the key give true, but no arguments at all give
     * false.
     */
    private val mIsHot by lazy { arguments?.getBoolean(IS_HOT, true) ?: false }
    private val mBusinessType by lazy {
        // A missing or blank value falls back to "velravia", the same default createInstance uses.
        arguments?.getString(BUSINESS_TYPE)?.trim().orEmpty().ifEmpty { "velravia" }
    }
    /**
     * queryTopicData sets this before each request and the page observer reads it when data
     * arrives, so one flag serves the latest request.
     */
    private var mIsLoadMore = false

    /**
     * Built on first access from initRecyclerView; all four child views share one handler, which
     * branches on the clicked view's id.
     */
    private val mWorkAdapter by lazy { MomentListAdapter(requireContext(), mutableListOf()).also { adapter ->
        adapter.showBusinessTypeLabel = true
        adapter.addOnItemChildClickListener(R.id.adapterNewHotIcon) { _, view, position ->
            onItemChildClick(adapter, view, position)
        }
        adapter.addOnItemChildClickListener(R.id.adapterNewHotAuthor) { _, view, position ->
            onItemChildClick(adapter, view, position)
        }
        adapter.addOnItemChildClickListener(R.id.flLike) { _, view, position ->
            onItemChildClick(adapter, view, position)
        }
        adapter.addOnItemChildClickListener(R.id.adapterNewHotParentLayout) { _, view, position ->
            onItemChildClick(adapter, view, position)
        }
    } }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTopicWorkListBinding {
        return FragmentTopicWorkListBinding.inflate(inflater, container, false)
    }

    /**
     * Rechecks the grid after rotation; on phones the call returns without changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateRecyclerCountAndRefresh(newConfig.orientation)
    }

    override fun initView() {
        initRecyclerView()
        initRetryView(
            mBinding.flTopicWorkRetry,
            getString(R.string.topic_empty_data),
            R.mipmap.empty_template,
            RetryView.RetryType.Empty
        )
        bindRefreshAndLoadMore(
            mBinding.srlTopicWorkRefresh,
            { queryTopicData(false) },
            { queryTopicData(true) }
        )
        // Applies the orientation-specific column count at startup, because initRecyclerView used
        // TemplateConfig's default count.
        updateRecyclerCountAndRefresh()
    }

    private fun initRecyclerView() {
        mBinding.rvTopicWork.layoutManager = GridLayoutManager(
            requireContext(),
            TemplateConfig.instance.getSpanCount(),
            GridLayoutManager.VERTICAL,
            false
        )
        bindListAdapter(mBinding.rvTopicWork, mWorkAdapter)
        // A zero change duration draws item changes, such as like updates and the full-range
        // rebind, without the change animation.
        mBinding.rvTopicWork.itemAnimator?.changeDuration = 0L
    }

    /**
     * 平板下根据方向调整栅格：横屏 4 列，竖屏 3 列。
     */
    private fun updateRecyclerCountAndRefresh(orientation: Int = resources.configuration.orientation) {
        // Phones keep the span count chosen in initRecyclerView.
        if (!TemplateConfig.instance.isTablet) return
        updateRecyclerSpanCount(orientation)
        refreshAdapterAfterOrientationChanged()
    }

    private fun updateRecyclerSpanCount(orientation: Int) {
        val layoutManager = mBinding.rvTopicWork.layoutManager as? GridLayoutManager ?: return
        val targetSpanCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 3
        // This early return only leaves this method; refreshAdapterAfterOrientationChanged still
        // runs afterwards.
        if (layoutManager.spanCount == targetSpanCount) return
        if (Logger.isDebug()) {
            // 调试信息，仅在调试模式下构建
            StringBuilder().append("updateRecyclerSpanCount orientation = ").append(orientation)
                .append("  targetSpanCount = ").append(targetSpanCount)
        }
        layoutManager.spanCount = targetSpanCount
    }

    private fun refreshAdapterAfterOrientationChanged() {
        // 横竖屏切换后批量刷新全部条目
        if (mWorkAdapter.itemCount <= 0) return
        if (Logger.isDebug()) {
            // 调试信息，仅在调试模式下构建
            StringBuilder().append("refreshAdapterAfterOrientationChanged itemCount = ").append(mWorkAdapter.itemCount)
        }
        // Posting runs the rebind on a later turn of the main thread instead of inside the
        // configuration callback.
        mBinding.rvTopicWork.post {
            mWorkAdapter.notifyItemRangeChanged(0, mWorkAdapter.itemCount)
        }
    }

    override fun onClick(v: View?) {
        // no-op
    }

    override fun initData() {
        mTopicViewModel.newHotProductData.observe(viewLifecycleOwner) { data ->
            if (data == null) {
                finishRefreshState()
                return@observe
            }
            val list = data.list
            // Example: a refresh returning 20 items replaces the list with those 20; a following
            // load-more returning 20 more grows it to 40.
            if (mIsLoadMore) {
                mWorkAdapter.addAll(list)
                mBinding.srlTopicWorkRefresh.finishLoadMore()
            } else {
                mWorkAdapter.submitList(list)
                mBinding.srlTopicWorkRefresh.finishRefresh()
            }
            // The load-more footer state is derived from whether another page exists and whether
            // any items are shown.
            mHasMore = data.hasMore
            updateLoadMoreState(
                mBinding.srlTopicWorkRefresh,
                mHasMore,
                mWorkAdapter.items.isNotEmpty(),
                mBinding.rvTopicWork
            )
            updateEmptyState()
        }
        mMomentLikeViewModel.mLikeStateLiveData.observe(viewLifecycleOwner) { pair ->
            mWorkAdapter.updateItem(pair.first, pair.second)
        }
        mTopicViewModel.liveDataToast.observe(viewLifecycleOwner) {
            showToast(it!!)
        }
        mMomentLikeViewModel.mLikeToastLiveData.observe(viewLifecycleOwner) {
            showToast(it!!)
        }

        // Requests the first page as a refresh once all observers are registered.
        queryTopicData(false)
    }

    private fun finishRefreshState() {
        if (mIsLoadMore) mBinding.srlTopicWorkRefresh.finishLoadMore()
        else mBinding.srlTopicWorkRefresh.finishRefresh()
        updateEmptyState()
    }

    private fun updateEmptyState() {
        // The empty view with its retry action is visible exactly when the adapter holds no items.
        setVisibleNullable(mBinding.flTopicWorkRetry, mWorkAdapter.items.isEmpty())
    }

    private fun onItemChildClick(adapter: MomentListAdapter, view: View, position: Int) {
        // A position outside the current items ends the click, for example after a refresh
        // shortened the list.
        val item = adapter.items.getOrNull(position) ?: return
        when (view.id) {
            R.id.adapterNewHotIcon, R.id.adapterNewHotAuthor -> {
                // Tapping the avatar or name of the current user's own moment does nothing.
                if (PixelSpfConfig.instance.userId2 != item.userId) {
                    ProfileActivity.start(requireContext(), item.userId)
                }
            }
            // Liking goes through executeAfterLogin, so the toggle runs only once the login check
            // lets it.
            R.id.flLike -> executeAfterLogin { toggleLike(item, position) }
            R.id.adapterNewHotParentLayout -> {
                val momentId = item.momentId
                // An item without a moment id opens nothing.
                if (momentId.isNullOrEmpty()) return
                WorkDetailsActivity.openWorkDetails(requireContext(), momentId, 2)
            }
        }
    }

    private fun queryTopicData(isLoadMore: Boolean) {
        mIsLoadMore = isLoadMore
        // A refresh sets mHasMore back to true and resets the footer, so paging starts over; a
        // load-more keeps the current paging state.
        if (!isLoadMore) {
            mHasMore = true
            resetLoadMoreState(mBinding.srlTopicWorkRefresh, mBinding.rvTopicWork)
        }
        // mIsHot picks the hot or newest query; both get the same load-more flag, topic id and
        // business type.
        if (mIsHot) {
            mTopicViewModel.queryHotData(isLoadMore, mTopicId, mBusinessType)
        } else {
            mTopicViewModel.queryNewestData(isLoadMore, mTopicId, mBusinessType)
        }
    }

    private fun executeAfterLogin(action: () -> Unit) {
        // Inside a BaseActivity, executeWithLoginGate decides whether the action runs; in any
        // other host, the action runs only when a user id is stored.
        val activity = activity as? BaseActivity<*>
        if (activity != null) {
            activity.executeWithLoginGate("8", mBusinessType, action)
            return
        }
        if (PixelSpfConfig.instance.userId2 != null) action.invoke()
    }

    private fun toggleLike(item: BeanMomentListItem, position: Int) {
        // Without a moment id no request is sent.
        val momentId = item.momentId ?: return
        // An item already liked gets its like cancelled, otherwise it is liked; the product id,
        // position and user id are passed along with the moment id.
        if (item.hasLike) {
            mMomentLikeViewModel.cancelLikeMoment(item.productId, momentId, mBusinessType, position, item.userId)
        } else {
            mMomentLikeViewModel.likeMoment(item.productId, momentId, mBusinessType, position, item.userId)
        }
    }
}
