/*
 * Implements the DaoLanguage suspend operations for the BeanLanguageDBM table, using three
 * statement adapters that are built once in the constructor and kept for the life of the object.
 * insertLanguages, deleteLanguages and updateLanguage each run through performSuspending, which
 * supplies a connection that the adapter uses to prepare its SQL from createQuery, bind each
 * entity and execute it. Inserts replace conflicting rows, while deletes and updates match rows by
 * `id`. The adapters store no connection, so the same instances serve every call.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanLanguageDBM
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DaoLanguage_Impl(
  __db: RoomDatabase,
) : DaoLanguage {
  /**
   * Database that each operation borrows a connection from; it is assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter; INSERT OR REPLACE swaps out any row that conflicts on a key.
   */
  private val __preparedStmtOfInsertDao: EntityInsertAdapter<BeanLanguageDBM>

  private val __preparedStmtOfDeleteDao: EntityDeleteOrUpdateAdapter<BeanLanguageDBM>

  private val __preparedStmtOfUpdateDao: EntityDeleteOrUpdateAdapter<BeanLanguageDBM>
  init {
    this.__db = __db
    // Binds 12 values in the order of its column list; here deleted is the second column, unlike
    // in the category adapters, so the indexes cannot be copied from one entity's adapters to the
    // other's.
    this.__preparedStmtOfInsertDao = object : EntityInsertAdapter<BeanLanguageDBM>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `BeanLanguageDBM` (`id`,`deleted`,`creator`,`createTime`,`updater`,`updateTime`,`projectId`,`defaultText`,`language`,`value`,`languages`,`projectName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BeanLanguageDBM) {
        statement.bindText(1, entity.id)
        // deleted is converted with toLong and stored as INTEGER, and NULL is bound when it is
        // absent.
        entity.deleted?.let{ statement.bindLong(2, it.toLong()) } ?: statement.bindNull(2)
        entity.creator?.let{ statement.bindText(3, it) } ?: statement.bindNull(3)
        entity.createTime?.let{ statement.bindText(4, it) } ?: statement.bindNull(4)
        entity.updater?.let{ statement.bindText(5, it) } ?: statement.bindNull(5)
        entity.updateTime?.let{ statement.bindText(6, it) } ?: statement.bindNull(6)
        entity.projectId?.let{ statement.bindText(7, it) } ?: statement.bindNull(7)
        entity.defaultText?.let{ statement.bindText(8, it) } ?: statement.bindNull(8)
        entity.language?.let{ statement.bindText(9, it) } ?: statement.bindNull(9)
        entity.value?.let{ statement.bindText(10, it) } ?: statement.bindNull(10)
        entity.languages?.let{ statement.bindText(11, it) } ?: statement.bindNull(11)
        entity.projectName?.let{ statement.bindText(12, it) } ?: statement.bindNull(12)
      }
    }
    // Delete adapter; only `id` is bound, so two entities with the same id delete the same row.
    this.__preparedStmtOfDeleteDao = object : EntityDeleteOrUpdateAdapter<BeanLanguageDBM>() {
      protected override fun createQuery(): String = "DELETE FROM `BeanLanguageDBM` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BeanLanguageDBM) {
        statement.bindText(1, entity.id)
      }
    }
    this.__preparedStmtOfUpdateDao = object : EntityDeleteOrUpdateAdapter<BeanLanguageDBM>() {
      // Same OR REPLACE rule as the insert: a unique clash caused by the new values removes the
      // other row instead of failing.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `BeanLanguageDBM` SET `id` = ?,`deleted` = ?,`creator` = ?,`createTime` = ?,`updater` = ?,`updateTime` = ?,`projectId` = ?,`defaultText` = ?,`language` = ?,`value` = ?,`languages` = ?,`projectName` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BeanLanguageDBM) {
        statement.bindText(1, entity.id)
        entity.deleted?.let{ statement.bindLong(2, it.toLong()) } ?: statement.bindNull(2)
        entity.creator?.let{ statement.bindText(3, it) } ?: statement.bindNull(3)
        entity.createTime?.let{ statement.bindText(4, it) } ?: statement.bindNull(4)
        entity.updater?.let{ statement.bindText(5, it) } ?: statement.bindNull(5)
        entity.updateTime?.let{ statement.bindText(6, it) } ?: statement.bindNull(6)
        entity.projectId?.let{ statement.bindText(7, it) } ?: statement.bindNull(7)
        entity.defaultText?.let{ statement.bindText(8, it) } ?: statement.bindNull(8)
        entity.language?.let{ statement.bindText(9, it) } ?: statement.bindNull(9)
        entity.value?.let{ statement.bindText(10, it) } ?: statement.bindNull(10)
        entity.languages?.let{ statement.bindText(11, it) } ?: statement.bindNull(11)
        entity.projectName?.let{ statement.bindText(12, it) } ?: statement.bindNull(12)
        // The 13th value feeds WHERE; it repeats index 1, so the key is rewritten to itself and
        // never changes.
        statement.bindText(13, entity.id)
      }
    }
  }

  /**
   * The arguments mean not read-only and inside a transaction, so if any row in the list fails,
   * the whole batch rolls back; an empty list writes nothing.
   */
  public override suspend fun insertLanguages(list: List<BeanLanguageDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    __preparedStmtOfInsertDao.insert(_connection, list)
  }

  /**
   * handleMultiple runs the DELETE once per entity; ids with no matching row are skipped silently,
   * and the total count it returns is dropped because this function returns Unit.
   */
  public override suspend fun deleteLanguages(list: List<BeanLanguageDBM>): Unit = performSuspending(__db, false, true) { _connection ->
    __preparedStmtOfDeleteDao.handleMultiple(_connection, list)
  }

  /**
   * Updates one row; if no row has dbm.id, nothing changes and no error is raised, because the
   * affected-row count is discarded.
   */
  public override suspend fun updateLanguage(dbm: BeanLanguageDBM): Unit = performSuspending(__db, false, true) { _connection ->
    __preparedStmtOfUpdateDao.handle(_connection, dbm)
  }

  public companion object {
    /**
     * Empty because every bound value is text, a long or NULL, so no type converter takes part.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
