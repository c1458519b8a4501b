package com.obtetro.velravia.marker.android.bean.moment

/**
 * Moment 详情接口响应
 */
data class BeanMomentDetail(
    val momentInfo: BeanMomentDetailInfo,
    val authorInfo: BeanMomentDetailAuthor? = null
)
