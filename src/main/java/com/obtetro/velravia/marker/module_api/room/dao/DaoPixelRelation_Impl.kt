/*
 * Reads and writes rows of the BeanPixelRelationDBM table through a RoomDatabase, turning each row
 * into a BeanPixelRelationDBM bean and each bean back into bound statement arguments. Each DAO
 * method builds its SQL text and passes a lambda to performSuspending, performBlocking or the
 * invalidation tracker, which supplies a SQLiteConnection. The lambda then calls either an entity
 * adapter built in init or a companion helper. Each query helper prepares a statement, binds
 * values by placeholder position, finds each column by name, copies rows into new beans and closes
 * the statement in finally. Reads pass isReadOnly true with no transaction; writes pass isReadOnly
 * false inside a transaction.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import kotlin.reflect.KClass

/**
 * Room DAO for the BeanPixelRelationDBM table. Every read and write goes through __db, and each
 * row maps field-for-field onto BeanPixelRelationDBM.
 */
// Holds the database and the two entity adapters, plus the static helpers that run on a connection.
@Suppress("UNCHECKED_CAST", "LocalVariableName", "DEPRECATION", "CAST_NEVER_SUCCEEDS")
class DaoPixelRelation_Impl(
  __db: RoomDatabase,
) : DaoPixelRelation {
  /**
   * Every connection used by this class comes from this database. performSuspending and
   * performBlocking open their connections from it, and its invalidationTracker drives the
   * LiveData returned by observePixelRelations. That LiveData re-runs its query whenever
   * BeanPixelRelationDBM changes.
   */
  private val __db: RoomDatabase

  /**
   * Used by insertPixelRelation and insertPixelRelations. Its SQL is REPLACE INTO, which SQLite
   * treats the same as INSERT OR REPLACE. When a new row collides with an existing row on the
   * primary key or a unique constraint, SQLite deletes the old row and then writes the new one.
   * Inserting an edited bean with an existing key therefore overwrites that row rather than
   * failing.
   */
  private val __insertAdapterOfBeanPixelRelationDBM: EntityInsertAdapter<BeanPixelRelationDBM>

  /**
   * Update adapter that writes every column of a bean onto the rows whose resourceId equals the
   * bean's resourceId. It binds thirty-three values: the thirty-two column values, then resourceId
   * again for the WHERE clause.
   */
  private val __deleteOrUpdateAdapterOfBeanPixelRelationDBM:
      EntityDeleteOrUpdateAdapter<BeanPixelRelationDBM>

  /**
   * Second insert adapter, reached through the companion's insertEntity and insertEntities. Its
   * column list starts with userId and resourceId, so its bind indices differ from those of
   * __insertAdapterOfBeanPixelRelationDBM. Each adapter's bind body must follow the column order
   * of its own SQL text, not the other adapter's.
   */
  private val insertAdapter: EntityInsertAdapter<BeanPixelRelationDBM>

  /**
   * Update adapter used by the companion's updateEntity and updateEntities. It matches rows on
   * both userId and uuid and rewrites every column of each matched row. That includes userId and
   * uuid themselves, which are set to the same values they were matched on.
   */
  private val deleteOrUpdateAdapter: EntityDeleteOrUpdateAdapter<BeanPixelRelationDBM>

  /**
   * The @Delete methods use this one: it deletes the row whose primary key (userId, packageId,
   * resourceId, id) equals the entity's.
   */
  private val __deleteAdapterOfBeanPixelRelationDBM: EntityDeleteOrUpdateAdapter<BeanPixelRelationDBM>

  /**
   * Each adapter built here holds only its SQL text and its binding logic, so constructing them
   * runs no SQL. An adapter touches the database only when insert, handle or handleMultiple is
   * later called with a connection. The DAO methods supply that connection through
   * performSuspending, and the companion helpers receive it from their callers.
   */
  init {
    // The constructor parameter has the same name as the field and shadows it here, so the
    // assignment needs this.__db to reach the field.
    this.__db = __db
    this.__insertAdapterOfBeanPixelRelationDBM = object : EntityInsertAdapter<BeanPixelRelationDBM>() {
      // The SQL lists thirty-two columns and thirty-two placeholders, and placeholder n takes the
      // column at position n of this list. Following that order, bind uses 1 for packageId, 18 for
      // userId and 30 for resourceId. Adding or moving a column means renumbering every later bind
      // call in this object.
      protected override fun createQuery(): String = "REPLACE INTO `BeanPixelRelationDBM` (`packageId`,`uuid`,`type`,`id`,`businessType`,`thumbnail`,`zipResource`,`jimuMode`,`imageWidth`,`imageHeight`,`status`,`lastUpdateTime`,`resource`,`updateResource`,`title`,`content`,`hallProductId`,`userId`,`hasLike`,`likeCount`,`tabSelect`,`templateMomentId`,`nickName`,`headImgUrl`,`userProfile`,`copyable`,`downloadable`,`wantCopy`,`requestCopyCount`,`resourceId`,`paintWidth`,`paintHeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BeanPixelRelationDBM) {
        // packageId, uuid, id, businessType and userId go straight to bindText with no null
        // branch. The readers likewise read these columns with getText and no isNull check.
        statement.bindText(1, entity.packageId)
        statement.bindText(2, entity.uuid)
        // type is read into a String? local. When it is null, index 3 gets SQL NULL instead of
        // reaching bindText, which only accepts a non-null String. The reading side checks isNull
        // for this column and restores null.
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpType)
        }
        statement.bindText(4, entity.id)
        statement.bindText(5, entity.businessType)
        val _tmpThumbnail: String? = entity.thumbnail
        if (_tmpThumbnail == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpThumbnail)
        }
        val _tmpZipResource: String? = entity.zipResource
        if (_tmpZipResource == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpZipResource)
        }
        val _tmpJimuMode: String? = entity.jimuMode
        if (_tmpJimuMode == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpJimuMode)
        }
        // Int properties are widened to Long because SQLiteStatement binds integers as 64-bit
        // values. Widening is exact, so the readers' getLong().toInt() gets back the same Int that
        // was written here, for example 1080 stays 1080.
        statement.bindLong(9, entity.imageWidth.toLong())
        statement.bindLong(10, entity.imageHeight.toLong())
        statement.bindLong(11, entity.status.toLong())
        // lastUpdateTime is bound without conversion, so it is already a Long. The readers copy it
        // straight from getLong, keeping its full 64-bit range. Several queries sort on this
        // column.
        statement.bindLong(12, entity.lastUpdateTime)
        val _tmpResource: String? = entity.resource
        if (_tmpResource == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpResource)
        }
        statement.bindLong(14, entity.updateResource.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTitle)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpContent)
        }
        val _tmpHallProductId: String? = entity.hallProductId
        if (_tmpHallProductId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpHallProductId)
        }
        statement.bindText(18, entity.userId)
        // SQLite has no boolean column type, so hasLike is stored as the integer 1 for true and 0
        // for false. Every reader in this class turns any non-zero value back into true.
        val _tmp: Int = if (entity.hasLike) 1 else 0
        statement.bindLong(19, _tmp.toLong())
        statement.bindLong(20, entity.likeCount.toLong())
        statement.bindLong(21, entity.tabSelect.toLong())
        val _tmpTemplateMomentId: String? = entity.templateMomentId
        if (_tmpTemplateMomentId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpTemplateMomentId)
        }
        val _tmpNickName: String? = entity.nickName
        if (_tmpNickName == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpNickName)
        }
        val _tmpHeadImgUrl: String? = entity.headImgUrl
        if (_tmpHeadImgUrl == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpHeadImgUrl)
        }
        val _tmpUserProfile: String? = entity.userProfile
        if (_tmpUserProfile == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpUserProfile)
        }
        val _tmpCopyable: Boolean? = entity.copyable
        // copyable is a nullable Boolean, so the column has three stored states: NULL when unset,
        // 1 for true and 0 for false. Readers map NULL back to null, so an unset flag survives a
        // write and read as unset instead of turning into false.
        val _tmp_1: Int? = if (_tmpCopyable == null) null else if (_tmpCopyable) 1 else 0
        if (_tmp_1 == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmp_1.toLong())
        }
        val _tmpDownloadable: Boolean? = entity.downloadable
        // downloadable uses the same three-state encoding as copyable, at index 27.
        val _tmp_2: Int? = if (_tmpDownloadable == null) null else if (_tmpDownloadable) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_2.toLong())
        }
        val _tmpWantCopy: Boolean? = entity.wantCopy
        // wantCopy follows the same NULL, 1 or 0 scheme, at index 28. The three flags take
        // consecutive indices 26 to 28 because they are adjacent in the column list.
        val _tmp_3: Int? = if (_tmpWantCopy == null) null else if (_tmpWantCopy) 1 else 0
        if (_tmp_3 == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmp_3.toLong())
        }
        // requestCopyCount is a plain Int column with no null state, so it is always written as a
        // number.
        statement.bindLong(29, entity.requestCopyCount.toLong())
        val _tmpResourceId: String = entity.resourceId
        if (_tmpResourceId == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpResourceId)
        }
        // paintWidth and paintHeight fill the last two placeholders, 31 and 32, matching the end
        // of the column list.
        statement.bindLong(31, entity.paintWidth.toLong())
        statement.bindLong(32, entity.paintHeight.toLong())
      }
    }
    this.__deleteOrUpdateAdapterOfBeanPixelRelationDBM = object :
        EntityDeleteOrUpdateAdapter<BeanPixelRelationDBM>() {
      // UPDATE OR ABORT stops the statement at a constraint violation and undoes that statement's
      // changes. The WHERE clause matches on resourceId alone, so every row holding the bean's
      // resourceId gets all thirty-two columns overwritten, whatever its userId. The number of
      // rows touched can therefore be zero, one or several.
      protected override fun createQuery(): String = "UPDATE OR ABORT `BeanPixelRelationDBM` SET `packageId` = ?,`uuid` = ?,`type` = ?,`id` = ?,`businessType` = ?,`thumbnail` = ?,`zipResource` = ?,`jimuMode` = ?,`imageWidth` = ?,`imageHeight` = ?,`status` = ?,`lastUpdateTime` = ?,`resource` = ?,`updateResource` = ?,`title` = ?,`content` = ?,`hallProductId` = ?,`userId` = ?,`hasLike` = ?,`likeCount` = ?,`tabSelect` = ?,`templateMomentId` = ?,`nickName` = ?,`headImgUrl` = ?,`userProfile` = ?,`copyable` = ?,`downloadable` = ?,`wantCopy` = ?,`requestCopyCount` = ?,`resourceId` = ?,`paintWidth` = ?,`paintHeight` = ? WHERE `resourceId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BeanPixelRelationDBM) {
        // Indices 1 to 32 follow the SET list, which has the same column order as the REPLACE
        // statement above. This bind body therefore matches that adapter's bind body position for
        // position up to 32.
        statement.bindText(1, entity.packageId)
        statement.bindText(2, entity.uuid)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpType)
        }
        statement.bindText(4, entity.id)
        statement.bindText(5, entity.businessType)
        val _tmpThumbnail: String? = entity.thumbnail
        if (_tmpThumbnail == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpThumbnail)
        }
        val _tmpZipResource: String? = entity.zipResource
        if (_tmpZipResource == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpZipResource)
        }
        val _tmpJimuMode: String? = entity.jimuMode
        if (_tmpJimuMode == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpJimuMode)
        }
        statement.bindLong(9, entity.imageWidth.toLong())
        statement.bindLong(10, entity.imageHeight.toLong())
        statement.bindLong(11, entity.status.toLong())
        statement.bindLong(12, entity.lastUpdateTime)
        val _tmpResource: String? = entity.resource
        if (_tmpResource == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpResource)
        }
        statement.bindLong(14, entity.updateResource.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTitle)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpContent)
        }
        val _tmpHallProductId: String? = entity.hallProductId
        if (_tmpHallProductId == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpHallProductId)
        }
        statement.bindText(18, entity.userId)
        val _tmp: Int = if (entity.hasLike) 1 else 0
        statement.bindLong(19, _tmp.toLong())
        statement.bindLong(20, entity.likeCount.toLong())
        statement.bindLong(21, entity.tabSelect.toLong())
        val _tmpTemplateMomentId: String? = entity.templateMomentId
        if (_tmpTemplateMomentId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpTemplateMomentId)
        }
        val _tmpNickName: String? = entity.nickName
        if (_tmpNickName == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpNickName)
        }
        val _tmpHeadImgUrl: String? = entity.headImgUrl
        if (_tmpHeadImgUrl == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpHeadImgUrl)
        }
        val _tmpUserProfile: String? = entity.userProfile
        if (_tmpUserProfile == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpUserProfile)
        }
        val _tmpCopyable: Boolean? = entity.copyable
        val _tmp_1: Int? = if (_tmpCopyable == null) null else if (_tmpCopyable) 1 else 0
        if (_tmp_1 == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmp_1.toLong())
        }
        val _tmpDownloadable: Boolean? = entity.downloadable
        val _tmp_2: Int? = if (_tmpDownloadable == null) null else if (_tmpDownloadable) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_2.toLong())
        }
        val _tmpWantCopy: Boolean? = entity.wantCopy
        val _tmp_3: Int? = if (_tmpWantCopy == null) null else if (_tmpWantCopy) 1 else 0
        if (_tmp_3 == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmp_3.toLong())
        }
        statement.bindLong(29, entity.requestCopyCount.toLong())
        val _tmpResourceId: String = entity.resourceId
        if (_tmpResourceId == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpResourceId)
        }
        statement.bindLong(31, entity.paintWidth.toLong())
        statement.bindLong(32, entity.paintHeight.toLong())
        // Index 33 is the WHERE placeholder. resourceId is bound a second time here because
        // position 30 of the SET list already consumed it for the new column value.
        val _tmpResourceId_1: String = entity.resourceId
        if (_tmpResourceId_1 == null) {
          statement.bindNull(33)
        } else {
          statement.bindText(33, _tmpResourceId_1)
        }
      }
    }
    this.insertAdapter = object : EntityInsertAdapter<BeanPixelRelationDBM>() {
      // This statement has the same conflict behaviour as REPLACE INTO, but userId and resourceId
      // are moved to the front of the column list. Every later index is shifted as a result:
      // packageId is 3 here, not 1.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BeanPixelRelationDBM` (`userId`,`resourceId`,`packageId`,`uuid`,`type`,`id`,`businessType`,`thumbnail`,`zipResource`,`jimuMode`,`imageWidth`,`imageHeight`,`status`,`lastUpdateTime`,`resource`,`updateResource`,`title`,`content`,`hallProductId`,`hasLike`,`likeCount`,`tabSelect`,`templateMomentId`,`nickName`,`headImgUrl`,`userProfile`,`copyable`,`downloadable`,`wantCopy`,`requestCopyCount`,`paintWidth`,`paintHeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BeanPixelRelationDBM) {
        // userId and resourceId take placeholders 1 and 2 to match this statement's column order.
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.resourceId)
        statement.bindText(3, entity.packageId)
        statement.bindText(4, entity.uuid)
        // From here on, each column sits two positions later than in the first insert adapter. For
        // example, type is 5 here and 3 there.
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpType)
        }
        statement.bindText(6, entity.id)
        statement.bindText(7, entity.businessType)
        val _tmpThumbnail: String? = entity.thumbnail
        if (_tmpThumbnail == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpThumbnail)
        }
        val _tmpZipResource: String? = entity.zipResource
        if (_tmpZipResource == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpZipResource)
        }
        val _tmpJimuMode: String? = entity.jimuMode
        if (_tmpJimuMode == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpJimuMode)
        }
        statement.bindLong(11, entity.imageWidth.toLong())
        statement.bindLong(12, entity.imageHeight.toLong())
        statement.bindLong(13, entity.status.toLong())
        statement.bindLong(14, entity.lastUpdateTime)
        val _tmpResource: String? = entity.resource
        if (_tmpResource == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpResource)
        }
        statement.bindLong(16, entity.updateResource.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpTitle)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpContent)
        }
        val _tmpHallProductId: String? = entity.hallProductId
        if (_tmpHallProductId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpHallProductId)
        }
        // Writes 1L or 0L directly, the same stored values the other adapters produce through an
        // Int.
        statement.bindLong(20, if (entity.hasLike) 1L else 0L)
        statement.bindLong(21, entity.likeCount.toLong())
        statement.bindLong(22, entity.tabSelect.toLong())
        val _tmpTemplateMomentId: String? = entity.templateMomentId
        if (_tmpTemplateMomentId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpTemplateMomentId)
        }
        val _tmpNickName: String? = entity.nickName
        if (_tmpNickName == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpNickName)
        }
        val _tmpHeadImgUrl: String? = entity.headImgUrl
        if (_tmpHeadImgUrl == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpHeadImgUrl)
        }
        val _tmpUserProfile: String? = entity.userProfile
        if (_tmpUserProfile == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpUserProfile)
        }
        val _tmpCopyable: Boolean? = entity.copyable
        // The safe call on a null Boolean yields null, so an unset copyable is stored as SQL NULL,
        // not as 0. Only a real true or false reaches the if and becomes 1 or 0.
        val _tmp: Int? = _tmpCopyable?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp.toLong())
        }
        val _tmpDownloadable: Boolean? = entity.downloadable
        val _tmp_1: Int? = _tmpDownloadable?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmp_1.toLong())
        }
        val _tmpWantCopy: Boolean? = entity.wantCopy
        val _tmp_2: Int? = _tmpWantCopy?.let { if (it) 1 else 0 }
        if (_tmp_2 == null) {
          statement.bindNull(29)
        } else {
          statement.bindLong(29, _tmp_2.toLong())
        }
        // requestCopyCount, paintWidth and paintHeight take 30 to 32 here. resourceId already used
        // its slot at 2, so nothing sits between them.
        statement.bindLong(30, entity.requestCopyCount.toLong())
        statement.bindLong(31, entity.paintWidth.toLong())
        statement.bindLong(32, entity.paintHeight.toLong())
      }
    }
    this.deleteOrUpdateAdapter = object : EntityDeleteOrUpdateAdapter<BeanPixelRelationDBM>() {
      // The SQL has thirty-four placeholders: thirty-two for SET, in the same order as
      // insertAdapter, then userId and uuid for WHERE. If a bean's userId and uuid match no row,
      // nothing changes, because UPDATE never inserts. Several rows sharing that pair would all
      // receive the same values.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `BeanPixelRelationDBM` SET `userId` = ?,`resourceId` = ?,`packageId` = ?,`uuid` = ?,`type` = ?,`id` = ?,`businessType` = ?,`thumbnail` = ?,`zipResource` = ?,`jimuMode` = ?,`imageWidth` = ?,`imageHeight` = ?,`status` = ?,`lastUpdateTime` = ?,`resource` = ?,`updateResource` = ?,`title` = ?,`content` = ?,`hallProductId` = ?,`hasLike` = ?,`likeCount` = ?,`tabSelect` = ?,`templateMomentId` = ?,`nickName` = ?,`headImgUrl` = ?,`userProfile` = ?,`copyable` = ?,`downloadable` = ?,`wantCopy` = ?,`requestCopyCount` = ?,`paintWidth` = ?,`paintHeight` = ? WHERE `userId` = ? AND `uuid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BeanPixelRelationDBM) {
        // Positions 1 to 32 repeat the insertAdapter layout exactly, so the two bind bodies can be
        // compared line by line.
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.resourceId)
        statement.bindText(3, entity.packageId)
        statement.bindText(4, entity.uuid)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpType)
        }
        statement.bindText(6, entity.id)
        statement.bindText(7, entity.businessType)
        val _tmpThumbnail: String? = entity.thumbnail
        if (_tmpThumbnail == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpThumbnail)
        }
        val _tmpZipResource: String? = entity.zipResource
        if (_tmpZipResource == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpZipResource)
        }
        val _tmpJimuMode: String? = entity.jimuMode
        if (_tmpJimuMode == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpJimuMode)
        }
        statement.bindLong(11, entity.imageWidth.toLong())
        statement.bindLong(12, entity.imageHeight.toLong())
        statement.bindLong(13, entity.status.toLong())
        statement.bindLong(14, entity.lastUpdateTime)
        val _tmpResource: String? = entity.resource
        if (_tmpResource == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpResource)
        }
        statement.bindLong(16, entity.updateResource.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpTitle)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpContent)
        }
        val _tmpHallProductId: String? = entity.hallProductId
        if (_tmpHallProductId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpHallProductId)
        }
        statement.bindLong(20, if (entity.hasLike) 1L else 0L)
        statement.bindLong(21, entity.likeCount.toLong())
        statement.bindLong(22, entity.tabSelect.toLong())
        val _tmpTemplateMomentId: String? = entity.templateMomentId
        if (_tmpTemplateMomentId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpTemplateMomentId)
        }
        val _tmpNickName: String? = entity.nickName
        if (_tmpNickName == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpNickName)
        }
        val _tmpHeadImgUrl: String? = entity.headImgUrl
        if (_tmpHeadImgUrl == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpHeadImgUrl)
        }
        val _tmpUserProfile: String? = entity.userProfile
        if (_tmpUserProfile == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpUserProfile)
        }
        val _tmpCopyable: Boolean? = entity.copyable
        val _tmp: Int? = _tmpCopyable?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp.toLong())
        }
        val _tmpDownloadable: Boolean? = entity.downloadable
        val _tmp_1: Int? = _tmpDownloadable?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmp_1.toLong())
        }
        val _tmpWantCopy: Boolean? = entity.wantCopy
        val _tmp_2: Int? = _tmpWantCopy?.let { if (it) 1 else 0 }
        if (_tmp_2 == null) {
          statement.bindNull(29)
        } else {
          statement.bindLong(29, _tmp_2.toLong())
        }
        statement.bindLong(30, entity.requestCopyCount.toLong())
        statement.bindLong(31, entity.paintWidth.toLong())
        statement.bindLong(32, entity.paintHeight.toLong())
        // Indices 33 and 34 feed the WHERE clause. They come from the same bean as the SET values,
        // so the key columns are rewritten with the values they were matched on.
        statement.bindText(33, entity.userId)
        statement.bindText(34, entity.uuid)
      }
    }
    // deletePixelRelation and deletePixelRelations use this adapter. It is a
    // DaoPixelRelationDeleteOrUpdateAdapter instance rather than an object defined in this init
    // block.
    this.__deleteAdapterOfBeanPixelRelationDBM = DaoPixelRelationDeleteOrUpdateAdapter()
  }

  // Reads the first matching row into a BeanPixelRelationDBM, or returns null when none matches.
  private fun getByPackageUserUuidSql(
    _sql: String,
    packageId: String,
    userId: String,
    uuid: String,
    _connection: SQLiteConnection,
  ): BeanPixelRelationDBM? {
    // The three values bind by position, so the caller's SQL must list its placeholders as
    // packageId, userId and uuid. The caller queryPixelRelationByPackageAndUuid orders by
    // lastUpdateTime DESC, so the single row read here is the newest match. With matches updated
    // at 100 and 250, the row at 250 is returned.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, packageId)
      _stmt.bindText(2, userId)
      _stmt.bindText(3, uuid)
      // Each column is found by name, not by position, so SELECT * maps correctly whatever order
      // the table defines its columns in. If a name is missing from the result,
      // getColumnIndexOrThrow throws before any row is read, and the finally block still closes
      // the statement.
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
      val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "businessType")
      val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
      val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt, "zipResource")
      val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
      val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
      val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
      val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
      val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt, "updateResource")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt, "hallProductId")
      val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
      val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
      val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt, "tabSelect")
      val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt, "templateMomentId")
      val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
      val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt, "headImgUrl")
      val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
      val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
      val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt, "downloadable")
      val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
      val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt, "requestCopyCount")
      val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt, "paintWidth")
      val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt, "paintHeight")
      // Declared without a value so that both branches of the if below must assign it exactly
      // once; Kotlin checks this before the return.
      val _result: BeanPixelRelationDBM?
      if (_stmt.step()) {
        // Only one step is taken. Any further matching rows stay unread and are dropped when the
        // statement closes.
        val _item = BeanPixelRelationDBM()
        // userId, resourceId, packageId, uuid, id and businessType are read with getText and no
        // isNull check, unlike the nullable text columns that follow.
        _item.userId = _stmt.getText(_columnIndexOfUserId)
        _item.resourceId = _stmt.getText(_columnIndexOfResourceId)
        _item.packageId = _stmt.getText(_columnIndexOfPackageId)
        _item.uuid = _stmt.getText(_columnIndexOfUuid)
        // Each nullable text column checks isNull first, so a SQL NULL becomes a Kotlin null
        // rather than being read as text.
        if (_stmt.isNull(_columnIndexOfType)) {
          _item.type = null
        } else {
          _item.type = _stmt.getText(_columnIndexOfType)
        }
        _item.id = _stmt.getText(_columnIndexOfId)
        _item.businessType = _stmt.getText(_columnIndexOfBusinessType)
        if (_stmt.isNull(_columnIndexOfThumbnail)) {
          _item.thumbnail = null
        } else {
          _item.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
        }
        if (_stmt.isNull(_columnIndexOfZipResource)) {
          _item.zipResource = null
        } else {
          _item.zipResource = _stmt.getText(_columnIndexOfZipResource)
        }
        if (_stmt.isNull(_columnIndexOfJimuMode)) {
          _item.jimuMode = null
        } else {
          _item.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
        }
        // Integer columns come back as Long and are narrowed with toInt. A stored value beyond the
        // Int range keeps only its low 32 bits, so 4294967297 would read back as 1. Values written
        // by this class's adapters always come from Int fields and fit.
        _item.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
        _item.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
        _item.status = _stmt.getLong(_columnIndexOfStatus).toInt()
        _item.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
        if (_stmt.isNull(_columnIndexOfResource)) {
          _item.resource = null
        } else {
          _item.resource = _stmt.getText(_columnIndexOfResource)
        }
        _item.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _item.title = null
        } else {
          _item.title = _stmt.getText(_columnIndexOfTitle)
        }
        if (_stmt.isNull(_columnIndexOfContent)) {
          _item.content = null
        } else {
          _item.content = _stmt.getText(_columnIndexOfContent)
        }
        if (_stmt.isNull(_columnIndexOfHallProductId)) {
          _item.hallProductId = null
        } else {
          _item.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
        }
        // hasLike is decoded as true for any non-zero value. Stored 1 gives true, 0 gives false,
        // and an integer such as 2 written by other means also gives true.
        val _tmp: Int = _stmt.getLong(_columnIndexOfHasLike).toInt()
        _item.hasLike = _tmp != 0
        _item.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
        _item.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
        if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
          _item.templateMomentId = null
        } else {
          _item.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
        }
        if (_stmt.isNull(_columnIndexOfNickName)) {
          _item.nickName = null
        } else {
          _item.nickName = _stmt.getText(_columnIndexOfNickName)
        }
        if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
          _item.headImgUrl = null
        } else {
          _item.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
        }
        if (_stmt.isNull(_columnIndexOfUserProfile)) {
          _item.userProfile = null
        } else {
          _item.userProfile = _stmt.getText(_columnIndexOfUserProfile)
        }
        // The nullable flags decode in two steps. SQL NULL stays null; otherwise the integer
        // becomes a Boolean through it != 0. So NULL, 0 and 1 map to null, false and true.
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfCopyable)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
        }
        _item.copyable = _tmp_1?.let { it != 0 }
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfDownloadable)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
        }
        _item.downloadable = _tmp_2?.let { it != 0 }
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfWantCopy)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
        }
        _item.wantCopy = _tmp_3?.let { it != 0 }
        _item.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
        _item.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
        _item.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
        _result = _item
      } else {
        // No matching row gives null, not an empty bean, so callers can tell a missing row from
        // one with default values.
        _result = null
      }
      return _result
    } finally {
      // Closing in finally frees the statement's native resources whether the method returned a
      // bean, returned null or threw during binding or mapping.
      _stmt.close()
    }
  }

  /**
   * Returns the first row for this hallProductId and user, or null. The SQL has no ORDER BY, so
   * when several rows match, SQLite alone decides which comes first. performSuspending with
   * isReadOnly true and inTransaction false runs the lookup on a read connection and suspends the
   * caller instead of blocking its thread.
   */
  override suspend fun queryPixelRelationByHallProductId(id: String, userId: String):
      BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where hallProductId = ? and userId = ?"
    // getByIdAndUserIdSql binds id to placeholder 1 and userId to placeholder 2. That matches the
    // order of hallProductId and userId in this SQL.
    return performSuspending(__db, true, false) { _connection ->
      getByIdAndUserIdSql(_sql, id, userId, _connection)
    }
  }

  /**
   * Writes one bean through the REPLACE INTO adapter inside a transaction on a writable
   * connection. A bean whose key already exists replaces that row instead of raising a conflict
   * error.
   */
  override suspend fun insertPixelRelation(dbm: BeanPixelRelationDBM): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfBeanPixelRelationDBM.insert(_connection, dbm)
  }

  /**
   * Returns a LiveData that runs the query when it gains an active observer and runs it again
   * whenever the invalidation tracker reports a change to BeanPixelRelationDBM. Each run builds a
   * fresh list through listByUserSql. The list is empty, not null, when the user has no rows.
   */
  override fun observePixelRelations(userId: String): LiveData<List<BeanPixelRelationDBM>> {
    val _sql: String = "SELECT * FROM BeanPixelRelationDBM where userId = ?"
    // The table array names what is watched, so writes to other tables do not re-run this query.
    // The false argument makes each recompute run outside a transaction.
    return __db.invalidationTracker.createLiveData(
      arrayOf("BeanPixelRelationDBM"),
      false,
      {
        // The lambda receives a new connection on each recompute, so listByUserSql must prepare
        // and close its own statement every time, which it does.
        _connection ->
        listByUserSql(_sql, userId, _connection)
      }
    )
  }

  /**
   * Deletes each bean in the collection through the delete adapter, all inside one transaction.
   * Either every deletion commits, or an exception rolls back the ones already done. An empty
   * collection deletes nothing.
   */
  override suspend fun deletePixelRelations(collection: Collection<BeanPixelRelationDBM>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfBeanPixelRelationDBM.handleMultiple(_connection, collection)
  }

  /**
   * Rows sort by status ascending and, within one status, by lastUpdateTime newest first. For
   * example, rows (status 1, time 5), (status 2, time 9) and (status 1, time 8) come back as (1,
   * 8), (1, 5), (2, 9).
   */
  override suspend fun queryPixelRelationsByPackage(userId: String, packageId: String):
      List<BeanPixelRelationDBM> {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where userId = ? and packageId = ? order by status, lastUpdateTime DESC"
    // listByUserAndPackageSql binds userId first and packageId second, matching the order of the
    // WHERE clause.
    return performSuspending(__db, true, false) { _connection ->
      listByUserAndPackageSql(_sql, userId, packageId, _connection)
    }
  }

  /**
   * Looks up a row by uuid and user with no ORDER BY and returns the first row or null. It reuses
   * getByIdAndUserIdSql, which binds uuid to the first placeholder whatever column that
   * placeholder filters on.
   */
  override suspend fun queryPixelRelationByUuid(uuid: String, userId: String):
      BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where uuid =? and userId = ?"
    // Only two placeholders exist, uuid first and userId second, and the helper binds them in that
    // order.
    return performSuspending(__db, true, false) { _connection ->
      getByIdAndUserIdSql(_sql, uuid, userId, _connection)
    }
  }

  /**
   * Removes every row belonging to one user inside a transaction on a writable connection. If the
   * user has no rows, the DELETE simply affects nothing.
   */
  override suspend fun deletePixelRelationsByUser(userId: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM BeanPixelRelationDBM where userId = ?"
    // The helper binds userId to the single placeholder and steps once. One step is enough because
    // DELETE returns no rows.
    executeStatementWithArg(_sql, userId, _connection)
  }

  /**
   * Combines package, user and uuid and orders by lastUpdateTime DESC, so when several rows match,
   * the one updated most recently is returned.
   */
  override suspend fun queryPixelRelationByPackageAndUuid(
    packageId: String,
    userId: String,
    uuid: String,
  ): BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where packageId = ?  and userId = ? and uuid = ?  order by lastUpdateTime DESC"
    // getByPackageUserUuidSql binds packageId, userId and uuid to placeholders 1 to 3, the same
    // order they appear in the WHERE clause.
    return performSuspending(__db, true, false) { _connection ->
      getByPackageUserUuidSql(_sql, packageId, userId, uuid, _connection)
    }
  }

  /**
   * When several rows match package, resource and user, the newest by lastUpdateTime is returned;
   * when none match, the result is null.
   */
  override suspend fun queryPixelRelationByPackageAndResource(
    packageId: String,
    resourceId: String,
    userId: String,
  ): BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where packageId = ? and resourceId = ? and userId = ? order by lastUpdateTime DESC"
    // findPixelRelation binds its three strings to placeholders 1, 2 and 3 in argument order,
    // whatever its own parameter names say. The arguments arrive here as packageId, resourceId,
    // userId, which matches this SQL, so each value reaches its own column.
    return performSuspending(__db, true, false) { _connection ->
      findPixelRelation(_sql, packageId, resourceId, userId, _connection)
    }
  }

  /**
   * The IN list is sized per call, so the SQL text is rebuilt every time. For ids [a, b] it reads
   * "in (?,?) and userId = ?": a and b take placeholders 1 and 2, and userId takes 1 + 2 = 3.
   */
  override suspend fun queryPixelRelationsByHallProductIds(hallProductIds: List<String>,
      userId: String): List<BeanPixelRelationDBM> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM BeanPixelRelationDBM where hallProductId in (")
    // The list size sets the placeholder count. A list longer than SQLite's limit on host
    // parameters makes prepare fail.
    val _inputSize: Int = hallProductIds.size
    // appendPlaceholders writes one question mark per id, separated by commas. An empty list gives
    // "in ()", which SQLite accepts as matching nothing, so the call returns an empty list and
    // userId binds at index 1.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") and userId = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    // _inputSize is passed so the helper can place userId directly after the list's placeholders.
    return performSuspending(__db, true, false) { _connection ->
      listByHallProductIdsSql(_sql, hallProductIds, _inputSize, userId, _connection)
    }
  }

  /**
   * Built the same way as the hall product query, with packageId inside the IN list.
   * listByHallProductIdsSql binds any list of strings and then userId, so its parameter name does
   * not restrict it to hall product ids.
   */
  override suspend fun queryPixelRelationsByPackageIds(packageIds: List<String>, userId: String):
      List<BeanPixelRelationDBM> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM BeanPixelRelationDBM where packageId in (")
    val _inputSize: Int = packageIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") and userId = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    // For packageIds [p1, p2, p3], placeholders 1 to 3 take the ids and userId takes 4.
    return performSuspending(__db, true, false) { _connection ->
      listByHallProductIdsSql(_sql, packageIds, _inputSize, userId, _connection)
    }
  }

  /**
   * Among rows with this templateMomentId for the user, returns the one with the largest
   * lastUpdateTime, or null when none match.
   */
  override suspend fun queryPixelRelationByMomentId(templateMomentId: String, userId: String):
      BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where templateMomentId = ?  and userId = ? ORDER BY lastUpdateTime DESC"
    // getByTemplateMomentUserSql binds templateMomentId to 1 and userId to 2, the order the WHERE
    // clause uses.
    return performSuspending(__db, true, false) { _connection ->
      getByTemplateMomentUserSql(_sql, templateMomentId, userId, _connection)
    }
  }

  /**
   * Deletes, within a transaction, only rows matching uuid, user and type together with the
   * literal id condition written into the SQL. That condition has no placeholder, so only three
   * values are bound.
   */
  override suspend fun deletePixelRelationByUuidAndType(
    uuid: String,
    userId: String,
    type: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "DELETE FROM BeanPixelRelationDBM where uuid = ? and userId = ? and type = ? and id = ''"
    // The three values bind in the order uuid, userId, type, matching the placeholders from left
    // to right.
    executeStatementWithThreeArgs(_sql, uuid, userId, type, _connection)
  }

  /**
   * status > 0 keeps only rows with a positive status; a row with status 0 or below is excluded.
   * There is no ORDER BY, so the list comes back in whatever order SQLite reads the rows.
   */
  override suspend fun queryActivePixelRelationsByBusinessType(
    userId: String,
    type: String,
    businessType: String,
  ): List<BeanPixelRelationDBM> {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where userId = ? and type = ? and businessType = ? and status > 0"
    // The helper binds userId, type and businessType to placeholders 1 to 3, which is also the
    // order of this WHERE clause.
    return performSuspending(__db, true, false) { _connection ->
      listActiveByUserTypeBusinessSql(_sql, userId, type, businessType, _connection)
    }
  }

  /**
   * Returns positive-status rows of one type for the user, sorted by status ascending and then
   * newest first. Rows (status 2, time 1) and (status 1, time 3) come back with the status 1 row
   * first.
   */
  override suspend fun queryActivePixelRelationsByType(userId: String, type: String):
      List<BeanPixelRelationDBM> {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where userId = ? and type = ? and status > 0 ORDER BY status, lastUpdateTime DESC"
    // readRelationList binds two strings in the order given, so userId goes to the first
    // placeholder and type to the second.
    return performSuspending(__db, true, false) { _connection ->
      readRelationList(_sql, userId, type, _connection)
    }
  }

  /**
   * Deletes one bean through the delete adapter inside a transaction on a writable connection.
   */
  override suspend fun deletePixelRelation(dbm: BeanPixelRelationDBM): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfBeanPixelRelationDBM.handle(_connection, dbm)
  }

  /**
   * The parameters arrive as userId then momentId, but the SQL filters on templateMomentId first.
   * momentId is therefore passed first to listByTemplateMomentUserSql. Every matching row comes
   * back, newest first.
   */
  override suspend fun queryPixelRelationsByMomentId(userId: String, momentId: String):
      List<BeanPixelRelationDBM> {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where templateMomentId = ? and userId = ? ORDER BY lastUpdateTime DESC"
    return performSuspending(__db, true, false) { _connection ->
      listByTemplateMomentUserSql(_sql, momentId, userId, _connection)
    }
  }

  /**
   * This WHERE clause lists businessType before type, the reverse of
   * queryActivePixelRelationsByBusinessType. Results sort by status ascending, then by
   * lastUpdateTime newest first.
   */
  override suspend fun queryActivePixelRelationsByBusinessAndType(
    userId: String,
    type: String,
    businessType: String,
  ): List<BeanPixelRelationDBM> {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where userId = ? and businessType = ? and type = ? and status > 0 ORDER BY status, lastUpdateTime DESC"
    // businessType is passed in the helper's type slot and type in its businessType slot. The
    // helper binds by position, so this puts businessType on placeholder 2 and type on placeholder
    // 3, matching the SQL.
    return performSuspending(__db, true, false) { _connection ->
      listActiveByUserTypeBusinessSql(_sql, userId, businessType, type, _connection)
    }
  }

  /**
   * Binds templateMomentId, uuid and userId in that order and returns the first match or null.
   * With no ORDER BY, several matches have no defined winner.
   */
  override suspend fun queryPixelRelationByCopyId(
    templateMomentId: String,
    uuid: String,
    userId: String,
  ): BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where templateMomentId = ? and uuid = ? and userId = ?"
    return performSuspending(__db, true, false) { _connection ->
      readFirstRelation(_sql, templateMomentId, uuid, userId, _connection)
    }
  }

  /**
   * Deletes every row with this uuid regardless of user, inside a transaction on a writable
   * connection.
   */
  override suspend fun deletePixelRelationByUuid(uuid: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM BeanPixelRelationDBM where uuid = ?"
    // Binds the uuid to the single placeholder and steps once.
    executeStatementWithSingleArg(_sql, uuid, _connection)
  }

  /**
   * Looks up a row by id alone, with no user condition, and returns the first matching row or
   * null.
   */
  override suspend fun queryPixelRelationById(id: String): BeanPixelRelationDBM? {
    val _sql: String = "SELECT * FROM BeanPixelRelationDBM where id = ?"
    return performSuspending(__db, true, false) { _connection ->
      getByIdSql(_sql, id, _connection)
    }
  }

  /**
   * Returns one row for the package and user, or null. The SQL has no ORDER BY, so several matches
   * have no defined winner.
   */
  override suspend fun queryPixelRelationByPackage(packageId: String, userId: String):
      BeanPixelRelationDBM? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where packageId = ? and userId = ?"
    // findPixelRelationByIds binds its two strings positionally, so packageId lands on placeholder
    // 1 and userId on placeholder 2, despite that helper's parameter names.
    return performSuspending(__db, true, false) { _connection ->
      findPixelRelationByIds(_sql, packageId, userId, _connection)
    }
  }

  /**
   * Returns every row for the user, package and resource, unlike
   * queryPixelRelationByPackageAndResource, which returns only the newest. The SQL has no ORDER
   * BY.
   */
  override suspend fun queryPixelRelationsByPackageAndResource(
    userId: String,
    packageId: String,
    resourceId: String,
  ): List<BeanPixelRelationDBM> {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where userId = ? and packageId = ? and resourceId = ?"
    // listByUserPackageResourceSql binds userId, packageId and resourceId to 1, 2 and 3, the same
    // order as this WHERE clause.
    return performSuspending(__db, true, false) { _connection ->
      listByUserPackageResourceSql(_sql, userId, packageId, resourceId, _connection)
    }
  }

  /**
   * Not a suspend function. performBlocking runs the query and holds the calling thread until the
   * rows are read. The list it produces is never null, even though the declared type allows null.
   */
  override fun queryPixelRelationsByUserAndType(userId: String, type: String):
      List<BeanPixelRelationDBM>? {
    val _sql: String =
        "SELECT * FROM BeanPixelRelationDBM where userId = ? and type = ?"
    // readRelationList binds userId then type. Without status or ORDER BY conditions, this returns
    // every row of that type for the user.
    return performBlocking(__db, true, false) { _connection ->
      readRelationList(_sql, userId, type, _connection)
    }
  }

  /**
   * Inserts every bean in one transaction using the REPLACE INTO adapter. If the list holds two
   * beans with the same key, the later one overwrites the earlier one, so only one row remains.
   */
  override suspend fun insertPixelRelations(list: List<BeanPixelRelationDBM>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBeanPixelRelationDBM.insert(_connection, list)
  }

  /**
   * Empties the table for every user inside a transaction.
   */
  override suspend fun deleteAllPixelRelations(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM BeanPixelRelationDBM"
    // executeStatement binds nothing because this SQL has no placeholders.
    executeStatement(_sql, _connection)
  }


  /**
   * Reads rows of BeanPixelRelationDBM into BeanPixelRelationDBM objects. Every query here is scoped to
   * one userId, so rows of other users are never returned.
   */
  public override fun listByPackageIds(packageIds: List<String>, userId: String):
      List<BeanPixelRelationDBM> {
    // Blocking counterpart of queryPixelRelationsByPackageIds that binds and maps rows inline
    // instead of calling listByHallProductIdsSql. For [p1, p2, p3], the SQL reads "in (?,?,?) AND
    // userId = ?".
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM BeanPixelRelationDBM where packageId in (")
    val _inputSize: Int = packageIds.size
    // An empty packageIds list gives "in ()", which matches no rows, so the method returns an
    // empty list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND userId = ?")
    val _sql: String = _stringBuilder.toString()
    // performBlocking returns whatever the lambda's last expression yields, so the list built
    // below becomes the method's result.
    return performBlocking(__db, true, false) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders 1 to n take the package ids in list order. After the loop, _argIndex is
        // already n + 1.
        var _argIndex: Int = 1
        for (_item: String in packageIds) {
          _statement.bindText(_argIndex, _item)
          _argIndex++
        }
        // userId goes immediately after the list: with three ids, _argIndex becomes 1 + 3 = 4, the
        // same value the loop counter reached.
        _argIndex = 1 + _inputSize
        _statement.bindText(_argIndex, userId)
        // Column indices are looked up once, before the loop, and reused for every row. This is
        // valid because a prepared statement's column layout stays the same across steps.
        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_statement, "userId")
        val _cursorIndexOfResourceId: Int = getColumnIndexOrThrow(_statement, "resourceId")
        val _cursorIndexOfPackageId: Int = getColumnIndexOrThrow(_statement, "packageId")
        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_statement, "uuid")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_statement, "type")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
        val _cursorIndexOfBusinessType: Int = getColumnIndexOrThrow(_statement, "businessType")
        val _cursorIndexOfThumbnail: Int = getColumnIndexOrThrow(_statement, "thumbnail")
        val _cursorIndexOfZipResource: Int = getColumnIndexOrThrow(_statement, "zipResource")
        val _cursorIndexOfJimuMode: Int = getColumnIndexOrThrow(_statement, "jimuMode")
        val _cursorIndexOfImageWidth: Int = getColumnIndexOrThrow(_statement, "imageWidth")
        val _cursorIndexOfImageHeight: Int = getColumnIndexOrThrow(_statement, "imageHeight")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
        val _cursorIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_statement, "lastUpdateTime")
        val _cursorIndexOfResource: Int = getColumnIndexOrThrow(_statement, "resource")
        val _cursorIndexOfUpdateResource: Int = getColumnIndexOrThrow(_statement, "updateResource")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_statement, "title")
        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_statement, "content")
        val _cursorIndexOfHallProductId: Int = getColumnIndexOrThrow(_statement, "hallProductId")
        val _cursorIndexOfHasLike: Int = getColumnIndexOrThrow(_statement, "hasLike")
        val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_statement, "likeCount")
        val _cursorIndexOfTabSelect: Int = getColumnIndexOrThrow(_statement, "tabSelect")
        val _cursorIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_statement, "templateMomentId")
        val _cursorIndexOfNickName: Int = getColumnIndexOrThrow(_statement, "nickName")
        val _cursorIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_statement, "headImgUrl")
        val _cursorIndexOfUserProfile: Int = getColumnIndexOrThrow(_statement, "userProfile")
        val _cursorIndexOfCopyable: Int = getColumnIndexOrThrow(_statement, "copyable")
        val _cursorIndexOfDownloadable: Int = getColumnIndexOrThrow(_statement, "downloadable")
        val _cursorIndexOfWantCopy: Int = getColumnIndexOrThrow(_statement, "wantCopy")
        val _cursorIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_statement, "requestCopyCount")
        val _cursorIndexOfPaintWidth: Int = getColumnIndexOrThrow(_statement, "paintWidth")
        val _cursorIndexOfPaintHeight: Int = getColumnIndexOrThrow(_statement, "paintHeight")
        // The list starts empty and stays empty when no row matches; the caller never receives
        // null.
        val _result: MutableList<BeanPixelRelationDBM> = mutableListOf()
        // Each step moves to the next row. When step returns false the result set is exhausted and
        // the loop ends.
        while (_statement.step()) {
          val _item_1: BeanPixelRelationDBM
          // A new bean per row means each list element is independent; changing one bean never
          // affects another.
          _item_1 = BeanPixelRelationDBM()
          // userId, resourceId, packageId and uuid are read as text with no null check.
          _item_1.userId = _statement.getText(_cursorIndexOfUserId)
          _item_1.resourceId = _statement.getText(_cursorIndexOfResourceId)
          _item_1.packageId = _statement.getText(_cursorIndexOfPackageId)
          _item_1.uuid = _statement.getText(_cursorIndexOfUuid)
          // type can be NULL in the table, so it is checked before being read as text.
          if (_statement.isNull(_cursorIndexOfType)) {
            _item_1.type = null
          } else {
            _item_1.type = _statement.getText(_cursorIndexOfType)
          }
          _item_1.id = _statement.getText(_cursorIndexOfId)
          _item_1.businessType = _statement.getText(_cursorIndexOfBusinessType)
          if (_statement.isNull(_cursorIndexOfThumbnail)) {
            _item_1.thumbnail = null
          } else {
            _item_1.thumbnail = _statement.getText(_cursorIndexOfThumbnail)
          }
          if (_statement.isNull(_cursorIndexOfZipResource)) {
            _item_1.zipResource = null
          } else {
            _item_1.zipResource = _statement.getText(_cursorIndexOfZipResource)
          }
          if (_statement.isNull(_cursorIndexOfJimuMode)) {
            _item_1.jimuMode = null
          } else {
            _item_1.jimuMode = _statement.getText(_cursorIndexOfJimuMode)
          }
          // imageWidth, imageHeight and status are narrowed from Long to Int, which is lossless
          // for values that came from Int fields.
          _item_1.imageWidth = _statement.getLong(_cursorIndexOfImageWidth).toInt()
          _item_1.imageHeight = _statement.getLong(_cursorIndexOfImageHeight).toInt()
          _item_1.status = _statement.getLong(_cursorIndexOfStatus).toInt()
          // lastUpdateTime keeps its full Long value.
          _item_1.lastUpdateTime = _statement.getLong(_cursorIndexOfLastUpdateTime)
          if (_statement.isNull(_cursorIndexOfResource)) {
            _item_1.resource = null
          } else {
            _item_1.resource = _statement.getText(_cursorIndexOfResource)
          }
          _item_1.updateResource = _statement.getLong(_cursorIndexOfUpdateResource).toInt()
          if (_statement.isNull(_cursorIndexOfTitle)) {
            _item_1.title = null
          } else {
            _item_1.title = _statement.getText(_cursorIndexOfTitle)
          }
          if (_statement.isNull(_cursorIndexOfContent)) {
            _item_1.content = null
          } else {
            _item_1.content = _statement.getText(_cursorIndexOfContent)
          }
          if (_statement.isNull(_cursorIndexOfHallProductId)) {
            _item_1.hallProductId = null
          } else {
            _item_1.hallProductId = _statement.getText(_cursorIndexOfHallProductId)
          }
          // hasLike: any non-zero integer becomes true and 0 becomes false.
          val _tmp: Int
          _tmp = _statement.getLong(_cursorIndexOfHasLike).toInt()
          _item_1.hasLike = _tmp != 0
          _item_1.likeCount = _statement.getLong(_cursorIndexOfLikeCount).toInt()
          _item_1.tabSelect = _statement.getLong(_cursorIndexOfTabSelect).toInt()
          if (_statement.isNull(_cursorIndexOfTemplateMomentId)) {
            _item_1.templateMomentId = null
          } else {
            _item_1.templateMomentId = _statement.getText(_cursorIndexOfTemplateMomentId)
          }
          if (_statement.isNull(_cursorIndexOfNickName)) {
            _item_1.nickName = null
          } else {
            _item_1.nickName = _statement.getText(_cursorIndexOfNickName)
          }
          if (_statement.isNull(_cursorIndexOfHeadImgUrl)) {
            _item_1.headImgUrl = null
          } else {
            _item_1.headImgUrl = _statement.getText(_cursorIndexOfHeadImgUrl)
          }
          if (_statement.isNull(_cursorIndexOfUserProfile)) {
            _item_1.userProfile = null
          } else {
            _item_1.userProfile = _statement.getText(_cursorIndexOfUserProfile)
          }
          // copyable keeps three states: NULL becomes null, 0 becomes false, and any other integer
          // becomes true.
          val _tmp_1: Int?
          if (_statement.isNull(_cursorIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _statement.getLong(_cursorIndexOfCopyable).toInt()
          }
          _item_1.copyable = _tmp_1?.let { it != 0 }
          val _tmp_2: Int?
          if (_statement.isNull(_cursorIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _statement.getLong(_cursorIndexOfDownloadable).toInt()
          }
          _item_1.downloadable = _tmp_2?.let { it != 0 }
          val _tmp_3: Int?
          if (_statement.isNull(_cursorIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _statement.getLong(_cursorIndexOfWantCopy).toInt()
          }
          _item_1.wantCopy = _tmp_3?.let { it != 0 }
          _item_1.requestCopyCount = _statement.getLong(_cursorIndexOfRequestCopyCount).toInt()
          _item_1.paintWidth = _statement.getLong(_cursorIndexOfPaintWidth).toInt()
          _item_1.paintHeight = _statement.getLong(_cursorIndexOfPaintHeight).toInt()
          // Rows are appended in the order step returns them. This SQL has no ORDER BY, so no
          // particular order is promised.
          _result.add(_item_1)
        }
        // This list is the lambda's last expression and therefore the value performBlocking
        // returns.
        _result
      } finally {
        // The statement closes before performBlocking returns, even if a column lookup or read
        // threw.
        _statement.close()
      }
    }
  }

  /**
   * Blocking lookup of one row by uuid and user. It returns the first row found, or null, and
   * holds the calling thread until the read ends.
   */
  public override fun getByUuidAndUserId(uuid: String, userId: String): BeanPixelRelationDBM? {
    val _sql: String = "SELECT * FROM BeanPixelRelationDBM where uuid = ? AND userId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // uuid binds to placeholder 1 and userId to placeholder 2. _argIndex only names each
        // position.
        var _argIndex: Int = 1
        _statement.bindText(_argIndex, uuid)
        _argIndex = 2
        _statement.bindText(_argIndex, userId)
        // Every column index is resolved before step. A table without one of these columns
        // therefore fails here, before any row is read.
        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_statement, "userId")
        val _cursorIndexOfResourceId: Int = getColumnIndexOrThrow(_statement, "resourceId")
        val _cursorIndexOfPackageId: Int = getColumnIndexOrThrow(_statement, "packageId")
        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_statement, "uuid")
        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_statement, "type")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
        val _cursorIndexOfBusinessType: Int = getColumnIndexOrThrow(_statement, "businessType")
        val _cursorIndexOfThumbnail: Int = getColumnIndexOrThrow(_statement, "thumbnail")
        val _cursorIndexOfZipResource: Int = getColumnIndexOrThrow(_statement, "zipResource")
        val _cursorIndexOfJimuMode: Int = getColumnIndexOrThrow(_statement, "jimuMode")
        val _cursorIndexOfImageWidth: Int = getColumnIndexOrThrow(_statement, "imageWidth")
        val _cursorIndexOfImageHeight: Int = getColumnIndexOrThrow(_statement, "imageHeight")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
        val _cursorIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_statement, "lastUpdateTime")
        val _cursorIndexOfResource: Int = getColumnIndexOrThrow(_statement, "resource")
        val _cursorIndexOfUpdateResource: Int = getColumnIndexOrThrow(_statement, "updateResource")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_statement, "title")
        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_statement, "content")
        val _cursorIndexOfHallProductId: Int = getColumnIndexOrThrow(_statement, "hallProductId")
        val _cursorIndexOfHasLike: Int = getColumnIndexOrThrow(_statement, "hasLike")
        val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_statement, "likeCount")
        val _cursorIndexOfTabSelect: Int = getColumnIndexOrThrow(_statement, "tabSelect")
        val _cursorIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_statement, "templateMomentId")
        val _cursorIndexOfNickName: Int = getColumnIndexOrThrow(_statement, "nickName")
        val _cursorIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_statement, "headImgUrl")
        val _cursorIndexOfUserProfile: Int = getColumnIndexOrThrow(_statement, "userProfile")
        val _cursorIndexOfCopyable: Int = getColumnIndexOrThrow(_statement, "copyable")
        val _cursorIndexOfDownloadable: Int = getColumnIndexOrThrow(_statement, "downloadable")
        val _cursorIndexOfWantCopy: Int = getColumnIndexOrThrow(_statement, "wantCopy")
        val _cursorIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_statement, "requestCopyCount")
        val _cursorIndexOfPaintWidth: Int = getColumnIndexOrThrow(_statement, "paintWidth")
        val _cursorIndexOfPaintHeight: Int = getColumnIndexOrThrow(_statement, "paintHeight")
        // Assigned exactly once in either branch below, which lets it be a val.
        val _result: BeanPixelRelationDBM?
        if (_statement.step()) {
          // The bean is created only after step confirms a row exists, so a miss allocates
          // nothing.
          _result = BeanPixelRelationDBM()
          _result.userId = _statement.getText(_cursorIndexOfUserId)
          _result.resourceId = _statement.getText(_cursorIndexOfResourceId)
          _result.packageId = _statement.getText(_cursorIndexOfPackageId)
          _result.uuid = _statement.getText(_cursorIndexOfUuid)
          if (_statement.isNull(_cursorIndexOfType)) {
            _result.type = null
          } else {
            _result.type = _statement.getText(_cursorIndexOfType)
          }
          _result.id = _statement.getText(_cursorIndexOfId)
          _result.businessType = _statement.getText(_cursorIndexOfBusinessType)
          if (_statement.isNull(_cursorIndexOfThumbnail)) {
            _result.thumbnail = null
          } else {
            _result.thumbnail = _statement.getText(_cursorIndexOfThumbnail)
          }
          if (_statement.isNull(_cursorIndexOfZipResource)) {
            _result.zipResource = null
          } else {
            _result.zipResource = _statement.getText(_cursorIndexOfZipResource)
          }
          if (_statement.isNull(_cursorIndexOfJimuMode)) {
            _result.jimuMode = null
          } else {
            _result.jimuMode = _statement.getText(_cursorIndexOfJimuMode)
          }
          // Int columns are narrowed from Long, which is exact for values that came from Int
          // fields.
          _result.imageWidth = _statement.getLong(_cursorIndexOfImageWidth).toInt()
          _result.imageHeight = _statement.getLong(_cursorIndexOfImageHeight).toInt()
          _result.status = _statement.getLong(_cursorIndexOfStatus).toInt()
          _result.lastUpdateTime = _statement.getLong(_cursorIndexOfLastUpdateTime)
          if (_statement.isNull(_cursorIndexOfResource)) {
            _result.resource = null
          } else {
            _result.resource = _statement.getText(_cursorIndexOfResource)
          }
          _result.updateResource = _statement.getLong(_cursorIndexOfUpdateResource).toInt()
          if (_statement.isNull(_cursorIndexOfTitle)) {
            _result.title = null
          } else {
            _result.title = _statement.getText(_cursorIndexOfTitle)
          }
          if (_statement.isNull(_cursorIndexOfContent)) {
            _result.content = null
          } else {
            _result.content = _statement.getText(_cursorIndexOfContent)
          }
          if (_statement.isNull(_cursorIndexOfHallProductId)) {
            _result.hallProductId = null
          } else {
            _result.hallProductId = _statement.getText(_cursorIndexOfHallProductId)
          }
          val _tmp: Int
          _tmp = _statement.getLong(_cursorIndexOfHasLike).toInt()
          _result.hasLike = _tmp != 0
          _result.likeCount = _statement.getLong(_cursorIndexOfLikeCount).toInt()
          _result.tabSelect = _statement.getLong(_cursorIndexOfTabSelect).toInt()
          if (_statement.isNull(_cursorIndexOfTemplateMomentId)) {
            _result.templateMomentId = null
          } else {
            _result.templateMomentId = _statement.getText(_cursorIndexOfTemplateMomentId)
          }
          if (_statement.isNull(_cursorIndexOfNickName)) {
            _result.nickName = null
          } else {
            _result.nickName = _statement.getText(_cursorIndexOfNickName)
          }
          if (_statement.isNull(_cursorIndexOfHeadImgUrl)) {
            _result.headImgUrl = null
          } else {
            _result.headImgUrl = _statement.getText(_cursorIndexOfHeadImgUrl)
          }
          if (_statement.isNull(_cursorIndexOfUserProfile)) {
            _result.userProfile = null
          } else {
            _result.userProfile = _statement.getText(_cursorIndexOfUserProfile)
          }
          val _tmp_1: Int?
          if (_statement.isNull(_cursorIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _statement.getLong(_cursorIndexOfCopyable).toInt()
          }
          _result.copyable = _tmp_1?.let { it != 0 }
          val _tmp_2: Int?
          if (_statement.isNull(_cursorIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _statement.getLong(_cursorIndexOfDownloadable).toInt()
          }
          _result.downloadable = _tmp_2?.let { it != 0 }
          val _tmp_3: Int?
          if (_statement.isNull(_cursorIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _statement.getLong(_cursorIndexOfWantCopy).toInt()
          }
          _result.wantCopy = _tmp_3?.let { it != 0 }
          _result.requestCopyCount = _statement.getLong(_cursorIndexOfRequestCopyCount).toInt()
          _result.paintWidth = _statement.getLong(_cursorIndexOfPaintWidth).toInt()
          _result.paintHeight = _statement.getLong(_cursorIndexOfPaintHeight).toInt()
        } else {
          // With no row, null is returned, the same contract as the suspend lookups.
          _result = null
        }
        // The if leaves the bean or null in _result, and this last expression hands it back
        // through performBlocking.
        _result
      } finally {
        // Closing here runs after the result is computed, so the returned bean no longer depends
        // on the statement.
        _statement.close()
      }
    }
  }

  /**
   * Blocking read of all rows for a user, newest lastUpdateTime first. The declared element type
   * allows null, but every element added here is a new bean.
   */
  override fun getListByUserIdSync(userId: String): List<BeanPixelRelationDBM?> {
    // The table name here differs in letter case from the other queries. SQLite matches table
    // names without regard to case, so this reaches the same table.
    val _sql: String = "SELECT * FROM beanPixelRelationDBM WHERE userId= ? ORDER BY lastUpdateTime DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder takes userId.
        _stmt.bindText(_argIndex, userId)
        // All thirty-two column indices are resolved by name before the first step.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "businessType")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt, "zipResource")
        val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
        val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
        val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt, "updateResource")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt, "hallProductId")
        val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt, "tabSelect")
        val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt, "templateMomentId")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt, "headImgUrl")
        val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
        val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
        val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt, "downloadable")
        val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
        val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt, "requestCopyCount")
        val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt, "paintWidth")
        val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt, "paintHeight")
        // Returns an empty list, not null, when the user has no rows.
        val _result: MutableList<BeanPixelRelationDBM?> = mutableListOf()
        // Each iteration maps one row; rows arrive with the largest lastUpdateTime first.
        while (_stmt.step()) {
          val _item: BeanPixelRelationDBM
          // This method reads every column into a local first and builds the bean in a single
          // apply block at the end. The other readers assign straight onto the bean. Both styles
          // produce a bean with every column set.
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpResourceId: String
          _tmpResourceId = _stmt.getText(_columnIndexOfResourceId)
          val _tmpPackageId: String
          _tmpPackageId = _stmt.getText(_columnIndexOfPackageId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          // Nullable text columns become null on SQL NULL and text otherwise.
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpBusinessType: String
          _tmpBusinessType = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpZipResource: String?
          if (_stmt.isNull(_columnIndexOfZipResource)) {
            _tmpZipResource = null
          } else {
            _tmpZipResource = _stmt.getText(_columnIndexOfZipResource)
          }
          val _tmpJimuMode: String?
          if (_stmt.isNull(_columnIndexOfJimuMode)) {
            _tmpJimuMode = null
          } else {
            _tmpJimuMode = _stmt.getText(_columnIndexOfJimuMode)
          }
          // Integer columns are narrowed from Long to Int. A stored value outside the Int range
          // would keep only its low 32 bits.
          val _tmpImageWidth: Int
          _tmpImageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          val _tmpImageHeight: Int
          _tmpImageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          // lastUpdateTime stays a Long, which is also the value the SQL sorts by.
          val _tmpLastUpdateTime: Long
          _tmpLastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          val _tmpResource: String?
          if (_stmt.isNull(_columnIndexOfResource)) {
            _tmpResource = null
          } else {
            _tmpResource = _stmt.getText(_columnIndexOfResource)
          }
          val _tmpUpdateResource: Int
          _tmpUpdateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpHallProductId: String?
          if (_stmt.isNull(_columnIndexOfHallProductId)) {
            _tmpHallProductId = null
          } else {
            _tmpHallProductId = _stmt.getText(_columnIndexOfHallProductId)
          }
          // hasLike has no null state here. A stored 0 gives false; any other value gives true.
          val _tmpHasLike: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasLike).toInt()
          _tmpHasLike = _tmp != 0
          val _tmpLikeCount: Int
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          val _tmpTabSelect: Int
          _tmpTabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
          val _tmpTemplateMomentId: String?
          if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
            _tmpTemplateMomentId = null
          } else {
            _tmpTemplateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
          }
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpHeadImgUrl: String?
          if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
            _tmpHeadImgUrl = null
          } else {
            _tmpHeadImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
          }
          val _tmpUserProfile: String?
          if (_stmt.isNull(_columnIndexOfUserProfile)) {
            _tmpUserProfile = null
          } else {
            _tmpUserProfile = _stmt.getText(_columnIndexOfUserProfile)
          }
          // The flag columns decode to null, false or true for NULL, 0 or any other integer.
          val _tmpCopyable: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          _tmpCopyable = _tmp_1?.let { it != 0 }
          val _tmpDownloadable: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
          }
          _tmpDownloadable = _tmp_2?.let { it != 0 }
          val _tmpWantCopy: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
          }
          _tmpWantCopy = _tmp_3?.let { it != 0 }
          val _tmpRequestCopyCount: Int
          _tmpRequestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          val _tmpPaintWidth: Int
          _tmpPaintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          val _tmpPaintHeight: Int
          _tmpPaintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
          // apply sets all thirty-two fields on a new bean and returns it. Every field is
          // assigned, so the bean's defaults never show through.
          _item =
            BeanPixelRelationDBM().apply {
              this.userId = _tmpUserId
              this.resourceId = _tmpResourceId
              this.packageId = _tmpPackageId
              this.uuid = _tmpUuid
              this.type = _tmpType
              this.id = _tmpId
              this.businessType = _tmpBusinessType
              this.thumbnail = _tmpThumbnail
              this.zipResource = _tmpZipResource
              this.jimuMode = _tmpJimuMode
              this.imageWidth = _tmpImageWidth
              this.imageHeight = _tmpImageHeight
              this.status = _tmpStatus
              this.lastUpdateTime = _tmpLastUpdateTime
              this.resource = _tmpResource
              this.updateResource = _tmpUpdateResource
              this.title = _tmpTitle
              this.content = _tmpContent
              this.hallProductId = _tmpHallProductId
              this.hasLike = _tmpHasLike
              this.likeCount = _tmpLikeCount
              this.tabSelect = _tmpTabSelect
              this.templateMomentId = _tmpTemplateMomentId
              this.nickName = _tmpNickName
              this.headImgUrl = _tmpHeadImgUrl
              this.userProfile = _tmpUserProfile
              this.copyable = _tmpCopyable
              this.downloadable = _tmpDownloadable
              this.wantCopy = _tmpWantCopy
              this.requestCopyCount = _tmpRequestCopyCount
              this.paintWidth = _tmpPaintWidth
              this.paintHeight = _tmpPaintHeight
            }
          // The bean is appended in row order, keeping the newest-first sort from the SQL.
          _result.add(_item)
        }
        // The list is the lambda's result and becomes the method's return value.
        _result
      } finally {
        // The statement is closed even when mapping a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Blocking read of every row with this user and resourceId, with no ORDER BY. Rows are mapped in
   * the same local-then-apply style as getListByUserIdSync.
   */
  override fun getListByUserIdAndResourceIdSync(userId: String, resourceId: String): List<BeanPixelRelationDBM?> {
    val _sql: String = "SELECT * FROM beanPixelRelationDBM WHERE userId= ? AND resourceId= ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // userId takes placeholder 1.
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        // resourceId takes placeholder 2, following userId in the WHERE clause.
        _stmt.bindText(_argIndex, resourceId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "businessType")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt, "zipResource")
        val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
        val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
        val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt, "updateResource")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt, "hallProductId")
        val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt, "tabSelect")
        val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt, "templateMomentId")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt, "headImgUrl")
        val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
        val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
        val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt, "downloadable")
        val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
        val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt, "requestCopyCount")
        val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt, "paintWidth")
        val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt, "paintHeight")
        // The list is empty, not null, when nothing matches.
        val _result: MutableList<BeanPixelRelationDBM?> = mutableListOf()
        // One iteration per matching row, in the order SQLite returns them.
        while (_stmt.step()) {
          val _item: BeanPixelRelationDBM
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpResourceId: String
          _tmpResourceId = _stmt.getText(_columnIndexOfResourceId)
          val _tmpPackageId: String
          _tmpPackageId = _stmt.getText(_columnIndexOfPackageId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpBusinessType: String
          _tmpBusinessType = _stmt.getText(_columnIndexOfBusinessType)
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpZipResource: String?
          if (_stmt.isNull(_columnIndexOfZipResource)) {
            _tmpZipResource = null
          } else {
            _tmpZipResource = _stmt.getText(_columnIndexOfZipResource)
          }
          val _tmpJimuMode: String?
          if (_stmt.isNull(_columnIndexOfJimuMode)) {
            _tmpJimuMode = null
          } else {
            _tmpJimuMode = _stmt.getText(_columnIndexOfJimuMode)
          }
          val _tmpImageWidth: Int
          _tmpImageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          val _tmpImageHeight: Int
          _tmpImageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpLastUpdateTime: Long
          _tmpLastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          val _tmpResource: String?
          if (_stmt.isNull(_columnIndexOfResource)) {
            _tmpResource = null
          } else {
            _tmpResource = _stmt.getText(_columnIndexOfResource)
          }
          val _tmpUpdateResource: Int
          _tmpUpdateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpHallProductId: String?
          if (_stmt.isNull(_columnIndexOfHallProductId)) {
            _tmpHallProductId = null
          } else {
            _tmpHallProductId = _stmt.getText(_columnIndexOfHallProductId)
          }
          // hasLike decodes as non-zero true.
          val _tmpHasLike: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasLike).toInt()
          _tmpHasLike = _tmp != 0
          val _tmpLikeCount: Int
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          val _tmpTabSelect: Int
          _tmpTabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
          val _tmpTemplateMomentId: String?
          if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
            _tmpTemplateMomentId = null
          } else {
            _tmpTemplateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
          }
          val _tmpNickName: String?
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _tmpNickName = null
          } else {
            _tmpNickName = _stmt.getText(_columnIndexOfNickName)
          }
          val _tmpHeadImgUrl: String?
          if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
            _tmpHeadImgUrl = null
          } else {
            _tmpHeadImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
          }
          val _tmpUserProfile: String?
          if (_stmt.isNull(_columnIndexOfUserProfile)) {
            _tmpUserProfile = null
          } else {
            _tmpUserProfile = _stmt.getText(_columnIndexOfUserProfile)
          }
          // NULL in copyable stays null, so the bean can tell unset from false.
          val _tmpCopyable: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          _tmpCopyable = _tmp_1?.let { it != 0 }
          val _tmpDownloadable: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
          }
          _tmpDownloadable = _tmp_2?.let { it != 0 }
          val _tmpWantCopy: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
          }
          _tmpWantCopy = _tmp_3?.let { it != 0 }
          val _tmpRequestCopyCount: Int
          _tmpRequestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          val _tmpPaintWidth: Int
          _tmpPaintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          val _tmpPaintHeight: Int
          _tmpPaintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
          // The bean is assembled only after every column of the row has been read.
          _item =
            BeanPixelRelationDBM().apply {
              this.userId = _tmpUserId
              this.resourceId = _tmpResourceId
              this.packageId = _tmpPackageId
              this.uuid = _tmpUuid
              this.type = _tmpType
              this.id = _tmpId
              this.businessType = _tmpBusinessType
              this.thumbnail = _tmpThumbnail
              this.zipResource = _tmpZipResource
              this.jimuMode = _tmpJimuMode
              this.imageWidth = _tmpImageWidth
              this.imageHeight = _tmpImageHeight
              this.status = _tmpStatus
              this.lastUpdateTime = _tmpLastUpdateTime
              this.resource = _tmpResource
              this.updateResource = _tmpUpdateResource
              this.title = _tmpTitle
              this.content = _tmpContent
              this.hallProductId = _tmpHallProductId
              this.hasLike = _tmpHasLike
              this.likeCount = _tmpLikeCount
              this.tabSelect = _tmpTabSelect
              this.templateMomentId = _tmpTemplateMomentId
              this.nickName = _tmpNickName
              this.headImgUrl = _tmpHeadImgUrl
              this.userProfile = _tmpUserProfile
              this.copyable = _tmpCopyable
              this.downloadable = _tmpDownloadable
              this.wantCopy = _tmpWantCopy
              this.requestCopyCount = _tmpRequestCopyCount
              this.paintWidth = _tmpPaintWidth
              this.paintHeight = _tmpPaintHeight
            }
          // Rows are added in the order step returns them.
          _result.add(_item)
        }
        // This list becomes the value returned by performBlocking.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Companion members have no implicit instance, so the helpers that need the private adapters
   * take an impl argument. The query helpers need only SQL text, argument values and a connection.
   */
  public companion object {
    /**
     * Returns an empty list. Every bean field maps directly to a TEXT or INTEGER column, with
     * booleans stored as 0 or 1, so no converter class is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Runs a statement that takes no arguments.
    @JvmStatic
    public fun executeStatement(sql: String, _connection: SQLiteConnection) {
      // Prepares the SQL on the given connection. A syntax error throws here, before anything
      // runs.
      val statement: SQLiteStatement = _connection.prepare(sql)
      try {
        // A single step runs the whole statement. For a DELETE, no rows come back, so one step
        // completes the work.
        statement.step()
      } finally {
        // Closing in finally releases the statement even when step throws, for example on a
        // constraint failure.
        statement.close()
      }
    }

    /**
     * Binds three strings to placeholders 1, 2 and 3 in argument order, then steps once.
     * deletePixelRelationByUuidAndType passes uuid, userId and type.
     */
    @JvmStatic
    public fun executeStatementWithThreeArgs(
      sql: String,
      firstValue: String,
      secondValue: String,
      thirdValue: String,
      _connection: SQLiteConnection,
    ) {
      // The SQL must contain exactly three placeholders in the order the values are passed.
      val statement: SQLiteStatement = _connection.prepare(sql)
      try {
        statement.bindText(1, firstValue)
        statement.bindText(2, secondValue)
        statement.bindText(3, thirdValue)
        // Steps once; a DELETE completes in that single step.
        statement.step()
      } finally {
        statement.close()
      }
    }

    /**
     * Runs deleteOrUpdateAdapter for one bean on the connection passed in, updating the rows that
     * match its userId and uuid. No transaction is opened here; any transaction comes from whoever
     * supplies the connection.
     */
    @JvmStatic
    public fun updateEntity(impl: DaoPixelRelation_Impl, dbm: BeanPixelRelationDBM, _connection: SQLiteConnection) {
      // handle binds the bean's thirty-four values and steps the UPDATE once.
      impl.deleteOrUpdateAdapter.handle(_connection, dbm)
    }

    /**
     * Binds one string to placeholder 1 and steps once. deletePixelRelationsByUser calls it with
     * the user id.
     */
    @JvmStatic
    public fun executeStatementWithArg(sql: String, value: String, _connection: SQLiteConnection) {
      val statement: SQLiteStatement = _connection.prepare(sql)
      try {
        // The single placeholder receives the value; SQL with more placeholders would leave the
        // others unbound.
        statement.bindText(1, value)
        statement.step()
      } finally {
        statement.close()
      }
    }

    /**
     * Same steps as executeStatementWithArg. deletePixelRelationByUuid calls this one with a uuid.
     */
    @JvmStatic
    public fun executeStatementWithSingleArg(sql: String, value: String, _connection: SQLiteConnection) {
      val statement: SQLiteStatement = _connection.prepare(sql)
      try {
        // Binds the uuid, or any other single value, to placeholder 1.
        statement.bindText(1, value)
        statement.step()
      } finally {
        statement.close()
      }
    }

    /**
     * Updates each bean in the collection through deleteOrUpdateAdapter on the caller's
     * connection. A bean whose userId and uuid match no row changes nothing.
     */
    @JvmStatic
    public fun updateEntities(
      impl: DaoPixelRelation_Impl,
      collection: Collection<BeanPixelRelationDBM>,
      _connection: SQLiteConnection,
    ) {
      // handleMultiple runs the same UPDATE once per bean, binding each bean's values in turn.
      impl.deleteOrUpdateAdapter.handleMultiple(_connection, collection)
    }

    /**
     * Inserts through insertAdapter, the INSERT OR REPLACE adapter, so an existing row with the
     * same key is replaced.
     */
    @JvmStatic
    public fun insertEntity(impl: DaoPixelRelation_Impl, dbm: BeanPixelRelationDBM, _connection: SQLiteConnection) {
      // insert runs on the caller's connection and opens no transaction of its own.
      impl.insertAdapter.insert(_connection, dbm)
    }

    /**
     * Inserts each bean of the list through insertAdapter. Two beans with the same key leave only
     * the later one.
     */
    @JvmStatic
    public fun insertEntities(
      impl: DaoPixelRelation_Impl,
      list: List<BeanPixelRelationDBM>,
      _connection: SQLiteConnection,
    ) {
      // Runs one INSERT OR REPLACE per list element, in list order.
      impl.insertAdapter.insert(_connection, list)
    }

    /**
     * Binds three strings in order and maps every row. It fills an ArrayList, but maps each column
     * the same way as the other readers.
     */
    @JvmStatic
    public fun queryEntities(
      sql: String,
      firstValue: String,
      secondValue: String,
      thirdValue: String,
      _connection: SQLiteConnection,
    ): List<BeanPixelRelationDBM> {
      // Preparing first means bad SQL throws before any binding.
      val statement: SQLiteStatement = _connection.prepare(sql)
      return try {
        statement.bindText(1, firstValue)
        statement.bindText(2, secondValue)
        statement.bindText(3, thirdValue)
        // Columns are located by name, so the SQL may select them in any order, as long as all
        // thirty-two are present.
        val columnIndexOfUserId: Int = getColumnIndexOrThrow(statement, "userId")
        val columnIndexOfResourceId: Int = getColumnIndexOrThrow(statement, "resourceId")
        val columnIndexOfPackageId: Int = getColumnIndexOrThrow(statement, "packageId")
        val columnIndexOfUuid: Int = getColumnIndexOrThrow(statement, "uuid")
        val columnIndexOfType: Int = getColumnIndexOrThrow(statement, "type")
        val columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
        val columnIndexOfBusinessType: Int = getColumnIndexOrThrow(statement, "businessType")
        val columnIndexOfThumbnail: Int = getColumnIndexOrThrow(statement, "thumbnail")
        val columnIndexOfZipResource: Int = getColumnIndexOrThrow(statement, "zipResource")
        val columnIndexOfJimuMode: Int = getColumnIndexOrThrow(statement, "jimuMode")
        val columnIndexOfImageWidth: Int = getColumnIndexOrThrow(statement, "imageWidth")
        val columnIndexOfImageHeight: Int = getColumnIndexOrThrow(statement, "imageHeight")
        val columnIndexOfStatus: Int = getColumnIndexOrThrow(statement, "status")
        val columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(statement, "lastUpdateTime")
        val columnIndexOfResource: Int = getColumnIndexOrThrow(statement, "resource")
        val columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(statement, "updateResource")
        val columnIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
        val columnIndexOfContent: Int = getColumnIndexOrThrow(statement, "content")
        val columnIndexOfHallProductId: Int = getColumnIndexOrThrow(statement, "hallProductId")
        val columnIndexOfHasLike: Int = getColumnIndexOrThrow(statement, "hasLike")
        val columnIndexOfLikeCount: Int = getColumnIndexOrThrow(statement, "likeCount")
        val columnIndexOfTabSelect: Int = getColumnIndexOrThrow(statement, "tabSelect")
        val columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(statement, "templateMomentId")
        val columnIndexOfNickName: Int = getColumnIndexOrThrow(statement, "nickName")
        val columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(statement, "headImgUrl")
        val columnIndexOfUserProfile: Int = getColumnIndexOrThrow(statement, "userProfile")
        val columnIndexOfCopyable: Int = getColumnIndexOrThrow(statement, "copyable")
        val columnIndexOfDownloadable: Int = getColumnIndexOrThrow(statement, "downloadable")
        val columnIndexOfWantCopy: Int = getColumnIndexOrThrow(statement, "wantCopy")
        val columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(statement, "requestCopyCount")
        val columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(statement, "paintWidth")
        val columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(statement, "paintHeight")
        // The list is empty, not null, when no row matches.
        val list: MutableList<BeanPixelRelationDBM> = ArrayList()
        // Loops until step reports no more rows.
        while (statement.step()) {
          val dbm = BeanPixelRelationDBM()
          // The four leading text columns are read without a null check.
          dbm.userId = statement.getText(columnIndexOfUserId)
          dbm.resourceId = statement.getText(columnIndexOfResourceId)
          dbm.packageId = statement.getText(columnIndexOfPackageId)
          dbm.uuid = statement.getText(columnIndexOfUuid)
          if (statement.isNull(columnIndexOfType)) {
            dbm.type = null
          } else {
            dbm.type = statement.getText(columnIndexOfType)
          }
          dbm.id = statement.getText(columnIndexOfId)
          dbm.businessType = statement.getText(columnIndexOfBusinessType)
          if (statement.isNull(columnIndexOfThumbnail)) {
            dbm.thumbnail = null
          } else {
            dbm.thumbnail = statement.getText(columnIndexOfThumbnail)
          }
          if (statement.isNull(columnIndexOfZipResource)) {
            dbm.zipResource = null
          } else {
            dbm.zipResource = statement.getText(columnIndexOfZipResource)
          }
          if (statement.isNull(columnIndexOfJimuMode)) {
            dbm.jimuMode = null
          } else {
            dbm.jimuMode = statement.getText(columnIndexOfJimuMode)
          }
          // Integer columns go from Long to Int; values written from Int fields round-trip
          // exactly.
          dbm.imageWidth = statement.getLong(columnIndexOfImageWidth).toInt()
          dbm.imageHeight = statement.getLong(columnIndexOfImageHeight).toInt()
          dbm.status = statement.getLong(columnIndexOfStatus).toInt()
          dbm.lastUpdateTime = statement.getLong(columnIndexOfLastUpdateTime)
          if (statement.isNull(columnIndexOfResource)) {
            dbm.resource = null
          } else {
            dbm.resource = statement.getText(columnIndexOfResource)
          }
          dbm.updateResource = statement.getLong(columnIndexOfUpdateResource).toInt()
          if (statement.isNull(columnIndexOfTitle)) {
            dbm.title = null
          } else {
            dbm.title = statement.getText(columnIndexOfTitle)
          }
          if (statement.isNull(columnIndexOfContent)) {
            dbm.content = null
          } else {
            dbm.content = statement.getText(columnIndexOfContent)
          }
          if (statement.isNull(columnIndexOfHallProductId)) {
            dbm.hallProductId = null
          } else {
            dbm.hallProductId = statement.getText(columnIndexOfHallProductId)
          }
          // hasLike decodes in one expression: 0 gives false, any other value true.
          dbm.hasLike = statement.getLong(columnIndexOfHasLike).toInt() != 0
          dbm.likeCount = statement.getLong(columnIndexOfLikeCount).toInt()
          dbm.tabSelect = statement.getLong(columnIndexOfTabSelect).toInt()
          if (statement.isNull(columnIndexOfTemplateMomentId)) {
            dbm.templateMomentId = null
          } else {
            dbm.templateMomentId = statement.getText(columnIndexOfTemplateMomentId)
          }
          if (statement.isNull(columnIndexOfNickName)) {
            dbm.nickName = null
          } else {
            dbm.nickName = statement.getText(columnIndexOfNickName)
          }
          if (statement.isNull(columnIndexOfHeadImgUrl)) {
            dbm.headImgUrl = null
          } else {
            dbm.headImgUrl = statement.getText(columnIndexOfHeadImgUrl)
          }
          if (statement.isNull(columnIndexOfUserProfile)) {
            dbm.userProfile = null
          } else {
            dbm.userProfile = statement.getText(columnIndexOfUserProfile)
          }
          // The if-expression yields null for SQL NULL and the integer otherwise, so copyable
          // keeps its unset state.
          val copyableValue: Int? = if (statement.isNull(columnIndexOfCopyable)) {
            null
          } else {
            statement.getLong(columnIndexOfCopyable).toInt()
          }
          // let turns a present integer into a Boolean and passes null through.
          dbm.copyable = copyableValue?.let { it != 0 }
          val downloadableValue: Int? = if (statement.isNull(columnIndexOfDownloadable)) {
            null
          } else {
            statement.getLong(columnIndexOfDownloadable).toInt()
          }
          dbm.downloadable = downloadableValue?.let { it != 0 }
          val wantCopyValue: Int? = if (statement.isNull(columnIndexOfWantCopy)) {
            null
          } else {
            statement.getLong(columnIndexOfWantCopy).toInt()
          }
          dbm.wantCopy = wantCopyValue?.let { it != 0 }
          dbm.requestCopyCount = statement.getLong(columnIndexOfRequestCopyCount).toInt()
          dbm.paintWidth = statement.getLong(columnIndexOfPaintWidth).toInt()
          dbm.paintHeight = statement.getLong(columnIndexOfPaintHeight).toInt()
          list.add(dbm)
        }
        // The try block's value is this list, and it becomes the function's result.
        list
      } finally {
        // The statement is closed before the list reaches the caller.
        statement.close()
      }
    }

    /**
     * Maps result rows into BeanPixelRelationDBM beans by column name, so the queries passed in may
     * list their columns in any order.
     */
    // Runs the query with two text arguments and maps every row into a bean.
    @JvmStatic
    public fun readRelationList(
      sql: String,
      firstArg: String,
      secondArg: String,
      _connection: SQLiteConnection,
    ): List<BeanPixelRelationDBM> {
      // Binds firstArg and secondArg to placeholders 1 and 2. queryActivePixelRelationsByType and
      // queryPixelRelationsByUserAndType both pass userId then type, matching their SQL.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // Two placeholders are expected. SQL with a third placeholder would leave it unbound.
        _stmt.bindText(1, firstArg)
        _stmt.bindText(2, secondArg)
        // Every index is resolved up front, so a missing column fails before the loop starts.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "businessType")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt, "zipResource")
        val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
        val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
        val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt, "updateResource")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt, "hallProductId")
        val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt, "tabSelect")
        val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt, "templateMomentId")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt, "headImgUrl")
        val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
        val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
        val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt, "downloadable")
        val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
        val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt, "requestCopyCount")
        val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt, "paintWidth")
        val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt, "paintHeight")
        // Starts empty and is returned empty when no row matches.
        val _result: MutableList<BeanPixelRelationDBM> = ArrayList()
        // One iteration per row, in the order the caller's SQL sorts them.
        while (_stmt.step()) {
          val _item = BeanPixelRelationDBM()
          _item.userId = _stmt.getText(_columnIndexOfUserId)
          _item.resourceId = _stmt.getText(_columnIndexOfResourceId)
          _item.packageId = _stmt.getText(_columnIndexOfPackageId)
          _item.uuid = _stmt.getText(_columnIndexOfUuid)
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.type = null
          } else {
            _item.type = _stmt.getText(_columnIndexOfType)
          }
          _item.id = _stmt.getText(_columnIndexOfId)
          _item.businessType = _stmt.getText(_columnIndexOfBusinessType)
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _item.thumbnail = null
          } else {
            _item.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          if (_stmt.isNull(_columnIndexOfZipResource)) {
            _item.zipResource = null
          } else {
            _item.zipResource = _stmt.getText(_columnIndexOfZipResource)
          }
          if (_stmt.isNull(_columnIndexOfJimuMode)) {
            _item.jimuMode = null
          } else {
            _item.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
          }
          // Integer widths and status come back as Long and are narrowed to Int.
          _item.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          _item.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          _item.status = _stmt.getLong(_columnIndexOfStatus).toInt()
          _item.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          if (_stmt.isNull(_columnIndexOfResource)) {
            _item.resource = null
          } else {
            _item.resource = _stmt.getText(_columnIndexOfResource)
          }
          _item.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null
          } else {
            _item.title = _stmt.getText(_columnIndexOfTitle)
          }
          if (_stmt.isNull(_columnIndexOfContent)) {
            _item.content = null
          } else {
            _item.content = _stmt.getText(_columnIndexOfContent)
          }
          if (_stmt.isNull(_columnIndexOfHallProductId)) {
            _item.hallProductId = null
          } else {
            _item.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
          }
          // A stored 0 reads as false; any other value reads as true.
          _item.hasLike = _stmt.getLong(_columnIndexOfHasLike).toInt() != 0
          _item.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          _item.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
          if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
            _item.templateMomentId = null
          } else {
            _item.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
          }
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _item.nickName = null
          } else {
            _item.nickName = _stmt.getText(_columnIndexOfNickName)
          }
          if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
            _item.headImgUrl = null
          } else {
            _item.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
          }
          if (_stmt.isNull(_columnIndexOfUserProfile)) {
            _item.userProfile = null
          } else {
            _item.userProfile = _stmt.getText(_columnIndexOfUserProfile)
          }
          // NULL, 0 and other integers become null, false and true.
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          _item.copyable = _tmp_1?.let { it != 0 }
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
          }
          _item.downloadable = _tmp_2?.let { it != 0 }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
          }
          _item.wantCopy = _tmp_3?.let { it != 0 }
          _item.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          _item.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          _item.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
          _result.add(_item)
        }
        // Returning from inside try still runs finally, so the statement is closed before the
        // caller gets the list.
        return _result
      } finally {
        // Close runs on every path, including exceptions thrown while mapping.
        _stmt.close()
      }
    }

    // Runs the query with three text arguments and maps the first row, or returns null when there is none.
    @JvmStatic
    public fun readFirstRelation(
      sql: String,
      firstArg: String,
      secondArg: String,
      thirdArg: String,
      _connection: SQLiteConnection,
    ): BeanPixelRelationDBM? {
      // Used by queryPixelRelationByCopyId with templateMomentId, uuid and userId. Only the first
      // row is read.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // The three strings bind to placeholders 1, 2 and 3 in argument order.
        _stmt.bindText(1, firstArg)
        _stmt.bindText(2, secondArg)
        _stmt.bindText(3, thirdArg)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "businessType")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt, "zipResource")
        val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
        val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
        val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt, "updateResource")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt, "hallProductId")
        val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt, "tabSelect")
        val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt, "templateMomentId")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt, "headImgUrl")
        val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
        val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
        val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt, "downloadable")
        val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
        val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt, "requestCopyCount")
        val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt, "paintWidth")
        val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt, "paintHeight")
        // Set exactly once by the if or the else branch.
        val _result: BeanPixelRelationDBM?
        if (_stmt.step()) {
          // A bean is created only when step finds a row.
          _result = BeanPixelRelationDBM()
          _result.userId = _stmt.getText(_columnIndexOfUserId)
          _result.resourceId = _stmt.getText(_columnIndexOfResourceId)
          _result.packageId = _stmt.getText(_columnIndexOfPackageId)
          _result.uuid = _stmt.getText(_columnIndexOfUuid)
          if (_stmt.isNull(_columnIndexOfType)) {
            _result.type = null
          } else {
            _result.type = _stmt.getText(_columnIndexOfType)
          }
          _result.id = _stmt.getText(_columnIndexOfId)
          _result.businessType = _stmt.getText(_columnIndexOfBusinessType)
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _result.thumbnail = null
          } else {
            _result.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          if (_stmt.isNull(_columnIndexOfZipResource)) {
            _result.zipResource = null
          } else {
            _result.zipResource = _stmt.getText(_columnIndexOfZipResource)
          }
          if (_stmt.isNull(_columnIndexOfJimuMode)) {
            _result.jimuMode = null
          } else {
            _result.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
          }
          _result.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          _result.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          _result.status = _stmt.getLong(_columnIndexOfStatus).toInt()
          _result.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          if (_stmt.isNull(_columnIndexOfResource)) {
            _result.resource = null
          } else {
            _result.resource = _stmt.getText(_columnIndexOfResource)
          }
          _result.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _result.title = null
          } else {
            _result.title = _stmt.getText(_columnIndexOfTitle)
          }
          if (_stmt.isNull(_columnIndexOfContent)) {
            _result.content = null
          } else {
            _result.content = _stmt.getText(_columnIndexOfContent)
          }
          if (_stmt.isNull(_columnIndexOfHallProductId)) {
            _result.hallProductId = null
          } else {
            _result.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
          }
          // hasLike decodes as non-zero true.
          val _tmp: Int = _stmt.getLong(_columnIndexOfHasLike).toInt()
          _result.hasLike = _tmp != 0
          _result.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          _result.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
          if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
            _result.templateMomentId = null
          } else {
            _result.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
          }
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _result.nickName = null
          } else {
            _result.nickName = _stmt.getText(_columnIndexOfNickName)
          }
          if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
            _result.headImgUrl = null
          } else {
            _result.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
          }
          if (_stmt.isNull(_columnIndexOfUserProfile)) {
            _result.userProfile = null
          } else {
            _result.userProfile = _stmt.getText(_columnIndexOfUserProfile)
          }
          // The three nullable flags each keep NULL as null.
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          _result.copyable = _tmp_1?.let { it != 0 }
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
          }
          _result.downloadable = _tmp_2?.let { it != 0 }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
          }
          _result.wantCopy = _tmp_3?.let { it != 0 }
          _result.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          _result.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          _result.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
        } else {
          // No row means null.
          _result = null
        }
        // finally runs after this return and closes the statement.
        return _result
      } finally {
        // Closing here releases the statement whether a bean or null is returned.
        _stmt.close()
      }
    }

    /**
     * These functions hold no instance state. The caller passes in the SQL text and the
     * connection, so the same row mapping can serve any query that selects these columns.
     */
        // Runs a prepared query and reads the first pixel relation row into a bean, or returns null.
        @JvmStatic
        fun getByIdSql(
            sql: String,
            id: String,
            _connection: SQLiteConnection,
        ): BeanPixelRelationDBM? {
            // Binds one string to placeholder 1. queryPixelRelationById passes the id. Returns the
            // first row or null.
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                // The only placeholder takes id.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // Columns are found by name, so the order of SELECT * does not matter.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
                val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "businessType")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt, "zipResource")
                val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
                val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
                val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
                val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
                val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt, "updateResource")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt, "hallProductId")
                val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
                val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
                val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt, "tabSelect")
                val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt, "templateMomentId")
                val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
                val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt, "headImgUrl")
                val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
                val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
                val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt, "downloadable")
                val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
                val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt, "requestCopyCount")
                val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt, "paintWidth")
                val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt, "paintHeight")
                // Set by exactly one of the two branches below.
                val _result: BeanPixelRelationDBM?
                if (_stmt.step()) {
                    // The row is mapped into a local bean, which is then stored in _result.
                    val _tmp: BeanPixelRelationDBM
                    _tmp = BeanPixelRelationDBM()
                    _tmp.userId = _stmt.getText(_columnIndexOfUserId)
                    _tmp.resourceId = _stmt.getText(_columnIndexOfResourceId)
                    _tmp.packageId = _stmt.getText(_columnIndexOfPackageId)
                    _tmp.uuid = _stmt.getText(_columnIndexOfUuid)
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp.type = null
                    } else {
                        _tmp.type = _stmt.getText(_columnIndexOfType)
                    }
                    _tmp.id = _stmt.getText(_columnIndexOfId)
                    _tmp.businessType = _stmt.getText(_columnIndexOfBusinessType)
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _tmp.thumbnail = null
                    } else {
                        _tmp.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    }
                    if (_stmt.isNull(_columnIndexOfZipResource)) {
                        _tmp.zipResource = null
                    } else {
                        _tmp.zipResource = _stmt.getText(_columnIndexOfZipResource)
                    }
                    if (_stmt.isNull(_columnIndexOfJimuMode)) {
                        _tmp.jimuMode = null
                    } else {
                        _tmp.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
                    }
                    _tmp.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
                    _tmp.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
                    _tmp.status = _stmt.getLong(_columnIndexOfStatus).toInt()
                    _tmp.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
                    if (_stmt.isNull(_columnIndexOfResource)) {
                        _tmp.resource = null
                    } else {
                        _tmp.resource = _stmt.getText(_columnIndexOfResource)
                    }
                    _tmp.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmp.title = null
                    } else {
                        _tmp.title = _stmt.getText(_columnIndexOfTitle)
                    }
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmp.content = null
                    } else {
                        _tmp.content = _stmt.getText(_columnIndexOfContent)
                    }
                    if (_stmt.isNull(_columnIndexOfHallProductId)) {
                        _tmp.hallProductId = null
                    } else {
                        _tmp.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
                    }
                    // A stored 0 gives false; anything else gives true.
                    val _tmp_1: Int = _stmt.getLong(_columnIndexOfHasLike).toInt()
                    _tmp.hasLike = _tmp_1 != 0
                    _tmp.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
                    _tmp.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
                    if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
                        _tmp.templateMomentId = null
                    } else {
                        _tmp.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
                    }
                    if (_stmt.isNull(_columnIndexOfNickName)) {
                        _tmp.nickName = null
                    } else {
                        _tmp.nickName = _stmt.getText(_columnIndexOfNickName)
                    }
                    if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
                        _tmp.headImgUrl = null
                    } else {
                        _tmp.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
                    }
                    if (_stmt.isNull(_columnIndexOfUserProfile)) {
                        _tmp.userProfile = null
                    } else {
                        _tmp.userProfile = _stmt.getText(_columnIndexOfUserProfile)
                    }
                    // copyable is read as a nullable Int first, so SQL NULL can be told apart from
                    // 0.
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfCopyable)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfCopyable).toInt()
                    }
                    // This explicit if gives the same three-way result as the let form used
                    // elsewhere: NULL becomes null, 0 becomes false, and any other integer becomes
                    // true.
                    _tmp.copyable = if (_tmp_2 == null) null else _tmp_2.toInt() != 0
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfDownloadable)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
                    }
                    _tmp.downloadable = if (_tmp_3 == null) null else _tmp_3.toInt() != 0
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfWantCopy)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
                    }
                    _tmp.wantCopy = if (_tmp_4 == null) null else _tmp_4.toInt() != 0
                    _tmp.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
                    _tmp.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
                    _tmp.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
                    // The filled bean becomes the result.
                    _result = _tmp
                } else {
                    // No matching row gives null.
                    _result = null
                }
                // finally closes the statement before the value reaches the caller.
                return _result
            } finally {
                _stmt.close()
            }
        }

        // Same as above, but binds two text arguments before reading the first row.
        @JvmStatic
        fun getByTemplateMomentUserSql(
            sql: String,
            templateMomentId: String,
            userId: String,
            _connection: SQLiteConnection,
        ): BeanPixelRelationDBM? {
            // Binds templateMomentId then userId. queryPixelRelationByMomentId sorts its SQL
            // newest first, so the one row read is the latest.
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                // Placeholder 1 takes templateMomentId and placeholder 2 takes userId.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, templateMomentId)
                _argIndex = 2
                _stmt.bindText(_argIndex, userId)
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
                val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "businessType")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt, "zipResource")
                val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
                val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
                val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
                val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
                val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt, "updateResource")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt, "hallProductId")
                val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
                val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
                val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt, "tabSelect")
                val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt, "templateMomentId")
                val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
                val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt, "headImgUrl")
                val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
                val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
                val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt, "downloadable")
                val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
                val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt, "requestCopyCount")
                val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt, "paintWidth")
                val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt, "paintHeight")
                // Assigned once, by whichever branch runs.
                val _result: BeanPixelRelationDBM?
                if (_stmt.step()) {
                    // Built only when step confirms a row exists.
                    val _tmp: BeanPixelRelationDBM
                    _tmp = BeanPixelRelationDBM()
                    _tmp.userId = _stmt.getText(_columnIndexOfUserId)
                    _tmp.resourceId = _stmt.getText(_columnIndexOfResourceId)
                    _tmp.packageId = _stmt.getText(_columnIndexOfPackageId)
                    _tmp.uuid = _stmt.getText(_columnIndexOfUuid)
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp.type = null
                    } else {
                        _tmp.type = _stmt.getText(_columnIndexOfType)
                    }
                    _tmp.id = _stmt.getText(_columnIndexOfId)
                    _tmp.businessType = _stmt.getText(_columnIndexOfBusinessType)
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _tmp.thumbnail = null
                    } else {
                        _tmp.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    }
                    if (_stmt.isNull(_columnIndexOfZipResource)) {
                        _tmp.zipResource = null
                    } else {
                        _tmp.zipResource = _stmt.getText(_columnIndexOfZipResource)
                    }
                    if (_stmt.isNull(_columnIndexOfJimuMode)) {
                        _tmp.jimuMode = null
                    } else {
                        _tmp.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
                    }
                    _tmp.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
                    _tmp.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
                    _tmp.status = _stmt.getLong(_columnIndexOfStatus).toInt()
                    _tmp.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
                    if (_stmt.isNull(_columnIndexOfResource)) {
                        _tmp.resource = null
                    } else {
                        _tmp.resource = _stmt.getText(_columnIndexOfResource)
                    }
                    _tmp.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmp.title = null
                    } else {
                        _tmp.title = _stmt.getText(_columnIndexOfTitle)
                    }
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmp.content = null
                    } else {
                        _tmp.content = _stmt.getText(_columnIndexOfContent)
                    }
                    if (_stmt.isNull(_columnIndexOfHallProductId)) {
                        _tmp.hallProductId = null
                    } else {
                        _tmp.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
                    }
                    // A stored 0 gives false; any other value gives true.
                    val _tmp_1: Int = _stmt.getLong(_columnIndexOfHasLike).toInt()
                    _tmp.hasLike = _tmp_1 != 0
                    _tmp.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
                    _tmp.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
                    if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
                        _tmp.templateMomentId = null
                    } else {
                        _tmp.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
                    }
                    if (_stmt.isNull(_columnIndexOfNickName)) {
                        _tmp.nickName = null
                    } else {
                        _tmp.nickName = _stmt.getText(_columnIndexOfNickName)
                    }
                    if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
                        _tmp.headImgUrl = null
                    } else {
                        _tmp.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
                    }
                    if (_stmt.isNull(_columnIndexOfUserProfile)) {
                        _tmp.userProfile = null
                    } else {
                        _tmp.userProfile = _stmt.getText(_columnIndexOfUserProfile)
                    }
                    // The flag is kept as a nullable Int until its null state is known.
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfCopyable)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfCopyable).toInt()
                    }
                    // Same three-way decode: NULL, 0 and other integers become null, false and
                    // true.
                    _tmp.copyable = if (_tmp_2 == null) null else _tmp_2.toInt() != 0
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfDownloadable)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
                    }
                    _tmp.downloadable = if (_tmp_3 == null) null else _tmp_3.toInt() != 0
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfWantCopy)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
                    }
                    _tmp.wantCopy = if (_tmp_4 == null) null else _tmp_4.toInt() != 0
                    _tmp.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
                    _tmp.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
                    _tmp.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
                    _result = _tmp
                } else {
                    // An empty result gives null.
                    _result = null
                }
                // Returned after finally closes the statement.
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * List form of the lookup above. It returns every row for the moment and user, in the
         * order the caller's SQL gives; for queryPixelRelationsByMomentId that is newest first.
         */
        @JvmStatic
        fun listByTemplateMomentUserSql(
            sql: String,
            templateMomentId: String,
            userId: String,
            _connection: SQLiteConnection,
        ): List<BeanPixelRelationDBM> {
            // The statement is prepared on the connection the caller's lambda received.
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                // templateMomentId is bound to placeholder 1 and userId to placeholder 2.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, templateMomentId)
                _argIndex = 2
                _stmt.bindText(_argIndex, userId)
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
                val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "businessType")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt, "zipResource")
                val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
                val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
                val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
                val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
                val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt, "updateResource")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt, "hallProductId")
                val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
                val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
                val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt, "tabSelect")
                val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt, "templateMomentId")
                val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
                val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt, "headImgUrl")
                val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
                val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
                val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt, "downloadable")
                val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
                val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt, "requestCopyCount")
                val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt, "paintWidth")
                val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt, "paintHeight")
                // Empty, not null, when nothing matches.
                val _result: MutableList<BeanPixelRelationDBM> = mutableListOf()
                // Each step adds one bean, in SQL order.
                while (_stmt.step()) {
                    val _item: BeanPixelRelationDBM
                    _item = BeanPixelRelationDBM()
                    _item.userId = _stmt.getText(_columnIndexOfUserId)
                    _item.resourceId = _stmt.getText(_columnIndexOfResourceId)
                    _item.packageId = _stmt.getText(_columnIndexOfPackageId)
                    _item.uuid = _stmt.getText(_columnIndexOfUuid)
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _item.type = null
                    } else {
                        _item.type = _stmt.getText(_columnIndexOfType)
                    }
                    _item.id = _stmt.getText(_columnIndexOfId)
                    _item.businessType = _stmt.getText(_columnIndexOfBusinessType)
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _item.thumbnail = null
                    } else {
                        _item.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    }
                    if (_stmt.isNull(_columnIndexOfZipResource)) {
                        _item.zipResource = null
                    } else {
                        _item.zipResource = _stmt.getText(_columnIndexOfZipResource)
                    }
                    if (_stmt.isNull(_columnIndexOfJimuMode)) {
                        _item.jimuMode = null
                    } else {
                        _item.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
                    }
                    _item.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
                    _item.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
                    _item.status = _stmt.getLong(_columnIndexOfStatus).toInt()
                    _item.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
                    if (_stmt.isNull(_columnIndexOfResource)) {
                        _item.resource = null
                    } else {
                        _item.resource = _stmt.getText(_columnIndexOfResource)
                    }
                    _item.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _item.title = null
                    } else {
                        _item.title = _stmt.getText(_columnIndexOfTitle)
                    }
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _item.content = null
                    } else {
                        _item.content = _stmt.getText(_columnIndexOfContent)
                    }
                    if (_stmt.isNull(_columnIndexOfHallProductId)) {
                        _item.hallProductId = null
                    } else {
                        _item.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
                    }
                    // A stored 0 gives false; any other value gives true.
                    val _tmp: Int = _stmt.getLong(_columnIndexOfHasLike).toInt()
                    _item.hasLike = _tmp != 0
                    _item.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
                    _item.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
                    if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
                        _item.templateMomentId = null
                    } else {
                        _item.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
                    }
                    if (_stmt.isNull(_columnIndexOfNickName)) {
                        _item.nickName = null
                    } else {
                        _item.nickName = _stmt.getText(_columnIndexOfNickName)
                    }
                    if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
                        _item.headImgUrl = null
                    } else {
                        _item.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
                    }
                    if (_stmt.isNull(_columnIndexOfUserProfile)) {
                        _item.userProfile = null
                    } else {
                        _item.userProfile = _stmt.getText(_columnIndexOfUserProfile)
                    }
                    // NULL in copyable becomes null, not false.
                    val _tmpCopyable: Int?
                    if (_stmt.isNull(_columnIndexOfCopyable)) {
                        _tmpCopyable = null
                    } else {
                        _tmpCopyable = _stmt.getLong(_columnIndexOfCopyable).toInt()
                    }
                    // let passes null through and turns a present integer into a Boolean.
                    _item.copyable = _tmpCopyable?.let { it != 0 }
                    val _tmpDownloadable: Int?
                    if (_stmt.isNull(_columnIndexOfDownloadable)) {
                        _tmpDownloadable = null
                    } else {
                        _tmpDownloadable = _stmt.getLong(_columnIndexOfDownloadable).toInt()
                    }
                    _item.downloadable = _tmpDownloadable?.let { it != 0 }
                    val _tmpWantCopy: Int?
                    if (_stmt.isNull(_columnIndexOfWantCopy)) {
                        _tmpWantCopy = null
                    } else {
                        _tmpWantCopy = _stmt.getLong(_columnIndexOfWantCopy).toInt()
                    }
                    _item.wantCopy = _tmpWantCopy?.let { it != 0 }
                    _item.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
                    _item.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
                    _item.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
                    // Beans are appended in row order.
                    _result.add(_item)
                }
                // finally closes the statement before the list is returned.
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Binds userId, packageId and resourceId to 1, 2 and 3.
         * queryPixelRelationsByPackageAndResource passes them in that order to match its WHERE
         * clause.
         */
        @JvmStatic
        fun listByUserPackageResourceSql(
            sql: String,
            userId: String,
            packageId: String,
            resourceId: String,
            _connection: SQLiteConnection,
        ): List<BeanPixelRelationDBM> {
            // Prepared on the connection supplied by performSuspending.
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                // userId first, then packageId, then resourceId.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                _argIndex = 2
                _stmt.bindText(_argIndex, packageId)
                _argIndex = 3
                _stmt.bindText(_argIndex, resourceId)
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
                val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "businessType")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt, "zipResource")
                val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
                val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
                val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
                val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
                val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt, "updateResource")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt, "hallProductId")
                val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
                val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
                val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt, "tabSelect")
                val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt, "templateMomentId")
                val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
                val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt, "headImgUrl")
                val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
                val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
                val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt, "downloadable")
                val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
                val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt, "requestCopyCount")
                val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt, "paintWidth")
                val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt, "paintHeight")
                // Empty when no rows match.
                val _result: MutableList<BeanPixelRelationDBM> = mutableListOf()
                // Iterates every matching row. With no ORDER BY in the caller's SQL, the order is
                // not fixed.
                while (_stmt.step()) {
                    val _item: BeanPixelRelationDBM
                    _item = BeanPixelRelationDBM()
                    _item.userId = _stmt.getText(_columnIndexOfUserId)
                    _item.resourceId = _stmt.getText(_columnIndexOfResourceId)
                    _item.packageId = _stmt.getText(_columnIndexOfPackageId)
                    _item.uuid = _stmt.getText(_columnIndexOfUuid)
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _item.type = null
                    } else {
                        _item.type = _stmt.getText(_columnIndexOfType)
                    }
                    _item.id = _stmt.getText(_columnIndexOfId)
                    _item.businessType = _stmt.getText(_columnIndexOfBusinessType)
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _item.thumbnail = null
                    } else {
                        _item.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    }
                    if (_stmt.isNull(_columnIndexOfZipResource)) {
                        _item.zipResource = null
                    } else {
                        _item.zipResource = _stmt.getText(_columnIndexOfZipResource)
                    }
                    if (_stmt.isNull(_columnIndexOfJimuMode)) {
                        _item.jimuMode = null
                    } else {
                        _item.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
                    }
                    _item.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
                    _item.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
                    _item.status = _stmt.getLong(_columnIndexOfStatus).toInt()
                    _item.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
                    if (_stmt.isNull(_columnIndexOfResource)) {
                        _item.resource = null
                    } else {
                        _item.resource = _stmt.getText(_columnIndexOfResource)
                    }
                    _item.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _item.title = null
                    } else {
                        _item.title = _stmt.getText(_columnIndexOfTitle)
                    }
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _item.content = null
                    } else {
                        _item.content = _stmt.getText(_columnIndexOfContent)
                    }
                    if (_stmt.isNull(_columnIndexOfHallProductId)) {
                        _item.hallProductId = null
                    } else {
                        _item.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
                    }
                    // A stored 0 gives false; anything else gives true.
                    val _tmp: Int = _stmt.getLong(_columnIndexOfHasLike).toInt()
                    _item.hasLike = _tmp != 0
                    _item.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
                    _item.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
                    if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
                        _item.templateMomentId = null
                    } else {
                        _item.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
                    }
                    if (_stmt.isNull(_columnIndexOfNickName)) {
                        _item.nickName = null
                    } else {
                        _item.nickName = _stmt.getText(_columnIndexOfNickName)
                    }
                    if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
                        _item.headImgUrl = null
                    } else {
                        _item.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
                    }
                    if (_stmt.isNull(_columnIndexOfUserProfile)) {
                        _item.userProfile = null
                    } else {
                        _item.userProfile = _stmt.getText(_columnIndexOfUserProfile)
                    }
                    // NULL, 0 and other integers become null, false and true.
                    val _tmpCopyable: Int?
                    if (_stmt.isNull(_columnIndexOfCopyable)) {
                        _tmpCopyable = null
                    } else {
                        _tmpCopyable = _stmt.getLong(_columnIndexOfCopyable).toInt()
                    }
                    _item.copyable = _tmpCopyable?.let { it != 0 }
                    val _tmpDownloadable: Int?
                    if (_stmt.isNull(_columnIndexOfDownloadable)) {
                        _tmpDownloadable = null
                    } else {
                        _tmpDownloadable = _stmt.getLong(_columnIndexOfDownloadable).toInt()
                    }
                    _item.downloadable = _tmpDownloadable?.let { it != 0 }
                    val _tmpWantCopy: Int?
                    if (_stmt.isNull(_columnIndexOfWantCopy)) {
                        _tmpWantCopy = null
                    } else {
                        _tmpWantCopy = _stmt.getLong(_columnIndexOfWantCopy).toInt()
                    }
                    _item.wantCopy = _tmpWantCopy?.let { it != 0 }
                    _item.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
                    _item.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
                    _item.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
                    // Each row becomes its own bean in the list.
                    _result.add(_item)
                }
                // Returned after the statement is closed in finally.
                return _result
            } finally {
                _stmt.close()
            }
        }

    // Room DAO implementation. These helpers run a raw SQL query on a connection
    // and map the rows to pixel relation beans.
        @JvmStatic
        fun getByIdAndUserIdSql(
            sql: String,
            id: String,
            userId: String,
            connection: SQLiteConnection,
        ): BeanPixelRelationDBM? {
            // Shared by queryPixelRelationByHallProductId and queryPixelRelationByUuid. The id
            // parameter is whatever the caller's first placeholder filters on: hallProductId for
            // one caller and uuid for the other.
            val stmt = connection.prepare(sql)
            try {
                // id takes placeholder 1 and userId takes placeholder 2.
                var _argIndex = 1
                stmt.bindText(_argIndex, id)
                _argIndex = 2
                stmt.bindText(_argIndex, userId)
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(stmt, "userId")
                val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(stmt, "resourceId")
                val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(stmt, "packageId")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(stmt, "uuid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(stmt, "type")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(stmt, "businessType")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(stmt, "thumbnail")
                val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(stmt, "zipResource")
                val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(stmt, "jimuMode")
                val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(stmt, "imageWidth")
                val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(stmt, "imageHeight")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(stmt, "status")
                val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(stmt, "lastUpdateTime")
                val _columnIndexOfResource: Int = getColumnIndexOrThrow(stmt, "resource")
                val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(stmt, "updateResource")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(stmt, "content")
                val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(stmt, "hallProductId")
                val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(stmt, "hasLike")
                val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(stmt, "likeCount")
                val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(stmt, "tabSelect")
                // Wrapped across two lines, but looked up the same way as the other columns.
                val _columnIndexOfTemplateMomentId: Int =
                    getColumnIndexOrThrow(stmt, "templateMomentId")
                val _columnIndexOfNickName: Int = getColumnIndexOrThrow(stmt, "nickName")
                val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(stmt, "headImgUrl")
                val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(stmt, "userProfile")
                val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(stmt, "copyable")
                val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(stmt, "downloadable")
                val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(stmt, "wantCopy")
                val _columnIndexOfRequestCopyCount: Int =
                    getColumnIndexOrThrow(stmt, "requestCopyCount")
                val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(stmt, "paintWidth")
                val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(stmt, "paintHeight")
                // Set once by the if or the else branch.
                val _result: BeanPixelRelationDBM?
                if (stmt.step()) {
                    // Allocated only when step finds a row.
                    _result = BeanPixelRelationDBM()
                    _result.userId = stmt.getText(_columnIndexOfUserId)
                    _result.resourceId = stmt.getText(_columnIndexOfResourceId)
                    _result.packageId = stmt.getText(_columnIndexOfPackageId)
                    _result.uuid = stmt.getText(_columnIndexOfUuid)
                    if (stmt.isNull(_columnIndexOfType)) {
                        _result.type = null
                    } else {
                        _result.type = stmt.getText(_columnIndexOfType)
                    }
                    _result.id = stmt.getText(_columnIndexOfId)
                    _result.businessType = stmt.getText(_columnIndexOfBusinessType)
                    if (stmt.isNull(_columnIndexOfThumbnail)) {
                        _result.thumbnail = null
                    } else {
                        _result.thumbnail = stmt.getText(_columnIndexOfThumbnail)
                    }
                    if (stmt.isNull(_columnIndexOfZipResource)) {
                        _result.zipResource = null
                    } else {
                        _result.zipResource = stmt.getText(_columnIndexOfZipResource)
                    }
                    if (stmt.isNull(_columnIndexOfJimuMode)) {
                        _result.jimuMode = null
                    } else {
                        _result.jimuMode = stmt.getText(_columnIndexOfJimuMode)
                    }
                    _result.imageWidth = stmt.getLong(_columnIndexOfImageWidth).toInt()
                    _result.imageHeight = stmt.getLong(_columnIndexOfImageHeight).toInt()
                    _result.status = stmt.getLong(_columnIndexOfStatus).toInt()
                    _result.lastUpdateTime = stmt.getLong(_columnIndexOfLastUpdateTime)
                    if (stmt.isNull(_columnIndexOfResource)) {
                        _result.resource = null
                    } else {
                        _result.resource = stmt.getText(_columnIndexOfResource)
                    }
                    _result.updateResource = stmt.getLong(_columnIndexOfUpdateResource).toInt()
                    if (stmt.isNull(_columnIndexOfTitle)) {
                        _result.title = null
                    } else {
                        _result.title = stmt.getText(_columnIndexOfTitle)
                    }
                    if (stmt.isNull(_columnIndexOfContent)) {
                        _result.content = null
                    } else {
                        _result.content = stmt.getText(_columnIndexOfContent)
                    }
                    if (stmt.isNull(_columnIndexOfHallProductId)) {
                        _result.hallProductId = null
                    } else {
                        _result.hallProductId = stmt.getText(_columnIndexOfHallProductId)
                    }
                    // hasLike is decoded inline: 0 gives false, any other value true.
                    _result.hasLike = stmt.getLong(_columnIndexOfHasLike).toInt() != 0
                    _result.likeCount = stmt.getLong(_columnIndexOfLikeCount).toInt()
                    _result.tabSelect = stmt.getLong(_columnIndexOfTabSelect).toInt()
                    if (stmt.isNull(_columnIndexOfTemplateMomentId)) {
                        _result.templateMomentId = null
                    } else {
                        _result.templateMomentId = stmt.getText(_columnIndexOfTemplateMomentId)
                    }
                    if (stmt.isNull(_columnIndexOfNickName)) {
                        _result.nickName = null
                    } else {
                        _result.nickName = stmt.getText(_columnIndexOfNickName)
                    }
                    if (stmt.isNull(_columnIndexOfHeadImgUrl)) {
                        _result.headImgUrl = null
                    } else {
                        _result.headImgUrl = stmt.getText(_columnIndexOfHeadImgUrl)
                    }
                    if (stmt.isNull(_columnIndexOfUserProfile)) {
                        _result.userProfile = null
                    } else {
                        _result.userProfile = stmt.getText(_columnIndexOfUserProfile)
                    }
                    // The three nullable flags are decoded here; NULL stays null.
                    val _tmp: Int?
                    if (stmt.isNull(_columnIndexOfCopyable)) {
                        _tmp = null
                    } else {
                        _tmp = stmt.getLong(_columnIndexOfCopyable).toInt()
                    }
                    _result.copyable = _tmp?.let { it != 0 }
                    val _tmp_1: Int?
                    if (stmt.isNull(_columnIndexOfDownloadable)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = stmt.getLong(_columnIndexOfDownloadable).toInt()
                    }
                    _result.downloadable = _tmp_1?.let { it != 0 }
                    val _tmp_2: Int?
                    if (stmt.isNull(_columnIndexOfWantCopy)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = stmt.getLong(_columnIndexOfWantCopy).toInt()
                    }
                    _result.wantCopy = _tmp_2?.let { it != 0 }
                    _result.requestCopyCount = stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
                    _result.paintWidth = stmt.getLong(_columnIndexOfPaintWidth).toInt()
                    _result.paintHeight = stmt.getLong(_columnIndexOfPaintHeight).toInt()
                } else {
                    // With no row, the result is null.
                    _result = null
                }
                return _result
            } finally {
                // Released in finally whatever happened above.
                stmt.close()
            }
        }

        /**
         * Used by queryPixelRelationsByPackage, whose SQL orders by status and then lastUpdateTime
         * DESC. The list keeps the row order the statement returns.
         */
        @JvmStatic
        fun listByUserAndPackageSql(
            sql: String,
            userId: String,
            packageId: String,
            connection: SQLiteConnection,
        ): List<BeanPixelRelationDBM> {
            // Prepared on the connection passed in; this helper opens nothing itself.
            val stmt = connection.prepare(sql)
            try {
                // userId takes placeholder 1 and packageId takes placeholder 2.
                var _argIndex = 1
                stmt.bindText(_argIndex, userId)
                _argIndex = 2
                stmt.bindText(_argIndex, packageId)
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(stmt, "userId")
                val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(stmt, "resourceId")
                val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(stmt, "packageId")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(stmt, "uuid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(stmt, "type")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(stmt, "businessType")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(stmt, "thumbnail")
                val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(stmt, "zipResource")
                val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(stmt, "jimuMode")
                val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(stmt, "imageWidth")
                val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(stmt, "imageHeight")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(stmt, "status")
                val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(stmt, "lastUpdateTime")
                val _columnIndexOfResource: Int = getColumnIndexOrThrow(stmt, "resource")
                val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(stmt, "updateResource")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(stmt, "content")
                val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(stmt, "hallProductId")
                val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(stmt, "hasLike")
                val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(stmt, "likeCount")
                val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(stmt, "tabSelect")
                val _columnIndexOfTemplateMomentId: Int =
                    getColumnIndexOrThrow(stmt, "templateMomentId")
                val _columnIndexOfNickName: Int = getColumnIndexOrThrow(stmt, "nickName")
                val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(stmt, "headImgUrl")
                val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(stmt, "userProfile")
                val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(stmt, "copyable")
                val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(stmt, "downloadable")
                val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(stmt, "wantCopy")
                val _columnIndexOfRequestCopyCount: Int =
                    getColumnIndexOrThrow(stmt, "requestCopyCount")
                val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(stmt, "paintWidth")
                val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(stmt, "paintHeight")
                // Empty when nothing matches.
                val _result: MutableList<BeanPixelRelationDBM> = mutableListOf()
                // Rows arrive sorted by the caller's ORDER BY, and appending keeps that order.
                while (stmt.step()) {
                    val _item: BeanPixelRelationDBM
                    _item = BeanPixelRelationDBM()
                    _item.userId = stmt.getText(_columnIndexOfUserId)
                    _item.resourceId = stmt.getText(_columnIndexOfResourceId)
                    _item.packageId = stmt.getText(_columnIndexOfPackageId)
                    _item.uuid = stmt.getText(_columnIndexOfUuid)
                    if (stmt.isNull(_columnIndexOfType)) {
                        _item.type = null
                    } else {
                        _item.type = stmt.getText(_columnIndexOfType)
                    }
                    _item.id = stmt.getText(_columnIndexOfId)
                    _item.businessType = stmt.getText(_columnIndexOfBusinessType)
                    if (stmt.isNull(_columnIndexOfThumbnail)) {
                        _item.thumbnail = null
                    } else {
                        _item.thumbnail = stmt.getText(_columnIndexOfThumbnail)
                    }
                    if (stmt.isNull(_columnIndexOfZipResource)) {
                        _item.zipResource = null
                    } else {
                        _item.zipResource = stmt.getText(_columnIndexOfZipResource)
                    }
                    if (stmt.isNull(_columnIndexOfJimuMode)) {
                        _item.jimuMode = null
                    } else {
                        _item.jimuMode = stmt.getText(_columnIndexOfJimuMode)
                    }
                    _item.imageWidth = stmt.getLong(_columnIndexOfImageWidth).toInt()
                    _item.imageHeight = stmt.getLong(_columnIndexOfImageHeight).toInt()
                    _item.status = stmt.getLong(_columnIndexOfStatus).toInt()
                    _item.lastUpdateTime = stmt.getLong(_columnIndexOfLastUpdateTime)
                    if (stmt.isNull(_columnIndexOfResource)) {
                        _item.resource = null
                    } else {
                        _item.resource = stmt.getText(_columnIndexOfResource)
                    }
                    _item.updateResource = stmt.getLong(_columnIndexOfUpdateResource).toInt()
                    if (stmt.isNull(_columnIndexOfTitle)) {
                        _item.title = null
                    } else {
                        _item.title = stmt.getText(_columnIndexOfTitle)
                    }
                    if (stmt.isNull(_columnIndexOfContent)) {
                        _item.content = null
                    } else {
                        _item.content = stmt.getText(_columnIndexOfContent)
                    }
                    if (stmt.isNull(_columnIndexOfHallProductId)) {
                        _item.hallProductId = null
                    } else {
                        _item.hallProductId = stmt.getText(_columnIndexOfHallProductId)
                    }
                    // A stored 0 gives false; any other value gives true.
                    _item.hasLike = stmt.getLong(_columnIndexOfHasLike).toInt() != 0
                    _item.likeCount = stmt.getLong(_columnIndexOfLikeCount).toInt()
                    _item.tabSelect = stmt.getLong(_columnIndexOfTabSelect).toInt()
                    if (stmt.isNull(_columnIndexOfTemplateMomentId)) {
                        _item.templateMomentId = null
                    } else {
                        _item.templateMomentId = stmt.getText(_columnIndexOfTemplateMomentId)
                    }
                    if (stmt.isNull(_columnIndexOfNickName)) {
                        _item.nickName = null
                    } else {
                        _item.nickName = stmt.getText(_columnIndexOfNickName)
                    }
                    if (stmt.isNull(_columnIndexOfHeadImgUrl)) {
                        _item.headImgUrl = null
                    } else {
                        _item.headImgUrl = stmt.getText(_columnIndexOfHeadImgUrl)
                    }
                    if (stmt.isNull(_columnIndexOfUserProfile)) {
                        _item.userProfile = null
                    } else {
                        _item.userProfile = stmt.getText(_columnIndexOfUserProfile)
                    }
                    // NULL is kept as null for copyable, downloadable and wantCopy.
                    val _tmp: Int?
                    if (stmt.isNull(_columnIndexOfCopyable)) {
                        _tmp = null
                    } else {
                        _tmp = stmt.getLong(_columnIndexOfCopyable).toInt()
                    }
                    _item.copyable = _tmp?.let { it != 0 }
                    val _tmp_1: Int?
                    if (stmt.isNull(_columnIndexOfDownloadable)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = stmt.getLong(_columnIndexOfDownloadable).toInt()
                    }
                    _item.downloadable = _tmp_1?.let { it != 0 }
                    val _tmp_2: Int?
                    if (stmt.isNull(_columnIndexOfWantCopy)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = stmt.getLong(_columnIndexOfWantCopy).toInt()
                    }
                    _item.wantCopy = _tmp_2?.let { it != 0 }
                    _item.requestCopyCount = stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
                    _item.paintWidth = stmt.getLong(_columnIndexOfPaintWidth).toInt()
                    _item.paintHeight = stmt.getLong(_columnIndexOfPaintHeight).toInt()
                    // Appended in the order step returned the rows.
                    _result.add(_item)
                }
                // finally closes the statement before the list reaches the caller.
                return _result
            } finally {
                stmt.close()
            }
        }
    /**
     * LocalVariableName permits the underscore-prefixed locals used throughout. Each query helper
     * prepares, binds, steps and closes its own statement on the connection passed in.
     */
  // Query helpers that run a prepared SQL statement and map each result row into a BeanPixelRelationDBM.
    @JvmStatic
    public fun listActiveByUserTypeBusinessSql(
      sql: String,
      userId: String,
      type: String,
      businessType: String,
      _connection: SQLiteConnection,
    ): List<BeanPixelRelationDBM> {
      // Serves two DAO methods whose WHERE clauses put type and businessType in opposite orders.
      // The callers swap their arguments to match, and this helper simply binds placeholders 1, 2
      // and 3 left to right.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // The three values bind by position only; the parameter names do not reach SQLite.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        _argIndex = 3
        _stmt.bindText(_argIndex, businessType)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "businessType")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt, "zipResource")
        val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
        val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
        val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt, "updateResource")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt, "hallProductId")
        val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt, "tabSelect")
        val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt, "templateMomentId")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt, "headImgUrl")
        val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
        val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
        val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt, "downloadable")
        val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
        val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt, "requestCopyCount")
        val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt, "paintWidth")
        val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt, "paintHeight")
        // Empty, not null, when no row passes the status > 0 filter.
        val _result: MutableList<BeanPixelRelationDBM> = mutableListOf()
        // One bean per matching row.
        while (_stmt.step()) {
          val _item: BeanPixelRelationDBM
          _item = BeanPixelRelationDBM()
          _item.userId = _stmt.getText(_columnIndexOfUserId)
          _item.resourceId = _stmt.getText(_columnIndexOfResourceId)
          _item.packageId = _stmt.getText(_columnIndexOfPackageId)
          _item.uuid = _stmt.getText(_columnIndexOfUuid)
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.type = null
          } else {
            _item.type = _stmt.getText(_columnIndexOfType)
          }
          _item.id = _stmt.getText(_columnIndexOfId)
          _item.businessType = _stmt.getText(_columnIndexOfBusinessType)
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _item.thumbnail = null
          } else {
            _item.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          if (_stmt.isNull(_columnIndexOfZipResource)) {
            _item.zipResource = null
          } else {
            _item.zipResource = _stmt.getText(_columnIndexOfZipResource)
          }
          if (_stmt.isNull(_columnIndexOfJimuMode)) {
            _item.jimuMode = null
          } else {
            _item.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
          }
          _item.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          _item.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          _item.status = _stmt.getLong(_columnIndexOfStatus).toInt()
          _item.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          if (_stmt.isNull(_columnIndexOfResource)) {
            _item.resource = null
          } else {
            _item.resource = _stmt.getText(_columnIndexOfResource)
          }
          _item.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null
          } else {
            _item.title = _stmt.getText(_columnIndexOfTitle)
          }
          if (_stmt.isNull(_columnIndexOfContent)) {
            _item.content = null
          } else {
            _item.content = _stmt.getText(_columnIndexOfContent)
          }
          if (_stmt.isNull(_columnIndexOfHallProductId)) {
            _item.hallProductId = null
          } else {
            _item.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
          }
          // A stored 0 gives false; any other value gives true.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasLike).toInt()
          _item.hasLike = _tmp != 0
          _item.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          _item.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
          if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
            _item.templateMomentId = null
          } else {
            _item.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
          }
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _item.nickName = null
          } else {
            _item.nickName = _stmt.getText(_columnIndexOfNickName)
          }
          if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
            _item.headImgUrl = null
          } else {
            _item.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
          }
          if (_stmt.isNull(_columnIndexOfUserProfile)) {
            _item.userProfile = null
          } else {
            _item.userProfile = _stmt.getText(_columnIndexOfUserProfile)
          }
          // The three-way decode keeps unset flags as null.
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          _item.copyable = _tmp_1?.let { it != 0 }
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
          }
          _item.downloadable = _tmp_2?.let { it != 0 }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
          }
          _item.wantCopy = _tmp_3?.let { it != 0 }
          _item.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          _item.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          _item.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
          // Appended in the order SQLite returns the rows.
          _result.add(_item)
        }
        // finally closes the statement before the list is returned.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * arg3Start is the number of list items, and userId lands at 1 + arg3Start. For [x, y, z], the
     * ids take placeholders 1 to 3 and userId takes 4. The count passed must equal the list size,
     * or userId goes to the wrong placeholder.
     */
    @JvmStatic
    public fun listByHallProductIdsSql(
      sql: String,
      hallProductIds: List<String>,
      arg3Start: Int,
      userId: String,
      _connection: SQLiteConnection,
    ): List<BeanPixelRelationDBM> {
      // The SQL must already contain one placeholder per list item plus one for userId.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // Binding starts at placeholder 1.
        var _argIndex: Int = 1
        // Each item takes the next placeholder in list order.
        for (_item: String in hallProductIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // userId is placed after the last list placeholder; with an empty list, that is index 1.
        _argIndex = 1 + arg3Start
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt, "packageId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt, "businessType")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt, "zipResource")
        val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
        val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
        val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt, "updateResource")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt, "hallProductId")
        val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt, "tabSelect")
        val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt, "templateMomentId")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt, "headImgUrl")
        val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt, "userProfile")
        val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
        val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt, "downloadable")
        val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
        val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt, "requestCopyCount")
        val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt, "paintWidth")
        val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt, "paintHeight")
        // Empty when no row matches, including when the list was empty.
        val _result: MutableList<BeanPixelRelationDBM> = mutableListOf()
        // One bean per returned row.
        while (_stmt.step()) {
          val _item_1: BeanPixelRelationDBM
          _item_1 = BeanPixelRelationDBM()
          _item_1.userId = _stmt.getText(_columnIndexOfUserId)
          _item_1.resourceId = _stmt.getText(_columnIndexOfResourceId)
          _item_1.packageId = _stmt.getText(_columnIndexOfPackageId)
          _item_1.uuid = _stmt.getText(_columnIndexOfUuid)
          if (_stmt.isNull(_columnIndexOfType)) {
            _item_1.type = null
          } else {
            _item_1.type = _stmt.getText(_columnIndexOfType)
          }
          _item_1.id = _stmt.getText(_columnIndexOfId)
          _item_1.businessType = _stmt.getText(_columnIndexOfBusinessType)
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _item_1.thumbnail = null
          } else {
            _item_1.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          if (_stmt.isNull(_columnIndexOfZipResource)) {
            _item_1.zipResource = null
          } else {
            _item_1.zipResource = _stmt.getText(_columnIndexOfZipResource)
          }
          if (_stmt.isNull(_columnIndexOfJimuMode)) {
            _item_1.jimuMode = null
          } else {
            _item_1.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
          }
          _item_1.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          _item_1.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          _item_1.status = _stmt.getLong(_columnIndexOfStatus).toInt()
          _item_1.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          if (_stmt.isNull(_columnIndexOfResource)) {
            _item_1.resource = null
          } else {
            _item_1.resource = _stmt.getText(_columnIndexOfResource)
          }
          _item_1.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item_1.title = null
          } else {
            _item_1.title = _stmt.getText(_columnIndexOfTitle)
          }
          if (_stmt.isNull(_columnIndexOfContent)) {
            _item_1.content = null
          } else {
            _item_1.content = _stmt.getText(_columnIndexOfContent)
          }
          if (_stmt.isNull(_columnIndexOfHallProductId)) {
            _item_1.hallProductId = null
          } else {
            _item_1.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
          }
          // A stored 0 gives false; anything else gives true.
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfHasLike).toInt()
          _item_1.hasLike = _tmp_4 != 0
          _item_1.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          _item_1.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
          if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
            _item_1.templateMomentId = null
          } else {
            _item_1.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
          }
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _item_1.nickName = null
          } else {
            _item_1.nickName = _stmt.getText(_columnIndexOfNickName)
          }
          if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
            _item_1.headImgUrl = null
          } else {
            _item_1.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
          }
          if (_stmt.isNull(_columnIndexOfUserProfile)) {
            _item_1.userProfile = null
          } else {
            _item_1.userProfile = _stmt.getText(_columnIndexOfUserProfile)
          }
          // NULL, 0 and other integers become null, false and true.
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          _item_1.copyable = _tmp_5?.let { it != 0 }
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfDownloadable)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
          }
          _item_1.downloadable = _tmp_6?.let { it != 0 }
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfWantCopy)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
          }
          _item_1.wantCopy = _tmp_7?.let { it != 0 }
          _item_1.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          _item_1.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          _item_1.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
          // Appended in SQL order; this caller's SQL has no ORDER BY.
          _result.add(_item_1)
        }
        // Returned after the statement is closed in finally.
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Two helpers that run a pixel relation lookup on a connection and map the first matching row
    // into a BeanPixelRelationDBM, or return null when no row matches.
    @JvmStatic
    public fun findPixelRelation(
      _sql: String,
      userId: String,
      packageId: String,
      resourceId: String,
      _connection: SQLiteConnection,
    ): BeanPixelRelationDBM? {
      // Binds its three strings to placeholders 1, 2 and 3 in argument order.
      // queryPixelRelationByPackageAndResource passes packageId, resourceId and userId, matching
      // its SQL. Because that SQL orders by lastUpdateTime DESC, the single row read is the
      // newest.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are fixed by call order, not by these parameter names.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, packageId)
        _argIndex = 3
        _stmt.bindText(_argIndex, resourceId)
        // Every column is resolved by name before the single step.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt,
            "resourceId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt,
            "packageId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt,
            "businessType")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail")
        val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt,
            "zipResource")
        val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
        val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt,
            "imageWidth")
        val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt,
            "imageHeight")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt,
            "lastUpdateTime")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt,
            "updateResource")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt,
            "hallProductId")
        val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt,
            "likeCount")
        val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt,
            "tabSelect")
        val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt,
            "templateMomentId")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt,
            "headImgUrl")
        val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt,
            "userProfile")
        val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
        val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt,
            "downloadable")
        val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
        val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt,
            "requestCopyCount")
        val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt,
            "paintWidth")
        val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt,
            "paintHeight")
        // Assigned once, in whichever branch runs.
        val _result: BeanPixelRelationDBM?
        if (_stmt.step()) {
          // A bean is created only when a row exists.
          _result = BeanPixelRelationDBM()
          _result.userId = _stmt.getText(_columnIndexOfUserId)
          _result.resourceId = _stmt.getText(_columnIndexOfResourceId)
          _result.packageId = _stmt.getText(_columnIndexOfPackageId)
          _result.uuid = _stmt.getText(_columnIndexOfUuid)
          if (_stmt.isNull(_columnIndexOfType)) {
            _result.type = null
          } else {
            _result.type = _stmt.getText(_columnIndexOfType)
          }
          _result.id = _stmt.getText(_columnIndexOfId)
          _result.businessType = _stmt.getText(_columnIndexOfBusinessType)
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _result.thumbnail = null
          } else {
            _result.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          if (_stmt.isNull(_columnIndexOfZipResource)) {
            _result.zipResource = null
          } else {
            _result.zipResource = _stmt.getText(_columnIndexOfZipResource)
          }
          if (_stmt.isNull(_columnIndexOfJimuMode)) {
            _result.jimuMode = null
          } else {
            _result.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
          }
          _result.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          _result.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          _result.status = _stmt.getLong(_columnIndexOfStatus).toInt()
          _result.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          if (_stmt.isNull(_columnIndexOfResource)) {
            _result.resource = null
          } else {
            _result.resource = _stmt.getText(_columnIndexOfResource)
          }
          _result.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _result.title = null
          } else {
            _result.title = _stmt.getText(_columnIndexOfTitle)
          }
          if (_stmt.isNull(_columnIndexOfContent)) {
            _result.content = null
          } else {
            _result.content = _stmt.getText(_columnIndexOfContent)
          }
          if (_stmt.isNull(_columnIndexOfHallProductId)) {
            _result.hallProductId = null
          } else {
            _result.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
          }
          // A stored 0 gives false; any other value gives true.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasLike).toInt()
          _result.hasLike = _tmp != 0
          _result.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          _result.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
          if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
            _result.templateMomentId = null
          } else {
            _result.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
          }
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _result.nickName = null
          } else {
            _result.nickName = _stmt.getText(_columnIndexOfNickName)
          }
          if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
            _result.headImgUrl = null
          } else {
            _result.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
          }
          if (_stmt.isNull(_columnIndexOfUserProfile)) {
            _result.userProfile = null
          } else {
            _result.userProfile = _stmt.getText(_columnIndexOfUserProfile)
          }
          // NULL, 0 and other integers decode to null, false and true.
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          _result.copyable = _tmp_1?.let { it != 0 }
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
          }
          _result.downloadable = _tmp_2?.let { it != 0 }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
          }
          _result.wantCopy = _tmp_3?.let { it != 0 }
          _result.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          _result.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          _result.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
        } else {
          // No match gives null.
          _result = null
        }
        // finally closes the statement after this return value is computed.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds two strings to placeholders 1 and 2. Its caller here, queryPixelRelationByPackage,
     * passes packageId and userId despite this helper's parameter names.
     */
    @JvmStatic
    public fun findPixelRelationByIds(
      _sql: String,
      type: String,
      id: String,
      _connection: SQLiteConnection,
    ): BeanPixelRelationDBM? {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The first argument takes placeholder 1 and the second takes placeholder 2.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        // Columns are found by name, so the SELECT * column order does not matter.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt,
            "resourceId")
        val _columnIndexOfPackageId: Int = getColumnIndexOrThrow(_stmt,
            "packageId")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBusinessType: Int = getColumnIndexOrThrow(_stmt,
            "businessType")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "thumbnail")
        val _columnIndexOfZipResource: Int = getColumnIndexOrThrow(_stmt,
            "zipResource")
        val _columnIndexOfJimuMode: Int = getColumnIndexOrThrow(_stmt, "jimuMode")
        val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt,
            "imageWidth")
        val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt,
            "imageHeight")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt,
            "lastUpdateTime")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfUpdateResource: Int = getColumnIndexOrThrow(_stmt,
            "updateResource")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfHallProductId: Int = getColumnIndexOrThrow(_stmt,
            "hallProductId")
        val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "hasLike")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt,
            "likeCount")
        val _columnIndexOfTabSelect: Int = getColumnIndexOrThrow(_stmt,
            "tabSelect")
        val _columnIndexOfTemplateMomentId: Int = getColumnIndexOrThrow(_stmt,
            "templateMomentId")
        val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
        val _columnIndexOfHeadImgUrl: Int = getColumnIndexOrThrow(_stmt,
            "headImgUrl")
        val _columnIndexOfUserProfile: Int = getColumnIndexOrThrow(_stmt,
            "userProfile")
        val _columnIndexOfCopyable: Int = getColumnIndexOrThrow(_stmt, "copyable")
        val _columnIndexOfDownloadable: Int = getColumnIndexOrThrow(_stmt,
            "downloadable")
        val _columnIndexOfWantCopy: Int = getColumnIndexOrThrow(_stmt, "wantCopy")
        val _columnIndexOfRequestCopyCount: Int = getColumnIndexOrThrow(_stmt,
            "requestCopyCount")
        val _columnIndexOfPaintWidth: Int = getColumnIndexOrThrow(_stmt,
            "paintWidth")
        val _columnIndexOfPaintHeight: Int = getColumnIndexOrThrow(_stmt,
            "paintHeight")
        // Set once by the if or the else branch.
        val _result: BeanPixelRelationDBM?
        if (_stmt.step()) {
          // Allocated only after step finds a row.
          _result = BeanPixelRelationDBM()
          _result.userId = _stmt.getText(_columnIndexOfUserId)
          _result.resourceId = _stmt.getText(_columnIndexOfResourceId)
          _result.packageId = _stmt.getText(_columnIndexOfPackageId)
          _result.uuid = _stmt.getText(_columnIndexOfUuid)
          if (_stmt.isNull(_columnIndexOfType)) {
            _result.type = null
          } else {
            _result.type = _stmt.getText(_columnIndexOfType)
          }
          _result.id = _stmt.getText(_columnIndexOfId)
          _result.businessType = _stmt.getText(_columnIndexOfBusinessType)
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _result.thumbnail = null
          } else {
            _result.thumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          if (_stmt.isNull(_columnIndexOfZipResource)) {
            _result.zipResource = null
          } else {
            _result.zipResource = _stmt.getText(_columnIndexOfZipResource)
          }
          if (_stmt.isNull(_columnIndexOfJimuMode)) {
            _result.jimuMode = null
          } else {
            _result.jimuMode = _stmt.getText(_columnIndexOfJimuMode)
          }
          _result.imageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          _result.imageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          _result.status = _stmt.getLong(_columnIndexOfStatus).toInt()
          _result.lastUpdateTime = _stmt.getLong(_columnIndexOfLastUpdateTime)
          if (_stmt.isNull(_columnIndexOfResource)) {
            _result.resource = null
          } else {
            _result.resource = _stmt.getText(_columnIndexOfResource)
          }
          _result.updateResource = _stmt.getLong(_columnIndexOfUpdateResource).toInt()
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _result.title = null
          } else {
            _result.title = _stmt.getText(_columnIndexOfTitle)
          }
          if (_stmt.isNull(_columnIndexOfContent)) {
            _result.content = null
          } else {
            _result.content = _stmt.getText(_columnIndexOfContent)
          }
          if (_stmt.isNull(_columnIndexOfHallProductId)) {
            _result.hallProductId = null
          } else {
            _result.hallProductId = _stmt.getText(_columnIndexOfHallProductId)
          }
          // A stored 0 gives false; any other value gives true.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasLike).toInt()
          _result.hasLike = _tmp != 0
          _result.likeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          _result.tabSelect = _stmt.getLong(_columnIndexOfTabSelect).toInt()
          if (_stmt.isNull(_columnIndexOfTemplateMomentId)) {
            _result.templateMomentId = null
          } else {
            _result.templateMomentId = _stmt.getText(_columnIndexOfTemplateMomentId)
          }
          if (_stmt.isNull(_columnIndexOfNickName)) {
            _result.nickName = null
          } else {
            _result.nickName = _stmt.getText(_columnIndexOfNickName)
          }
          if (_stmt.isNull(_columnIndexOfHeadImgUrl)) {
            _result.headImgUrl = null
          } else {
            _result.headImgUrl = _stmt.getText(_columnIndexOfHeadImgUrl)
          }
          if (_stmt.isNull(_columnIndexOfUserProfile)) {
            _result.userProfile = null
          } else {
            _result.userProfile = _stmt.getText(_columnIndexOfUserProfile)
          }
          // The nullable flags keep NULL as null.
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfCopyable)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCopyable).toInt()
          }
          _result.copyable = _tmp_1?.let { it != 0 }
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDownloadable)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDownloadable).toInt()
          }
          _result.downloadable = _tmp_2?.let { it != 0 }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfWantCopy)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfWantCopy).toInt()
          }
          _result.wantCopy = _tmp_3?.let { it != 0 }
          _result.requestCopyCount = _stmt.getLong(_columnIndexOfRequestCopyCount).toInt()
          _result.paintWidth = _stmt.getLong(_columnIndexOfPaintWidth).toInt()
          _result.paintHeight = _stmt.getLong(_columnIndexOfPaintHeight).toInt()
        } else {
          // No matching row gives null.
          _result = null
        }
        // finally closes the statement before the bean or null reaches the caller.
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Runs the query with the user id bound to its one placeholder and maps every row into a bean.
    @JvmStatic
    public fun listByUserSql(
      sql: String,
      userId: String,
      _connection: SQLiteConnection,
    ): List<BeanPixelRelationDBM> {
      // Used by observePixelRelations, so it runs again each time the table changes. Instead of
      // precomputing indices, it maps with small local functions that look up each column's index
      // by name for every field of every row.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // The single placeholder takes userId.
        _stmt.bindText(1, userId)
        // A name missing from the result makes getColumnIndexOrThrow throw, which ends the
        // recompute.
        fun index(name: String): Int = getColumnIndexOrThrow(_stmt, name)
        // Returns null on SQL NULL and text otherwise. Required columns below add !!, so a NULL in
        // one of them throws NullPointerException instead of producing a partial bean.
        fun text(name: String): String? = index(name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
        // Reads an integer column and narrows it from Long to Int.
        fun int(name: String): Int = _stmt.getLong(index(name)).toInt()
        // Compares the Long with 0L directly and returns null, false or true for NULL, 0 or any
        // other integer.
        fun flag(name: String): Boolean? = index(name).let { if (_stmt.isNull(it)) null else _stmt.getLong(it) != 0L }
        // Empty when the user has no rows, which LiveData observers receive as an empty list.
        val _result: MutableList<BeanPixelRelationDBM> = mutableListOf()
        // One bean per row, in whatever order SQLite returns them, since this SQL has no ORDER BY.
        while (_stmt.step()) {
          val _item = BeanPixelRelationDBM()
          // The !! turns a NULL in a required column into an exception rather than a bean with a
          // missing key.
          _item.userId = text("userId")!!
          _item.resourceId = text("resourceId")!!
          _item.packageId = text("packageId")!!
          _item.uuid = text("uuid")!!
          // type is nullable, so no !! is applied.
          _item.type = text("type")
          _item.id = text("id")!!
          _item.businessType = text("businessType")!!
          _item.thumbnail = text("thumbnail")
          _item.zipResource = text("zipResource")
          _item.jimuMode = text("jimuMode")
          _item.imageWidth = int("imageWidth")
          _item.imageHeight = int("imageHeight")
          _item.status = int("status")
          // Read with getLong directly, because int() would narrow lastUpdateTime to 32 bits.
          _item.lastUpdateTime = _stmt.getLong(index("lastUpdateTime"))
          _item.resource = text("resource")
          _item.updateResource = int("updateResource")
          _item.title = text("title")
          _item.content = text("content")
          _item.hallProductId = text("hallProductId")
          // hasLike has no null state, so it uses int() and a non-zero test rather than flag().
          _item.hasLike = int("hasLike") != 0
          _item.likeCount = int("likeCount")
          _item.tabSelect = int("tabSelect")
          _item.templateMomentId = text("templateMomentId")
          _item.nickName = text("nickName")
          _item.headImgUrl = text("headImgUrl")
          _item.userProfile = text("userProfile")
          // flag() keeps the unset state of copyable, downloadable and wantCopy.
          _item.copyable = flag("copyable")
          _item.downloadable = flag("downloadable")
          _item.wantCopy = flag("wantCopy")
          _item.requestCopyCount = int("requestCopyCount")
          _item.paintWidth = int("paintWidth")
          _item.paintHeight = int("paintHeight")
          _result.add(_item)
        }
        // finally runs after this return and closes the statement.
        return _result
      } finally {
        // The statement is closed on every recompute, so repeated invalidations leave no open
        // statements behind.
        _stmt.close()
      }
    }
  }
}
