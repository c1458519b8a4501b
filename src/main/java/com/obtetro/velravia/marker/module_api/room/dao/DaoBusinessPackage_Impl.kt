/*
 * Stores BeanBusinessPackageDBM objects in a SQLite table of 45 columns and reads them back,
 * suspending the caller for each database call on the RoomDatabase given to the constructor.
 * Seventeen of those columns, the ones prefixed snapshot_, hold an embedded
 * BeanPackageSnapshotDBM. Writes use three adapters built once in init: insert-or-replace, delete
 * by id and update by id. Plain reads build entities straight from the result rows. Relation reads
 * pass over their result twice: first they collect package ids, then loadResourceContents fills
 * one list of BeanResourceContentsDBM per id from a second table, and finally one
 * BeanBusinessRelation is built per row.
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
import com.obtetro.velravia.marker.module_api.bean.BeanPackageSnapshotDBM
import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation
import kotlin.reflect.KClass

/**
 * Implements DaoBusinessPackage over one RoomDatabase. The adapter fields are built once in init
 * and shared by every write call. Each query method prepares its own statement and closes it
 * before returning. Apart from those final fields the class keeps no state between calls, so the
 * order in which methods are called does not matter. Every method borrows a connection from the
 * database through performSuspending and releases it when its block ends.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class DaoBusinessPackage_Impl(
  __db: RoomDatabase,
) : DaoBusinessPackage {
  /**
   * Database every method passes to performSuspending to obtain a connection. It is assigned once
   * in init and never replaced, so all reads and writes of an instance target the same database
   * and take part in its transactions.
   */
  public val __db: RoomDatabase

  /**
   * Adapter used by both insert methods. Its INSERT OR REPLACE statement means that a new row
   * clashing with an existing one on a primary or unique key removes the old row and stores the
   * new one, instead of raising a conflict error. Inserting a package whose id is already stored
   * therefore overwrites it.
   */
  public val __insertAdapterOfBeanBusinessPackageDBM: EntityInsertAdapter<BeanBusinessPackageDBM>

  /**
   * Adapter used by deleteBusinessPackages. Its statement matches rows on id alone, so the other
   * fields of the passed object are never read and may differ from what is stored.
   */
  public val __deleteAdapterOfBeanBusinessPackageDBM: EntityDeleteOrUpdateAdapter<BeanBusinessPackageDBM>

  /**
   * Adapter used by updateBusinessPackages. It rewrites every column of the row whose id equals
   * the entity's id. An entity with no stored row matches nothing, so update never creates rows;
   * inserting is left to the insert adapter.
   */
  public val __updateAdapterOfBeanBusinessPackageDBM: EntityDeleteOrUpdateAdapter<BeanBusinessPackageDBM>

  /**
   * The adapters built here only describe SQL text and how to bind an entity. Statements are
   * prepared later, on the connection handed to each write method, so constructing this object
   * issues no query.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfBeanBusinessPackageDBM = object : EntityInsertAdapter<BeanBusinessPackageDBM>() {
      // Column list and placeholder count must stay in step with the bind indexes below: position
      // 1 is id, 22 to 24 are save, complete and click, 28 is colorsCount, and 29 to 45 are the
      // seventeen snapshot_ columns. Adding a column to the entity means adding it here, adding a
      // placeholder and shifting every later index.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BeanBusinessPackageDBM` (`id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`projectId`,`packageId`,`defaultText`,`payType`,`activeDate`,`platform`,`sequence`,`status`,`showVersion`,`statusDesc`,`payTypeName`,`payTypeCode`,`goodsTexture`,`jumpLinkUrl`,`goodsTextureDesc`,`save`,`complete`,`click`,`categoryIds`,`price`,`title`,`colorsCount`,`snapshot_id`,`snapshot_creator`,`snapshot_createTime`,`snapshot_updater`,`snapshot_updateTime`,`snapshot_deleted`,`snapshot_projectId`,`snapshot_code`,`snapshot_resource`,`snapshot_thumbnail`,`snapshot_otherResource`,`snapshot_typeDesc`,`snapshot_type`,`snapshot_version`,`snapshot_resourceContentIds`,`snapshot_resourceContentSnapshotList`,`snapshot_bizType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one entity into positions 1 to 45. Each nullable property becomes SQL NULL when
      // absent and text or an integer otherwise. Because every position is written on every call,
      // no value from a previous entity can survive when the same statement is reused to insert
      // each element of a list.
      protected override fun bind(statement: SQLiteStatement, entity: BeanBusinessPackageDBM) {
        // id is non-nullable and bound directly as text. It is the value the delete and update
        // adapters later match on, and the key the relation queries use to attach resource
        // contents.
        statement.bindText(1, entity.id)
        // The null check picks bindNull or bindText, so an absent creator is stored as SQL NULL
        // rather than as any text; the readers test isNull to turn it back into null. Most of the
        // fields below follow this pattern.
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
        if (entity.deleted == null) {
          statement.bindNull(6)
        } else {
          // deleted is an Int? stored as an SQLite integer through toLong. The query filters
          // compare this column with 0, so only rows written with deleted = 0 count as active.
          statement.bindLong(6, entity.deleted!!.toLong())
        }
        if (entity.projectId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.projectId!!)
        }
        if (entity.packageId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.packageId!!)
        }
        if (entity.defaultText == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.defaultText!!)
        }
        if (entity.payType == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.payType!!)
        }
        if (entity.activeDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, entity.activeDate!!)
        }
        if (entity.platform == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, entity.platform!!)
        }
        if (entity.sequence == null) {
          statement.bindNull(13)
        } else {
          // sequence uses the same Int-to-integer mapping. The category query sorts on it in
          // descending order, and the typeDesc queries sort on it in ascending order.
          statement.bindLong(13, entity.sequence!!.toLong())
        }
        if (entity.status == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, entity.status!!)
        }
        if (entity.showVersion == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, entity.showVersion!!)
        }
        if (entity.statusDesc == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, entity.statusDesc!!)
        }
        if (entity.payTypeName == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, entity.payTypeName!!)
        }
        if (entity.payTypeCode == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, entity.payTypeCode!!)
        }
        if (entity.goodsTexture == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, entity.goodsTexture!!)
        }
        if (entity.jumpLinkUrl == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, entity.jumpLinkUrl!!)
        }
        if (entity.goodsTextureDesc == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, entity.goodsTextureDesc!!)
        }
        // save, complete and click are non-nullable Ints, so they are bound as integers on every
        // write and never as NULL. The readers fetch them with getLong without an isNull check,
        // which relies on this rule.
        statement.bindLong(22, entity.save.toLong())
        statement.bindLong(23, entity.complete.toLong())
        statement.bindLong(24, entity.click.toLong())
        // categoryIds is stored as a single text value. queryBusinessPackageRelationsByCategory
        // searches inside this text with LIKE, so how the ids are laid out in the string decides
        // which categories match.
        if (entity.categoryIds == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, entity.categoryIds!!)
        }
        if (entity.price == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, entity.price!!)
        }
        if (entity.title == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, entity.title!!)
        }
        if (entity.colorsCount == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, entity.colorsCount!!)
        }
        // Copied to a local so Kotlin can smart-cast it to non-null inside the branch. The
        // seventeen reads that follow then use this one object.
        val _tmpPackageSnapshot: BeanPackageSnapshotDBM? = entity.packageSnapshot
        if (_tmpPackageSnapshot != null) {
          // A present snapshot always writes a non-null snapshot_id, because that id is
          // non-nullable. Every reader treats a row whose snapshot_ columns are all NULL as having
          // no snapshot, so this guarantees that a stored snapshot is never read back as null.
          statement.bindText(29, _tmpPackageSnapshot.id)
          if (_tmpPackageSnapshot.creator == null) {
            statement.bindNull(30)
          } else {
            statement.bindText(30, _tmpPackageSnapshot.creator!!)
          }
          if (_tmpPackageSnapshot.createTime == null) {
            statement.bindNull(31)
          } else {
            statement.bindText(31, _tmpPackageSnapshot.createTime!!)
          }
          if (_tmpPackageSnapshot.updater == null) {
            statement.bindNull(32)
          } else {
            statement.bindText(32, _tmpPackageSnapshot.updater!!)
          }
          if (_tmpPackageSnapshot.updateTime == null) {
            statement.bindNull(33)
          } else {
            statement.bindText(33, _tmpPackageSnapshot.updateTime!!)
          }
          if (_tmpPackageSnapshot.deleted == null) {
            statement.bindNull(34)
          } else {
            statement.bindLong(34, _tmpPackageSnapshot.deleted!!.toLong())
          }
          if (_tmpPackageSnapshot.projectId == null) {
            statement.bindNull(35)
          } else {
            statement.bindText(35, _tmpPackageSnapshot.projectId!!)
          }
          if (_tmpPackageSnapshot.code == null) {
            statement.bindNull(36)
          } else {
            statement.bindText(36, _tmpPackageSnapshot.code!!)
          }
          if (_tmpPackageSnapshot.resource == null) {
            statement.bindNull(37)
          } else {
            statement.bindText(37, _tmpPackageSnapshot.resource!!)
          }
          if (_tmpPackageSnapshot.thumbnail == null) {
            statement.bindNull(38)
          } else {
            statement.bindText(38, _tmpPackageSnapshot.thumbnail!!)
          }
          if (_tmpPackageSnapshot.otherResource == null) {
            statement.bindNull(39)
          } else {
            statement.bindText(39, _tmpPackageSnapshot.otherResource!!)
          }
          if (_tmpPackageSnapshot.typeDesc == null) {
            statement.bindNull(40)
          } else {
            statement.bindText(40, _tmpPackageSnapshot.typeDesc!!)
          }
          if (_tmpPackageSnapshot.type == null) {
            statement.bindNull(41)
          } else {
            statement.bindText(41, _tmpPackageSnapshot.type!!)
          }
          if (_tmpPackageSnapshot.version == null) {
            statement.bindNull(42)
          } else {
            statement.bindText(42, _tmpPackageSnapshot.version!!)
          }
          if (_tmpPackageSnapshot.resourceContentIds == null) {
            statement.bindNull(43)
          } else {
            statement.bindText(43, _tmpPackageSnapshot.resourceContentIds!!)
          }
          if (_tmpPackageSnapshot.resourceContentSnapshotList == null) {
            statement.bindNull(44)
          } else {
            statement.bindText(44, _tmpPackageSnapshot.resourceContentSnapshotList!!)
          }
          if (_tmpPackageSnapshot.bizType == null) {
            statement.bindNull(45)
          } else {
            statement.bindText(45, _tmpPackageSnapshot.bizType!!)
          }
        } else {
          // With no snapshot, positions 29 to 45 are all set to NULL. This is exactly the pattern
          // the readers decode as a null packageSnapshot, so null survives a write followed by a
          // read. It also clears snapshot values left by an earlier entity when the statement is
          // reused.
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
          statement.bindNull(34)
          statement.bindNull(35)
          statement.bindNull(36)
          statement.bindNull(37)
          statement.bindNull(38)
          statement.bindNull(39)
          statement.bindNull(40)
          statement.bindNull(41)
          statement.bindNull(42)
          statement.bindNull(43)
          statement.bindNull(44)
          statement.bindNull(45)
        }
      }
    }
    // Delete statement with a single placeholder. An entity whose id is not in the table deletes
    // nothing and raises no error, so deleting twice is harmless.
    this.__deleteAdapterOfBeanBusinessPackageDBM = object : EntityDeleteOrUpdateAdapter<BeanBusinessPackageDBM>() {
      protected override fun createQuery(): String = "DELETE FROM `BeanBusinessPackageDBM` WHERE `id` = ?"

      // Only position 1 exists in this statement. The passed object may hold stale fields and
      // still delete the stored row, as long as its id matches.
      protected override fun bind(statement: SQLiteStatement, entity: BeanBusinessPackageDBM) {
        statement.bindText(1, entity.id)
      }
    }
    // UPDATE OR ABORT stops the current statement with an error if the new values break a
    // constraint, and undoes that statement's changes. Because updateBusinessPackages runs inside
    // a transaction, the error also ends the transaction, so none of the list's updates are kept.
    this.__updateAdapterOfBeanBusinessPackageDBM = object : EntityDeleteOrUpdateAdapter<BeanBusinessPackageDBM>() {
      // The SET list has 45 placeholders and the WHERE clause adds a 46th, so bind must fill
      // positions 1 to 46, with 46 holding the key of the row to change.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `BeanBusinessPackageDBM` SET `id` = ?,`creator` = ?,`createTime` = ?,`updater` = ?,`updateTime` = ?,`deleted` = ?,`projectId` = ?,`packageId` = ?,`defaultText` = ?,`payType` = ?,`activeDate` = ?,`platform` = ?,`sequence` = ?,`status` = ?,`showVersion` = ?,`statusDesc` = ?,`payTypeName` = ?,`payTypeCode` = ?,`goodsTexture` = ?,`jumpLinkUrl` = ?,`goodsTextureDesc` = ?,`save` = ?,`complete` = ?,`click` = ?,`categoryIds` = ?,`price` = ?,`title` = ?,`colorsCount` = ?,`snapshot_id` = ?,`snapshot_creator` = ?,`snapshot_createTime` = ?,`snapshot_updater` = ?,`snapshot_updateTime` = ?,`snapshot_deleted` = ?,`snapshot_projectId` = ?,`snapshot_code` = ?,`snapshot_resource` = ?,`snapshot_thumbnail` = ?,`snapshot_otherResource` = ?,`snapshot_typeDesc` = ?,`snapshot_type` = ?,`snapshot_version` = ?,`snapshot_resourceContentIds` = ?,`snapshot_resourceContentSnapshotList` = ?,`snapshot_bizType` = ? WHERE `id` = ?"

      // Positions 1 to 45 are bound with the same null rules and order as in the insert adapter;
      // only position 46 is extra. Any change to the insert binding must be mirrored here, or the
      // two adapters would write different columns.
      protected override fun bind(statement: SQLiteStatement, entity: BeanBusinessPackageDBM) {
        // SET id = ? receives the entity's own id, the same value bound at 46 for the WHERE
        // clause, so an update rewrites every other column but never changes a row's key.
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
        if (entity.packageId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.packageId!!)
        }
        if (entity.defaultText == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.defaultText!!)
        }
        if (entity.payType == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.payType!!)
        }
        if (entity.activeDate == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, entity.activeDate!!)
        }
        if (entity.platform == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, entity.platform!!)
        }
        if (entity.sequence == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, entity.sequence!!.toLong())
        }
        if (entity.status == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, entity.status!!)
        }
        if (entity.showVersion == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, entity.showVersion!!)
        }
        if (entity.statusDesc == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, entity.statusDesc!!)
        }
        if (entity.payTypeName == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, entity.payTypeName!!)
        }
        if (entity.payTypeCode == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, entity.payTypeCode!!)
        }
        if (entity.goodsTexture == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, entity.goodsTexture!!)
        }
        if (entity.jumpLinkUrl == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, entity.jumpLinkUrl!!)
        }
        if (entity.goodsTextureDesc == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, entity.goodsTextureDesc!!)
        }
        statement.bindLong(22, entity.save.toLong())
        statement.bindLong(23, entity.complete.toLong())
        statement.bindLong(24, entity.click.toLong())
        if (entity.categoryIds == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, entity.categoryIds!!)
        }
        if (entity.price == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, entity.price!!)
        }
        if (entity.title == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, entity.title!!)
        }
        if (entity.colorsCount == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, entity.colorsCount!!)
        }
        val _tmpPackageSnapshot: BeanPackageSnapshotDBM? = entity.packageSnapshot
        if (_tmpPackageSnapshot != null) {
          statement.bindText(29, _tmpPackageSnapshot.id)
          if (_tmpPackageSnapshot.creator == null) {
            statement.bindNull(30)
          } else {
            statement.bindText(30, _tmpPackageSnapshot.creator!!)
          }
          if (_tmpPackageSnapshot.createTime == null) {
            statement.bindNull(31)
          } else {
            statement.bindText(31, _tmpPackageSnapshot.createTime!!)
          }
          if (_tmpPackageSnapshot.updater == null) {
            statement.bindNull(32)
          } else {
            statement.bindText(32, _tmpPackageSnapshot.updater!!)
          }
          if (_tmpPackageSnapshot.updateTime == null) {
            statement.bindNull(33)
          } else {
            statement.bindText(33, _tmpPackageSnapshot.updateTime!!)
          }
          if (_tmpPackageSnapshot.deleted == null) {
            statement.bindNull(34)
          } else {
            statement.bindLong(34, _tmpPackageSnapshot.deleted!!.toLong())
          }
          if (_tmpPackageSnapshot.projectId == null) {
            statement.bindNull(35)
          } else {
            statement.bindText(35, _tmpPackageSnapshot.projectId!!)
          }
          if (_tmpPackageSnapshot.code == null) {
            statement.bindNull(36)
          } else {
            statement.bindText(36, _tmpPackageSnapshot.code!!)
          }
          if (_tmpPackageSnapshot.resource == null) {
            statement.bindNull(37)
          } else {
            statement.bindText(37, _tmpPackageSnapshot.resource!!)
          }
          if (_tmpPackageSnapshot.thumbnail == null) {
            statement.bindNull(38)
          } else {
            statement.bindText(38, _tmpPackageSnapshot.thumbnail!!)
          }
          if (_tmpPackageSnapshot.otherResource == null) {
            statement.bindNull(39)
          } else {
            statement.bindText(39, _tmpPackageSnapshot.otherResource!!)
          }
          if (_tmpPackageSnapshot.typeDesc == null) {
            statement.bindNull(40)
          } else {
            statement.bindText(40, _tmpPackageSnapshot.typeDesc!!)
          }
          if (_tmpPackageSnapshot.type == null) {
            statement.bindNull(41)
          } else {
            statement.bindText(41, _tmpPackageSnapshot.type!!)
          }
          if (_tmpPackageSnapshot.version == null) {
            statement.bindNull(42)
          } else {
            statement.bindText(42, _tmpPackageSnapshot.version!!)
          }
          if (_tmpPackageSnapshot.resourceContentIds == null) {
            statement.bindNull(43)
          } else {
            statement.bindText(43, _tmpPackageSnapshot.resourceContentIds!!)
          }
          if (_tmpPackageSnapshot.resourceContentSnapshotList == null) {
            statement.bindNull(44)
          } else {
            statement.bindText(44, _tmpPackageSnapshot.resourceContentSnapshotList!!)
          }
          if (_tmpPackageSnapshot.bizType == null) {
            statement.bindNull(45)
          } else {
            statement.bindText(45, _tmpPackageSnapshot.bizType!!)
          }
        } else {
          // Same all-NULL encoding for a missing snapshot as on insert, so updating with
          // packageSnapshot set to null clears a snapshot that was stored earlier.
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
          statement.bindNull(34)
          statement.bindNull(35)
          statement.bindNull(36)
          statement.bindNull(37)
          statement.bindNull(38)
          statement.bindNull(39)
          statement.bindNull(40)
          statement.bindNull(41)
          statement.bindNull(42)
          statement.bindNull(43)
          statement.bindNull(44)
          statement.bindNull(45)
        }
        // Key of the row to rewrite. If no row has this id, the update changes 0 rows, adds
        // nothing to the count handleMultiple returns, and raises no error.
        statement.bindText(46, entity.id)
      }
    }
  }

  /**
   * Inserts the whole list in one write transaction (read-only false, in-transaction true). If any
   * element throws, the transaction is not committed and none of the list is stored. The adapter
   * reuses one prepared statement for all elements, and each element replaces any stored row it
   * clashes with.
   */
  public override suspend fun insertBusinessPackages(packages: List<BeanBusinessPackageDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBeanBusinessPackageDBM.insert(_connection, packages)
  }

  /**
   * Single-entity form of the insert. It uses the same replace-on-conflict rule, also inside a
   * write transaction.
   */
  public override suspend fun insertBusinessPackage(business: BeanBusinessPackageDBM): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBeanBusinessPackageDBM.insert(_connection, business)
  }

  /**
   * Returns the package with this id only while it is active, meaning deleted is 0 and status is
   * 1. Otherwise it returns null, even when a row with that id exists. No resource contents are
   * loaded. The query is read-only and runs without a transaction because it issues only one
   * statement.
   */
  public override suspend fun queryBusinessPackageById(id: String): BeanBusinessPackageDBM? {
    // The activity filters are part of the SQL, so to this method a package marked deleted, or one
    // with any other status, looks the same as one never stored.
    val _sql: String = "SELECT * FROM BeanBusinessPackageDBM where id = ? and deleted = 0 and status = 1"
    // performSuspending suspends the caller until the block has run on a borrowed connection and
    // returns the block's value. The flags ask for read-only access and no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement on every exit: a found row, a missing row,
      // or an exception from binding, a column lookup or a read.
      try {
        var _argIndex: Int = 1
        // Placeholders are 1-based. The id is bound before the first step, so the query runs with
        // it.
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name once per call, not once per row.
        // getColumnIndexOrThrow throws if the result has no column of that name, so a table that
        // lacks a column this code reads fails here, before any row is decoded.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPayType: Int = getColumnIndexOrThrow(_stmt, "payType")
        val _columnIndexOfActiveDate: Int = getColumnIndexOrThrow(_stmt, "activeDate")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfStatusDesc: Int = getColumnIndexOrThrow(_stmt, "statusDesc")
        val _columnIndexOfPayTypeName: Int = getColumnIndexOrThrow(_stmt, "payTypeName")
        val _columnIndexOfPayTypeCode: Int = getColumnIndexOrThrow(_stmt, "payTypeCode")
        val _columnIndexOfGoodsTexture: Int = getColumnIndexOrThrow(_stmt, "goodsTexture")
        val _columnIndexOfJumpLinkUrl: Int = getColumnIndexOrThrow(_stmt, "jumpLinkUrl")
        val _columnIndexOfGoodsTextureDesc: Int = getColumnIndexOrThrow(_stmt, "goodsTextureDesc")
        val _columnIndexOfSave: Int = getColumnIndexOrThrow(_stmt, "save")
        val _columnIndexOfComplete: Int = getColumnIndexOrThrow(_stmt, "complete")
        val _columnIndexOfClick: Int = getColumnIndexOrThrow(_stmt, "click")
        val _columnIndexOfCategoryIds: Int = getColumnIndexOrThrow(_stmt, "categoryIds")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfColorsCount: Int = getColumnIndexOrThrow(_stmt, "colorsCount")
        // In the table, the embedded snapshot's columns carry the snapshot_ prefix. They map back
        // to the unprefixed properties of BeanPackageSnapshotDBM in the constructor call below.
        val _columnIndexOfPackageSnapshotId: Int = getColumnIndexOrThrow(_stmt, "snapshot_id")
        val _columnIndexOfPackageSnapshotCreator: Int = getColumnIndexOrThrow(_stmt, "snapshot_creator")
        val _columnIndexOfPackageSnapshotCreateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_createTime")
        val _columnIndexOfPackageSnapshotUpdater: Int = getColumnIndexOrThrow(_stmt, "snapshot_updater")
        val _columnIndexOfPackageSnapshotUpdateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_updateTime")
        val _columnIndexOfPackageSnapshotDeleted: Int = getColumnIndexOrThrow(_stmt, "snapshot_deleted")
        val _columnIndexOfPackageSnapshotProjectId: Int = getColumnIndexOrThrow(_stmt, "snapshot_projectId")
        val _columnIndexOfPackageSnapshotCode: Int = getColumnIndexOrThrow(_stmt, "snapshot_code")
        val _columnIndexOfPackageSnapshotResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_resource")
        val _columnIndexOfPackageSnapshotThumbnail: Int = getColumnIndexOrThrow(_stmt, "snapshot_thumbnail")
        val _columnIndexOfPackageSnapshotOtherResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_otherResource")
        val _columnIndexOfPackageSnapshotTypeDesc: Int = getColumnIndexOrThrow(_stmt, "snapshot_typeDesc")
        val _columnIndexOfPackageSnapshotType: Int = getColumnIndexOrThrow(_stmt, "snapshot_type")
        val _columnIndexOfPackageSnapshotVersion: Int = getColumnIndexOrThrow(_stmt, "snapshot_version")
        val _columnIndexOfPackageSnapshotResourceContentIds: Int = getColumnIndexOrThrow(_stmt, "snapshot_resourceContentIds")
        val _columnIndexOfPackageSnapshotResourceContentSnapshotList: Int = getColumnIndexOrThrow(_stmt,
            "snapshot_resourceContentSnapshotList")
        val _columnIndexOfPackageSnapshotBizType: Int = getColumnIndexOrThrow(_stmt, "snapshot_bizType")
        // Only the first row is read. A second matching row, if there were one, is ignored, and no
        // matching row leaves the result null.
        val _result: BeanBusinessPackageDBM?
        if (_stmt.step()) {
          // The snapshot is null only when all seventeen snapshot_ columns are NULL, which is the
          // pattern the adapters write for a missing snapshot. A row with even one of them set
          // produces a snapshot object, with every other field that is NULL becoming null.
          val _tmpPackageSnapshot: BeanPackageSnapshotDBM?
          if (_stmt.isNull(_columnIndexOfPackageSnapshotId) && _stmt.isNull(_columnIndexOfPackageSnapshotCreator) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCreateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdater) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotDeleted) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotProjectId) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCode) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotThumbnail) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotOtherResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotType) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotVersion) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
            _tmpPackageSnapshot = null
          } else {
            // snapshot_id maps to a non-nullable String, so it is read without an isNull check. A
            // snapshot written through the adapters always stores this column.
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfPackageSnapshotId)
            val _tmpCreator: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotCreator)) {
              _tmpCreator = null
            } else {
              _tmpCreator = _stmt.getText(_columnIndexOfPackageSnapshotCreator)
            }
            val _tmpCreateTime: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotCreateTime)) {
              _tmpCreateTime = null
            } else {
              _tmpCreateTime = _stmt.getText(_columnIndexOfPackageSnapshotCreateTime)
            }
            val _tmpUpdater: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdater)) {
              _tmpUpdater = null
            } else {
              _tmpUpdater = _stmt.getText(_columnIndexOfPackageSnapshotUpdater)
            }
            val _tmpUpdateTime: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime)) {
              _tmpUpdateTime = null
            } else {
              _tmpUpdateTime = _stmt.getText(_columnIndexOfPackageSnapshotUpdateTime)
            }
            // deleted inside the snapshot is an optional integer, turned back into an Int? the
            // same way as the package's own deleted field.
            val _tmpDeleted: Int?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotDeleted)) {
              _tmpDeleted = null
            } else {
              _tmpDeleted = _stmt.getLong(_columnIndexOfPackageSnapshotDeleted).toInt()
            }
            val _tmpProjectId: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotProjectId)) {
              _tmpProjectId = null
            } else {
              _tmpProjectId = _stmt.getText(_columnIndexOfPackageSnapshotProjectId)
            }
            val _tmpCode: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _stmt.getText(_columnIndexOfPackageSnapshotCode)
            }
            val _tmpResource: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotResource)) {
              _tmpResource = null
            } else {
              _tmpResource = _stmt.getText(_columnIndexOfPackageSnapshotResource)
            }
            val _tmpThumbnail: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotThumbnail)) {
              _tmpThumbnail = null
            } else {
              _tmpThumbnail = _stmt.getText(_columnIndexOfPackageSnapshotThumbnail)
            }
            val _tmpOtherResource: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotOtherResource)) {
              _tmpOtherResource = null
            } else {
              _tmpOtherResource = _stmt.getText(_columnIndexOfPackageSnapshotOtherResource)
            }
            val _tmpTypeDesc: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc)) {
              _tmpTypeDesc = null
            } else {
              _tmpTypeDesc = _stmt.getText(_columnIndexOfPackageSnapshotTypeDesc)
            }
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfPackageSnapshotType)
            }
            val _tmpVersion: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotVersion)) {
              _tmpVersion = null
            } else {
              _tmpVersion = _stmt.getText(_columnIndexOfPackageSnapshotVersion)
            }
            val _tmpResourceContentIds: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds)) {
              _tmpResourceContentIds = null
            } else {
              _tmpResourceContentIds = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentIds)
            }
            val _tmpResourceContentSnapshotList: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList)) {
              _tmpResourceContentSnapshotList = null
            } else {
              _tmpResourceContentSnapshotList = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentSnapshotList)
            }
            val _tmpBizType: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
              _tmpBizType = null
            } else {
              _tmpBizType = _stmt.getText(_columnIndexOfPackageSnapshotBizType)
            }
            // Arguments are positional and must follow the BeanPackageSnapshotDBM constructor
            // order, which matches the snapshot_ column order used by the writers: code, resource,
            // thumbnail, otherResource, typeDesc, type, version, resourceContentIds,
            // resourceContentSnapshotList, bizType.
            _tmpPackageSnapshot = BeanPackageSnapshotDBM(
              _tmpId,
              _tmpCreator,
              _tmpCreateTime,
              _tmpUpdater,
              _tmpUpdateTime,
              _tmpDeleted,
              _tmpProjectId,
              _tmpCode,
              _tmpResource,
              _tmpThumbnail,
              _tmpOtherResource,
              _tmpTypeDesc,
              _tmpType,
              _tmpVersion,
              _tmpResourceContentIds,
              _tmpResourceContentSnapshotList,
              _tmpBizType,
            )
          }
          // The package is created with its no-argument constructor and filled through property
          // setters, whereas the snapshot above is built through its constructor. A new property
          // on the entity therefore needs its own assignment here.
          _result = BeanBusinessPackageDBM()
          // id is assigned straight from getText with no NULL check, matching its non-nullable
          // type on the write side.
          _result.id = _stmt.getText(_columnIndexOfId)
          _result.creator = if (_stmt.isNull(_columnIndexOfCreator)) {
            null
          } else {
            _stmt.getText(_columnIndexOfCreator)
          }
          _result.createTime = if (_stmt.isNull(_columnIndexOfCreateTime)) {
            null
          } else {
            _stmt.getText(_columnIndexOfCreateTime)
          }
          _result.updater = if (_stmt.isNull(_columnIndexOfUpdater)) null else _stmt.getText(_columnIndexOfUpdater)
          _result.updateTime = if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            null
          } else {
            _stmt.getText(_columnIndexOfUpdateTime)
          }
          _result.deleted = if (_stmt.isNull(_columnIndexOfDeleted)) {
            null
          } else {
            // getLong returns the full 64-bit value and toInt keeps its low 32 bits. Any value
            // written from an Int comes back unchanged, while a larger integer stored by other
            // means would wrap: 4294967297 would be read as 1.
            _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          _result.projectId = if (_stmt.isNull(_columnIndexOfProjectId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfProjectId)
          }
          _result.packageId = if (_stmt.isNull(_columnIndexOfPackageId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfPackageId)
          }
          _result.defaultText = if (_stmt.isNull(_columnIndexOfDefaultText)) {
            null
          } else {
            _stmt.getText(_columnIndexOfDefaultText)
          }
          _result.payType = if (_stmt.isNull(_columnIndexOfPayType)) {
            null
          } else {
            _stmt.getText(_columnIndexOfPayType)
          }
          _result.activeDate = if (_stmt.isNull(_columnIndexOfActiveDate)) {
            null
          } else {
            _stmt.getText(_columnIndexOfActiveDate)
          }
          _result.platform = if (_stmt.isNull(_columnIndexOfPlatform)) {
            null
          } else {
            _stmt.getText(_columnIndexOfPlatform)
          }
          _result.sequence = if (_stmt.isNull(_columnIndexOfSequence)) {
            null
          } else {
            _stmt.getLong(_columnIndexOfSequence).toInt()
          }
          _result.status = if (_stmt.isNull(_columnIndexOfStatus)) {
            null
          } else {
            _stmt.getText(_columnIndexOfStatus)
          }
          _result.showVersion = if (_stmt.isNull(_columnIndexOfShowVersion)) {
            null
          } else {
            _stmt.getText(_columnIndexOfShowVersion)
          }
          _result.statusDesc = if (_stmt.isNull(_columnIndexOfStatusDesc)) {
            null
          } else {
            _stmt.getText(_columnIndexOfStatusDesc)
          }
          _result.payTypeName = if (_stmt.isNull(_columnIndexOfPayTypeName)) {
            null
          } else {
            _stmt.getText(_columnIndexOfPayTypeName)
          }
          _result.payTypeCode = if (_stmt.isNull(_columnIndexOfPayTypeCode)) {
            null
          } else {
            _stmt.getText(_columnIndexOfPayTypeCode)
          }
          _result.goodsTexture = if (_stmt.isNull(_columnIndexOfGoodsTexture)) {
            null
          } else {
            _stmt.getText(_columnIndexOfGoodsTexture)
          }
          _result.jumpLinkUrl = if (_stmt.isNull(_columnIndexOfJumpLinkUrl)) {
            null
          } else {
            _stmt.getText(_columnIndexOfJumpLinkUrl)
          }
          _result.goodsTextureDesc = if (_stmt.isNull(_columnIndexOfGoodsTextureDesc)) {
            null
          } else {
            _stmt.getText(_columnIndexOfGoodsTextureDesc)
          }
          // Read without isNull, because the writers always store these three columns as integers.
          // They pass through the same toInt conversion as deleted.
          _result.save = _stmt.getLong(_columnIndexOfSave).toInt()
          _result.complete = _stmt.getLong(_columnIndexOfComplete).toInt()
          _result.click = _stmt.getLong(_columnIndexOfClick).toInt()
          _result.categoryIds = if (_stmt.isNull(_columnIndexOfCategoryIds)) {
            null
          } else {
            _stmt.getText(_columnIndexOfCategoryIds)
          }
          _result.price = if (_stmt.isNull(_columnIndexOfPrice)) null else _stmt.getText(_columnIndexOfPrice)
          _result.title = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
          _result.colorsCount = if (_stmt.isNull(_columnIndexOfColorsCount)) {
            null
          } else {
            _stmt.getText(_columnIndexOfColorsCount)
          }
          // The snapshot decoded above is attached last. It may be null, in which case
          // packageSnapshot stays null on the returned entity.
          _result.packageSnapshot = _tmpPackageSnapshot
        } else {
          // No row has this id with deleted = 0 and status = 1.
          _result = null
        }
        // Last expression of the block; performSuspending returns it as the method's result.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds active packages whose categoryIds text contains category, and pairs each with its
   * resource contents. Results come in descending sequence order. Rows with a NULL sequence come
   * last, because SQLite orders NULL below every other value. Each element of the list is a
   * BeanBusinessRelation.
   */
  public override suspend fun queryBusinessPackageRelationsByCategory(category: String): List<BeanBusinessRelation> {
    // The pattern '%' || ? || '%' is a substring match: category "12" matches categoryIds "3,12,7"
    // and also "5,120". LIKE ignores the case of ASCII letters, and a % or _ inside category acts
    // as a wildcard. An empty category matches every non-NULL categoryIds, while a NULL
    // categoryIds never matches.
    val _sql: String =
        "SELECT * FROM BeanBusinessPackageDBM where deleted = 0 and status = 1 and categoryIds like '%' || ? || '%' ORDER BY sequence DESC"
    // Read-only but inside a transaction (true, true). Both passes over the package rows and the
    // resource-content query in between therefore see one database state, and every id found in
    // the first pass appears again in the second.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound once. SQLite keeps bindings across reset, so the second pass reruns the same
        // filter without binding again.
        _stmt.bindText(_argIndex, category)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPayType: Int = getColumnIndexOrThrow(_stmt, "payType")
        val _columnIndexOfActiveDate: Int = getColumnIndexOrThrow(_stmt, "activeDate")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfStatusDesc: Int = getColumnIndexOrThrow(_stmt, "statusDesc")
        val _columnIndexOfPayTypeName: Int = getColumnIndexOrThrow(_stmt, "payTypeName")
        val _columnIndexOfPayTypeCode: Int = getColumnIndexOrThrow(_stmt, "payTypeCode")
        val _columnIndexOfGoodsTexture: Int = getColumnIndexOrThrow(_stmt, "goodsTexture")
        val _columnIndexOfJumpLinkUrl: Int = getColumnIndexOrThrow(_stmt, "jumpLinkUrl")
        val _columnIndexOfGoodsTextureDesc: Int = getColumnIndexOrThrow(_stmt, "goodsTextureDesc")
        val _columnIndexOfSave: Int = getColumnIndexOrThrow(_stmt, "save")
        val _columnIndexOfComplete: Int = getColumnIndexOrThrow(_stmt, "complete")
        val _columnIndexOfClick: Int = getColumnIndexOrThrow(_stmt, "click")
        val _columnIndexOfCategoryIds: Int = getColumnIndexOrThrow(_stmt, "categoryIds")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfColorsCount: Int = getColumnIndexOrThrow(_stmt, "colorsCount")
        val _columnIndexOfPackageSnapshotId: Int = getColumnIndexOrThrow(_stmt, "snapshot_id")
        val _columnIndexOfPackageSnapshotCreator: Int = getColumnIndexOrThrow(_stmt, "snapshot_creator")
        val _columnIndexOfPackageSnapshotCreateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_createTime")
        val _columnIndexOfPackageSnapshotUpdater: Int = getColumnIndexOrThrow(_stmt, "snapshot_updater")
        val _columnIndexOfPackageSnapshotUpdateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_updateTime")
        val _columnIndexOfPackageSnapshotDeleted: Int = getColumnIndexOrThrow(_stmt, "snapshot_deleted")
        val _columnIndexOfPackageSnapshotProjectId: Int = getColumnIndexOrThrow(_stmt, "snapshot_projectId")
        val _columnIndexOfPackageSnapshotCode: Int = getColumnIndexOrThrow(_stmt, "snapshot_code")
        val _columnIndexOfPackageSnapshotResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_resource")
        val _columnIndexOfPackageSnapshotThumbnail: Int = getColumnIndexOrThrow(_stmt, "snapshot_thumbnail")
        val _columnIndexOfPackageSnapshotOtherResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_otherResource")
        val _columnIndexOfPackageSnapshotTypeDesc: Int = getColumnIndexOrThrow(_stmt, "snapshot_typeDesc")
        val _columnIndexOfPackageSnapshotType: Int = getColumnIndexOrThrow(_stmt, "snapshot_type")
        val _columnIndexOfPackageSnapshotVersion: Int = getColumnIndexOrThrow(_stmt, "snapshot_version")
        val _columnIndexOfPackageSnapshotResourceContentIds: Int = getColumnIndexOrThrow(_stmt, "snapshot_resourceContentIds")
        val _columnIndexOfPackageSnapshotResourceContentSnapshotList: Int = getColumnIndexOrThrow(_stmt,
            "snapshot_resourceContentSnapshotList")
        val _columnIndexOfPackageSnapshotBizType: Int = getColumnIndexOrThrow(_stmt, "snapshot_bizType")
        // Keyed by package id. Each value starts as an empty list that loadResourceContents
        // appends to, and the same list object is later handed to that id's relation.
        val _collectionAllResourceData: ArrayMap<String, MutableList<BeanResourceContentsDBM>> = ArrayMap()
        // The first pass only collects keys and builds no entities, because every row's children
        // must be loaded before any relation can be completed.
        while (_stmt.step()) {
          val _tmpKey: String?
          _tmpKey = if (_stmt.isNull(_columnIndexOfId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfId)
          }
          // A NULL id adds no key. A row like that later receives a fresh empty list instead of a
          // looked-up one.
          if (_tmpKey != null) {
            // The containsKey check keeps one list per id, so a repeated id neither resets nor
            // duplicates its list; rows with the same id would share it.
            if (!_collectionAllResourceData.containsKey(_tmpKey)) {
              _collectionAllResourceData.put(_tmpKey, mutableListOf())
            }
          }
        }
        // reset rewinds the statement to before its first row while keeping the bound category, so
        // the loop below steps over the same rows again in the same ORDER BY order.
        _stmt.reset()
        // Fills every list in the map with the BeanResourceContentsDBM rows whose
        // businessPackageId equals that key. It uses the same connection, and therefore the same
        // transaction. Keys with no child rows keep their empty list.
        loadResourceContents(_connection, _collectionAllResourceData)
        val _result: MutableList<BeanBusinessRelation> = mutableListOf()
        // Second pass: one relation per row, appended in cursor order, so the list keeps the
        // descending-sequence order.
        while (_stmt.step()) {
          val _item: BeanBusinessRelation
          // The package is null only when all 45 columns of the row are NULL. In every other case
          // it is built, even if most fields are missing, and missing fields become null.
          val _tmpBusiness: BeanBusinessPackageDBM?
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
              _stmt.isNull(_columnIndexOfPackageSnapshotId) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCreator) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCreateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdater) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotDeleted) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotProjectId) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCode) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotThumbnail) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotOtherResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotType) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotVersion) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
            _tmpBusiness = null
          } else {
            // The embedded snapshot follows the same rule as in the single-row reader: null only
            // when all seventeen snapshot_ columns are NULL.
            val _tmpPackageSnapshot: BeanPackageSnapshotDBM?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotId) && _stmt.isNull(_columnIndexOfPackageSnapshotCreator) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotCreateTime) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotUpdater) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotDeleted) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotProjectId) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotCode) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResource) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotThumbnail) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotOtherResource) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotType) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotVersion) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
              _tmpPackageSnapshot = null
            } else {
              val _tmpId_1: String
              _tmpId_1 = _stmt.getText(_columnIndexOfPackageSnapshotId)
              val _tmpCreator_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCreator)) {
                _tmpCreator_1 = null
              } else {
                _tmpCreator_1 = _stmt.getText(_columnIndexOfPackageSnapshotCreator)
              }
              val _tmpCreateTime_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCreateTime)) {
                _tmpCreateTime_1 = null
              } else {
                _tmpCreateTime_1 = _stmt.getText(_columnIndexOfPackageSnapshotCreateTime)
              }
              val _tmpUpdater_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdater)) {
                _tmpUpdater_1 = null
              } else {
                _tmpUpdater_1 = _stmt.getText(_columnIndexOfPackageSnapshotUpdater)
              }
              val _tmpUpdateTime_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime)) {
                _tmpUpdateTime_1 = null
              } else {
                _tmpUpdateTime_1 = _stmt.getText(_columnIndexOfPackageSnapshotUpdateTime)
              }
              val _tmpDeleted_1: Int?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotDeleted)) {
                _tmpDeleted_1 = null
              } else {
                _tmpDeleted_1 = _stmt.getLong(_columnIndexOfPackageSnapshotDeleted).toInt()
              }
              val _tmpProjectId_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotProjectId)) {
                _tmpProjectId_1 = null
              } else {
                _tmpProjectId_1 = _stmt.getText(_columnIndexOfPackageSnapshotProjectId)
              }
              val _tmpCode_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCode)) {
                _tmpCode_1 = null
              } else {
                _tmpCode_1 = _stmt.getText(_columnIndexOfPackageSnapshotCode)
              }
              val _tmpResource_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResource)) {
                _tmpResource_1 = null
              } else {
                _tmpResource_1 = _stmt.getText(_columnIndexOfPackageSnapshotResource)
              }
              val _tmpThumbnail_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotThumbnail)) {
                _tmpThumbnail_1 = null
              } else {
                _tmpThumbnail_1 = _stmt.getText(_columnIndexOfPackageSnapshotThumbnail)
              }
              val _tmpOtherResource_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotOtherResource)) {
                _tmpOtherResource_1 = null
              } else {
                _tmpOtherResource_1 = _stmt.getText(_columnIndexOfPackageSnapshotOtherResource)
              }
              val _tmpTypeDesc_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc)) {
                _tmpTypeDesc_1 = null
              } else {
                _tmpTypeDesc_1 = _stmt.getText(_columnIndexOfPackageSnapshotTypeDesc)
              }
              val _tmpType_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotType)) {
                _tmpType_1 = null
              } else {
                _tmpType_1 = _stmt.getText(_columnIndexOfPackageSnapshotType)
              }
              val _tmpVersion_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotVersion)) {
                _tmpVersion_1 = null
              } else {
                _tmpVersion_1 = _stmt.getText(_columnIndexOfPackageSnapshotVersion)
              }
              val _tmpResourceContentIds_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds)) {
                _tmpResourceContentIds_1 = null
              } else {
                _tmpResourceContentIds_1 = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentIds)
              }
              val _tmpResourceContentSnapshotList_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList)) {
                _tmpResourceContentSnapshotList_1 = null
              } else {
                _tmpResourceContentSnapshotList_1 = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentSnapshotList)
              }
              val _tmpBizType_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
                _tmpBizType_1 = null
              } else {
                _tmpBizType_1 = _stmt.getText(_columnIndexOfPackageSnapshotBizType)
              }
              // Snapshot fields go to the constructor in column order; the _1 locals hold exactly
              // the values read just above.
              _tmpPackageSnapshot = BeanPackageSnapshotDBM(
                _tmpId_1,
                _tmpCreator_1,
                _tmpCreateTime_1,
                _tmpUpdater_1,
                _tmpUpdateTime_1,
                _tmpDeleted_1,
                _tmpProjectId_1,
                _tmpCode_1,
                _tmpResource_1,
                _tmpThumbnail_1,
                _tmpOtherResource_1,
                _tmpTypeDesc_1,
                _tmpType_1,
                _tmpVersion_1,
                _tmpResourceContentIds_1,
                _tmpResourceContentSnapshotList_1,
                _tmpBizType_1,
              )
            }
            // Filled column by column as in queryBusinessPackageById, with save, complete and
            // click again read without a NULL check.
            _tmpBusiness = BeanBusinessPackageDBM()
            _tmpBusiness.id = _stmt.getText(_columnIndexOfId)
            _tmpBusiness.creator = if (_stmt.isNull(_columnIndexOfCreator)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCreator)
            }
            _tmpBusiness.createTime = if (_stmt.isNull(_columnIndexOfCreateTime)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCreateTime)
            }
            _tmpBusiness.updater = if (_stmt.isNull(_columnIndexOfUpdater)) null else _stmt.getText(_columnIndexOfUpdater)
            _tmpBusiness.updateTime = if (_stmt.isNull(_columnIndexOfUpdateTime)) {
              null
            } else {
              _stmt.getText(_columnIndexOfUpdateTime)
            }
            _tmpBusiness.deleted = if (_stmt.isNull(_columnIndexOfDeleted)) {
              null
            } else {
              _stmt.getLong(_columnIndexOfDeleted).toInt()
            }
            _tmpBusiness.projectId = if (_stmt.isNull(_columnIndexOfProjectId)) {
              null
            } else {
              _stmt.getText(_columnIndexOfProjectId)
            }
            _tmpBusiness.packageId = if (_stmt.isNull(_columnIndexOfPackageId)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPackageId)
            }
            _tmpBusiness.defaultText = if (_stmt.isNull(_columnIndexOfDefaultText)) {
              null
            } else {
              _stmt.getText(_columnIndexOfDefaultText)
            }
            _tmpBusiness.payType = if (_stmt.isNull(_columnIndexOfPayType)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayType)
            }
            _tmpBusiness.activeDate = if (_stmt.isNull(_columnIndexOfActiveDate)) {
              null
            } else {
              _stmt.getText(_columnIndexOfActiveDate)
            }
            _tmpBusiness.platform = if (_stmt.isNull(_columnIndexOfPlatform)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPlatform)
            }
            _tmpBusiness.sequence = if (_stmt.isNull(_columnIndexOfSequence)) {
              null
            } else {
              _stmt.getLong(_columnIndexOfSequence).toInt()
            }
            _tmpBusiness.status = if (_stmt.isNull(_columnIndexOfStatus)) {
              null
            } else {
              _stmt.getText(_columnIndexOfStatus)
            }
            _tmpBusiness.showVersion = if (_stmt.isNull(_columnIndexOfShowVersion)) {
              null
            } else {
              _stmt.getText(_columnIndexOfShowVersion)
            }
            _tmpBusiness.statusDesc = if (_stmt.isNull(_columnIndexOfStatusDesc)) {
              null
            } else {
              _stmt.getText(_columnIndexOfStatusDesc)
            }
            _tmpBusiness.payTypeName = if (_stmt.isNull(_columnIndexOfPayTypeName)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayTypeName)
            }
            _tmpBusiness.payTypeCode = if (_stmt.isNull(_columnIndexOfPayTypeCode)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayTypeCode)
            }
            _tmpBusiness.goodsTexture = if (_stmt.isNull(_columnIndexOfGoodsTexture)) {
              null
            } else {
              _stmt.getText(_columnIndexOfGoodsTexture)
            }
            _tmpBusiness.jumpLinkUrl = if (_stmt.isNull(_columnIndexOfJumpLinkUrl)) {
              null
            } else {
              _stmt.getText(_columnIndexOfJumpLinkUrl)
            }
            _tmpBusiness.goodsTextureDesc = if (_stmt.isNull(_columnIndexOfGoodsTextureDesc)) {
              null
            } else {
              _stmt.getText(_columnIndexOfGoodsTextureDesc)
            }
            _tmpBusiness.save = _stmt.getLong(_columnIndexOfSave).toInt()
            _tmpBusiness.complete = _stmt.getLong(_columnIndexOfComplete).toInt()
            _tmpBusiness.click = _stmt.getLong(_columnIndexOfClick).toInt()
            _tmpBusiness.categoryIds = if (_stmt.isNull(_columnIndexOfCategoryIds)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCategoryIds)
            }
            _tmpBusiness.price = if (_stmt.isNull(_columnIndexOfPrice)) null else _stmt.getText(_columnIndexOfPrice)
            _tmpBusiness.title = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
            _tmpBusiness.colorsCount = if (_stmt.isNull(_columnIndexOfColorsCount)) {
              null
            } else {
              _stmt.getText(_columnIndexOfColorsCount)
            }
            // Attaches the snapshot decoded above, which may be null.
            _tmpBusiness.packageSnapshot = _tmpPackageSnapshot
          }
          // The id is read again on this second pass to find the row's list. It equals the key
          // stored in the first pass because both passes step over the same rows.
          val _tmpKey_1: String?
          _tmpKey_1 = if (_stmt.isNull(_columnIndexOfId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfId)
          }
          val _tmpAllResourceData: MutableList<BeanResourceContentsDBM>?
          if (_tmpKey_1 != null) {
            // getValue throws if the key is missing. The first pass put every non-NULL id of these
            // rows into the map, so this lookup finds the list loadResourceContents filled.
            _tmpAllResourceData = _collectionAllResourceData.getValue(_tmpKey_1)
          } else {
            // A NULL id gets its own new empty list, not one shared with other rows.
            _tmpAllResourceData = mutableListOf()
          }
          // The relation receives the package, which is null only for an all-NULL row, and the
          // map's list object for its id.
          _item = BeanBusinessRelation(_tmpBusiness, _tmpAllResourceData)
          _result.add(_item)
        }
        // Empty when no active package matches; never null.
        _result
      } finally {
        // Closes the statement after both passes, including when the child query or a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up packages by a list of ids without the deleted and status filters used elsewhere, so
   * soft-deleted and inactive rows are returned as well. No resource contents are loaded. There is
   * no ORDER BY, so the result follows whatever order SQLite returns, not the order of ids.
   */
  public override suspend fun queryBusinessPackagesByIds(ids: List<String>): List<BeanBusinessPackageDBM> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM BeanBusinessPackageDBM where id in (")
    val _inputSize: Int = ids.size
    // Adds one placeholder per id, separated by commas: 3 ids give "in (?,?,?)". The SQL is
    // rebuilt on every call because its length depends on the list. An empty list gives "in ()",
    // which SQLite accepts and which matches nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Read-only and without a transaction, since a single statement is enough and no child query
    // follows.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Positions run from 1 to n in list order, matching the placeholders one to one. A
        // duplicated id still returns its row once, because IN only tests membership.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The column lookups happen after binding but before the first step, once per call.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPayType: Int = getColumnIndexOrThrow(_stmt, "payType")
        val _columnIndexOfActiveDate: Int = getColumnIndexOrThrow(_stmt, "activeDate")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfStatusDesc: Int = getColumnIndexOrThrow(_stmt, "statusDesc")
        val _columnIndexOfPayTypeName: Int = getColumnIndexOrThrow(_stmt, "payTypeName")
        val _columnIndexOfPayTypeCode: Int = getColumnIndexOrThrow(_stmt, "payTypeCode")
        val _columnIndexOfGoodsTexture: Int = getColumnIndexOrThrow(_stmt, "goodsTexture")
        val _columnIndexOfJumpLinkUrl: Int = getColumnIndexOrThrow(_stmt, "jumpLinkUrl")
        val _columnIndexOfGoodsTextureDesc: Int = getColumnIndexOrThrow(_stmt, "goodsTextureDesc")
        val _columnIndexOfSave: Int = getColumnIndexOrThrow(_stmt, "save")
        val _columnIndexOfComplete: Int = getColumnIndexOrThrow(_stmt, "complete")
        val _columnIndexOfClick: Int = getColumnIndexOrThrow(_stmt, "click")
        val _columnIndexOfCategoryIds: Int = getColumnIndexOrThrow(_stmt, "categoryIds")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfColorsCount: Int = getColumnIndexOrThrow(_stmt, "colorsCount")
        val _columnIndexOfPackageSnapshotId: Int = getColumnIndexOrThrow(_stmt, "snapshot_id")
        val _columnIndexOfPackageSnapshotCreator: Int = getColumnIndexOrThrow(_stmt, "snapshot_creator")
        val _columnIndexOfPackageSnapshotCreateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_createTime")
        val _columnIndexOfPackageSnapshotUpdater: Int = getColumnIndexOrThrow(_stmt, "snapshot_updater")
        val _columnIndexOfPackageSnapshotUpdateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_updateTime")
        val _columnIndexOfPackageSnapshotDeleted: Int = getColumnIndexOrThrow(_stmt, "snapshot_deleted")
        val _columnIndexOfPackageSnapshotProjectId: Int = getColumnIndexOrThrow(_stmt, "snapshot_projectId")
        val _columnIndexOfPackageSnapshotCode: Int = getColumnIndexOrThrow(_stmt, "snapshot_code")
        val _columnIndexOfPackageSnapshotResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_resource")
        val _columnIndexOfPackageSnapshotThumbnail: Int = getColumnIndexOrThrow(_stmt, "snapshot_thumbnail")
        val _columnIndexOfPackageSnapshotOtherResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_otherResource")
        val _columnIndexOfPackageSnapshotTypeDesc: Int = getColumnIndexOrThrow(_stmt, "snapshot_typeDesc")
        val _columnIndexOfPackageSnapshotType: Int = getColumnIndexOrThrow(_stmt, "snapshot_type")
        val _columnIndexOfPackageSnapshotVersion: Int = getColumnIndexOrThrow(_stmt, "snapshot_version")
        val _columnIndexOfPackageSnapshotResourceContentIds: Int = getColumnIndexOrThrow(_stmt, "snapshot_resourceContentIds")
        val _columnIndexOfPackageSnapshotResourceContentSnapshotList: Int = getColumnIndexOrThrow(_stmt,
            "snapshot_resourceContentSnapshotList")
        val _columnIndexOfPackageSnapshotBizType: Int = getColumnIndexOrThrow(_stmt, "snapshot_bizType")
        // One entity per matching row. The list is empty when no id matches, including when ids is
        // empty.
        val _result: MutableList<BeanBusinessPackageDBM> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: BeanBusinessPackageDBM
          // Same all-NULL snapshot test and decoding as in the single-row reader.
          val _tmpPackageSnapshot: BeanPackageSnapshotDBM?
          if (_stmt.isNull(_columnIndexOfPackageSnapshotId) && _stmt.isNull(_columnIndexOfPackageSnapshotCreator) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCreateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdater) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotDeleted) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotProjectId) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCode) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotThumbnail) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotOtherResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotType) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotVersion) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
            _tmpPackageSnapshot = null
          } else {
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfPackageSnapshotId)
            val _tmpCreator: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotCreator)) {
              _tmpCreator = null
            } else {
              _tmpCreator = _stmt.getText(_columnIndexOfPackageSnapshotCreator)
            }
            val _tmpCreateTime: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotCreateTime)) {
              _tmpCreateTime = null
            } else {
              _tmpCreateTime = _stmt.getText(_columnIndexOfPackageSnapshotCreateTime)
            }
            val _tmpUpdater: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdater)) {
              _tmpUpdater = null
            } else {
              _tmpUpdater = _stmt.getText(_columnIndexOfPackageSnapshotUpdater)
            }
            val _tmpUpdateTime: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime)) {
              _tmpUpdateTime = null
            } else {
              _tmpUpdateTime = _stmt.getText(_columnIndexOfPackageSnapshotUpdateTime)
            }
            val _tmpDeleted: Int?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotDeleted)) {
              _tmpDeleted = null
            } else {
              _tmpDeleted = _stmt.getLong(_columnIndexOfPackageSnapshotDeleted).toInt()
            }
            val _tmpProjectId: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotProjectId)) {
              _tmpProjectId = null
            } else {
              _tmpProjectId = _stmt.getText(_columnIndexOfPackageSnapshotProjectId)
            }
            val _tmpCode: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotCode)) {
              _tmpCode = null
            } else {
              _tmpCode = _stmt.getText(_columnIndexOfPackageSnapshotCode)
            }
            val _tmpResource: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotResource)) {
              _tmpResource = null
            } else {
              _tmpResource = _stmt.getText(_columnIndexOfPackageSnapshotResource)
            }
            val _tmpThumbnail: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotThumbnail)) {
              _tmpThumbnail = null
            } else {
              _tmpThumbnail = _stmt.getText(_columnIndexOfPackageSnapshotThumbnail)
            }
            val _tmpOtherResource: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotOtherResource)) {
              _tmpOtherResource = null
            } else {
              _tmpOtherResource = _stmt.getText(_columnIndexOfPackageSnapshotOtherResource)
            }
            val _tmpTypeDesc: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc)) {
              _tmpTypeDesc = null
            } else {
              _tmpTypeDesc = _stmt.getText(_columnIndexOfPackageSnapshotTypeDesc)
            }
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfPackageSnapshotType)
            }
            val _tmpVersion: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotVersion)) {
              _tmpVersion = null
            } else {
              _tmpVersion = _stmt.getText(_columnIndexOfPackageSnapshotVersion)
            }
            val _tmpResourceContentIds: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds)) {
              _tmpResourceContentIds = null
            } else {
              _tmpResourceContentIds = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentIds)
            }
            val _tmpResourceContentSnapshotList: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList)) {
              _tmpResourceContentSnapshotList = null
            } else {
              _tmpResourceContentSnapshotList = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentSnapshotList)
            }
            val _tmpBizType: String?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
              _tmpBizType = null
            } else {
              _tmpBizType = _stmt.getText(_columnIndexOfPackageSnapshotBizType)
            }
            _tmpPackageSnapshot = BeanPackageSnapshotDBM(
              _tmpId,
              _tmpCreator,
              _tmpCreateTime,
              _tmpUpdater,
              _tmpUpdateTime,
              _tmpDeleted,
              _tmpProjectId,
              _tmpCode,
              _tmpResource,
              _tmpThumbnail,
              _tmpOtherResource,
              _tmpTypeDesc,
              _tmpType,
              _tmpVersion,
              _tmpResourceContentIds,
              _tmpResourceContentSnapshotList,
              _tmpBizType,
            )
          }
          // A new object for each row, so no two elements share an entity instance.
          _item_1 = BeanBusinessPackageDBM()
          _item_1.id = _stmt.getText(_columnIndexOfId)
          _item_1.creator = if (_stmt.isNull(_columnIndexOfCreator)) {
            null
          } else {
            _stmt.getText(_columnIndexOfCreator)
          }
          _item_1.createTime = if (_stmt.isNull(_columnIndexOfCreateTime)) {
            null
          } else {
            _stmt.getText(_columnIndexOfCreateTime)
          }
          _item_1.updater = if (_stmt.isNull(_columnIndexOfUpdater)) null else _stmt.getText(_columnIndexOfUpdater)
          _item_1.updateTime = if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            null
          } else {
            _stmt.getText(_columnIndexOfUpdateTime)
          }
          _item_1.deleted = if (_stmt.isNull(_columnIndexOfDeleted)) {
            null
          } else {
            _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          _item_1.projectId = if (_stmt.isNull(_columnIndexOfProjectId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfProjectId)
          }
          _item_1.packageId = if (_stmt.isNull(_columnIndexOfPackageId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfPackageId)
          }
          _item_1.defaultText = if (_stmt.isNull(_columnIndexOfDefaultText)) {
            null
          } else {
            _stmt.getText(_columnIndexOfDefaultText)
          }
          _item_1.payType = if (_stmt.isNull(_columnIndexOfPayType)) {
            null
          } else {
            _stmt.getText(_columnIndexOfPayType)
          }
          _item_1.activeDate = if (_stmt.isNull(_columnIndexOfActiveDate)) {
            null
          } else {
            _stmt.getText(_columnIndexOfActiveDate)
          }
          _item_1.platform = if (_stmt.isNull(_columnIndexOfPlatform)) {
            null
          } else {
            _stmt.getText(_columnIndexOfPlatform)
          }
          _item_1.sequence = if (_stmt.isNull(_columnIndexOfSequence)) {
            null
          } else {
            _stmt.getLong(_columnIndexOfSequence).toInt()
          }
          _item_1.status = if (_stmt.isNull(_columnIndexOfStatus)) {
            null
          } else {
            _stmt.getText(_columnIndexOfStatus)
          }
          _item_1.showVersion = if (_stmt.isNull(_columnIndexOfShowVersion)) {
            null
          } else {
            _stmt.getText(_columnIndexOfShowVersion)
          }
          _item_1.statusDesc = if (_stmt.isNull(_columnIndexOfStatusDesc)) {
            null
          } else {
            _stmt.getText(_columnIndexOfStatusDesc)
          }
          _item_1.payTypeName = if (_stmt.isNull(_columnIndexOfPayTypeName)) {
            null
          } else {
            _stmt.getText(_columnIndexOfPayTypeName)
          }
          _item_1.payTypeCode = if (_stmt.isNull(_columnIndexOfPayTypeCode)) {
            null
          } else {
            _stmt.getText(_columnIndexOfPayTypeCode)
          }
          _item_1.goodsTexture = if (_stmt.isNull(_columnIndexOfGoodsTexture)) {
            null
          } else {
            _stmt.getText(_columnIndexOfGoodsTexture)
          }
          _item_1.jumpLinkUrl = if (_stmt.isNull(_columnIndexOfJumpLinkUrl)) {
            null
          } else {
            _stmt.getText(_columnIndexOfJumpLinkUrl)
          }
          _item_1.goodsTextureDesc = if (_stmt.isNull(_columnIndexOfGoodsTextureDesc)) {
            null
          } else {
            _stmt.getText(_columnIndexOfGoodsTextureDesc)
          }
          _item_1.save = _stmt.getLong(_columnIndexOfSave).toInt()
          _item_1.complete = _stmt.getLong(_columnIndexOfComplete).toInt()
          _item_1.click = _stmt.getLong(_columnIndexOfClick).toInt()
          _item_1.categoryIds = if (_stmt.isNull(_columnIndexOfCategoryIds)) {
            null
          } else {
            _stmt.getText(_columnIndexOfCategoryIds)
          }
          _item_1.price = if (_stmt.isNull(_columnIndexOfPrice)) null else _stmt.getText(_columnIndexOfPrice)
          _item_1.title = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
          _item_1.colorsCount = if (_stmt.isNull(_columnIndexOfColorsCount)) {
            null
          } else {
            _stmt.getText(_columnIndexOfColorsCount)
          }
          // A snapshot is attached only when at least one snapshot_ column was non-NULL.
          _item_1.packageSnapshot = _tmpPackageSnapshot
          // Appended in cursor order, which is not necessarily the order of ids.
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the active package with this id together with its resource contents, or null when no
   * row has that id with deleted = 0 and status = 1. It uses the same two-pass scheme as the
   * category query, but builds at most one relation.
   */
  public override suspend fun queryBusinessRelationById(id: String): BeanBusinessRelation? {
    val _sql: String = "SELECT * FROM BeanBusinessPackageDBM where id = ? and deleted = 0 and status = 1"
    // The transaction keeps the package row and its child rows consistent with each other across
    // both passes.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound once; the reset below keeps the binding for the second pass.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPayType: Int = getColumnIndexOrThrow(_stmt, "payType")
        val _columnIndexOfActiveDate: Int = getColumnIndexOrThrow(_stmt, "activeDate")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfStatusDesc: Int = getColumnIndexOrThrow(_stmt, "statusDesc")
        val _columnIndexOfPayTypeName: Int = getColumnIndexOrThrow(_stmt, "payTypeName")
        val _columnIndexOfPayTypeCode: Int = getColumnIndexOrThrow(_stmt, "payTypeCode")
        val _columnIndexOfGoodsTexture: Int = getColumnIndexOrThrow(_stmt, "goodsTexture")
        val _columnIndexOfJumpLinkUrl: Int = getColumnIndexOrThrow(_stmt, "jumpLinkUrl")
        val _columnIndexOfGoodsTextureDesc: Int = getColumnIndexOrThrow(_stmt, "goodsTextureDesc")
        val _columnIndexOfSave: Int = getColumnIndexOrThrow(_stmt, "save")
        val _columnIndexOfComplete: Int = getColumnIndexOrThrow(_stmt, "complete")
        val _columnIndexOfClick: Int = getColumnIndexOrThrow(_stmt, "click")
        val _columnIndexOfCategoryIds: Int = getColumnIndexOrThrow(_stmt, "categoryIds")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfColorsCount: Int = getColumnIndexOrThrow(_stmt, "colorsCount")
        val _columnIndexOfPackageSnapshotId: Int = getColumnIndexOrThrow(_stmt, "snapshot_id")
        val _columnIndexOfPackageSnapshotCreator: Int = getColumnIndexOrThrow(_stmt, "snapshot_creator")
        val _columnIndexOfPackageSnapshotCreateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_createTime")
        val _columnIndexOfPackageSnapshotUpdater: Int = getColumnIndexOrThrow(_stmt, "snapshot_updater")
        val _columnIndexOfPackageSnapshotUpdateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_updateTime")
        val _columnIndexOfPackageSnapshotDeleted: Int = getColumnIndexOrThrow(_stmt, "snapshot_deleted")
        val _columnIndexOfPackageSnapshotProjectId: Int = getColumnIndexOrThrow(_stmt, "snapshot_projectId")
        val _columnIndexOfPackageSnapshotCode: Int = getColumnIndexOrThrow(_stmt, "snapshot_code")
        val _columnIndexOfPackageSnapshotResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_resource")
        val _columnIndexOfPackageSnapshotThumbnail: Int = getColumnIndexOrThrow(_stmt, "snapshot_thumbnail")
        val _columnIndexOfPackageSnapshotOtherResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_otherResource")
        val _columnIndexOfPackageSnapshotTypeDesc: Int = getColumnIndexOrThrow(_stmt, "snapshot_typeDesc")
        val _columnIndexOfPackageSnapshotType: Int = getColumnIndexOrThrow(_stmt, "snapshot_type")
        val _columnIndexOfPackageSnapshotVersion: Int = getColumnIndexOrThrow(_stmt, "snapshot_version")
        val _columnIndexOfPackageSnapshotResourceContentIds: Int = getColumnIndexOrThrow(_stmt, "snapshot_resourceContentIds")
        val _columnIndexOfPackageSnapshotResourceContentSnapshotList: Int = getColumnIndexOrThrow(_stmt,
            "snapshot_resourceContentSnapshotList")
        val _columnIndexOfPackageSnapshotBizType: Int = getColumnIndexOrThrow(_stmt, "snapshot_bizType")
        // Ends up with one key, the requested id, when the row exists, and stays empty otherwise.
        // An empty map makes loadResourceContents return without running any query.
        val _collectionAllResourceData: ArrayMap<String, MutableList<BeanResourceContentsDBM>> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String?
          _tmpKey = if (_stmt.isNull(_columnIndexOfId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfId)
          }
          if (_tmpKey != null) {
            if (!_collectionAllResourceData.containsKey(_tmpKey)) {
              _collectionAllResourceData.put(_tmpKey, mutableListOf())
            }
          }
        }
        // Rewinds the statement so the same row can be decoded after its children are loaded.
        _stmt.reset()
        // Loads the children of the single key, or does nothing when no row matched.
        loadResourceContents(_connection, _collectionAllResourceData)
        // Only the first row of the second pass is used, as in queryBusinessPackageById.
        val _result: BeanBusinessRelation?
        if (_stmt.step()) {
          // The package is built unless every one of the 45 columns is NULL.
          val _tmpBusiness: BeanBusinessPackageDBM?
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
              _stmt.isNull(_columnIndexOfPackageSnapshotId) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCreator) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCreateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdater) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotDeleted) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotProjectId) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCode) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotThumbnail) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotOtherResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotType) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotVersion) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
            _tmpBusiness = null
          } else {
            val _tmpPackageSnapshot: BeanPackageSnapshotDBM?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotId) && _stmt.isNull(_columnIndexOfPackageSnapshotCreator) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotCreateTime) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotUpdater) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotDeleted) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotProjectId) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotCode) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResource) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotThumbnail) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotOtherResource) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotType) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotVersion) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
              _tmpPackageSnapshot = null
            } else {
              val _tmpId_1: String
              _tmpId_1 = _stmt.getText(_columnIndexOfPackageSnapshotId)
              val _tmpCreator_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCreator)) {
                _tmpCreator_1 = null
              } else {
                _tmpCreator_1 = _stmt.getText(_columnIndexOfPackageSnapshotCreator)
              }
              val _tmpCreateTime_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCreateTime)) {
                _tmpCreateTime_1 = null
              } else {
                _tmpCreateTime_1 = _stmt.getText(_columnIndexOfPackageSnapshotCreateTime)
              }
              val _tmpUpdater_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdater)) {
                _tmpUpdater_1 = null
              } else {
                _tmpUpdater_1 = _stmt.getText(_columnIndexOfPackageSnapshotUpdater)
              }
              val _tmpUpdateTime_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime)) {
                _tmpUpdateTime_1 = null
              } else {
                _tmpUpdateTime_1 = _stmt.getText(_columnIndexOfPackageSnapshotUpdateTime)
              }
              val _tmpDeleted_1: Int?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotDeleted)) {
                _tmpDeleted_1 = null
              } else {
                _tmpDeleted_1 = _stmt.getLong(_columnIndexOfPackageSnapshotDeleted).toInt()
              }
              val _tmpProjectId_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotProjectId)) {
                _tmpProjectId_1 = null
              } else {
                _tmpProjectId_1 = _stmt.getText(_columnIndexOfPackageSnapshotProjectId)
              }
              val _tmpCode_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCode)) {
                _tmpCode_1 = null
              } else {
                _tmpCode_1 = _stmt.getText(_columnIndexOfPackageSnapshotCode)
              }
              val _tmpResource_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResource)) {
                _tmpResource_1 = null
              } else {
                _tmpResource_1 = _stmt.getText(_columnIndexOfPackageSnapshotResource)
              }
              val _tmpThumbnail_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotThumbnail)) {
                _tmpThumbnail_1 = null
              } else {
                _tmpThumbnail_1 = _stmt.getText(_columnIndexOfPackageSnapshotThumbnail)
              }
              val _tmpOtherResource_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotOtherResource)) {
                _tmpOtherResource_1 = null
              } else {
                _tmpOtherResource_1 = _stmt.getText(_columnIndexOfPackageSnapshotOtherResource)
              }
              val _tmpTypeDesc_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc)) {
                _tmpTypeDesc_1 = null
              } else {
                _tmpTypeDesc_1 = _stmt.getText(_columnIndexOfPackageSnapshotTypeDesc)
              }
              val _tmpType_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotType)) {
                _tmpType_1 = null
              } else {
                _tmpType_1 = _stmt.getText(_columnIndexOfPackageSnapshotType)
              }
              val _tmpVersion_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotVersion)) {
                _tmpVersion_1 = null
              } else {
                _tmpVersion_1 = _stmt.getText(_columnIndexOfPackageSnapshotVersion)
              }
              val _tmpResourceContentIds_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds)) {
                _tmpResourceContentIds_1 = null
              } else {
                _tmpResourceContentIds_1 = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentIds)
              }
              val _tmpResourceContentSnapshotList_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList)) {
                _tmpResourceContentSnapshotList_1 = null
              } else {
                _tmpResourceContentSnapshotList_1 = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentSnapshotList)
              }
              val _tmpBizType_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
                _tmpBizType_1 = null
              } else {
                _tmpBizType_1 = _stmt.getText(_columnIndexOfPackageSnapshotBizType)
              }
              _tmpPackageSnapshot = BeanPackageSnapshotDBM(
                _tmpId_1,
                _tmpCreator_1,
                _tmpCreateTime_1,
                _tmpUpdater_1,
                _tmpUpdateTime_1,
                _tmpDeleted_1,
                _tmpProjectId_1,
                _tmpCode_1,
                _tmpResource_1,
                _tmpThumbnail_1,
                _tmpOtherResource_1,
                _tmpTypeDesc_1,
                _tmpType_1,
                _tmpVersion_1,
                _tmpResourceContentIds_1,
                _tmpResourceContentSnapshotList_1,
                _tmpBizType_1,
              )
            }
            _tmpBusiness = BeanBusinessPackageDBM()
            _tmpBusiness.id = _stmt.getText(_columnIndexOfId)
            _tmpBusiness.creator = if (_stmt.isNull(_columnIndexOfCreator)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCreator)
            }
            _tmpBusiness.createTime = if (_stmt.isNull(_columnIndexOfCreateTime)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCreateTime)
            }
            _tmpBusiness.updater = if (_stmt.isNull(_columnIndexOfUpdater)) null else _stmt.getText(_columnIndexOfUpdater)
            _tmpBusiness.updateTime = if (_stmt.isNull(_columnIndexOfUpdateTime)) {
              null
            } else {
              _stmt.getText(_columnIndexOfUpdateTime)
            }
            _tmpBusiness.deleted = if (_stmt.isNull(_columnIndexOfDeleted)) {
              null
            } else {
              _stmt.getLong(_columnIndexOfDeleted).toInt()
            }
            _tmpBusiness.projectId = if (_stmt.isNull(_columnIndexOfProjectId)) {
              null
            } else {
              _stmt.getText(_columnIndexOfProjectId)
            }
            _tmpBusiness.packageId = if (_stmt.isNull(_columnIndexOfPackageId)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPackageId)
            }
            _tmpBusiness.defaultText = if (_stmt.isNull(_columnIndexOfDefaultText)) {
              null
            } else {
              _stmt.getText(_columnIndexOfDefaultText)
            }
            _tmpBusiness.payType = if (_stmt.isNull(_columnIndexOfPayType)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayType)
            }
            _tmpBusiness.activeDate = if (_stmt.isNull(_columnIndexOfActiveDate)) {
              null
            } else {
              _stmt.getText(_columnIndexOfActiveDate)
            }
            _tmpBusiness.platform = if (_stmt.isNull(_columnIndexOfPlatform)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPlatform)
            }
            _tmpBusiness.sequence = if (_stmt.isNull(_columnIndexOfSequence)) {
              null
            } else {
              _stmt.getLong(_columnIndexOfSequence).toInt()
            }
            _tmpBusiness.status = if (_stmt.isNull(_columnIndexOfStatus)) {
              null
            } else {
              _stmt.getText(_columnIndexOfStatus)
            }
            _tmpBusiness.showVersion = if (_stmt.isNull(_columnIndexOfShowVersion)) {
              null
            } else {
              _stmt.getText(_columnIndexOfShowVersion)
            }
            _tmpBusiness.statusDesc = if (_stmt.isNull(_columnIndexOfStatusDesc)) {
              null
            } else {
              _stmt.getText(_columnIndexOfStatusDesc)
            }
            _tmpBusiness.payTypeName = if (_stmt.isNull(_columnIndexOfPayTypeName)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayTypeName)
            }
            _tmpBusiness.payTypeCode = if (_stmt.isNull(_columnIndexOfPayTypeCode)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayTypeCode)
            }
            _tmpBusiness.goodsTexture = if (_stmt.isNull(_columnIndexOfGoodsTexture)) {
              null
            } else {
              _stmt.getText(_columnIndexOfGoodsTexture)
            }
            _tmpBusiness.jumpLinkUrl = if (_stmt.isNull(_columnIndexOfJumpLinkUrl)) {
              null
            } else {
              _stmt.getText(_columnIndexOfJumpLinkUrl)
            }
            _tmpBusiness.goodsTextureDesc = if (_stmt.isNull(_columnIndexOfGoodsTextureDesc)) {
              null
            } else {
              _stmt.getText(_columnIndexOfGoodsTextureDesc)
            }
            _tmpBusiness.save = _stmt.getLong(_columnIndexOfSave).toInt()
            _tmpBusiness.complete = _stmt.getLong(_columnIndexOfComplete).toInt()
            _tmpBusiness.click = _stmt.getLong(_columnIndexOfClick).toInt()
            _tmpBusiness.categoryIds = if (_stmt.isNull(_columnIndexOfCategoryIds)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCategoryIds)
            }
            _tmpBusiness.price = if (_stmt.isNull(_columnIndexOfPrice)) null else _stmt.getText(_columnIndexOfPrice)
            _tmpBusiness.title = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
            _tmpBusiness.colorsCount = if (_stmt.isNull(_columnIndexOfColorsCount)) {
              null
            } else {
              _stmt.getText(_columnIndexOfColorsCount)
            }
            _tmpBusiness.packageSnapshot = _tmpPackageSnapshot
          }
          val _tmpKey_1: String?
          _tmpKey_1 = if (_stmt.isNull(_columnIndexOfId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfId)
          }
          val _tmpAllResourceData: MutableList<BeanResourceContentsDBM>?
          if (_tmpKey_1 != null) {
            // The first pass added this key, so getValue finds its list.
            _tmpAllResourceData = _collectionAllResourceData.getValue(_tmpKey_1)
          } else {
            // Only reached for a NULL id; the relation then gets a new empty list.
            _tmpAllResourceData = mutableListOf()
          }
          // The single relation pairs the package with the list loadResourceContents filled.
          _result = BeanBusinessRelation(_tmpBusiness, _tmpAllResourceData)
        } else {
          // No active package has this id. loadResourceContents returned early here because the
          // map was empty.
          _result = null
        }
        _result
      } finally {
        // The statement is closed however the method ends.
        _stmt.close()
      }
    }
  }

  /**
   * Relation version of queryBusinessPackagesByIds: it applies no deleted or status filter and
   * guarantees no order. It returns one BeanBusinessRelation per matching row, each carrying the
   * resource contents whose businessPackageId equals that row's id.
   */
  public override suspend fun queryBusinessRelationsByIds(ids: List<String>): List<BeanBusinessRelation> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM BeanBusinessPackageDBM where id in (")
    val _inputSize: Int = ids.size
    // Placeholders sized to the list: 2 ids build "in (?,?)". With 0 ids nothing matches, the map
    // stays empty and the result is an empty list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The transaction ties both passes over the ids and the child query to one database state.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // These bindings serve both passes; the reset below does not clear them.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPayType: Int = getColumnIndexOrThrow(_stmt, "payType")
        val _columnIndexOfActiveDate: Int = getColumnIndexOrThrow(_stmt, "activeDate")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfStatusDesc: Int = getColumnIndexOrThrow(_stmt, "statusDesc")
        val _columnIndexOfPayTypeName: Int = getColumnIndexOrThrow(_stmt, "payTypeName")
        val _columnIndexOfPayTypeCode: Int = getColumnIndexOrThrow(_stmt, "payTypeCode")
        val _columnIndexOfGoodsTexture: Int = getColumnIndexOrThrow(_stmt, "goodsTexture")
        val _columnIndexOfJumpLinkUrl: Int = getColumnIndexOrThrow(_stmt, "jumpLinkUrl")
        val _columnIndexOfGoodsTextureDesc: Int = getColumnIndexOrThrow(_stmt, "goodsTextureDesc")
        val _columnIndexOfSave: Int = getColumnIndexOrThrow(_stmt, "save")
        val _columnIndexOfComplete: Int = getColumnIndexOrThrow(_stmt, "complete")
        val _columnIndexOfClick: Int = getColumnIndexOrThrow(_stmt, "click")
        val _columnIndexOfCategoryIds: Int = getColumnIndexOrThrow(_stmt, "categoryIds")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfColorsCount: Int = getColumnIndexOrThrow(_stmt, "colorsCount")
        val _columnIndexOfPackageSnapshotId: Int = getColumnIndexOrThrow(_stmt, "snapshot_id")
        val _columnIndexOfPackageSnapshotCreator: Int = getColumnIndexOrThrow(_stmt, "snapshot_creator")
        val _columnIndexOfPackageSnapshotCreateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_createTime")
        val _columnIndexOfPackageSnapshotUpdater: Int = getColumnIndexOrThrow(_stmt, "snapshot_updater")
        val _columnIndexOfPackageSnapshotUpdateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_updateTime")
        val _columnIndexOfPackageSnapshotDeleted: Int = getColumnIndexOrThrow(_stmt, "snapshot_deleted")
        val _columnIndexOfPackageSnapshotProjectId: Int = getColumnIndexOrThrow(_stmt, "snapshot_projectId")
        val _columnIndexOfPackageSnapshotCode: Int = getColumnIndexOrThrow(_stmt, "snapshot_code")
        val _columnIndexOfPackageSnapshotResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_resource")
        val _columnIndexOfPackageSnapshotThumbnail: Int = getColumnIndexOrThrow(_stmt, "snapshot_thumbnail")
        val _columnIndexOfPackageSnapshotOtherResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_otherResource")
        val _columnIndexOfPackageSnapshotTypeDesc: Int = getColumnIndexOrThrow(_stmt, "snapshot_typeDesc")
        val _columnIndexOfPackageSnapshotType: Int = getColumnIndexOrThrow(_stmt, "snapshot_type")
        val _columnIndexOfPackageSnapshotVersion: Int = getColumnIndexOrThrow(_stmt, "snapshot_version")
        val _columnIndexOfPackageSnapshotResourceContentIds: Int = getColumnIndexOrThrow(_stmt, "snapshot_resourceContentIds")
        val _columnIndexOfPackageSnapshotResourceContentSnapshotList: Int = getColumnIndexOrThrow(_stmt,
            "snapshot_resourceContentSnapshotList")
        val _columnIndexOfPackageSnapshotBizType: Int = getColumnIndexOrThrow(_stmt, "snapshot_bizType")
        // One key per distinct returned id. If 1500 distinct ids match, loadResourceContents
        // splits the keys into chunks of 999 and 501 and fills the same lists.
        val _collectionAllResourceData: ArrayMap<String, MutableList<BeanResourceContentsDBM>> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String?
          _tmpKey = if (_stmt.isNull(_columnIndexOfId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfId)
          }
          if (_tmpKey != null) {
            if (!_collectionAllResourceData.containsKey(_tmpKey)) {
              _collectionAllResourceData.put(_tmpKey, mutableListOf())
            }
          }
        }
        // Rewinds to the first row with the id bindings still in place.
        _stmt.reset()
        // Children for every collected id are loaded before the second pass builds the relations.
        loadResourceContents(_connection, _collectionAllResourceData)
        val _result: MutableList<BeanBusinessRelation> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: BeanBusinessRelation
          // The package is null only for a row in which all 45 columns are NULL.
          val _tmpBusiness: BeanBusinessPackageDBM?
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
              _stmt.isNull(_columnIndexOfPackageSnapshotId) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCreator) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCreateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdater) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotDeleted) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotProjectId) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCode) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotThumbnail) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotOtherResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotType) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotVersion) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
            _tmpBusiness = null
          } else {
            val _tmpPackageSnapshot: BeanPackageSnapshotDBM?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotId) && _stmt.isNull(_columnIndexOfPackageSnapshotCreator) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotCreateTime) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotUpdater) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotDeleted) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotProjectId) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotCode) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResource) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotThumbnail) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotOtherResource) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotType) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotVersion) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
              _tmpPackageSnapshot = null
            } else {
              val _tmpId_1: String
              _tmpId_1 = _stmt.getText(_columnIndexOfPackageSnapshotId)
              val _tmpCreator_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCreator)) {
                _tmpCreator_1 = null
              } else {
                _tmpCreator_1 = _stmt.getText(_columnIndexOfPackageSnapshotCreator)
              }
              val _tmpCreateTime_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCreateTime)) {
                _tmpCreateTime_1 = null
              } else {
                _tmpCreateTime_1 = _stmt.getText(_columnIndexOfPackageSnapshotCreateTime)
              }
              val _tmpUpdater_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdater)) {
                _tmpUpdater_1 = null
              } else {
                _tmpUpdater_1 = _stmt.getText(_columnIndexOfPackageSnapshotUpdater)
              }
              val _tmpUpdateTime_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime)) {
                _tmpUpdateTime_1 = null
              } else {
                _tmpUpdateTime_1 = _stmt.getText(_columnIndexOfPackageSnapshotUpdateTime)
              }
              val _tmpDeleted_1: Int?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotDeleted)) {
                _tmpDeleted_1 = null
              } else {
                _tmpDeleted_1 = _stmt.getLong(_columnIndexOfPackageSnapshotDeleted).toInt()
              }
              val _tmpProjectId_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotProjectId)) {
                _tmpProjectId_1 = null
              } else {
                _tmpProjectId_1 = _stmt.getText(_columnIndexOfPackageSnapshotProjectId)
              }
              val _tmpCode_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCode)) {
                _tmpCode_1 = null
              } else {
                _tmpCode_1 = _stmt.getText(_columnIndexOfPackageSnapshotCode)
              }
              val _tmpResource_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResource)) {
                _tmpResource_1 = null
              } else {
                _tmpResource_1 = _stmt.getText(_columnIndexOfPackageSnapshotResource)
              }
              val _tmpThumbnail_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotThumbnail)) {
                _tmpThumbnail_1 = null
              } else {
                _tmpThumbnail_1 = _stmt.getText(_columnIndexOfPackageSnapshotThumbnail)
              }
              val _tmpOtherResource_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotOtherResource)) {
                _tmpOtherResource_1 = null
              } else {
                _tmpOtherResource_1 = _stmt.getText(_columnIndexOfPackageSnapshotOtherResource)
              }
              val _tmpTypeDesc_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc)) {
                _tmpTypeDesc_1 = null
              } else {
                _tmpTypeDesc_1 = _stmt.getText(_columnIndexOfPackageSnapshotTypeDesc)
              }
              val _tmpType_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotType)) {
                _tmpType_1 = null
              } else {
                _tmpType_1 = _stmt.getText(_columnIndexOfPackageSnapshotType)
              }
              val _tmpVersion_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotVersion)) {
                _tmpVersion_1 = null
              } else {
                _tmpVersion_1 = _stmt.getText(_columnIndexOfPackageSnapshotVersion)
              }
              val _tmpResourceContentIds_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds)) {
                _tmpResourceContentIds_1 = null
              } else {
                _tmpResourceContentIds_1 = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentIds)
              }
              val _tmpResourceContentSnapshotList_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList)) {
                _tmpResourceContentSnapshotList_1 = null
              } else {
                _tmpResourceContentSnapshotList_1 = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentSnapshotList)
              }
              val _tmpBizType_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
                _tmpBizType_1 = null
              } else {
                _tmpBizType_1 = _stmt.getText(_columnIndexOfPackageSnapshotBizType)
              }
              _tmpPackageSnapshot = BeanPackageSnapshotDBM(
                _tmpId_1,
                _tmpCreator_1,
                _tmpCreateTime_1,
                _tmpUpdater_1,
                _tmpUpdateTime_1,
                _tmpDeleted_1,
                _tmpProjectId_1,
                _tmpCode_1,
                _tmpResource_1,
                _tmpThumbnail_1,
                _tmpOtherResource_1,
                _tmpTypeDesc_1,
                _tmpType_1,
                _tmpVersion_1,
                _tmpResourceContentIds_1,
                _tmpResourceContentSnapshotList_1,
                _tmpBizType_1,
              )
            }
            _tmpBusiness = BeanBusinessPackageDBM()
            _tmpBusiness.id = _stmt.getText(_columnIndexOfId)
            _tmpBusiness.creator = if (_stmt.isNull(_columnIndexOfCreator)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCreator)
            }
            _tmpBusiness.createTime = if (_stmt.isNull(_columnIndexOfCreateTime)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCreateTime)
            }
            _tmpBusiness.updater = if (_stmt.isNull(_columnIndexOfUpdater)) null else _stmt.getText(_columnIndexOfUpdater)
            _tmpBusiness.updateTime = if (_stmt.isNull(_columnIndexOfUpdateTime)) {
              null
            } else {
              _stmt.getText(_columnIndexOfUpdateTime)
            }
            _tmpBusiness.deleted = if (_stmt.isNull(_columnIndexOfDeleted)) {
              null
            } else {
              _stmt.getLong(_columnIndexOfDeleted).toInt()
            }
            _tmpBusiness.projectId = if (_stmt.isNull(_columnIndexOfProjectId)) {
              null
            } else {
              _stmt.getText(_columnIndexOfProjectId)
            }
            _tmpBusiness.packageId = if (_stmt.isNull(_columnIndexOfPackageId)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPackageId)
            }
            _tmpBusiness.defaultText = if (_stmt.isNull(_columnIndexOfDefaultText)) {
              null
            } else {
              _stmt.getText(_columnIndexOfDefaultText)
            }
            _tmpBusiness.payType = if (_stmt.isNull(_columnIndexOfPayType)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayType)
            }
            _tmpBusiness.activeDate = if (_stmt.isNull(_columnIndexOfActiveDate)) {
              null
            } else {
              _stmt.getText(_columnIndexOfActiveDate)
            }
            _tmpBusiness.platform = if (_stmt.isNull(_columnIndexOfPlatform)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPlatform)
            }
            _tmpBusiness.sequence = if (_stmt.isNull(_columnIndexOfSequence)) {
              null
            } else {
              _stmt.getLong(_columnIndexOfSequence).toInt()
            }
            _tmpBusiness.status = if (_stmt.isNull(_columnIndexOfStatus)) {
              null
            } else {
              _stmt.getText(_columnIndexOfStatus)
            }
            _tmpBusiness.showVersion = if (_stmt.isNull(_columnIndexOfShowVersion)) {
              null
            } else {
              _stmt.getText(_columnIndexOfShowVersion)
            }
            _tmpBusiness.statusDesc = if (_stmt.isNull(_columnIndexOfStatusDesc)) {
              null
            } else {
              _stmt.getText(_columnIndexOfStatusDesc)
            }
            _tmpBusiness.payTypeName = if (_stmt.isNull(_columnIndexOfPayTypeName)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayTypeName)
            }
            _tmpBusiness.payTypeCode = if (_stmt.isNull(_columnIndexOfPayTypeCode)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayTypeCode)
            }
            _tmpBusiness.goodsTexture = if (_stmt.isNull(_columnIndexOfGoodsTexture)) {
              null
            } else {
              _stmt.getText(_columnIndexOfGoodsTexture)
            }
            _tmpBusiness.jumpLinkUrl = if (_stmt.isNull(_columnIndexOfJumpLinkUrl)) {
              null
            } else {
              _stmt.getText(_columnIndexOfJumpLinkUrl)
            }
            _tmpBusiness.goodsTextureDesc = if (_stmt.isNull(_columnIndexOfGoodsTextureDesc)) {
              null
            } else {
              _stmt.getText(_columnIndexOfGoodsTextureDesc)
            }
            _tmpBusiness.save = _stmt.getLong(_columnIndexOfSave).toInt()
            _tmpBusiness.complete = _stmt.getLong(_columnIndexOfComplete).toInt()
            _tmpBusiness.click = _stmt.getLong(_columnIndexOfClick).toInt()
            _tmpBusiness.categoryIds = if (_stmt.isNull(_columnIndexOfCategoryIds)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCategoryIds)
            }
            _tmpBusiness.price = if (_stmt.isNull(_columnIndexOfPrice)) null else _stmt.getText(_columnIndexOfPrice)
            _tmpBusiness.title = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
            _tmpBusiness.colorsCount = if (_stmt.isNull(_columnIndexOfColorsCount)) {
              null
            } else {
              _stmt.getText(_columnIndexOfColorsCount)
            }
            _tmpBusiness.packageSnapshot = _tmpPackageSnapshot
          }
          val _tmpKey_1: String?
          _tmpKey_1 = if (_stmt.isNull(_columnIndexOfId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfId)
          }
          val _tmpAllResourceData: MutableList<BeanResourceContentsDBM>?
          if (_tmpKey_1 != null) {
            // getValue succeeds because every non-NULL id of these rows was put in the map during
            // the first pass.
            _tmpAllResourceData = _collectionAllResourceData.getValue(_tmpKey_1)
          } else {
            _tmpAllResourceData = mutableListOf()
          }
          // Each relation holds its row's package and the list collected for that id.
          _item_1 = BeanBusinessRelation(_tmpBusiness, _tmpAllResourceData)
          _result.add(_item_1)
        }
        // Empty, never null, when no id matches.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Active packages whose stored snapshot typeDesc equals `typeDesc`, with their resource
   * contents, in ascending `sequence`. It gives the same rows as queryBusinessPackagesByType;
   * the only difference is that the column names are qualified with the table name.
   */
  public override suspend fun queryPinDouBusinessPackages(typeDesc: String): List<BeanBusinessRelation> {
    // Uses the same filters and ascending order as queryBusinessPackagesByType, so rows with a
    // NULL sequence come first. A package stored without a snapshot has a NULL snapshot_typeDesc,
    // which never equals the bound value, so such packages never appear here.
    val _sql: String =
        "SELECT * FROM BeanBusinessPackageDBM where BeanBusinessPackageDBM.deleted = 0 and BeanBusinessPackageDBM.status = 1 and BeanBusinessPackageDBM.snapshot_typeDesc = ? ORDER BY sequence"
    // A read-only transaction spans both passes and the child query.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is snapshot_typeDesc; its binding survives the reset below.
        _stmt.bindText(_argIndex, typeDesc)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPayType: Int = getColumnIndexOrThrow(_stmt, "payType")
        val _columnIndexOfActiveDate: Int = getColumnIndexOrThrow(_stmt, "activeDate")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfStatusDesc: Int = getColumnIndexOrThrow(_stmt, "statusDesc")
        val _columnIndexOfPayTypeName: Int = getColumnIndexOrThrow(_stmt, "payTypeName")
        val _columnIndexOfPayTypeCode: Int = getColumnIndexOrThrow(_stmt, "payTypeCode")
        val _columnIndexOfGoodsTexture: Int = getColumnIndexOrThrow(_stmt, "goodsTexture")
        val _columnIndexOfJumpLinkUrl: Int = getColumnIndexOrThrow(_stmt, "jumpLinkUrl")
        val _columnIndexOfGoodsTextureDesc: Int = getColumnIndexOrThrow(_stmt, "goodsTextureDesc")
        val _columnIndexOfSave: Int = getColumnIndexOrThrow(_stmt, "save")
        val _columnIndexOfComplete: Int = getColumnIndexOrThrow(_stmt, "complete")
        val _columnIndexOfClick: Int = getColumnIndexOrThrow(_stmt, "click")
        val _columnIndexOfCategoryIds: Int = getColumnIndexOrThrow(_stmt, "categoryIds")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfColorsCount: Int = getColumnIndexOrThrow(_stmt, "colorsCount")
        val _columnIndexOfPackageSnapshotId: Int = getColumnIndexOrThrow(_stmt, "snapshot_id")
        val _columnIndexOfPackageSnapshotCreator: Int = getColumnIndexOrThrow(_stmt, "snapshot_creator")
        val _columnIndexOfPackageSnapshotCreateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_createTime")
        val _columnIndexOfPackageSnapshotUpdater: Int = getColumnIndexOrThrow(_stmt, "snapshot_updater")
        val _columnIndexOfPackageSnapshotUpdateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_updateTime")
        val _columnIndexOfPackageSnapshotDeleted: Int = getColumnIndexOrThrow(_stmt, "snapshot_deleted")
        val _columnIndexOfPackageSnapshotProjectId: Int = getColumnIndexOrThrow(_stmt, "snapshot_projectId")
        val _columnIndexOfPackageSnapshotCode: Int = getColumnIndexOrThrow(_stmt, "snapshot_code")
        val _columnIndexOfPackageSnapshotResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_resource")
        val _columnIndexOfPackageSnapshotThumbnail: Int = getColumnIndexOrThrow(_stmt, "snapshot_thumbnail")
        val _columnIndexOfPackageSnapshotOtherResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_otherResource")
        val _columnIndexOfPackageSnapshotTypeDesc: Int = getColumnIndexOrThrow(_stmt, "snapshot_typeDesc")
        val _columnIndexOfPackageSnapshotType: Int = getColumnIndexOrThrow(_stmt, "snapshot_type")
        val _columnIndexOfPackageSnapshotVersion: Int = getColumnIndexOrThrow(_stmt, "snapshot_version")
        val _columnIndexOfPackageSnapshotResourceContentIds: Int = getColumnIndexOrThrow(_stmt, "snapshot_resourceContentIds")
        val _columnIndexOfPackageSnapshotResourceContentSnapshotList: Int = getColumnIndexOrThrow(_stmt,
            "snapshot_resourceContentSnapshotList")
        val _columnIndexOfPackageSnapshotBizType: Int = getColumnIndexOrThrow(_stmt, "snapshot_bizType")
        // Map from package id to the list its relation will carry, filled by loadResourceContents.
        val _collectionAllResourceData: ArrayMap<String, MutableList<BeanResourceContentsDBM>> = ArrayMap()
        // First pass: collect the ids of matching rows only.
        while (_stmt.step()) {
          val _tmpKey: String?
          _tmpKey = if (_stmt.isNull(_columnIndexOfId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfId)
          }
          if (_tmpKey != null) {
            if (!_collectionAllResourceData.containsKey(_tmpKey)) {
              _collectionAllResourceData.put(_tmpKey, mutableListOf())
            }
          }
        }
        // Rewinds for the second pass while keeping the typeDesc binding.
        _stmt.reset()
        // Loads children for all collected ids in one query, or in chunks of 999 when there are
        // more keys than that.
        loadResourceContents(_connection, _collectionAllResourceData)
        val _result: MutableList<BeanBusinessRelation> = mutableListOf()
        // Second pass builds the relations in ascending sequence order.
        while (_stmt.step()) {
          val _item: BeanBusinessRelation
          // The package is null only when every column of the row is NULL.
          val _tmpBusiness: BeanBusinessPackageDBM?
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
              _stmt.isNull(_columnIndexOfPackageSnapshotId) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCreator) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCreateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdater) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotDeleted) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotProjectId) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCode) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotThumbnail) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotOtherResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotType) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotVersion) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
            _tmpBusiness = null
          } else {
            // Decoded with the same all-seventeen-NULL rule as the other readers. Because this
            // query requires a non-NULL snapshot_typeDesc, rows reaching here always yield a
            // snapshot.
            val _tmpPackageSnapshot: BeanPackageSnapshotDBM?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotId) && _stmt.isNull(_columnIndexOfPackageSnapshotCreator) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotCreateTime) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotUpdater) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotDeleted) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotProjectId) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotCode) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResource) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotThumbnail) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotOtherResource) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotType) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotVersion) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
              _tmpPackageSnapshot = null
            } else {
              val _tmpId_1: String
              _tmpId_1 = _stmt.getText(_columnIndexOfPackageSnapshotId)
              val _tmpCreator_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCreator)) {
                _tmpCreator_1 = null
              } else {
                _tmpCreator_1 = _stmt.getText(_columnIndexOfPackageSnapshotCreator)
              }
              val _tmpCreateTime_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCreateTime)) {
                _tmpCreateTime_1 = null
              } else {
                _tmpCreateTime_1 = _stmt.getText(_columnIndexOfPackageSnapshotCreateTime)
              }
              val _tmpUpdater_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdater)) {
                _tmpUpdater_1 = null
              } else {
                _tmpUpdater_1 = _stmt.getText(_columnIndexOfPackageSnapshotUpdater)
              }
              val _tmpUpdateTime_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime)) {
                _tmpUpdateTime_1 = null
              } else {
                _tmpUpdateTime_1 = _stmt.getText(_columnIndexOfPackageSnapshotUpdateTime)
              }
              val _tmpDeleted_1: Int?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotDeleted)) {
                _tmpDeleted_1 = null
              } else {
                _tmpDeleted_1 = _stmt.getLong(_columnIndexOfPackageSnapshotDeleted).toInt()
              }
              val _tmpProjectId_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotProjectId)) {
                _tmpProjectId_1 = null
              } else {
                _tmpProjectId_1 = _stmt.getText(_columnIndexOfPackageSnapshotProjectId)
              }
              val _tmpCode_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCode)) {
                _tmpCode_1 = null
              } else {
                _tmpCode_1 = _stmt.getText(_columnIndexOfPackageSnapshotCode)
              }
              val _tmpResource_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResource)) {
                _tmpResource_1 = null
              } else {
                _tmpResource_1 = _stmt.getText(_columnIndexOfPackageSnapshotResource)
              }
              val _tmpThumbnail_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotThumbnail)) {
                _tmpThumbnail_1 = null
              } else {
                _tmpThumbnail_1 = _stmt.getText(_columnIndexOfPackageSnapshotThumbnail)
              }
              val _tmpOtherResource_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotOtherResource)) {
                _tmpOtherResource_1 = null
              } else {
                _tmpOtherResource_1 = _stmt.getText(_columnIndexOfPackageSnapshotOtherResource)
              }
              val _tmpTypeDesc_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc)) {
                _tmpTypeDesc_1 = null
              } else {
                _tmpTypeDesc_1 = _stmt.getText(_columnIndexOfPackageSnapshotTypeDesc)
              }
              val _tmpType_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotType)) {
                _tmpType_1 = null
              } else {
                _tmpType_1 = _stmt.getText(_columnIndexOfPackageSnapshotType)
              }
              val _tmpVersion_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotVersion)) {
                _tmpVersion_1 = null
              } else {
                _tmpVersion_1 = _stmt.getText(_columnIndexOfPackageSnapshotVersion)
              }
              val _tmpResourceContentIds_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds)) {
                _tmpResourceContentIds_1 = null
              } else {
                _tmpResourceContentIds_1 = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentIds)
              }
              val _tmpResourceContentSnapshotList_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList)) {
                _tmpResourceContentSnapshotList_1 = null
              } else {
                _tmpResourceContentSnapshotList_1 = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentSnapshotList)
              }
              val _tmpBizType_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
                _tmpBizType_1 = null
              } else {
                _tmpBizType_1 = _stmt.getText(_columnIndexOfPackageSnapshotBizType)
              }
              _tmpPackageSnapshot = BeanPackageSnapshotDBM(
                _tmpId_1,
                _tmpCreator_1,
                _tmpCreateTime_1,
                _tmpUpdater_1,
                _tmpUpdateTime_1,
                _tmpDeleted_1,
                _tmpProjectId_1,
                _tmpCode_1,
                _tmpResource_1,
                _tmpThumbnail_1,
                _tmpOtherResource_1,
                _tmpTypeDesc_1,
                _tmpType_1,
                _tmpVersion_1,
                _tmpResourceContentIds_1,
                _tmpResourceContentSnapshotList_1,
                _tmpBizType_1,
              )
            }
            // Populated through setters in the same order as the other readers.
            _tmpBusiness = BeanBusinessPackageDBM()
            _tmpBusiness.id = _stmt.getText(_columnIndexOfId)
            _tmpBusiness.creator = if (_stmt.isNull(_columnIndexOfCreator)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCreator)
            }
            _tmpBusiness.createTime = if (_stmt.isNull(_columnIndexOfCreateTime)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCreateTime)
            }
            _tmpBusiness.updater = if (_stmt.isNull(_columnIndexOfUpdater)) null else _stmt.getText(_columnIndexOfUpdater)
            _tmpBusiness.updateTime = if (_stmt.isNull(_columnIndexOfUpdateTime)) {
              null
            } else {
              _stmt.getText(_columnIndexOfUpdateTime)
            }
            _tmpBusiness.deleted = if (_stmt.isNull(_columnIndexOfDeleted)) {
              null
            } else {
              _stmt.getLong(_columnIndexOfDeleted).toInt()
            }
            _tmpBusiness.projectId = if (_stmt.isNull(_columnIndexOfProjectId)) {
              null
            } else {
              _stmt.getText(_columnIndexOfProjectId)
            }
            _tmpBusiness.packageId = if (_stmt.isNull(_columnIndexOfPackageId)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPackageId)
            }
            _tmpBusiness.defaultText = if (_stmt.isNull(_columnIndexOfDefaultText)) {
              null
            } else {
              _stmt.getText(_columnIndexOfDefaultText)
            }
            _tmpBusiness.payType = if (_stmt.isNull(_columnIndexOfPayType)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayType)
            }
            _tmpBusiness.activeDate = if (_stmt.isNull(_columnIndexOfActiveDate)) {
              null
            } else {
              _stmt.getText(_columnIndexOfActiveDate)
            }
            _tmpBusiness.platform = if (_stmt.isNull(_columnIndexOfPlatform)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPlatform)
            }
            _tmpBusiness.sequence = if (_stmt.isNull(_columnIndexOfSequence)) {
              null
            } else {
              _stmt.getLong(_columnIndexOfSequence).toInt()
            }
            _tmpBusiness.status = if (_stmt.isNull(_columnIndexOfStatus)) {
              null
            } else {
              _stmt.getText(_columnIndexOfStatus)
            }
            _tmpBusiness.showVersion = if (_stmt.isNull(_columnIndexOfShowVersion)) {
              null
            } else {
              _stmt.getText(_columnIndexOfShowVersion)
            }
            _tmpBusiness.statusDesc = if (_stmt.isNull(_columnIndexOfStatusDesc)) {
              null
            } else {
              _stmt.getText(_columnIndexOfStatusDesc)
            }
            _tmpBusiness.payTypeName = if (_stmt.isNull(_columnIndexOfPayTypeName)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayTypeName)
            }
            _tmpBusiness.payTypeCode = if (_stmt.isNull(_columnIndexOfPayTypeCode)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayTypeCode)
            }
            _tmpBusiness.goodsTexture = if (_stmt.isNull(_columnIndexOfGoodsTexture)) {
              null
            } else {
              _stmt.getText(_columnIndexOfGoodsTexture)
            }
            _tmpBusiness.jumpLinkUrl = if (_stmt.isNull(_columnIndexOfJumpLinkUrl)) {
              null
            } else {
              _stmt.getText(_columnIndexOfJumpLinkUrl)
            }
            _tmpBusiness.goodsTextureDesc = if (_stmt.isNull(_columnIndexOfGoodsTextureDesc)) {
              null
            } else {
              _stmt.getText(_columnIndexOfGoodsTextureDesc)
            }
            _tmpBusiness.save = _stmt.getLong(_columnIndexOfSave).toInt()
            _tmpBusiness.complete = _stmt.getLong(_columnIndexOfComplete).toInt()
            _tmpBusiness.click = _stmt.getLong(_columnIndexOfClick).toInt()
            _tmpBusiness.categoryIds = if (_stmt.isNull(_columnIndexOfCategoryIds)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCategoryIds)
            }
            _tmpBusiness.price = if (_stmt.isNull(_columnIndexOfPrice)) null else _stmt.getText(_columnIndexOfPrice)
            _tmpBusiness.title = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
            _tmpBusiness.colorsCount = if (_stmt.isNull(_columnIndexOfColorsCount)) {
              null
            } else {
              _stmt.getText(_columnIndexOfColorsCount)
            }
            // The snapshot decoded above is always present on this path, as its typeDesc matched.
            _tmpBusiness.packageSnapshot = _tmpPackageSnapshot
          }
          // Re-reads the id to look up the row's children.
          val _tmpKey_1: String?
          _tmpKey_1 = if (_stmt.isNull(_columnIndexOfId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfId)
          }
          val _tmpAllResourceData: MutableList<BeanResourceContentsDBM>?
          if (_tmpKey_1 != null) {
            // Every non-NULL id was added in the first pass, so getValue finds the list.
            _tmpAllResourceData = _collectionAllResourceData.getValue(_tmpKey_1)
          } else {
            // Reached only for a NULL id, which then gets a new empty list.
            _tmpAllResourceData = mutableListOf()
          }
          // Pairs the package with its loaded resource contents.
          _item = BeanBusinessRelation(_tmpBusiness, _tmpAllResourceData)
          _result.add(_item)
        }
        // Empty when no active package has this snapshot typeDesc.
        _result
      } finally {
        // The statement is closed after both passes.
        _stmt.close()
      }
    }
  }

  /**
   * Active packages whose snapshot typeDesc equals typeDesc exactly, each with its resource
   * contents, ordered by ascending sequence. Unlike the category query, this is an equality test,
   * so no part of typeDesc acts as a wildcard.
   */
  public override suspend fun queryBusinessPackagesByType(typeDesc: String): List<BeanBusinessRelation> {
    // With ascending order, rows whose sequence is NULL come first. A NULL snapshot_typeDesc never
    // equals the bound value, so packages without a stored snapshot are excluded.
    val _sql: String =
        "SELECT * FROM BeanBusinessPackageDBM where deleted = 0 and status = 1 and snapshot_typeDesc = ? ORDER BY sequence"
    // A read-only transaction keeps the package rows and their children consistent across both
    // passes.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound once for both passes.
        _stmt.bindText(_argIndex, typeDesc)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfDefaultText: Int = getColumnIndexOrThrow(_stmt, "defaultText")
        val _columnIndexOfPayType: Int = getColumnIndexOrThrow(_stmt, "payType")
        val _columnIndexOfActiveDate: Int = getColumnIndexOrThrow(_stmt, "activeDate")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfStatusDesc: Int = getColumnIndexOrThrow(_stmt, "statusDesc")
        val _columnIndexOfPayTypeName: Int = getColumnIndexOrThrow(_stmt, "payTypeName")
        val _columnIndexOfPayTypeCode: Int = getColumnIndexOrThrow(_stmt, "payTypeCode")
        val _columnIndexOfGoodsTexture: Int = getColumnIndexOrThrow(_stmt, "goodsTexture")
        val _columnIndexOfJumpLinkUrl: Int = getColumnIndexOrThrow(_stmt, "jumpLinkUrl")
        val _columnIndexOfGoodsTextureDesc: Int = getColumnIndexOrThrow(_stmt, "goodsTextureDesc")
        val _columnIndexOfSave: Int = getColumnIndexOrThrow(_stmt, "save")
        val _columnIndexOfComplete: Int = getColumnIndexOrThrow(_stmt, "complete")
        val _columnIndexOfClick: Int = getColumnIndexOrThrow(_stmt, "click")
        val _columnIndexOfCategoryIds: Int = getColumnIndexOrThrow(_stmt, "categoryIds")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfColorsCount: Int = getColumnIndexOrThrow(_stmt, "colorsCount")
        val _columnIndexOfPackageSnapshotId: Int = getColumnIndexOrThrow(_stmt, "snapshot_id")
        val _columnIndexOfPackageSnapshotCreator: Int = getColumnIndexOrThrow(_stmt, "snapshot_creator")
        val _columnIndexOfPackageSnapshotCreateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_createTime")
        val _columnIndexOfPackageSnapshotUpdater: Int = getColumnIndexOrThrow(_stmt, "snapshot_updater")
        val _columnIndexOfPackageSnapshotUpdateTime: Int = getColumnIndexOrThrow(_stmt, "snapshot_updateTime")
        val _columnIndexOfPackageSnapshotDeleted: Int = getColumnIndexOrThrow(_stmt, "snapshot_deleted")
        val _columnIndexOfPackageSnapshotProjectId: Int = getColumnIndexOrThrow(_stmt, "snapshot_projectId")
        val _columnIndexOfPackageSnapshotCode: Int = getColumnIndexOrThrow(_stmt, "snapshot_code")
        val _columnIndexOfPackageSnapshotResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_resource")
        val _columnIndexOfPackageSnapshotThumbnail: Int = getColumnIndexOrThrow(_stmt, "snapshot_thumbnail")
        val _columnIndexOfPackageSnapshotOtherResource: Int = getColumnIndexOrThrow(_stmt, "snapshot_otherResource")
        val _columnIndexOfPackageSnapshotTypeDesc: Int = getColumnIndexOrThrow(_stmt, "snapshot_typeDesc")
        val _columnIndexOfPackageSnapshotType: Int = getColumnIndexOrThrow(_stmt, "snapshot_type")
        val _columnIndexOfPackageSnapshotVersion: Int = getColumnIndexOrThrow(_stmt, "snapshot_version")
        val _columnIndexOfPackageSnapshotResourceContentIds: Int = getColumnIndexOrThrow(_stmt, "snapshot_resourceContentIds")
        val _columnIndexOfPackageSnapshotResourceContentSnapshotList: Int = getColumnIndexOrThrow(_stmt,
            "snapshot_resourceContentSnapshotList")
        val _columnIndexOfPackageSnapshotBizType: Int = getColumnIndexOrThrow(_stmt, "snapshot_bizType")
        // One list per distinct package id, filled in place by loadResourceContents.
        val _collectionAllResourceData: ArrayMap<String, MutableList<BeanResourceContentsDBM>> = ArrayMap()
        // The first pass only gathers keys; entities come in the second pass.
        while (_stmt.step()) {
          val _tmpKey: String?
          _tmpKey = if (_stmt.isNull(_columnIndexOfId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfId)
          }
          if (_tmpKey != null) {
            if (!_collectionAllResourceData.containsKey(_tmpKey)) {
              _collectionAllResourceData.put(_tmpKey, mutableListOf())
            }
          }
        }
        // Rewinds to re-read the same rows with the binding kept.
        _stmt.reset()
        // Fills every collected id's list before any relation is built.
        loadResourceContents(_connection, _collectionAllResourceData)
        val _result: MutableList<BeanBusinessRelation> = mutableListOf()
        // Second pass, in ascending sequence order.
        while (_stmt.step()) {
          val _item: BeanBusinessRelation
          // The package is null only for a row in which all 45 columns are NULL.
          val _tmpBusiness: BeanBusinessPackageDBM?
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
              _stmt.isNull(_columnIndexOfPackageSnapshotId) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCreator) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCreateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdater) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotDeleted) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotProjectId) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotCode) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotThumbnail) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotOtherResource) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotType) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotVersion) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList) &&
              _stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
            _tmpBusiness = null
          } else {
            // The same all-NULL snapshot rule; since snapshot_typeDesc matched, this row always
            // has a snapshot.
            val _tmpPackageSnapshot: BeanPackageSnapshotDBM?
            if (_stmt.isNull(_columnIndexOfPackageSnapshotId) && _stmt.isNull(_columnIndexOfPackageSnapshotCreator) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotCreateTime) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotUpdater) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotDeleted) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotProjectId) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotCode) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResource) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotThumbnail) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotOtherResource) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotType) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotVersion) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList) &&
                _stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
              _tmpPackageSnapshot = null
            } else {
              val _tmpId_1: String
              _tmpId_1 = _stmt.getText(_columnIndexOfPackageSnapshotId)
              val _tmpCreator_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCreator)) {
                _tmpCreator_1 = null
              } else {
                _tmpCreator_1 = _stmt.getText(_columnIndexOfPackageSnapshotCreator)
              }
              val _tmpCreateTime_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCreateTime)) {
                _tmpCreateTime_1 = null
              } else {
                _tmpCreateTime_1 = _stmt.getText(_columnIndexOfPackageSnapshotCreateTime)
              }
              val _tmpUpdater_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdater)) {
                _tmpUpdater_1 = null
              } else {
                _tmpUpdater_1 = _stmt.getText(_columnIndexOfPackageSnapshotUpdater)
              }
              val _tmpUpdateTime_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotUpdateTime)) {
                _tmpUpdateTime_1 = null
              } else {
                _tmpUpdateTime_1 = _stmt.getText(_columnIndexOfPackageSnapshotUpdateTime)
              }
              val _tmpDeleted_1: Int?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotDeleted)) {
                _tmpDeleted_1 = null
              } else {
                _tmpDeleted_1 = _stmt.getLong(_columnIndexOfPackageSnapshotDeleted).toInt()
              }
              val _tmpProjectId_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotProjectId)) {
                _tmpProjectId_1 = null
              } else {
                _tmpProjectId_1 = _stmt.getText(_columnIndexOfPackageSnapshotProjectId)
              }
              val _tmpCode_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotCode)) {
                _tmpCode_1 = null
              } else {
                _tmpCode_1 = _stmt.getText(_columnIndexOfPackageSnapshotCode)
              }
              val _tmpResource_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResource)) {
                _tmpResource_1 = null
              } else {
                _tmpResource_1 = _stmt.getText(_columnIndexOfPackageSnapshotResource)
              }
              val _tmpThumbnail_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotThumbnail)) {
                _tmpThumbnail_1 = null
              } else {
                _tmpThumbnail_1 = _stmt.getText(_columnIndexOfPackageSnapshotThumbnail)
              }
              val _tmpOtherResource_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotOtherResource)) {
                _tmpOtherResource_1 = null
              } else {
                _tmpOtherResource_1 = _stmt.getText(_columnIndexOfPackageSnapshotOtherResource)
              }
              val _tmpTypeDesc_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotTypeDesc)) {
                _tmpTypeDesc_1 = null
              } else {
                _tmpTypeDesc_1 = _stmt.getText(_columnIndexOfPackageSnapshotTypeDesc)
              }
              val _tmpType_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotType)) {
                _tmpType_1 = null
              } else {
                _tmpType_1 = _stmt.getText(_columnIndexOfPackageSnapshotType)
              }
              val _tmpVersion_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotVersion)) {
                _tmpVersion_1 = null
              } else {
                _tmpVersion_1 = _stmt.getText(_columnIndexOfPackageSnapshotVersion)
              }
              val _tmpResourceContentIds_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentIds)) {
                _tmpResourceContentIds_1 = null
              } else {
                _tmpResourceContentIds_1 = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentIds)
              }
              val _tmpResourceContentSnapshotList_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotResourceContentSnapshotList)) {
                _tmpResourceContentSnapshotList_1 = null
              } else {
                _tmpResourceContentSnapshotList_1 = _stmt.getText(_columnIndexOfPackageSnapshotResourceContentSnapshotList)
              }
              val _tmpBizType_1: String?
              if (_stmt.isNull(_columnIndexOfPackageSnapshotBizType)) {
                _tmpBizType_1 = null
              } else {
                _tmpBizType_1 = _stmt.getText(_columnIndexOfPackageSnapshotBizType)
              }
              _tmpPackageSnapshot = BeanPackageSnapshotDBM(
                _tmpId_1,
                _tmpCreator_1,
                _tmpCreateTime_1,
                _tmpUpdater_1,
                _tmpUpdateTime_1,
                _tmpDeleted_1,
                _tmpProjectId_1,
                _tmpCode_1,
                _tmpResource_1,
                _tmpThumbnail_1,
                _tmpOtherResource_1,
                _tmpTypeDesc_1,
                _tmpType_1,
                _tmpVersion_1,
                _tmpResourceContentIds_1,
                _tmpResourceContentSnapshotList_1,
                _tmpBizType_1,
              )
            }
            // Fields are copied from the row through setters, as in the other readers.
            _tmpBusiness = BeanBusinessPackageDBM()
            _tmpBusiness.id = _stmt.getText(_columnIndexOfId)
            _tmpBusiness.creator = if (_stmt.isNull(_columnIndexOfCreator)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCreator)
            }
            _tmpBusiness.createTime = if (_stmt.isNull(_columnIndexOfCreateTime)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCreateTime)
            }
            _tmpBusiness.updater = if (_stmt.isNull(_columnIndexOfUpdater)) null else _stmt.getText(_columnIndexOfUpdater)
            _tmpBusiness.updateTime = if (_stmt.isNull(_columnIndexOfUpdateTime)) {
              null
            } else {
              _stmt.getText(_columnIndexOfUpdateTime)
            }
            _tmpBusiness.deleted = if (_stmt.isNull(_columnIndexOfDeleted)) {
              null
            } else {
              _stmt.getLong(_columnIndexOfDeleted).toInt()
            }
            _tmpBusiness.projectId = if (_stmt.isNull(_columnIndexOfProjectId)) {
              null
            } else {
              _stmt.getText(_columnIndexOfProjectId)
            }
            _tmpBusiness.packageId = if (_stmt.isNull(_columnIndexOfPackageId)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPackageId)
            }
            _tmpBusiness.defaultText = if (_stmt.isNull(_columnIndexOfDefaultText)) {
              null
            } else {
              _stmt.getText(_columnIndexOfDefaultText)
            }
            _tmpBusiness.payType = if (_stmt.isNull(_columnIndexOfPayType)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayType)
            }
            _tmpBusiness.activeDate = if (_stmt.isNull(_columnIndexOfActiveDate)) {
              null
            } else {
              _stmt.getText(_columnIndexOfActiveDate)
            }
            _tmpBusiness.platform = if (_stmt.isNull(_columnIndexOfPlatform)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPlatform)
            }
            _tmpBusiness.sequence = if (_stmt.isNull(_columnIndexOfSequence)) {
              null
            } else {
              _stmt.getLong(_columnIndexOfSequence).toInt()
            }
            _tmpBusiness.status = if (_stmt.isNull(_columnIndexOfStatus)) {
              null
            } else {
              _stmt.getText(_columnIndexOfStatus)
            }
            _tmpBusiness.showVersion = if (_stmt.isNull(_columnIndexOfShowVersion)) {
              null
            } else {
              _stmt.getText(_columnIndexOfShowVersion)
            }
            _tmpBusiness.statusDesc = if (_stmt.isNull(_columnIndexOfStatusDesc)) {
              null
            } else {
              _stmt.getText(_columnIndexOfStatusDesc)
            }
            _tmpBusiness.payTypeName = if (_stmt.isNull(_columnIndexOfPayTypeName)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayTypeName)
            }
            _tmpBusiness.payTypeCode = if (_stmt.isNull(_columnIndexOfPayTypeCode)) {
              null
            } else {
              _stmt.getText(_columnIndexOfPayTypeCode)
            }
            _tmpBusiness.goodsTexture = if (_stmt.isNull(_columnIndexOfGoodsTexture)) {
              null
            } else {
              _stmt.getText(_columnIndexOfGoodsTexture)
            }
            _tmpBusiness.jumpLinkUrl = if (_stmt.isNull(_columnIndexOfJumpLinkUrl)) {
              null
            } else {
              _stmt.getText(_columnIndexOfJumpLinkUrl)
            }
            _tmpBusiness.goodsTextureDesc = if (_stmt.isNull(_columnIndexOfGoodsTextureDesc)) {
              null
            } else {
              _stmt.getText(_columnIndexOfGoodsTextureDesc)
            }
            _tmpBusiness.save = _stmt.getLong(_columnIndexOfSave).toInt()
            _tmpBusiness.complete = _stmt.getLong(_columnIndexOfComplete).toInt()
            _tmpBusiness.click = _stmt.getLong(_columnIndexOfClick).toInt()
            _tmpBusiness.categoryIds = if (_stmt.isNull(_columnIndexOfCategoryIds)) {
              null
            } else {
              _stmt.getText(_columnIndexOfCategoryIds)
            }
            _tmpBusiness.price = if (_stmt.isNull(_columnIndexOfPrice)) null else _stmt.getText(_columnIndexOfPrice)
            _tmpBusiness.title = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
            _tmpBusiness.colorsCount = if (_stmt.isNull(_columnIndexOfColorsCount)) {
              null
            } else {
              _stmt.getText(_columnIndexOfColorsCount)
            }
            // Attaches the snapshot decoded above.
            _tmpBusiness.packageSnapshot = _tmpPackageSnapshot
          }
          val _tmpKey_1: String?
          _tmpKey_1 = if (_stmt.isNull(_columnIndexOfId)) {
            null
          } else {
            _stmt.getText(_columnIndexOfId)
          }
          val _tmpAllResourceData: MutableList<BeanResourceContentsDBM>?
          if (_tmpKey_1 != null) {
            // getValue finds the list because the first pass added this id.
            _tmpAllResourceData = _collectionAllResourceData.getValue(_tmpKey_1)
          } else {
            _tmpAllResourceData = mutableListOf()
          }
          // One relation per row, holding the package and its children.
          _item = BeanBusinessRelation(_tmpBusiness, _tmpAllResourceData)
          _result.add(_item)
        }
        // Never null; empty when nothing matches.
        _result
      } finally {
        // Closes the statement on every exit.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes each package's row by id inside one write transaction, so either all the deletes are
   * kept or none are. This removes rows physically, unlike the deleted = 0 filter the queries
   * apply. The count of affected rows that the adapter produces is discarded, and entities whose
   * id is not stored are skipped without error.
   */
  public override suspend fun deleteBusinessPackages(packages: List<BeanBusinessPackageDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfBeanBusinessPackageDBM.handleMultiple(_connection, packages)
  }

  /**
   * Rewrites each package's row by id inside one write transaction. Entries with no stored row
   * change nothing. An abort on any entry ends the transaction, so none of the list's updates are
   * kept. The count of updated rows is discarded.
   */
  public override suspend fun updateBusinessPackages(packages: List<BeanBusinessPackageDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfBeanBusinessPackageDBM.handleMultiple(_connection, packages)
  }

  /**
   * Fills the lists in map with BeanResourceContentsDBM rows whose businessPackageId equals the
   * key. It appends to the existing lists rather than replacing them, so running it twice on one
   * map would add every child twice. Every caller runs it on the connection already open for its
   * own query, inside that query's transaction.
   */
  public fun loadResourceContents(_connection: SQLiteConnection,
      map: ArrayMap<String, MutableList<BeanResourceContentsDBM>>) {
    // Nothing to fetch, so no statement is prepared at all.
    if (map.isEmpty()) {
      return
    }
    // SQLite limits bound variables, so large key sets are fetched in chunks
    if (map.size > 999) {
      // The chunks hold the same list objects as map, so rows loaded for a chunk land in the
      // caller's lists. With 2500 keys this runs the method on chunks of 999, 999 and 502, and
      // none of them is large enough to split again.
      recursiveFetchArrayMap(map, true) { _tmpMap -> loadResourceContents(_connection, _tmpMap) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column list is written out rather than *, so the fixed positions 0 to 31 below line up
    // with it; adding or reordering a column here means renumbering them. There is no deleted or
    // status filter, so every child row of a key is attached. There is no ORDER BY, so each list
    // follows SQLite's row order.
    _stringBuilder.append("SELECT `id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`businessPackageId`,`packageId`,`contentId`,`defaultText`,`payType`,`sequence`,`payTypeCode`,`status`,`contentSnapshot_id`,`contentSnapshot_creator`,`contentSnapshot_createTime`,`contentSnapshot_updater`,`contentSnapshot_updateTime`,`contentSnapshot_deleted`,`contentSnapshot_projectId`,`contentSnapshot_code`,`contentSnapshot_resource`,`contentSnapshot_thumbnail`,`contentSnapshot_otherResource`,`contentSnapshot_version`,`contentSnapshot_type`,`contentSnapshot_innerTag`,`contentSnapshot_copyright`,`contentSnapshot_aiPath`,`contentSnapshot_psdPath`,`contentSnapshot_typeCode` FROM `BeanResourceContentsDBM` WHERE `businessPackageId` IN (")
    val _inputSize: Int = map.size
    // One placeholder per key: 3 keys give IN (?,?,?). At most 999 keys reach this point, because
    // of the chunking above.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's iteration order. Only the count has to match the placeholders,
    // since each row is later routed by its own businessPackageId.
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // businessPackageId is named in the SELECT, so this finds position 6. On the -1 branch the
      // early return still passes through finally, which closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "businessPackageId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions taken from the order of the SELECT list, instead of name lookups.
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
      // One step per child row. Rows of different packages may arrive interleaved, and each is
      // filed under its own key.
      while (_stmt.step()) {
        val _tmpKey: String?
        _tmpKey = if (_stmt.isNull(_itemKeyIndex)) {
          null
        } else {
          _stmt.getText(_itemKeyIndex)
        }
        // A NULL businessPackageId never satisfies IN, so such rows are not returned; the check
        // also skips them if one did appear.
        if (_tmpKey != null) {
          // Exact string lookup in the ArrayMap. A row whose key has no entry is skipped rather
          // than creating a new list.
          val _tmpRelation: MutableList<BeanResourceContentsDBM>? = map[_tmpKey]
          if (_tmpRelation != null) {
            val _item_1: BeanResourceContentsDBM
            val _tmpId: String
            // The child id is non-nullable and is read without a NULL check.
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
            // businessPackageId is also stored on the child object; it equals the key the child is
            // filed under.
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
            // The child's sequence is decoded but not used for ordering here.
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
            // The content snapshot is null only when all eighteen contentSnapshot_ columns,
            // positions 14 to 31, are NULL. Any one non-NULL column produces an object.
            val _tmpContentSnapshot: BeanContentSnapshotDBM?
            if (_stmt.isNull(_columnIndexOfContentSnapshotId) && _stmt.isNull(_columnIndexOfContentSnapshotCreator) &&
                _stmt.isNull(_columnIndexOfContentSnapshotCreateTime) &&
                _stmt.isNull(_columnIndexOfContentSnapshotUpdater) &&
                _stmt.isNull(_columnIndexOfContentSnapshotUpdateTime) &&
                _stmt.isNull(_columnIndexOfContentSnapshotDeleted) &&
                _stmt.isNull(_columnIndexOfContentSnapshotProjectId) &&
                _stmt.isNull(_columnIndexOfContentSnapshotCode) &&
                _stmt.isNull(_columnIndexOfContentSnapshotResource) &&
                _stmt.isNull(_columnIndexOfContentSnapshotThumbnail) &&
                _stmt.isNull(_columnIndexOfContentSnapshotOtherResource) &&
                _stmt.isNull(_columnIndexOfContentSnapshotVersion) &&
                _stmt.isNull(_columnIndexOfContentSnapshotType) &&
                _stmt.isNull(_columnIndexOfContentSnapshotInnerTag) &&
                _stmt.isNull(_columnIndexOfContentSnapshotCopyright) &&
                _stmt.isNull(_columnIndexOfContentSnapshotAiPath) &&
                _stmt.isNull(_columnIndexOfContentSnapshotPsdPath) &&
                _stmt.isNull(_columnIndexOfContentSnapshotTypeCode)) {
              _tmpContentSnapshot = null
            } else {
              // Unlike the package snapshot's id, this id is nullable, so it gets its own NULL
              // check.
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
              val _tmpOtherResource_1: String?
              if (_stmt.isNull(_columnIndexOfContentSnapshotOtherResource)) {
                _tmpOtherResource_1 = null
              } else {
                _tmpOtherResource_1 = _stmt.getText(_columnIndexOfContentSnapshotOtherResource)
              }
              val _tmpVersion_1: String?
              if (_stmt.isNull(_columnIndexOfContentSnapshotVersion)) {
                _tmpVersion_1 = null
              } else {
                _tmpVersion_1 = _stmt.getText(_columnIndexOfContentSnapshotVersion)
              }
              val _tmpType_1: String?
              if (_stmt.isNull(_columnIndexOfContentSnapshotType)) {
                _tmpType_1 = null
              } else {
                _tmpType_1 = _stmt.getText(_columnIndexOfContentSnapshotType)
              }
              val _tmpInnerTag_1: String?
              if (_stmt.isNull(_columnIndexOfContentSnapshotInnerTag)) {
                _tmpInnerTag_1 = null
              } else {
                _tmpInnerTag_1 = _stmt.getText(_columnIndexOfContentSnapshotInnerTag)
              }
              val _tmpCopyright_1: Int?
              if (_stmt.isNull(_columnIndexOfContentSnapshotCopyright)) {
                _tmpCopyright_1 = null
              } else {
                _tmpCopyright_1 = _stmt.getLong(_columnIndexOfContentSnapshotCopyright).toInt()
              }
              val _tmpAiPath_1: String?
              if (_stmt.isNull(_columnIndexOfContentSnapshotAiPath)) {
                _tmpAiPath_1 = null
              } else {
                _tmpAiPath_1 = _stmt.getText(_columnIndexOfContentSnapshotAiPath)
              }
              val _tmpPsdPath_1: String?
              if (_stmt.isNull(_columnIndexOfContentSnapshotPsdPath)) {
                _tmpPsdPath_1 = null
              } else {
                _tmpPsdPath_1 = _stmt.getText(_columnIndexOfContentSnapshotPsdPath)
              }
              val _tmpTypeCode_1: String?
              if (_stmt.isNull(_columnIndexOfContentSnapshotTypeCode)) {
                _tmpTypeCode_1 = null
              } else {
                _tmpTypeCode_1 = _stmt.getText(_columnIndexOfContentSnapshotTypeCode)
              }
              // Arguments follow the BeanContentSnapshotDBM constructor, whose order here matches
              // the column order from version through typeCode.
              _tmpContentSnapshot = BeanContentSnapshotDBM(
                _tmpId_1,
                _tmpCreator_1,
                _tmpCreateTime_1,
                _tmpUpdater_1,
                _tmpUpdateTime_1,
                _tmpDeleted_1,
                _tmpProjectId_1,
                _tmpCode_1,
                _tmpResource_1,
                _tmpThumbnail_1,
                _tmpOtherResource_1,
                _tmpVersion_1,
                _tmpType_1,
                _tmpInnerTag_1,
                _tmpCopyright_1,
                _tmpAiPath_1,
                _tmpPsdPath_1,
                _tmpTypeCode_1,
              )
            }
            // Arguments follow the BeanResourceContentsDBM constructor, not the column order: the
            // content snapshot is passed before status, although status is column 13 and the
            // snapshot starts at 14.
            _item_1 = BeanResourceContentsDBM(_tmpId, _tmpCreator, _tmpCreateTime, _tmpUpdater, _tmpUpdateTime,
                _tmpDeleted, _tmpBusinessPackageId, _tmpPackageId, _tmpContentId, _tmpDefaultText, _tmpPayType,
                _tmpSequence, _tmpPayTypeCode, _tmpContentSnapshot, _tmpStatus)
            // Appends to the list the calling query later hands to the relation for this key.
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      // Closes the statement on success, on the early return and on an exception alike.
      _stmt.close()
    }
  }

  /**
   * Room reads this to learn which type converters the DAO needs.
   */
  public companion object {
    /**
     * The list is empty because every column is bound and read as plain text or integer, with no
     * conversion to other types.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
