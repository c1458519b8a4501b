/*
 * Shows a paged list of either the followers or the followed users of one profile, picked by the
 * intent extras. Pull-to-refresh and load-more on the refresh layout call
 * FanAndAttentionViewModel, whose list, has-more and toast LiveData fill the adapter and drive the
 * footer. Row taps either open a profile or send a follow or unfollow through
 * RelationshipFollowViewModel, and its results are matched back to a row by source tag and
 * position. The flags mRefreshOrLoadMoreStatus and mHasMore carry request state between the
 * listeners and the observers.
 */
package com.obtetro.velravia.marker.android.ui.mine.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.chad.library.adapter4.QuickAdapterHelper
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.relationship.RelationshipFollowActionResult
import com.obtetro.velravia.marker.android.databinding.ActivityFanAndAttentionBinding
import com.obtetro.velravia.marker.android.dialog.DialogCancelFollowConfirm
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.RefreshLoadMoreHelper
import com.obtetro.velravia.marker.android.ui.mine.adapter.FanAndAttentionAdapter
import com.obtetro.velravia.marker.android.ui.mine.vm.FanAndAttentionViewModel
import com.obtetro.velravia.marker.android.ui.mine.vm.RelationshipFollowViewModel
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.view.FooterAdapter
import com.obtetro.velravia.marker.android.view.RetryView
import app.pixel.PixelSpfConfig

class FanAndAttentionActivity : BaseActivity<ActivityFanAndAttentionBinding>() {

    companion object {
        const val TYPE = "TYPE"
        const val PROFILE_USER_ID = "PROFILE_USER_ID"

        // 粉丝
        const val TYPE_FANS = 0
        // 关注
        const val TYPE_ATTENTION = 1

        private const val CLICK_ACTION_FOLLOW = 1
        private const val CLICK_ACTION_PROFILE = 2

        /**
         * profileUserId defaults to userId2, or to an empty string when that is null; type is
         * passed on unchecked.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            type: Int,
            profileUserId: String = PixelSpfConfig.instance.userId2 ?: ""
        ): Intent = Intent(context, FanAndAttentionActivity::class.java)
            .putExtra(TYPE, type)
            .putExtra(PROFILE_USER_ID, profileUserId)

        @JvmStatic
        fun start(context: Context, type: Int, profileUserId: String = PixelSpfConfig.instance.userId2 ?: "") {
            context.startActivity(createIntent(context, type, profileUserId))
        }

        // The name other screens call start by.
        @JvmStatic
        fun launch(context: Context, type: Int, profileUserId: String = PixelSpfConfig.instance.userId2 ?: "") =
            start(context, type, profileUserId)
    }

    override fun initViewBinding(): ActivityFanAndAttentionBinding {
        return ActivityFanAndAttentionBinding.inflate(layoutInflater)
    }

    /**
     * A missing extra gives TYPE_FANS, and every branch below treats any value other than
     * TYPE_FANS as the followed-users list.
     */
    private val mType by lazy {
        intent.getIntExtra(TYPE, TYPE_FANS)
    }

    /**
     * A missing extra becomes an empty string, which is passed unchanged to the view model calls.
     */
    private val mProfileUserId by lazy {
        intent.getStringExtra(PROFILE_USER_ID).orEmpty()
    }

    private val mFanAndAttentionViewModel by viewModels<FanAndAttentionViewModel>()
    private val mRelationshipFollowViewModel by viewModels<RelationshipFollowViewModel>()
    /**
     * The follow button maps to CLICK_ACTION_FOLLOW, while both the avatar and the name map to
     * CLICK_ACTION_PROFILE.
     */
    private val mFanAndAttentionAdapter: FanAndAttentionAdapter by lazy {
        FanAndAttentionAdapter().apply {
            addOnItemChildClickListener(R.id.tvFanAndAttentionAction) { _, _, position ->
                handleItemClick(position, CLICK_ACTION_FOLLOW)
            }
            addOnItemChildClickListener(R.id.ivFanAndAttentionAvatar) { _, _, position ->
                handleItemClick(position, CLICK_ACTION_PROFILE)
            }
            addOnItemChildClickListener(R.id.tvFanAndAttentionName) { _, _, position ->
                handleItemClick(position, CLICK_ACTION_PROFILE)
            }
        }
    }
    private val mFooterAdapter by lazy {
        FooterAdapter()
    }
    private var mHelper: QuickAdapterHelper? = null
    /**
     * True after a refresh and false after a load-more, because both deliver through the same
     * liveDataUserList; the list observer reads it to finish the matching layout state.
     */
    private var mRefreshOrLoadMoreStatus = true
    /**
     * Holds the last liveDataHasMore value, or true right after a refresh, so the footer is not
     * left in a no-more state before the first page arrives.
     */
    private var mHasMore = true

    private fun handleItemClick(position: Int, action: Int) {
        // A position that is out of range after the list changes drops the tap.
        val item = mFanAndAttentionAdapter.items.getOrNull(position) ?: return
        when (action) {
            CLICK_ACTION_FOLLOW -> {
                if (!item.followStatus.isVisible) return
                // A followed user needs a confirmed dialog before unfollowing, a user who
                // canFollow is followed at once, and any other status does nothing.
                if (item.followStatus.isFollowing()) {
                    showCancelAttentionConfirmDialog {
                        // The source tag and position come back in liveDataFollowAction, so only
                        // this screen's results touch this row.
                        mRelationshipFollowViewModel.cancelFollow(
                            targetUserId = item.userId,
                            source = "fan_and_attention",
                            position = position
                        )
                    }
                } else if (item.followStatus.canFollow()) {
                    mRelationshipFollowViewModel.follow(
                        targetUserId = item.userId,
                        source = "fan_and_attention",
                        position = position
                    )
                }
            }

            CLICK_ACTION_PROFILE -> {
                // Tapping your own entry opens nothing.
                if (PixelSpfConfig.instance.userId2 != item.userId) {
                    ProfileActivity.start(this, item.userId)
                }
            }
        }
    }

    private fun initRecyclerView() {
        mBinding.rvFanAndAttentionList.apply {
            layoutManager = LinearLayoutManager(this@FanAndAttentionActivity)
        }
        // The footer is appended after the list adapter, and the RecyclerView gets the helper's
        // combined adapter, not the list adapter itself.
        mHelper = QuickAdapterHelper.Builder(mFanAndAttentionAdapter).build().apply {
            addAfterAdapter(mFooterAdapter)
        }
        mBinding.rvFanAndAttentionList.adapter = mHelper?.adapter

        // 下拉刷新
        mBinding.srlFanAndAttentionRefresh.setOnRefreshListener {
            refreshData()
        }
        // 加载更多
        mBinding.srlFanAndAttentionRefresh.setOnLoadMoreListener {
            loadMoreData()
        }
    }

    private fun loadMoreData() {
        // The flag is set before the request so that the list observer finishes load-more rather
        // than refresh.
        mRefreshOrLoadMoreStatus = false
        if (mType == TYPE_FANS) {
            mFanAndAttentionViewModel.loadMoreFanList(mProfileUserId)
        } else {
            mFanAndAttentionViewModel.loadMoreAttentionList(mProfileUserId)
        }
    }

    private fun refreshData() {
        mRefreshOrLoadMoreStatus = true
        mHasMore = true
        // The footer and load-more state are reset before the first page is requested again.
        RefreshLoadMoreHelper.resetLoadMore(mBinding.srlFanAndAttentionRefresh, mFooterAdapter)
        if (mType == TYPE_FANS) {
            mFanAndAttentionViewModel.refreshFanList(mProfileUserId)
        } else {
            mFanAndAttentionViewModel.refreshAttentionList(mProfileUserId)
        }
    }

    private fun showCancelAttentionConfirmDialog(onConfirm: () -> Unit) {
        DialogCancelFollowConfirm.show(
            supportFragmentManager,
            onConfirm
        )
    }

    override fun initData() {
        mFanAndAttentionViewModel.liveDataUserList.observe(this) { list ->
            val dataList = list.orEmpty().toMutableList()
            mFanAndAttentionAdapter.submitList(dataList)
            // The retry view, set to the Empty type in initView, shows only while the list is
            // empty.
            mBinding.flFanAndAttentionRetry.setVisibleNullable(dataList.isEmpty())
            if (mRefreshOrLoadMoreStatus) {
                mBinding.srlFanAndAttentionRefresh.finishRefresh()
            } else {
                mBinding.srlFanAndAttentionRefresh.finishLoadMore()
            }
            // mHasMore may still hold the previous value here, so the has-more observer updates
            // the footer again when its value arrives.
            RefreshLoadMoreHelper.updateLoadMore(
                mBinding.srlFanAndAttentionRefresh,
                mFooterAdapter,
                mHasMore,
                dataList.isNotEmpty()
            )
        }
        mFanAndAttentionViewModel.liveDataHasMore.observe(this) { hasMore ->
            mHasMore = hasMore == true
            RefreshLoadMoreHelper.updateLoadMore(
                mBinding.srlFanAndAttentionRefresh,
                mFooterAdapter,
                mHasMore,
                mFanAndAttentionAdapter.items.isNotEmpty()
            )
        }
        mFanAndAttentionViewModel.liveDataToast.observe(this) { message ->
            if (!message.isNullOrBlank()) {
                message.showToast(true)
            }
        }
        mRelationshipFollowViewModel.liveDataFollowAction.observe(this) { result: RelationshipFollowActionResult ->
            if (result.source != "fan_and_attention") return@observe
            val position = result.position ?: return@observe
            if (result.success) {
                // Only that row's follow status is replaced and nothing is refetched, so the
                // position must still point at the same user.
                mFanAndAttentionAdapter.updateItem(position, result.followStatus)
            } else if (!result.message.isNullOrBlank()) {
                result.message.showToast(true)
            }
        }
        // Starts the first page through the refresh listener set in initRecyclerView, which runs
        // refreshData.
        mBinding.srlFanAndAttentionRefresh.autoRefresh()
    }

    override fun initView() {
        mBinding.glTitleBar.setGuidelineBeginDefault()
        // The title follows mType, so any non-fans value shows the attention title.
        mBinding.titleBar.setTitleText(
            if (mType == TYPE_FANS) {
                getString(R.string.activity_fan)
            } else {
                getString(R.string.public_attention)
            }
        )
        mBinding.flFanAndAttentionRetry.setRetryType(RetryView.RetryType.Empty)
        initRecyclerView()
    }
}
