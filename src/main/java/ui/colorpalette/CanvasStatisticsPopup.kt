/*
 * Shows a popup listing the colors used on the canvas with their total count, and closes it from
 * its control text. Construction inflates the layout, sizes the popup, orients the list and starts
 * in the empty state. Callers then push a list through setColors and open the popup with
 * showAnchored or showDropdownAt. The landscape flag is fixed at construction and drives the size,
 * the list direction and which placement branch showAnchored takes.
 */
package ui.colorpalette

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterCanvasItem
import com.obtetro.velravia.marker.android.databinding.PopupCanvasStatisticsBinding
import com.obtetro.velravia.marker.pixelpaint.bean.BeanColor

/**
 * 画布色彩统计信息 Popup
 * 展示当前画布中使用的所有颜色及其编号，支持横向/纵向两种布局（平板模式）
 */
class CanvasStatisticsPopup(
    private val context: Context,
    mode: Int
) : PopupWindow(), View.OnClickListener {

    private val binding = PopupCanvasStatisticsBinding.bind(View.inflate(context, R.layout.popup_canvas_statistics, null))

    /** 延迟初始化 RecyclerView 适配器 */
    @get:JvmName("adapterLazy")
    private val adapter: AdapterCanvasItem by lazy { AdapterCanvasItem() }

    private val config = TemplateConfig.instance

    /** 是否横屏布局 (平板模式 + MODE_QUADRANT) */
    val landscape = config.isTablet() && mode == MODE_QUADRANT

    init {

        // ===================== 设置 Popup 尺寸 =====================
        setWidth(
            if (config.isTablet()) {
                if (landscape) ViewGroup.LayoutParams.WRAP_CONTENT
                else (config.getShortSide() * Constants.SCREEN_RATIO_TABLET).toInt()
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        )

        // Only tablet landscape gets a fixed height, 0.495 of the short side (1600 px gives 792),
        // so its vertical list is bounded by it; elsewhere the height wraps.
        height = if (config.isTablet() && landscape)
            (config.getShortSide() * Constants.SCREEN_RATIO_NORMAL).toInt()
        else
            ViewGroup.LayoutParams.WRAP_CONTENT

        contentView = binding.root
        // Outside touches are not marked as dismissing ones, so closing goes through the control
        // text handled in onClick.
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // setupRecycler binds the click listener and adapter first, so resetColors fills an
        // already attached list, showing the empty text and a zero total from the start.
        setupRecycler()
        resetColors()
    }

    // ===================== 公开方法 =====================

    /**
     * 设置统计数据
     * @param colorList 颜色列表
     */
    fun setColors(colorList: List<BeanColor>) {
        // An empty list shows the empty-state text; one or more colors hide it.
        binding.popCanvasEmptyTv.visibility = if (colorList.isNotEmpty()) View.GONE else View.VISIBLE
        adapter.updateData(colorList)
        binding.popCanvasTotalTv.text = context.getString(R.string.canvas_statistics_total, colorList.size)
    }

    fun getAdapter(): AdapterCanvasItem = adapter

    /** 重置颜色列表（置空） */
    fun resetColors() {
        setColors(emptyList())
    }

    // ===================== OnClickListener 实现 =====================

    override fun onClick(v: View?) {
        if (v?.id == R.id.popCanvasControlTv) {
            dismiss()
        }
    }

    // ===================== 显示方法 =====================

    /**
     * 以锚点 View 为参照，显示 Popup
     *
     * 平板横屏模式：显示在锚点右侧
     * 其他模式：显示在锚点下方，水平居中偏左
     *
     * @param anchorView 锚点 View
     */
    fun showAnchored(anchorView: View) {
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        val anchorX = location[0]
        val anchorY = location[1]

        if (landscape) {
            // 横屏模式：显示在锚点右侧
            val gap = dpToPx(Constants.GAP_TABLET_DP).toInt()
            // Places the popup one 8 dp gap right of the anchor. The left edge is clamped between
            // 0 and the short side minus width and gap, with that bound floored at 0.
            val x = (anchorX + anchorView.width + gap).coerceIn(
                0,
                (config.getShortSide() - width - gap).coerceAtLeast(0)
            )
            // Lifts the popup so the anchor's centre sits about 21.7% down the fixed popup height.
            // For example, anchorY 300, anchor height 100 and short side 1600 give 300 + 50 - 792
            // × 0.21666667 ≈ 178.
            val y = (anchorY + anchorView.height / Constants.CENTER_OFFSET -
                    (config.getShortSide() * Constants.SCREEN_RATIO_NORMAL).toInt() *
                    Constants.ANCHOR_CENTER_OFFSET).toInt()

            if (Logger.isEnabled()) {
                // 仅构建调试信息，不输出
                val anchorHeight = anchorView.height
                val popupHeight = contentView.measuredHeight
                val expectedHeight = (config.getShortSide() * Constants.SCREEN_RATIO_NORMAL).toInt()
                "Popup mDesiredY = $y  mAnchorY = $anchorY  mView.height = $anchorHeight   popupHeight = $popupHeight  height = $expectedHeight"
            }

            // Both coordinates come from getLocationInWindow and are used as offsets from the
            // top-start corner.
            showAtLocation(anchorView, Gravity.TOP or Gravity.START, x, y)
        } else {
            // 竖屏/平板竖屏模式：显示在锚点下方，水平居中偏左
            val x = (anchorX + anchorView.width / Constants.CENTER_OFFSET -
                    width * Constants.ANCHOR_HORIZONTAL_SHIFT).toInt()
            // x sits left of the anchor centre by 55% of the set width, so anchorX 600, anchor
            // width 80 and width 800 give 600 + 40 - 440 = 200. y is one 8 dp gap below the
            // anchor's bottom.
            val y = (anchorY + anchorView.height + dpToPx(Constants.GAP_DP)).toInt()
            showAtLocation(anchorView, Gravity.TOP or Gravity.START, x, y)
        }
    }

    /**
     * 以下拉方式显示 Popup
     *
     * @param anchorView 锚点 View
     */
    fun showDropdownAt(anchorView: View) {
        // Unlike showAnchored, this uses the platform dropdown placement under the anchor with no
        // offsets.
        showAsDropDown(anchorView, 0, 0)
    }

    /**
     * 布局参数常量
     */
    private object Constants {
        const val GAP_DP = 8f
        const val GAP_TABLET_DP = 8f
        const val CENTER_OFFSET = 2.0f
        const val ANCHOR_CENTER_OFFSET = 0.21666667f
        const val ANCHOR_HORIZONTAL_SHIFT = 0.55f
        const val SCREEN_RATIO_TABLET = 0.5f
        const val SCREEN_RATIO_NORMAL = 0.495f
    }

    companion object {
        const val MODE_QUADRANT = 2
    }

    // ===================== RecyclerView 适配器 =====================

    /**
     * 设置 RecyclerView 布局（横向/纵向）并绑定适配器
     */
    private fun setupRecycler() {
        binding.popCanvasControlTv.setOnClickListener(this)

        // Landscape stacks colors vertically inside the fixed-height popup; all other layouts use
        // a horizontal strip.
        binding.popCanvasRecyclerView.layoutManager = LinearLayoutManager(
            context,
            if (landscape) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.popCanvasRecyclerView.adapter = adapter
    }
}
