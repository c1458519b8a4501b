/*
 * Builds and restyles custom views for the tabs of a Material TabLayout. setupTabViews inflates
 * R.layout.home_tab into each tab and passes that layout's title TextView to a caller callback.
 * getTabTitleView, setTabTitle and getHomeTabTitle later find that title again by
 * R.id.home_tab_title, so on a tab that never got such a view they return null or do nothing.
 * styleTabTitle gives the selected or unselected look, and the home and main variants only fix the
 * title id and the default unselected alpha. Nothing is cached: every call reads the view back
 * from the tab.
 */
package com.obtetro.velravia.marker.android.tools

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import com.google.android.material.tabs.TabLayout
import com.obtetro.velravia.marker.android.R

object TabLayoutUiUtils {

    // getDimension returns pixels; dividing by density gives the value setTextSize expects.
    fun applyDimenTextSize(titleView: TextView, @DimenRes dimenRes: Int) {
        val sizePx = titleView.resources.getDimension(dimenRes)
        // Example: a dimen of 24px on a screen of density 2.0 gives 12f here.
        titleView.textSize = sizePx / titleView.resources.displayMetrics.density
    }

    fun setupTabViews(
        tabLayout: TabLayout,
        context: Context,
        configure: (index: Int, titleView: TextView) -> Unit,
    ) {
        for (i in 0 until tabLayout.tabCount) {
            // An index with no tab is skipped, so the callback may not see every index.
            val tab = tabLayout.getTabAt(i) ?: continue
            val customView = View.inflate(context, R.layout.home_tab, null)
            val titleView = customView.findViewById<TextView>(R.id.home_tab_title)
            // The callback runs before the view is attached, so it styles a view that is not yet
            // on screen.
            configure(i, titleView)
            // This replaces any custom view the tab already had.
            tab.customView = customView
        }
    }

    fun getTabTitleView(tabLayout: TabLayout, index: Int): TextView? {
        return tabLayout.getTabAt(index)?.customView?.findViewById(R.id.home_tab_title)
    }

    fun setTabTitle(tabLayout: TabLayout, index: Int, text: CharSequence) {
        getTabTitleView(tabLayout, index)?.text = text
    }

    /**
     * Long-press is turned off on every API level, but tooltipText only exists from API 26 (O), so
     * it is cleared only there.
     */
    fun clearTabTooltip(tab: TabLayout.Tab) {
        tab.view.isLongClickable = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tab.view.tooltipText = null
        }
    }

    fun getHomeTabTitle(
        tab: TabLayout.Tab,
        selected: Boolean,
        selectedAlpha: Float = 1f,
        unselectedAlpha: Float = 0.3f,
        selectedColor: Int? = null,
        unselectedColor: Int? = null,
        @DimenRes selectedTextSizeRes: Int? = null,
        @DimenRes unselectedTextSizeRes: Int? = null,
    ): TextView? = styleTabTitle(
        tab = tab,
        titleId = R.id.home_tab_title,
        selected = selected,
        selectedAlpha = selectedAlpha,
        unselectedAlpha = unselectedAlpha,
        selectedColor = selectedColor,
        unselectedColor = unselectedColor,
        selectedTextSizeRes = selectedTextSizeRes,
        unselectedTextSizeRes = unselectedTextSizeRes,
    )

    /**
     * This differs from getHomeTabTitle only in the id it looks up (tvMainTabTitle) and its
     * default unselected alpha of 0.4 instead of 0.3.
     */
    fun getMainTabTitle(
        tab: TabLayout.Tab,
        selected: Boolean,
        selectedAlpha: Float = 1f,
        unselectedAlpha: Float = 0.4f,
        selectedColor: Int? = null,
        unselectedColor: Int? = null,
        @DimenRes selectedTextSizeRes: Int? = null,
        @DimenRes unselectedTextSizeRes: Int? = null,
    ): TextView? = styleTabTitle(
        tab = tab,
        titleId = R.id.tvMainTabTitle,
        selected = selected,
        selectedAlpha = selectedAlpha,
        unselectedAlpha = unselectedAlpha,
        selectedColor = selectedColor,
        unselectedColor = unselectedColor,
        selectedTextSizeRes = selectedTextSizeRes,
        unselectedTextSizeRes = unselectedTextSizeRes,
    )

    fun styleTabTitle(
        tab: TabLayout.Tab,
        @IdRes titleId: Int,
        selected: Boolean,
        selectedAlpha: Float = 1f,
        unselectedAlpha: Float = 0.3f,
        selectedColor: Int? = null,
        unselectedColor: Int? = null,
        @DimenRes selectedTextSizeRes: Int? = null,
        @DimenRes unselectedTextSizeRes: Int? = null,
    ): TextView? {
        // If the tab has no custom view or the id is not found, each step below does nothing and
        // null is returned.
        val titleView = tab.customView?.findViewById<TextView>(titleId)
        titleView?.isSelected = selected
        titleView?.alpha = if (selected) selectedAlpha else unselectedAlpha
        // A color is set only when one is given for the current state. If only selectedColor is
        // passed, a tab that becomes unselected keeps the selected color.
        if (selected && selectedColor != null) {
            titleView?.setTextColor(selectedColor)
        } else if (!selected && unselectedColor != null) {
            titleView?.setTextColor(unselectedColor)
        }

        // A null size for the current state leaves the text size as it was.
        val textSizeRes = if (selected) selectedTextSizeRes else unselectedTextSizeRes
        if (textSizeRes != null) {
            titleView?.let { applyDimenTextSize(it, textSizeRes) }
        }
        return titleView
    }
}
