/*
 * Concrete implementation of the database that Room instantiates. It caches one DAO of each kind
 * per database object and supplies the open delegate that drives schema handling. For a new file,
 * the delegate creates both tables at full version 7 and records an identity string. After
 * migrations, it compares the expected column layout of each table with what is actually on disk.
 * It also tells Room which tables to watch for change notifications and which tables to empty on a
 * clear.
 */
package com.obtetro.velravia.marker.module_api.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.obtetro.velravia.marker.module_api.room.dao.DaoPendingUpload
import com.obtetro.velravia.marker.module_api.room.dao.DaoPendingUpload_Impl
import com.obtetro.velravia.marker.module_api.room.dao.DaoPixelRelation
import com.obtetro.velravia.marker.module_api.room.dao.DaoPixelRelation_Impl
import com.obtetro.velravia.marker.module_api.room.dao.DaoUserInfo
import com.obtetro.velravia.marker.module_api.room.dao.DaoUserInfo_Impl
import kotlin.Lazy
import kotlin.reflect.KClass

public class DBUserManager_Impl : DBUserManager() {
  /**
   * Each DAO is built on first request and reused afterwards. The default synchronized `lazy`
   * means concurrent first calls still share one DAO instance.
   */
  private val _daoPixelRelation: Lazy<DaoPixelRelation> = lazy {
    DaoPixelRelation_Impl(this)
  }

  private val _daoPendingUpload: Lazy<DaoPendingUpload> = lazy {
    DaoPendingUpload_Impl(this)
  }

  private val _daoUserInfo: Lazy<DaoUserInfo> = lazy {
    DaoUserInfo_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 7 here mirrors the version in the @Database annotation. The first string is the
    // same value that `createAllTables` writes into `room_master_table`.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(7,
        "3747a6933aeca0da325ef715f016a598", "904a6dd07c024305af35361a685d5b6f") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // A fresh install gets this final layout directly and runs none of the migrations. That is
        // why this statement carries every column that the migrations add one step at a time.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BeanPixelRelationDBM` (`userId` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `packageId` TEXT NOT NULL, `uuid` TEXT NOT NULL, `type` TEXT, `id` TEXT NOT NULL, `businessType` TEXT NOT NULL, `thumbnail` TEXT, `zipResource` TEXT, `jimuMode` TEXT, `imageWidth` INTEGER NOT NULL, `imageHeight` INTEGER NOT NULL, `status` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `resource` TEXT, `updateResource` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `hallProductId` TEXT, `hasLike` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `tabSelect` INTEGER NOT NULL, `templateMomentId` TEXT, `nickName` TEXT, `headImgUrl` TEXT, `userProfile` TEXT, `copyable` INTEGER, `downloadable` INTEGER, `wantCopy` INTEGER, `requestCopyCount` INTEGER NOT NULL, `paintWidth` INTEGER NOT NULL, `paintHeight` INTEGER NOT NULL, PRIMARY KEY(`userId`, `packageId`, `resourceId`, `id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BeanPendingUploadDBM` (`userId` TEXT NOT NULL, `uuid` TEXT NOT NULL, `uploadParameterJson` TEXT NOT NULL, `pixelRelationJson` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`userId`, `uuid`))")
        // The INSERT OR REPLACE uses a fixed row id, so running this again overwrites the single
        // identity row instead of adding another one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3747a6933aeca0da325ef715f016a598')")
      }

      // Only the two entity tables are dropped. `room_master_table` is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `BeanPixelRelationDBM`")
        connection.execSQL("DROP TABLE IF EXISTS `BeanPendingUploadDBM`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Change tracking has to be set up on every open before queries run, so that observers of
        // the two tables are notified of writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Triggers are cleared before migrations run. No FTS table is declared here, so
        // `onPostMigrate` has nothing to restore and stays empty.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table, this builds the expected layout and reads the live one with `read`. It
      // returns a failure naming the first table whose layout differs. Each column entry gives its
      // type, whether it is NOT NULL, and its 1-based position in the primary key, with 0 meaning
      // not part of the key.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsBeanPixelRelationDBM: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBeanPixelRelationDBM.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Positions follow the PRIMARY KEY order (userId, packageId, resourceId, id) rather than
        // insertion order, so `resourceId` is 3 even though it is added second. If a migration
        // built the key in another order, validation would fail.
        _columnsBeanPixelRelationDBM.put("resourceId", TableInfo.Column("resourceId", "TEXT", true,
            3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("packageId", TableInfo.Column("packageId", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("id", TableInfo.Column("id", "TEXT", true, 4, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("businessType", TableInfo.Column("businessType", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("zipResource", TableInfo.Column("zipResource", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("jimuMode", TableInfo.Column("jimuMode", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("imageWidth", TableInfo.Column("imageWidth", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("imageHeight", TableInfo.Column("imageHeight", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("status", TableInfo.Column("status", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("lastUpdateTime", TableInfo.Column("lastUpdateTime",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("resource", TableInfo.Column("resource", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("updateResource", TableInfo.Column("updateResource",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("content", TableInfo.Column("content", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("hallProductId", TableInfo.Column("hallProductId", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("hasLike", TableInfo.Column("hasLike", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("likeCount", TableInfo.Column("likeCount", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("tabSelect", TableInfo.Column("tabSelect", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("templateMomentId", TableInfo.Column("templateMomentId",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("nickName", TableInfo.Column("nickName", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("headImgUrl", TableInfo.Column("headImgUrl", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("userProfile", TableInfo.Column("userProfile", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // These columns are nullable (false), matching the 4→5 migration. Had that migration added
        // them as NOT NULL, this comparison would fail on upgraded databases.
        _columnsBeanPixelRelationDBM.put("copyable", TableInfo.Column("copyable", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("downloadable", TableInfo.Column("downloadable", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("wantCopy", TableInfo.Column("wantCopy", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("requestCopyCount", TableInfo.Column("requestCopyCount",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("paintWidth", TableInfo.Column("paintWidth", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPixelRelationDBM.put("paintHeight", TableInfo.Column("paintHeight", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The empty sets mean the on-disk table must declare no foreign keys and no indices.
        // Adding an index in a migration alone would break the match.
        val _foreignKeysBeanPixelRelationDBM: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBeanPixelRelationDBM: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBeanPixelRelationDBM: TableInfo = TableInfo("BeanPixelRelationDBM",
            _columnsBeanPixelRelationDBM, _foreignKeysBeanPixelRelationDBM,
            _indicesBeanPixelRelationDBM)
        val _existingBeanPixelRelationDBM: TableInfo =
            read(connection, "BeanPixelRelationDBM")
        // The check returns early, so when this table mismatches, the pending-upload table is
        // never compared. The message puts the expected and found layouts side by side for
        // diagnosis.
        if (!_infoBeanPixelRelationDBM.equals(_existingBeanPixelRelationDBM)) {
          return ValidationResult(false, """
              |BeanPixelRelationDBM(com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM).
              | Expected:
              |""".trimMargin() + _infoBeanPixelRelationDBM + """
              |
              | Found:
              |""".trimMargin() + _existingBeanPixelRelationDBM)
        }
        val _columnsBeanPendingUploadDBM: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The key is `userId` then `uuid`, positions 1 and 2, matching PRIMARY KEY(`userId`,
        // `uuid`) in both the create statement and the 6→7 migration.
        _columnsBeanPendingUploadDBM.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPendingUploadDBM.put("uuid", TableInfo.Column("uuid", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPendingUploadDBM.put("uploadParameterJson", TableInfo.Column("uploadParameterJson",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPendingUploadDBM.put("pixelRelationJson", TableInfo.Column("pixelRelationJson",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPendingUploadDBM.put("createTime", TableInfo.Column("createTime", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanPendingUploadDBM.put("lastUpdateTime", TableInfo.Column("lastUpdateTime",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBeanPendingUploadDBM: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBeanPendingUploadDBM: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBeanPendingUploadDBM: TableInfo = TableInfo("BeanPendingUploadDBM",
            _columnsBeanPendingUploadDBM, _foreignKeysBeanPendingUploadDBM,
            _indicesBeanPendingUploadDBM)
        val _existingBeanPendingUploadDBM: TableInfo =
            read(connection, "BeanPendingUploadDBM")
        if (!_infoBeanPendingUploadDBM.equals(_existingBeanPendingUploadDBM)) {
          return ValidationResult(false, """
              |BeanPendingUploadDBM(com.obtetro.velravia.marker.module_api.bean.BeanPendingUploadDBM).
              | Expected:
              |""".trimMargin() + _infoBeanPendingUploadDBM + """
              |
              | Found:
              |""".trimMargin() + _existingBeanPendingUploadDBM)
        }
        // Reached only when both tables match exactly, which lets the open proceed.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // The map is empty because there are no FTS shadow tables, and there are no views. Only the
    // two named tables are observed for changes.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "BeanPixelRelationDBM",
        "BeanPendingUploadDBM")
  }

  public override fun clearAllTables() {
    // Deletes rows from exactly the two entity tables named here. The tables themselves remain.
    super.performClear(false, "BeanPixelRelationDBM", "BeanPendingUploadDBM")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Lists the converter classes each DAO needs, keyed by DAO type, so Room can check that they
    // were supplied when the database was built.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(DaoPixelRelation::class, DaoPixelRelation_Impl.getRequiredConverters())
    _typeConvertersMap.put(DaoPendingUpload::class, DaoPendingUpload_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // The set is empty, so no auto-migration specs are needed.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // No automatic migrations exist, so every upgrade path comes solely from the migrations
    // registered in the companion builder.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * This and the next two getters return the lazily cached DAO, building it on the first call
   * only.
   */
  public override fun daoPixel(): DaoPixelRelation = _daoPixelRelation.value

  public override fun daoPendingUpload(): DaoPendingUpload = _daoPendingUpload.value

  public override fun daoUserInfo(): DaoUserInfo = _daoUserInfo.value
}
