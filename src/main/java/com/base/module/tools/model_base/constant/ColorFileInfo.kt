/*
 * Builds paths for each code's video and cover files, plain and watermarked, inside
 * filesDir/color/<code>, creating the color folder and the code folder on every call.
 */
package com.base.module.tools.model_base.constant

import com.base.module.tools.model_base.BaseApp
import java.io.File

object ColorFileInfo {
    fun getColorDir() = File(BaseApp.getContext().filesDir, "color").apply {
        if (!exists()) {
            mkdirs()
        }
    }

    /**
     * Returns a String path, not the File; code abc gives filesDir/color/abc, so its video is
     * video_abc.mp4.
     */
    fun getCodeDir(code: String) = File(getColorDir(), code).apply {
        if (!exists()) {
            mkdirs()
        }
    }.absolutePath

    fun getVideoPath(code: String) = getCodeDir(code) + File.separator + "video_${code}.mp4"

    fun getCoverPath(code: String) = getCodeDir(code) + File.separator + "cover_${code}.png"

    fun getVideoWatermarkPath(code: String) =
        getCodeDir(code) + File.separator + "video_watermark_${code}.mp4"

    fun getCoverWatermarkPath(code: String) =
        getCodeDir(code) + File.separator + "cover_watermark_${code}.png"
}
