/*
 * Holds one pixel-painting record: Int-keyed String block maps, the BeanColorConfig list, and
 * size, version, platform and date text.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

/**
 * colorCardId defaults to "1000" when omitted.
 */
data class BeanPixelConfig (var colorCardId : String? = "1000",
                            var originalFilledBlocks: Map<Int, String>?,
                            var rightBlocks: List<BeanColorConfig>,
                            var filledBlocks: Map<Int, String>,
                            var imageSize: String,
                            var lastUpdateDateString: String,
                            var version: String,
                            var platform: String,
                            var paintSize: String?)
