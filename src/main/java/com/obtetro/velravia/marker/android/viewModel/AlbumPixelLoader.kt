/*
 * Loads a stored album work by uuid into the view model. It reads the relation record on the IO
 * dispatcher, copies its fields into the upload parameters, fills the color count from the history
 * directory's config, and then passes the record to parseOriginal.
 */
package com.obtetro.velravia.marker.android.viewModel

import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ViewModelPixel.AlbumPixelLoader(uuid: String, showNumber: Boolean, isSkipDraw: Boolean, refreshIOS: Boolean) {
    // If no record matches, the function returns before any upload parameter or pixel state is
    // changed.
    val albumRelation = withContext(Dispatchers.IO) { AlbumRelationQuery(uuid) } ?: return
    beanUploadParameter.id = albumRelation.id
    beanUploadParameter.playModel = albumRelation.type ?: "Album"
    beanUploadParameter.businessType = albumRelation.businessType
    beanUploadParameter.resource = albumRelation.zipResource ?: ""
    beanUploadParameter.userId = albumRelation.userId
    beanUploadParameter.texture = albumRelation.jimuMode ?: ""
    val dest = FileUtils.getHistoryDirectory("Album", albumRelation.uuid)
    albumRelation.colorsCount = queryConfigJson(dest)
    mPixelInfo = albumRelation
    parseOriginal(albumRelation, showNumber = showNumber, isSkipDraw = isSkipDraw, refreshIOS = refreshIOS)
}
