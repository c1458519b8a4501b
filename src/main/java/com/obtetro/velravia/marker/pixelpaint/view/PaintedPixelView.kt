/*
 * Keeps an offscreen bitmap of painted grid cells and draws it, scaled and optionally mirrored,
 * with short highlight animations on top. Cell colors live in mContentInfo's runtime maps: a tap
 * goes through onPixelClick to fillCell, paintPixel and drawCellByType, which draw into
 * cacheCanvas and record the color, while redrawAll rebuilds the whole cache from those maps. For
 * the velravia business type each cell is one cache pixel, enlarged by basePixelMatrix; for
 * mixedbead each cell is a round rect with a hole at its colorRect, and onDraw redraws the visible
 * tiles directly. Symmetric copies, bucket flood fill and replay of saved steps all reuse the same
 * per-cell path. The applyingMap and bucketFilling flags make some calls return early while they
 * are set.
 */
package com.obtetro.velravia.marker.pixelpaint.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Vibrator
import android.util.AttributeSet
import app.pririria.PixelHighlight
import com.base.module.tools.model_base.tools.DebugLog
import com.obtetro.velravia.marker.pixelpaint.bean.BeanQuickColoringData
import com.obtetro.velravia.marker.pixelpaint.bean.BeanSavePaintStep
import com.obtetro.velravia.marker.pixelpaint.bean.BeanSaveRectInfo
import com.obtetro.velravia.marker.pixelpaint.bean.ColorBean
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.PaintMode
import com.obtetro.velravia.marker.pixelpaint.tools.RoundRectPainter
import com.obtetro.velravia.marker.pixelpaint.tools.ToolMode
import java.util.LinkedHashSet
import java.util.Stack
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws none of its own content unless a cache bitmap exists and isLoading() is true, so refresh
 * or redrawAll must build the cache first; taps made before that still record colors but draw
 * nothing into the cache.
 */
class PaintedPixelView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : BasePixelView(context, attrs, defStyle) {

    companion object {
        /**
         * Together with BLOCK_COUNT_LIMIT and ZOOM_THRESHOLD, decides when drawBeadTiles stops
         * drawing tile by tile: a grid of at least this many cells, at least 5000 visible tiles
         * and a control scale under 2.2 draw the cached bitmap instead.
         */
        const val LARGE_PIXEL_COUNT = 10_000
        const val ZOOM_THRESHOLD = 2.2f
        const val BLOCK_COUNT_LIMIT = 5000
    }

    /**
     * CLEAR transfer mode: anything drawn with this paint erases cache pixels to transparent, as
     * the clear tool and eraseSelected do.
     */
    private val tranPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = false
            isDither = false
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }
    /**
     * Hole paint for round-rect cells drawn into the cache; it is translucent so the fill shows
     * through.
     */
    private val circlePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = 0x33000000
        }
    }
    /**
     * Draws the cache bitmap onto the view; redrawPixelated turns its smoothing flags off so
     * enlarged pixels stay sharp, and redrawMixedBead turns them on.
     */
    private val bitmapPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = false
            isDither = false
            isFilterBitmap = false
        }
    }
    /**
     * Shared fill paint for cache drawing. Its color is overwritten for each cell, so
     * updatePaintColor resets it to the current click color after redraws, and its smoothing flags
     * follow the last redraw mode.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = false
            isDither = false
            style = Paint.Style.FILL
            alpha = 255
        }
    }
    /**
     * Kept separate from paint so drawBeadTiles can change colors inside onDraw without disturbing
     * the color the tap path has set.
     */
    private val mixedBeadFillPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = false
            isDither = false
            style = Paint.Style.FILL
            alpha = 255
        }
    }
    private val mixedBeadHolePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = 0x33000000
        }
    }

    /**
     * Cells waiting to be filled; fillSelectedPixels removes each index it draws.
     */
    var mSelectedMap: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Live tap highlights; onDraw drops the finished ones and draws the rest on top of the cells.
     */
    private val animations = mutableListOf<PixelHighlight>()
    var cacheBitmap: Bitmap? = null
    var cacheCanvas: Canvas? = null
    /**
     * Quick-paint color of the last filled cell, read after the tap to look up its entry in
     * mCurOriginalBitmapParseDataMap; it is reset to 0 once reported.
     */
    var pendingColor = 0
    /**
     * Work stack for floodFill; each fill runs until the stack is empty, so nothing carries over
     * between calls.
     */
    private var floodStack: Stack<Pair<Int, Int>> = Stack()

    private val vibrator: Vibrator? by lazy {
        context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    /**
     * Set for the span of a bucket fill so that onPixelClick ignores taps until the fill returns.
     */
    private var bucketFilling: Boolean = false
    /**
     * Set while applyColorMap draws; clearDrawing, restorePaintStep and onPixelClick return at
     * once while it is true.
     */
    private var applyingMap: Boolean = false
    /**
     * Scratch geometry for drawBeadTiles, kept as fields so onDraw allocates nothing.
     */
    private val inverseMatrix = Matrix()
    private val contentRect = RectF()
    private val customBoundsRect = RectF()
    private val mappedRect = RectF()
    /**
     * Set when a tap changes a cell. The step is committed at the end of onPixelClick unless
     * largePixel is true, in which case the flag stays set into later calls.
     */
    private var hasPendingChange: Boolean = false
    /**
     * Scales the one-pixel-per-cell cache up to the bitmap size; set in redrawPixelated.
     */
    private val basePixelMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val mirrorMatrix = Matrix()
    /**
     * Bounds the mirror flips around; redrawAll empties them so the next matrix build reads the
     * new bitmap size.
     */
    private val mirrorBounds = RectF()
    private val mirrorDrawMatrix = Matrix()

    /**
     * Erases the cache and sets curPaintNumber to zero on every entry of
     * mCurOriginalBitmapParseDataMap; the painted-color maps themselves are left unchanged.
     */
    fun clearDrawing() {
        if (applyingMap) return
        if (!isLoading()) return
        cacheBitmap?.eraseColor(Color.TRANSPARENT)
        cacheCanvas?.drawColor(Color.TRANSPARENT)
        mContentInfo.mCurOriginalBitmapParseDataMap.values.forEach { it.curPaintNumber = 0 }
    }

    fun applySelectedMap(map: Map<Int, Int>) {
        // Takes a snapshot of the painted map, so the removal loop iterates a copy rather than the
        // map that removePaintedIndexColor may change.
        val deleteSelectMap =
            mutableMapOf<Int, Int>().apply { putAll(mContentInfo.runtimeData.mClickRectColorHashMap) }
        // Every painted cell is unregistered, then the given map is drawn and registered, then the
        // cache is rebuilt from the maps without saving a step.
        removePaintedIndices(deleteSelectMap)
        fillSelectedPixels(map)
        redrawAll(false)
        invalidate()
    }

    /**
     * Entries whose index has no ColorBean are skipped. Each other cell is drawn in its own color,
     * dropped from mSelectedMap and recorded with addPaintedIndexColor. Unlike paintPixel, this
     * method makes no quick-paint or same-color check.
     */
    fun fillSelectedPixels(finishSelectMap: Map<Int, Int>) {
        finishSelectMap.forEach { (index, itemColor) ->
            val it =
                mContentInfo.runtimeData.colorBeanList.getOrNull(index) ?: return@forEach
            paint.color = itemColor
            drawCellByType(index, it.colorRect)
            mSelectedMap.remove(index)

            mContentInfo.addPaintedIndexColor(index, itemColor, it.colorRect)
        }
        invalidate()
    }

    /**
     * Rebuilds the mixedbead cache at mBmWidth by mBmHeight, each at least 1, and recreates the
     * bitmap only when the size has changed. With skipDrawing, beans with a nonzero saveParseColor
     * are drawn; otherwise only painted cells are drawn, and each also gets a BeanSaveRectInfo in
     * mClickRectColorInfoHashMap.
     */
    fun redrawMixedBead() {
        val width = mControlInfo.mBmWidth.coerceAtLeast(1)
        val height = mControlInfo.mBmHeight.coerceAtLeast(1)
        if (cacheBitmap != null && (cacheBitmap?.width != width || cacheBitmap?.height != height)) {
            recycle()
        }
        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            cacheBitmap?.let { cacheCanvas = Canvas(it) }
        } else {
            cacheBitmap?.eraseColor(Color.TRANSPARENT)
            cacheCanvas?.drawColor(Color.TRANSPARENT)
        }
        // Smoothing is on here: round rects and holes are drawn at bitmap resolution, and the
        // bitmap is filtered when it is scaled.
        paint.isDither = true
        paint.isAntiAlias = true
        bitmapPaint.isDither = true
        bitmapPaint.isFilterBitmap = true
        bitmapPaint.isAntiAlias = true
        cacheCanvas?.let { canvas ->
            if (mContentInfo.skipDrawing) {
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        val idx = y * width + x
                        if (idx < mContentInfo.runtimeData.colorBeanList.size) {
                            val colorBean = mContentInfo.runtimeData.colorBeanList[idx]
                            if (colorBean.saveParseColor != 0) {
                                paint.color = colorBean.saveParseColor
                                RoundRectPainter.drawRoundRectWithHole(
                                    canvas,
                                    rect = colorBean.colorRect,
                                    fillPaint = paint,
                                    holePaint = circlePaint,
                                    holeDivisor = 6f
                                )
                            }
                        }
                    }
                }
            } else {
                mContentInfo.runtimeData.mClickRectColorHashMap.forEach { (index, color) ->
                    val colorBean =
                        mContentInfo.runtimeData.colorBeanList.getOrNull(index)
                    mContentInfo.runtimeData.mClickRectColorInfoHashMap[index] =
                        BeanSaveRectInfo(color, colorBean?.colorRect)

                    paint.color = color
                    // A painted index with no bean still gets an info entry with a null rect, and
                    // its shape is drawn into an empty RectF.
                    val rect = colorBean?.colorRect ?: RectF()
                    RoundRectPainter.drawRoundRectWithHole(
                        canvas,
                        rect = rect,
                        fillPaint = paint,
                        holePaint = circlePaint,
                        holeDivisor = 6f
                    )
                }
            }
        }
    }

    /**
     * Builds the velravia cache with one bitmap pixel per cell, at mControlInfo's width by height.
     * basePixelMatrix scales it to mBmWidth: with mBmWidth 800 and width 40 the scale is 20, so
     * each cell covers 20 by 20 units when onDraw draws it.
     */
    fun redrawPixelated() {
        val width = mControlInfo.width.coerceAtLeast(1)
        val height = mControlInfo.height.coerceAtLeast(1)
        if (cacheBitmap != null && (cacheBitmap?.width != width || cacheBitmap?.height != height)) {
            recycle()
        }
        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            cacheBitmap?.let { cacheCanvas = Canvas(it) }
        } else {
            cacheBitmap?.eraseColor(Color.TRANSPARENT)
            cacheCanvas?.drawColor(Color.TRANSPARENT)
        }
        basePixelMatrix.reset()
        val scale = mControlInfo.mBmWidth.toFloat() / width.toFloat()
        basePixelMatrix.postScale(scale, scale)
        // Filtering and antialiasing are off so that each enlarged cell stays a hard-edged square.
        paint.isDither = false
        paint.isAntiAlias = false
        bitmapPaint.isDither = false
        bitmapPaint.isFilterBitmap = false
        bitmapPaint.isAntiAlias = false
        if (mContentInfo.skipDrawing) {
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // Row-major index: in a 40-wide grid, cell (3, 2) is 2 * 40 + 3 = 83.
                    val idx = y * width + x
                    if (idx < mContentInfo.runtimeData.colorBeanList.size) {
                        val colorBean = mContentInfo.runtimeData.colorBeanList[idx]
                        if (colorBean.saveParseColor != 0) {
                            paint.color = colorBean.saveParseColor
                            cacheCanvas?.drawPoint(x.toFloat(), y.toFloat(), paint)
                        }
                    }
                }
            }
        } else {
            mContentInfo.runtimeData.mClickRectColorHashMap.forEach { (index, color) ->
                val y = index / width
                val x = index % width
                val colorBean =
                    mContentInfo.runtimeData.colorBeanList.getOrNull(index)
                mContentInfo.runtimeData.mClickRectColorInfoHashMap[index] =
                    BeanSaveRectInfo(color, colorBean?.colorRect)

                paint.color = color
                cacheCanvas?.drawPoint(x.toFloat(), y.toFloat(), paint)
            }
        }
    }


    /**
     * Saves the current state as a step and redraws. onPixelClick adds no step for largePixel
     * taps, so this is a separate way to add one.
     */
    fun commitPaintStep() {
        mContentInfo.addPaintStep(false)
        invalidate()
    }

    /**
     * Clears the drawing and replays a saved step cell by cell. The loading UI is shown and hidden
     * on Dispatchers.Main only for steps over 60,000 cells; the replay itself runs on the caller's
     * context, which is why postInvalidate is used. Symmetric copies are not regenerated, so only
     * the cells stored in the step are painted.
     */
    suspend fun restorePaintStep(step: BeanSavePaintStep) {
        if (!isLoading()) {
            return
        }
        if (applyingMap) return
        clearDrawing()
        // Large steps show a loading indicator while they are replayed.
        val needLoad = step.stepMap.size > 60_000
        if (needLoad) {
            withContext(Dispatchers.Main) {
                mContentInfo.startShowLoading()
            }
        }
        step.stepMap.forEach { (index, color) ->
            mContentInfo.runtimeData.colorBeanList.getOrNull(index)?.drawColor = 0
            mContentInfo.runtimeData.colorBeanList.getOrNull(index)
                ?.let { fillCell(it.index, color, false, false) }
        }
        postInvalidate()
        if (needLoad) {
            withContext(Dispatchers.Main) {
                mContentInfo.startHideLoading()
            }
        }
    }

    /**
     * Erases the given cells from the cache, as a rect for mixedbead and as a single pixel
     * otherwise. It then unregisters them and rebuilds the cache from what remains; only the keys
     * of the map are used.
     */
    fun eraseSelected(selectedMap: Map<Int, Int>) {
        if (mContentInfo.runtimeData.businessType == BusinessType.mixedbead) {
            selectedMap.forEach { (index, _) ->
                val rect =
                    mContentInfo.runtimeData.colorBeanList.getOrNull(index) ?: return@forEach
                cacheCanvas?.drawRect(rect.colorRect, tranPaint)
            }
        } else {
            selectedMap.forEach { (index, _) ->
                val y = index / mControlInfo.width
                val x = index % mControlInfo.width
                cacheCanvas?.drawPoint(x.toFloat(), y.toFloat(), tranPaint)
            }
        }
        removePaintedIndices(selectedMap)
        redrawAll(false)
        invalidate()
    }

    /**
     * Both references are set to null so that the next redraw allocates a new bitmap and canvas.
     */
    override fun recycle() {
        cacheBitmap?.recycle()
        cacheBitmap = null
        cacheCanvas = null
    }

    /**
     * Returns the mirror cells of sourceIndex. symmetricType 1 mirrors x, type 2 mirrors y, and
     * type 3 adds both plus the cell mirrored on both axes; other types and indices outside the
     * grid give an empty set. The mirror of x is 2 * centerX - 1 - x: with width 10 and the
     * default center 5, x 0 maps to 9 and x 4 maps to 5, while with center 3, x 6 maps to -1 and
     * is dropped.
     */
    fun getSymmetricIndices(sourceIndex: Int): Set<Int> {
        val width = mControlInfo.width
        val height = mControlInfo.height
        if (sourceIndex !in 0 until (width * height)) return emptySet()

        val beanSymmetricDrawing = mContentInfo.runtimeData.mBeanSymmetricDrawing
        val x = sourceIndex % width
        val y = sourceIndex / width
        val centerX = getSymmetryCenterX()
        val centerY = getSymmetryCenterY()
        val mirrorX = centerX * 2 - 1 - x
        val mirrorY = centerY * 2 - 1 - y
        // The LinkedHashSet drops duplicates, for example when two mirrors land on the same cell,
        // and keeps insertion order.
        val targets = LinkedHashSet<Int>()
        when (beanSymmetricDrawing.symmetricType) {
            1 -> addSymmetricIndex(targets, mirrorX, y, width, height, sourceIndex)
            2 -> addSymmetricIndex(targets, x, mirrorY, width, height, sourceIndex)
            3 -> {
                addSymmetricIndex(targets, mirrorX, y, width, height, sourceIndex)
                addSymmetricIndex(targets, x, mirrorY, width, height, sourceIndex)
                addSymmetricIndex(targets, mirrorX, mirrorY, width, height, sourceIndex)
            }

            else -> return emptySet()
        }
        return targets
    }

    /**
     * Cells outside the grid are ignored.
     */
    fun addSymmetricIndex(
        targets: MutableSet<Int>,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        sourceIndex: Int
    ) {
        if (x !in 0 until width || y !in 0 until height) return

        // The source cell itself is not added.
        val index = y * width + x
        if (index != sourceIndex) {
            targets.add(index)
        }
    }

    /**
     * Center column: mHorizontalX when it is positive, clamped to 1..width-1, and width / 2
     * otherwise. A width of 10 gives 5 by default, and mHorizontalX 15 gives 9. A grid one cell
     * wide or less returns 0.
     */
    fun getSymmetryCenterX(): Int {
        val width = mControlInfo.width
        if (width <= 1) return 0

        val x = mContentInfo.runtimeData.mBeanSymmetricDrawing.mHorizontalX

        val defaultCenter = (width / 2).coerceIn(1, width - 1)
        return if (x > 0) x.coerceIn(1, width - 1) else defaultCenter
    }

    /**
     * Applies the same rule to rows, using mVerticalY.
     */
    fun getSymmetryCenterY(): Int {
        val height = mControlInfo.height
        if (height <= 1) return 0

        val y = mContentInfo.runtimeData.mBeanSymmetricDrawing.mVerticalY
        val defaultCenter = (height / 2).coerceIn(1, height - 1)
        return if (y > 0) y.coerceIn(1, height - 1) else defaultCenter
    }

    /**
     * Velravia draws the whole cache through the pixel matrix. Other types redraw the visible
     * tiles from the color maps through drawBeadTiles and use the cache only as a fallback.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawBitmap = cacheBitmap ?: return
        if (!isLoading()) {
            return
        }
        if (mContentInfo.runtimeData.businessType == BusinessType.velravia) {
            updatePixelMatrix()
            canvas.drawBitmap(drawBitmap, drawMatrix, bitmapPaint)
        } else {
            drawBeadTiles(canvas, drawBitmap, getDrawMatrix())
        }

        // Finished highlights are removed from the list.
        animations.removeAll { it.animationDone }
        // size is read after pruning, and each remaining highlight is checked again before it is
        // drawn at squareSize.
        val size = animations.size
        for (i in 0 until size) {
            if (!animations[i].animationDone) animations[i].drawHighlight(canvas, mControlInfo.squareSize)
        }
    }

    /**
     * Grid-to-screen conversion is delegated to mControlInfo.
     */
    fun toScreenX(value: Int): Float = mControlInfo.getNewX(value)
    fun toScreenY(value: Int): Float = mControlInfo.getNewY(value)

    /**
     * Symmetry applies only in free paint mode, with the symmetric option open, a type from 1 to 3
     * and a grid that is not empty.
     */
    fun isSymmetricDrawingActive(): Boolean {
        val beanSymmetricDrawing = mContentInfo.runtimeData.mBeanSymmetricDrawing
        return mControlInfo.paintType == PaintMode.ModeFreePaint && beanSymmetricDrawing.openStatus &&
                beanSymmetricDrawing.symmetricType in 1..3 &&
                mControlInfo.width > 0 && mControlInfo.height > 0
    }

    /**
     * Unpainted cells count as Color.TRANSPARENT, so a bucket started on an empty cell (target 0)
     * spreads over empty cells. Indices outside the grid never match, which also stops the upward
     * scan past row 0.
     */
    fun matchesFillTarget(index: Int, targetColor: Int): Boolean {
        val totalCount = mControlInfo.width * mControlInfo.height
        if (index !in 0 until totalCount) return false
        val currentColor = mContentInfo.runtimeData.mClickRectColorHashMap[index]
        return if (currentColor == null) {
            targetColor == Color.TRANSPARENT
        } else {
            targetColor == currentColor
        }
    }

    /**
     * Handles one tap on a cell. Outside quick paint, the pick tool only reads the tapped color.
     * Quick paint fills only an unpainted cell whose saveParseColor equals the current color.
     * Otherwise the tool mode chooses between clear, paint and bucket fill, and afterwards any
     * change is saved as a paint step unless largePixel is true.
     */
    fun onPixelClick(index: Int, largePixel: Boolean) {
        if (applyingMap) return
        if (!isLoading()) return
        if (bucketFilling) return
        if (mControlInfo.paintType != PaintMode.ModeQuickPaint && mControlInfo.mToolMode == ToolMode.ModePick) {
            mContentInfo.runtimeData.mClickRectColorHashMap[index]?.let {
                mContentInfo.pickColor(
                    it
                )
            }
            return
        }
        updatePaintColor()
        var rect =
            mContentInfo.runtimeData.colorBeanList.getOrNull(index) ?: return
        if (mControlInfo.paintType == PaintMode.ModeQuickPaint) {
            // Both conditions are required: the cell must be empty and its parsed color must be
            // the selected one.
            if (mContentInfo.runtimeData.mClickRectColorHashMap[index] == null && rect.saveParseColor == mContentInfo.curClickColor) {
                hasPendingChange = true
                pendingColor = rect.saveParseColor
                fillCell(
                    index = index,
                    drawImmediately = true,
                    includeSymmetric = true
                )
                // Highlight for the tapped cell; its refresh listener invalidates the view so that
                // onDraw draws the next frame.
                val pixel = PixelHighlight(
                    baseSize = mControlInfo.squareSize,
                    color = mContentInfo.curClickColor,
                    pixelSize = index,
                    businessType = mContentInfo.runtimeData.businessType,
                    drawBorder = largePixel,
                    refreshListener = {
                        invalidate()
                    },
                )
                pixel.attachAnimators(this)
                animations += pixel
            }
        } else {
            when (mControlInfo.mToolMode) {
                ToolMode.ModeClear -> {
                    hasPendingChange = true
                    // Clear erases in the cache's own units, one pixel per cell for velravia and
                    // the bean rect for mixedbead; the color record is removed in either case.
                    if (mContentInfo.runtimeData.businessType == BusinessType.velravia) {
                        val y = index / mControlInfo.width
                        val x = index % mControlInfo.width
                        cacheCanvas?.drawPoint(x.toFloat(), y.toFloat(), tranPaint)
                    } else if (mContentInfo.runtimeData.businessType == BusinessType.mixedbead) {
                        cacheCanvas?.drawRect(rect.colorRect, tranPaint)
                    }
                    mContentInfo.removePaintedIndexColor(index)
                    invalidate()
                }

                ToolMode.ModePaint, ToolMode.ModePalette -> {
                    val drawColorIndex =
                        mContentInfo.runtimeData.mClickRectColorHashMap[index]
                    val curColor = mContentInfo.curClickColor
                    // Repainting a cell with the color it already has adds no step, but the
                    // highlight still plays.
                    if (drawColorIndex != curColor) {
                        hasPendingChange = true
                        fillCell(
                            index = index,
                            drawImmediately = true,
                            includeSymmetric = true
                        )
                    }
                    val pixel = PixelHighlight(
                        baseSize = mControlInfo.squareSize,
                        color = mContentInfo.curClickColor,
                        pixelSize = index,
                        businessType = mContentInfo.runtimeData.businessType,
                        drawBorder = largePixel,
                        refreshListener = {
                            invalidate()
                        },
                    )
                    pixel.attachAnimators(this)
                    animations += pixel
                }

                ToolMode.ModePick, ToolMode.ModeTool, ToolMode.ModeIron -> {

                }

                ToolMode.ModeBucket -> {
                    DebugLog.logDebug("Pixel", "bucket start")
                    bucketFilling = true
                    var x = index % mControlInfo.width
                    var y = index / mControlInfo.width

                    // An empty tapped cell gives target 0, which matches the TRANSPARENT rule in
                    // matchesFillTarget.
                    val targetColor = mContentInfo.runtimeData.mClickRectColorHashMap[index] ?: 0
                    // The fill is skipped when the target already equals the current color, since
                    // painted cells would go on matching the target and be scanned again.
                    if(targetColor != mContentInfo.curClickColor){
                        floodFill(x, y, targetColor, mContentInfo.curClickColor)
                        // A new edit clears mSaveRevokeStepList and resyncs the original filled
                        // blocks from the string and init-color-card maps before the step is
                        // saved. The bucket saves its own step and does not use hasPendingChange.
                        if (mContentInfo.mSaveRevokeStepList.isNotEmpty()) {
                            mContentInfo.mSaveRevokeStepList.clear()
                            mContentInfo.runtimeData.syncOriginalFilledBlocks(
                                mContentInfo.runtimeData.mClickRectColorStringHashMap,
                                mContentInfo.runtimeData.mClickIndexToInitColorCardMap,
                            )
                        }
                        mContentInfo.addPaintStep(false)
                    }
                    bucketFilling = false
                }
            }
        }

        // Uses the same save sequence as the bucket branch.
        if (hasPendingChange && !largePixel) {
            if (mContentInfo.mSaveRevokeStepList.isNotEmpty()) {
                mContentInfo.mSaveRevokeStepList.clear()
                mContentInfo.runtimeData.syncOriginalFilledBlocks(
                    mContentInfo.runtimeData.mClickRectColorStringHashMap,
                    mContentInfo.runtimeData.mClickIndexToInitColorCardMap,
                )
            }
            mContentInfo.addPaintStep(false)

            // Quick paint only: if pendingColor has an entry in mCurOriginalBitmapParseDataMap,
            // the device vibrates and onDrawChange is told which color changed.
            var quickData: BeanQuickColoringData? = null
            if (mControlInfo.paintType == PaintMode.ModeQuickPaint) {
                quickData = mContentInfo.mCurOriginalBitmapParseDataMap[pendingColor]
            }
            if (quickData != null) {
                vibrateFeedback()
                mContentInfo.onDrawChange(pendingColor)
                pendingColor = 0
            }
            hasPendingChange = false
        }
        invalidate()
    }

    /**
     * Scanline flood fill over grid coordinates. Each popped seed walks up while cells match, then
     * paints downward. At each painted cell the left and right neighbours are checked, and a new
     * seed is pushed only where a matching run starts, tracked by scanningLeft and scanningRight.
     * Matching reads mClickRectColorHashMap, which paintCell has to change for painted cells to
     * stop matching.
     */
    fun floodFill(x: Int, y: Int, targetColor: Int, replacementColor: Int) {
        val startTime: Long = System.currentTimeMillis()
        DebugLog.logDebug("Pixel", "startTime = $startTime")
        floodStack.push(Pair(x, y))

        while (!floodStack.isEmpty()) {
            val (x, startY) = floodStack.pop()
            var y = startY
            var index = x + y * mControlInfo.width
            // Go up while the pixel is of the target color
            while (y >= 0 && matchesFillTarget(index, targetColor)) {
                y--
                index -= mControlInfo.width
            }
            // The upward loop exits one row above the topmost match, so stepping index back down
            // lands on that first matching cell.
            index += mControlInfo.width
            var scanningLeft = false
            var scanningRight = false
            // While scanning down, y stays one row above the row of index
            while (y < mControlInfo.height - 1 && matchesFillTarget(index, targetColor)) {
                y++
                paintCell(index, replacementColor)
                if (x > 0) {
                    if (matchesFillTarget(index - 1, targetColor)) {
                        if (!scanningLeft) {
                            scanningLeft = true
                            floodStack.push(Pair(x - 1, y))
                        }
                    } else {
                        scanningLeft = false
                    }
                }
                if (x < mControlInfo.width - 1) {
                    if (matchesFillTarget(index + 1, targetColor)) {
                        if (!scanningRight) {
                            scanningRight = true
                            floodStack.push(Pair(x + 1, y))
                        }
                    } else {
                        scanningRight = false
                    }
                }
                index += mControlInfo.width
            }
        }

        val endTime: Long = System.currentTimeMillis()
        DebugLog.logDebug("Pixel", "endTime Diff = ${endTime - startTime}")
    }

    /**
     * When the index has a bean, paints it through fillCell with symmetry included; it invalidates
     * the view in either case.
     */
    fun paintCell(index: Int, color: Int) {
        if (mContentInfo.runtimeData.colorBeanList.getOrNull(index) != null) {
            fillCell(
                index = index,
                color = color,
                drawImmediately = true,
                includeSymmetric = true
            )
        }
        invalidate()
    }

    /**
     * Draws and records one cell. It returns false and touches nothing when the index has no bean,
     * when the cell already holds this color, or when canPaintCell refuses it; fillCell uses the
     * result to decide whether to add symmetric copies.
     */
    fun paintPixel(index: Int, color: Int): Boolean {
        val colorBean =
            mContentInfo.runtimeData.colorBeanList.getOrNull(index) ?: return false
        val exisiting = mContentInfo.runtimeData.mClickRectColorHashMap[index]
        if (exisiting == color || !canPaintCell(index, color, colorBean)) return false
        paint.color = color
        drawCellByType(index, colorBean.colorRect)
        mContentInfo.addPaintedIndexColor(index, color, colorBean.colorRect)
        return true
    }

    /**
     * Outside quick paint any cell may be painted; in quick paint only an unpainted cell whose
     * saveParseColor equals the color may be painted.
     */
    fun canPaintCell(index: Int, color: Int, colorBean: ColorBean): Boolean {
        if (mControlInfo.paintType != PaintMode.ModeQuickPaint) return true
        if (mContentInfo.runtimeData.mClickRectColorHashMap[index] != null) return false
        return colorBean.saveParseColor == color
    }

    /**
     * Symmetric copies are added only when the source cell itself was painted.
     */
    fun fillCell(
        index: Int,
        color: Int = mContentInfo.curClickColor,
        drawImmediately: Boolean,
        includeSymmetric: Boolean = false,
    ) {
        if (!paintPixel(index, color)) return
        if (includeSymmetric) {
            fillSymmetric(index, color, drawImmediately)
        }
    }

    /**
     * Each mirror cell goes through paintPixel, so the same checks apply, and a refused target is
     * skipped without affecting the others.
     */
    fun fillSymmetric(sourceIndex: Int, color: Int, drawImmediately: Boolean) {
        if (!isSymmetricDrawingActive()) return
        val targets = getSymmetricIndices(sourceIndex)
        if (targets.isEmpty()) return

        targets.forEach { targetIndex ->
            paintPixel(targetIndex, color)
        }
    }

    /**
     * Draws only the tiles inside the visible area, mapping the view (or the custom boundary) back
     * to grid space with the inverted matrix. It falls back to drawing the whole bitmap when the
     * matrix cannot be inverted, when the view has no size, or when the area is large and zoomed
     * out.
     */
    fun drawBeadTiles(
        canvas: Canvas,
        bitmap: Bitmap,
        matrix: Matrix,
    ) {
        val totalCols = mControlInfo.width
        val totalRows = mControlInfo.height
        if (totalCols <= 0 || totalRows <= 0) return
        val total = totalCols * totalRows
        // The scale is read from mControlMatrix, not from the possibly mirrored matrix passed in.
        val scale = getScaleX(mControlInfo.mControlMatrix)
        // Tile pitch in grid space, kept at 1 or more so the divisions below stay finite.
        val tileSize = mControlInfo.initSquareSize.coerceAtLeast(1f)
        if (!matrix.invert(inverseMatrix)) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint)
            return
        }
        // Before layout, the view size falls back to layoutDw and layoutDh.
        val viewW = if (width > 0) width.toFloat() else mControlInfo.layoutDw.toFloat()
        val viewH = if (height > 0) height.toFloat() else mControlInfo.layoutDh.toFloat()
        if (viewW <= 0f || viewH <= 0f) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint)
            return
        }

        // Custom bounds are clamped into the view, with left kept at or below right; top is always
        // reset to 0.
        if (mControlInfo.mUseCustomBoundaryRect && !mControlInfo.mCustomBoundaryRect.isEmpty) {
            customBoundsRect.set(mControlInfo.mCustomBoundaryRect)
            customBoundsRect.right = customBoundsRect.right.coerceIn(0f, viewW)
            customBoundsRect.bottom = customBoundsRect.bottom.coerceIn(0f, viewH)
            customBoundsRect.left = customBoundsRect.left.coerceIn(0f, customBoundsRect.right)
            customBoundsRect.top = 0f
            contentRect.set(customBoundsRect)
        } else {
            contentRect.set(0f, 0f, viewW, viewH)
        }
        inverseMatrix.mapRect(mappedRect, contentRect)
        // floor and ceil widen the range to whole tiles: with tileSize 20, a mapped left of 35 and
        // a right of 101 give columns 1 to 5 (minCol 1, exclusive maxCol 6).
        val minCol = (floor(mappedRect.left / tileSize).toInt()).coerceIn(0, totalCols)
        val maxCol = (ceil(mappedRect.right / tileSize).toInt()).coerceIn(0, totalCols)
        val minRow = (floor(mappedRect.top / tileSize).toInt()).coerceIn(0, totalRows)
        val maxRow = (ceil(mappedRect.bottom / tileSize).toInt()).coerceIn(0, totalRows)
        val blockCount = (maxCol - minCol).coerceAtLeast(0) * (maxRow - minRow).coerceAtLeast(0)
        // Example: a 200 by 200 grid (40,000 cells) with 100 by 60 visible tiles (6000) uses the
        // bitmap fallback at scale 1.5 and draws tiles at scale 3.
        val largeLimit = blockCount >= BLOCK_COUNT_LIMIT && total >= LARGE_PIXEL_COUNT

        if (largeLimit && scale < ZOOM_THRESHOLD) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint)
            return
        }

        val save = canvas.save()
        // Concatenating the matrix lets tiles be drawn at their colorRect in grid units.
        // restoreToCount in finally restores the canvas even if drawing throws.
        canvas.concat(matrix)
        try {
            for (row in minRow until maxRow) {
                for (col in minCol until maxCol) {
                    val idx = row * totalCols + col
                    // Cells without a color are skipped, leaving the background visible.
                    val color = getColorAt(idx) ?: continue
                    val colorBean =
                        mContentInfo.runtimeData.colorBeanList.getOrNull(idx) ?: continue
                    mixedBeadFillPaint.color = color

                    RoundRectPainter.drawRoundRectWithHole(
                        canvas,
                        rect = colorBean.colorRect,
                        fillPaint = mixedBeadFillPaint,
                        holePaint = mixedBeadHolePaint,
                        holeDivisor = 6f
                    )
                }
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    /**
     * Draws one cell in the current paint color, as a single pixel for velravia and as a round
     * rect with a hole for mixedbead. Nothing is drawn before the cache canvas exists.
     */
    fun drawCellByType(index: Int, rect: RectF) {
        when (mContentInfo.runtimeData.businessType) {
            BusinessType.velravia -> {
                val y = index / mControlInfo.width
                val x = index % mControlInfo.width
                cacheCanvas?.drawPoint(x.toFloat(), y.toFloat(), paint)
            }

            BusinessType.mixedbead -> {
                cacheCanvas?.let { canvas ->
                    RoundRectPainter.drawRoundRectWithHole(
                        canvas,
                        rect = rect,
                        fillPaint = paint,
                        holePaint = circlePaint,
                        holeDivisor = 6f
                    )
                }
            }
        }
    }

    /**
     * With skipDrawing, returns the parsed color, treating 0 as no color; otherwise returns the
     * painted color, or null when the cell is unpainted.
     */
    fun getColorAt(index: Int): Int? {
        return if (mContentInfo.skipDrawing) {
            mContentInfo.runtimeData.colorBeanList.getOrNull(index)?.let {
                if (it.saveParseColor != 0) it.saveParseColor else null
            }
        } else {
            mContentInfo.runtimeData.mClickRectColorHashMap[index]
        }
    }

    /**
     * Negative indices are ignored, and only the keys of the map are used.
     */
    fun removePaintedIndices(deleteSelectMap: Map<Int, Int>) {
        deleteSelectMap.forEach { (index, _) ->
            if (index >= 0) mContentInfo.removePaintedIndexColor(index)
        }
    }

    /**
     * Rebuilds the cache for the current business type and, by default, saves a step. The mirror
     * bounds are cleared first so that the next matrix build uses the rebuilt bitmap's size. The
     * paint color is reset afterwards because the redraw leaves it at the last cell's color.
     */
    fun redrawAll(saveStep: Boolean = true) {
        mirrorBounds.setEmpty()
        when (mContentInfo.runtimeData.businessType) {
            BusinessType.velravia -> redrawPixelated()
            BusinessType.mixedbead -> redrawMixedBead()
        }
        if (saveStep) mContentInfo.addPaintStep(false)
        updatePaintColor()
        invalidate()
    }

    /**
     * Marks the view as loaded so that draws and taps proceed, then rebuilds the cache, saving a
     * step.
     */
    override fun refresh() {
        setLoading(true)
        redrawAll()
    }

    fun invalidateView() {
        invalidate()
    }

    /**
     * Redraws the listed cells in the colors already stored in mClickRectColorHashMap; the values
     * of the given map are ignored and unpainted cells are skipped. applyingMap stays true only
     * for the duration of this call.
     */
    fun applyColorMap(map: Map<Int, Int>? = null) {
        applyingMap = true
        map?.let {
            for ((index, _) in it) {
                val colorBean =
                    mContentInfo.runtimeData.colorBeanList.getOrNull(index)
                        ?: continue
                val color =
                    mContentInfo.runtimeData.mClickRectColorHashMap[colorBean.index]
                        ?: continue
                paint.color = color
                drawCellByType(index, colorBean.colorRect)
            }
        }
        invalidate()
        applyingMap = false
    }

    fun updatePaintColor() {
        paint.color = mContentInfo.curClickColor
    }

    fun vibrateFeedback() {
        // Pattern 5, 5 with repeat -1 gives a 5 ms delay, then a single 5 ms pulse, played once.
        vibrator?.vibrate(longArrayOf(5, 5), -1)
    }

    /**
     * For the tile path, flips around the bitmap's vertical center line when showHorizontalMirror
     * is set, then applies mControlMatrix. setScale(-1, 1, cx, cy) maps x to 2 * cx - x, so in an
     * 800-wide bitmap x 100 lands at 700.
     */
    fun getDrawMatrix(): Matrix {
        drawMatrix.reset()
        if (mControlInfo.showHorizontalMirror) {
            if (mirrorBounds.isEmpty) {
                // Bounds are cached until redrawAll empties them; before a bitmap exists they come
                // from mBmWidth and mBmHeight.
                val bitmapWidth = cacheBitmap?.width ?: mControlInfo.mBmWidth
                val bitmapHeight = cacheBitmap?.height ?: mControlInfo.mBmHeight
                mirrorBounds.set(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
            }
            mirrorMatrix.reset()
            mirrorMatrix.setScale(-1f, 1f, mirrorBounds.centerX(), mirrorBounds.centerY())
            drawMatrix.set(mirrorMatrix)
            drawMatrix.postConcat(mControlInfo.mControlMatrix)
        } else {
            drawMatrix.set(mControlInfo.mControlMatrix)
        }
        return drawMatrix
    }

    /**
     * Applies the same mirror to the velravia cache, in cell units, before basePixelMatrix and
     * mControlMatrix: in a 40-cell-wide cache the flip maps x 10 to 30, and scaling then enlarges
     * the result.
     */
    fun updatePixelMatrix() {
        drawMatrix.reset()
        if (mControlInfo.showHorizontalMirror) {
            mirrorDrawMatrix.reset()
            if (mirrorBounds.isEmpty) {
                val bitmapWidth = cacheBitmap?.width ?: mControlInfo.width
                val bitmapHeight = cacheBitmap?.height ?: mControlInfo.height
                mirrorBounds.set(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
            }
            mirrorDrawMatrix.set(basePixelMatrix)
            mirrorDrawMatrix.postConcat(mControlInfo.mControlMatrix)
            mirrorMatrix.reset()
            mirrorMatrix.setScale(-1f, 1f, mirrorBounds.centerX(), mirrorBounds.centerY())
            drawMatrix.set(mirrorMatrix)
            drawMatrix.postConcat(mirrorDrawMatrix)
        } else {
            drawMatrix.set(basePixelMatrix)
            drawMatrix.postConcat(mControlInfo.mControlMatrix)
        }
    }

}
