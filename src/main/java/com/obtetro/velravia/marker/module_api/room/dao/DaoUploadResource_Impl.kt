/*
 * Implements upload-resource storage on a Room database for BeanUploadDBM rows. Each row holds
 * local thumb and zip paths, optional remote URLs and an optional upload parameter. Two adapters
 * built once in init handle single-row writes: one inserts or replaces all nine columns, and the
 * other deletes by id, userId and uuid. The per-user query and the bulk delete prepare their own
 * SQL filtered only by userId. Writes run read-write inside a transaction through
 * performSuspending, and the query runs read-only on the connection it supplies.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanUploadDBM
import kotlin.reflect.KClass

public class DaoUploadResource_Impl(
  __db: RoomDatabase,
) : DaoUploadResource {
  private val __db: RoomDatabase

  private val __insertAdapterOfBeanUploadDBM: EntityInsertAdapter<BeanUploadDBM>

  /**
   * Used only by deleteUploadResource; its WHERE clause needs id, userId and uuid to all equal the
   * stored row.
   */
  private val __deleteOrUpdateAdapterOfBeanUploadDBM: EntityDeleteOrUpdateAdapter<BeanUploadDBM>
  init {
    this.__db = __db
    this.__insertAdapterOfBeanUploadDBM = object : EntityInsertAdapter<BeanUploadDBM>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `BeanUploadDBM` (`id`,`userId`,`uuid`,`status`,`thumbPath`,`zipPath`,`thumbUrl`,`zipUrl`,`uploadParameter`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BeanUploadDBM) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.uuid)
        // status is an Int widened to Long for binding; the query narrows it back with toInt.
        statement.bindLong(4, entity.status.toLong())
        statement.bindText(5, entity.thumbPath)
        statement.bindText(6, entity.zipPath)
        // A null thumbUrl, zipUrl or uploadParameter is stored as SQL NULL, which the query maps
        // back to null.
        val _tmpThumbUrl: String? = entity.thumbUrl
        if (_tmpThumbUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpThumbUrl)
        }
        val _tmpZipUrl: String? = entity.zipUrl
        if (_tmpZipUrl == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpZipUrl)
        }
        val _tmpUploadParameter: String? = entity.uploadParameter
        if (_tmpUploadParameter == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpUploadParameter)
        }
      }
    }
    this.__deleteOrUpdateAdapterOfBeanUploadDBM = object : EntityDeleteOrUpdateAdapter<BeanUploadDBM>() {
      // Only id, userId and uuid select the row, so a bean with stale status or URLs still deletes
      // the stored row.
      protected override fun createQuery(): String = "DELETE FROM `BeanUploadDBM` WHERE `id` = ? AND `userId` = ? AND `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BeanUploadDBM) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.uuid)
      }
    }
  }

  public override suspend fun insertUploadResource(dbm: BeanUploadDBM): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBeanUploadDBM.insert(_connection, dbm)
  }

  /**
   * If no row matches the three key fields, nothing is removed and no error is raised.
   */
  public override suspend fun deleteUploadResource(dbm: BeanUploadDBM): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteOrUpdateAdapterOfBeanUploadDBM.handle(_connection, dbm)
  }

  /**
   * Returns all uploads of the user, or an empty list if there are none; with no ORDER BY, the row
   * order is whatever SQLite yields.
   */
  public override suspend fun queryUploadResourcesByUser(userId: String): List<BeanUploadDBM> {
    val _sql: String = "SELECT * FROM BeanUploadDBM where userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Indexes are resolved by name once, before stepping; getColumnIndexOrThrow throws if the
        // table lacks any of the nine columns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfThumbPath: Int = getColumnIndexOrThrow(_stmt, "thumbPath")
        val _columnIndexOfZipPath: Int = getColumnIndexOrThrow(_stmt, "zipPath")
        val _columnIndexOfThumbUrl: Int = getColumnIndexOrThrow(_stmt, "thumbUrl")
        val _columnIndexOfZipUrl: Int = getColumnIndexOrThrow(_stmt, "zipUrl")
        val _columnIndexOfUploadParameter: Int = getColumnIndexOrThrow(_stmt, "uploadParameter")
        val _result: MutableList<BeanUploadDBM> = mutableListOf()
        while (_stmt.step()) {
          val _item: BeanUploadDBM
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpStatus: Int
          // Values written from an Int round-trip unchanged through the Long column and this
          // toInt.
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpThumbPath: String
          _tmpThumbPath = _stmt.getText(_columnIndexOfThumbPath)
          val _tmpZipPath: String
          _tmpZipPath = _stmt.getText(_columnIndexOfZipPath)
          val _tmpThumbUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbUrl)) {
            _tmpThumbUrl = null
          } else {
            _tmpThumbUrl = _stmt.getText(_columnIndexOfThumbUrl)
          }
          val _tmpZipUrl: String?
          if (_stmt.isNull(_columnIndexOfZipUrl)) {
            _tmpZipUrl = null
          } else {
            _tmpZipUrl = _stmt.getText(_columnIndexOfZipUrl)
          }
          val _tmpUploadParameter: String?
          if (_stmt.isNull(_columnIndexOfUploadParameter)) {
            _tmpUploadParameter = null
          } else {
            _tmpUploadParameter = _stmt.getText(_columnIndexOfUploadParameter)
          }
          // The argument order follows BeanUploadDBM's constructor, which is the same order as the
          // insert's column list.
          _item = BeanUploadDBM(_tmpId,_tmpUserId,_tmpUuid,_tmpStatus,_tmpThumbPath,_tmpZipPath,_tmpThumbUrl,_tmpZipUrl,_tmpUploadParameter)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Deletes every row of the user in one statement, whatever their status; an unknown userId
   * deletes nothing.
   */
  public override suspend fun deleteUploadResourcesByUser(userId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM BeanUploadDBM where userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
    }
  }

  public companion object {
    /**
     * Empty, because every field binds and reads directly as text or Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
