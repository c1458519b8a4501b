/*
 * Reads and writes BeanExtensionCategoryDBM rows through Room and assembles them into relation
 * objects for one category. The three write methods pass a list to a statement adapter built once
 * in init. The read method runs one filtered query and walks its result twice: the first walk
 * gathers package ids and the second builds the results. Between the two walks,
 * loadBusinessPackages fetches the matching BeanBusinessPackageDBM rows, and inside it
 * loadResourceContents fetches the BeanResourceContentsDBM rows for those packages. Data therefore
 * flows from category rows to package rows to content rows on one connection, through ArrayMap
 * instances that each loader fills in place.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM
import com.obtetro.velravia.marker.module_api.bean.BeanContentSnapshotDBM
import com.obtetro.velravia.marker.module_api.bean.BeanExtensionCategoryDBM
import com.obtetro.velravia.marker.module_api.bean.BeanPackageSnapshotDBM
import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation
import com.obtetro.velravia.marker.module_api.beanrelation.BeanExtensionCategoryRelation

import kotlin.reflect.KClass

/**
 * Implements DaoExtensionCategory against the given RoomDatabase. Every public method does its
 * work inside performSuspending, so callers suspend rather than block, and each call runs on one
 * connection inside one transaction. The three adapters are created once per instance and reused
 * by every call.
 */
@Suppress("unchecked_cast", "LocalVariableName")
class DaoExtensionCategory_Impl(
  `__db`: RoomDatabase,
) : DaoExtensionCategory {
  /**
   * Database handed to every performSuspending call; it supplies the connection on which the
   * adapters and the relation queries run.
   */
  private val __db: RoomDatabase

  /**
   * Binds all 21 columns of an entity into INSERT OR REPLACE, so inserting a row that clashes with
   * an existing row on a unique constraint replaces that row instead of failing.
   */
  private val __insertAdapterOfBeanExtensionCategoryDBM: EntityInsertAdapter<BeanExtensionCategoryDBM>

  /**
   * Deletes by id only; no other field of the passed entity is read.
   */
  private val __deleteAdapterOfBeanExtensionCategoryDBM: EntityDeleteOrUpdateAdapter<BeanExtensionCategoryDBM>

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfBeanExtensionCategoryDBM: EntityDeleteOrUpdateAdapter<BeanExtensionCategoryDBM>
  /**
   * The adapters are built here because their SQL and bindings depend only on the entity type, not
   * on any call's arguments.
   */
  init {
    this.__db = `__db`
    this.__insertAdapterOfBeanExtensionCategoryDBM = object :
        EntityInsertAdapter<BeanExtensionCategoryDBM>() {
      // The column order here fixes the bind positions used in bind below: position n fills the
      // nth listed column. Adding or reordering a column needs the same change in this list, in
      // bind, and in the update adapter.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BeanExtensionCategoryDBM` (`id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`projectId`,`location`,`categoryId`,`packageId`,`sequence`,`onlineStatus`,`relationType`,`description`,`showVersion`,`bizType`,`isFirst`,`numberOfIssues`,`startDate`,`endDate`,`startDateTimeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Invoked for each entity of the list passed to insert, filling positions 1 to 21 before
      // each execution.
      protected override fun bind(statement: SQLiteStatement, entity: BeanExtensionCategoryDBM) {
        // id is bound with no null branch because it has a non-null type. Every other text column
        // below switches to bindNull when its field is null, so SQLite stores NULL rather than a
        // string.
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
        // Int fields are widened to Long for bindLong, and the read side narrows them back with
        // toInt(), so any Int value round-trips unchanged.
        val _tmpDeleted: Int? = entity.deleted
        if (_tmpDeleted == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpDeleted.toLong())
        }
        val _tmpProjectId: String? = entity.projectId
        if (_tmpProjectId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpProjectId)
        }
        val _tmpLocation: String? = entity.location
        if (_tmpLocation == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpLocation)
        }
        // categoryId is the lookup key of queryExtensionCategoryRelations. A row stored with a
        // null categoryId never matches that query, because NULL = ? is never true in SQL.
        val _tmpCategoryId: String? = entity.categoryId
        if (_tmpCategoryId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCategoryId)
        }
        // packageId links this row to BeanBusinessPackageDBM.id when the relation query assembles
        // its results; a null here yields a relation with no business package.
        val _tmpPackageId: String? = entity.packageId
        if (_tmpPackageId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPackageId)
        }
        // sequence is the descending sort key of queryExtensionCategoryRelations. A null here
        // stores NULL, which SQLite treats as smaller than any number, so such a row comes after
        // all numbered rows in that query.
        val _tmpSequence: Int? = entity.sequence
        if (_tmpSequence == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpSequence.toLong())
        }
        // onlineStatus and deleted (position 6) are the filter columns of
        // queryExtensionCategoryRelations. Only rows stored with deleted = 0 and onlineStatus = 1
        // come back, so a null in either column hides the row from that query.
        val _tmpOnlineStatus: Int? = entity.onlineStatus
        if (_tmpOnlineStatus == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpOnlineStatus.toLong())
        }
        val _tmpRelationType: String? = entity.relationType
        if (_tmpRelationType == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpRelationType)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpDescription)
        }
        val _tmpShowVersion: String? = entity.showVersion
        if (_tmpShowVersion == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpShowVersion)
        }
        val _tmpBizType: String? = entity.bizType
        if (_tmpBizType == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpBizType)
        }
        val _tmpIsFirst: String? = entity.isFirst
        if (_tmpIsFirst == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpIsFirst)
        }
        val _tmpNumberOfIssues: String? = entity.numberOfIssues
        if (_tmpNumberOfIssues == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpNumberOfIssues)
        }
        val _tmpStartDate: String? = entity.startDate
        if (_tmpStartDate == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpStartDate)
        }
        val _tmpEndDate: String? = entity.endDate
        if (_tmpEndDate == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpEndDate)
        }
        // startDateTimeStamp is a non-null Long, so position 21 is always bound as an integer and
        // has no NULL path.
        statement.bindLong(21, entity.startDateTimeStamp)
      }
    }
    this.__deleteAdapterOfBeanExtensionCategoryDBM = object :
        EntityDeleteOrUpdateAdapter<BeanExtensionCategoryDBM>() {
      // Only the id is bound. An entity with no stored match deletes nothing and raises no error.
      protected override fun createQuery(): String =
          "DELETE FROM `BeanExtensionCategoryDBM` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BeanExtensionCategoryDBM) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfBeanExtensionCategoryDBM = object :
        EntityDeleteOrUpdateAdapter<BeanExtensionCategoryDBM>() {
      // With UPDATE OR REPLACE, if the new values would clash with another row on a unique
      // constraint, SQLite deletes that other row before applying the update.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `BeanExtensionCategoryDBM` SET `id` = ?,`creator` = ?,`createTime` = ?,`updater` = ?,`updateTime` = ?,`deleted` = ?,`projectId` = ?,`location` = ?,`categoryId` = ?,`packageId` = ?,`sequence` = ?,`onlineStatus` = ?,`relationType` = ?,`description` = ?,`showVersion` = ?,`bizType` = ?,`isFirst` = ?,`numberOfIssues` = ?,`startDate` = ?,`endDate` = ?,`startDateTimeStamp` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BeanExtensionCategoryDBM) {
        // Positions 1 to 21 mirror the insert adapter's bind exactly; position 22 is the argument
        // of the trailing WHERE `id` = ?.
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
        val _tmpProjectId: String? = entity.projectId
        if (_tmpProjectId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpProjectId)
        }
        val _tmpLocation: String? = entity.location
        if (_tmpLocation == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpLocation)
        }
        val _tmpCategoryId: String? = entity.categoryId
        if (_tmpCategoryId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCategoryId)
        }
        val _tmpPackageId: String? = entity.packageId
        if (_tmpPackageId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPackageId)
        }
        val _tmpSequence: Int? = entity.sequence
        if (_tmpSequence == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpSequence.toLong())
        }
        val _tmpOnlineStatus: Int? = entity.onlineStatus
        if (_tmpOnlineStatus == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpOnlineStatus.toLong())
        }
        val _tmpRelationType: String? = entity.relationType
        if (_tmpRelationType == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpRelationType)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpDescription)
        }
        val _tmpShowVersion: String? = entity.showVersion
        if (_tmpShowVersion == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpShowVersion)
        }
        val _tmpBizType: String? = entity.bizType
        if (_tmpBizType == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpBizType)
        }
        val _tmpIsFirst: String? = entity.isFirst
        if (_tmpIsFirst == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpIsFirst)
        }
        val _tmpNumberOfIssues: String? = entity.numberOfIssues
        if (_tmpNumberOfIssues == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpNumberOfIssues)
        }
        val _tmpStartDate: String? = entity.startDate
        if (_tmpStartDate == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpStartDate)
        }
        val _tmpEndDate: String? = entity.endDate
        if (_tmpEndDate == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpEndDate)
        }
        statement.bindLong(21, entity.startDateTimeStamp)
        // The same id fills both SET id and WHERE id, so an update never moves a row to a new id.
        // Changing an id takes a delete of the old row and an insert of the new one.
        statement.bindText(22, entity.id)
      }
    }
  }

  /**
   * Runs read-write (isReadOnly = false) inside a transaction, so the list is written all or
   * nothing: if one row fails, the rows already written in this call are rolled back. An empty
   * list writes nothing.
   */
  public override suspend fun insertExtensionCategories(extensionCategories: List<BeanExtensionCategoryDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBeanExtensionCategoryDBM.insert(_connection, extensionCategories)
  }

  /**
   * handleMultiple runs the DELETE once per entity, in list order, within one transaction. Its
   * affected-row count is dropped because this method returns Unit. A duplicate entity in the list
   * matches no row the second time and has no further effect.
   */
  public override suspend fun deleteExtensionCategories(extensionCategories: List<BeanExtensionCategoryDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfBeanExtensionCategoryDBM.handleMultiple(_connection, extensionCategories)
  }

  /**
   * Updates each entity in list order within one transaction. An entity whose id matches no row
   * changes nothing, and when two list items share an id, the later item's values are the ones
   * left in the table.
   */
  public override suspend fun updateExtensionCategories(extensionCategories: List<BeanExtensionCategoryDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfBeanExtensionCategoryDBM.handleMultiple(_connection, extensionCategories)
  }

  /**
   * Returns relations for one category, limited to rows with deleted = 0 and onlineStatus = 1 and
   * ordered by highest sequence first, with NULL sequences last. For sequences 5, NULL and 9 the
   * order is 9, 5, NULL. An empty list comes back when nothing matches.
   */
  public override suspend fun queryExtensionCategoryRelations(categoryId: String): List<BeanExtensionCategoryRelation> {
    val _sql: String = "SELECT * FROM BeanExtensionCategoryDBM where deleted = 0 and onlineStatus = 1 and categoryId = ? ORDER BY sequence DESC"
    // Passing isReadOnly = true and inTransaction = true runs the category query and both
    // follow-up loads in one read transaction on the same connection. Package and content rows are
    // therefore read from the same database state as the category rows.
    return performSuspending(__db, true, true) { _connection ->
      queryCategoryRelations(_sql, categoryId, _connection)
    }
  }

  /**
   * Expects a connection already inside the transaction opened by queryExtensionCategoryRelations.
   * It prepares and closes its own statement and passes the same connection down to the loaders.
   */
  private fun queryCategoryRelations(
    _sql: String,
    categoryId: String,
    connection: SQLiteConnection,
  ): List<BeanExtensionCategoryRelation> {
    // The statement is prepared once and stepped through twice, so both passes read the same set
    // of rows.
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // The single ? in the WHERE clause is argument 1.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, categoryId)
      // Indexes are looked up by name because the query uses SELECT *. Each lookup throws if the
      // table lacks that column, so a table missing any of these 21 columns fails here before any
      // row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
      val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
      val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
      val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
      val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
      val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
      val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
      val _columnIndexOfOnlineStatus: Int = getColumnIndexOrThrow(_stmt, "onlineStatus")
      val _columnIndexOfRelationType: Int = getColumnIndexOrThrow(_stmt, "relationType")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
      val _columnIndexOfBizType: Int = getColumnIndexOrThrow(_stmt, "bizType")
      val _columnIndexOfIsFirst: Int = getColumnIndexOrThrow(_stmt, "isFirst")
      val _columnIndexOfNumberOfIssues: Int = getColumnIndexOrThrow(_stmt, "numberOfIssues")
      val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
      val _columnIndexOfStartDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "startDateTimeStamp")
      // The keys are the distinct packageId values. Each key starts mapped to null, and
      // loadBusinessPackages replaces the value when it finds a package with that id.
      val _collectionpackageId: ArrayMap<String, BeanBusinessRelation?> = ArrayMap<String, BeanBusinessRelation?>()
      // The first pass reads only packageId. Putting an existing key again leaves a single entry,
      // so three rows that share one packageId produce one key and one lookup.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfPackageId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfPackageId)
        }
        // Rows with a NULL packageId add no key and trigger no package lookup.
        if (_tmpKey != null) {
          _collectionpackageId.put(_tmpKey, null)
        }
      }
      // reset rewinds the statement so that the second loop reads the same rows from the start;
      // the bound categoryId keeps its value. Without the reset, the next step() would return
      // false and the result would be empty.
      _stmt.reset()
      // Fills _collectionpackageId in place before the second pass reads it. Afterwards, each key
      // that has a matching package row holds a BeanBusinessRelation, and the other keys stay
      // null.
      loadBusinessPackages(connection, _collectionpackageId)
      // One element is produced per selected row, in the query's sequence order. Rows are not
      // merged, even when they share a packageId.
      val _result: MutableList<BeanExtensionCategoryRelation> = mutableListOf()
      while (_stmt.step()) {
        // The category entity is null only when all 21 columns are NULL; otherwise the row is read
        // in full.
        val _tmpEntity: BeanExtensionCategoryDBM?
        val _tmpId: String?
        if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfCreator) &&
            _stmt.isNull(_columnIndexOfCreateTime) && _stmt.isNull(_columnIndexOfUpdater) &&
            _stmt.isNull(_columnIndexOfUpdateTime) && _stmt.isNull(_columnIndexOfDeleted) &&
            _stmt.isNull(_columnIndexOfProjectId) && _stmt.isNull(_columnIndexOfLocation) &&
            _stmt.isNull(_columnIndexOfCategoryId) && _stmt.isNull(_columnIndexOfPackageId) &&
            _stmt.isNull(_columnIndexOfSequence) && _stmt.isNull(_columnIndexOfOnlineStatus) &&
            _stmt.isNull(_columnIndexOfRelationType) && _stmt.isNull(_columnIndexOfDescription) &&
            _stmt.isNull(_columnIndexOfShowVersion) && _stmt.isNull(_columnIndexOfBizType) &&
            _stmt.isNull(_columnIndexOfIsFirst) && _stmt.isNull(_columnIndexOfNumberOfIssues) &&
            _stmt.isNull(_columnIndexOfStartDate) && _stmt.isNull(_columnIndexOfEndDate) &&
            _stmt.isNull(_columnIndexOfStartDateTimeStamp)) {
          _tmpEntity = null
        } else {
          // id is read with getText directly, while each column below keeps a NULL as a Kotlin
          // null.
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
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpCategoryId: String?
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          }
          val _tmpPackageId: String?
          if (_stmt.isNull(_columnIndexOfPackageId)) {
            _tmpPackageId = null
          } else {
            _tmpPackageId = _stmt.getText(_columnIndexOfPackageId)
          }
          val _tmpSequence: Int?
          if (_stmt.isNull(_columnIndexOfSequence)) {
            _tmpSequence = null
          } else {
            _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          }
          val _tmpOnlineStatus: Int?
          if (_stmt.isNull(_columnIndexOfOnlineStatus)) {
            _tmpOnlineStatus = null
          } else {
            _tmpOnlineStatus = _stmt.getLong(_columnIndexOfOnlineStatus).toInt()
          }
          val _tmpRelationType: String?
          if (_stmt.isNull(_columnIndexOfRelationType)) {
            _tmpRelationType = null
          } else {
            _tmpRelationType = _stmt.getText(_columnIndexOfRelationType)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpShowVersion: String?
          if (_stmt.isNull(_columnIndexOfShowVersion)) {
            _tmpShowVersion = null
          } else {
            _tmpShowVersion = _stmt.getText(_columnIndexOfShowVersion)
          }
          val _tmpBizType: String?
          if (_stmt.isNull(_columnIndexOfBizType)) {
            _tmpBizType = null
          } else {
            _tmpBizType = _stmt.getText(_columnIndexOfBizType)
          }
          val _tmpIsFirst: String?
          if (_stmt.isNull(_columnIndexOfIsFirst)) {
            _tmpIsFirst = null
          } else {
            _tmpIsFirst = _stmt.getText(_columnIndexOfIsFirst)
          }
          val _tmpNumberOfIssues: String?
          if (_stmt.isNull(_columnIndexOfNumberOfIssues)) {
            _tmpNumberOfIssues = null
          } else {
            _tmpNumberOfIssues = _stmt.getText(_columnIndexOfNumberOfIssues)
          }
          val _tmpStartDate: String?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          }
          val _tmpEndDate: String?
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null
          } else {
            _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
          }
          // startDateTimeStamp is read with getLong and no null branch, matching the non-null Long
          // bound on insert.
          val _tmpStartDateTimeStamp: Long
          _tmpStartDateTimeStamp = _stmt.getLong(_columnIndexOfStartDateTimeStamp)
          // The constructor arguments follow the column order of the insert statement, from id
          // through startDateTimeStamp.
          _tmpEntity = BeanExtensionCategoryDBM(_tmpId,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpLocation,_tmpCategoryId,_tmpPackageId,_tmpSequence,_tmpOnlineStatus,_tmpRelationType,_tmpDescription,_tmpShowVersion,_tmpBizType,_tmpIsFirst,_tmpNumberOfIssues,_tmpStartDate,_tmpEndDate,_tmpStartDateTimeStamp)
        }
        // packageId is read again as the lookup key; for this row it equals the key collected in
        // the first pass.
        val _tmpKey_1: String?
        if (_stmt.isNull(_columnIndexOfPackageId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfPackageId)
        }
        val _tmpBusinessRelation: BeanBusinessRelation?
        _tmpBusinessRelation = if (_tmpKey_1 != null) {
          _collectionpackageId.get(_tmpKey_1)
        } else {
          null
        }
        // Pairs the category row with its package. Several results can hold the same
        // BeanBusinessRelation instance when their rows share a packageId, because they look up
        // the same map value.
        _result.add(BeanExtensionCategoryRelation(_tmpEntity,_tmpBusinessRelation))
      }
      return _result
    } finally {
      // Closing in finally releases the statement both on normal return and on an exception,
      // including exceptions thrown from the loaders.
      _stmt.close()
    }
  }

  /**
   * Replaces each null value in map with a BeanBusinessRelation for the BeanBusinessPackageDBM row
   * whose id equals the key, with that package's BeanResourceContentsDBM rows attached. Keys with
   * no matching package keep their null value. The method reads on the caller's connection and
   * opens no transaction of its own.
   */
  private fun loadBusinessPackages(connection: SQLiteConnection, map: ArrayMap<String, BeanBusinessRelation?>) {
    val _keySet: Set<String> = map.keys
    // With no keys there is nothing to fetch, and no statement is prepared.
    if (_keySet.isEmpty()) {
      return
    }
    // Too many keys for one query: fetch in chunks.
    if (map.size > 999) {
      recursiveFetchArrayMap(map, isRelationCollection = false) { _tmpMap -> 
        loadBusinessPackages(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // This column list fixes the result positions 0 to 44 that are hard-coded below, and the
    // snapshot_ columns fill the embedded BeanPackageSnapshotDBM. Changing the list means
    // renumbering those constants to match.
    _stringBuilder.append("SELECT `id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`projectId`,`packageId`,`defaultText`,`payType`,`activeDate`,`platform`,`sequence`,`status`,`showVersion`,`statusDesc`,`payTypeName`,`payTypeCode`,`goodsTexture`,`jumpLinkUrl`,`goodsTextureDesc`,`save`,`complete`,`click`,`categoryIds`,`price`,`title`,`colorsCount`,`snapshot_id`,`snapshot_creator`,`snapshot_createTime`,`snapshot_updater`,`snapshot_updateTime`,`snapshot_deleted`,`snapshot_projectId`,`snapshot_code`,`snapshot_resource`,`snapshot_thumbnail`,`snapshot_otherResource`,`snapshot_typeDesc`,`snapshot_type`,`snapshot_version`,`snapshot_resourceContentIds`,`snapshot_resourceContentSnapshotList`,`snapshot_bizType` FROM `BeanBusinessPackageDBM` WHERE `id` IN (")
    val _inputSize: Int = _keySet.size
    // Appends one ? per key, separated by commas, so three keys give WHERE `id` IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound as arguments 1 to n in the ArrayMap's iteration order, one for each
    // placeholder appended above.
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If no id column is found, the method returns early and leaves every value in map null; the
      // finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These are fixed positions that follow the SELECT list above, not lookups by name.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfCreator: Int = 1
      val _columnIndexOfCreateTime: Int = 2
      val _columnIndexOfUpdater: Int = 3
      val _columnIndexOfUpdateTime: Int = 4
      val _columnIndexOfDeleted: Int = 5
      val _columnIndexOfProjectId: Int = 6
      val _columnIndexOfPackageId: Int = 7
      val _columnIndexOfDefaultText: Int = 8
      val _columnIndexOfPayType: Int = 9
      val _columnIndexOfActiveDate: Int = 10
      val _columnIndexOfPlatform: Int = 11
      val _columnIndexOfSequence: Int = 12
      val _columnIndexOfStatus: Int = 13
      val _columnIndexOfShowVersion: Int = 14
      val _columnIndexOfStatusDesc: Int = 15
      val _columnIndexOfPayTypeName: Int = 16
      val _columnIndexOfPayTypeCode: Int = 17
      val _columnIndexOfGoodsTexture: Int = 18
      val _columnIndexOfJumpLinkUrl: Int = 19
      val _columnIndexOfGoodsTextureDesc: Int = 20
      val _columnIndexOfSave: Int = 21
      val _columnIndexOfComplete: Int = 22
      val _columnIndexOfClick: Int = 23
      val _columnIndexOfCategoryIds: Int = 24
      val _columnIndexOfPrice: Int = 25
      val _columnIndexOfTitle: Int = 26
      val _columnIndexOfColorsCount: Int = 27
      val _columnIndexOfIdSnapshot: Int = 28
      val _columnIndexOfCreatorSnapshot: Int = 29
      val _columnIndexOfCreateTimeSnapshot: Int = 30
      val _columnIndexOfUpdaterSnapshot: Int = 31
      val _columnIndexOfUpdateTimeSnapshot: Int = 32
      val _columnIndexOfDeletedSnapshot: Int = 33
      val _columnIndexOfProjectIdSnapshot: Int = 34
      val _columnIndexOfCodeSnapshot: Int = 35
      val _columnIndexOfResourceSnapshot: Int = 36
      val _columnIndexOfThumbnailSnapshot: Int = 37
      val _columnIndexOfOtherResourceSnapshot: Int = 38
      val _columnIndexOfTypeDescSnapshot: Int = 39
      val _columnIndexOfTypeSnapshot: Int = 40
      val _columnIndexOfVersionSnapshot: Int = 41
      val _columnIndexOfResourceContentIdsSnapshot: Int = 42
      val _columnIndexOfResourceContentSnapshotListSnapshot: Int = 43
      val _columnIndexOfBizTypeSnapshot: Int = 44
      // Keyed by package id; each list receives that package's BeanResourceContentsDBM rows from
      // loadResourceContents.
      val _collection: ArrayMap<String, MutableList<BeanResourceContentsDBM>> = ArrayMap<String, MutableList<BeanResourceContentsDBM>>()
      // The first pass records each returned package id with an empty list. The containsKey check
      // keeps the first list if an id repeats, so a list created here is never replaced.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfId)
        }
        if (_tmpKey != null) {
          if (!_collection.containsKey(_tmpKey)) {
            _collection.put(_tmpKey, mutableListOf<BeanResourceContentsDBM>())
          }
        }
      }
      // Rewinds the statement so that the second pass rereads the same package rows, with the same
      // bound ids, after their content lists have been filled.
      _stmt.reset()
      // Must run between the two passes, because the second pass reads _collection with getValue
      // and relies on every list being complete.
      loadResourceContents(connection, _collection)
      while (_stmt.step()) {
        val _tmpKey_1: String?
        _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        if (map.containsKey(_tmpKey_1)) {
          // The package is null only if all 45 columns are NULL; otherwise it is built field by
          // field.
          val _tmpEntity: BeanBusinessPackageDBM?
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfCreator) &&
              _stmt.isNull(_columnIndexOfCreateTime) && _stmt.isNull(_columnIndexOfUpdater) &&
              _stmt.isNull(_columnIndexOfUpdateTime) && _stmt.isNull(_columnIndexOfDeleted) &&
              _stmt.isNull(_columnIndexOfProjectId) && _stmt.isNull(_columnIndexOfPackageId) &&
              _stmt.isNull(_columnIndexOfDefaultText) && _stmt.isNull(_columnIndexOfPayType) &&
              _stmt.isNull(_columnIndexOfActiveDate) && _stmt.isNull(_columnIndexOfPlatform) &&
              _stmt.isNull(_columnIndexOfSequence) && _stmt.isNull(_columnIndexOfStatus) &&
              _stmt.isNull(_columnIndexOfShowVersion) && _stmt.isNull(_columnIndexOfStatusDesc) &&
              _stmt.isNull(_columnIndexOfPayTypeName) && _stmt.isNull(_columnIndexOfPayTypeCode) &&
              _stmt.isNull(_columnIndexOfGoodsTexture) && _stmt.isNull(_columnIndexOfJumpLinkUrl) &&
              _stmt.isNull(_columnIndexOfGoodsTextureDesc) && _stmt.isNull(_columnIndexOfSave) &&
              _stmt.isNull(_columnIndexOfComplete) && _stmt.isNull(_columnIndexOfClick) &&
              _stmt.isNull(_columnIndexOfCategoryIds) && _stmt.isNull(_columnIndexOfPrice) &&
              _stmt.isNull(_columnIndexOfTitle) && _stmt.isNull(_columnIndexOfColorsCount) &&
              _stmt.isNull(_columnIndexOfIdSnapshot) &&
              _stmt.isNull(_columnIndexOfCreatorSnapshot) &&
              _stmt.isNull(_columnIndexOfCreateTimeSnapshot) &&
              _stmt.isNull(_columnIndexOfUpdaterSnapshot) &&
              _stmt.isNull(_columnIndexOfUpdateTimeSnapshot) &&
              _stmt.isNull(_columnIndexOfDeletedSnapshot) &&
              _stmt.isNull(_columnIndexOfProjectIdSnapshot) &&
              _stmt.isNull(_columnIndexOfCodeSnapshot) &&
              _stmt.isNull(_columnIndexOfResourceSnapshot) &&
              _stmt.isNull(_columnIndexOfThumbnailSnapshot) &&
              _stmt.isNull(_columnIndexOfOtherResourceSnapshot) &&
              _stmt.isNull(_columnIndexOfTypeDescSnapshot) &&
              _stmt.isNull(_columnIndexOfTypeSnapshot) &&
              _stmt.isNull(_columnIndexOfVersionSnapshot) &&
              _stmt.isNull(_columnIndexOfResourceContentIdsSnapshot) &&
              _stmt.isNull(_columnIndexOfResourceContentSnapshotListSnapshot) &&
              _stmt.isNull(_columnIndexOfBizTypeSnapshot)) {
            _tmpEntity = null
          } else {
            // The embedded snapshot is null when all 17 snapshot_ columns are NULL, even if the
            // package's own columns are set. When any of them is set, snapshot_id is read as
            // non-null text.
            val _tmpPackageSnapshot: BeanPackageSnapshotDBM?
            if (_stmt.isNull(_columnIndexOfIdSnapshot) &&
                _stmt.isNull(_columnIndexOfCreatorSnapshot) &&
                _stmt.isNull(_columnIndexOfCreateTimeSnapshot) &&
                _stmt.isNull(_columnIndexOfUpdaterSnapshot) &&
                _stmt.isNull(_columnIndexOfUpdateTimeSnapshot) &&
                _stmt.isNull(_columnIndexOfDeletedSnapshot) &&
                _stmt.isNull(_columnIndexOfProjectIdSnapshot) &&
                _stmt.isNull(_columnIndexOfCodeSnapshot) &&
                _stmt.isNull(_columnIndexOfResourceSnapshot) &&
                _stmt.isNull(_columnIndexOfThumbnailSnapshot) &&
                _stmt.isNull(_columnIndexOfOtherResourceSnapshot) &&
                _stmt.isNull(_columnIndexOfTypeDescSnapshot) &&
                _stmt.isNull(_columnIndexOfTypeSnapshot) &&
                _stmt.isNull(_columnIndexOfVersionSnapshot) &&
                _stmt.isNull(_columnIndexOfResourceContentIdsSnapshot) &&
                _stmt.isNull(_columnIndexOfResourceContentSnapshotListSnapshot) &&
                _stmt.isNull(_columnIndexOfBizTypeSnapshot)) {
              _tmpPackageSnapshot = null
            } else {
              val _tmpId_1: String
              _tmpId_1 = _stmt.getText(_columnIndexOfIdSnapshot)
              val _tmpCreator_1: String?
              if (_stmt.isNull(_columnIndexOfCreatorSnapshot)) {
                _tmpCreator_1 = null
              } else {
                _tmpCreator_1 = _stmt.getText(_columnIndexOfCreatorSnapshot)
              }
              val _tmpCreateTime_1: String?
              if (_stmt.isNull(_columnIndexOfCreateTimeSnapshot)) {
                _tmpCreateTime_1 = null
              } else {
                _tmpCreateTime_1 = _stmt.getText(_columnIndexOfCreateTimeSnapshot)
              }
              val _tmpUpdater_1: String?
              if (_stmt.isNull(_columnIndexOfUpdaterSnapshot)) {
                _tmpUpdater_1 = null
              } else {
                _tmpUpdater_1 = _stmt.getText(_columnIndexOfUpdaterSnapshot)
              }
              val _tmpUpdateTime_1: String?
              if (_stmt.isNull(_columnIndexOfUpdateTimeSnapshot)) {
                _tmpUpdateTime_1 = null
              } else {
                _tmpUpdateTime_1 = _stmt.getText(_columnIndexOfUpdateTimeSnapshot)
              }
              val _tmpDeleted_1: Int?
              if (_stmt.isNull(_columnIndexOfDeletedSnapshot)) {
                _tmpDeleted_1 = null
              } else {
                _tmpDeleted_1 = _stmt.getLong(_columnIndexOfDeletedSnapshot).toInt()
              }
              val _tmpProjectId_1: String?
              if (_stmt.isNull(_columnIndexOfProjectIdSnapshot)) {
                _tmpProjectId_1 = null
              } else {
                _tmpProjectId_1 = _stmt.getText(_columnIndexOfProjectIdSnapshot)
              }
              val _tmpCode: String?
              if (_stmt.isNull(_columnIndexOfCodeSnapshot)) {
                _tmpCode = null
              } else {
                _tmpCode = _stmt.getText(_columnIndexOfCodeSnapshot)
              }
              val _tmpResource: String?
              if (_stmt.isNull(_columnIndexOfResourceSnapshot)) {
                _tmpResource = null
              } else {
                _tmpResource = _stmt.getText(_columnIndexOfResourceSnapshot)
              }
              val _tmpThumbnail: String?
              if (_stmt.isNull(_columnIndexOfThumbnailSnapshot)) {
                _tmpThumbnail = null
              } else {
                _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnailSnapshot)
              }
              val _tmpOtherResource: String?
              if (_stmt.isNull(_columnIndexOfOtherResourceSnapshot)) {
                _tmpOtherResource = null
              } else {
                _tmpOtherResource = _stmt.getText(_columnIndexOfOtherResourceSnapshot)
              }
              val _tmpTypeDesc: String?
              if (_stmt.isNull(_columnIndexOfTypeDescSnapshot)) {
                _tmpTypeDesc = null
              } else {
                _tmpTypeDesc = _stmt.getText(_columnIndexOfTypeDescSnapshot)
              }
              val _tmpType: String?
              if (_stmt.isNull(_columnIndexOfTypeSnapshot)) {
                _tmpType = null
              } else {
                _tmpType = _stmt.getText(_columnIndexOfTypeSnapshot)
              }
              val _tmpVersion: String?
              if (_stmt.isNull(_columnIndexOfVersionSnapshot)) {
                _tmpVersion = null
              } else {
                _tmpVersion = _stmt.getText(_columnIndexOfVersionSnapshot)
              }
              val _tmpResourceContentIds: String?
              if (_stmt.isNull(_columnIndexOfResourceContentIdsSnapshot)) {
                _tmpResourceContentIds = null
              } else {
                _tmpResourceContentIds = _stmt.getText(_columnIndexOfResourceContentIdsSnapshot)
              }
              val _tmpResourceContentSnapshotList: String?
              if (_stmt.isNull(_columnIndexOfResourceContentSnapshotListSnapshot)) {
                _tmpResourceContentSnapshotList = null
              } else {
                _tmpResourceContentSnapshotList =
                    _stmt.getText(_columnIndexOfResourceContentSnapshotListSnapshot)
              }
              val _tmpBizType: String?
              if (_stmt.isNull(_columnIndexOfBizTypeSnapshot)) {
                _tmpBizType = null
              } else {
                _tmpBizType = _stmt.getText(_columnIndexOfBizTypeSnapshot)
              }
              _tmpPackageSnapshot = BeanPackageSnapshotDBM(_tmpId_1,_tmpCreator_1,_tmpCreateTime_1,_tmpUpdater_1,_tmpUpdateTime_1,_tmpDeleted_1,_tmpProjectId_1,_tmpCode,_tmpResource,_tmpThumbnail,_tmpOtherResource,_tmpTypeDesc,_tmpType,_tmpVersion,_tmpResourceContentIds,_tmpResourceContentSnapshotList,_tmpBizType)
            }
            // BeanBusinessPackageDBM is built with its no-argument constructor and filled through
            // setters, whereas the other entities here take all their values as constructor
            // arguments.
            _tmpEntity = BeanBusinessPackageDBM()
            val _tmpId_2: String
            _tmpId_2 = _stmt.getText(_columnIndexOfId)
            _tmpEntity.id = _tmpId_2
            val _tmpCreator_2: String?
            if (_stmt.isNull(_columnIndexOfCreator)) {
              _tmpCreator_2 = null
            } else {
              _tmpCreator_2 = _stmt.getText(_columnIndexOfCreator)
            }
            _tmpEntity.creator = _tmpCreator_2
            val _tmpCreateTime_2: String?
            if (_stmt.isNull(_columnIndexOfCreateTime)) {
              _tmpCreateTime_2 = null
            } else {
              _tmpCreateTime_2 = _stmt.getText(_columnIndexOfCreateTime)
            }
            _tmpEntity.createTime = _tmpCreateTime_2
            val _tmpUpdater_2: String?
            if (_stmt.isNull(_columnIndexOfUpdater)) {
              _tmpUpdater_2 = null
            } else {
              _tmpUpdater_2 = _stmt.getText(_columnIndexOfUpdater)
            }
            _tmpEntity.updater = _tmpUpdater_2
            val _tmpUpdateTime_2: String?
            if (_stmt.isNull(_columnIndexOfUpdateTime)) {
              _tmpUpdateTime_2 = null
            } else {
              _tmpUpdateTime_2 = _stmt.getText(_columnIndexOfUpdateTime)
            }
            _tmpEntity.updateTime = _tmpUpdateTime_2
            val _tmpDeleted_2: Int?
            if (_stmt.isNull(_columnIndexOfDeleted)) {
              _tmpDeleted_2 = null
            } else {
              _tmpDeleted_2 = _stmt.getLong(_columnIndexOfDeleted).toInt()
            }
            _tmpEntity.deleted = _tmpDeleted_2
            val _tmpProjectId_2: String?
            if (_stmt.isNull(_columnIndexOfProjectId)) {
              _tmpProjectId_2 = null
            } else {
              _tmpProjectId_2 = _stmt.getText(_columnIndexOfProjectId)
            }
            _tmpEntity.projectId = _tmpProjectId_2
            val _tmpPackageId_1: String?
            if (_stmt.isNull(_columnIndexOfPackageId)) {
              _tmpPackageId_1 = null
            } else {
              _tmpPackageId_1 = _stmt.getText(_columnIndexOfPackageId)
            }
            _tmpEntity.packageId = _tmpPackageId_1
            val _tmpDefaultText_1: String?
            if (_stmt.isNull(_columnIndexOfDefaultText)) {
              _tmpDefaultText_1 = null
            } else {
              _tmpDefaultText_1 = _stmt.getText(_columnIndexOfDefaultText)
            }
            _tmpEntity.defaultText = _tmpDefaultText_1
            val _tmpPayType_1: String?
            if (_stmt.isNull(_columnIndexOfPayType)) {
              _tmpPayType_1 = null
            } else {
              _tmpPayType_1 = _stmt.getText(_columnIndexOfPayType)
            }
            _tmpEntity.payType = _tmpPayType_1
            val _tmpActiveDate_1: String?
            if (_stmt.isNull(_columnIndexOfActiveDate)) {
              _tmpActiveDate_1 = null
            } else {
              _tmpActiveDate_1 = _stmt.getText(_columnIndexOfActiveDate)
            }
            _tmpEntity.activeDate = _tmpActiveDate_1
            val _tmpPlatform_1: String?
            if (_stmt.isNull(_columnIndexOfPlatform)) {
              _tmpPlatform_1 = null
            } else {
              _tmpPlatform_1 = _stmt.getText(_columnIndexOfPlatform)
            }
            _tmpEntity.platform = _tmpPlatform_1
            val _tmpSequence_1: Int?
            if (_stmt.isNull(_columnIndexOfSequence)) {
              _tmpSequence_1 = null
            } else {
              _tmpSequence_1 = _stmt.getLong(_columnIndexOfSequence).toInt()
            }
            _tmpEntity.sequence = _tmpSequence_1
            val _tmpStatus_1: String?
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmpStatus_1 = null
            } else {
              _tmpStatus_1 = _stmt.getText(_columnIndexOfStatus)
            }
            _tmpEntity.status = _tmpStatus_1
            val _tmpShowVersion_1: String?
            if (_stmt.isNull(_columnIndexOfShowVersion)) {
              _tmpShowVersion_1 = null
            } else {
              _tmpShowVersion_1 = _stmt.getText(_columnIndexOfShowVersion)
            }
            _tmpEntity.showVersion = _tmpShowVersion_1
            val _tmpStatusDesc_1: String?
            if (_stmt.isNull(_columnIndexOfStatusDesc)) {
              _tmpStatusDesc_1 = null
            } else {
              _tmpStatusDesc_1 = _stmt.getText(_columnIndexOfStatusDesc)
            }
            _tmpEntity.statusDesc = _tmpStatusDesc_1
            val _tmpPayTypeName_1: String?
            if (_stmt.isNull(_columnIndexOfPayTypeName)) {
              _tmpPayTypeName_1 = null
            } else {
              _tmpPayTypeName_1 = _stmt.getText(_columnIndexOfPayTypeName)
            }
            _tmpEntity.payTypeName = _tmpPayTypeName_1
            val _tmpPayTypeCode_1: String?
            if (_stmt.isNull(_columnIndexOfPayTypeCode)) {
              _tmpPayTypeCode_1 = null
            } else {
              _tmpPayTypeCode_1 = _stmt.getText(_columnIndexOfPayTypeCode)
            }
            _tmpEntity.payTypeCode = _tmpPayTypeCode_1
            val _tmpGoodsTexture_1: String?
            if (_stmt.isNull(_columnIndexOfGoodsTexture)) {
              _tmpGoodsTexture_1 = null
            } else {
              _tmpGoodsTexture_1 = _stmt.getText(_columnIndexOfGoodsTexture)
            }
            _tmpEntity.goodsTexture = _tmpGoodsTexture_1
            val _tmpJumpLinkUrl_1: String?
            if (_stmt.isNull(_columnIndexOfJumpLinkUrl)) {
              _tmpJumpLinkUrl_1 = null
            } else {
              _tmpJumpLinkUrl_1 = _stmt.getText(_columnIndexOfJumpLinkUrl)
            }
            _tmpEntity.jumpLinkUrl = _tmpJumpLinkUrl_1
            val _tmpGoodsTextureDesc_1: String?
            if (_stmt.isNull(_columnIndexOfGoodsTextureDesc)) {
              _tmpGoodsTextureDesc_1 = null
            } else {
              _tmpGoodsTextureDesc_1 = _stmt.getText(_columnIndexOfGoodsTextureDesc)
            }
            _tmpEntity.goodsTextureDesc = _tmpGoodsTextureDesc_1
            // save, complete and click are read as plain Int values with no NULL branch, unlike
            // the nullable fields around them.
            val _tmpSave_1: Int
            _tmpSave_1 = _stmt.getLong(_columnIndexOfSave).toInt()
            _tmpEntity.save = _tmpSave_1
            val _tmpComplete_1: Int
            _tmpComplete_1 = _stmt.getLong(_columnIndexOfComplete).toInt()
            _tmpEntity.complete = _tmpComplete_1
            val _tmpClick_1: Int
            _tmpClick_1 = _stmt.getLong(_columnIndexOfClick).toInt()
            _tmpEntity.click = _tmpClick_1
            val _tmpCategoryIds_1: String?
            if (_stmt.isNull(_columnIndexOfCategoryIds)) {
              _tmpCategoryIds_1 = null
            } else {
              _tmpCategoryIds_1 = _stmt.getText(_columnIndexOfCategoryIds)
            }
            _tmpEntity.categoryIds = _tmpCategoryIds_1
            val _tmpPrice_1: String?
            if (_stmt.isNull(_columnIndexOfPrice)) {
              _tmpPrice_1 = null
            } else {
              _tmpPrice_1 = _stmt.getText(_columnIndexOfPrice)
            }
            _tmpEntity.price = _tmpPrice_1
            val _tmpTitle_1: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle_1 = null
            } else {
              _tmpTitle_1 = _stmt.getText(_columnIndexOfTitle)
            }
            _tmpEntity.title = _tmpTitle_1
            val _tmpColorsCount_1: String?
            if (_stmt.isNull(_columnIndexOfColorsCount)) {
              _tmpColorsCount_1 = null
            } else {
              _tmpColorsCount_1 = _stmt.getText(_columnIndexOfColorsCount)
            }
            _tmpEntity.colorsCount = _tmpColorsCount_1
            // Attaches the snapshot read above, which may be null.
            _tmpEntity.packageSnapshot = _tmpPackageSnapshot
          }
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          }
          // For a non-null id, getValue finds an entry because the first pass added every non-null
          // id from these same rows. The empty-list branch covers a NULL id.
          val _tmpResourceContentsList: MutableList<BeanResourceContentsDBM>
          _tmpResourceContentsList = if (_tmpKey_2 != null) {
            _collection.getValue(_tmpKey_2)
          } else {
            mutableListOf<BeanResourceContentsDBM>()
          }
          // Overwrites the null placeholder for this key. If two rows carried the same id, the
          // later row's relation would be the one kept.
          map.put(_tmpKey_1, BeanBusinessRelation(_tmpEntity,_tmpResourceContentsList))
        }
      }
    } finally {
      // Runs on every path out of the try block, including the early return when the id column is
      // not found.
      _stmt.close()
    }
  }

  /**
   * Appends to each list in map every BeanResourceContentsDBM row whose businessPackageId equals
   * that list's key. The lists are filled in place, so the caller sees the rows through the list
   * objects it already holds, and keys with no content rows keep empty lists.
   */
  private fun loadResourceContents(connection: SQLiteConnection, map: ArrayMap<String, MutableList<BeanResourceContentsDBM>>) {
    val _keySet: Set<String> = map.keys
    // An empty map means there is nothing to query, and no statement is prepared.
    if (_keySet.isEmpty()) {
      return
    }
    // Too many keys for one query: fetch in chunks.
    if (map.size > 999) {
      recursiveFetchArrayMap(map, isRelationCollection = true) { _tmpMap -> 
        loadResourceContents(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Positions 0 to 31 below follow this column list, and the contentSnapshot_ columns fill the
    // embedded BeanContentSnapshotDBM. The query has no ORDER BY, so rows within a list come in
    // the order SQLite returns them, not sorted by sequence.
    _stringBuilder.append("SELECT `id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`businessPackageId`,`packageId`,`contentId`,`defaultText`,`payType`,`sequence`,`payTypeCode`,`status`,`contentSnapshot_id`,`contentSnapshot_creator`,`contentSnapshot_createTime`,`contentSnapshot_updater`,`contentSnapshot_updateTime`,`contentSnapshot_deleted`,`contentSnapshot_projectId`,`contentSnapshot_code`,`contentSnapshot_resource`,`contentSnapshot_thumbnail`,`contentSnapshot_otherResource`,`contentSnapshot_version`,`contentSnapshot_type`,`contentSnapshot_innerTag`,`contentSnapshot_copyright`,`contentSnapshot_aiPath`,`contentSnapshot_psdPath`,`contentSnapshot_typeCode` FROM `BeanResourceContentsDBM` WHERE `businessPackageId` IN (")
    val _inputSize: Int = _keySet.size
    // Appends one placeholder per package id, matching the bind loop below.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Rows are grouped by businessPackageId. If that column is not found, the method returns
      // early and every list stays empty.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "businessPackageId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfCreator: Int = 1
      val _columnIndexOfCreateTime: Int = 2
      val _columnIndexOfUpdater: Int = 3
      val _columnIndexOfUpdateTime: Int = 4
      val _columnIndexOfDeleted: Int = 5
      // businessPackageId is both a stored field of each item (position 6) and, through
      // _itemKeyIndex, the grouping key.
      val _columnIndexOfBusinessPackageId: Int = 6
      val _columnIndexOfPackageId: Int = 7
      val _columnIndexOfContentId: Int = 8
      val _columnIndexOfDefaultText: Int = 9
      val _columnIndexOfPayType: Int = 10
      val _columnIndexOfSequence: Int = 11
      val _columnIndexOfPayTypeCode: Int = 12
      val _columnIndexOfStatus: Int = 13
      val _columnIndexOfIdSnapshot: Int = 14
      val _columnIndexOfCreatorSnapshot: Int = 15
      val _columnIndexOfCreateTimeSnapshot: Int = 16
      val _columnIndexOfUpdaterSnapshot: Int = 17
      val _columnIndexOfUpdateTimeSnapshot: Int = 18
      val _columnIndexOfDeletedSnapshot: Int = 19
      val _columnIndexOfProjectIdSnapshot: Int = 20
      val _columnIndexOfCodeSnapshot: Int = 21
      val _columnIndexOfResourceSnapshot: Int = 22
      val _columnIndexOfThumbnailSnapshot: Int = 23
      val _columnIndexOfOtherResourceSnapshot: Int = 24
      val _columnIndexOfVersionSnapshot: Int = 25
      val _columnIndexOfTypeSnapshot: Int = 26
      val _columnIndexOfInnerTagSnapshot: Int = 27
      val _columnIndexOfCopyrightSnapshot: Int = 28
      val _columnIndexOfAiPathSnapshot: Int = 29
      val _columnIndexOfPsdPathSnapshot: Int = 30
      val _columnIndexOfTypeCodeSnapshot: Int = 31
      // A single pass is enough here: unlike the package loader, this one has no nested relation
      // to load, so it needs no reset.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        // Rows with a NULL businessPackageId, or with a key that is not in map, are skipped.
        if (_tmpKey != null) {
          // get returns the caller's own list object, so the add below fills it in place.
          val _tmpRelation: MutableList<BeanResourceContentsDBM>? = map.get(_tmpKey)
          if (_tmpRelation != null) {
            val _item_1: BeanResourceContentsDBM
            val _tmpId: String
            // id is read as non-null text with no NULL branch.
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
            // The snapshot is null when all 18 contentSnapshot_ columns are NULL. Otherwise every
            // snapshot field, id included, keeps a NULL as a null.
            val _tmpContentSnapshot: BeanContentSnapshotDBM?
            if (_stmt.isNull(_columnIndexOfIdSnapshot) &&
                _stmt.isNull(_columnIndexOfCreatorSnapshot) &&
                _stmt.isNull(_columnIndexOfCreateTimeSnapshot) &&
                _stmt.isNull(_columnIndexOfUpdaterSnapshot) &&
                _stmt.isNull(_columnIndexOfUpdateTimeSnapshot) &&
                _stmt.isNull(_columnIndexOfDeletedSnapshot) &&
                _stmt.isNull(_columnIndexOfProjectIdSnapshot) &&
                _stmt.isNull(_columnIndexOfCodeSnapshot) &&
                _stmt.isNull(_columnIndexOfResourceSnapshot) &&
                _stmt.isNull(_columnIndexOfThumbnailSnapshot) &&
                _stmt.isNull(_columnIndexOfOtherResourceSnapshot) &&
                _stmt.isNull(_columnIndexOfVersionSnapshot) &&
                _stmt.isNull(_columnIndexOfTypeSnapshot) &&
                _stmt.isNull(_columnIndexOfInnerTagSnapshot) &&
                _stmt.isNull(_columnIndexOfCopyrightSnapshot) &&
                _stmt.isNull(_columnIndexOfAiPathSnapshot) &&
                _stmt.isNull(_columnIndexOfPsdPathSnapshot) &&
                _stmt.isNull(_columnIndexOfTypeCodeSnapshot)) {
              _tmpContentSnapshot = null
            } else {
              val _tmpId_1: String?
              if (_stmt.isNull(_columnIndexOfIdSnapshot)) {
                _tmpId_1 = null
              } else {
                _tmpId_1 = _stmt.getText(_columnIndexOfIdSnapshot)
              }
              val _tmpCreator_1: String?
              if (_stmt.isNull(_columnIndexOfCreatorSnapshot)) {
                _tmpCreator_1 = null
              } else {
                _tmpCreator_1 = _stmt.getText(_columnIndexOfCreatorSnapshot)
              }
              val _tmpCreateTime_1: String?
              if (_stmt.isNull(_columnIndexOfCreateTimeSnapshot)) {
                _tmpCreateTime_1 = null
              } else {
                _tmpCreateTime_1 = _stmt.getText(_columnIndexOfCreateTimeSnapshot)
              }
              val _tmpUpdater_1: String?
              if (_stmt.isNull(_columnIndexOfUpdaterSnapshot)) {
                _tmpUpdater_1 = null
              } else {
                _tmpUpdater_1 = _stmt.getText(_columnIndexOfUpdaterSnapshot)
              }
              val _tmpUpdateTime_1: String?
              if (_stmt.isNull(_columnIndexOfUpdateTimeSnapshot)) {
                _tmpUpdateTime_1 = null
              } else {
                _tmpUpdateTime_1 = _stmt.getText(_columnIndexOfUpdateTimeSnapshot)
              }
              val _tmpDeleted_1: Int?
              if (_stmt.isNull(_columnIndexOfDeletedSnapshot)) {
                _tmpDeleted_1 = null
              } else {
                _tmpDeleted_1 = _stmt.getLong(_columnIndexOfDeletedSnapshot).toInt()
              }
              val _tmpProjectId: String?
              if (_stmt.isNull(_columnIndexOfProjectIdSnapshot)) {
                _tmpProjectId = null
              } else {
                _tmpProjectId = _stmt.getText(_columnIndexOfProjectIdSnapshot)
              }
              val _tmpCode: String?
              if (_stmt.isNull(_columnIndexOfCodeSnapshot)) {
                _tmpCode = null
              } else {
                _tmpCode = _stmt.getText(_columnIndexOfCodeSnapshot)
              }
              val _tmpResource: String?
              if (_stmt.isNull(_columnIndexOfResourceSnapshot)) {
                _tmpResource = null
              } else {
                _tmpResource = _stmt.getText(_columnIndexOfResourceSnapshot)
              }
              val _tmpThumbnail: String?
              if (_stmt.isNull(_columnIndexOfThumbnailSnapshot)) {
                _tmpThumbnail = null
              } else {
                _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnailSnapshot)
              }
              val _tmpOtherResource: String?
              if (_stmt.isNull(_columnIndexOfOtherResourceSnapshot)) {
                _tmpOtherResource = null
              } else {
                _tmpOtherResource = _stmt.getText(_columnIndexOfOtherResourceSnapshot)
              }
              val _tmpVersion: String?
              if (_stmt.isNull(_columnIndexOfVersionSnapshot)) {
                _tmpVersion = null
              } else {
                _tmpVersion = _stmt.getText(_columnIndexOfVersionSnapshot)
              }
              val _tmpType: String?
              if (_stmt.isNull(_columnIndexOfTypeSnapshot)) {
                _tmpType = null
              } else {
                _tmpType = _stmt.getText(_columnIndexOfTypeSnapshot)
              }
              val _tmpInnerTag: String?
              if (_stmt.isNull(_columnIndexOfInnerTagSnapshot)) {
                _tmpInnerTag = null
              } else {
                _tmpInnerTag = _stmt.getText(_columnIndexOfInnerTagSnapshot)
              }
              val _tmpCopyright: Int?
              if (_stmt.isNull(_columnIndexOfCopyrightSnapshot)) {
                _tmpCopyright = null
              } else {
                _tmpCopyright = _stmt.getLong(_columnIndexOfCopyrightSnapshot).toInt()
              }
              val _tmpAiPath: String?
              if (_stmt.isNull(_columnIndexOfAiPathSnapshot)) {
                _tmpAiPath = null
              } else {
                _tmpAiPath = _stmt.getText(_columnIndexOfAiPathSnapshot)
              }
              val _tmpPsdPath: String?
              if (_stmt.isNull(_columnIndexOfPsdPathSnapshot)) {
                _tmpPsdPath = null
              } else {
                _tmpPsdPath = _stmt.getText(_columnIndexOfPsdPathSnapshot)
              }
              val _tmpTypeCode: String?
              if (_stmt.isNull(_columnIndexOfTypeCodeSnapshot)) {
                _tmpTypeCode = null
              } else {
                _tmpTypeCode = _stmt.getText(_columnIndexOfTypeCodeSnapshot)
              }
              _tmpContentSnapshot = BeanContentSnapshotDBM(_tmpId_1,_tmpCreator_1,_tmpCreateTime_1,_tmpUpdater_1,_tmpUpdateTime_1,_tmpDeleted_1,_tmpProjectId,_tmpCode,_tmpResource,_tmpThumbnail,_tmpOtherResource,_tmpVersion,_tmpType,_tmpInnerTag,_tmpCopyright,_tmpAiPath,_tmpPsdPath,_tmpTypeCode)
            }
            // The argument order follows the constructor, which takes the content snapshot before
            // status even though status comes earlier in the SELECT list.
            _item_1 = BeanResourceContentsDBM(_tmpId,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpBusinessPackageId,_tmpPackageId,_tmpContentId,_tmpDefaultText,_tmpPayType,_tmpSequence,_tmpPayTypeCode,_tmpContentSnapshot,_tmpStatus)
            // Appending to the shared list makes the row visible to loadBusinessPackages through
            // its _collection map.
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns no converter classes, because every field read or written here is a String, Int or
     * Long bound directly to a text or integer column.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
