/*
 * Shows a fixed-size popup that lists colour tags in a two-column grid, where each tag is marked
 * shown or hidden. A header holds total, hidden and shown counts plus an all-toggle icon, and both
 * stay in step with the list. setColorData stores the list at once but posts the title, count and
 * adapter updates to the view's queue. Changes from the adapter and from the all icon both rerun
 * updateTotalStatus. Every dismissal, from the close icon or elsewhere, also runs cancelFun.
 */
package com.obtetro.velravia.marker.android.activity.edit.pop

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

class PopupColorCodeHide(
    private val mContext: Context,
    private val cancelFun: () -> Unit
) : PopupWindow(), View.OnClickListener {

    private val binding: PopupCodeHideBinding =
        PopupCodeHideBinding.bind(View.inflate(mContext, R.layout.popup_code_hide, null))

    private val adapter by lazy {
        AdapterColorCodeHide { _ ->
            updateTotalStatus()
        }
    }

    /**
     * Held by reference, so setAllShowStatus changes these same objects; updateTotalStatus does
     * nothing while this is null.
     */
    var colorList: List<PixelColorShowTag>? = null
    /**
     * True only when every tag is hidden, and an empty list also counts as all hidden. The all
     * icon passes this flag to setAllShowStatus, so a fully hidden list is shown again and any
     * other state hides everything.
     */
    var allChecked = false


    init {
        val screenWidth = TemplateConfig.shortSide
        val widthRate = 0.83f//比例
        // Width is 83% of the short side plus 16 dp. For example, a 1080 px short side with 16 dp
        // as 48 px gives 896 + 48 = 944 px.
        width = (screenWidth * widthRate).toInt() + dpToPxInt(16f)

        val screenHeight = TemplateConfig.longSide
        val heightRate = 0.60f//比例
        // Height is 60% of the long side plus 16 dp. For example, a 2400 px long side gives 1440 +
        // 48 = 1488 px at the same density.
        height = (screenHeight * heightRate).toInt() + dpToPxInt(16f)


        contentView = binding.root
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setupListeners()
        initExtra()
    }

    override fun dismiss() {
        super.dismiss()
        cancelFun.invoke()
    }

    //初始化额外数据
    protected open fun initExtra() {
    }


    //中间RecyclerView
    protected open fun setupRecyclerView() {
        val gridLayoutManager = GridLayoutManager(mContext, 2)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.popupCodeHideRecyclerView.layoutManager = gridLayoutManager
        binding.popupCodeHideRecyclerView.adapter = adapter
    }

    private fun setupListeners() {
        binding.popupCodeHideCloseIcon.setOnClickListener(this)
        binding.popupCodeHideAllIcon.setOnClickListener(this)
        binding.popupCodeHideTotalTv.setOnClickListener(this)

        setupRecyclerView()
    }

    private fun updateTotalStatus() {
        val cList = colorList
        cList?.let {
            val total = cList.size
            val showTotal = cList.count { it.showStatus }
            val hideTotal = total - showTotal

            // The format arguments go in the order total, hidden, shown.
            binding.popupCodeHideTotalTv.text = mContext.getString(R.string.total_num, total, hideTotal, showTotal)

            allChecked = hideTotal == cList.size

            if (allChecked) {
                binding.popupCodeHideAllIcon.setImageResource(R.mipmap.pop_look_icon)
            } else {
                binding.popupCodeHideAllIcon.setImageResource(R.mipmap.pop_unlook_icon)
            }

        }
    }


    fun showAboveAnchor(mView: View) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The x offset shifts the popup left by its width, then back by half the anchor, 8% of the
        // width and 8 dp. For example, width 944 with a 100 px anchor gives -944 + 50 + 75 + 24 =
        // -795. The y offset lifts the popup by its height, the anchor height and a net 6 dp.
        showAsDropDown(
            mView,
            -width + (mView.width / 2f).toInt() + (width * 0.08f).toInt() + dpToPxInt(8f),
            -height - dpToPxInt(14f) - mView.height + dpToPxInt(8f),
            Gravity.TOP
        )
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setAllShowStatus(showStatus: Boolean) {
        colorList?.apply {
            forEach { it.showStatus = showStatus }
            // Every item may have changed, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        }
    }

    fun setColorData(mList: List<PixelColorShowTag>, colorCardName: String) {
        colorList = mList
        // colorList is set before the post, so a click handled in the meantime already works on
        // the new list.
        binding.root.post {
            binding.popupCodeHideTitleTv.text = colorCardName
            updateTotalStatus()
            adapter.updateData(mList)
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.popupCodeHideCloseIcon -> {
                dismiss()
            }

            R.id.popupCodeHideAllIcon -> {
                setAllShowStatus(allChecked)
                updateTotalStatus()
            }
        }
    }
}
