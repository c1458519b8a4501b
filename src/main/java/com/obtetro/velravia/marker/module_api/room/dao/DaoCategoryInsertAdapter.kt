/*
 * Writes a BeanCategoryDBM as one row of 31 columns, replacing any existing row that conflicts
 * with it on a unique or primary key constraint. createQuery gives the SQL text with 31
 * placeholders, and bind fills them in the same column order, so the two must always be changed
 * together. The base insert adapter prepares the statement from createQuery, then calls bind for
 * each entity before executing it.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM

internal class DaoCategoryInsertAdapter : EntityInsertAdapter<BeanCategoryDBM>() {

    /**
     * With INSERT OR REPLACE, a conflicting row is deleted and the new one is inserted, so nothing
     * is merged from the old row; the position of each name in the column list is the placeholder
     * index that bind must use.
     */
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `BeanCategoryDBM` (`id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`projectId`,`defaultText`,`platform`,`type`,`sequence`,`status`,`bizType`,`showVersion`,`projectName`,`platformName`,`typeName`,`kkrBusinessPackageList`,`kkrExtensionCategoryList`,`pageSize`,`goodsTextureCode`,`startDate`,`endDate`,`coverPicture`,`okPicture`,`isPereferenceTag`,`startDateTimeStamp`,`endDateTimeStamp`,`storeLogo`,`storeAddressUrl`,`icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Each nullable property binds NULL when it is absent, via the let/elvis pattern; the index
     * passed to bind must equal the position of that column in the column list.
     */
    override fun bind(statement: SQLiteStatement, entity: BeanCategoryDBM) {
        // id has no null branch, so it has to be a non-null String here.
        statement.bindText(1, entity.id)
        entity.creator?.let{ statement.bindText(2, it) } ?: statement.bindNull(2)
        entity.createTime?.let{ statement.bindText(3, it) } ?: statement.bindNull(3)
        entity.updater?.let{ statement.bindText(4, it) } ?: statement.bindNull(4)
        entity.updateTime?.let{ statement.bindText(5, it) } ?: statement.bindNull(5)
        // deleted and sequence are numeric properties stored as SQLite INTEGER through toLong; for
        // example, deleted = 1 binds 1L.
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
        // pageSize goes through bindText, so it is stored as text, and comparing it as a number in
        // SQL would need a cast.
        entity.pageSize?.let{ statement.bindText(20, it) } ?: statement.bindNull(20)
        entity.goodsTextureCode?.let{ statement.bindText(21, it) } ?: statement.bindNull(21)
        entity.startDate?.let{ statement.bindText(22, it) } ?: statement.bindNull(22)
        entity.endDate?.let{ statement.bindText(23, it) } ?: statement.bindNull(23)
        entity.coverPicture?.let{ statement.bindText(24, it) } ?: statement.bindNull(24)
        entity.okPicture?.let{ statement.bindText(25, it) } ?: statement.bindNull(25)
        entity.isPereferenceTag?.let{ statement.bindText(26, it) } ?: statement.bindNull(26)
        // The two timestamps are always bound as longs with no NULL branch, so these columns never
        // receive NULL from this adapter.
        statement.bindLong(27, entity.startDateTimeStamp)
        statement.bindLong(28, entity.endDateTimeStamp)
        entity.storeLogo?.let{ statement.bindText(29, it) } ?: statement.bindNull(29)
        entity.storeAddressUrl?.let{ statement.bindText(30, it) } ?: statement.bindNull(30)
        // icon is the 31st and last placeholder; adding a column means extending both the column
        // list and the VALUES list, and appending a bind call here.
        entity.icon?.let{ statement.bindText(31, it) } ?: statement.bindNull(31)
    }
}
