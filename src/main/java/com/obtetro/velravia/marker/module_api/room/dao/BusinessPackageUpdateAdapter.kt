/*
 * Rewrites an existing BeanBusinessPackageDBM row, chosen by id, with every field of the given
 * entity, including its optional BeanPackageSnapshotDBM flattened into the snapshot_ columns. The
 * base adapter prepares the statement from createQuery and calls bind with each entity. bind fills
 * 46 placeholders: 45 column values in the same order as BusinessPackageInsertAdapter, then the id
 * again for the WHERE clause. Because every column is set, a null field clears the stored value
 * instead of leaving it untouched.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM
import com.obtetro.velravia.marker.module_api.bean.BeanPackageSnapshotDBM

/**
 * Update adapter for [BeanBusinessPackageDBM]
 */
class BusinessPackageUpdateAdapter : EntityDeleteOrUpdateAdapter<BeanBusinessPackageDBM>() {
   /**
    * The SET list names 45 columns, and the WHERE clause adds a 46th placeholder. If no row has
    * the given id, the statement changes nothing and adds no row. OR REPLACE means that if the new
    * values clash with another row on a primary key or unique constraint, SQLite deletes that
    * other row so this update can finish.
    */
   public override fun createQuery(): String =
      "UPDATE OR REPLACE `BeanBusinessPackageDBM` SET `id` = ?,`creator` = ?,`createTime` = ?,`updater` = ?,`updateTime` = ?,`deleted` = ?,`projectId` = ?,`packageId` = ?,`defaultText` = ?,`payType` = ?,`activeDate` = ?,`platform` = ?,`sequence` = ?,`status` = ?,`showVersion` = ?,`statusDesc` = ?,`payTypeName` = ?,`payTypeCode` = ?,`goodsTexture` = ?,`jumpLinkUrl` = ?,`goodsTextureDesc` = ?,`save` = ?,`complete` = ?,`click` = ?,`categoryIds` = ?,`price` = ?,`title` = ?,`colorsCount` = ?,`snapshot_id` = ?,`snapshot_creator` = ?,`snapshot_createTime` = ?,`snapshot_updater` = ?,`snapshot_updateTime` = ?,`snapshot_deleted` = ?,`snapshot_projectId` = ?,`snapshot_code` = ?,`snapshot_resource` = ?,`snapshot_thumbnail` = ?,`snapshot_otherResource` = ?,`snapshot_typeDesc` = ?,`snapshot_type` = ?,`snapshot_version` = ?,`snapshot_resourceContentIds` = ?,`snapshot_resourceContentSnapshotList` = ?,`snapshot_bizType` = ? WHERE `id` = ?"

   /**
    * Indices 1 to 45 follow the SET list in order, and 46 belongs to WHERE. Adding a column means
    * inserting its index and moving every later index up by one, the WHERE index included.
    */
   public override fun bind(statement: SQLiteStatement, entity: BeanBusinessPackageDBM) {
      // Placeholder 1 sets id to the entity's own id, the same value the last bind puts in the
      // WHERE clause, so the row keeps its key. Binding a different value here would move the row
      // to a new id.
      statement.bindText(1, entity.id)
      // Nullable text fields are read once into locals, and null becomes SQL NULL, which
      // overwrites whatever the row held. For example, updater == null over a stored updater of
      // "b" leaves the column NULL.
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
      // deleted is a nullable Int widened with toLong; a null here clears the stored value rather
      // than keeping it.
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
      val _tmpPackageId: String? = entity.packageId
      if (_tmpPackageId == null) {
         statement.bindNull(8)
      } else {
         statement.bindText(8, _tmpPackageId)
      }
      val _tmpDefaultText: String? = entity.defaultText
      if (_tmpDefaultText == null) {
         statement.bindNull(9)
      } else {
         statement.bindText(9, _tmpDefaultText)
      }
      val _tmpPayType: String? = entity.payType
      if (_tmpPayType == null) {
         statement.bindNull(10)
      } else {
         statement.bindText(10, _tmpPayType)
      }
      val _tmpActiveDate: String? = entity.activeDate
      if (_tmpActiveDate == null) {
         statement.bindNull(11)
      } else {
         statement.bindText(11, _tmpActiveDate)
      }
      val _tmpPlatform: String? = entity.platform
      if (_tmpPlatform == null) {
         statement.bindNull(12)
      } else {
         statement.bindText(12, _tmpPlatform)
      }
      // sequence is also a nullable Int, so 3 binds as 3L at 13 and null binds as NULL.
      val _tmpSequence: Int? = entity.sequence
      if (_tmpSequence == null) {
         statement.bindNull(13)
      } else {
         statement.bindLong(13, _tmpSequence.toLong())
      }
      val _tmpStatus: String? = entity.status
      if (_tmpStatus == null) {
         statement.bindNull(14)
      } else {
         statement.bindText(14, _tmpStatus)
      }
      val _tmpShowVersion: String? = entity.showVersion
      if (_tmpShowVersion == null) {
         statement.bindNull(15)
      } else {
         statement.bindText(15, _tmpShowVersion)
      }
      val _tmpStatusDesc: String? = entity.statusDesc
      if (_tmpStatusDesc == null) {
         statement.bindNull(16)
      } else {
         statement.bindText(16, _tmpStatusDesc)
      }
      val _tmpPayTypeName: String? = entity.payTypeName
      if (_tmpPayTypeName == null) {
         statement.bindNull(17)
      } else {
         statement.bindText(17, _tmpPayTypeName)
      }
      val _tmpPayTypeCode: String? = entity.payTypeCode
      if (_tmpPayTypeCode == null) {
         statement.bindNull(18)
      } else {
         statement.bindText(18, _tmpPayTypeCode)
      }
      val _tmpGoodsTexture: String? = entity.goodsTexture
      if (_tmpGoodsTexture == null) {
         statement.bindNull(19)
      } else {
         statement.bindText(19, _tmpGoodsTexture)
      }
      // jumpLinkUrl is written as plain text at 20; no format check happens before binding.
      val _tmpJumpLinkUrl: String? = entity.jumpLinkUrl
      if (_tmpJumpLinkUrl == null) {
         statement.bindNull(20)
      } else {
         statement.bindText(20, _tmpJumpLinkUrl)
      }
      val _tmpGoodsTextureDesc: String? = entity.goodsTextureDesc
      if (_tmpGoodsTextureDesc == null) {
         statement.bindNull(21)
      } else {
         statement.bindText(21, _tmpGoodsTextureDesc)
      }
      // save, complete and click have no null branch, so an update always writes a number into
      // columns 22 to 24.
      statement.bindLong(22, entity.save.toLong())
      statement.bindLong(23, entity.complete.toLong())
      statement.bindLong(24, entity.click.toLong())
      val _tmpCategoryIds: String? = entity.categoryIds
      if (_tmpCategoryIds == null) {
         statement.bindNull(25)
      } else {
         statement.bindText(25, _tmpCategoryIds)
      }
      val _tmpPrice: String? = entity.price
      if (_tmpPrice == null) {
         statement.bindNull(26)
      } else {
         statement.bindText(26, _tmpPrice)
      }
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
         statement.bindNull(27)
      } else {
         statement.bindText(27, _tmpTitle)
      }
      val _tmpColorsCount: String? = entity.colorsCount
      if (_tmpColorsCount == null) {
         statement.bindNull(28)
      } else {
         statement.bindText(28, _tmpColorsCount)
      }
      // The snapshot decides how positions 29 to 45 are bound: if it is present, each of its
      // fields is written; if it is absent, the whole block is set to NULL.
      val _tmppackageSnapshot: BeanPackageSnapshotDBM? = entity.packageSnapshot
      if (_tmppackageSnapshot != null) {
         // The snapshot's id has no null check, so after this update snapshot_id is NULL exactly
         // when the entity has no snapshot.
         statement.bindText(29, _tmppackageSnapshot.id)
         val _tmpCreator_1: String? = _tmppackageSnapshot.creator
         if (_tmpCreator_1 == null) {
            statement.bindNull(30)
         } else {
            statement.bindText(30, _tmpCreator_1)
         }
         val _tmpCreateTime_1: String? = _tmppackageSnapshot.createTime
         if (_tmpCreateTime_1 == null) {
            statement.bindNull(31)
         } else {
            statement.bindText(31, _tmpCreateTime_1)
         }
         val _tmpUpdater_1: String? = _tmppackageSnapshot.updater
         if (_tmpUpdater_1 == null) {
            statement.bindNull(32)
         } else {
            statement.bindText(32, _tmpUpdater_1)
         }
         val _tmpUpdateTime_1: String? = _tmppackageSnapshot.updateTime
         if (_tmpUpdateTime_1 == null) {
            statement.bindNull(33)
         } else {
            statement.bindText(33, _tmpUpdateTime_1)
         }
         // Snapshot deleted, the one Int in the snapshot, goes through toLong to index 34.
         val _tmpDeleted_1: Int? = _tmppackageSnapshot.deleted
         if (_tmpDeleted_1 == null) {
            statement.bindNull(34)
         } else {
            statement.bindLong(34, _tmpDeleted_1.toLong())
         }
         val _tmpProjectId_1: String? = _tmppackageSnapshot.projectId
         if (_tmpProjectId_1 == null) {
            statement.bindNull(35)
         } else {
            statement.bindText(35, _tmpProjectId_1)
         }
         val _tmpCode: String? = _tmppackageSnapshot.code
         if (_tmpCode == null) {
            statement.bindNull(36)
         } else {
            statement.bindText(36, _tmpCode)
         }
         val _tmpResource: String? = _tmppackageSnapshot.resource
         if (_tmpResource == null) {
            statement.bindNull(37)
         } else {
            statement.bindText(37, _tmpResource)
         }
         val _tmpThumbnail: String? = _tmppackageSnapshot.thumbnail
         if (_tmpThumbnail == null) {
            statement.bindNull(38)
         } else {
            statement.bindText(38, _tmpThumbnail)
         }
         val _tmpOtherResource: String? = _tmppackageSnapshot.otherResource
         if (_tmpOtherResource == null) {
            statement.bindNull(39)
         } else {
            statement.bindText(39, _tmpOtherResource)
         }
         val _tmpTypeDesc: String? = _tmppackageSnapshot.typeDesc
         if (_tmpTypeDesc == null) {
            statement.bindNull(40)
         } else {
            statement.bindText(40, _tmpTypeDesc)
         }
         val _tmpType: String? = _tmppackageSnapshot.type
         if (_tmpType == null) {
            statement.bindNull(41)
         } else {
            statement.bindText(41, _tmpType)
         }
         val _tmpVersion: String? = _tmppackageSnapshot.version
         if (_tmpVersion == null) {
            statement.bindNull(42)
         } else {
            statement.bindText(42, _tmpVersion)
         }
         val _tmpResourceContentIds: String? = _tmppackageSnapshot.resourceContentIds
         if (_tmpResourceContentIds == null) {
            statement.bindNull(43)
         } else {
            statement.bindText(43, _tmpResourceContentIds)
         }
         val _tmpResourceContentSnapshotList: String? =
            _tmppackageSnapshot.resourceContentSnapshotList
         if (_tmpResourceContentSnapshotList == null) {
            statement.bindNull(44)
         } else {
            statement.bindText(44, _tmpResourceContentSnapshotList)
         }
         // bizType at 45 closes the SET values; only the WHERE id follows.
         val _tmpBizType: String? = _tmppackageSnapshot.bizType
         if (_tmpBizType == null) {
            statement.bindNull(45)
         } else {
            statement.bindText(45, _tmpBizType)
         }
      } else {
         // A missing snapshot erases any snapshot stored in the row, since all 17 snapshot columns
         // are set to NULL. The explicit calls also stop values bound for a previous entity from
         // staying on a reused statement, because SQLite keeps bindings across a reset.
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
      // Index 46 is the WHERE id, and it reuses entity.id, so the update targets the row with the
      // entity's own key. Omitting this bind would leave the WHERE parameter NULL or stale, and id
      // = NULL matches no row in SQL.
      statement.bindText(46, entity.id)
   }
}
