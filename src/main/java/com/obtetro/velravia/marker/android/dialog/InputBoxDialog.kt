/*
 * Shows a bottom-docked input dialog that collects trimmed text plus up to nine image URIs and
 * hands both to `eventListener` when the user sends. Construction runs `initView`, which sets the
 * hint from `type`, wires the text watcher and click listeners, then builds the image list and
 * send-button state. Picking images is delegated to `onAddImageCallback`; the caller is expected
 * to feed the results back through `addImages`. The shared `selectedImages` list drives the
 * adapter rows, the list visibility, the send button and the sent payload, so every change to it
 * goes through `refreshImageList`.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.ITextSendListener
import com.obtetro.velravia.marker.android.databinding.DialogInputBoxBinding
import com.obtetro.velravia.marker.android.extend.showToast

/**
 * Any `type` other than `TYPE_EDIT` gets the reply hint built from `replyName`. If
 * `onAddImageCallback` is null, requesting an image does nothing beyond the limit check.
 */
class InputBoxDialog(
    mContext: Context,
    val type: Int,
    private val replyName: String,
    private val onAddImageCallback: (() -> Unit)? = null,
    private val eventListener: ITextSendListener,
) : Dialog(mContext) {

    companion object {
        const val TYPE_EDIT = 1
        const val TYPE_REPLY = 2
        /**
         * Going past this length only triggers a toast from `InputTextWatcher`; the text itself is
         * not cut here.
         */
        const val MAX_TEXT_LENGTH = 200
        const val MAX_IMAGE_COUNT = 9
        const val DISABLED_ALPHA = 0.3f
    }

    private val binding: DialogInputBoxBinding =
        DialogInputBoxBinding.bind(View.inflate(mContext, R.layout.dialog_input_box, null))
    /**
     * Kept in insertion order; it is the only source for the adapter rows and for the list passed
     * to `onTextSent`.
     */
    private val selectedImages = mutableListOf<Uri>()

    /**
     * Lazy, so the adapter is first created when `initData` attaches it to the RecyclerView.
     */
    private val imageAdapter: DialogInputImageAdapter by lazy() {
        createImageAdapter()
    }

    /**
     * This block runs after the property initializers above it, so `binding` and `selectedImages`
     * already exist when `initView` reads them.
     */
    init {
        initView(mContext)
    }

    private fun createImageAdapter(): DialogInputImageAdapter {
        return DialogInputImageAdapter(
            mOnAddClick = { onPickImageRequested() },
            mOnDeleteClick = { uri -> onRemoveImageRequested(uri) }
        )
    }

    private fun onPickImageRequested() {
        pickImage()
    }

    private fun onRemoveImageRequested(imageUri: Uri) {
        removeImage(imageUri)
    }

    private fun initView(context: Context) {
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.color.trans)
        window?.attributes?.width = TemplateConfig.shortSide
        window?.setGravity(Gravity.BOTTOM)
        binding.etDialogInputContent.hint = when (type) {
            TYPE_EDIT -> {
                context.getString(R.string.dialog_input_box_edit_hint)
            }
            else -> {
                context.getString(R.string.dialog_input_box_reply_hint, replyName)
            }
        }
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        initData(context)
        initListener(context)
        // With no images yet, this submits only the add tile and reports the list as empty. It
        // also sets the initial disabled state of the send button.
        refreshImageList()
        updateSendButton()
    }

    private fun initData(context: Context) {
        binding.rvInsertImg.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvInsertImg.adapter = imageAdapter
    }

    private fun initListener(context: Context) {
        binding.etDialogInputContent.addTextChangedListener(InputTextWatcher(context, this))
        binding.ivAddImg.setOnClickListener { onAddImageButtonClicked(it) }
        binding.tvDialogInputSendAction.setOnClickListener { onSendClicked(it) }
    }

    fun onAddImageButtonClicked(view: View) {
        pickImage()
    }

    fun onSendClicked(view: View) {
        // This guard repeats the enabled check, so a click that arrives while nothing is entered
        // is ignored.
        if (!binding.tvDialogInputSendAction.isEnabled) return
        dismiss()
        // The text is read after `dismiss()`, and `toList()` hands the listener a copy that later
        // edits to `selectedImages` do not change.
        val content = binding.etDialogInputContent.text?.toString().orEmpty().trim()
        eventListener.onTextSent(content, selectedImages.toList())
    }

    private class InputTextWatcher(
        private val context: Context,
        private val dialog: InputBoxDialog,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The toast fires on every change while the length stays above 200, not just once when
            // the limit is crossed.
            if ((s?.length ?: 0) > MAX_TEXT_LENGTH) {
                showToast(context.getString(R.string.dialog_input_box_max_length_tip, MAX_TEXT_LENGTH), true)
            }
            dialog.updateSendButton()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    fun pickImage() {
        // When nine images are already selected, this blocks the picker before it opens, whether
        // the request comes from the add tile or from `ivAddImg`.
        if (selectedImages.size >= MAX_IMAGE_COUNT) {
            showToast(context.getString(R.string.dialog_input_box_image_max_tip, MAX_IMAGE_COUNT), true)
            return
        }
        onAddImageCallback?.invoke()
    }

    fun addImages(uriList: List<Uri>) {
        if (uriList.isEmpty()) return
        // Example: with 7 selected and 4 URIs offered, `remain` is 2, so two are added and the
        // toast still shows because 4 > 2.
        val remain = MAX_IMAGE_COUNT - selectedImages.size
        if (remain <= 0) {
            showToast(context.getString(R.string.dialog_input_box_image_max_tip, MAX_IMAGE_COUNT), true)
            return
        }
        val allowCount = uriList.take(remain)
        if (allowCount.isNotEmpty()) {
            selectedImages.addAll(allowCount)
            refreshImageList()
        }
        if (uriList.size > allowCount.size) {
            showToast(context.getString(R.string.dialog_input_box_image_max_tip, MAX_IMAGE_COUNT), true)
        }
    }

    fun removeImage(uri: Uri) {
        // `remove` returns false when the URI is absent, which skips a redundant refresh.
        if (!selectedImages.remove(uri)) return
        refreshImageList()
    }

    private fun refreshImageList() {
        val dataList = selectedImages.map { BeanDialogInputImageItem(it) }
            .toMutableList()
        // The add tile is appended only below the limit. For example, 8 images give 9 rows, while
        // 9 images give 9 rows with no tile.
        if (selectedImages.size < MAX_IMAGE_COUNT) {
            dataList.add(BeanDialogInputImageItem(isAddItem = true))
        }
        imageAdapter.submitList(dataList)
        // The visibility flag passed here is whether any image is selected, not whether any row
        // exists.
        setVisibleNullable(binding.rvInsertImg, selectedImages.isNotEmpty())
        updateSendButton()
    }

    private fun updateSendButton() {
        // Either non-blank text or at least one image enables sending, so an image-only message
        // can be sent.
        val enabled = hasText() || selectedImages.isNotEmpty()
        binding.tvDialogInputSendAction.isEnabled = enabled
        binding.tvDialogInputSendAction.isClickable = enabled
        binding.tvDialogInputSendAction.alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    private fun hasText(): Boolean {
        // Whitespace-only input counts as empty here, which matches the trimmed content that
        // `onSendClicked` sends.
        return !binding.etDialogInputContent.text?.toString()?.trim().isNullOrEmpty()
    }
}
