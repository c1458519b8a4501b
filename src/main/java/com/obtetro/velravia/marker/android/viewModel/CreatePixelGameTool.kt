/*
 * Builds a PixelGameTool for one pixel record. It derives the record's history file paths from its
 * type and uuid, copies flags and metadata onto the tool, then loads the hidden-colour map,
 * pixel.json and config.json where those files exist. After refreshing the colour card list, it
 * initializes the bitmap from pixel.txt and its size, or else by decoding image.png. Preview mode
 * assigns no file paths, keeps only the colour card id from config.json, and clears pixelConfig
 * and the hidden-colour map before returning.
 */
package com.obtetro.velravia.marker.android.viewModel

import android.graphics.BitmapFactory
import com.google.gson.Gson
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.pixelpaint.bean.BeanPixelConfig
import com.obtetro.velravia.marker.pixelpaint.bean.BeanUUIDConfig
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import com.obtetro.velravia.marker.pixelpaint.tools.PixelGameTool
import com.obtetro.velravia.marker.pixelpaint.tools.ScreenSizeHelper
import java.io.File

suspend fun ViewModelPixel.createPixelGameTool(
    pixelInfo: BeanPixelRelationDBM,
    isSkipDraw: Boolean,
    isPreview: Boolean,
    showNumber: Boolean
): PixelGameTool {
    // Only the paths fall back to Template; the when below matches pixelInfo.type itself, so a
    // null type builds paths but loads no pixels.
    val type = pixelInfo.type ?: "Template"
    val pixelTxtPath =
        FileUtils.getHistoryEntryPath(type, pixelInfo.uuid, "pixel.txt")
    val imagePngPath =
        FileUtils.getHistoryEntryPath(type, pixelInfo.uuid, "image.png")
    val pixelJsonPath =
        FileUtils.getHistoryEntryPath(type, pixelInfo.uuid, "pixel.json")
    var thumbPngPath =
        FileUtils.getHistoryEntryPath(type, pixelInfo.uuid, "thumb.png")
    val configJsonPath =
        FileUtils.getHistoryEntryPath(type, pixelInfo.uuid, "config.json")
    val localConfigJsonPath =
        FileUtils.getHistoryFile(type, pixelInfo.uuid, "localConfig.json")

    // When drawing is skipped, the full image.png is used as the thumbnail.
    if (isSkipDraw){
        thumbPngPath = imagePngPath
    }
    

    val mPixelGameTool = PixelGameTool()

    mPixelGameTool.runtimeData.isPreviewMode = isPreview
    mPixelGameTool.showNumber = showNumber
    // True only for a non-null, non-empty templateMomentId.
    mPixelGameTool.runtimeData.templateCopy = (pixelInfo.templateMomentId?.isNotEmpty() == true)

    // A preview tool gets no history file paths; only the files read below feed it.
    if (!isPreview) {
        mPixelGameTool.runtimeData.showThumbnailPath = thumbPngPath
        mPixelGameTool.mPixelJsonFilePath = pixelJsonPath
        mPixelGameTool.mImagePngFilePath = imagePngPath
        mPixelGameTool.mPixelTxtFilePath = pixelTxtPath
        mPixelGameTool.mConfigJsonFilePath = configJsonPath
        mPixelGameTool.hideColorPath = localConfigJsonPath
    }
    mPixelGameTool.uuid = pixelInfo.uuid
    mPixelGameTool.type = pixelInfo.type
    mPixelGameTool.isBlock = pixelInfo.jimuMode == "block"
    mPixelGameTool.runtimeData.businessType = BusinessType.valueOf(pixelInfo.businessType)
    mPixelGameTool.colorsCount = (pixelInfo.colorsCount).toString()

    mPixelGameTool.skipDraw = isSkipDraw

    //初始化隐藏颜色
    localConfigJsonPath?.let {
        // getHistoryFile may return null, so the path is checked before the existence test.
        if (FileUtils.fileExists(localConfigJsonPath)) {
            val json = File(localConfigJsonPath).readText()
            // The TypeToken subclass keeps the generic map type, which Gson needs in order to
            // build the right map.
            val map: Map<String, MutableList<String>> =
                Gson().fromJson(json, PixelHideColorMapType().type)
            mPixelGameTool.hideColorMap = map.toMutableMap()
        }
    }

    //初始化 PixelConfig
    var mPixelConfig: BeanPixelConfig? = null
    // A missing pixel.json leaves pixelConfig null, which later forces the 32x32 fallback size.
    if (FileUtils.fileExists(pixelJsonPath)) {
        val json = File(pixelJsonPath).readText()
        mPixelConfig = Gson().fromJson(json, BeanPixelConfig::class.java)
    }
    mPixelGameTool.pixelConfig = mPixelConfig

    //初始化 ConfigJson
    var mConfigJson: BeanUUIDConfig? = null
    if (FileUtils.fileExists(configJsonPath)) {
        val json = File(configJsonPath).readText()
        mConfigJson = Gson().fromJson(json, BeanUUIDConfig::class.java)
    }

    // Preview copies only the colour card id; otherwise the whole parsed config, possibly null, is
    // attached.
    if (isPreview){
        mPixelGameTool.runtimeData.mColorCardId = mConfigJson?.colorCardId
    }else{
        mPixelGameTool.configJson = mConfigJson
    }

    //刷新色卡列表
    mPixelGameTool.refreshColorCardList()

    //根据不同的类型，初始化 PixelTxt/Bitmap
    when (pixelInfo.type) {
        "FreeCreator",
        "Template",
        "Copy",
        "Album" -> {
            // Both pixel.txt and pixel.json must exist; if either is missing, image.png is decoded
            // instead.
            if (FileUtils.fileExists(pixelTxtPath) && FileUtils.fileExists(pixelJsonPath)) {
                val readLines = File(pixelTxtPath).readLines()
                val pixelSize =
                    mPixelConfig?.imageSize?.let { ScreenSizeHelper.parseSize(it) }
                // A missing config or imageSize gives a 32 by 32 grid.
                val sizeX = pixelSize?.first ?: 32
                val sizeY = pixelSize?.second ?: 32
                //是个副本，检查副本文件
                pixelInfo.templateMomentId?.let {
                    val originUrl = mPixelGameTool.judgeCopyFileExit(
                        colorList = readLines,
                        width = sizeX,
                        height = sizeY,
                        templateMomentId = it,
                        businessType = pixelInfo.businessType
                    )
                    // postValue lets this run off the main thread; a null result posts nothing.
                    if (originUrl != null){
                        pixelOriginUrlMutableLiveData.postValue(originUrl)
                    }
                }
                mPixelGameTool.initBitmapResource(readLines, sizeX, sizeY, isPreview)
            } else {
                // If decoding returns null, no bitmap is initialized and the tool is returned
                // without one.
                BitmapFactory.decodeFile(imagePngPath)?.let {
                    mPixelGameTool.firstInitOriginalBitmap(it, true, isPreview)
                }
            }
        }
    }

    // Cleared after the bitmap is built, so the returned preview tool keeps neither value.
    if (isPreview) {
        mPixelGameTool.pixelConfig = null
        mPixelGameTool.hideColorMap = mutableMapOf()
    }

    return mPixelGameTool
}
