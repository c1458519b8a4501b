/*
 * Groups a resource record with its business package and an optional, reassignable pixel relation.
 */
package com.obtetro.velravia.marker.android.bean

import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM

/**
 * Only the resource record is fixed; the pixel relation and business package are var and may be
 * swapped after construction.
 */
data class BeanTemplateData(
    var beanPixelDB: BeanPixelRelationDBM?,
    val beanResourceDB: BeanResourceContentsDBM,
    var beanBusinessDB: BeanBusinessPackageDBM
)
