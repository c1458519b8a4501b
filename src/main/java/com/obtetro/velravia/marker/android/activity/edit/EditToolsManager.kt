/*
 * Drives the pixel editor's bottom tools panel. It builds the panel into the given frame and binds
 * its buttons, and it keeps three colour lists (free, quick and recommended) in step with the
 * shared PixelRuntimeData. A click goes through onClick into a setter that stores a small integer
 * state (title tab, drawing paint type or tool type) and redraws the matching part of the panel.
 * Colour and mode changes end in dispatchToEditor, which sends the current paint mode and colour
 * to the IEditToolsListener. Overlays share one add-view frame and hide the main panel while
 * shown, and popups are kept in nullable fields so a second tap closes them.
 */
package com.obtetro.velravia.marker.android.activity.edit

import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.isLogEnabled
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterFreePaint
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterQuickPaint
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterRecommended
import com.obtetro.velravia.marker.android.activity.edit.dialog.ClipDialog
import com.obtetro.velravia.marker.android.activity.edit.pop.PopupCanvasStatistics
import com.obtetro.velravia.marker.android.activity.edit.pop.PopupColorCodeHide
import com.obtetro.velravia.marker.android.activity.edit.pop.PopupColorPalette
import com.obtetro.velravia.marker.android.activity.edit.view.CanvasSizeView
import com.obtetro.velravia.marker.android.activity.edit.view.ColorCardListView
import com.obtetro.velravia.marker.android.activity.edit.view.SelectToolsView
import com.obtetro.velravia.marker.android.activity.edit.view.SmallWindowReferenceShowLayout
import com.obtetro.velravia.marker.android.appInterface.IEditToolsListener
import com.obtetro.velravia.marker.android.appInterface.ISelectToolsListener
import com.obtetro.velravia.marker.android.databinding.ViewStubEditToolsBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.pixelpaint.bean.BeanQuickColoringData
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorInt
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.ColorMath
import com.obtetro.velravia.marker.pixelpaint.tools.PaintMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The scope is used to move save-progress changes onto the main thread, the container receives the
 * panel, and runData is read and written in place by every update below.
 */
class EditToolsManager(
    private val scope: CoroutineScope,
    container: FrameLayout,
    private val runData: PixelRuntimeData,
    private val listener: IEditToolsListener
) : View.OnClickListener {

    /**
     * The panel is built into the editor's tools frame; the binding below reads its views.
     */
    private val editToolsPanel: EditToolsPanel = PortEditTools()
    /**
     * The root is created once and added as a full-width, content-height child of the container;
     * the binding and every context lookup below go through it.
     */
    private val rootView: View = editToolsPanel.getOrCreateRootView(container.context)!!.also {
        container.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Each adapter is built on first use, which happens in bindClickListeners during init. Its tap
     * callback dispatches only while its own list is the active mode (3 here), so taps in a hidden
     * list never change the editor's colour.
     */
    private val freePaintAdapter by lazy {
        AdapterFreePaint { tag ->
            if (drawingPaintType == 3) {
                dispatchToEditor(3)
            }
        }
    }
    private val quickPaintAdapter by lazy {
        AdapterQuickPaint {
            if (drawingPaintType == 1) {
                dispatchToEditor(1)
            }
        }
    }
    private val recommendedAdapter by lazy {
        AdapterRecommended {
            if (drawingPaintType == 2) {
                dispatchToEditor(2)
            }
        }
    }

    /**
     * Every method reaches the views through this field with ?. or an early return when it is
     * null.
     */
    private var binding: ViewStubEditToolsBinding? = ViewStubEditToolsBinding.bind(rootView)
    /**
     * Tool codes as read by updateToolIcons: 1 pencil, 2 rubber, 3 fill, 4 pick-up, 5 clip.
     */
    private var toolType: Int = 0
    /**
     * Title tabs as read by updateTitleTabs: 1 style, 2 tools, 3 more functions.
     */
    private var titleTab: Int = 0
    /**
     * Paint modes as mapped by getPaintType: 1 quick, 2 recommended, 3 free; 0 until initData sets
     * it.
     */
    private var drawingPaintType: Int = 0
    /**
     * Stays false while initData sets the first modes, so updatePaintLayouts doesn't dispatch
     * before the single report at the end of initData.
     */
    private var initialized: Boolean = false
    /**
     * When true, the free list also includes colours hidden for the current card.
     */
    private var showAll: Boolean = false

    private var colorCodeHidePopup: PopupColorCodeHide? = null
    private var canvasStatisticsPopup: PopupCanvasStatistics? = null
    private var colorPalettePopup: PopupColorPalette? = null
    private var selectToolsView: SelectToolsView? = null

    /**
     * This block follows all property initializers, so binding is already bound. Listeners and
     * recyclers are set up before initData fills the lists and picks the first modes.
     */
    init {
        bindClickListeners()
        initData()
    }

    fun initData() {
        val binding = this.binding ?: return
        if (isLogEnabled()) {
            "EditToolsManager initData type = ${runData.type}"
        }
        updateShowAllVisibility()

        // Works of these two types keep only the free list. The quick and recommended tabs and
        // lists are detached from the layout, so later visibility changes on them have no effect
        // on screen.
        if (runData.type == "FreeCreator" || runData.type == "Album") {
            binding.editToolsDrawingToolsLayout.removeView(binding.editToolsDrawingToolsQuickPaintTv)
            binding.editToolsDrawingToolsLayout.removeView(binding.editToolsDrawingToolsRecommendedColorTv)
            binding.editToolsDrawingToolsLayout.removeView(binding.editToolsQuickPaintRecyclerView)
            binding.editToolsDrawingToolsLayout.removeView(binding.editToolsRecommendedPaintLayout)
        } else if (runData.type == "Template") {
            // The clip icon sits with its word in a plain container; the container goes with it.
            binding.editToolsLinearLayout.removeView(binding.editToolsClipIcon.parent as View)
        }

        // Both branches fill the free list; only the other work types also build the quick and
        // recommended lists, whose views stay attached for them.
        if (runData.type == "FreeCreator" || runData.type == "Album") {
            updateFreePaintData()
        } else {
            updateFreePaintData()
            updateQuickData()
            updateRecommendedData()
        }

        // Passing false keeps onBusinessTypeChanged from firing during setup.
        setBusinessType(runData.businessType, false)
        binding.editToolsCanvasSizeTv.text = runData.width.toString()
        // Startup state: tools tab, free mode for free-creator and album works, recommended mode
        // for the rest, and the pencil. setToolType already reports mode 1 to the listener here.
        setTitleTab(2)
        setDrawingPaintType(if (runData.type == "FreeCreator" || runData.type == "Album") 3 else 2)
        setToolType(1)

        // The colour is read only now, after the paint type is set, so getCurrentColor picks from
        // the right list. It is stored in runData and reported once together with the mode
        // ordinal.
        initialized = true
        val currentColor = getCurrentColor()
        binding.editToolsCustomColorIcon.setCircleColor(currentColor)
        runData.curClickColor = currentColor
        listener.onPaintTypeSelected(getPaintType().ordinal, currentColor)

        if (isLogEnabled()) {
            "EditToolsManager initData mDrawingPaintType = $drawingPaintType  curClickColor = ${runData.curClickColor}"
        }
    }

    /**
     * Bottom of the drawing tools inside the editor's tools frame; the canvas stays above it on a
     * tablet in landscape.
     */
    fun getDrawingToolsBottom(container: FrameLayout): Int? = editToolsPanel.getDrawingToolsBottom(container)

    /**
     * After the canvas size or the colour card changed, every list and the size label follow the
     * runtime data again.
     */
    fun refreshTools() {
        binding?.editToolsCanvasSizeTv?.text = runData.width.toString()
        updateShowAllVisibility()
        updateFreePaintData()
        updateQuickData()
        updateRecommendedData()
    }

    fun onAutoSaveStart() {
        // The job is launched on the given scope, so it runs only while that scope is active.
        scope.launch(Dispatchers.Main) { editToolsPanel.showSaveProgress() }
    }

    /**
     * The upload may end on any thread, so the panel is changed on the main thread.
     */
    fun onAutoSaveEnd() {
        scope.launch(Dispatchers.Main) { editToolsPanel.hideSaveProgress() }
    }

    /**
     * A template's original picture is shown in the small reference window, folded to its small
     * form so the canvas stays free.
     */
    fun setTemplateReferenceUrl(url: String) {
        // If the panel has no small-window frame, the call does nothing.
        val layout = editToolsPanel.getSmallWindowLayout() ?: return
        // An existing window that is the frame's first child is reused; otherwise one is created
        // full size, so repeated calls don't stack windows.
        val window = layout.getChildAt(0) as? SmallWindowReferenceShowLayout
            ?: SmallWindowReferenceShowLayout(layout.context).also {
                layout.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        window.setImageUrl(url, true)
        window.showSmallIfIdle()
    }

    /**
     * A picture picked from the album becomes the pegboard reference under the canvas.
     */
    fun onPhotoSelected(uri: String) {
        // The bean is updated before the listener is called, so both callbacks see the new path
        // and the shown flag.
        runData.mBeanPadDiagramReference.mPadDiagramPath = uri
        runData.mBeanPadDiagramReference.mPadDiagramShow = true
        listener.onPadDiagramReferenceChanged(runData.mBeanPadDiagramReference)
        listener.onPadDiagramReferenceToggle(true)
    }

    /**
     * The statistics popup hangs under its icon, which moves on rotation, so an open popup is
     * opened again at the new place.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        // The first call closes the open popup. The posted second call runs after the rotation
        // layout, when the icon has its new position, and passes false so it opens even if the
        // list is empty.
        if (canvasStatisticsPopup?.isShowing == true) {
            toggleColorStatistics(false)
            binding?.editToolsColorIcon?.post { toggleColorStatistics(false) }
        }
    }

    fun setupFreePaintRecycler(view: RecyclerView) {
        // The free list is shown as a grid of 10 columns.
        view.layoutManager = GridLayoutManager(rootView.context, 10)
        view.adapter = freePaintAdapter
    }

    fun setupQuickPaintRecycler(view: RecyclerView) {
        view.layoutManager = LinearLayoutManager(rootView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        view.itemAnimator?.changeDuration = 0
        // With no item animator, quick list updates redraw at once without change animations.
        view.itemAnimator = null
        view.adapter = quickPaintAdapter
    }

    fun setupRecommendedRecycler(view: RecyclerView) {
        view.layoutManager = GridLayoutManager(rootView.context, 10)
        view.adapter = recommendedAdapter
    }

    fun bindClickListeners() {
        val binding = this.binding ?: return
        binding.editToolsTitleStyleTv.setOnClickListener(this)
        binding.editToolsTitleToolsTv.setOnClickListener(this)
        binding.editToolsTitleMoreFunTv.setOnClickListener(this)
        binding.editToolsPixelViewLayout.setOnClickListener(this)
        binding.editToolsPinDouLayout.setOnClickListener(this)
        binding.editToolsDrawingToolsFreePaintTv.setOnClickListener(this)
        binding.editToolsDrawingToolsQuickPaintTv.setOnClickListener(this)
        binding.editToolsDrawingToolsRecommendedColorTv.setOnClickListener(this)
        binding.pixelEditQuickColoringHintIcon.setOnClickListener(this)
        binding.editToolsCustomColorIcon.setOnClickListener(this)
        binding.fillIconDeleteIcon.setOnClickListener(this)
        binding.fillIconSaveIcon.setOnClickListener(this)
        binding.editToolsPaintIcon.setOnClickListener(this)
        binding.editToolsRubberIcon.setOnClickListener(this)
        binding.editToolsFillIcon.setOnClickListener(this)
        binding.editToolsPickUpIcon.setOnClickListener(this)
        binding.editToolsClipIcon.setOnClickListener(this)
        binding.editToolsEditColorCode.setOnClickListener(this)
        binding.editToolsSettingColorPaletteView.setOnClickListener(this)
        binding.editToolsPaintCanvasSizeLayout.setOnClickListener(this)
        binding.editToolsBackIcon.setOnClickListener(this)
        binding.editToolsFinishLayout.setOnClickListener(this)
        binding.editToolsColorIcon.setOnClickListener(this)
        binding.editToolsLastStepIcon.setOnClickListener(this)
        binding.editToolsNextStepIcon.setOnClickListener(this)
        // Only the free list depends on showAll, so only it is refreshed.
        binding.editToolsEditShowAll.setOnCheckedChangeListener { _, isChecked ->
            showAll = isChecked
            updateFreePaintData()
        }

        // These three calls are the first use of the lazy adapters.
        setupFreePaintRecycler(binding.editToolsFreePaintRecyclerView)
        setupQuickPaintRecycler(binding.editToolsQuickPaintRecyclerView)
        setupRecommendedRecycler(binding.editToolsRecommendedPaintRecyclerView)
        // These calls must come after the listeners above: disabling clears the click listeners
        // just set on undo and redo, so both stay inert until the editor enables them.
        setNextStepEnabled(false)
        setLastStepEnabled(false)
        // Posting waits until the icon is laid out so the popup can anchor under it; true skips
        // the popup when the canvas has no colours yet.
        binding.editToolsColorIcon.post {
            toggleColorStatistics(true)
        }
    }

    fun updateTitleTabs() {
        val binding = this.binding ?: return
        // The selected tab gets the title background and black text; the others lose the
        // background and use grey text.
        fun select(view: AppCompatTextView) {
            view.setBackgroundResource(R.drawable.edit_tools_title_bg)
            view.setTextColor(Color.BLACK)
        }

        fun deselect(view: AppCompatTextView) {
            view.background = null
            view.setTextColor("#FF989898".parseColorInt())
        }

        when (titleTab) {
            1 -> {
                select(binding.editToolsTitleStyleTv)
                deselect(binding.editToolsTitleToolsTv)
                deselect(binding.editToolsTitleMoreFunTv)
                binding.editToolsStyleLayout.visibility = View.VISIBLE
                binding.editToolsDrawingToolsLayout.visibility = View.GONE
                binding.editToolsMoreFunLayout.visibility = View.GONE
                binding.fillIconBgOneLayout.visibility = View.GONE
                binding.fillIconBgTwoLayout.visibility = View.GONE
            }
            // The fill-icon rows show only on the tools tab with paint type 2 or 3.
            // updatePaintLayouts applies the same rule, so the rows are right whichever of the two
            // states changes last.
            2 -> {
                deselect(binding.editToolsTitleStyleTv)
                select(binding.editToolsTitleToolsTv)
                deselect(binding.editToolsTitleMoreFunTv)
                if (drawingPaintType == 2 || drawingPaintType == 3) {
                    binding.fillIconBgOneLayout.visibility = View.VISIBLE
                    binding.fillIconBgTwoLayout.visibility = View.VISIBLE
                } else {
                    binding.fillIconBgOneLayout.visibility = View.GONE
                    binding.fillIconBgTwoLayout.visibility = View.GONE
                }
                binding.editToolsStyleLayout.visibility = View.GONE
                binding.editToolsDrawingToolsLayout.visibility = View.VISIBLE
                binding.editToolsMoreFunLayout.visibility = View.GONE
            }
            3 -> {
                deselect(binding.editToolsTitleStyleTv)
                deselect(binding.editToolsTitleToolsTv)
                select(binding.editToolsTitleMoreFunTv)
                binding.fillIconBgOneLayout.visibility = View.GONE
                binding.fillIconBgTwoLayout.visibility = View.GONE
                binding.editToolsStyleLayout.visibility = View.GONE
                binding.editToolsDrawingToolsLayout.visibility = View.GONE
                binding.editToolsMoreFunLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Exactly one of the three list layouts is made visible, and its tab label turns black. An
     * unknown type changes no views but still dispatches once initialized.
     */
    fun updatePaintLayouts() {
        val binding = this.binding ?: return
        when (drawingPaintType) {
            1 -> {
                binding.editToolsFreePaintLayout.visibility = View.GONE
                binding.editToolsQuickPaintLayout.visibility = View.VISIBLE
                binding.editToolsRecommendedPaintLayout.visibility = View.GONE
                binding.editToolsDrawingToolsFreePaintTv.setTextColor("#FF989898".parseColorInt())
                binding.editToolsDrawingToolsQuickPaintTv.setTextColor(Color.BLACK)
                binding.editToolsDrawingToolsRecommendedColorTv.setTextColor("#FF989898".parseColorInt())
                binding.fillIconBgOneLayout.visibility = View.GONE
                binding.fillIconBgTwoLayout.visibility = View.GONE
                // The quick list is rebuilt each time it is shown, so colours finished since the
                // last visit drop out.
                updateQuickData()
            }
            2 -> {
                binding.editToolsFreePaintLayout.visibility = View.GONE
                binding.editToolsQuickPaintLayout.visibility = View.GONE
                binding.editToolsRecommendedPaintLayout.visibility = View.VISIBLE
                binding.editToolsDrawingToolsFreePaintTv.setTextColor("#FF989898".parseColorInt())
                binding.editToolsDrawingToolsQuickPaintTv.setTextColor("#FF989898".parseColorInt())
                binding.editToolsDrawingToolsRecommendedColorTv.setTextColor(Color.BLACK)
                if (titleTab == 2) {
                    binding.fillIconBgOneLayout.visibility = View.VISIBLE
                    binding.fillIconBgTwoLayout.visibility = View.VISIBLE
                } else {
                    binding.fillIconBgOneLayout.visibility = View.GONE
                    binding.fillIconBgTwoLayout.visibility = View.GONE
                }
            }
            3 -> {
                binding.editToolsFreePaintLayout.visibility = View.VISIBLE
                binding.editToolsQuickPaintLayout.visibility = View.GONE
                binding.editToolsRecommendedPaintLayout.visibility = View.GONE
                binding.editToolsDrawingToolsFreePaintTv.setTextColor(Color.BLACK)
                binding.editToolsDrawingToolsQuickPaintTv.setTextColor("#FF989898".parseColorInt())
                binding.editToolsDrawingToolsRecommendedColorTv.setTextColor("#FF989898".parseColorInt())
                if (titleTab == 2) {
                    binding.fillIconBgOneLayout.visibility = View.VISIBLE
                    binding.fillIconBgTwoLayout.visibility = View.VISIBLE
                } else {
                    binding.fillIconBgOneLayout.visibility = View.GONE
                    binding.fillIconBgTwoLayout.visibility = View.GONE
                }
            }
        }
        // Code 4 only goes to the log; dispatchToEditor sends the same mode and colour whatever
        // the code.
        if (initialized) {
            dispatchToEditor(4)
        }
    }

    fun updateToolIcons() {
        val binding = this.binding ?: return
        // All five icons are first reset to their normal image so only one can show as selected. A
        // code outside 1 to 5 leaves none selected, but the listener is still told.
        binding.editToolsPaintIcon.setImageResource(R.mipmap.paint_icon_pencil)
        binding.editToolsRubberIcon.setImageResource(R.mipmap.paint_icon_rubber)
        binding.editToolsFillIcon.setImageResource(R.mipmap.paint_icon_fill)
        binding.editToolsPickUpIcon.setImageResource(R.mipmap.card_icon_pickup_nor)
        binding.editToolsClipIcon.setImageResource(R.mipmap.paint_icon_clip)

        when (toolType) {
            1 -> binding.editToolsPaintIcon.setImageResource(R.mipmap.paint_icon_pencil_sel)
            2 -> binding.editToolsRubberIcon.setImageResource(R.mipmap.paint_icon_rubber_sel)
            3 -> binding.editToolsFillIcon.setImageResource(R.mipmap.paint_icon_fill_sel)
            4 -> binding.editToolsPickUpIcon.setImageResource(R.mipmap.card_icon_pickup_sel)
            5 -> binding.editToolsClipIcon.setImageResource(R.mipmap.paint_icon_clip_sel)
        }
        listener.onModeChanged(toolType)
    }

    /**
     * Only these two types change the highlight and runData; any other value is ignored. The
     * showToast flag here only decides whether listener.onBusinessTypeChanged is called, and it is
     * called for any value.
     */
    fun setBusinessType(businessType: BusinessType, showToast: Boolean) {
        when (businessType) {
            BusinessType.velravia -> {
                binding?.editToolsPixelViewLayout?.setBackgroundResource(R.drawable.edit_tools_style_select_bg)
                binding?.editToolsPinDouLayout?.background = null
                runData.businessType = businessType
            }
            BusinessType.mixedbead -> {
                binding?.editToolsPinDouLayout?.setBackgroundResource(R.drawable.edit_tools_style_select_bg)
                binding?.editToolsPixelViewLayout?.background = null
                runData.businessType = businessType
            }
            else -> {}
        }
        if (showToast) {
            listener.onBusinessTypeChanged()
        }
    }

    /**
     * A disabled button is drawn at half opacity and has no click listener, so taps do nothing;
     * enabling registers this manager again.
     */
    fun setNextStepEnabled(enabled: Boolean) {
        binding?.editToolsNextStepIcon?.alpha = if (enabled) 1f else 0.5f
        if (enabled) {
            binding?.editToolsNextStepIcon?.setOnClickListener(this)
        } else {
            binding?.editToolsNextStepIcon?.setOnClickListener(null)
        }
    }

    fun setLastStepEnabled(enabled: Boolean) {
        binding?.editToolsLastStepIcon?.alpha = if (enabled) 1f else 0.5f
        if (enabled) {
            binding?.editToolsLastStepIcon?.setOnClickListener(this)
        } else {
            binding?.editToolsLastStepIcon?.setOnClickListener(null)
        }
    }

    /**
     * The palette opens with the current colour. Its callback snaps the picked colour to the
     * closest colour of the current card and then dispatches.
     */
    fun showColorPalette() {
        val context = rootView.context
        colorPalettePopup = PopupColorPalette(context, runData.curClickColor) { closeColorCode, colorValue ->
            // Snap the picked color to the nearest color of the current color card
            val colorList = runData.queryPixelColorListByName()
            val first = colorList.first().let {
                it.colorInt ?: "#${it.color}".parseColorInt()
            }
            // The search starts at the first card colour with the largest distance, and the strict
            // < keeps the earlier colour on ties: distances 12.0, 5.0, 5.0 select the second
            // colour. A card colour's stored int is used if present; otherwise its hex text is
            // parsed.
            var minDis = Double.MAX_VALUE
            var minColorInt = first
            colorList.forEach {
                val c = it.colorInt ?: "#${it.color}".parseColorInt()
                val dis = ColorMath.colorDistance(colorValue, c)
                if (dis < minDis) {
                    minColorInt = c
                    minDis = dis
                }
            }
            updateCustomColor(minColorInt)
            dispatchToEditor(8)
            // The field is cleared after the pick; it isn't read anywhere else in this class.
            colorPalettePopup = null
        }

        binding?.editToolsCustomColorIcon?.let { view ->
            val location = IntArray(2)
            view.getLocationInWindow(location)
            // The anchor point is the icon's horizontal centre at its bottom edge in window
            // coordinates. For example, location (100, 500) with a 40×40 icon gives (120, 540).
            val mCenterX = location[0].toFloat() + view.width / 2f
            val mCenterY = location[1].toFloat() + view.height.toFloat()
            if (isLogEnabled()) {
                "createPopupPalette mCenterX = $mCenterX"
            }
            colorPalettePopup?.showAtPosition(view, mCenterX, mCenterY)
        }
    }

    fun updateCustomColor(colorInt: Int) {
        binding?.editToolsCustomColorIcon?.setCircleColor(colorInt)
        // Only the recommended and free lists hold a selection to move and scroll to; in quick
        // mode only the circle icon changes.
        if (drawingPaintType == 2) {
            recommendedAdapter.changeSelectColor(colorInt)
            binding?.editToolsRecommendedPaintRecyclerView?.scrollToPosition(recommendedAdapter.updateCurPosition())
        } else if (drawingPaintType == 3) {
            freePaintAdapter.changeSelectColor(colorInt)
            binding?.editToolsFreePaintRecyclerView?.scrollToPosition(freePaintAdapter.updateCurPosition())
        }
    }

    fun toggleSelectToolsView() {
        val binding = this.binding ?: return
        // The add-view frame is shared with the colour card and canvas size overlays, so any child
        // there, whichever overlay added it, makes this call close it.
        if (binding.editToolsAddViewLayout.childCount != 0) {
            binding.editToolsAddViewLayout.removeAllViews()
            selectToolsView = null
            binding.editToolsAllRootLayout.visibility = View.VISIBLE
        } else {
            val view = SelectToolsView(rootView.context)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.editToolsAddViewLayout.addView(view, params)
            // INVISIBLE rather than GONE keeps the panel's space, so the frame around the overlay
            // doesn't change height.
            binding.editToolsAllRootLayout.visibility = View.INVISIBLE
            view.startShowAnim()
            view.setMIListener(object : ISelectToolsListener {
                // Confirm and cancel both restore the panel and return to the pencil, which also
                // sends onModeChanged(1).
                override fun onConfirm() {
                    binding.editToolsAllRootLayout.visibility = View.VISIBLE
                    setToolType(1)
                    listener.onFinishSelection()
                }

                override fun onCancel() {
                    binding.editToolsAllRootLayout.visibility = View.VISIBLE
                    setToolType(1)
                    listener.onCloseSelection()
                }

                override fun onCancelSelect() {
                    listener.onClearSelection()
                }

                override fun onCopy() {
                    listener.onCopySelection()
                }

                override fun onDelete() {
                    listener.onDeleteSelection()
                }

                override fun onRotate() {
                    listener.onRotate()
                }

                override fun onFlipVertical() {
                    listener.onVerticalMirror()
                }

                override fun onFlipHorizontal() {
                    listener.onHorizontalMirror()
                }

                // Clears both the field and the frame so the next toggle opens a new view.
                override fun onRemoved() {
                    selectToolsView = null
                    binding.editToolsAddViewLayout.removeAllViews()
                }
            })
            selectToolsView = view
        }
    }

    /**
     * Does nothing while no selection tools view is open.
     */
    fun setSelectToolsEnabled(enabled: Boolean) {
        selectToolsView?.setSelectEnabled(enabled)
    }

    /**
     * Each setter stores the value and redraws, even when the value is unchanged.
     */
    fun setDrawingPaintType(type: Int) {
        drawingPaintType = type
        updatePaintLayouts()
    }

    private fun setToolType(type: Int) {
        toolType = type
        updateToolIcons()
    }

    fun setTitleTab(tab: Int) {
        titleTab = tab
        updateTitleTabs()
    }

    /**
     * Fresh counts are queried only while the statistics popup is open.
     */
    fun refreshColorStatistics() {
        val popup = canvasStatisticsPopup ?: return
        if (!popup.isShowing) return
        popup.updateColorList(runData.queryColorSizeList())
    }

    fun refreshQuickPaintData() {
        updateQuickData()
    }

    fun refreshCurColor2() {
        quickPaintAdapter.refreshCurColor()
    }

    /**
     * A showing popup is closed and the call returns, which makes this a toggle. With startInit
     * true and no colours, nothing opens.
     */
    fun toggleColorStatistics(startInit: Boolean) {
        if (canvasStatisticsPopup != null && canvasStatisticsPopup!!.isShowing) {
            canvasStatisticsPopup?.dismiss()
            canvasStatisticsPopup = null
            return
        }
        val colorList = runData.queryColorSizeList()
        if (startInit && colorList.isEmpty()) {
            return
        }
        val anchor = binding?.editToolsColorIcon ?: return
        val popup = PopupCanvasStatistics(rootView.context).apply {
            // A popup dismissed from outside clears the field, so the next tap opens a new one
            // instead of trying to close a dead one.
            setOnDismissListener {
                canvasStatisticsPopup = null
            }
        }
        canvasStatisticsPopup = popup
        popup.updateColorList(colorList)
        popup.showBelow(anchor)
    }

    fun toggleColorCardView(onDismiss: (() -> Unit)? = null) {
        val binding = this.binding ?: return
        // onDismiss runs on both close paths: here, and from the hide-animation callback below.
        if (binding.editToolsAddViewLayout.childCount != 0) {
            onDismiss?.invoke()
            binding.editToolsAddViewLayout.removeAllViews()
            binding.editToolsAllRootLayout.visibility = View.VISIBLE
        } else {
            val view = ColorCardListView(rootView.context)
            // The card list takes 42% of the long screen side; for example, a long side of 2400 px
            // gives 1008 px.
            val height = (TemplateConfig.instance.longSide * 0.42f).toInt()
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            isLogEnabled()
            binding.editToolsAddViewLayout.addView(view, params)
            view.startShowAnim()
            binding.editToolsAllRootLayout.visibility = View.INVISIBLE
            view.bindData(runData)
            view.setStartHideAnimFun { result ->
                binding.editToolsAllRootLayout.visibility = View.VISIBLE
                onDismiss?.invoke()
                // A non-null result means a card was chosen. The hidden-colour toggle and all
                // three lists are rebuilt for it, the tools tab is shown, and the editor and
                // listener are told.
                if (result != null) {
                    updateShowAllVisibility()
                    setTitleTab(2)
                    updateFreePaintData()
                    updateQuickData()
                    updateRecommendedData()
                    dispatchToEditor(5)
                    listener.onColorCardChanged()
                }
            }
            // The view is removed only after its hide animation ends.
            view.setEndRemoveViewFun {
                binding.editToolsAddViewLayout.removeAllViews()
            }
        }
    }

    fun toggleCanvasSizeView(onDismiss: (() -> Unit)? = null) {
        val binding = this.binding ?: return
        if (binding.editToolsAddViewLayout.childCount != 0) {
            onDismiss?.invoke()
            binding.editToolsAddViewLayout.removeAllViews()
            binding.editToolsAllRootLayout.visibility = View.VISIBLE
        } else {
            val view = CanvasSizeView(rootView.context)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.editToolsAddViewLayout.addView(view, params)
            binding.editToolsAllRootLayout.visibility = View.INVISIBLE
            view.startShowAnim()
            view.bindData(runData)
            // A null size means the picker was closed without a size. Both results end by calling
            // hideAnim, which starts the hide animation.
            view.setStartHideAnimFun { size, hideAnim ->
                if (size == null) {
                    onDismiss?.invoke()
                    binding.editToolsAllRootLayout.visibility = View.VISIBLE
                    hideAnim.invoke()
                } else {
                    // Shrinking may cut painted pixels, so ask before clipping
                    if (size < runData.width && runData.hasPaintedContentInClippedOuterArea(size)) {
                        val dialog = ClipDialog(rootView.context).apply {
                            // Cancelling resets the picker's size and leaves the overlay open;
                            // confirming applies the size and closes it.
                            cancelListener = {
                                view.resetSize()
                            }
                            confirmListener = {
                                updateCanvasSize(size)
                                onDismiss?.invoke()
                                binding.editToolsAllRootLayout.visibility = View.VISIBLE
                                setTitleTab(2)
                                hideAnim.invoke()
                            }
                        }
                        dialog.show()
                    } else {
                        updateCanvasSize(size)
                        binding.editToolsAllRootLayout.visibility = View.VISIBLE
                        setTitleTab(2)
                        onDismiss?.invoke()
                        hideAnim.invoke()
                    }
                }
            }
            view.setEndRemoveViewFun {
                binding.editToolsAddViewLayout.removeAllViews()
            }
        }
    }

    fun updateCanvasSize(size: Int) {
        val binding = this.binding ?: return
        // runData is resized first, so the lists rebuilt below read the new size.
        runData.updateCanvasSize(size)
        binding.editToolsCanvasSizeTv.text = size.toString()
        updateFreePaintData()
        updateQuickData()
        updateRecommendedData()
        dispatchToEditor(7)
        listener.onCanvasSizeChanged()
    }

    fun updateShowAllVisibility() {
        val hiddenMap = runData.mHideColorMap
        val cardId = runData.mColorCardId
        // The map is keyed by card id, with a fixed key used when the id is null. The toggle shows
        // only when the card has an entry whose list is not empty; a missing or null entry counts
        // as empty.
        val hiddenList = hiddenMap[cardId ?: "1000"]
        val empty = hiddenList?.isEmpty() ?: true
        if (hiddenMap.containsKey(cardId ?: "1000") && !empty) {
            binding?.editToolsEditShowAll?.visibility = View.VISIBLE
        } else {
            binding?.editToolsEditShowAll?.visibility = View.GONE
        }
    }

    fun onQuickPaintNumberChanged() {
        // Only free-creator works are skipped here, not album works. The list and the editor are
        // refreshed only while quick mode is active.
        if (runData.type != "FreeCreator") {
            runData.updateQuickPaintNumber()
            if (drawingPaintType == 1) {
                updateQuickData()
                dispatchToEditor(9)
            }
        }
    }

    fun updateFreePaintData() {
        // Two queries are made: the list that follows showAll fills the adapter and the title
        // count, and the full list gives the count next to the card name. Example: 120 colours
        // with 20 hidden and showAll off show 100 in the title and 120 beside the name.
        val mList = runData.queryPixelColorListByName(showAll = showAll)
        val allColorList = runData.queryPixelColorListByName(showAll = true)
        val mTv = runData.queryCurColorCardName()
        freePaintAdapter.updateData(mList)
        var tv = "$mTv (${mList.size}色)"
        if (isLogEnabled()) {
            "updateFreePaintData mList = ${mList.size}  mTv = $tv"
        }
        binding?.editToolsFreePaintTitleTv?.text = tv
        tv = "$mTv-${allColorList.size}色"
        binding?.editToolsPaintColorSelectColorCodeNameTv?.text = tv
        refreshColorStatistics()
    }

    fun updateQuickData() {
        val list = mutableListOf<BeanQuickColoringData>()
        // Entries are taken in curIndex order, and fully painted ones are dropped: an entry with
        // 30 of 30 painted is left out, while 12 of 30 stays.
        for (data in runData.mCurOriginalBitmapParseDataMap.values.sortedBy { it.curIndex }) {
            if (data.totalNumber != data.curPaintNumber) {
                list.add(data)
            }
        }
        quickPaintAdapter.updateData(list)
    }

    fun updateRecommendedData() {
        // Unlike the quick list, this one keeps finished colours.
        val list = runData.mCurOriginalBitmapParseDataMap.values.sortedBy { it.curIndex }
        recommendedAdapter.updateData(list)
        val mTv = "推荐配色 （${list.size}色）"
        binding?.editToolsRecommendedPaintTitleTv?.text = mTv
    }

    fun getCurrentColor(): Int {
        // Each mode first asks its adapter, then falls back to the first colour in runData, then
        // to black. The map fallback takes the map's first value in iteration order, not the
        // lowest curIndex.
        return when (drawingPaintType) {
            2 -> {
                recommendedAdapter.querySelectedOrFirstData()?.curShowColor
                    ?: runData.mCurOriginalBitmapParseDataMap.values.firstOrNull()?.curShowColor
                    ?: Color.BLACK
            }
            3 -> {
                freePaintAdapter.querySelectedOrFirstColor()
                    ?: runData.queryPixelColorListByName().firstOrNull()
                        ?.let { "#${it.color}".parseColorInt() }
                    ?: Color.BLACK
            }
            else -> {
                quickPaintAdapter.querySelectedOrFirstData()?.curShowColor
                    ?: runData.mCurOriginalBitmapParseDataMap.values.firstOrNull()?.curShowColor
                    ?: Color.BLACK
            }
        }
    }

    fun getPaintType(): PaintMode {
        // Any value other than 2 or 3, including the initial 0, maps to quick paint.
        return when (drawingPaintType) {
            2 -> PaintMode.ModeRecommendPaint
            3 -> PaintMode.ModeFreePaint
            else -> PaintMode.ModeQuickPaint
        }
    }

    /**
     * The code is only logged; every caller sends the same current mode ordinal and colour, and
     * the circle icon is repainted to match.
     */
    fun dispatchToEditor(type: Int) {
        if (isLogEnabled()) {
            "dispatchDrawingTypeToEditor EditToolsManager type = $type"
        }
        val color = getCurrentColor()
        binding?.editToolsCustomColorIcon?.setCircleColor(color)
        listener.onPaintTypeSelected(getPaintType().ordinal, color)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.editToolsTitleStyleTv -> setTitleTab(1)
            R.id.editToolsTitleToolsTv -> setTitleTab(2)
            R.id.editToolsTitleMoreFunTv -> setTitleTab(3)
            R.id.editToolsPixelViewLayout -> setBusinessType(BusinessType.velravia, true)
            R.id.editToolsPinDouLayout -> setBusinessType(BusinessType.mixedbead, true)
            R.id.editToolsDrawingToolsFreePaintTv -> setDrawingPaintType(3)
            R.id.editToolsDrawingToolsQuickPaintTv -> setDrawingPaintType(1)
            R.id.editToolsDrawingToolsRecommendedColorTv -> setDrawingPaintType(2)
            R.id.editToolsPaintIcon -> setToolType(1)
            R.id.editToolsRubberIcon -> setToolType(2)
            R.id.editToolsFillIcon -> setToolType(3)
            R.id.editToolsPickUpIcon -> setToolType(4)
            // The statistics popup is closed before the selection tools open below the clip icon.
            R.id.editToolsClipIcon -> {
                canvasStatisticsPopup?.dismiss()
                canvasStatisticsPopup = null
                setToolType(5)
                toggleSelectToolsView()
            }
            R.id.fillIconDeleteIcon -> listener.onClearPaint()
            R.id.fillIconSaveIcon -> listener.onSave()
            R.id.editToolsEditColorCode -> {
                val existingPopup = colorCodeHidePopup
                // A second tap closes the open popup. The field is cleared only inside the popup's
                // callback, which also records the hidden colours and refreshes the free list.
                if (existingPopup != null) {
                    existingPopup.dismiss()
                    return
                }
                val anchor = binding?.editToolsEditColorCode ?: return
                val popup = PopupColorCodeHide(anchor.context) {
                    colorCodeHidePopup = null
                    runData.recordHideColor()
                    updateShowAllVisibility()
                    updateFreePaintData()
                }
                colorCodeHidePopup = popup
                popup.setColorData(runData.queryPixelColorListByName(showAll = true), runData.queryCurColorCardName())
                popup.showAboveAnchor(anchor)
            }
            R.id.editToolsSettingColorPaletteView -> {
                // If the statistics popup was open, a reopen action is passed so it comes back
                // when the overlay closes; true skips it when there are no colours.
                val dismissAction = if (canvasStatisticsPopup?.isShowing == true) {
                    { toggleColorStatistics(true) }
                } else {
                    null
                }
                canvasStatisticsPopup?.dismiss()
                canvasStatisticsPopup = null
                toggleColorCardView(dismissAction)
            }
            R.id.editToolsPaintCanvasSizeLayout -> {
                // Only free-creator works may change the canvas size; other works get a toast.
                if (runData.type == "FreeCreator") {
                    val dismissAction = if (canvasStatisticsPopup?.isShowing == true) {
                        { toggleColorStatistics(true) }
                    } else {
                        null
                    }
                    canvasStatisticsPopup?.dismiss()
                    canvasStatisticsPopup = null
                    toggleCanvasSizeView(dismissAction)
                } else {
                    "仅自由创作的作品，支持修改画布尺寸".showToast(true)
                }
            }
            R.id.editToolsBackIcon -> listener.onExit()
            R.id.editToolsCustomColorIcon -> {
                // The palette opens only in free mode.
                if (drawingPaintType == 3) {
                    showColorPalette()
                }
            }
            R.id.editToolsFinishLayout -> {
                canvasStatisticsPopup?.dismiss()
                canvasStatisticsPopup = null
                listener.onEnterPreview()
            }
            R.id.editToolsLastStepIcon -> listener.onUndo()
            R.id.editToolsNextStepIcon -> listener.onRedo()
            R.id.editToolsColorIcon -> toggleColorStatistics(false)
            R.id.pixelEditQuickColoringHintIcon -> {
                // Hints the quick list's selected or first colour; without either, nothing
                // happens.
                val data = quickPaintAdapter.querySelectedOrFirstData()
                val color = data?.curShowColor ?: return
                listener.onHintColor(color)
            }
            else -> {}
        }
    }
}
