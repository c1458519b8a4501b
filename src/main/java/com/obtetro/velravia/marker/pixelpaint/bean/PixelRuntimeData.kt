/*
 * Holds the editable state of one pixel-painting canvas: a grid of ColorBean cells addressed by
 * linear index (row * width + col), painted-cell maps keyed by that index, undo and redo step
 * stacks, color cards and per-color painted counts. mClickRectColorStringHashMap (index to hex
 * string) is the source for the other painted data: rebuildClickRectColorHashMap parses it into
 * mClickRectColorHashMap, and rebuildClickColorNumMap counts that into mClickColorNumMap.
 * updateCanvasSize resizes around the center, remaps every index-keyed structure through
 * remapIndex, rebuilds the derived maps and rewrites the txt and png files. updateColorCardName
 * moves every painted color to its nearest color on another card. createDetachedCopy gives an
 * independent deep copy, while createPreviewRuntimeData shares the painted maps with the source.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.SparseIntArray
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.pixelpaint.extends_.normalizeColorString
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrNull
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.ColorMath
import com.obtetro.velravia.marker.pixelpaint.tools.ScreenSizeHelper
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Stack

/**
 * The generated copy() of a data class only copies references, so a copy made with it shares every
 * mutable map, list, stack and bean with this instance. Use createDetachedCopy when an independent
 * copy is needed. Properties declared in the class body rather than the constructor are not part
 * of copy() or the component functions.
 */
data class PixelRuntimeData(
    var colorBeanArrayList: MutableList<ColorBean>? = null,
    val mClickRectColorHashMap: MutableMap<Int, Int> = mutableMapOf(),
    val mClickIndexToInitColorCardMap: MutableMap<Int, String> = mutableMapOf(),
    val mClickRectColorStringHashMap: MutableMap<Int, String> = mutableMapOf(),
    val mClickRectColorInfoHashMap: MutableMap<Int, BeanSaveRectInfo> = mutableMapOf(),
    val materialList: MutableList<BeanMaterialNumber> = mutableListOf(),
    var uuid: String? = null,
    var colorsCount: String = "old",
    var type: String? = null,
    var businessType: BusinessType = BusinessType.velravia,
    val mSaveStepList: Stack<BeanSavePaintStep> = Stack(),
    val mSaveRevokeStepList: Stack<BeanSavePaintStep> = Stack(),
    var skipDraw: Boolean = false,
    var startUpdatePaint: Boolean = false,
    var showNumber: Boolean = false,
    var colorBeanHashMap: HashMap<Int, ColorBean>? = null,
    var colorBlockBeanList: List<ColorBlockBean>? = null,
    var colorMapSparseIntArray: SparseIntArray? = null,
    var dw: Int = TemplateConfig.shortSide,
    var dh: Int = TemplateConfig.longSide,
    var templateCopy: Boolean = false,
    var pixelConfig: BeanPixelConfig? = null,
    var configJsonChangeStatus: Boolean = true,
    var configJson: BeanUUIDConfig? = null,
    val curOriginalBitmapParseDataMap: MutableMap<Int, BeanQuickColoringData> = LinkedHashMap(),
    val paintedColorIndexMap: MutableMap<Int, String> = mutableMapOf(),
    var hideColorChangeStatus: Boolean = false,
    val mHideColorMap: MutableMap<String, MutableList<String>> = mutableMapOf(),
    var pixelJsonFilePath: String? = null,
    var pixelTxtFilePath: String? = null,
    var imagePngFilePath: String? = null,
    var configJsonFilePath: String? = null,
    var pixelHideColorPath: String? = null,
    var isBlock: Boolean = false,
    var squareSize: Float = 0f,
    var minScale: Float = 0f,
    var height: Int = 1,
    var width: Int = 1,
    var curClickColor: Int = 0x00000001,
    val colorCardList: MutableList<BeanColorCard> = ArrayList(),
    var mColorCardId: String? = null,
    var mBeanSymmetricDrawing: BeanSymmetricDrawing = BeanSymmetricDrawing(),
    var mBeanPadDiagramReference: BeanPadDiagramReference = BeanPadDiagramReference(),
    val mClickColorNumMap: MutableMap<Int, Int> = LinkedHashMap(),
    var mBgStyle: Int = 0,//背景显示样式
    var paintWidth: Int = 0,//作品真实宽度
    var paintHeight: Int = 0,//作品真实高度
    var showPosition: Int = 0,
) {
    // Only empties the counts. rebuildClickColorNumMap can rebuild them from
    // mClickRectColorStringHashMap.
    fun clearClickColorNumMap() {
        mClickColorNumMap.clear()
    }

    // Reading colorBeanList installs an empty list when colorBeanArrayList is null, so this call
    // never leaves the field null.
    fun clearColorBeanDrawColor() {
        colorBeanList.forEach { it.drawColor = 0 }
    }

    // allowDrawing and showColorNumber are two views of the single showNumber flag, so setting
    // either one changes the other. For example, allowDrawing = true makes showColorNumber false.
    var allowDrawing: Boolean
        get() = !showNumber
        set(value) {
            showNumber = !value
        }

    var showColorNumber: Boolean
        get() = showNumber
        set(value) {
            showNumber = value
        }

    var skipDrawing: Boolean
        get() = skipDraw
        set(value) {
            skipDraw = value
        }

    // These aliases and the ones that follow read and write the constructor fields directly and
    // have no storage of their own.
    var mDrawingType: String?
        get() = type
        set(value) {
            type = value
        }

    var mPixelJsonFilePath: String?
        get() = pixelJsonFilePath
        set(value) {
            pixelJsonFilePath = value
        }

    var mPixelFilePath: String?
        get() = pixelTxtFilePath
        set(value) {
            pixelTxtFilePath = value
        }

    var mPixelOriginalPath: String?
        get() = imagePngFilePath
        set(value) {
            imagePngFilePath = value
        }

    // This is a read-only view of the same mutable map, not a snapshot, so later changes to
    // curOriginalBitmapParseDataMap show through it.
    val mCurOriginalBitmapParseDataMap: Map<Int, BeanQuickColoringData>
        get() = curOriginalBitmapParseDataMap

    val mPaintedColorIndexMap: Map<Int, String>
        get() = paintedColorIndexMap

    // Assigning a non-null config also sets mColorCardId. It uses the config's colorCardId, or one
    // of two fixed ids chosen by showNumber, so showNumber must already be set to get the intended
    // default. Assigning null leaves mColorCardId unchanged.
    var mUUIDConfig: BeanUUIDConfig?
        get() = configJson
        set(value) {
            configJson = value
            if (value != null) {
                mColorCardId = value.colorCardId ?: if (showNumber) "1003" else "1000"
            }
        }

    // This getter creates the list lazily and stores it back, so it never returns null. Reading
    // it, even inside equals or hashCode, can change colorBeanArrayList from null to an empty
    // list.
    val colorBeanList: MutableList<ColorBean>
        get() = colorBeanArrayList ?: mutableListOf<ColorBean>().also { colorBeanArrayList = it }

    // First zeroes every curPaintNumber. It then counts each bean with a non-zero originalColor
    // and drawColor under the entry keyed by its saveParseColor. Beans whose saveParseColor has no
    // entry are skipped, and totalNumber is not touched.
    fun updateQuickPaintNumber() {
        mCurOriginalBitmapParseDataMap.values.forEach { it.curPaintNumber = 0 }
        colorBeanList.forEach { bean ->
            if (bean.originalColor != 0 && bean.drawColor != 0) {
                val paintData = mCurOriginalBitmapParseDataMap[bean.saveParseColor]
                paintData?.curPaintNumber = (paintData?.curPaintNumber ?: 0) + 1
            }
        }
    }

    // Card entries whose color cannot be resolved, or resolves to zero, are left out. When two
    // entries resolve to the same Int, the later tag replaces the earlier one, but the key keeps
    // the position where it was first inserted, because LinkedHashMap keeps insertion order when a
    // key is put again.
    private fun buildColorTagMap(mColorCard: List<PixelColorShowTag>): LinkedHashMap<Int, PixelColorShowTag> {
        return LinkedHashMap<Int, PixelColorShowTag>().also { map ->
            mColorCard.forEach { card ->
                resolveColorInt(card)?.let { colorInt ->
                    map[colorInt] = card
                }
            }
        }
    }

    // Prefers the stored colorInt and otherwise parses the color string with a "#" prefix. Either
    // result then passes through the zero check, so a transparent zero color is never used as a
    // key.
    private fun resolveColorInt(color: PixelColorShowTag): Int? {
        val colorInt = color.colorInt ?: (parseColorOrNull("#${color.color}") ?: return null)
        return normalizePaintColorKey(colorInt)
    }

    // Zero is treated as "no color", so callers can drop it with the null checks they already use.
    private fun normalizePaintColorKey(color: Int): Int? {
        return if (color == 0) null else color
    }

    // Null, blank and strings left empty by normalizeColorString all return null. A "#" is
    // prepended only when it is missing, so "#FF0000" and "FF0000" give the same key.
    private fun normalizePaintColorKey(color: String?): Int? {
        val normalized = color?.trim()?.let { value ->
            normalizeColorString(value)
        }?.takeIf(String::isNotEmpty)?.let { value ->
            if (value.startsWith("#")) value else "#$value"
        } ?: return null
        return parseColorOrNull(normalized)?.let { normalizePaintColorKey(it) }
    }

    // Looks up the card by id, falls back to the first card when the id is null or not found, and
    // falls back to an empty list when there are no cards. Without showAll, entries whose
    // showStatus is false are left out. The result is a new list, although its elements are still
    // the card's own objects.
    fun queryPixelColorListByName(name: String? = mColorCardId, showAll: Boolean = false): List<PixelColorShowTag> {
        return ((name?.let { id -> colorCardList.firstOrNull { it.cardId == id }?.mColorCard }
            ?: colorCardList.firstOrNull()?.mColorCard
            ?: emptyList<PixelColorShowTag>()))
            .filter { showAll || it.showStatus }
            .toMutableList()
    }

    // Includes hidden entries. Colors go through parseColorOrDefault, so entries that cannot be
    // parsed collapse onto the default value's key, and the last such tag wins.
    fun queryColorIntToTagMap(): Map<Int, String> {
        return LinkedHashMap<Int, String>().apply {
            queryPixelColorListByName(showAll = true).forEach { item ->
                val colorInt = parseColorOrDefault(normalizeColorString(item.color))
                put(colorInt, item.tag)
            }
        }
    }

    // Returns a cached answer first. A color already present in targetColors maps to itself. Any
    // other color maps to the target with the smallest ColorMath.colorDistance, and minByOrNull
    // keeps the earliest target on a tie. One cache is shared across a single updateColorCardName
    // call, so each distinct source color is resolved only once. targetColors is never empty
    // there, because that method returns early when the card yields no colors.
    private fun mapColorToTarget(
        sourceColor: Int,
        targetColors: List<Int>,
        cache: MutableMap<Int, Int>
    ): Int {
        cache[sourceColor]?.let { return it }
        if (targetColors.contains(sourceColor)) {
            cache[sourceColor] = sourceColor
            return sourceColor
        }
        val mapped = targetColors.minByOrNull { ColorMath.colorDistance(sourceColor, it) } ?: targetColors.first()
        cache[sourceColor] = mapped
        return mapped
    }

    // Uses the card's tag unless it is missing or blank, then falls back to paintedColorIndexMap.
    // The result can be null when neither source has the color.
    private fun resolveColorTag(color: Int, fallbackTagMap: Map<Int, String>): String? {
        return fallbackTagMap[color]?.takeIf { it.isNotBlank() } ?: paintedColorIndexMap[color]
    }

    // Indexes materials by showColor, so a later material with the same showColor replaces an
    // earlier one. It then returns only those whose showColor is a key of paintedColorIndexMap, in
    // that map's iteration order.
    fun queryMaterialList(): List<BeanMaterialNumber> {
        val materialItemList = mutableListOf<BeanMaterialNumber>()
        val materialMap = LinkedHashMap<Int, BeanMaterialNumber>().apply {
            materialList.forEach { put(it.showColor, it) }
        }
        paintedColorIndexMap.keys.forEach {
            materialMap[it]?.let { bean->
                materialItemList.add(bean)
            }
        }
        return materialItemList
    }

    // Builds the per-color painted count list. Colors on the current card (hidden ones included)
    // are added first in card order, then the remaining counted colors in descending count order.
    // The list is finally sorted by count descending. That sort is stable, so equal counts keep
    // this order. Example: counts red 3, blue 5, green 2, with only red and blue on the card,
    // gives [red 3, blue 5, green 2] and then [blue 5, red 3, green 2].
    fun queryColorSizeList(): List<BeanColor> {
        if (mClickColorNumMap.isEmpty()) return mutableListOf()
        val mColorCard = queryPixelColorListByName(showAll = true)
        val beanColors = mutableListOf<BeanColor>()
        val colorTagMap = LinkedHashMap<Int, String>()
        val colorCardOrder = mutableListOf<Int>()
        mColorCard.forEach {
            // Card entries whose color string does not parse, or parses to zero, cannot match any
            // count and are skipped.
            val color = normalizePaintColorKey(it.color) ?: return@forEach
            // The position comes from the first entry with a given color, while the tag is
            // overwritten by the last such entry on the next line.
            if (!colorTagMap.containsKey(color)) {
                colorCardOrder.add(color)
            }
            colorTagMap[color] = it.tag
        }
        val remainingKeys = LinkedHashSet<Int>()
        colorCardOrder.forEach { color ->
            val count = mClickColorNumMap[color] ?: return@forEach
            // Colors with no count or a non-positive count are left out and also stay out of
            // remainingKeys.
            if (count <= 0) return@forEach
            val colorText = ColorMath.toHexColor(color).uppercase()
            val tag = resolveColorTag(color, colorTagMap)
            beanColors.add(
                BeanColor(
                    color = colorText,
                    colorInt = color,
                    colorCount = count,
                    tag = tag
                )
            )
            remainingKeys.add(color)
        }
        // Picks up painted colors that are not on the current card, such as colors left from
        // another card.
        mClickColorNumMap.filterKeys { it !in remainingKeys }
            .filterValues { it > 0 }
            .entries
            .sortedByDescending { it.value }
            .forEach { entry ->
                val colorText = ColorMath.toHexColor(entry.key).uppercase()
                val tag = resolveColorTag(entry.key, colorTagMap)
                beanColors.add(
                    BeanColor(
                        color = colorText,
                        colorInt = entry.key,
                        colorCount = entry.value,
                        tag = tag
                    )
                )
            }
        // The final stable sort puts counts in descending order overall. Ties keep card colors
        // ahead of off-card colors.
        if (beanColors.size > 1) {
            beanColors.sortByDescending { it.colorCount }
        }
        return beanColors
    }

    // Returns mColorCardId even when no card has that id, and returns an empty string only when
    // both are absent.
    fun queryCurColorCardId(): String {
        return mColorCardId ?: (colorCardList.firstOrNull()?.cardId ?: "")
    }

    // Unlike queryCurColorCardId, this method falls back to the first card's name when
    // mColorCardId matches no card.
    fun queryCurColorCardName(): String {
        return (colorCardList.firstOrNull { it.cardId == mColorCardId }?.name)
            ?: colorCardList.firstOrNull()?.name
            ?: ""
    }

    // Resets the instance to its constructor defaults. Collections are emptied in place rather
    // than replaced, so any other holder of the same instances also sees them empty. This includes
    // a preview from createPreviewRuntimeData, which shares the painted maps and, unless
    // deep-copied, the bean list. dw, dh, configJsonChangeStatus and isPreviewMode keep their
    // current values.
    fun clearData() {
        // Beans are reset and their rects emptied before the list is cleared, because the same
        // bean objects may still be referenced elsewhere, for example by a preview that did not
        // deep-copy them.
        colorBeanArrayList?.let { list ->
            list.forEach { bean ->
                bean.drawColor = 0
                bean.lastDrawColor = 0
                bean.colorRect.setEmpty()
            }
            list.clear()
        }
        colorBeanArrayList = null
        colorBeanHashMap?.let { map ->
            map.values.forEach { bean ->
                bean.drawColor = 0
                bean.lastDrawColor = 0
                bean.colorRect.setEmpty()
            }
            map.clear()
        }
        colorBeanHashMap = null
        mClickRectColorHashMap.clear()
        mClickIndexToInitColorCardMap.clear()
        mClickRectColorStringHashMap.clear()
        mClickRectColorInfoHashMap.values.forEach { info ->
            info.mRect?.setEmpty()
        }
        mClickRectColorInfoHashMap.clear()
        materialList.clear()
        // Each step's map is emptied before the stack is cleared. Anything still holding a step
        // object sees an empty map, while copies made with HashMap(stepMap) are unaffected.
        mSaveStepList.forEach { it.stepMap.clear() }
        mSaveStepList.clear()
        mSaveRevokeStepList.forEach { it.stepMap.clear() }
        mSaveRevokeStepList.clear()
        colorBlockBeanList = null
        colorMapSparseIntArray?.clear()
        colorMapSparseIntArray = null
        curOriginalBitmapParseDataMap.clear()
        paintedColorIndexMap.clear()
        mHideColorMap.values.forEach { it.clear() }
        mHideColorMap.clear()
        // The inner color lists are cleared in place. Copies made by createDetachedCopy or
        // createPreviewRuntimeData have their own lists and are unaffected.
        colorCardList.forEach { it.mColorCard.clear() }
        colorCardList.clear()
        mClickColorNumMap.clear()
        uuid = null
        colorsCount = "old"
        type = null
        businessType = BusinessType.velravia
        skipDraw = false
        startUpdatePaint = false
        showNumber = false
        templateCopy = false
        pixelConfig = null
        configJson = null
        pixelJsonFilePath = null
        pixelTxtFilePath = null
        imagePngFilePath = null
        configJsonFilePath = null
        pixelHideColorPath = null
        isBlock = false
        squareSize = 0f
        minScale = 0f
        height = 1
        width = 1
        curClickColor = 0x00000001
        mColorCardId = null
        showPosition = 0
        showCenterTopPadding = 0f
        showCenterBottomPadding = 0f
        showThumbnailPath = null
        // mBeanSymmetricDrawing is replaced with a new object, but mBeanPadDiagramReference is
        // cleared in place, so outside references to it see the cleared state.
        mBeanSymmetricDrawing = BeanSymmetricDrawing()
        mBeanPadDiagramReference.clearData()
        mBgStyle = 0
        paintWidth = 0
        paintHeight = 0
        hideColorChangeStatus = false
        showHorizontalTopPadding = 0f
        showHorizontalBottomPadding = 0f
    }

    // Delegates with a negated amount. An entry that drops to zero or below is removed rather than
    // stored.
    fun decreaseClickColorNum(color: Int, by: Int = 1) {
        changeClickColorNumByKey(color, -by)
    }

    // Requires a non-empty colorCardList, because first() throws NoSuchElementException otherwise.
    // Uses the current card, or the first card when mColorCardId matches none. It replaces that
    // card's hidden-color list with the raw strings of its entries whose showStatus is false, and
    // marks the change with hideColorChangeStatus.
    fun recordHideColor() {
        val card = colorCardList.firstOrNull { it.cardId == mColorCardId } ?: colorCardList.first()
        val hideColors = mutableListOf<String>()
        card.mColorCard.forEach {
            if (!it.showStatus) {
                hideColors.add(it.color)
            }
        }
        mHideColorMap[card.cardId] = hideColors
        hideColorChangeStatus = true
    }

    // A null key or a zero delta does nothing. A result of zero or less removes the key, so this
    // path never stores a non-positive count. For example, count 1 with by -1 removes the key, and
    // an absent key with by -2 stores nothing.
    private fun changeClickColorNumByKey(key: Int?, by: Int) {
        if (by == 0) return
        key?.let {
            val nextValue = (mClickColorNumMap[key] ?: 0) + by
            if (nextValue <= 0) {
                mClickColorNumMap.remove(key)
            } else {
                mClickColorNumMap[key] = nextValue
            }
        }
    }

    fun increaseClickColorNum(color: Int, by: Int = 1) {
        changeClickColorNumByKey(color, by)
    }

    // These display settings are declared in the class body, so the constructor and copy() do not
    // carry them. createDetachedCopy copies them by hand in its also block.
    var isPreviewMode: Boolean = false
    var showThumbnailPath: String? = null
    var showCenterTopPadding: Float = 0f
    var showCenterBottomPadding: Float = 0f
    var showHorizontalTopPadding: Float = 0f
    var showHorizontalBottomPadding: Float = 0f

    /**
     * @return 存在颜色的像素块所占的实际宽高
     */
    fun calculateTrueSize(keys: Set<Int>, width: Int = this.width, height: Int = this.height): Pair<Int, Int> {
        // Computes the bounding box of the given cell indices. Example: width 10 and keys {12, 27}
        // give rows 1 to 2 and columns 2 to 7, so the result is (6, 2). With no keys, the starting
        // values are left as they are, and the result is (1 - width, 1 - height), which is zero or
        // negative. updateCanvasSize therefore accepts only positive values.
        var minC = width
        var maxC = 0
        var minR = height
        var maxR = 0
        val w = width
        keys.forEach { colorIndex ->
            val r = colorIndex / w
            val c = colorIndex % w
            if (c < minC) minC = c
            if (c > maxC) maxC = c
            if (r < minR) minR = r
            if (r > maxR) maxR = r
        }
        val trueWidth = maxC - minC + 1
        val trueHeight = maxR - minR + 1
        return Pair(trueWidth, trueHeight)
    }

    // The order matters. The Int map is rebuilt from the string map first, then each painted cell
    // adds 1 to its color. Example: three cells of one color and one of another give counts 3 and
    // 1.
    fun rebuildClickColorNumMap() {
        rebuildClickRectColorHashMap()
        mClickColorNumMap.clear()
        mClickRectColorHashMap.values.forEach { color ->
            changeClickColorNumByKey(color, 1)
        }
    }

    // Entries whose hex string does not parse, or parses to zero, are dropped. The Int map can
    // therefore hold fewer entries than the string map.
    fun rebuildClickRectColorHashMap() {
        mClickRectColorHashMap.clear()
        mClickRectColorStringHashMap.forEach { (index, hex) ->
            normalizePaintColorKey(hex)?.let { color ->
                mClickRectColorHashMap[index] = color
            }
        }
    }

    // Predicts whether updateCanvasSize with the same target would drop any painted cell. It uses
    // the same centering offsets and remapIndex, so the two methods agree.
    fun hasPaintedContentInClippedOuterArea(targetWidth: Int, targetHeight: Int = targetWidth): Boolean {
        if (mClickRectColorStringHashMap.isEmpty()) return false
        val safeTargetWidth = targetWidth.coerceAtLeast(1)
        val safeTargetHeight = targetHeight.coerceAtLeast(1)
        val safeOldWidth = width.coerceAtLeast(1)
        val safeOldHeight = height.coerceAtLeast(1)
        // A grid that keeps or grows both dimensions loses no cells, so only a shrink in either
        // dimension needs the per-index check.
        if (safeTargetWidth >= safeOldWidth && safeTargetHeight >= safeOldHeight) return false
        // Kotlin integer division truncates toward zero. Going from 10 columns to 7 gives an
        // offset of -3 / 2 = -1, which keeps old columns 1 to 7 and drops column 0 on the left and
        // columns 8 and 9 on the right.
        val offsetX = (safeTargetWidth - safeOldWidth) / 2
        val offsetY = (safeTargetHeight - safeOldHeight) / 2
        val oldCount = safeOldWidth * safeOldHeight
        // Indices outside the old grid are ignored here rather than counted as clipped.
        return mClickRectColorStringHashMap.keys.any { index ->
            index in 0 until oldCount && remapIndex(
                index,
                safeOldWidth,
                safeOldHeight,
                safeTargetWidth,
                safeTargetHeight,
                offsetX,
                offsetY
            ) == null
        }
    }

    fun updateCanvasSize(targetSize: Int) {
        updateCanvasSize(targetSize, targetSize)
    }

    // Resizes the canvas around its center. Old state is snapshotted before width and height
    // change, because remapIndex needs the old dimensions. Every index-keyed structure is then
    // remapped, derived data is rebuilt from the remapped string map, and the resource files are
    // rewritten. Sizes below 1 are raised to 1, and an unchanged size returns without doing
    // anything.
    fun updateCanvasSize(targetWidth: Int, targetHeight: Int = targetWidth) {
        val safeTargetWidth = targetWidth.coerceAtLeast(1)
        val safeTargetHeight = targetHeight.coerceAtLeast(1)
        val safeOldWidth = width.coerceAtLeast(1)
        val safeOldHeight = height.coerceAtLeast(1)
        if (safeOldWidth == safeTargetWidth && safeOldHeight == safeTargetHeight) return

        // Beans are copied with new RectF objects, so the remapped list never shares rect
        // instances with the previous list.
        val oldBeans = (colorBeanArrayList ?: emptyList()).map { bean ->
            bean.copy(colorRect = RectF(bean.colorRect))
        }
        val oldFilledBlocks = mClickRectColorStringHashMap.toMutableMap()
        val oldInitColorMap = mClickIndexToInitColorCardMap.toMutableMap()
        val oldSaveStep = mSaveStepList.map { BeanSavePaintStep(it.isIron, HashMap(it.stepMap)) }
        val oldSaveRevoke = mSaveRevokeStepList.map { BeanSavePaintStep(it.isIron, HashMap(it.stepMap)) }
        // When the grid grows by an odd amount, the extra row or column goes to the bottom or
        // right. Example: 10 to 13 columns gives offset 1, so old column 0 becomes column 1, and
        // new columns 0, 11 and 12 get default cells.
        val offsetX = (safeTargetWidth - safeOldWidth) / 2
        val offsetY = (safeTargetHeight - safeOldHeight) / 2

        width = safeTargetWidth
        height = safeTargetHeight
        val newCount = safeTargetWidth * safeTargetHeight
        // Requires at least one bean, because first() throws NoSuchElementException on an empty
        // list. The first old bean's saveParseColor fills every new cell. This still reads the old
        // list, because colorBeanArrayList is only replaced further down.
        val defaultColor = colorBeanList.first().saveParseColor
        // Every new index first gets a default cell. Old cells that land inside the new grid then
        // overwrite their positions.
        val remappedBeans = MutableList(newCount) { index ->
            buildDefaultColorBean(index, safeTargetWidth, squareSize, defaultColor)
        }
        oldBeans.forEachIndexed { oldIndex, oldBean ->
            val newIndex = remapIndex(
                index = oldIndex,
                oldWidth = safeOldWidth,
                oldHeight = safeOldHeight,
                newWidth = safeTargetWidth,
                newHeight = safeTargetHeight,
                offsetX = offsetX,
                offsetY = offsetY
            )
            if (newIndex != null) {
                // drawColor is cleared here and set again below only for indices present in the
                // painted maps. The rect is recomputed from the new index.
                remappedBeans[newIndex] = oldBean.copy(
                    index = newIndex,
                    drawColor = 0,
                    colorRect = createColorRect(newIndex, safeTargetWidth, squareSize)
                )
            }
        }
        colorBeanArrayList = remappedBeans

        // The string map is remapped first. rebuildClickRectColorHashMap then derives the Int map
        // from it, so the two maps agree after the resize.
        val newFilledBlocks = remapIndexMap(
            source = oldFilledBlocks,
            oldWidth = safeOldWidth,
            oldHeight = safeOldHeight,
            newWidth = safeTargetWidth,
            newHeight = safeTargetHeight,
            offsetX = offsetX,
            offsetY = offsetY
        )
        mClickRectColorStringHashMap.clear()
        mClickRectColorStringHashMap.putAll(newFilledBlocks)
        val newInitColorMap = remapIndexMap(
            source = oldInitColorMap,
            oldWidth = safeOldWidth,
            oldHeight = safeOldHeight,
            newWidth = safeTargetWidth,
            newHeight = safeTargetHeight,
            offsetX = offsetX,
            offsetY = offsetY
        )
        mClickIndexToInitColorCardMap.clear()
        mClickIndexToInitColorCardMap.putAll(newInitColorMap)
        rebuildClickRectColorHashMap()

        // Rect info is rebuilt from the new bean rects, and painted beans get their draw colors
        // back. getOrNull skips any index without a bean.
        mClickRectColorInfoHashMap.clear()
        mClickRectColorHashMap.forEach { (sourceIndex, color) ->
            remappedBeans.getOrNull(sourceIndex)?.apply {
                drawColor = color
                lastDrawColor = color
                mClickRectColorInfoHashMap[sourceIndex] = BeanSaveRectInfo(color, RectF(colorRect))
            }
        }

        configJson?.let { json ->
            json.width = safeTargetWidth
            json.height = safeTargetHeight
        }
        // pixelConfig takes the new image size and a separate copy of the filled blocks. Right
        // blocks that fall outside the new grid are dropped.
        pixelConfig?.let { config ->
            config.imageSize = ScreenSizeHelper.formatSize(safeTargetWidth, safeTargetHeight)
            config.filledBlocks = newFilledBlocks.toMutableMap()
            config.rightBlocks = config.rightBlocks.mapNotNull { item ->
                val newBlockIndex = remapIndex(
                    index = item.blockIndex,
                    oldWidth = safeOldWidth,
                    oldHeight = safeOldHeight,
                    newWidth = safeTargetWidth,
                    newHeight = safeTargetHeight,
                    offsetX = offsetX,
                    offsetY = offsetY
                ) ?: return@mapNotNull null
                BeanColorConfig(item.colorString, newBlockIndex)
            }.toMutableList()
        }

        // The stacks are rebuilt from the snapshots taken before the resize. Cells that fall
        // outside are removed from each step, but steps that become empty stay on the stack.
        remapStepStack(mSaveStepList, oldSaveStep, safeOldWidth, safeOldHeight, safeTargetWidth, safeTargetHeight, offsetX, offsetY)
        remapStepStack(mSaveRevokeStepList, oldSaveRevoke, safeOldWidth, safeOldHeight, safeTargetWidth, safeTargetHeight, offsetX, offsetY)

        // These steps must follow the remapping. The counts need the rebuilt Int map, the
        // quick-coloring data needs the remapped beans, and the files are written from the
        // remapped beans' original colors.
        rebuildClickColorNumMap()
        rebuildQuickColoringData()
        syncCanvasResourceFiles(remappedBeans, safeTargetWidth, safeTargetHeight)
        // paintWidth and paintHeight change only for positive results, so a canvas with no painted
        // cells keeps its previous values.
        calculateTrueSize(mClickRectColorStringHashMap.keys, safeTargetWidth, safeTargetHeight).let { (trueWidth, trueHeight) ->
            if (trueWidth > 0) paintWidth = trueWidth
            if (trueHeight > 0) paintHeight = trueHeight
        }
        // Both flags are raised so the canvas redraws and the config is treated as changed.
        startUpdatePaint = true
        configJsonChangeStatus = true
    }

    // Groups beans by saveParseColor, skipping zero. totalNumber counts a color's cells and
    // curPaintNumber counts those with a non-zero drawColor. A color keeps any existing
    // paintedColorIndexMap value; otherwise it gets the next number in first-seen order, which is
    // written back. Entries are then renumbered by descending totalNumber. Outside block mode and
    // mixedbead, the tag becomes that rank. Example: A (5 cells) seen before B (9 cells) gives B
    // rank 1 and A rank 2.
    private fun rebuildQuickColoringData() {
        curOriginalBitmapParseDataMap.clear()
        val sourceBeans = colorBeanArrayList ?: emptyList()
        // The map is cleared before this check, so having no beans leaves it empty.
        if (sourceBeans.isEmpty()) return

        // All card entries, hidden ones included, are indexed, so group color data is attached
        // whatever their showStatus.
        val activeColorMap = HashMap<Int, PixelColorShowTag>()
        queryPixelColorListByName(showAll = true).forEach { item ->
            resolveColorInt(item)?.let { colorInt ->
                activeColorMap[colorInt] = item
            }
        }

        val rebuilt = LinkedHashMap<Int, BeanQuickColoringData>()
        var nextIndex = 1
        sourceBeans.forEach { bean ->
            val colorInt = bean.saveParseColor
            if (colorInt == 0) return@forEach

            val existing = rebuilt[colorInt]
            if (existing != null) {
                existing.totalNumber += 1
                if (bean.drawColor != 0) {
                    existing.curPaintNumber += 1
                }
                return@forEach
            }

            val index = (paintedColorIndexMap[colorInt].orEmpty().ifEmpty { nextIndex.toString() }).also {
                paintedColorIndexMap[colorInt] = it
            }
            val activeCard = activeColorMap[colorInt]
            rebuilt[colorInt] = BeanQuickColoringData(
                curOriginalColor = bean.originalColor,
                curShowColor = colorInt,
                curIndex = nextIndex,
                totalNumber = 1,
                curPaintNumber = if (bean.drawColor != 0) 1 else 0,
                curShowColorValue = bean.saveParseColorValue ?: ColorMath.toHexColor(colorInt),
                colorCardTag = index,
                mGroupColor = activeCard?.color,
                mGroupColorInt = activeCard?.colorInt,
                mGroupTag = activeCard?.tag
            )
            nextIndex++
        }

        // sortedByDescending is stable, so colors with equal totals keep their first-seen order.
        // The map is refilled in rank order.
        rebuilt.values
            .sortedByDescending { it.totalNumber }
            .forEachIndexed { index, item ->
                item.curIndex = index + 1
                val tagSource = paintedColorIndexMap[item.curShowColor].orEmpty()
                if (tagSource.isNotEmpty()) {
                    if (!isBlock && businessType != BusinessType.mixedbead) {
                        item.colorCardTag = (index + 1).toString()
                    }
                } else {
                    item.colorCardTag = paintedColorIndexMap[item.curShowColor].toString()
                }
                curOriginalBitmapParseDataMap[item.curShowColor] = item
            }
    }

    // An empty grid writes nothing. Otherwise the txt file gets one hex value per cell in index
    // order, and the png gets one pixel per cell.
    private fun syncCanvasResourceFiles(newBeans: List<ColorBean>, newWidth: Int, newHeight: Int) {
        if (newBeans.isEmpty()) return
        val matrix = newBeans.map { bean -> ColorMath.toHexColor(bean.originalColor) }
        syncPixelTxtFile(matrix)
        syncImagePngFile(newBeans, newWidth, newHeight)
    }

    private fun syncPixelTxtFile(lines: List<String>) {
        // A missing or blank path skips the write. runCatching swallows IO failures, so the caller
        // gets no signal that the file was not written.
        val outputPath = pixelTxtFilePath ?: return
        if (outputPath.isBlank()) return
        runCatching {
            val outputFile = File(outputPath)
            outputFile.parentFile?.takeIf { !it.exists() }?.mkdirs()
            outputFile.writeText(lines.joinToString(System.lineSeparator()))
        }
    }

    private fun syncImagePngFile(newBeans: List<ColorBean>, newWidth: Int, newHeight: Int) {
        val outputPath = imagePngFilePath ?: return
        if (outputPath.isBlank()) return
        runCatching {
            val outputFile = File(outputPath)
            outputFile.parentFile?.takeIf { !it.exists() }?.mkdirs()
            // setPixels needs exactly newWidth * newHeight values. updateCanvasSize always
            // supplies a bean list of that size.
            val pixels = IntArray(newBeans.size) { newBeans[it].originalColor }
            val bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
            try {
                bitmap.setPixels(pixels, 0, newWidth, 0, 0, newWidth, newHeight)
                outputFile.outputStream().use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
            } finally {
                // The bitmap is recycled in finally, so its memory is freed even when compressing
                // or writing fails.
                bitmap.recycle()
            }
        }
    }

    // Rebuilds the stack from bottom to top in the source's order, so undo and redo order is kept.
    // Each step's map is remapped, and cells that fall outside the new grid are dropped.
    private fun remapStepStack(
        target: Stack<BeanSavePaintStep>,
        source: List<BeanSavePaintStep>,
        oldWidth: Int,
        oldHeight: Int,
        newWidth: Int,
        newHeight: Int,
        offsetX: Int,
        offsetY: Int
    ) {
        target.clear()
        source.forEach { step ->
            target.push(
                BeanSavePaintStep(
                    step.isIron,
                    remapIndexMap(step.stepMap, oldWidth, oldHeight, newWidth, newHeight, offsetX, offsetY)
                )
            )
        }
    }

    // Entries whose index falls outside either grid are dropped. The remap only shifts positions,
    // so two distinct old indices never land on the same new index.
    private fun <T> remapIndexMap(
        source: Map<Int, T>,
        oldWidth: Int,
        oldHeight: Int,
        newWidth: Int,
        newHeight: Int,
        offsetX: Int,
        offsetY: Int
    ): MutableMap<Int, T> {
        val result = mutableMapOf<Int, T>()
        source.forEach { (oldIndex, value) ->
            remapIndex(oldIndex, oldWidth, oldHeight, newWidth, newHeight, offsetX, offsetY)?.let { newIndex ->
                result[newIndex] = value
            }
        }
        return result
    }

    // Returns null when the index is outside the old grid or the shifted position is outside the
    // new one. Example: a 4x4 grid grown to 6x6 with offset 1 maps index 5 (row 1, column 1) to
    // row 2, column 2, which is index 14.
    private fun remapIndex(
        index: Int,
        oldWidth: Int,
        oldHeight: Int,
        newWidth: Int,
        newHeight: Int,
        offsetX: Int,
        offsetY: Int
    ): Int? {
        if (index !in 0 until oldWidth * oldHeight) return null
        val oldRow = index / oldWidth
        val oldCol = index % oldWidth
        val newRow = oldRow + offsetY
        val newCol = oldCol + offsetX
        if (newRow !in 0 until newHeight || newCol !in 0 until newWidth) return null
        return newRow * newWidth + newCol
    }

    // Builds an unpainted cell of the given color, storing that color's hex string, with its rect
    // placed by createColorRect.
    private fun buildDefaultColorBean(
        index: Int,
        width: Int,
        squareSize: Float,
        defaultColor: Int
    ): ColorBean {
        val rect = createColorRect(index, width, squareSize)
        return ColorBean(-1, defaultColor, index, 0, rect, 0, ColorMath.toHexColor(defaultColor))
    }

    // Example: squareSize 20 and width 10 put index 23 at row 2, column 3, giving the rect (60,
    // 40, 80, 60).
    private fun createColorRect(index: Int, width: Int, squareSize: Float): RectF {
        val row = index / width
        val col = index % width
        val left = col * squareSize
        val top = row * squareSize
        return RectF(left, top, left + squareSize, top + squareSize)
    }

    // Copies every collection, duplicates every RectF and copies each step map, so editing the
    // copy never changes this instance. Beans in colorBeanArrayList and colorBeanHashMap are
    // copied separately. Any bean object that both structures share in the original becomes two
    // distinct objects in the copy.
    fun createDetachedCopy(): PixelRuntimeData {
        val saveStepCopy = Stack<BeanSavePaintStep>().apply {
            mSaveStepList.forEach { push(BeanSavePaintStep(it.isIron, HashMap(it.stepMap))) }
        }
        val saveRevokeCopy = Stack<BeanSavePaintStep>().apply {
            mSaveRevokeStepList.forEach { push(BeanSavePaintStep(it.isIron, HashMap(it.stepMap))) }
        }
        val sparseCopy = colorMapSparseIntArray?.let { source ->
            SparseIntArray(source.size()).also { target ->
                for (i in 0 until source.size()) {
                    target.put(source.keyAt(i), source.valueAt(i))
                }
            }
        }
        val blockCopy = colorBlockBeanList?.map { bean ->
            ColorBlockBean(bean.key, bean.blockCount).also { it.index = bean.index }
        }
        val configCopy = pixelConfig?.let { config ->
            val colorCardId = config.colorCardId ?: ""
            BeanPixelConfig(
                if (colorCardId.isBlank()) "1000" else colorCardId,
                (config.originalFilledBlocks ?: emptyMap()).toMutableMap(),
                (config.rightBlocks ?: emptyList()).mapNotNull { item ->
                    runCatching { BeanColorConfig(item.colorString ?: "", item.blockIndex) }.getOrNull()
                }.toMutableList(),
                (config.filledBlocks ?: emptyMap()).toMutableMap(),
                config.imageSize ?: "",
                config.lastUpdateDateString ?: "",
                config.version ?: "",
                config.platform ?: "",
                config.paintSize ?: ""
            )
        }
        val beanCopy = colorBeanArrayList?.map { bean ->
            bean.copy(colorRect = RectF(bean.colorRect))
        }?.let { ArrayList(it) }
        val rectInfoCopy = mClickRectColorInfoHashMap.mapValues { (_, info) ->
            BeanSaveRectInfo(info.curColor, info.mRect?.let { RectF(it) })
        }.toMutableMap()
        val beanMapCopy = colorBeanHashMap?.mapValues { (_, bean) ->
            bean.copy(colorRect = RectF(bean.colorRect))
        }?.let { HashMap(it) }
        return PixelRuntimeData(
            colorBeanArrayList = beanCopy,
            mClickRectColorHashMap = mClickRectColorHashMap.toMutableMap(),
            mClickIndexToInitColorCardMap = mClickIndexToInitColorCardMap.toMutableMap(),
            mClickRectColorStringHashMap = mClickRectColorStringHashMap.toMutableMap(),
            mClickRectColorInfoHashMap = rectInfoCopy,
            materialList = materialList.map { it.copy() }.toMutableList(),
            uuid = uuid,
            colorsCount = colorsCount,
            type = type,
            businessType = businessType,
            mSaveStepList = saveStepCopy,
            mSaveRevokeStepList = saveRevokeCopy,
            skipDraw = skipDraw,
            startUpdatePaint = startUpdatePaint,
            showNumber = showNumber,
            colorBeanHashMap = beanMapCopy,
            colorBlockBeanList = blockCopy,
            colorMapSparseIntArray = sparseCopy,
            dw = dw,
            dh = dh,
            templateCopy = templateCopy,
            pixelConfig = configCopy,
            configJsonChangeStatus = configJsonChangeStatus,
            configJson = configJson?.copy(),
            curOriginalBitmapParseDataMap = curOriginalBitmapParseDataMap.mapValues { it.value.copy() }.toMutableMap(),
            paintedColorIndexMap = paintedColorIndexMap.toMutableMap(),
            hideColorChangeStatus = hideColorChangeStatus,
            mHideColorMap = mHideColorMap.mapValues { it.value.toMutableList() }.toMutableMap(),
            pixelJsonFilePath = pixelJsonFilePath,
            pixelTxtFilePath = pixelTxtFilePath,
            imagePngFilePath = imagePngFilePath,
            configJsonFilePath = configJsonFilePath,
            pixelHideColorPath = pixelHideColorPath,
            isBlock = isBlock,
            squareSize = squareSize,
            minScale = minScale,
            height = height,
            width = width,
            curClickColor = curClickColor,
            colorCardList = colorCardList.map { card ->
                BeanColorCard(
                    name = card.name,
                    cardId = card.cardId,
                    sequence = card.sequence,
                    mColorCard = card.mColorCard.map { it.copy() }.toMutableList()
                )
            }.toMutableList(),
            mColorCardId = mColorCardId,
            mBeanSymmetricDrawing = mBeanSymmetricDrawing.copy(),
            mBeanPadDiagramReference = mBeanPadDiagramReference.copy(
                mPadDiagramBaseRectF = mBeanPadDiagramReference.mPadDiagramBaseRectF?.let { RectF(it) }
            ),
            mClickColorNumMap = mClickColorNumMap.toMutableMap(),
            mBgStyle = mBgStyle,
            paintWidth = paintWidth,
            paintHeight = paintHeight,
            showPosition = showPosition,
        ).also {
            // These body properties are not constructor parameters, so they are set after
            // construction.
            it.showThumbnailPath = showThumbnailPath
            it.showCenterTopPadding = showCenterTopPadding
            it.showCenterBottomPadding = showCenterBottomPadding
            it.isPreviewMode = isPreviewMode
            it.showHorizontalTopPadding = showHorizontalTopPadding
            it.showHorizontalBottomPadding = showHorizontalBottomPadding
        }
    }

    // Builds a lightweight view for previews. The painted maps and paintedColorIndexMap are the
    // same instances as in this object, and the bean list is shared unless deepCopyBeans is true.
    // Undo and redo, config, file paths and derived caches start empty. dw, dh and mBgStyle take
    // constructor defaults. Because the maps are shared, calling updateColorCardName on the
    // preview rewrites this object's painted maps and paintedColorIndexMap in place.
    fun createPreviewRuntimeData(deepCopyBeans: Boolean = false): PixelRuntimeData {
        val previewBeans = if (deepCopyBeans) {
            colorBeanArrayList?.map { bean ->
                bean.copy(colorRect = RectF(bean.colorRect))
            }?.toMutableList()
        } else {
            colorBeanArrayList
        }
        return PixelRuntimeData(
            colorBeanArrayList = previewBeans,
            mClickRectColorHashMap = mClickRectColorHashMap,
            mClickIndexToInitColorCardMap = mClickIndexToInitColorCardMap,
            mClickRectColorStringHashMap = mClickRectColorStringHashMap,
            mClickRectColorInfoHashMap = mutableMapOf(),
            materialList = materialList.map { it.copy() }.toMutableList(),
            uuid = uuid,
            colorsCount = colorsCount,
            type = type,
            businessType = businessType,
            mSaveStepList = Stack(),
            mSaveRevokeStepList = Stack(),
            skipDraw = skipDraw,
            startUpdatePaint = false,
            showNumber = showNumber,
            colorBeanHashMap = null,
            colorBlockBeanList = null,
            colorMapSparseIntArray = null,
            templateCopy = false,
            pixelConfig = null,
            configJson = null,
            curOriginalBitmapParseDataMap = mutableMapOf(),
            paintedColorIndexMap = paintedColorIndexMap,
            hideColorChangeStatus = false,
            mHideColorMap = mutableMapOf(),
            pixelJsonFilePath = null,
            pixelTxtFilePath = null,
            imagePngFilePath = null,
            configJsonFilePath = null,
            pixelHideColorPath = null,
            isBlock = isBlock,
            squareSize = squareSize,
            minScale = minScale,
            height = height,
            width = width,
            curClickColor = curClickColor,
            colorCardList = colorCardList.map { card ->
                BeanColorCard(
                    name = card.name,
                    cardId = card.cardId,
                    sequence = card.sequence,
                    mColorCard = card.mColorCard.map { it.copy() }.toMutableList()
                )
            }.toMutableList(),
            mColorCardId = mColorCardId,
            mBeanSymmetricDrawing = BeanSymmetricDrawing(),
            mBeanPadDiagramReference = BeanPadDiagramReference(),
            mClickColorNumMap = mutableMapOf(),
            paintWidth = paintWidth,
            paintHeight = paintHeight,
            showPosition = 1,
        ).also {
            // isPreviewMode makes updateColorCardName skip recounting, rebuilding rect info and
            // rebuilding quick-coloring data on this instance.
            it.isPreviewMode = true
            it.showCenterTopPadding = 0f
            it.showCenterBottomPadding = 0f
            it.showHorizontalTopPadding = 0f
            it.showHorizontalBottomPadding = 0f
        }
    }

    /**
     * 同步原始填充颜色，保证originalFilledBlocks与filledBlocks一致
     */
    fun syncOriginalFilledBlocks(
        srcMap: Map<Int, String>,
        dstMap: MutableMap<Int, String>
    ) {
        // Keys missing from srcMap are removed, missing keys are added with srcMap's value, and
        // keys in both keep dstMap's value. Example: src {1: A, 2: B} and dst {2: X, 3: Y} give
        // {2: X, 1: A}. Keeping existing values lets card switches always map from the first
        // recorded color rather than from the previous mapping.
        dstMap.keys.retainAll(srcMap.keys)
        srcMap.forEach { (index, colorValue) ->
            if (!dstMap.containsKey(index)) {
                dstMap[index] = colorValue
            }
        }
    }

    /**
     * 映射
     */
    fun updateColorCardName(mName: String) {
        // Does nothing when there are no cards.
        if (colorCardList.isEmpty()) return

        // 同步原始填充颜色
        syncOriginalFilledBlocks(mClickRectColorStringHashMap, mClickIndexToInitColorCardMap)

        // An unknown name falls back to the first card. The sync above has already run even when
        // the method returns at the next check.
        val targetCard = colorCardList.firstOrNull { it.name == mName } ?: colorCardList.firstOrNull() ?: return
        val colorTagMap = buildColorTagMap(targetCard.mColorCard)
        if (colorTagMap.isEmpty()) return

        // paintedColorIndexMap is replaced with the target card's tags, keyed by color Int.
        paintedColorIndexMap.clear()
        colorTagMap.forEach { (color, item) -> paintedColorIndexMap[color] = item.tag }

        val targetColors = colorTagMap.keys.toList()
        val mapCache = LinkedHashMap<Int, Int>()

        val mappedFilledBlocks = LinkedHashMap<Int, String>()
        val mappedFilledColors = LinkedHashMap<Int, Int>()
        // A preview does not recalculate counts, so mClickColorNumMap stays as it is there.
        val recalculatedClickColorNum = if (isPreviewMode) null else LinkedHashMap<Int, Int>()

        // Each cell's initial color is mapped to its nearest target color. A string that cannot be
        // parsed is kept unchanged in the string map but is left out of the Int map and the
        // counts.
        mClickIndexToInitColorCardMap.forEach { (index, colorString) ->
            val colorInt = colorString?.let { raw ->
                val normalized = normalizePaintColorKey(raw)
                normalized?.let { mapColorToTarget(it, targetColors, mapCache) }
            }

            mappedFilledBlocks[index] = colorInt?.let { ColorMath.toHexColor(it) } ?: colorString
            colorInt?.let { mappedColor ->
                mappedFilledColors[index] = mappedColor
                recalculatedClickColorNum?.let { stats ->
                    stats[mappedColor] = (stats[mappedColor] ?: 0) + 1
                }
            }
        }

        // The painted maps are replaced in place rather than reassigned, so every holder of these
        // instances, including a preview, sees the new colors.
        mClickRectColorStringHashMap.clear()
        mClickRectColorStringHashMap.putAll(mappedFilledBlocks)
        mClickRectColorHashMap.clear()
        mClickRectColorHashMap.putAll(mappedFilledColors)

        recalculatedClickColorNum?.let {
            mClickColorNumMap.clear()
            mClickColorNumMap.putAll(it)
        }

        // 重新赋值 MaterialNumber 的 showColor
        materialList.forEach { material ->
            val mappedColor = mapColorToTarget(material.originalColor, targetColors, mapCache)
            material.showColor = mappedColor
            material.colorCardTag = colorTagMap[mappedColor]?.tag ?: ""
        }

        // 重新映射 ColorBean 的 drawColor 和 saveParseColor
        colorBeanArrayList?.forEach { bean ->
                if (skipDraw) {
                    if (bean.originalColor != 0) {
                        bean.saveParseColor = mapColorToTarget(bean.originalColor, targetColors, mapCache)
                        bean.saveParseColorValue = ColorMath.toHexColor(bean.saveParseColor)
                    }
                } else {
                    val fillColor = mClickRectColorHashMap[bean.index]
                    if (fillColor != null) {
                        bean.saveParseColor = fillColor
                        bean.saveParseColorValue = ColorMath.toHexColor(fillColor)
                        bean.drawColor = fillColor
                    } else if (bean.saveParseColor != 0) {
                        bean.saveParseColorValue = ColorMath.toHexColor(bean.saveParseColor)
                        bean.drawColor = 0
                    } else {
                        bean.drawColor = 0
                    }
                }
            }

        // 重新再赋值（当前使用的这一份矩形和颜色缓存）
        if (!isPreviewMode) {
            // Existing rects are kept by index, so cells painted before and after the switch keep
            // their rect. A newly painted index gets a null rect.
            val existingRects = mClickRectColorInfoHashMap
                .mapValues { it.value.mRect }
                .toMap(mutableMapOf())
            mClickRectColorInfoHashMap.clear()
            mClickRectColorHashMap.forEach { (index, color) ->
                mClickRectColorInfoHashMap[index] = BeanSaveRectInfo(
                    curColor = color,
                    mRect = existingRects[index]
                )
            }
        }

        // 重新映射 BeanPixelConfig 的 rightBlocks
        val rebuiltRightBlocks: List<BeanColorConfig> = pixelConfig?.rightBlocks
            ?.map { config ->
                val parsed = config.colorString?.let { color ->
                    normalizePaintColorKey(color)
                        ?.let { colorInt -> ColorMath.toHexColor(mapColorToTarget(colorInt, targetColors, mapCache)) }
                } ?: config.colorString
                BeanColorConfig(parsed, config.blockIndex)
            }
            ?.toMutableList()
            ?: ArrayList()
        pixelConfig?.rightBlocks = rebuiltRightBlocks
        // filledBlocks is given the same map instance, not a copy, so later edits to
        // mClickRectColorStringHashMap also show up in the config.
        pixelConfig?.filledBlocks = mClickRectColorStringHashMap

        // curClickColor 映射
        if (curClickColor != 0x00000001) {
            curClickColor = mapColorToTarget(curClickColor, targetColors, mapCache)
        }

        // 更新 mColorCardId / mUUIDConfig
        mColorCardId = targetCard.cardId
        // Writes through the getter to configJson directly, so the mUUIDConfig setter and its
        // default-id logic do not run.
        mUUIDConfig?.colorCardId = mColorCardId

        // 更新 curOriginalBitmapParseDataMap
        if (!isPreviewMode) {
            // Runs after the beans are updated, so the quick-coloring data reflects the new
            // saveParseColor values.
            rebuildQuickColoringData()
        }

        startUpdatePaint = true
        configJsonChangeStatus = true
    }

    // Fields not listed here, such as colorCardList, mColorCardId and configJson, do not affect
    // equality, and hashCode uses the same set. colorBeanList installs an empty list when
    // colorBeanArrayList is null, so comparing or hashing can change that field from null to
    // empty.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PixelRuntimeData
        if (skipDraw != other.skipDraw) return false
        if (startUpdatePaint != other.startUpdatePaint) return false
        if (showNumber != other.showNumber) return false
        if (dw != other.dw) return false
        if (dh != other.dh) return false
        if (isBlock != other.isBlock) return false
        if (squareSize != other.squareSize) return false
        if (minScale != other.minScale) return false
        if (height != other.height) return false
        if (width != other.width) return false
        if (curClickColor != other.curClickColor) return false
        if (colorBeanArrayList != other.colorBeanArrayList) return false
        if (mClickRectColorHashMap != other.mClickRectColorHashMap) return false
        if (mClickIndexToInitColorCardMap != other.mClickIndexToInitColorCardMap) return false
        if (mClickRectColorStringHashMap != other.mClickRectColorStringHashMap) return false
        if (mClickRectColorInfoHashMap != other.mClickRectColorInfoHashMap) return false
        if (materialList != other.materialList) return false
        if (uuid != other.uuid) return false
        if (colorsCount != other.colorsCount) return false
        if (type != other.type) return false
        if (businessType != other.businessType) return false
        if (mSaveStepList != other.mSaveStepList) return false
        if (mSaveRevokeStepList != other.mSaveRevokeStepList) return false
        if (colorBeanHashMap != other.colorBeanHashMap) return false
        if (colorBlockBeanList != other.colorBlockBeanList) return false
        if (colorMapSparseIntArray != other.colorMapSparseIntArray) return false
        if (pixelConfig != other.pixelConfig) return false
        if (curOriginalBitmapParseDataMap != other.curOriginalBitmapParseDataMap) return false
        if (paintedColorIndexMap != other.paintedColorIndexMap) return false
        if (pixelJsonFilePath != other.pixelJsonFilePath) return false
        if (pixelTxtFilePath != other.pixelTxtFilePath) return false
        if (imagePngFilePath != other.imagePngFilePath) return false
        if (mClickColorNumMap != other.mClickColorNumMap) return false
        if (allowDrawing != other.allowDrawing) return false
        if (showColorNumber != other.showColorNumber) return false
        if (skipDrawing != other.skipDrawing) return false
        if (mDrawingType != other.mDrawingType) return false
        if (mPixelJsonFilePath != other.mPixelJsonFilePath) return false
        if (mPixelFilePath != other.mPixelFilePath) return false
        if (mPixelOriginalPath != other.mPixelOriginalPath) return false
        if (pixelConfig != other.pixelConfig) return false
        if (colorBeanList != other.colorBeanList) return false
        if (mCurOriginalBitmapParseDataMap != other.mCurOriginalBitmapParseDataMap) return false
        if (mPaintedColorIndexMap != other.mPaintedColorIndexMap) return false
        return true
    }

    override fun hashCode(): Int {
        var result = skipDraw.hashCode()
        result = 31 * result + startUpdatePaint.hashCode()
        result = 31 * result + showNumber.hashCode()
        result = 31 * result + dw
        result = 31 * result + dh
        result = 31 * result + isBlock.hashCode()
        result = 31 * result + squareSize.hashCode()
        result = 31 * result + minScale.hashCode()
        result = 31 * result + height
        result = 31 * result + width
        result = 31 * result + curClickColor
        result = 31 * result + (colorBeanArrayList?.hashCode() ?: 0)
        result = 31 * result + mClickRectColorHashMap.hashCode()
        result = 31 * result + mClickIndexToInitColorCardMap.hashCode()
        result = 31 * result + mClickRectColorStringHashMap.hashCode()
        result = 31 * result + mClickRectColorInfoHashMap.hashCode()
        result = 31 * result + materialList.hashCode()
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + colorsCount.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + businessType.hashCode()
        result = 31 * result + mSaveStepList.hashCode()
        result = 31 * result + mSaveRevokeStepList.hashCode()
        result = 31 * result + (colorBeanHashMap?.hashCode() ?: 0)
        result = 31 * result + (colorBlockBeanList?.hashCode() ?: 0)
        result = 31 * result + (colorMapSparseIntArray?.hashCode() ?: 0)
        result = 31 * result + (pixelConfig?.hashCode() ?: 0)
        result = 31 * result + curOriginalBitmapParseDataMap.hashCode()
        result = 31 * result + paintedColorIndexMap.hashCode()
        result = 31 * result + (pixelJsonFilePath?.hashCode() ?: 0)
        result = 31 * result + (pixelTxtFilePath?.hashCode() ?: 0)
        result = 31 * result + (imagePngFilePath?.hashCode() ?: 0)
        result = 31 * result + mClickColorNumMap.hashCode()
        result = 31 * result + allowDrawing.hashCode()
        result = 31 * result + showColorNumber.hashCode()
        result = 31 * result + skipDrawing.hashCode()
        result = 31 * result + (mDrawingType?.hashCode() ?: 0)
        result = 31 * result + (mPixelJsonFilePath?.hashCode() ?: 0)
        result = 31 * result + (mPixelFilePath?.hashCode() ?: 0)
        result = 31 * result + (mPixelOriginalPath?.hashCode() ?: 0)
        result = 31 * result + (pixelConfig?.hashCode() ?: 0)
        result = 31 * result + colorBeanList.hashCode()
        result = 31 * result + mCurOriginalBitmapParseDataMap.hashCode()
        result = 31 * result + mPaintedColorIndexMap.hashCode()
        return result
    }
}
