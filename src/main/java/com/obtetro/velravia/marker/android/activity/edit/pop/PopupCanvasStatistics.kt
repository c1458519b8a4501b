/*
 * Shows a full-width drop-down panel that lists colour entries in a horizontal row under a total
 * count. An empty-state label appears when there are none. Construction installs the adapter and
 * then passes an empty list to updateColorList, so the panel starts empty until a caller supplies
 * data. The control label only dismisses the panel.
 */
package com.obtetro.velravia.marker.android.activity.edit.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterCanvasItem
import com.obtetro.velravia.marker.android.databinding.PopupCanvasStatisticsBinding
import com.obtetro.velravia.marker.pixelpaint.bean.BeanColor

class PopupCanvasStatistics(private val mContext: Context) : PopupWindow(), View.OnClickListener {

    private val binding: PopupCanvasStatisticsBinding = PopupCanvasStatisticsBinding.bind(View.inflate(mContext, R.layout.popup_canvas_statistics, null))

    /**
     * Created on first access, which happens in initViews; that call runs before initData feeds
     * the adapter.
     */
    private val adapter by lazy { AdapterCanvasItem() }

    init {

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        contentView = binding.root
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        initViews()

        initData()
    }

    private fun initData() {
        updateColorList(listOf())
    }

    private fun initViews() {
        binding.popCanvasControlTv.setOnClickListener(this)

        binding.popCanvasRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.popCanvasRecyclerView.adapter = adapter
    }

    fun showBelow(mView: View) {
        // Zero offsets place the popup's top-left corner directly under the anchor's bottom-left
        // corner.
        showAsDropDown(mView, 0, 0)
    }

    /**
     * Each call replaces the adapter contents, toggles the empty label and rewrites the total from
     * the list size. For example, three colours hide the label and show a total of 3, while an
     * empty list shows the label and a total of 0.
     */
    fun updateColorList(colorList: List<BeanColor>) {
        if (colorList.isNotEmpty()) {
            binding.popCanvasEmptyTv.visibility = View.GONE
        } else {
            binding.popCanvasEmptyTv.visibility = View.VISIBLE
        }
        adapter.updateData(colorList)

        binding.popCanvasTotalTv.text = mContext.getString(R.string.canvas_statistics_total, colorList.size)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.popCanvasControlTv -> {
                dismiss()
            }
        }
    }

}
