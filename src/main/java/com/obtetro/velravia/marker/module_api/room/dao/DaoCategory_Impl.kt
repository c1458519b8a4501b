/*
 * Implements DaoCategory on top of a RoomDatabase. Three statement adapters, built once in init,
 * write BeanCategoryDBM rows: insert or replace, update by id, and delete by id. Five query
 * methods read rows back by id, type or goodsTextureCode and map each result row into a
 * BeanCategoryDBM. Every insert, update, delete and query method hands its work to
 * performSuspending: writes run as read-write transactions, and reads run read-only without a
 * transaction. queryCategoryRelationsByType also builds a tree: it collects the matched category
 * ids, loadExtensionCategories fetches their BeanExtensionCategoryDBM rows and gathers package
 * ids, loadBusinessPackages fetches those BeanBusinessPackageDBM rows and gathers their ids, and
 * loadResourceContents attaches BeanResourceContentsDBM rows to each package. Each loader fills
 * the ArrayMap it receives in place, so the caller registers every key first, calls the loader,
 * and only then reads the values.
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
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM
import com.obtetro.velravia.marker.module_api.bean.BeanContentSnapshotDBM
import com.obtetro.velravia.marker.module_api.bean.BeanExtensionCategoryDBM
import com.obtetro.velravia.marker.module_api.bean.BeanPackageSnapshotDBM
import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation
import com.obtetro.velravia.marker.module_api.beanrelation.BeanCategoryRelation
import com.obtetro.velravia.marker.module_api.beanrelation.BeanExtensionCategoryRelation

import kotlin.reflect.KClass

/**
 * The class holds one RoomDatabase and three adapters, all created in init and shared by every
 * method. The adapters fix a 31-column layout for BeanCategoryDBM in their SQL and bind order. The
 * read paths expect the same columns, looked up by name through SELECT *. A column added to the
 * entity must therefore appear in the insert list, the update SET list and both bind bodies before
 * the queries can see it.
 */
@Suppress("CHECK_COMPATIBILITY_FOR_ACTUALS")
public class DaoCategory_Impl(
  db: RoomDatabase,
) : DaoCategory {
  /**
   * This database is passed to every performSuspending call. It supplies the SQLiteConnection that
   * the adapters and the hand-prepared statements run on. It is the only piece of state that ties
   * this DAO to a concrete database instance.
   */
  private val __db: RoomDatabase

  /**
   * This adapter is used only by insertCategories. It owns the INSERT OR REPLACE text and the bind
   * order for all 31 columns. It never touches a connection until insert is called with one.
   */
  private val insertAdapter: EntityInsertAdapter<BeanCategoryDBM>

  /**
   * This adapter is used only by deleteCategories. It binds nothing but the entity's id, so every
   * other field of the entities passed to delete is ignored when matching rows.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<BeanCategoryDBM>

  /**
   * This adapter is used only by updateCategories. It rewrites all 31 columns of the row whose id
   * equals the entity's id, so fields left null on the entity overwrite stored values with NULL
   * rather than keeping them.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<BeanCategoryDBM>
  /**
   * The fields are assigned in declaration order. None of the adapters keeps a reference to __db:
   * each receives the connection only as an argument when a DAO method runs, so building them here
   * performs no database work.
   */
  init {
    this.__db = db
    // The column list and the VALUES list must each hold 31 entries in the same order as the bind
    // indices below. Inserting a new column means adding its name here, one more placeholder, and
    // one more bind at the matching index.
    this.insertAdapter = object : EntityInsertAdapter<BeanCategoryDBM>() {
      // OR REPLACE makes a row that clashes with a stored row on a unique or primary key delete
      // the stored row and take its place, instead of aborting. Inserting a list that repeats a
      // stored key therefore overwrites that row rather than throwing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `BeanCategoryDBM` (`id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`projectId`,`defaultText`,`platform`,`type`,`sequence`,`status`,`bizType`,`showVersion`,`projectName`,`platformName`,`typeName`,`kkrBusinessPackageList`,`kkrExtensionCategoryList`,`pageSize`,`goodsTextureCode`,`startDate`,`endDate`,`coverPicture`,`okPicture`,`isPereferenceTag`,`startDateTimeStamp`,`endDateTimeStamp`,`storeLogo`,`storeAddressUrl`,`icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indices are 1-based and follow the column list: id is 1, deleted is 6, sequence is 11
      // and icon is 31. Each nullable field binds SQL NULL when it is null and its value
      // otherwise, so absent values are stored as NULL rather than as an empty string or zero.
      protected override fun bind(statement: SQLiteStatement, entity: BeanCategoryDBM) {
        // id is a non-null String and is always bound as text. The same value is the sole key for
        // deleteAdapter and the WHERE clause of updateAdapter, so it identifies the row across all
        // three adapters.
        statement.bindText(1, entity.id)
        // The null check is needed because bindText takes a non-null String. The !! after the
        // check only narrows the type for the call and cannot fail, because the same property was
        // just tested.
        if (entity.creator == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.creator!!)
        }
        if (entity.createTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.createTime!!)
        }
        if (entity.updater == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.updater!!)
        }
        if (entity.updateTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.updateTime!!)
        }
        // deleted is an Int bound as an integer. Widening toLong is lossless, so any Int value
        // round-trips. The type queries keep only rows where this column equals 0, so a NULL here
        // hides the row from them.
        if (entity.deleted == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, entity.deleted!!.toLong())
        }
        if (entity.projectId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.projectId!!)
        }
        if (entity.defaultText == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.defaultText!!)
        }
        if (entity.platform == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.platform!!)
        }
        if (entity.type == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.type!!)
        }
        // sequence is the sort key of the ordered type queries. Binding NULL keeps the row
        // visible, but SQLite orders NULL below every number, so under ORDER BY sequence DESC such
        // rows come last.
        if (entity.sequence == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, entity.sequence!!.toLong())
        }
        // status is written as text. queryCategoriesByType, queryCategoryByType and
        // queryCategoryRelationsByType keep only rows where status = 1 holds, so the stored value
        // decides whether a category shows up in those three queries.
        if (entity.status == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, entity.status!!)
        }
        if (entity.bizType == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, entity.bizType!!)
        }
        if (entity.showVersion == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, entity.showVersion!!)
        }
        if (entity.projectName == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, entity.projectName!!)
        }
        if (entity.platformName == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, entity.platformName!!)
        }
        if (entity.typeName == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, entity.typeName!!)
        }
        // kkrBusinessPackageList and kkrExtensionCategoryList are stored as single text values.
        // This DAO never reads them to build relations: queryCategoryRelationsByType loads
        // children from their own tables by categoryId and packageId instead.
        if (entity.kkrBusinessPackageList == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, entity.kkrBusinessPackageList!!)
        }
        if (entity.kkrExtensionCategoryList == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, entity.kkrExtensionCategoryList!!)
        }
        if (entity.pageSize == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, entity.pageSize!!)
        }
        // goodsTextureCode is the lookup key of queryCategoryByGoodsTextureCode. A row stored with
        // NULL here is unreachable by that query, because = ? never matches NULL in SQL.
        if (entity.goodsTextureCode == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, entity.goodsTextureCode!!)
        }
        if (entity.startDate == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, entity.startDate!!)
        }
        if (entity.endDate == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, entity.endDate!!)
        }
        if (entity.coverPicture == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, entity.coverPicture!!)
        }
        if (entity.okPicture == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, entity.okPicture!!)
        }
        if (entity.isPereferenceTag == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, entity.isPereferenceTag!!)
        }
        // Both timestamps are non-null Longs and are bound without a null check. Every row written
        // by this adapter therefore holds a numeric value at placeholders 27 and 28.
        statement.bindLong(27, entity.startDateTimeStamp)
        statement.bindLong(28, entity.endDateTimeStamp)
        if (entity.storeLogo == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, entity.storeLogo!!)
        }
        if (entity.storeAddressUrl == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, entity.storeAddressUrl!!)
        }
        // icon binds to 31, the last placeholder, which must match the 31st column name in the
        // insert list above.
        if (entity.icon == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, entity.icon!!)
        }
      }
    }
    // This delete adapter is the only path in this DAO that removes rows. Setting the deleted
    // field does not remove anything; it only hides the row from the type queries that filter on
    // deleted = 0.
    this.deleteAdapter = object : EntityDeleteOrUpdateAdapter<BeanCategoryDBM>() {
      // The WHERE clause matches on id alone. If no row has that id, the statement changes nothing
      // and raises no error, so deleting an entity that was never stored passes silently.
      protected override fun createQuery(): String = "DELETE FROM `BeanCategoryDBM` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BeanCategoryDBM) {
        // This is the only bind: index 1 receives the id and nothing else from the entity is read.
        statement.bindText(1, entity.id)
      }
    }
    // This adapter writes the same 31 columns as the insert adapter, but it only affects a row
    // that already exists with the entity's id. It never creates a row.
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<BeanCategoryDBM>() {
      // UPDATE OR ABORT undoes only this statement on a constraint error and raises that error.
      // The SET list mirrors the insert column order. The trailing WHERE id = ? is placeholder 32,
      // the one slot the insert adapter does not have.
      protected override fun createQuery(): String = "UPDATE OR ABORT `BeanCategoryDBM` SET `id` = ?,`creator` = ?,`createTime` = ?,`updater` = ?,`updateTime` = ?,`deleted` = ?,`projectId` = ?,`defaultText` = ?,`platform` = ?,`type` = ?,`sequence` = ?,`status` = ?,`bizType` = ?,`showVersion` = ?,`projectName` = ?,`platformName` = ?,`typeName` = ?,`kkrBusinessPackageList` = ?,`kkrExtensionCategoryList` = ?,`pageSize` = ?,`goodsTextureCode` = ?,`startDate` = ?,`endDate` = ?,`coverPicture` = ?,`okPicture` = ?,`isPereferenceTag` = ?,`startDateTimeStamp` = ?,`endDateTimeStamp` = ?,`storeLogo` = ?,`storeAddressUrl` = ?,`icon` = ? WHERE `id` = ?"

      // Indices 1 to 31 bind exactly as in the insert adapter. The two bind bodies must stay
      // identical, or the SET list would receive values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: BeanCategoryDBM) {
        // id goes to placeholder 1 for SET id = ? and again to 32 for the WHERE clause, so the
        // matched row keeps its own id while the other columns are replaced.
        statement.bindText(1, entity.id)
        if (entity.creator == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.creator!!)
        }
        if (entity.createTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.createTime!!)
        }
        if (entity.updater == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.updater!!)
        }
        if (entity.updateTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.updateTime!!)
        }
        // deleted is widened to Long exactly as on insert. Flipping this field through an update
        // is how a row can be made invisible to the type queries without deleting it.
        if (entity.deleted == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, entity.deleted!!.toLong())
        }
        if (entity.projectId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.projectId!!)
        }
        if (entity.defaultText == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.defaultText!!)
        }
        if (entity.platform == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.platform!!)
        }
        if (entity.type == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.type!!)
        }
        // sequence binds as an integer here too. Changing it through an update changes where the
        // category appears in the descending order of queryCategoriesByType and
        // queryCategoryRelationsByType.
        if (entity.sequence == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, entity.sequence!!.toLong())
        }
        if (entity.status == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, entity.status!!)
        }
        if (entity.bizType == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, entity.bizType!!)
        }
        if (entity.showVersion == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, entity.showVersion!!)
        }
        if (entity.projectName == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, entity.projectName!!)
        }
        if (entity.platformName == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, entity.platformName!!)
        }
        if (entity.typeName == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, entity.typeName!!)
        }
        if (entity.kkrBusinessPackageList == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, entity.kkrBusinessPackageList!!)
        }
        if (entity.kkrExtensionCategoryList == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, entity.kkrExtensionCategoryList!!)
        }
        if (entity.pageSize == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, entity.pageSize!!)
        }
        // goodsTextureCode is rewritten like every other column. An update that sets it to null
        // makes the row unreachable by queryCategoryByGoodsTextureCode from then on.
        if (entity.goodsTextureCode == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, entity.goodsTextureCode!!)
        }
        if (entity.startDate == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, entity.startDate!!)
        }
        if (entity.endDate == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, entity.endDate!!)
        }
        if (entity.coverPicture == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, entity.coverPicture!!)
        }
        if (entity.okPicture == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, entity.okPicture!!)
        }
        if (entity.isPereferenceTag == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, entity.isPereferenceTag!!)
        }
        // The timestamps are overwritten unconditionally with the entity's values, because neither
        // field can be null on the entity.
        statement.bindLong(27, entity.startDateTimeStamp)
        statement.bindLong(28, entity.endDateTimeStamp)
        if (entity.storeLogo == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, entity.storeLogo!!)
        }
        if (entity.storeAddressUrl == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, entity.storeAddressUrl!!)
        }
        if (entity.icon == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, entity.icon!!)
        }
        // For example, an entity with id c1 runs SET id = c1 … WHERE id = c1, so a row is never
        // renamed by this adapter. An entity whose id has no stored row updates nothing and is not
        // inserted.
        statement.bindText(32, entity.id)
      }
    }
  }

  /**
   * The work runs in a writable transaction: isReadOnly is false and inTransaction is true. If
   * binding or inserting any entity throws, the transaction is not committed, so the list is
   * written all together or not at all. An empty list writes no rows.
   */
  public override suspend fun insertCategories(list: List<BeanCategoryDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insert(_connection, list)
  }

  /**
   * handleMultiple binds and runs the update once per entity inside one transaction. An abort on
   * any entity propagates and the whole batch is not committed. The affected-row count it computes
   * is discarded, so callers cannot tell how many rows actually changed.
   */
  public override suspend fun updateCategories(list: List<BeanCategoryDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handleMultiple(_connection, list)
  }

  /**
   * Returns the row with the given id, or null. It does not filter on deleted or status, so
   * soft-deleted or inactive categories are still returned, unlike the type queries.
   */
  public override suspend fun queryCategoryById(id: String): BeanCategoryDBM? {
    val _sql: String = "SELECT * FROM BeanCategoryDBM where id = ?"
    // The read is read-only and outside a transaction. The lambda's last expression, _result,
    // becomes the return value of performSuspending and of this method.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try ends in a finally that closes the prepared statement whether mapping succeeds or
      // throws, so the statement is never left open on the connection.
      try {
        // There is one placeholder, so only index 1 is bound. _argIndex is declared as a var even
        // though it is never advanced here.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are looked up by name because the query uses SELECT *. If the table lacks any of
        // the 31 names, getColumnIndexOrThrow throws here, before any row is stepped, instead of
        // returning a half-filled entity.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfBizType: Int = getColumnIndexOrThrow(_stmt, "bizType")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfProjectName: Int = getColumnIndexOrThrow(_stmt, "projectName")
        val _columnIndexOfPlatformName: Int = getColumnIndexOrThrow(_stmt, "platformName")
        val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(_stmt, "typeName")
        val _columnIndexOfKkrBusinessPackageList: Int = getColumnIndexOrThrow(_stmt, "kkrBusinessPackageList")
        val _columnIndexOfKkrExtensionCategoryList: Int = getColumnIndexOrThrow(_stmt, "kkrExtensionCategoryList")
        val _columnIndexOfPageSize: Int = getColumnIndexOrThrow(_stmt, "pageSize")
        val _columnIndexOfGoodsTextureCode: Int = getColumnIndexOrThrow(_stmt, "goodsTextureCode")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfCoverPicture: Int = getColumnIndexOrThrow(_stmt, "coverPicture")
        val _columnIndexOfOkPicture: Int = getColumnIndexOrThrow(_stmt, "okPicture")
        val _columnIndexOfIsPereferenceTag: Int = getColumnIndexOrThrow(_stmt, "isPereferenceTag")
        val _columnIndexOfStartDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "startDateTimeStamp")
        val _columnIndexOfEndDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "endDateTimeStamp")
        val _columnIndexOfStoreLogo: Int = getColumnIndexOrThrow(_stmt, "storeLogo")
        val _columnIndexOfStoreAddressUrl: Int = getColumnIndexOrThrow(_stmt, "storeAddressUrl")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        // _result is assigned in both branches below, so the val is definitely set at the end of
        // the try.
        val _result: BeanCategoryDBM?
        if (_stmt.step()) {
          // step() moves to the first result row. Only that row is read, and any further rows are
          // ignored without being stepped.
          val _tmpId: String
          // id is read without an isNull check because the entity field is a non-null String. The
          // insert and update adapters always bind it as text.
          _tmpId = _stmt.getText(_columnIndexOfId)
          // Each nullable column follows the same pattern: isNull first, then getText. This keeps
          // SQL NULL as Kotlin null instead of letting it turn into some default value.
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
            // getLong is narrowed with toInt, so a stored value outside the Int range keeps only
            // its low 32 bits. For example, 4294967297 reads back as 1.
            _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          val _tmpDefaultText: String?
          if (_stmt.isNull(_columnIndexOfDefaultText)) {
            _tmpDefaultText = null
          } else {
            _tmpDefaultText = _stmt.getText(_columnIndexOfDefaultText)
          }
          val _tmpPlatform: String?
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmpPlatform = null
          } else {
            _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpSequence: Int?
          if (_stmt.isNull(_columnIndexOfSequence)) {
            _tmpSequence = null
          } else {
            _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpBizType: String?
          if (_stmt.isNull(_columnIndexOfBizType)) {
            _tmpBizType = null
          } else {
            _tmpBizType = _stmt.getText(_columnIndexOfBizType)
          }
          val _tmpShowVersion: String?
          if (_stmt.isNull(_columnIndexOfShowVersion)) {
            _tmpShowVersion = null
          } else {
            _tmpShowVersion = _stmt.getText(_columnIndexOfShowVersion)
          }
          val _tmpProjectName: String?
          if (_stmt.isNull(_columnIndexOfProjectName)) {
            _tmpProjectName = null
          } else {
            _tmpProjectName = _stmt.getText(_columnIndexOfProjectName)
          }
          val _tmpPlatformName: String?
          if (_stmt.isNull(_columnIndexOfPlatformName)) {
            _tmpPlatformName = null
          } else {
            _tmpPlatformName = _stmt.getText(_columnIndexOfPlatformName)
          }
          val _tmpTypeName: String?
          if (_stmt.isNull(_columnIndexOfTypeName)) {
            _tmpTypeName = null
          } else {
            _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
          }
          val _tmpKkrBusinessPackageList: String?
          if (_stmt.isNull(_columnIndexOfKkrBusinessPackageList)) {
            _tmpKkrBusinessPackageList = null
          } else {
            _tmpKkrBusinessPackageList = _stmt.getText(_columnIndexOfKkrBusinessPackageList)
          }
          val _tmpKkrExtensionCategoryList: String?
          if (_stmt.isNull(_columnIndexOfKkrExtensionCategoryList)) {
            _tmpKkrExtensionCategoryList = null
          } else {
            _tmpKkrExtensionCategoryList = _stmt.getText(_columnIndexOfKkrExtensionCategoryList)
          }
          val _tmpPageSize: String?
          if (_stmt.isNull(_columnIndexOfPageSize)) {
            _tmpPageSize = null
          } else {
            _tmpPageSize = _stmt.getText(_columnIndexOfPageSize)
          }
          val _tmpGoodsTextureCode: String?
          if (_stmt.isNull(_columnIndexOfGoodsTextureCode)) {
            _tmpGoodsTextureCode = null
          } else {
            _tmpGoodsTextureCode = _stmt.getText(_columnIndexOfGoodsTextureCode)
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
          val _tmpCoverPicture: String?
          if (_stmt.isNull(_columnIndexOfCoverPicture)) {
            _tmpCoverPicture = null
          } else {
            _tmpCoverPicture = _stmt.getText(_columnIndexOfCoverPicture)
          }
          val _tmpOkPicture: String?
          if (_stmt.isNull(_columnIndexOfOkPicture)) {
            _tmpOkPicture = null
          } else {
            _tmpOkPicture = _stmt.getText(_columnIndexOfOkPicture)
          }
          val _tmpIsPereferenceTag: String?
          if (_stmt.isNull(_columnIndexOfIsPereferenceTag)) {
            _tmpIsPereferenceTag = null
          } else {
            _tmpIsPereferenceTag = _stmt.getText(_columnIndexOfIsPereferenceTag)
          }
          val _tmpStartDateTimeStamp: Long
          // The timestamps are read without isNull. SQLite reports a NULL integer column as 0, so
          // a NULL stored value would come back as 0 rather than fail.
          _tmpStartDateTimeStamp = _stmt.getLong(_columnIndexOfStartDateTimeStamp)
          val _tmpEndDateTimeStamp: Long
          _tmpEndDateTimeStamp = _stmt.getLong(_columnIndexOfEndDateTimeStamp)
          val _tmpStoreLogo: String?
          if (_stmt.isNull(_columnIndexOfStoreLogo)) {
            _tmpStoreLogo = null
          } else {
            _tmpStoreLogo = _stmt.getText(_columnIndexOfStoreLogo)
          }
          val _tmpStoreAddressUrl: String?
          if (_stmt.isNull(_columnIndexOfStoreAddressUrl)) {
            _tmpStoreAddressUrl = null
          } else {
            _tmpStoreAddressUrl = _stmt.getText(_columnIndexOfStoreAddressUrl)
          }
          val _tmpIcon: String?
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          }
          // The constructor arguments follow the entity's parameter order, which here equals the
          // column order: 31 values from id to icon. A change to the entity's parameters needs the
          // same change in every one of these calls.
          _result = BeanCategoryDBM(_tmpId,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpDefaultText,_tmpPlatform,_tmpType,_tmpSequence,_tmpStatus,_tmpBizType,_tmpShowVersion,_tmpProjectName,_tmpPlatformName,_tmpTypeName,_tmpKkrBusinessPackageList,_tmpKkrExtensionCategoryList,_tmpPageSize,_tmpGoodsTextureCode,_tmpStartDate,_tmpEndDate,_tmpCoverPicture,_tmpOkPicture,_tmpIsPereferenceTag,_tmpStartDateTimeStamp,_tmpEndDateTimeStamp,_tmpStoreLogo,_tmpStoreAddressUrl,_tmpIcon)
        } else {
          // A missing id yields null, never an exception, so callers must handle the absent case
          // themselves.
          _result = null
        }
        _result
      } finally {
        // The statement is closed after _result is evaluated, so the entity is fully built from
        // the row before its memory is released.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every active row of one type. Both deleted = 0 and status = 1 must hold, so rows with
   * NULL in either column fail the comparison and are dropped. Rows come back ordered by sequence,
   * highest first: sequences 9, NULL and 5 return as 9, 5, NULL, because SQLite sorts NULL below
   * any number.
   */
  public override suspend fun queryCategoriesByType(type: String): List<BeanCategoryDBM> {
    val _sql: String =
        "SELECT * FROM BeanCategoryDBM where deleted = 0 and status = 1 and type = ? ORDER BY sequence DESC"
    // The query runs read-only with no transaction, exactly like queryCategoryById.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // type is the single bound value. The deleted and status conditions are written as
        // literals in the SQL, so callers cannot change them.
        _stmt.bindText(_argIndex, type)
        // The same 31 name lookups as queryCategoryById run once per call, before any row is read.
        // The loop then reuses these indices for every row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfBizType: Int = getColumnIndexOrThrow(_stmt, "bizType")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfProjectName: Int = getColumnIndexOrThrow(_stmt, "projectName")
        val _columnIndexOfPlatformName: Int = getColumnIndexOrThrow(_stmt, "platformName")
        val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(_stmt, "typeName")
        val _columnIndexOfKkrBusinessPackageList: Int = getColumnIndexOrThrow(_stmt, "kkrBusinessPackageList")
        val _columnIndexOfKkrExtensionCategoryList: Int = getColumnIndexOrThrow(_stmt, "kkrExtensionCategoryList")
        val _columnIndexOfPageSize: Int = getColumnIndexOrThrow(_stmt, "pageSize")
        val _columnIndexOfGoodsTextureCode: Int = getColumnIndexOrThrow(_stmt, "goodsTextureCode")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfCoverPicture: Int = getColumnIndexOrThrow(_stmt, "coverPicture")
        val _columnIndexOfOkPicture: Int = getColumnIndexOrThrow(_stmt, "okPicture")
        val _columnIndexOfIsPereferenceTag: Int = getColumnIndexOrThrow(_stmt, "isPereferenceTag")
        val _columnIndexOfStartDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "startDateTimeStamp")
        val _columnIndexOfEndDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "endDateTimeStamp")
        val _columnIndexOfStoreLogo: Int = getColumnIndexOrThrow(_stmt, "storeLogo")
        val _columnIndexOfStoreAddressUrl: Int = getColumnIndexOrThrow(_stmt, "storeAddressUrl")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        // The list starts empty, so a type with no active rows returns an empty list, never null.
        val _result: MutableList<BeanCategoryDBM> = mutableListOf()
        // step() is called until it returns false. One entity is appended per row, in the ORDER BY
        // sequence DESC order produced by SQLite.
        while (_stmt.step()) {
          val _item: BeanCategoryDBM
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
            _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          val _tmpDefaultText: String?
          if (_stmt.isNull(_columnIndexOfDefaultText)) {
            _tmpDefaultText = null
          } else {
            _tmpDefaultText = _stmt.getText(_columnIndexOfDefaultText)
          }
          val _tmpPlatform: String?
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmpPlatform = null
          } else {
            _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpSequence: Int?
          if (_stmt.isNull(_columnIndexOfSequence)) {
            _tmpSequence = null
          } else {
            _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpBizType: String?
          if (_stmt.isNull(_columnIndexOfBizType)) {
            _tmpBizType = null
          } else {
            _tmpBizType = _stmt.getText(_columnIndexOfBizType)
          }
          val _tmpShowVersion: String?
          if (_stmt.isNull(_columnIndexOfShowVersion)) {
            _tmpShowVersion = null
          } else {
            _tmpShowVersion = _stmt.getText(_columnIndexOfShowVersion)
          }
          val _tmpProjectName: String?
          if (_stmt.isNull(_columnIndexOfProjectName)) {
            _tmpProjectName = null
          } else {
            _tmpProjectName = _stmt.getText(_columnIndexOfProjectName)
          }
          val _tmpPlatformName: String?
          if (_stmt.isNull(_columnIndexOfPlatformName)) {
            _tmpPlatformName = null
          } else {
            _tmpPlatformName = _stmt.getText(_columnIndexOfPlatformName)
          }
          val _tmpTypeName: String?
          if (_stmt.isNull(_columnIndexOfTypeName)) {
            _tmpTypeName = null
          } else {
            _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
          }
          val _tmpKkrBusinessPackageList: String?
          if (_stmt.isNull(_columnIndexOfKkrBusinessPackageList)) {
            _tmpKkrBusinessPackageList = null
          } else {
            _tmpKkrBusinessPackageList = _stmt.getText(_columnIndexOfKkrBusinessPackageList)
          }
          val _tmpKkrExtensionCategoryList: String?
          if (_stmt.isNull(_columnIndexOfKkrExtensionCategoryList)) {
            _tmpKkrExtensionCategoryList = null
          } else {
            _tmpKkrExtensionCategoryList = _stmt.getText(_columnIndexOfKkrExtensionCategoryList)
          }
          val _tmpPageSize: String?
          if (_stmt.isNull(_columnIndexOfPageSize)) {
            _tmpPageSize = null
          } else {
            _tmpPageSize = _stmt.getText(_columnIndexOfPageSize)
          }
          val _tmpGoodsTextureCode: String?
          if (_stmt.isNull(_columnIndexOfGoodsTextureCode)) {
            _tmpGoodsTextureCode = null
          } else {
            _tmpGoodsTextureCode = _stmt.getText(_columnIndexOfGoodsTextureCode)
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
          val _tmpCoverPicture: String?
          if (_stmt.isNull(_columnIndexOfCoverPicture)) {
            _tmpCoverPicture = null
          } else {
            _tmpCoverPicture = _stmt.getText(_columnIndexOfCoverPicture)
          }
          val _tmpOkPicture: String?
          if (_stmt.isNull(_columnIndexOfOkPicture)) {
            _tmpOkPicture = null
          } else {
            _tmpOkPicture = _stmt.getText(_columnIndexOfOkPicture)
          }
          val _tmpIsPereferenceTag: String?
          if (_stmt.isNull(_columnIndexOfIsPereferenceTag)) {
            _tmpIsPereferenceTag = null
          } else {
            _tmpIsPereferenceTag = _stmt.getText(_columnIndexOfIsPereferenceTag)
          }
          val _tmpStartDateTimeStamp: Long
          _tmpStartDateTimeStamp = _stmt.getLong(_columnIndexOfStartDateTimeStamp)
          val _tmpEndDateTimeStamp: Long
          _tmpEndDateTimeStamp = _stmt.getLong(_columnIndexOfEndDateTimeStamp)
          val _tmpStoreLogo: String?
          if (_stmt.isNull(_columnIndexOfStoreLogo)) {
            _tmpStoreLogo = null
          } else {
            _tmpStoreLogo = _stmt.getText(_columnIndexOfStoreLogo)
          }
          val _tmpStoreAddressUrl: String?
          if (_stmt.isNull(_columnIndexOfStoreAddressUrl)) {
            _tmpStoreAddressUrl = null
          } else {
            _tmpStoreAddressUrl = _stmt.getText(_columnIndexOfStoreAddressUrl)
          }
          val _tmpIcon: String?
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          }
          // Each row produces a new BeanCategoryDBM with the same 31-argument order used in every
          // query of this DAO.
          _item = BeanCategoryDBM(_tmpId,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpDefaultText,_tmpPlatform,_tmpType,_tmpSequence,_tmpStatus,_tmpBizType,_tmpShowVersion,_tmpProjectName,_tmpPlatformName,_tmpTypeName,_tmpKkrBusinessPackageList,_tmpKkrExtensionCategoryList,_tmpPageSize,_tmpGoodsTextureCode,_tmpStartDate,_tmpEndDate,_tmpCoverPicture,_tmpOkPicture,_tmpIsPereferenceTag,_tmpStartDateTimeStamp,_tmpEndDateTimeStamp,_tmpStoreLogo,_tmpStoreAddressUrl,_tmpIcon)
          _result.add(_item)
        }
        // The mutable list is returned as the List declared by the interface. Nothing else keeps a
        // reference to it after the statement closes.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up by goodsTextureCode, with no deleted or status filter. The query has no ORDER BY, so
   * if several rows share the code, it does not fix which one step() returns first, and the others
   * are ignored.
   */
  public override suspend fun queryCategoryByGoodsTextureCode(goodsTextureCode: String): BeanCategoryDBM? {
    val _sql: String = "SELECT * FROM BeanCategoryDBM where goodsTextureCode = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, as in the other single-row queries.
      try {
        var _argIndex: Int = 1
        // goodsTextureCode binds as text to the only placeholder. A non-null String cannot express
        // a search for rows whose code is NULL.
        _stmt.bindText(_argIndex, goodsTextureCode)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfBizType: Int = getColumnIndexOrThrow(_stmt, "bizType")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfProjectName: Int = getColumnIndexOrThrow(_stmt, "projectName")
        val _columnIndexOfPlatformName: Int = getColumnIndexOrThrow(_stmt, "platformName")
        val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(_stmt, "typeName")
        val _columnIndexOfKkrBusinessPackageList: Int = getColumnIndexOrThrow(_stmt, "kkrBusinessPackageList")
        val _columnIndexOfKkrExtensionCategoryList: Int = getColumnIndexOrThrow(_stmt, "kkrExtensionCategoryList")
        val _columnIndexOfPageSize: Int = getColumnIndexOrThrow(_stmt, "pageSize")
        val _columnIndexOfGoodsTextureCode: Int = getColumnIndexOrThrow(_stmt, "goodsTextureCode")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfCoverPicture: Int = getColumnIndexOrThrow(_stmt, "coverPicture")
        val _columnIndexOfOkPicture: Int = getColumnIndexOrThrow(_stmt, "okPicture")
        val _columnIndexOfIsPereferenceTag: Int = getColumnIndexOrThrow(_stmt, "isPereferenceTag")
        val _columnIndexOfStartDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "startDateTimeStamp")
        val _columnIndexOfEndDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "endDateTimeStamp")
        val _columnIndexOfStoreLogo: Int = getColumnIndexOrThrow(_stmt, "storeLogo")
        val _columnIndexOfStoreAddressUrl: Int = getColumnIndexOrThrow(_stmt, "storeAddressUrl")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        // _result is either the first matching row or null, set in the branches below.
        val _result: BeanCategoryDBM?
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
            _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          val _tmpDefaultText: String?
          if (_stmt.isNull(_columnIndexOfDefaultText)) {
            _tmpDefaultText = null
          } else {
            _tmpDefaultText = _stmt.getText(_columnIndexOfDefaultText)
          }
          val _tmpPlatform: String?
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmpPlatform = null
          } else {
            _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpSequence: Int?
          if (_stmt.isNull(_columnIndexOfSequence)) {
            _tmpSequence = null
          } else {
            _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpBizType: String?
          if (_stmt.isNull(_columnIndexOfBizType)) {
            _tmpBizType = null
          } else {
            _tmpBizType = _stmt.getText(_columnIndexOfBizType)
          }
          val _tmpShowVersion: String?
          if (_stmt.isNull(_columnIndexOfShowVersion)) {
            _tmpShowVersion = null
          } else {
            _tmpShowVersion = _stmt.getText(_columnIndexOfShowVersion)
          }
          val _tmpProjectName: String?
          if (_stmt.isNull(_columnIndexOfProjectName)) {
            _tmpProjectName = null
          } else {
            _tmpProjectName = _stmt.getText(_columnIndexOfProjectName)
          }
          val _tmpPlatformName: String?
          if (_stmt.isNull(_columnIndexOfPlatformName)) {
            _tmpPlatformName = null
          } else {
            _tmpPlatformName = _stmt.getText(_columnIndexOfPlatformName)
          }
          val _tmpTypeName: String?
          if (_stmt.isNull(_columnIndexOfTypeName)) {
            _tmpTypeName = null
          } else {
            _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
          }
          val _tmpKkrBusinessPackageList: String?
          if (_stmt.isNull(_columnIndexOfKkrBusinessPackageList)) {
            _tmpKkrBusinessPackageList = null
          } else {
            _tmpKkrBusinessPackageList = _stmt.getText(_columnIndexOfKkrBusinessPackageList)
          }
          val _tmpKkrExtensionCategoryList: String?
          if (_stmt.isNull(_columnIndexOfKkrExtensionCategoryList)) {
            _tmpKkrExtensionCategoryList = null
          } else {
            _tmpKkrExtensionCategoryList = _stmt.getText(_columnIndexOfKkrExtensionCategoryList)
          }
          val _tmpPageSize: String?
          if (_stmt.isNull(_columnIndexOfPageSize)) {
            _tmpPageSize = null
          } else {
            _tmpPageSize = _stmt.getText(_columnIndexOfPageSize)
          }
          val _tmpGoodsTextureCode: String?
          if (_stmt.isNull(_columnIndexOfGoodsTextureCode)) {
            _tmpGoodsTextureCode = null
          } else {
            _tmpGoodsTextureCode = _stmt.getText(_columnIndexOfGoodsTextureCode)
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
          val _tmpCoverPicture: String?
          if (_stmt.isNull(_columnIndexOfCoverPicture)) {
            _tmpCoverPicture = null
          } else {
            _tmpCoverPicture = _stmt.getText(_columnIndexOfCoverPicture)
          }
          val _tmpOkPicture: String?
          if (_stmt.isNull(_columnIndexOfOkPicture)) {
            _tmpOkPicture = null
          } else {
            _tmpOkPicture = _stmt.getText(_columnIndexOfOkPicture)
          }
          val _tmpIsPereferenceTag: String?
          if (_stmt.isNull(_columnIndexOfIsPereferenceTag)) {
            _tmpIsPereferenceTag = null
          } else {
            _tmpIsPereferenceTag = _stmt.getText(_columnIndexOfIsPereferenceTag)
          }
          val _tmpStartDateTimeStamp: Long
          _tmpStartDateTimeStamp = _stmt.getLong(_columnIndexOfStartDateTimeStamp)
          val _tmpEndDateTimeStamp: Long
          _tmpEndDateTimeStamp = _stmt.getLong(_columnIndexOfEndDateTimeStamp)
          val _tmpStoreLogo: String?
          if (_stmt.isNull(_columnIndexOfStoreLogo)) {
            _tmpStoreLogo = null
          } else {
            _tmpStoreLogo = _stmt.getText(_columnIndexOfStoreLogo)
          }
          val _tmpStoreAddressUrl: String?
          if (_stmt.isNull(_columnIndexOfStoreAddressUrl)) {
            _tmpStoreAddressUrl = null
          } else {
            _tmpStoreAddressUrl = _stmt.getText(_columnIndexOfStoreAddressUrl)
          }
          val _tmpIcon: String?
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          }
          // The row is mapped exactly as in queryCategoryById, including any soft-deleted or
          // inactive rows that happen to match the code.
          _result = BeanCategoryDBM(_tmpId,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpDefaultText,_tmpPlatform,_tmpType,_tmpSequence,_tmpStatus,_tmpBizType,_tmpShowVersion,_tmpProjectName,_tmpPlatformName,_tmpTypeName,_tmpKkrBusinessPackageList,_tmpKkrExtensionCategoryList,_tmpPageSize,_tmpGoodsTextureCode,_tmpStartDate,_tmpEndDate,_tmpCoverPicture,_tmpOkPicture,_tmpIsPereferenceTag,_tmpStartDateTimeStamp,_tmpEndDateTimeStamp,_tmpStoreLogo,_tmpStoreAddressUrl,_tmpIcon)
        } else {
          // No row with that code returns null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs in a writable transaction like the insert and update methods. Each entity is deleted by
   * id in turn. The count of removed rows is discarded, and ids with no row are skipped silently.
   */
  public override suspend fun deleteCategories(list: List<BeanCategoryDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    deleteAdapter.handleMultiple(_connection, list)
  }

  /**
   * Uses the same active filter as queryCategoriesByType but has no ORDER BY and reads only the
   * first row. With several active rows of one type, the returned row is not guaranteed to be the
   * one with the highest sequence.
   */
  public override suspend fun queryCategoryByType(type: String): BeanCategoryDBM? {
    val _sql: String = "SELECT * FROM BeanCategoryDBM where deleted = 0 and status = 1 and type = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The type string is the only parameter. The deleted and status literals in the SQL apply
        // just as in the list variant.
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfBizType: Int = getColumnIndexOrThrow(_stmt, "bizType")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfProjectName: Int = getColumnIndexOrThrow(_stmt, "projectName")
        val _columnIndexOfPlatformName: Int = getColumnIndexOrThrow(_stmt, "platformName")
        val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(_stmt, "typeName")
        val _columnIndexOfKkrBusinessPackageList: Int = getColumnIndexOrThrow(_stmt, "kkrBusinessPackageList")
        val _columnIndexOfKkrExtensionCategoryList: Int = getColumnIndexOrThrow(_stmt, "kkrExtensionCategoryList")
        val _columnIndexOfPageSize: Int = getColumnIndexOrThrow(_stmt, "pageSize")
        val _columnIndexOfGoodsTextureCode: Int = getColumnIndexOrThrow(_stmt, "goodsTextureCode")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfCoverPicture: Int = getColumnIndexOrThrow(_stmt, "coverPicture")
        val _columnIndexOfOkPicture: Int = getColumnIndexOrThrow(_stmt, "okPicture")
        val _columnIndexOfIsPereferenceTag: Int = getColumnIndexOrThrow(_stmt, "isPereferenceTag")
        val _columnIndexOfStartDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "startDateTimeStamp")
        val _columnIndexOfEndDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "endDateTimeStamp")
        val _columnIndexOfStoreLogo: Int = getColumnIndexOrThrow(_stmt, "storeLogo")
        val _columnIndexOfStoreAddressUrl: Int = getColumnIndexOrThrow(_stmt, "storeAddressUrl")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        // _result holds the first active row of the type, or null when none exists.
        val _result: BeanCategoryDBM?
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
            _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          val _tmpDefaultText: String?
          if (_stmt.isNull(_columnIndexOfDefaultText)) {
            _tmpDefaultText = null
          } else {
            _tmpDefaultText = _stmt.getText(_columnIndexOfDefaultText)
          }
          val _tmpPlatform: String?
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmpPlatform = null
          } else {
            _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpSequence: Int?
          if (_stmt.isNull(_columnIndexOfSequence)) {
            _tmpSequence = null
          } else {
            _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpBizType: String?
          if (_stmt.isNull(_columnIndexOfBizType)) {
            _tmpBizType = null
          } else {
            _tmpBizType = _stmt.getText(_columnIndexOfBizType)
          }
          val _tmpShowVersion: String?
          if (_stmt.isNull(_columnIndexOfShowVersion)) {
            _tmpShowVersion = null
          } else {
            _tmpShowVersion = _stmt.getText(_columnIndexOfShowVersion)
          }
          val _tmpProjectName: String?
          if (_stmt.isNull(_columnIndexOfProjectName)) {
            _tmpProjectName = null
          } else {
            _tmpProjectName = _stmt.getText(_columnIndexOfProjectName)
          }
          val _tmpPlatformName: String?
          if (_stmt.isNull(_columnIndexOfPlatformName)) {
            _tmpPlatformName = null
          } else {
            _tmpPlatformName = _stmt.getText(_columnIndexOfPlatformName)
          }
          val _tmpTypeName: String?
          if (_stmt.isNull(_columnIndexOfTypeName)) {
            _tmpTypeName = null
          } else {
            _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
          }
          val _tmpKkrBusinessPackageList: String?
          if (_stmt.isNull(_columnIndexOfKkrBusinessPackageList)) {
            _tmpKkrBusinessPackageList = null
          } else {
            _tmpKkrBusinessPackageList = _stmt.getText(_columnIndexOfKkrBusinessPackageList)
          }
          val _tmpKkrExtensionCategoryList: String?
          if (_stmt.isNull(_columnIndexOfKkrExtensionCategoryList)) {
            _tmpKkrExtensionCategoryList = null
          } else {
            _tmpKkrExtensionCategoryList = _stmt.getText(_columnIndexOfKkrExtensionCategoryList)
          }
          val _tmpPageSize: String?
          if (_stmt.isNull(_columnIndexOfPageSize)) {
            _tmpPageSize = null
          } else {
            _tmpPageSize = _stmt.getText(_columnIndexOfPageSize)
          }
          val _tmpGoodsTextureCode: String?
          if (_stmt.isNull(_columnIndexOfGoodsTextureCode)) {
            _tmpGoodsTextureCode = null
          } else {
            _tmpGoodsTextureCode = _stmt.getText(_columnIndexOfGoodsTextureCode)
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
          val _tmpCoverPicture: String?
          if (_stmt.isNull(_columnIndexOfCoverPicture)) {
            _tmpCoverPicture = null
          } else {
            _tmpCoverPicture = _stmt.getText(_columnIndexOfCoverPicture)
          }
          val _tmpOkPicture: String?
          if (_stmt.isNull(_columnIndexOfOkPicture)) {
            _tmpOkPicture = null
          } else {
            _tmpOkPicture = _stmt.getText(_columnIndexOfOkPicture)
          }
          val _tmpIsPereferenceTag: String?
          if (_stmt.isNull(_columnIndexOfIsPereferenceTag)) {
            _tmpIsPereferenceTag = null
          } else {
            _tmpIsPereferenceTag = _stmt.getText(_columnIndexOfIsPereferenceTag)
          }
          val _tmpStartDateTimeStamp: Long
          _tmpStartDateTimeStamp = _stmt.getLong(_columnIndexOfStartDateTimeStamp)
          val _tmpEndDateTimeStamp: Long
          _tmpEndDateTimeStamp = _stmt.getLong(_columnIndexOfEndDateTimeStamp)
          val _tmpStoreLogo: String?
          if (_stmt.isNull(_columnIndexOfStoreLogo)) {
            _tmpStoreLogo = null
          } else {
            _tmpStoreLogo = _stmt.getText(_columnIndexOfStoreLogo)
          }
          val _tmpStoreAddressUrl: String?
          if (_stmt.isNull(_columnIndexOfStoreAddressUrl)) {
            _tmpStoreAddressUrl = null
          } else {
            _tmpStoreAddressUrl = _stmt.getText(_columnIndexOfStoreAddressUrl)
          }
          val _tmpIcon: String?
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          }
          // Only the first stepped row is mapped into an entity. Later rows of the same type are
          // never read.
          _result = BeanCategoryDBM(_tmpId,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpDefaultText,_tmpPlatform,_tmpType,_tmpSequence,_tmpStatus,_tmpBizType,_tmpShowVersion,_tmpProjectName,_tmpPlatformName,_tmpTypeName,_tmpKkrBusinessPackageList,_tmpKkrExtensionCategoryList,_tmpPageSize,_tmpGoodsTextureCode,_tmpStartDate,_tmpEndDate,_tmpCoverPicture,_tmpOkPicture,_tmpIsPereferenceTag,_tmpStartDateTimeStamp,_tmpEndDateTimeStamp,_tmpStoreLogo,_tmpStoreAddressUrl,_tmpIcon)
        } else {
          // No active row of this type gives null rather than an empty value.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same filtered and ordered query as queryCategoriesByType and pairs each row with its
   * extension-category relations. It steps the result twice over one statement. Children at each
   * level are then fetched with one batched IN query per up to 999 keys, instead of one query per
   * row.
   */
  public override suspend fun queryCategoryRelationsByType(type: String): List<BeanCategoryRelation> {
    val _sql: String =
        "SELECT * FROM BeanCategoryDBM where deleted = 0 and status = 1 and type = ? ORDER BY sequence DESC"
    // This is still a read-only call outside a transaction, even though it triggers the queries of
    // all three loaders on the same connection.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The bound type persists across the reset below, so both passes read the same rows.
        _stmt.bindText(_argIndex, type)
        // These indices are used by both passes. The first pass reads only the id column, and the
        // second pass reads all 31.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfBizType: Int = getColumnIndexOrThrow(_stmt, "bizType")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfProjectName: Int = getColumnIndexOrThrow(_stmt, "projectName")
        val _columnIndexOfPlatformName: Int = getColumnIndexOrThrow(_stmt, "platformName")
        val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(_stmt, "typeName")
        val _columnIndexOfKkrBusinessPackageList: Int = getColumnIndexOrThrow(_stmt, "kkrBusinessPackageList")
        val _columnIndexOfKkrExtensionCategoryList: Int = getColumnIndexOrThrow(_stmt, "kkrExtensionCategoryList")
        val _columnIndexOfPageSize: Int = getColumnIndexOrThrow(_stmt, "pageSize")
        val _columnIndexOfGoodsTextureCode: Int = getColumnIndexOrThrow(_stmt, "goodsTextureCode")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfCoverPicture: Int = getColumnIndexOrThrow(_stmt, "coverPicture")
        val _columnIndexOfOkPicture: Int = getColumnIndexOrThrow(_stmt, "okPicture")
        val _columnIndexOfIsPereferenceTag: Int = getColumnIndexOrThrow(_stmt, "isPereferenceTag")
        val _columnIndexOfStartDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "startDateTimeStamp")
        val _columnIndexOfEndDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "endDateTimeStamp")
        val _columnIndexOfStoreLogo: Int = getColumnIndexOrThrow(_stmt, "storeLogo")
        val _columnIndexOfStoreAddressUrl: Int = getColumnIndexOrThrow(_stmt, "storeAddressUrl")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        // The map is keyed by category id. Each value is the list that loadExtensionCategories
        // appends into, and that same list object is later placed in the BeanCategoryRelation, so
        // the children arrive without any copying.
        val _collectionCategories: ArrayMap<String, MutableList<BeanExtensionCategoryRelation>> = ArrayMap()
        // The first pass only collects ids. No entity is built yet, because the children must be
        // loaded before the relation objects are made.
        while (_stmt.step()) {
          // id is read through isNull here, unlike the plain queries. A row with a NULL id
          // registers no key and later gets an empty child list.
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfId)
          }
          // getOrPut keeps one list per id. If an id appeared on two rows, both relations would
          // share one child list instead of getting two.
          if (_tmpKey != null) {
            _collectionCategories.getOrPut(_tmpKey) { mutableListOf() }
          }
        }
        // reset rewinds the statement so that the second step() runs the query again from the
        // first row. SQLite keeps the bound type across a reset, so the rebind is not needed.
        _stmt.reset()
        // This call must run before the second pass. After it returns, every list in
        // _collectionCategories holds that category's BeanExtensionCategoryRelation entries, or
        // stays empty when the category has none.
        loadExtensionCategories(_connection, _collectionCategories)
        // The result starts empty, so no active rows yields an empty list.
        val _result: MutableList<BeanCategoryRelation> = mutableListOf()
        // The second pass walks the rows in the same ORDER BY sequence DESC order as the first
        // pass, building one BeanCategoryRelation per row.
        while (_stmt.step()) {
          val _item: BeanCategoryRelation
          // _tmpCategory is null only when every one of the 31 columns on the row is NULL. The &&
          // chain stops at the first non-null column, so for any row with an id it stops after one
          // check.
          val _tmpCategory: BeanCategoryDBM?
          val _tmp: Boolean = _stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfCreator) &&
              _stmt.isNull(_columnIndexOfCreateTime) && _stmt.isNull(_columnIndexOfUpdater) &&
              _stmt.isNull(_columnIndexOfUpdateTime) && _stmt.isNull(_columnIndexOfDeleted) &&
              _stmt.isNull(_columnIndexOfProjectId) && _stmt.isNull(_columnIndexOfDefaultText) &&
              _stmt.isNull(_columnIndexOfPlatform) && _stmt.isNull(_columnIndexOfType) &&
              _stmt.isNull(_columnIndexOfSequence) && _stmt.isNull(_columnIndexOfStatus) && _stmt.isNull(_columnIndexOfBizType) &&
              _stmt.isNull(_columnIndexOfShowVersion) && _stmt.isNull(_columnIndexOfProjectName) &&
              _stmt.isNull(_columnIndexOfPlatformName) && _stmt.isNull(_columnIndexOfTypeName) &&
              _stmt.isNull(_columnIndexOfKkrBusinessPackageList) && _stmt.isNull(_columnIndexOfKkrExtensionCategoryList) &&
              _stmt.isNull(_columnIndexOfPageSize) && _stmt.isNull(_columnIndexOfGoodsTextureCode) &&
              _stmt.isNull(_columnIndexOfStartDate) && _stmt.isNull(_columnIndexOfEndDate) &&
              _stmt.isNull(_columnIndexOfCoverPicture) && _stmt.isNull(_columnIndexOfOkPicture) &&
              _stmt.isNull(_columnIndexOfIsPereferenceTag) && _stmt.isNull(_columnIndexOfStartDateTimeStamp) &&
              _stmt.isNull(_columnIndexOfEndDateTimeStamp) && _stmt.isNull(_columnIndexOfStoreLogo) &&
              _stmt.isNull(_columnIndexOfStoreAddressUrl) && _stmt.isNull(_columnIndexOfIcon)
          if (_tmp) {
            // An all-NULL row keeps its place in the result as a relation whose category is null.
            _tmpCategory = null
          } else {
            // From here, id is read as non-null text, as in the plain queries. Reaching this
            // branch means at least one column was not NULL.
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
              _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
            }
            val _tmpProjectId: String?
            if (_stmt.isNull(_columnIndexOfProjectId)) {
              _tmpProjectId = null
            } else {
              _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
            }
            val _tmpDefaultText: String?
            if (_stmt.isNull(_columnIndexOfDefaultText)) {
              _tmpDefaultText = null
            } else {
              _tmpDefaultText = _stmt.getText(_columnIndexOfDefaultText)
            }
            val _tmpPlatform: String?
            if (_stmt.isNull(_columnIndexOfPlatform)) {
              _tmpPlatform = null
            } else {
              _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
            }
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            val _tmpSequence: Int?
            if (_stmt.isNull(_columnIndexOfSequence)) {
              _tmpSequence = null
            } else {
              _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
            }
            val _tmpStatus: String?
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmpStatus = null
            } else {
              _tmpStatus = _stmt.getText(_columnIndexOfStatus)
            }
            val _tmpBizType: String?
            if (_stmt.isNull(_columnIndexOfBizType)) {
              _tmpBizType = null
            } else {
              _tmpBizType = _stmt.getText(_columnIndexOfBizType)
            }
            val _tmpShowVersion: String?
            if (_stmt.isNull(_columnIndexOfShowVersion)) {
              _tmpShowVersion = null
            } else {
              _tmpShowVersion = _stmt.getText(_columnIndexOfShowVersion)
            }
            val _tmpProjectName: String?
            if (_stmt.isNull(_columnIndexOfProjectName)) {
              _tmpProjectName = null
            } else {
              _tmpProjectName = _stmt.getText(_columnIndexOfProjectName)
            }
            val _tmpPlatformName: String?
            if (_stmt.isNull(_columnIndexOfPlatformName)) {
              _tmpPlatformName = null
            } else {
              _tmpPlatformName = _stmt.getText(_columnIndexOfPlatformName)
            }
            val _tmpTypeName: String?
            if (_stmt.isNull(_columnIndexOfTypeName)) {
              _tmpTypeName = null
            } else {
              _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
            }
            val _tmpKkrBusinessPackageList: String?
            if (_stmt.isNull(_columnIndexOfKkrBusinessPackageList)) {
              _tmpKkrBusinessPackageList = null
            } else {
              _tmpKkrBusinessPackageList = _stmt.getText(_columnIndexOfKkrBusinessPackageList)
            }
            val _tmpKkrExtensionCategoryList: String?
            if (_stmt.isNull(_columnIndexOfKkrExtensionCategoryList)) {
              _tmpKkrExtensionCategoryList = null
            } else {
              _tmpKkrExtensionCategoryList = _stmt.getText(_columnIndexOfKkrExtensionCategoryList)
            }
            val _tmpPageSize: String?
            if (_stmt.isNull(_columnIndexOfPageSize)) {
              _tmpPageSize = null
            } else {
              _tmpPageSize = _stmt.getText(_columnIndexOfPageSize)
            }
            val _tmpGoodsTextureCode: String?
            if (_stmt.isNull(_columnIndexOfGoodsTextureCode)) {
              _tmpGoodsTextureCode = null
            } else {
              _tmpGoodsTextureCode = _stmt.getText(_columnIndexOfGoodsTextureCode)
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
            val _tmpCoverPicture: String?
            if (_stmt.isNull(_columnIndexOfCoverPicture)) {
              _tmpCoverPicture = null
            } else {
              _tmpCoverPicture = _stmt.getText(_columnIndexOfCoverPicture)
            }
            val _tmpOkPicture: String?
            if (_stmt.isNull(_columnIndexOfOkPicture)) {
              _tmpOkPicture = null
            } else {
              _tmpOkPicture = _stmt.getText(_columnIndexOfOkPicture)
            }
            val _tmpIsPereferenceTag: String?
            if (_stmt.isNull(_columnIndexOfIsPereferenceTag)) {
              _tmpIsPereferenceTag = null
            } else {
              _tmpIsPereferenceTag = _stmt.getText(_columnIndexOfIsPereferenceTag)
            }
            // The timestamps are read without isNull here too, so a NULL stored value becomes 0.
            val _tmpStartDateTimeStamp: Long
            _tmpStartDateTimeStamp = _stmt.getLong(_columnIndexOfStartDateTimeStamp)
            val _tmpEndDateTimeStamp: Long
            _tmpEndDateTimeStamp = _stmt.getLong(_columnIndexOfEndDateTimeStamp)
            val _tmpStoreLogo: String?
            if (_stmt.isNull(_columnIndexOfStoreLogo)) {
              _tmpStoreLogo = null
            } else {
              _tmpStoreLogo = _stmt.getText(_columnIndexOfStoreLogo)
            }
            val _tmpStoreAddressUrl: String?
            if (_stmt.isNull(_columnIndexOfStoreAddressUrl)) {
              _tmpStoreAddressUrl = null
            } else {
              _tmpStoreAddressUrl = _stmt.getText(_columnIndexOfStoreAddressUrl)
            }
            val _tmpIcon: String?
            if (_stmt.isNull(_columnIndexOfIcon)) {
              _tmpIcon = null
            } else {
              _tmpIcon = _stmt.getText(_columnIndexOfIcon)
            }
            // The entity is built with the same argument order as the plain queries, so the
            // category inside a relation matches what queryCategoriesByType returns for that row.
            _tmpCategory = BeanCategoryDBM(_tmpId,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpDefaultText,_tmpPlatform,_tmpType,_tmpSequence,_tmpStatus,_tmpBizType,_tmpShowVersion,_tmpProjectName,_tmpPlatformName,_tmpTypeName,_tmpKkrBusinessPackageList,_tmpKkrExtensionCategoryList,_tmpPageSize,_tmpGoodsTextureCode,_tmpStartDate,_tmpEndDate,_tmpCoverPicture,_tmpOkPicture,_tmpIsPereferenceTag,_tmpStartDateTimeStamp,_tmpEndDateTimeStamp,_tmpStoreLogo,_tmpStoreAddressUrl,_tmpIcon)
          }
          // The child list is found by the same id column that the first pass used as the key.
          val _tmpCategoriesKey: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpCategoriesKey = null
          } else {
            _tmpCategoriesKey = _stmt.getText(_columnIndexOfId)
          }
          val _tmpCategoriesCollection: MutableList<BeanExtensionCategoryRelation>
          if (_tmpCategoriesKey != null) {
            // getValue cannot miss here, because the first pass put every non-null id on these
            // rows into the map, and the loaders only add to lists without removing keys.
            _tmpCategoriesCollection = _collectionCategories.getValue(_tmpCategoriesKey)
          } else {
            // A row with a NULL id gets a fresh empty list, since no key was registered for it.
            _tmpCategoriesCollection = mutableListOf()
          }
          // Each relation pairs the category, or null, with its children list. That list may be
          // shared if ids repeat, as noted above.
          _item = BeanCategoryRelation(_tmpCategory,_tmpCategoriesCollection)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed only after both passes and the nested loader queries have
        // finished. The loaders prepare and close their own statements on the same connection.
        _stmt.close()
      }
    }
  }

  /**
   * Fills a map from package id to BeanBusinessRelation. On return, each key that matched a
   * BeanBusinessPackageDBM row holds that package plus its resource contents. Keys with no row
   * keep whatever value they had, which is null when the call comes from loadExtensionCategories.
   */
  private fun loadBusinessPackages(_connection: SQLiteConnection,
      map: ArrayMap<String, BeanBusinessRelation?>) {
    // An empty map means no packages were referenced. Returning early also avoids building an IN
    // () clause with no placeholders.
    if (map.isEmpty()) {
      return
    }
    // check if the size is too big, if so split and recursively fetch
    if (map.size > 999) {
      // Each key needs one bound parameter, and SQLite has long limited a statement to 999 by
      // default. Larger maps are therefore processed in slices of at most 999 keys, each through
      // this same method, so 2500 keys take at least three queries. The value false marks the
      // values as single objects that this method replaces, not lists that it appends to.
      recursiveFetchArrayMap(map, false) { map ->
        loadBusinessPackages(_connection,map)
      }
      // The recursive slices have already filled map, so this level does nothing more.
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The order of columns in this SELECT defines the fixed indices 0 to 44 used below. The
    // snapshot_ columns hold the package snapshot stored in the same row.
    _stringBuilder.append("SELECT `id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`projectId`,`packageId`,`defaultText`,`payType`,`activeDate`,`platform`,`sequence`,`status`,`showVersion`,`statusDesc`,`payTypeName`,`payTypeCode`,`goodsTexture`,`jumpLinkUrl`,`goodsTextureDesc`,`save`,`complete`,`click`,`categoryIds`,`price`,`title`,`colorsCount`,`snapshot_id`,`snapshot_creator`,`snapshot_createTime`,`snapshot_updater`,`snapshot_updateTime`,`snapshot_deleted`,`snapshot_projectId`,`snapshot_code`,`snapshot_resource`,`snapshot_thumbnail`,`snapshot_otherResource`,`snapshot_typeDesc`,`snapshot_type`,`snapshot_version`,`snapshot_resourceContentIds`,`snapshot_resourceContentSnapshotList`,`snapshot_bizType` FROM `BeanBusinessPackageDBM` WHERE `id` IN (")
    val _inputSize: Int = map.size
    // For three keys this appends ?,?,? so the clause reads IN (?,?,?), with one placeholder per
    // key.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys bind in the map's iteration order at indices 1 to size. The order does not matter for
    // IN; only the count must equal the placeholders.
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // column holding the parent key: id
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // getColumnIndex returns -1 instead of throwing when the name is absent. The method then
      // returns without touching the map, and the finally still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      // The indices are positional and match the explicit SELECT list, not a lookup by name.
      // _columnIndexOfId and the parent key both point at column 0.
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
      // The snapshot columns start at 28, so the 17 indices from 28 to 44 belong to the snapshot,
      // and 0 to 27 belong to the package itself.
      val _columnIndexOfSnapshotId: Int = 28
      val _columnIndexOfSnapshotCreator: Int = 29
      val _columnIndexOfSnapshotCreateTime: Int = 30
      val _columnIndexOfSnapshotUpdater: Int = 31
      val _columnIndexOfSnapshotUpdateTime: Int = 32
      val _columnIndexOfSnapshotDeleted: Int = 33
      val _columnIndexOfSnapshotProjectId: Int = 34
      val _columnIndexOfSnapshotCode: Int = 35
      val _columnIndexOfSnapshotResource: Int = 36
      val _columnIndexOfSnapshotThumbnail: Int = 37
      val _columnIndexOfSnapshotOtherResource: Int = 38
      val _columnIndexOfSnapshotTypeDesc: Int = 39
      val _columnIndexOfSnapshotType: Int = 40
      val _columnIndexOfSnapshotVersion: Int = 41
      val _columnIndexOfSnapshotResourceContentIds: Int = 42
      val _columnIndexOfSnapshotResourceContentSnapshotList: Int = 43
      val _columnIndexOfSnapshotBizType: Int = 44
      // _collectionContentSnapshot: BeanResourceContentsDBM
      val _collectionContentSnapshot: ArrayMap<String, MutableList<BeanResourceContentsDBM>> =
          ArrayMap()
      // The first pass registers each package id as a key with an empty list. loadResourceContents
      // fills those lists.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(0)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(0)
        }
        if (_tmpKey != null) {
          // getOrPut gives each package id a single list, even if the same id appears on more than
          // one row.
          _collectionContentSnapshot.getOrPut(_tmpKey) { mutableListOf() }
        }
      }
      // reset rewinds to the first row and keeps the bound keys for the second pass.
      _stmt.reset()
      // Contents are fetched for every package id in one batch before any package object is built,
      // so each package can take its list ready-made.
      loadResourceContents(_connection,_collectionContentSnapshot)
      while (_stmt.step()) {
        val _key: String
        // The key is read without a null check. Rows come from WHERE id IN (…), so their id equals
        // one of the bound keys.
        _key = _stmt.getText(_itemKeyIndex)
        // A row whose id is not a key of the map is skipped, so only the packages the caller asked
        // for are written.
        if (map.containsKey(_key)) {
          val _item_1: BeanBusinessRelation?
          val _tmpPackage: BeanBusinessPackageDBM?
          val _tmp: Boolean = _stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfCreator) &&
              _stmt.isNull(_columnIndexOfCreateTime) && _stmt.isNull(_columnIndexOfUpdater) &&
              _stmt.isNull(_columnIndexOfUpdateTime) && _stmt.isNull(_columnIndexOfDeleted) &&
              _stmt.isNull(_columnIndexOfProjectId) && _stmt.isNull(_columnIndexOfPackageId) &&
              _stmt.isNull(_columnIndexOfDefaultText) && _stmt.isNull(_columnIndexOfPayType) &&
              _stmt.isNull(_columnIndexOfActiveDate) && _stmt.isNull(_columnIndexOfPlatform) &&
              _stmt.isNull(_columnIndexOfSequence) && _stmt.isNull(_columnIndexOfStatus) && _stmt.isNull(_columnIndexOfShowVersion) &&
              _stmt.isNull(_columnIndexOfStatusDesc) && _stmt.isNull(_columnIndexOfPayTypeName) &&
              _stmt.isNull(_columnIndexOfPayTypeCode) && _stmt.isNull(_columnIndexOfGoodsTexture) &&
              _stmt.isNull(_columnIndexOfJumpLinkUrl) && _stmt.isNull(_columnIndexOfGoodsTextureDesc) &&
              _stmt.isNull(_columnIndexOfSave) && _stmt.isNull(_columnIndexOfComplete) && _stmt.isNull(_columnIndexOfClick)
              && _stmt.isNull(_columnIndexOfCategoryIds) && _stmt.isNull(_columnIndexOfPrice) &&
              _stmt.isNull(_columnIndexOfTitle) && _stmt.isNull(_columnIndexOfColorsCount)
              && _stmt.isNull(_columnIndexOfSnapshotId) && _stmt.isNull(_columnIndexOfSnapshotCreator) &&
              _stmt.isNull(_columnIndexOfSnapshotCreateTime) && _stmt.isNull(_columnIndexOfSnapshotUpdater) &&
              _stmt.isNull(_columnIndexOfSnapshotUpdateTime) && _stmt.isNull(_columnIndexOfSnapshotDeleted)
              && _stmt.isNull(_columnIndexOfSnapshotProjectId) && _stmt.isNull(_columnIndexOfSnapshotCode)
              && _stmt.isNull(_columnIndexOfSnapshotResource) && _stmt.isNull(_columnIndexOfSnapshotThumbnail)
              && _stmt.isNull(_columnIndexOfSnapshotOtherResource) && _stmt.isNull(_columnIndexOfSnapshotTypeDesc)
              && _stmt.isNull(_columnIndexOfSnapshotType) && _stmt.isNull(_columnIndexOfSnapshotVersion)
              && _stmt.isNull(_columnIndexOfSnapshotResourceContentIds) &&
              _stmt.isNull(_columnIndexOfSnapshotResourceContentSnapshotList) &&
              _stmt.isNull(_columnIndexOfSnapshotBizType)
          // The package is null only when all 45 columns, its own and the snapshot's, are NULL.
          if (_tmp) {
            _tmpPackage = null
          } else {
            // The snapshot is decided separately from the package: a package can exist with a null
            // snapshot.
            val _tmpPackageSnapshot: BeanPackageSnapshotDBM?
            val _tmp_1: Boolean = _stmt.isNull(_columnIndexOfSnapshotId) && _stmt.isNull(_columnIndexOfSnapshotCreator)
                && _stmt.isNull(_columnIndexOfSnapshotCreateTime) && _stmt.isNull(_columnIndexOfSnapshotUpdater)
                && _stmt.isNull(_columnIndexOfSnapshotUpdateTime) && _stmt.isNull(_columnIndexOfSnapshotDeleted)
                && _stmt.isNull(_columnIndexOfSnapshotProjectId) && _stmt.isNull(_columnIndexOfSnapshotCode)
                && _stmt.isNull(_columnIndexOfSnapshotResource) && _stmt.isNull(_columnIndexOfSnapshotThumbnail)
                && _stmt.isNull(_columnIndexOfSnapshotOtherResource) && _stmt.isNull(_columnIndexOfSnapshotTypeDesc)
                && _stmt.isNull(_columnIndexOfSnapshotType) && _stmt.isNull(_columnIndexOfSnapshotVersion)
                && _stmt.isNull(_columnIndexOfSnapshotResourceContentIds)
                && _stmt.isNull(_columnIndexOfSnapshotResourceContentSnapshotList) &&
                _stmt.isNull(_columnIndexOfSnapshotBizType)
            // The snapshot is null when all 17 snapshot_ columns are NULL. It is built as soon as
            // any one of them holds a value.
            if (_tmp_1) {
              _tmpPackageSnapshot = null
            } else {
              val _tmpId: String
              // snapshot_id is read as non-null text. The other snapshot fields keep their NULLs
              // through isNull checks.
              _tmpId = _stmt.getText(_columnIndexOfSnapshotId)
              val _tmpCreator: String?
              if (_stmt.isNull(_columnIndexOfSnapshotCreator)) {
                _tmpCreator = null
              } else {
                _tmpCreator = _stmt.getText(_columnIndexOfSnapshotCreator)
              }
              val _tmpCreateTime: String?
              if (_stmt.isNull(_columnIndexOfSnapshotCreateTime)) {
                _tmpCreateTime = null
              } else {
                _tmpCreateTime = _stmt.getText(_columnIndexOfSnapshotCreateTime)
              }
              val _tmpUpdater: String?
              if (_stmt.isNull(_columnIndexOfSnapshotUpdater)) {
                _tmpUpdater = null
              } else {
                _tmpUpdater = _stmt.getText(_columnIndexOfSnapshotUpdater)
              }
              val _tmpUpdateTime: String?
              if (_stmt.isNull(_columnIndexOfSnapshotUpdateTime)) {
                _tmpUpdateTime = null
              } else {
                _tmpUpdateTime = _stmt.getText(_columnIndexOfSnapshotUpdateTime)
              }
              val _tmpDeleted: Int?
              if (_stmt.isNull(_columnIndexOfSnapshotDeleted)) {
                _tmpDeleted = null
              } else {
                _tmpDeleted = _stmt.getLong(_columnIndexOfSnapshotDeleted).toInt()
              }
              val _tmpProjectId: String?
              if (_stmt.isNull(_columnIndexOfSnapshotProjectId)) {
                _tmpProjectId = null
              } else {
                _tmpProjectId = _stmt.getText(_columnIndexOfSnapshotProjectId)
              }
              val _tmpCode: String?
              if (_stmt.isNull(_columnIndexOfSnapshotCode)) {
                _tmpCode = null
              } else {
                _tmpCode = _stmt.getText(_columnIndexOfSnapshotCode)
              }
              val _tmpResource: String?
              if (_stmt.isNull(_columnIndexOfSnapshotResource)) {
                _tmpResource = null
              } else {
                _tmpResource = _stmt.getText(_columnIndexOfSnapshotResource)
              }
              val _tmpThumbnail: String?
              if (_stmt.isNull(_columnIndexOfSnapshotThumbnail)) {
                _tmpThumbnail = null
              } else {
                _tmpThumbnail = _stmt.getText(_columnIndexOfSnapshotThumbnail)
              }
              val _tmpOtherResource: String?
              if (_stmt.isNull(_columnIndexOfSnapshotOtherResource)) {
                _tmpOtherResource = null
              } else {
                _tmpOtherResource = _stmt.getText(_columnIndexOfSnapshotOtherResource)
              }
              val _tmpTypeDesc: String?
              if (_stmt.isNull(_columnIndexOfSnapshotTypeDesc)) {
                _tmpTypeDesc = null
              } else {
                _tmpTypeDesc = _stmt.getText(_columnIndexOfSnapshotTypeDesc)
              }
              val _tmpType: String?
              if (_stmt.isNull(_columnIndexOfSnapshotType)) {
                _tmpType = null
              } else {
                _tmpType = _stmt.getText(_columnIndexOfSnapshotType)
              }
              val _tmpVersion: String?
              if (_stmt.isNull(_columnIndexOfSnapshotVersion)) {
                _tmpVersion = null
              } else {
                _tmpVersion = _stmt.getText(_columnIndexOfSnapshotVersion)
              }
              val _tmpResourceContentIds: String?
              if (_stmt.isNull(_columnIndexOfSnapshotResourceContentIds)) {
                _tmpResourceContentIds = null
              } else {
                _tmpResourceContentIds = _stmt.getText(_columnIndexOfSnapshotResourceContentIds)
              }
              val _tmpResourceContentSnapshotList: String?
              if (_stmt.isNull(_columnIndexOfSnapshotResourceContentSnapshotList)) {
                _tmpResourceContentSnapshotList = null
              } else {
                _tmpResourceContentSnapshotList =
                    _stmt.getText(_columnIndexOfSnapshotResourceContentSnapshotList)
              }
              val _tmpBizType: String?
              if (_stmt.isNull(_columnIndexOfSnapshotBizType)) {
                _tmpBizType = null
              } else {
                _tmpBizType = _stmt.getText(_columnIndexOfSnapshotBizType)
              }
              // The constructor takes the 17 snapshot values in column order, from snapshot_id to
              // snapshot_bizType.
              _tmpPackageSnapshot = BeanPackageSnapshotDBM(_tmpId,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpCode,_tmpResource,_tmpThumbnail,_tmpOtherResource,_tmpTypeDesc,_tmpType,_tmpVersion,_tmpResourceContentIds,_tmpResourceContentSnapshotList,_tmpBizType)
            }
            // Unlike the other entities in this DAO, BeanBusinessPackageDBM is built with a
            // no-argument constructor and filled through its properties inside apply.
            _tmpPackage = BeanBusinessPackageDBM().apply {
              // id is read without isNull. Reaching this branch needs at least one non-null
              // column, and for matched rows that is id itself.
              id = _stmt.getText(_columnIndexOfId)
              creator = if (_stmt.isNull(_columnIndexOfCreator)) {
                null
              } else {
                _stmt.getText(_columnIndexOfCreator)
              }
              createTime = if (_stmt.isNull(_columnIndexOfCreateTime)) {
                null
              } else {
                _stmt.getText(_columnIndexOfCreateTime)
              }
              updater = if (_stmt.isNull(_columnIndexOfUpdater)) {
                null
              } else {
                _stmt.getText(_columnIndexOfUpdater)
              }
              updateTime = if (_stmt.isNull(_columnIndexOfUpdateTime)) {
                null
              } else {
                _stmt.getText(_columnIndexOfUpdateTime)
              }
              deleted = if (_stmt.isNull(_columnIndexOfDeleted)) {
                null
              } else {
                _stmt.getLong(_columnIndexOfDeleted).toInt()
              }
              projectId = if (_stmt.isNull(_columnIndexOfProjectId)) {
                null
              } else {
                _stmt.getText(_columnIndexOfProjectId)
              }
              packageId = if (_stmt.isNull(_columnIndexOfPackageId)) {
                null
              } else {
                _stmt.getText(_columnIndexOfPackageId)
              }
              defaultText = if (_stmt.isNull(_columnIndexOfDefaultText)) {
                null
              } else {
                _stmt.getText(_columnIndexOfDefaultText)
              }
              payType = if (_stmt.isNull(_columnIndexOfPayType)) {
                null
              } else {
                _stmt.getText(_columnIndexOfPayType)
              }
              activeDate = if (_stmt.isNull(_columnIndexOfActiveDate)) {
                null
              } else {
                _stmt.getText(_columnIndexOfActiveDate)
              }
              platform = if (_stmt.isNull(_columnIndexOfPlatform)) {
                null
              } else {
                _stmt.getText(_columnIndexOfPlatform)
              }
              sequence = if (_stmt.isNull(_columnIndexOfSequence)) {
                null
              } else {
                _stmt.getLong(_columnIndexOfSequence).toInt()
              }
              status = if (_stmt.isNull(_columnIndexOfStatus)) {
                null
              } else {
                _stmt.getText(_columnIndexOfStatus)
              }
              showVersion = if (_stmt.isNull(_columnIndexOfShowVersion)) {
                null
              } else {
                _stmt.getText(_columnIndexOfShowVersion)
              }
              statusDesc = if (_stmt.isNull(_columnIndexOfStatusDesc)) {
                null
              } else {
                _stmt.getText(_columnIndexOfStatusDesc)
              }
              payTypeName = if (_stmt.isNull(_columnIndexOfPayTypeName)) {
                null
              } else {
                _stmt.getText(_columnIndexOfPayTypeName)
              }
              payTypeCode = if (_stmt.isNull(_columnIndexOfPayTypeCode)) {
                null
              } else {
                _stmt.getText(_columnIndexOfPayTypeCode)
              }
              goodsTexture = if (_stmt.isNull(_columnIndexOfGoodsTexture)) {
                null
              } else {
                _stmt.getText(_columnIndexOfGoodsTexture)
              }
              jumpLinkUrl = if (_stmt.isNull(_columnIndexOfJumpLinkUrl)) {
                null
              } else {
                _stmt.getText(_columnIndexOfJumpLinkUrl)
              }
              goodsTextureDesc = if (_stmt.isNull(_columnIndexOfGoodsTextureDesc)) {
                null
              } else {
                _stmt.getText(_columnIndexOfGoodsTextureDesc)
              }
              // save, complete and click are non-null Ints read without isNull. A NULL stored
              // value becomes 0, and each value is narrowed from Long with toInt.
              save = _stmt.getLong(_columnIndexOfSave).toInt()
              complete = _stmt.getLong(_columnIndexOfComplete).toInt()
              click = _stmt.getLong(_columnIndexOfClick).toInt()
              categoryIds = if (_stmt.isNull(_columnIndexOfCategoryIds)) {
                null
              } else {
                _stmt.getText(_columnIndexOfCategoryIds)
              }
              price = if (_stmt.isNull(_columnIndexOfPrice)) {
                null
              } else {
                _stmt.getText(_columnIndexOfPrice)
              }
              title = if (_stmt.isNull(_columnIndexOfTitle)) {
                null
              } else {
                _stmt.getText(_columnIndexOfTitle)
              }
              colorsCount = if (_stmt.isNull(_columnIndexOfColorsCount)) {
                null
              } else {
                _stmt.getText(_columnIndexOfColorsCount)
              }
              // The snapshot built above, or null, is attached as packageSnapshot.
              packageSnapshot = _tmpPackageSnapshot
            }
          }
          val _tmpContentSnapshotKey: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpContentSnapshotKey = null
          } else {
            _tmpContentSnapshotKey = _stmt.getText(_columnIndexOfId)
          }
          val _tmpContentSnapshotCollection: MutableList<BeanResourceContentsDBM>
          if (_tmpContentSnapshotKey != null) {
            // getValue cannot miss, because the first pass put every non-null package id into
            // _collectionContentSnapshot.
            _tmpContentSnapshotCollection = _collectionContentSnapshot.getValue(_tmpContentSnapshotKey)
          } else {
            // A NULL id gets an empty contents list. Rows selected by id IN (…) cannot reach this
            // branch, but it keeps the type non-null.
            _tmpContentSnapshotCollection = mutableListOf()
          }
          // The relation pairs the package, or null, with its contents list, which is shared with
          // the map filled by loadResourceContents.
          _item_1 = BeanBusinessRelation(_tmpPackage,_tmpContentSnapshotCollection)
          // This replaces the map's value for the key. If two rows shared an id, the later one
          // would win.
          map[_key] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends BeanExtensionCategoryRelation entries to the lists in map, keyed by categoryId. Each
   * entry carries its extension row and the BeanBusinessRelation for its packageId, or null when
   * that package has no row.
   */
  private fun loadExtensionCategories(_connection: SQLiteConnection,
      map: ArrayMap<String, MutableList<BeanExtensionCategoryRelation>>) {
    // An empty map means no categories matched, so no query is built and every list stays as the
    // caller made it.
    if (map.isEmpty()) {
      return
    }
    // check if the size is too big, if so split and recursively fetch
    if (map.size > 999) {
      // The value true marks the values as lists that are appended to in place, so each slice of
      // up to 999 category ids adds straight into the caller's lists.
      recursiveFetchArrayMap(map, true) { map ->
        loadExtensionCategories(_connection,map)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SELECT list defines indices 0 to 20. The rows are filtered by categoryId, not id,
    // because the key of this relation is the parent category.
    _stringBuilder.append("SELECT `id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`projectId`,`location`,`categoryId`,`packageId`,`sequence`,`onlineStatus`,`relationType`,`description`,`showVersion`,`bizType`,`isFirst`,`numberOfIssues`,`startDate`,`endDate`,`startDateTimeStamp` FROM `BeanExtensionCategoryDBM` WHERE `categoryId` IN (")
    val _inputSize: Int = map.size
    // The number of placeholders equals map.size, which is at most 999 after the split above.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Category ids bind at indices 1 to size in map order.
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // column holding the parent key: categoryId
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "categoryId")
      // categoryId sits at position 8 of the SELECT, so a found index equals
      // _columnIndexOfCategoryId. The value -1 leaves all lists unchanged.
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfCreator: Int = 1
      val _columnIndexOfCreateTime: Int = 2
      val _columnIndexOfUpdater: Int = 3
      val _columnIndexOfUpdateTime: Int = 4
      val _columnIndexOfDeleted: Int = 5
      val _columnIndexOfProjectId: Int = 6
      val _columnIndexOfLocation: Int = 7
      val _columnIndexOfCategoryId: Int = 8
      val _columnIndexOfPackageId: Int = 9
      val _columnIndexOfSequence: Int = 10
      val _columnIndexOfOnlineStatus: Int = 11
      val _columnIndexOfRelationType: Int = 12
      val _columnIndexOfDescription: Int = 13
      val _columnIndexOfShowVersion: Int = 14
      val _columnIndexOfBizType: Int = 15
      val _columnIndexOfIsFirst: Int = 16
      val _columnIndexOfNumberOfIssues: Int = 17
      val _columnIndexOfStartDate: Int = 18
      val _columnIndexOfEndDate: Int = 19
      val _columnIndexOfStartDateTimeStamp: Int = 20
      // _collectionBusinessPackage: BeanBusinessRelation
      val _collectionBusinessPackage: ArrayMap<String, BeanBusinessRelation?> = ArrayMap()
      // The first pass collects the packageId at the literal position 9 of each row as a key for
      // loadBusinessPackages.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(9)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(9)
        }
        if (_tmpKey != null) {
          // put with null registers the key without a value. Duplicates collapse, so two extension
          // rows pointing at one package trigger one lookup and share one BeanBusinessRelation.
          _collectionBusinessPackage.put(_tmpKey, null)
        }
      }
      // reset rewinds the statement and keeps the bound category ids for the second pass.
      _stmt.reset()
      // This call replaces the null values with relations for every package id that has a matching
      // row.
      loadBusinessPackages(_connection,_collectionBusinessPackage)
      while (_stmt.step()) {
        val _key: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _key = null
        } else {
          _key = _stmt.getText(_itemKeyIndex)
        }
        // A row whose categoryId is NULL, or is not a key of map, yields null here and is skipped.
        val _tmpCollection: MutableList<BeanExtensionCategoryRelation>? = if (_key != null) map[_key] else null
        if (_tmpCollection != null) {
          val _item_1: BeanExtensionCategoryRelation
          // The extension row is null only when all 21 selected columns are NULL.
          val _tmpExtensionCategory: BeanExtensionCategoryDBM?
          val _tmp: Boolean = _stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfCreator) &&
              _stmt.isNull(_columnIndexOfCreateTime) && _stmt.isNull(_columnIndexOfUpdater) &&
              _stmt.isNull(_columnIndexOfUpdateTime) && _stmt.isNull(_columnIndexOfDeleted) &&
              _stmt.isNull(_columnIndexOfProjectId) && _stmt.isNull(_columnIndexOfLocation) &&
              _stmt.isNull(_columnIndexOfCategoryId) && _stmt.isNull(_columnIndexOfPackageId) &&
              _stmt.isNull(_columnIndexOfSequence) && _stmt.isNull(_columnIndexOfOnlineStatus) &&
              _stmt.isNull(_columnIndexOfRelationType) && _stmt.isNull(_columnIndexOfDescription) &&
              _stmt.isNull(_columnIndexOfShowVersion) && _stmt.isNull(_columnIndexOfBizType) &&
              _stmt.isNull(_columnIndexOfIsFirst) && _stmt.isNull(_columnIndexOfNumberOfIssues)
              && _stmt.isNull(_columnIndexOfStartDate) && _stmt.isNull(_columnIndexOfEndDate) &&
              _stmt.isNull(_columnIndexOfStartDateTimeStamp)
          if (_tmp) {
            _tmpExtensionCategory = null
          } else {
            val _tmpId: String
            // id is read as non-null text once at least one column is set.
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
            // sequence and onlineStatus are nullable Ints, read via getLong and narrowed with
            // toInt.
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
            // startDateTimeStamp is a non-null Long read without isNull, so a NULL stored value
            // becomes 0.
            val _tmpStartDateTimeStamp: Long
            _tmpStartDateTimeStamp = _stmt.getLong(_columnIndexOfStartDateTimeStamp)
            _tmpExtensionCategory =
                BeanExtensionCategoryDBM(_tmpId,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpLocation,_tmpCategoryId,_tmpPackageId,_tmpSequence,_tmpOnlineStatus,_tmpRelationType,_tmpDescription,_tmpShowVersion,_tmpBizType,_tmpIsFirst,_tmpNumberOfIssues,_tmpStartDate,_tmpEndDate,_tmpStartDateTimeStamp)
          }
          // The package key is read from position 9 again, the same column the first pass used to
          // register keys.
          val _tmpBusinessPackageKey: String?
          if (_stmt.isNull(9)) {
            _tmpBusinessPackageKey = null
          } else {
            _tmpBusinessPackageKey = _stmt.getText(9)
          }
          val _tmpBusinessPackage:
              BeanBusinessRelation? = if (_tmpBusinessPackageKey != null) {
              // This is a plain lookup, not getValue: a packageId with no matching package row
              // keeps the null put in the first pass, so the relation gets a null package.
              _collectionBusinessPackage[_tmpBusinessPackageKey]
          } else {
              // A row with a NULL packageId links to no package.
              null
          }
          _item_1 =
              BeanExtensionCategoryRelation(_tmpExtensionCategory,_tmpBusinessPackage)
          // Entries are appended in the order SQLite returns rows. The query has no ORDER BY, so
          // the order of extensions within a category is not fixed by it.
          _tmpCollection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * This is the leaf of the tree. It appends BeanResourceContentsDBM rows to the list of their
   * businessPackageId and loads no further relations, so it needs a single pass and no reset.
   */
  private fun loadResourceContents(_connection: SQLiteConnection,
      map: ArrayMap<String, MutableList<BeanResourceContentsDBM>>) {
    // An empty map means no package matched upstream, so nothing is queried.
    if (map.isEmpty()) {
      return
    }
    // check if the size is too big, if so split and recursively fetch
    if (map.size > 999) {
      // The value true marks the values as lists filled in place, so each slice appends directly
      // into the caller's lists.
      recursiveFetchArrayMap(map, true) { map ->
        loadResourceContents(_connection,map)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SELECT list defines indices 0 to 31. The contentSnapshot_ columns, from 14 to 31, hold
    // the snapshot stored in the same row.
    _stringBuilder.append("SELECT `id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`businessPackageId`,`packageId`,`contentId`,`defaultText`,`payType`,`sequence`,`payTypeCode`,`status`,`contentSnapshot_id`,`contentSnapshot_creator`,`contentSnapshot_createTime`,`contentSnapshot_updater`,`contentSnapshot_updateTime`,`contentSnapshot_deleted`,`contentSnapshot_projectId`,`contentSnapshot_code`,`contentSnapshot_resource`,`contentSnapshot_thumbnail`,`contentSnapshot_otherResource`,`contentSnapshot_version`,`contentSnapshot_type`,`contentSnapshot_innerTag`,`contentSnapshot_copyright`,`contentSnapshot_aiPath`,`contentSnapshot_psdPath`,`contentSnapshot_typeCode` FROM `BeanResourceContentsDBM` WHERE `businessPackageId` IN (")
    val _inputSize: Int = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Each package id binds once, at indices 1 to size.
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // column holding the parent key: businessPackageId
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "businessPackageId")
      // businessPackageId is found at position 6. The value -1 leaves every contents list empty.
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfCreator: Int = 1
      val _columnIndexOfCreateTime: Int = 2
      val _columnIndexOfUpdater: Int = 3
      val _columnIndexOfUpdateTime: Int = 4
      val _columnIndexOfDeleted: Int = 5
      val _columnIndexOfBusinessPackageId: Int = 6
      val _columnIndexOfPackageId: Int = 7
      val _columnIndexOfContentId: Int = 8
      val _columnIndexOfDefaultText: Int = 9
      val _columnIndexOfPayType: Int = 10
      val _columnIndexOfSequence: Int = 11
      val _columnIndexOfPayTypeCode: Int = 12
      val _columnIndexOfStatus: Int = 13
      val _columnIndexOfContentSnapshotId: Int = 14
      val _columnIndexOfContentSnapshotCreator: Int = 15
      val _columnIndexOfContentSnapshotCreateTime: Int = 16
      val _columnIndexOfContentSnapshotUpdater: Int = 17
      val _columnIndexOfContentSnapshotUpdateTime: Int = 18
      val _columnIndexOfContentSnapshotDeleted: Int = 19
      val _columnIndexOfContentSnapshotProjectId: Int = 20
      val _columnIndexOfContentSnapshotCode: Int = 21
      val _columnIndexOfContentSnapshotResource: Int = 22
      val _columnIndexOfContentSnapshotThumbnail: Int = 23
      val _columnIndexOfContentSnapshotOtherResource: Int = 24
      val _columnIndexOfContentSnapshotVersion: Int = 25
      val _columnIndexOfContentSnapshotType: Int = 26
      val _columnIndexOfContentSnapshotInnerTag: Int = 27
      val _columnIndexOfContentSnapshotCopyright: Int = 28
      val _columnIndexOfContentSnapshotAiPath: Int = 29
      val _columnIndexOfContentSnapshotPsdPath: Int = 30
      val _columnIndexOfContentSnapshotTypeCode: Int = 31
      // One pass is enough, because each row is mapped and appended directly without waiting for
      // child data.
      while (_stmt.step()) {
        val _key: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _key = null
        } else {
          _key = _stmt.getText(_itemKeyIndex)
        }
        // A row whose businessPackageId is NULL, or is not a key of map, yields null here and is
        // skipped.
        val _tmpCollection: MutableList<BeanResourceContentsDBM>? = if (_key != null) map[_key] else null
        if (_tmpCollection != null) {
          val _item_1: BeanResourceContentsDBM
          val _tmpId: String
          // id is non-null and read without isNull, as for the other entities.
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
          // The snapshot is null only when all 18 contentSnapshot_ columns are NULL.
          val _tmpContentSnapshot: BeanContentSnapshotDBM?
          val _tmp: Boolean = _stmt.isNull(_columnIndexOfContentSnapshotId) && _stmt.isNull(_columnIndexOfContentSnapshotCreator)
              && _stmt.isNull(_columnIndexOfContentSnapshotCreateTime)
              && _stmt.isNull(_columnIndexOfContentSnapshotUpdater) && _stmt.isNull(_columnIndexOfContentSnapshotUpdateTime)
              && _stmt.isNull(_columnIndexOfContentSnapshotDeleted) && _stmt.isNull(_columnIndexOfContentSnapshotProjectId)
              && _stmt.isNull(_columnIndexOfContentSnapshotCode) && _stmt.isNull(_columnIndexOfContentSnapshotResource)
              && _stmt.isNull(_columnIndexOfContentSnapshotThumbnail) && _stmt.isNull(_columnIndexOfContentSnapshotOtherResource)
              && _stmt.isNull(_columnIndexOfContentSnapshotVersion) && _stmt.isNull(_columnIndexOfContentSnapshotType)
              && _stmt.isNull(_columnIndexOfContentSnapshotInnerTag) && _stmt.isNull(_columnIndexOfContentSnapshotCopyright)
              && _stmt.isNull(_columnIndexOfContentSnapshotAiPath) && _stmt.isNull(_columnIndexOfContentSnapshotPsdPath)
              && _stmt.isNull(_columnIndexOfContentSnapshotTypeCode)
          if (_tmp) {
            _tmpContentSnapshot = null
          } else {
            // Unlike the package snapshot, contentSnapshot_id is nullable here, so a snapshot can
            // be built while its id stays null.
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
            val _tmpProjectId_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotProjectId)) {
              _tmpProjectId_1 = null
            } else {
              _tmpProjectId_1 = _stmt.getText(_columnIndexOfContentSnapshotProjectId)
            }
            val _tmpCode_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotCode)) {
              _tmpCode_1 = null
            } else {
              _tmpCode_1 = _stmt.getText(_columnIndexOfContentSnapshotCode)
            }
            val _tmpResource_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotResource)) {
              _tmpResource_1 = null
            } else {
              _tmpResource_1 = _stmt.getText(_columnIndexOfContentSnapshotResource)
            }
            val _tmpThumbnail_1: String?
            if (_stmt.isNull(_columnIndexOfContentSnapshotThumbnail)) {
              _tmpThumbnail_1 = null
            } else {
              _tmpThumbnail_1 = _stmt.getText(_columnIndexOfContentSnapshotThumbnail)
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
            // The snapshot constructor takes its 18 values in column order, from
            // contentSnapshot_id to contentSnapshot_typeCode.
            _tmpContentSnapshot = BeanContentSnapshotDBM(_tmpId_1,_tmpCreator_1,_tmpCreateTime_1,_tmpUpdater_1,_tmpUpdateTime_1,_tmpDeleted_1,_tmpProjectId_1,_tmpCode_1,_tmpResource_1,_tmpThumbnail_1,_tmpOtherResource,_tmpVersion,_tmpType,_tmpInnerTag,_tmpCopyright,_tmpAiPath,_tmpPsdPath,_tmpTypeCode)
          }
          // status is passed last, after the snapshot, so the constructor order here differs from
          // the column order. The call must keep the entity's parameter order, not the SELECT
          // order.
          _item_1 = BeanResourceContentsDBM(_tmpId,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpBusinessPackageId,_tmpPackageId,_tmpContentId,_tmpDefaultText,_tmpPayType,_tmpSequence,_tmpPayTypeCode,_tmpContentSnapshot,_tmpStatus)
          // Contents are appended in the order SQLite returns them. With no ORDER BY, the sequence
          // column does not decide their position.
          _tmpCollection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * The companion holds no state. Its only member reports converter classes and can be reached
   * without a DAO instance.
   */
  public companion object {
    /**
     * Every column binds as text or integer directly, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
