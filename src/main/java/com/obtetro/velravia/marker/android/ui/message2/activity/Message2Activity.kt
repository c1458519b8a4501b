package com.obtetro.velravia.marker.android.ui.message2.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.operation.OperationJumpRouter
import com.base.module.tools.model_base.tools.dpToPx
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setGuidelineBeginDefault
import com.google.android.material.tabs.TabLayoutMediator
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterViewPager
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.bean.operations.BeanOperationSlotApiItem
import com.obtetro.velravia.marker.android.databinding.ActivityMessage2Binding
import com.obtetro.velravia.marker.android.databinding.ItemMessage2TabBinding
import com.obtetro.velravia.marker.android.ui.message2.fragment.Message2ActivityFragment
import com.obtetro.velravia.marker.android.ui.message2.fragment.Message2InteractionFragment
import com.obtetro.velravia.marker.android.ui.message2.fragment.Message2NewFriendFragment
import com.obtetro.velravia.marker.android.ui.message2.fragment.Message2SystemFragment
import com.obtetro.velravia.marker.android.ui.message2.vm.Message2ViewModel
import com.obtetro.velravia.marker.android.ui.operations.adapter.OperationBannerImageAdapter
import com.obtetro.velravia.marker.android.ui.operations.vm.OperationsBannerViewModel
import model.Message2Tab

/**
 * The message page: an operation banner and one tab per message channel, each with a dot while it
 * has unread messages. A tab whose first page has loaded while it is shown is marked as read.
 */
class Message2Activity : BaseActivity<ActivityMessage2Binding>() {

    companion object {
        private const val MESSAGE_BANNER_SLOT = "MESSAGE_BANNER"
        private const val MAX_MESSAGE_BANNER_COUNT = 3
        private const val MIN_INDICATOR_BANNER_COUNT = 2

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, Message2Activity::class.java)

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }

        // The name other screens call start by.
        @JvmStatic
        fun launch(context: Context) = start(context)
    }

    private val mMessage2ViewModel: Message2ViewModel by viewModels()
    private val mOperationsBannerViewModel: OperationsBannerViewModel by viewModels()

    private val mTabList = Message2Tab.entries

    override fun initViewBinding(): ActivityMessage2Binding {
        return ActivityMessage2Binding.inflate(layoutInflater)
    }

    override fun initView() {
        mBinding.glTitleBar.setGuidelineBeginDefault()
        mBinding.titleBar.setTitleText(getString(R.string.activity_message))
        initOperationBanner()

        // Fragments are in Message2Tab order; they share this activity's Message2ViewModel.
        val fragmentList = mTabList.map<Message2Tab, Fragment> { tab ->
            when (tab) {
                Message2Tab.INTERACTION -> Message2InteractionFragment.newInstance()
                Message2Tab.NEW_FRIEND -> Message2NewFriendFragment.newInstance()
                Message2Tab.SYSTEM -> Message2SystemFragment.create()
                Message2Tab.ACTIVITY -> Message2ActivityFragment.newInstance()
            }
        }
        mBinding.vpMessage2.adapter = AdapterViewPager(this, fragmentList)
        TabLayoutMediator(mBinding.tabMessage2, mBinding.vpMessage2) { tab, position ->
            val tabBinding = ItemMessage2TabBinding.inflate(layoutInflater)
            tabBinding.tvMessage2TabTitle.text = getString(mTabList[position].titleRes)
            tabBinding.ivMessage2TabDot.visibility = View.GONE
            tab.customView = tabBinding.root
        }.attach()
    }

    override fun initData() {
        mMessage2ViewModel.liveDataUnreadCount.observe(this) { countMap ->
            mTabList.forEachIndexed { index, tab ->
                val dot = mBinding.tabMessage2.getTabAt(index)?.customView
                    ?.findViewById<View>(R.id.ivMessage2TabDot)
                dot?.visibility = if ((countMap[tab] ?: 0L) > 0L) View.VISIBLE else View.GONE
            }
        }
        mMessage2ViewModel.liveDataTabLoadState.observe(this) { loadState ->
            if (loadState.isSuccess && mTabList.getOrNull(mBinding.vpMessage2.currentItem) == loadState.tab) {
                mMessage2ViewModel.readAllMessages(loadState.tab)
            }
        }
        mOperationsBannerViewModel.liveDataOperationBannerList.observe(this) { bannerList ->
            showOperationBanner(bannerList)
        }
        mMessage2ViewModel.queryUnreadCount()
        mOperationsBannerViewModel.queryOperationBanner(MESSAGE_BANNER_SLOT, MAX_MESSAGE_BANNER_COUNT)
    }

    private fun initOperationBanner() {
        mBinding.banner.visibility = View.GONE
        mBinding.flOperationBannerIndicator.visibility = View.GONE
        mBinding.banner.setAdapter(
            OperationBannerImageAdapter(emptyList(), resources.configuration.orientation)
        )
            .addBannerLifecycleObserver(this)
            .setBannerRound(dpToPx(12f))
            .setIndicator(mBinding.vOperationBannerIndicator, false)
            .setIndicatorSelectedWidth(dpToPxInt(6f))
            .setIndicatorNormalWidth(dpToPxInt(4f))
            .setIndicatorSpace(dpToPxInt(4f))
            .setIndicatorSelectedColor(Color.parseColor("#FFC3E519"))
            .setIndicatorNormalColor(Color.parseColor("#FFDDDDDD"))
            .setOnBannerListener { data, _ ->
                val item = data as? BeanOperationSlotApiItem ?: return@setOnBannerListener
                OperationJumpRouter.handleJump(this, mBinding.root, item)
            }
    }

    private fun showOperationBanner(bannerList: List<BeanOperationSlotApiItem>) {
        mBinding.banner.setDatas(bannerList)
        mBinding.banner.visibility = if (bannerList.isEmpty()) View.GONE else View.VISIBLE
        mBinding.flOperationBannerIndicator.visibility =
            if (bannerList.size >= MIN_INDICATOR_BANNER_COUNT) View.VISIBLE else View.GONE
    }
}
