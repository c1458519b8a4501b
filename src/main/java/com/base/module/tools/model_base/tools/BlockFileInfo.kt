/*
 * Builds absolute paths for an item's files inside the app's internal files directory. Each item
 * has an info directory named from its itemCode, under a color-level directory picked by
 * getColorDirName. Most getters append a fixed file name to that directory, and free-paint files
 * sit one level deeper in a per-id subdirectory. getItemInfoDir and getFreePaintDir create missing
 * directories, so every getter built on them writes to the filesystem. The zip paths sit directly
 * in the files directory and create nothing.
 */
package com.base.module.tools.model_base.tools

import android.content.Context
import com.base.module.tools.model_base.BaseApp
import java.io.File

object BlockFileInfo {
    /**
     * This prefix goes before the freePaintId to name each free-paint subdirectory, so id 7 gives
     * freePaint_7.
     */
    const val FREE_PAINT_PREFIX = "freePaint_"
    const val BLOCK_DIR_NAME = "BlockColor"

    /**
     * The result is {filesDir}/{colorDir}/{itemCode}info/animation.mp4. The directory is created
     * if absent, but the file is not.
     */
    fun getAnimationMp4Path(itemCode: String?, colorIndex: Int?, mContext: Context = BaseApp.getContext()): String {
        return getItemInfoDir(itemCode,  colorIndex,  mContext) + File.separator + "animation.mp4"
    }

    /**
     * 作品信息目录，不存在时创建
     *
     * Example: {filesDir}/BlockColor/{itemCode}info/
     */
    fun getItemInfoDir(itemCode: String?, colorIndex: Int?, mContext: Context = BaseApp.getContext()): String {
        // itemCode is inserted through a string template, so a null itemCode gives a directory
        // named nullinfo.
        return File("${mContext.filesDir.absolutePath}${File.separator}${getColorDirName(colorIndex)}${File.separator}${itemCode}info").apply {
            if(!exists()) mkdirs()
        }.absolutePath
    }

    fun getColorDirName(colorIndex: Int?): String {
        val colorLevel = colorIndex ?: 0
        // Null and every value below 3, negatives included, share the default directory. Values of
        // 3 and above get their own directory, so 4 gives BlockColor_4.
        return if (colorLevel < 3) {
            BLOCK_DIR_NAME  // 默认目录
        } else {
            "${BLOCK_DIR_NAME}_$colorLevel"
        }
    }
    fun getClipPngPath(itemCode: String, colorIndex: Int?, mContext: Context = BaseApp.getContext()): String {
        return getItemInfoDir(itemCode,  colorIndex,  mContext) + File.separator + "clip.png"
    }

    /**
     * 获取压缩包文件
     *
     * Example: {filesDir}/{itemCode}.zip
     */
    // 获取zip文件路径
    fun getZipPath(itemCode: String, mContext: Context = BaseApp.getContext()): String {
        // Unlike the info-directory paths, this ignores colorIndex and creates no directory.
        return "${mContext.filesDir.absolutePath}${File.separator}${itemCode}.zip"
    }

    /**
     * This sits beside the item zip, so itemCode a1 gives {filesDir}/a1anim.zip.
     */
    fun getAnimZipPath(itemCode: String, mContext: Context = BaseApp.getContext()): String {
        return "${mContext.filesDir.absolutePath}${File.separator}${itemCode}anim.zip"
    }

    // 获取block.json路径
    fun getBlockJsonPath(itemCode: String, colorIndex: Int?, mContext: Context = BaseApp.getContext()): String {
        return getItemInfoDir(itemCode, colorIndex, mContext) + File.separator + "block.json"
    }

    fun getProgressJsonPath(itemCode: String, colorIndex: Int?, mContext: Context = BaseApp.getContext()): String {
        return getItemInfoDir(itemCode, colorIndex, mContext) + File.separator + "progress.json"
    }

    fun getProgressPngPath(itemCode: String, colorIndex: Int?, mContext: Context = BaseApp.getContext()): String {
        return getItemInfoDir(itemCode, colorIndex, mContext) + File.separator + "progress.png"
    }

    /**
     * The file name matches getProgressPngPath, but the file lives in the per-id free-paint
     * directory, so each freePaintId keeps its own image.
     */
    fun getFreePaintProgressPngPath(itemCode: String, colorIndex: Int?, freePaintId: String, mContext: Context = BaseApp.getContext()): String {
        return getFreePaintDir(itemCode, colorIndex, freePaintId, mContext) + File.separator + "progress.png"
    }

    fun getOkPngPath(itemCode: String, colorIndex: Int?, mContext: Context = BaseApp.getContext()): String {
        return getItemInfoDir(itemCode, colorIndex, mContext) + File.separator + "ok.png"
    }

    fun getTransPngPath(itemCode: String, colorIndex: Int?, mContext: Context = BaseApp.getContext()): String {
        return getItemInfoDir(itemCode,  colorIndex,  mContext) + File.separator + "trans.png"
    }

    fun getLastPngPath(itemCode: String, colorIndex: Int?, mContext: Context = BaseApp.getContext()): String {
        return getItemInfoDir(itemCode,  colorIndex,  mContext) + File.separator + "last.png"
    }

    /**
     * 自由绘画目录（每个freePaintId一个子目录，不存在时创建）
     *
     * @param freePaintId 自由绘画标识
     * Example: {filesDir}/BlockColor/{itemCode}info/freePaint_{id}/
     */
    fun getFreePaintDir(itemCode: String?, colorIndex: Int?, freePaintId: String, mContext: Context = BaseApp.getContext()): String {
        // This repeats getItemInfoDir's path layout rather than calling it, so a layout change
        // must be made in both places. For example, itemCode a1, colorIndex 5 and id x give
        // {filesDir}/BlockColor_5/a1info/freePaint_x, and mkdirs also creates any missing parents.
        return File("${mContext.filesDir.absolutePath}${File.separator}${getColorDirName(colorIndex)}${File.separator}${itemCode}info${File.separator}${FREE_PAINT_PREFIX}$freePaintId").apply {
            if(!exists()) mkdirs()
        }.absolutePath
    }

    /**
     * 自由绘画进度JSON
     */
    fun getFreePaintProgressJsonPath(itemCode: String, colorIndex: Int?, freePaintId: String, mContext: Context = BaseApp.getContext()): String {
        // This shares the per-id directory with the free-paint progress and last images.
        return getFreePaintDir(itemCode, colorIndex, freePaintId, mContext) + File.separator + "progress.json"
    }

    /**
     * 自由绘画最终作品
     */
    fun getFreePaintLastPngPath(itemCode: String, colorIndex: Int?, freePaintId: String, mContext: Context = BaseApp.getContext()): String {
        return getFreePaintDir(itemCode, colorIndex, freePaintId, mContext) + File.separator + "last.png"
    }

    //pdf
    fun getMaskPdfPath(itemCode: String, colorIndex: Int?, mContext: Context = BaseApp.getContext()): String {
        // mask.pdf and mask.png sit side by side in the same info directory and differ only by
        // extension.
        return getItemInfoDir(itemCode,  colorIndex,  mContext) + File.separator + "mask.pdf"
    }

     fun getMaskPngPath(itemCode: String, colorIndex: Int?, mContext: Context = BaseApp.getContext()): String {
        return getItemInfoDir(itemCode,  colorIndex,  mContext) + File.separator + "mask.png"
    }

    // 获取涂色伪动画路径
    fun getPaintAnimPath(itemCode: String, colorIndex: Int?, mContext: Context = BaseApp.getContext()): String {
        // This file is separate from getAnimationMp4Path's animation.mp4, though both live in the
        // same info directory.
        return getItemInfoDir(itemCode, colorIndex, mContext) + File.separator + "paintAnim.mp4"
    }
}
