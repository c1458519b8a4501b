/*
 * Base for list fragments on the search result screen. It reads a keyword and two ids from the
 * fragment arguments, caching each one on first access. Subclasses can also have a drag on their
 * list collapse the host's search input.
 */
package com.obtetro.velravia.marker.android.ui.search.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.obtetro.velravia.marker.android.base.AbsListFragment
import com.obtetro.velravia.marker.android.ui.search.activity.SearchResultActivity

abstract class BaseSearchFragment<VB : ViewBinding> : AbsListFragment<VB>() {

    private val keyword by lazy {
        // Missing arguments or a missing key give an empty string. The keyword is trimmed, so "
        // cat " becomes "cat". Because lazy caches the first read, the arguments must be set
        // before the value is first used.
        arguments?.getString(SEARCH_KEYWORD).orEmpty().trim().toString()
    }

    private val seId by lazy {
        arguments?.getString(KEY_SE_ID, "").orEmpty()
    }

    private val srId by lazy {
        arguments?.getString(KEY_SR_ID, "").orEmpty()
    }

    // Collapses the search input and keyboard once the user starts dragging the list
    fun bindHideKeyboardOnListScroll(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the start of a drag reacts, not idle or settling. The safe cast means a
                // host other than SearchResultActivity is left alone.
                if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return
                (activity as? SearchResultActivity)?.collapseSearchInputAndKeyboard()
            }
        })
    }

    val mKeyword: String
        get() = keyword

    val mSeID: String
        get() = seId

    val mSrID: String
        get() = srId

    /**
     * These are the argument keys that whoever creates the fragment must use, or the values read
     * as empty.
     */
    companion object {
        const val SEARCH_KEYWORD = "SEARCH_KEYWORD"
        const val KEY_SE_ID = "KEY_SE_ID"
        const val KEY_SR_ID = "KEY_SR_ID"
    }
}
