/*
 * Resolves media file paths for a color code under <filesDir>/color/<code> and creates both
 * folders on every call. It takes no Context and always uses the application holder's context.
 */
package app.mellelia

import app.screen.BaseApplication
import java.io.File

object ColorMediaPaths {

    fun getColorDir(): File {
        val colorDir = File(BaseApplication.holder.context.filesDir, "color")
        if (!colorDir.exists()) {
            colorDir.mkdirs()
        }
        return colorDir
    }

    fun getCodeDirectory(code: String): String {
        val colorDir = getColorDir()
        val codeDir = File(colorDir, code)
        if (!codeDir.exists()) {
            codeDir.mkdirs()
        }
        return codeDir.absolutePath
    }

    /**
     * The code appears in both folder and file name, e.g. "x7" gives color/x7/cover_x7.png;
     * watermarked files sit beside the plain ones.
     */
    fun getCoverPath(code: String): String {
        return getCodeDirectory(code) + File.separator + "cover_$code.png"
    }

    fun getVideoPath(code: String): String {
        return getCodeDirectory(code) + File.separator + "video_$code.mp4"
    }

    fun getWatermarkCoverPath(code: String): String {
        return getCodeDirectory(code) + File.separator + "cover_watermark_$code.png"
    }

    fun getWatermarkVideoPath(code: String): String {
        return getCodeDirectory(code) + File.separator + "video_watermark_$code.mp4"
    }
}
