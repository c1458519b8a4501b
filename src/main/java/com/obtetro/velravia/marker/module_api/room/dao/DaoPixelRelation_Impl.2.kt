package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

/**
 * Maps result rows into BeanPixelRelationDBM beans by column name, so the queries passed in may
 * list their columns in any order.
 */
class DaoPixelRelation_Impl : DaoPixelRelation {

  public companion object {
    // Runs the query with two text arguments and maps every row into a bean.
    @JvmStatic
    public fun readRelationList(
      sql: String,
      firstArg: String,
      secondArg: String,
      _connection: SQLiteConnection,
    ): List<BeanPixelRelationDBM> {
      // The statement is closed in the finally block on every exit path, including when a column
      // lookup or bind throws.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // Placeholders are 1-based and filled in order, so sql must hold at least two ? markers
        // for these binds to succeed.
        _stmt.bindText(1, firstArg)
        _stmt.bindText(2, secondArg)
        // Every column below must appear in the result set under exactly this name, or the lookup
        // throws before any row is read. A query that selects fewer columns cannot use this
        // mapper.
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
        // With no matching rows the loop never runs and an empty list is returned, never null.
        val _result: MutableList<BeanPixelRelationDBM> = ArrayList()
        // Each step() moves to the next row; the indices resolved above are reused for every row.
        while (_stmt.step()) {
          val _item = BeanPixelRelationDBM()
          _item.userId = _stmt.getText(_columnIndexOfUserId)
          _item.resourceId = _stmt.getText(_columnIndexOfResourceId)
          _item.packageId = _stmt.getText(_columnIndexOfPackageId)
          _item.uuid = _stmt.getText(_columnIndexOfUuid)
          // Nullable text columns are checked with isNull first, so a SQL NULL becomes a Kotlin
          // null.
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
          // Integer columns are read as 64-bit and narrowed with toInt(), which keeps only the low
          // 32 bits. For example, 4294967297 (2^32 + 1) reads as 1.
          _item.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          _item.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          _item.status = _stmt.getLong(_columnIndexOfStatus).toInt()
          // lastUpdateTime keeps the full 64-bit value with no narrowing.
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
          // Any non-zero value reads as true, after narrowing to Int. So 2 gives true, 0 gives
          // false, and 4294967296 (2^32) gives false because its low 32 bits are zero.
          _item.hasLike = _stmt.getLong(_columnIndexOfHasLike).toInt() != 0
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
          // copyable, downloadable and wantCopy are three-state: a SQL NULL stays null rather than
          // becoming false.
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          // Only a non-null value is converted, with non-zero meaning true, so 0 gives false, 5
          // gives true and NULL gives null.
          _item.copyable = _tmp_1?.let { it != 0 }
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
          }
          _item.downloadable = _tmp_2?.let { it != 0 }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
          }
          _item.wantCopy = _tmp_3?.let { it != 0 }
          // Unlike the three flags above, this column is read without an isNull check.
          _item.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          _item.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          _item.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
          _result.add(_item)
        }
        // The list holds the rows in the order the query returned them.
        return _result
      } finally {
        // Closing here releases the prepared statement even when mapping a row throws partway
        // through the list.
        _stmt.close()
      }
    }

    // Runs the query with three text arguments and maps the first row, or returns null when there is none.
    @JvmStatic
    public fun readFirstRelation(
      sql: String,
      firstArg: String,
      secondArg: String,
      thirdArg: String,
      _connection: SQLiteConnection,
    ): BeanPixelRelationDBM? {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // sql must hold at least three ? markers, filled in order from firstArg to thirdArg.
        _stmt.bindText(1, firstArg)
        _stmt.bindText(2, secondArg)
        _stmt.bindText(3, thirdArg)
        // The same full set of column names is required as in readRelationList; a missing one
        // throws before any row is read.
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
        val _result: BeanPixelRelationDBM?
        if (_stmt.step()) {
          _result = BeanPixelRelationDBM()
          _result.userId = _stmt.getText(_columnIndexOfUserId)
          _result.resourceId = _stmt.getText(_columnIndexOfResourceId)
          _result.packageId = _stmt.getText(_columnIndexOfPackageId)
          _result.uuid = _stmt.getText(_columnIndexOfUuid)
          if (_stmt.isNull(_columnIndexOfType)) {
            _result.type = null
          } else {
            _result.type = _stmt.getText(_columnIndexOfType)
          }
          _result.id = _stmt.getText(_columnIndexOfId)
          _result.businessType = _stmt.getText(_columnIndexOfBusinessType)
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _result.thumbnail = null
          } else {
            _result.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          if (_stmt.isNull(_columnIndexOfZipResource)) {
            _result.zipResource = null
          } else {
            _result.zipResource = _stmt.getText(_columnIndexOfZipResource)
          }
          if (_stmt.isNull(_columnIndexOfJimuMode)) {
            _result.jimuMode = null
          } else {
            _result.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
          }
          _result.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          _result.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          _result.status = _stmt.getLong(_columnIndexOfStatus).toInt()
          _result.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          if (_stmt.isNull(_columnIndexOfResource)) {
            _result.resource = null
          } else {
            _result.resource = _stmt.getText(_columnIndexOfResource)
          }
          _result.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _result.title = null
          } else {
            _result.title = _stmt.getText(_columnIndexOfTitle)
          }
          if (_stmt.isNull(_columnIndexOfContent)) {
            _result.content = null
          } else {
            _result.content = _stmt.getText(_columnIndexOfContent)
          }
          if (_stmt.isNull(_columnIndexOfHallProductId)) {
            _result.hallProductId = null
          } else {
            _result.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
          }
          // Any non-zero value counts as true after narrowing to Int, as in readRelationList.
          val _tmp: Int = _stmt.getLong(_columnIndexOfHasLike).toInt()
          _result.hasLike = _tmp != 0
          _result.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          _result.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
          if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
            _result.templateMomentId = null
          } else {
            _result.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
          }
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _result.nickName = null
          } else {
            _result.nickName = _stmt.getText(_columnIndexOfNickName)
          }
          if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
            _result.headImgUrl = null
          } else {
            _result.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
          }
          if (_stmt.isNull(_columnIndexOfUserProfile)) {
            _result.userProfile = null
          } else {
            _result.userProfile = _stmt.getText(_columnIndexOfUserProfile)
          }
          // As in readRelationList, a SQL NULL here leaves copyable null instead of false.
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          _result.copyable = _tmp_1?.let { it != 0 }
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
          }
          _result.downloadable = _tmp_2?.let { it != 0 }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
          }
          _result.wantCopy = _tmp_3?.let { it != 0 }
          _result.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          _result.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          _result.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
        } else {
          // No row matched, so the caller receives null rather than an empty bean.
          _result = null
        }
        return _result
      } finally {
        // The statement is closed whether a row was found, none was found, or mapping threw.
        _stmt.close()
      }
    }
  }
}
