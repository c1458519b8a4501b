/*
 * Loads the thumbnail on the IO dispatcher and stores the result in the fragment's thumbBitmap.
 */
package com.obtetro.velravia.marker.android.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun PreviewFragment.loadThumbnail(url: String) {
    this.thumbBitmap = withContext(Dispatchers.IO) {
        this@loadThumbnail.loadThumbnailBitmap(url)
    }
}
