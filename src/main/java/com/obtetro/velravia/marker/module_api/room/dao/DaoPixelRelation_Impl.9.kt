package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

// Two helpers that run a pixel relation lookup on a connection and map the first matching row
// into a BeanPixelRelationDBM, or return null when no row matches.
@Suppress("unchecked_cast")
public class DaoPixelRelation_Impl(
  __db: RoomDatabase,
) : DaoPixelRelation {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public companion object {
    @JvmStatic
    public fun findPixelRelation(
      _sql: String,
      userId: String,
      packageId: String,
      resourceId: String,
      _connection: SQLiteConnection,
    ): BeanPixelRelationDBM? {
      // The caller supplies both the SQL and the connection, so which row comes back depends
      // entirely on the query text. The statement is closed in the finally block, even when
      // binding, a column lookup or a read throws.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding is 1-based and must follow the order of the placeholders in _sql: userId, then
        // packageId, then resourceId. Passing a query whose placeholders are in a different order
        // silently matches the wrong values rather than failing.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, packageId)
        _argIndex = 3
        _stmt.bindText(_argIndex, resourceId)
        // Each lookup throws if the result set has no column of that name. The query must
        // therefore return every one of these columns, not just the ones a caller cares about.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt,
            "resourceId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt,
            "packageId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt,
            "businessType")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail")
        val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt,
            "zipResource")
        val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
        val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt,
            "imageWidth")
        val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt,
            "imageHeight")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt,
            "lastUpdateTime")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt,
            "updateResource")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt,
            "hallProductId")
        val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt,
            "likeCount")
        val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt,
            "tabSelect")
        val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt,
            "templateMomentId")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt,
            "headImgUrl")
        val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt,
            "userProfile")
        val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
        val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt,
            "downloadable")
        val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
        val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt,
            "requestCopyCount")
        val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt,
            "paintWidth")
        val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt,
            "paintHeight")
        // Only one step() is taken. The first matching row is returned and any further rows are
        // ignored, so the query's ORDER BY (if any) decides which row wins when several match. No
        // row gives null.
        val _result: BeanPixelRelationDBM?
        if (_stmt.step()) {
          _result = BeanPixelRelationDBM()
          // These six text columns (userId, resourceId, packageId, uuid, id, businessType) are
          // read without a null check. Callers rely on them being present in every stored row.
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
          // Integer columns are read as 64-bit and narrowed with toInt(), which wraps instead of
          // failing. For example, a stored 4294967297 becomes 1. Under SQLite's conversion rules a
          // NULL here reads as 0.
          _result.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          _result.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          _result.status = _stmt.getLong(_columnIndexOfStatus).toInt()
          // lastUpdateTime is the one integer column kept as a full Long, so it is never narrowed.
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
          // The value is narrowed before the zero test. Any non-zero Int, such as 1, 2 or -1,
          // gives true, but a stored 4294967296 narrows to 0 and gives false. Unlike the three
          // flags below, hasLike cannot come back null.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasLike).toInt()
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
          // copyable, downloadable and wantCopy are three-state. A NULL column stays null, which
          // is distinct from a stored 0 (false), so code reading these must handle null
          // separately.
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          // As with hasLike, any non-zero narrowed value maps to true.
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
          _result = null
        }
        // A returned bean is built fresh for each call and is not tied to the statement, so it
        // stays usable after the close below.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * This helper follows the same rules as findPixelRelation: the caller's SQL and connection,
     * closing in finally, only the first row used, null when nothing matches. Only the bound
     * arguments differ.
     */
    @JvmStatic
    public fun findPixelRelationByIds(
      _sql: String,
      type: String,
      id: String,
      _connection: SQLiteConnection,
    ): BeanPixelRelationDBM? {
      // The statement is always closed in the finally block below, whether the lookup returns a
      // row, returns null or throws.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are bound as type first, then id. The query in _sql must list its two
        // placeholders in that same order.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        // The same full column set is required here as in findPixelRelation. A query that returns
        // fewer columns throws before any row is read.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt,
            "resourceId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt,
            "packageId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt,
            "businessType")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail")
        val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt,
            "zipResource")
        val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
        val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt,
            "imageWidth")
        val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt,
            "imageHeight")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt,
            "lastUpdateTime")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt,
            "updateResource")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt,
            "hallProductId")
        val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt,
            "likeCount")
        val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt,
            "tabSelect")
        val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt,
            "templateMomentId")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt,
            "headImgUrl")
        val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt,
            "userProfile")
        val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
        val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt,
            "downloadable")
        val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
        val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt,
            "requestCopyCount")
        val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt,
            "paintWidth")
        val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt,
            "paintHeight")
        // A single step() means extra matches are ignored, and an empty result gives null rather
        // than an exception.
        val _result: BeanPixelRelationDBM?
        if (_stmt.step()) {
          _result = BeanPixelRelationDBM()
          // These six text columns are read without a null check, the same as in
          // findPixelRelation.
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
          // toInt() wraps out-of-range values here too. For example, 2147483648 becomes
          // -2147483648.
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
          // Non-zero after narrowing means true. NULL reads as 0 under SQLite's conversion rules,
          // so it gives false.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasLike).toInt()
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
          // NULL is kept as null rather than false, so these three flags keep three states.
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
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
