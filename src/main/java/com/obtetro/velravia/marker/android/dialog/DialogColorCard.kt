/*
 * A bottom sheet for choosing one colour card from mRunData.colorCardList, with the chosen row
 * tracked by the adapter's mSelectPosition. Finish writes the chosen card's name back into
 * mRunData, passes its cardId to mSelectCardFun and closes. Cancel closes without changes. The
 * constructor sets up the window, the sheet behaviour and the list, then calls initData. The show
 * listener calls initData again, so the list and selection reflect mRunData at each showing. The
 * same listener also forces the sheet expanded and limits its height to mMaxHeight.
 */
package com.obtetro.velravia.marker.android.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterColorCard
import com.obtetro.velravia.marker.android.databinding.DialogColorCardBinding
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData

import app.screen.TemplateConfig

class DialogColorCard(
        private val mContext: Context,
        private val mRunData: PixelRuntimeData,
        private val mSelectCardFun: ((cardId: String) -> Unit)? = null,
) : BottomSheetDialog(mContext), View.OnClickListener {

    /**
     * Height limit is 42% of the long screen side, truncated to whole pixels; for example, a long
     * side of 2400 gives 1008.
     */
    private val mMaxHeight:Int = (TemplateConfig.instance.getLongSide().times(0.42f)).toInt();


    private val mColorCardBinding: DialogColorCardBinding

    /**
     * Created lazily on first use, which happens in initRecyclerView during construction.
     */
    private val mAdapterColorCard by lazy {
        AdapterColorCard()
    }

    init {
        val view = View.inflate(mContext, R.layout.dialog_color_card, null)
        mColorCardBinding = DialogColorCardBinding.bind(view)

        // A transparent background and no dimming leave the content behind the sheet fully
        // visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0f)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT


        // Starts expanded with zero peek height and skips the collapsed stop, so dragging down
        // goes straight to hidden.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.setPeekHeight(0)
        behavior.setDraggable(true)
        behavior.setHideable(true)
        behavior.skipCollapsed = true //禁用折叠状态
        setCanceledOnTouchOutside(true)

        setContentView(mColorCardBinding.root)
        // Runs on every show, not only the first, so data and height are recomputed each time.
        setOnShowListener {
            initData()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // design_bottom_sheet is the Material frame that wraps the content; it is made
            // transparent and set to wrap its content.
            findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                it.setBackgroundColor(Color.TRANSPARENT)
                it.layoutParams.apply{
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }.also { p->
                    it.layoutParams = p
                }
                // Cap the sheet height once it has been measured
                it.post {
                    // Checked in post so that the frame has been laid out and its height is real.
                    // For example, 1200 against a limit of 1008 is cut to 1008, while 800 stays as
                    // it is.
                    if (it.height > mMaxHeight) {
                        it.layoutParams.apply{
                            height = mMaxHeight
                        }.also { p->
                            it.layoutParams = p
                        }
                        it.requestLayout()
                    }
                }

            }
        }
        initView()
        initData()
    }


    private fun initData() {
        mAdapterColorCard.updateData(mRunData.colorCardList)

        val curCardId = mRunData.queryCurColorCardId()
        // Defaults to 0 when the current id matches no card, so the first card is preselected; on
        // an empty list, 0 is later rejected by the bounds check in onClick.
        var selectPosition = 0
        for ((index, bean) in mRunData.colorCardList.withIndex()) {
            if (curCardId == bean.cardId) {
                selectPosition = index
                break
            }
        }

        mAdapterColorCard.mSelectPosition = selectPosition


    }

    private fun initView() {
        mColorCardBinding.dialogColorCardCancelTv.setOnClickListener(this)
        mColorCardBinding.dialogColorCardFinishTv.setOnClickListener(this)

        initRecyclerView()

    }

    private fun initRecyclerView() {
        LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.VERTICAL
        }.also {
            mColorCardBinding.dialogColorCardRecyclerView.layoutManager = it
        }
        mColorCardBinding.dialogColorCardRecyclerView.adapter = mAdapterColorCard
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        when (viewId) {
            R.id.dialogColorCardCancelTv -> {
                dismiss()
            }
            R.id.dialogColorCardFinishTv -> {
                val size = mRunData.colorCardList.size
                val selectPosition = mAdapterColorCard.mSelectPosition
                // An out-of-range selection makes Finish do nothing and leaves the sheet open.
                if (selectPosition >= 0 && selectPosition < size) {
                    val colorBean = mRunData.colorCardList[mAdapterColorCard.mSelectPosition]
                    // mRunData is updated before the callback runs, so the callback sees the new
                    // card name already stored.
                    mRunData.updateColorCardName(colorBean.name)
                    mSelectCardFun?.invoke(colorBean.cardId)
                    dismiss()
                }
            }
        }
    }


}
