/*
 * Pairs an index and show color with Paths; mPaintColor stays null until set.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

import android.graphics.Path

data class BeanCenterTag(
    var mIndex: Int,
    var mShowColor: Int,
    var mCenterPath: Path,
    var mDstPath: Path = Path(),
    var mPaintColor: Int? = null) {
}
