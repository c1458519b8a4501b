/*
 * Shows a full-screen popup where the user picks a canvas size in pixels, either from nine fixed
 * block views or from a three-column grid filled from R.array.custom_size. Every pick dismisses
 * the popup, passes the width and height to the IDialogFreeEventListener given at construction,
 * and logs a "size" click event. Picks from the fixed blocks are sent with isUser true and a
 * "block_"-prefixed label. Grid picks use the default false and a plain label. Closing sends no
 * size and logs an empty size_choose.
 */
package com.obtetro.velravia.marker.android.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.module.tools.model_base.tools.setMargins
import com.chad.library.adapter4.BaseQuickAdapter
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterChooseSizeList
import com.obtetro.velravia.marker.android.appInterface.IDialogFreeEventListener
import com.obtetro.velravia.marker.android.base.BaseBindingPopup
import com.obtetro.velravia.marker.android.databinding.DialogPixelFreeCreatorBinding
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType

class PixelFreeCreatorPopup(
    mContext: Context,
    iEventListener: IDialogFreeEventListener
) : BaseBindingPopup<DialogPixelFreeCreatorBinding>(mContext), View.OnClickListener {

    /**
     * Kept as a property because the constructor parameter is not one, and createAdapter and
     * setupRecyclerView both need a Context.
     */
    private val popupContext: Context = mContext

    private val listener = iEventListener

    /**
     * Lazy, but first read during init through setupRecyclerView. popupContext is declared above the
     * init block, so it is already assigned by then.
     */
    val adapter: AdapterChooseSizeList by lazy {
        createAdapter()
    }

    init {
        // binding must be assigned before initViews runs, since every step there reads it.
        binding = DialogPixelFreeCreatorBinding.bind(View.inflate(mContext, R.layout.dialog_pixel_free_creator, null))
        initViews()
    }

    private fun createAdapter() = AdapterChooseSizeList(popupContext)

    /**
     * Maps the grid position to a size by index alone, not by the item's text. Example: position 2
     * becomes notifySize(24, 48) and the label "24*48". Any position past 8 still dismisses the
     * popup and logs an empty size, but never calls the listener.
     */
    private fun handleSizeClick(
        popup: PixelFreeCreatorPopup,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        popup.dismiss()

        when (position) {
            0 -> popup.notifySize(16, 16)
            1 -> popup.notifySize(16, 32)
            2 -> popup.notifySize(24, 48)
            3 -> popup.notifySize(32, 32)
            4 -> popup.notifySize(48, 48)
            5 -> popup.notifySize(50, 50)
            6 -> popup.notifySize(128, 128)
            7 -> popup.notifySize(144, 144)
            8 -> popup.notifySize(192, 192)
        }

        // Mirrors the size mapping above. The null from else reaches the tracker as "" through
        // reportSizeChoice.
        val sizeChoose = when (position) {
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

        popup.reportSizeChoice(sizeChoose)

    }

    /**
     * MATCH_PARENT in both directions makes the popup cover the whole window. The fixed blocks and
     * the close button share onClick below.
     */
    private fun initViews() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.loginPopupWindowAnim
        contentView = binding.root

        binding.pixelFreeCreateTitle.setMargins()
        //关闭弹窗
        binding.pixelFreeCreateClose.setOnClickListener(this)
        binding.blockSize1616Layout.setOnClickListener(this)
        binding.blockSize1632.setOnClickListener(this)
        binding.blockSize2448.setOnClickListener(this)
        binding.blockSize3232.setOnClickListener(this)
        binding.blockSize4848.setOnClickListener(this)
        binding.blockSize5050.setOnClickListener(this)
        binding.blockSize128128.setOnClickListener(this)
        binding.blockSize144144.setOnClickListener(this)
        binding.blockSize192192.setOnClickListener(this)
        // Runs last, so the lazy adapter is first created here, after contentView is set.
        setupRecyclerView()

    }

    /**
     * With NO_GRAVITY and offsets 0,0, the popup is placed at the window's top-left. The view is
     * only used to reach its window.
     */
    fun showAt(view: View) {
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * isUser defaults to false, which is what grid picks use. The "96" and BusinessType.velravia
     * are passed unchanged on every call.
     */
    fun notifySize(w: Int, h: Int, isUser: Boolean = false) {
        listener.onFreeDialogConfirmed("96", isUser, w, h, BusinessType.velravia)
    }

    /**
     * A null choice is sent as an empty string. Page, module and action stay fixed as
     * home/window/size, with business_type always "velravia".
     */
    fun reportSizeChoice(sizeChoose: String?) {
        EventTracker.logClickWithPage(
            "home",
            "window",
            "size",
            arrayListOf(
                EventTracker.createProperty("size_choose", sizeChoose ?: ""),
                EventTracker.createProperty("business_type", "velravia")
            )
        )
    }

    fun setupRecyclerView() {
        val sizeData: Array<out String> = popupContext.resources.getStringArray(R.array.custom_size)
        // Uses 3 spans laid out vertically, so a nine-item array fills three rows.
        val layoutManager = GridLayoutManager(popupContext, 3).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // The RecyclerView is nullable in the generated binding, so the safe calls skip wiring
        // when the inflated layout lacks it.
        binding.pixelChooseSizeRecyclerView?.layoutManager = layoutManager
        binding.pixelChooseSizeRecyclerView?.adapter = adapter
        adapter.submitList(sizeData.toList())
        // The lambda's adapter parameter shadows the property. Each tap is forwarded with this
        // popup as the target.
        adapter.setOnItemClickListener { adapter, view, position ->
            handleSizeClick(
                this@PixelFreeCreatorPopup,
                adapter,
                view,
                position
            )
        }
    }

    /**
     * Each block branch dismisses first, then notifies with isUser true, then logs. Close only
     * dismisses and logs a null size. Clicks from other ids do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pixel_free_create_close -> {
                dismiss()
                reportSizeChoice(null)
            }
            R.id.blockSize1616Layout -> {
                dismiss()
                notifySize(16, 16, true)
                reportSizeChoice("block_16*16")
            }
            R.id.block_size_16_32 -> {
                dismiss()
                notifySize(16, 32, true)
                reportSizeChoice("block_16*32")
            }
            R.id.block_size_24_48 -> {
                dismiss()
                notifySize(24, 48, true)
                reportSizeChoice("block_24*48")
            }
            R.id.block_size_32_32 -> {
                dismiss()
                notifySize(32, 32, true)
                reportSizeChoice("block_32*32")
            }
            R.id.block_size_48_48 -> {
                dismiss()
                notifySize(48, 48, true)
                reportSizeChoice("block_48*48")
            }
            R.id.block_size_50_50 -> {
                dismiss()
                notifySize(50, 50, true)
                reportSizeChoice("block_50*50")
            }
            R.id.block_size_128_128 -> {
                dismiss()
                notifySize(128, 128, true)
                reportSizeChoice("block_128*128")
            }
            R.id.block_size_144_144 -> {
                dismiss()
                notifySize(144, 144, true)
                reportSizeChoice("block_144*144")
            }
            R.id.block_size_192_192 -> {
                dismiss()
                notifySize(192, 192, true)
                reportSizeChoice("block_192*192")
            }
        }
    }
}
