/*
 * Implements the DBDataManager Room database: it defines six entity tables, creates and drops
 * them, checks their live shape on open, and hands out one DAO per interface. When Room opens the
 * file it calls createOpenDelegate and drives the returned delegate through create, open, migrate
 * and validate callbacks on a given connection. The same six table names are repeated in the
 * CREATE and DROP statements, the validation blocks, createInvalidationTracker and clearAllTables,
 * so a table added or renamed in one place must be changed in all of them. Each DAO is built
 * lazily and holds this database instance.
 */
package com.obtetro.velravia.marker.module_api.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import com.obtetro.velravia.marker.module_api.room.dao.BannerInfoDao
import com.obtetro.velravia.marker.module_api.room.dao.BannerInfoDao_Impl
import com.obtetro.velravia.marker.module_api.room.dao.DaoBusinessPackage
import com.obtetro.velravia.marker.module_api.room.dao.DaoBusinessPackage_Impl
import com.obtetro.velravia.marker.module_api.room.dao.DaoCategory
import com.obtetro.velravia.marker.module_api.room.dao.DaoCategory_Impl
import com.obtetro.velravia.marker.module_api.room.dao.DaoExtensionCategory
import com.obtetro.velravia.marker.module_api.room.dao.DaoExtensionCategory_Impl
import com.obtetro.velravia.marker.module_api.room.dao.DaoLanguage
import com.obtetro.velravia.marker.module_api.room.dao.DaoLanguage_Impl
import com.obtetro.velravia.marker.module_api.room.dao.DaoResourceContents
import com.obtetro.velravia.marker.module_api.room.dao.DaoResourceContents_Impl

import kotlin.reflect.KClass

/**
 * Room's concrete subclass of DBDataManager. The suppressed diagnostics allow calls into Room
 * members hidden from ordinary callers, such as internalInitInvalidationTracker, and allow
 * unchecked casts.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
public class DBDataManager_Impl : DBDataManager() {
  /**
   * Each DAO sits behind Kotlin's lazy, whose default synchronized mode builds the implementation
   * on the first accessor call. It then returns that same instance on every later call, even when
   * two threads ask at once. The implementation receives this database instance, and nothing is
   * built until a caller asks for the DAO.
   */
  private val _daoBusinessPackage: Lazy<DaoBusinessPackage> = lazy { DaoBusinessPackage_Impl(this@DBDataManager_Impl) }

  /**
   * Backs daoLanguage(). It follows the same rule: built on the first call and then reused.
   */
  private val _daoLanguage: Lazy<DaoLanguage> = lazy { DaoLanguage_Impl(this@DBDataManager_Impl) }

  /**
   * Returned by daoResource(), whose name differs from this field's. It follows the same
   * one-instance lazy rule as the other DAOs.
   */
  private val _daoResourceContents: Lazy<DaoResourceContents> = lazy { DaoResourceContents_Impl(this@DBDataManager_Impl) }

  /**
   * Backs daoCategory(). It is built on the first call and then reused.
   */
  private val _daoCategory: Lazy<DaoCategory> = lazy { DaoCategory_Impl(this@DBDataManager_Impl) }

  /**
   * Returned by daoExtension(). It is built on the first call and then reused.
   */
  private val _daoExtensionCategory: Lazy<DaoExtensionCategory> = lazy { DaoExtensionCategory_Impl(this@DBDataManager_Impl) }

  /**
   * Returned by bannerInfoDao(). Like the other five, its getRequiredConverters list is registered
   * in getRequiredTypeConverterClasses.
   */
  private val _bannerInfoDao: Lazy<BannerInfoDao> = lazy { BannerInfoDao_Impl(this@DBDataManager_Impl) }

  /**
   * Returns a new delegate object on each call. The delegate keeps no fields of its own, so every
   * callback works only on the connection Room passes to it.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument, 6, is the schema version Room compares with the version stored in the
    // file to choose between creating, migrating or simply opening. The first hash is the identity
    // that createAllTables writes into room_master_table and that Room checks on later opens. The
    // second hash is a legacy identity that Room also accepts.
    val _openDelegate = object : RoomOpenDelegate(6, "854be052b7ae374782fb1d2827b05171", "9ba25459461427d89e718264971ea393") {
      // Runs when the file has no schema yet, and again after dropAllTables during a destructive
      // rebuild. Every statement uses IF NOT EXISTS, so it does not fail on a table that is
      // already present.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Business packages, keyed by the text id. The snapshot fields live in snapshot_-prefixed
        // columns of the same row rather than in a separate table, and all of them are nullable.
        // Only id, save, complete and click are NOT NULL, so SQLite rejects an insert that puts
        // null in any of those four.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BeanBusinessPackageDBM` (`id` TEXT NOT NULL, `creator` TEXT, `createTime` TEXT, `updater` TEXT, `updateTime` TEXT, `deleted` INTEGER, `projectId` TEXT, `packageId` TEXT, `defaultText` TEXT, `payType` TEXT, `activeDate` TEXT, `platform` TEXT, `sequence` INTEGER, `status` TEXT, `showVersion` TEXT, `statusDesc` TEXT, `payTypeName` TEXT, `payTypeCode` TEXT, `goodsTexture` TEXT, `jumpLinkUrl` TEXT, `goodsTextureDesc` TEXT, `save` INTEGER NOT NULL, `complete` INTEGER NOT NULL, `click` INTEGER NOT NULL, `categoryIds` TEXT, `price` TEXT, `title` TEXT, `colorsCount` TEXT, `snapshot_id` TEXT, `snapshot_creator` TEXT, `snapshot_createTime` TEXT, `snapshot_updater` TEXT, `snapshot_updateTime` TEXT, `snapshot_deleted` INTEGER, `snapshot_projectId` TEXT, `snapshot_code` TEXT, `snapshot_resource` TEXT, `snapshot_thumbnail` TEXT, `snapshot_otherResource` TEXT, `snapshot_typeDesc` TEXT, `snapshot_type` TEXT, `snapshot_version` TEXT, `snapshot_resourceContentIds` TEXT, `snapshot_resourceContentSnapshotList` TEXT, `snapshot_bizType` TEXT, PRIMARY KEY(`id`))")
        // Resource contents, also keyed by a text id, with their contentSnapshot_ columns stored
        // in the same row. businessPackageId is plain TEXT with no foreign key, so deleting a
        // business package leaves its content rows in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BeanResourceContentsDBM` (`id` TEXT NOT NULL, `creator` TEXT, `createTime` TEXT, `updater` TEXT, `updateTime` TEXT, `deleted` INTEGER, `businessPackageId` TEXT, `packageId` TEXT, `contentId` TEXT, `defaultText` TEXT, `payType` TEXT, `sequence` INTEGER, `payTypeCode` TEXT, `status` TEXT, `contentSnapshot_id` TEXT, `contentSnapshot_creator` TEXT, `contentSnapshot_createTime` TEXT, `contentSnapshot_updater` TEXT, `contentSnapshot_updateTime` TEXT, `contentSnapshot_deleted` INTEGER, `contentSnapshot_projectId` TEXT, `contentSnapshot_code` TEXT, `contentSnapshot_resource` TEXT, `contentSnapshot_thumbnail` TEXT, `contentSnapshot_otherResource` TEXT, `contentSnapshot_version` TEXT, `contentSnapshot_type` TEXT, `contentSnapshot_innerTag` TEXT, `contentSnapshot_copyright` INTEGER, `contentSnapshot_aiPath` TEXT, `contentSnapshot_psdPath` TEXT, `contentSnapshot_typeCode` TEXT, PRIMARY KEY(`id`))")
        // Categories. kkrBusinessPackageList and kkrExtensionCategoryList are single TEXT columns,
        // so each row holds each list as one TEXT value. Besides id, only startDateTimeStamp and
        // endDateTimeStamp are NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BeanCategoryDBM` (`id` TEXT NOT NULL, `creator` TEXT, `createTime` TEXT, `updater` TEXT, `updateTime` TEXT, `deleted` INTEGER, `projectId` TEXT, `defaultText` TEXT, `platform` TEXT, `type` TEXT, `sequence` INTEGER, `status` TEXT, `bizType` TEXT, `showVersion` TEXT, `projectName` TEXT, `platformName` TEXT, `typeName` TEXT, `kkrBusinessPackageList` TEXT, `kkrExtensionCategoryList` TEXT, `pageSize` TEXT, `goodsTextureCode` TEXT, `startDate` TEXT, `endDate` TEXT, `coverPicture` TEXT, `okPicture` TEXT, `isPereferenceTag` TEXT, `startDateTimeStamp` INTEGER NOT NULL, `endDateTimeStamp` INTEGER NOT NULL, `storeLogo` TEXT, `storeAddressUrl` TEXT, `icon` TEXT, PRIMARY KEY(`id`))")
        // Extension categories. categoryId and packageId refer to other rows only by value; no
        // constraint or index backs them, so a query filtering on them scans the table.
        // startDateTimeStamp is NOT NULL here, unlike in BannerInfoBean.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BeanExtensionCategoryDBM` (`id` TEXT NOT NULL, `creator` TEXT, `createTime` TEXT, `updater` TEXT, `updateTime` TEXT, `deleted` INTEGER, `projectId` TEXT, `location` TEXT, `categoryId` TEXT, `packageId` TEXT, `sequence` INTEGER, `onlineStatus` INTEGER, `relationType` TEXT, `description` TEXT, `showVersion` TEXT, `bizType` TEXT, `isFirst` TEXT, `numberOfIssues` TEXT, `startDate` TEXT, `endDate` TEXT, `startDateTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Language rows. In this table deleted comes right after id. Validation compares columns
        // by name, so that order has no effect on the schema check.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BeanLanguageDBM` (`id` TEXT NOT NULL, `deleted` INTEGER, `creator` TEXT, `createTime` TEXT, `updater` TEXT, `updateTime` TEXT, `projectId` TEXT, `defaultText` TEXT, `language` TEXT, `value` TEXT, `languages` TEXT, `projectName` TEXT, PRIMARY KEY(`id`))")
        // Banner entries. Unlike the other tables, deleted, sequence, onlineStatus, startTime and
        // endTime are all NOT NULL here, while startDateTimeStamp is nullable. The validation map
        // for this table repeats exactly these flags.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BannerInfoBean` (`id` TEXT NOT NULL, `creator` TEXT, `createTime` TEXT, `showVersion` TEXT, `updater` TEXT, `updateTime` TEXT, `deleted` INTEGER NOT NULL, `projectId` TEXT, `location` TEXT, `extensionImg` TEXT, `jumpLink` TEXT, `relationType` TEXT, `resourceId` TEXT, `includeCountry` TEXT, `excludeCountry` TEXT, `platform` TEXT, `sequence` INTEGER NOT NULL, `onlineStatus` INTEGER NOT NULL, `resource` TEXT, `resourceCode` TEXT, `locationCode` TEXT, `locationName` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `baseResource` TEXT, `bannerImgAddress` TEXT, `bannerDetailAddress` TEXT, `mainTitle` TEXT, `subTitle` TEXT, `storeInfo` TEXT, `storeInfoDesc` TEXT, `bizType` TEXT, `templateIds` TEXT, `title` TEXT, `startDate` TEXT, `startDateTimeStamp` INTEGER, `colorsCount` TEXT, PRIMARY KEY(`id`))")
        // Room's bookkeeping table, which holds the schema identity. It is not one of the six
        // entity tables, so dropAllTables and clearAllTables leave it alone.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id keeps this to a single row, and INSERT OR REPLACE overwrites that row on
        // every rebuild instead of adding a second one. The stored hash is the same string passed
        // first to the delegate above, which Room reads back to accept the file on later opens.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '854be052b7ae374782fb1d2827b05171')")
      }

      // Drops the six entity tables, losing all their rows; Room uses this for a destructive
      // rebuild before calling createAllTables again. IF EXISTS lets it run on a file that lacks
      // some of the tables. room_master_table is not dropped here; createAllTables later replaces
      // its row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `BeanBusinessPackageDBM`")
        connection.execSQL("DROP TABLE IF EXISTS `BeanResourceContentsDBM`")
        connection.execSQL("DROP TABLE IF EXISTS `BeanCategoryDBM`")
        connection.execSQL("DROP TABLE IF EXISTS `BeanExtensionCategoryDBM`")
        connection.execSQL("DROP TABLE IF EXISTS `BeanLanguageDBM`")
        connection.execSQL("DROP TABLE IF EXISTS `BannerInfoBean`")
      }

      // Called after createAllTables on a new file. It is empty, so a fresh database starts with
      // no rows in any table.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, including after creation or migration. It prepares the invalidation
      // tracker on this connection so that observers of the six tables listed in
      // createInvalidationTracker are told about later writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step. dropFtsSyncTriggers removes Room's full-text sync triggers
      // so they cannot fire while tables are altered. None of the six tables is a full-text table,
      // which the empty shadow-table map also reflects.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Empty, so nothing extra runs after migrations. The schema is still checked through
      // onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the six live tables in order against the shape the entities expect and stops at the
      // first difference. It then returns a failed result whose message shows both shapes, and any
      // later tables go unchecked. For each table it builds an expected TableInfo from a
      // name-keyed column map plus empty foreign-key and index sets, reads the actual table with
      // read, and compares the two. It returns success only when all six match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // TableInfo.Column takes, in order: the name, the declared type, whether NOT NULL applies,
        // the column's position in the primary key (0 when it is not part of the key), the default
        // value and the origin. The default is null everywhere because no CREATE statement
        // declares a DEFAULT.
        val _columnsBeanBusinessPackageDBM: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is the only key column, at position 1, matching PRIMARY KEY(`id`). A composite key
        // would number its columns 1, 2 and so on.
        _columnsBeanBusinessPackageDBM.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("creator", TableInfo.Column("creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("createTime", TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("updater", TableInfo.Column("updater", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("updateTime", TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // deleted is nullable in this table (false), whereas BannerInfoBean declares its deleted
        // column NOT NULL. Each map must follow its own CREATE statement, not a neighbouring one.
        _columnsBeanBusinessPackageDBM.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("projectId", TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("packageId", TableInfo.Column("packageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("defaultText", TableInfo.Column("defaultText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("payType", TableInfo.Column("payType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("activeDate", TableInfo.Column("activeDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("platform", TableInfo.Column("platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("sequence", TableInfo.Column("sequence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("showVersion", TableInfo.Column("showVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("statusDesc", TableInfo.Column("statusDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("payTypeName", TableInfo.Column("payTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("payTypeCode", TableInfo.Column("payTypeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("goodsTexture", TableInfo.Column("goodsTexture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("jumpLinkUrl", TableInfo.Column("jumpLinkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("goodsTextureDesc", TableInfo.Column("goodsTextureDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // save, complete and click carry true because their CREATE columns are NOT NULL. Example:
        // if a migrated file declared save without NOT NULL, its Column would differ in that flag,
        // equals would fail and opening would stop with the message built below.
        _columnsBeanBusinessPackageDBM.put("save", TableInfo.Column("save", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("complete", TableInfo.Column("complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("click", TableInfo.Column("click", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("categoryIds", TableInfo.Column("categoryIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("price", TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("colorsCount", TableInfo.Column("colorsCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The snapshot_ columns are checked like any others. Removing or renaming one in the
        // entity without a matching migration makes this table fail validation.
        _columnsBeanBusinessPackageDBM.put("snapshot_id", TableInfo.Column("snapshot_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_creator", TableInfo.Column("snapshot_creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_createTime", TableInfo.Column("snapshot_createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_updater", TableInfo.Column("snapshot_updater", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_updateTime", TableInfo.Column("snapshot_updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_deleted", TableInfo.Column("snapshot_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_projectId", TableInfo.Column("snapshot_projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_code", TableInfo.Column("snapshot_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_resource", TableInfo.Column("snapshot_resource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_thumbnail", TableInfo.Column("snapshot_thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_otherResource", TableInfo.Column("snapshot_otherResource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_typeDesc", TableInfo.Column("snapshot_typeDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_type", TableInfo.Column("snapshot_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_version", TableInfo.Column("snapshot_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_resourceContentIds", TableInfo.Column("snapshot_resourceContentIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_resourceContentSnapshotList", TableInfo.Column("snapshot_resourceContentSnapshotList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanBusinessPackageDBM.put("snapshot_bizType", TableInfo.Column("snapshot_bizType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // These empty sets match the CREATE statement, which declares neither foreign keys nor
        // indices. A live table that did carry a foreign key would not equal this expected info.
        val _foreignKeysBeanBusinessPackageDBM: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBeanBusinessPackageDBM: MutableSet<TableInfo.Index> = mutableSetOf()
        // The expected description is built only from the literals above and is never read from
        // the file.
        val _infoBeanBusinessPackageDBM: TableInfo = TableInfo("BeanBusinessPackageDBM", _columnsBeanBusinessPackageDBM, _foreignKeysBeanBusinessPackageDBM, _indicesBeanBusinessPackageDBM)
        // read inspects the table as it actually exists on this connection.
        val _existingBeanBusinessPackageDBM: TableInfo = read(connection, "BeanBusinessPackageDBM")
        // Map equality ignores insertion order, so the put calls do not have to follow the CREATE
        // statement's column order. What must match is each column's name, type, nullability, key
        // position and default.
        if (!_infoBeanBusinessPackageDBM.equals(_existingBeanBusinessPackageDBM)) {
          // trimMargin removes everything up to and including the leading | on each line. The
          // message therefore reads: the table name with its entity class, then Expected: and the
          // expected info, a blank line, then Found: and the live info. Room treats a false result
          // as a failed migration and does not open the database.
          return RoomOpenDelegate.ValidationResult(false, """
              |BeanBusinessPackageDBM(com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM).
              | Expected:
              |""".trimMargin() + _infoBeanBusinessPackageDBM + """
              |
              | Found:
              |""".trimMargin() + _existingBeanBusinessPackageDBM)
        }
        // Second check, reached only if BeanBusinessPackageDBM matched.
        val _columnsBeanResourceContentsDBM: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBeanResourceContentsDBM.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("creator", TableInfo.Column("creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("createTime", TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("updater", TableInfo.Column("updater", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("updateTime", TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // businessPackageId is expected as plain nullable TEXT, and no foreign-key entry is
        // expected for it, matching the empty set below.
        _columnsBeanResourceContentsDBM.put("businessPackageId", TableInfo.Column("businessPackageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("packageId", TableInfo.Column("packageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentId", TableInfo.Column("contentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("defaultText", TableInfo.Column("defaultText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("payType", TableInfo.Column("payType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("sequence", TableInfo.Column("sequence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("payTypeCode", TableInfo.Column("payTypeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_id", TableInfo.Column("contentSnapshot_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_creator", TableInfo.Column("contentSnapshot_creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_createTime", TableInfo.Column("contentSnapshot_createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_updater", TableInfo.Column("contentSnapshot_updater", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_updateTime", TableInfo.Column("contentSnapshot_updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_deleted", TableInfo.Column("contentSnapshot_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_projectId", TableInfo.Column("contentSnapshot_projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_code", TableInfo.Column("contentSnapshot_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_resource", TableInfo.Column("contentSnapshot_resource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_thumbnail", TableInfo.Column("contentSnapshot_thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_otherResource", TableInfo.Column("contentSnapshot_otherResource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_version", TableInfo.Column("contentSnapshot_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_type", TableInfo.Column("contentSnapshot_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_innerTag", TableInfo.Column("contentSnapshot_innerTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Besides contentSnapshot_deleted, this is the only INTEGER among the contentSnapshot_
        // columns. A change to its type in the entity changes this expected Column, and existing
        // files then fail validation until they are migrated.
        _columnsBeanResourceContentsDBM.put("contentSnapshot_copyright", TableInfo.Column("contentSnapshot_copyright", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_aiPath", TableInfo.Column("contentSnapshot_aiPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_psdPath", TableInfo.Column("contentSnapshot_psdPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanResourceContentsDBM.put("contentSnapshot_typeCode", TableInfo.Column("contentSnapshot_typeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBeanResourceContentsDBM: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBeanResourceContentsDBM: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBeanResourceContentsDBM: TableInfo = TableInfo("BeanResourceContentsDBM", _columnsBeanResourceContentsDBM, _foreignKeysBeanResourceContentsDBM, _indicesBeanResourceContentsDBM)
        val _existingBeanResourceContentsDBM: TableInfo = read(connection, "BeanResourceContentsDBM")
        // Reaching this branch means the first table passed. The message names only this table.
        if (!_infoBeanResourceContentsDBM.equals(_existingBeanResourceContentsDBM)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BeanResourceContentsDBM(com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM).
              | Expected:
              |""".trimMargin() + _infoBeanResourceContentsDBM + """
              |
              | Found:
              |""".trimMargin() + _existingBeanResourceContentsDBM)
        }
        // Third check, for categories, reached only after the first two tables matched.
        val _columnsBeanCategoryDBM: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBeanCategoryDBM.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("creator", TableInfo.Column("creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("createTime", TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("updater", TableInfo.Column("updater", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("updateTime", TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("projectId", TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("defaultText", TableInfo.Column("defaultText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("platform", TableInfo.Column("platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("sequence", TableInfo.Column("sequence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("bizType", TableInfo.Column("bizType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("showVersion", TableInfo.Column("showVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("projectName", TableInfo.Column("projectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("platformName", TableInfo.Column("platformName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("typeName", TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both list columns are expected as nullable TEXT, so schema validation checks only the
        // columns themselves, not the values stored in them.
        _columnsBeanCategoryDBM.put("kkrBusinessPackageList", TableInfo.Column("kkrBusinessPackageList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("kkrExtensionCategoryList", TableInfo.Column("kkrExtensionCategoryList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("pageSize", TableInfo.Column("pageSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("goodsTextureCode", TableInfo.Column("goodsTextureCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("startDate", TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("endDate", TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("coverPicture", TableInfo.Column("coverPicture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("okPicture", TableInfo.Column("okPicture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("isPereferenceTag", TableInfo.Column("isPereferenceTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The two timestamp columns are the only NOT NULL columns in this table besides id,
        // matching INTEGER NOT NULL in its CREATE statement. No row can hold null in either one.
        _columnsBeanCategoryDBM.put("startDateTimeStamp", TableInfo.Column("startDateTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("endDateTimeStamp", TableInfo.Column("endDateTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("storeLogo", TableInfo.Column("storeLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("storeAddressUrl", TableInfo.Column("storeAddressUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanCategoryDBM.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBeanCategoryDBM: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBeanCategoryDBM: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBeanCategoryDBM: TableInfo = TableInfo("BeanCategoryDBM", _columnsBeanCategoryDBM, _foreignKeysBeanCategoryDBM, _indicesBeanCategoryDBM)
        val _existingBeanCategoryDBM: TableInfo = read(connection, "BeanCategoryDBM")
        if (!_infoBeanCategoryDBM.equals(_existingBeanCategoryDBM)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BeanCategoryDBM(com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM).
              | Expected:
              |""".trimMargin() + _infoBeanCategoryDBM + """
              |
              | Found:
              |""".trimMargin() + _existingBeanCategoryDBM)
        }
        // Fourth check, for extension categories.
        val _columnsBeanExtensionCategoryDBM: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBeanExtensionCategoryDBM.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("creator", TableInfo.Column("creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("createTime", TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("updater", TableInfo.Column("updater", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("updateTime", TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("projectId", TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("location", TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("categoryId", TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("packageId", TableInfo.Column("packageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("sequence", TableInfo.Column("sequence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // onlineStatus is nullable here but NOT NULL in BannerInfoBean. The flags for these
        // same-named columns therefore differ between the two tables and cannot be copied from one
        // to the other.
        _columnsBeanExtensionCategoryDBM.put("onlineStatus", TableInfo.Column("onlineStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("relationType", TableInfo.Column("relationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("showVersion", TableInfo.Column("showVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("bizType", TableInfo.Column("bizType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("isFirst", TableInfo.Column("isFirst", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("numberOfIssues", TableInfo.Column("numberOfIssues", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("startDate", TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanExtensionCategoryDBM.put("endDate", TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // startDateTimeStamp is the only NOT NULL column here besides id. This table has no
        // endDateTimeStamp, unlike BeanCategoryDBM.
        _columnsBeanExtensionCategoryDBM.put("startDateTimeStamp", TableInfo.Column("startDateTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBeanExtensionCategoryDBM: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBeanExtensionCategoryDBM: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBeanExtensionCategoryDBM: TableInfo = TableInfo("BeanExtensionCategoryDBM", _columnsBeanExtensionCategoryDBM, _foreignKeysBeanExtensionCategoryDBM, _indicesBeanExtensionCategoryDBM)
        val _existingBeanExtensionCategoryDBM: TableInfo = read(connection, "BeanExtensionCategoryDBM")
        if (!_infoBeanExtensionCategoryDBM.equals(_existingBeanExtensionCategoryDBM)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BeanExtensionCategoryDBM(com.obtetro.velravia.marker.module_api.bean.BeanExtensionCategoryDBM).
              | Expected:
              |""".trimMargin() + _infoBeanExtensionCategoryDBM + """
              |
              | Found:
              |""".trimMargin() + _existingBeanExtensionCategoryDBM)
        }
        // Fifth check, for languages. deleted is put second to follow the CREATE statement,
        // although the map comparison does not depend on that order.
        val _columnsBeanLanguageDBM: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBeanLanguageDBM.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanLanguageDBM.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanLanguageDBM.put("creator", TableInfo.Column("creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanLanguageDBM.put("createTime", TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanLanguageDBM.put("updater", TableInfo.Column("updater", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanLanguageDBM.put("updateTime", TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanLanguageDBM.put("projectId", TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanLanguageDBM.put("defaultText", TableInfo.Column("defaultText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanLanguageDBM.put("language", TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanLanguageDBM.put("value", TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanLanguageDBM.put("languages", TableInfo.Column("languages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeanLanguageDBM.put("projectName", TableInfo.Column("projectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBeanLanguageDBM: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBeanLanguageDBM: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBeanLanguageDBM: TableInfo = TableInfo("BeanLanguageDBM", _columnsBeanLanguageDBM, _foreignKeysBeanLanguageDBM, _indicesBeanLanguageDBM)
        val _existingBeanLanguageDBM: TableInfo = read(connection, "BeanLanguageDBM")
        if (!_infoBeanLanguageDBM.equals(_existingBeanLanguageDBM)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BeanLanguageDBM(com.obtetro.velravia.marker.module_api.bean.BeanLanguageDBM).
              | Expected:
              |""".trimMargin() + _infoBeanLanguageDBM + """
              |
              | Found:
              |""".trimMargin() + _existingBeanLanguageDBM)
        }
        // Last check, for banners, the table with the most NOT NULL columns.
        val _columnsBannerInfoBean: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBannerInfoBean.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("creator", TableInfo.Column("creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("createTime", TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("showVersion", TableInfo.Column("showVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("updater", TableInfo.Column("updater", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("updateTime", TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // deleted, sequence, onlineStatus, startTime and endTime are expected NOT NULL (true)
        // here. Each of those trues mirrors a NOT NULL in this table's CREATE statement.
        _columnsBannerInfoBean.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("projectId", TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("location", TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("extensionImg", TableInfo.Column("extensionImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("jumpLink", TableInfo.Column("jumpLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("relationType", TableInfo.Column("relationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("resourceId", TableInfo.Column("resourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("includeCountry", TableInfo.Column("includeCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("excludeCountry", TableInfo.Column("excludeCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("platform", TableInfo.Column("platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("sequence", TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("onlineStatus", TableInfo.Column("onlineStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("resource", TableInfo.Column("resource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("resourceCode", TableInfo.Column("resourceCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("locationCode", TableInfo.Column("locationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("locationName", TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("startTime", TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("endTime", TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("baseResource", TableInfo.Column("baseResource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("bannerImgAddress", TableInfo.Column("bannerImgAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("bannerDetailAddress", TableInfo.Column("bannerDetailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("mainTitle", TableInfo.Column("mainTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("subTitle", TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("storeInfo", TableInfo.Column("storeInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("storeInfoDesc", TableInfo.Column("storeInfoDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("bizType", TableInfo.Column("bizType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("templateIds", TableInfo.Column("templateIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("startDate", TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // startDateTimeStamp is expected nullable (false) in this table, while BeanCategoryDBM and
        // BeanExtensionCategoryDBM expect it NOT NULL.
        _columnsBannerInfoBean.put("startDateTimeStamp", TableInfo.Column("startDateTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerInfoBean.put("colorsCount", TableInfo.Column("colorsCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBannerInfoBean: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBannerInfoBean: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBannerInfoBean: TableInfo = TableInfo("BannerInfoBean", _columnsBannerInfoBean, _foreignKeysBannerInfoBean, _indicesBannerInfoBean)
        val _existingBannerInfoBean: TableInfo = read(connection, "BannerInfoBean")
        if (!_infoBannerInfoBean.equals(_existingBannerInfoBean)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BannerInfoBean(com.obtetro.velravia.marker.module_api.bean.BannerInfoBean).
              | Expected:
              |""".trimMargin() + _infoBannerInfoBean + """
              |
              | Found:
              |""".trimMargin() + _existingBannerInfoBean)
        }
        // Reached only after all six tables matched. A success result carries no message, hence
        // the null.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Builds the tracker that watches the six tables, so that writes to them notify observers of
   * queries on those tables. Both maps are empty: no table here has full-text shadow tables, and
   * no database views are defined that could depend on a table.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The vararg names are the tables being tracked. A table left off this list is not tracked, so
    // writes to it would notify no observer.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "BeanBusinessPackageDBM", "BeanResourceContentsDBM", "BeanCategoryDBM", "BeanExtensionCategoryDBM", "BeanLanguageDBM", "BannerInfoBean")
  }

  /**
   * Deletes every row from the six tables but keeps the tables themselves and room_master_table,
   * so the schema and its stored identity remain. The leading false tells performClear there are
   * no foreign keys to account for, which matches the empty foreign-key sets in onValidateSchema.
   */
  public override fun clearAllTables() {
    super.performClear(false, "BeanBusinessPackageDBM", "BeanResourceContentsDBM", "BeanCategoryDBM",
        "BeanExtensionCategoryDBM", "BeanLanguageDBM", "BannerInfoBean")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports through
   * getRequiredConverters. Room uses this map to check that any such converter was supplied when
   * the database was built. All six DAOs have an entry.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(DaoBusinessPackage::class, DaoBusinessPackage_Impl.getRequiredConverters())
    _typeConvertersMap.put(DaoLanguage::class, DaoLanguage_Impl.getRequiredConverters())
    _typeConvertersMap.put(DaoResourceContents::class, DaoResourceContents_Impl.getRequiredConverters())
    _typeConvertersMap.put(DaoCategory::class, DaoCategory_Impl.getRequiredConverters())
    _typeConvertersMap.put(DaoExtensionCategory::class, DaoExtensionCategory_Impl.getRequiredConverters())
    _typeConvertersMap.put(BannerInfoDao::class, BannerInfoDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, because no auto-migration spec classes are needed.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list and ignores autoMigrationSpecs, so no automatic migrations lead to
   * version 6. Room can then upgrade an older file only with migrations passed to its builder, or
   * by a destructive rebuild through dropAllTables and createAllTables.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns its lazily built DAO: the first call constructs it, and later calls
   * return the same object. daoPackage returns the business-package DAO.
   */
  public override fun daoPackage(): DaoBusinessPackage = _daoBusinessPackage.value

  public override fun daoLanguage(): DaoLanguage = _daoLanguage.value

  /**
   * daoResource returns the resource-contents DAO, under a shorter name than its field.
   */
  public override fun daoResource(): DaoResourceContents = _daoResourceContents.value

  public override fun daoCategory(): DaoCategory = _daoCategory.value

  /**
   * daoExtension returns the extension-category DAO, in the same lazy way.
   */
  public override fun daoExtension(): DaoExtensionCategory = _daoExtensionCategory.value

  /**
   * Last accessor, following the same pattern, for the DAO over BannerInfoBean rows.
   */
  public override fun bannerInfoDao(): BannerInfoDao = _bannerInfoDao.value
}
