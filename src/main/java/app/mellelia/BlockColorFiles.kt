/*
 * Builds absolute paths under the app's internal files directory for each item's stored assets.
 * Item assets go into a per-item folder inside a parent folder chosen by version, so one item code
 * can keep a separate copy per version. Zip, animation zip and global config paths sit outside
 * that scheme. Every per-item getter goes through getItemDirectory, which creates the folder on
 * disk, so callers get a path they can write to at once. Context defaults to the application
 * holder's context.
 */
package app.mellelia

import android.content.Context
import app.screen.BaseApplication
import java.io.File

object BlockColorFiles {

    /**
     * Base folder name; versions 3 and above append an underscore and the number.
     */
    const val blockColorDirName = "BlockColor"

    /**
     * 获取version对应的文件夹名称:
     * version < 3: "BlockColor"
     * version >= 3: "BlockColor_3" 以此类推
     */
    fun getDirectoryName(version: Int?): String {
        // A null version counts as 0, so null, 0, 1 and 2 all share the plain folder, while 5
        // gives "BlockColor_5".
        val versionNum = version ?: 0
        return if (versionNum < 3) {
            blockColorDirName
        } else {
            "${blockColorDirName}_${version}"
        }
    }

    /**
     * 获取BlockColor或BlockColor_version文件夹下itemCode对应的文件夹
     */
    fun getItemDirectory(
        itemCode: String?,
        version: Int? = 0,
        mContext: Context = BaseApplication.holder.context
    ): String {
        val directoryName = getDirectoryName(version)
        // The item folder name is the item code with "info" appended and no separator, e.g. item
        // "A1" at version 3 becomes <filesDir>/BlockColor_3/A1info.
        val blockColorDir = File(
            mContext.filesDir.absolutePath + File.separator + directoryName + File.separator + itemCode + "info"
        )
        // Missing parents are created too, so every getter below returns a path whose folder
        // already exists; the file itself is not created.
        if (!blockColorDir.exists()) {
            blockColorDir.mkdirs()
        }
        return blockColorDir.absolutePath
    }

    /**
     * Version defaults to 0 here, so leaving it out targets the plain BlockColor folder; several
     * getters below have no default and need a version.
     */
    fun getDataJsonPath(itemCode: String, version: Int? = 0, mContext: Context = BaseApplication.holder.context): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "data.json"
    }

    /**
     * 获取zip文件路径，存在files根目录
     * @param itemCode 文件夹名称，也作为zip文件名
     * @return zip的路径字符串
     */
    fun getZipPath(itemCode: String,  mContext: Context = BaseApplication.holder.context): String {
        // Neither versioned nor inside an item folder: the zip sits directly in filesDir, named by
        // the item code, and no directory is created.
        var filesDir = mContext.filesDir.absolutePath
        return filesDir + File.separator + itemCode + ".zip"
    }

    fun getLastPngPath(itemCode: String, version: Int?, mContext: Context = BaseApplication.holder.context): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "last.png"
    }

    fun getClipPngPath(itemCode: String, version: Int? = 0, mContext: Context = BaseApplication.holder.context): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "clip.png"
    }

    fun getTransPngPath(itemCode: String, version: Int? = 0, mContext: Context = BaseApplication.holder.context): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "trans.png"
    }

    fun getMaskPngPath(itemCode: String, version: Int? = 0, mContext: Context = BaseApplication.holder.context): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "mask.png"
    }

    fun getMaskPdfPath(itemCode: String, version: Int?, mContext: Context = BaseApplication.holder.context): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "mask.pdf"
    }

    fun getProgressPngPath(itemCode: String, version: Int? = 0, mContext: Context = BaseApplication.holder.context): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "progress.png"
    }

    fun getProgressJsonPath(itemCode: String, version: Int? = 0, mContext: Context = BaseApplication.holder.context): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "progress.json"
    }

    /**
     * 获取文件排序json的路径
     */
    fun getSortJsonPath(itemCode: String?, version: Int?, mContext: Context = BaseApplication.holder.context): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "sort.json"
    }

    /**
     * 获取svg图片路径
     */
    fun getImageSvgPath(itemCode: String, version: Int? = 0, mContext: Context = BaseApplication.holder.context): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "image.svg"
    }

    fun getPaintAnimPath(itemCode: String, version: Int?, mContext: Context = BaseApplication.holder.context): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "paintAnim.mp4"

    }

    fun getOkPngPath(itemCode: String, version: Int?, mContext: Context = BaseApplication.holder.context): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "ok.png"
    }

    /**
     * 获取全局配置文件路径
     */
    fun getGlobalConfigPath(itemName: String, mContext: Context = BaseApplication.holder.context): String {
        // Unlike the per-item paths, no folder is created here, so the globalConfig directory must
        // exist before a file is written to this path.
        return mContext.filesDir.absolutePath + File.separator +
                "globalConfig" + File.separator + itemName
    }

    fun getAnimZipPath(itemCode: String, mContext: Context = BaseApplication.holder.context): String {
        // The code and "anim.zip" are joined without a separator, e.g. "A1" gives A1anim.zip at
        // the files root.
        return mContext.filesDir.absolutePath + File.separator + itemCode + "anim.zip"
    }

    fun getAnimationPath(itemCode: String?, version: Int?, mContext: Context = BaseApplication.holder.context): String {
        return getItemDirectory(itemCode,version, mContext) + File.separator + "animation.mp4"
    }
}
