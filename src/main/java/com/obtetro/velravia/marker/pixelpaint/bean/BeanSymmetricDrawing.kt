/*
 * Symmetric-drawing settings: on/off flag, line colour text, type and axis positions.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

data class BeanSymmetricDrawing(
    var openStatus: Boolean = false,
    var symmetricLineColor: String = "6960FF",
    var symmetricType: Int = 2,
    var mHorizontalX: Int = 0,
    var mVerticalY: Int = 0,
)
