/*
 * Keeps the paint state of one pixel grid, along with its undo, redo and save logic, and stores
 * every value in a replaceable PixelRuntimeData. Painting a cell goes through addPaintedIndexColor
 * or removePaintedIndexColor, which update the index-to-color maps and the per-color counts
 * together. addPaintStep then copies the index-to-color map onto the undo stack.
 * returnPreviousPaint and enterNextStepPaint move those copies between the undo and redo stacks on
 * the main-thread scope, and hand the copy to show to the resource listener on an IO thread.
 * saveProgress writes the changed JSON files and a thumbnail, and zips the entry only if something
 * changed.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.RectF

import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.logWithTag
import com.google.gson.Gson
import com.obtetro.velravia.marker.pixelpaint.appInterface.IPixelControlChangeListener
import com.obtetro.velravia.marker.pixelpaint.appInterface.IResourceRootLayoutListener
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrNull
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.ColorMath
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import com.obtetro.velravia.marker.pixelpaint.tools.PaintMode
import com.obtetro.velravia.marker.pixelpaint.tools.RoundRectPainter
import com.obtetro.velravia.marker.pixelpaint.tools.ScreenSizeHelper

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.Stack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mPixelControlInfo supplies the grid width, height, square size and paint mode, and receives
 * judgeCurClear. iListener receives step snapshots and per-cell selection events.
 */
class PixelResourceInfo(
    private val mPixelControlInfo: PixelControlInfo,
    var runtimeData: PixelRuntimeData = PixelRuntimeData(),
    private var iListener: IResourceRootLayoutListener? = null
) {

    /**
     * Receives the UI callbacks. clearData sets it to null, so later callbacks go nowhere until
     * initPixelData sets a new one.
     */
    var iChangeListener: IPixelControlChangeListener? = null

    /**
     * SupervisorJob keeps a failing undo or redo coroutine from cancelling the others launched
     * here.
     */
    val mScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Guard shared by undo and redo. While one coroutine is restoring a step, further undo or redo
     * calls return at once, so the stacks are never popped by two coroutines at the same time.
     */
    private var returnPainting = false

    /**
     * Set only by initPixelData from showPosition. It is not read in this class.
     */
    var stopTouchEvent = false

    /**
     * MAX_PAINT_STEP_HISTORY caps the undo stack. The two memory constants feed
     * hasEnoughMemoryForPaintStep. The load factor matches HashMap's default, so presized copies
     * never rehash.
     */
    companion object {
        private const val MAX_PAINT_STEP_HISTORY = 20
        private const val ESTIMATED_BYTES_PER_STEP_ENTRY = 96L
        private const val MIN_AVAILABLE_MEMORY_FOR_STEP = 12 * 1024 * 1024L
        private const val HASH_MAP_LOAD_FACTOR = 0.75f
    }

    /**
     * Each delegating property reads runtimeData at call time, so after initPixelData or clearData
     * replaces it they all point at the new object.
     */
    var allowDrawing: Boolean
        get() = runtimeData.allowDrawing
        set(value) {
            runtimeData.allowDrawing = value
        }

    var curClickColor: Int
        get() = runtimeData.curClickColor
        set(value) {
            runtimeData.curClickColor = value
        }

    val mCurOriginalBitmapParseDataMap: Map<Int, BeanQuickColoringData>
        get() = runtimeData.mCurOriginalBitmapParseDataMap

    var mDrawingType: String?
        get() = runtimeData.mDrawingType
        set(value) {
            runtimeData.mDrawingType = value
        }

    val mPaintedColorIndexMap: Map<Int, String>
        get() = runtimeData.mPaintedColorIndexMap

    var mPixelConfig: BeanPixelConfig?
        get() = runtimeData.pixelConfig
        set(value) {
            runtimeData.pixelConfig = value
        }

    var mPixelJsonFilePath: String?
        get() = runtimeData.mPixelJsonFilePath
        set(value) {
            runtimeData.mPixelJsonFilePath = value
        }

    /**
     * Redo stack. Its top is the step most recently undone.
     */
    val mSaveRevokeStepList: Stack<BeanSavePaintStep>
        get() = runtimeData.mSaveRevokeStepList

    /**
     * Undo stack. Its top is the current state, and each entry is a full copy of the
     * index-to-color map, not a diff.
     */
    val mSaveStepList: Stack<BeanSavePaintStep>
        get() = runtimeData.mSaveStepList

    var showColorNumber: Boolean
        get() = runtimeData.showColorNumber
        set(value) {
            runtimeData.showColorNumber = value
        }

    var skipDrawing: Boolean
        get() = runtimeData.skipDrawing
        set(value) {
            runtimeData.skipDrawing = value
        }

    var startUpdatePaint: Boolean
        get() = runtimeData.startUpdatePaint
        set(value) {
            runtimeData.startUpdatePaint = value
        }

    var uuid: String?
        get() = runtimeData.uuid
        set(value) {
            runtimeData.uuid = value
        }

    //保存关键步骤
    fun addPaintStep(isImagePaint: Boolean = false) {
        // Copying the live map, not keeping a reference, is what keeps later edits from changing
        // the saved step.
        val currentData = runtimeData.mClickRectColorHashMap
        //判断当前数据是否为空
        mPixelControlInfo.judgeCurClear = currentData.isEmpty()
        // Runs before the memory check, so pushing one more step still leaves at most
        // MAX_PAINT_STEP_HISTORY entries, and any new step discards the redo history.
        trimPaintStepHistoryBeforeAdd()
        // If memory is short, the whole history is dropped and checked again. If it is still
        // short, the step is skipped, but the listener is still told the layout is ready.
        if (!hasEnoughMemoryForPaintStep(currentData.size)) {
            clearPaintStepHistoryForMemory()
            if (!hasEnoughMemoryForPaintStep(currentData.size)) {
                iListener?.onResourceLayoutReady()
                return
            }
        }
        //添加新的数据
        val paintData = try {
            // Presized so that putAll never resizes the map. For example, 300 entries give a
            // capacity of 401.
            HashMap<Int, Int>(calculatePaintStepMapCapacity(currentData.size)).also {
                it.putAll(currentData)
            }
        } catch (error: OutOfMemoryError) {
            clearPaintStepHistoryForMemory()
            if (Logger.isDebug()) {
                //调试模式下生成内存不足的信息
                "addPaintStep oom skip mapSize=${currentData.size} message=${error.message}"
            }
            iListener?.onResourceLayoutReady()
            return
        }
        // An empty canvas with no earlier step is not recorded. This path returns without calling
        // onResourceLayoutReady.
        if (paintData.isEmpty() && mSaveStepList.isEmpty()) {
            return
        }
        //保存配置
        val mBeanSavePaintStep = BeanSavePaintStep(isImagePaint, paintData)
        mSaveStepList.push(mBeanSavePaintStep)

        //回调
        iListener?.onResourceLayoutReady()
    }

    fun addPaintedIndexColor(index: Int, color: Int, colorRect: RectF?) {
        // An index outside colorBeanList is ignored, and no map or count is changed.
        val colorData = runtimeData.colorBeanList.getOrNull(index) ?: return
        val previousHexColor = runtimeData.mClickRectColorStringHashMap[index]
        val colorInfo = mCurOriginalBitmapParseDataMap[colorData.saveParseColor]
        // curPaintNumber counts painted cells of this cell's original color, so it only grows when
        // the cell goes from unpainted to painted. A recolor does not change it.
        if (previousHexColor == null) {
            colorInfo?.apply {
                curPaintNumber++
            }
        }

        val currentHexColor = ColorMath.toHexColor(color)
        // Per-color counts follow the hex strings. A new cell adds one to its color. A recolor to
        // a different hex moves one from the old color to the new one. Repainting the same hex,
        // compared without case, changes nothing.
        if (previousHexColor == null) {
            runtimeData.increaseClickColorNum(color)
        } else if (!previousHexColor.equals(currentHexColor, ignoreCase = true)) {
            //获取实际的色号，然后减去
            previousHexColor.parseColorOrNull()?.apply {
                runtimeData.decreaseClickColorNum(this)
            }
            runtimeData.increaseClickColorNum(color)
        }
        // The four maps stay keyed by the same indexes. removePaintedIndexColor and the undo and
        // redo paths clear them together.
        runtimeData.mClickRectColorHashMap[index] = color
        runtimeData.mClickRectColorStringHashMap[index] = currentHexColor
        runtimeData.mClickIndexToInitColorCardMap[index] = currentHexColor
        runtimeData.mClickRectColorInfoHashMap[index] = BeanSaveRectInfo(color, colorRect?.let { RectF(it) })
        colorData.lastDrawColor = color
        colorData.drawColor = color
        iListener?.onResourceSelected(index)
    }

    //重新布局
    fun againInitColorBeanList() {
        //当前列表数据
        if (runtimeData.colorBeanList.isEmpty()) {
            return
        }
        //当前的宫格大小
        val mIntervalWidth = mPixelControlInfo.initSquareSize
        // A square size of zero or less would collapse every rect, so the layout is left
        // unchanged.
        if (mIntervalWidth <= 0F) {
            return
        }
        runCatching {
            // Row-major indexing. With width 10 and square size 20, index 23 is h=2, w=3, giving
            // the rect (60, 40, 80, 60). runCatching swallows any failure part-way through the
            // loop.
            for (h in 0 until mPixelControlInfo.height) {
                for (w in 0 until mPixelControlInfo.width) {
                    val index = h * mPixelControlInfo.width + w
                    runtimeData.colorBeanList.getOrNull(index)?.apply {
                        colorRect.set(
                            w * mIntervalWidth,
                            h * mIntervalWidth,
                            w * mIntervalWidth + mIntervalWidth,
                            h * mIntervalWidth + mIntervalWidth
                        )
                    }
                }
            }
        }
    }

    fun clearData() {
        // The listener is cleared first, so the step-status callbacks fired by
        // clearPaintStepHistory reach no one.
        iChangeListener = null
        clearPaintStepHistory()
        // The old runtime data is emptied and then replaced, so the delegating properties see
        // fresh defaults.
        runtimeData.clearData()
        runtimeData = PixelRuntimeData()
    }

    fun clearPaintStepHistory() {
        clearPaintStepStacks()
        refreshSaveStepStatus()
    }

    /**
     * Returns size / 0.75 + 1 so that the map holds size entries below its resize threshold. Zero
     * or negative sizes give capacity 0.
     */
    private fun calculatePaintStepMapCapacity(size: Int): Int {
        if (size <= 0) {
            return 0
        }
        return (size / HASH_MAP_LOAD_FACTOR + 1).toInt()
    }

    private fun trimPaintStepHistoryBeforeAdd() {
        // Removes from the bottom of the stack, the oldest step, until there is room for one more.
        // Each removed map is cleared to release its entries.
        while (mSaveStepList.size >= MAX_PAINT_STEP_HISTORY) {
            mSaveStepList.removeAt(0).stepMap.clear()
        }
        // A new step empties the redo stack; each dropped step's map is cleared to
        // release its entries at once.
        while (mSaveRevokeStepList.isNotEmpty()) {
            mSaveRevokeStepList.removeAt(0).stepMap.clear()
        }
    }

    private fun hasEnoughMemoryForPaintStep(paintMapSize: Int): Boolean {
        val runtime = Runtime.getRuntime()
        // Heap still available is the maximum heap minus what is in use now (total minus free).
        val availableMemory = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())
        // The estimate is 96 bytes per entry, with a 12 MiB floor. For example, 200,000 entries
        // need 19,200,000 bytes, while 1,000 entries fall back to the floor.
        val requiredMemory = maxOf(
            MIN_AVAILABLE_MEMORY_FOR_STEP,
            paintMapSize.toLong() * ESTIMATED_BYTES_PER_STEP_ENTRY
        )
        return availableMemory > requiredMemory
    }

    private fun clearPaintStepHistoryForMemory() {
        clearPaintStepStacks()
        // Asks for a collection after dropping every snapshot, before addPaintStep measures memory
        // again.
        Runtime.getRuntime().gc()
    }

    private fun clearPaintStepStacks() {
        mSaveStepList.forEach {
            it.stepMap.clear()
        }
        mSaveStepList.clear()
        mSaveRevokeStepList.forEach {
            it.stepMap.clear()
        }
        mSaveRevokeStepList.clear()
    }

    /**
     * With no argument, it reports true when at least one cell is painted.
     */
    fun clearStatus(status: Boolean = !runtimeData.mClickRectColorStringHashMap.isEmpty()) {
        iChangeListener?.onPreviewChanged(status)
    }

    fun clickSaveProgress(): Boolean {
        // Before saving, history is reduced to the current top step and redo is cleared.
        clearSaveStepList()
        return saveProgress()
    }

    fun enterNextStepPaint() {
        // Redo. Both guards are checked before launching, so an empty redo stack or a restore
        // already running leaves state unchanged.
        if (mSaveRevokeStepList.isEmpty()) {
            return
        }
        if (returnPainting) {
            return
        }
        //变为正在回退状态
        returnPainting = true
        mScope.launch(Dispatchers.Main) {
            val popItem = mSaveRevokeStepList.pop()
            if (null == popItem) {
                returnPainting = false
                return@launch
            }
            // Records whether the restored state has no painted cells.
            mPixelControlInfo.judgeCurClear = popItem.stepMap.isEmpty()
            //移除选中数据
            runtimeData.mClickRectColorHashMap.clear()
            runtimeData.mClickRectColorStringHashMap.clear()
            runtimeData.mClickRectColorInfoHashMap.clear()
            runtimeData.clearClickColorNumMap()
            //重置标识
            runtimeData.clearColorBeanDrawColor()

            // The coroutine waits here for the listener to finish on an IO thread. Only then is
            // the step pushed back and the UI notified.
            withContext(Dispatchers.IO) {
                iListener?.saveResourcePaintStep(popItem)
            }
            //重置数据
            mSaveStepList.push(popItem)
            //回退的状态
            refreshSaveStepStatus()
            //缓存的改变
            onChangeColorList()
            iChangeListener?.onRedo()
            iChangeListener?.onFinish()
            // The guard is released only at the end of the coroutine.
            returnPainting = false
        }
    }

    fun onChangeColorList() {
        // Only quick-paint mode asks the UI to reset its brush after the grid changes.
        if (mPixelControlInfo.paintType == PaintMode.ModeQuickPaint) {
            //重置画笔
            iChangeListener?.onClear()
        }
    }

    fun initData() {
        // Counts are rebuilt from the current maps before the click color is checked.
        runtimeData.rebuildClickColorNumMap()
        // When curClickColor is 1, it is replaced with the first parsed color's curShowColor, or
        // white if that entry is missing.
        if (mCurOriginalBitmapParseDataMap.isNotEmpty() && curClickColor == 1) {
            //颜色为1时，获取当前显示的颜色
            curClickColor = mCurOriginalBitmapParseDataMap.values.firstOrNull()?.curShowColor ?: Color.WHITE
        }
    }

    fun initPixelData(data: PixelRuntimeData, listener: IPixelControlChangeListener) {
        // Replaces all runtime state at once. Every delegating property now reads from data.
        runtimeData = data
        iChangeListener = listener
        stopTouchEvent = data.showPosition == 2
    }

    fun onDrawChange(index: Int) {
        val pixelInfo = mCurOriginalBitmapParseDataMap[index]
        if (pixelInfo != null) {
            // Passes curIndex minus one with the total and painted cell counts for that color.
            // Unknown keys send nothing.
            iChangeListener?.onPixelChanged(pixelInfo.curIndex - 1, pixelInfo.totalNumber, pixelInfo.curPaintNumber)
        }
    }

    fun pickColor(color: Int) {
        iChangeListener?.onColorSelected(color)
    }

    /**
     * onLockChanged reports whether undo has steps, and onGridVisibilityChanged reports whether
     * redo has steps.
     */
    fun refreshSaveStepStatus() {
        //保存的状态
        iChangeListener?.onLockChanged(mSaveStepList.isNotEmpty())
        //回退的状态
        iChangeListener?.onGridVisibilityChanged(mSaveRevokeStepList.isNotEmpty())
    }

    fun removePaintedIndexColor(index: Int) {
        val colorData = runtimeData.colorBeanList.getOrNull(index) ?: return
        // The return value of remove tells whether the cell was painted. Only then are its color
        // count and curPaintNumber lowered.
        val hexColor = runtimeData.mClickRectColorStringHashMap.remove(index)
        if (hexColor != null) {
            hexColor.parseColorOrNull()?.apply {
                //减去选中的颜色数目
                runtimeData.decreaseClickColorNum(this)
            }
        }
        val colorInfo = mCurOriginalBitmapParseDataMap[colorData.saveParseColor]
        // The greater-than-zero check keeps curPaintNumber from going negative.
        if (hexColor != null && colorInfo != null && colorInfo.curPaintNumber > 0) {
            colorInfo.curPaintNumber--
        }
        //移除
        runtimeData.mClickRectColorHashMap.remove(index)
        runtimeData.mClickRectColorInfoHashMap.remove(index)
        runtimeData.mClickIndexToInitColorCardMap.remove(index)
        iListener?.onResourceSelected(index)
        //设置状态
        colorData.drawColor = Color.TRANSPARENT
    }

    /**
     * Undo. For example, with undo stack [A, B, C], C is popped, B is shown, and redo becomes [C].
     */
    fun returnPreviousPaint() {
        if (mSaveStepList.isEmpty()) {
            return
        }
        if (returnPainting) {
            return
        }
        //变为正在回退状态
        returnPainting = true
        mScope.launch(Dispatchers.Main) {
            //移除当前保存的最后一次
            val rePopItem = mSaveStepList.pop()
            //获取上一次
            val newPopItem = if (mSaveStepList.isEmpty()) null else mSaveStepList.peek()
            if (null == rePopItem) {
                returnPainting = false
                return@launch
            }
            //移除选中数据
            runtimeData.mClickRectColorHashMap.clear()
            runtimeData.mClickRectColorStringHashMap.clear()
            runtimeData.mClickRectColorInfoHashMap.clear()
            runtimeData.clearClickColorNumMap()
            //重置标识
            runtimeData.clearColorBeanDrawColor()
            // The step underneath is handed to the listener on an IO thread to restore it.
            newPopItem?.let { showStep ->
                mPixelControlInfo.judgeCurClear = showStep.stepMap.isEmpty()
                withContext(Dispatchers.IO) {
                    iListener?.saveResourcePaintStep(showStep)
                }
            } ?: run {
                //为空代表回退到第一步了
                mPixelControlInfo.judgeCurClear = true
                //刷新数据
                withContext(Dispatchers.IO) {
                    iListener?.saveResourcePaintStep(
                        BeanSavePaintStep(
                            false, HashMap()
                        )
                    )
                }
            }
            //重置数据
            mSaveRevokeStepList.push(rePopItem)
            //回退的状态
            refreshSaveStepStatus()
            //缓存的改变
            onChangeColorList()
            iChangeListener?.onRedo()
            iChangeListener?.onFinish()
            returnPainting = false
        }
    }

    fun saveProgress(): Boolean {
        // Each save runs on its own line before the check, so all three run and each resets its
        // own change flag. The || would otherwise skip the later ones.
        val hideColorSave = saveHideColorInfo()
        val configSave = saveConfigJsonInfo()
        val pixelJsonSave = savePixelJsonAndThumbnailImgInfo()
        if (!(hideColorSave || configSave || pixelJsonSave)) {
            //说明端上数据没有改变，不需要后续操作
            return false
        }
        // The zip is rebuilt only when at least one file was written.
        return saveZipFileInfo()
    }

    /**
     * Runs only when the config was marked changed. Any exception returns false before the flag is
     * reset, so the next save tries again.
     */
    private fun saveConfigJsonInfo(): Boolean = runCatching {
        if (runtimeData.configJsonChangeStatus) {
            //修改配置文件
            runtimeData.mUUIDConfig?.colorCardId = runtimeData.mColorCardId ?: "1000"
            if (null != runtimeData.configJsonFilePath) {
                // An existing file is deleted and then rewritten with the Gson form of
                // mUUIDConfig. A null path skips the write, but the flag is still cleared.
                val jsonFile = File(runtimeData.configJsonFilePath ?: "")
                if (jsonFile.exists()) {
                    jsonFile.delete()
                }
                val jsonStr = Gson().toJson(runtimeData.mUUIDConfig)
                jsonFile.writeText(jsonStr)
            }
            //重置状态
            runtimeData.configJsonChangeStatus = false
            true
        } else {
            false
        }
    }.getOrDefault(false)

    //保存隐藏的颜色
    private fun saveHideColorInfo(): Boolean = runCatching {
        // Same pattern as saveConfigJsonInfo, applied to mHideColorMap and its own flag.
        if (runtimeData.hideColorChangeStatus) {
            if (null != runtimeData.pixelHideColorPath) {
                val jsonFile = File(runtimeData.pixelHideColorPath ?: "")
                if (jsonFile.exists()) {
                    jsonFile.delete()
                }
                val jsonStr = Gson().toJson(runtimeData.mHideColorMap)
                jsonFile.writeText(jsonStr)
            }
            //重置状态
            runtimeData.hideColorChangeStatus = false
            true
        } else {
            false
        }
    }.getOrDefault(false)

    private fun savePixelJsonAndThumbnailImgInfo(): Boolean = runCatching {
        // Runs only after painting has changed. If the config write throws, startUpdatePaint stays
        // true and the next save retries.
        if (startUpdatePaint) {
            // The original-color map is synced against the painted map before both are copied into
            // the config.
            runtimeData.syncOriginalFilledBlocks(
                runtimeData.mClickRectColorStringHashMap,
                runtimeData.mClickIndexToInitColorCardMap
            )
            //数据存储
            mPixelConfig?.filledBlocks = runtimeData.mClickRectColorStringHashMap
            // The returned pair is width first, then height. Only positive values overwrite the
            // stored paint size.
            val trueSize = runtimeData.calculateTrueSize(runtimeData.mClickRectColorStringHashMap.keys)
            val trueWidth = trueSize.first
            val trueHeight = trueSize.second
            if (trueWidth > 0) {
                runtimeData.paintWidth = trueWidth
            }
            if (trueHeight > 0) {
                runtimeData.paintHeight = trueHeight
            }
            mPixelConfig?.originalFilledBlocks = runtimeData.mClickIndexToInitColorCardMap
            mPixelConfig?.colorCardId = runtimeData.mColorCardId ?: "1000"
            // Timestamps use the device locale in yyyy-MM-dd HH:mm:ss form.
            mPixelConfig?.lastUpdateDateString =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
            mPixelConfig?.version = "1.0.0"
            mPixelConfig?.platform = "android"
            // paintSize is set only when both sides are positive, and is null otherwise.
            if (trueWidth > 0 && trueHeight > 0) {
                mPixelConfig?.paintSize = ScreenSizeHelper.formatSize(trueWidth, trueHeight)
            } else {
                mPixelConfig?.paintSize = null
            }
            // The config is written before the thumbnail. The thumbnail catches its own failures,
            // so they never make this method return false.
            savePixelConfig()
            saveThumbnailImg()
            startUpdatePaint = false
            true
        } else {
            false
        }
    }.getOrDefault(false)

    private fun savePixelConfig() {
        if (null != mPixelJsonFilePath) {
            val jsonFile = File(mPixelJsonFilePath ?: "")
            if (jsonFile.exists()) {
                jsonFile.delete()
            }
            val jsonStr = Gson().toJson(mPixelConfig)
            jsonFile.writeText(jsonStr)
        }
    }

    private fun saveThumbnailImg() {
        // A null type falls back to "Template", and a null uuid becomes an empty id in the path.
        val type = mDrawingType ?: "Template"
        val thumbnailFilePath =
            FileUtils.getHistoryEntryPath(type, uuid ?: "", "thumb.png")
        runCatching {
            //数据存储
            val thumbnailImgFile = File(thumbnailFilePath)
            if (thumbnailImgFile.exists()) {
                thumbnailImgFile.delete()
            }
            //存储到本地
            val thumbnailImg = Bitmap.createBitmap(
                mPixelControlInfo.width * 10,
                mPixelControlInfo.height * 10,
                Bitmap.Config.RGB_565
            )
            val thumbnailCanvas = Canvas(thumbnailImg)
            thumbnailCanvas.drawColor(Color.WHITE)
            val thumbnailPaint = Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
            }
            val paintRect = Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
            }
            // Except for "Album", unpainted cells are drawn in grayscale through a zero-saturation
            // filter. Painted cells use thumbnailPaint, which has no filter, so they keep their
            // color.
            if (mDrawingType != "Album") {
                //置灰
                val matrix = ColorMatrix()
                matrix.setSaturation(0F)
                val colorMatrixColorFilter = ColorMatrixColorFilter(matrix)
                paintRect.setColorFilter(colorMatrixColorFilter)
            }
            for (h in 0 until mPixelControlInfo.height) {
                for (w in 0 until mPixelControlInfo.width) {
                    val index = h * mPixelControlInfo.width + w
                    val hexColor = runtimeData.mClickRectColorStringHashMap[index]
                    if (null != hexColor) {
                        //说明有颜色
                        val destColor = parseColorOrDefault(hexColor)
                        thumbnailPaint.color = destColor
                        // velravia draws painted cells as full squares, and mixedbead draws them
                        // with drawPinDouIron. Any other business type leaves the cell white.
                        if (runtimeData.businessType == BusinessType.velravia) {
                            thumbnailCanvas.drawRect(
                                w * 10F,
                                h * 10F,
                                w * 10 + 10F,
                                h * 10 + 10F,
                                thumbnailPaint
                            )
                        } else if (runtimeData.businessType == BusinessType.mixedbead) {
                            val rectF = RectF(
                                w * 10F,
                                h * 10F,
                                (w + 1) * 10F,
                                (h + 1) * 10F
                            )
                            drawPinDouIron(destColor, rectF, thumbnailCanvas, thumbnailPaint)
                        }
                    } else {
                        val colorBean = runtimeData.colorBeanList.getOrNull(index)
                        if (null != colorBean) {
                            //说明没有选中，绘制原色
                            paintRect.color = colorBean.originalColor
                            if (runtimeData.businessType == BusinessType.velravia) {
                                thumbnailCanvas.drawRect(
                                    w * 10F,
                                    h * 10F,
                                    w * 10 + 10F,
                                    h * 10 + 10F,
                                    paintRect
                                )
                            } else if (runtimeData.businessType == BusinessType.mixedbead) {
                                // For mixedbead, unpainted cells appear only outside "Album", as
                                // grey circles of radius 4.5 centered in their block.
                                if (mDrawingType != "Album") {
                                    //直接绘制原色
                                    thumbnailCanvas.drawCircle(
                                        w * 10F + 5F,
                                        h * 10F + 5F,
                                        4.5F,
                                        paintRect
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // PNG is lossless, so the quality value 100 has no effect on the output.
            FileOutputStream(thumbnailFilePath).use {
                thumbnailImg.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            thumbnailImg
        }.onSuccess {
            // The bitmap is recycled only after a successful write. Failures are logged under the
            // "Pixel" tag.
            it.recycle()
        }.onFailure {
            logWithTag("save Pixel ${it.message}", "Pixel")
        }
    }

    /**
     * Fills rect with the cell color through RoundRectPainter.drawRoundRectWithHole, with a new
     * translucent-black fill paint as its second paint.
     */
    private fun drawPinDouIron(color: Int, rect: RectF, thumbnailCanvas: Canvas, paint: Paint) {
        paint.color = color
        val circlePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            setColor(0x33000000)
        }
        RoundRectPainter.drawRoundRectWithHole(thumbnailCanvas, rect, paint, circlePaint, 6F)
    }

    private fun saveZipFileInfo(): Boolean {
        val type = mDrawingType
        val entryId = uuid
        // Returns false without zipping when the drawing type or uuid is null.
        return type != null && entryId != null && FileUtils.zipHistory(type, entryId)
    }

    //清空数据列表
    private fun clearSaveStepList() {
        // Keeps only the current top step. For example, [A, B, C] becomes [C]. Unlike
        // clearPaintStepStacks, the dropped maps are not cleared here.
        if (mSaveStepList.isNotEmpty()) {
            val saveLastStepItem = mSaveStepList.pop()
            mSaveStepList.clear()
            mSaveStepList.add(saveLastStepItem)
        } else {
            mSaveStepList.clear()
        }
        mSaveRevokeStepList.clear()
    }

    /**
     * Forwards to onReset on the change listener.
     */
    fun startShowLoading() {
        iChangeListener?.onReset()
    }

    /**
     * Forwards to onUndo on the change listener.
     */
    fun startHideLoading() {
        iChangeListener?.onUndo()
    }

}
