package com.obtetro.velravia.marker.module_api.room.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import kotlin.reflect.KClass

/**
 * Room DAO for the BeanPixelRelationDBM table. Every read and write goes through __db, and each
 * row maps field-for-field onto BeanPixelRelationDBM.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class DaoPixelRelation_Impl(
  __db: RoomDatabase,
) : DaoPixelRelation {
  private val __db: RoomDatabase

  private val __insertAdapterOfBeanPixelRelationDBM: EntityInsertAdapter<BeanPixelRelationDBM>

  private val __deleteOrUpdateAdapterOfBeanPixelRelationDBM:
      EntityDeleteOrUpdateAdapter<BeanPixelRelationDBM>
  init {
    this.__db = __db
    // REPLACE INTO means a new row that clashes with an existing row on a unique or primary key
    // makes SQLite delete the old row and insert this one. It never fails on that conflict.
    this.__insertAdapterOfBeanPixelRelationDBM = object : EntityInsertAdapter<BeanPixelRelationDBM>() {
      // The 32 "?" placeholders line up by position with the column list. Adding, removing or
      // reordering a column means changing this list, the placeholders and the bind indexes in
      // step.
      protected override fun createQuery(): String = "REPLACE INTO `BeanPixelRelationDBM` (`packageId`,`uuid`,`type`,`id`,`businessType`,`thumbnail`,`zipResource`,`jimuMode`,`imageWidth`,`imageHeight`,`status`,`lastUpdateTime`,`resource`,`updateResource`,`title`,`content`,`hallProductId`,`userId`,`hasLike`,`likeCount`,`tabSelect`,`templateMomentId`,`nickName`,`headImgUrl`,`userProfile`,`copyable`,`downloadable`,`wantCopy`,`requestCopyCount`,`resourceId`,`paintWidth`,`paintHeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BeanPixelRelationDBM) {
        statement.bindText(1, entity.packageId)
        statement.bindText(2, entity.uuid)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpType)
        }
        statement.bindText(4, entity.id)
        statement.bindText(5, entity.businessType)
        val _tmpThumbnail: String? = entity.thumbnail
        if (_tmpThumbnail == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpThumbnail)
        }
        val _tmpZipResource: String? = entity.zipResource
        if (_tmpZipResource == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpZipResource)
        }
        val _tmpJimuMode: String? = entity.jimuMode
        if (_tmpJimuMode == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpJimuMode)
        }
        // Int fields are widened to Long for binding. Reads narrow them back with toInt(), so a
        // stored value outside Int range wraps. For example, 4294967297 reads back as 1.
        statement.bindLong(9, entity.imageWidth.toLong())
        statement.bindLong(10, entity.imageHeight.toLong())
        statement.bindLong(11, entity.status.toLong())
        statement.bindLong(12, entity.lastUpdateTime)
        val _tmpResource: String? = entity.resource
        if (_tmpResource == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpResource)
        }
        statement.bindLong(14, entity.updateResource.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTitle)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpContent)
        }
        val _tmpHallProductId: String? = entity.hallProductId
        if (_tmpHallProductId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpHallProductId)
        }
        statement.bindText(18, entity.userId)
        // Booleans are stored as INTEGER 1 or 0. Reads treat any non-zero value as true.
        val _tmp: Int = if (entity.hasLike) 1 else 0
        statement.bindLong(19, _tmp.toLong())
        statement.bindLong(20, entity.likeCount.toLong())
        statement.bindLong(21, entity.tabSelect.toLong())
        val _tmpTemplateMomentId: String? = entity.templateMomentId
        if (_tmpTemplateMomentId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpTemplateMomentId)
        }
        val _tmpNickName: String? = entity.nickName
        if (_tmpNickName == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpNickName)
        }
        val _tmpHeadImgUrl: String? = entity.headImgUrl
        if (_tmpHeadImgUrl == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpHeadImgUrl)
        }
        val _tmpUserProfile: String? = entity.userProfile
        if (_tmpUserProfile == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpUserProfile)
        }
        val _tmpCopyable: Boolean? = entity.copyable
        // Nullable booleans keep three states in the column: NULL for null, 1 for true, 0 for
        // false.
        val _tmp_1: Int? = if (_tmpCopyable == null) null else if (_tmpCopyable) 1 else 0
        if (_tmp_1 == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmp_1.toLong())
        }
        val _tmpDownloadable: Boolean? = entity.downloadable
        val _tmp_2: Int? = if (_tmpDownloadable == null) null else if (_tmpDownloadable) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_2.toLong())
        }
        val _tmpWantCopy: Boolean? = entity.wantCopy
        val _tmp_3: Int? = if (_tmpWantCopy == null) null else if (_tmpWantCopy) 1 else 0
        if (_tmp_3 == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmp_3.toLong())
        }
        statement.bindLong(29, entity.requestCopyCount.toLong())
        val _tmpResourceId: String = entity.resourceId
        if (_tmpResourceId == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpResourceId)
        }
        statement.bindLong(31, entity.paintWidth.toLong())
        statement.bindLong(32, entity.paintHeight.toLong())
      }
    }
    this.__deleteOrUpdateAdapterOfBeanPixelRelationDBM = object :
        EntityDeleteOrUpdateAdapter<BeanPixelRelationDBM>() {
      // Rows are matched by resourceId. UPDATE OR ABORT stops the statement on a constraint
      // conflict and rolls back that statement's changes.
      protected override fun createQuery(): String = "UPDATE OR ABORT `BeanPixelRelationDBM` SET `packageId` = ?,`uuid` = ?,`type` = ?,`id` = ?,`businessType` = ?,`thumbnail` = ?,`zipResource` = ?,`jimuMode` = ?,`imageWidth` = ?,`imageHeight` = ?,`status` = ?,`lastUpdateTime` = ?,`resource` = ?,`updateResource` = ?,`title` = ?,`content` = ?,`hallProductId` = ?,`userId` = ?,`hasLike` = ?,`likeCount` = ?,`tabSelect` = ?,`templateMomentId` = ?,`nickName` = ?,`headImgUrl` = ?,`userProfile` = ?,`copyable` = ?,`downloadable` = ?,`wantCopy` = ?,`requestCopyCount` = ?,`resourceId` = ?,`paintWidth` = ?,`paintHeight` = ? WHERE `resourceId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BeanPixelRelationDBM) {
        statement.bindText(1, entity.packageId)
        statement.bindText(2, entity.uuid)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpType)
        }
        statement.bindText(4, entity.id)
        statement.bindText(5, entity.businessType)
        val _tmpThumbnail: String? = entity.thumbnail
        if (_tmpThumbnail == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpThumbnail)
        }
        val _tmpZipResource: String? = entity.zipResource
        if (_tmpZipResource == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpZipResource)
        }
        val _tmpJimuMode: String? = entity.jimuMode
        if (_tmpJimuMode == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpJimuMode)
        }
        statement.bindLong(9, entity.imageWidth.toLong())
        statement.bindLong(10, entity.imageHeight.toLong())
        statement.bindLong(11, entity.status.toLong())
        statement.bindLong(12, entity.lastUpdateTime)
        val _tmpResource: String? = entity.resource
        if (_tmpResource == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpResource)
        }
        statement.bindLong(14, entity.updateResource.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTitle)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpContent)
        }
        val _tmpHallProductId: String? = entity.hallProductId
        if (_tmpHallProductId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpHallProductId)
        }
        statement.bindText(18, entity.userId)
        val _tmp: Int = if (entity.hasLike) 1 else 0
        statement.bindLong(19, _tmp.toLong())
        statement.bindLong(20, entity.likeCount.toLong())
        statement.bindLong(21, entity.tabSelect.toLong())
        val _tmpTemplateMomentId: String? = entity.templateMomentId
        if (_tmpTemplateMomentId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpTemplateMomentId)
        }
        val _tmpNickName: String? = entity.nickName
        if (_tmpNickName == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpNickName)
        }
        val _tmpHeadImgUrl: String? = entity.headImgUrl
        if (_tmpHeadImgUrl == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpHeadImgUrl)
        }
        val _tmpUserProfile: String? = entity.userProfile
        if (_tmpUserProfile == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpUserProfile)
        }
        val _tmpCopyable: Boolean? = entity.copyable
        val _tmp_1: Int? = if (_tmpCopyable == null) null else if (_tmpCopyable) 1 else 0
        if (_tmp_1 == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmp_1.toLong())
        }
        val _tmpDownloadable: Boolean? = entity.downloadable
        val _tmp_2: Int? = if (_tmpDownloadable == null) null else if (_tmpDownloadable) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_2.toLong())
        }
        val _tmpWantCopy: Boolean? = entity.wantCopy
        val _tmp_3: Int? = if (_tmpWantCopy == null) null else if (_tmpWantCopy) 1 else 0
        if (_tmp_3 == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmp_3.toLong())
        }
        statement.bindLong(29, entity.requestCopyCount.toLong())
        val _tmpResourceId: String = entity.resourceId
        if (_tmpResourceId == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpResourceId)
        }
        statement.bindLong(31, entity.paintWidth.toLong())
        statement.bindLong(32, entity.paintHeight.toLong())
        // The WHERE value comes from the same field as the SET value at index 30. This update can
        // therefore only rewrite the row whose resourceId already equals entity.resourceId; it
        // cannot move a row to a new resourceId.
        val _tmpResourceId_1: String = entity.resourceId
        if (_tmpResourceId_1 == null) {
          statement.bindNull(33)
        } else {
          statement.bindText(33, _tmpResourceId_1)
        }
      }
    }
  }

  // Reads the first matching row into a BeanPixelRelationDBM, or returns null when none matches.
  private fun getByPackageUserUuidSql(
    _sql: String,
    packageId: String,
    userId: String,
    uuid: String,
    _connection: SQLiteConnection,
  ): BeanPixelRelationDBM? {
    // Bind order must follow the placeholder order in _sql. Every caller of this helper builds its
    // SQL as packageId, userId, uuid.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, packageId)
      _stmt.bindText(2, userId)
      _stmt.bindText(3, uuid)
      // Columns are looked up by name rather than by position, so SELECT * column order does not
      // matter. A missing column throws instead of reading the wrong field.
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
        val _item = BeanPixelRelationDBM()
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
        _result = _item
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closing in finally releases the statement even when binding or mapping throws.
      _stmt.close()
    }
  }

  /**
   * This matches on the id column, not on hallProductId.
   */
  override suspend fun queryPixelRelationByHallProductId(id: String, userId: String):
      BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where id = ? and userId = ?"
    // performSuspending(db, isReadOnly = true, inTransaction = false) runs the query on a read
    // connection without opening a transaction.
    return performSuspending(__db, true, false) { _connection ->
      getByIdAndUserIdSql(_sql, id, userId, _connection)
    }
  }

  /**
   * isReadOnly = false and inTransaction = true. The write runs on the writer connection inside a
   * transaction, so a failure leaves no partial change.
   */
  override suspend fun insertPixelRelation(dbm: BeanPixelRelationDBM): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfBeanPixelRelationDBM.insert(_connection, dbm)
  }

  override fun observePixelRelations(userId: String): LiveData<List<BeanPixelRelationDBM>> {
    val _sql: String = "SELECT * FROM BeanPixelRelationDBM where userId = ?"
    // The LiveData re-runs the query whenever the invalidation tracker reports a change to
    // BeanPixelRelationDBM. It does not run the query outside a transaction (false).
    return __db.invalidationTracker.createLiveData(
      arrayOf("BeanPixelRelationDBM"),
      false,
      {
        _connection ->
        listByUserSql(_sql, userId, _connection)
      }
    )
  }

  /**
   * handleMultiple runs this adapter's statement once per element, all inside one transaction. An
   * empty collection changes nothing.
   */
  override suspend fun deletePixelRelations(collection: Collection<BeanPixelRelationDBM>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteOrUpdateAdapterOfBeanPixelRelationDBM.handleMultiple(_connection, collection)
  }

  override suspend fun queryPixelRelationsByPackage(userId: String, packageId: String):
      List<BeanPixelRelationDBM> {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where userId = ? and packageId = ? order by status, lastUpdateTime DESC"
    return performSuspending(__db, true, false) { _connection ->
      listByUserAndPackageSql(_sql, userId, packageId, _connection)
    }
  }

  override suspend fun queryPixelRelationByUuid(uuid: String, userId: String):
      BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where uuid =? and userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      getByUuidAndUserIdSql(_sql, uuid, userId, _connection)
    }
  }

  override suspend fun deletePixelRelationsByUser(userId: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM BeanPixelRelationDBM where userId = ?"
    deleteByUserId(_sql, userId, _connection)
  }

  override suspend fun queryPixelRelationByPackageAndUuid(
    packageId: String,
    userId: String,
    uuid: String,
  ): BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where packageId = ?  and userId = ? and uuid = ?  order by lastUpdateTime DESC"
    return performSuspending(__db, true, false) { _connection ->
      getByPackageUserUuidSql(_sql, packageId, userId, uuid, _connection)
    }
  }

  override suspend fun queryPixelRelationByPackageAndResource(
    packageId: String,
    resourceId: String,
    userId: String,
  ): BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where packageId = ? and resourceId = ? and userId = ? order by lastUpdateTime DESC"
    return performSuspending(__db, true, false) { _connection ->
      findPixelRelation(_sql, packageId, resourceId, userId, _connection)
    }
  }

  override suspend fun queryPixelRelationsByHallProductIds(hallProductIds: List<String>,
      userId: String): List<BeanPixelRelationDBM> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // appendPlaceholders writes one "?" per list element, separated by commas, so userId's
    // placeholder comes last at index size + 1. For example, three ids give "in (?,?,?) and userId
    // = ?" with userId bound at 4.
    _stringBuilder.append("SELECT * FROM BeanPixelRelationDBM where hallProductId in (")
    // The size is captured once and passed along, so the number of bound values matches the
    // placeholders. The list plus userId must stay within SQLite's bound-parameter limit.
    val _inputSize: Int = hallProductIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") and userId = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      listByHallProductIdsSql(_sql, hallProductIds, _inputSize, userId, _connection)
    }
  }

  override suspend fun queryPixelRelationsByPackageIds(packageIds: List<String>, userId: String):
      List<BeanPixelRelationDBM> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM BeanPixelRelationDBM where packageId in (")
    // Same layout as the hallProductId variant: n placeholders for the packageIds, then userId at
    // n + 1.
    val _inputSize: Int = packageIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") and userId = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      listByPackageIdsSql(_sql, packageIds, _inputSize, userId, _connection)
    }
  }

  override suspend fun queryPixelRelationByMomentId(templateMomentId: String, userId: String):
      BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where templateMomentId = ?  and userId = ? ORDER BY lastUpdateTime DESC"
    return performSuspending(__db, true, false) { _connection ->
      getByTemplateMomentUserSql(_sql, templateMomentId, userId, _connection)
    }
  }

  override suspend fun deletePixelRelationByUuidAndType(
    uuid: String,
    userId: String,
    type: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "DELETE FROM BeanPixelRelationDBM where uuid = ? and userId = ? and type = ? and id = ''"
    deleteByUuidUserTypeSql(_sql, uuid, userId, type, _connection)
  }

  override suspend fun queryActivePixelRelationsByBusinessType(
    userId: String,
    type: String,
    businessType: String,
  ): List<BeanPixelRelationDBM> {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where userId = ? and type = ? and businessType = ? and status > 0"
    return performSuspending(__db, true, false) { _connection ->
      listActiveByUserTypeBusinessSql(_sql, userId, type, businessType, _connection)
    }
  }

  override suspend fun queryActivePixelRelationsByType(userId: String, type: String):
      List<BeanPixelRelationDBM> {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where userId = ? and type = ? and status > 0 ORDER BY status, lastUpdateTime DESC"
    return performSuspending(__db, true, false) { _connection ->
      listActiveByUserTypeSql(_sql, userId, type, _connection)
    }
  }

  override suspend fun deletePixelRelation(dbm: BeanPixelRelationDBM): Unit = performSuspending(__db,
      false, true) { _connection ->
    updateEntity(this, dbm, _connection)
  }

  override suspend fun queryPixelRelationsByMomentId(userId: String, momentId: String):
      List<BeanPixelRelationDBM> {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where templateMomentId = ? and userId = ? ORDER BY lastUpdateTime DESC"
    // Arguments are passed in placeholder order, momentId before userId, which differs from this
    // method's parameter order.
    return performSuspending(__db, true, false) { _connection ->
      listByTemplateMomentUserSql(_sql, momentId, userId, _connection)
    }
  }

  override suspend fun queryActivePixelRelationsByBusinessAndType(
    userId: String,
    type: String,
    businessType: String,
  ): List<BeanPixelRelationDBM> {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where userId = ? and businessType = ? and type = ? and status > 0 ORDER BY status, lastUpdateTime DESC"
    return performSuspending(__db, true, false) { _connection ->
      listActiveByUserBusinessTypeSql(_sql, userId, businessType, type, _connection)
    }
  }

  override suspend fun queryPixelRelationByCopyId(
    templateMomentId: String,
    uuid: String,
    userId: String,
  ): BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where templateMomentId = ? and uuid = ? and userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      getByTemplateUuidUserSql(_sql, templateMomentId, uuid, userId, _connection)
    }
  }

  override suspend fun deletePixelRelationByUuid(uuid: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM BeanPixelRelationDBM where uuid = ?"
    deleteById(_sql, uuid, _connection)
  }

  override suspend fun queryPixelRelationById(id: String): BeanPixelRelationDBM? {
    // This is not filtered by userId, so a row belonging to any user can match, and only the first
    // is returned.
    val _sql: String = "SELECT * FROM BeanPixelRelationDBM where id = ?"
    return performSuspending(__db, true, false) { _connection ->
      getByIdSql(_sql, id, _connection)
    }
  }

  override suspend fun queryPixelRelationByPackage(packageId: String, userId: String):
      BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where packageId = ? and userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      findPixelRelationByIds(_sql, packageId, userId, _connection)
    }
  }

  override suspend fun queryPixelRelationsByPackageAndResource(
    userId: String,
    packageId: String,
    resourceId: String,
  ): List<BeanPixelRelationDBM> {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where userId = ? and packageId = ? and resourceId = ?"
    return performSuspending(__db, true, false) { _connection ->
      listByUserPackageResourceSql(_sql, userId, packageId, resourceId, _connection)
    }
  }

  override fun queryPixelRelationsByUserAndType(userId: String, type: String):
      List<BeanPixelRelationDBM>? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where userId = ? and type = ?"
    // performBlocking runs on the calling thread and blocks it until the query finishes. Room
    // refuses this on the main thread unless the database allows main-thread queries.
    return performBlocking(__db, true, false) { _connection ->
      listByUserTypeSql(_sql, userId, type, _connection)
    }
  }

  override suspend fun insertPixelRelations(list: List<BeanPixelRelationDBM>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBeanPixelRelationDBM.insert(_connection, list)
  }

  override suspend fun deleteAllPixelRelations(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM BeanPixelRelationDBM"
    deleteAllRows(_sql, _connection)
  }

  public companion object {
    /**
     * No TypeConverter classes are needed because every field binds directly as TEXT, INTEGER or
     * NULL.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
