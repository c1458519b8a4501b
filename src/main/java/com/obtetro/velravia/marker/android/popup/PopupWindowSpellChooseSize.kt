/*
 * Shows a full-screen popup where the user picks a color count and a canvas size for a mixed-bead
 * picture, then reports both to the listener. Two grids are filled from string-array resources
 * through lazily created adapters, and show() preselects the second item in each before the popup
 * appears. On start, each adapter's selected position is looked up in this class's own arrays, not
 * in the resource arrays on screen, so both must list their choices in the same order. The popup
 * is then dismissed, the listener is called, and a click event is tracked.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.module.tools.model_base.tools.setMargins
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterColorsCount
import com.obtetro.velravia.marker.android.adapter.AdapterSpellBeansCanvas
import com.obtetro.velravia.marker.android.appInterface.IDialogFreeEventListener
import com.obtetro.velravia.marker.android.base.BasePopupWindow
import com.obtetro.velravia.marker.android.databinding.PopSpellBeansChooseSizeBinding
import com.obtetro.velravia.marker.android.tools.TDEventUtils
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType

class PopupWindowSpellChooseSize(mContext: Context, private val iEventListener: IDialogFreeEventListener) :
    BasePopupWindow<PopSpellBeansChooseSizeBinding>(mContext) {

    /**
     * Indexed by the color grid's selected position; the chosen string is passed on as the color
     * count, for example position 2 gives "72".
     */
    private val spellSizes = arrayOf("24", "48", "72", "96", "120", "178")
    /**
     * Indexed by the canvas grid's selected position; the chosen value is used as both the width
     * and the height of the canvas.
     */
    private val pixelSizes = intArrayOf(16, 32, 48, 64, 128)

    /**
     * The adapter starts with an empty array and is created the first time setupSizeRecycler reads
     * it; updateData then fills it.
     */
    private val canvasAdapter by lazy {
        createCanvasAdapter()
    }

    private val colorsCountAdapter by lazy {
        createColorsCountAdapter()
    }

    init {
        // The binding has to be assigned before initView, because every step in initView reads it.
        binding = PopSpellBeansChooseSizeBinding.bind(
            View.inflate(
                mContext,
                R.layout.pop_spell_beans_choose_size,
                null
            )
        )

        initView()
    }

    private fun initView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.loginPopupWindowAnim
        contentView = binding.root

        binding.popSpellTitle.setMargins()
        binding.popSpellClose.setOnClickListener { onCloseClick(this) }
        binding.popSpellBeansStartButton.setOnClickListener { onStartClick(this) }

        setupColorSuitRecycler()
        setupSizeRecycler()
    }

    private fun setupSizeRecycler() {
        val colorsChoose = mContext.resources.getStringArray(R.array.spell_beans_size)
        // Three columns, vertical scrolling; the items come from the spell_beans_size resource
        // array.
        val linearLayoutManager = GridLayoutManager(mContext, 3)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.popSpellCanvasSizeRecycler.layoutManager = linearLayoutManager
        binding.popSpellCanvasSizeRecycler.adapter = canvasAdapter
        canvasAdapter.updateData(colorsChoose)
    }

    private fun setupColorSuitRecycler() {
        val colorsChoose = mContext.resources.getStringArray(R.array.spell_beans_color_suit)
        // Four columns, vertical scrolling; the items come from the spell_beans_color_suit
        // resource array.
        val linearLayoutManager = GridLayoutManager(mContext, 4)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.popSpellColorSuitRecycler.layoutManager = linearLayoutManager
        binding.popSpellColorSuitRecycler.adapter = colorsCountAdapter
        colorsCountAdapter.updateData(colorsChoose)
    }

    fun show(anchor: View) {
        // Each show resets both grids to their second item, so a choice from an earlier showing is
        // not kept.
        colorsCountAdapter.updateSelectedPosition(1)
        canvasAdapter.updateSelectedPosition(1)
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
    }

    companion object {
        private fun createColorsCountAdapter(): AdapterColorsCount {
            return AdapterColorsCount(arrayOf())
        }

        private fun createCanvasAdapter(): AdapterSpellBeansCanvas {
            return AdapterSpellBeansCanvas(arrayOf())
        }

        fun onCloseClick(popupWindowSpellChooseSize: PopupWindowSpellChooseSize) {
            popupWindowSpellChooseSize.dismiss()
        }

        fun onStartClick(popupWindowSpellChooseSize: PopupWindowSpellChooseSize) {
            popupWindowSpellChooseSize.dismiss()
            val colorsCounts = popupWindowSpellChooseSize.spellSizes
            val colorsCount = popupWindowSpellChooseSize.colorsCountAdapter
            // A position outside spellSizes, such as -1 or 6, falls back to index 1, which is
            // "48".
            val count = if (colorsCount.selectedPosition < 0 || colorsCount.selectedPosition >= colorsCounts.size
            ) {
                colorsCounts[1]
            } else {
                colorsCounts[colorsCount.selectedPosition]
            }

            val sizes = popupWindowSpellChooseSize.pixelSizes
            val canvas = popupWindowSpellChooseSize.canvasAdapter
            // A position outside pixelSizes falls back to 16: for example -1, or 5, since the
            // array has only five entries.
            val size = if (canvas.selectedPosition < 0 || canvas.selectedPosition >= sizes.size
            ) {
                sizes[0]
            } else {
                sizes[canvas.selectedPosition]
            }

            // The same size is passed twice because the canvas is square; the boolean is always
            // false here.
            popupWindowSpellChooseSize.iEventListener.onFreeDialogConfirmed(
                count,
                false,
                size,
                size,
                BusinessType.mixedbead
            )
            // The tracked size is written as "size*size", for example "32*32", next to the chosen
            // color count.
            TDEventUtils.trackClickWithPage(
                "home", "window", "size",
                listOf(
                    TDEventUtils.toEventProperty("size_choose", "${size}*${size}"),
                    TDEventUtils.toEventProperty("business_type", "mixedbead"),
                    TDEventUtils.toEventProperty("colornum", count)
                )
            )
        }
    }
}
