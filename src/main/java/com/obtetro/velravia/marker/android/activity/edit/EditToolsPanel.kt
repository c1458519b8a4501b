/*
 * Builds one root view through a subclass hook, caches it, and drives every later change by
 * looking up children by resource id on that cached root. Callers first call getOrCreateRootView,
 * then bind adapters and listeners, and then switch tabs, tool icons, save progress and history
 * buttons as the edit state changes. The only state held here is rootView. Before it exists, or
 * when a subclass layout lacks an id, the calls do nothing and the lookups return null or false.
 * The geometry methods turn screen coordinates into offsets inside a caller's container.
 */
package com.obtetro.velravia.marker.android.activity.edit

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterFreePaint
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterQuickPaint
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterRecommended
import com.obtetro.velravia.marker.android.activity.edit.view.CircleItemView
import com.obtetro.velravia.marker.android.activity.edit.view.SmallWindowReferenceBounds
import com.obtetro.velravia.marker.android.view.ActivityIndicatorView
import com.obtetro.velravia.marker.android.view.BgSelectView

/**
 * Subclasses supply the layout through createRootView. All other behaviour here works on whatever
 * child ids that layout contains.
 */
abstract class EditToolsPanel {

    /**
     * Set on the first getOrCreateRootView call and read by findChildView and the state methods.
     * It stays null until then, so every lookup before that yields null.
     */
    var rootView: View? = null

    abstract fun createRootView(context: Context): View

    /**
     * Builds the root only while rootView is null. Later calls return the same instance and ignore
     * their context argument.
     */
    fun getOrCreateRootView(mContext: Context): View? {
        if (rootView == null) {
            rootView = createRootView(mContext)
        }
        return rootView
    }

    /**
     * Returns an empty array when no root exists yet. Otherwise the hierarchy writes its savable
     * view state into the array keyed by view id, so views without ids contribute nothing.
     */
    open fun saveViewState(): SparseArray<Parcelable> {
        val mSparseArray = SparseArray<Parcelable>()
        rootView?.saveHierarchyState(mSparseArray)
        return mSparseArray
    }

    /**
     * A null or empty array is skipped, so restoring before anything was saved leaves the freshly
     * built views as they are.
     */
    open fun restoreViewState(sparseArray: SparseArray<Parcelable>?) {
        if (sparseArray != null && sparseArray.size() != 0) {
            rootView?.restoreHierarchyState(sparseArray)
        }
    }

    /**
     * Each list gets its layout manager before its adapter. The free and recommended lists then
     * jump to the position returned by their adapter's updateCurPosition, while the quick list
     * starts at its default scroll. A list whose id is missing from the layout is skipped.
     */
    open fun bindAdapters(
        mAdapterFreePaint: AdapterFreePaint,
        mAdapterQuickPaint: AdapterQuickPaint,
        mAdapterRecommended: AdapterRecommended
    ) {
        findChildView<RecyclerView>(R.id.editToolsFreePaintRecyclerView)?.apply {
            setFreePaintLayoutManager(this)
            adapter = mAdapterFreePaint
            scrollToPosition(mAdapterFreePaint.updateCurPosition())
        }
        findChildView<RecyclerView>(R.id.editToolsQuickPaintRecyclerView)?.apply {
            setQuickPaintLayoutManager(this)
            adapter = mAdapterQuickPaint
        }
        findChildView<RecyclerView>(R.id.editToolsRecommendedPaintRecyclerView)?.apply {
            setRecommendedLayoutManager(this)
            adapter = mAdapterRecommended
            scrollToPosition(mAdapterRecommended.updateCurPosition())
        }
    }

    open fun setFreePaintLayoutManager(mRecyclerView: RecyclerView) {
        mRecyclerView.layoutManager = createLayoutManager(mRecyclerView)
    }

    /**
     * The quick list is always a single horizontal row, whatever the device or orientation.
     * Dropping the item animator makes item changes redraw in place without animation.
     */
    open fun setQuickPaintLayoutManager(mRecyclerView: RecyclerView) {
        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mRecyclerView.itemAnimator?.changeDuration = 0
        mRecyclerView.itemAnimator = null
    }

    open fun setRecommendedLayoutManager(mRecyclerView: RecyclerView) {
        mRecyclerView.layoutManager = createLayoutManager(mRecyclerView)
    }

    /**
     * Tablet landscape gives a horizontal single row. Every other case gives a grid: 16 columns on
     * a tablet in portrait and 10 on a phone in either orientation. For example, a phone rotated
     * to landscape still gets a 10-column grid.
     */
    fun createLayoutManager(mRecyclerView: RecyclerView): RecyclerView.LayoutManager {
        val mConfiguration = mRecyclerView.context.resources.configuration
        val landscape = TemplateConfig.instance.isTablet && mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE
        return if (landscape) {
            LinearLayoutManager(mRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        } else {
            val spanCount = if (TemplateConfig.instance.isTablet) PAD_SPAN_COUNT else PHONE_SPAN_COUNT
            GridLayoutManager(mRecyclerView.context, spanCount)
        }
    }

    fun setAllRootVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the layout's space, so surrounding views do not shift
        // when it is hidden.
        findChildView<View>(R.id.editToolsAllRootLayout)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Swaps the finish label for the save layout and starts the indicator; hideSaveProgress
     * reverses these steps and stops the indicator first.
     */
    fun showSaveProgress() {
        findChildView<View>(R.id.editToolsSaveLayout)?.visibility = View.VISIBLE
        findChildView<View>(R.id.editToolsFinishTv)?.visibility = View.GONE
        findChildView<ActivityIndicatorView>(R.id.editToolsIndicatorView)?.start()
    }

    fun hideSaveProgress() {
        findChildView<ActivityIndicatorView>(R.id.editToolsIndicatorView)?.stop()
        findChildView<View>(R.id.editToolsSaveLayout)?.visibility = View.GONE
        findChildView<View>(R.id.editToolsFinishTv)?.visibility = View.VISIBLE
    }

    /**
     * Tab 1 is style, 2 is drawing tools and 3 is more functions; any other value leaves every
     * view unchanged. The fill backgrounds show only on tab 2 and only when mFillIconNor is 2 or
     * 3. The drawing tools layout becomes INVISIBLE rather than GONE on tabs 1 and 3, so it keeps
     * its laid-out size and position.
     */
    fun updateTitleTabs(mTab: Int, mFillIconNor: Int) {
        // This colour marks unselected titles; the selected title turns black with a background in
        // setTitleStyleSelected.
        val grayColor = Color.parseColor("#FF989898")
        val mTvStyle = findChildView<AppCompatTextView>(R.id.editToolsTitleStyleTv)
        val mTvTools = findChildView<AppCompatTextView>(R.id.editToolsTitleToolsTv)
        val mTvMoreFun = findChildView<AppCompatTextView>(R.id.editToolsTitleMoreFunTv)
        val mStyleLayout = findChildView<View>(R.id.editToolsStyleLayout)
        val mDrawingToolsLayout = findChildView<View>(R.id.editToolsDrawingToolsLayout)
        val mMoreFunLayout = findChildView<View>(R.id.editToolsMoreFunLayout)
        val mShowFillBgOne = findChildView<View>(R.id.fillIconBgOneLayout)
        val mShowFillBgTwo = findChildView<View>(R.id.fillIconBgTwoLayout)

        when (mTab) {
            1 -> {
                setTitleStyleSelected(mTvStyle)
                setTitleStyleUnselected(grayColor, mTvTools)
                setTitleStyleUnselected(grayColor, mTvMoreFun)

                mShowFillBgOne?.visibility = View.GONE
                mShowFillBgTwo?.visibility = View.GONE
                mStyleLayout?.visibility = View.VISIBLE
                mDrawingToolsLayout?.visibility = View.INVISIBLE
                mMoreFunLayout?.visibility = View.GONE
            }

            2 -> {
                setTitleStyleUnselected(grayColor, mTvStyle)
                setTitleStyleSelected(mTvTools)
                setTitleStyleUnselected(grayColor, mTvMoreFun)

                val mShowBg = mFillIconNor == 2 || mFillIconNor == 3
                mShowFillBgOne?.visibility = if (mShowBg) View.VISIBLE else View.GONE
                mShowFillBgTwo?.visibility = if (mShowBg) View.VISIBLE else View.GONE

                mStyleLayout?.visibility = View.GONE
                mDrawingToolsLayout?.visibility = View.VISIBLE
                mMoreFunLayout?.visibility = View.GONE
            }

            3 -> {
                setTitleStyleUnselected(grayColor, mTvStyle)
                setTitleStyleUnselected(grayColor, mTvTools)
                setTitleStyleSelected(mTvMoreFun)

                mShowFillBgOne?.visibility = View.GONE
                mShowFillBgTwo?.visibility = View.GONE
                mStyleLayout?.visibility = View.GONE
                mDrawingToolsLayout?.visibility = View.INVISIBLE
                mMoreFunLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The numbering differs from updateTitleTabs: 3 is free paint, 1 is quick paint and 2 is
     * recommended. Here the fill backgrounds need mFillIconNor exactly 2, so a value of 3 hides
     * them. The symmetric lock appears only on the free paint tab, and only when mShowAllTabs is
     * true.
     */
    fun updateDrawingToolsTabs(mTab: Int, mFillIconNor: Int, mShowAllTabs: Boolean) {
        val mFreePaintLayout = findChildView<View>(R.id.editToolsFreePaintLayout)
        val mQuickPaintLayout = findChildView<View>(R.id.editToolsQuickPaintLayout)
        val mRecommendedPaintLayout = findChildView<View>(R.id.editToolsRecommendedPaintLayout)
        val mFreePaintTv = findChildView<AppCompatTextView>(R.id.editToolsDrawingToolsFreePaintTv)
        val mQuickPaintTv = findChildView<AppCompatTextView>(R.id.editToolsDrawingToolsQuickPaintTv)
        val mRecommendedColorTv = findChildView<AppCompatTextView>(R.id.editToolsDrawingToolsRecommendedColorTv)
        val mShowFillBgOne = findChildView<View>(R.id.fillIconBgOneLayout)
        val mShowFillBgTwo = findChildView<View>(R.id.fillIconBgTwoLayout)
        val mShowSymmetricLock = findChildView<View>(R.id.editToolsShowSymmetricLock)
        val grayColor = Color.parseColor("#FF989898")

        when (mTab) {
            3 -> {
                mFreePaintLayout?.visibility = View.VISIBLE
                mQuickPaintLayout?.visibility = View.GONE
                mRecommendedPaintLayout?.visibility = View.GONE
                mFreePaintTv?.setTextColor(Color.BLACK)
                mQuickPaintTv?.setTextColor(grayColor)
                mRecommendedColorTv?.setTextColor(grayColor)

                val shouldShowFillBg = mFillIconNor == 2
                mShowFillBgOne?.visibility = if (shouldShowFillBg) View.VISIBLE else View.GONE
                mShowFillBgTwo?.visibility = if (shouldShowFillBg) View.VISIBLE else View.GONE
                mShowSymmetricLock?.visibility = if (mShowAllTabs) View.VISIBLE else View.GONE
            }

            1 -> {
                mFreePaintLayout?.visibility = View.GONE
                mQuickPaintLayout?.visibility = View.VISIBLE
                mRecommendedPaintLayout?.visibility = View.GONE
                mFreePaintTv?.setTextColor(grayColor)
                mQuickPaintTv?.setTextColor(Color.BLACK)
                mRecommendedColorTv?.setTextColor(grayColor)

                mShowFillBgOne?.visibility = View.GONE
                mShowFillBgTwo?.visibility = View.GONE
                mShowSymmetricLock?.visibility = View.GONE
            }

            2 -> {
                mFreePaintLayout?.visibility = View.GONE
                mQuickPaintLayout?.visibility = View.GONE
                mRecommendedPaintLayout?.visibility = View.VISIBLE
                mFreePaintTv?.setTextColor(grayColor)
                mQuickPaintTv?.setTextColor(grayColor)
                mRecommendedColorTv?.setTextColor(Color.BLACK)

                val shouldShowFillBg = mFillIconNor == 2
                mShowFillBgOne?.visibility = if (shouldShowFillBg) View.VISIBLE else View.GONE
                mShowFillBgTwo?.visibility = if (shouldShowFillBg) View.VISIBLE else View.GONE
                mShowSymmetricLock?.visibility = View.GONE
            }
        }
    }

    /**
     * Returns null when the root is not built yet or the id is not in it. T is not checked here,
     * so a wrong type fails where the result is used as T.
     */
    fun <T : View> findChildView(id: Int): T? = rootView?.findViewById(id)

    /**
     * Returns null unless the device is a tablet in landscape and both layouts exist. top is the
     * bottom edge of the drawing tools and start is the right edge of the start layout, both
     * relative to the container. For example, tools at screen y 300 with height 200 and a
     * container at y 100 give top 400. end and bottom come from the configured long and short
     * sides.
     */
    fun getPadLandscapeSmallWindowBounds(mContainer: FrameLayout): SmallWindowReferenceBounds? {
        if (!TemplateConfig.instance.isTablet ||
            mContainer.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        ) {
            return null
        }
        val mDrawingToolsLayout = findChildView<View>(R.id.editToolsDrawingToolsLayout) ?: return null
        val mStartLayout = findChildView<View>(R.id.editToolsStartLayout) ?: return null
        val mToolsLocation = IntArray(2)
        val mStartLocation = IntArray(2)
        val mParentLocation = IntArray(2)
        mDrawingToolsLayout.getLocationOnScreen(mToolsLocation)
        mStartLayout.getLocationOnScreen(mStartLocation)
        mContainer.getLocationOnScreen(mParentLocation)

        val top = mToolsLocation[1] - mParentLocation[1] + mDrawingToolsLayout.height
        val start = mStartLocation[0] - mParentLocation[0] + mStartLayout.width
        val end = TemplateConfig.instance.longSide
        val bottom = TemplateConfig.instance.shortSide
        if (com.base.module.tools.model_base.tools.Logger.isEnabled) {
            // Debug message, built only when logging is enabled.
            "queryPadLandscapeSmallWindowBoundsInParent top = $top  start = $start  end = $end  bottom = $bottom"
        }
        return SmallWindowReferenceBounds(top, start, end, bottom)
    }

    /**
     * Gives the drawing tools' bottom edge in the container's coordinates, the same value used as
     * top above. It returns null when the layout is missing. The result is meaningful only after
     * both views have been laid out.
     */
    fun getDrawingToolsBottom(mContainer: FrameLayout): Int? {
        val mDrawingToolsLayout = findChildView<View>(R.id.editToolsDrawingToolsLayout) ?: return null
        val mToolsLocation = IntArray(2)
        val mParentLocation = IntArray(2)
        mDrawingToolsLayout.getLocationOnScreen(mToolsLocation)
        mContainer.getLocationOnScreen(mParentLocation)
        return mToolsLocation[1] - mParentLocation[1] + mDrawingToolsLayout.height
    }

    /**
     * Gives the drawing tools' top edge relative to the container. For example, tools at screen y
     * 300 and a container at y 100 give 100.
     */
    fun getDrawingToolsTop(mContainer: FrameLayout): Int? {
        val mDrawingToolsLayout = findChildView<View>(R.id.editToolsDrawingToolsLayout) ?: return null
        val mToolsLocation = IntArray(2)
        val mParentLocation = IntArray(2)
        mDrawingToolsLayout.getLocationOnScreen(mToolsLocation)
        mContainer.getLocationOnScreen(mParentLocation)
        if (com.base.module.tools.model_base.tools.Logger.isEnabled) {
            // Debug message, built only when logging is enabled.
            "queryDrawingToolsTopInParent mToolsLocation (x,y)= (" +
                "${mToolsLocation[0]},${mToolsLocation[1]})    mParentLocation (x,y) = (" +
                "${mParentLocation[0]},${mParentLocation[1]})"
        }
        return mToolsLocation[1] - mParentLocation[1]
    }

    /**
     * Hands the callback to the selector, which calls it with an Int each time a result comes in.
     */
    fun setBgSelectResultListener(mResult: (Int) -> Unit) {
        findChildView<BgSelectView>(R.id.settingBgSelectView)?.mSelectResult = mResult
    }

    /**
     * Setting isChecked in code fires a listener that is already attached whenever the state
     * actually changes, so the order of this call and setShowAllCheckedListener decides whether
     * the callback runs.
     */
    fun setShowAllChecked(mShowAllSituation: Boolean) {
        findChildView<CompoundButton>(R.id.editToolsEditShowAll)?.isChecked = mShowAllSituation
    }

    fun setBgSelectIndex(mIndex: Int) {
        findChildView<BgSelectView>(R.id.settingBgSelectView)?.mSelectBg = mIndex
    }

    /**
     * Replaces any earlier listener on the same button and forwards only the new checked state.
     */
    fun setShowAllCheckedListener(mResult: (Boolean) -> Unit) {
        findChildView<CompoundButton>(R.id.editToolsEditShowAll)?.setOnCheckedChangeListener { _, isChecked ->
            mResult(isChecked)
        }
    }

    fun setSymmetricLockCheckedListener(mResult: (Boolean) -> Unit) {
        findChildView<CompoundButton>(R.id.editToolsShowSymmetricLock)?.setOnCheckedChangeListener { _, isChecked ->
            mResult(isChecked)
        }
    }

    /**
     * Shows the lock only when both flags are true. It also forces the lock to checked, which
     * triggers the listener set by setSymmetricLockCheckedListener if the lock was unchecked.
     */
    fun setSymmetricLockVisible(mShowAllSituation: Boolean, mShowTabLock: Boolean) {
        findChildView<View>(R.id.editToolsShowSymmetricLock)?.visibility = if (mShowAllSituation && mShowTabLock) View.VISIBLE else View.GONE
        findChildView<CompoundButton>(R.id.editToolsShowSymmetricLock)?.isChecked = true
    }

    fun setShowAllVisible(mShowAllSituation: Boolean) {
        findChildView<View>(R.id.editToolsEditShowAll)?.visibility = if (mShowAllSituation) View.VISIBLE else View.GONE
    }

    /**
     * Exactly one of the two style layouts gets the selection background; the other has its
     * background cleared.
     */
    fun setStyleSelection(mIsPixelViewStyle: Boolean) {
        val mPixelViewLayout = findChildView<View>(R.id.editToolsPixelViewLayout)
        val mPinDouLayout = findChildView<View>(R.id.editToolsPinDouLayout)
        if (mIsPixelViewStyle) {
            mPixelViewLayout?.setBackgroundResource(R.drawable.edit_tools_style_select_bg)
            mPinDouLayout?.background = null
        } else {
            mPinDouLayout?.setBackgroundResource(R.drawable.edit_tools_style_select_bg)
            mPixelViewLayout?.background = null
        }
    }

    /**
     * Adds the view into the panel's frame container, where clearAddedViews removes it and
     * hasAddedViews counts it.
     */
    fun addCanvasView(mView: View, mLayoutParams: FrameLayout.LayoutParams) {
        findChildView<FrameLayout>(R.id.editToolsAddViewLayout)?.addView(mView, mLayoutParams)
    }

    fun setCanvasSizeText(mText: String) {
        findChildView<AppCompatTextView>(R.id.editToolsCanvasSizeTv)?.text = mText
    }

    fun setFreePaintTitle(mText: String) {
        findChildView<AppCompatTextView>(R.id.editToolsFreePaintTitleTv)?.text = mText
    }

    fun setRecommendedPaintTitle(mText: String) {
        findChildView<AppCompatTextView>(R.id.editToolsRecommendedPaintTitleTv)?.text = mText
    }

    fun setColorCodeText(mText: String) {
        findChildView<AppCompatTextView>(R.id.editToolsPaintColorSelectColorCodeNameTv)?.text = mText
    }

    fun setCustomColorIcon(mColor: Int) {
        findChildView<CircleItemView>(R.id.editToolsCustomColorIcon)?.setCircleColor(mColor)
    }

    /**
     * One shared listener goes on every id in the list, so it must tell clicks apart by view id.
     * Ids missing from the layout, or removed by hideToolViews, are skipped.
     */
    fun setClickListeners(mClickListener: View.OnClickListener) {
        intArrayOf(
            R.id.editToolsTitleStyleTv,
            R.id.editToolsTitleToolsTv,
            R.id.editToolsTitleMoreFunTv,
            R.id.editToolsPixelViewLayout,
            R.id.editToolsPinDouLayout,
            R.id.editToolsDrawingToolsFreePaintTv,
            R.id.editToolsDrawingToolsQuickPaintTv,
            R.id.editToolsDrawingToolsRecommendedColorTv,
            R.id.pixelEditQuickColoringHintIcon,
            R.id.editToolsCustomColorIcon,
            R.id.fillIconDeleteIcon,
            R.id.fillIconSaveIcon,
            R.id.editToolsPaintIcon,
            R.id.editToolsRubberIcon,
            R.id.editToolsFillIcon,
            R.id.editToolsPickUpIcon,
            R.id.editToolsClipIcon,
            R.id.editToolsEditColorCode,
            R.id.editToolsSettingColorPaletteView,
            R.id.editToolsPaintCanvasSizeLayout,
            R.id.editToolsBackIcon,
            R.id.editToolsFinishLayout,
            R.id.editToolsColorIcon,
            R.id.editToolsLastStepIcon,
            R.id.editToolsNextStepIcon,
            R.id.editToolsSettingCanvasLineLayout,
            R.id.assistantDrawingMinWindowContentLayout,
            R.id.assistantDrawingBottomWindowContentLayout,
            R.id.assistantDrawingSymmetryViewContentLayout
        ).forEach { id ->
            findChildView<View>(id)?.setOnClickListener(mClickListener)
        }
    }

    /**
     * A disabled button is drawn at half opacity and loses its click listener. Re-enabling it
     * therefore needs the listener passed in again.
     */
    fun setLastStepEnabled(mEnabled: Boolean, mClickListener: View.OnClickListener) {
        findChildView<View>(R.id.editToolsLastStepIcon)?.apply {
            alpha = if (mEnabled) 1.0f else 0.5f
            setOnClickListener(if (mEnabled) mClickListener else null)
        }
    }

    fun setNextStepEnabled(mEnabled: Boolean, mClickListener: View.OnClickListener) {
        findChildView<View>(R.id.editToolsNextStepIcon)?.apply {
            alpha = if (mEnabled) 1.0f else 0.5f
            setOnClickListener(if (mEnabled) mClickListener else null)
        }
    }

    /**
     * Every icon is first reset to its normal image, and then modes 1 to 5 highlight pencil,
     * rubber, fill, pick-up and clip in that order. Any other mode leaves nothing highlighted.
     */
    fun updatePaintToolIcons(mPaintMode: Int) {
        val mPaintIcon = findChildView<AppCompatImageView>(R.id.editToolsPaintIcon)
        val mRubberIcon = findChildView<AppCompatImageView>(R.id.editToolsRubberIcon)
        val mFillIcon = findChildView<AppCompatImageView>(R.id.editToolsFillIcon)
        val mPickUpColorIcon = findChildView<AppCompatImageView>(R.id.editToolsPickUpIcon)
        val mClipIcon = findChildView<AppCompatImageView>(R.id.editToolsClipIcon)

        mPaintIcon?.setImageResource(R.mipmap.paint_icon_pencil)
        mRubberIcon?.setImageResource(R.mipmap.paint_icon_rubber)
        mFillIcon?.setImageResource(R.mipmap.paint_icon_fill)
        mPickUpColorIcon?.setImageResource(R.mipmap.card_icon_pickup_nor)
        mClipIcon?.setImageResource(R.mipmap.paint_icon_clip)

        when (mPaintMode) {
            1 -> mPaintIcon?.setImageResource(R.mipmap.paint_icon_pencil_sel)
            2 -> mRubberIcon?.setImageResource(R.mipmap.paint_icon_rubber_sel)
            3 -> mFillIcon?.setImageResource(R.mipmap.paint_icon_fill_sel)
            4 -> mPickUpColorIcon?.setImageResource(R.mipmap.card_icon_pickup_sel)
            5 -> mClipIcon?.setImageResource(R.mipmap.paint_icon_clip_sel)
        }
    }

    /**
     * With mHideDrawingTools true, the quick and recommended entries are removed and mHideClipTool
     * is ignored. Otherwise the clip icon is removed when mHideClipTool is true, and the two
     * assistant window layouts are always removed. Removal is permanent for this root, so later
     * lookups of those ids return null and calls that touch them do nothing.
     */
    fun hideToolViews(mHideDrawingTools: Boolean, mHideClipTool: Boolean) {
        if (mHideDrawingTools) {
            removeChildView(R.id.editToolsDrawingToolsLayout, R.id.editToolsDrawingToolsQuickPaintTv)
            removeChildView(R.id.editToolsDrawingToolsLayout, R.id.editToolsDrawingToolsRecommendedColorTv)
            removeChildView(R.id.editToolsDrawingToolsLayout, R.id.editToolsQuickPaintRecyclerView)
            removeChildView(R.id.editToolsDrawingToolsLayout, R.id.editToolsRecommendedPaintLayout)
        } else if (mHideClipTool) {
            removeChildView(R.id.editToolsLinearLayout, R.id.editToolsClipIcon)
        }
        if (!mHideDrawingTools) {
            removeChildView(R.id.assistantDrawingContentLayout, R.id.assistantDrawingMinWindowContentLayout)
            removeChildView(R.id.assistantDrawingContentLayout, R.id.assistantDrawingBottomWindowContentLayout)
        }
    }

    /**
     * Returns quietly when either view is missing or the parent is not a ViewGroup. removeView has
     * an effect only when the child sits directly inside that parent.
     */
    private fun removeChildView(@IdRes mParentId: Int, @IdRes mChildId: Int) {
        val mParentLayout = findChildView<View>(mParentId) as? ViewGroup ?: return
        val mChildView = findChildView<View>(mChildId) ?: return
        mParentLayout.removeView(mChildView)
    }

    /**
     * The action runs only when the view exists, which lets callers work on the view without
     * holding a reference to it.
     */
    fun applyEditColorCode(mAction: (View) -> Unit) {
        findChildView<View>(R.id.editToolsEditColorCode)?.let(mAction)
    }

    fun applyColorIcon(mAction: (View) -> Unit) {
        findChildView<View>(R.id.editToolsColorIcon)?.let(mAction)
    }

    fun applyCustomColorIcon(mAction: (View) -> Unit) {
        findChildView<View>(R.id.editToolsCustomColorIcon)?.let(mAction)
    }

    fun clearAddedViews() {
        findChildView<FrameLayout>(R.id.editToolsAddViewLayout)?.removeAllViews()
    }

    /**
     * False both when the container is missing and when it has no children.
     */
    fun hasAddedViews(): Boolean {
        val mAddViewLayout = findChildView<FrameLayout>(R.id.editToolsAddViewLayout) ?: return false
        return mAddViewLayout.childCount != 0
    }

    /**
     * Scrolls the free paint list, for example after its adapter's current position has changed
     * following bindAdapters.
     */
    fun scrollFreePaintToPosition(mPosition: Int) {
        findChildView<RecyclerView>(R.id.editToolsFreePaintRecyclerView)?.scrollToPosition(mPosition)
    }

    fun scrollRecommendedToPosition(mPosition: Int) {
        findChildView<RecyclerView>(R.id.editToolsRecommendedPaintRecyclerView)?.scrollToPosition(mPosition)
    }

    /**
     * View.post queues the action for the UI thread to run later, and holds it until the view
     * attaches if it is not attached yet. If the view is missing, the action never runs.
     */
    fun postColorIconAction(mAction: () -> Unit) {
        findChildView<View>(R.id.editToolsColorIcon)?.post { mAction() }
    }

    fun postSmallWindowAction(mAction: () -> Unit) {
        findChildView<View>(R.id.editToolsSmallWindowLayout)?.post { mAction() }
    }

    fun getSmallWindowLayout(): FrameLayout? {
        return findChildView<FrameLayout>(R.id.editToolsSmallWindowLayout)
    }

    /**
     * The span counts feed createLayoutManager's grid, and the two helpers style the title tabs in
     * updateTitleTabs.
     */
    companion object {
        const val PAD_SPAN_COUNT = 16
        const val PHONE_SPAN_COUNT = 10

        /**
         * The selected title gets the tab background and black text, the counterpart of
         * setTitleStyleUnselected.
         */
        private fun setTitleStyleSelected(mTxtView: AppCompatTextView?) {
            mTxtView?.apply {
                setBackgroundResource(R.drawable.edit_tools_title_bg)
                setTextColor(Color.BLACK)
            }
        }

        /**
         * Clears the background and applies the given colour, undoing setTitleStyleSelected.
         */
        private fun setTitleStyleUnselected(mColor: Int, mTxtView: AppCompatTextView?) {
            mTxtView?.apply {
                background = null
                setTextColor(mColor)
            }
        }
    }
}
