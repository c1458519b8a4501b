package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import kotlin.reflect.KClass

// Holds the database and the two entity adapters, plus the static helpers that run on a connection.
@Suppress("UNCHECKED_CAST")
class DaoPixelRelation_Impl(
  private val __db: RoomDatabase,
) : DaoPixelRelation {
  /**
   * Builds the INSERT OR REPLACE statement and binds all 32 columns of an entity.
   */
  private val insertAdapter: EntityInsertAdapter<BeanPixelRelationDBM>

  /**
   * Only the update query is defined here, keyed on userId and uuid.
   */
  private val deleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<BeanPixelRelationDBM>

  init {
    this.insertAdapter = object : EntityInsertAdapter<BeanPixelRelationDBM>() {
      // INSERT OR REPLACE means a row that collides on the table's key is replaced by this one,
      // not rejected. The column list order must match the bind indices 1 to 32 below, so
      // reordering or adding a column means renumbering every bind.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BeanPixelRelationDBM` (`userId`,`resourceId`,`packageId`,`uuid`,`type`,`id`,`businessType`,`thumbnail`,`zipResource`,`jimuMode`,`imageWidth`,`imageHeight`,`status`,`lastUpdateTime`,`resource`,`updateResource`,`title`,`content`,`hallProductId`,`hasLike`,`likeCount`,`tabSelect`,`templateMomentId`,`nickName`,`headImgUrl`,`userProfile`,`copyable`,`downloadable`,`wantCopy`,`requestCopyCount`,`paintWidth`,`paintHeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Each index is the 1-based position of a placeholder in the insert query. Non-null String
      // and numeric fields bind directly, and nullable ones bind NULL when absent.
      protected override fun bind(statement: SQLiteStatement, entity: BeanPixelRelationDBM) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.resourceId)
        statement.bindText(3, entity.packageId)
        statement.bindText(4, entity.uuid)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpType)
        }
        statement.bindText(6, entity.id)
        statement.bindText(7, entity.businessType)
        val _tmpThumbnail: String? = entity.thumbnail
        if (_tmpThumbnail == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpThumbnail)
        }
        val _tmpZipResource: String? = entity.zipResource
        if (_tmpZipResource == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpZipResource)
        }
        val _tmpJimuMode: String? = entity.jimuMode
        if (_tmpJimuMode == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpJimuMode)
        }
        // Int fields widen to Long for binding. Reading back narrows with toInt(), so a stored
        // value outside Int range wraps. For example, 4294967297 reads back as 1.
        statement.bindLong(11, entity.imageWidth.toLong())
        statement.bindLong(12, entity.imageHeight.toLong())
        statement.bindLong(13, entity.status.toLong())
        // lastUpdateTime is already a Long and binds with no conversion.
        statement.bindLong(14, entity.lastUpdateTime)
        val _tmpResource: String? = entity.resource
        if (_tmpResource == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpResource)
        }
        statement.bindLong(16, entity.updateResource.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpTitle)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpContent)
        }
        val _tmpHallProductId: String? = entity.hallProductId
        if (_tmpHallProductId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpHallProductId)
        }
        // hasLike is non-null, so it always binds 0 or 1.
        statement.bindLong(20, if (entity.hasLike) 1L else 0L)
        statement.bindLong(21, entity.likeCount.toLong())
        statement.bindLong(22, entity.tabSelect.toLong())
        val _tmpTemplateMomentId: String? = entity.templateMomentId
        if (_tmpTemplateMomentId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpTemplateMomentId)
        }
        val _tmpNickName: String? = entity.nickName
        if (_tmpNickName == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpNickName)
        }
        val _tmpHeadImgUrl: String? = entity.headImgUrl
        if (_tmpHeadImgUrl == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpHeadImgUrl)
        }
        val _tmpUserProfile: String? = entity.userProfile
        if (_tmpUserProfile == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpUserProfile)
        }
        val _tmpCopyable: Boolean? = entity.copyable
        // A nullable Boolean is stored as three states: true binds 1, false binds 0, and null
        // binds SQL NULL. This keeps "unset" apart from "false".
        val _tmp: Int? = _tmpCopyable?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp.toLong())
        }
        val _tmpDownloadable: Boolean? = entity.downloadable
        val _tmp_1: Int? = _tmpDownloadable?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmp_1.toLong())
        }
        val _tmpWantCopy: Boolean? = entity.wantCopy
        val _tmp_2: Int? = _tmpWantCopy?.let { if (it) 1 else 0 }
        if (_tmp_2 == null) {
          statement.bindNull(29)
        } else {
          statement.bindLong(29, _tmp_2.toLong())
        }
        statement.bindLong(30, entity.requestCopyCount.toLong())
        statement.bindLong(31, entity.paintWidth.toLong())
        statement.bindLong(32, entity.paintHeight.toLong())
      }
    }
    this.deleteOrUpdateAdapter = object : EntityDeleteOrUpdateAdapter<BeanPixelRelationDBM>() {
      // UPDATE OR ABORT finds the row by the entity's own userId and uuid, so the key pair is also
      // rewritten with the same values. Changing either field on the entity makes the update look
      // for a different row rather than move this one.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `BeanPixelRelationDBM` SET `userId` = ?,`resourceId` = ?,`packageId` = ?,`uuid` = ?,`type` = ?,`id` = ?,`businessType` = ?,`thumbnail` = ?,`zipResource` = ?,`jimuMode` = ?,`imageWidth` = ?,`imageHeight` = ?,`status` = ?,`lastUpdateTime` = ?,`resource` = ?,`updateResource` = ?,`title` = ?,`content` = ?,`hallProductId` = ?,`hasLike` = ?,`likeCount` = ?,`tabSelect` = ?,`templateMomentId` = ?,`nickName` = ?,`headImgUrl` = ?,`userProfile` = ?,`copyable` = ?,`downloadable` = ?,`wantCopy` = ?,`requestCopyCount` = ?,`paintWidth` = ?,`paintHeight` = ? WHERE `userId` = ? AND `uuid` = ?"

      // Indices 1 to 32 repeat the insert bindings, and 33 and 34 feed the WHERE clause. The 34
      // placeholders must stay in step with the query text.
      protected override fun bind(statement: SQLiteStatement, entity: BeanPixelRelationDBM) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.resourceId)
        statement.bindText(3, entity.packageId)
        statement.bindText(4, entity.uuid)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpType)
        }
        statement.bindText(6, entity.id)
        statement.bindText(7, entity.businessType)
        val _tmpThumbnail: String? = entity.thumbnail
        if (_tmpThumbnail == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpThumbnail)
        }
        val _tmpZipResource: String? = entity.zipResource
        if (_tmpZipResource == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpZipResource)
        }
        val _tmpJimuMode: String? = entity.jimuMode
        if (_tmpJimuMode == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpJimuMode)
        }
        statement.bindLong(11, entity.imageWidth.toLong())
        statement.bindLong(12, entity.imageHeight.toLong())
        statement.bindLong(13, entity.status.toLong())
        statement.bindLong(14, entity.lastUpdateTime)
        val _tmpResource: String? = entity.resource
        if (_tmpResource == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpResource)
        }
        statement.bindLong(16, entity.updateResource.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpTitle)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpContent)
        }
        val _tmpHallProductId: String? = entity.hallProductId
        if (_tmpHallProductId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpHallProductId)
        }
        statement.bindLong(20, if (entity.hasLike) 1L else 0L)
        statement.bindLong(21, entity.likeCount.toLong())
        statement.bindLong(22, entity.tabSelect.toLong())
        val _tmpTemplateMomentId: String? = entity.templateMomentId
        if (_tmpTemplateMomentId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpTemplateMomentId)
        }
        val _tmpNickName: String? = entity.nickName
        if (_tmpNickName == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpNickName)
        }
        val _tmpHeadImgUrl: String? = entity.headImgUrl
        if (_tmpHeadImgUrl == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpHeadImgUrl)
        }
        val _tmpUserProfile: String? = entity.userProfile
        if (_tmpUserProfile == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpUserProfile)
        }
        val _tmpCopyable: Boolean? = entity.copyable
        val _tmp: Int? = _tmpCopyable?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp.toLong())
        }
        val _tmpDownloadable: Boolean? = entity.downloadable
        val _tmp_1: Int? = _tmpDownloadable?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmp_1.toLong())
        }
        val _tmpWantCopy: Boolean? = entity.wantCopy
        val _tmp_2: Int? = _tmpWantCopy?.let { if (it) 1 else 0 }
        if (_tmp_2 == null) {
          statement.bindNull(29)
        } else {
          statement.bindLong(29, _tmp_2.toLong())
        }
        statement.bindLong(30, entity.requestCopyCount.toLong())
        statement.bindLong(31, entity.paintWidth.toLong())
        statement.bindLong(32, entity.paintHeight.toLong())
        // These two must come from the same entity fields as the SET values at 1 and 4, which
        // keeps the key pair unchanged by this update.
        statement.bindText(33, entity.userId)
        statement.bindText(34, entity.uuid)
      }
    }
  }

  public companion object {
    /**
     * Every field maps to TEXT or INTEGER through the bind and get calls above, so no type
     * converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Runs a statement that takes no arguments.
    @JvmStatic
    public fun executeStatement(sql: String, _connection: SQLiteConnection) {
      // The statement is closed in finally, so it is released even if step throws.
      val statement: SQLiteStatement = _connection.prepare(sql)
      // For a write statement step's result is not needed, so a single call runs it to completion.
      try {
        statement.step()
      } finally {
        statement.close()
      }
    }

    /**
     * Binds the three strings to placeholders 1 to 3 in argument order. The SQL must contain
     * exactly those three parameters.
     */
    @JvmStatic
    public fun executeStatementWithThreeArgs(
      sql: String,
      firstValue: String,
      secondValue: String,
      thirdValue: String,
      _connection: SQLiteConnection,
    ) {
      val statement: SQLiteStatement = _connection.prepare(sql)
      try {
        statement.bindText(1, firstValue)
        statement.bindText(2, secondValue)
        statement.bindText(3, thirdValue)
        statement.step()
      } finally {
        statement.close()
      }
    }

    /**
     * Runs the UPDATE OR ABORT adapter for one entity on the given connection.
     */
    @JvmStatic
    public fun updateEntity(impl: DaoPixelRelation_Impl, dbm: BeanPixelRelationDBM, _connection: SQLiteConnection) {
      impl.deleteOrUpdateAdapter.handle(_connection, dbm)
    }

    /**
     * Binds one string to placeholder 1 and runs the statement once, closing it afterwards.
     */
    @JvmStatic
    public fun executeStatementWithArg(sql: String, value: String, _connection: SQLiteConnection) {
      val statement: SQLiteStatement = _connection.prepare(sql)
      try {
        statement.bindText(1, value)
        statement.step()
      } finally {
        statement.close()
      }
    }

    /**
     * Same steps as executeStatementWithArg: one string bound to placeholder 1, one step, then
     * close.
     */
    @JvmStatic
    public fun executeStatementWithSingleArg(sql: String, value: String, _connection: SQLiteConnection) {
      val statement: SQLiteStatement = _connection.prepare(sql)
      try {
        statement.bindText(1, value)
        statement.step()
      } finally {
        statement.close()
      }
    }

    /**
     * Runs the same update statement once for each entity in the collection.
     */
    @JvmStatic
    public fun updateEntities(
      impl: DaoPixelRelation_Impl,
      collection: Collection<BeanPixelRelationDBM>,
      _connection: SQLiteConnection,
    ) {
      impl.deleteOrUpdateAdapter.handleMultiple(_connection, collection)
    }

    /**
     * Inserts with replace-on-conflict, so inserting an existing key overwrites that row.
     */
    @JvmStatic
    public fun insertEntity(impl: DaoPixelRelation_Impl, dbm: BeanPixelRelationDBM, _connection: SQLiteConnection) {
      impl.insertAdapter.insert(_connection, dbm)
    }

    /**
     * Every list element goes through the same replace-on-conflict insert.
     */
    @JvmStatic
    public fun insertEntities(
      impl: DaoPixelRelation_Impl,
      list: List<BeanPixelRelationDBM>,
      _connection: SQLiteConnection,
    ) {
      impl.insertAdapter.insert(_connection, list)
    }

    /**
     * The SQL must bind exactly three text parameters and select every entity column.
     * getColumnIndexOrThrow throws for any of the 32 names the result lacks, so a narrower SELECT
     * fails before any row is read.
     */
    @JvmStatic
    public fun queryEntities(
      sql: String,
      firstValue: String,
      secondValue: String,
      thirdValue: String,
      _connection: SQLiteConnection,
    ): List<BeanPixelRelationDBM> {
      val statement: SQLiteStatement = _connection.prepare(sql)
      return try {
        statement.bindText(1, firstValue)
        statement.bindText(2, secondValue)
        statement.bindText(3, thirdValue)
        // Column positions are resolved once by name before stepping. This lets the query return
        // columns in any order.
        val columnIndexOfUserId: Int = getColumnIndexOrThrow(statement, "userId")
        val columnIndexOfResourceId: Int = getColumnIndexOrThrow(statement, "resourceId")
        val columnIndexOfPackageId: Int = getColumnIndexOrThrow(statement, "packageId")
        val columnIndexOfUuid: Int = getColumnIndexOrThrow(statement, "uuid")
        val columnIndexOfType: Int = getColumnIndexOrThrow(statement, "type")
        val columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
        val columnIndexOfBusinessType: Int = getColumnIndexOrThrow(statement, "businessType")
        val columnIndexOfThumbnail: Int = getColumnIndexOrThrow(statement, "thumbnail")
        val columnIndexOfZipResource: Int = getColumnIndexOrThrow(statement, "zipResource")
        val columnIndexOfJimuMode: Int = getColumnIndexOrThrow(statement, "jimuMode")
        val columnIndexOfImageWidth: Int = getColumnIndexOrThrow(statement, "imageWidth")
        val columnIndexOfImageHeight: Int = getColumnIndexOrThrow(statement, "imageHeight")
        val columnIndexOfStatus: Int = getColumnIndexOrThrow(statement, "status")
        val columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(statement, "lastUpdateTime")
        val columnIndexOfResource: Int = getColumnIndexOrThrow(statement, "resource")
        val columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(statement, "updateResource")
        val columnIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
        val columnIndexOfContent: Int = getColumnIndexOrThrow(statement, "content")
        val columnIndexOfHallProductId: Int = getColumnIndexOrThrow(statement, "hallProductId")
        val columnIndexOfHasLike: Int = getColumnIndexOrThrow(statement, "hasLike")
        val columnIndexOfLikeCount: Int = getColumnIndexOrThrow(statement, "likeCount")
        val columnIndexOfTabSelect: Int = getColumnIndexOrThrow(statement, "tabSelect")
        val columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(statement, "templateMomentId")
        val columnIndexOfNickName: Int = getColumnIndexOrThrow(statement, "nickName")
        val columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(statement, "headImgUrl")
        val columnIndexOfUserProfile: Int = getColumnIndexOrThrow(statement, "userProfile")
        val columnIndexOfCopyable: Int = getColumnIndexOrThrow(statement, "copyable")
        val columnIndexOfDownloadable: Int = getColumnIndexOrThrow(statement, "downloadable")
        val columnIndexOfWantCopy: Int = getColumnIndexOrThrow(statement, "wantCopy")
        val columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(statement, "requestCopyCount")
        val columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(statement, "paintWidth")
        val columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(statement, "paintHeight")
        // If no row matches, the loop never runs and an empty list is returned.
        val list: MutableList<BeanPixelRelationDBM> = ArrayList()
        // Each step moves to the next row, and a fresh entity is built per row, so list entries
        // never share state.
        while (statement.step()) {
          val dbm = BeanPixelRelationDBM()
          dbm.userId = statement.getText(columnIndexOfUserId)
          dbm.resourceId = statement.getText(columnIndexOfResourceId)
          dbm.packageId = statement.getText(columnIndexOfPackageId)
          dbm.uuid = statement.getText(columnIndexOfUuid)
          // Only nullable fields are null-checked. The non-null text and integer fields are read
          // directly.
          if (statement.isNull(columnIndexOfType)) {
            dbm.type = null
          } else {
            dbm.type = statement.getText(columnIndexOfType)
          }
          dbm.id = statement.getText(columnIndexOfId)
          dbm.businessType = statement.getText(columnIndexOfBusinessType)
          if (statement.isNull(columnIndexOfThumbnail)) {
            dbm.thumbnail = null
          } else {
            dbm.thumbnail = statement.getText(columnIndexOfThumbnail)
          }
          if (statement.isNull(columnIndexOfZipResource)) {
            dbm.zipResource = null
          } else {
            dbm.zipResource = statement.getText(columnIndexOfZipResource)
          }
          if (statement.isNull(columnIndexOfJimuMode)) {
            dbm.jimuMode = null
          } else {
            dbm.jimuMode = statement.getText(columnIndexOfJimuMode)
          }
          dbm.imageWidth = statement.getLong(columnIndexOfImageWidth).toInt()
          dbm.imageHeight = statement.getLong(columnIndexOfImageHeight).toInt()
          dbm.status = statement.getLong(columnIndexOfStatus).toInt()
          dbm.lastUpdateTime = statement.getLong(columnIndexOfLastUpdateTime)
          if (statement.isNull(columnIndexOfResource)) {
            dbm.resource = null
          } else {
            dbm.resource = statement.getText(columnIndexOfResource)
          }
          dbm.updateResource = statement.getLong(columnIndexOfUpdateResource).toInt()
          if (statement.isNull(columnIndexOfTitle)) {
            dbm.title = null
          } else {
            dbm.title = statement.getText(columnIndexOfTitle)
          }
          if (statement.isNull(columnIndexOfContent)) {
            dbm.content = null
          } else {
            dbm.content = statement.getText(columnIndexOfContent)
          }
          if (statement.isNull(columnIndexOfHallProductId)) {
            dbm.hallProductId = null
          } else {
            dbm.hallProductId = statement.getText(columnIndexOfHallProductId)
          }
          // Any non-zero value reads as true. For example, a stored 2 gives true and 0 gives
          // false.
          dbm.hasLike = statement.getLong(columnIndexOfHasLike).toInt() != 0
          dbm.likeCount = statement.getLong(columnIndexOfLikeCount).toInt()
          dbm.tabSelect = statement.getLong(columnIndexOfTabSelect).toInt()
          if (statement.isNull(columnIndexOfTemplateMomentId)) {
            dbm.templateMomentId = null
          } else {
            dbm.templateMomentId = statement.getText(columnIndexOfTemplateMomentId)
          }
          if (statement.isNull(columnIndexOfNickName)) {
            dbm.nickName = null
          } else {
            dbm.nickName = statement.getText(columnIndexOfNickName)
          }
          if (statement.isNull(columnIndexOfHeadImgUrl)) {
            dbm.headImgUrl = null
          } else {
            dbm.headImgUrl = statement.getText(columnIndexOfHeadImgUrl)
          }
          if (statement.isNull(columnIndexOfUserProfile)) {
            dbm.userProfile = null
          } else {
            dbm.userProfile = statement.getText(columnIndexOfUserProfile)
          }
          // The column is checked for NULL before getLong, so a NULL row restores a null Boolean
          // instead of false.
          val copyableValue: Int? = if (statement.isNull(columnIndexOfCopyable)) {
            null
          } else {
            statement.getLong(columnIndexOfCopyable).toInt()
          }
          // A 1 maps to true and a 0 to false, while a null Int stays null.
          dbm.copyable = copyableValue?.let { it != 0 }
          val downloadableValue: Int? = if (statement.isNull(columnIndexOfDownloadable)) {
            null
          } else {
            statement.getLong(columnIndexOfDownloadable).toInt()
          }
          dbm.downloadable = downloadableValue?.let { it != 0 }
          val wantCopyValue: Int? = if (statement.isNull(columnIndexOfWantCopy)) {
            null
          } else {
            statement.getLong(columnIndexOfWantCopy).toInt()
          }
          dbm.wantCopy = wantCopyValue?.let { it != 0 }
          dbm.requestCopyCount = statement.getLong(columnIndexOfRequestCopyCount).toInt()
          dbm.paintWidth = statement.getLong(columnIndexOfPaintWidth).toInt()
          dbm.paintHeight = statement.getLong(columnIndexOfPaintHeight).toInt()
          list.add(dbm)
        }
        list
      } finally {
        statement.close()
      }
    }
  }
}
