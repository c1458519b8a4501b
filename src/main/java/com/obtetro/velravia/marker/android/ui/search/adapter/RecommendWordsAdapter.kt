/*
 * Shows recommended search words as tags, shortening them exactly as the search history tags are
 * shortened. It binds into the same tvSearchHistoryTag view id.
 */
package com.obtetro.velravia.marker.android.ui.search.adapter

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter

class RecommendWordsAdapter(
    list: MutableList<String>? = null,
) : LayoutQuickAdapter<String>(R.layout.adapter_search_recommend_word_tag, list) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        holder.setText(R.id.tvSearchHistoryTag, formatWordText(item.orEmpty()))
    }

    /**
     * For example, a 15-code-point word becomes its first 10 code points plus "...". Cutting at
     * code point offsets keeps surrogate pairs whole.
     */
    private fun formatWordText(text: String): String {
        if (text.isEmpty()) return text
        val codePointCount = text.codePointCount(0, text.length)
        if (codePointCount <= SEARCH_WORD_MAX_CODE_POINT_COUNT) return text

        val endIndex = text.offsetByCodePoints(0, SEARCH_WORD_MAX_CODE_POINT_COUNT)
        return text.substring(0, endIndex) + SEARCH_WORD_SUFFIX
    }

    companion object {
        private const val SEARCH_WORD_MAX_CODE_POINT_COUNT = 10
        private const val SEARCH_WORD_SUFFIX = "..."
    }
}
