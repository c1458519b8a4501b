/*
 * Builds, entirely in code, a dimmed full-screen backdrop holding a white bottom panel with a
 * title, a grid of near colors, a grid of the whole card and a cancel row. bindData fills both
 * grids. Tapping an item in either grid, the cancel row or the backdrop calls requestHide, which
 * acts once. It passes the tapped ColorInfo, or null, together with the slide-down animation to
 * startHideAnimFun, or plays the animation itself. endRemoveViewFun runs after the panel has slid
 * out.
 */
package com.obtetro.velravia.marker.android.ui.pic.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.ColorInfo
import com.obtetro.velravia.marker.android.ui.pic.adapter.PicCardItemAdapter
import com.obtetro.velravia.marker.android.view.slideDownOut

/**
 * 色卡选色面板：上面是与原色相近的颜色，下面是整张色卡，点一个颜色即选中。
 */
class ColorPicCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Separate adapter instances, one per grid; init points both at requestHide for item taps.
     */
    private val closeAdapter = PicCardItemAdapter()
    private val allAdapter = PicCardItemAdapter()

    /**
     * Gets the tapped color, or null on cancel, and a function that plays the hide animation.
     */
    private var startHideAnimFun: ((ColorInfo?, () -> Unit) -> Unit)? = null
    private var endRemoveViewFun: (() -> Unit)? = null
    private var hiding = false

    private val titleView = AppCompatTextView(context).apply {
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }
    /**
     * createList reads the adapter passed in, so the adapters must stay declared above these
     * lists, because properties initialize in declaration order.
     */
    private val closeListView = createList(closeAdapter)
    private val allTitleView = AppCompatTextView(context).apply {
        setTextColor(Color.DKGRAY)
        setText(R.string.color_card_all)
    }
    private val allListView = createList(allAdapter)
    private val cancelView = AppCompatTextView(context).apply {
        setTextColor(Color.DKGRAY)
        gravity = Gravity.CENTER
        setText(R.string.cancel_str)
        setOnClickListener { requestHide(null) }
    }
    private val panel = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        val padding = dp(16f)
        setPadding(padding, padding, padding, padding)
        // Taps on the panel stay with it instead of cancelling.
        isClickable = true
        addView(titleView)
        addView(closeListView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(allTitleView)
        // The full-card grid gets a fixed height of 35% of the screen, for example 840px on a
        // 2400px-tall display, so a long card scrolls inside the grid and the cancel row stays
        // reachable.
        addView(
            allListView,
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (resources.displayMetrics.heightPixels * LIST_HEIGHT_FRACTION).toInt())
        )
        addView(cancelView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(44f)))
    }

    init {
        // Semi-transparent black backdrop behind the panel; this view fills its parent while the
        // panel sits at the bottom.
        setBackgroundColor(DIM_COLOR)
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // Taps on the backdrop cancel; the clickable panel absorbs its own taps.
        setOnClickListener { requestHide(null) }
        closeAdapter.clickItemListener = { requestHide(it) }
        allAdapter.clickItemListener = { requestHide(it) }
    }

    /**
     * colorList is the whole card, closeColorList the colors near the origin (hidden when empty),
     * cardName the title.
     */
    fun bindData(colorList: List<ColorInfo>, closeColorList: List<ColorInfo>, cardName: String?) {
        titleView.text = cardName ?: context.getString(R.string.color_card)
        // Only the near-color grid hides on an empty list; the all-colors title and grid stay.
        closeListView.visibility = if (closeColorList.isEmpty()) View.GONE else View.VISIBLE
        closeAdapter.updateData(closeColorList)
        allAdapter.updateData(colorList)
    }

    fun setStartHideAnimFun(function: (ColorInfo?, () -> Unit) -> Unit) {
        startHideAnimFun = function
    }

    fun setEndRemoveViewFun(function: () -> Unit) {
        endRemoveViewFun = function
    }

    private fun createList(listAdapter: PicCardItemAdapter) = RecyclerView(context).apply {
        layoutManager = GridLayoutManager(context, SPAN_COUNT)
        adapter = listAdapter
    }

    private fun requestHide(result: ColorInfo?) {
        if (hiding) return
        hiding = true
        // Only the panel slides out; the backdrop stays until the host removes the view in
        // endRemoveViewFun.
        val hide = { panel.slideDownOut { endRemoveViewFun?.invoke() } }
        // A set startHideAnimFun returns Unit, so the elvis skips hide and that function must run
        // it.
        startHideAnimFun?.invoke(result, hide) ?: hide()
    }

    /**
     * Converts dp to pixels and truncates, for example 16dp at density 2.75 gives 44px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    companion object {
        private const val SPAN_COUNT = 6
        private const val LIST_HEIGHT_FRACTION = 0.35f
        private val DIM_COLOR = Color.parseColor("#66000000")
    }
}
