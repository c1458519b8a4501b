package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

/**
 * Locals keep a leading underscore, which Kotlin's naming check would otherwise flag.
 */
@Suppress("LocalVariableName")
class DaoPixelRelation_Impl : DaoPixelRelation {

    /**
     * These functions hold no instance state. The caller passes in the SQL text and the
     * connection, so the same row mapping can serve any query that selects these columns.
     */
    companion object {
        // Runs a prepared query and reads the first pixel relation row into a bean, or returns null.
        @JvmStatic
        fun getByIdSql(
            sql: String,
            id: String,
            _connection: SQLiteConnection,
        ): BeanPixelRelationDBM? {
            // The statement is prepared on the caller's connection. Only the statement is closed
            // here; the connection stays open and belongs to the caller.
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                // SQLite numbers parameters from 1, so id fills the first placeholder in sql.
                _stmt.bindText(_argIndex, id)
                // Every column index is looked up by name before the first step. A query that
                // leaves out any of these columns throws even if it would match no rows. Column
                // order in the SELECT does not matter, and extra columns are ignored.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
                val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "businessType")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt, "zipResource")
                val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
                val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
                val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
                val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
                val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt, "updateResource")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt, "hallProductId")
                val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
                val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
                val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt, "tabSelect")
                val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt, "templateMomentId")
                val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
                val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt, "headImgUrl")
                val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
                val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
                val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt, "downloadable")
                val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
                val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt, "requestCopyCount")
                val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt, "paintWidth")
                val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt, "paintHeight")
                // step() is called once, so only the first row is mapped and any further rows are
                // ignored. No matching row yields null. Which row comes first is left to the ORDER
                // BY or LIMIT in the SQL.
                val _result: BeanPixelRelationDBM?
                if (_stmt.step()) {
                    val _tmp: BeanPixelRelationDBM
                    _tmp = BeanPixelRelationDBM()
                    // userId, resourceId, packageId, uuid, id and businessType are read without an
                    // isNull check, unlike the optional text columns that follow.
                    _tmp.userId = _stmt.getText(_columnIndexOfUserId)
                    _tmp.resourceId = _stmt.getText(_columnIndexOfResourceId)
                    _tmp.packageId = _stmt.getText(_columnIndexOfPackageId)
                    _tmp.uuid = _stmt.getText(_columnIndexOfUuid)
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp.type = null
                    } else {
                        _tmp.type = _stmt.getText(_columnIndexOfType)
                    }
                    _tmp.id = _stmt.getText(_columnIndexOfId)
                    _tmp.businessType = _stmt.getText(_columnIndexOfBusinessType)
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _tmp.thumbnail = null
                    } else {
                        _tmp.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    }
                    if (_stmt.isNull(_columnIndexOfZipResource)) {
                        _tmp.zipResource = null
                    } else {
                        _tmp.zipResource = _stmt.getText(_columnIndexOfZipResource)
                    }
                    if (_stmt.isNull(_columnIndexOfJimuMode)) {
                        _tmp.jimuMode = null
                    } else {
                        _tmp.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
                    }
                    // getLong(...).toInt() keeps only the low 32 bits. A stored 4294967297 reads
                    // back as 1. The same applies to every Int field here, while lastUpdateTime
                    // stays a Long and is not truncated.
                    _tmp.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
                    _tmp.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
                    _tmp.status = _stmt.getLong(_columnIndexOfStatus).toInt()
                    _tmp.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
                    if (_stmt.isNull(_columnIndexOfResource)) {
                        _tmp.resource = null
                    } else {
                        _tmp.resource = _stmt.getText(_columnIndexOfResource)
                    }
                    _tmp.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmp.title = null
                    } else {
                        _tmp.title = _stmt.getText(_columnIndexOfTitle)
                    }
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmp.content = null
                    } else {
                        _tmp.content = _stmt.getText(_columnIndexOfContent)
                    }
                    if (_stmt.isNull(_columnIndexOfHallProductId)) {
                        _tmp.hallProductId = null
                    } else {
                        _tmp.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
                    }
                    // hasLike has no null check. SQLite reads NULL as integer 0, so a NULL here
                    // becomes false rather than null, unlike copyable, downloadable and wantCopy
                    // below.
                    val _tmp_1: Int = _stmt.getLong(_columnIndexOfHasLike).toInt()
                    _tmp.hasLike = _tmp_1 != 0
                    _tmp.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
                    _tmp.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
                    if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
                        _tmp.templateMomentId = null
                    } else {
                        _tmp.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
                    }
                    if (_stmt.isNull(_columnIndexOfNickName)) {
                        _tmp.nickName = null
                    } else {
                        _tmp.nickName = _stmt.getText(_columnIndexOfNickName)
                    }
                    if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
                        _tmp.headImgUrl = null
                    } else {
                        _tmp.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
                    }
                    if (_stmt.isNull(_columnIndexOfUserProfile)) {
                        _tmp.userProfile = null
                    } else {
                        _tmp.userProfile = _stmt.getText(_columnIndexOfUserProfile)
                    }
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfCopyable)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfCopyable).toInt()
                    }
                    // A nullable flag has three states. NULL becomes null, 0 becomes false, and
                    // any other integer becomes true, so a stored 2 reads as true.
                    _tmp.copyable = if (_tmp_2 == null) null else _tmp_2.toInt() != 0
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfDownloadable)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
                    }
                    _tmp.downloadable = if (_tmp_3 == null) null else _tmp_3.toInt() != 0
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfWantCopy)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
                    }
                    _tmp.wantCopy = if (_tmp_4 == null) null else _tmp_4.toInt() != 0
                    _tmp.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
                    _tmp.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
                    _tmp.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
                    _result = _tmp
                } else {
                    _result = null
                }
                return _result
            } finally {
                // The close runs on every path, including when a column lookup or a read throws,
                // so the prepared statement is never left open.
                _stmt.close()
            }
        }

        // Same as above, but binds two text arguments before reading the first row.
        @JvmStatic
        fun getByTemplateMomentUserSql(
            sql: String,
            templateMomentId: String,
            userId: String,
            _connection: SQLiteConnection,
        ): BeanPixelRelationDBM? {
            // As in getByIdSql, the statement is prepared on the caller's connection and only the
            // statement is closed below.
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                // Binding order is fixed. The first placeholder in sql must stand for
                // templateMomentId and the second for userId. Swapping them in the query silently
                // matches the wrong rows instead of failing.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, templateMomentId)
                _argIndex = 2
                _stmt.bindText(_argIndex, userId)
                // The row mapping from here on matches getByIdSql field for field. A column added
                // to or removed from the bean must be changed in both functions.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
                val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "businessType")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt, "zipResource")
                val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
                val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
                val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
                val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
                val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt, "updateResource")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt, "hallProductId")
                val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
                val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
                val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt, "tabSelect")
                val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt, "templateMomentId")
                val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
                val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt, "headImgUrl")
                val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
                val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
                val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt, "downloadable")
                val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
                val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt, "requestCopyCount")
                val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt, "paintWidth")
                val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt, "paintHeight")
                // Only the first row is read, and null is returned when nothing matches.
                val _result: BeanPixelRelationDBM?
                if (_stmt.step()) {
                    val _tmp: BeanPixelRelationDBM
                    _tmp = BeanPixelRelationDBM()
                    _tmp.userId = _stmt.getText(_columnIndexOfUserId)
                    _tmp.resourceId = _stmt.getText(_columnIndexOfResourceId)
                    _tmp.packageId = _stmt.getText(_columnIndexOfPackageId)
                    _tmp.uuid = _stmt.getText(_columnIndexOfUuid)
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp.type = null
                    } else {
                        _tmp.type = _stmt.getText(_columnIndexOfType)
                    }
                    _tmp.id = _stmt.getText(_columnIndexOfId)
                    _tmp.businessType = _stmt.getText(_columnIndexOfBusinessType)
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _tmp.thumbnail = null
                    } else {
                        _tmp.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    }
                    if (_stmt.isNull(_columnIndexOfZipResource)) {
                        _tmp.zipResource = null
                    } else {
                        _tmp.zipResource = _stmt.getText(_columnIndexOfZipResource)
                    }
                    if (_stmt.isNull(_columnIndexOfJimuMode)) {
                        _tmp.jimuMode = null
                    } else {
                        _tmp.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
                    }
                    // Int fields keep only the low 32 bits of the stored value, while
                    // lastUpdateTime is read as a full Long.
                    _tmp.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
                    _tmp.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
                    _tmp.status = _stmt.getLong(_columnIndexOfStatus).toInt()
                    _tmp.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
                    if (_stmt.isNull(_columnIndexOfResource)) {
                        _tmp.resource = null
                    } else {
                        _tmp.resource = _stmt.getText(_columnIndexOfResource)
                    }
                    _tmp.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmp.title = null
                    } else {
                        _tmp.title = _stmt.getText(_columnIndexOfTitle)
                    }
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmp.content = null
                    } else {
                        _tmp.content = _stmt.getText(_columnIndexOfContent)
                    }
                    if (_stmt.isNull(_columnIndexOfHallProductId)) {
                        _tmp.hallProductId = null
                    } else {
                        _tmp.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
                    }
                    // hasLike maps a NULL to false, while the three flags further down map a NULL
                    // to null.
                    val _tmp_1: Int = _stmt.getLong(_columnIndexOfHasLike).toInt()
                    _tmp.hasLike = _tmp_1 != 0
                    _tmp.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
                    _tmp.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
                    if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
                        _tmp.templateMomentId = null
                    } else {
                        _tmp.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
                    }
                    if (_stmt.isNull(_columnIndexOfNickName)) {
                        _tmp.nickName = null
                    } else {
                        _tmp.nickName = _stmt.getText(_columnIndexOfNickName)
                    }
                    if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
                        _tmp.headImgUrl = null
                    } else {
                        _tmp.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
                    }
                    if (_stmt.isNull(_columnIndexOfUserProfile)) {
                        _tmp.userProfile = null
                    } else {
                        _tmp.userProfile = _stmt.getText(_columnIndexOfUserProfile)
                    }
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfCopyable)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfCopyable).toInt()
                    }
                    // NULL becomes null, 0 becomes false, and any other integer becomes true.
                    _tmp.copyable = if (_tmp_2 == null) null else _tmp_2.toInt() != 0
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfDownloadable)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
                    }
                    _tmp.downloadable = if (_tmp_3 == null) null else _tmp_3.toInt() != 0
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfWantCopy)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
                    }
                    _tmp.wantCopy = if (_tmp_4 == null) null else _tmp_4.toInt() != 0
                    _tmp.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
                    _tmp.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
                    _tmp.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
                    _result = _tmp
                } else {
                    _result = null
                }
                return _result
            } finally {
                // Runs whether the mapping returns normally or throws.
                _stmt.close()
            }
        }
    }
}
