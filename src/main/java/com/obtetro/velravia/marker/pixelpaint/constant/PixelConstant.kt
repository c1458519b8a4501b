package com.obtetro.velravia.marker.pixelpaint.constant

/**
 * 像素常量
 */
class PixelConstant {

    /**
     * const values are copied into each use site, so users must be rebuilt after a change.
     */
    companion object {

        /**
         * 默认的 block 的尺寸
         */
        const val size = 22.0f

    }

}
