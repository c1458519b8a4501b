/*
 * Holds three separate lists of page records: template, album and free-creator.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanUserAllData(
    val template: List<BeanPixelByPageDBM>,
    val album: List<BeanPixelByPageDBM>,
    val freeCreator: List<BeanPixelByPageDBM>
)
