/*
 * Activity result contract that starts the system crop activity on an image Uri and returns the
 * Uri of the cropped file. createIntent chooses and remembers an output file, and parseResult
 * hands back that remembered Uri, so both calls must go through the same contract instance. A
 * cancelled or failed crop yields Uri.EMPTY.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContract
import com.obtetro.velravia.marker.android.extend.showToast
import java.io.File

class CropImage : ActivityResultContract<Uri, Uri>() {
  /**
   * Kept from createIntent for parseResult. parseResult returns this Uri only when the crop
   * succeeds.
   */
  private var mOutputUri: Uri? = null
  /**
   * The output path is rebuilt on every launch, and both branches use the same head.jpg name, so
   * each crop overwrites the file from the previous one.
   */
  override fun createIntent(context: Context, input: Uri): Intent {
    mOutputUri = kotlin.runCatching {
      // Android R and later write into the public DCIM directory; older versions use a pixel
      // folder at the root of external storage.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Uri.fromFile(
            File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                ).absolutePath
            ).run {
              // The folder is created if it is missing before the file Uri is built.
              if (!exists()) mkdirs()
              File(absolutePath + File.separator + "head.jpg")
            }
        )
      } else {
        Uri.fromFile(
            File(
                "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}pixel${File.separator}"
            ).run {
              if (!exists()) mkdirs()
              File(absolutePath + File.separator + "head.jpg")
            }
        )
      }
    }.onFailure {
      showToast("修改头像失败")
    }.getOrNull() ?: input
    // Action string understood by crop activities on many devices; the extras below request a
    // square 1:1 JPEG crop.
    val intent = Intent("com.android.camera.action.CROP")
    mOutputUri?.let {
      context.grantUriPermission(context.packageName, it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.setDataAndType(input, "image/*")//设置要切割的图片Uri地址
    intent.putExtra("crop", true)//设置出现可令裁剪的UI操作
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())//设置输出格式
    intent.putExtra("scale", true)
    intent.putExtra("aspectX", 1)// aspectX aspectY 是宽高的比例。
    intent.putExtra("aspectY", 1)
    // With return-data false the cropped image comes back only through the file at EXTRA_OUTPUT,
    // never as bitmap data in the result intent.
    intent.putExtra("return-data", false)//设为false时不返回数据
    if (null != mOutputUri) {
      intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mOutputUri)//将裁剪后的图片保存到指定的Uri
    }

    return intent
  }

  /**
   * The returned intent is ignored; success is judged from the result code alone.
   */
  override fun parseResult(resultCode: Int, intent: Intent?): Uri {
    if (resultCode != android.app.Activity.RESULT_OK) return Uri.EMPTY
    return mOutputUri ?: Uri.EMPTY
  }

}
