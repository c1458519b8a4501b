/*
 * Opens the system share chooser for one file, exposed through FileProvider with the app's package
 * name as authority; any failure, such as a path outside the provider's configured roots, is
 * swallowed by runCatching and nothing is shown.
 */
package com.base.module.tools.model_base.tools

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object FileShareHelper {

    fun shareFile(
        context: Context,
        extraSubject: String?,
        filePath: String,
        type: String,
    ) {
        runCatching {
            val share = Intent(Intent.ACTION_SEND)
            if (type == "image") {
                share.setType("image/*")
            } else {
                share.setType("video/*")
            }
            share.putExtra(Intent.EXTRA_SUBJECT, extraSubject)
            share.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    context, context.packageName, File(filePath)
                )
            )
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Intent.createChooser(share, extraSubject).apply {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        }
    }
}
