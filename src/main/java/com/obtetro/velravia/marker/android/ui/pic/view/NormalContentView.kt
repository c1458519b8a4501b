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
 * Maps the PicItemViewHolder accessors onto the portrait layout, with the same view ids as
 * LandContentView. Accessor names do not follow the ids; for example, getRatioText returns
 * tvPicToPixelOptimizationInfo.
 */
class NormalContentView : PicItemViewHolder() {

    @JvmField
    var binding: FrameParamsContentLayoutBinding? = null

    /**
     * Throws IllegalStateException before createView has run. All getters depend on it.
     */
    fun requireBinding(): FrameParamsContentLayoutBinding {
        return checkNotNull(binding) {
            "NormalContentView binding is not initialized"
        }
    }

    override fun getPixelSizeText(): AppCompatTextView {
        return requireBinding().tvPicToPixelTotalPixelNumber
    }

    override fun getOriginSizeText(): AppCompatTextView {
        return requireBinding().tvPicToPixelEdit
    }

    override fun getPreviewTipText(): AppCompatTextView {
        return requireBinding().tvPicToPixelFinish
    }

    override fun getCanvasTipText(): AppCompatTextView {
        return requireBinding().tvPicToPixelTitle
    }

    override fun createView(mContext: Context): View {
        // Inflates only on the first call. Repeat calls reuse the root, so the margin is set once
        // and earlier view state stays.
        if (binding == null) {
            // No parent is passed, so the root's XML layout params apply only after a container
            // adds it.
            binding = FrameParamsContentLayoutBinding.inflate(LayoutInflater.from(mContext))
            // Only the back icon gets the 10dp margins here. LandContentView also sets them on the
            // finish text.
            binding?.imPicToPixelTitleBack?.setMargins(10f.dpToPxInt(), 10f.dpToPxInt())
        }
        return requireBinding().root
    }

    override fun getNameText(): AppCompatTextView {
        return requireBinding().tvPicToPixelCanvasNumber
    }

    override fun getCanvasSizeText(): AppCompatTextView {
        return requireBinding().tvPicToPixelCanvasSize
    }

    override fun getExtraInfoView(): AppCompatTextView {
        return requireBinding().tvPicToPixelHint
    }

    override fun getExpandText(): AppCompatTextView {
        return requireBinding().tvPicToPixelColorListControl
    }

    override fun getInfoRow1(): AppCompatTextView {
        return requireBinding().tvColorListTab1
    }

    override fun getInfoRow2(): AppCompatTextView {
        return requireBinding().tvColorListTab2
    }

    override fun getInfoRow3(): AppCompatTextView {
        return requireBinding().tvColorListTab3
    }

    override fun getInfoRow4(): AppCompatTextView {
        return requireBinding().tvColorListTab4
    }

    override fun getDividerView(): View {
        return requireBinding().viewTabLayout
    }

    override fun getOriginColorText(): AppCompatTextView {
        return requireBinding().tvPicToPixelColorModeInfo
    }

    override fun getMoreLayout(): ConstraintLayout {
        return requireBinding().clPicToPixelColorModeLayout
    }

    override fun getColorRecyclerView(): RecyclerView {
        return requireBinding().rvPicToPixelColorList
    }

    override fun getHelpText(): AppCompatTextView {
        return requireBinding().tvPicToPixelColorReset
    }

    override fun getColorSizeText(): AppCompatTextView {
        return requireBinding().tvPicToPixelColorSize
    }

    override fun getScrollView(): NestedScrollView {
        return requireBinding().svPicToPixelContentLayout
    }

    /**
     * Returns the dither optimization layout.
     */
    override fun getHeaderLayout(): ConstraintLayout {
        return requireBinding().clPicToPixelDitherOptimizationLayout
    }

    override fun getFooterLayout(): ConstraintLayout {
        return requireBinding().clEffectAdjustContentLayout
    }

    override fun getIconView(): AppCompatImageView {
        return requireBinding().imPicToPixelTitleBack
    }

    override fun getRatioText(): AppCompatTextView {
        return requireBinding().tvPicToPixelOptimizationInfo
    }

    override fun getPreviewImageView(): ImageToPreviewImageView {
        return requireBinding().ivPicToPixelPreviewIcon
    }

    override fun getPreviewContainer(): ConstraintLayout {
        return requireBinding().clPicToPixelSizeRootLayout
    }
}
