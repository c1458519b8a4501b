/*
 * Sets up and restyles the custom title views of a Material TabLayout's tabs. initTabViews gives
 * each tab an inflated home_tab view and lets the caller configure its title TextView.
 * getTabTitleView, setTabTitle and styleTab later find that TextView again through the tab's
 * customView and the home_tab_title id. styleMainTab instead looks for tvMainTabTitle in whatever
 * custom view the tab has. Both styling methods defer to styleTabTitle, which sets selection state
 * and alpha and, when given, color and text size.
 */
package com.obtetro.velravia.marker.android.tools

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import com.google.android.material.tabs.TabLayout
import com.obtetro.velravia.marker.android.R

object TabViewHelper {

    fun setTextSizeFromDimen(titleView: TextView, @DimenRes dimen: Int) {
        // getDimension returns pixels with the font scale already applied, so the size is passed
        // in pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleView.resources.getDimension(dimen))
    }

    fun initTabViews(
        tabLayout: TabLayout,
        context: Context,
        configure: (index: Int, titleView: TextView) -> Unit
    ) {
        // Tabs for which getTabAt returns null are skipped; the configure index is the tab
        // position, matching the index getTabTitleView takes later.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            // Inflated without a parent, so the root's layout_* attributes are not applied at this
            // point.
            val tabView = View.inflate(context, R.layout.home_tab, null)
            val titleView = tabView.findViewById<TextView>(R.id.home_tab_title)
            // The !! throws if home_tab has no view with home_tab_title; configure runs before the
            // view becomes the tab's customView.
            configure(i, titleView!!)
            tab.customView = tabView
        }
    }

    fun getTabTitleView(tabLayout: TabLayout, index: Int): TextView? {
        // Null when the index has no tab, the tab has no custom view, or that view lacks
        // home_tab_title; setTabTitle then does nothing.
        return tabLayout.getTabAt(index)?.customView?.findViewById(R.id.home_tab_title)
    }

    fun setTabTitle(tabLayout: TabLayout, index: Int, text: CharSequence) {
        getTabTitleView(tabLayout, index)?.text = text
    }

    fun disableTabTooltip(tab: TabLayout.Tab) {
        // Acts only on the tab's own view; the title text and custom view are left as they are.
        tab.view.isLongClickable = false
        tab.view.tooltipText = null
    }

    fun styleTab(
        tab: TabLayout.Tab,
        selected: Boolean,
        selectedAlpha: Float = 1f,
        unselectedAlpha: Float = 0.3f,
        selectedColor: Int? = null,
        unselectedColor: Int? = null,
        @DimenRes selectedSizeRes: Int? = null,
        @DimenRes unselectedSizeRes: Int? = null,
    ): TextView? {
        return styleTabTitle(
            tab = tab,
            titleId = R.id.home_tab_title,
            selected = selected,
            selectedAlpha = selectedAlpha,
            unselectedAlpha = unselectedAlpha,
            selectedColor = selectedColor,
            unselectedColor = unselectedColor,
            selectedSizeRes = selectedSizeRes,
            unselectedSizeRes = unselectedSizeRes,
        )
    }

    /**
     * Same as styleTab, except that it looks for tvMainTabTitle and dims unselected tabs to 0.4
     * instead of 0.3.
     */
    fun styleMainTab(
        tab: TabLayout.Tab,
        selected: Boolean,
        selectedAlpha: Float = 1f,
        unselectedAlpha: Float = 0.4f,
        selectedColor: Int? = null,
        unselectedColor: Int? = null,
        @DimenRes selectedSizeRes: Int? = null,
        @DimenRes unselectedSizeRes: Int? = null,
    ): TextView? {
        return styleTabTitle(
            tab = tab,
            titleId = R.id.tvMainTabTitle,
            selected = selected,
            selectedAlpha = selectedAlpha,
            unselectedAlpha = unselectedAlpha,
            selectedColor = selectedColor,
            unselectedColor = unselectedColor,
            selectedSizeRes = selectedSizeRes,
            unselectedSizeRes = unselectedSizeRes,
        )
    }

    fun styleTabTitle(
        tab: TabLayout.Tab,
        @IdRes titleId: Int,
        selected: Boolean,
        selectedAlpha: Float = 1f,
        unselectedAlpha: Float = 0.3f,
        selectedColor: Int? = null,
        unselectedColor: Int? = null,
        @DimenRes selectedSizeRes: Int? = null,
        @DimenRes unselectedSizeRes: Int? = null,
    ): TextView? {
        // When the tab has no custom view or no view with titleId, every step below does nothing
        // and null is returned.
        val titleView = tab.customView?.findViewById<TextView>(titleId)
        titleView?.isSelected = selected
        titleView?.alpha = if (selected) selectedAlpha else unselectedAlpha

        // A null color for the current state leaves the text color as it was, so passing only
        // selectedColor keeps that color after the tab becomes unselected.
        when {
            selected && selectedColor != null -> titleView?.setTextColor(selectedColor)
            !selected && unselectedColor != null -> titleView?.setTextColor(unselectedColor)
        }

        val targetSizeRes = when {
            selected -> selectedSizeRes
            else -> unselectedSizeRes
        }
        // Text size changes only when a resource is given for the current state; for example,
        // selected=false with unselectedSizeRes null keeps the size while alpha still drops to 0.3
        // by default.
        targetSizeRes?.let { sizeRes -> titleView?.let { setTextSizeFromDimen(it, sizeRes) } }
        return titleView
    }
}
