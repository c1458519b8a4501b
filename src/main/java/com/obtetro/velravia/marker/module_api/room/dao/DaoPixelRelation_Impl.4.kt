package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

/**
 * Both helpers map each row onto a fresh BeanPixelRelationDBM in the same field order, so a column
 * added to or removed from the bean has to change in both loops.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class DaoPixelRelation_Impl : DaoPixelRelation {
    companion object {
        /**
         * Runs the given SQL on the caller's connection and returns one bean per row. The SQL must
         * have two parameters, template moment id first and user id second, and must select every
         * column looked up below.
         */
        @JvmStatic
        fun listByTemplateMomentUserSql(
            sql: String,
            templateMomentId: String,
            userId: String,
            _connection: SQLiteConnection,
        ): List<BeanPixelRelationDBM> {
            // The statement is closed in the finally block, so it is released even if binding, a
            // column lookup or a step throws.
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                // Parameter indexes start at 1. The first placeholder gets templateMomentId and
                // the second gets userId, so reordering the placeholders in the SQL swaps the
                // filters without any error.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, templateMomentId)
                _argIndex = 2
                _stmt.bindText(_argIndex, userId)
                // Each column index is resolved once, before the loop, and reused for every row.
                // getColumnIndexOrThrow throws if the SQL does not return a column with this exact
                // name, so a narrower SELECT fails here rather than leaving fields unset.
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
                // An empty result set gives an empty list, never null.
                val _result: MutableList<BeanPixelRelationDBM> = mutableListOf()
                // step() returns false once the rows run out, which also ends the loop at once
                // when there are no rows.
                while (_stmt.step()) {
                    val _item: BeanPixelRelationDBM
                    _item = BeanPixelRelationDBM()
                    // userId, resourceId, packageId, uuid, id and businessType are read without an
                    // isNull check, unlike the optional text columns below. The mapping treats
                    // them as always present.
                    _item.userId = _stmt.getText(_columnIndexOfUserId)
                    _item.resourceId = _stmt.getText(_columnIndexOfResourceId)
                    _item.packageId = _stmt.getText(_columnIndexOfPackageId)
                    _item.uuid = _stmt.getText(_columnIndexOfUuid)
                    // Optional text columns are checked with isNull first, so an SQL NULL becomes
                    // a Kotlin null rather than going through getText.
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _item.type = null
                    } else {
                        _item.type = _stmt.getText(_columnIndexOfType)
                    }
                    _item.id = _stmt.getText(_columnIndexOfId)
                    _item.businessType = _stmt.getText(_columnIndexOfBusinessType)
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _item.thumbnail = null
                    } else {
                        _item.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    }
                    if (_stmt.isNull(_columnIndexOfZipResource)) {
                        _item.zipResource = null
                    } else {
                        _item.zipResource = _stmt.getText(_columnIndexOfZipResource)
                    }
                    if (_stmt.isNull(_columnIndexOfJimuMode)) {
                        _item.jimuMode = null
                    } else {
                        _item.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
                    }
                    // Integer columns are read as Long and narrowed with toInt(), which keeps only
                    // the low 32 bits. For example, 4294967297 stored here would read back as 1.
                    _item.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
                    _item.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
                    _item.status = _stmt.getLong(_columnIndexOfStatus).toInt()
                    // lastUpdateTime is the only integer column kept as a full Long, so it is not
                    // narrowed.
                    _item.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
                    if (_stmt.isNull(_columnIndexOfResource)) {
                        _item.resource = null
                    } else {
                        _item.resource = _stmt.getText(_columnIndexOfResource)
                    }
                    _item.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _item.title = null
                    } else {
                        _item.title = _stmt.getText(_columnIndexOfTitle)
                    }
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _item.content = null
                    } else {
                        _item.content = _stmt.getText(_columnIndexOfContent)
                    }
                    if (_stmt.isNull(_columnIndexOfHallProductId)) {
                        _item.hallProductId = null
                    } else {
                        _item.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
                    }
                    // hasLike is stored as an integer and has no null branch. After narrowing, 0
                    // reads as false and any other value, such as 1 or 2, reads as true.
                    val _tmp: Int = _stmt.getLong(_columnIndexOfHasLike).toInt()
                    _item.hasLike = _tmp != 0
                    _item.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
                    _item.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
                    if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
                        _item.templateMomentId = null
                    } else {
                        _item.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
                    }
                    if (_stmt.isNull(_columnIndexOfNickName)) {
                        _item.nickName = null
                    } else {
                        _item.nickName = _stmt.getText(_columnIndexOfNickName)
                    }
                    if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
                        _item.headImgUrl = null
                    } else {
                        _item.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
                    }
                    if (_stmt.isNull(_columnIndexOfUserProfile)) {
                        _item.userProfile = null
                    } else {
                        _item.userProfile = _stmt.getText(_columnIndexOfUserProfile)
                    }
                    // copyable, downloadable and wantCopy are nullable booleans with three states.
                    // NULL maps to null, 0 maps to false and any other value maps to true.
                    // Collapsing NULL into false would lose the "not set" case.
                    val _tmpCopyable: Int?
                    if (_stmt.isNull(_columnIndexOfCopyable)) {
                        _tmpCopyable = null
                    } else {
                        _tmpCopyable = _stmt.getLong(_columnIndexOfCopyable).toInt()
                    }
                    // let only runs on a non-null value, so a NULL column leaves copyable as null.
                    _item.copyable = _tmpCopyable?.let { it != 0 }
                    val _tmpDownloadable: Int?
                    if (_stmt.isNull(_columnIndexOfDownloadable)) {
                        _tmpDownloadable = null
                    } else {
                        _tmpDownloadable = _stmt.getLong(_columnIndexOfDownloadable).toInt()
                    }
                    // Same three-state mapping as copyable: NULL, 0 or any other value.
                    _item.downloadable = _tmpDownloadable?.let { it != 0 }
                    val _tmpWantCopy: Int?
                    if (_stmt.isNull(_columnIndexOfWantCopy)) {
                        _tmpWantCopy = null
                    } else {
                        _tmpWantCopy = _stmt.getLong(_columnIndexOfWantCopy).toInt()
                    }
                    // Same three-state mapping as copyable.
                    _item.wantCopy = _tmpWantCopy?.let { it != 0 }
                    // requestCopyCount, paintWidth and paintHeight have no null branch and are
                    // narrowed to Int like the other integer columns.
                    _item.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
                    _item.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
                    _item.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
                    _result.add(_item)
                }
                // Returning inside try still runs the finally block, so the statement is closed
                // before the caller gets the list.
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Same row mapping as listByTemplateMomentUserSql, but filtered by three parameters. The
         * SQL must bind them in this order: userId first, packageId second, resourceId third.
         */
        @JvmStatic
        fun listByUserPackageResourceSql(
            sql: String,
            userId: String,
            packageId: String,
            resourceId: String,
            _connection: SQLiteConnection,
        ): List<BeanPixelRelationDBM> {
            // The statement is closed in finally whether the query succeeds or throws.
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                // All three ids are bound as text to 1-based placeholders. A placeholder order in
                // the SQL that differs from userId, packageId, resourceId silently matches the
                // wrong column.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                _argIndex = 2
                _stmt.bindText(_argIndex, packageId)
                _argIndex = 3
                _stmt.bindText(_argIndex, resourceId)
                // The lookups throw if any expected column is absent from the result, so this SQL
                // must return the same column set as the other helper.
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
                // With no matching rows, the result is an empty list.
                val _result: MutableList<BeanPixelRelationDBM> = mutableListOf()
                while (_stmt.step()) {
                    val _item: BeanPixelRelationDBM
                    _item = BeanPixelRelationDBM()
                    // These identifier columns are read without null checks, as in the other
                    // helper.
                    _item.userId = _stmt.getText(_columnIndexOfUserId)
                    _item.resourceId = _stmt.getText(_columnIndexOfResourceId)
                    _item.packageId = _stmt.getText(_columnIndexOfPackageId)
                    _item.uuid = _stmt.getText(_columnIndexOfUuid)
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _item.type = null
                    } else {
                        _item.type = _stmt.getText(_columnIndexOfType)
                    }
                    _item.id = _stmt.getText(_columnIndexOfId)
                    _item.businessType = _stmt.getText(_columnIndexOfBusinessType)
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _item.thumbnail = null
                    } else {
                        _item.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    }
                    if (_stmt.isNull(_columnIndexOfZipResource)) {
                        _item.zipResource = null
                    } else {
                        _item.zipResource = _stmt.getText(_columnIndexOfZipResource)
                    }
                    if (_stmt.isNull(_columnIndexOfJimuMode)) {
                        _item.jimuMode = null
                    } else {
                        _item.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
                    }
                    _item.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
                    _item.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
                    _item.status = _stmt.getLong(_columnIndexOfStatus).toInt()
                    _item.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
                    if (_stmt.isNull(_columnIndexOfResource)) {
                        _item.resource = null
                    } else {
                        _item.resource = _stmt.getText(_columnIndexOfResource)
                    }
                    _item.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _item.title = null
                    } else {
                        _item.title = _stmt.getText(_columnIndexOfTitle)
                    }
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _item.content = null
                    } else {
                        _item.content = _stmt.getText(_columnIndexOfContent)
                    }
                    if (_stmt.isNull(_columnIndexOfHallProductId)) {
                        _item.hallProductId = null
                    } else {
                        _item.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
                    }
                    // Any nonzero value after narrowing gives true, and 0 gives false.
                    val _tmp: Int = _stmt.getLong(_columnIndexOfHasLike).toInt()
                    _item.hasLike = _tmp != 0
                    _item.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
                    _item.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
                    if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
                        _item.templateMomentId = null
                    } else {
                        _item.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
                    }
                    if (_stmt.isNull(_columnIndexOfNickName)) {
                        _item.nickName = null
                    } else {
                        _item.nickName = _stmt.getText(_columnIndexOfNickName)
                    }
                    if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
                        _item.headImgUrl = null
                    } else {
                        _item.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
                    }
                    if (_stmt.isNull(_columnIndexOfUserProfile)) {
                        _item.userProfile = null
                    } else {
                        _item.userProfile = _stmt.getText(_columnIndexOfUserProfile)
                    }
                    // NULL stays null, 0 becomes false and any other value becomes true, matching
                    // the other helper.
                    val _tmpCopyable: Int?
                    if (_stmt.isNull(_columnIndexOfCopyable)) {
                        _tmpCopyable = null
                    } else {
                        _tmpCopyable = _stmt.getLong(_columnIndexOfCopyable).toInt()
                    }
                    _item.copyable = _tmpCopyable?.let { it != 0 }
                    val _tmpDownloadable: Int?
                    if (_stmt.isNull(_columnIndexOfDownloadable)) {
                        _tmpDownloadable = null
                    } else {
                        _tmpDownloadable = _stmt.getLong(_columnIndexOfDownloadable).toInt()
                    }
                    _item.downloadable = _tmpDownloadable?.let { it != 0 }
                    val _tmpWantCopy: Int?
                    if (_stmt.isNull(_columnIndexOfWantCopy)) {
                        _tmpWantCopy = null
                    } else {
                        _tmpWantCopy = _stmt.getLong(_columnIndexOfWantCopy).toInt()
                    }
                    _item.wantCopy = _tmpWantCopy?.let { it != 0 }
                    _item.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
                    _item.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
                    _item.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
                    _result.add(_item)
                }
                // The finally block closes the statement after this return.
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
