/*
 * Pairs an index and shown number with an initial RectF.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

import android.graphics.RectF

data class BeanPreviewSortInfo(val mIndex: Int, val mInitRectF: RectF, val mShowNum: Int)
