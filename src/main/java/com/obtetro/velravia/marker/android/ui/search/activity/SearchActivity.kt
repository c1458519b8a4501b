/*
 * Runs the search entry screen. It shows one RecyclerView whose ConcatAdapter stacks an optional
 * search-history section, an optional recommended-words section, a fixed recommend header and a
 * product grid. Products, recommended words and the hot-keyword hint come from two view models
 * observed in initData, and history is loaded from and saved to SearchHistoryFileUtils inside
 * lifecycleScope coroutines. Every history or recommended-word change goes through a refresh
 * method, which submits a copy of the list and then adds or removes that section's adapter, using
 * boolean flags to track whether it is attached. A search from the input box, a history chip or a
 * recommended word records the keyword in history and opens SearchResultActivity for a result, and
 * history is reloaded when that screen reports a change.
 */
package com.obtetro.velravia.marker.android.ui.search.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.pixel.PixelSpfConfig
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMarginsWithStatusBar
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterMallProduct
import com.obtetro.velravia.marker.android.adapter.base.SingleViewAdapter
import com.obtetro.velravia.marker.android.base.BaseActivity
import com.obtetro.velravia.marker.android.databinding.ActivitySearchBinding
import com.obtetro.velravia.marker.android.databinding.ItemSearchHistorySectionBinding
import com.obtetro.velravia.marker.android.databinding.ItemSearchRecommendWordsSectionBinding
import com.obtetro.velravia.marker.android.tools.JumpLinkHandler
import com.obtetro.velravia.marker.android.ui.mall.vm.MallStoreViewModel
import com.obtetro.velravia.marker.android.ui.search.adapter.AdapterSearchHistory
import com.obtetro.velravia.marker.android.ui.search.adapter.RecommendWordsAdapter
import com.obtetro.velravia.marker.android.ui.search.tools.SearchAnalytics
import com.obtetro.velravia.marker.android.ui.search.tools.SearchHistoryFileUtils
import com.obtetro.velravia.marker.android.ui.search.vm.SearchWordsViewModel
import com.obtetro.velravia.marker.android.view.recycler.MallProductEdgeDecoration
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation
import com.obtetro.velravia.marker.module_api.net.ServerManager
import kotlinx.coroutines.launch
import java.util.UUID

class SearchActivity : BaseActivity<ActivitySearchBinding>(), View.OnClickListener {

    /**
     * Both view models are scoped to this activity through viewModels and are first used in
     * initData.
     */
    private val mMallStoreViewModel by viewModels<MallStoreViewModel>()
    private val mSearchWordsViewModel by viewModels<SearchWordsViewModel>()

    private var mProductAdapter: AdapterMallProduct? = null
    private var mainConcatAdapter: ConcatAdapter? = null
    private var historySectionAdapter: SingleViewAdapter? = null
    /**
     * Kept so refreshSearchHistorySection can hide the section's root view at the same time as its
     * adapter is detached.
     */
    private var historySectionView: View? = null
    private var recommendSectionAdapter: SingleViewAdapter? = null
    private var mHistoryAdapter: AdapterSearchHistory? = null
    private var mRecommendWordsAdapter: RecommendWordsAdapter? = null
    private var mRecommendWordsSectionAdapter: SingleViewAdapter? = null
    /**
     * Stays null until ensureProductDecoration adds it, and its non-null value stops the
     * decoration from being added a second time.
     */
    private var productEdgeDecoration: RecyclerView.ItemDecoration? = null

    /**
     * These flags record whether each section adapter is currently inside mainConcatAdapter, so
     * the toggle methods never add one twice and never remove one that is absent.
     */
    private var isHistorySectionAttached = false
    /**
     * Set only when history goes from empty to non-empty in updateSearchHistory, and cleared once
     * toggleHistorySection has scheduled the scroll.
     */
    private var shouldScrollToTopAfterShowHistory = false
    private var mRecommendWordsSectionAttached = false

    /**
     * The file load and save coroutines replace this list wholesale, while updateSearchHistory and
     * clearAllSearchHistory mutate it in place first.
     */
    private var searchHistoryList: MutableList<String> = mutableListOf()
    private var mRecommendWordsList: List<String> = emptyList()
    /**
     * Holds a trimmed, non-empty hint or null, and performSearch uses it when the input box is
     * blank.
     */
    private var mHotKeywordHint: String? = null

    /**
     * Falls back to an empty string when the intent carries no session id, and the value is passed
     * to every analytics call and result intent.
     */
    private val mSeID by lazy { intent.getStringExtra(KEY_SE_ID) ?: "" }
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val mSearchResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        // History is reloaded only when the result is OK and the result screen flags a history
        // change, so an unchanged return does no file read.
        if (!SearchResultActivity.isSearchHistoryChanged(result.data)) return@registerForActivityResult
        loadSearchHistory()
    }

    override fun initViewBinding(): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A null product list becomes an empty list, and a mutable copy is submitted.
        mMallStoreViewModel.liveDataStoreProductInfo.observe(this) {
            mProductAdapter?.submitList(it.orEmpty().toMutableList())
        }
        // The list is stored before the refresh because refreshRecommendWordsSection and
        // initMainRecyclerView both read mRecommendWordsList.
        mSearchWordsViewModel.liveDataRecommendWords.observe(this) {
            mRecommendWordsList = it.orEmpty().toMutableList()
            refreshRecommendWordsSection()
        }
        mSearchWordsViewModel.liveDataHotKeywordHint.observe(this) {
            applyHotKeywordHint(it)
        }
        // The observers are registered before the queries start, so values these calls post are
        // delivered to them.
        mMallStoreViewModel.queryStoreProductData()
        mSearchWordsViewModel.queryRecommendWords()
        mSearchWordsViewModel.queryHotKeywordHintIfNeeded()
    }

    override fun initView() {
        mBinding.vStatusBarSpace.setMarginsWithStatusBar()
        mBinding.ivSearchBack.setOnClickListener(this)
        mBinding.tvSearchAction.setOnClickListener(this)

        mBinding.etSearchInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> {
                    performSearch()
                    true
                }

                else -> false
            }
        }

        // Adapters must exist before initMainRecyclerView, which returns without setting an
        // adapter if any section adapter is null.
        initSectionAndAdapters()
        initMainRecyclerView()
        // The cached hint shows right away, and the live-data hint replaces it when the view model
        // posts one.
        applyHotKeywordHint(getCachedHotKeywordForCurrentUser())
        // Runs after initMainRecyclerView because it only acts on an existing
        // StaggeredGridLayoutManager.
        updateMainRecyclerSpanCount()
        // Loading is asynchronous, and the history section attaches when the file contents arrive.
        loadSearchHistory()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivSearchBack -> finish()
            R.id.tvSearchAction -> performSearch()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new orientation explicitly instead of relying on the default parameter.
        updateMainRecyclerSpanCount(newConfig.orientation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the analytics session that launch opened with the same id.
        SearchAnalytics.reportSearchEnd(mSeID)
    }

    /**
     * The list adapters start empty and are filled later by submitList, and the section
     * initializers wire these instances, so they must be created first.
     */
    private fun initSectionAndAdapters() {
        mHistoryAdapter = AdapterSearchHistory(mutableListOf())
        mRecommendWordsAdapter = RecommendWordsAdapter(mutableListOf())
        mProductAdapter = AdapterMallProduct(this, ArrayList())

        initHistorySection(this)
        initRecommendWordsSection(this)
        initRecommendSection(this)
        initProductSection()
    }

    private fun initMainRecyclerView() {
        val productAdapter = mProductAdapter ?: return
        val historyAdapter = historySectionAdapter ?: return
        val recommendWordsAdapter = mRecommendWordsSectionAdapter ?: return
        val recommendAdapter = recommendSectionAdapter ?: return

        // The initial span count comes from TemplateConfig, and updateMainRecyclerSpanCount may
        // override it on tablets.
        mBinding.rvSearchContent.layoutManager =
            StaggeredGridLayoutManager(TemplateConfig.instance.spanCount, StaggeredGridLayoutManager.VERTICAL)

        val concatAdapters = mutableListOf<RecyclerView.Adapter<*>>()
        // Sections are included only if their lists are already non-empty, and the flags are set
        // to match so later toggles do not add them again. The fixed order is history, recommended
        // words, recommend header, products.
        if (searchHistoryList.isNotEmpty()) {
            concatAdapters.add(historyAdapter)
            isHistorySectionAttached = true
        }
        if (mRecommendWordsList.isNotEmpty()) {
            concatAdapters.add(recommendWordsAdapter)
            mRecommendWordsSectionAttached = true
        }
        concatAdapters.add(recommendAdapter)
        concatAdapters.add(productAdapter)
        mainConcatAdapter = ConcatAdapter(concatAdapters)
        mBinding.rvSearchContent.adapter = mainConcatAdapter
        ensureProductDecoration(productAdapter)
    }

    private fun initHistorySection(context: Context) {
        // Inflated with no parent, the root is wrapped in SingleViewAdapter so the whole section
        // sits in the concat list as one item.
        val historySection = ItemSearchHistorySectionBinding.inflate(LayoutInflater.from(context), null, false)
        historySectionView = historySection.root
        historySectionAdapter = SingleViewAdapter(historySection.root)

        // The flexbox row-wrap layout lays the keywords out left to right and wraps them onto new
        // lines.
        historySection.rvSearchHistory.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        historySection.rvSearchHistory.adapter = mHistoryAdapter
        historySection.ivSearchHistoryClearAll.setOnClickListener { clearAllSearchHistory() }

        // A blank keyword is ignored. Otherwise it fills the input box with the cursor at the end,
        // moves to the front of history, and opens results with source "sehis" plus list size and
        // tapped position, e.g. tapping "c" at position 2 of [a, b, c] gives history [c, a, b] and
        // passes count 3, rank 2.
        mHistoryAdapter?.setOnItemClickListener { adapter, _, position ->
            val keyword = adapter.items.getOrNull(position) as? String ?: return@setOnItemClickListener
            val normalized = keyword.trim()
            if (!isValidSearchInput(normalized)) return@setOnItemClickListener
            mBinding.etSearchInput.setText(normalized)
            mBinding.etSearchInput.setSelection(normalized.length)
            updateSearchHistory(normalized)
            startSearchResultPage(normalized, "sehis", adapter.items.size, position)
        }
    }

    private fun initRecommendWordsSection(context: Context) {
        val recommendSection = ItemSearchRecommendWordsSectionBinding.inflate(LayoutInflater.from(context), null, false)
        mRecommendWordsSectionAdapter = SingleViewAdapter(recommendSection.root)
        recommendSection.rvSearchRecommendWords.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        recommendSection.rvSearchRecommendWords.adapter = mRecommendWordsAdapter
        // Works the same as a history click, but uses source "manual" and leaves the history count
        // and rank at their default 0.
        mRecommendWordsAdapter?.setOnItemClickListener { adapter, _, position ->
            val keyword = adapter.items.getOrNull(position) as? String ?: return@setOnItemClickListener
            val normalized = keyword.trim()
            if (!isValidSearchInput(normalized)) return@setOnItemClickListener
            mBinding.etSearchInput.setText(normalized)
            mBinding.etSearchInput.setSelection(normalized.length)
            updateSearchHistory(normalized)
            startSearchResultPage(normalized, "manual")
        }
    }

    private fun initRecommendSection(context: Context) {
        // This static header binds no data and is always part of the concat list.
        val recommendSection = LayoutInflater.from(context).inflate(R.layout.item_search_recommend_section, null, false)
        recommendSectionAdapter = SingleViewAdapter(recommendSection)
    }

    private fun initProductSection() {
        val productAdapter = mProductAdapter ?: return
        // Navigation happens first from the item's jump link, and the item is then updated at its
        // position. Click reporting runs in a coroutine and is skipped when there is no first
        // resource or its id is null.
        productAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.items.getOrNull(position) as? BeanBusinessRelation ?: return@setOnItemClickListener
            JumpLinkHandler.handleJumpLink(this, JumpLinkHandler.parseJumpLink(item.beanBusinessPackageDBM?.jumpLinkUrl));
            productAdapter.updateItem(position)
            lifecycleScope.launch {
                val entity = item.resources?.firstOrNull() ?: return@launch
                val factor = entity.id ?: return@launch
                ServerManager.commitPackageClick(factor)
                ServerManager.queryClickResource()
            }
        }
    }

    private fun clearAllSearchHistory() {
        // An empty history returns early, so the clear event is only reported with a count above
        // zero.
        if (searchHistoryList.isEmpty()) return
        val clearedCount = searchHistoryList.size
        SearchAnalytics.reportHistoryClear(mSeID, clearedCount)
        // Clears in memory and refreshes at once so the section detaches without waiting for the
        // file write, then adopts whatever the save returns as the new state.
        searchHistoryList.clear()
        refreshSearchHistorySection()
        lifecycleScope.launch {
            searchHistoryList = SearchHistoryFileUtils.saveSearchHistory(searchHistoryList, 30).toMutableList()
            refreshSearchHistorySection()
        }
    }

    private fun startSearchResultPage(keyword: String, pageSource: String, hisCount: Int = 0, hisRank: Int = 0) {
        // Trims and checks again, so no caller path can open results with an empty keyword.
        val normalizedKeyword = keyword.trim()
        if (!isValidSearchInput(normalizedKeyword)) return
        // Uses the result launcher so the callback can reload history when the result screen
        // reports a change.
        mSearchResultLauncher.launch(SearchResultActivity.createIntent(this, normalizedKeyword, mSeID, pageSource, hisCount, hisRank))
    }

    private fun loadSearchHistory() {
        lifecycleScope.launch {
            searchHistoryList = SearchHistoryFileUtils.loadSearchHistory().toMutableList()
            refreshSearchHistorySection()
        }
    }

    private fun ensureProductDecoration(productAdapter: AdapterMallProduct) {
        if (productEdgeDecoration != null) return
        // An 11 dp gap converted to pixels for the product edge decoration.
        val spaceSmall = dpToPxInt(11f)
        productEdgeDecoration = MallProductEdgeDecoration(productAdapter, spaceSmall)
        mBinding.rvSearchContent.addItemDecoration(productEdgeDecoration!!)
    }

    private fun performSearch() {
        val input = mBinding.etSearchInput.text?.toString().orEmpty().trim()
        // An empty box falls back to the hot-keyword hint, e.g. input "  " with hint "shoes"
        // searches "shoes". If both are empty, validation returns and nothing happens.
        val keyword = if (input.isEmpty()) mHotKeywordHint.orEmpty() else input
        val normalizedKeyword = keyword.trim()
        if (!isValidSearchInput(normalizedKeyword)) return
        // The hint is written into the box only when it was used, so the user sees which keyword
        // was searched.
        if (input.isEmpty()) {
            mBinding.etSearchInput.setText(normalizedKeyword)
            mBinding.etSearchInput.setSelection(normalizedKeyword.length)
        }
        mBinding.etSearchInput.clearFocus()
        updateSearchHistory(normalizedKeyword)
        startSearchResultPage(normalizedKeyword, "manual")
    }

    /**
     * Keeps a most-recent-first list with no duplicates, capped at 10, e.g. [a, b, c] plus "b"
     * gives [b, a, c], and an eleventh new keyword drops the last entry.
     */
    private fun updateSearchHistory(keyword: String) {
        val empty = searchHistoryList.isEmpty()
        searchHistoryList.remove(keyword)
        searchHistoryList.add(0, keyword)
        if (searchHistoryList.size > 10) {
            searchHistoryList = searchHistoryList.take(10).toMutableList()
        }
        if (empty && searchHistoryList.isNotEmpty()) shouldScrollToTopAfterShowHistory = true
        // Refreshes first with the in-memory list, then again with the list the save returns.
        refreshSearchHistorySection()
        lifecycleScope.launch {
            searchHistoryList = SearchHistoryFileUtils.saveSearchHistory(searchHistoryList, 10).toMutableList()
            refreshSearchHistorySection()
        }
    }

    private fun refreshSearchHistorySection() {
        // A copy is submitted so the adapter never holds the list this activity later mutates.
        mHistoryAdapter?.submitList(searchHistoryList.toMutableList())
        val hasHistory = searchHistoryList.isNotEmpty()
        historySectionView?.isVisible = hasHistory
        toggleHistorySection(hasHistory)
    }

    private fun refreshRecommendWordsSection() {
        mRecommendWordsAdapter?.submitList(mRecommendWordsList.toMutableList())
        val hasWords = mRecommendWordsList.isNotEmpty()
        toggleRecommendWordsSection(hasWords)
    }

    private fun toggleHistorySection(hasHistory: Boolean) {
        // Does nothing until mainConcatAdapter exists, and initMainRecyclerView sets the initial
        // attachment itself.
        val concat = mainConcatAdapter ?: return
        val historyAdapter = historySectionAdapter ?: return
        if (hasHistory) {
            if (isHistorySectionAttached) return
            // Index 0 keeps history above every other section.
            concat.addAdapter(0, historyAdapter)
            isHistorySectionAttached = true
            if (shouldScrollToTopAfterShowHistory) {
                // Posted so the scroll runs after the added section is laid out, and the flag is
                // cleared so it happens once per empty-to-non-empty change.
                mBinding.rvSearchContent.post { mBinding.rvSearchContent.smoothScrollToPosition(0) }
                shouldScrollToTopAfterShowHistory = false
            }
            return
        }
        if (!isHistorySectionAttached) return
        concat.removeAdapter(historyAdapter)
        isHistorySectionAttached = false
    }

    private fun toggleRecommendWordsSection(hasWords: Boolean) {
        val concat = mainConcatAdapter ?: return
        val recommendWordsAdapter = mRecommendWordsSectionAdapter ?: return
        if (hasWords) {
            if (mRecommendWordsSectionAttached) return
            // Goes right after history when history is attached, e.g. at index 1, otherwise at 0,
            // so the section order stays the same.
            val insertPosition = if (isHistorySectionAttached) 1 else 0
            concat.addAdapter(insertPosition, recommendWordsAdapter)
            mRecommendWordsSectionAttached = true
            // Scrolls to the top only when the new section lands outside the visible range.
            scrollSearchContentToTopIfPositionOutOfScreen(insertPosition)
            return
        }
        if (!mRecommendWordsSectionAttached) return
        concat.removeAdapter(recommendWordsAdapter)
        mRecommendWordsSectionAttached = false
    }

    private fun applyHotKeywordHint(keyword: String?) {
        // A null or blank keyword becomes null, and the hint then falls back to the default string
        // resource.
        mHotKeywordHint = keyword?.trim()?.takeIf { it.isNotEmpty() }
        mBinding.etSearchInput.hint = mHotKeywordHint ?: getString(R.string.search_input_hint)
    }

    private fun getCachedHotKeywordForCurrentUser(): String? {
        // Blank cached values are treated as absent, the same as in applyHotKeywordHint.
        return PixelSpfConfig.instance.searchHotKeyword?.trim()?.takeIf { it.isNotEmpty() }
    }

    private fun isValidSearchInput(input: String): Boolean {
        return input.isNotEmpty()
    }

    private fun isSearchContentPositionVisible(position: Int): Boolean {
        // Returns false when the layout manager is not staggered or no item is visible.
        val layoutManager = mBinding.rvSearchContent.layoutManager as? StaggeredGridLayoutManager ?: return false
        val firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null)
        val lastVisibleItems = layoutManager.findLastVisibleItemPositions(null)
        // Spans report separate positions, so the range runs from the first span's first visible
        // item to the last span's last visible item, e.g. [0, 1] and [5, 6] give 0..6.
        val firstVisible = firstVisibleItems.firstOrNull() ?: RecyclerView.NO_POSITION
        val lastVisible = lastVisibleItems.lastOrNull() ?: RecyclerView.NO_POSITION
        return firstVisible != RecyclerView.NO_POSITION &&
            lastVisible != RecyclerView.NO_POSITION &&
            position in firstVisible..lastVisible
    }

    private fun scrollSearchContentToTopIfPositionOutOfScreen(position: Int) {
        // Posted so the check sees the layout after the section insert.
        mBinding.rvSearchContent.post {
            if (isSearchContentPositionVisible(position)) return@post
            mBinding.rvSearchContent.smoothScrollToPosition(0)
        }
    }

    private fun updateMainRecyclerSpanCount(orientation: Int = resources.configuration.orientation) {
        // Only tablets adjust spans, with 4 in landscape and 3 otherwise, e.g. rotating to
        // landscape changes 3 to 4.
        if (!TemplateConfig.instance.isTablet()) return
        val spanCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 3
        val layoutManager = mBinding.rvSearchContent.layoutManager as? StaggeredGridLayoutManager ?: return
        if (layoutManager.spanCount == spanCount) return
        layoutManager.spanCount = spanCount
        // Skipped when the count is unchanged, otherwise the product adapter rebinds all items for
        // the new span count.
        mProductAdapter?.notifyDataSetChanged()
    }

    companion object {
        private const val KEY_PAGE_SOURCE = "KEY_PAGE_SOURCE"
        private const val KEY_SE_ID = "KEY_SE_ID"
        @JvmStatic
        fun start(context: Context, pageSource: String) = launch(context, pageSource)

        @JvmStatic
        fun launch(context: Context, pageSource: String) {
            // Each launch creates a new session id, "se" followed by a random UUID, reports the
            // entry with it, and passes it as an extra so onDestroy reports the end with the same
            // id.
            val seID = "se${UUID.randomUUID()}"
            SearchAnalytics.reportSearchEnter(pageSource, seID)
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(KEY_PAGE_SOURCE, pageSource)
            intent.putExtra(KEY_SE_ID, seID)
            context.startActivity(intent)
        }
    }
}
