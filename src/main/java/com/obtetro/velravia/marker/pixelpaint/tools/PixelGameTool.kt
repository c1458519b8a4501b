/*
 * Turns a grid of pixel colors into paint-by-number state, then renders and saves that state.
 * Loading starts with firstInitOriginalBitmap, which reads a bitmap into hex strings and a
 * BeanPixelConfig and writes both to disk. It then calls initBitmapResource when asked; that
 * method builds one ColorBean per cell, snaps colors to the active color card and rebuilds the
 * painted-block maps, quick-paint counts and material list. Saving runs saveProgress, which writes
 * the config, hide-color, JSON and thumbnail files and then zips the history folder, while
 * saveImage and saveSheet draw export bitmaps. Every property reads or writes the shared
 * PixelRuntimeData, so the class keeps no state of its own beyond one lazily built paint.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.logWithTag
import com.base.module.tools.model_base.tools.ZipUtils
import com.google.gson.Gson
import com.obtetro.velravia.marker.pixelpaint.bean.BeanColorCard
import com.obtetro.velravia.marker.pixelpaint.bean.BeanColorConfig
import com.obtetro.velravia.marker.pixelpaint.bean.BeanMaterialNumber
import com.obtetro.velravia.marker.pixelpaint.bean.BeanPixelConfig
import com.obtetro.velravia.marker.pixelpaint.bean.BeanQuickColoringData
import com.obtetro.velravia.marker.pixelpaint.bean.BeanSavePaintStep
import com.obtetro.velravia.marker.pixelpaint.bean.BeanUUIDConfig
import com.obtetro.velravia.marker.pixelpaint.bean.ColorBean
import com.obtetro.velravia.marker.pixelpaint.bean.PixelColorShowTag
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import com.obtetro.velravia.marker.pixelpaint.extends_.normalizeColorString
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault
import app.screen.BaseApplication
import app.screen.TemplateConfig
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps a PixelRuntimeData that a caller may pass in to share; by default a new one is created.
 * The methods below read and write that object rather than fields of their own.
 */
class PixelGameTool(
    val runtimeData: PixelRuntimeData = PixelRuntimeData()
) {

    /**
     * Returns the card color closest to color by ColorMath.colorDistance. On ties the first card
     * is kept, because only a strictly smaller distance replaces best. An empty card list returns
     * color unchanged, and an exact zero distance stops the scan early. Each call walks the whole
     * list, so callers cache the result per distinct input color.
     */
    private fun changeColorToColorCardValue(colorCardList: List<Int>, color: Int): Int {
        if (colorCardList.isEmpty()) return color
        var best = color
        var min = Double.MAX_VALUE
        for (cardColor in colorCardList) {
            val d = ColorMath.colorDistance(color, cardColor)
            if (d < min) {
                min = d
                best = cardColor
            }
            if (d == 0.0) break
        }
        return best
    }

    /**
     * Rebuilds type_uuid.zip in the zip directory from the files in the history folder. Any file
     * whose extension ends in zip is left out, so an earlier archive is not packed into the new
     * one. The return false lines sit inside the inline runCatching lambda, so they leave the
     * whole method. A thrown exception is logged under Pixel_ERROR and becomes false; otherwise
     * the method returns the result of ZipUtils.zipFiles.
     */
    private fun compressedFile(): Boolean {
        val result = runCatching {
            val historyPath = FileUtils.getHistoryPath(type ?: "Template", uuid ?: "")
            val zipPath = FileUtils.getZipDirectory(type ?: "Template")
            val zipFile = File(zipPath + File.separator + "${type}_$uuid.zip")
            if (zipFile.exists()) {
                zipFile.delete()
            }
            zipFile.createNewFile()
            val history = File(historyPath)
            if (!history.exists()) return false
            val files = history.listFiles() ?: return false
            ZipUtils.zipFiles(files.filter { !it.extension.endsWith("zip", true) }.toList(), zipFile)
        }
        result.exceptionOrNull()?.message?.logWithTag("Pixel_ERROR")
        return result.getOrDefault(false)
    }

    /**
     * Counts, for each card color, how many cells use it and how many of those are painted. Cells
     * with saveParseColor 0 are skipped. Each group's display color, int and tag are looked up in
     * the full card list by colorInt, and stay null when the card has no such color. Example: 30
     * cells of A with 4 painted and 12 cells of B give A a totalNumber of 30, a curPaintNumber of
     * 4 and a curIndex of 1, and give B a curIndex of 2.
     */
    private fun createQuickPaintInfo(colorBeanList: List<ColorBean>): Map<Int, BeanQuickColoringData> {
        val dataMap = LinkedHashMap<Int, BeanQuickColoringData>()
        val list = runtimeData.queryPixelColorListByName(showAll = true)
        val map = list.associateBy { it.colorInt }
        colorBeanList.asSequence()
            .filter { it.saveParseColor != 0 }
            .forEach { colorBean ->
                val colorData = dataMap.getOrPut(colorBean.saveParseColor) {
                    val showData = map[colorBean.saveParseColor]
                    BeanQuickColoringData(
                        colorBean.originalColor,
                        colorBean.saveParseColor,
                        0,
                        0,
                        0,
                        colorBean.saveParseColorValue,
                        "0",
                        showData?.color,
                        showData?.colorInt,
                        showData?.tag
                    )
                }
                // A non-zero drawColor marks the cell as painted; colorBeansDrawColorValue sets it
                // from the painted-block map.
                colorData.totalNumber++
                if (colorBean.drawColor != 0) {
                    colorData.curPaintNumber++
                }
            }

        // Ranking by cell count decides curIndex. Kotlin's sort is stable, so colors with equal
        // counts keep the order in which they were first seen.
        val sortedList = dataMap.values.sortedByDescending { it.totalNumber }
        sortedList.forEachIndexed { index, data ->
            data.curIndex = index + 1
            // The card tag from paintedColorIndexMap wins. A missing or empty tag falls back to
            // the rank, so B above, if it has no tag, shows "2".
            data.colorCardTag = runtimeData.paintedColorIndexMap[data.curShowColor]
                ?.ifEmpty { data.curIndex.toString() }
                ?: data.curIndex.toString()
        }

        // Re-keys the entries by curShowColor. associateBy returns a LinkedHashMap, so the ranked
        // order is kept, and a later entry with the same key replaces an earlier one.
        return sortedList.associateBy { it.curShowColor }
    }


    /**
     * Draws one bead cell: the fill uses currentCircleColor in the given rect with a corner value
     * of 6f, and a translucent black hole paint is passed to RoundRectPainter. The final flag is
     * true unless the bean at pos exists and has saveParseColor 0, so a missing bean list or index
     * also gives true. The paint passed in keeps the new color after the call.
     */
    private fun drawPinDouIron(
        pos: Int,
        currentCircleColor: Int,
        pinCircleRect: RectF,
        canvas: Canvas,
        paint: Paint,
        widthSquareCount: Int,
        heightSquareCount: Int,
        offset: Float = 5f,
        iv_bg_circleStroke: Float = 1f
    ) {
        paint.color = currentCircleColor
        val holePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = 0x33000000
        }
        RoundRectPainter.drawRoundRectWithHole(
            canvas,
            pinCircleRect,
            paint,
            holePaint,
            6f,
            !(colorBeanArrayList?.getOrNull(pos)?.saveParseColor == 0)
        )
    }

    /**
     * Maps each pixel index to the hex of its nearest card color. Pixels that PixelColorFilter
     * reports as white or transparent are skipped, so the map holds only cells that carry color.
     * colorMap caches the match per distinct pixel value: an image of 10,000 pixels in 40 colors
     * calls changeColorToColorCardValue only 40 times.
     */
    private fun initAlbumBitmapToFilledBlockMap(pixels: IntArray): MutableMap<Int, String> {
        val list =
            runtimeData.queryPixelColorListByName(showAll = true).mapNotNull { it.colorInt }
        val colorMap = linkedMapOf<Int, Int>()
        val blockMap = linkedMapOf<Int, String>()
        for ((index, pixel) in pixels.withIndex()) {
            if (PixelColorFilter.INSTANCE.isWhiteOrTransparent(pixel)) continue
            val cardColor = colorMap.getOrPut(pixel) {
                changeColorToColorCardValue(list, pixel)
            }
            blockMap[index] = ColorMath.toHexColor(cardColor)
        }
        return blockMap
    }

    /**
     * Produces one hex string per pixel, in the bitmap's row-major order. With needReplaceColor,
     * opaque white becomes transparent; all other colors pass through without being matched to the
     * card.
     */
    private fun initOriginalBitmapColorList(pixels: IntArray, needReplaceColor: Boolean): List<String> =
        pixels.map { v ->
            ColorMath.toHexColor(if (needReplaceColor && v == Color.WHITE) Color.TRANSPARENT else v)
        }

    /**
     * Copies painted colors onto the beans: for each index key, drawColor gets the parsed color
     * and saveParseColorValue gets the raw string. Keys outside 0 until the list size are skipped,
     * so a map from a larger grid never indexes past the list. Beans that have no key keep their
     * current values.
     */
    private fun colorBeansDrawColorValue(
        colorBeanList: MutableList<ColorBean>,
        map: MutableMap<Int, String>
    ) {
        val colorBeanCount = colorBeanList.size
        if (map.isEmpty()) return
        for ((k, colorStr) in map) {
            if (k < 0 || k >= colorBeanCount) continue
            colorBeanList[k].apply {
                drawColor = colorStr.parseColorOrDefault()
                saveParseColorValue = colorStr
            }
        }
    }

    /**
     * Replaces the contents of destination with those of source. A null source leaves destination
     * as it was, while an empty source clears it.
     */
    private fun <K, V> copyColorMap(source: Map<K, V>?, destination: MutableMap<K, V>) {
        if (source == null) return
        destination.clear()
        if (source.isNotEmpty()) {
            destination.putAll(source)
        }
    }

    /**
     * Builds one ColorBean per cell in row-major order, with index = x + givenWidth * y and a
     * square of side eachSquareSize. Example: with givenWidth 20 and a square size of 15, cell x
     * 3, y 2 gets index 43 and the rect 45,30 to 60,45. Cells missing from list get -1 in both
     * color slots. Transparent colors keep their own value instead of being matched to the card,
     * and colorMap caches the card match for each distinct color.
     */
    private fun initColorBeansList(
        list: List<String>,
        givenWidth: Int,
        givenHeight: Int,
        eachSquareSize: Float,
        colorCardList: List<Int>
    ): MutableList<ColorBean> {
        val colorBeanList = mutableListOf<ColorBean>()
        val colorMap = hashMapOf<Int, Int>()
        for (y in 0..<givenHeight) {
            for (x in 0..<givenWidth) {
                val index = x + givenWidth * y
                val currentParseColor = list.getOrNull(index)
                    ?.normalizeColorString()
                    ?.parseColorOrDefault()
                val colorCardValue = if (currentParseColor == null) {
                    null
                } else {
                    if (PixelColorFilter.isTransparent(currentParseColor)) currentParseColor
                    else colorMap.getOrPut(currentParseColor) {
                        changeColorToColorCardValue(colorCardList, currentParseColor)
                    }
                }
                val colorBean = if (type == "Album") {
                    // 白卡相册不记录颜色
                    ColorBean(
                        0,
                        0,
                        index,
                        0,
                        RectF(
                            x * eachSquareSize,
                            y * eachSquareSize,
                            x * eachSquareSize + eachSquareSize,
                            y * eachSquareSize + eachSquareSize
                        ),
                        0
                    )
                } else {
                    ColorBean(
                        currentParseColor ?: -1,
                        colorCardValue ?: -1,
                        index,
                        0,
                        RectF(
                            x * eachSquareSize,
                            y * eachSquareSize,
                            x * eachSquareSize + eachSquareSize,
                            y * eachSquareSize + eachSquareSize
                        ),
                        0
                    )
                }
                colorBeanList.add(colorBean)
            }
        }
        return colorBeanList
    }

    /**
     * Refills materialList, which saveSheet uses for its legend. With skipDraw, each quick-paint
     * entry becomes one item holding its group color, original color, total and tag. Otherwise the
     * list counts painted cells for each color string in the click map.
     */
    private fun initMaterialNumberList(showNumberList: Collection<BeanQuickColoringData>) {
        materialList.clear()
        if (skipDraw) {
            showNumberList.forEach {
                materialList.add(
                    BeanMaterialNumber(
                        it.mGroupColorInt ?: -1,
                        it.curOriginalColor,
                        it.totalNumber,
                        it.mGroupTag ?: ""
                    )
                )
            }
        } else {
            // Pairs each painted color with the parsed initial card color stored at the same
            // index. When several indices share a painted color, the last one iterated wins.
            val originalColorMap = mutableMapOf<Int, Int>()
            runtimeData.mClickRectColorStringHashMap.onEach {
                originalColorMap[it.value.normalizeColorString().parseColorOrDefault()] =
                    (runtimeData.mClickIndexToInitColorCardMap[it.key]
                        ?.normalizeColorString()).parseColorOrDefault()
            }
            // Groups on the raw strings, not on parsed ints. Example: the values A, A, B give A a
            // size of 2 and B a size of 1. A color with no tag gets the literal text null.
            runtimeData.mClickRectColorStringHashMap.values
                .groupingBy { it }
                .eachCount()
                .onEach {
                    val colorInt = it.key.normalizeColorString().parseColorOrDefault()
                    materialList.add(
                        BeanMaterialNumber(
                            colorInt,
                            originalColorMap[colorInt] ?: -1,
                            it.value,
                            runtimeData.paintedColorIndexMap[colorInt] ?: "null"
                        )
                    )
                }
        }
    }

    /**
     * Reports whether any distinct painted color, once normalized and parsed, is missing from
     * validColorIntList. It only reads source; a true result makes initBitmapResource run the
     * remap. An empty map gives false.
     */
    private fun syncClickColorStrToColorCard(
        source: MutableMap<Int, String>,
        validColorIntList: List<Int>
    ): Boolean {
        val parsedColorSeq = source.values.map { color ->
            color.normalizeColorString().parseColorOrDefault()
        }.distinct()
        // 是否存在不在当前色卡中的颜色
        return parsedColorSeq.any { !validColorIntList.contains(it) }
    }

    /**
     * 规范颜色字符串
     */
    private fun syncIOSColorData(
        source: MutableMap<Int, String>
    ) {
        // Rewrites every value in place through normalizeColorString; the keys and the entry count
        // stay the same.
        source.replaceAll { _, color -> color.normalizeColorString() }
    }


    /**
     * Rebuilds fixedSource entirely from originalSource: every index gets the hex of the card
     * color nearest to its original color. All painted colors are therefore replaced, not only
     * those that are off the card. colorCache is keyed on the raw string, so one match is computed
     * per distinct string.
     */
    private fun updateClickRectColorCardMap(
        originalSource: MutableMap<Int, String>,
        fixedSource: MutableMap<Int, String>,
        validColorIntList: List<Int>
    ) {
        fixedSource.clear()
        val colorCache = hashMapOf<String, String>()
        originalSource.forEach { (index, color) ->
            val fixedColor = colorCache.getOrPut(color) {
                val parsedColor = color.normalizeColorString().parseColorOrDefault()
                ColorMath.toHexColor(changeColorToColorCardValue(validColorIntList, parsedColor))
            }
            fixedSource[index] = fixedColor
        }
    }

    /**
     * Builds the runtime grid for a list of hex colors of givenWidth by givenHeight. It sets
     * width, height and squareSize, creates the ColorBeans, copies the color-to-tag map into
     * paintedColorIndexMap and resets minScale to 1. The remaining steps run only when a
     * pixelConfig exists: they load the stored blocks, normalize iOS strings, remap off-card
     * colors, resolve the paint size, rebuild the runtime maps, apply bean draw colors and refresh
     * the quick-paint and material lists.
     */
    fun initBitmapResource(
        list: List<String>,
        givenWidth: Int,
        givenHeight: Int,
        previewMode: Boolean = false
    ) {
        runtimeData.isPreviewMode = previewMode
        width = givenWidth
        height = givenHeight
        // Divides dw across the columns: a dw of 1000 with 50 columns gives 20f per cell. The
        // division is done on floats, so zero columns give Infinity rather than an exception.
        squareSize = dw.toFloat() / givenWidth // 每个 item 的大小
        val validColorIntList =
            runtimeData.queryPixelColorListByName(showAll = true).mapNotNull { it.colorInt }
        val colorBeanList = initColorBeansList(
            list,
            givenWidth,
            givenHeight,
            squareSize,
            validColorIntList
        )
        setColorBeanArrayList(colorBeanList)

        // 同步白卡对应表
        copyColorMap(runtimeData.queryColorIntToTagMap().toMutableMap(), runtimeData.paintedColorIndexMap)
        minScale = 1f

        // 如果有铺画配置，加载本地已填色数据
        this.pixelConfig?.apply {
            // Inside this apply, platform, originalFilledBlocks and filledBlocks refer to the
            // pixelConfig receiver.
            val isIOS = platform == "ios"
            if (isIOS) {
                // A file marked ios always sets startUpdatePaint, whether or not any color later
                // turns out to be off the card.
                runtimeData.startUpdatePaint = true
            }
            copyColorMap(originalFilledBlocks, runtimeData.mClickIndexToInitColorCardMap)
            copyColorMap(filledBlocks, runtimeData.mClickRectColorStringHashMap)
            // 兼容iOS色号数据
            if (isIOS) {
                syncIOSColorData(runtimeData.mClickIndexToInitColorCardMap)
                syncIOSColorData(runtimeData.mClickRectColorStringHashMap)
            }
            // Runs after both maps are loaded and normalized, so it sees the final strings.
            runtimeData.syncOriginalFilledBlocks(
                runtimeData.mClickRectColorStringHashMap,
                runtimeData.mClickIndexToInitColorCardMap
            )
            // Any painted color that is not on the active card triggers the remap below and also
            // sets startUpdatePaint.
            if (syncClickColorStrToColorCard(
                    runtimeData.mClickRectColorStringHashMap,
                    validColorIntList
                )
            ) {
                runtimeData.startUpdatePaint = true
                updateClickRectColorCardMap(
                    runtimeData.mClickIndexToInitColorCardMap,
                    runtimeData.mClickRectColorStringHashMap,
                    validColorIntList
                )
            }

            // A stored paintSize string wins; otherwise the size is computed from the painted
            // indices within the givenWidth by givenHeight grid.
            val size = runtimeData.pixelConfig?.paintSize?.let { ScreenSizeHelper.parseSize(it) }
                ?: runtimeData.calculateTrueSize(
                    runtimeData.mClickRectColorStringHashMap.keys,
                    givenWidth,
                    givenHeight
                )
            runtimeData.apply {
                paintWidth = size.first
                paintHeight = size.second
            }
            // Preview mode and editing each rebuild a different runtime map.
            if (previewMode) {
                runtimeData.rebuildClickRectColorHashMap()
            } else {
                runtimeData.rebuildClickColorNumMap()
            }
            // With skipDraw, painted colors are not copied onto the beans.
            if (!skipDraw) {
                colorBeansDrawColorValue(
                    colorBeanList,
                    runtimeData.mClickRectColorStringHashMap
                )
            }

            // Only the Template and Copy types get quick-paint data. Other types pass an empty
            // list, which leaves materialList empty when skipDraw is on.
            val showNumberList =
                if (type == "Template" || type == "Copy") {
                    createQuickPaintInfo(colorBeanList).let {
                        if (previewMode) {
                            it.values
                        } else {
                            // Outside preview, the computed map is first copied into the runtime
                            // map, and then its values are passed on.
                            copyColorMap(it, runtimeData.curOriginalBitmapParseDataMap)
                            runtimeData.mCurOriginalBitmapParseDataMap.values
                        }
                    }
                } else {
                    emptyList()
                }
            initMaterialNumberList(showNumberList)
        }
    }


    /**
     * Returns null when the copy folder already holds thumb.png. Otherwise it renders colorList as
     * a thumbnail at 10 pixels per cell, writes it as a PNG and returns its path; a 30 by 40 grid
     * makes a 300 by 400 bitmap. Cells whose color is missing, 0 or -1 keep the new bitmap's
     * transparent pixels. Business types other than velravia and mixedbead draw nothing.
     */
    fun judgeCopyFileExit(
        colorList: List<String>,
        width: Int,
        height: Int,
        templateMomentId: String,
        businessType: String
    ): String? {
        val thumbPath = FileUtils.getCopyDirectory(templateMomentId) + File.separator + "thumb.png"
        if (File(thumbPath).exists()) return null
        val bitmap = Bitmap.createBitmap(width * 10, height * 10, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val colorPaint = Paint().apply {
            isAntiAlias = false
            isDither = false
            style = Paint.Style.FILL
        }
        // Beads are drawn with smoothing on, while velravia squares keep hard pixel edges.
        if (businessType == "mixedbead") {
            colorPaint.apply {
                isAntiAlias = true
                isDither = true
            }
        }
        val paint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = 0x33000000
        }
        val rect = Rect()
        for (y in 0..<height) {
            for (x in 0..<width) {
                val index = x + width * y
                val colorValue = colorList.getOrNull(index)?.parseColorOrDefault()
                if (colorValue == null || colorValue == 0 || colorValue == -1) continue
                // Cell x, y covers x*10 to (x+1)*10; for x 3, y 1 that is 30,10 to 40,20.
                rect.set(x * 10, y * 10, (x + 1) * 10, (y + 1) * 10)
                colorPaint.color = colorValue
                if (businessType == "velravia") {
                    canvas.drawRect(rect, colorPaint)
                } else if (businessType == "mixedbead") {
                    // A bead is a rounded square with a corner radius of 10/6 pixels and a
                    // translucent black center dot of the same radius.
                    canvas.drawRoundRect(RectF(rect), 10f / 6, 10f / 6, colorPaint)
                    canvas.drawCircle(
                        rect.centerX().toFloat(), rect.centerY().toFloat(),
                        rect.width() / 6f, paint
                    )
                }
            }
        }
        FileOutputStream(thumbPath).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        // The bitmap is recycled after compression because only the file path is returned.
        bitmap.recycle()
        return thumbPath
    }

    /**
     * Rebuilds the color card list from PixelColorV2Config, with one BeanColorCard per card
     * holding its name, id and sequence. A color is shown unless hideColorMap lists its raw string
     * under that cardId. The int value is parsed from the string with a # added in front, so
     * stored colors are read as having no # of their own.
     */
    fun refreshColorCardList() {
        val list = mutableListOf<BeanColorCard>()
        PixelColorV2Config.queryAllPixelColorList().forEach {
            val mList = mutableListOf<PixelColorShowTag>()
            val hideList = hideColorMap[it.cardId]
            it.colors.forEach { item ->
                mList.add(
                    PixelColorShowTag(
                        item.tag, item.color, ("#" + item.color).parseColorOrDefault(),
                        hideList == null || !hideList.contains(item.color)
                    )
                )
            }
            list.add(BeanColorCard(it.name, it.cardId, it.sequence, mList))
        }
        // Goes through the setter, which clears runtimeData.colorCardList and refills it instead
        // of swapping in the list object.
        mBeanColorCardList = list
    }

    /**
     * Overwrites the file at configJsonFilePath with configJson as JSON. A null path does nothing,
     * and any exception is dropped without logging.
     */
    fun saveConfigJsonFile() {
        runCatching {
            runtimeData.configJsonFilePath?.let {
                val file = File(it)
                if (file.exists()) file.delete()
                val json = Gson().toJson(configJson)
                file.writeText(json)
            }
        }
    }

    /**
     * Renders the painting at export size, saves it and returns the bitmap, or null on failure.
     * The layers go in this order: white background, optional border labels, cell colors, optional
     * grid, optional numbers, so the numbers sit on top. Without needNotify the image goes to a
     * temporary file; with it, the image goes to Pictures under a millisecond timestamp name and a
     * media scan follows. The returned bitmap is not recycled here.
     */
    suspend fun saveImage(
        needLabel: Boolean = false,
        needGrid: Boolean = false,
        needNumber: Boolean = false,
        needNotify: Boolean = false
    ): Bitmap? {
        val result = runCatching {
            // One extra cell on each side leaves room for the labels. A width of 50 gives 4096 /
            // 52 = 78 and an image 4056 pixels wide; a width of 100 gives 8192 / 102 = 80 and 8160
            // pixels.
            val imageSquareSize = if (width > 64) 8192 / (width + 2) else 4096 / (width + 2)
            val bitmapWidth = (width + 2) * imageSquareSize
            val bitmapHeight = (height + 2) * imageSquareSize
            val bitmap: Bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)

            if (needLabel) {
                saveLabelImage(canvas, imageSquareSize, bitmapWidth, bitmapHeight)
            }

            saveFinishImage(canvas, imageSquareSize)

            if (needGrid) {
                // velravia gets straight grid lines; any other business type gets a bead dot in
                // each cell.
                if (runtimeData.businessType == BusinessType.velravia) {
                    savePixelGridImage(canvas, imageSquareSize, bitmapWidth, bitmapHeight)
                } else {
                    saveSpellBeansGrid(canvas, imageSquareSize)
                }
            }

            if (needNumber) {
                saveColorImage(canvas, imageSquareSize)
            }

            if (needNotify.not()) {
                FileUtils.saveBitmapToTemporary(bitmap, "skipDraw")
            } else {
                FileUtils.saveBitmapToPictures(bitmap, System.currentTimeMillis().toString())
                    ?.let { path -> scanFileToAlbum(listOf(path), listOf("image/*")) }
            }
            bitmap
        }
        result.exceptionOrNull()?.run {
            "save Pixel $message".logWithTag("Pixel")
            if (needNotify) withContext(Dispatchers.Main) {
            }
        }
        val bitmap = result.getOrNull().apply {
            if (this != null && needNotify) {
                withContext(Dispatchers.Main) {
                }
            }
        }
        return bitmap
    }

    /**
     * Saves the current painting. It trims the undo history to the latest step and empties redo.
     * It then syncs the two block maps into pixelConfig along with a timestamp and a fixed version
     * and platform, and updates the paint size. Finally it writes the hide-color, config, pixel
     * JSON and thumbnail files before zipping the history folder. Returns the zip result, or false
     * without zipping when type or uuid is null.
     */
    fun saveProgress(): Boolean {
        // Keeps only the top of the undo stack: the steps s1, s2, s3 become just s3.
        if (mSaveStepList.isNotEmpty()) {
            val lastStep = mSaveStepList.pop()
            mSaveStepList.clear()
            mSaveStepList.add(lastStep)
        } else {
            mSaveStepList.clear()
        }
        mSaveRevokeStepList.clear()

        // Runs before the maps are assigned, so the config stores the synced state.
        runtimeData.syncOriginalFilledBlocks(
            runtimeData.mClickRectColorStringHashMap,
            runtimeData.mClickIndexToInitColorCardMap
        )
        pixelConfig?.apply { originalFilledBlocks = runtimeData.mClickIndexToInitColorCardMap }
        pixelConfig?.apply { filledBlocks = runtimeData.mClickRectColorStringHashMap }
        pixelConfig?.apply {
            lastUpdateDateString =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                    System.currentTimeMillis()
                )
        }
        pixelConfig?.apply { version = "1.0.0" }
        pixelConfig?.apply { platform = "android" }
        // Both configs record the same card id, which is 1000 when none is set.
        pixelConfig?.apply { colorCardId = runtimeData.mColorCardId ?: "1000" }

        runtimeData.mUUIDConfig?.apply { colorCardId = runtimeData.mColorCardId ?: "1000" }

        // 色片宽高计算
        val size = runtimeData.calculateTrueSize(runtimeData.mClickRectColorStringHashMap.keys)
        // Each dimension is updated whenever it is positive, but paintSize is written only when
        // both are.
        if (size.first > 0) runtimeData.paintWidth = size.first
        if (size.second > 0) runtimeData.paintHeight = size.second
        if (size.first > 0 && size.second > 0) {
            pixelConfig?.apply {
                paintSize =
                    ScreenSizeHelper.formatSize(size.first, size.second)
            }
        }

        // The file writes come first and the zip comes last, so the archive made here is built
        // after them.
        saveHideColorFile()
        saveConfigJsonFile()
        savePixelJsonFile()
        saveThumbnailImg()
        val localType = type
        val localUUID = uuid
        return if (localType != null && localUUID != null) {
            FileUtils.zipHistory(
                localType,
                localUUID
            )
        } else {
            false
        }
    }

    /**
     * Draws a legend of material counts, three per row, and saves it to Pictures followed by a
     * media scan. With skipDraw the items come from the quick-paint map; otherwise materialList is
     * used as it is. The bitmap is recycled once saved, so nothing is returned.
     */
    suspend fun saveSheet() {
        val showMaterialList: MutableList<BeanMaterialNumber>
        if (skipDraw) {
            showMaterialList = mutableListOf()
            curOriginalBitmapParseDataMap.forEach {
                val showBean = it.value
                val data = BeanMaterialNumber(
                    showBean.mGroupColorInt ?: -1,
                    showBean.curOriginalColor,
                    showBean.totalNumber,
                    showBean.mGroupTag ?: ""
                )
                showMaterialList.add(data)
            }
        } else {
            showMaterialList = materialList
        }
        val singleHeight = 227
        // Each row is 227 pixels high. 3 items give 1 row, 4 items give 4 / 3 + 1 = 2 rows and 7
        // items give 3 rows, so 7 items make an image 681 pixels tall.
        val bitmapHeight =
            singleHeight * (if (showMaterialList.size > 3) showMaterialList.size / 3 + 1 else 1)
        val result = runCatching {
            val fontSize = singleHeight / 3f
            val marginTop = singleHeight / 4f
            // The image is 4096 pixels wide and split into three columns of 1365 pixels.
            val bitmap: Bitmap = Bitmap.createBitmap(4096, bitmapHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)

            val strokePaint by lazy {
                Paint().apply {
                    isAntiAlias = true
                    isDither = true
                    style = Paint.Style.STROKE
                    strokeWidth = 1.5f.dpToPxInt().toFloat()
                    color = Color.BLACK
                }
            }

            val paint by lazy {
                Paint().apply {
                    isAntiAlias = true
                    isDither = true
                    style = Paint.Style.FILL
                }
            }

            val tagTextPaint by lazy {
                TextPaint().apply {
                    color = Color.BLACK
                    isDither = true
                    isAntiAlias = true
                    textAlign = Paint.Align.CENTER
                    isFakeBoldText = true
                }
            }

            val sizeTextPaint by lazy {
                TextPaint().apply {
                    color = Color.BLACK
                    isDither = true
                    isAntiAlias = true
                    textAlign = Paint.Align.CENTER
                    isFakeBoldText = true
                }
            }
            // Derives a vertical offset from the paint's font metrics; it is added to each row's
            // center y so the text lines up with the dot.
            var fontMetrics = tagTextPaint.fontMetrics
            var baseLine = singleHeight / 10 + (fontMetrics.bottom - fontMetrics.top) / 2 -
                    fontMetrics.bottom
            tagTextPaint.textSize = fontSize
            sizeTextPaint.textSize = fontSize
            for (row in 0..<bitmapHeight / singleHeight) {
                for (column in 0..2) {
                    // Column centers: column 1 sits at 1365 + 682.5 = 2047.5.
                    val x = column * 1365 + 1365 / 2f
                    val y = row * singleHeight + singleHeight / 2f
                    val raduis = marginTop
                    val index = row * 3 + column
                    // Cells past the last item in the final row are left blank.
                    if (index > showMaterialList.size - 1) continue
                    val material = showMaterialList[index]
                    paint.color = material.showColor
                    canvas.drawCircle(x, y, raduis, paint)
                    // Draws a black ring one pixel outside the color dot, whose radius is
                    // marginTop, 227 / 4 = 56.75.
                    canvas.drawCircle(x, y, raduis + 1, strokePaint)
                    // The tag text is centered to the left of the dot and the count to the right,
                    // at 5 and 4 radii from the center.
                    canvas.drawText(
                        "[${material.colorCardTag}]" + "\t" + "=",
                        x - material.colorCardTag.length - 5 * raduis,
                        y + baseLine,
                        tagTextPaint
                    )
                    canvas.drawText(
                        "×" + "\t" + material.size,
                        x + 4 * raduis,
                        y + baseLine,
                        sizeTextPaint
                    )
                }
            }

            FileUtils.saveBitmapToPictures(bitmap, System.currentTimeMillis().toString())
                ?.let { fileName ->
                    scanFileToAlbum(listOf(fileName), listOf("image/*"))
                }
            return@runCatching bitmap
        }
        result.exceptionOrNull()?.run {
            "save Pixel $message".logWithTag("Pixel")
            withContext(Dispatchers.Main) {
            }
        }
        result.getOrNull()?.let {
            it.recycle()
            withContext(Dispatchers.Main) {
            }
        }
    }

    /**
     * Translucent black fill for the bead dots in saveSpellBeansGrid; it is built once on first
     * use and then reused.
     */
    private val mCirclePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = 0x33000000
        }
    }

    /**
     * Overwrites the file at pixelHideColorPath with mHideColorMap as JSON. A null path does
     * nothing, and exceptions are dropped.
     */
    private fun saveHideColorFile() {
        runCatching {
            runtimeData.pixelHideColorPath?.let {
                val file = File(it)
                if (file.exists()) file.delete()
                val json = Gson().toJson(runtimeData.mHideColorMap)
                file.writeText(json)
            }
        }
    }

    /**
     * Writes configData as JSON to pixelJsonFilePath, replacing any existing file. It defaults to
     * the current pixelConfig, while firstInitOriginalBitmap passes its new config explicitly. A
     * null config or a null path skips the write, and exceptions are logged under Pixel.
     */
    private fun savePixelJsonFile(configData: BeanPixelConfig? = pixelConfig) {
        val result = runCatching {
            configData?.apply {
                runtimeData.pixelJsonFilePath?.let {
                    val file = File(it)
                    if (file.exists()) file.delete()
                    val json = Gson().toJson(this)
                    file.writeText(json)
                }
            }
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            "save Pixel ${exception.message}".logWithTag("Pixel")
        }
    }

    private fun savePixelTxtFile(colorList: List<String>) {
        // A null path returns before any file work. Write errors are swallowed by runCatching, so
        // a partly written file can remain.
        val txtPath = runtimeData.pixelTxtFilePath ?: return
        runCatching {
            val txtFile = File(txtPath)
            if (txtFile.exists()) txtFile.delete()
            FileOutputStream(txtPath).use { fos ->
                // 写入行分隔符 (System.lineSeparator()) 作为颜色之间的换行
                val lineSeparator = System.lineSeparator().toByteArray()
                // 遍历颜色列表并写入，颜色之间添加行分隔符
                for (i in colorList.indices) {
                    fos.write(colorList[i].toByteArray())
                    if (i < colorList.size - 1) { // 如果不是最后一个颜色，则写入行分隔符
                        fos.write(lineSeparator)
                    }
                }
            }
        }
    }


    /**
     * Writes thumb.png for the history entry at 10 pixels per cell on a white background. Painted
     * cells use their painted color. Unpainted cells show their originalColor through a
     * zero-saturation filter, so non-Album work appears grey until it is painted, while Album
     * keeps full color. The bitmap is recycled after writing, and errors are logged under Pixel.
     */
    private fun saveThumbnailImg() {
        val finalType = type ?: "Template"
        val finalUuid = uuid ?: ""
        val thumbnailPath = FileUtils.getHistoryEntryPath(finalType, finalUuid, "thumb.png")
        val result = runCatching {
            val outFile = File(thumbnailPath)
            if (outFile.exists()) outFile.delete()
            // RGB_565 stores no alpha, and the canvas is filled white before any cell is drawn.
            val bitmap = Bitmap.createBitmap(width * 10, height * 10, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            val fillPaint = Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
            }
            val matrixPaint = Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
            }
            if (type != "Album") {
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                matrixPaint.colorFilter = ColorMatrixColorFilter(cm)
            }
            for (row in 0..<height) {
                for (column in 0..<width) {
                    // Uses the same row-major index as the ColorBean and block map keys: row 2,
                    // column 3 of a grid 20 wide is 43.
                    val clicked = row * width + column
                    val clickedColorStr = runtimeData.mClickRectColorStringHashMap[clicked]
                    if (clickedColorStr != null) {
                        val color = clickedColorStr.parseColorOrDefault()
                        fillPaint.color = color
                        if (runtimeData.businessType == BusinessType.velravia) {
                            canvas.drawRect(
                                column * 10f,
                                row * 10f,
                                column * 10 + 10f,
                                row * 10 + 10f,
                                fillPaint
                            )
                        } else if (runtimeData.businessType == BusinessType.mixedbead) {
                            drawPinDouIron(
                                clicked,
                                color,
                                RectF(column * 10f, row * 10f, (column + 1) * 10f, (row + 1) * 10f),
                                canvas,
                                fillPaint,
                                width,
                                height
                            )
                        }
                    } else {
                        colorBeanArrayList?.getOrNull(clicked)?.apply {
                            matrixPaint.color = originalColor
                            if (runtimeData.businessType == BusinessType.velravia) {
                                canvas.drawRect(
                                    column * 10f,
                                    row * 10f,
                                    column * 10 + 10f,
                                    row * 10 + 10f,
                                    matrixPaint
                                )
                            } else if (runtimeData.businessType == BusinessType.mixedbead) {
                                // For mixedbead, unpainted Album cells stay white; other types get
                                // a grey dot of radius 4.5 centered in the 10-pixel cell.
                                if (type != "Album") {  // 非相册显示灰度图
                                    canvas.drawCircle(
                                        column * 10f + 5f,
                                        row * 10f + 5f,
                                        4.5f,
                                        matrixPaint
                                    )
                                }
                            }
                        }
                    }
                }
            }
            FileOutputStream(thumbnailPath).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            bitmap
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            "save Pixel ${exception.message}".logWithTag("Pixel")
        }
        result.getOrNull()?.recycle()
    }

    /**
     * Connects a MediaScanClient on the application context with the given paths and matching MIME
     * types.
     */
    private fun scanFileToAlbum(filePathList: List<String>, mimeTypeList: List<String>) {
        val connection =
            MediaScanClient(
                BaseApplication.context, filePathList, mimeTypeList
            )
        connection.connect()
    }

    /**
     * Draws each cell's color into the export canvas shifted by one cell, which leaves the border
     * free for labels. Cell x, y (1-based) maps to index (x - 1) + (y - 1) * width; with a square
     * size of 78, index 0 fills 78,78 to 156,156. Normally only cells present in the click map are
     * drawn, in their painted color. With skipDraw, every bean's saveParseColor is drawn and cells
     * without a bean are skipped.
     */
    private fun saveFinishImage(
        canvas: Canvas,
        imageSquareSize: Int
    ) {
        val paint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
        }
        for (y in 1..height) {
            for (x in 1..width) {
                val index = x - 1 + (y - 1) * width
                val isShowColor = runtimeData.mClickRectColorStringHashMap[index] != null
                if (!(isShowColor || skipDraw)) continue
                val saveColor = if (skipDraw) colorBeanArrayList?.getOrNull(index)?.saveParseColor
                    ?: continue
                else
                    runtimeData.mClickRectColorStringHashMap[index].parseColorOrDefault()
                paint.color = saveColor
                if (runtimeData.businessType == BusinessType.velravia) {
                    canvas.drawRect(
                        (x * imageSquareSize).toFloat(),
                        (y * imageSquareSize).toFloat(),
                        (x * imageSquareSize + imageSquareSize).toFloat(),
                        (y * imageSquareSize + imageSquareSize).toFloat(),
                        paint
                    )
                } else if (runtimeData.businessType == BusinessType.mixedbead) {
                    // Bead cells go through drawPinDouIron using the export-size rect.
                    drawPinDouIron(
                        index,
                        paint.color,
                        RectF(
                            (x * imageSquareSize).toFloat(),
                            (y * imageSquareSize).toFloat(),
                            (x * imageSquareSize + imageSquareSize).toFloat(),
                            (y * imageSquareSize + imageSquareSize).toFloat()
                        ),
                        canvas,
                        paint,
                        width,
                        height,
                        imageSquareSize / 3f,
                        imageSquareSize / 10f,
                    )
                }
            }
        }
    }

    /**
     * Strokes height + 1 horizontal lines and width + 1 vertical lines, each running from one cell
     * in to one cell short of the edge, so the grid frames only the colored area. For a width of 2
     * and a square of 78, the vertical lines fall at 78, 156 and 234. A zero width or height draws
     * an empty path.
     */
    private fun savePixelGridImage(
        canvas: Canvas,
        imageSquareSize: Int,
        bitmapWidth: Int,
        bitmapHeight: Int
    ) {
        val gridPaint: Paint by lazy {
            Paint().apply {
                isDither = true
                isAntiAlias = true
                style = Paint.Style.STROKE
                color = Color.BLACK
                strokeWidth = 2f
            }
        }

        val path = Path()
        if (width > 0 && height > 0) {
            for (i in 1..height + 1) {
                val startX = imageSquareSize.toFloat()
                val startY = (i * imageSquareSize).toFloat()
                val endX = (bitmapWidth - imageSquareSize).toFloat()
                val endY = startY
                path.moveTo(startX, startY)
                path.lineTo(endX, endY)
                DebugLog.logDebug(
                    "Pixel",
                    "i = $i   startX = $startX  startY = $startY   endX = $endX   endY = $endY"
                )
            }

            for (i in 1..width + 1) {
                val x = (i * imageSquareSize).toFloat()
                path.moveTo(x, imageSquareSize.toFloat())
                path.lineTo(x, (bitmapHeight - imageSquareSize).toFloat())
                DebugLog.logDebug("Pixel", "i = $i  x = $x")
            }
        }
        canvas.drawPath(path, gridPaint)
    }

    /**
     * Puts a translucent dot of radius imageSquareSize / 6 at the center of every cell, whether
     * painted or not.
     */
    private fun saveSpellBeansGrid(canvas: Canvas, imageSquareSize: Int) {
        for (y in 1..height) {
            for (x in 1..width) {
                val cx = (x * imageSquareSize).toFloat() + imageSquareSize / 2f
                val cy = (y * imageSquareSize).toFloat() + imageSquareSize / 2f
                canvas.drawCircle(cx, cy, imageSquareSize / 6f, mCirclePaint)
            }
        }
    }

    /**
     * Writes each cell's card tag as text, white on colors that ColorMath.isDarkColor calls dark
     * and black on the rest. Tags come from paintedColorIndexMap, with 0 when the color has no
     * tag. With skipDraw, every bean with a non-zero saveParseColor is labeled by that color;
     * otherwise only painted cells are labeled, by their painted color.
     */
    private fun saveColorImage(
        canvas: Canvas,
        imageSquareSize: Int
    ) {
        val textPaint by lazy {
            TextPaint().apply {
                isDither = true
                isAntiAlias = true
                isFakeBoldText = true
                textAlign = Paint.Align.CENTER
            }
        }
        val fontMetrics = textPaint.fontMetrics
        val baseLineTwo =
            imageSquareSize / 15 + (fontMetrics.bottom - fontMetrics.top) / 2 -
                    fontMetrics.bottom
        textPaint.textSize = imageSquareSize / 4f
        for (y in 1..height) {
            for (x in 1..width) {
                val index = x - 1 + (y - 1) * width
                val colorStr = runtimeData.mClickRectColorStringHashMap[index]
                if (!(colorStr != null || skipDraw)) continue
                val cx = (x * imageSquareSize).toFloat() + imageSquareSize / 2f
                // cy adds the baseline offset so the text's vertical center lands on the cell's
                // center.
                val cy = (y * imageSquareSize).toFloat() + imageSquareSize / 2f + baseLineTwo
                if (skipDraw) {
                    val colorBean = colorBeanArrayList?.getOrNull(index) ?: continue
                    if (colorBean.saveParseColor == 0) continue
                    textPaint.color =
                        if (ColorMath.isDarkColor(colorBean.saveParseColor)) Color.WHITE else Color.BLACK
                    val number = runtimeData.paintedColorIndexMap[colorBean.saveParseColor] ?: "0"
                    canvas.drawText(number, cx, cy, textPaint)
                } else if (colorStr != null) {
                    val currentSaveColor = colorStr.parseColorOrDefault()
                    textPaint.color =
                        if (ColorMath.isDarkColor(currentSaveColor)) Color.WHITE else Color.BLACK
                    val number = runtimeData.paintedColorIndexMap[currentSaveColor] ?: "0"
                    canvas.drawText(number, cx, cy, textPaint)
                }
            }
        }
        DebugLog.logDebug("Pixel", "baseLineTwo = $baseLineTwo")
    }

    /**
     * Numbers the columns 1 to width in the top and bottom border rows, and the rows 1 to height
     * in the left and right border columns. Each number is centered in its border cell at a text
     * size of imageSquareSize / 3. With a square of 78, the label for column 1 is centered at x
     * 117.
     */
    private fun saveLabelImage(
        canvas: Canvas,
        imageSquareSize: Int,
        bitmapWidth: Int,
        bitmapHeight: Int
    ) {
        val textPaint: TextPaint by lazy {
            TextPaint().apply {
                color = Color.BLACK
                isDither = true
                isAntiAlias = true
                isFakeBoldText = true
                textAlign = Paint.Align.CENTER
            }
        }
        val fontMetrics = textPaint.fontMetrics
        val baseLine =
            imageSquareSize / 15 + (fontMetrics.bottom - fontMetrics.top) / 2 -
                    fontMetrics.bottom
        textPaint.textSize = imageSquareSize / 3f
        if (width >= 1) {
            for (i in 1..width) {
                val text = i.toString()
                val x = (i * imageSquareSize).toFloat() + imageSquareSize / 2f
                canvas.drawText(
                    text,
                    x,
                    imageSquareSize / 2f + baseLine,
                    textPaint
                )
                canvas.drawText(
                    text,
                    x,
                    (bitmapHeight - imageSquareSize / 2f + baseLine),
                    textPaint
                )
            }
        }
        if (height >= 1) {
            for (i in 1..height) {
                val text = i.toString()
                val y = (i * imageSquareSize).toFloat() + imageSquareSize / 2f
                // 两端文字分别画出，左右对称
                canvas.drawText(
                    text, imageSquareSize / 2f,
                    y + baseLine, textPaint
                )
                canvas.drawText(
                    text,
                    (bitmapWidth - imageSquareSize / 2f),
                    y + baseLine,
                    textPaint
                )
            }
        }
    }

    /**
     * Every property below forwards to runtimeData, so a value set here is seen by any other
     * holder of the same PixelRuntimeData.
     */
    var pixelConfig: BeanPixelConfig?
        get() = runtimeData.pixelConfig
        set(value) {
            runtimeData.pixelConfig = value
        }
    var minScale: Float
        get() = runtimeData.minScale
        /**
         * Only this class can write minScale; initBitmapResource resets it to 1.
         */
        private set(value) {
            runtimeData.minScale = value
        }
    var width: Int
        get() = runtimeData.width
        set(value) {
            runtimeData.width = value
        }
    var height: Int
        get() = runtimeData.height
        set(value) {
            runtimeData.height = value
        }
    var dw: Int
        get() = runtimeData.dw
        set(value) {
            runtimeData.dw = value
        }
    var dh: Int
        get() = runtimeData.dh
        set(value) {
            runtimeData.dh = value
        }

    var squareSize: Float
        get() = runtimeData.squareSize
        set(value) {
            runtimeData.squareSize = value
        }

    var type: String?
        get() = runtimeData.type
        set(value) {
            runtimeData.type = value
        }

    var uuid: String?
        get() = runtimeData.uuid
        set(value) {
            runtimeData.uuid = value
        }

    var skipDraw: Boolean
        get() = runtimeData.skipDraw
        set(value) {
            runtimeData.skipDraw = value
        }

    /**
     * Replaces the runtime bean list reference itself, unlike the map and list setters, which copy
     * entries.
     */
    private fun setColorBeanArrayList(colorBeanList: MutableList<ColorBean>?) {
        runtimeData.colorBeanArrayList = colorBeanList
    }

    var isBlock: Boolean
        get() = runtimeData.isBlock
        set(block) {
            runtimeData.isBlock = block
        }

    var showNumber: Boolean
        get() = runtimeData.showNumber
        set(showNumber) {
            runtimeData.showNumber = showNumber
            // With showNumber on, dw and dh become the same square side: shortSide less
            // dpToPx(56f) and twice dpToPx(21f). If those gave 168 and 63, a shortSide of 1080
            // would yield 786. Turning showNumber off leaves dw and dh as they are.
            if (showNumber) {
                dw = TemplateConfig.shortSide - ScreenSizeHelper.dpToPx(56f) - ScreenSizeHelper.dpToPx(21f) * 2
                dh = dw
            }
        }

    var configJson: BeanUUIDConfig?
        get() = runtimeData.mUUIDConfig
        set(configJson) {
            runtimeData.mUUIDConfig = configJson
        }

    var curOriginalBitmapParseDataMap: MutableMap<Int, BeanQuickColoringData>
        get() = runtimeData.curOriginalBitmapParseDataMap
        set(colorQuickPaintBeansMap) {
            // Assignment copies entries into the existing runtime map instead of replacing the
            // map.
            runtimeData.curOriginalBitmapParseDataMap.clear()
            runtimeData.curOriginalBitmapParseDataMap.putAll(colorQuickPaintBeansMap)
        }

    var mBeanColorCardList: MutableList<BeanColorCard>?
        get() = runtimeData.colorCardList
        set(colorCardList) {
            // A null assignment is ignored; otherwise the runtime list's contents are replaced in
            // place.
            if (colorCardList != null) {
                runtimeData.colorCardList.clear()
                runtimeData.colorCardList.addAll(colorCardList)
            }
        }

    var mPixelTxtFilePath: String?
        get() = runtimeData.pixelTxtFilePath
        set(mPixelTxtFilePath) {
            runtimeData.pixelTxtFilePath = mPixelTxtFilePath
        }

    var mPixelJsonFilePath: String?
        get() = runtimeData.pixelJsonFilePath
        set(mPixelJsonFilePath) {
            runtimeData.pixelJsonFilePath = mPixelJsonFilePath
        }

    var mImagePngFilePath: String?
        get() = runtimeData.imagePngFilePath
        set(mImagePngFilePath) {
            runtimeData.imagePngFilePath = mImagePngFilePath
        }

    var mConfigJsonFilePath: String?
        get() = runtimeData.configJsonFilePath
        set(mConfigJsonFilePath) {
            runtimeData.configJsonFilePath = mConfigJsonFilePath
        }

    /**
     * Undo stack; saveProgress trims it to a single step.
     */
    val mSaveStepList: Stack<BeanSavePaintStep>
        get() = runtimeData.mSaveStepList

    /**
     * Redo stack; saveProgress clears it.
     */
    val mSaveRevokeStepList: Stack<BeanSavePaintStep>
        get() = runtimeData.mSaveRevokeStepList

    var hideColorMap: MutableMap<String, MutableList<String>>
        get() = runtimeData.mHideColorMap
        set(hideColorMap) {
            // Maps a card id to its hidden color strings, as read by refreshColorCardList;
            // assignment replaces the contents in place.
            runtimeData.mHideColorMap.clear()
            runtimeData.mHideColorMap.putAll(hideColorMap)
        }

    var hideColorPath: String?
        get() = runtimeData.pixelHideColorPath
        set(path) {
            runtimeData.pixelHideColorPath = path
        }

    /**
     * Filled by initMaterialNumberList and read by saveSheet.
     */
    val materialList: MutableList<BeanMaterialNumber>
        get() = runtimeData.materialList

    fun setMaterialList(materialList: MutableList<BeanMaterialNumber>) {
        runtimeData.materialList.clear()
        runtimeData.materialList.addAll(materialList)
    }

    /**
     * Set by initBitmapResource; the drawing and saving methods look up beans in it by cell index.
     */
    val colorBeanArrayList: MutableList<ColorBean>?
        get() = runtimeData.colorBeanArrayList

    var colorsCount: String
        get() = runtimeData.colorsCount
        set(colorsCount) {
            runtimeData.colorsCount = colorsCount
        }

    /**
     * Builds the saved description of a newly imported bitmap: one hex string per pixel and a
     * BeanPixelConfig holding the image and paint sizes, the current card id and a timestamp. It
     * saves the text and JSON files on the IO dispatcher. Then, when needInitBitmapResource is
     * set, it calls initBitmapResource with the same strings so the runtime grid matches the
     * files.
     */
    suspend fun firstInitOriginalBitmap(
        originalBitmap: Bitmap,
        needInitBitmapResource: Boolean,
        previewMode: Boolean = false
    ) {
        val currentWidth = originalBitmap.width
        val currentHeight = originalBitmap.height
        val rowPixels = originalBitmap.getPixels()
        // 非临摹的模板，白色格子保存为 0(透明)
        val colorCacheList = initOriginalBitmapColorList(
            rowPixels,
            runtimeData.templateCopy.not() && runtimeData.type == "Template"
        )
        // Only Album images start with pre-filled blocks matched to the card; other types start
        // with nothing painted.
        val blockMap =
            if (type == "Album") initAlbumBitmapToFilledBlockMap(rowPixels) else mutableMapOf()
        // 将blockMap拷贝一份
        val copyBlockMap = mutableMapOf<Int, String>().apply { putAll(blockMap) }
        // Template copies measure the paint size from every colored pixel, even though their block
        // maps stay as computed above, which is empty for non-Album types.
        val mapToUse =
            if (runtimeData.templateCopy) initAlbumBitmapToFilledBlockMap(rowPixels) else blockMap
        val size = runtimeData.calculateTrueSize(mapToUse.keys, currentWidth, currentHeight)
        val paintWidth = size.first
        val paintHeight = size.second
        // Zero results leave the previous paint size in place, and paintSize becomes null.
        if (paintWidth > 0) runtimeData.paintWidth = paintWidth
        if (paintHeight > 0) runtimeData.paintHeight = paintHeight

        // 实体尺寸
        val imageSize =
            ScreenSizeHelper.formatSize(currentWidth, currentHeight)
        // 铺画尺寸
        val paintSize =
            if (paintWidth > 0 && paintHeight > 0) ScreenSizeHelper.formatSize(paintWidth, paintHeight) else {
                null
            }
        // 使用当前最新色卡
        val colorCardId = runtimeData.mColorCardId ?: "1000"
        // copyBlockMap and blockMap are separate map objects, so the config's two block fields can
        // change independently.
        val pixelConfig = BeanPixelConfig(
            colorCardId,
            copyBlockMap,
            ArrayList<BeanColorConfig>(),
            blockMap,
            imageSize,
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
            ).format(System.currentTimeMillis()),
            "1.0.0",
            "android",
            paintSize
        )
        // Set before the files are written and before initBitmapResource runs, since that method
        // reads pixelConfig to load the blocks.
        this.pixelConfig = pixelConfig

        // Only the file writes move to the IO dispatcher; the method resumes on the caller's
        // dispatcher afterwards.
        withContext(Dispatchers.IO) {
            savePixelTxtFile(colorCacheList)
            savePixelJsonFile(pixelConfig)
        }

        if (needInitBitmapResource) {
            initBitmapResource(
                colorCacheList,
                currentWidth,
                currentHeight,
                previewMode
            )
        }
    }
}
