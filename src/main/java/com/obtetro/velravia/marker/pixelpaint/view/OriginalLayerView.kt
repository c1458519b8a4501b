/*
 * Draws the base layer under the bead grid: an optional checkerboard bitmap, a pad diagram handled
 * by PadDiagramManager, and then either a gray bitmap or, for the mixed-bead business type, one
 * circle per cell. Offscreen bitmaps are painted in their own pixel space and reach the screen
 * through a scale matrix followed by mControlInfo.mControlMatrix. refresh() reloads the content,
 * then the mosaic, then resets the diagram. onDraw paints only while isLoading() returns true. The
 * grayDirty and lastMixedBead flags let redrawGrayBitmap skip a repaint when neither the content
 * nor the gray mode has changed.
 */
package com.obtetro.velravia.marker.pixelpaint.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import paddiagram.PadDiagramManager
import com.base.module.tools.model_base.tools.Logger
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import kotlin.math.ceil
import kotlin.math.floor

/**
 * 底图
 *
 */
class OriginalLayerView @JvmOverloads constructor(
    context: Context?, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePixelView(context, attributeSet, defStyleAttr) {

    /**
     * The three limits below pick between the cached bitmap and per-cell circles in
     * drawMixedBeadVector. The bitmap is used only when the visible cells, the total cells and the
     * zoom all meet their limits at once.
     */
    companion object {
        //马赛克缩放因子
        const val MOSAIC_SCALE = 3

        //总点数低于该值时使用颜色点矢量渲染
        const val VECTOR_PIXEL_LIMIT = 10000

        //缩放不低于该值时使用颜色点矢量渲染
        const val ZOOM_VECTOR_LIMIT = 2.2F

        //可见格子数低于该值时使用颜色点矢量渲染
        const val SAMPLE_CELL_LIMIT = 5000
    }

    /**
     * Gray layer cache. buildGrayBitmap sizes it at one pixel per cell, while ensureGrayBitmap
     * sizes it to mBmWidth×mBmHeight. Each of them recycles it when its own size does not match.
     */
    private var bitmap: Bitmap? = null

    private var canvas: Canvas? = null

    /**
     * Set whenever the content changes. Only redrawGrayBitmap clears it.
     */
    private var grayDirty: Boolean = true

    private var mosaicBitmap: Bitmap? = null

    private var mosaicCanvas: Canvas? = null

    /**
     * True only when mBgStyle == 1, as decided in refreshMosaicLayer.
     */
    private var useMosaic: Boolean = false

    private var showSpellBeansGrid: Boolean = true

    private val grayPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = false
            isDither = false
            style = Paint.Style.FILL
        }
    }

    private val circlePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = 0xFFE4E4E4.toInt()
        }
    }

    /**
     * The zero-saturation filter makes every bitmap drawn with this paint grayscale.
     * buildGrayBitmap later turns off dithering, anti-aliasing and filtering here, and those
     * settings stay for all later draws.
     */
    private val bitmapPaint: Paint by lazy {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            isFilterBitmap = true
            val cm = ColorMatrix()
            cm.setSaturation(0F)
            colorFilter = ColorMatrixColorFilter(cm)
        }
    }

    private val mosaicBitmapPaint: Paint by lazy {
        Paint().apply {
            isDither = false
            isAntiAlias = false
            isFilterBitmap = false
        }
    }

    private val bgPaint: Paint by lazy {
        Paint().apply {
            isDither = false
            isAntiAlias = false
            style = Paint.Style.FILL
        }
    }

    /**
     * Checkerboard tile colors, one per parity.
     */
    private val lightGrayColor = Color.parseColor("#FFEAEAEA")
    private val darkGrayColor = Color.parseColor("#FFD1D1D1")
    private val mosaicScaleMatrix: Matrix = Matrix()
    private val mosaicDrawMatrix: Matrix = Matrix()
    private val inverseMatrix: Matrix = Matrix()
    private val boundaryRect = RectF()
    private val mappedRect = RectF()
    private val customBoundaryRect = RectF()
    /**
     * Holds the toGrayColor result for each ARGB input. recycleGrayBitmap clears it.
     */
    private val colorCache = HashMap<Int, Int>()
    /**
     * Gray mode used by the last redrawGrayBitmap run. A change in this mode forces a repaint even
     * when grayDirty is false.
     */
    private var lastMixedBead: Boolean = false

    private val mixedBeadGrayPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
        }
    }

    /**
     * Gets lambdas rather than values, so the manager reads the current context, control info and
     * diagram reference on each use. The last argument is 2dp converted to pixels.
     */
    private val padDiagramManager: PadDiagramManager by lazy {
        PadDiagramManager(
            { this.context },
            { mControlInfo },
            { mContentInfo.runtimeData.mBeanPadDiagramReference },
            { invalidate() },
            { postInvalidateOnAnimation() },
            2f * resources.displayMetrics.density
        )
    }

    /**
     * Maps gray bitmap pixels into mBmWidth×mBmHeight space before the control matrix is applied.
     */
    private val grayScaleMatrix: Matrix = Matrix()
    private val drawMatrix: Matrix = Matrix()

    val isDiagramReady: Boolean
        get() = padDiagramManager.isReady

    fun dispatchPadTouch(event: MotionEvent): Boolean =
        padDiagramManager.dispatchTouch(event)

    fun setPadDiagramEnabled(enabled: Boolean) {
        padDiagramManager.setEnabled(enabled)
    }

    fun resetPadDiagram() {
        padDiagramManager.reset()
    }
    /**
     * 刷新灰度图层
     */
    fun refreshGrayLayer() {
        // Marked dirty first, so the mixed-bead bitmap is repainted on the next draw even though
        // reload only recycles it.
        grayDirty = true
        reloadLayerContent()
    }

    /**
     * 刷新马赛克图层
     */
    fun refreshMosaicLayer() {
        useMosaic = mContentInfo.runtimeData.mBgStyle == 1
        recycleMosaicBitmap()
        if (useMosaic) {
            updateMosaicBitmap()
            mosaicCanvas?.run {
                // Clears to transparent before painting. If no canvas exists (updateMosaicBitmap
                // returned early on zero sizes), the elvis return also skips invalidate.
                drawColor(0, PorterDuff.Mode.CLEAR)
                drawCheckerboard(this)
            } ?: return
        }
        invalidate()
    }

    fun updateMosaicBitmap() {
        // Each cell gets MOSAIC_SCALE×MOSAIC_SCALE pixels. For example, a width of 40 gives 120
        // pixels, and with mBmWidth 400 the x scale becomes 400/120 ≈ 3.33.
        val pixelWidth = mControlInfo.width * MOSAIC_SCALE
        val pixelHeight = mControlInfo.height * MOSAIC_SCALE
        if (pixelWidth <= 0 || pixelHeight <= 0) return
        if (mControlInfo.mBmWidth <= 0 || mControlInfo.mBmHeight <= 0) return

        // A null bitmap also enters this branch, which is harmless because recycling null only
        // clears the fields.
        if (mosaicBitmap?.width != pixelWidth || mosaicBitmap?.height != pixelHeight) {
            recycleMosaicBitmap()
        }
        if (mosaicBitmap == null) {
            mosaicBitmap = Bitmap.createBitmap(
                pixelWidth,
                pixelHeight,
                Bitmap.Config.ARGB_8888
            )
            mosaicBitmap?.let {
                it.eraseColor(0)
                mosaicCanvas = Canvas(it)
            }
        }
        mosaicScaleMatrix.reset()
        val scaleX = mControlInfo.mBmWidth.toFloat() / pixelWidth
        val scaleY = mControlInfo.mBmHeight.toFloat() / pixelHeight
        mosaicScaleMatrix.setScale(scaleX, scaleY)
    }

    fun drawMosaicLayer(canvas: Canvas) {
        val bmp = mosaicBitmap ?: return
        mosaicDrawMatrix.reset()
        // Applies the scale first, then the control matrix through postConcat, so mosaic pixels
        // land in mBm space before panning and zooming.
        mosaicDrawMatrix.set(mosaicScaleMatrix)
        mosaicDrawMatrix.postConcat(mControlInfo.mControlMatrix)
        canvas.drawBitmap(bmp, mosaicDrawMatrix, mosaicBitmapPaint)
    }

    /**
     * Draws one point per bitmap pixel. A pixel is light when x and y share parity, so (0,0) is
     * light, (1,0) dark and (1,1) light.
     */
    fun drawCheckerboard(canvas: Canvas) {
        val blocksX = mControlInfo.width * MOSAIC_SCALE
        val blocksY = mControlInfo.height * MOSAIC_SCALE
        if (blocksX <= 0 || blocksY <= 0 || (mosaicBitmap?.width ?: 0) <= 0) return
        for (y in 0 until blocksY) {
            for (x in 0 until blocksX) {
                val isEvenRow = y % 2 == 0
                val isEvenIndex = (x % 2 == 0)
                bgPaint.color = if (isEvenRow == isEvenIndex) lightGrayColor else darkGrayColor
                canvas.drawPoint(x.toFloat(), y.toFloat(), bgPaint)
            }
        }
    }
    /**
     * 通知底图视图重新刷新
     */
    fun reloadLayerContent() {
        refreshLayerContent()
    }

    override fun refresh() {
        // Loading is set first because onDraw returns early unless isLoading() is true.
        setLoading(true)
        reloadLayerContent()
        refreshMosaicLayer()
        resetPadDiagram()
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isLoading()) return
        if (useMosaic) {
            drawMosaicLayer(canvas)
        }
        padDiagramManager.draw(canvas)

        // Mixed-bead content returns here, so the gray layer is drawn only for other business
        // types.
        if (mContentInfo.runtimeData.businessType == BusinessType.mixedbead) {
            drawMixedBeadVector(canvas)
            return
        }
        drawGrayLayer(canvas)
    }

    fun drawGrayLayer(canvas: Canvas) {
        val bmp = bitmap ?: return
        if (!mContentInfo.showColorNumber) {
            // The zoom is clamped to at least 1 so that alpha never rises above 255. When color
            // numbers are shown, the layer stays fully opaque.
            var current = getScaleX(mControlInfo.mControlMatrix)
            if (current < 1f) {
                current = 1f
            }
            if (current < 2f) {
                // Fades the gray layer as zoom goes from 1 to 2, e.g. scale 1.5 gives 255 - 62 =
                // 193; at scale 2 and above the alpha at scale 2 is used.
                val alpha: Int = (255 - (current - 1).times(125).toInt()).coerceIn(0, 255)
                bitmapPaint.alpha = alpha
            } else {
                bitmapPaint.alpha = 255 - 125
            }
        } else {
            bitmapPaint.alpha = 255
        }

        // Mirrors drawMosaicLayer: the bitmap-to-mBm scale comes first, then the view transform.
        drawMatrix.reset()
        drawMatrix.set(grayScaleMatrix)
        drawMatrix.postConcat(mControlInfo.mControlMatrix)
        canvas.drawBitmap(bmp, drawMatrix, bitmapPaint)
    }

    /**
     * This bitmap comes from ensureGrayBitmap, which sizes it in mBm space, so only the control
     * matrix is applied. It keeps the saturation filter and whatever alpha drawGrayLayer last set
     * on bitmapPaint.
     */
    fun drawRenderedBitmap(canvas: Canvas, mixedBeadGray: Boolean) {
        redrawGrayBitmap(mixedBeadGray)
        val bmp = bitmap ?: return
        canvas.drawBitmap(bmp, mControlInfo.mControlMatrix, bitmapPaint)
    }

    /**
     * Finds the visible cell range by mapping the view bounds back through the inverted control
     * matrix. It then either blits the cached bitmap or draws circles for just those cells.
     */
    fun drawMixedBeadVector(canvas: Canvas) {
        val width = mControlInfo.width
        val height = mControlInfo.height
        if (width <= 0 || height <= 0) return
        val pixelCount = width * height
        val currentScale = getScaleX(mControlInfo.mControlMatrix)
        val baseSize = mControlInfo.initSquareSize.coerceAtLeast(0.0001f)
        circlePaint.color = 0x33000000
        // Scales the dot alpha by the view's alpha. For example, 0x33 (51) at view alpha 0.5 gives
        // 25.
        circlePaint.alpha = ((Color.alpha(circlePaint.color) * alpha) / 255f).toInt().coerceIn(0, 255)

        // A non-invertible matrix, such as one with zero scale, leaves nothing drawn.
        if (!mControlInfo.mControlMatrix.invert(inverseMatrix)) return
        // Falls back to the layout sizes while the view has not yet been measured.
        val viewWidth = if (this.width > 0) this.width.toFloat() else mControlInfo.layoutDw.toFloat()
        val viewHeight = if (this.height > 0) this.height.toFloat() else mControlInfo.layoutDh.toFloat()
        if (viewWidth <= 0f || viewHeight <= 0f) return

        // Clamps the custom rect to the view. Top is forced to 0, so every row above the custom
        // top is still sampled.
        if (mControlInfo.mUseCustomBoundaryRect && !mControlInfo.mCustomBoundaryRect.isEmpty) {
            customBoundaryRect.set(mControlInfo.mCustomBoundaryRect)
            customBoundaryRect.right = customBoundaryRect.right.coerceIn(0f, viewWidth)
            customBoundaryRect.bottom = customBoundaryRect.bottom.coerceIn(0f, viewHeight)
            customBoundaryRect.left = customBoundaryRect.left.coerceIn(0f, customBoundaryRect.right)
            customBoundaryRect.top = 0f
            boundaryRect.set(customBoundaryRect)
        } else {
            boundaryRect.set(0f, 0f, viewWidth, viewHeight)
        }

        inverseMatrix.mapRect(mappedRect, boundaryRect)

        // Cells are assumed to sit at multiples of initSquareSize. With baseSize 20 and a mapped
        // left/right of 35/205, columns 1 through 10 are visited (floor 1.75 = 1, ceil 10.25 = 11,
        // exclusive end).
        val startX = floor(mappedRect.left / baseSize).toInt().coerceIn(0, width)
        val endX = ceil(mappedRect.right / baseSize).toInt().coerceIn(0, width)
        val startY = floor(mappedRect.top / baseSize).toInt().coerceIn(0, height)
        val endY = ceil(mappedRect.bottom / baseSize).toInt().coerceIn(0, height)
        val sampledCells = (endX - startX).coerceAtLeast(0) * (endY - startY).coerceAtLeast(0)
        val colorList = mContentInfo.runtimeData.colorBeanList
        // Gray discs appear only when color numbers are hidden and the drawing type is "Template".
        val drawGray = !mContentInfo.showColorNumber && mContentInfo.mDrawingType == "Template"

        // 可见格子多、总点数多且缩放较小时绘制缓存位图，否则逐个绘制圆点
        if (sampledCells >= SAMPLE_CELL_LIMIT && pixelCount >= VECTOR_PIXEL_LIMIT && currentScale < ZOOM_VECTOR_LIMIT) {
            drawRenderedBitmap(canvas, drawGray)
            return
        }

        val matrix = mControlInfo.mControlMatrix
        val save = canvas.save()
        canvas.concat(matrix)
        // Drawing failures are logged instead of thrown, and restoreToCount below still undoes the
        // concat.
        runCatching {
            circlePaint.color = 0x33000000
            for (y in startY until endY) {
                for (x in startX until endX) {
                    // The list is read in row-major order. Indices past its end are skipped.
                    val bean = colorList.getOrNull(y * width + x) ?: continue
                    val cx = bean.colorRect.left + bean.colorRect.width() / 2f
                    val cy = bean.colorRect.top + bean.colorRect.height() / 2f
                    val radius = bean.colorRect.width() / 2f
                    val original = bean.originalColor
                    // A bean whose originalColor is 0 gets no gray disc, only the small dot.
                    if (drawGray && bean.originalColor != 0) {
                        val gray = toGrayColor(original)
                        mixedBeadGrayPaint.color = gray
                        canvas.drawCircle(cx, cy, radius, mixedBeadGrayPaint)
                    }
                    // The dot radius is one third of the cell radius.
                    canvas.drawCircle(cx, cy, radius / 3f, circlePaint)
                }
            }
        }.onFailure { throwable ->
            if (Logger.isEnabled) {
                Log.e("OriginalLayerView", "drawMixedBeadGrayByVector draw error: ${throwable.message}", throwable)
            }
        }
        canvas.restoreToCount(save)
    }

    fun recycleMosaicBitmap() {
        mosaicBitmap?.recycle()
        mosaicBitmap = null
        mosaicCanvas = null
    }

    fun isShowSpellBeansGrid(): Boolean {
        return showSpellBeansGrid
    }

    fun setShowSpellBeansGrid(show: Boolean) {
        showSpellBeansGrid = show
        invalidate()
    }

    /**
     * Releases the diagram manager, then both cached bitmaps.
     */
    override fun recycle() {
        padDiagramManager.release()
        recycleGrayBitmap()
        recycleMosaicBitmap()
    }

    /**
     * Also resets the flags and the color cache, so the next redrawGrayBitmap always repaints.
     */
    fun recycleGrayBitmap() {
        bitmap?.recycle()
        bitmap = null
        canvas = null
        colorCache.clear()
        grayDirty = true
        lastMixedBead = false
    }

    /**
     * 构建灰度 Bitmap
     */
    fun buildGrayBitmap() {
        // Writes one pixel per cell using originalColor, and bitmapPaint's filter turns it gray at
        // draw time. colorBeanList must hold at least width*height entries in row-major order,
        // because direct indexing throws otherwise.
        val width = mControlInfo.width
        val height = mControlInfo.height
        val bmWidth = mControlInfo.mBmWidth
        val bmHeight = mControlInfo.mBmHeight
        if (width <= 0 || height <= 0 || bmWidth <= 0 || bmHeight <= 0) return

        // A bitmap of matching size is reused and cleared rather than reallocated.
        if (bitmap != null && (bitmap?.width != width || bitmap?.height != height)) {
            recycleGrayBitmap()
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap?.let { canvas = Canvas(it) }
        } else {
            bitmap?.eraseColor(0)
            canvas?.drawColor(0, PorterDuff.Mode.CLEAR)
        }
        grayScaleMatrix.reset()
        val scaleX = bmWidth.toFloat() / width
        val scaleY = bmHeight.toFloat() / height
        grayScaleMatrix.setScale(scaleX, scaleY)
        bitmapPaint.isDither = false
        bitmapPaint.isAntiAlias = false
        bitmapPaint.isFilterBitmap = false
        grayPaint.isDither = false
        grayPaint.isAntiAlias = false
        for (j in 0 until height) {
            for (i in 0 until width) {
                val bean = mContentInfo.runtimeData.colorBeanList[j * width + i]
                grayPaint.color = bean.originalColor
                canvas?.drawPoint(i.toFloat(), j.toFloat(), grayPaint)
            }
        }
        invalidate()
    }

    /**
     * Sized to mBm space, unlike buildGrayBitmap. Switching between the two sizes therefore
     * recycles and reallocates the bitmap.
     */
    fun ensureGrayBitmap() {
        val bmWidth = mControlInfo.mBmWidth
        val bmHeight = mControlInfo.mBmHeight
        if (bmWidth <= 0 || bmHeight <= 0) return
        if (bitmap != null && (bitmap?.width != bmWidth || bitmap?.height != bmHeight)) {
            recycleGrayBitmap()
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.ARGB_8888)
            bitmap?.let { canvas = Canvas(it) }
        }
    }

    fun redrawGrayBitmap(mixedBeadGray: Boolean) {
        ensureGrayBitmap()
        // Repaints only when the content is dirty or the gray mode differs from the last run.
        if (!grayDirty && lastMixedBead == mixedBeadGray) return
        val targetCanvas = canvas ?: return
        bitmap?.eraseColor(0)
        targetCanvas.drawColor(0, PorterDuff.Mode.CLEAR)
        circlePaint.color = 0x33000000
        // Every bean is painted, not just the visible ones, so the cached bitmap covers the whole
        // board.
        mContentInfo.runtimeData.colorBeanList.forEach { bean ->
            val cx = bean.colorRect.left + bean.colorRect.width() / 2f
            val cy = bean.colorRect.top + bean.colorRect.height() / 2f
            val radius = bean.colorRect.width() / 2f
            if (mixedBeadGray && bean.originalColor != 0) {
                val gray = toGrayColor(bean.originalColor)
                mixedBeadGrayPaint.color = gray
                targetCanvas.drawCircle(cx, cy, radius, mixedBeadGrayPaint)
            }
            targetCanvas.drawCircle(cx, cy, radius / 3f, circlePaint)
        }
        grayDirty = false
        lastMixedBead = mixedBeadGray
    }

    /**
     * 刷新底图内容
     */
    fun refreshLayerContent() {
        // Mixed-bead content only drops its cache, and drawRenderedBitmap rebuilds it lazily. A
        // velravia Template with numbers shown keeps any existing bitmap, a velravia non-template
        // recycles it, and other types are left untouched.
        if (mContentInfo.runtimeData.businessType == BusinessType.mixedbead) {
            grayDirty = true
            recycleGrayBitmap()
            invalidate()
            return
        }
        if (mContentInfo.runtimeData.businessType == BusinessType.velravia) {
            if (mContentInfo.runtimeData.type == "Template") {
                if (!mContentInfo.showColorNumber) {
                    buildGrayBitmap()
                }
            } else {
                recycleGrayBitmap()
                invalidate()
            }
        }
    }

    /**
     * Keeps the alpha and replaces RGB with the weighted luma sum. For example, 0xFFFF0000 gives
     * 255×0.299 = 76.2, which becomes 76, so the result is argb(255,76,76,76).
     */
    fun toGrayColor(color: Int): Int {
        val cached = colorCache[color]
        if (cached != null) return cached
        val alpha = Color.alpha(color)
        val gray = (Color.red(color) * 0.299f + Color.green(color) * 0.587f + Color.blue(color) * 0.114f).toInt()
        val clampedGray = gray.coerceIn(0, 255)
        val grayColor = Color.argb(alpha, clampedGray, clampedGray, clampedGray)
        colorCache[color] = grayColor
        return grayColor
    }
}
