/*
 * Base holder for one picture item's view tree. A subclass supplies createView and every abstract
 * view property, and this class wires them up. inflateRootView creates the root once and caches it
 * in rootView. saveState and restoreState use that cached root to save and restore the hierarchy's
 * view state. The other methods push text, a preview aspect ratio, a shared click listener and an
 * expand/collapse state into the subclass's views.
 */
package com.obtetro.velravia.marker.android.ui.pic.view

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.view.ImageToPreviewImageView

abstract class PicItemViewHolder {

    @JvmField
    var rootView: View? = null

    /**
     * Called by inflateRootView only while rootView is null.
     */
    abstract fun createView(context: Context): View

    /**
     * Returns an empty array when no root view exists yet.
     */
    fun saveState(): SparseArray<Parcelable> {
        return SparseArray<Parcelable>().also { state ->
            rootView?.saveHierarchyState(state)
        }
    }

    fun restoreState(state: SparseArray<Parcelable>?) {
        // A null or empty state is skipped, so the views keep their current state.
        if (state == null || state.size() == 0) return
        rootView?.restoreHierarchyState(state)
    }

    fun inflateRootView(context: Context): View? {
        if (rootView == null) rootView = createView(context)
        return rootView
    }

    fun getRootView(): View? {
        return rootView
    }

    fun setRootView(v: View?) {
        this.rootView = v
    }

    fun bindRecycler(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) {
        colorRecyclerView.layoutManager = layoutManager
        colorRecyclerView.adapter = adapter
    }

    /**
     * One listener serves all nine views, so it has to tell them apart by the clicked view.
     */
    fun setClickListener(l: View.OnClickListener) {
        originSizeText.setOnClickListener(l)
        canvasTipText.setOnClickListener(l)
        previewTipText.setOnClickListener(l)
        previewContainer.setOnClickListener(l)
        footerLayout.setOnClickListener(l)
        moreLayout.setOnClickListener(l)
        headerLayout.setOnClickListener(l)
        expandText.setOnClickListener(l)
        helpText.setOnClickListener(l)
    }

    fun setNameText(text: String) { nameText.text = text }

    /**
     * When expanded, the divider, the four info rows and the colour list are shown; extraInfoView
     * appears only when showExtraInfo is also true. When collapsed, all of them are hidden and the
     * label and arrow icon swap.
     */
    fun setExpanded(boolean: Boolean, showExtraInfo: Boolean){
        if (boolean) {
            expandText.text = expandText.context.getString(R.string.collapse)
            expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.pic_to_pixel_more_up, 0)
            dividerView.isVisible = true
            infoRow1.isVisible = true
            infoRow2.isVisible = true
            infoRow3.isVisible = true
            infoRow4.isVisible = true
            colorRecyclerView.isVisible = true
            extraInfoView.isVisible = showExtraInfo
        } else {
            expandText.text = expandText.context.getString(R.string.expand)
            expandText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.pic_to_pixel_more_down, 0)
            dividerView.isVisible = false
            infoRow1.isVisible = false
            infoRow2.isVisible = false
            infoRow3.isVisible = false
            infoRow4.isVisible = false
            colorRecyclerView.isVisible = false
            extraInfoView.isVisible = false
        }
    }

    fun setOriginColorText(text: String) { originColorText.text = text }

    fun setRatioText(text: String) { ratioText.text = text }

    /**
     * The H prefix makes ConstraintLayout derive height from width. For example,
     * setPreviewRatio(16, 9) gives "H,16:9", so a 320-wide preview becomes 180 high. The cast
     * needs previewImageView's layout params to be ConstraintLayout.LayoutParams.
     */
    fun setPreviewRatio(ratioW: Int, ratioH: Int) {
        val lp = previewImageView.layoutParams as ConstraintLayout.LayoutParams
        lp.dimensionRatio = "H,${ratioW}:${ratioH}"
        previewImageView.layoutParams = lp
    }

    fun setSizeTexts(sizeValueText: String, pixelCountText: String, colorCountText: String) {
        canvasSizeText.text = sizeValueText
        pixelSizeText.text = pixelCountText
        colorSizeText.text = colorCountText
    }

    /**
     * Fades all the scrollable content together.
     */
    fun setContentAlpha(alpha: Float) { scrollView.alpha = alpha }

    /**
     * Views supplied by the subclass; the methods above read them directly.
     */
    abstract val iconView: AppCompatImageView
    abstract val nameText: AppCompatTextView
    abstract val originSizeText: AppCompatTextView
    abstract val previewContainer: ConstraintLayout
    abstract val previewImageView: ImageToPreviewImageView
    abstract val ratioText: AppCompatTextView
    abstract val footerLayout: ConstraintLayout
    abstract val headerLayout: ConstraintLayout
    abstract val dividerView: View
    abstract val moreLayout: ConstraintLayout
    abstract val canvasSizeText: AppCompatTextView
    abstract val pixelSizeText: AppCompatTextView
    abstract val colorSizeText: AppCompatTextView
    abstract val expandText: AppCompatTextView
    abstract val infoRow1: AppCompatTextView
    abstract val infoRow2: AppCompatTextView
    abstract val infoRow3: AppCompatTextView
    abstract val infoRow4: AppCompatTextView
    abstract val colorRecyclerView: RecyclerView
    abstract val extraInfoView: AppCompatTextView
    abstract val previewTipText: AppCompatTextView
    abstract val helpText: AppCompatTextView
    abstract val canvasTipText: AppCompatTextView
    abstract val originColorText: AppCompatTextView
    abstract val scrollView: NestedScrollView
}
