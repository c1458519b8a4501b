package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

/**
 * LocalVariableName permits the underscore-prefixed locals used throughout. Each query helper
 * prepares, binds, steps and closes its own statement on the connection passed in.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
class DaoPixelRelation_Impl : DaoPixelRelation {

  // Query helpers that run a prepared SQL statement and map each result row into a BeanPixelRelationDBM.
  public companion object {
    /**
     * Runs sql with userId, type and businessType bound to positions 1, 2 and 3, and maps every
     * row to a BeanPixelRelationDBM. When no row matches, the result is an empty list. Only the
     * statement is closed here; _connection stays open for the caller.
     */
    @JvmStatic
    public fun listActiveByUserTypeBusinessSql(
      sql: String,
      userId: String,
      type: String,
      businessType: String,
      _connection: SQLiteConnection,
    ): List<BeanPixelRelationDBM> {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        _argIndex = 3
        _stmt.bindText(_argIndex, businessType)
        // Every column named below must be in the result set, or getColumnIndexOrThrow throws
        // before any row is read. Indexes are looked up once, so the row loop never searches
        // columns by name.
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
        val _result: MutableList<BeanPixelRelationDBM> = mutableListOf()
        while (_stmt.step()) {
          val _item: BeanPixelRelationDBM
          _item = BeanPixelRelationDBM()
          // These text columns (userId, resourceId, packageId, uuid, id, businessType) are read
          // with no NULL branch, unlike type or thumbnail, so the query is expected to return
          // values for them.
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
          // toInt keeps only the low 32 bits of the stored 64-bit value, so 4294967297 becomes 1.
          // lastUpdateTime is the one integer column kept as a Long.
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
          // hasLike has no NULL branch, so the field always ends up true or false. Any nonzero
          // value, such as 2, maps to true.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasLike).toInt()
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
          // copyable, downloadable and wantCopy keep three states. NULL stays null rather than
          // becoming false, 0 becomes false, and any other number becomes true.
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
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
          _item.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          _item.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          _item.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds each hall product id in list order from position 1, then binds userId at 1 +
     * arg3Start, so arg3Start has to equal hallProductIds.size for userId to follow the last id.
     * Example: three ids bind to positions 1, 2 and 3, and an arg3Start of 3 puts userId at 4.
     */
    @JvmStatic
    public fun listByHallProductIdsSql(
      sql: String,
      hallProductIds: List<String>,
      arg3Start: Int,
      userId: String,
      _connection: SQLiteConnection,
    ): List<BeanPixelRelationDBM> {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        // Duplicate ids are each bound to their own position. The sql must hold one placeholder
        // per list entry.
        for (_item: String in hallProductIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The userId position comes from arg3Start, not from where the loop stopped. With an empty
        // list and an arg3Start of 0, userId binds at position 1.
        _argIndex = 1 + arg3Start
        _stmt.bindText(_argIndex, userId)
        // The same column set as in listActiveByUserTypeBusinessSql is required here. A column
        // missing from the result set throws before the first row.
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
        val _result: MutableList<BeanPixelRelationDBM> = mutableListOf()
        // Rows are mapped field for field the same way as in listActiveByUserTypeBusinessSql. A
        // change to one mapping has to be made in both loops.
        while (_stmt.step()) {
          val _item_1: BeanPixelRelationDBM
          _item_1 = BeanPixelRelationDBM()
          _item_1.userId = _stmt.getText(_columnIndexOfUserId)
          _item_1.resourceId = _stmt.getText(_columnIndexOfResourceId)
          _item_1.packageId = _stmt.getText(_columnIndexOfPackageId)
          _item_1.uuid = _stmt.getText(_columnIndexOfUuid)
          if (_stmt.isNull(_columnIndexOfType)) {
            _item_1.type = null
          } else {
            _item_1.type = _stmt.getText(_columnIndexOfType)
          }
          _item_1.id = _stmt.getText(_columnIndexOfId)
          _item_1.businessType = _stmt.getText(_columnIndexOfBusinessType)
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _item_1.thumbnail = null
          } else {
            _item_1.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          if (_stmt.isNull(_columnIndexOfZipResource)) {
            _item_1.zipResource = null
          } else {
            _item_1.zipResource = _stmt.getText(_columnIndexOfZipResource)
          }
          if (_stmt.isNull(_columnIndexOfJimuMode)) {
            _item_1.jimuMode = null
          } else {
            _item_1.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
          }
          // toInt narrows the 64-bit column value. Anything outside the Int range wraps instead of
          // failing.
          _item_1.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          _item_1.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          _item_1.status = _stmt.getLong(_columnIndexOfStatus).toInt()
          _item_1.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          if (_stmt.isNull(_columnIndexOfResource)) {
            _item_1.resource = null
          } else {
            _item_1.resource = _stmt.getText(_columnIndexOfResource)
          }
          _item_1.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item_1.title = null
          } else {
            _item_1.title = _stmt.getText(_columnIndexOfTitle)
          }
          if (_stmt.isNull(_columnIndexOfContent)) {
            _item_1.content = null
          } else {
            _item_1.content = _stmt.getText(_columnIndexOfContent)
          }
          if (_stmt.isNull(_columnIndexOfHallProductId)) {
            _item_1.hallProductId = null
          } else {
            _item_1.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
          }
          // A nonzero hasLike maps to true and 0 maps to false. This field is never left null.
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfHasLike).toInt()
          _item_1.hasLike = _tmp_4 != 0
          _item_1.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          _item_1.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
          if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
            _item_1.templateMomentId = null
          } else {
            _item_1.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
          }
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _item_1.nickName = null
          } else {
            _item_1.nickName = _stmt.getText(_columnIndexOfNickName)
          }
          if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
            _item_1.headImgUrl = null
          } else {
            _item_1.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
          }
          if (_stmt.isNull(_columnIndexOfUserProfile)) {
            _item_1.userProfile = null
          } else {
            _item_1.userProfile = _stmt.getText(_columnIndexOfUserProfile)
          }
          // A NULL copyable, downloadable or wantCopy stays null, so an unknown value remains
          // distinct from an explicit false.
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          _item_1.copyable = _tmp_5?.let { it != 0 }
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfDownloadable)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
          }
          _item_1.downloadable = _tmp_6?.let { it != 0 }
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfWantCopy)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
          }
          _item_1.wantCopy = _tmp_7?.let { it != 0 }
          _item_1.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          _item_1.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          _item_1.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
          _result.add(_item_1)
        }
        return _result
      } finally {
        // The statement is closed whether the loop finishes or throws. The caller's connection is
        // left open.
        _stmt.close()
      }
    }
  }
}
