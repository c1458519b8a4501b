/*
 * Holds a drawing's settings: file name and extension, version, mutable width and height, and
 * optional guide-line and color-card values.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

data class BeanUUIDConfig(
    val version: String,
    val mainFileName: String,
    var width: Int,
    val mainFileExt: String,
    var height: Int,

    /**
     *
     * 颜色数量大小
     */
    val colorsCount: String? = null,

    var guideLineEnabled: Boolean = false,

    var guideLineColorHexString: String? = null,

    var colorCardId: String? = null,

    var guideLineSpacing: Int = 0
)
