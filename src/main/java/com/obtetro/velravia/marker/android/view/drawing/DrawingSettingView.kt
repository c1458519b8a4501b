/*
 * Shows a settings panel for one pixel drawing: toggles for what the preview shows, a watermark
 * signed with the user's name, a colour-card picker, and export of the composed screen to the
 * photo album. Callers pass a drawing to updateData, which fills the labels, the consumables grid
 * and the preview, then calls applyShowState; every toggle click updates a show flag and its
 * button, then calls applyShowState again. The confirm button starts exportDrawingToAlbum: it
 * sizes and allocates a bitmap, draws the layout, a sharper preview bitmap and the watermark into
 * it, then saves the PNG on a worker thread. Results come back on the UI thread through mListener.
 */
package com.obtetro.velravia.marker.android.view.drawing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.Logger
import com.obtetro.velravia.marker.android.tools.MediaScanner
import com.base.module.tools.model_base.tools.setVisibleOrGone
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.edit.view.ColorCardListView
import com.obtetro.velravia.marker.android.adapter.AdapterConsumables
import com.obtetro.velravia.marker.android.appInterface.IDrawingSettingListener
import com.obtetro.velravia.marker.android.databinding.ViewDrawingSettingBinding
import com.obtetro.velravia.marker.pixelpaint.appInterface.IPixelControlChangeListener
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import com.obtetro.velravia.marker.pixelpaint.tools.BitmapSaver
import com.obtetro.velravia.marker.pixelpaint.view.ManagerPixelLayout
import java.io.File
import kotlin.concurrent.thread
import kotlin.math.roundToInt

/**
 * Inflates its own layout in init and handles every toggle and button click itself through
 * onClick, so callers only supply data, a listener and the nickname.
 */
class DrawingSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), View.OnClickListener {
    /**
     * Where the preview bitmap goes inside the export bitmap, in export pixels; built by
     * resolveManagerOverlayRect.
     */
    data class OverlayRect(
        val left: Int,
        val top: Int,
        val width: Int,
        val height: Int,
    )

    /**
     * Export bitmap size; degraded is true once the size has been shrunk below the target from the
     * pixel size and preview scale, whether by the edge cap, the memory budget or an
     * OutOfMemoryError retry.
     */
    data class ExportBitmapSize(
        val width: Int,
        val height: Int,
        val degraded: Boolean,
    )

    /**
     * Inflated without a parent and attached to this view in init, so it must be added before
     * initView wires its children.
     */
    private val mBinding = ViewDrawingSettingBinding.bind(View.inflate(context, R.layout.view_drawing_setting, null))

    var mListener: IDrawingSettingListener? = null

    /**
     * One adapter instance is reused; refreshConsumablesList replaces its data instead of creating
     * a new adapter.
     */
    private val mColorAdapter by lazy {
        AdapterConsumables()
    }

    /**
     * The drawing shown and exported. Many steps return early while it is null, and the
     * colour-card list can replace it through its change callback.
     */
    private var mCurrentPixelData: PixelRuntimeData? = null
    private var mCurrentSkipDraw = false
    private var mUserNickName: String? = null
    private var mUserInputName: String? = null
    /**
     * The show flags are first assigned directly in init, then set again through the setters in
     * initData so that each toggle button's background and icon match its flag.
     */
    private var showGrid = false
    private var showReferenceLine = false
    private var showColor = false
    private var showConsumables = false
    private var showSize = false
    private var showCount = false
    private var showLabel = false
    private var showHorizontalMirror = false
    private var showWatermark = false
    /**
     * Receives each drawing the colour-card list produces, after mCurrentPixelData has been
     * replaced with it.
     */
    var onRuntimeDataChanged: ((PixelRuntimeData) -> Unit)? = null

    /**
     * Order matters: the binding root is attached first, initView registers the click and text
     * listeners, then initData syncs the toggle buttons and visibilities.
     */
    init {
        showGrid = true
        showColor = true
        showConsumables = true
        showSize = true
        showCount = true
        showLabel = true
        showWatermark = true
        addView(
            mBinding.root, LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
        )
        initView()
        initData()
    }

    /**
     * Pushes the current flags to the views. The size, count, consumables and watermark views
     * update even without data; the preview calls need a drawing.
     */
    private fun applyShowState() {
        mBinding.viewDrawingPreviewPixelSize.visibility = if (showSize) VISIBLE else GONE
        mBinding.viewDrawingPixelTotalCount.visibility = if (showCount) VISIBLE else GONE
        mBinding.viewDrawingPixelColorListTitle.visibility = if (showConsumables) VISIBLE else GONE
        mBinding.viewDrawingPixelColorRecycler.visibility = if (showConsumables) VISIBLE else GONE
        val drawingType = mCurrentPixelData?.mDrawingType
        // Drawing types that allow switching follow showWatermark; any other type, including a
        // null type before data arrives, keeps the watermark view visible.
        mBinding.viewDrawingWatermarkView.visibility =
            if (if (isWatermarkSwitchableType(drawingType)) showWatermark else true) VISIBLE else GONE
        // The preview is only initialised once a drawing exists, so its show calls are skipped
        // until then; initPreviewPixel calls this again after init.
        mCurrentPixelData ?: return
        // showGrid drives both the bead grid and the pixel grid, so one toggle switches both.
        mBinding.viewDrawingPreviewPixelCustomImg.showSpellBeansGrid(showGrid)
        mBinding.viewDrawingPreviewPixelCustomImg.showReferenceLine(showReferenceLine)
        mBinding.viewDrawingPreviewPixelCustomImg.showPixelGrid(showGrid)
        mBinding.viewDrawingPreviewPixelCustomImg.showColor(showColor)
        mBinding.viewDrawingPreviewPixelCustomImg.showLabel(showLabel)
        mBinding.viewDrawingPreviewPixelCustomImg.showHorizontalMirror(showHorizontalMirror)
    }

    /**
     * A toggle is on when its label has the selected background and its check icon is visible; off
     * uses the unselected background and hides the icon.
     */
    private fun changeShowContent(
        viewTv: AppCompatTextView,
        viewIcon: AppCompatImageView,
        show: Boolean
    ) {
        viewTv.setBackgroundResource(
            if (show) R.drawable.drawing_setting_select_bg
            else R.drawable.drawing_setting_unselect_bg
        )
        viewIcon.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Opens the colour-card list inside drawingSettingAddViewLayout. If the container already
     * holds a child, that child is removed instead of a second list being added.
     */
    private fun createColorCardListView() {
        if (mBinding.drawingSettingAddViewLayout.childCount != 0) {
            mBinding.drawingSettingAddViewLayout.removeAllViews()
            mBinding.drawingSettingAddViewLayout.visibility = VISIBLE
        } else {
            val colorCardListView = ColorCardListView(context)
            val longSide = TemplateConfig.longSide
            // The list height is 42% of the screen's long side, e.g. longSide 2000 gives an 840 px
            // tall list.
            val viewH = (longSide * 0.42f).toInt()
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, viewH)
            mBinding.drawingSettingAddViewLayout.addView(colorCardListView, lp)
            colorCardListView.startShowAnim()
            mBinding.drawingSettingAddViewLayout.visibility = VISIBLE
            // When the source drawing is in preview mode the list edits createDetachedCopy() of
            // it, not the source object.
            colorCardListView.setBeforeColorCardUpdate { source ->
                if (source.isPreviewMode) source.createDetachedCopy() else source
            }
            // Keeps this panel and any outside listener on the same drawing the list produced.
            colorCardListView.setOnRuntimeDataChanged { data ->
                mCurrentPixelData = data
                onRuntimeDataChanged?.invoke(data)
            }
            mCurrentPixelData?.let { colorCardListView.bindData(it) }
            // Runs when the list starts hiding. A null card name means no card was chosen, so the
            // title, consumables and preview are only refreshed when a name comes back.
            colorCardListView.setStartHideAnimFun { colorCardName ->
                mBinding.drawingSettingAddViewLayout.visibility = VISIBLE
                if (colorCardName == null) return@setStartHideAnimFun
                val data = mCurrentPixelData ?: return@setStartHideAnimFun
                refreshColorCardTitle(data)
                mBinding.viewDrawingColorNameTv.text = data.queryCurColorCardName()
                refreshConsumablesList(data)
                mBinding.viewDrawingPreviewPixelCustomImg.refreshAfterColorCardChanged(data)
            }
            // After the hide animation the container is emptied, so the next tap on the
            // colour-card title builds a fresh list.
            colorCardListView.setEndRemoveViewFun {
                mBinding.drawingSettingAddViewLayout.removeAllViews()
            }
        }
    }

    /**
     * Allocates the export bitmap; on OutOfMemoryError the size shrinks by 20% per attempt, up to 5 attempts.
     */
    private fun createSafeExportBitmap(exportBitmapSize: ExportBitmapSize): Pair<Bitmap, ExportBitmapSize>? {
        // Sizes are floored at 1 because Bitmap.createBitmap rejects zero or negative dimensions.
        var exportWidth = exportBitmapSize.width.coerceAtLeast(1)
        var exportHeight = exportBitmapSize.height.coerceAtLeast(1)
        var degraded = exportBitmapSize.degraded
        if (Logger.isEnabled()) {
            StringBuilder().append("createSafeExportBitmap width = ").append(exportWidth)
                .append("  height = ").append(exportHeight)
                .append("  degraded = ").append(degraded)
        }
        // Each failed allocation shrinks both sides to 80%: width 1000 goes to 800, 640, 512, then
        // 410. The size computed after the fifth failure is never tried.
        repeat(5) {
            try {
                return Bitmap.createBitmap(
                    exportWidth,
                    exportHeight,
                    Bitmap.Config.ARGB_8888
                ) to ExportBitmapSize(exportWidth, exportHeight, degraded)
            } catch (t: OutOfMemoryError) {
                // roundToInt can reach 0 for a 1 px side (0.8 rounds to 1, but smaller sides can
                // shrink), so Math.max keeps each side at 1 or more.
                exportWidth = Math.max(1, (exportWidth * 0.8f).roundToInt())
                exportHeight = Math.max(1, (exportHeight * 0.8f).roundToInt())
                if (Logger.isEnabled()) {
                    StringBuilder().append("createSafeExportBitmap catch width = ").append(exportWidth)
                        .append("  height = ").append(exportHeight)
                        .append("  degraded = ").append(degraded)
                }
                // Once any attempt fails, the returned size is marked degraded even if a later
                // attempt succeeds.
                degraded = true
            }
        }
        // Null means all five attempts ran out of memory; the caller shows a save-failed toast and
        // stops the export.
        return null
    }

    /**
     * Draws a view stretched to the full export size, starting at the canvas origin. Zero view
     * sizes are floored at 1 to avoid dividing by zero.
     */
    private fun drawViewToExportCanvas(
        view: View,
        canvas: Canvas,
        exportWidth: Int,
        exportHeight: Int
    ) {
        val sourceWidth = view.width.coerceAtLeast(1)
        val sourceHeight = view.height.coerceAtLeast(1)
        // save and restoreToCount keep this scale local, so later draws on the same canvas use
        // unscaled export coordinates; finally restores it even if draw throws.
        val saveCount = canvas.save()
        // Scale factors are export size over view size, e.g. a 1000x1200 layout exported at
        // 2500x3000 is scaled by 2.5 and 2.5.
        canvas.scale(
            exportWidth.toFloat() / sourceWidth.toFloat(),
            exportHeight.toFloat() / sourceHeight.toFloat(),
            0f,
            0f
        )
        try {
            view.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Posted to the show layout so the export reads sizes after any pending layout pass. Every
     * path ends by calling onSettingSecondChanged, either directly or after saving.
     */
    private fun exportDrawingToAlbum() {
        mBinding.viewDrawingShowLayout.post {
            val data = mCurrentPixelData
            // Without a drawing there is nothing to export, so the listener is told the flow ended
            // without a toast.
            if (data == null) {
                mListener?.onSettingSecondChanged()
                return@post
            }
            val showLayoutView = mBinding.viewDrawingShowLayout
            val previewView = mBinding.viewDrawingPreviewPixelCustomImg
            // A zero-sized layout or preview would give meaningless scale factors, so the export
            // stops with a failure toast.
            if (showLayoutView.width <= 0 || showLayoutView.height <= 0 || previewView.width <= 0 || previewView.height <= 0) {
                Toast.makeText(context, R.string.public_save_failed, Toast.LENGTH_LONG).show()
                mListener?.onSettingSecondChanged()
                return@post
            }
            // The target size comes from the drawing's pixel size scaled by how much larger the
            // layout is than the preview; the allocator may shrink it further, so later steps use
            // the returned size, not the requested one.
            val (bitmap, exportBitmapSize) = createSafeExportBitmap(
                resolveExportBitmapSize(
                    data.width.coerceAtLeast(1),
                    data.height.coerceAtLeast(1),
                    showLayoutView.width,
                    showLayoutView.height,
                    previewView.width,
                    previewView.height
                )
            ) ?: run {
                Toast.makeText(context, R.string.public_save_failed_please_try, Toast.LENGTH_LONG).show()
                mListener?.onSettingSecondChanged()
                return@post
            }
            // The preview's place is computed against the final, possibly shrunk, bitmap size so
            // it lines up with the scaled layout.
            val managerRect =
                resolveManagerOverlayRect(showLayoutView, previewView, exportBitmapSize.width, exportBitmapSize.height)
            var previewBitmap: Bitmap? = null
            val watermarkView = mBinding.viewDrawingWatermarkView
            // Visibilities are stored so the finally block can restore exactly what the user saw.
            val previewOldVisibility = previewView.visibility
            val watermarkOldVisibility = watermarkView.visibility
            val watermarkVisible = watermarkOldVisibility == VISIBLE
            // zoomInit and forceDrawNumLayerTagForExport are called on the preview before it
            // renders; the number-layer flag follows showColor and is reset to false in finally.
            previewView.zoomInit()
            previewView.forceDrawNumLayerTagForExport(showColor)
            var exportFailed = false
            try {
                // The preview is rendered at its own size in export pixels, not scaled from its
                // on-screen pixels, so the drawing is sharper than the surrounding layout.
                previewBitmap = previewView.renderCurrentDisplayExportBitmap(managerRect.width, managerRect.height)
                val exportCanvas = Canvas(bitmap)
                // Hiding the preview and watermark stops the layout pass from drawing them at
                // screen resolution underneath the separate preview bitmap.
                previewView.visibility = INVISIBLE
                if (watermarkVisible) watermarkView.visibility = INVISIBLE
                drawViewToExportCanvas(showLayoutView, exportCanvas, exportBitmapSize.width, exportBitmapSize.height)
                // Drawn after the layout so the preview covers its area; the watermark is drawn
                // last so it stays on top of the preview.
                exportCanvas.drawBitmap(previewBitmap, managerRect.left.toFloat(), managerRect.top.toFloat(), null)
                // The watermark is made visible again before drawing it alone, stretched from the
                // origin to the export size by drawViewToExportCanvas.
                if (watermarkVisible) {
                    watermarkView.visibility = VISIBLE
                    drawViewToExportCanvas(watermarkView, exportCanvas, exportBitmapSize.width, exportBitmapSize.height)
                }
            } catch (_: Throwable) {
                exportFailed = true
            } finally {
                previewBitmap?.recycle()
                previewView.visibility = previewOldVisibility
                watermarkView.visibility = watermarkOldVisibility
                previewView.forceDrawNumLayerTagForExport(false)
            }
            // On failure this method still owns the export bitmap and recycles it; on success
            // ownership passes to saveBitmapInWorker, which recycles it after writing.
            if (exportFailed) {
                bitmap.recycle()
                Toast.makeText(context, R.string.public_save_failed_please_try, Toast.LENGTH_LONG).show()
                mListener?.onSettingSecondChanged()
                return@post
            }
            // The file name joins the drawing's uuid and the current time in milliseconds, so
            // repeated exports of one drawing get different names.
            val savePath = getPhotoSavePathNew("${data.uuid}_${System.currentTimeMillis()}.png")
            saveBitmapInWorker(bitmap, savePath)
        }
    }

    /**
     * Default state: grid, colour, consumables, size, count and label on; reference line and
     * horizontal mirror off.
     */
    private fun initData() {
        setShowGrid(true)
        setShowReferenceLine(false)
        setShowColor(true)
        setShowConsumables(true)
        setShowSize(true)
        setShowCount(true)
        setShowLabel(true)
        setShowHorizontalMirror(false)
        applyShowState()
    }

    /**
     * Posted so the preview is initialised after it has been laid out. applyShowState runs again
     * afterwards because the earlier call skipped the preview while it was not set up.
     */
    private fun initPreviewPixel(data: PixelRuntimeData) {
        // An empty IPixelControlChangeListener is passed, so preview interactions report nothing
        // back to this panel.
        mBinding.viewDrawingPreviewPixelCustomImg.post {
            mBinding.viewDrawingPreviewPixelCustomImg.initPixel(data, object : IPixelControlChangeListener {})
            applyShowState()
        }
    }

    private fun initRecyclerView() {
        // The consumables grid shows 16 items per row.
        val gridLayoutManger = GridLayoutManager(context, 16)
        mBinding.viewDrawingPixelColorRecycler.layoutManager = gridLayoutManger
        mBinding.viewDrawingPixelColorRecycler.adapter = mColorAdapter
    }

    private fun initView() {
        mBinding.viewDrawingRootLayout.setOnClickListener(this)
        mBinding.viewDrawingShowGrid.setOnClickListener(this)
        mBinding.viewDrawingShowLine.setOnClickListener(this)
        mBinding.viewDrawingShowColor.setOnClickListener(this)
        mBinding.viewDrawingShowConsumables.setOnClickListener(this)
        mBinding.viewDrawingShowSize.setOnClickListener(this)
        mBinding.viewDrawingShowCount.setOnClickListener(this)
        mBinding.viewDrawingShowLabel.setOnClickListener(this)
        mBinding.viewBackImg.setOnClickListener(this)
        mBinding.viewDrawingConfirmBtnTv.setOnClickListener(this)
        mBinding.viewDrawingHorizontalMirror.setOnClickListener(this)
        mBinding.drawingSettingColorCardTv.setOnClickListener(this)
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // are left empty.
        mBinding.viewDrawingEditTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Stores the typed name and updates the watermark; an empty field falls back to the
            // nickname, then to the fixed default "Pixel Creator".
            override fun afterTextChanged(s: Editable?) {
                mUserInputName = s.toString()
                mBinding.viewDrawingWatermarkView.updateWatermarkText(mUserInputName?.takeIf { it.isNotEmpty() } ?: mUserNickName ?: "Pixel Creator")
            }
        })
        initRecyclerView()
    }

    /**
     * Only these two drawing types let the user switch the watermark on and off.
     */
    private fun isWatermarkSwitchableType(type: String?): Boolean {
        return type == "FreeCreator" || type == "Album"
    }

    private fun refreshColorCardTitle(data: PixelRuntimeData) {
        // The colour count uses the full colour list (showAll = true) of the current card and is
        // appended after a dash to the card name.
        val colorCount = data.queryPixelColorListByName(showAll = true).size
        val colorName = data.queryCurColorCardName() + "-" + colorCount + "色"
        mBinding.drawingSettingColorCardTv.text = colorName
    }

    private fun refreshConsumablesList(data: PixelRuntimeData) {
        val list = data.queryMaterialList()
        mColorAdapter.updateData(list)
        // The total is the sum of the size field of every consumable item in the list.
        mBinding.viewDrawingPixelTotalCount.text =
            context.getString(R.string.total_pixel_number, list.sumOf { it.size })
    }

    /**
     * Computes the export size from the pixel size and preview scale, then shrinks it to fit the max edge
     * and the available heap.
     */
    private fun resolveExportBitmapSize(
        pixelWidth: Int,
        pixelHeight: Int,
        viewWidth: Int,
        viewHeight: Int,
        previewWidth: Int,
        previewHeight: Int,
    ): ExportBitmapSize {
        // All inputs are floored at 1 so the divisions below cannot divide by zero.
        val safePixelWidth = pixelWidth.coerceAtLeast(1)
        val safePixelHeight = pixelHeight.coerceAtLeast(1)
        val safePreviewWidth = previewWidth.coerceAtLeast(1)
        val safePreviewHeight = previewHeight.coerceAtLeast(1)
        // Each drawing cell gets EXPORT_PIXEL_SIZE pixels, then the layout-to-preview ratio is
        // applied. Example: a 40x30 drawing gives 2000x1500; a 1000x1200 layout around an 800x600
        // preview gives scales 1.25 and 2, so the target is 2500x3000.
        val basePreviewWidth = safePixelWidth * EXPORT_PIXEL_SIZE.toFloat()
        val basePreviewHeight = safePixelHeight * EXPORT_PIXEL_SIZE.toFloat()
        val scaleX = viewWidth.toFloat() / safePreviewWidth.toFloat()
        val scaleY = viewHeight.toFloat() / safePreviewHeight.toFloat()
        var exportWidth = Math.max(1, (basePreviewWidth * scaleX).roundToInt())
        var exportHeight = Math.max(1, (basePreviewHeight * scaleY).roundToInt())
        if (Logger.isEnabled()) {
            StringBuilder().append("resolveExoportBitmapSize targetWidth = ").append(exportWidth)
                .append("  targetHeight = ").append(exportHeight)
                .append("  pixelWidth = ").append(pixelWidth)
                .append("  pixelHeight = ").append(pixelHeight)
                .append("  safePixelWidth = ").append(safePixelWidth)
                .append("  safePixelHeight = ").append(safePixelHeight)
                .append("  safePreviewWidth = ").append(safePreviewWidth)
                .append("  safePreviewHeight = ").append(safePreviewHeight)
                .append("   basePreviewWidth = ").append(basePreviewWidth)
                .append("  basePreviewHeight = ").append(basePreviewHeight)
                .append("   scaleX = ").append(scaleX)
                .append("  scaleY = ").append(scaleY)
        }
        var degraded = false

        // Caps the longer relative side at MAX_BITMAP_EDGE while keeping the aspect ratio.
        // Example: 10000x5000 gives min(0.8192, 1.6384) = 0.8192, so the size becomes 8192x4096.
        // Scales above 1 are clamped, so small targets are never enlarged.
        val safeEdge = Math.min(
            MAX_BITMAP_EDGE.toFloat() / exportWidth.toFloat(),
            MAX_BITMAP_EDGE.toFloat() / exportHeight.toFloat(),
        ).coerceAtMost(1f)
        if (safeEdge < 1f) {
            exportWidth = Math.max(1, (exportWidth * safeEdge).roundToInt())
            exportHeight = Math.max(1, (exportHeight * safeEdge).roundToInt())
            degraded = true
        }
        if (Logger.isEnabled()) {
            StringBuilder().append("resolveExoportBitmapSize 1111 targetWidth = ").append(exportWidth)
                .append("  targetHeight = ").append(exportHeight)
                .append("   edgeScale = ").append(safeEdge)
        }
        // The bitmap budget is the smaller of 90% of the heap limit and 95% of what is free now,
        // but never less than 25% of the heap limit. With a 256 MiB limit and 240 MiB in use, 95%
        // of free is about 15.9 MB, so the 25% floor of about 67.1 MB applies.
        val runtime = Runtime.getRuntime()
        val maxMemory = runtime.maxMemory().coerceAtLeast(1L)
        val safeMinimum = (maxMemory * BITMAP_SAFE_MEMORY_RATIO).toLong().coerceAtLeast(1L)
        val usedMemory = (runtime.totalMemory() - runtime.freeMemory()).coerceAtLeast(0L)
        val availableMemory = (maxMemory - usedMemory).coerceAtLeast(1L)
        val allowedBitmapMemory = Math.max(
            safeMinimum,
            Math.min(
                (maxMemory * BITMAP_EXPANDED_MEMORY_RATIO).toLong().coerceAtLeast(1L),
                (availableMemory * BITMAP_HEADROOM_USAGE_RATIO).toLong().coerceAtLeast(1L),
            ),
        )
        // ARGB_8888 needs 4 bytes per pixel; the 2500x3000 example needs 30,000,000 bytes and fits
        // the 67.1 MB budget unchanged.
        val estimatedBitmapBytes = exportWidth.toLong() * exportHeight.toLong() * BITMAP_BYTES_PER_PIXEL_ARGB_8888
        if (estimatedBitmapBytes > allowedBitmapMemory) {
            // The square root is taken because both sides shrink and the area shrinks by the
            // square. Example: 120,000,000 bytes against 67,108,864 gives sqrt(0.559) = 0.748 on
            // each side.
            val memoryScale = Math.sqrt(allowedBitmapMemory.toDouble() / estimatedBitmapBytes.toDouble()).toFloat()
                .coerceAtMost(1f)
                .coerceAtLeast(0f)
            if (memoryScale < 1f) {
                exportWidth = Math.max(1, (exportWidth * memoryScale).roundToInt())
                exportHeight = Math.max(1, (exportHeight * memoryScale).roundToInt())
                degraded = true
            }
        }
        if (Logger.isEnabled()) {
            StringBuilder().append("resolveExoportBitmapSize 2222 estimatedBytes = ").append(estimatedBitmapBytes)
                .append("  safeAllocBytes = ").append(allowedBitmapMemory)
                .append("   targetWidth = ").append(exportWidth)
                .append("   targetHeight = ").append(exportHeight)
        }
        return ExportBitmapSize(exportWidth, exportHeight, degraded)
    }

    /**
     * Maps the preview's left, top, width and height, scaled as if measured in sourceView's
     * coordinates, into export pixels.
     */
    private fun resolveManagerOverlayRect(
        sourceView: View,
        previewView: ManagerPixelLayout,
        exportWidth: Int,
        exportHeight: Int,
    ): OverlayRect {
        val sourceWidth = sourceView.width.coerceAtLeast(1)
        val sourceHeight = sourceView.height.coerceAtLeast(1)
        val scaleX = exportWidth.toFloat() / sourceWidth.toFloat()
        val scaleY = exportHeight.toFloat() / sourceHeight.toFloat()
        // With a 1000 px wide source exported at 2500 px, the scale is 2.5: left 100 becomes 250
        // and width 800 becomes 2000. The origin is clamped inside the bitmap.
        val left = (previewView.left * scaleX).roundToInt().coerceIn(0, exportWidth)
        val top = (previewView.top * scaleY).roundToInt().coerceIn(0, exportHeight)
        val width = (previewView.width * scaleX).roundToInt().coerceAtLeast(1)
        val height = (previewView.height * scaleY).roundToInt().coerceAtLeast(1)
        // Size is clamped so the rect ends inside the bitmap, e.g. left 250 in a 2500 px bitmap
        // allows at most 2250. It never goes below 1, so the preview render always gets a valid
        // size.
        val clampedWidth = width.coerceAtMost(
            (exportWidth - left).coerceAtLeast(1)
        )
        val clampedHeight = height.coerceAtMost(
            (exportHeight - top).coerceAtLeast(1)
        )
        return OverlayRect(left, top, clampedWidth, clampedHeight)
    }

    /**
     * Prefers the typed name, then the nickname, then the fixed default; blank strings count as
     * missing here.
     */
    private fun resolveWatermarkTitle(): String {
        return mUserInputName?.takeIf { it.isNotBlank() }
            ?: mUserNickName?.takeIf { it.isNotBlank() }
            ?: "Pixel Creator"
    }

    /**
     * Writing the PNG runs on a new thread so the UI thread is not blocked; the result is reported
     * back through post.
     */
    private fun saveBitmapInWorker(bitmap: Bitmap, savePath: String) {
        thread(start = true, name = "drawing-export-save") {
            // runCatching turns any exception from the saver into a failure result instead of
            // ending the thread.
            val saveSuccess = runCatching {
                BitmapSaver.saveBitmapToPng(savePath, bitmap)
            }.isSuccess
            // Recycled after the save attempt whether or not it succeeded, so this worker is the
            // last user of the export bitmap.
            bitmap.recycle()
            // post runs the toasts, the media scan and the listener calls back on the UI thread.
            // Both listener calls run on either outcome.
            post {
                if (saveSuccess) {
                    scanFile(savePath, "image/png")
                    Toast.makeText(context, context.getString(R.string.public_save_success), Toast.LENGTH_LONG)
                        .show()
                } else {
                    Toast.makeText(context, R.string.public_save_failed_please_try, Toast.LENGTH_LONG).show()
                }
                mListener?.onSettingSecondChanged()
                mListener?.onSettingThirdChanged()
            }
        }
    }

    /**
     * Takes alternating path and MIME type arguments, e.g. (path, "image/png"). An odd count is
     * ignored and nothing is scanned.
     */
    private fun scanFile(vararg values: String) {
        val filePaths = ArrayList<String>()
        val fileTypes = ArrayList<String>()
        if (values.size % 2 != 0) {
            return
        }
        for (index in values.indices step 2) {
            filePaths.add(values[index])
            fileTypes.add(values[index + 1])
        }
        MediaScanner(context, filePaths, fileTypes).scan()
    }

    private fun setShowColor(showColor: Boolean) {
        this.showColor = showColor
        changeShowContent(mBinding.viewDrawingShowColor, mBinding.viewDrawingShowColorIcon, showColor)
    }

    private fun setShowConsumables(showConsumables: Boolean) {
        this.showConsumables = showConsumables
        changeShowContent(mBinding.viewDrawingShowConsumables, mBinding.viewDrawingShowConsumablesIcon, showConsumables)
    }

    private fun setShowCount(showCount: Boolean) {
        this.showCount = showCount
        changeShowContent(mBinding.viewDrawingShowCount, mBinding.viewDrawingShowCountIcon, showCount)
    }

    private fun setShowGrid(showGrid: Boolean) {
        this.showGrid = showGrid
        changeShowContent(mBinding.viewDrawingShowGrid, mBinding.viewDrawingShowGridIcon, showGrid)
    }

    private fun setShowHorizontalMirror(show: Boolean) {
        showHorizontalMirror = show
        changeShowContent(
            mBinding.viewDrawingHorizontalMirror,
            mBinding.viewDrawingHorizontalMirrorIcon,
            show
        )
    }

    private fun setShowLabel(showLabel: Boolean) {
        this.showLabel = showLabel
        changeShowContent(mBinding.viewDrawingShowLabel, mBinding.viewDrawingShowLabelIcon, showLabel)
    }

    private fun setShowReferenceLine(showLine: Boolean) {
        showReferenceLine = showLine
        changeShowContent(mBinding.viewDrawingShowLine, mBinding.viewDrawingShowLineIcon, showLine)
    }

    private fun setShowSize(showSize: Boolean) {
        this.showSize = showSize
        changeShowContent(mBinding.viewDrawingShowSize, mBinding.viewDrawingShowSizeIcon, showSize)
    }

    /**
     * Repeats the consumables visibility for the title and grid from the flag, the same result
     * applyShowState sets.
     */
    private fun updateConsumablesView() {
        mBinding.viewDrawingPixelColorListTitle.setVisibleOrGone(showConsumables)
        mBinding.viewDrawingPixelColorRecycler.setVisibleOrGone(showConsumables)
    }

    /**
     * Entry point for new data. By default it works on createDetachedCopy() of the passed drawing
     * rather than the passed object; pass copyData = false to use the object itself.
     */
    fun updateData(mData: PixelRuntimeData, mCurrentSkipDraw: Boolean, copyData: Boolean = true) {
        val currentData = if (copyData) mData.createDetachedCopy() else mData
        mCurrentPixelData = currentData
        this.mCurrentSkipDraw = mCurrentSkipDraw
        val pixelData = mCurrentPixelData ?: return
        pixelData.showPosition = 2
        // Runs before the preview is set up so the watermark switch and its visibility reflect
        // this drawing's type.
        watermarkStatus(pixelData.mDrawingType)
        refreshColorCardTitle(pixelData)
        mBinding.viewDrawingColorNameTv.text = pixelData.queryCurColorCardName()
        // The size label prefers paintWidth and paintHeight when they are positive; e.g.
        // paintWidth 0 and width 48 shows 48.
        val sizeWidth = if (pixelData.paintWidth > 0) pixelData.paintWidth else pixelData.width
        val sizeHeight = if (pixelData.paintHeight > 0) pixelData.paintHeight else pixelData.height
        mBinding.viewDrawingPreviewPixelSize.text = context.getString(
            R.string.public_image_size,
            sizeWidth,
            sizeHeight
        )
        refreshConsumablesList(pixelData)
        // The preview init is posted, so the applyShowState on the next line updates the other
        // views now and the preview is updated after the post runs.
        initPreviewPixel(pixelData)
        applyShowState()
    }

    private fun updateViewDrawingShowCount() = mBinding.viewDrawingPixelTotalCount.setVisibleOrGone(showCount)

    private fun updateViewDrawingShowSize() = mBinding.viewDrawingPreviewPixelSize.setVisibleOrGone(showSize)

    /**
     * Switchable types get an enabled switch seeded from showWatermark, and the switch listener
     * keeps the flag and both views in sync. Other types disable the switch, hide the bottom
     * layout and keep the watermark view visible but cleared.
     */
    private fun watermarkStatus(type: String?) {
        val canShowWatermark = isWatermarkSwitchableType(type)
        mBinding.viewDrawingSwitchIcon.setInteractionEnabled(canShowWatermark)
        if (canShowWatermark) {
            mBinding.viewDrawingWatermarkView.showWatermark(resolveWatermarkTitle())
            mBinding.viewDrawingSwitchIcon.settingSwitchInit(showWatermark)
            mBinding.viewDrawingWatermarkView.visibility = if (showWatermark) VISIBLE else GONE
            mBinding.viewDrawingWaterBottomLayout.visibility = if (showWatermark) VISIBLE else GONE
            // The listener is set again on every updateData call for a switchable type; a later
            // set replaces the earlier one.
            mBinding.viewDrawingSwitchIcon.setOnSwitchChangedListener { checked ->
                showWatermark = checked
                mBinding.viewDrawingWatermarkView.visibility = if (checked) VISIBLE else GONE
                mBinding.viewDrawingWaterBottomLayout.visibility = if (checked) VISIBLE else GONE
            }
        } else {
            mBinding.viewDrawingWaterBottomLayout.visibility = GONE
            mBinding.viewDrawingWatermarkView.visibility = VISIBLE
            mBinding.viewDrawingWatermarkView.clearWatermark()
        }
    }

    /**
     * Builds the full save path and creates the parent folder if it is missing; the file itself is
     * written later by saveBitmapInWorker.
     */
    fun getPhotoSavePathNew(fileName: String?): String {
        // On Android 11 (API 30) and later the folder is a PixelArt directory under DCIM on
        // external storage.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val storeDir =
                Environment.getExternalStorageDirectory()
                    .toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "PixelArt"
            val appDir = File(storeDir)
            if (!appDir.exists()) {
                appDir.mkdirs()
            }
            return appDir.absolutePath + File.separator + fileName
        } else {
            val storeDir =
                Environment.getExternalStorageDirectory().absolutePath + "/Paint By Number/"
            val appDir = File(storeDir)
            if (!appDir.exists()) {
                appDir.mkdirs()
            }
            return appDir.absolutePath + File.separator + fileName
        }
    }

    /**
     * Each toggle flips its flag, updates its button through the setter, then refreshes the views.
     * Back and confirm only report to mListener, and confirm also starts the export.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.viewBackImg -> {
                mListener?.onSettingFourthChanged()
            }

            R.id.viewDrawingShowGrid -> {
                setShowGrid(!showGrid)
                applyShowState()
            }

            R.id.viewDrawingShowLine -> {
                setShowReferenceLine(!showReferenceLine)
                applyShowState()
            }

            R.id.viewDrawingShowColor -> {
                setShowColor(!showColor)
                applyShowState()
            }

            R.id.viewDrawingShowConsumables -> {
                setShowConsumables(!showConsumables)
                applyShowState()
                updateConsumablesView()
            }

            R.id.viewDrawingShowSize -> {
                setShowSize(!showSize)
                applyShowState()
                updateViewDrawingShowSize()
            }

            R.id.viewDrawingShowCount -> {
                setShowCount(!showCount)
                applyShowState()
                updateViewDrawingShowCount()
            }

            R.id.viewDrawingShowLabel -> {
                setShowLabel(!showLabel)
                applyShowState()
            }

            // The listener is told first, then the export is posted, so onSettingFirstChanged runs
            // before any export work.
            R.id.viewDrawingConfirmBtnTv -> {
                mListener?.onSettingFirstChanged()
                exportDrawingToAlbum()
            }

            R.id.drawingSettingColorCardTv -> {
                createColorCardListView()
            }

            R.id.viewDrawingHorizontalMirror -> {
                setShowHorizontalMirror(!showHorizontalMirror)
                applyShowState()
            }
        }
    }

    /**
     * On tablets, the layout, colour-card container and confirm button widths are set from the
     * short side, e.g. shortSide 1600 gives 896, 1120 and 880 px.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (TemplateConfig.isTablet) {
            // Posted so the new layout params are applied after the current layout pass.
            mBinding.root.post {
                val shortSide = TemplateConfig.shortSide
                val lp1 = mBinding.viewDrawingShowLayout.layoutParams
                lp1.width = (shortSide * 0.56f).toInt()
                mBinding.viewDrawingShowLayout.layoutParams = lp1
                val lp2 = mBinding.drawingSettingAddViewLayout.layoutParams
                lp2.width = (shortSide * 0.7f).toInt()
                mBinding.drawingSettingAddViewLayout.layoutParams = lp2
                val lp3 = mBinding.viewDrawingConfirmBtnTv.layoutParams as LayoutParams
                lp3.width = (shortSide * 0.55f).toInt()
                mBinding.viewDrawingConfirmBtnTv.layoutParams = lp3
            }
        }
    }

    /**
     * Stores the nickname, puts it in the name field and updates the watermark text directly.
     */
    fun updateNickName(mNickName: String) {
        mUserNickName = mNickName
        mBinding.viewDrawingEditTv.setText(mNickName)
        mBinding.viewDrawingWatermarkView.updateWatermarkText(mNickName)
    }

    private companion object {
        /**
         * Export pixels per drawing cell before the layout-to-preview scale is applied.
         */
        private const val EXPORT_PIXEL_SIZE = 50
        /**
         * Longest allowed side of the export bitmap, in pixels.
         */
        private const val MAX_BITMAP_EDGE = 8192
        private const val BITMAP_BYTES_PER_PIXEL_ARGB_8888 = 4
        /**
         * These three ratios set the memory budget in resolveExportBitmapSize: the floor share of
         * the heap limit, the cap share of the heap limit, and the share of currently free memory.
         */
        private const val BITMAP_SAFE_MEMORY_RATIO = 0.25f
        private const val BITMAP_EXPANDED_MEMORY_RATIO = 0.9f
        private const val BITMAP_HEADROOM_USAGE_RATIO = 0.95f
    }
}
