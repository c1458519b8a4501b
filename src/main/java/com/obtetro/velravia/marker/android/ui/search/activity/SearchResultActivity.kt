/*
 * Shows search results for a keyword in three tabs (content, user, product) and lets the user
 * search again from the same page. initView fills the input with the keyword from the launching
 * intent. If that keyword is non-empty, it builds the pager and reports a search request.
 * refreshResultPage does the same for typed text, after minting a new sr id and updating the saved
 * history. Each fragment and the tab-click reports carry the same se id and current sr id. finish
 * returns a history-changed flag to the caller, and isSearchHistoryChanged reads that flag from
 * the result intent.
 */
package com.obtetro.velravia.marker.android.ui.search.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.base.module.tools.model_base.tools.setMarginsWithStatusBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterViewPager
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivitySearchResultBinding
import com.obtetro.velravia.marker.android.ui.search.fragment.BaseSearchFragment
import com.obtetro.velravia.marker.android.ui.search.fragment.SearchResultContentFragment
import com.obtetro.velravia.marker.android.ui.search.fragment.SearchResultProductFragment
import com.obtetro.velravia.marker.android.ui.search.fragment.SearchResultUserFragment
import com.obtetro.velravia.marker.android.ui.search.tools.SearchAnalytics
import com.obtetro.velravia.marker.android.ui.search.tools.SearchHistoryFileUtils
import java.util.UUID
import kotlinx.coroutines.launch

class SearchResultActivity : BaseActivity<ActivitySearchResultBinding>(), View.OnClickListener {

    /**
     * Extras are read lazily on first use; a missing string becomes empty and a missing int
     * becomes 0.
     */
    private val queryKeyword: String by lazy { intent.getStringExtra(SEARCH_KEYWORD) ?: "" }
    private val mPageSource: String by lazy { intent.getStringExtra(KEY_PAGE_SOURCE) ?: "" }
    private val mSeID: String by lazy { intent.getStringExtra(KEY_SE_ID) ?: "" }
    /**
     * These keys are literal strings and must match the ones written by createIntent.
     */
    private val mHisCount: Int by lazy { intent.getIntExtra("hiscount", 0) }
    private val mHisRank: Int by lazy { intent.getIntExtra("hisrank", 0) }
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var mSearchInputHasFocus = false
    /**
     * Set only when updateSearchHistory actually changes the stored list and never reset, so one
     * change is enough for finish to return RESULT_OK.
     */
    private var mSearchHistoryChanged = false
    /**
     * Kept so initResultViewPager can remove the previous listener before adding a new one.
     */
    private var mSearchTabSelectedListener: com.google.android.material.tabs.TabLayout.OnTabSelectedListener? =
        null
    // 每次新 SERP 请求生成新的 sr，后续各 tab 请求都携带同一个 sr。
    private var mSrID: String = "sr${UUID.randomUUID()}"

    override fun initViewBinding(): ActivitySearchResultBinding {
        return ActivitySearchResultBinding.inflate(layoutInflater)
    }

    override fun initData() = Unit

    override fun initView() {
        mBinding.vStatusBarSpace.setMarginsWithStatusBar()
        mBinding.ivSearchResultBack.setOnClickListener(this)
        mBinding.tvSearchResultAction.setOnClickListener(this)

        // 回显原搜索词，便于直接修改后重新搜索。
        val initialKeyword = queryKeyword.trim()
        mBinding.etSearchResultInput.setText(initialKeyword)
        // Puts the cursor after the echoed text.
        mBinding.etSearchResultInput.setSelection(mBinding.etSearchResultInput.text?.length ?: 0)
        // 记录页面内输入框焦点，收起时只关闭本页输入态，不影响返回上一页。
        mBinding.etSearchResultInput.setOnFocusChangeListener { _, hasFocus ->
            mSearchInputHasFocus = hasFocus
            if (hasFocus) {
                mBinding.etSearchResultInput.setSelection(
                    mBinding.etSearchResultInput.text?.length ?: 0
                )
            }
        }
        // Both the search and done keyboard actions trigger a re-search; returning true consumes
        // the action.
        mBinding.etSearchResultInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                refreshResultPage()
                true
            } else {
                false
            }
        }
        // An empty keyword leaves the page without tabs, and neither the request report nor the
        // timing starts.
        if (isValidSearchInput(initialKeyword).not()) {
            return
        }
        initResultViewPager(initialKeyword)

        // 结果页初始化时上报搜索请求埋点。
        SearchAnalytics.reportSearchRequest(
            seId = mSeID,
            srId = mSrID,
            query = initialKeyword,
            requestType = mPageSource,
            historyCount = if (mPageSource == "sehis") mHisCount else null,
            historyRank = if (mPageSource == "sehis") mHisRank else null
        )
        // Timing starts only after a valid initial keyword; onDestroy stops it.
        SearchAnalytics.startSerpTiming()
    }

    /**
     * Rebuilds the whole pager for the keyword, both at start and on each re-search, so new
     * fragments always receive the current mSrID.
     */
    private fun initResultViewPager(keyword: String) {
        val fragmentList = listOf<BaseSearchFragment<*>>(
            SearchResultContentFragment.newInstance(keyword, mSeID, mSrID),
            SearchResultUserFragment.newInstance(keyword, mSeID, mSrID),
            SearchResultProductFragment.newInstance(keyword, mSeID, mSrID)
        )
        mBinding.vpSearchResult.adapter = AdapterViewPager(this, fragmentList)
        // With three fragments, lastIndex is 2, which keeps both other pages alive beside the
        // visible one.
        mBinding.vpSearchResult.offscreenPageLimit = fragmentList.lastIndex
        // Detaching the old mediator stops it from syncing tabs with the previous adapter before
        // the new one is attached.
        tabLayoutMediator?.detach()
        tabLayoutMediator =
            TabLayoutMediator(mBinding.tabSearchResult, mBinding.vpSearchResult) { tab, position ->
                tab.text = when (position) {
                    // Positions follow the fragmentList order; any position past 1 is labelled as
                    // product.
                    0 -> getString(R.string.search_tab_content)
                    1 -> getString(R.string.search_tab_user)
                    else -> getString(R.string.search_tab_product)
                }
            }.also { it.attach() }
        // Removing the previous listener keeps a re-search from reporting each tab click twice,
        // once with the old keyword.
        mSearchTabSelectedListener?.let(mBinding.tabSearchResult::removeOnTabSelectedListener)
        mSearchTabSelectedListener = object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // Maps the tab position to a report value; a null or out-of-range position returns
                // without reporting.
                val tab = when (tab?.position) {
                    0 -> "moment"
                    1 -> "user"
                    2 -> "goods"
                    else -> return
                }
                // keyword is the one captured when this listener was built, so it matches the
                // loaded results even if the input was edited since.
                SearchAnalytics.reportResultTabClick(
                    seId = mSeID,
                    srId = mSrID,
                    query = keyword,
                    resultTabType = tab
                )
            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) = Unit
        }.also(mBinding.tabSearchResult::addOnTabSelectedListener)
    }

    /**
     * Clears focus and hides the keyboard only when this page's input has focus and the IME is
     * showing; otherwise it does nothing.
     */
    fun collapseSearchInputAndKeyboard() {
        if (mSearchInputHasFocus && isImeVisible()) {
            mBinding.etSearchResultInput.clearFocus()
            WindowInsetsControllerCompat(window, mBinding.root)
                .hide(WindowInsetsCompat.Type.ime())
        }
    }

    private fun isImeVisible(): Boolean {
        val rootInsets = ViewCompat.getRootWindowInsets(mBinding.root)
        // A null result for the root insets counts as the keyboard not being visible.
        return rootInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }

    /**
     * Callers pass trimmed text, so whitespace-only input is rejected as well.
     */
    private fun isValidSearchInput(keyword: String): Boolean =
        keyword.isNotEmpty()

    /**
     * 结果页内重新搜索。
     * 重新初始化 ViewPager，并用最新词同步内容/用户/商品三个 tab。
     */
    private fun refreshResultPage() {
        val keyword = mBinding.etSearchResultInput.text?.toString().orEmpty().trim()
        if (isValidSearchInput(keyword).not()) {
            return
        }
        // The new sr id must be set before initResultViewPager so that the new fragments and the
        // tab listener both use it.
        mSrID = "sr${UUID.randomUUID()}"
        updateSearchHistory(keyword)
        initResultViewPager(keyword)

        // 结果页重新搜索属于新一轮 SERP 请求，补发搜索请求埋点。
        SearchAnalytics.reportSearchRequest(
            seId = mSeID,
            srId = mSrID,
            query = keyword,
            requestType = mPageSource
        )
    }

    /**
     * 结果页搜索发起后更新历史词：将当前词置顶，最多保留 10 条。
     */
    private fun updateSearchHistory(keyword: String) {
        // Loading and saving run in lifecycleScope, so they are tied to this activity's lifecycle.
        lifecycleScope.launch {
            val oldHistory = SearchHistoryFileUtils.loadSearchHistory()
            val newHistory = oldHistory.toMutableList().apply {
                // Example: an old list of [a, b, c] with keyword b becomes [b, a, c]; remove drops
                // only the first match.
                remove(keyword)
                add(0, keyword)
                // Trims the list in place; for a size of 11, subList(10, 11).clear() drops the
                // last entry.
                if (size > 10) {
                    subList(10, size).clear()
                }
            }
            // Searching again for the word already at the top leaves the list equal, so the flag
            // is not set.
            if (newHistory != oldHistory) {
                mSearchHistoryChanged = true
            }
            SearchHistoryFileUtils.saveSearchHistory(
                historyList = newHistory,
                maxSize = 10
            )
        }
    }

    override fun finish() {
        // 如果搜索词集合变化，通知上一页刷新历史展示。
        if (mSearchHistoryChanged) {
            setResult(Activity.RESULT_OK, Intent().putExtra(SEARCH_HISTORY_CHANGED, true))
        }
        // Exposure is reported on every path that calls finish, including the back button in
        // onClick.
        SearchAnalytics.reportResultExposure(mSeID)
        super.finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivSearchResultBack -> finish()
            R.id.tvSearchResultAction -> refreshResultPage()
        }
    }

    override fun onDestroy() {
        // The mediator is detached and cleared here so it no longer links the tab layout and the
        // pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroy()
        // 页面销毁时停止计时。
        SearchAnalytics.stopSerpTiming()
    }

    companion object {
        private const val KEY_PAGE_SOURCE = "KEY_PAGE_SOURCE"
        private const val KEY_SE_ID = "KEY_SE_ID"
        private const val SEARCH_KEYWORD = "SEARCH_KEYWORD"
        private const val SEARCH_HISTORY_CHANGED = "SEARCH_HISTORY_CHANGED"

        @JvmStatic
        fun start(context: Context, keyword: String, seid: String, pageSource: String) {
            context.startActivity(
                createIntent(context, keyword, seid, pageSource)
            )
        }

        /**
         * These extra keys are literals and must stay equal to the companion constants the
         * activity reads.
         */
        fun createIntent(
            context: Context,
            keyword: String,
            seid: String,
            pageSource: String,
            hisCount: Int = 0,
            hisRank: Int = 0
        ): Intent {
            return Intent(context, SearchResultActivity::class.java)
                .putExtra("SEARCH_KEYWORD", keyword)
                .putExtra("KEY_SE_ID", seid)
                .putExtra("KEY_PAGE_SOURCE", pageSource)
                .putExtra("hiscount", hisCount)
                .putExtra("hisrank", hisRank)
        }

        /**
         * Takes the result intent returned by this activity; a null intent or a missing extra
         * gives false.
         */
        fun isSearchHistoryChanged(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("SEARCH_HISTORY_CHANGED", false) ?: false
        }
    }
}
