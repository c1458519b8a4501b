/*
 * Implements pending-upload storage on a Room database for BeanPendingUploadDBM rows, which are
 * keyed in the queries by userId and uuid. One insert-or-replace adapter, built once in init,
 * writes whole rows. The delete and the two queries prepare their own SQL on the connection that
 * performSuspending hands to each block. Writes run read-write inside a transaction (isReadOnly
 * false, inTransaction true), while reads run read-only outside one. Both queries resolve column
 * indexes by name before stepping, then rebuild each row into a BeanPendingUploadDBM in
 * constructor order.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanPendingUploadDBM
import kotlin.reflect.KClass

public class DaoPendingUpload_Impl(
  __db: RoomDatabase,
) : DaoPendingUpload {
  private val __db: RoomDatabase

  /**
   * Single reusable adapter that turns one BeanPendingUploadDBM into the INSERT below; it is
   * shared by every call to insertPendingUpload.
   */
  private val __insertAdapterOfBeanPendingUploadDBM: EntityInsertAdapter<BeanPendingUploadDBM>
  init {
    this.__db = __db
    this.__insertAdapterOfBeanPendingUploadDBM = object : EntityInsertAdapter<BeanPendingUploadDBM>() {
      // OR REPLACE makes an insert that collides with an existing key overwrite the stored row
      // instead of failing; which columns form that key is set on the entity.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `BeanPendingUploadDBM` (`userId`,`uuid`,`uploadParameterJson`,`pixelRelationJson`,`createTime`,`lastUpdateTime`) VALUES (?,?,?,?,?,?)"

      // Placeholder positions are 1-based and must follow the column list in createQuery exactly,
      // so uuid is 2 and lastUpdateTime is 6.
      protected override fun bind(statement: SQLiteStatement, entity: BeanPendingUploadDBM) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.uploadParameterJson)
        statement.bindText(4, entity.pixelRelationJson)
        statement.bindLong(5, entity.createTime)
        statement.bindLong(6, entity.lastUpdateTime)
      }
    }
  }

  /**
   * Runs the adapter's INSERT OR REPLACE inside a write transaction, so saving the same key again
   * updates the row in place.
   */
  public override suspend fun insertPendingUpload(dbm: BeanPendingUploadDBM): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBeanPendingUploadDBM.insert(_connection, dbm)
  }

  /**
   * Removes only the row that matches both userId and uuid; if nothing matches, nothing is
   * deleted, and the Unit return does not report a count.
   */
  public override suspend fun deletePendingUpload(userId: String, uuid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM BeanPendingUploadDBM WHERE userId = ? AND uuid = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      _stmt.bindText(_argIndex, uuid)
      // A DELETE yields no result rows, so a single step executes it completely.
      _stmt.step()
    }
  }

  /**
   * Returns every pending upload of the user, oldest lastUpdateTime first; it returns an empty
   * list when the user has none, and rows with equal times come in no fixed order.
   */
  public override suspend fun queryPendingUploadsByUser(userId: String): List<BeanPendingUploadDBM> {
    val _sql: String = "SELECT * FROM BeanPendingUploadDBM WHERE userId = ? ORDER BY lastUpdateTime ASC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // SELECT * column order comes from the table definition, so indexes are looked up by name
        // once, before the loop; a missing column throws here rather than mid-row.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfUploadParameterJson: Int = getColumnIndexOrThrow(_stmt, "uploadParameterJson")
        val _columnIndexOfPixelRelationJson: Int = getColumnIndexOrThrow(_stmt, "pixelRelationJson")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
        val _result: MutableList<BeanPendingUploadDBM> = mutableListOf()
        // Each step moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: BeanPendingUploadDBM
          val _tmpUserId: String
          // All four text columns are read with getText and no isNull check, matching the non-null
          // String types of the bean.
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpUploadParameterJson: String
          _tmpUploadParameterJson = _stmt.getText(_columnIndexOfUploadParameterJson)
          val _tmpPixelRelationJson: String
          _tmpPixelRelationJson = _stmt.getText(_columnIndexOfPixelRelationJson)
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          val _tmpLastUpdateTime: Long
          _tmpLastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          _item = BeanPendingUploadDBM(_tmpUserId,_tmpUuid,_tmpUploadParameterJson,_tmpPixelRelationJson,_tmpCreateTime,_tmpLastUpdateTime)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Looks up one pending upload by userId and uuid, returning null when no row matches.
   */
  public override suspend fun queryPendingUpload(userId: String, uuid: String): BeanPendingUploadDBM? {
    val _sql: String = "SELECT * FROM BeanPendingUploadDBM WHERE userId = ? AND uuid = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfUploadParameterJson: Int = getColumnIndexOrThrow(_stmt, "uploadParameterJson")
        val _columnIndexOfPixelRelationJson: Int = getColumnIndexOrThrow(_stmt, "pixelRelationJson")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
        val _result: BeanPendingUploadDBM?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpUploadParameterJson: String
          _tmpUploadParameterJson = _stmt.getText(_columnIndexOfUploadParameterJson)
          val _tmpPixelRelationJson: String
          _tmpPixelRelationJson = _stmt.getText(_columnIndexOfPixelRelationJson)
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          val _tmpLastUpdateTime: Long
          _tmpLastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          _result = BeanPendingUploadDBM(_tmpUserId,_tmpUuid,_tmpUploadParameterJson,_tmpPixelRelationJson,_tmpCreateTime,_tmpLastUpdateTime)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * Empty, because every column here binds and reads directly as text or Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
