/*
 * Opens the system share chooser for one image or video file. The file is wrapped in a
 * FileProvider content URI and attached to an ACTION_SEND intent, with the app name as subject and
 * as chooser title.
 */
package com.base.module.tools.model_base.tools

import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider

import java.io.File

fun shareImage(context: Context, path: String, appName: String, packageName: String) {
    Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_SUBJECT, appName)
        // packageName is used as the FileProvider authority, so it must match a declared provider
        // whose paths cover the file, or getUriForFile throws.
        putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, packageName, File(path)))
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }.also {
        Intent.createChooser(it, appName).apply {
            // NEW_TASK lets the chooser start from a non-Activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(this)
        }
    }
}

fun shareVideo(context: Context, path: String, appName: String, packageName: String) {
    Intent(Intent.ACTION_SEND).apply {
        type = "video/*"
        putExtra(Intent.EXTRA_SUBJECT, appName)
        putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, packageName, File(path)))
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }.also {
        Intent.createChooser(it, appName).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(this)
        }
    }
}
