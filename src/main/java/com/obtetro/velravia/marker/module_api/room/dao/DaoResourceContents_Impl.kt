/*
 * Stores and reads BeanResourceContentsDBM rows in one Room SQLite table, flattening the nested
 * BeanContentSnapshotDBM into eighteen contentSnapshot_ columns beside the fourteen top-level
 * ones. Writes go through three adapters built once in the constructor, for insert, delete and
 * update. Each adapter pairs a fixed SQL string with a bind routine that fills the placeholders by
 * position from an entity. Every public method hands its work to performSuspending on the shared
 * database, which supplies a connection for one block. The writes ask for a transaction, while the
 * three queries prepare their own SELECT, find columns by name and rebuild entities field by
 * field. Column order, bind positions and constructor argument order must stay in step across all
 * of these pieces.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanContentSnapshotDBM
import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM
import kotlin.reflect.KClass

/**
 * Implements DaoResourceContents over a single RoomDatabase. All four fields are read-only
 * references assigned once in init, and no method reassigns them. What a call does therefore
 * depends only on the database contents and the adapters' fixed SQL.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DaoResourceContents_Impl(
  __db: RoomDatabase,
) : DaoResourceContents {
  /**
   * Database that every method passes to performSuspending, which supplies a connection for one
   * block. The adapters never keep a connection of their own; each write hands them the connection
   * for that call.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insertResourceContents and insertResourceContent, so the batch insert and the single
   * insert use one SQL text and one bind routine. Changing its column list or its bind order
   * affects both methods at once.
   */
  private val __insertAdapterOfBeanResourceContentsDBM: EntityInsertAdapter<BeanResourceContentsDBM>

  /**
   * Used only by deleteResourceContents. It matches rows on id alone, so every other field of the
   * entities passed in is ignored.
   */
  private val __deleteAdapterOfBeanResourceContentsDBM: EntityDeleteOrUpdateAdapter<BeanResourceContentsDBM>

  /**
   * Used only by updateResourceContents. It rewrites all 32 columns of the row whose id equals the
   * entity's id.
   */
  private val __updateAdapterOfBeanResourceContentsDBM: EntityDeleteOrUpdateAdapter<BeanResourceContentsDBM>
  /**
   * The three adapters are built here rather than per call, so every write reuses the same adapter
   * objects. Their order among themselves does not matter, but all must exist before any method
   * runs, which init ensures.
   */
  init {
    // The field and the constructor parameter share the name __db. this.__db is the field and the
    // bare name is the parameter.
    this.__db = __db
    this.__insertAdapterOfBeanResourceContentsDBM = object : EntityInsertAdapter<BeanResourceContentsDBM>() {
      // Names 32 columns and 32 placeholders in the same order that bind fills them: positions 1
      // to 14 are the entity's own fields and 15 to 32 are the snapshot's. OR REPLACE means a row
      // that clashes with a unique constraint is removed and the new row written, instead of the
      // insert failing. Re-inserting an entity therefore overwrites the row it clashes with.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BeanResourceContentsDBM` (`id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`businessPackageId`,`packageId`,`contentId`,`defaultText`,`payType`,`sequence`,`payTypeCode`,`status`,`contentSnapshot_id`,`contentSnapshot_creator`,`contentSnapshot_createTime`,`contentSnapshot_updater`,`contentSnapshot_updateTime`,`contentSnapshot_deleted`,`contentSnapshot_projectId`,`contentSnapshot_code`,`contentSnapshot_resource`,`contentSnapshot_thumbnail`,`contentSnapshot_otherResource`,`contentSnapshot_version`,`contentSnapshot_type`,`contentSnapshot_innerTag`,`contentSnapshot_copyright`,`contentSnapshot_aiPath`,`contentSnapshot_psdPath`,`contentSnapshot_typeCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills placeholders strictly by position, so adding a column means editing the SQL and
      // shifting every later index together. Each nullable field is tested first because a null
      // must go through bindNull rather than bindText or bindLong.
      protected override fun bind(statement: SQLiteStatement, entity: BeanResourceContentsDBM) {
        // id is bound without a null check, the only field here treated that way, because the
        // entity declares it non-null.
        statement.bindText(1, entity.id)
        // Every nullable text field follows this pattern: SQL NULL when the Kotlin value is null,
        // otherwise its text. The queries test isNull before reading, so a null written here comes
        // back as null and not as some default value.
        val _tmpCreator: String? = entity.creator
        if (_tmpCreator == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCreator)
        }
        val _tmpCreateTime: String? = entity.createTime
        if (_tmpCreateTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCreateTime)
        }
        val _tmpUpdater: String? = entity.updater
        if (_tmpUpdater == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpUpdater)
        }
        val _tmpUpdateTime: String? = entity.updateTime
        if (_tmpUpdateTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpUpdateTime)
        }
        // deleted is an Int stored as an SQLite integer. bindLong needs a Long, so the value is
        // widened first: 1 is bound as 1L and read back by the queries as getLong(...).toInt(),
        // giving 1 again.
        val _tmpDeleted: Int? = entity.deleted
        if (_tmpDeleted == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpDeleted.toLong())
        }
        val _tmpBusinessPackageId: String? = entity.businessPackageId
        if (_tmpBusinessPackageId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpBusinessPackageId)
        }
        val _tmpPackageId: String? = entity.packageId
        if (_tmpPackageId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPackageId)
        }
        val _tmpContentId: String? = entity.contentId
        if (_tmpContentId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpContentId)
        }
        val _tmpDefaultText: String? = entity.defaultText
        if (_tmpDefaultText == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDefaultText)
        }
        val _tmpPayType: String? = entity.payType
        if (_tmpPayType == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPayType)
        }
        // sequence is the only other top-level Int and is widened the same way. For example, a
        // sequence of 7 is bound as 7L.
        val _tmpSequence: Int? = entity.sequence
        if (_tmpSequence == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpSequence.toLong())
        }
        val _tmpPayTypeCode: String? = entity.payTypeCode
        if (_tmpPayTypeCode == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpPayTypeCode)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpStatus)
        }
        // The snapshot has no table of its own. Its fields live in columns 15 to 32 of the same
        // row as the entity.
        val _tmpContentSnapshot: BeanContentSnapshotDBM? = entity.contentSnapshot
        // When a snapshot is present, each of its 18 fields is bound individually, nulls included.
        // A snapshot whose fields are all null therefore writes exactly the same column values as
        // a missing snapshot, and the queries read both back as contentSnapshot = null.
        if (_tmpContentSnapshot != null) {
          val _tmpId: String? = _tmpContentSnapshot.id
          if (_tmpId == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpId)
          }
          val _tmpCreator_1: String? = _tmpContentSnapshot.creator
          if (_tmpCreator_1 == null) {
            statement.bindNull(16)
          } else {
            statement.bindText(16, _tmpCreator_1)
          }
          val _tmpCreateTime_1: String? = _tmpContentSnapshot.createTime
          if (_tmpCreateTime_1 == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpCreateTime_1)
          }
          val _tmpUpdater_1: String? = _tmpContentSnapshot.updater
          if (_tmpUpdater_1 == null) {
            statement.bindNull(18)
          } else {
            statement.bindText(18, _tmpUpdater_1)
          }
          val _tmpUpdateTime_1: String? = _tmpContentSnapshot.updateTime
          if (_tmpUpdateTime_1 == null) {
            statement.bindNull(19)
          } else {
            statement.bindText(19, _tmpUpdateTime_1)
          }
          val _tmpDeleted_1: Int? = _tmpContentSnapshot.deleted
          if (_tmpDeleted_1 == null) {
            statement.bindNull(20)
          } else {
            statement.bindLong(20, _tmpDeleted_1.toLong())
          }
          val _tmpProjectId: String? = _tmpContentSnapshot.projectId
          if (_tmpProjectId == null) {
            statement.bindNull(21)
          } else {
            statement.bindText(21, _tmpProjectId)
          }
          val _tmpCode: String? = _tmpContentSnapshot.code
          if (_tmpCode == null) {
            statement.bindNull(22)
          } else {
            statement.bindText(22, _tmpCode)
          }
          val _tmpResource: String? = _tmpContentSnapshot.resource
          if (_tmpResource == null) {
            statement.bindNull(23)
          } else {
            statement.bindText(23, _tmpResource)
          }
          val _tmpThumbnail: String? = _tmpContentSnapshot.thumbnail
          if (_tmpThumbnail == null) {
            statement.bindNull(24)
          } else {
            statement.bindText(24, _tmpThumbnail)
          }
          val _tmpOtherResource: String? = _tmpContentSnapshot.otherResource
          if (_tmpOtherResource == null) {
            statement.bindNull(25)
          } else {
            statement.bindText(25, _tmpOtherResource)
          }
          val _tmpVersion: String? = _tmpContentSnapshot.version
          if (_tmpVersion == null) {
            statement.bindNull(26)
          } else {
            statement.bindText(26, _tmpVersion)
          }
          val _tmpType: String? = _tmpContentSnapshot.type
          if (_tmpType == null) {
            statement.bindNull(27)
          } else {
            statement.bindText(27, _tmpType)
          }
          val _tmpInnerTag: String? = _tmpContentSnapshot.innerTag
          if (_tmpInnerTag == null) {
            statement.bindNull(28)
          } else {
            statement.bindText(28, _tmpInnerTag)
          }
          val _tmpCopyright: Int? = _tmpContentSnapshot.copyright
          if (_tmpCopyright == null) {
            statement.bindNull(29)
          } else {
            statement.bindLong(29, _tmpCopyright.toLong())
          }
          val _tmpAiPath: String? = _tmpContentSnapshot.aiPath
          if (_tmpAiPath == null) {
            statement.bindNull(30)
          } else {
            statement.bindText(30, _tmpAiPath)
          }
          val _tmpPsdPath: String? = _tmpContentSnapshot.psdPath
          if (_tmpPsdPath == null) {
            statement.bindNull(31)
          } else {
            statement.bindText(31, _tmpPsdPath)
          }
          val _tmpTypeCode: String? = _tmpContentSnapshot.typeCode
          if (_tmpTypeCode == null) {
            statement.bindNull(32)
          } else {
            statement.bindText(32, _tmpTypeCode)
          }
        } else {
          // With no snapshot, all 18 snapshot positions are still bound, explicitly as NULL, so
          // each placeholder gets a value from this entity. This does not rely on whatever the
          // position last held when the adapter processes a list. These NULLs are what the
          // queries' all-null test turns back into a null snapshot.
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
          statement.bindNull(22)
          statement.bindNull(23)
          statement.bindNull(24)
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
        }
      }
    }
    // Deletes by id only. An entity whose id matches no row changes nothing and raises no error.
    this.__deleteAdapterOfBeanResourceContentsDBM = object : EntityDeleteOrUpdateAdapter<BeanResourceContentsDBM>() {
      protected override fun createQuery(): String = "DELETE FROM `BeanResourceContentsDBM` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BeanResourceContentsDBM) {
        // The only placeholder is the WHERE key, so entity.id is the whole binding for a delete.
        statement.bindText(1, entity.id)
      }
    }
    // Driven by handleMultiple in updateResourceContents, which runs this statement for each
    // entity in the list.
    this.__updateAdapterOfBeanResourceContentsDBM = object : EntityDeleteOrUpdateAdapter<BeanResourceContentsDBM>() {
      // SET covers all 32 columns in the insert's order, and WHERE id = ? adds a 33rd placeholder.
      // Positions 1 and 33 both receive entity.id, so an update never changes a row's id, and an
      // id with no row is not created. OR REPLACE lets the update go ahead when its new values
      // clash with a unique constraint on another row, by removing that other row.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `BeanResourceContentsDBM` SET `id` = ?,`creator` = ?,`createTime` = ?,`updater` = ?,`updateTime` = ?,`deleted` = ?,`businessPackageId` = ?,`packageId` = ?,`contentId` = ?,`defaultText` = ?,`payType` = ?,`sequence` = ?,`payTypeCode` = ?,`status` = ?,`contentSnapshot_id` = ?,`contentSnapshot_creator` = ?,`contentSnapshot_createTime` = ?,`contentSnapshot_updater` = ?,`contentSnapshot_updateTime` = ?,`contentSnapshot_deleted` = ?,`contentSnapshot_projectId` = ?,`contentSnapshot_code` = ?,`contentSnapshot_resource` = ?,`contentSnapshot_thumbnail` = ?,`contentSnapshot_otherResource` = ?,`contentSnapshot_version` = ?,`contentSnapshot_type` = ?,`contentSnapshot_innerTag` = ?,`contentSnapshot_copyright` = ?,`contentSnapshot_aiPath` = ?,`contentSnapshot_psdPath` = ?,`contentSnapshot_typeCode` = ? WHERE `id` = ?"

      // Positions 1 to 32 are bound exactly as in the insert adapter; keep the two routines
      // identical when columns change. The only addition is the key at position 33.
      protected override fun bind(statement: SQLiteStatement, entity: BeanResourceContentsDBM) {
        statement.bindText(1, entity.id)
        val _tmpCreator: String? = entity.creator
        if (_tmpCreator == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCreator)
        }
        val _tmpCreateTime: String? = entity.createTime
        if (_tmpCreateTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCreateTime)
        }
        val _tmpUpdater: String? = entity.updater
        if (_tmpUpdater == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpUpdater)
        }
        val _tmpUpdateTime: String? = entity.updateTime
        if (_tmpUpdateTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpUpdateTime)
        }
        val _tmpDeleted: Int? = entity.deleted
        if (_tmpDeleted == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpDeleted.toLong())
        }
        val _tmpBusinessPackageId: String? = entity.businessPackageId
        if (_tmpBusinessPackageId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpBusinessPackageId)
        }
        val _tmpPackageId: String? = entity.packageId
        if (_tmpPackageId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPackageId)
        }
        val _tmpContentId: String? = entity.contentId
        if (_tmpContentId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpContentId)
        }
        val _tmpDefaultText: String? = entity.defaultText
        if (_tmpDefaultText == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDefaultText)
        }
        val _tmpPayType: String? = entity.payType
        if (_tmpPayType == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPayType)
        }
        val _tmpSequence: Int? = entity.sequence
        if (_tmpSequence == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpSequence.toLong())
        }
        val _tmpPayTypeCode: String? = entity.payTypeCode
        if (_tmpPayTypeCode == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpPayTypeCode)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpStatus)
        }
        // Snapshot handling matches the insert adapter. A present snapshot binds its 18 fields,
        // and an absent one NULLs all 18, so passing an entity with a null snapshot clears the
        // stored snapshot columns.
        val _tmpContentSnapshot: BeanContentSnapshotDBM? = entity.contentSnapshot
        if (_tmpContentSnapshot != null) {
          val _tmpId: String? = _tmpContentSnapshot.id
          if (_tmpId == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpId)
          }
          val _tmpCreator_1: String? = _tmpContentSnapshot.creator
          if (_tmpCreator_1 == null) {
            statement.bindNull(16)
          } else {
            statement.bindText(16, _tmpCreator_1)
          }
          val _tmpCreateTime_1: String? = _tmpContentSnapshot.createTime
          if (_tmpCreateTime_1 == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpCreateTime_1)
          }
          val _tmpUpdater_1: String? = _tmpContentSnapshot.updater
          if (_tmpUpdater_1 == null) {
            statement.bindNull(18)
          } else {
            statement.bindText(18, _tmpUpdater_1)
          }
          val _tmpUpdateTime_1: String? = _tmpContentSnapshot.updateTime
          if (_tmpUpdateTime_1 == null) {
            statement.bindNull(19)
          } else {
            statement.bindText(19, _tmpUpdateTime_1)
          }
          val _tmpDeleted_1: Int? = _tmpContentSnapshot.deleted
          if (_tmpDeleted_1 == null) {
            statement.bindNull(20)
          } else {
            statement.bindLong(20, _tmpDeleted_1.toLong())
          }
          val _tmpProjectId: String? = _tmpContentSnapshot.projectId
          if (_tmpProjectId == null) {
            statement.bindNull(21)
          } else {
            statement.bindText(21, _tmpProjectId)
          }
          val _tmpCode: String? = _tmpContentSnapshot.code
          if (_tmpCode == null) {
            statement.bindNull(22)
          } else {
            statement.bindText(22, _tmpCode)
          }
          val _tmpResource: String? = _tmpContentSnapshot.resource
          if (_tmpResource == null) {
            statement.bindNull(23)
          } else {
            statement.bindText(23, _tmpResource)
          }
          val _tmpThumbnail: String? = _tmpContentSnapshot.thumbnail
          if (_tmpThumbnail == null) {
            statement.bindNull(24)
          } else {
            statement.bindText(24, _tmpThumbnail)
          }
          val _tmpOtherResource: String? = _tmpContentSnapshot.otherResource
          if (_tmpOtherResource == null) {
            statement.bindNull(25)
          } else {
            statement.bindText(25, _tmpOtherResource)
          }
          val _tmpVersion: String? = _tmpContentSnapshot.version
          if (_tmpVersion == null) {
            statement.bindNull(26)
          } else {
            statement.bindText(26, _tmpVersion)
          }
          val _tmpType: String? = _tmpContentSnapshot.type
          if (_tmpType == null) {
            statement.bindNull(27)
          } else {
            statement.bindText(27, _tmpType)
          }
          val _tmpInnerTag: String? = _tmpContentSnapshot.innerTag
          if (_tmpInnerTag == null) {
            statement.bindNull(28)
          } else {
            statement.bindText(28, _tmpInnerTag)
          }
          val _tmpCopyright: Int? = _tmpContentSnapshot.copyright
          if (_tmpCopyright == null) {
            statement.bindNull(29)
          } else {
            statement.bindLong(29, _tmpCopyright.toLong())
          }
          val _tmpAiPath: String? = _tmpContentSnapshot.aiPath
          if (_tmpAiPath == null) {
            statement.bindNull(30)
          } else {
            statement.bindText(30, _tmpAiPath)
          }
          val _tmpPsdPath: String? = _tmpContentSnapshot.psdPath
          if (_tmpPsdPath == null) {
            statement.bindNull(31)
          } else {
            statement.bindText(31, _tmpPsdPath)
          }
          val _tmpTypeCode: String? = _tmpContentSnapshot.typeCode
          if (_tmpTypeCode == null) {
            statement.bindNull(32)
          } else {
            statement.bindText(32, _tmpTypeCode)
          }
        } else {
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
          statement.bindNull(22)
          statement.bindNull(23)
          statement.bindNull(24)
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
        }
        // The WHERE key receives the same value as position 1. For an entity with id "a", the
        // statement runs as UPDATE ... SET id = 'a', ... WHERE id = 'a', so only the row already
        // keyed "a" is rewritten.
        statement.bindText(33, entity.id)
      }
    }
  }

  /**
   * Inserts every entity of the list with the shared insert adapter, with the read-only flag false
   * and the transaction flag true. Because of OR REPLACE, two entities in the same list that clash
   * on a unique constraint leave only the one processed later.
   */
  public override suspend fun insertResourceContents(list: List<BeanResourceContentsDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBeanResourceContentsDBM.insert(_connection, list)
  }

  /**
   * Deletes the row for each entity's id within one write transaction. Entities with no matching
   * row are passed over silently, and the Unit return drops the deleted-row count that
   * handleMultiple reports.
   */
  public override suspend fun deleteResourceContents(list: List<BeanResourceContentsDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfBeanResourceContentsDBM.handleMultiple(_connection, list)
  }

  /**
   * Rewrites each entity's row by id within one write transaction. The Unit return drops the
   * affected-row count, so a caller cannot tell from this method whether any id matched.
   */
  public override suspend fun updateResourceContents(list: List<BeanResourceContentsDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfBeanResourceContentsDBM.handleMultiple(_connection, list)
  }

  /**
   * Single-entity form of insertResourceContents, with the same adapter and the same write and
   * transaction flags. A clashing existing row is replaced rather than causing a failure.
   */
  public override suspend fun insertResourceContent(dbm: BeanResourceContentsDBM): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBeanResourceContentsDBM.insert(_connection, dbm)
  }

  /**
   * Looks rows up by the contentId column, not by id. It returns the first row SQLite produces, or
   * null when none match. The SELECT has no ORDER BY, so if several rows share a contentId, which
   * one comes back is not fixed, and the rest are never read.
   */
  public override suspend fun queryResourceContentById(contentId: String): BeanResourceContentsDBM? {
    // SELECT * returns every column, so the code below finds each column's position by name
    // instead of assuming the table's column order.
    val _sql: String = "SELECT * FROM BeanResourceContentsDBM where contentId = ?"
    // Runs read-only and outside a transaction. The value the block returns becomes the method's
    // result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement on every path, including when a column
      // lookup or a read throws.
      try {
        var _argIndex: Int = 1
        // contentId fills the only placeholder. _argIndex stays at 1 because there is no second
        // argument.
        _stmt.bindText(_argIndex, contentId)
        // getColumnIndexOrThrow throws when a named column is absent from the result. A table
        // lacking any of these 32 columns therefore fails here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfBusinessPackageId: Int = getColumnIndexOrThrow(_stmt, "businessPackageId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPayType: Int = getColumnIndexOrThrow(_stmt, "payType")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfPayTypeCode: Int = getColumnIndexOrThrow(_stmt, "payTypeCode")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        // The 18 snapshot columns are found by the same contentSnapshot_ prefixed names that the
        // insert and update adapters write.
        val _columnIndexOfContentSnapshotId: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_id")
        val _columnIndexOfContentSnapshotCreator: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_creator")
        val _columnIndexOfContentSnapshotCreateTime: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_createTime")
        val _columnIndexOfContentSnapshotUpdater: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_updater")
        val _columnIndexOfContentSnapshotUpdateTime: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_updateTime")
        val _columnIndexOfContentSnapshotDeleted: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_deleted")
        val _columnIndexOfContentSnapshotProjectId: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_projectId")
        val _columnIndexOfContentSnapshotCode: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_code")
        val _columnIndexOfContentSnapshotResource: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_resource")
        val _columnIndexOfContentSnapshotThumbnail: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_thumbnail")
        val _columnIndexOfContentSnapshotOtherResource: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_otherResource")
        val _columnIndexOfContentSnapshotVersion: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_version")
        val _columnIndexOfContentSnapshotType: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_type")
        val _columnIndexOfContentSnapshotInnerTag: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_innerTag")
        val _columnIndexOfContentSnapshotCopyright: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_copyright")
        val _columnIndexOfContentSnapshotAiPath: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_aiPath")
        val _columnIndexOfContentSnapshotPsdPath: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_psdPath")
        val _columnIndexOfContentSnapshotTypeCode: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_typeCode")
        // _result stays null unless step() finds a row. A single step means at most one row is
        // ever converted.
        val _result: BeanResourceContentsDBM?
        if (_stmt.step()) {
          val _tmpId: String
          // id is read with no isNull check, unlike every other column, matching its non-null type
          // in the entity.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCreator: String?
          if (_stmt.isNull(_columnIndexOfCreator)) {
            _tmpCreator = null
          } else {
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpUpdater: String?
          if (_stmt.isNull(_columnIndexOfUpdater)) {
            _tmpUpdater = null
          } else {
            _tmpUpdater = _stmt.getText(_columnIndexOfUpdater)
          }
          val _tmpUpdateTime: String?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null
          } else {
            _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime)
          }
          val _tmpDeleted: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmpDeleted = null
          } else {
            _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          val _tmpBusinessPackageId: String?
          if (_stmt.isNull(_columnIndexOfBusinessPackageId)) {
            _tmpBusinessPackageId = null
          } else {
            _tmpBusinessPackageId = _stmt.getText(_columnIndexOfBusinessPackageId)
          }
          val _tmpPackageId: String?
          if (_stmt.isNull(_columnIndexOfPackageId)) {
            _tmpPackageId = null
          } else {
            _tmpPackageId = _stmt.getText(_columnIndexOfPackageId)
          }
          val _tmpContentId: String?
          if (_stmt.isNull(_columnIndexOfContentId)) {
            _tmpContentId = null
          } else {
            _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          }
          val _tmpDefaultText: String?
          if (_stmt.isNull(_columnIndexOfDefaultText)) {
            _tmpDefaultText = null
          } else {
            _tmpDefaultText = _stmt.getText(_columnIndexOfDefaultText)
          }
          val _tmpPayType: String?
          if (_stmt.isNull(_columnIndexOfPayType)) {
            _tmpPayType = null
          } else {
            _tmpPayType = _stmt.getText(_columnIndexOfPayType)
          }
          val _tmpSequence: Int?
          if (_stmt.isNull(_columnIndexOfSequence)) {
            _tmpSequence = null
          } else {
            _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          }
          val _tmpPayTypeCode: String?
          if (_stmt.isNull(_columnIndexOfPayTypeCode)) {
            _tmpPayTypeCode = null
          } else {
            _tmpPayTypeCode = _stmt.getText(_columnIndexOfPayTypeCode)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpContentSnapshot: BeanContentSnapshotDBM?
          // The embedded snapshot is null only when all of its columns are null
          val _tmp: Boolean = (_stmt.isNull(_columnIndexOfContentSnapshotId) && _stmt.isNull(_columnIndexOfContentSnapshotCreator) && _stmt.isNull(_columnIndexOfContentSnapshotCreateTime) && _stmt.isNull(_columnIndexOfContentSnapshotUpdater) && _stmt.isNull(_columnIndexOfContentSnapshotUpdateTime) && _stmt.isNull(_columnIndexOfContentSnapshotDeleted) && _stmt.isNull(_columnIndexOfContentSnapshotProjectId) && _stmt.isNull(_columnIndexOfContentSnapshotCode) && _stmt.isNull(_columnIndexOfContentSnapshotResource) && _stmt.isNull(_columnIndexOfContentSnapshotThumbnail) && _stmt.isNull(_columnIndexOfContentSnapshotOtherResource) && _stmt.isNull(_columnIndexOfContentSnapshotVersion) && _stmt.isNull(_columnIndexOfContentSnapshotType) && _stmt.isNull(_columnIndexOfContentSnapshotInnerTag) && _stmt.isNull(_columnIndexOfContentSnapshotCopyright) && _stmt.isNull(_columnIndexOfContentSnapshotAiPath) && _stmt.isNull(_columnIndexOfContentSnapshotPsdPath) && _stmt.isNull(_columnIndexOfContentSnapshotTypeCode))
          // For example, a row with only contentSnapshot_code set to "x" yields a snapshot holding
          // "x" and 17 null fields. A stored 0 in contentSnapshot_copyright also makes the
          // snapshot present, because 0 is a value and not NULL.
          if (_tmp) {
            _tmpContentSnapshot = null
          } else {
            val _tmpId_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotId)) {
              _tmpId_1 = null
            } else {
              _tmpId_1 = _stmt.getText(_columnIndexOfContentSnapshotId)
            }
            val _tmpCreator_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotCreator)) {
              _tmpCreator_1 = null
            } else {
              _tmpCreator_1 = _stmt.getText(_columnIndexOfContentSnapshotCreator)
            }
            val _tmpCreateTime_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotCreateTime)) {
              _tmpCreateTime_1 = null
            } else {
              _tmpCreateTime_1 = _stmt.getText(_columnIndexOfContentSnapshotCreateTime)
            }
            val _tmpUpdater_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotUpdater)) {
              _tmpUpdater_1 = null
            } else {
              _tmpUpdater_1 = _stmt.getText(_columnIndexOfContentSnapshotUpdater)
            }
            val _tmpUpdateTime_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotUpdateTime)) {
              _tmpUpdateTime_1 = null
            } else {
              _tmpUpdateTime_1 = _stmt.getText(_columnIndexOfContentSnapshotUpdateTime)
            }
            val _tmpDeleted_1: Int?
            if (_stmt.isNull(_columnIndexOfContentSnapshotDeleted)) {
              _tmpDeleted_1 = null
            } else {
              _tmpDeleted_1 = _stmt.getLong(_columnIndexOfContentSnapshotDeleted).toInt()
            }
            val _tmpProjectId: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotProjectId)) {
              _tmpProjectId = null
            } else {
              _tmpProjectId = _stmt.getText(_columnIndexOfContentSnapshotProjectId)
            }
            val _tmpCode: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _stmt.getText(_columnIndexOfContentSnapshotCode)
            }
            val _tmpResource: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotResource)) {
              _tmpResource = null
            } else {
              _tmpResource = _stmt.getText(_columnIndexOfContentSnapshotResource)
            }
            val _tmpThumbnail: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotThumbnail)) {
              _tmpThumbnail = null
            } else {
              _tmpThumbnail = _stmt.getText(_columnIndexOfContentSnapshotThumbnail)
            }
            val _tmpOtherResource: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotOtherResource)) {
              _tmpOtherResource = null
            } else {
              _tmpOtherResource = _stmt.getText(_columnIndexOfContentSnapshotOtherResource)
            }
            val _tmpVersion: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotVersion)) {
              _tmpVersion = null
            } else {
              _tmpVersion = _stmt.getText(_columnIndexOfContentSnapshotVersion)
            }
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfContentSnapshotType)
            }
            val _tmpInnerTag: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotInnerTag)) {
              _tmpInnerTag = null
            } else {
              _tmpInnerTag = _stmt.getText(_columnIndexOfContentSnapshotInnerTag)
            }
            val _tmpCopyright: Int?
            if (_stmt.isNull(_columnIndexOfContentSnapshotCopyright)) {
              _tmpCopyright = null
            } else {
              _tmpCopyright = _stmt.getLong(_columnIndexOfContentSnapshotCopyright).toInt()
            }
            val _tmpAiPath: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotAiPath)) {
              _tmpAiPath = null
            } else {
              _tmpAiPath = _stmt.getText(_columnIndexOfContentSnapshotAiPath)
            }
            val _tmpPsdPath: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotPsdPath)) {
              _tmpPsdPath = null
            } else {
              _tmpPsdPath = _stmt.getText(_columnIndexOfContentSnapshotPsdPath)
            }
            val _tmpTypeCode: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotTypeCode)) {
              _tmpTypeCode = null
            } else {
              _tmpTypeCode = _stmt.getText(_columnIndexOfContentSnapshotTypeCode)
            }
            // BeanContentSnapshotDBM is built positionally in column order, id through typeCode.
            // Reordering that class's constructor parameters would silently put values into the
            // wrong fields wherever neighbouring types match, since most of them are String?.
            _tmpContentSnapshot = BeanContentSnapshotDBM(_tmpId_1, _tmpCreator_1, _tmpCreateTime_1,
                _tmpUpdater_1, _tmpUpdateTime_1, _tmpDeleted_1, _tmpProjectId, _tmpCode, _tmpResource,
                _tmpThumbnail, _tmpOtherResource, _tmpVersion, _tmpType, _tmpInnerTag, _tmpCopyright,
                _tmpAiPath, _tmpPsdPath, _tmpTypeCode)
          }
          // Arguments are positional and follow the constructor's order, not the table's: status
          // comes after contentSnapshot here, although its column precedes the snapshot columns.
          // Any change to BeanResourceContentsDBM's constructor must be mirrored in all three
          // queries.
          _result = BeanResourceContentsDBM(_tmpId, _tmpCreator, _tmpCreateTime, _tmpUpdater,
              _tmpUpdateTime, _tmpDeleted, _tmpBusinessPackageId, _tmpPackageId, _tmpContentId,
              _tmpDefaultText, _tmpPayType, _tmpSequence, _tmpPayTypeCode, _tmpContentSnapshot,
              _tmpStatus)
        } else {
          // No row has this contentId, so the method returns null rather than throwing.
          _result = null
        }
        // Returning from the lambda hands the entity to performSuspending; the finally block still
        // closes the statement afterwards.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same mapping as queryResourceContentById, keyed on businessPackageId. Only the first
   * row is returned, so when a package has several rows, all but one are dropped. Without ORDER
   * BY, which row survives is not fixed.
   */
  public override suspend fun queryResourceContentByPackage(businessPackageId: String):
      BeanResourceContentsDBM? {
    val _sql: String = "SELECT * FROM BeanResourceContentsDBM where businessPackageId = ?"
    // Read-only and without a transaction, like the lookup by contentId.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, businessPackageId)
        // Column positions are resolved again for this statement rather than shared with the other
        // queries. Each query therefore works whatever order SELECT * returns the columns in.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfBusinessPackageId: Int = getColumnIndexOrThrow(_stmt, "businessPackageId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPayType: Int = getColumnIndexOrThrow(_stmt, "payType")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfPayTypeCode: Int = getColumnIndexOrThrow(_stmt, "payTypeCode")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContentSnapshotId: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_id")
        val _columnIndexOfContentSnapshotCreator: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_creator")
        val _columnIndexOfContentSnapshotCreateTime: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_createTime")
        val _columnIndexOfContentSnapshotUpdater: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_updater")
        val _columnIndexOfContentSnapshotUpdateTime: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_updateTime")
        val _columnIndexOfContentSnapshotDeleted: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_deleted")
        val _columnIndexOfContentSnapshotProjectId: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_projectId")
        val _columnIndexOfContentSnapshotCode: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_code")
        val _columnIndexOfContentSnapshotResource: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_resource")
        val _columnIndexOfContentSnapshotThumbnail: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_thumbnail")
        val _columnIndexOfContentSnapshotOtherResource: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_otherResource")
        val _columnIndexOfContentSnapshotVersion: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_version")
        val _columnIndexOfContentSnapshotType: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_type")
        val _columnIndexOfContentSnapshotInnerTag: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_innerTag")
        val _columnIndexOfContentSnapshotCopyright: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_copyright")
        val _columnIndexOfContentSnapshotAiPath: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_aiPath")
        val _columnIndexOfContentSnapshotPsdPath: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_psdPath")
        val _columnIndexOfContentSnapshotTypeCode: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_typeCode")
        val _result: BeanResourceContentsDBM?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCreator: String?
          if (_stmt.isNull(_columnIndexOfCreator)) {
            _tmpCreator = null
          } else {
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpUpdater: String?
          if (_stmt.isNull(_columnIndexOfUpdater)) {
            _tmpUpdater = null
          } else {
            _tmpUpdater = _stmt.getText(_columnIndexOfUpdater)
          }
          val _tmpUpdateTime: String?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null
          } else {
            _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime)
          }
          val _tmpDeleted: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmpDeleted = null
          } else {
            // The same Long-to-Int narrowing as in queryResourceContentById applies to every
            // integer column here.
            _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          val _tmpBusinessPackageId: String?
          if (_stmt.isNull(_columnIndexOfBusinessPackageId)) {
            _tmpBusinessPackageId = null
          } else {
            _tmpBusinessPackageId = _stmt.getText(_columnIndexOfBusinessPackageId)
          }
          val _tmpPackageId: String?
          if (_stmt.isNull(_columnIndexOfPackageId)) {
            _tmpPackageId = null
          } else {
            _tmpPackageId = _stmt.getText(_columnIndexOfPackageId)
          }
          val _tmpContentId: String?
          if (_stmt.isNull(_columnIndexOfContentId)) {
            _tmpContentId = null
          } else {
            _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          }
          val _tmpDefaultText: String?
          if (_stmt.isNull(_columnIndexOfDefaultText)) {
            _tmpDefaultText = null
          } else {
            _tmpDefaultText = _stmt.getText(_columnIndexOfDefaultText)
          }
          val _tmpPayType: String?
          if (_stmt.isNull(_columnIndexOfPayType)) {
            _tmpPayType = null
          } else {
            _tmpPayType = _stmt.getText(_columnIndexOfPayType)
          }
          val _tmpSequence: Int?
          if (_stmt.isNull(_columnIndexOfSequence)) {
            _tmpSequence = null
          } else {
            _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          }
          val _tmpPayTypeCode: String?
          if (_stmt.isNull(_columnIndexOfPayTypeCode)) {
            _tmpPayTypeCode = null
          } else {
            _tmpPayTypeCode = _stmt.getText(_columnIndexOfPayTypeCode)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpContentSnapshot: BeanContentSnapshotDBM?
          // The embedded snapshot is null only when all of its columns are null
          val _tmp: Boolean = (_stmt.isNull(_columnIndexOfContentSnapshotId) && _stmt.isNull(_columnIndexOfContentSnapshotCreator) && _stmt.isNull(_columnIndexOfContentSnapshotCreateTime) && _stmt.isNull(_columnIndexOfContentSnapshotUpdater) && _stmt.isNull(_columnIndexOfContentSnapshotUpdateTime) && _stmt.isNull(_columnIndexOfContentSnapshotDeleted) && _stmt.isNull(_columnIndexOfContentSnapshotProjectId) && _stmt.isNull(_columnIndexOfContentSnapshotCode) && _stmt.isNull(_columnIndexOfContentSnapshotResource) && _stmt.isNull(_columnIndexOfContentSnapshotThumbnail) && _stmt.isNull(_columnIndexOfContentSnapshotOtherResource) && _stmt.isNull(_columnIndexOfContentSnapshotVersion) && _stmt.isNull(_columnIndexOfContentSnapshotType) && _stmt.isNull(_columnIndexOfContentSnapshotInnerTag) && _stmt.isNull(_columnIndexOfContentSnapshotCopyright) && _stmt.isNull(_columnIndexOfContentSnapshotAiPath) && _stmt.isNull(_columnIndexOfContentSnapshotPsdPath) && _stmt.isNull(_columnIndexOfContentSnapshotTypeCode))
          // The same all-null rule decides the snapshot here: it exists only if at least one of
          // its 18 columns holds a value.
          if (_tmp) {
            _tmpContentSnapshot = null
          } else {
            val _tmpId_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotId)) {
              _tmpId_1 = null
            } else {
              _tmpId_1 = _stmt.getText(_columnIndexOfContentSnapshotId)
            }
            val _tmpCreator_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotCreator)) {
              _tmpCreator_1 = null
            } else {
              _tmpCreator_1 = _stmt.getText(_columnIndexOfContentSnapshotCreator)
            }
            val _tmpCreateTime_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotCreateTime)) {
              _tmpCreateTime_1 = null
            } else {
              _tmpCreateTime_1 = _stmt.getText(_columnIndexOfContentSnapshotCreateTime)
            }
            val _tmpUpdater_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotUpdater)) {
              _tmpUpdater_1 = null
            } else {
              _tmpUpdater_1 = _stmt.getText(_columnIndexOfContentSnapshotUpdater)
            }
            val _tmpUpdateTime_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotUpdateTime)) {
              _tmpUpdateTime_1 = null
            } else {
              _tmpUpdateTime_1 = _stmt.getText(_columnIndexOfContentSnapshotUpdateTime)
            }
            val _tmpDeleted_1: Int?
            if (_stmt.isNull(_columnIndexOfContentSnapshotDeleted)) {
              _tmpDeleted_1 = null
            } else {
              _tmpDeleted_1 = _stmt.getLong(_columnIndexOfContentSnapshotDeleted).toInt()
            }
            val _tmpProjectId: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotProjectId)) {
              _tmpProjectId = null
            } else {
              _tmpProjectId = _stmt.getText(_columnIndexOfContentSnapshotProjectId)
            }
            val _tmpCode: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _stmt.getText(_columnIndexOfContentSnapshotCode)
            }
            val _tmpResource: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotResource)) {
              _tmpResource = null
            } else {
              _tmpResource = _stmt.getText(_columnIndexOfContentSnapshotResource)
            }
            val _tmpThumbnail: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotThumbnail)) {
              _tmpThumbnail = null
            } else {
              _tmpThumbnail = _stmt.getText(_columnIndexOfContentSnapshotThumbnail)
            }
            val _tmpOtherResource: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotOtherResource)) {
              _tmpOtherResource = null
            } else {
              _tmpOtherResource = _stmt.getText(_columnIndexOfContentSnapshotOtherResource)
            }
            val _tmpVersion: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotVersion)) {
              _tmpVersion = null
            } else {
              _tmpVersion = _stmt.getText(_columnIndexOfContentSnapshotVersion)
            }
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfContentSnapshotType)
            }
            val _tmpInnerTag: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotInnerTag)) {
              _tmpInnerTag = null
            } else {
              _tmpInnerTag = _stmt.getText(_columnIndexOfContentSnapshotInnerTag)
            }
            val _tmpCopyright: Int?
            if (_stmt.isNull(_columnIndexOfContentSnapshotCopyright)) {
              _tmpCopyright = null
            } else {
              _tmpCopyright = _stmt.getLong(_columnIndexOfContentSnapshotCopyright).toInt()
            }
            val _tmpAiPath: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotAiPath)) {
              _tmpAiPath = null
            } else {
              _tmpAiPath = _stmt.getText(_columnIndexOfContentSnapshotAiPath)
            }
            val _tmpPsdPath: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotPsdPath)) {
              _tmpPsdPath = null
            } else {
              _tmpPsdPath = _stmt.getText(_columnIndexOfContentSnapshotPsdPath)
            }
            val _tmpTypeCode: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotTypeCode)) {
              _tmpTypeCode = null
            } else {
              _tmpTypeCode = _stmt.getText(_columnIndexOfContentSnapshotTypeCode)
            }
            _tmpContentSnapshot = BeanContentSnapshotDBM(_tmpId_1, _tmpCreator_1, _tmpCreateTime_1,
                _tmpUpdater_1, _tmpUpdateTime_1, _tmpDeleted_1, _tmpProjectId, _tmpCode, _tmpResource,
                _tmpThumbnail, _tmpOtherResource, _tmpVersion, _tmpType, _tmpInnerTag, _tmpCopyright,
                _tmpAiPath, _tmpPsdPath, _tmpTypeCode)
          }
          // Same positional argument order as the other queries, with status last after
          // contentSnapshot.
          _result = BeanResourceContentsDBM(_tmpId, _tmpCreator, _tmpCreateTime, _tmpUpdater,
              _tmpUpdateTime, _tmpDeleted, _tmpBusinessPackageId, _tmpPackageId, _tmpContentId,
              _tmpDefaultText, _tmpPayType, _tmpSequence, _tmpPayTypeCode, _tmpContentSnapshot,
              _tmpStatus)
        } else {
          // Null means no row carries this businessPackageId.
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row whose id appears in the list. The IN clause is built at call time because
   * its placeholder count depends on the list size. Rows come back in whatever order SQLite
   * yields, not in list order. An id given twice still yields its row once, because IN only tests
   * membership.
   */
  public override suspend fun queryResourceContentsByIds(list: List<String>):
      List<BeanResourceContentsDBM> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM BeanResourceContentsDBM where id in (")
    // The placeholder count is taken from the list here, and the binding loop later walks the same
    // list. The list must keep its size between the two steps or the placeholders and the bound
    // values would disagree.
    val _inputSize: Int = list.size
    // Writes one ? per element, separated by commas. For a list of 3 ids, the final SQL is SELECT
    // * FROM BeanResourceContentsDBM where id in (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // The SQL is fixed before performSuspending runs, so the statement prepared inside the block
    // has exactly _inputSize placeholders.
    val _sql: String = _stringBuilder.toString()
    // Unlike the two single-row queries, this one runs read-only but inside a transaction, so all
    // matching rows are read within one transaction.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds ids in list order starting at position 1. For ["a","b","c"], "a" goes to 1, "b" to
        // 2 and "c" to 3, matching the placeholders one for one.
        for (_item: String in list) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Column positions are resolved once, before the row loop, and reused for every row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfBusinessPackageId: Int = getColumnIndexOrThrow(_stmt, "businessPackageId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPayType: Int = getColumnIndexOrThrow(_stmt, "payType")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfPayTypeCode: Int = getColumnIndexOrThrow(_stmt, "payTypeCode")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContentSnapshotId: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_id")
        val _columnIndexOfContentSnapshotCreator: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_creator")
        val _columnIndexOfContentSnapshotCreateTime: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_createTime")
        val _columnIndexOfContentSnapshotUpdater: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_updater")
        val _columnIndexOfContentSnapshotUpdateTime: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_updateTime")
        val _columnIndexOfContentSnapshotDeleted: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_deleted")
        val _columnIndexOfContentSnapshotProjectId: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_projectId")
        val _columnIndexOfContentSnapshotCode: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_code")
        val _columnIndexOfContentSnapshotResource: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_resource")
        val _columnIndexOfContentSnapshotThumbnail: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_thumbnail")
        val _columnIndexOfContentSnapshotOtherResource: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_otherResource")
        val _columnIndexOfContentSnapshotVersion: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_version")
        val _columnIndexOfContentSnapshotType: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_type")
        val _columnIndexOfContentSnapshotInnerTag: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_innerTag")
        val _columnIndexOfContentSnapshotCopyright: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_copyright")
        val _columnIndexOfContentSnapshotAiPath: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_aiPath")
        val _columnIndexOfContentSnapshotPsdPath: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_psdPath")
        val _columnIndexOfContentSnapshotTypeCode: Int = getColumnIndexOrThrow(_stmt, "contentSnapshot_typeCode")
        // Starts empty, so ids that match nothing produce an empty list, never null.
        val _result: MutableList<BeanResourceContentsDBM> = mutableListOf()
        // Each call to step() moves to the next row and returns false after the last one, which
        // ends the loop. Every row becomes a new entity.
        while (_stmt.step()) {
          val _item_1: BeanResourceContentsDBM
          val _tmpId: String
          // id is read unconditionally, as in the single-row queries.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCreator: String?
          if (_stmt.isNull(_columnIndexOfCreator)) {
            _tmpCreator = null
          } else {
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpUpdater: String?
          if (_stmt.isNull(_columnIndexOfUpdater)) {
            _tmpUpdater = null
          } else {
            _tmpUpdater = _stmt.getText(_columnIndexOfUpdater)
          }
          val _tmpUpdateTime: String?
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null
          } else {
            _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime)
          }
          val _tmpDeleted: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmpDeleted = null
          } else {
            _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          val _tmpBusinessPackageId: String?
          if (_stmt.isNull(_columnIndexOfBusinessPackageId)) {
            _tmpBusinessPackageId = null
          } else {
            _tmpBusinessPackageId = _stmt.getText(_columnIndexOfBusinessPackageId)
          }
          val _tmpPackageId: String?
          if (_stmt.isNull(_columnIndexOfPackageId)) {
            _tmpPackageId = null
          } else {
            _tmpPackageId = _stmt.getText(_columnIndexOfPackageId)
          }
          val _tmpContentId: String?
          if (_stmt.isNull(_columnIndexOfContentId)) {
            _tmpContentId = null
          } else {
            _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          }
          val _tmpDefaultText: String?
          if (_stmt.isNull(_columnIndexOfDefaultText)) {
            _tmpDefaultText = null
          } else {
            _tmpDefaultText = _stmt.getText(_columnIndexOfDefaultText)
          }
          val _tmpPayType: String?
          if (_stmt.isNull(_columnIndexOfPayType)) {
            _tmpPayType = null
          } else {
            _tmpPayType = _stmt.getText(_columnIndexOfPayType)
          }
          val _tmpSequence: Int?
          if (_stmt.isNull(_columnIndexOfSequence)) {
            _tmpSequence = null
          } else {
            _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          }
          val _tmpPayTypeCode: String?
          if (_stmt.isNull(_columnIndexOfPayTypeCode)) {
            _tmpPayTypeCode = null
          } else {
            _tmpPayTypeCode = _stmt.getText(_columnIndexOfPayTypeCode)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpContentSnapshot: BeanContentSnapshotDBM?
          // The embedded snapshot is null only when all of its columns are null
          val _tmp: Boolean = (_stmt.isNull(_columnIndexOfContentSnapshotId) && _stmt.isNull(_columnIndexOfContentSnapshotCreator) && _stmt.isNull(_columnIndexOfContentSnapshotCreateTime) && _stmt.isNull(_columnIndexOfContentSnapshotUpdater) && _stmt.isNull(_columnIndexOfContentSnapshotUpdateTime) && _stmt.isNull(_columnIndexOfContentSnapshotDeleted) && _stmt.isNull(_columnIndexOfContentSnapshotProjectId) && _stmt.isNull(_columnIndexOfContentSnapshotCode) && _stmt.isNull(_columnIndexOfContentSnapshotResource) && _stmt.isNull(_columnIndexOfContentSnapshotThumbnail) && _stmt.isNull(_columnIndexOfContentSnapshotOtherResource) && _stmt.isNull(_columnIndexOfContentSnapshotVersion) && _stmt.isNull(_columnIndexOfContentSnapshotType) && _stmt.isNull(_columnIndexOfContentSnapshotInnerTag) && _stmt.isNull(_columnIndexOfContentSnapshotCopyright) && _stmt.isNull(_columnIndexOfContentSnapshotAiPath) && _stmt.isNull(_columnIndexOfContentSnapshotPsdPath) && _stmt.isNull(_columnIndexOfContentSnapshotTypeCode))
          // Snapshot presence is decided per row, so one result list can mix entities that have a
          // snapshot with entities that do not.
          if (_tmp) {
            _tmpContentSnapshot = null
          } else {
            val _tmpId_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotId)) {
              _tmpId_1 = null
            } else {
              _tmpId_1 = _stmt.getText(_columnIndexOfContentSnapshotId)
            }
            val _tmpCreator_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotCreator)) {
              _tmpCreator_1 = null
            } else {
              _tmpCreator_1 = _stmt.getText(_columnIndexOfContentSnapshotCreator)
            }
            val _tmpCreateTime_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotCreateTime)) {
              _tmpCreateTime_1 = null
            } else {
              _tmpCreateTime_1 = _stmt.getText(_columnIndexOfContentSnapshotCreateTime)
            }
            val _tmpUpdater_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotUpdater)) {
              _tmpUpdater_1 = null
            } else {
              _tmpUpdater_1 = _stmt.getText(_columnIndexOfContentSnapshotUpdater)
            }
            val _tmpUpdateTime_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotUpdateTime)) {
              _tmpUpdateTime_1 = null
            } else {
              _tmpUpdateTime_1 = _stmt.getText(_columnIndexOfContentSnapshotUpdateTime)
            }
            val _tmpDeleted_1: Int?
            if (_stmt.isNull(_columnIndexOfContentSnapshotDeleted)) {
              _tmpDeleted_1 = null
            } else {
              _tmpDeleted_1 = _stmt.getLong(_columnIndexOfContentSnapshotDeleted).toInt()
            }
            val _tmpProjectId: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotProjectId)) {
              _tmpProjectId = null
            } else {
              _tmpProjectId = _stmt.getText(_columnIndexOfContentSnapshotProjectId)
            }
            val _tmpCode: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _stmt.getText(_columnIndexOfContentSnapshotCode)
            }
            val _tmpResource: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotResource)) {
              _tmpResource = null
            } else {
              _tmpResource = _stmt.getText(_columnIndexOfContentSnapshotResource)
            }
            val _tmpThumbnail: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotThumbnail)) {
              _tmpThumbnail = null
            } else {
              _tmpThumbnail = _stmt.getText(_columnIndexOfContentSnapshotThumbnail)
            }
            val _tmpOtherResource: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotOtherResource)) {
              _tmpOtherResource = null
            } else {
              _tmpOtherResource = _stmt.getText(_columnIndexOfContentSnapshotOtherResource)
            }
            val _tmpVersion: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotVersion)) {
              _tmpVersion = null
            } else {
              _tmpVersion = _stmt.getText(_columnIndexOfContentSnapshotVersion)
            }
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfContentSnapshotType)
            }
            val _tmpInnerTag: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotInnerTag)) {
              _tmpInnerTag = null
            } else {
              _tmpInnerTag = _stmt.getText(_columnIndexOfContentSnapshotInnerTag)
            }
            val _tmpCopyright: Int?
            if (_stmt.isNull(_columnIndexOfContentSnapshotCopyright)) {
              _tmpCopyright = null
            } else {
              _tmpCopyright = _stmt.getLong(_columnIndexOfContentSnapshotCopyright).toInt()
            }
            val _tmpAiPath: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotAiPath)) {
              _tmpAiPath = null
            } else {
              _tmpAiPath = _stmt.getText(_columnIndexOfContentSnapshotAiPath)
            }
            val _tmpPsdPath: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotPsdPath)) {
              _tmpPsdPath = null
            } else {
              _tmpPsdPath = _stmt.getText(_columnIndexOfContentSnapshotPsdPath)
            }
            val _tmpTypeCode: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotTypeCode)) {
              _tmpTypeCode = null
            } else {
              _tmpTypeCode = _stmt.getText(_columnIndexOfContentSnapshotTypeCode)
            }
            _tmpContentSnapshot = BeanContentSnapshotDBM(_tmpId_1, _tmpCreator_1, _tmpCreateTime_1,
                _tmpUpdater_1, _tmpUpdateTime_1, _tmpDeleted_1, _tmpProjectId, _tmpCode, _tmpResource,
                _tmpThumbnail, _tmpOtherResource, _tmpVersion, _tmpType, _tmpInnerTag, _tmpCopyright,
                _tmpAiPath, _tmpPsdPath, _tmpTypeCode)
          }
          // Built in the same positional order as the single-row queries, with status after
          // contentSnapshot.
          _item_1 = BeanResourceContentsDBM(_tmpId, _tmpCreator, _tmpCreateTime, _tmpUpdater,
              _tmpUpdateTime, _tmpDeleted, _tmpBusinessPackageId, _tmpPackageId, _tmpContentId,
              _tmpDefaultText, _tmpPayType, _tmpSequence, _tmpPayTypeCode, _tmpContentSnapshot,
              _tmpStatus)
          // Entities are appended in the order step() delivers rows.
          _result.add(_item_1)
        }
        // Hands the MutableList built here to the caller, who sees it typed as List.
        return@performSuspending _result
      } finally {
        // Closing in finally also covers an exception raised while binding ids or reading a row.
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters lists the type-converter classes this DAO depends on. It is empty
   * because every column is bound and read as plain text or integer, with no custom conversion.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
