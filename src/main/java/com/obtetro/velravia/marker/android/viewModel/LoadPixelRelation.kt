/*
 * Queries the pixel record by uuid on the IO dispatcher, then passes it to parseOriginal on the
 * caller's context; an unknown uuid does nothing.
 */
package com.obtetro.velravia.marker.android.viewModel

import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ViewModelPixel.loadPixelRelation(
    uuid: String,
    isSkipDraw: Boolean,
    isPreview: Boolean,
) {
    var pixelInfo: BeanPixelRelationDBM? = null
    // Only the lookup runs on IO; the result is handed back through the captured variable.
    withContext(Dispatchers.IO) {
        pixelInfo = queryPixelByUuid(uuid = uuid)
    }
    pixelInfo?.let {
        parseOriginal(it, true, isSkipDraw, isPreview = isPreview)
    }
}
