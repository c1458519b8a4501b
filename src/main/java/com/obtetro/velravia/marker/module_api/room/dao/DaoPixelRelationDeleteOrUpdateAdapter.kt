/*
 * Deletes a BeanPixelRelationDBM row matched on userId, packageId, resourceId and id, ignoring the
 * entity's other fields.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

/** Delete adapter for [BeanPixelRelationDBM]. */
internal class DaoPixelRelationDeleteOrUpdateAdapter : EntityDeleteOrUpdateAdapter<BeanPixelRelationDBM>() {
    override fun createQuery(): String {
        return "DELETE FROM `BeanPixelRelationDBM` WHERE `userId` = ? AND `packageId` = ? AND `resourceId` = ? AND `id` = ?"
    }

    override fun bind(
        statement: SQLiteStatement,
        entity: BeanPixelRelationDBM
    ) {
        // Positions follow the WHERE clause: packageId is 2 and resourceId is 3, the reverse of
        // the insert adapter.
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.packageId)
        statement.bindText(3, entity.resourceId)
        statement.bindText(4, entity.id)
    }
}
