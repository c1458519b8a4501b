package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

// Room DAO implementation. These helpers run a raw SQL query on a connection
// and map the rows to pixel relation beans.
class DaoPixelRelation_Impl : DaoPixelRelation {

    companion object {
        /**
         * Returns the first matching row, or null when the query yields no rows. Any further rows
         * are ignored, so the caller's SQL decides which row comes first.
         */
        @JvmStatic
        fun getByIdAndUserIdSql(
            sql: String,
            id: String,
            userId: String,
            connection: SQLiteConnection,
        ): BeanPixelRelationDBM? {
            // The statement is closed in the finally block below. This covers every exit,
            // including a throw from a column lookup or a bind.
            val stmt = connection.prepare(sql)
            try {
                // Placeholder order is fixed: the first '?' in sql receives id and the second
                // receives userId. SQL that names userId first would silently swap the two values.
                var _argIndex = 1
                stmt.bindText(_argIndex, id)
                _argIndex = 2
                stmt.bindText(_argIndex, userId)
                // Columns are located by name, so the SELECT may list them in any order. Every
                // name looked up here must still be present, or the lookup throws before any row
                // is read.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(stmt, "userId")
                val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(stmt, "resourceId")
                val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(stmt, "packageId")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(stmt, "uuid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(stmt, "type")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(stmt, "businessType")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(stmt, "thumbnail")
                val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(stmt, "zipResource")
                val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(stmt, "jimuMode")
                val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(stmt, "imageWidth")
                val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(stmt, "imageHeight")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(stmt, "status")
                val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(stmt, "lastUpdateTime")
                val _columnIndexOfResource: Int = getColumnIndexOrThrow(stmt, "resource")
                val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(stmt, "updateResource")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(stmt, "content")
                val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(stmt, "hallProductId")
                val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(stmt, "hasLike")
                val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(stmt, "likeCount")
                val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(stmt, "tabSelect")
                val _columnIndexOfTemplateMomentId: Int =
                    getColumnIndexOrThrow(stmt, "templateMomentId")
                val _columnIndexOfNickName: Int = getColumnIndexOrThrow(stmt, "nickName")
                val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(stmt, "headImgUrl")
                val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(stmt, "userProfile")
                val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(stmt, "copyable")
                val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(stmt, "downloadable")
                val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(stmt, "wantCopy")
                val _columnIndexOfRequestCopyCount: Int =
                    getColumnIndexOrThrow(stmt, "requestCopyCount")
                val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(stmt, "paintWidth")
                val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(stmt, "paintHeight")
                // Declared without a value so that both branches below must assign it exactly
                // once.
                val _result: BeanPixelRelationDBM?
                if (stmt.step()) {
                    _result = BeanPixelRelationDBM()
                    // userId, resourceId, packageId, uuid, id and businessType are read with no
                    // isNull check, unlike the optional text columns. The query is expected to
                    // return values for them.
                    _result.userId = stmt.getText(_columnIndexOfUserId)
                    _result.resourceId = stmt.getText(_columnIndexOfResourceId)
                    _result.packageId = stmt.getText(_columnIndexOfPackageId)
                    _result.uuid = stmt.getText(_columnIndexOfUuid)
                    if (stmt.isNull(_columnIndexOfType)) {
                        _result.type = null
                    } else {
                        _result.type = stmt.getText(_columnIndexOfType)
                    }
                    _result.id = stmt.getText(_columnIndexOfId)
                    _result.businessType = stmt.getText(_columnIndexOfBusinessType)
                    if (stmt.isNull(_columnIndexOfThumbnail)) {
                        _result.thumbnail = null
                    } else {
                        _result.thumbnail = stmt.getText(_columnIndexOfThumbnail)
                    }
                    if (stmt.isNull(_columnIndexOfZipResource)) {
                        _result.zipResource = null
                    } else {
                        _result.zipResource = stmt.getText(_columnIndexOfZipResource)
                    }
                    if (stmt.isNull(_columnIndexOfJimuMode)) {
                        _result.jimuMode = null
                    } else {
                        _result.jimuMode = stmt.getText(_columnIndexOfJimuMode)
                    }
                    // Integer columns are read as Long and narrowed with toInt(), which keeps only
                    // the low 32 bits. For example, 4294967297 becomes 1. lastUpdateTime is the
                    // one column kept as a full Long.
                    _result.imageWidth = stmt.getLong(_columnIndexOfImageWidth).toInt()
                    _result.imageHeight = stmt.getLong(_columnIndexOfImageHeight).toInt()
                    _result.status = stmt.getLong(_columnIndexOfStatus).toInt()
                    _result.lastUpdateTime = stmt.getLong(_columnIndexOfLastUpdateTime)
                    if (stmt.isNull(_columnIndexOfResource)) {
                        _result.resource = null
                    } else {
                        _result.resource = stmt.getText(_columnIndexOfResource)
                    }
                    _result.updateResource = stmt.getLong(_columnIndexOfUpdateResource).toInt()
                    if (stmt.isNull(_columnIndexOfTitle)) {
                        _result.title = null
                    } else {
                        _result.title = stmt.getText(_columnIndexOfTitle)
                    }
                    if (stmt.isNull(_columnIndexOfContent)) {
                        _result.content = null
                    } else {
                        _result.content = stmt.getText(_columnIndexOfContent)
                    }
                    if (stmt.isNull(_columnIndexOfHallProductId)) {
                        _result.hallProductId = null
                    } else {
                        _result.hallProductId = stmt.getText(_columnIndexOfHallProductId)
                    }
                    // Stored as an integer flag: 0 maps to false and any other value maps to true.
                    // Because the value is narrowed to Int first, a stored 4294967296 narrows to 0
                    // and reads as false.
                    _result.hasLike = stmt.getLong(_columnIndexOfHasLike).toInt() != 0
                    _result.likeCount = stmt.getLong(_columnIndexOfLikeCount).toInt()
                    _result.tabSelect = stmt.getLong(_columnIndexOfTabSelect).toInt()
                    if (stmt.isNull(_columnIndexOfTemplateMomentId)) {
                        _result.templateMomentId = null
                    } else {
                        _result.templateMomentId = stmt.getText(_columnIndexOfTemplateMomentId)
                    }
                    if (stmt.isNull(_columnIndexOfNickName)) {
                        _result.nickName = null
                    } else {
                        _result.nickName = stmt.getText(_columnIndexOfNickName)
                    }
                    if (stmt.isNull(_columnIndexOfHeadImgUrl)) {
                        _result.headImgUrl = null
                    } else {
                        _result.headImgUrl = stmt.getText(_columnIndexOfHeadImgUrl)
                    }
                    if (stmt.isNull(_columnIndexOfUserProfile)) {
                        _result.userProfile = null
                    } else {
                        _result.userProfile = stmt.getText(_columnIndexOfUserProfile)
                    }
                    // copyable, downloadable and wantCopy are three-state. SQL NULL stays null, 0
                    // becomes false, and any other value becomes true. The nullable Int keeps NULL
                    // distinct from 0 before the conversion.
                    val _tmp: Int?
                    if (stmt.isNull(_columnIndexOfCopyable)) {
                        _tmp = null
                    } else {
                        _tmp = stmt.getLong(_columnIndexOfCopyable).toInt()
                    }
                    // let runs only for a non-null value, so a NULL column leaves copyable null
                    // rather than false.
                    _result.copyable = _tmp?.let { it != 0 }
                    val _tmp_1: Int?
                    if (stmt.isNull(_columnIndexOfDownloadable)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = stmt.getLong(_columnIndexOfDownloadable).toInt()
                    }
                    _result.downloadable = _tmp_1?.let { it != 0 }
                    val _tmp_2: Int?
                    if (stmt.isNull(_columnIndexOfWantCopy)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = stmt.getLong(_columnIndexOfWantCopy).toInt()
                    }
                    _result.wantCopy = _tmp_2?.let { it != 0 }
                    _result.requestCopyCount = stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
                    _result.paintWidth = stmt.getLong(_columnIndexOfPaintWidth).toInt()
                    _result.paintHeight = stmt.getLong(_columnIndexOfPaintHeight).toInt()
                } else {
                    _result = null
                }
                // Returned from inside try, so the finally block still closes the statement after
                // the value is computed.
                return _result
            } finally {
                stmt.close()
            }
        }

        /**
         * Returns every row of the query in the order SQLite steps through them. When nothing
         * matches, the result is an empty list, never null.
         */
        @JvmStatic
        fun listByUserAndPackageSql(
            sql: String,
            userId: String,
            packageId: String,
            connection: SQLiteConnection,
        ): List<BeanPixelRelationDBM> {
            val stmt = connection.prepare(sql)
            try {
                // The first '?' in sql receives userId and the second receives packageId. This is
                // the reverse of the id-first order used by getByIdAndUserIdSql.
                var _argIndex = 1
                stmt.bindText(_argIndex, userId)
                _argIndex = 2
                stmt.bindText(_argIndex, packageId)
                // Indices are resolved once, before stepping, and reused for every row. A missing
                // column throws before any row is read, so no partial list is ever returned.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(stmt, "userId")
                val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(stmt, "resourceId")
                val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(stmt, "packageId")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(stmt, "uuid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(stmt, "type")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(stmt, "businessType")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(stmt, "thumbnail")
                val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(stmt, "zipResource")
                val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(stmt, "jimuMode")
                val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(stmt, "imageWidth")
                val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(stmt, "imageHeight")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(stmt, "status")
                val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(stmt, "lastUpdateTime")
                val _columnIndexOfResource: Int = getColumnIndexOrThrow(stmt, "resource")
                val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(stmt, "updateResource")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(stmt, "content")
                val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(stmt, "hallProductId")
                val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(stmt, "hasLike")
                val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(stmt, "likeCount")
                val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(stmt, "tabSelect")
                val _columnIndexOfTemplateMomentId: Int =
                    getColumnIndexOrThrow(stmt, "templateMomentId")
                val _columnIndexOfNickName: Int = getColumnIndexOrThrow(stmt, "nickName")
                val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(stmt, "headImgUrl")
                val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(stmt, "userProfile")
                val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(stmt, "copyable")
                val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(stmt, "downloadable")
                val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(stmt, "wantCopy")
                val _columnIndexOfRequestCopyCount: Int =
                    getColumnIndexOrThrow(stmt, "requestCopyCount")
                val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(stmt, "paintWidth")
                val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(stmt, "paintHeight")
                // A fresh mutable list per call. Callers receive it through the read-only List
                // type.
                val _result: MutableList<BeanPixelRelationDBM> = mutableListOf()
                // step() returns false once the rows are exhausted. A query with no matches skips
                // the loop entirely.
                while (stmt.step()) {
                    val _item: BeanPixelRelationDBM
                    // A new bean is created for each row, so no item in the list shares state with
                    // another.
                    _item = BeanPixelRelationDBM()
                    _item.userId = stmt.getText(_columnIndexOfUserId)
                    _item.resourceId = stmt.getText(_columnIndexOfResourceId)
                    _item.packageId = stmt.getText(_columnIndexOfPackageId)
                    _item.uuid = stmt.getText(_columnIndexOfUuid)
                    if (stmt.isNull(_columnIndexOfType)) {
                        _item.type = null
                    } else {
                        _item.type = stmt.getText(_columnIndexOfType)
                    }
                    _item.id = stmt.getText(_columnIndexOfId)
                    _item.businessType = stmt.getText(_columnIndexOfBusinessType)
                    if (stmt.isNull(_columnIndexOfThumbnail)) {
                        _item.thumbnail = null
                    } else {
                        _item.thumbnail = stmt.getText(_columnIndexOfThumbnail)
                    }
                    if (stmt.isNull(_columnIndexOfZipResource)) {
                        _item.zipResource = null
                    } else {
                        _item.zipResource = stmt.getText(_columnIndexOfZipResource)
                    }
                    if (stmt.isNull(_columnIndexOfJimuMode)) {
                        _item.jimuMode = null
                    } else {
                        _item.jimuMode = stmt.getText(_columnIndexOfJimuMode)
                    }
                    _item.imageWidth = stmt.getLong(_columnIndexOfImageWidth).toInt()
                    _item.imageHeight = stmt.getLong(_columnIndexOfImageHeight).toInt()
                    _item.status = stmt.getLong(_columnIndexOfStatus).toInt()
                    _item.lastUpdateTime = stmt.getLong(_columnIndexOfLastUpdateTime)
                    if (stmt.isNull(_columnIndexOfResource)) {
                        _item.resource = null
                    } else {
                        _item.resource = stmt.getText(_columnIndexOfResource)
                    }
                    _item.updateResource = stmt.getLong(_columnIndexOfUpdateResource).toInt()
                    if (stmt.isNull(_columnIndexOfTitle)) {
                        _item.title = null
                    } else {
                        _item.title = stmt.getText(_columnIndexOfTitle)
                    }
                    if (stmt.isNull(_columnIndexOfContent)) {
                        _item.content = null
                    } else {
                        _item.content = stmt.getText(_columnIndexOfContent)
                    }
                    if (stmt.isNull(_columnIndexOfHallProductId)) {
                        _item.hallProductId = null
                    } else {
                        _item.hallProductId = stmt.getText(_columnIndexOfHallProductId)
                    }
                    // Same flag rule as the single-row read: nonzero maps to true, and the value
                    // is narrowed to Int before the comparison.
                    _item.hasLike = stmt.getLong(_columnIndexOfHasLike).toInt() != 0
                    _item.likeCount = stmt.getLong(_columnIndexOfLikeCount).toInt()
                    _item.tabSelect = stmt.getLong(_columnIndexOfTabSelect).toInt()
                    if (stmt.isNull(_columnIndexOfTemplateMomentId)) {
                        _item.templateMomentId = null
                    } else {
                        _item.templateMomentId = stmt.getText(_columnIndexOfTemplateMomentId)
                    }
                    if (stmt.isNull(_columnIndexOfNickName)) {
                        _item.nickName = null
                    } else {
                        _item.nickName = stmt.getText(_columnIndexOfNickName)
                    }
                    if (stmt.isNull(_columnIndexOfHeadImgUrl)) {
                        _item.headImgUrl = null
                    } else {
                        _item.headImgUrl = stmt.getText(_columnIndexOfHeadImgUrl)
                    }
                    if (stmt.isNull(_columnIndexOfUserProfile)) {
                        _item.userProfile = null
                    } else {
                        _item.userProfile = stmt.getText(_columnIndexOfUserProfile)
                    }
                    // Same three-state mapping: NULL stays null, 0 becomes false, and any other
                    // value becomes true.
                    val _tmp: Int?
                    if (stmt.isNull(_columnIndexOfCopyable)) {
                        _tmp = null
                    } else {
                        _tmp = stmt.getLong(_columnIndexOfCopyable).toInt()
                    }
                    _item.copyable = _tmp?.let { it != 0 }
                    val _tmp_1: Int?
                    if (stmt.isNull(_columnIndexOfDownloadable)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = stmt.getLong(_columnIndexOfDownloadable).toInt()
                    }
                    _item.downloadable = _tmp_1?.let { it != 0 }
                    val _tmp_2: Int?
                    if (stmt.isNull(_columnIndexOfWantCopy)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = stmt.getLong(_columnIndexOfWantCopy).toInt()
                    }
                    _item.wantCopy = _tmp_2?.let { it != 0 }
                    _item.requestCopyCount = stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
                    _item.paintWidth = stmt.getLong(_columnIndexOfPaintWidth).toInt()
                    _item.paintHeight = stmt.getLong(_columnIndexOfPaintHeight).toInt()
                    // Items are appended in step order. The row order therefore comes only from
                    // the ORDER BY, if any, in the caller's SQL.
                    _result.add(_item)
                }
                return _result
            } finally {
                // Runs after the list is built or after any throw, releasing the prepared
                // statement in both cases.
                stmt.close()
            }
        }
    }
}
