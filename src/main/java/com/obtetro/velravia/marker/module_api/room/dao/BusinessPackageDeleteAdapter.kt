/*
 * Turns a BeanBusinessPackageDBM into a delete of the row whose id matches: createQuery supplies
 * the SQL and bind fills its one placeholder.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM

/**
 * Delete adapter for [BeanBusinessPackageDBM]
 */
class BusinessPackageDeleteAdapter : EntityDeleteOrUpdateAdapter<BeanBusinessPackageDBM>() {
   public override fun createQuery(): String =
      "DELETE FROM `BeanBusinessPackageDBM` WHERE `id` = ?"

   public override fun bind(statement: SQLiteStatement, entity: BeanBusinessPackageDBM) {
      // Only id is read; every other field of the entity is ignored.
      statement.bindText(1, entity.id)
   }
}
