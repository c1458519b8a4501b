/*
 * Panel that lists the bound data's colour cards and, on finish, switches the data to the selected
 * card. bindData fills the adapter and selects the current card. Finish runs applySelectedCard,
 * which may take another data object from beforeColorCardUpdate and reports that swap through
 * onRuntimeDataChanged. hide then passes the card name, or null, to startHideAnimFun and starts
 * the slide-down, which ends in endRemoveViewFun. The animation starts here without waiting for
 * the caller, and nothing in the class clears hiding once it is set.
 */
package com.obtetro.velravia.marker.android.activity.edit.view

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
 * 切换色卡面板：列出作品的色卡，完成时把作品映射到所选色卡。
 */
class ColorCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding = DialogColorCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Keeps the selection in mSelectPosition, which applySelectedCard reads at finish time.
     */
    private val adapterColorCard = AdapterColorCard()
    /**
     * Null until bindData is called; a finish before that applies nothing and reports null.
     */
    private var runData: PixelRuntimeData? = null

    /**
     * Gets the new card's name, or null when the card stayed the same or the panel was cancelled.
     */
    private var startHideAnimFun: ((String?) -> Unit)? = null
    /**
     * Runs once the slide-down animation has finished.
     */
    private var endRemoveViewFun: (() -> Unit)? = null

    /**
     * Picks the data the card change is applied to; by default the bound data itself.
     */
    private var beforeColorCardUpdate: ((PixelRuntimeData) -> PixelRuntimeData)? = null

    /**
     * Told when beforeColorCardUpdate handed back another data object than the bound one.
     */
    private var onRuntimeDataChanged: ((PixelRuntimeData) -> Unit)? = null
    /**
     * Set by the first hide; from then on every click is ignored.
     */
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
    fun bindData(data: PixelRuntimeData) {
        runData = data
        adapterColorCard.updateData(data.colorCardList)
        val curCardId = data.queryCurColorCardId()
        // indexOfFirst gives -1 when no card has the current id, and coerceAtLeast(0) turns that
        // into the first row. An empty list also gives 0, which applySelectedCard then finds no
        // card at.
        adapterColorCard.mSelectPosition = data.colorCardList.indexOfFirst { it.cardId == curCardId }.coerceAtLeast(0)
    }

    fun startShowAnim() {
        binding.root.slideUpIn()
    }

    fun setStartHideAnimFun(function: (String?) -> Unit) {
        startHideAnimFun = function
    }

    fun setEndRemoveViewFun(function: () -> Unit) {
        endRemoveViewFun = function
    }

    fun setBeforeColorCardUpdate(function: (PixelRuntimeData) -> PixelRuntimeData) {
        beforeColorCardUpdate = function
    }

    fun setOnRuntimeDataChanged(function: (PixelRuntimeData) -> Unit) {
        onRuntimeDataChanged = function
    }

    /**
     * Applies the selected card and returns its name, or null when nothing changes.
     */
    private fun applySelectedCard(): String? {
        val data = runData ?: return null
        // getOrNull returns null for an empty list or an out-of-range position instead of
        // throwing.
        val card = data.colorCardList.getOrNull(adapterColorCard.mSelectPosition) ?: return null
        // Choosing the card already in use is no change, so beforeColorCardUpdate is not called
        // and null is returned.
        if (card.cardId == data.queryCurColorCardId()) return null
        // The new card name goes to the object that beforeColorCardUpdate returns, not necessarily
        // to the bound data.
        val target = beforeColorCardUpdate?.invoke(data) ?: data
        target.updateColorCardName(card.name)
        // A reference comparison, so only a different object, not an equal copy, replaces runData
        // and is reported.
        if (target !== data) {
            runData = target
            onRuntimeDataChanged?.invoke(target)
        }
        return card.name
    }

    private fun hide(result: String?) {
        if (hiding) return
        hiding = true
        // The caller gets the result before the animation starts, and the panel hides whatever the
        // caller does.
        startHideAnimFun?.invoke(result)
        binding.root.slideDownOut { endRemoveViewFun?.invoke() }
    }

    override fun onClick(v: View?) {
        // Checked before applySelectedCard, so a second finish tap during the animation does not
        // apply the card again.
        if (hiding) return
        when (v?.id) {
            R.id.dialogColorCardFinishTv -> hide(applySelectedCard())
            R.id.dialogColorCardCancelTv -> hide(null)
        }
    }
}
