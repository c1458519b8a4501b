/*
 * Shows a panel, inflated from a layout, that lists the runtime data's color cards with one
 * selected. It slides in on startShowAnim and out when finish or cancel is tapped. setRuntimeData
 * must run before finish can report anything. Finish works out whether a different card is
 * selected, and hide passes that id, or null, to startHideAnimFun, showing loading first when the
 * id is new. Here the slide-out always plays regardless of startHideAnimFun, and endRemoveViewFun
 * runs when it ends.
 */
package com.obtetro.velravia.marker.android.ui.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterColorCard
import com.obtetro.velravia.marker.android.databinding.DialogColorCardBinding
import com.obtetro.velravia.marker.android.view.slideDownOut
import com.obtetro.velravia.marker.android.view.slideUpIn
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData

/**
 * 预览页的切换色卡面板：只选出色卡，映射由调用方完成。
 */
class PreviewColorCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Attached on inflation, so the layout's root is already a child of this view.
     */
    private val binding = DialogColorCardBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapterColorCard = AdapterColorCard()
    private var runtimeData: PixelRuntimeData? = null

    /**
     * Called before the hide starts when another card was chosen, since applying it takes a while.
     */
    private var showLoading: (() -> Unit)? = null

    /**
     * Gets the chosen card's id, or null when the card stayed the same or the panel was cancelled.
     */
    private var startHideAnimFun: ((String?) -> Unit)? = null
    private var endRemoveViewFun: (() -> Unit)? = null
    private var hiding = false

    init {
        binding.dialogColorCardTitleTv.setText(R.string.color_card_change)
        binding.dialogColorCardCancelTv.setText(R.string.cancel_str)
        binding.dialogColorCardFinishTv.setText(R.string.confirm_str)
        binding.dialogColorCardRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.dialogColorCardRecyclerView.adapter = adapterColorCard
        binding.dialogColorCardCancelTv.setOnClickListener(this)
        binding.dialogColorCardFinishTv.setOnClickListener(this)
    }

    /**
     * Lists the data's cards with its current card selected (the first one if it is not found).
     */
    fun setRuntimeData(data: PixelRuntimeData) {
        runtimeData = data
        adapterColorCard.updateData(data.colorCardList)
        val curCardId = data.queryCurColorCardId()
        // indexOfFirst gives -1 when the current id is absent, and that is coerced to 0. An empty
        // list also yields 0, which selectedNewCardId then turns into null.
        adapterColorCard.mSelectPosition = data.colorCardList.indexOfFirst { it.cardId == curCardId }.coerceAtLeast(0)
    }

    fun startShowAnim() {
        binding.root.slideUpIn()
    }

    fun setShowLoading(function: () -> Unit) {
        showLoading = function
    }

    fun setStartHideAnimFun(function: (String?) -> Unit) {
        startHideAnimFun = function
    }

    fun setEndRemoveViewFun(function: () -> Unit) {
        endRemoveViewFun = function
    }

    /**
     * Returns null when no data was set, the selected position is out of range, or the selected
     * card is already the current one, so only a real switch is reported.
     */
    private fun selectedNewCardId(): String? {
        val data = runtimeData ?: return null
        val card = data.colorCardList.getOrNull(adapterColorCard.mSelectPosition) ?: return null
        return if (card.cardId == data.queryCurColorCardId()) null else card.cardId
    }

    /**
     * hiding is set before the callbacks, and loading shows only for a new card id. The slide-out
     * always plays, whatever startHideAnimFun does.
     */
    private fun hide(cardId: String?) {
        hiding = true
        if (cardId != null) showLoading?.invoke()
        startHideAnimFun?.invoke(cardId)
        binding.root.slideDownOut { endRemoveViewFun?.invoke() }
    }

    override fun onClick(v: View?) {
        // Ignores a second finish or cancel tap while the panel slides out.
        if (hiding) return
        when (v?.id) {
            R.id.dialogColorCardFinishTv -> hide(selectedNewCardId())
            R.id.dialogColorCardCancelTv -> hide(null)
        }
    }
}
