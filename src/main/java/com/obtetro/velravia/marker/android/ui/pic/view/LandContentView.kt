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
 * Maps the PicItemViewHolder accessors onto the landscape layout. Accessor names do not match the
 * view ids; for example, getOriginSizeText returns tvPicToPixelEdit and getHelpText returns
 * tvPicToPixelColorReset.
 */
class LandContentView : PicItemViewHolder() {

    @JvmField
    var landBinding: FrameParamsContentLayoutLandBinding? = null

    /**
     * Throws IllegalStateException if called before createView. Every getter below goes through
     * it, so none may run earlier.
     */
    fun requireBinding(): FrameParamsContentLayoutLandBinding {
        return checkNotNull(landBinding) {
            "LandContentView binding is not initialized"
        }
    }

    override fun getPixelSizeText(): AppCompatTextView {
        return requireBinding().tvPicToPixelTotalPixelNumber
    }

    /**
     * Returns the edit text view, not a size label.
     */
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
        // Inflates only on the first call. Later calls return the same root, so the margins below
        // are set once and the view keeps its state.
        if (landBinding == null) {
            // No parent is passed, so the root's XML layout params take effect only once a
            // container adds the view.
            landBinding = FrameParamsContentLayoutLandBinding.inflate(LayoutInflater.from(mContext))
            landBinding?.imPicToPixelTitleBack?.setMargins(10f.dpToPxInt(), 10f.dpToPxInt())
            // The finish text also gets the 10dp margins here. NormalContentView sets them on the
            // back icon only.
            landBinding?.tvPicToPixelFinish?.setMargins(10f.dpToPxInt(), 10f.dpToPxInt())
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
