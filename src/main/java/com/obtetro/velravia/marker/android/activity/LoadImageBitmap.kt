/*
 * Decodes the image at imagePath on the IO dispatcher and passes the bitmap to
 * SearchRepository.encodeBitmap, returning that string.
 */
package com.obtetro.velravia.marker.android.activity

import android.graphics.BitmapFactory
import com.base.module.tools.model_base.tools.Logger
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.SearchRepository

internal suspend fun ActivityImageToResult.loadImageBitmap(): String? =
    withContext(Dispatchers.IO) {
        // Returns null when no path is set.
        val imagePath = imagePath ?: return@withContext null
        // decodeStream yields null for data it cannot decode, which also ends in a null result. A
        // missing file throws from FileInputStream instead.
        val bitmap = FileInputStream(File(imagePath)).use { BitmapFactory.decodeStream(it) }
            ?: return@withContext null
        if (Logger.isEnabled) {
            // Debug message only; it is not written anywhere
            "initPixel bitmap width,height = (${bitmap.width},${bitmap.height})"
        }
        val colorsLib = SearchRepository.encodeBitmap(bitmap = bitmap)
        return@withContext colorsLib
    }
