/*
 * Shows a panel with a 4-column grid of materials, sorted by size descending or by color tag, with
 * one color highlighted. setMaterialList stores the list and the highlight and redraws. The two
 * sort tabs switch the order and their own selected state. Tapping an item or the close icon hides
 * the panel once: it passes the item's value, or null, to startHideAnimFun as the slide-out
 * starts, and endRemoveViewFun runs after it ends.
 */
package com.obtetro.velravia.marker.android.ui.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.LayoutColorShowBinding
import com.obtetro.velravia.marker.android.ui.preview.adapter.PreviewColorShowAdapter
import com.obtetro.velravia.marker.android.view.slideDownOut
import com.obtetro.velravia.marker.android.view.slideUpIn
import com.obtetro.velravia.marker.pixelpaint.bean.BeanMaterialNumber

/**
 * 预览页的用色列表面板：按数量或色号排序，点一个颜色即选中并收起。
 */
class PreviewColorShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding = LayoutColorShowBinding.inflate(LayoutInflater.from(context), this, true)
    private val colorShowAdapter = PreviewColorShowAdapter()
    /**
     * Kept in the caller's order; each sort builds a new list from it.
     */
    private var materialList: List<BeanMaterialNumber> = emptyList()
    private var selectColor = 0
    private var sortByTag = false

    /**
     * Gets the tapped color's showColor, or null when the panel was closed.
     */
    private var startHideAnimFun: ((Int?) -> Unit)? = null
    private var endRemoveViewFun: (() -> Unit)? = null
    private var hiding = false

    init {
        binding.rcColorShowContent.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding.rcColorShowContent.adapter = colorShowAdapter
        // An item tap closes the panel with the value the adapter reports.
        colorShowAdapter.mClickEventListener = { hide(it) }
        binding.ivColorShowClose.setOnClickListener(this)
        binding.tvColorNumSort.setOnClickListener(this)
        binding.tvColorTagSort.setOnClickListener(this)
        updateSortState()
    }

    /**
     * selectColor is the showColor to highlight.
     */
    fun setMaterialList(list: List<BeanMaterialNumber>, selectColor: Int) {
        materialList = list
        this.selectColor = selectColor
        showSorted()
    }

    fun startShowAnim() {
        binding.root.slideUpIn()
    }

    fun setStartHideAnimFun(function: (Int?) -> Unit) {
        startHideAnimFun = function
    }

    fun setEndRemoveViewFun(function: () -> Unit) {
        endRemoveViewFun = function
    }

    /**
     * Most used first, or by color tag in natural order (A2 before A10).
     */
    private fun showSorted() {
        val sorted = if (sortByTag) {
            // Tag order compares the letters before the first digit, then the first digit run as a
            // number (0 when there is none), then the whole tag. Example: A10, B1, A2 sorts as A2,
            // A10, B1.
            materialList.sortedWith(compareBy<BeanMaterialNumber>({ it.colorCardTag.takeWhile { c -> !c.isDigit() } },
                { it.colorCardTag.dropWhile { c -> !c.isDigit() }.takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 },
                { it.colorCardTag }))
        } else {
            // The sort is stable, so materials of equal size keep their list order.
            materialList.sortedByDescending { it.size }
        }
        colorShowAdapter.updateData(sorted, selectColor)
    }

    private fun updateSortState() {
        binding.tvColorNumSort.isSelected = !sortByTag
        binding.tvColorTagSort.isSelected = sortByTag
    }

    private fun hide(color: Int?) {
        if (hiding) return
        hiding = true
        // The callback runs as the slide-out starts, and the slide plays whether or not the
        // callback is set.
        startHideAnimFun?.invoke(color)
        binding.root.slideDownOut { endRemoveViewFun?.invoke() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivColorShowClose -> hide(null)
            R.id.tvColorNumSort, R.id.tvColorTagSort -> {
                // The tapped tab decides the mode; tapping the active tab again just re-sorts.
                sortByTag = v.id == R.id.tvColorTagSort
                updateSortState()
                showSorted()
            }
        }
    }

    companion object {
        private const val SPAN_COUNT = 4
    }
}
