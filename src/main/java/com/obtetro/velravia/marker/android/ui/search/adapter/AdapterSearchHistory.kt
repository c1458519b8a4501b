/*
 * Shows saved search terms as tags. A null term shows as empty text. Any term longer than ten code
 * points is shortened to its first ten, followed by an ellipsis.
 */
package com.obtetro.velravia.marker.android.ui.search.adapter

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter

class AdapterSearchHistory(
    list: MutableList<String>? = null,
) : LayoutQuickAdapter<String>(R.layout.adapter_search_history_tag, list) {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: String?,
    ) {
        holder.setText(R.id.tvSearchHistoryTag, formatHistoryText(item.orEmpty()))
    }

    /**
     * Counts and cuts by code points, so a surrogate pair such as an emoji is never split. For
     * example, a 12-code-point term becomes its first 10 code points plus "...", while a term of
     * exactly 10 comes back unchanged.
     */
    private fun formatHistoryText(text: String): String {
        if (text.isEmpty()) return text
        val codePointCount = text.codePointCount(0, text.length)
        if (codePointCount <= SEARCH_HISTORY_MAX_CODE_POINT_COUNT) return text

        val endIndex = text.offsetByCodePoints(0, SEARCH_HISTORY_MAX_CODE_POINT_COUNT)
        return text.substring(0, endIndex) + SEARCH_HISTORY_SUFFIX
    }

    private companion object {
        const val SEARCH_HISTORY_MAX_CODE_POINT_COUNT = 10
        const val SEARCH_HISTORY_SUFFIX = "..."
    }
}
