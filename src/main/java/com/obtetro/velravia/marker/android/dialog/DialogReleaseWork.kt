/*
 * Shows a bottom sheet where the user enters a title and an intro, sees a preview image, and ticks
 * copy and download options. It then passes these values to an IDialogReleaseEventListener.
 * initView runs once from init to size the sheet and wire its listeners; callers then supply the
 * image through initDialogView. Taps go through onClick: the two click regions flip their
 * checkboxes, whose change listeners recolor the labels, and the release button closes the sheet
 * and reports the form.
 */
package com.obtetro.velravia.marker.android.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IDialogReleaseEventListener
import com.obtetro.velravia.marker.android.databinding.DialogReleaseWorkBinding
import com.bumptech.glide.request.RequestOptions
import app.screen.TemplateConfig

class DialogReleaseWork(mContext: Context,
    private val iEventListener: IDialogReleaseEventListener
) : BottomSheetDialog(mContext), View.OnClickListener {

    /**
     * Inflated with no parent and bound once; setContentView in initView attaches its root, and
     * every listener reads views through this binding.
     */
    private val mBinding = DialogReleaseWorkBinding.bind(View.inflate(mContext, R.layout.dialog_release_work, null))

    init {
        initView(mContext)
    }

    private fun initView(mContext: Context) {
        setContentView(mBinding.root)
        // Three quarters of the long screen side with integer division: a longSide of 1600 gives
        // 1600 - 400 = 1200 pixels.
        mBinding.dialogWorkLayout.layoutParams.height = TemplateConfig.longSide - (TemplateConfig.longSide / 4)
        // Clears the sheet container's background so only the content layout's own background is
        // drawn; with a null window nothing changes.
        window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
        (mBinding.root.parent as View).let {
            // After setContentView the root sits inside the sheet container, whose
            // BottomSheetBehavior is fetched here; a peek height equal to the layout height shows
            // the whole form when collapsed.
            BottomSheetBehavior.from(it)
                .apply {
                    peekHeight = TemplateConfig.longSide - (TemplateConfig.longSide / 4)
                }
        }

        mBinding.dialogReleaseWorkClose.setOnClickListener(this)
        mBinding.dialogReleaseWorkImageLayout.setOnClickListener(this)
        mBinding.dialogReleaseCopyableBox.setOnClickListener(this)
        mBinding.copyCheckBoxClickRegion.setOnClickListener(this)
        mBinding.downloadCheckBoxClickRegion.setOnClickListener(this)
        mBinding.dialogReleaseWorkReleaseButton.setOnClickListener(this)

        mBinding.dialogReleaseWorkTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the length against 20, for example "7/20", and hides the counter without
                // freeing its space when the title is empty.
                mBinding.dialogReleaseWorkTitleNumber.text = "${s?.length}/20"
                if (s?.isNotEmpty() == true) {
                    mBinding.dialogReleaseWorkTitleNumber.visibility = View.VISIBLE
                } else {
                    mBinding.dialogReleaseWorkTitleNumber.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        // The same listener fires whether the box is tapped directly or toggled from its click
        // region in onClick.
        mBinding.dialogReleaseCopyableBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBinding.dialogReleaseCopy.setTextColor(mContext.getColor(R.color.text_color_E6000000))
            } else {
                mBinding.dialogReleaseCopy.setTextColor(mContext.getColor(R.color.text_color_black_trans))
            }
        }

        mBinding.dialogReleaseDownloadableBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBinding.dialogReleaseDownloadable.setTextColor(mContext.getColor(R.color.text_color_E6000000))
            } else {
                mBinding.dialogReleaseDownloadable.setTextColor(mContext.getColor(R.color.text_color_black_trans))
            }
        }
    }

    fun initDialogView(url: String?) {
        if (url != null) {
            // Center-crops first, then rounds corners with a 20 pixel radius; a null url leaves
            // the image view unchanged.
            Glide.with(context)
                .load(url)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(20)))
                .into(mBinding.dialogReleaseWorkImage)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_release_work_close -> {
                dismiss()
            }
            R.id.copy_check_box_click_region -> {
                // Setting isChecked here triggers the checked-change listener from initView, so
                // the label color follows.
                mBinding.dialogReleaseCopyableBox.isChecked = !(mBinding.dialogReleaseCopyableBox.isChecked)
            }
            R.id.download_check_box_click_region -> {
                mBinding.dialogReleaseDownloadableBox.isChecked = !(mBinding.dialogReleaseDownloadableBox.isChecked)
            }
            R.id.dialogReleaseWorkReleaseButton -> {
                dismiss()
                // The views stay bound after dismiss, so their text is still readable; a field
                // with no text is passed as null, and any other text is passed as typed.
                val title = if (mBinding.dialogReleaseWorkTitle.text.toString() == "") null
                else mBinding.dialogReleaseWorkTitle.text.toString()
                val intro = if (mBinding.dialogReleaseWorkContent.text.toString() == "") null
                else mBinding.dialogReleaseWorkContent.text.toString()
                iEventListener.saveAndRelease(title, intro, mBinding.dialogReleaseCopyableBox.isChecked, mBinding.dialogReleaseDownloadableBox.isChecked)
            }
        }
    }
}
