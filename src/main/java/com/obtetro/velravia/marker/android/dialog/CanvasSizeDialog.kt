/*
 * Prompts for a positive whole-number canvas size in a bottom-anchored input dialog and reports
 * the result through two optional callbacks. The confirm button parses the field. On success it
 * marks confirmed, passes the number to onConfirmCallback and dismisses. A cancel by the back key
 * or an outside touch reaches onCancelCallback only while confirmed is false. setCanvasSize
 * prefills the field and resets confirmed, so call it before each reuse. Use showWithKeyboard
 * rather than plain show() to get the bottom layout and the soft keyboard.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.DialogInputCanvasSizeLayoutBinding
import com.obtetro.velravia.marker.android.extend.showToast

class CanvasSizeDialog(mContext: Context) : Dialog(mContext, R.style.CustomDialog) {

    private val binding = DialogInputCanvasSizeLayoutBinding.bind(
        View.inflate(mContext, R.layout.dialog_input_canvas_size_layout, null)
    )

    /**
     * Last size passed to setCanvasSize; it stays 0 until then, so restoreState in init fills the
     * field with "0".
     */
    private var canvasSize: Int = 0

    // Set once a valid size was confirmed, so cancelling afterwards does not report a cancel
    var confirmed = false

    var onConfirmCallback: ((Int) -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null

    init {
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.trans)))
        window?.attributes?.width = TemplateConfig.instance.shortSide
        window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)
        bindConfirmClick()
        restoreState()
        setOnCancelListener {
            if (!confirmed) {
                onCancelCallback?.invoke()
            }
        }
    }

    private fun bindConfirmClick() {
        binding.tvCanvasConfirm.setOnClickListener {
            // Blank, non-numeric or out-of-Int-range text yields null. Surrounding spaces are
            // trimmed, so " 64 " gives 64. Zero and negative numbers are rejected below.
            val input = binding.etCanvasSize.text?.toString()
                ?.trim()
                ?.toIntOrNull()
            // Example: "0" or "-3" parse but fail here, so the dialog stays open with a toast and
            // no callback runs.
            if (input == null || input <= 0) {
                showToast(context.getString(R.string.input_number), true)
                return@setOnClickListener
            }
            confirmed = true
            onConfirmCallback?.invoke(input)
            dismiss()
        }
    }

    fun showWithKeyboard() {
        show()
        // These window settings are applied after show() and override the width and height set in
        // init with full width, wrap-content height and bottom gravity.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.trans)))
            setGravity(android.view.Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        // Delayed by 200 ms so the window is on screen before the focus and keyboard requests are
        // made.
        binding.etCanvasSize.postDelayed({ showKeyboard() }, 200)
    }

    private fun showKeyboard() {
        binding.etCanvasSize.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as android.view.inputmethod.InputMethodManager
        imm.showSoftInput(binding.etCanvasSize, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    fun setCanvasSize(size: Int) {
        canvasSize = size
        confirmed = false
        binding.etCanvasSize.setText(size.toString())
        binding.etCanvasSize.setSelection(binding.etCanvasSize.text?.length ?: 0)
    }

    private fun restoreState() {
        setCanvasSize(canvasSize)
        binding.etCanvasSize.requestFocus()
    }
}
