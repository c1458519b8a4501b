/*
 * Groups five BeanWorkInfo counters (album, freeCreator, template, like, collect), each defaulting
 * to an all-zero instance.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanUserSummaryInfo(
    val album: BeanWorkInfo = BeanWorkInfo(),
    val freeCreator: BeanWorkInfo = BeanWorkInfo(),
    val template: BeanWorkInfo = BeanWorkInfo(),
    val like: BeanWorkInfo = BeanWorkInfo(),
    val collect: BeanWorkInfo = BeanWorkInfo()
)
