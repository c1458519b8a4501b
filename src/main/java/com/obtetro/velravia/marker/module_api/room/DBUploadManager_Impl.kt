/*
 * Implements DBUploadManager for Room: it creates and drops the BeanUploadDBM table, checks on
 * open that the table on disk matches the expected columns, and wires up invalidation tracking and
 * the lazily created DAO. Room calls createOpenDelegate when opening, and the delegate's callbacks
 * run at creation, migration and each open. The schema here must stay in step with the
 * BeanUploadDBM entity and with version 1.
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

import com.obtetro.velravia.marker.module_api.room.dao.DaoUploadResource
import com.obtetro.velravia.marker.module_api.room.dao.DaoUploadResource_Impl

import kotlin.reflect.KClass

@Suppress("ClassName", "RedundantUnitReturnType", "UNUSED_VARIABLE")
public class DBUploadManager_Impl : DBUploadManager() {
  /**
   * Built on the first daoUpload call and then reused, so the database keeps one DAO instance.
   */
  private val _daoUploadResource: Lazy<DaoUploadResource> = lazy { DaoUploadResource_Impl(this) }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash passed here is the same string stored in room_master_table below; Room
    // compares the two on open to detect a schema that changed without a version bump.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "019d1855a325ac4c012fd2167e0ca04c", "9bf80462cd86aac135eb0deaf5b7c47f") {
      public override fun createAllTables(connection: SQLiteConnection): Unit {
        // The composite primary key makes a row unique only by id, userId and uuid together, so
        // one id may appear for several users or uuids.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BeanUploadDBM` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `uuid` TEXT NOT NULL, `status` INTEGER NOT NULL, `thumbPath` TEXT NOT NULL, `zipPath` TEXT NOT NULL, `thumbUrl` TEXT, `zipUrl` TEXT, `uploadParameter` TEXT, PRIMARY KEY(`id`, `userId`, `uuid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '019d1855a325ac4c012fd2167e0ca04c')")
      }

      public override fun dropAllTables(connection: SQLiteConnection): Unit {
        connection.execSQL("DROP TABLE IF EXISTS `BeanUploadDBM`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      public override fun onOpen(connection: SQLiteConnection): Unit {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Removes any FTS sync triggers before migrations run; this database declares no FTS
        // tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsBeanUploadDBM: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Each Column gives name, SQL type, not-null flag, primary key position and default value.
        // Positions 1 to 3 set the key order id, userId, uuid, while 0 marks a column outside the
        // key.
        _columnsBeanUploadDBM.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsBeanUploadDBM.put("userId", TableInfo.Column("userId", "TEXT", true, 2, null, 1))
        _columnsBeanUploadDBM.put("uuid", TableInfo.Column("uuid", "TEXT", true, 3, null, 1))
        _columnsBeanUploadDBM.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
        _columnsBeanUploadDBM.put("thumbPath", TableInfo.Column("thumbPath", "TEXT", true, 0, null,
            1))
        _columnsBeanUploadDBM.put("zipPath", TableInfo.Column("zipPath", "TEXT", true, 0, null, 1))
        // thumbUrl, zipUrl and uploadParameter are the only nullable columns, matching the columns
        // created without NOT NULL above.
        _columnsBeanUploadDBM.put("thumbUrl", TableInfo.Column("thumbUrl", "TEXT", false, 0, null,
            1))
        _columnsBeanUploadDBM.put("zipUrl", TableInfo.Column("zipUrl", "TEXT", false, 0, null, 1))
        _columnsBeanUploadDBM.put("uploadParameter", TableInfo.Column("uploadParameter", "TEXT",
            false, 0, null, 1))
        val _foreignKeysBeanUploadDBM: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBeanUploadDBM: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBeanUploadDBM: TableInfo = TableInfo("BeanUploadDBM", _columnsBeanUploadDBM,
            _foreignKeysBeanUploadDBM, _indicesBeanUploadDBM)
        val _existingBeanUploadDBM: TableInfo = read(connection, "BeanUploadDBM")
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // shows the expected and found tables side by side.
        if (!_infoBeanUploadDBM.equals(_existingBeanUploadDBM)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BeanUploadDBM(com.obtetro.velravia.marker.module_api.bean.BeanUploadDBM).
              | Expected:
              |""".trimMargin() + _infoBeanUploadDBM + """
              |
              | Found:
              |""".trimMargin() + _existingBeanUploadDBM)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because the schema has no FTS shadow tables or views, so only
    // BeanUploadDBM is watched for changes.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "BeanUploadDBM")
  }

  public override fun clearAllTables(): Unit {
    // The false argument tells Room there are no foreign keys to handle while clearing
    // BeanUploadDBM.
    super.performClear(false, "BeanUploadDBM")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(DaoUploadResource::class, DaoUploadResource_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto migrations exist, so both this list and the spec set above are empty.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun daoUpload(): DaoUploadResource = _daoUploadResource.value
}
