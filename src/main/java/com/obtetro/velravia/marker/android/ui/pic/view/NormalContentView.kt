/*
 * Supplies the PicItemViewHolder base with the FrameParamsContentLayout panel, the counterpart of
 * LandContentView with the same binding ids behind each property. createView inflates the binding
 * once and caches it in binding, and every property reads it through requireBinding. Any getter
 * used before createView throws IllegalStateException.
 */
package com.obtetro.velravia.marker.android.ui.pic.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.setMargins
import com.obtetro.velravia.marker.android.databinding.FrameParamsContentLayoutBinding
import com.obtetro.velravia.marker.android.view.ImageToPreviewImageView

/**
 * The overrides map base-class slots to binding ids one to one, in the same pairing as
 * LandContentView, so swapping one holder for the other keeps base-class logic valid.
 */
class NormalContentView : PicItemViewHolder() {

    /**
     * Public and, through JvmField, a bare Java field; external writes bypass createView, and
     * nulling it forces the next createView to inflate a fresh layout.
     */
    @JvmField
    var binding: FrameParamsContentLayoutBinding? = null

    /**
     * checkNotNull turns a missing binding into an IllegalStateException carrying this message,
     * which makes a wrong call order visible at the first view lookup.
     */
    fun requireBinding(): FrameParamsContentLayoutBinding {
        return checkNotNull(binding) {
            "NormalContentView binding is not initialized"
        }
    }

    override val pixelSizeText: AppCompatTextView get() {
        return requireBinding().tvPicToPixelTotalPixelNumber
    }

    override val originSizeText: AppCompatTextView get() {
        return requireBinding().tvPicToPixelEdit
    }

    override val previewTipText: AppCompatTextView get() {
        return requireBinding().tvPicToPixelFinish
    }

    override val canvasTipText: AppCompatTextView get() {
        return requireBinding().tvPicToPixelTitle
    }

    /**
     * The null check makes repeated calls cheap: after the first inflation it only returns the
     * cached root.
     */
    override fun createView(mContext: Context): View {
        if (binding == null) {
            // Inflated with no parent view, leaving attachment to the caller; the single cached
            // root must not be attached to two parents at once.
            binding = FrameParamsContentLayoutBinding.inflate(LayoutInflater.from(mContext))
            // Unlike LandContentView, only the back icon gets the 10dp margins here, so the finish
            // text keeps the spacing from its layout.
            binding?.imPicToPixelTitleBack?.setMargins(10f.dpToPxInt(), 10f.dpToPxInt())
        }
        return requireBinding().root
    }

    override val nameText: AppCompatTextView get() {
        return requireBinding().tvPicToPixelCanvasNumber
    }

    override val canvasSizeText: AppCompatTextView get() {
        return requireBinding().tvPicToPixelCanvasSize
    }

    override val extraInfoView: AppCompatTextView get() {
        return requireBinding().tvPicToPixelHint
    }

    override val expandText: AppCompatTextView get() {
        return requireBinding().tvPicToPixelColorListControl
    }

    override val infoRow1: AppCompatTextView get() {
        return requireBinding().tvColorListTab1
    }

    override val infoRow2: AppCompatTextView get() {
        return requireBinding().tvColorListTab2
    }

    override val infoRow3: AppCompatTextView get() {
        return requireBinding().tvColorListTab3
    }

    override val infoRow4: AppCompatTextView get() {
        return requireBinding().tvColorListTab4
    }

    override val dividerView: View get() {
        return requireBinding().viewTabLayout
    }

    override val originColorText: AppCompatTextView get() {
        return requireBinding().tvPicToPixelColorModeInfo
    }

    override val moreLayout: ConstraintLayout get() {
        return requireBinding().clPicToPixelColorModeLayout
    }

    override val colorRecyclerView: RecyclerView get() {
        return requireBinding().rvPicToPixelColorList
    }

    override val helpText: AppCompatTextView get() {
        return requireBinding().tvPicToPixelColorReset
    }

    override val colorSizeText: AppCompatTextView get() {
        return requireBinding().tvPicToPixelColorSize
    }

    override val scrollView: NestedScrollView get() {
        return requireBinding().svPicToPixelContentLayout
    }

    override val headerLayout: ConstraintLayout get() {
        return requireBinding().clPicToPixelDitherOptimizationLayout
    }

    override val footerLayout: ConstraintLayout get() {
        return requireBinding().clEffectAdjustContentLayout
    }

    override val iconView: AppCompatImageView get() {
        return requireBinding().imPicToPixelTitleBack
    }

    override val ratioText: AppCompatTextView get() {
        return requireBinding().tvPicToPixelOptimizationInfo
    }

    override val previewImageView: ImageToPreviewImageView get() {
        return requireBinding().ivPicToPixelPreviewIcon
    }

    /**
     * Read through requireBinding on each access, so it reflects whichever binding is current.
     */
    override val previewContainer: ConstraintLayout get() {
        return requireBinding().clPicToPixelSizeRootLayout
    }
}
