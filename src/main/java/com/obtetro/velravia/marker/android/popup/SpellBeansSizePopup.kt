/*
 * Full-screen popup where the user picks a colour count and a canvas size before starting a bead
 * pattern. Two grids are filled from string resources, and each adapter keeps a selected position.
 * The start button maps those positions onto the local sizeItems and countItems arrays. It then
 * passes the result to the dialog listener with BusinessType.mixedbead and logs a click event.
 * showPopup resets both selections to the second item each time the popup opens.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.module.tools.model_base.tools.setMargins
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterColorsCount
import com.obtetro.velravia.marker.android.adapter.AdapterSpellBeansCanvas
import com.obtetro.velravia.marker.android.appInterface.IDialogFreeEventListener
import com.obtetro.velravia.marker.android.base.BaseBindingPopup
import com.obtetro.velravia.marker.android.databinding.PopSpellBeansChooseSizeBinding
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import android.view.View

/**
 * Spell beans size choose
 */
class SpellBeansSizePopup(
        mContext: Context,
        private val iEventListener: IDialogFreeEventListener
) : BaseBindingPopup<PopSpellBeansChooseSizeBinding>(mContext) {

    /**
     * Kept so the list setup methods can read resources after construction.
     */
    private val popupContext = mContext

    /**
     * Read at the colour adapter's selected position, so position 0 yields "24" and position 5
     * yields "178".
     */
    private val sizeItems = arrayOf("24", "48", "72", "96", "120", "178")
    /**
     * Read at the canvas adapter's selected position; the value found is used for both width and
     * height.
     */
    private val countItems = intArrayOf(16, 32, 48, 64, 128)

    /**
     * Created empty and filled by initSizeList; the first access from initView builds it.
     */
    val canvasAdapter by lazy {
        AdapterSpellBeansCanvas(emptyArray())
    }

    val colorAdapter by lazy {
        AdapterColorsCount(emptyArray())
    }

    /**
     * binding must be set before initView, which reads it for every view.
     */
    init {
        val view = View.inflate(mContext, R.layout.pop_spell_beans_choose_size, null)
        binding = PopSpellBeansChooseSizeBinding.bind(view)
        initView()
    }

    private fun initView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.loginPopupWindowAnim
        contentView = binding.root

        binding.popSpellTitle.setMargins()
        binding.popSpellClose.setOnClickListener {
            dismiss()
        }
        binding.popSpellBeansStartButton.setOnClickListener {
            dismiss()

            // An out-of-range selection, such as -1, falls back to "48"; the default selection of
            // 1 also gives "48".
            val colorSize = sizeItems.getOrElse(colorAdapter.selectedPosition) { sizeItems[1] }

            // Out of range falls back to 16. With the default selection 1 the canvas is 32, sent
            // as both dimensions and logged as "32*32".
            val chosenCanvas = countItems.getOrElse(canvasAdapter.selectedPosition) { countItems[0] }

            iEventListener.onFreeDialogConfirmed(colorSize, false, chosenCanvas, chosenCanvas, BusinessType.mixedbead)

            EventTracker.logClickWithPage("home", "window", "size",
                    listOf(
                        EventTracker.createProperty("size_choose", "$chosenCanvas*$chosenCanvas"),
                        EventTracker.createProperty("business_type","mixedbead"),
                        EventTracker.createProperty("colornum",colorSize)
                    ))
        }

        // Both lists are built once here; showPopup only changes their selection.
        initColorList()
        initSizeList()
    }

    fun initSizeList() {
        val data = popupContext.resources.getStringArray(R.array.spell_beans_size)

        // Three columns, with rows growing downward.
        val layoutManager = GridLayoutManager(popupContext, 3)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        binding.popSpellCanvasSizeRecycler.layoutManager = layoutManager
        binding.popSpellCanvasSizeRecycler.adapter = canvasAdapter
        canvasAdapter.updateData(data)
    }

    fun initColorList() {
        val data = popupContext.resources.getStringArray(R.array.spell_beans_color_suit)
        val layoutManager = GridLayoutManager(popupContext, 4)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        binding.popSpellColorSuitRecycler.layoutManager = layoutManager
        binding.popSpellColorSuitRecycler.adapter = colorAdapter
        colorAdapter.updateData(data)
    }

    fun showPopup(view: View) {
        // Reselects the second item in both grids every time, so a previous choice is not carried
        // into the next showing.
        colorAdapter.updateSelectedPosition(1)
        canvasAdapter.updateSelectedPosition(1)
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
    }
}
