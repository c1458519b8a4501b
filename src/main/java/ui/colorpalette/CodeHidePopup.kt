/*
 * Shows a popup of color-code tags in a two-column grid, where each tag can be shown or hidden. It
 * also has a count line and an icon that flips all tags at once. showWithTags keeps the list in
 * tags and feeds it to the adapter. updateTotals recounts from that same list after each item
 * toggle and after the all icon. showAnchored lays out the content, lines up the marker view
 * chosen by position with the anchor's centre, and opens the popup above or below it. Dismissing
 * calls onCancel unless dismissSilently cleared notifyCancel first.
 */
package ui.colorpalette

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterColorCodeHide
import com.obtetro.velravia.marker.android.databinding.PopupCodeHideBinding
import com.obtetro.velravia.marker.pixelpaint.bean.PixelColorShowTag
import kotlin.math.roundToInt

/**
 * 编号隐藏设置 Popup
 * 展示色卡所有颜色编号，支持单独隐藏/显示及全部隐藏/显示
 */
class CodeHidePopup(
    private val context: Context,
    private val position: Int,
    private val onCancel: () -> Unit
) : PopupWindow(), View.OnClickListener {

    private val binding = PopupCodeHideBinding.bind(View.inflate(context, R.layout.popup_code_hide, null))

    /** 延迟初始化 RecyclerView 适配器 */
    @get:JvmName("adapterLazy")
    private val adapter: AdapterColorCodeHide by lazy {
        // The toggle callback ignores its argument and recounts everything from tags.
        AdapterColorCodeHide { visible ->
            updateTotals()
        }
    }

    /**
     * Stays null until showWithTags, so updateTotals and setAllVisible return without doing
     * anything before then.
     */
    private var tags: List<PixelColorShowTag>? = null
    /**
     * True when every tag is hidden, or when the list is empty. It picks the icon and the
     * direction of the next all-toggle.
     */
    private var allVisible = false
    /**
     * Cleared by dismissSilently and never set back here, so later dismisses of this instance also
     * skip onCancel.
     */
    private var notifyCancel = true

    init {
        val config = TemplateConfig.instance
        setWidth((config.getShortSide() * 0.83f).toInt() + dpToPxInt(16.0f))
        setHeight((config.getLongSide() * 0.6f).toInt() + dpToPxInt(16.0f))
        // Tablets use 0.45 of the short side and 0.4 of the long side; phones use 0.83 and 0.6.
        // Each size adds 16 dp, so a 1080 × 2340 phone gets 896 px + 16 dp wide and 1404 px + 16
        // dp high.
        setWidth(
            if (config.isTablet()) {
                (config.getShortSide() * 0.45f).toInt() + dpToPxInt(16.0f)
            } else {
                (config.getShortSide() * 0.83f).toInt() + dpToPxInt(16.0f)
            }
        )
        setHeight(
            if (config.isTablet()) {
                (config.getLongSide() * 0.4f).toInt() + dpToPxInt(16.0f)
            } else {
                (config.getLongSide() * 0.6f).toInt() + dpToPxInt(16.0f)
            }
        )
        contentView = binding.root
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setupViews()
        initialized()
    }

    // ===================== 公开方法 =====================

    /**
     * 设置色卡数据和名称
     * 在根视图的 post 中更新界面
     * @param tagList 颜色编号列表
     * @param colorCardName 色卡名称
     */
    fun showWithTags(tagList: List<PixelColorShowTag>, colorCardName: String) {
        this.tags = tagList
        // The list is stored at once, but the title, the counts and the adapter data change in a
        // runnable posted to the root view's queue.
        binding.root.post {
            binding.popupCodeHideTitleTv.text = colorCardName
            updateTotals()
            adapter.updateData(tagList)
        }
    }

    /**
     * 静默销毁（不触发回调）
     */
    fun dismissSilently() {
        notifyCancel = false
        dismiss()
    }

    /**
     * Runs the platform dismiss first, then reports to onCancel unless it was silenced.
     */
    override fun dismiss() {
        super.dismiss()
        if (notifyCancel) {
            onCancel()
        }
    }

    /**
     * 预测量并布局内容视图
     */
    fun remeasureContent() {
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // Sizes are floored at 1 px. Laying out at the origin positions the children, so
        // getAnchorCenterX can read the marker's left edge.
        val width = contentView.measuredWidth.coerceAtLeast(1)
        val height = contentView.measuredHeight.coerceAtLeast(1)
        contentView.layout(0, 0, width, height)
    }

    fun getAdapter(): AdapterColorCodeHide = adapter

    /**
     * 初始化完成后调用（当前无操作）
     */
    fun initialized() {
    }

    /**
     * 设置 RecyclerView 布局及适配器
     */
    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(context, 2).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.popupCodeHideRecyclerView.layoutManager = layoutManager
        binding.popupCodeHideRecyclerView.adapter = adapter
    }

    // ===================== 内部方法 =====================

    /**
     * 初始化视图及监听器
     */
    private fun setupViews() {
        binding.popupCodeHideCloseIcon.setOnClickListener(this)
        binding.popupCodeHideAllIcon.setOnClickListener(this)
        binding.popupCodeHideTotalTv.setOnClickListener(this)

        // Shows only the marker on the side given by position. Any other value leaves both markers
        // as inflated.
        if (position == MODE_BOTTOM) {
            binding.popupCodeBottomView.visibility = View.VISIBLE
            binding.popupCodeTopView.visibility = View.GONE
        } else if (position == MODE_TOP) {
            binding.popupCodeTopView.visibility = View.VISIBLE
            binding.popupCodeBottomView.visibility = View.GONE
        }

        setupRecyclerView()
    }

    /**
     * 获取锚点视图（bottom/top）的中心 X 坐标，需在 View 布局完成后调用
     * @return 中心 X 坐标，若 View 尚未布局则回退到 contentView 宽度的一半
     */
    fun getAnchorCenterX(): Float {
        // Any position other than MODE_BOTTOM reads the top marker.
        val anchorView = if (position == MODE_BOTTOM) binding.popupCodeBottomView
                         else binding.popupCodeTopView
        // A marker with no measured width yet falls back to half the content's measured width.
        if (anchorView.measuredWidth <= 0) {
            return contentView.measuredWidth / CENTER_OFFSET
        }
        return anchorView.left + anchorView.measuredWidth / CENTER_OFFSET
    }

    /**
     * 刷新统计文本和"全隐/全显"图标状态
     */
    private fun updateTotals() {
        val list = tags ?: return
        val total = list.size
        var visibleCount = 0
        for (item in list) {
            if (item.showStatus) visibleCount++
        }
        val hiddenCount = total - visibleCount
        binding.popupCodeHideTotalTv.text = context.getString(
            R.string.total_num, total, hiddenCount, visibleCount
        )
        // For example, 10 tags with 3 showing give hidden 7 and visible 3, so allVisible is false
        // and the unlook icon is set. If all 10 are hidden, allVisible is true and the look icon
        // is set.
        allVisible = hiddenCount == total

        if (allVisible) {
            binding.popupCodeHideAllIcon.setImageResource(R.mipmap.pop_look_icon)
        } else {
            binding.popupCodeHideAllIcon.setImageResource(R.mipmap.pop_unlook_icon)
        }
    }

    // ===================== 显示方法 =====================

    /**
     * 以锚点视图为参照，计算位置并显示 PopupWindow
     * 确保 Popup 在屏幕范围内且不超出屏幕边界
     *
     * @param anchorView 锚点视图
     */
    fun showAnchored(anchorView: View) {
        // Measuring and laying out first supplies the measured sizes and the marker position read
        // below.
        remeasureContent()

        // 获取锚点视图在窗口中的位置
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        val anchorX = location[0].toFloat()
        val anchorCenterX = anchorX + anchorView.width / CENTER_OFFSET

        // 计算期望的 X 位置：Popup 中心对准锚点中心，并限制在屏幕范围内
        val popupCenterX = getAnchorCenterX()
        // Takes the larger of the measured and set widths, so the clamp below keeps the whole
        // popup within the screen.
        val popupWidth = contentView.measuredWidth.coerceAtLeast(width)

        val screenWidth = context.resources.displayMetrics.widthPixels
        val maxX = (screenWidth - popupWidth).coerceAtLeast(0)

        // Centres the marker under the anchor within screen bounds. For example, screen 1080,
        // popup 900, an anchor at 800 with width 100 and a marker centre of 450 give 850 - 450 =
        // 400. That clamps to 180, giving an offset of 180 - 800 = -620 from the anchor.
        val desiredX = (anchorCenterX - popupCenterX).coerceIn(
            0f,
            maxX.toFloat()
        )

        // X 方向偏移（相对于锚点）
        val xOffsetDp = (desiredX - anchorX).roundToInt()

        val popupHeight = contentView.measuredHeight.coerceAtLeast(height)

        // Y 方向：bottom 时显示在锚点上方，top 时显示在锚点下方
        val yOffset: Int
        val gravity: Int
        if (position == MODE_BOTTOM) {
            // The dropdown starts at the anchor's bottom, so this moves up by the popup and anchor
            // heights plus a net 6 dp, placing the popup above the anchor. At 3× density, a 1400
            // px popup and a 120 px anchor give -1400 - 42 - 120 + 24 = -1538.
            yOffset = -popupHeight - dpToPxInt(14.0f) - anchorView.height + dpToPxInt(8.0f)
            gravity = Gravity.TOP
        } else {
            // MODE_TOP keeps the dropdown's own position below the anchor.
            yOffset = 0
            gravity = Gravity.BOTTOM
        }

        showAsDropDown(anchorView, xOffsetDp, yOffset, gravity)
    }

    // ===================== 全部显示/隐藏 =====================

    /**
     * 设置所有编号的显示或隐藏状态
     * @param visible true=全部显示，false=全部隐藏
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAllVisible(visible: Boolean) {
        val list = tags ?: return
        // Writes the flag into every stored tag and redraws the whole grid. The count text is left
        // to the caller.
        list.forEach { it.showStatus = visible }
        adapter.notifyDataSetChanged()
    }

    // ===================== OnClickListener 实现 =====================

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.popupCodeHideCloseIcon -> dismiss()
            R.id.popupCodeHideAllIcon -> {
                // allVisible is true only when all tags are hidden, so that state shows all and
                // any other state hides all. updateTotals then refreshes the text and icon.
                setAllVisible(allVisible)
                updateTotals()
            }
        }
    }

    companion object {
        // ===================== Constants =====================

        /**
         * Popup 位置常量：底部展示
         */
        const val MODE_BOTTOM = 0

        /**
         * Popup 位置常量：顶部展示
         */
        const val MODE_TOP = 1

        /**
         * 布局尺寸常量
         */
        const val CENTER_OFFSET = 2.0f

        /**
         * 外部模式常量到 Popup 内部模式的映射
         */
        fun toModeIndex(codeHide: Int): Int =
            if (codeHide == 2) MODE_TOP else MODE_BOTTOM
    }
}
