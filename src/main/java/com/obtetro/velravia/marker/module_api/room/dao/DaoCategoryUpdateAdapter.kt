/*
 * Rewrites an existing BeanCategoryDBM row with all 31 column values taken from the entity,
 * finding the row by its `id`. createQuery supplies the UPDATE text, and bind fills 32
 * placeholders: the 31 SET values in column order, followed by the id again for the WHERE clause.
 * The base update adapter prepares the statement and binds it for each entity. An entity whose id
 * matches no row changes nothing.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM

internal class DaoCategoryUpdateAdapter : EntityDeleteOrUpdateAdapter<BeanCategoryDBM>() {

    /**
     * OR REPLACE governs constraint conflicts caused by the new values: if a SET value clashes
     * with a unique constraint held by another row, that row is deleted rather than the update
     * failing.
     */
    protected override fun createQuery(): String = "UPDATE OR REPLACE `BeanCategoryDBM` SET `id` = ?,`creator` = ?,`createTime` = ?,`updater` = ?,`updateTime` = ?,`deleted` = ?,`projectId` = ?,`defaultText` = ?,`platform` = ?,`type` = ?,`sequence` = ?,`status` = ?,`bizType` = ?,`showVersion` = ?,`projectName` = ?,`platformName` = ?,`typeName` = ?,`kkrBusinessPackageList` = ?,`kkrExtensionCategoryList` = ?,`pageSize` = ?,`goodsTextureCode` = ?,`startDate` = ?,`endDate` = ?,`coverPicture` = ?,`okPicture` = ?,`isPereferenceTag` = ?,`startDateTimeStamp` = ?,`endDateTimeStamp` = ?,`storeLogo` = ?,`storeAddressUrl` = ?,`icon` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: BeanCategoryDBM) {
        // Index 1 sets `id` to the same value that index 32 matches in WHERE, so this adapter
        // never changes a row's key.
        statement.bindText(1, entity.id)
        entity.creator?.let{ statement.bindText(2, it) } ?: statement.bindNull(2)
        entity.createTime?.let{ statement.bindText(3, it) } ?: statement.bindNull(3)
        entity.updater?.let{ statement.bindText(4, it) } ?: statement.bindNull(4)
        entity.updateTime?.let{ statement.bindText(5, it) } ?: statement.bindNull(5)
        entity.deleted?.let{ statement.bindLong(6, it.toLong()) } ?: statement.bindNull(6)
        entity.projectId?.let{ statement.bindText(7, it) } ?: statement.bindNull(7)
        entity.defaultText?.let{ statement.bindText(8, it) } ?: statement.bindNull(8)
        entity.platform?.let{ statement.bindText(9, it) } ?: statement.bindNull(9)
        entity.type?.let{ statement.bindText(10, it) } ?: statement.bindNull(10)
        entity.sequence?.let{ statement.bindLong(11, it.toLong()) } ?: statement.bindNull(11)
        entity.status?.let{ statement.bindText(12, it) } ?: statement.bindNull(12)
        entity.bizType?.let{ statement.bindText(13, it) } ?: statement.bindNull(13)
        entity.showVersion?.let{ statement.bindText(14, it) } ?: statement.bindNull(14)
        entity.projectName?.let{ statement.bindText(15, it) } ?: statement.bindNull(15)
        entity.platformName?.let{ statement.bindText(16, it) } ?: statement.bindNull(16)
        entity.typeName?.let{ statement.bindText(17, it) } ?: statement.bindNull(17)
        entity.kkrBusinessPackageList?.let{ statement.bindText(18, it) } ?: statement.bindNull(18)
        entity.kkrExtensionCategoryList?.let{ statement.bindText(19, it) } ?: statement.bindNull(19)
        entity.pageSize?.let{ statement.bindText(20, it) } ?: statement.bindNull(20)
        entity.goodsTextureCode?.let{ statement.bindText(21, it) } ?: statement.bindNull(21)
        entity.startDate?.let{ statement.bindText(22, it) } ?: statement.bindNull(22)
        entity.endDate?.let{ statement.bindText(23, it) } ?: statement.bindNull(23)
        entity.coverPicture?.let{ statement.bindText(24, it) } ?: statement.bindNull(24)
        entity.okPicture?.let{ statement.bindText(25, it) } ?: statement.bindNull(25)
        entity.isPereferenceTag?.let{ statement.bindText(26, it) } ?: statement.bindNull(26)
        // The timestamps are always bound as longs, so an update overwrites them even when the
        // other fields are NULL.
        statement.bindLong(27, entity.startDateTimeStamp)
        statement.bindLong(28, entity.endDateTimeStamp)
        entity.storeLogo?.let{ statement.bindText(29, it) } ?: statement.bindNull(29)
        entity.storeAddressUrl?.let{ statement.bindText(30, it) } ?: statement.bindNull(30)
        entity.icon?.let{ statement.bindText(31, it) } ?: statement.bindNull(31)
        // This is the WHERE placeholder. Without it the parameter stays unbound, which SQLite
        // treats as NULL, and `id` = NULL matches no row.
        statement.bindText(32, entity.id)
    }
}
