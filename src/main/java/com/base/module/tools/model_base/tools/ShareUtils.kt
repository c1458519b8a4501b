/*
 * Two chooser-based share actions that differ only in MIME type: each wraps the file in a
 * FileProvider content URI and starts a chooser titled with appName. Unlike FileShareHelper,
 * nothing is caught here, so an unknown authority or a path outside the provider's roots throws to
 * the caller.
 */
package com.base.module.tools.model_base.tools

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object ShareUtils {
    fun shareImage(
        context: Context,
        path: String,
        appName: String,
        packageName: String
    ) {
        var share = Intent(Intent.ACTION_SEND)

        share.setType("image/*")
        share.putExtra(Intent.EXTRA_SUBJECT, appName)
        // packageName is passed as the FileProvider authority, so it must equal the authority
        // declared for the provider.
        share.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                context, packageName, File(
                    path
                )
            )
        )
        // FLAG_ACTIVITY_NEW_TASK is set on both the inner intent and the chooser so a non-Activity
        // context can start it.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share = Intent.createChooser(share, appName)
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(share)
    }

    fun shareVideo(
        context: Context,
        path: String,
        appName: String,
        packageName: String
    ) {
        var share = Intent(Intent.ACTION_SEND)

        share.setType("video/*")
        share.putExtra(Intent.EXTRA_SUBJECT, appName)
        share.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                context, packageName, File(
                    path
                )
            )
        )
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share = Intent.createChooser(share, appName)
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(share)
    }
}
