/*
 * Supplies the PicItemViewHolder base with a landscape panel by inflating one view binding on
 * demand and returning its child views through the overridden properties. createView must run
 * first, because every getter goes through requireBinding, which throws IllegalStateException
 * while landBinding is null. Later createView calls reuse the cached binding and return the same
 * root.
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
import com.obtetro.velravia.marker.android.databinding.FrameParamsContentLayoutLandBinding
import com.obtetro.velravia.marker.android.view.ImageToPreviewImageView

/**
 * Each override maps a base-class slot to a fixed binding id; NormalContentView uses the same ids,
 * so base-class code runs unchanged on either layout.
 */
class LandContentView : PicItemViewHolder() {

    /**
     * JvmField exposes this as a plain public field to Java; setting it back to null makes getters
     * fail until createView inflates again.
     */
    @JvmField
    var landBinding: FrameParamsContentLayoutLandBinding? = null

    /**
     * Throws IllegalStateException with this message instead of returning null, so a getter called
     * too early fails right away.
     */
    fun requireBinding(): FrameParamsContentLayoutLandBinding {
        return checkNotNull(landBinding) {
            "LandContentView binding is not initialized"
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
     * Inflates only while landBinding is null: the first call inflates and sets margins, and a
     * second call skips the block and returns the same root.
     */
    override fun createView(mContext: Context): View {
        if (landBinding == null) {
            // Inflated without a parent, so the caller attaches the root; because one root is
            // reused, it must be detached before being added elsewhere.
            landBinding = FrameParamsContentLayoutLandBinding.inflate(LayoutInflater.from(mContext))
            // Margins sit inside the null check so they are applied once per inflation; this
            // layout adjusts both the back icon and the finish text.
            landBinding?.imPicToPixelTitleBack?.setMargins(10f.dpToPxInt(), 10f.dpToPxInt())
            landBinding?.tvPicToPixelFinish?.setMargins(10f.dpToPxInt(), 10f.dpToPxInt())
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
     * Like every getter here, it reads landBinding on each access, so it follows a replaced
     * binding instead of holding an old view.
     */
    override val previewContainer: ConstraintLayout get() {
        return requireBinding().clPicToPixelSizeRootLayout
    }
}
