/*
 * Lets the user pick a canvas size for a new creation and reports the choice through
 * IDialogFreeEventListener. A two-row horizontal grid lists the strings of R.array.custom_size.
 * Tapping an item closes the dialog and maps the item's position to a square size, while the
 * separate block button asks for a 32x32 canvas in block mode. Every path calls
 * onFreeDialogConfirmed with a null first argument and BusinessType.velravia.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterChooseSizeList
import com.obtetro.velravia.marker.android.appInterface.IDialogFreeEventListener
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType

/**
 * 用来选择创作模式的 弹框
 */
class DialogFreeCreator(
    mContext: Context,
    private val iEventListener: IDialogFreeEventListener
) : Dialog(mContext), View.OnClickListener {
    /**
     * Built lazily on first access in initRecyclerView, using the dialog's context, which the
     * Dialog constructor has already set before init runs.
     */
    private val mAdapter: AdapterChooseSizeList by lazy {
        AdapterChooseSizeList(context)
    }

    private lateinit var blockSelect: TextView

    init {
        initView(mContext)
    }

    private fun initView(mContext: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pixel_free_creator, null, false)
        setContentView(view)
        window?.attributes?.apply {
            width = (TemplateConfig.shortSide * 0.85f).toInt()
        }
        blockSelect = view.findViewById(R.id.dialog_block)
        blockSelect.setOnClickListener(this)
        findViewById<TextView>(R.id.dialog_pixel_free_cancel).setOnClickListener(this)

        initRecyclerView()

    }

    /**
     * Defaults give 0x0 and non-block mode; the business type is always velravia.
     */
    private fun startActivityPixelEdit(width: Int = 0, height: Int = 0, isBlock: Boolean = false) {
        iEventListener.onFreeDialogConfirmed(null, isBlock, width, height, BusinessType.velravia)

    }

    private fun initRecyclerView() {
        val datas = context.resources.getStringArray(R.array.custom_size)
        // A span count of 2 with horizontal orientation gives two rows, and further items flow
        // into new columns to the right. For example, five sizes fill three columns.
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.orientation = GridLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.dialog_choose_size_recyclerView)?.layoutManager =
            gridLayoutManager
        findViewById<RecyclerView>(R.id.dialog_choose_size_recyclerView)?.apply {
            adapter = mAdapter
        }
        // The list comes straight from resources, so the array's order must match the
        // position-to-size mapping in the click handler below.
        mAdapter.submitList(datas.toMutableList())
        mAdapter.setOnItemClickListener { _, _, position ->
            dismiss()
            // Positions 0 to 4 map to 16, 24, 32, 50 and 48 square. For example, tapping position
            // 3 sends 50x50. Any further array entries fall into else, so they only close the
            // dialog.
            when (position) {
                0 -> {
                    startActivityPixelEdit(16, 16)
                }
                1 -> {
                    startActivityPixelEdit(24, 24)
                }
                2 -> {
                    startActivityPixelEdit(32, 32)
                }
                3 -> {
                    startActivityPixelEdit(50, 50)
                }
                4 -> {
                    startActivityPixelEdit(48, 48)
                }
                else -> {}
            }

        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_block -> {
                dismiss()
                // Block mode always uses 32x32, the same size as position 2 but with isBlock set
                // to true; as with the list items, the dialog is dismissed before the callback.
                startActivityPixelEdit(32, 32, true)
            }
            com.velravia.maker.android.R.id.dialog_pixel_free_cancel -> {
                dismiss()
            }
        }
    }
}
