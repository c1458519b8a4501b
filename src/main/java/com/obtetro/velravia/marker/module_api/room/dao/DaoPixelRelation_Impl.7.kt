package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

/**
 * Reads rows of px_pixel_relation into BeanPixelRelationDBM objects. Every query here is scoped to
 * one userId, so rows of other users are never returned.
 */
class DaoPixelRelation_Impl(
    __db: RoomDatabase,
) : DaoPixelRelation {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override fun listByPackageIds(packageIds: List<String>, userId: String):
      List<BeanPixelRelationDBM> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM px_pixel_relation where packageId in (")
    val _inputSize: Int = packageIds.size
    // Writes one comma-separated "?" per packageId, so ids are bound as arguments and never
    // spliced into the SQL text. For example, three ids give "packageId in (?,?,?)". An empty list
    // writes no placeholders.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND userId = ?")
    val _sql: String = _stringBuilder.toString()
    // The two flags ask for a read-only connection without a wrapping transaction, since this
    // query only reads.
    return performBlocking(__db, true, false) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, so it is released even when binding, a column lookup
      // or a row read throws.
      try {
        var _argIndex: Int = 1
        for (_item: String in packageIds) {
          _statement.bindText(_argIndex, _item)
          _argIndex++
        }
        // Bind indexes are 1-based, and userId comes after all list placeholders. With three
        // packageIds, the ids take 1 to 3 and userId takes 4. With an empty list, userId takes 1.
        _argIndex = 1 + _inputSize
        _statement.bindText(_argIndex, userId)
        // Columns are found by name because the query selects "*", so column order in the table
        // does not matter. A renamed or dropped column throws here before any row is read.
        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_statement, "userId")
        val _cursorIndexOfResourceId: Int = getColumnIndexOrThrow(_statement, "resourceId")
        val _cursorIndexOfPackageId: Int = getColumnIndexOrThrow(_statement, "packageId")
        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_statement, "uuid")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_statement, "type")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
        val _cursorIndexOfBusinessType: Int = getColumnIndexOrThrow(_statement, "businessType")
        val _cursorIndexOfThumbnail: Int = getColumnIndexOrThrow(_statement, "thumbnail")
        val _cursorIndexOfZipResource: Int = getColumnIndexOrThrow(_statement, "zipResource")
        val _cursorIndexOfJimuMode: Int = getColumnIndexOrThrow(_statement, "jimuMode")
        val _cursorIndexOfImageWidth: Int = getColumnIndexOrThrow(_statement, "imageWidth")
        val _cursorIndexOfImageHeight: Int = getColumnIndexOrThrow(_statement, "imageHeight")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
        val _cursorIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_statement, "lastUpdateTime")
        val _cursorIndexOfResource: Int = getColumnIndexOrThrow(_statement, "resource")
        val _cursorIndexOfUpdateResource: Int = getColumnIndexOrThrow(_statement, "updateResource")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_statement, "title")
        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_statement, "content")
        val _cursorIndexOfHallProductId: Int = getColumnIndexOrThrow(_statement, "hallProductId")
        val _cursorIndexOfHasLike: Int = getColumnIndexOrThrow(_statement, "hasLike")
        val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_statement, "likeCount")
        val _cursorIndexOfTabSelect: Int = getColumnIndexOrThrow(_statement, "tabSelect")
        val _cursorIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_statement, "templateMomentId")
        val _cursorIndexOfNickName: Int = getColumnIndexOrThrow(_statement, "nickName")
        val _cursorIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_statement, "headImgUrl")
        val _cursorIndexOfUserProfile: Int = getColumnIndexOrThrow(_statement, "userProfile")
        val _cursorIndexOfCopyable: Int = getColumnIndexOrThrow(_statement, "copyable")
        val _cursorIndexOfDownloadable: Int = getColumnIndexOrThrow(_statement, "downloadable")
        val _cursorIndexOfWantCopy: Int = getColumnIndexOrThrow(_statement, "wantCopy")
        val _cursorIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_statement, "requestCopyCount")
        val _cursorIndexOfPaintWidth: Int = getColumnIndexOrThrow(_statement, "paintWidth")
        val _cursorIndexOfPaintHeight: Int = getColumnIndexOrThrow(_statement, "paintHeight")
        val _result: MutableList<BeanPixelRelationDBM> = mutableListOf()
        // A fresh bean is built for each row. There is no ORDER BY, so list order is whatever
        // SQLite returns. A packageId repeated in the input does not duplicate rows, because IN
        // matches each row once.
        while (_statement.step()) {
          val _item_1: BeanPixelRelationDBM
          _item_1 = BeanPixelRelationDBM()
          // userId, resourceId, packageId, uuid, id and businessType are read without a null
          // check, unlike the nullable text columns that follow.
          _item_1.userId = _statement.getText(_cursorIndexOfUserId)
          _item_1.resourceId = _statement.getText(_cursorIndexOfResourceId)
          _item_1.packageId = _statement.getText(_cursorIndexOfPackageId)
          _item_1.uuid = _statement.getText(_cursorIndexOfUuid)
          if (_statement.isNull(_cursorIndexOfType)) {
            _item_1.type = null
          } else {
            _item_1.type = _statement.getText(_cursorIndexOfType)
          }
          _item_1.id = _statement.getText(_cursorIndexOfId)
          _item_1.businessType = _statement.getText(_cursorIndexOfBusinessType)
          if (_statement.isNull(_cursorIndexOfThumbnail)) {
            _item_1.thumbnail = null
          } else {
            _item_1.thumbnail = _statement.getText(_cursorIndexOfThumbnail)
          }
          if (_statement.isNull(_cursorIndexOfZipResource)) {
            _item_1.zipResource = null
          } else {
            _item_1.zipResource = _statement.getText(_cursorIndexOfZipResource)
          }
          if (_statement.isNull(_cursorIndexOfJimuMode)) {
            _item_1.jimuMode = null
          } else {
            _item_1.jimuMode = _statement.getText(_cursorIndexOfJimuMode)
          }
          // Integer columns come back as 64-bit values and toInt keeps only the low 32 bits, so a
          // stored value outside the Int range wraps.
          _item_1.imageWidth = _statement.getLong(_cursorIndexOfImageWidth).toInt()
          _item_1.imageHeight = _statement.getLong(_cursorIndexOfImageHeight).toInt()
          _item_1.status = _statement.getLong(_cursorIndexOfStatus).toInt()
          // lastUpdateTime stays a Long, so it is not truncated like the other integer columns.
          _item_1.lastUpdateTime = _statement.getLong(_cursorIndexOfLastUpdateTime)
          if (_statement.isNull(_cursorIndexOfResource)) {
            _item_1.resource = null
          } else {
            _item_1.resource = _statement.getText(_cursorIndexOfResource)
          }
          _item_1.updateResource = _statement.getLong(_cursorIndexOfUpdateResource).toInt()
          if (_statement.isNull(_cursorIndexOfTitle)) {
            _item_1.title = null
          } else {
            _item_1.title = _statement.getText(_cursorIndexOfTitle)
          }
          if (_statement.isNull(_cursorIndexOfContent)) {
            _item_1.content = null
          } else {
            _item_1.content = _statement.getText(_cursorIndexOfContent)
          }
          if (_statement.isNull(_cursorIndexOfHallProductId)) {
            _item_1.hallProductId = null
          } else {
            _item_1.hallProductId = _statement.getText(_cursorIndexOfHallProductId)
          }
          val _tmp: Int
          _tmp = _statement.getLong(_cursorIndexOfHasLike).toInt()
          // hasLike is stored as an integer, and any nonzero value reads as true. It is read
          // without a null check.
          _item_1.hasLike = _tmp != 0
          _item_1.likeCount = _statement.getLong(_cursorIndexOfLikeCount).toInt()
          _item_1.tabSelect = _statement.getLong(_cursorIndexOfTabSelect).toInt()
          if (_statement.isNull(_cursorIndexOfTemplateMomentId)) {
            _item_1.templateMomentId = null
          } else {
            _item_1.templateMomentId = _statement.getText(_cursorIndexOfTemplateMomentId)
          }
          if (_statement.isNull(_cursorIndexOfNickName)) {
            _item_1.nickName = null
          } else {
            _item_1.nickName = _statement.getText(_cursorIndexOfNickName)
          }
          if (_statement.isNull(_cursorIndexOfHeadImgUrl)) {
            _item_1.headImgUrl = null
          } else {
            _item_1.headImgUrl = _statement.getText(_cursorIndexOfHeadImgUrl)
          }
          if (_statement.isNull(_cursorIndexOfUserProfile)) {
            _item_1.userProfile = null
          } else {
            _item_1.userProfile = _statement.getText(_cursorIndexOfUserProfile)
          }
          // copyable keeps three states: NULL stays null, 0 becomes false, and any other value
          // becomes true. downloadable and wantCopy below follow the same rule.
          val _tmp_1: Int?
          if (_statement.isNull(_cursorIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _statement.getLong(_cursorIndexOfCopyable).toInt()
          }
          _item_1.copyable = _tmp_1?.let { it != 0 }
          val _tmp_2: Int?
          if (_statement.isNull(_cursorIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _statement.getLong(_cursorIndexOfDownloadable).toInt()
          }
          _item_1.downloadable = _tmp_2?.let { it != 0 }
          val _tmp_3: Int?
          if (_statement.isNull(_cursorIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _statement.getLong(_cursorIndexOfWantCopy).toInt()
          }
          _item_1.wantCopy = _tmp_3?.let { it != 0 }
          _item_1.requestCopyCount = _statement.getLong(_cursorIndexOfRequestCopyCount).toInt()
          _item_1.paintWidth = _statement.getLong(_cursorIndexOfPaintWidth).toInt()
          _item_1.paintHeight = _statement.getLong(_cursorIndexOfPaintHeight).toInt()
          _result.add(_item_1)
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  public override fun getByUuidAndUserId(uuid: String, userId: String): BeanPixelRelationDBM? {
    // The argument count is fixed, so the SQL is a constant with two bound placeholders.
    val _sql: String = "SELECT * FROM px_pixel_relation where uuid = ? AND userId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _statement.bindText(_argIndex, uuid)
        // userId binds at index 2, after uuid at index 1. The order must match the placeholders in
        // the SQL.
        _argIndex = 2
        _statement.bindText(_argIndex, userId)
        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_statement, "userId")
        val _cursorIndexOfResourceId: Int = getColumnIndexOrThrow(_statement, "resourceId")
        val _cursorIndexOfPackageId: Int = getColumnIndexOrThrow(_statement, "packageId")
        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_statement, "uuid")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_statement, "type")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
        val _cursorIndexOfBusinessType: Int = getColumnIndexOrThrow(_statement, "businessType")
        val _cursorIndexOfThumbnail: Int = getColumnIndexOrThrow(_statement, "thumbnail")
        val _cursorIndexOfZipResource: Int = getColumnIndexOrThrow(_statement, "zipResource")
        val _cursorIndexOfJimuMode: Int = getColumnIndexOrThrow(_statement, "jimuMode")
        val _cursorIndexOfImageWidth: Int = getColumnIndexOrThrow(_statement, "imageWidth")
        val _cursorIndexOfImageHeight: Int = getColumnIndexOrThrow(_statement, "imageHeight")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
        val _cursorIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_statement, "lastUpdateTime")
        val _cursorIndexOfResource: Int = getColumnIndexOrThrow(_statement, "resource")
        val _cursorIndexOfUpdateResource: Int = getColumnIndexOrThrow(_statement, "updateResource")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_statement, "title")
        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_statement, "content")
        val _cursorIndexOfHallProductId: Int = getColumnIndexOrThrow(_statement, "hallProductId")
        val _cursorIndexOfHasLike: Int = getColumnIndexOrThrow(_statement, "hasLike")
        val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_statement, "likeCount")
        val _cursorIndexOfTabSelect: Int = getColumnIndexOrThrow(_statement, "tabSelect")
        val _cursorIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_statement, "templateMomentId")
        val _cursorIndexOfNickName: Int = getColumnIndexOrThrow(_statement, "nickName")
        val _cursorIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_statement, "headImgUrl")
        val _cursorIndexOfUserProfile: Int = getColumnIndexOrThrow(_statement, "userProfile")
        val _cursorIndexOfCopyable: Int = getColumnIndexOrThrow(_statement, "copyable")
        val _cursorIndexOfDownloadable: Int = getColumnIndexOrThrow(_statement, "downloadable")
        val _cursorIndexOfWantCopy: Int = getColumnIndexOrThrow(_statement, "wantCopy")
        val _cursorIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_statement, "requestCopyCount")
        val _cursorIndexOfPaintWidth: Int = getColumnIndexOrThrow(_statement, "paintWidth")
        val _cursorIndexOfPaintHeight: Int = getColumnIndexOrThrow(_statement, "paintHeight")
        val _result: BeanPixelRelationDBM?
        if (_statement.step()) {
          _result = BeanPixelRelationDBM()
          // The mapping below is the same as in listByPackageIds. A change to one column's
          // handling has to be made in both places.
          _result.userId = _statement.getText(_cursorIndexOfUserId)
          _result.resourceId = _statement.getText(_cursorIndexOfResourceId)
          _result.packageId = _statement.getText(_cursorIndexOfPackageId)
          _result.uuid = _statement.getText(_cursorIndexOfUuid)
          if (_statement.isNull(_cursorIndexOfType)) {
            _result.type = null
          } else {
            _result.type = _statement.getText(_cursorIndexOfType)
          }
          _result.id = _statement.getText(_cursorIndexOfId)
          _result.businessType = _statement.getText(_cursorIndexOfBusinessType)
          if (_statement.isNull(_cursorIndexOfThumbnail)) {
            _result.thumbnail = null
          } else {
            _result.thumbnail = _statement.getText(_cursorIndexOfThumbnail)
          }
          if (_statement.isNull(_cursorIndexOfZipResource)) {
            _result.zipResource = null
          } else {
            _result.zipResource = _statement.getText(_cursorIndexOfZipResource)
          }
          if (_statement.isNull(_cursorIndexOfJimuMode)) {
            _result.jimuMode = null
          } else {
            _result.jimuMode = _statement.getText(_cursorIndexOfJimuMode)
          }
          _result.imageWidth = _statement.getLong(_cursorIndexOfImageWidth).toInt()
          _result.imageHeight = _statement.getLong(_cursorIndexOfImageHeight).toInt()
          _result.status = _statement.getLong(_cursorIndexOfStatus).toInt()
          _result.lastUpdateTime = _statement.getLong(_cursorIndexOfLastUpdateTime)
          if (_statement.isNull(_cursorIndexOfResource)) {
            _result.resource = null
          } else {
            _result.resource = _statement.getText(_cursorIndexOfResource)
          }
          _result.updateResource = _statement.getLong(_cursorIndexOfUpdateResource).toInt()
          if (_statement.isNull(_cursorIndexOfTitle)) {
            _result.title = null
          } else {
            _result.title = _statement.getText(_cursorIndexOfTitle)
          }
          if (_statement.isNull(_cursorIndexOfContent)) {
            _result.content = null
          } else {
            _result.content = _statement.getText(_cursorIndexOfContent)
          }
          if (_statement.isNull(_cursorIndexOfHallProductId)) {
            _result.hallProductId = null
          } else {
            _result.hallProductId = _statement.getText(_cursorIndexOfHallProductId)
          }
          val _tmp: Int
          _tmp = _statement.getLong(_cursorIndexOfHasLike).toInt()
          _result.hasLike = _tmp != 0
          _result.likeCount = _statement.getLong(_cursorIndexOfLikeCount).toInt()
          _result.tabSelect = _statement.getLong(_cursorIndexOfTabSelect).toInt()
          if (_statement.isNull(_cursorIndexOfTemplateMomentId)) {
            _result.templateMomentId = null
          } else {
            _result.templateMomentId = _statement.getText(_cursorIndexOfTemplateMomentId)
          }
          if (_statement.isNull(_cursorIndexOfNickName)) {
            _result.nickName = null
          } else {
            _result.nickName = _statement.getText(_cursorIndexOfNickName)
          }
          if (_statement.isNull(_cursorIndexOfHeadImgUrl)) {
            _result.headImgUrl = null
          } else {
            _result.headImgUrl = _statement.getText(_cursorIndexOfHeadImgUrl)
          }
          if (_statement.isNull(_cursorIndexOfUserProfile)) {
            _result.userProfile = null
          } else {
            _result.userProfile = _statement.getText(_cursorIndexOfUserProfile)
          }
          val _tmp_1: Int?
          if (_statement.isNull(_cursorIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _statement.getLong(_cursorIndexOfCopyable).toInt()
          }
          _result.copyable = _tmp_1?.let { it != 0 }
          val _tmp_2: Int?
          if (_statement.isNull(_cursorIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _statement.getLong(_cursorIndexOfDownloadable).toInt()
          }
          _result.downloadable = _tmp_2?.let { it != 0 }
          val _tmp_3: Int?
          if (_statement.isNull(_cursorIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _statement.getLong(_cursorIndexOfWantCopy).toInt()
          }
          _result.wantCopy = _tmp_3?.let { it != 0 }
          _result.requestCopyCount = _statement.getLong(_cursorIndexOfRequestCopyCount).toInt()
          _result.paintWidth = _statement.getLong(_cursorIndexOfPaintWidth).toInt()
          _result.paintHeight = _statement.getLong(_cursorIndexOfPaintHeight).toInt()
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed on every path, including when there is no row and null is
        // returned.
        _statement.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column maps to a text, integer or boolean
     * field.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
