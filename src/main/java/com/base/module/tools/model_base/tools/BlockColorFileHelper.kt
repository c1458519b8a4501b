package com.base.module.tools.model_base.tools

import android.content.Context
import app.screen.BaseApplication
import java.io.File

object BlockColorFileHelper {

    // 版本目录的默认名称（version < 3 或为空时使用）
    const val BLOCK_COLOR_DIR = "BlockColor"

    // free paint 子目录名前缀
    const val FREE_PAINT_DIR_PREFIX = "freePaint_"
    
    // 获取版本文件夹名称
    fun getVersionFolderName(version: Int?): String {
        // A null version counts as 0, so null, 1 or 2 share "BlockColor", while 3 gives
        // "BlockColor_3" and 4 gives "BlockColor_4".
        return if ((version ?: 0) >= 3) {
            "BlockColor_$version"
        } else {
            BLOCK_COLOR_DIR
        }
    }

    // 获取条目目录（不存在时创建）
    fun getItemDirectory(itemCode: String?, version: Int?, mContext: Context = BaseApplication.appContext): String {
        // Example: itemCode "a1" with version 3 gives <filesDir>/BlockColor_3/a1info; a null
        // itemCode is concatenated as the text "null", giving "nullinfo".
        val baseDir = File(mContext.filesDir.absolutePath + File.separator + getVersionFolderName(version) + File.separator+itemCode+"info")
        
        // 确保目录存在
        if (!baseDir.exists()) {
            // mkdirs also creates a missing version folder, so callers can write files straight
            // into the returned path.
            baseDir.mkdirs()
        }

        return baseDir.absolutePath
    }


    // 获取 block.json 路径
    fun getBlockJsonPath(itemCode: String, version: Int?, mContext: Context = BaseApplication.appContext): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "block.json"
    }

    // 获取 clip.png 路径
    fun getClipPngPath(itemCode: String, version: Int?, mContext: Context = BaseApplication.appContext): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "clip.png"
    }

    fun getTransPngPath(itemCode: String, version: Int?, mContext: Context = BaseApplication.appContext): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "trans.png"
    }

    fun getFreePaintProgressPath(itemCode: String, version: Int?, freePaintId: String,mContext: Context = BaseApplication.appContext): String {
        // Uses the same file name as getProgressPngPath but inside the free-paint folder, so each
        // freePaintId keeps its own progress.png apart from the item's.
        return getFreePaintDirectory(itemCode, version, freePaintId,mContext) + File.separator + "progress.png"
    }
    fun getProgressPngPath(itemCode: String, version: Int?, mContext: Context = BaseApplication.appContext): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "progress.png"
    }

    fun getProgressJsonPath(itemCode: String, version: Int?, mContext: Context = BaseApplication.appContext): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "progress.json"
    }

    fun getOkPngPath(itemCode: String, version: Int?, mContext: Context = BaseApplication.appContext): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "ok.png"
    }

    fun getAnimationMp4Path(itemCode: String?, version: Int?, mContext: Context = BaseApplication.appContext): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "animation.mp4"
    }

    /**
     * Both zip paths sit directly in filesDir, outside any version folder, and no directory is
     * created; for itemCode "a1" they are <filesDir>/a1anim.zip and <filesDir>/a1.zip.
     */
    fun getAnimZipPath(itemCode: String, mContext: Context = BaseApplication.appContext): String {
        return mContext.filesDir.absolutePath + File.separator + "${itemCode}anim.zip"
    }

    fun getZipPath(itemCode: String, mContext: Context = BaseApplication.appContext): String {
        return mContext.filesDir.absolutePath + File.separator + "$itemCode.zip"
    }

    fun getLastPngPath(itemCode: String, version: Int?, mContext: Context = BaseApplication.appContext): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "last.png"
    }

    // free paint 路径



    fun getFreePaintDirectory(itemCode: String?, version: Int?,freePaintId:String ,mContext: Context = BaseApplication.appContext): String {
        // Example: itemCode "a1", version null and freePaintId "7" give
        // <filesDir>/BlockColor/a1info/freePaint_7, which is created together with any missing
        // parents.
        val baseDir = File(mContext.filesDir.absolutePath + File.separator + getVersionFolderName(version) + File.separator+itemCode+"info"+File.separator+"freePaint_${freePaintId}")
        
        // 确保目录存在
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }

        return baseDir.absolutePath
    }

    fun getFreePaintLastPngPath(itemCode: String, version: Int?, freePaintId: String, mContext: Context = BaseApplication.appContext): String {
        return getFreePaintDirectory(itemCode, version, freePaintId,mContext) + File.separator + "last.png"
    }

    fun getFreePaintProgressJsonPath(itemCode: String, version: Int?,freePaintId: String, mContext: Context = BaseApplication.appContext): String {
        return getFreePaintDirectory(itemCode, version, freePaintId,mContext) + File.separator + "progress.json"
    }

    fun getMaskPdfPath(itemCode: String, version: Int?, mContext: Context = BaseApplication.appContext): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "mask.pdf"
    }

    fun getMaskPngPath(itemCode: String, version: Int?, mContext: Context = BaseApplication.appContext): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "mask.png"
    }

    fun getPaintAnimMp4Path(itemCode: String, version: Int?, mContext: Context = BaseApplication.appContext): String {
        return getItemDirectory(itemCode, version, mContext) + File.separator + "paintAnim.mp4"
    }



}
