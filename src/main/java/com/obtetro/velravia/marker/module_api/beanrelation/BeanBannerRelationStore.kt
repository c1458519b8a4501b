/*
 * Room result type linking a banner row to the category row whose id equals the banner's storeInfo
 * column.
 */
package com.obtetro.velravia.marker.module_api.beanrelation

import androidx.room.Embedded
import androidx.room.Relation
import com.obtetro.velravia.marker.module_api.bean.BannerInfoBean
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM

/**
 * The banner has no default and must be present; only the category may be absent.
 */
data class BeanBannerRelationStore(
    @Embedded
    val bannerInfoBean: BannerInfoBean,
    @Relation(entity = BeanCategoryDBM::class, parentColumn = "storeInfo", entityColumn = "id")
    val beanStoreRelation: BeanCategoryDBM? = null
)
