/*
 * Shows a full-screen popup for choosing the canvas size of a new pixel drawing. The size comes
 * either from nine fixed block buttons or from a three-column grid filled with the custom_size
 * string array. Each pick dismisses the popup, sends width and height to the
 * IDialogFreeEventListener through notifySizeChosen, and logs the choice through
 * reportSizeSelection. Block buttons flag the pick as a custom size and log a "block_" label. Grid
 * items pass false and log the plain size. Closing the popup only logs an empty size. The binding
 * is assigned in init before bindClicks because every setup step reads it.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.module.tools.model_base.tools.setMargins
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterChooseSizeList
import com.obtetro.velravia.marker.android.appInterface.IDialogFreeEventListener
import com.obtetro.velravia.marker.android.base.BasePopupWindow
import com.obtetro.velravia.marker.android.databinding.DialogPixelFreeCreatorBinding
import com.obtetro.velravia.marker.android.tools.TDEventUtils
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType

class PopupWindowPixelChooseSize(
    mContext: Context,
    private val iEventListener: IDialogFreeEventListener,
) : BasePopupWindow<DialogPixelFreeCreatorBinding>(mContext), View.OnClickListener {

    private val context = mContext

    /**
     * Created lazily on first use in setupRecyclerView, with the constructor context.
     */
    private val chooseSizeAdapter: AdapterChooseSizeList by lazy { AdapterChooseSizeList(context) }

    init {
        // Inflates without a parent, so the layout's root size is replaced by the MATCH_PARENT
        // values set in bindClicks.
        binding = DialogPixelFreeCreatorBinding.bind(View.inflate(mContext, R.layout.dialog_pixel_free_creator, null))
        bindClicks()
    }

    private fun bindClicks() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.loginPopupWindowAnim
        contentView = binding.root
        // setMargins is called with its default arguments on the title.
        binding.pixelFreeCreateTitle.setMargins()
        binding.pixelFreeCreateClose.setOnClickListener(this)

        // All nine buttons share the onClick below, which tells them apart by view id.
        binding.run {
            blockSize1616Layout.setOnClickListener(this@PopupWindowPixelChooseSize)
            blockSize1632.setOnClickListener(this@PopupWindowPixelChooseSize)
            blockSize2448.setOnClickListener(this@PopupWindowPixelChooseSize)
            blockSize3232.setOnClickListener(this@PopupWindowPixelChooseSize)
            blockSize4848.setOnClickListener(this@PopupWindowPixelChooseSize)
            blockSize5050.setOnClickListener(this@PopupWindowPixelChooseSize)
            blockSize128128.setOnClickListener(this@PopupWindowPixelChooseSize)
            blockSize144144.setOnClickListener(this@PopupWindowPixelChooseSize)
            blockSize192192.setOnClickListener(this@PopupWindowPixelChooseSize)
        }

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // Grid positions map to sizes by index in the when blocks below, so the order of
        // custom_size must match positions 0 to 8.
        val sizeArray = context.resources.getStringArray(R.array.custom_size)
        // The safe calls skip the layout manager and adapter setup if the binding has no such
        // view, but the list is still submitted to the adapter.
        binding.pixelChooseSizeRecyclerView?.layoutManager = GridLayoutManager(context, 3).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.pixelChooseSizeRecyclerView?.adapter = chooseSizeAdapter
        chooseSizeAdapter.submitList(listOf(*sizeArray))
        // This listener calls dismiss before any other step, so a position outside 0 to 8 only
        // closes the popup and logs an empty size.
        chooseSizeAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            // Grid picks leave isCustomSize at false, unlike the block buttons.
            when (position) {
                0 -> {
                    notifySizeChosen(16, 16)
                }

                1 -> {
                    notifySizeChosen(16, 32)
                }

                2 -> {
                    notifySizeChosen(24, 48)
                }

                3 -> {
                    notifySizeChosen(32, 32)
                }

                4 -> {
                    notifySizeChosen(48, 48)
                }

                5 -> {
                    notifySizeChosen(50, 50)
                }

                6 -> {
                    notifySizeChosen(128, 128)
                }

                7 -> {
                    notifySizeChosen(144, 144)
                }

                8 -> {
                    notifySizeChosen(192, 192)
                }
            }
            // The label logged here has no "block_" prefix, so analytics can tell grid picks from
            // button picks.
            val stringElementChosen = when (position) {
                0 -> "16*16"
                1 -> "16*32"
                2 -> "24*48"
                3 -> "32*32"
                4 -> "48*48"
                5 -> "50*50"
                6 -> "128*128"
                7 -> "144*144"
                8 -> "192*192"
                else -> null
            }
            reportSizeSelection(stringElementChosen)
        }
    }

    /**
     * Placed at 0,0 with no gravity, so the MATCH_PARENT popup fills the anchor's window.
     */
    fun showInView(view: View) {
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
    }

    private fun notifySizeChosen(width: Int = 0, height: Int = 0, isCustomSize: Boolean = false) {
        // Every selection passes "96" and BusinessType.velravia. Only width, height and isCustomSize
        // vary.
        iEventListener.onFreeDialogConfirmed("96", isCustomSize, width, height, BusinessType.velravia)
    }

    /**
     * A null size is logged as an empty string. Every event is tagged with page "home", "window",
     * "size" and business type "velravia".
     */
    private fun reportSizeSelection(size: String?) {
        TDEventUtils.trackClickWithPage(
            "home",
            "window",
            "size",
            listOf(
                TDEventUtils.toEventProperty("size_choose", size ?: ""),
                TDEventUtils.toEventProperty("business_type", "velravia"),
            )
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Closing logs a size event with an empty size but never calls the listener.
            R.id.pixel_free_create_close -> {
                dismiss()
                reportSizeSelection(null)
            }

            // Every block branch follows the same order: dismiss, notify with isCustomSize true,
            // then log "block_" plus the size.
            R.id.blockSize1616Layout -> {
                dismiss()
                notifySizeChosen(16, 16, true)
                reportSizeSelection("block_16*16")
            }

            R.id.block_size_16_32 -> {
                dismiss()
                notifySizeChosen(16, 32, true)
                reportSizeSelection("block_16*32")
            }

            R.id.block_size_24_48 -> {
                dismiss()
                notifySizeChosen(24, 48, true)
                reportSizeSelection("block_24*48")
            }

            R.id.block_size_32_32 -> {
                dismiss()
                notifySizeChosen(32, 32, true)
                reportSizeSelection("block_32*32")
            }

            R.id.block_size_48_48 -> {
                dismiss()
                notifySizeChosen(48, 48, true)
                reportSizeSelection("block_48*48")
            }

            R.id.block_size_50_50 -> {
                dismiss()
                notifySizeChosen(50, 50, true)
                reportSizeSelection("block_50*50")
            }

            R.id.block_size_128_128 -> {
                dismiss()
                notifySizeChosen(128, 128, true)
                reportSizeSelection("block_128*128")
            }

            R.id.block_size_144_144 -> {
                dismiss()
                notifySizeChosen(144, 144, true)
                reportSizeSelection("block_144*144")
            }

            R.id.block_size_192_192 -> {
                dismiss()
                notifySizeChosen(192, 192, true)
                reportSizeSelection("block_192*192")
            }
        }
    }
}
