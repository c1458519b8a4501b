/*
 * Writes a BannerInfoBean into the BannerInfoBean table as one SQLite row. createQuery supplies an
 * INSERT OR REPLACE statement with 37 column names and 37 placeholders. bind then fills each
 * placeholder from the entity before the statement runs. Placeholder numbers are 1-based and
 * follow the order of the column list, so both methods must change together or values will land in
 * the wrong columns. Nullable fields become SQL NULL when absent, and numeric fields are stored as
 * SQLite integers.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BannerInfoBean

/**
 * Holds no state of its own, so one instance can be reused for every insert; each call to bind
 * only writes to the statement it is handed.
 */
class BannerInfoBeanInsertAdapter : EntityInsertAdapter<BannerInfoBean>() {
    /**
     * OR REPLACE makes SQLite delete any existing row that breaks a uniqueness constraint and then
     * insert this one, so saving the same bean again overwrites it instead of failing. The column
     * list and the 37 question marks must stay the same length.
     */
    protected override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `BannerInfoBean` (`id`,`creator`,`createTime`,`showVersion`,`updater`,`updateTime`,`deleted`,`projectId`,`location`,`extensionImg`,`jumpLink`,`relationType`,`resourceId`,`includeCountry`,`excludeCountry`,`platform`,`sequence`,`onlineStatus`,`resource`,`resourceCode`,`locationCode`,`locationName`,`startTime`,`endTime`,`baseResource`,`bannerImgAddress`,`bannerDetailAddress`,`mainTitle`,`subTitle`,`storeInfo`,`storeInfoDesc`,`bizType`,`templateIds`,`title`,`startDate`,`startDateTimeStamp`,`colorsCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Each index below is the position of its column in createQuery's list. For example, index 7
     * is `deleted`, the seventh name, and index 37 is `colorsCount`, the last.
     */
    protected override fun bind(statement: SQLiteStatement, entity: BannerInfoBean) {
        // There is no null branch here, so id is read as a non-null String and always fills
        // placeholder 1.
        statement.bindText(1, entity.id)
        // Reading the property once into a local lets Kotlin smart-cast it to String for bindText,
        // because a second read of the property could return a different value. Every nullable
        // field below follows this read, test, then bind pattern.
        val _tmpCreator: String? = entity.creator
        if (_tmpCreator == null) {
            // A null field is stored as SQL NULL, not as an empty string, so a later read can tell
            // the two apart.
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
        val _tmpShowVersion: String? = entity.showVersion
        if (_tmpShowVersion == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpShowVersion)
        }
        val _tmpUpdater: String? = entity.updater
        if (_tmpUpdater == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpUpdater)
        }
        val _tmpUpdateTime: String? = entity.updateTime
        if (_tmpUpdateTime == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpUpdateTime)
        }
        // bindLong takes a Long, so the numeric field is widened first; for example, 1 is stored
        // as the integer 1.
        statement.bindLong(7, entity.deleted.toLong())
        val _tmpProjectId: String? = entity.projectId
        if (_tmpProjectId == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpProjectId)
        }
        val _tmpLocation: String? = entity.location
        if (_tmpLocation == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpLocation)
        }
        val _tmpExtensionImg: String? = entity.extensionImg
        if (_tmpExtensionImg == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpExtensionImg)
        }
        val _tmpJumpLink: String? = entity.jumpLink
        if (_tmpJumpLink == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, _tmpJumpLink)
        }
        val _tmpRelationType: String? = entity.relationType
        if (_tmpRelationType == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, _tmpRelationType)
        }
        val _tmpResourceId: String? = entity.resourceId
        if (_tmpResourceId == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpResourceId)
        }
        val _tmpIncludeCountry: String? = entity.includeCountry
        if (_tmpIncludeCountry == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpIncludeCountry)
        }
        val _tmpExcludeCountry: String? = entity.excludeCountry
        if (_tmpExcludeCountry == null) {
            statement.bindNull(15)
        } else {
            statement.bindText(15, _tmpExcludeCountry)
        }
        val _tmpPlatform: String? = entity.platform
        if (_tmpPlatform == null) {
            statement.bindNull(16)
        } else {
            statement.bindText(16, _tmpPlatform)
        }
        // sequence and onlineStatus have no null branch and are always bound, widened to Long in
        // the same way as deleted.
        statement.bindLong(17, entity.sequence.toLong())
        statement.bindLong(18, entity.onlineStatus.toLong())
        val _tmpResource: String? = entity.resource
        if (_tmpResource == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmpResource)
        }
        val _tmpResourceCode: String? = entity.resourceCode
        if (_tmpResourceCode == null) {
            statement.bindNull(20)
        } else {
            statement.bindText(20, _tmpResourceCode)
        }
        val _tmpLocationCode: String? = entity.locationCode
        if (_tmpLocationCode == null) {
            statement.bindNull(21)
        } else {
            statement.bindText(21, _tmpLocationCode)
        }
        val _tmpLocationName: String? = entity.locationName
        if (_tmpLocationName == null) {
            statement.bindNull(22)
        } else {
            statement.bindText(22, _tmpLocationName)
        }
        // startTime and endTime are bound as they are, with no conversion and no null check, so
        // both must already be non-null Long values.
        statement.bindLong(23, entity.startTime)
        statement.bindLong(24, entity.endTime)
        val _tmpBaseResource: String? = entity.baseResource
        if (_tmpBaseResource == null) {
            statement.bindNull(25)
        } else {
            statement.bindText(25, _tmpBaseResource)
        }
        val _tmpBannerImgAddress: String? = entity.bannerImgAddress
        if (_tmpBannerImgAddress == null) {
            statement.bindNull(26)
        } else {
            statement.bindText(26, _tmpBannerImgAddress)
        }
        val _tmpBannerDetailAddress: String? = entity.bannerDetailAddress
        if (_tmpBannerDetailAddress == null) {
            statement.bindNull(27)
        } else {
            statement.bindText(27, _tmpBannerDetailAddress)
        }
        val _tmpMainTitle: String? = entity.mainTitle
        if (_tmpMainTitle == null) {
            statement.bindNull(28)
        } else {
            statement.bindText(28, _tmpMainTitle)
        }
        val _tmpSubTitle: String? = entity.subTitle
        if (_tmpSubTitle == null) {
            statement.bindNull(29)
        } else {
            statement.bindText(29, _tmpSubTitle)
        }
        val _tmpStoreInfo: String? = entity.storeInfo
        if (_tmpStoreInfo == null) {
            statement.bindNull(30)
        } else {
            statement.bindText(30, _tmpStoreInfo)
        }
        val _tmpStoreInfoDesc: String? = entity.storeInfoDesc
        if (_tmpStoreInfoDesc == null) {
            statement.bindNull(31)
        } else {
            statement.bindText(31, _tmpStoreInfoDesc)
        }
        val _tmpBizType: String? = entity.bizType
        if (_tmpBizType == null) {
            statement.bindNull(32)
        } else {
            statement.bindText(32, _tmpBizType)
        }
        val _tmpTemplateIds: String? = entity.templateIds
        if (_tmpTemplateIds == null) {
            statement.bindNull(33)
        } else {
            statement.bindText(33, _tmpTemplateIds)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
            statement.bindNull(34)
        } else {
            statement.bindText(34, _tmpTitle)
        }
        val _tmpStartDate: String? = entity.startDate
        if (_tmpStartDate == null) {
            statement.bindNull(35)
        } else {
            statement.bindText(35, _tmpStartDate)
        }
        // This is the only nullable numeric field. A missing timestamp is stored as NULL rather
        // than 0, so an absent value stays distinct from a zero timestamp.
        val _tmpStartDateTimeStamp: Long? = entity.startDateTimeStamp
        if (_tmpStartDateTimeStamp == null) {
            statement.bindNull(36)
        } else {
            statement.bindLong(36, _tmpStartDateTimeStamp)
        }
        // colorsCount is bound as text even though it is stored after the timestamp. To add a
        // column, append its name to the query, add one more placeholder, and add a bind here at
        // index 38.
        val _tmpColorsCount: String? = entity.colorsCount
        if (_tmpColorsCount == null) {
            statement.bindNull(37)
        } else {
            statement.bindText(37, _tmpColorsCount)
        }
    }
}
