/*
 * Builds a coroutine block for ActivityImageToResult that clears the pixel-loading flag, then
 * extracts up to 100 colour swatches from the bitmap asynchronously. In the callback, either the
 * recoloured bitmap or the untouched one is stored as finishBitmap and displayed.
 */
package com.obtetro.velravia.marker.android.activity

import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import com.base.module.tools.model_base.tools.DebugLog
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import kotlinx.coroutines.CoroutineScope

fun ActivityImageToResult.applyPaletteCoroutine(bitmap: Bitmap): suspend CoroutineScope.() -> Unit =
    {
        isLoadingPixel = false
        val palette = Palette.Builder(bitmap).maximumColorCount(100)
        // Recolour the pixel bitmap with the extracted swatches unless blocks or mixed-bead mode is active
        palette.generate {
            // A null palette gives an empty list, which sends control to the else branch, so the
            // bitmap is shown unchanged.
            val swatches = it?.swatches ?: listOf()
            if (!isBlocks && swatches.isNotEmpty() && business != BusinessType.mixedbead) {
                val bitmap1 = changeOriginalBitmap(
                    bitmap,
                    it?.swatches ?: listOf()
                )
                finishBitmap = bitmap1
                showPixelBitmap(bitmap1)
            } else {
                finishBitmap = bitmap
                showPixelBitmap(bitmap)
            }
            DebugLog.logError("Pixel", "size = ${swatches.size}")
        }
    }
