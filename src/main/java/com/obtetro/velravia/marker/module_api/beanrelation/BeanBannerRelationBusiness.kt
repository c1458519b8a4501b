/*
 * Room result type that joins a banner row to the business package whose id equals the banner's
 * resourceId.
 */
package com.obtetro.velravia.marker.module_api.beanrelation

import androidx.room.Embedded
import androidx.room.Relation
import com.obtetro.velravia.marker.module_api.bean.BannerInfoBean
import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM

/**
 * The nested relation also loads that package's resource contents, three tables in one result.
 */
data class BeanBannerRelationBusiness(
    @Embedded
    val bannerInfoBean: BannerInfoBean? = null,
    @Relation(entity = BeanBusinessPackageDBM::class, parentColumn = "resourceId", entityColumn = "id")
    val businessRelation: BeanBusinessRelation? = null
)
