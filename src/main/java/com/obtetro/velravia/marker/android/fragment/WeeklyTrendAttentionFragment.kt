/*
 * Shows a two-column grid of moment items for a show type passed in its arguments, and gates the
 * list behind a login check. Each tab-refresh clears the exposure set, scrolls to the top, then
 * either shows the login retry view with pull-refresh and load-more disabled, or hides it, enables
 * both and starts a refresh. While the user scrolls, every adapter position visible at each
 * scroll-state change is collected into curExposureSet until the next tab-refresh clears it.
 */
package com.obtetro.velravia.marker.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pixel.PixelSpfConfig
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListItem
import com.obtetro.velravia.marker.android.databinding.FragmentHallNewHotBinding
import com.obtetro.velravia.marker.android.ui.moment.adapter.MomentListAdapter
import com.obtetro.velravia.marker.android.view.RetryView

class WeeklyTrendAttentionFragment: BaseFragment<FragmentHallNewHotBinding>() {

    companion object TrendFragmentFactory {
       const val SHOW_TYPE = "showType"

        /**
         * The show type is stored under SHOW_TYPE, and changeTabRefreshData later compares it with
         * "WeeklyTrend" and "Attention" to choose the login hint. Any other value leaves the retry
         * title as it was.
         */
        fun createInstance(showType: String): WeeklyTrendAttentionFragment {
            val bundle = Bundle()
            bundle.putString(SHOW_TYPE, showType)
            val fragment = WeeklyTrendAttentionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once on first access. It is null when the fragment was created without arguments, and
     * then neither hint title matches.
     */
    private val mShowType : String?  by lazy { arguments?.getString(SHOW_TYPE) }
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHallNewHotBinding {
        return FragmentHallNewHotBinding.inflate(inflater, container, false)
    }

    /**
     * These hold the range from the latest scroll-state change whose first position was not past
     * its last, and the exposure loop then walks that range.
     */
    private var mFirstVisiblePosition = 0
    private var mLastVisiblePosition = 0
    /**
     * Being lazy, requireContext is only called on first use, which is in initRecyclerView while
     * the fragment is attached. The adapter starts with an empty list.
     */
    private val mAdapter: MomentListAdapter by lazy {
        MomentListAdapter(requireContext(), ArrayList<BeanMomentListItem>())
    }
    //当前曝光数据位置集合
    val curExposureSet = mutableSetOf<Int>()
    override fun initData() {

    }

    override fun initView() {
        initRecyclerView()
        mBinding.flHallRetry.setRetryType(RetryView.RetryType.Login)
    }

    private fun initRecyclerView() {
        // When mContext is null the RecyclerView gets no layout manager, adapter or scroll
        // listener.
        mContext ?: return
        val gridLayoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        mBinding.fragmentHallNewHotRecyclerView.layoutManager = gridLayoutManager
        mBinding.fragmentHallNewHotRecyclerView.adapter = mAdapter
        //设置动画过度时长为0，使之没有过度动画更流程
        (mBinding.fragmentHallNewHotRecyclerView.itemAnimator)?.changeDuration =0

        //列表滑动监听
        mBinding.fragmentHallNewHotRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // This runs on each scroll-state transition (dragging, settling, idle), not on every
            // scrolled pixel, so only positions visible at those moments are recorded. For
            // example, first 4 and last 9 adds 4 through 9, six positions, and the set ignores
            // positions it already holds.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is GridLayoutManager){
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    // A first position greater than the last leaves the stored range and the set
                    // untouched.
                    if (firstVisiblePosition > lastVisiblePosition)return
                    mFirstVisiblePosition = firstVisiblePosition
                    mLastVisiblePosition = lastVisiblePosition
                    for (index in mFirstVisiblePosition .. mLastVisiblePosition){
                        curExposureSet.add(index)
                    }

                }


            }
        })
        
    }
    override fun changeTabEventTD() {
        mContext ?: return
    }

    override fun changeTabRefreshData() {
        mContext ?: return
        // Clearing first makes exposure counting restart from each tab refresh.
        curExposureSet.clear()
        mBinding.fragmentHallNewHotRecyclerView.scrollToPosition(0)
        // A null user id takes the login-prompt branch, which also blocks refresh and load-more so
        // the empty list stays behind the retry view.
        if (PixelSpfConfig.instance.getUserId2() == null) {
            mBinding.flHallRetry.setVisibleNullable(true)
            mBinding.fragmentNewHotRefreshLayout.setEnableRefresh(false)
            mBinding.fragmentNewHotRefreshLayout.setEnableLoadMore(false)
            if (mShowType  == "WeeklyTrend"){
                mBinding.flHallRetry.setTitleText("登录后可以查看一周趋势哦~")
            }else if  (mShowType  == "Attention"){
                mBinding.flHallRetry.setTitleText("登录后可以查看关注列表哦~")
            }

        } else {
            mBinding.flHallRetry.setVisibleNullable(false)
            mBinding.fragmentNewHotRefreshLayout.setEnableRefresh(true)
            mBinding.fragmentNewHotRefreshLayout.setEnableLoadMore(true)
            // The refresh is only started here, in the branch where refresh is enabled.
            mBinding.fragmentNewHotRefreshLayout.autoRefresh()
        }

    }

    override fun onClick(v: View?) {
    }
}
