/*
 * Runs changeBitmap on the given bitmap inside the IO dispatcher and returns whatever bitmap it
 * produces.
 */
package com.obtetro.velravia.marker.android.activity

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ActivityImageToResult.changeBitmapFromArgument(bitmap: Bitmap): Bitmap =
    withContext(Dispatchers.IO) {
        changeBitmap(sourceBitmap = bitmap)
    }
