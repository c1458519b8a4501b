/*
 * Loads the relation row for uuid on the IO dispatcher, copies its fields into
 * beanUploadParameter, and stores the row as mPixelInfo. It then reads the colour count from the
 * Album history folder and posts it to liveDataColorsCount before calling parseOriginal. A null
 * uuid or a missing row returns without changing any state.
 */
package com.obtetro.velravia.marker.android.viewModel

import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ViewModelPixel.LoadPixelInfo(uuid: String?, showNumber: Boolean) {
    if (uuid == null) return

    val bean = withContext(Dispatchers.IO) {
        FetchPixelRelation(uuid)
    } ?: return

    beanUploadParameter.id = bean.id
    beanUploadParameter.playModel = bean.type?:"Album"
    beanUploadParameter.businessType = bean.businessType
    beanUploadParameter.resource = bean.zipResource ?: ""
    beanUploadParameter.userId = bean.userId
    beanUploadParameter.texture = bean.jimuMode ?: ""

    mPixelInfo = bean

    val uuidPath = FileUtils.getHistoryDirectory("Album", bean.uuid)
    val colorsCount = queryConfigJson(uuidPath)
    bean.colorsCount = colorsCount
    mPixelInfo?.colorsCount = bean.colorsCount
    liveDataColorsCount.postValue(bean.colorsCount)

    parseOriginal(bean, showNumber)
}
