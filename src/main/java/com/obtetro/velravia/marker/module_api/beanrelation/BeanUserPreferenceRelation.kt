/*
 * Pairs one category row with the language rows that share its defaultText, so Room can load them
 * together in one relational query.
 */
package com.obtetro.velravia.marker.module_api.beanrelation

import androidx.room.Embedded
import androidx.room.Relation

import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM
import com.obtetro.velravia.marker.module_api.bean.BeanLanguageDBM

/**
 * Room fills beanLanguageDBM with every BeanLanguageDBM whose defaultText equals the embedded
 * category's defaultText.
 */
data class BeanUserPreferenceRelation(@Embedded val beanCategoryDBM: BeanCategoryDBM,
                                      @Relation(
                                          parentColumn = "defaultText",
                                          entity = BeanLanguageDBM::class,
                                          entityColumn = "defaultText"
                                      )
                                      var beanLanguageDBM: List<BeanLanguageDBM>? = null)
