/*
 * Resolves absolute paths for per-item files in the app's internal files directory, with the
 * Context defaulting to BaseApp.getContext(). Most getters go through ensureItemDir, which picks a
 * parent folder from the integer argument via getDirName, forms an item folder from itemCode plus
 * the suffix info, creates it if absent, and appends a fixed file name. Calling any such getter
 * therefore creates directories as a side effect. The zip and global-config getters only build
 * strings and create nothing.
 */
package com.base.module.tools.model_base.constant

import android.content.Context
import com.base.module.tools.model_base.BaseApp
import java.io.File

object BlockFileInfo {
    const val BLOCK_COLOR_DIR = "BlockColor"

    /**
     * Every item-file getter has this shape; for itemCode abc and integer 0 it yields
     * filesDir/BlockColor/abcinfo/image.svg.
     */
    fun getImageSvgPath(
        itemCode: String,
        integer: Int? = 0,
        mContext: Context = BaseApp.getContext()
    ): String {
        return ensureItemDir(itemCode, integer, mContext) + File.separator + "image.svg"
    }

    fun getClipPath(
        itemCode: String,
        integer: Int? = 0,
        mContext: Context = BaseApp.getContext()
    ): String {
        return ensureItemDir(itemCode, integer, mContext) + File.separator + "clip.png"
    }

    fun getMaskPath(
        itemCode: String,
        integer: Int? = 0,
        mContext: Context = BaseApp.getContext()
    ): String {
        return ensureItemDir(itemCode, integer, mContext) + File.separator + "mask.png"
    }

    fun getTransPath(
        itemCode: String,
        integer: Int? = 0,
        mContext: Context = BaseApp.getContext()
    ): String {
        return ensureItemDir(itemCode, integer, mContext) + File.separator + "trans.png"
    }

    fun getOkImagePath(
        itemCode: String,
        integer: Int?,
        mContext: Context = BaseApp.getContext()
    ): String {
        return ensureItemDir(itemCode, integer, mContext) + File.separator + "ok.png"
    }

    fun getSortJsonPath(
        itemCode: String?,
        integer: Int?,
        mContext: Context = BaseApp.getContext()
    ): String {
        return ensureItemDir(itemCode, integer, mContext) + File.separator + "sort.json"
    }

    fun getDataJsonPath(
        itemCode: String,
        integer: Int? = 0,
        mContext: Context = BaseApp.getContext()
    ): String {
        return ensureItemDir(itemCode, integer, mContext) + File.separator + "data.json"
    }

    fun getPaintAnimPath(
        itemCode: String,
        integer: Int?,
        mContext: Context = BaseApp.getContext()
    ): String {
        return ensureItemDir(itemCode, integer, mContext) + File.separator + "paintAnim.mp4"
    }

    fun getAnimationPath(
        itemCode: String?,
        integer: Int?,
        mContext: Context = BaseApp.getContext()
    ): String {
        return ensureItemDir(itemCode, integer, mContext) + File.separator + "animation.mp4"
    }

    /**
     * Builds the path directly under filesDir without ensureItemDir, so no folder is made; abc
     * gives filesDir/abc.zip.
     */
    fun getZipPath(
        itemCode: String,
        mContext: Context = BaseApp.getContext()
    ) = mContext.filesDir.absolutePath + File.separator + itemCode + ".zip"

    /**
     * No separator precedes the suffix, so abc gives filesDir/abcanim.zip.
     */
    fun getAnimZipPath(
        itemCode: String,
        mContext: Context = BaseApp.getContext()
    ) = mContext.filesDir.absolutePath + File.separator + itemCode + "anim.zip"

    /**
     * The globalConfig folder is not created here, so anything written to this path needs that
     * folder to exist first.
     */
    fun getGlobalConfigPath(
        itemName: String,
        mContext: Context = BaseApp.getContext()
    ) = mContext.filesDir.absolutePath + File.separator + "globalConfig" + File.separator + itemName

    fun getMaskPdfPath(
        itemCode: String,
        integer: Int?,
        mContext: Context = BaseApp.getContext()
    ): String {
        return ensureItemDir(itemCode, integer, mContext) + File.separator + "mask.pdf"
    }

    fun getProgressPath(
        itemCode: String,
        integer: Int? = 0,
        mContext: Context = BaseApp.getContext()
    ): String {
        return ensureItemDir(itemCode, integer, mContext) + File.separator + "progress.png"
    }

    fun getProgressJsonPath(
        itemCode: String,
        integer: Int? = 0,
        mContext: Context = BaseApp.getContext()
    ): String {
        return ensureItemDir(itemCode, integer, mContext) + File.separator + "progress.json"
    }

    fun getLastPath(
        itemCode: String,
        integer: Int?,
        mContext: Context = BaseApp.getContext()
    ): String {
        return ensureItemDir(itemCode, integer, mContext) + File.separator + "last.png"
    }

    /**
     * Public so callers can get the item folder itself; it is created before returning so files at
     * the getters' paths can be written directly. A null itemCode is concatenated as the text
     * null, giving nullinfo.
     */
    fun ensureItemDir(
        itemCode: String?,
        integer: Int? = 0,
        mContext: Context = BaseApp.getContext()
    ): String {
        val itemFile = File(mContext.filesDir.absolutePath + File.separator + getDirName(integer) + File.separator + itemCode + "info")
        // mkdirs also creates a missing parent BlockColor folder; its result is not checked, so
        // the path is returned either way.
        if (!itemFile.exists()) {
            itemFile.mkdirs()
        }
        return itemFile.absolutePath
    }

    private fun getDirName(integer: Int?): String {
        // Elvis binds tighter than >=, so this reads (integer ?: 0) >= 3: 5 gives BlockColor_5,
        // while null, 0 or 2 give plain BlockColor.
        return if (integer ?: 0 >= 3) {
            "${BLOCK_COLOR_DIR}_$integer"
        } else {
            BLOCK_COLOR_DIR
        }
    }
}
