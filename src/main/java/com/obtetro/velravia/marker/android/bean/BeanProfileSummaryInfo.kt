/*
 * Groups two work summaries for a profile: freeCreator and like.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanProfileSummaryInfo(
    val freeCreator: BeanWorkInfo,
    val like: BeanWorkInfo,
)
