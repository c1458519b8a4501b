/*
 * Deletes one BeanCategoryDBM row per entity, matching only on the `id` column; bind reads no
 * other property, so the rest of the entity does not affect the match.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM

internal class DaoCategoryDeleteAdapter : EntityDeleteOrUpdateAdapter<BeanCategoryDBM>() {

    protected override fun createQuery(): String = "DELETE FROM `BeanCategoryDBM` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: BeanCategoryDBM) {
        statement.bindText(1, entity.id)
    }
}
