package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import kotlin.reflect.KClass

/**
 * Read-only DAO over the beanPixelRelationDBM table. Both queries map every column by hand into
 * BeanPixelRelationDBM and share the same null and integer-narrowing rules.
 */
@Suppress("ktlint", "detekt", "formatting")
class DaoPixelRelation_Impl(
  private val __db: RoomDatabase,
) : DaoPixelRelation {
  /**
   * Returns every stored relation for the given user. The query filters only on userId, so all
   * resourceIds are included.
   */
  override fun getListByUserIdSync(userId: String): List<BeanPixelRelationDBM?> {
    // Rows come back newest first by lastUpdateTime. Rows with equal times have no defined order
    // among themselves.
    val _sql: String = "SELECT * FROM beanPixelRelationDBM WHERE userId= ? ORDER BY lastUpdateTime DESC"
    // The second argument marks this as a read-only use of the connection and the third asks for
    // no transaction, so the single SELECT runs on its own. The call blocks the calling thread
    // until every row has been read and the list built.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite parameters are numbered from 1. This binds the single placeholder in the query.
        _stmt.bindText(_argIndex, userId)
        // Columns are found by name, not by position, because the order of SELECT * follows the
        // table definition. Each lookup throws if the column is missing, so a schema without one
        // of these columns fails here, before any row is read. The indices are resolved once and
        // reused for every row.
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
        // The declared element type is nullable, but only non-null items are ever added. A user
        // with no matching rows gets an empty list, not null.
        val _result: MutableList<BeanPixelRelationDBM?> = mutableListOf()
        while (_stmt.step()) {
          val _item: BeanPixelRelationDBM
          val _tmpUserId: String
          // Non-nullable fields are read without an isNull check. They rely on the column holding
          // a value for every matching row.
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpResourceId: String
          _tmpResourceId = _stmt.getText(_columnIndexOfResourceId)
          val _tmpPackageId: String
          _tmpPackageId = _stmt.getText(_columnIndexOfPackageId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          // Nullable text columns check isNull first, so SQL NULL maps to Kotlin null and never to
          // a string.
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpBusinessType: String
          _tmpBusinessType = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpZipResource: String?
          if (_stmt.isNull(_columnIndexOfZipResource)) {
            _tmpZipResource = null
          } else {
            _tmpZipResource = _stmt.getText(_columnIndexOfZipResource)
          }
          val _tmpJimuMode: String?
          if (_stmt.isNull(_columnIndexOfJimuMode)) {
            _tmpJimuMode = null
          } else {
            _tmpJimuMode = _stmt.getText(_columnIndexOfJimuMode)
          }
          val _tmpImageWidth: Int
          // The stored 64-bit integer is narrowed to Int and keeps only the low 32 bits. For
          // example, 4294967297 reads as 1. The same narrowing applies to every Int field in this
          // loop.
          _tmpImageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          val _tmpImageHeight: Int
          _tmpImageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpLastUpdateTime: Long
          // Kept as a full Long with no narrowing, so large values such as millisecond timestamps
          // survive intact.
          _tmpLastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          val _tmpResource: String?
          if (_stmt.isNull(_columnIndexOfResource)) {
            _tmpResource = null
          } else {
            _tmpResource = _stmt.getText(_columnIndexOfResource)
          }
          val _tmpUpdateResource: Int
          _tmpUpdateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpHallProductId: String?
          if (_stmt.isNull(_columnIndexOfHallProductId)) {
            _tmpHallProductId = null
          } else {
            _tmpHallProductId = _stmt.getText(_columnIndexOfHallProductId)
          }
          val _tmpHasLike: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasLike).toInt()
          // Any nonzero integer reads as true, so a stored 2 or -1 gives true just as 1 does.
          // There is no null check here, so this field is always true or false.
          _tmpHasLike = _tmp != 0
          val _tmpLikeCount: Int
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          val _tmpTabSelect: Int
          _tmpTabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
          val _tmpTemplateMomentId: String?
          if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
            _tmpTemplateMomentId = null
          } else {
            _tmpTemplateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
          }
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpHeadImgUrl: String?
          if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
            _tmpHeadImgUrl = null
          } else {
            _tmpHeadImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
          }
          val _tmpUserProfile: String?
          if (_stmt.isNull(_columnIndexOfUserProfile)) {
            _tmpUserProfile = null
          } else {
            _tmpUserProfile = _stmt.getText(_columnIndexOfUserProfile)
          }
          val _tmpCopyable: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          // Tri-state mapping: SQL NULL stays null, 0 becomes false and any other integer becomes
          // true. A row that never set this column can therefore be told apart from one that set
          // it to false.
          _tmpCopyable = _tmp_1?.let { it != 0 }
          val _tmpDownloadable: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
          }
          // Same tri-state rule as copyable: NULL gives null, 0 gives false, anything else gives
          // true.
          _tmpDownloadable = _tmp_2?.let { it != 0 }
          val _tmpWantCopy: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
          }
          // Same tri-state rule as copyable: NULL gives null, 0 gives false, anything else gives
          // true.
          _tmpWantCopy = _tmp_3?.let { it != 0 }
          val _tmpRequestCopyCount: Int
          _tmpRequestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          val _tmpPaintWidth: Int
          _tmpPaintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          val _tmpPaintHeight: Int
          _tmpPaintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
          // The entity is built with its no-argument constructor and then filled through property
          // setters. This needs every one of these properties to be mutable.
          _item =
            BeanPixelRelationDBM().apply {
              this.userId = _tmpUserId
              this.resourceId = _tmpResourceId
              this.packageId = _tmpPackageId
              this.uuid = _tmpUuid
              this.type = _tmpType
              this.id = _tmpId
              this.businessType = _tmpBusinessType
              this.thumbnail = _tmpThumbnail
              this.zipResource = _tmpZipResource
              this.jimuMode = _tmpJimuMode
              this.imageWidth = _tmpImageWidth
              this.imageHeight = _tmpImageHeight
              this.status = _tmpStatus
              this.lastUpdateTime = _tmpLastUpdateTime
              this.resource = _tmpResource
              this.updateResource = _tmpUpdateResource
              this.title = _tmpTitle
              this.content = _tmpContent
              this.hallProductId = _tmpHallProductId
              this.hasLike = _tmpHasLike
              this.likeCount = _tmpLikeCount
              this.tabSelect = _tmpTabSelect
              this.templateMomentId = _tmpTemplateMomentId
              this.nickName = _tmpNickName
              this.headImgUrl = _tmpHeadImgUrl
              this.userProfile = _tmpUserProfile
              this.copyable = _tmpCopyable
              this.downloadable = _tmpDownloadable
              this.wantCopy = _tmpWantCopy
              this.requestCopyCount = _tmpRequestCopyCount
              this.paintWidth = _tmpPaintWidth
              this.paintHeight = _tmpPaintHeight
            }
          _result.add(_item)
        }
        _result
      } finally {
        // Runs whether the loop finishes or throws, including a missing-column error from the
        // index lookups, so the prepared statement is always released.
        _stmt.close()
      }
    }
  }

  /**
   * Filters on both userId and resourceId. A result of more than one row is still returned in full
   * as a list.
   */
  override fun getListByUserIdAndResourceIdSync(userId: String, resourceId: String): List<BeanPixelRelationDBM?> {
    // There is no ORDER BY here, so the order of the returned rows is not defined. Callers that
    // need a stable order must sort the list themselves.
    val _sql: String = "SELECT * FROM beanPixelRelationDBM WHERE userId= ? AND resourceId= ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // The second placeholder, resourceId, follows userId in the SQL, so the bind order must
        // match that text.
        _argIndex = 2
        _stmt.bindText(_argIndex, resourceId)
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
        val _result: MutableList<BeanPixelRelationDBM?> = mutableListOf()
        // Each call to step() moves to the next row. The loop ends when no rows are left, so zero
        // matches leave the result empty.
        while (_stmt.step()) {
          val _item: BeanPixelRelationDBM
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpResourceId: String
          _tmpResourceId = _stmt.getText(_columnIndexOfResourceId)
          val _tmpPackageId: String
          _tmpPackageId = _stmt.getText(_columnIndexOfPackageId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpBusinessType: String
          _tmpBusinessType = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpZipResource: String?
          if (_stmt.isNull(_columnIndexOfZipResource)) {
            _tmpZipResource = null
          } else {
            _tmpZipResource = _stmt.getText(_columnIndexOfZipResource)
          }
          val _tmpJimuMode: String?
          if (_stmt.isNull(_columnIndexOfJimuMode)) {
            _tmpJimuMode = null
          } else {
            _tmpJimuMode = _stmt.getText(_columnIndexOfJimuMode)
          }
          val _tmpImageWidth: Int
          _tmpImageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          val _tmpImageHeight: Int
          _tmpImageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpLastUpdateTime: Long
          _tmpLastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          val _tmpResource: String?
          if (_stmt.isNull(_columnIndexOfResource)) {
            _tmpResource = null
          } else {
            _tmpResource = _stmt.getText(_columnIndexOfResource)
          }
          val _tmpUpdateResource: Int
          _tmpUpdateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpHallProductId: String?
          if (_stmt.isNull(_columnIndexOfHallProductId)) {
            _tmpHallProductId = null
          } else {
            _tmpHallProductId = _stmt.getText(_columnIndexOfHallProductId)
          }
          val _tmpHasLike: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasLike).toInt()
          _tmpHasLike = _tmp != 0
          val _tmpLikeCount: Int
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          val _tmpTabSelect: Int
          _tmpTabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
          val _tmpTemplateMomentId: String?
          if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
            _tmpTemplateMomentId = null
          } else {
            _tmpTemplateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
          }
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpHeadImgUrl: String?
          if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
            _tmpHeadImgUrl = null
          } else {
            _tmpHeadImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
          }
          val _tmpUserProfile: String?
          if (_stmt.isNull(_columnIndexOfUserProfile)) {
            _tmpUserProfile = null
          } else {
            _tmpUserProfile = _stmt.getText(_columnIndexOfUserProfile)
          }
          val _tmpCopyable: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          _tmpCopyable = _tmp_1?.let { it != 0 }
          val _tmpDownloadable: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
          }
          _tmpDownloadable = _tmp_2?.let { it != 0 }
          val _tmpWantCopy: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
          }
          _tmpWantCopy = _tmp_3?.let { it != 0 }
          val _tmpRequestCopyCount: Int
          _tmpRequestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          val _tmpPaintWidth: Int
          _tmpPaintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          val _tmpPaintHeight: Int
          _tmpPaintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
          _item =
            BeanPixelRelationDBM().apply {
              this.userId = _tmpUserId
              this.resourceId = _tmpResourceId
              this.packageId = _tmpPackageId
              this.uuid = _tmpUuid
              this.type = _tmpType
              this.id = _tmpId
              this.businessType = _tmpBusinessType
              this.thumbnail = _tmpThumbnail
              this.zipResource = _tmpZipResource
              this.jimuMode = _tmpJimuMode
              this.imageWidth = _tmpImageWidth
              this.imageHeight = _tmpImageHeight
              this.status = _tmpStatus
              this.lastUpdateTime = _tmpLastUpdateTime
              this.resource = _tmpResource
              this.updateResource = _tmpUpdateResource
              this.title = _tmpTitle
              this.content = _tmpContent
              this.hallProductId = _tmpHallProductId
              this.hasLike = _tmpHasLike
              this.likeCount = _tmpLikeCount
              this.tabSelect = _tmpTabSelect
              this.templateMomentId = _tmpTemplateMomentId
              this.nickName = _tmpNickName
              this.headImgUrl = _tmpHeadImgUrl
              this.userProfile = _tmpUserProfile
              this.copyable = _tmpCopyable
              this.downloadable = _tmpDownloadable
              this.wantCopy = _tmpWantCopy
              this.requestCopyCount = _tmpRequestCopyCount
              this.paintWidth = _tmpPaintWidth
              this.paintHeight = _tmpPaintHeight
            }
          _result.add(_item)
        }
        // The list is the block's value, so performBlocking hands it back to the caller unchanged.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  companion object {
    /**
     * Empty because every column maps directly to String, Int, Long or Boolean, so no type
     * converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
