/*
 * Writes one BeanPixelRelationDBM as a 32-column row with INSERT OR REPLACE, so a row whose key
 * already exists is overwritten instead of rejected. bind fills the placeholders in the exact
 * column order of createQuery. Non-null strings bind as text, nullable strings bind SQL NULL when
 * absent, and Int fields widen to Long. A Boolean becomes 1 or 0; a nullable Boolean keeps NULL as
 * a third state.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM

/** Insert-or-replace adapter for [BeanPixelRelationDBM]. */
internal class DaoPixelRelationInsertAdapter : EntityInsertAdapter<BeanPixelRelationDBM>() {
    /**
     * The 32 column names and 32 placeholders must stay in step with bind; adding a column means
     * appending to both lists and binding its new index.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `BeanPixelRelationDBM` (`userId`,`resourceId`,`packageId`,`uuid`,`type`,`id`,`businessType`,`thumbnail`,`zipResource`,`jimuMode`,`imageWidth`,`imageHeight`,`status`,`lastUpdateTime`,`resource`,`updateResource`,`title`,`content`,`hallProductId`,`hasLike`,`likeCount`,`tabSelect`,`templateMomentId`,`nickName`,`headImgUrl`,`userProfile`,`copyable`,`downloadable`,`wantCopy`,`requestCopyCount`,`paintWidth`,`paintHeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(
        statement: SQLiteStatement,
        entity: BeanPixelRelationDBM
    ) {
        // Indexes are 1-based; resourceId goes to 2 and packageId to 3 here, unlike the delete
        // adapter.
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.resourceId)
        statement.bindText(3, entity.packageId)
        statement.bindText(4, entity.uuid)
        // A null type is written as SQL NULL rather than as text, the same pattern every nullable
        // string below follows.
        val _tmpType = entity.type
        if (_tmpType == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpType)
        }
        statement.bindText(6, entity.id)
        statement.bindText(7, entity.businessType)
        val _tmpThumbnail = entity.thumbnail
        if (_tmpThumbnail == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpThumbnail)
        }
        val _tmpZipResource = entity.zipResource
        if (_tmpZipResource == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpZipResource)
        }
        val _tmpJimuMode = entity.jimuMode
        if (_tmpJimuMode == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpJimuMode)
        }
        // The statement binds integers only as Long, so the Int fields widen here without any
        // change in value.
        statement.bindLong(11, entity.imageWidth.toLong())
        statement.bindLong(12, entity.imageHeight.toLong())
        statement.bindLong(13, entity.status.toLong())
        statement.bindLong(14, entity.lastUpdateTime)
        val _tmpResource = entity.resource
        if (_tmpResource == null) {
            statement.bindNull(15)
        } else {
            statement.bindText(15, _tmpResource)
        }
        // updateResource is numeric and is stored as an integer column, not as text.
        statement.bindLong(16, entity.updateResource.toLong())
        val _tmpTitle = entity.title
        if (_tmpTitle == null) {
            statement.bindNull(17)
        } else {
            statement.bindText(17, _tmpTitle)
        }
        val _tmpContent = entity.content
        if (_tmpContent == null) {
            statement.bindNull(18)
        } else {
            statement.bindText(18, _tmpContent)
        }
        val _tmpHallProductId = entity.hallProductId
        if (_tmpHallProductId == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmpHallProductId)
        }
        // hasLike is non-null, so column 20 always holds 0 or 1; for example, true binds 1.
        val _tmp: Int = if (entity.hasLike) 1 else 0
        statement.bindLong(20, _tmp.toLong())
        statement.bindLong(21, entity.likeCount.toLong())
        statement.bindLong(22, entity.tabSelect.toLong())
        val _tmpTemplateMomentId = entity.templateMomentId
        if (_tmpTemplateMomentId == null) {
            statement.bindNull(23)
        } else {
            statement.bindText(23, _tmpTemplateMomentId)
        }
        val _tmpNickName = entity.nickName
        if (_tmpNickName == null) {
            statement.bindNull(24)
        } else {
            statement.bindText(24, _tmpNickName)
        }
        val _tmpHeadImgUrl = entity.headImgUrl
        if (_tmpHeadImgUrl == null) {
            statement.bindNull(25)
        } else {
            statement.bindText(25, _tmpHeadImgUrl)
        }
        val _tmpUserProfile = entity.userProfile
        if (_tmpUserProfile == null) {
            statement.bindNull(26)
        } else {
            statement.bindText(26, _tmpUserProfile)
        }
        val _tmpCopyable = entity.copyable
        // copyable may be null: null stays SQL NULL, true becomes 1 and false becomes 0, giving
        // three distinct stored states; downloadable and wantCopy below work the same way.
        val _tmp_1: Int? = _tmpCopyable?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
            statement.bindNull(27)
        } else {
            statement.bindLong(27, _tmp_1.toLong())
        }
        val _tmpDownloadable = entity.downloadable
        val _tmp_2: Int? = _tmpDownloadable?.let { if (it) 1 else 0 }
        if (_tmp_2 == null) {
            statement.bindNull(28)
        } else {
            statement.bindLong(28, _tmp_2.toLong())
        }
        val _tmpWantCopy = entity.wantCopy
        val _tmp_3: Int? = _tmpWantCopy?.let { if (it) 1 else 0 }
        if (_tmp_3 == null) {
            statement.bindNull(29)
        } else {
            statement.bindLong(29, _tmp_3.toLong())
        }
        // The last three integers fill positions 30 to 32, matching requestCopyCount, paintWidth
        // and paintHeight at the end of the column list.
        statement.bindLong(30, entity.requestCopyCount.toLong())
        statement.bindLong(31, entity.paintWidth.toLong())
        statement.bindLong(32, entity.paintHeight.toLong())
    }
}
