/*
 * Stores banner rows in SQLite through Room and reads them back. Every read keeps only rows with
 * deleted = 0 and onlineStatus = 1 at one location code, and returns a list, a single best match,
 * or banners paired with related records. The paired queries read the banner result twice: a first
 * pass collects distinct key values into an ArrayMap, a private loader fills that map with one
 * batched IN query, and a second pass pairs each banner with its map entry. Package loading
 * repeats the same pattern one level deeper to attach lists of resource contents. Queries close
 * their statements in finally blocks.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obtetro.velravia.marker.module_api.bean.BannerInfoBean
import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM
import com.obtetro.velravia.marker.module_api.bean.BeanContentSnapshotDBM
import com.obtetro.velravia.marker.module_api.bean.BeanPackageSnapshotDBM
import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBannerRelationBusiness
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBannerRelationStore
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation
import kotlin.reflect.KClass

/**
 * Implements BannerInfoDao over one RoomDatabase. Its only state is the database and the insert
 * adapter, so each call prepares its own statements on the connection that performSuspending hands
 * it, and calls share nothing between them. The suppressions keep the underscore-named locals, and
 * the names reused inside the nested loaders, from raising warnings. The companion object at the
 * end reports which type converters the DAO needs.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class BannerInfoDao_Impl(
  private val `__db`: RoomDatabase,
) : BannerInfoDao {
  /**
   * Created once per DAO and reused by insertBanners. The adapter takes its SQL from createQuery
   * and calls bind once for each banner, so the column list in the SQL and the indices used in
   * bind must stay in the same order: 37 column names against 37 placeholders, index 1 for id
   * through index 37 for colorsCount. Changing a field of BannerInfoBean means changing the SQL,
   * bind and every constructor call in the query methods together.
   */
  private val __insertAdapterOfBannerInfoBean: EntityInsertAdapter<BannerInfoBean> =
      object : EntityInsertAdapter<BannerInfoBean>() {
        // INSERT OR REPLACE makes SQLite delete any existing row that would violate a PRIMARY KEY
        // or UNIQUE constraint and then insert the new row. Writing a banner again with the same
        // key therefore overwrites the stored row, with all 37 columns taken from the new object,
        // instead of failing with a constraint error. Columns left out of this list would fall
        // back to their table defaults on each replacement.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `BannerInfoBean` (`id`,`creator`,`createTime`,`showVersion`,`updater`,`updateTime`,`deleted`,`projectId`,`location`,`extensionImg`,`jumpLink`,`relationType`,`resourceId`,`includeCountry`,`excludeCountry`,`platform`,`sequence`,`onlineStatus`,`resource`,`resourceCode`,`locationCode`,`locationName`,`startTime`,`endTime`,`baseResource`,`bannerImgAddress`,`bannerDetailAddress`,`mainTitle`,`subTitle`,`storeInfo`,`storeInfoDesc`,`bizType`,`templateIds`,`title`,`startDate`,`startDateTimeStamp`,`colorsCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Binds one banner to the 1-based placeholders. Index n matches the n-th name in
        // createQuery. Each nullable field is copied to a local first, so the null test and the
        // bound value both come from a single read of the property. A null becomes SQL NULL and
        // never an empty string, and the query methods turn NULL back into null, so nullable
        // fields round-trip unchanged.
        protected override fun bind(statement: SQLiteStatement, entity: BannerInfoBean) {
          // id is bound with no null check because bindText receives it as a non-null String. It
          // is the first constructor argument when the row is read back.
          statement.bindText(1, entity.id)
          val _tmpCreator: String? = entity.creator
          // A null creator is stored as SQL NULL. The readers test isNull before getText, so the
          // null comes back as null and not as converted text.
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
          // deleted is a non-null Int widened to Long for bindLong. Every query keeps only rows
          // where this stored value is 0, so a banner written with any other value is kept in the
          // table but never returned.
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
          // resourceId is the value queryBannerRelations later uses as the key to find a
          // BeanBusinessPackageDBM with the same id. A null here means that banner gets no
          // relation.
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
          // sequence and onlineStatus are non-null Ints bound as integers. The queries sort by
          // sequence, highest first, and return only rows whose onlineStatus is exactly 1. A
          // banner saved with status 0 or 2 stays stored but is invisible to every read below.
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
          // locationCode is the column that every query filters on with equality. A banner stored
          // with a null locationCode can never match, because NULL = ? is never true in SQL.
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
          // startTime and endTime are non-null Longs bound directly with no conversion. None of
          // the queries here filter or sort on them.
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
          // storeInfo is the key that queryBannerStoreRelations uses to find a BeanCategoryDBM
          // whose id equals it. A null stores NULL, and that banner gets no category.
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
          // startDateTimeStamp is the only nullable Long in the entity. A null becomes SQL NULL,
          // and NULL never satisfies `startDateTimeStamp < ?`, so such a banner never appears in
          // queryBannerRecommendedTemplate, whatever stamp the caller passes.
          val _tmpStartDateTimeStamp: Long? = entity.startDateTimeStamp
          if (_tmpStartDateTimeStamp == null) {
            statement.bindNull(36)
          } else {
            statement.bindLong(36, _tmpStartDateTimeStamp)
          }
          // colorsCount is bound as text. queryBannerByCodeAndColors compares it against a String
          // argument with equality, and a null here can never match that comparison.
          val _tmpColorsCount: String? = entity.colorsCount
          if (_tmpColorsCount == null) {
            statement.bindNull(37)
          } else {
            statement.bindText(37, _tmpColorsCount)
          }
        }
      }

  /**
   * Writes the whole list inside one read-write transaction: false means not read-only, and true
   * asks for a transaction. If any banner fails to insert, the transaction is rolled back and none
   * of the list stays stored. The adapter runs its statement once per element, so an empty list
   * inserts no rows. Duplicate keys within the list follow the INSERT OR REPLACE rule, so the
   * later element wins.
   */
  public override suspend fun insertBanners(banners: List<BannerInfoBean>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBannerInfoBean.insert(_connection, banners)
  }

  /**
   * Returns every banner at locationCode that is neither deleted nor offline, highest sequence
   * first. For matching sequences 2, 7 and 5 the list comes back in the order 7, 5, 2. SQL defines
   * no order among banners with equal sequence. The result is an empty list, never null, when
   * nothing matches.
   */
  public override suspend fun queryBannersByLocation(locationCode: String): List<BannerInfoBean> {
    val _sql: String = "SELECT * FROM BannerInfoBean where deleted = 0 and onlineStatus = 1 and locationCode = ? ORDER BY sequence DESC"
    // Read-only and without a transaction, because this method runs only one SELECT, so there is
    // nothing to keep consistent across statements.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try begins right after prepare, so the finally below closes the statement on every
      // path, including an exception thrown by a column lookup or a row read.
      try {
        var _argIndex: Int = 1
        // The SQL has one placeholder, filled at index 1. locationCode is compared as text, with
        // equality and SQLite's default case-sensitive comparison.
        _stmt.bindText(_argIndex, locationCode)
        // Column positions are resolved by name because the SQL uses SELECT *, so they follow the
        // table's real layout. getColumnIndexOrThrow throws when the table lacks a column, which
        // fails the whole call instead of reading the wrong position. The lookups run once, before
        // the loop, and every row reuses the indices.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfExtensionImg: Int = getColumnIndexOrThrow(_stmt, "extensionImg")
        val _columnIndexOfJumpLink: Int = getColumnIndexOrThrow(_stmt, "jumpLink")
        val _columnIndexOfRelationType: Int = getColumnIndexOrThrow(_stmt, "relationType")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
        val _columnIndexOfIncludeCountry: Int = getColumnIndexOrThrow(_stmt, "includeCountry")
        val _columnIndexOfExcludeCountry: Int = getColumnIndexOrThrow(_stmt, "excludeCountry")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfOnlineStatus: Int = getColumnIndexOrThrow(_stmt, "onlineStatus")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfResourceCode: Int = getColumnIndexOrThrow(_stmt, "resourceCode")
        val _columnIndexOfLocationCode: Int = getColumnIndexOrThrow(_stmt, "locationCode")
        val _columnIndexOfLocationName: Int = getColumnIndexOrThrow(_stmt, "locationName")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfBaseResource: Int = getColumnIndexOrThrow(_stmt, "baseResource")
        val _columnIndexOfBannerImgAddress: Int = getColumnIndexOrThrow(_stmt, "bannerImgAddress")
        val _columnIndexOfBannerDetailAddress: Int = getColumnIndexOrThrow(_stmt, "bannerDetailAddress")
        val _columnIndexOfMainTitle: Int = getColumnIndexOrThrow(_stmt, "mainTitle")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
        val _columnIndexOfStoreInfo: Int = getColumnIndexOrThrow(_stmt, "storeInfo")
        val _columnIndexOfStoreInfoDesc: Int = getColumnIndexOrThrow(_stmt, "storeInfoDesc")
        val _columnIndexOfBizType: Int = getColumnIndexOrThrow(_stmt, "bizType")
        val _columnIndexOfTemplateIds: Int = getColumnIndexOrThrow(_stmt, "templateIds")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfStartDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "startDateTimeStamp")
        val _columnIndexOfColorsCount: Int = getColumnIndexOrThrow(_stmt, "colorsCount")
        // Rows are appended in the order the statement returns them, so the ORDER BY sequence DESC
        // decides the list order.
        val _result: MutableList<BannerInfoBean> = mutableListOf()
        // step() moves to the next row and returns false after the last one. The loop therefore
        // reads each row exactly once, and zero times when nothing matched.
        while (_stmt.step()) {
          val _item: BannerInfoBean
          val _tmpId: String
          // id is read with no isNull check, because the first BannerInfoBean constructor
          // parameter takes a non-null String.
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
          val _tmpShowVersion: String?
          if (_stmt.isNull(_columnIndexOfShowVersion)) {
            _tmpShowVersion = null
          } else {
            _tmpShowVersion = _stmt.getText(_columnIndexOfShowVersion)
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
          val _tmpDeleted: Int
          // Integer columns come back as Long and are narrowed with toInt(). A stored value
          // outside the Int range would keep only its low 32 bits; for example, 4294967297 reads
          // as 1.
          _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpExtensionImg: String?
          if (_stmt.isNull(_columnIndexOfExtensionImg)) {
            _tmpExtensionImg = null
          } else {
            _tmpExtensionImg = _stmt.getText(_columnIndexOfExtensionImg)
          }
          val _tmpJumpLink: String?
          if (_stmt.isNull(_columnIndexOfJumpLink)) {
            _tmpJumpLink = null
          } else {
            _tmpJumpLink = _stmt.getText(_columnIndexOfJumpLink)
          }
          val _tmpRelationType: String?
          if (_stmt.isNull(_columnIndexOfRelationType)) {
            _tmpRelationType = null
          } else {
            _tmpRelationType = _stmt.getText(_columnIndexOfRelationType)
          }
          val _tmpResourceId: String?
          if (_stmt.isNull(_columnIndexOfResourceId)) {
            _tmpResourceId = null
          } else {
            _tmpResourceId = _stmt.getText(_columnIndexOfResourceId)
          }
          val _tmpIncludeCountry: String?
          if (_stmt.isNull(_columnIndexOfIncludeCountry)) {
            _tmpIncludeCountry = null
          } else {
            _tmpIncludeCountry = _stmt.getText(_columnIndexOfIncludeCountry)
          }
          val _tmpExcludeCountry: String?
          if (_stmt.isNull(_columnIndexOfExcludeCountry)) {
            _tmpExcludeCountry = null
          } else {
            _tmpExcludeCountry = _stmt.getText(_columnIndexOfExcludeCountry)
          }
          val _tmpPlatform: String?
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmpPlatform = null
          } else {
            _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
          }
          val _tmpSequence: Int
          // sequence and onlineStatus have no isNull check, matching their non-null constructor
          // parameters. Every returned row passed onlineStatus = 1, so the second value is always
          // 1 here.
          _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          val _tmpOnlineStatus: Int
          _tmpOnlineStatus = _stmt.getLong(_columnIndexOfOnlineStatus).toInt()
          val _tmpResource: String?
          if (_stmt.isNull(_columnIndexOfResource)) {
            _tmpResource = null
          } else {
            _tmpResource = _stmt.getText(_columnIndexOfResource)
          }
          val _tmpResourceCode: String?
          if (_stmt.isNull(_columnIndexOfResourceCode)) {
            _tmpResourceCode = null
          } else {
            _tmpResourceCode = _stmt.getText(_columnIndexOfResourceCode)
          }
          val _tmpLocationCode: String?
          if (_stmt.isNull(_columnIndexOfLocationCode)) {
            _tmpLocationCode = null
          } else {
            _tmpLocationCode = _stmt.getText(_columnIndexOfLocationCode)
          }
          val _tmpLocationName: String?
          if (_stmt.isNull(_columnIndexOfLocationName)) {
            _tmpLocationName = null
          } else {
            _tmpLocationName = _stmt.getText(_columnIndexOfLocationName)
          }
          val _tmpStartTime: Long
          // startTime and endTime are read straight as non-null Longs, unlike startDateTimeStamp
          // further down, which keeps NULL as null.
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          val _tmpBaseResource: String?
          if (_stmt.isNull(_columnIndexOfBaseResource)) {
            _tmpBaseResource = null
          } else {
            _tmpBaseResource = _stmt.getText(_columnIndexOfBaseResource)
          }
          val _tmpBannerImgAddress: String?
          if (_stmt.isNull(_columnIndexOfBannerImgAddress)) {
            _tmpBannerImgAddress = null
          } else {
            _tmpBannerImgAddress = _stmt.getText(_columnIndexOfBannerImgAddress)
          }
          val _tmpBannerDetailAddress: String?
          if (_stmt.isNull(_columnIndexOfBannerDetailAddress)) {
            _tmpBannerDetailAddress = null
          } else {
            _tmpBannerDetailAddress = _stmt.getText(_columnIndexOfBannerDetailAddress)
          }
          val _tmpMainTitle: String?
          if (_stmt.isNull(_columnIndexOfMainTitle)) {
            _tmpMainTitle = null
          } else {
            _tmpMainTitle = _stmt.getText(_columnIndexOfMainTitle)
          }
          val _tmpSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          }
          val _tmpStoreInfo: String?
          if (_stmt.isNull(_columnIndexOfStoreInfo)) {
            _tmpStoreInfo = null
          } else {
            _tmpStoreInfo = _stmt.getText(_columnIndexOfStoreInfo)
          }
          val _tmpStoreInfoDesc: String?
          if (_stmt.isNull(_columnIndexOfStoreInfoDesc)) {
            _tmpStoreInfoDesc = null
          } else {
            _tmpStoreInfoDesc = _stmt.getText(_columnIndexOfStoreInfoDesc)
          }
          val _tmpBizType: String?
          if (_stmt.isNull(_columnIndexOfBizType)) {
            _tmpBizType = null
          } else {
            _tmpBizType = _stmt.getText(_columnIndexOfBizType)
          }
          val _tmpTemplateIds: String?
          if (_stmt.isNull(_columnIndexOfTemplateIds)) {
            _tmpTemplateIds = null
          } else {
            _tmpTemplateIds = _stmt.getText(_columnIndexOfTemplateIds)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpStartDate: String?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          }
          val _tmpStartDateTimeStamp: Long?
          if (_stmt.isNull(_columnIndexOfStartDateTimeStamp)) {
            _tmpStartDateTimeStamp = null
          } else {
            _tmpStartDateTimeStamp = _stmt.getLong(_columnIndexOfStartDateTimeStamp)
          }
          val _tmpColorsCount: String?
          if (_stmt.isNull(_columnIndexOfColorsCount)) {
            _tmpColorsCount = null
          } else {
            _tmpColorsCount = _stmt.getText(_columnIndexOfColorsCount)
          }
          // Arguments are passed by position in the constructor's order, which is also the column
          // order of the insert SQL. Moving or adding a field means this call, the insert adapter
          // and the same call in the other query methods must all change in step, or values land
          // in the wrong properties.
          _item = BannerInfoBean(_tmpId,_tmpCreator,_tmpCreateTime,_tmpShowVersion,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpLocation,_tmpExtensionImg,_tmpJumpLink,_tmpRelationType,_tmpResourceId,_tmpIncludeCountry,_tmpExcludeCountry,_tmpPlatform,_tmpSequence,_tmpOnlineStatus,_tmpResource,_tmpResourceCode,_tmpLocationCode,_tmpLocationName,_tmpStartTime,_tmpEndTime,_tmpBaseResource,_tmpBannerImgAddress,_tmpBannerDetailAddress,_tmpMainTitle,_tmpSubTitle,_tmpStoreInfo,_tmpStoreInfoDesc,_tmpBizType,_tmpTemplateIds,_tmpTitle,_tmpStartDate,_tmpStartDateTimeStamp,_tmpColorsCount)
          _result.add(_item)
        }
        // The list is the value of the try block and therefore of the lambda. The finally still
        // closes the statement before performSuspending returns the list to the caller.
        _result
      } finally {
        // Runs whether the reading finished or threw, so the prepared statement is released on
        // both paths.
        _stmt.close()
      }
    }
  }

  /**
   * Returns live banners at locationCode whose startDateTimeStamp is strictly below the given
   * stamp, newest stamp first. With stored stamps 100, 200 and 300 and an argument of 250, the
   * result is 200 then 100. A stamp equal to the argument is left out, because the comparison is a
   * strict `<`, and so is a row whose stamp is NULL.
   */
  public override suspend fun queryBannerRecommendedTemplate(locationCode: String,
      startDateTimeStamp: Long): List<BannerInfoBean> {
    val _sql: String = "SELECT * FROM BannerInfoBean where deleted = 0 and onlineStatus = 1 and locationCode = ? and startDateTimeStamp < ? ORDER BY startDateTimeStamp DESC"
    // Unlike queryBannersByLocation, this read runs with the transaction flag set, although it
    // prepares only the one statement below.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // locationCode fills the first placeholder and the stamp the second, in the order they
        // appear in the SQL. Swapping the indices would compare the number against locationCode
        // and the text against the stamp, and no row would match.
        _stmt.bindText(_argIndex, locationCode)
        _argIndex = 2
        _stmt.bindLong(_argIndex, startDateTimeStamp)
        // Resolved by name because of SELECT *. The mapping below matches queryBannersByLocation
        // row for row; only the WHERE and ORDER BY clauses differ.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfExtensionImg: Int = getColumnIndexOrThrow(_stmt, "extensionImg")
        val _columnIndexOfJumpLink: Int = getColumnIndexOrThrow(_stmt, "jumpLink")
        val _columnIndexOfRelationType: Int = getColumnIndexOrThrow(_stmt, "relationType")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
        val _columnIndexOfIncludeCountry: Int = getColumnIndexOrThrow(_stmt, "includeCountry")
        val _columnIndexOfExcludeCountry: Int = getColumnIndexOrThrow(_stmt, "excludeCountry")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfOnlineStatus: Int = getColumnIndexOrThrow(_stmt, "onlineStatus")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfResourceCode: Int = getColumnIndexOrThrow(_stmt, "resourceCode")
        val _columnIndexOfLocationCode: Int = getColumnIndexOrThrow(_stmt, "locationCode")
        val _columnIndexOfLocationName: Int = getColumnIndexOrThrow(_stmt, "locationName")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfBaseResource: Int = getColumnIndexOrThrow(_stmt, "baseResource")
        val _columnIndexOfBannerImgAddress: Int = getColumnIndexOrThrow(_stmt, "bannerImgAddress")
        val _columnIndexOfBannerDetailAddress: Int = getColumnIndexOrThrow(_stmt, "bannerDetailAddress")
        val _columnIndexOfMainTitle: Int = getColumnIndexOrThrow(_stmt, "mainTitle")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
        val _columnIndexOfStoreInfo: Int = getColumnIndexOrThrow(_stmt, "storeInfo")
        val _columnIndexOfStoreInfoDesc: Int = getColumnIndexOrThrow(_stmt, "storeInfoDesc")
        val _columnIndexOfBizType: Int = getColumnIndexOrThrow(_stmt, "bizType")
        val _columnIndexOfTemplateIds: Int = getColumnIndexOrThrow(_stmt, "templateIds")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfStartDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "startDateTimeStamp")
        val _columnIndexOfColorsCount: Int = getColumnIndexOrThrow(_stmt, "colorsCount")
        // Ordered by startDateTimeStamp descending, so the first element is the latest banner that
        // starts before the given stamp.
        val _result: MutableList<BannerInfoBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: BannerInfoBean
          val _tmpId: String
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
          val _tmpShowVersion: String?
          if (_stmt.isNull(_columnIndexOfShowVersion)) {
            _tmpShowVersion = null
          } else {
            _tmpShowVersion = _stmt.getText(_columnIndexOfShowVersion)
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
          val _tmpDeleted: Int
          _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpExtensionImg: String?
          if (_stmt.isNull(_columnIndexOfExtensionImg)) {
            _tmpExtensionImg = null
          } else {
            _tmpExtensionImg = _stmt.getText(_columnIndexOfExtensionImg)
          }
          val _tmpJumpLink: String?
          if (_stmt.isNull(_columnIndexOfJumpLink)) {
            _tmpJumpLink = null
          } else {
            _tmpJumpLink = _stmt.getText(_columnIndexOfJumpLink)
          }
          val _tmpRelationType: String?
          if (_stmt.isNull(_columnIndexOfRelationType)) {
            _tmpRelationType = null
          } else {
            _tmpRelationType = _stmt.getText(_columnIndexOfRelationType)
          }
          val _tmpResourceId: String?
          if (_stmt.isNull(_columnIndexOfResourceId)) {
            _tmpResourceId = null
          } else {
            _tmpResourceId = _stmt.getText(_columnIndexOfResourceId)
          }
          val _tmpIncludeCountry: String?
          if (_stmt.isNull(_columnIndexOfIncludeCountry)) {
            _tmpIncludeCountry = null
          } else {
            _tmpIncludeCountry = _stmt.getText(_columnIndexOfIncludeCountry)
          }
          val _tmpExcludeCountry: String?
          if (_stmt.isNull(_columnIndexOfExcludeCountry)) {
            _tmpExcludeCountry = null
          } else {
            _tmpExcludeCountry = _stmt.getText(_columnIndexOfExcludeCountry)
          }
          val _tmpPlatform: String?
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmpPlatform = null
          } else {
            _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
          }
          val _tmpSequence: Int
          _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          val _tmpOnlineStatus: Int
          _tmpOnlineStatus = _stmt.getLong(_columnIndexOfOnlineStatus).toInt()
          val _tmpResource: String?
          if (_stmt.isNull(_columnIndexOfResource)) {
            _tmpResource = null
          } else {
            _tmpResource = _stmt.getText(_columnIndexOfResource)
          }
          val _tmpResourceCode: String?
          if (_stmt.isNull(_columnIndexOfResourceCode)) {
            _tmpResourceCode = null
          } else {
            _tmpResourceCode = _stmt.getText(_columnIndexOfResourceCode)
          }
          val _tmpLocationCode: String?
          if (_stmt.isNull(_columnIndexOfLocationCode)) {
            _tmpLocationCode = null
          } else {
            _tmpLocationCode = _stmt.getText(_columnIndexOfLocationCode)
          }
          val _tmpLocationName: String?
          if (_stmt.isNull(_columnIndexOfLocationName)) {
            _tmpLocationName = null
          } else {
            _tmpLocationName = _stmt.getText(_columnIndexOfLocationName)
          }
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          val _tmpBaseResource: String?
          if (_stmt.isNull(_columnIndexOfBaseResource)) {
            _tmpBaseResource = null
          } else {
            _tmpBaseResource = _stmt.getText(_columnIndexOfBaseResource)
          }
          val _tmpBannerImgAddress: String?
          if (_stmt.isNull(_columnIndexOfBannerImgAddress)) {
            _tmpBannerImgAddress = null
          } else {
            _tmpBannerImgAddress = _stmt.getText(_columnIndexOfBannerImgAddress)
          }
          val _tmpBannerDetailAddress: String?
          if (_stmt.isNull(_columnIndexOfBannerDetailAddress)) {
            _tmpBannerDetailAddress = null
          } else {
            _tmpBannerDetailAddress = _stmt.getText(_columnIndexOfBannerDetailAddress)
          }
          val _tmpMainTitle: String?
          if (_stmt.isNull(_columnIndexOfMainTitle)) {
            _tmpMainTitle = null
          } else {
            _tmpMainTitle = _stmt.getText(_columnIndexOfMainTitle)
          }
          val _tmpSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          }
          val _tmpStoreInfo: String?
          if (_stmt.isNull(_columnIndexOfStoreInfo)) {
            _tmpStoreInfo = null
          } else {
            _tmpStoreInfo = _stmt.getText(_columnIndexOfStoreInfo)
          }
          val _tmpStoreInfoDesc: String?
          if (_stmt.isNull(_columnIndexOfStoreInfoDesc)) {
            _tmpStoreInfoDesc = null
          } else {
            _tmpStoreInfoDesc = _stmt.getText(_columnIndexOfStoreInfoDesc)
          }
          val _tmpBizType: String?
          if (_stmt.isNull(_columnIndexOfBizType)) {
            _tmpBizType = null
          } else {
            _tmpBizType = _stmt.getText(_columnIndexOfBizType)
          }
          val _tmpTemplateIds: String?
          if (_stmt.isNull(_columnIndexOfTemplateIds)) {
            _tmpTemplateIds = null
          } else {
            _tmpTemplateIds = _stmt.getText(_columnIndexOfTemplateIds)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpStartDate: String?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          }
          // Every returned row passed `startDateTimeStamp < ?`, so for these rows this column
          // holds a value below the argument.
          val _tmpStartDateTimeStamp: Long?
          if (_stmt.isNull(_columnIndexOfStartDateTimeStamp)) {
            _tmpStartDateTimeStamp = null
          } else {
            _tmpStartDateTimeStamp = _stmt.getLong(_columnIndexOfStartDateTimeStamp)
          }
          val _tmpColorsCount: String?
          if (_stmt.isNull(_columnIndexOfColorsCount)) {
            _tmpColorsCount = null
          } else {
            _tmpColorsCount = _stmt.getText(_columnIndexOfColorsCount)
          }
          // Same positional constructor call as in the other banner queries, so the field order
          // must stay in step with them.
          _item = BannerInfoBean(_tmpId,_tmpCreator,_tmpCreateTime,_tmpShowVersion,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpLocation,_tmpExtensionImg,_tmpJumpLink,_tmpRelationType,_tmpResourceId,_tmpIncludeCountry,_tmpExcludeCountry,_tmpPlatform,_tmpSequence,_tmpOnlineStatus,_tmpResource,_tmpResourceCode,_tmpLocationCode,_tmpLocationName,_tmpStartTime,_tmpEndTime,_tmpBaseResource,_tmpBannerImgAddress,_tmpBannerDetailAddress,_tmpMainTitle,_tmpSubTitle,_tmpStoreInfo,_tmpStoreInfoDesc,_tmpBizType,_tmpTemplateIds,_tmpTitle,_tmpStartDate,_tmpStartDateTimeStamp,_tmpColorsCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pairs each live banner at locationCode with the BeanCategoryDBM whose id equals the banner's
   * storeInfo, highest sequence first. The result set is read twice: first to collect storeInfo
   * keys, then, after loadCategoriesInto has filled them, to build the pairs. Two banners with
   * storeInfo "S1" cause a single lookup of "S1" and receive the same BeanCategoryDBM object.
   */
  public override suspend fun queryBannerStoreRelations(locationCode: String):
      List<BeanBannerRelationStore> {
    val _sql: String = "SELECT * FROM BannerInfoBean where deleted = 0 and onlineStatus = 1 and locationCode = ? ORDER BY sequence DESC"
    // The transaction flag keeps the banner SELECT and the category SELECT on one state of the
    // database. The banners read in the second pass and the categories looked up for them
    // therefore come from the same moment.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, locationCode)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfExtensionImg: Int = getColumnIndexOrThrow(_stmt, "extensionImg")
        val _columnIndexOfJumpLink: Int = getColumnIndexOrThrow(_stmt, "jumpLink")
        val _columnIndexOfRelationType: Int = getColumnIndexOrThrow(_stmt, "relationType")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
        val _columnIndexOfIncludeCountry: Int = getColumnIndexOrThrow(_stmt, "includeCountry")
        val _columnIndexOfExcludeCountry: Int = getColumnIndexOrThrow(_stmt, "excludeCountry")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfOnlineStatus: Int = getColumnIndexOrThrow(_stmt, "onlineStatus")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfResourceCode: Int = getColumnIndexOrThrow(_stmt, "resourceCode")
        val _columnIndexOfLocationCode: Int = getColumnIndexOrThrow(_stmt, "locationCode")
        val _columnIndexOfLocationName: Int = getColumnIndexOrThrow(_stmt, "locationName")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfBaseResource: Int = getColumnIndexOrThrow(_stmt, "baseResource")
        val _columnIndexOfBannerImgAddress: Int = getColumnIndexOrThrow(_stmt, "bannerImgAddress")
        val _columnIndexOfBannerDetailAddress: Int = getColumnIndexOrThrow(_stmt, "bannerDetailAddress")
        val _columnIndexOfMainTitle: Int = getColumnIndexOrThrow(_stmt, "mainTitle")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
        val _columnIndexOfStoreInfo: Int = getColumnIndexOrThrow(_stmt, "storeInfo")
        val _columnIndexOfStoreInfoDesc: Int = getColumnIndexOrThrow(_stmt, "storeInfoDesc")
        val _columnIndexOfBizType: Int = getColumnIndexOrThrow(_stmt, "bizType")
        val _columnIndexOfTemplateIds: Int = getColumnIndexOrThrow(_stmt, "templateIds")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfStartDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "startDateTimeStamp")
        val _columnIndexOfColorsCount: Int = getColumnIndexOrThrow(_stmt, "colorsCount")
        // Keys are the distinct storeInfo values. Each starts mapped to null, and
        // loadCategoriesInto replaces a value only when it finds a category with that id, so a
        // banner whose storeInfo names no category ends up paired with null.
        val _collectionStoreInfo: ArrayMap<String, BeanCategoryDBM?> = ArrayMap()
        // The first pass reads only the storeInfo column of each row. Banners with a NULL
        // storeInfo contribute no key.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfStoreInfo)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfStoreInfo)
          }
          if (_tmpKey != null) {
            // Putting a key that already exists overwrites null with null, so repeated storeInfo
            // values leave a single entry and a single lookup.
            _collectionStoreInfo.put(_tmpKey, null)
          }
        }
        // reset() rewinds the statement to before its first row and keeps the bound locationCode.
        // The second loop therefore runs the same query again without re-binding.
        _stmt.reset()
        // Must run between the two passes. Every key has to be collected before the batched
        // lookup, and the lookup has to finish before any pair is built, because the second pass
        // only reads from the map.
        loadCategoriesInto(_connection, _collectionStoreInfo)
        val _result: MutableList<BeanBannerRelationStore> = mutableListOf()
        // The second pass rebuilds each banner exactly as the plain queries do, then looks up its
        // category by storeInfo.
        while (_stmt.step()) {
          val _item: BeanBannerRelationStore
          val _tmpBannerInfoBean: BannerInfoBean
          val _tmpId: String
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
          val _tmpShowVersion: String?
          if (_stmt.isNull(_columnIndexOfShowVersion)) {
            _tmpShowVersion = null
          } else {
            _tmpShowVersion = _stmt.getText(_columnIndexOfShowVersion)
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
          val _tmpDeleted: Int
          _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpExtensionImg: String?
          if (_stmt.isNull(_columnIndexOfExtensionImg)) {
            _tmpExtensionImg = null
          } else {
            _tmpExtensionImg = _stmt.getText(_columnIndexOfExtensionImg)
          }
          val _tmpJumpLink: String?
          if (_stmt.isNull(_columnIndexOfJumpLink)) {
            _tmpJumpLink = null
          } else {
            _tmpJumpLink = _stmt.getText(_columnIndexOfJumpLink)
          }
          val _tmpRelationType: String?
          if (_stmt.isNull(_columnIndexOfRelationType)) {
            _tmpRelationType = null
          } else {
            _tmpRelationType = _stmt.getText(_columnIndexOfRelationType)
          }
          val _tmpResourceId: String?
          if (_stmt.isNull(_columnIndexOfResourceId)) {
            _tmpResourceId = null
          } else {
            _tmpResourceId = _stmt.getText(_columnIndexOfResourceId)
          }
          val _tmpIncludeCountry: String?
          if (_stmt.isNull(_columnIndexOfIncludeCountry)) {
            _tmpIncludeCountry = null
          } else {
            _tmpIncludeCountry = _stmt.getText(_columnIndexOfIncludeCountry)
          }
          val _tmpExcludeCountry: String?
          if (_stmt.isNull(_columnIndexOfExcludeCountry)) {
            _tmpExcludeCountry = null
          } else {
            _tmpExcludeCountry = _stmt.getText(_columnIndexOfExcludeCountry)
          }
          val _tmpPlatform: String?
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmpPlatform = null
          } else {
            _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
          }
          val _tmpSequence: Int
          _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          val _tmpOnlineStatus: Int
          _tmpOnlineStatus = _stmt.getLong(_columnIndexOfOnlineStatus).toInt()
          val _tmpResource: String?
          if (_stmt.isNull(_columnIndexOfResource)) {
            _tmpResource = null
          } else {
            _tmpResource = _stmt.getText(_columnIndexOfResource)
          }
          val _tmpResourceCode: String?
          if (_stmt.isNull(_columnIndexOfResourceCode)) {
            _tmpResourceCode = null
          } else {
            _tmpResourceCode = _stmt.getText(_columnIndexOfResourceCode)
          }
          val _tmpLocationCode: String?
          if (_stmt.isNull(_columnIndexOfLocationCode)) {
            _tmpLocationCode = null
          } else {
            _tmpLocationCode = _stmt.getText(_columnIndexOfLocationCode)
          }
          val _tmpLocationName: String?
          if (_stmt.isNull(_columnIndexOfLocationName)) {
            _tmpLocationName = null
          } else {
            _tmpLocationName = _stmt.getText(_columnIndexOfLocationName)
          }
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          val _tmpBaseResource: String?
          if (_stmt.isNull(_columnIndexOfBaseResource)) {
            _tmpBaseResource = null
          } else {
            _tmpBaseResource = _stmt.getText(_columnIndexOfBaseResource)
          }
          val _tmpBannerImgAddress: String?
          if (_stmt.isNull(_columnIndexOfBannerImgAddress)) {
            _tmpBannerImgAddress = null
          } else {
            _tmpBannerImgAddress = _stmt.getText(_columnIndexOfBannerImgAddress)
          }
          val _tmpBannerDetailAddress: String?
          if (_stmt.isNull(_columnIndexOfBannerDetailAddress)) {
            _tmpBannerDetailAddress = null
          } else {
            _tmpBannerDetailAddress = _stmt.getText(_columnIndexOfBannerDetailAddress)
          }
          val _tmpMainTitle: String?
          if (_stmt.isNull(_columnIndexOfMainTitle)) {
            _tmpMainTitle = null
          } else {
            _tmpMainTitle = _stmt.getText(_columnIndexOfMainTitle)
          }
          val _tmpSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          }
          val _tmpStoreInfo: String?
          if (_stmt.isNull(_columnIndexOfStoreInfo)) {
            _tmpStoreInfo = null
          } else {
            // storeInfo is read here into the banner and read again just below as the lookup key.
            _tmpStoreInfo = _stmt.getText(_columnIndexOfStoreInfo)
          }
          val _tmpStoreInfoDesc: String?
          if (_stmt.isNull(_columnIndexOfStoreInfoDesc)) {
            _tmpStoreInfoDesc = null
          } else {
            _tmpStoreInfoDesc = _stmt.getText(_columnIndexOfStoreInfoDesc)
          }
          val _tmpBizType: String?
          if (_stmt.isNull(_columnIndexOfBizType)) {
            _tmpBizType = null
          } else {
            _tmpBizType = _stmt.getText(_columnIndexOfBizType)
          }
          val _tmpTemplateIds: String?
          if (_stmt.isNull(_columnIndexOfTemplateIds)) {
            _tmpTemplateIds = null
          } else {
            _tmpTemplateIds = _stmt.getText(_columnIndexOfTemplateIds)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpStartDate: String?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          }
          val _tmpStartDateTimeStamp: Long?
          if (_stmt.isNull(_columnIndexOfStartDateTimeStamp)) {
            _tmpStartDateTimeStamp = null
          } else {
            _tmpStartDateTimeStamp = _stmt.getLong(_columnIndexOfStartDateTimeStamp)
          }
          val _tmpColorsCount: String?
          if (_stmt.isNull(_columnIndexOfColorsCount)) {
            _tmpColorsCount = null
          } else {
            _tmpColorsCount = _stmt.getText(_columnIndexOfColorsCount)
          }
          // The banner is built first; the category lookup that follows reads storeInfo again from
          // the same row.
          _tmpBannerInfoBean = BannerInfoBean(_tmpId,_tmpCreator,_tmpCreateTime,_tmpShowVersion,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpLocation,_tmpExtensionImg,_tmpJumpLink,_tmpRelationType,_tmpResourceId,_tmpIncludeCountry,_tmpExcludeCountry,_tmpPlatform,_tmpSequence,_tmpOnlineStatus,_tmpResource,_tmpResourceCode,_tmpLocationCode,_tmpLocationName,_tmpStartTime,_tmpEndTime,_tmpBaseResource,_tmpBannerImgAddress,_tmpBannerDetailAddress,_tmpMainTitle,_tmpSubTitle,_tmpStoreInfo,_tmpStoreInfoDesc,_tmpBizType,_tmpTemplateIds,_tmpTitle,_tmpStartDate,_tmpStartDateTimeStamp,_tmpColorsCount)
          // A NULL storeInfo gives a null key, and such a banner is paired with no category.
          val _tmpKey_1: String?
          if (_stmt.isNull(_columnIndexOfStoreInfo)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfStoreInfo)
          }
          val _tmpCategoryDBM: BeanCategoryDBM?
          _tmpCategoryDBM = if (_tmpKey_1 != null) {
            // Yields null when the key was collected but no BeanCategoryDBM row had that id.
            _collectionStoreInfo[_tmpKey_1]
          } else {
            null
          }
          // The banner side of the pair is always present; only the category side can be null.
          _item = BeanBannerRelationStore(_tmpBannerInfoBean,_tmpCategoryDBM)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the live banner at locationCode whose colorsCount equals the argument, choosing the
   * highest sequence when several match, or null when none do. If the matching rows have sequence
   * 4 and 9, the banner with 9 is returned and the other is never read.
   */
  public override suspend fun queryBannerByCodeAndColors(locationCode: String, colorsCount: String):
      BannerInfoBean? {
    val _sql: String = "SELECT * FROM BannerInfoBean where deleted = 0 and onlineStatus = 1 and locationCode = ? and colorsCount = ? ORDER BY sequence DESC"
    // Read-only with no transaction, because only this single statement runs.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // locationCode fills the first placeholder and colorsCount the second, both as text and
        // both compared with equality.
        _stmt.bindText(_argIndex, locationCode)
        _argIndex = 2
        _stmt.bindText(_argIndex, colorsCount)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfExtensionImg: Int = getColumnIndexOrThrow(_stmt, "extensionImg")
        val _columnIndexOfJumpLink: Int = getColumnIndexOrThrow(_stmt, "jumpLink")
        val _columnIndexOfRelationType: Int = getColumnIndexOrThrow(_stmt, "relationType")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
        val _columnIndexOfIncludeCountry: Int = getColumnIndexOrThrow(_stmt, "includeCountry")
        val _columnIndexOfExcludeCountry: Int = getColumnIndexOrThrow(_stmt, "excludeCountry")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfOnlineStatus: Int = getColumnIndexOrThrow(_stmt, "onlineStatus")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfResourceCode: Int = getColumnIndexOrThrow(_stmt, "resourceCode")
        val _columnIndexOfLocationCode: Int = getColumnIndexOrThrow(_stmt, "locationCode")
        val _columnIndexOfLocationName: Int = getColumnIndexOrThrow(_stmt, "locationName")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfBaseResource: Int = getColumnIndexOrThrow(_stmt, "baseResource")
        val _columnIndexOfBannerImgAddress: Int = getColumnIndexOrThrow(_stmt, "bannerImgAddress")
        val _columnIndexOfBannerDetailAddress: Int = getColumnIndexOrThrow(_stmt, "bannerDetailAddress")
        val _columnIndexOfMainTitle: Int = getColumnIndexOrThrow(_stmt, "mainTitle")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
        val _columnIndexOfStoreInfo: Int = getColumnIndexOrThrow(_stmt, "storeInfo")
        val _columnIndexOfStoreInfoDesc: Int = getColumnIndexOrThrow(_stmt, "storeInfoDesc")
        val _columnIndexOfBizType: Int = getColumnIndexOrThrow(_stmt, "bizType")
        val _columnIndexOfTemplateIds: Int = getColumnIndexOrThrow(_stmt, "templateIds")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfStartDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "startDateTimeStamp")
        val _columnIndexOfColorsCount: Int = getColumnIndexOrThrow(_stmt, "colorsCount")
        // step() is called at most once, so any rows after the first are ignored. The ORDER BY
        // alone decides which of several matches is returned.
        val _result: BannerInfoBean?
        if (_stmt.step()) {
          val _tmpId: String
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
          val _tmpShowVersion: String?
          if (_stmt.isNull(_columnIndexOfShowVersion)) {
            _tmpShowVersion = null
          } else {
            _tmpShowVersion = _stmt.getText(_columnIndexOfShowVersion)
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
          val _tmpDeleted: Int
          _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpExtensionImg: String?
          if (_stmt.isNull(_columnIndexOfExtensionImg)) {
            _tmpExtensionImg = null
          } else {
            _tmpExtensionImg = _stmt.getText(_columnIndexOfExtensionImg)
          }
          val _tmpJumpLink: String?
          if (_stmt.isNull(_columnIndexOfJumpLink)) {
            _tmpJumpLink = null
          } else {
            _tmpJumpLink = _stmt.getText(_columnIndexOfJumpLink)
          }
          val _tmpRelationType: String?
          if (_stmt.isNull(_columnIndexOfRelationType)) {
            _tmpRelationType = null
          } else {
            _tmpRelationType = _stmt.getText(_columnIndexOfRelationType)
          }
          val _tmpResourceId: String?
          if (_stmt.isNull(_columnIndexOfResourceId)) {
            _tmpResourceId = null
          } else {
            _tmpResourceId = _stmt.getText(_columnIndexOfResourceId)
          }
          val _tmpIncludeCountry: String?
          if (_stmt.isNull(_columnIndexOfIncludeCountry)) {
            _tmpIncludeCountry = null
          } else {
            _tmpIncludeCountry = _stmt.getText(_columnIndexOfIncludeCountry)
          }
          val _tmpExcludeCountry: String?
          if (_stmt.isNull(_columnIndexOfExcludeCountry)) {
            _tmpExcludeCountry = null
          } else {
            _tmpExcludeCountry = _stmt.getText(_columnIndexOfExcludeCountry)
          }
          val _tmpPlatform: String?
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmpPlatform = null
          } else {
            _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
          }
          val _tmpSequence: Int
          _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          val _tmpOnlineStatus: Int
          _tmpOnlineStatus = _stmt.getLong(_columnIndexOfOnlineStatus).toInt()
          val _tmpResource: String?
          if (_stmt.isNull(_columnIndexOfResource)) {
            _tmpResource = null
          } else {
            _tmpResource = _stmt.getText(_columnIndexOfResource)
          }
          val _tmpResourceCode: String?
          if (_stmt.isNull(_columnIndexOfResourceCode)) {
            _tmpResourceCode = null
          } else {
            _tmpResourceCode = _stmt.getText(_columnIndexOfResourceCode)
          }
          val _tmpLocationCode: String?
          if (_stmt.isNull(_columnIndexOfLocationCode)) {
            _tmpLocationCode = null
          } else {
            _tmpLocationCode = _stmt.getText(_columnIndexOfLocationCode)
          }
          val _tmpLocationName: String?
          if (_stmt.isNull(_columnIndexOfLocationName)) {
            _tmpLocationName = null
          } else {
            _tmpLocationName = _stmt.getText(_columnIndexOfLocationName)
          }
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          val _tmpBaseResource: String?
          if (_stmt.isNull(_columnIndexOfBaseResource)) {
            _tmpBaseResource = null
          } else {
            _tmpBaseResource = _stmt.getText(_columnIndexOfBaseResource)
          }
          val _tmpBannerImgAddress: String?
          if (_stmt.isNull(_columnIndexOfBannerImgAddress)) {
            _tmpBannerImgAddress = null
          } else {
            _tmpBannerImgAddress = _stmt.getText(_columnIndexOfBannerImgAddress)
          }
          val _tmpBannerDetailAddress: String?
          if (_stmt.isNull(_columnIndexOfBannerDetailAddress)) {
            _tmpBannerDetailAddress = null
          } else {
            _tmpBannerDetailAddress = _stmt.getText(_columnIndexOfBannerDetailAddress)
          }
          val _tmpMainTitle: String?
          if (_stmt.isNull(_columnIndexOfMainTitle)) {
            _tmpMainTitle = null
          } else {
            _tmpMainTitle = _stmt.getText(_columnIndexOfMainTitle)
          }
          val _tmpSubTitle: String?
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
          }
          val _tmpStoreInfo: String?
          if (_stmt.isNull(_columnIndexOfStoreInfo)) {
            _tmpStoreInfo = null
          } else {
            _tmpStoreInfo = _stmt.getText(_columnIndexOfStoreInfo)
          }
          val _tmpStoreInfoDesc: String?
          if (_stmt.isNull(_columnIndexOfStoreInfoDesc)) {
            _tmpStoreInfoDesc = null
          } else {
            _tmpStoreInfoDesc = _stmt.getText(_columnIndexOfStoreInfoDesc)
          }
          val _tmpBizType: String?
          if (_stmt.isNull(_columnIndexOfBizType)) {
            _tmpBizType = null
          } else {
            _tmpBizType = _stmt.getText(_columnIndexOfBizType)
          }
          val _tmpTemplateIds: String?
          if (_stmt.isNull(_columnIndexOfTemplateIds)) {
            _tmpTemplateIds = null
          } else {
            _tmpTemplateIds = _stmt.getText(_columnIndexOfTemplateIds)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpStartDate: String?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          }
          val _tmpStartDateTimeStamp: Long?
          if (_stmt.isNull(_columnIndexOfStartDateTimeStamp)) {
            _tmpStartDateTimeStamp = null
          } else {
            _tmpStartDateTimeStamp = _stmt.getLong(_columnIndexOfStartDateTimeStamp)
          }
          val _tmpColorsCount: String?
          if (_stmt.isNull(_columnIndexOfColorsCount)) {
            _tmpColorsCount = null
          } else {
            // For the returned row this value equals the colorsCount argument, because the WHERE
            // clause matched on it.
            _tmpColorsCount = _stmt.getText(_columnIndexOfColorsCount)
          }
          _result = BannerInfoBean(_tmpId,_tmpCreator,_tmpCreateTime,_tmpShowVersion,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpLocation,_tmpExtensionImg,_tmpJumpLink,_tmpRelationType,_tmpResourceId,_tmpIncludeCountry,_tmpExcludeCountry,_tmpPlatform,_tmpSequence,_tmpOnlineStatus,_tmpResource,_tmpResourceCode,_tmpLocationCode,_tmpLocationName,_tmpStartTime,_tmpEndTime,_tmpBaseResource,_tmpBannerImgAddress,_tmpBannerDetailAddress,_tmpMainTitle,_tmpSubTitle,_tmpStoreInfo,_tmpStoreInfoDesc,_tmpBizType,_tmpTemplateIds,_tmpTitle,_tmpStartDate,_tmpStartDateTimeStamp,_tmpColorsCount)
        } else {
          // No row matched, so the caller receives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pairs each live banner at locationCode with a BeanBusinessRelation found by the banner's
   * resourceId, highest sequence first. The relation comes from loadPackagesInto, which in turn
   * attaches resource content lists. One call therefore runs the banner query and then, for each
   * batch of at most 999 keys, up to one package query and one content query.
   */
  public override suspend fun queryBannerRelations(locationCode: String):
      List<BeanBannerRelationBusiness> {
    val _sql: String = "SELECT * FROM BannerInfoBean where deleted = 0 and onlineStatus = 1 and locationCode = ? ORDER BY sequence DESC"
    // The transaction flag keeps all three levels of reads on the same state of the database:
    // banners, packages and contents.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, locationCode)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfShowVersion: Int = getColumnIndexOrThrow(_stmt, "showVersion")
        val _columnIndexOfUpdater: Int = getColumnIndexOrThrow(_stmt, "updater")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "projectId")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfExtensionImg: Int = getColumnIndexOrThrow(_stmt, "extensionImg")
        val _columnIndexOfJumpLink: Int = getColumnIndexOrThrow(_stmt, "jumpLink")
        val _columnIndexOfRelationType: Int = getColumnIndexOrThrow(_stmt, "relationType")
        val _columnIndexOfResourceId: Int = getColumnIndexOrThrow(_stmt, "resourceId")
        val _columnIndexOfIncludeCountry: Int = getColumnIndexOrThrow(_stmt, "includeCountry")
        val _columnIndexOfExcludeCountry: Int = getColumnIndexOrThrow(_stmt, "excludeCountry")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfSequence: Int = getColumnIndexOrThrow(_stmt, "sequence")
        val _columnIndexOfOnlineStatus: Int = getColumnIndexOrThrow(_stmt, "onlineStatus")
        val _columnIndexOfResource: Int = getColumnIndexOrThrow(_stmt, "resource")
        val _columnIndexOfResourceCode: Int = getColumnIndexOrThrow(_stmt, "resourceCode")
        val _columnIndexOfLocationCode: Int = getColumnIndexOrThrow(_stmt, "locationCode")
        val _columnIndexOfLocationName: Int = getColumnIndexOrThrow(_stmt, "locationName")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfBaseResource: Int = getColumnIndexOrThrow(_stmt, "baseResource")
        val _columnIndexOfBannerImgAddress: Int = getColumnIndexOrThrow(_stmt, "bannerImgAddress")
        val _columnIndexOfBannerDetailAddress: Int = getColumnIndexOrThrow(_stmt, "bannerDetailAddress")
        val _columnIndexOfMainTitle: Int = getColumnIndexOrThrow(_stmt, "mainTitle")
        val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
        val _columnIndexOfStoreInfo: Int = getColumnIndexOrThrow(_stmt, "storeInfo")
        val _columnIndexOfStoreInfoDesc: Int = getColumnIndexOrThrow(_stmt, "storeInfoDesc")
        val _columnIndexOfBizType: Int = getColumnIndexOrThrow(_stmt, "bizType")
        val _columnIndexOfTemplateIds: Int = getColumnIndexOrThrow(_stmt, "templateIds")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfStartDateTimeStamp: Int = getColumnIndexOrThrow(_stmt, "startDateTimeStamp")
        val _columnIndexOfColorsCount: Int = getColumnIndexOrThrow(_stmt, "colorsCount")
        // Keyed by resourceId. Each value starts as null and is replaced by a full
        // BeanBusinessRelation when a package with that id exists.
        val _collectionResource: ArrayMap<String, BeanBusinessRelation?> = ArrayMap()
        // The first pass collects the distinct non-null resourceId values; repeated ones collapse
        // into one key.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfResourceId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfResourceId)
          }
          if (_tmpKey != null) {
            _collectionResource.put(_tmpKey, null)
          }
        }
        // Rewinds for the second pass; the locationCode binding stays in place.
        _stmt.reset()
        // Fills each key with a relation when a BeanBusinessPackageDBM row has that id. Keys
        // without such a row stay null.
        loadPackagesInto(_connection, _collectionResource)
        val _result: MutableList<BeanBannerRelationBusiness> = mutableListOf()
        while (_stmt.step()) {
          val _item: BeanBannerRelationBusiness
          // Nullable here because BeanBannerRelationBusiness accepts a null banner, unlike the
          // pair used by queryBannerStoreRelations.
          val _tmpBannerInfoBean: BannerInfoBean?
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfCreator) &&
              _stmt.isNull(_columnIndexOfCreateTime) && _stmt.isNull(_columnIndexOfShowVersion) &&
              _stmt.isNull(_columnIndexOfUpdater) && _stmt.isNull(_columnIndexOfUpdateTime) &&
              _stmt.isNull(_columnIndexOfDeleted) && _stmt.isNull(_columnIndexOfProjectId) &&
              _stmt.isNull(_columnIndexOfLocation) && _stmt.isNull(_columnIndexOfExtensionImg) &&
              _stmt.isNull(_columnIndexOfJumpLink) && _stmt.isNull(_columnIndexOfRelationType) &&
              _stmt.isNull(_columnIndexOfResourceId) && _stmt.isNull(_columnIndexOfIncludeCountry) &&
              _stmt.isNull(_columnIndexOfExcludeCountry) && _stmt.isNull(_columnIndexOfPlatform) &&
              _stmt.isNull(_columnIndexOfSequence) && _stmt.isNull(_columnIndexOfOnlineStatus) &&
              _stmt.isNull(_columnIndexOfResource) && _stmt.isNull(_columnIndexOfResourceCode) &&
              _stmt.isNull(_columnIndexOfLocationCode) &&
              _stmt.isNull(_columnIndexOfLocationName) && _stmt.isNull(_columnIndexOfStartTime) &&
              _stmt.isNull(_columnIndexOfEndTime) && _stmt.isNull(_columnIndexOfBaseResource) &&
              _stmt.isNull(_columnIndexOfBannerImgAddress) &&
              _stmt.isNull(_columnIndexOfBannerDetailAddress) &&
              _stmt.isNull(_columnIndexOfMainTitle) && _stmt.isNull(_columnIndexOfSubTitle) &&
              _stmt.isNull(_columnIndexOfStoreInfo) && _stmt.isNull(_columnIndexOfStoreInfoDesc) &&
              _stmt.isNull(_columnIndexOfBizType) && _stmt.isNull(_columnIndexOfTemplateIds) &&
              _stmt.isNull(_columnIndexOfTitle) && _stmt.isNull(_columnIndexOfStartDate) &&
              _stmt.isNull(_columnIndexOfStartDateTimeStamp) &&
              _stmt.isNull(_columnIndexOfColorsCount)) {
            // Reached only when every one of the 37 columns in the row is NULL. Any single
            // non-NULL column sends the row to the else branch, which builds the banner.
            _tmpBannerInfoBean = null
          } else {
            // Same column-to-field mapping as the plain queries, nested one level deeper inside
            // the else branch.
            val _tmpId: String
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
            val _tmpShowVersion: String?
            if (_stmt.isNull(_columnIndexOfShowVersion)) {
              _tmpShowVersion = null
            } else {
              _tmpShowVersion = _stmt.getText(_columnIndexOfShowVersion)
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
            val _tmpDeleted: Int
            _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
            val _tmpProjectId: String?
            if (_stmt.isNull(_columnIndexOfProjectId)) {
              _tmpProjectId = null
            } else {
              _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
            }
            val _tmpLocation: String?
            if (_stmt.isNull(_columnIndexOfLocation)) {
              _tmpLocation = null
            } else {
              _tmpLocation = _stmt.getText(_columnIndexOfLocation)
            }
            val _tmpExtensionImg: String?
            if (_stmt.isNull(_columnIndexOfExtensionImg)) {
              _tmpExtensionImg = null
            } else {
              _tmpExtensionImg = _stmt.getText(_columnIndexOfExtensionImg)
            }
            val _tmpJumpLink: String?
            if (_stmt.isNull(_columnIndexOfJumpLink)) {
              _tmpJumpLink = null
            } else {
              _tmpJumpLink = _stmt.getText(_columnIndexOfJumpLink)
            }
            val _tmpRelationType: String?
            if (_stmt.isNull(_columnIndexOfRelationType)) {
              _tmpRelationType = null
            } else {
              _tmpRelationType = _stmt.getText(_columnIndexOfRelationType)
            }
            val _tmpResourceId: String?
            if (_stmt.isNull(_columnIndexOfResourceId)) {
              _tmpResourceId = null
            } else {
              // resourceId goes into the banner here and is read again below as the key for the
              // relation.
              _tmpResourceId = _stmt.getText(_columnIndexOfResourceId)
            }
            val _tmpIncludeCountry: String?
            if (_stmt.isNull(_columnIndexOfIncludeCountry)) {
              _tmpIncludeCountry = null
            } else {
              _tmpIncludeCountry = _stmt.getText(_columnIndexOfIncludeCountry)
            }
            val _tmpExcludeCountry: String?
            if (_stmt.isNull(_columnIndexOfExcludeCountry)) {
              _tmpExcludeCountry = null
            } else {
              _tmpExcludeCountry = _stmt.getText(_columnIndexOfExcludeCountry)
            }
            val _tmpPlatform: String?
            if (_stmt.isNull(_columnIndexOfPlatform)) {
              _tmpPlatform = null
            } else {
              _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
            }
            val _tmpSequence: Int
            _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
            val _tmpOnlineStatus: Int
            _tmpOnlineStatus = _stmt.getLong(_columnIndexOfOnlineStatus).toInt()
            val _tmpResource: String?
            if (_stmt.isNull(_columnIndexOfResource)) {
              _tmpResource = null
            } else {
              _tmpResource = _stmt.getText(_columnIndexOfResource)
            }
            val _tmpResourceCode: String?
            if (_stmt.isNull(_columnIndexOfResourceCode)) {
              _tmpResourceCode = null
            } else {
              _tmpResourceCode = _stmt.getText(_columnIndexOfResourceCode)
            }
            val _tmpLocationCode: String?
            if (_stmt.isNull(_columnIndexOfLocationCode)) {
              _tmpLocationCode = null
            } else {
              _tmpLocationCode = _stmt.getText(_columnIndexOfLocationCode)
            }
            val _tmpLocationName: String?
            if (_stmt.isNull(_columnIndexOfLocationName)) {
              _tmpLocationName = null
            } else {
              _tmpLocationName = _stmt.getText(_columnIndexOfLocationName)
            }
            val _tmpStartTime: Long
            _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
            val _tmpEndTime: Long
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
            val _tmpBaseResource: String?
            if (_stmt.isNull(_columnIndexOfBaseResource)) {
              _tmpBaseResource = null
            } else {
              _tmpBaseResource = _stmt.getText(_columnIndexOfBaseResource)
            }
            val _tmpBannerImgAddress: String?
            if (_stmt.isNull(_columnIndexOfBannerImgAddress)) {
              _tmpBannerImgAddress = null
            } else {
              _tmpBannerImgAddress = _stmt.getText(_columnIndexOfBannerImgAddress)
            }
            val _tmpBannerDetailAddress: String?
            if (_stmt.isNull(_columnIndexOfBannerDetailAddress)) {
              _tmpBannerDetailAddress = null
            } else {
              _tmpBannerDetailAddress = _stmt.getText(_columnIndexOfBannerDetailAddress)
            }
            val _tmpMainTitle: String?
            if (_stmt.isNull(_columnIndexOfMainTitle)) {
              _tmpMainTitle = null
            } else {
              _tmpMainTitle = _stmt.getText(_columnIndexOfMainTitle)
            }
            val _tmpSubTitle: String?
            if (_stmt.isNull(_columnIndexOfSubTitle)) {
              _tmpSubTitle = null
            } else {
              _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
            }
            val _tmpStoreInfo: String?
            if (_stmt.isNull(_columnIndexOfStoreInfo)) {
              _tmpStoreInfo = null
            } else {
              _tmpStoreInfo = _stmt.getText(_columnIndexOfStoreInfo)
            }
            val _tmpStoreInfoDesc: String?
            if (_stmt.isNull(_columnIndexOfStoreInfoDesc)) {
              _tmpStoreInfoDesc = null
            } else {
              _tmpStoreInfoDesc = _stmt.getText(_columnIndexOfStoreInfoDesc)
            }
            val _tmpBizType: String?
            if (_stmt.isNull(_columnIndexOfBizType)) {
              _tmpBizType = null
            } else {
              _tmpBizType = _stmt.getText(_columnIndexOfBizType)
            }
            val _tmpTemplateIds: String?
            if (_stmt.isNull(_columnIndexOfTemplateIds)) {
              _tmpTemplateIds = null
            } else {
              _tmpTemplateIds = _stmt.getText(_columnIndexOfTemplateIds)
            }
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            val _tmpStartDate: String?
            if (_stmt.isNull(_columnIndexOfStartDate)) {
              _tmpStartDate = null
            } else {
              _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
            }
            val _tmpStartDateTimeStamp: Long?
            if (_stmt.isNull(_columnIndexOfStartDateTimeStamp)) {
              _tmpStartDateTimeStamp = null
            } else {
              _tmpStartDateTimeStamp = _stmt.getLong(_columnIndexOfStartDateTimeStamp)
            }
            val _tmpColorsCount: String?
            if (_stmt.isNull(_columnIndexOfColorsCount)) {
              _tmpColorsCount = null
            } else {
              _tmpColorsCount = _stmt.getText(_columnIndexOfColorsCount)
            }
            _tmpBannerInfoBean = BannerInfoBean(_tmpId,_tmpCreator,_tmpCreateTime,_tmpShowVersion,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpLocation,_tmpExtensionImg,_tmpJumpLink,_tmpRelationType,_tmpResourceId,_tmpIncludeCountry,_tmpExcludeCountry,_tmpPlatform,_tmpSequence,_tmpOnlineStatus,_tmpResource,_tmpResourceCode,_tmpLocationCode,_tmpLocationName,_tmpStartTime,_tmpEndTime,_tmpBaseResource,_tmpBannerImgAddress,_tmpBannerDetailAddress,_tmpMainTitle,_tmpSubTitle,_tmpStoreInfo,_tmpStoreInfoDesc,_tmpBizType,_tmpTemplateIds,_tmpTitle,_tmpStartDate,_tmpStartDateTimeStamp,_tmpColorsCount)
          }
          // resourceId is read a second time as the lookup key into the relation map.
          val _tmpKey_1: String?
          if (_stmt.isNull(_columnIndexOfResourceId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfResourceId)
          }
          val _tmpBeanBusinessRelation: BeanBusinessRelation?
          _tmpBeanBusinessRelation = if (_tmpKey_1 != null) {
            // Null when no BeanBusinessPackageDBM row carried this id.
            _collectionResource[_tmpKey_1]
          } else {
            null
          }
          // Either side of the pair can be null: the banner only in the all-NULL case, and the
          // relation when resourceId is NULL or has no package.
          _item = BeanBannerRelationBusiness(_tmpBannerInfoBean,_tmpBeanBusinessRelation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills map in place. For each key that equals a BeanCategoryDBM id, the value becomes that
   * row's entity, and keys without a row keep their null. It prepares its statement on the
   * caller's connection, so it runs inside the caller's transaction, and it returns nothing
   * because the map itself carries the results.
   */
  private fun loadCategoriesInto(_connection: SQLiteConnection,
      map: ArrayMap<String, BeanCategoryDBM?>) {
    // No keys means no query. This also avoids preparing an IN list with no placeholders.
    if (map.isEmpty()) {
      return
    }
    // Above 999 keys, the map is split into batches and this method calls itself once per batch,
    // so no statement binds more than 999 arguments. Passing false tells the helper that the
    // values are single entities, so it copies each batch's results back into map. For example,
    // 2,500 keys become batches of 999, 999 and 502.
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { _tmpMap ->
        loadCategoriesInto(_connection, _tmpMap)
      }
      return
    }
    // The SELECT names its 31 columns explicitly, from id at position 0 to icon at position 30.
    // The fixed indices below depend on exactly this order.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`projectId`,`defaultText`,`platform`,`type`,`sequence`,`status`,`bizType`,`showVersion`,`projectName`,`platformName`,`typeName`,`kkrBusinessPackageList`,`kkrExtensionCategoryList`,`pageSize`,`goodsTextureCode`,`startDate`,`endDate`,`coverPicture`,`okPicture`,`isPereferenceTag`,`startDateTimeStamp`,`endDateTimeStamp`,`storeLogo`,`storeAddressUrl`,`icon` FROM `BeanCategoryDBM` WHERE `id` IN (")
    val _inputSize: Int = map.size
    // Adds one placeholder per key, comma-separated; three keys give `IN (?,?,?)`.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's iteration order, starting at index 1. Any order works, as long
    // as each placeholder gets one key, because rows are matched back by their id value and not by
    // position.
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    // The try starts after binding, so the finally closes the statement on every exit from here
    // on, including the early return below.
    try {
      // Finds the key column by name; a result of -1 means there is no column called id, and map
      // is then left unchanged.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions taken from the explicit column list above; they are not looked up by name.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfCreator: Int = 1
      val _columnIndexOfCreateTime: Int = 2
      val _columnIndexOfUpdater: Int = 3
      val _columnIndexOfUpdateTime: Int = 4
      val _columnIndexOfDeleted: Int = 5
      val _columnIndexOfProjectId: Int = 6
      val _columnIndexOfDefaultText: Int = 7
      val _columnIndexOfPlatform: Int = 8
      val _columnIndexOfType: Int = 9
      val _columnIndexOfSequence: Int = 10
      val _columnIndexOfStatus: Int = 11
      val _columnIndexOfBizType: Int = 12
      val _columnIndexOfShowVersion: Int = 13
      val _columnIndexOfProjectName: Int = 14
      val _columnIndexOfPlatformName: Int = 15
      val _columnIndexOfTypeName: Int = 16
      val _columnIndexOfKkrBusinessPackageList: Int = 17
      val _columnIndexOfKkrExtensionCategoryList: Int = 18
      val _columnIndexOfPageSize: Int = 19
      val _columnIndexOfGoodsTextureCode: Int = 20
      val _columnIndexOfStartDate: Int = 21
      val _columnIndexOfEndDate: Int = 22
      val _columnIndexOfCoverPicture: Int = 23
      val _columnIndexOfOkPicture: Int = 24
      val _columnIndexOfIsPereferenceTag: Int = 25
      val _columnIndexOfStartDateTimeStamp: Int = 26
      val _columnIndexOfEndDateTimeStamp: Int = 27
      val _columnIndexOfStoreLogo: Int = 28
      val _columnIndexOfStoreAddressUrl: Int = 29
      val _columnIndexOfIcon: Int = 30
      // Each returned row is one category, and only rows whose id is a key of map are stored.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Checks the key against map, which is the current batch when the method is called through
        // the recursive split.
        if (map.containsKey(_tmpKey)) {
          val _item_1: BeanCategoryDBM
          val _tmpId: String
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
          // Unlike in the banner table, deleted and sequence here are nullable Ints, and a NULL
          // stays null.
          val _tmpDeleted: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmpDeleted = null
          } else {
            _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          val _tmpProjectId: String?
          if (_stmt.isNull(_columnIndexOfProjectId)) {
            _tmpProjectId = null
          } else {
            _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          }
          val _tmpDefaultText: String?
          if (_stmt.isNull(_columnIndexOfDefaultText)) {
            _tmpDefaultText = null
          } else {
            _tmpDefaultText = _stmt.getText(_columnIndexOfDefaultText)
          }
          val _tmpPlatform: String?
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmpPlatform = null
          } else {
            _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpSequence: Int?
          if (_stmt.isNull(_columnIndexOfSequence)) {
            _tmpSequence = null
          } else {
            _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpBizType: String?
          if (_stmt.isNull(_columnIndexOfBizType)) {
            _tmpBizType = null
          } else {
            _tmpBizType = _stmt.getText(_columnIndexOfBizType)
          }
          val _tmpShowVersion: String?
          if (_stmt.isNull(_columnIndexOfShowVersion)) {
            _tmpShowVersion = null
          } else {
            _tmpShowVersion = _stmt.getText(_columnIndexOfShowVersion)
          }
          val _tmpProjectName: String?
          if (_stmt.isNull(_columnIndexOfProjectName)) {
            _tmpProjectName = null
          } else {
            _tmpProjectName = _stmt.getText(_columnIndexOfProjectName)
          }
          val _tmpPlatformName: String?
          if (_stmt.isNull(_columnIndexOfPlatformName)) {
            _tmpPlatformName = null
          } else {
            _tmpPlatformName = _stmt.getText(_columnIndexOfPlatformName)
          }
          val _tmpTypeName: String?
          if (_stmt.isNull(_columnIndexOfTypeName)) {
            _tmpTypeName = null
          } else {
            _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
          }
          val _tmpKkrBusinessPackageList: String?
          if (_stmt.isNull(_columnIndexOfKkrBusinessPackageList)) {
            _tmpKkrBusinessPackageList = null
          } else {
            _tmpKkrBusinessPackageList = _stmt.getText(_columnIndexOfKkrBusinessPackageList)
          }
          val _tmpKkrExtensionCategoryList: String?
          if (_stmt.isNull(_columnIndexOfKkrExtensionCategoryList)) {
            _tmpKkrExtensionCategoryList = null
          } else {
            _tmpKkrExtensionCategoryList = _stmt.getText(_columnIndexOfKkrExtensionCategoryList)
          }
          val _tmpPageSize: String?
          if (_stmt.isNull(_columnIndexOfPageSize)) {
            _tmpPageSize = null
          } else {
            _tmpPageSize = _stmt.getText(_columnIndexOfPageSize)
          }
          val _tmpGoodsTextureCode: String?
          if (_stmt.isNull(_columnIndexOfGoodsTextureCode)) {
            _tmpGoodsTextureCode = null
          } else {
            _tmpGoodsTextureCode = _stmt.getText(_columnIndexOfGoodsTextureCode)
          }
          val _tmpStartDate: String?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
          }
          val _tmpEndDate: String?
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null
          } else {
            _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
          }
          val _tmpCoverPicture: String?
          if (_stmt.isNull(_columnIndexOfCoverPicture)) {
            _tmpCoverPicture = null
          } else {
            _tmpCoverPicture = _stmt.getText(_columnIndexOfCoverPicture)
          }
          val _tmpOkPicture: String?
          if (_stmt.isNull(_columnIndexOfOkPicture)) {
            _tmpOkPicture = null
          } else {
            _tmpOkPicture = _stmt.getText(_columnIndexOfOkPicture)
          }
          val _tmpIsPereferenceTag: String?
          if (_stmt.isNull(_columnIndexOfIsPereferenceTag)) {
            _tmpIsPereferenceTag = null
          } else {
            _tmpIsPereferenceTag = _stmt.getText(_columnIndexOfIsPereferenceTag)
          }
          // startDateTimeStamp and endDateTimeStamp are non-null Longs read without an isNull
          // check.
          val _tmpStartDateTimeStamp: Long
          _tmpStartDateTimeStamp = _stmt.getLong(_columnIndexOfStartDateTimeStamp)
          val _tmpEndDateTimeStamp: Long
          _tmpEndDateTimeStamp = _stmt.getLong(_columnIndexOfEndDateTimeStamp)
          val _tmpStoreLogo: String?
          if (_stmt.isNull(_columnIndexOfStoreLogo)) {
            _tmpStoreLogo = null
          } else {
            _tmpStoreLogo = _stmt.getText(_columnIndexOfStoreLogo)
          }
          val _tmpStoreAddressUrl: String?
          if (_stmt.isNull(_columnIndexOfStoreAddressUrl)) {
            _tmpStoreAddressUrl = null
          } else {
            _tmpStoreAddressUrl = _stmt.getText(_columnIndexOfStoreAddressUrl)
          }
          val _tmpIcon: String?
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          }
          // Constructor arguments follow the SELECT list order, position 0 through 30.
          _item_1 = BeanCategoryDBM(_tmpId,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpDefaultText,_tmpPlatform,_tmpType,_tmpSequence,_tmpStatus,_tmpBizType,_tmpShowVersion,_tmpProjectName,_tmpPlatformName,_tmpTypeName,_tmpKkrBusinessPackageList,_tmpKkrExtensionCategoryList,_tmpPageSize,_tmpGoodsTextureCode,_tmpStartDate,_tmpEndDate,_tmpCoverPicture,_tmpOkPicture,_tmpIsPereferenceTag,_tmpStartDateTimeStamp,_tmpEndDateTimeStamp,_tmpStoreLogo,_tmpStoreAddressUrl,_tmpIcon)
          // Replaces the null placeholder for this key. If two rows shared an id, the later row
          // would overwrite the earlier one.
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills map in place with a BeanBusinessRelation for each key that equals a
   * BeanBusinessPackageDBM id. Each relation holds the package, with an optional embedded
   * snapshot, and the list of resource contents whose businessPackageId equals that id. Like
   * queryBannerRelations, it reads its result twice, so that all contents load in one batched
   * query between the passes.
   */
  private fun loadPackagesInto(_connection: SQLiteConnection,
      map: ArrayMap<String, BeanBusinessRelation?>) {
    // An empty map needs no lookup, so the method returns before preparing anything.
    if (map.isEmpty()) {
      return
    }
    // Same 999-key batching as loadCategoriesInto, with each batch's results copied back into map.
    if (map.size > 999) {
      recursiveFetchArrayMap(map, false) { _tmpMap ->
        loadPackagesInto(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Package columns take positions 0 to 27, and the 17 snapshot_-prefixed columns take 28 to 44.
    // The fixed indices below rely on this order, so adding or moving a column means renumbering
    // them.
    _stringBuilder.append("SELECT `id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`projectId`,`packageId`,`defaultText`,`payType`,`activeDate`,`platform`,`sequence`,`status`,`showVersion`,`statusDesc`,`payTypeName`,`payTypeCode`,`goodsTexture`,`jumpLinkUrl`,`goodsTextureDesc`,`save`,`complete`,`click`,`categoryIds`,`price`,`title`,`colorsCount`,`snapshot_id`,`snapshot_creator`,`snapshot_createTime`,`snapshot_updater`,`snapshot_updateTime`,`snapshot_deleted`,`snapshot_projectId`,`snapshot_code`,`snapshot_resource`,`snapshot_thumbnail`,`snapshot_otherResource`,`snapshot_typeDesc`,`snapshot_type`,`snapshot_version`,`snapshot_resourceContentIds`,`snapshot_resourceContentSnapshotList`,`snapshot_bizType` FROM `BeanBusinessPackageDBM` WHERE `id` IN (")
    val _inputSize: Int = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds every key as text, from index 1 upward, one per placeholder.
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Position 0 is named twice. _columnIndexOfId is used as the key for the contents map, and
      // _columnIndexOfId_1 as the package's own id field; both read the same id column.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfId_1: Int = 0
      val _columnIndexOfCreator: Int = 1
      val _columnIndexOfCreateTime: Int = 2
      val _columnIndexOfUpdater: Int = 3
      val _columnIndexOfUpdateTime: Int = 4
      val _columnIndexOfDeleted: Int = 5
      val _columnIndexOfProjectId: Int = 6
      val _columnIndexOfPackageId: Int = 7
      val _columnIndexOfDefaultText: Int = 8
      val _columnIndexOfPayType: Int = 9
      val _columnIndexOfActiveDate: Int = 10
      val _columnIndexOfPlatform: Int = 11
      val _columnIndexOfSequence: Int = 12
      val _columnIndexOfStatus: Int = 13
      val _columnIndexOfShowVersion: Int = 14
      val _columnIndexOfStatusDesc: Int = 15
      val _columnIndexOfPayTypeName: Int = 16
      val _columnIndexOfPayTypeCode: Int = 17
      val _columnIndexOfGoodsTexture: Int = 18
      val _columnIndexOfJumpLinkUrl: Int = 19
      val _columnIndexOfGoodsTextureDesc: Int = 20
      val _columnIndexOfSave: Int = 21
      val _columnIndexOfComplete: Int = 22
      val _columnIndexOfClick: Int = 23
      val _columnIndexOfCategoryIds: Int = 24
      val _columnIndexOfPrice: Int = 25
      val _columnIndexOfTitle: Int = 26
      val _columnIndexOfColorsCount: Int = 27
      val _columnIndexOfId_2: Int = 28
      val _columnIndexOfCreator_1: Int = 29
      val _columnIndexOfCreateTime_1: Int = 30
      val _columnIndexOfUpdater_1: Int = 31
      val _columnIndexOfUpdateTime_1: Int = 32
      val _columnIndexOfDeleted_1: Int = 33
      val _columnIndexOfProjectId_1: Int = 34
      val _columnIndexOfCode: Int = 35
      val _columnIndexOfResource: Int = 36
      val _columnIndexOfThumbnail: Int = 37
      val _columnIndexOfOtherResource: Int = 38
      val _columnIndexOfTypeDesc: Int = 39
      val _columnIndexOfType: Int = 40
      val _columnIndexOfVersion: Int = 41
      val _columnIndexOfResourceContentIds: Int = 42
      val _columnIndexOfResourceContentSnapshotList: Int = 43
      val _columnIndexOfBizType: Int = 44
      // Maps each package id to a list that loadResourceContentsInto appends to. Lists start
      // empty, so a package with no contents still gets an empty list and never null.
      val _collectionResourceContents: ArrayMap<String, MutableList<BeanResourceContentsDBM>> = ArrayMap()
      // The first pass creates one empty list per distinct package id and builds no entity yet.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfId)
        }
        if (_tmpKey != null) {
          // The containsKey test keeps the existing list when an id repeats, so it is not replaced
          // with a new one.
          if (!_collectionResourceContents.containsKey(_tmpKey)) {
            _collectionResourceContents.put(_tmpKey, mutableListOf<BeanResourceContentsDBM>())
          }
        }
      }
      // Rewinds the package statement for the second pass; its bound keys stay in place.
      _stmt.reset()
      // Loads contents for every collected package id before any relation is built, so each list
      // is already complete when it is attached.
      loadResourceContentsInto(_connection, _collectionResourceContents)
      // The second pass builds one BeanBusinessRelation per package row and stores it under that
      // row's id.
      while (_stmt.step()) {
        val _tmpKey_1: String
        // _itemKeyIndex was found by name from "id", and the row is used only when that id is a
        // key of map.
        _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        if (map.containsKey(_tmpKey_1)) {
          val _item_1: BeanBusinessRelation
          // The package becomes null only when all 45 columns are NULL; otherwise it is built
          // below.
          val _tmpBeanBusinessPackageDBM: BeanBusinessPackageDBM?
          if (_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfCreator) &&
              _stmt.isNull(_columnIndexOfCreateTime) && _stmt.isNull(_columnIndexOfUpdater) &&
              _stmt.isNull(_columnIndexOfUpdateTime) && _stmt.isNull(_columnIndexOfDeleted) &&
              _stmt.isNull(_columnIndexOfProjectId) && _stmt.isNull(_columnIndexOfPackageId) &&
              _stmt.isNull(_columnIndexOfDefaultText) && _stmt.isNull(_columnIndexOfPayType) &&
              _stmt.isNull(_columnIndexOfActiveDate) && _stmt.isNull(_columnIndexOfPlatform) &&
              _stmt.isNull(_columnIndexOfSequence) && _stmt.isNull(_columnIndexOfStatus) &&
              _stmt.isNull(_columnIndexOfShowVersion) && _stmt.isNull(_columnIndexOfStatusDesc) &&
              _stmt.isNull(_columnIndexOfPayTypeName) && _stmt.isNull(_columnIndexOfPayTypeCode) &&
              _stmt.isNull(_columnIndexOfGoodsTexture) && _stmt.isNull(_columnIndexOfJumpLinkUrl)
              && _stmt.isNull(_columnIndexOfGoodsTextureDesc) &&
              _stmt.isNull(_columnIndexOfSave) && _stmt.isNull(_columnIndexOfComplete) &&
              _stmt.isNull(_columnIndexOfClick) && _stmt.isNull(_columnIndexOfCategoryIds) &&
              _stmt.isNull(_columnIndexOfPrice) && _stmt.isNull(_columnIndexOfTitle) &&
              _stmt.isNull(_columnIndexOfColorsCount) && _stmt.isNull(_columnIndexOfId_2) &&
              _stmt.isNull(_columnIndexOfCreator_1) && _stmt.isNull(_columnIndexOfCreateTime_1) &&
              _stmt.isNull(_columnIndexOfUpdater_1) && _stmt.isNull(_columnIndexOfUpdateTime_1) &&
              _stmt.isNull(_columnIndexOfDeleted_1) &&
              _stmt.isNull(_columnIndexOfProjectId_1) && _stmt.isNull(_columnIndexOfCode) &&
              _stmt.isNull(_columnIndexOfResource) && _stmt.isNull(_columnIndexOfThumbnail) &&
              _stmt.isNull(_columnIndexOfOtherResource) &&
              _stmt.isNull(_columnIndexOfTypeDesc) && _stmt.isNull(_columnIndexOfType) &&
              _stmt.isNull(_columnIndexOfVersion) &&
              _stmt.isNull(_columnIndexOfResourceContentIds) &&
              _stmt.isNull(_columnIndexOfResourceContentSnapshotList) &&
              _stmt.isNull(_columnIndexOfBizType)) {
            _tmpBeanBusinessPackageDBM = null
          } else {
            // The embedded snapshot is null only when all 17 snapshot_ columns are NULL, so a
            // package with no snapshot data gets packageSnapshot = null and still keeps its own
            // fields.
            val _tmpPackageSnapshotDBM: BeanPackageSnapshotDBM?
            if (_stmt.isNull(_columnIndexOfId_2) && _stmt.isNull(_columnIndexOfCreator_1) &&
                _stmt.isNull(_columnIndexOfCreateTime_1) && _stmt.isNull(_columnIndexOfUpdater_1) &&
                _stmt.isNull(_columnIndexOfUpdateTime_1) && _stmt.isNull(_columnIndexOfDeleted_1) &&
                _stmt.isNull(_columnIndexOfProjectId_1) && _stmt.isNull(_columnIndexOfCode) &&
                _stmt.isNull(_columnIndexOfResource) && _stmt.isNull(_columnIndexOfThumbnail) &&
                _stmt.isNull(_columnIndexOfOtherResource) &&
                _stmt.isNull(_columnIndexOfTypeDesc) && _stmt.isNull(_columnIndexOfType) &&
                _stmt.isNull(_columnIndexOfVersion) &&
                _stmt.isNull(_columnIndexOfResourceContentIds) &&
                _stmt.isNull(_columnIndexOfResourceContentSnapshotList) &&
                _stmt.isNull(_columnIndexOfBizType)) {
              _tmpPackageSnapshotDBM = null
            } else {
              val _tmpId: String
              // snapshot_id is read with no null check. This branch runs only when at least one
              // snapshot_ column is non-NULL.
              _tmpId = _stmt.getText(_columnIndexOfId_2)
              val _tmpCreator: String?
              if (_stmt.isNull(_columnIndexOfCreator_1)) {
                _tmpCreator = null
              } else {
                _tmpCreator = _stmt.getText(_columnIndexOfCreator_1)
              }
              val _tmpCreateTime: String?
              if (_stmt.isNull(_columnIndexOfCreateTime_1)) {
                _tmpCreateTime = null
              } else {
                _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime_1)
              }
              val _tmpUpdater: String?
              if (_stmt.isNull(_columnIndexOfUpdater_1)) {
                _tmpUpdater = null
              } else {
                _tmpUpdater = _stmt.getText(_columnIndexOfUpdater_1)
              }
              val _tmpUpdateTime: String?
              if (_stmt.isNull(_columnIndexOfUpdateTime_1)) {
                _tmpUpdateTime = null
              } else {
                _tmpUpdateTime = _stmt.getText(_columnIndexOfUpdateTime_1)
              }
              val _tmpDeleted: Int?
              if (_stmt.isNull(_columnIndexOfDeleted_1)) {
                _tmpDeleted = null
              } else {
                _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted_1).toInt()
              }
              val _tmpProjectId: String?
              if (_stmt.isNull(_columnIndexOfProjectId_1)) {
                _tmpProjectId = null
              } else {
                _tmpProjectId = _stmt.getText(_columnIndexOfProjectId_1)
              }
              val _tmpCode: String?
              if (_stmt.isNull(_columnIndexOfCode)) {
                _tmpCode = null
              } else {
                _tmpCode = _stmt.getText(_columnIndexOfCode)
              }
              val _tmpResource: String?
              if (_stmt.isNull(_columnIndexOfResource)) {
                _tmpResource = null
              } else {
                _tmpResource = _stmt.getText(_columnIndexOfResource)
              }
              val _tmpThumbnail: String?
              if (_stmt.isNull(_columnIndexOfThumbnail)) {
                _tmpThumbnail = null
              } else {
                _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
              }
              val _tmpOtherResource: String?
              if (_stmt.isNull(_columnIndexOfOtherResource)) {
                _tmpOtherResource = null
              } else {
                _tmpOtherResource = _stmt.getText(_columnIndexOfOtherResource)
              }
              val _tmpTypeDesc: String?
              if (_stmt.isNull(_columnIndexOfTypeDesc)) {
                _tmpTypeDesc = null
              } else {
                _tmpTypeDesc = _stmt.getText(_columnIndexOfTypeDesc)
              }
              val _tmpType: String?
              if (_stmt.isNull(_columnIndexOfType)) {
                _tmpType = null
              } else {
                _tmpType = _stmt.getText(_columnIndexOfType)
              }
              val _tmpVersion: String?
              if (_stmt.isNull(_columnIndexOfVersion)) {
                _tmpVersion = null
              } else {
                _tmpVersion = _stmt.getText(_columnIndexOfVersion)
              }
              val _tmpResourceContentIds: String?
              if (_stmt.isNull(_columnIndexOfResourceContentIds)) {
                _tmpResourceContentIds = null
              } else {
                _tmpResourceContentIds = _stmt.getText(_columnIndexOfResourceContentIds)
              }
              val _tmpResourceContentSnapshotList: String?
              if (_stmt.isNull(_columnIndexOfResourceContentSnapshotList)) {
                _tmpResourceContentSnapshotList = null
              } else {
                _tmpResourceContentSnapshotList =
                    _stmt.getText(_columnIndexOfResourceContentSnapshotList)
              }
              val _tmpBizType: String?
              if (_stmt.isNull(_columnIndexOfBizType)) {
                _tmpBizType = null
              } else {
                _tmpBizType = _stmt.getText(_columnIndexOfBizType)
              }
              // Arguments follow the snapshot_ columns, positions 28 to 44, in order.
              _tmpPackageSnapshotDBM = BeanPackageSnapshotDBM(_tmpId,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpProjectId,_tmpCode,_tmpResource,_tmpThumbnail,_tmpOtherResource,_tmpTypeDesc,_tmpType,_tmpVersion,_tmpResourceContentIds,_tmpResourceContentSnapshotList,_tmpBizType)
            }
            // Unlike the other entities, the package is created empty and its fields are assigned
            // one by one, each right after its column is read.
            val _result: BeanBusinessPackageDBM = BeanBusinessPackageDBM()
            val _tmpId_1: String
            // The package id is read from position 0 without a null check.
            _tmpId_1 = _stmt.getText(_columnIndexOfId_1)
            _result.id = _tmpId_1
            val _tmpCreator_1: String?
            if (_stmt.isNull(_columnIndexOfCreator)) {
              _tmpCreator_1 = null
            } else {
              _tmpCreator_1 = _stmt.getText(_columnIndexOfCreator)
            }
            _result.creator = _tmpCreator_1
            val _tmpCreateTime_1: String?
            if (_stmt.isNull(_columnIndexOfCreateTime)) {
              _tmpCreateTime_1 = null
            } else {
              _tmpCreateTime_1 = _stmt.getText(_columnIndexOfCreateTime)
            }
            _result.createTime = _tmpCreateTime_1
            val _tmpUpdater_1: String?
            if (_stmt.isNull(_columnIndexOfUpdater)) {
              _tmpUpdater_1 = null
            } else {
              _tmpUpdater_1 = _stmt.getText(_columnIndexOfUpdater)
            }
            _result.updater = _tmpUpdater_1
            val _tmpUpdateTime_1: String?
            if (_stmt.isNull(_columnIndexOfUpdateTime)) {
              _tmpUpdateTime_1 = null
            } else {
              _tmpUpdateTime_1 = _stmt.getText(_columnIndexOfUpdateTime)
            }
            _result.updateTime = _tmpUpdateTime_1
            val _tmpDeleted_1: Int?
            if (_stmt.isNull(_columnIndexOfDeleted)) {
              _tmpDeleted_1 = null
            } else {
              _tmpDeleted_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
            }
            _result.deleted = _tmpDeleted_1
            val _tmpProjectId_1: String?
            if (_stmt.isNull(_columnIndexOfProjectId)) {
              _tmpProjectId_1 = null
            } else {
              _tmpProjectId_1 = _stmt.getText(_columnIndexOfProjectId)
            }
            _result.projectId = _tmpProjectId_1
            val _tmpPackageId: String?
            if (_stmt.isNull(_columnIndexOfPackageId)) {
              _tmpPackageId = null
            } else {
              _tmpPackageId = _stmt.getText(_columnIndexOfPackageId)
            }
            _result.packageId = _tmpPackageId
            val _tmpDefaultText_1: String?
            if (_stmt.isNull(_columnIndexOfDefaultText)) {
              _tmpDefaultText_1 = null
            } else {
              _tmpDefaultText_1 = _stmt.getText(_columnIndexOfDefaultText)
            }
            _result.defaultText = _tmpDefaultText_1
            val _tmpPayType: String?
            if (_stmt.isNull(_columnIndexOfPayType)) {
              _tmpPayType = null
            } else {
              _tmpPayType = _stmt.getText(_columnIndexOfPayType)
            }
            _result.payType = _tmpPayType
            val _tmpActiveDate: String?
            if (_stmt.isNull(_columnIndexOfActiveDate)) {
              _tmpActiveDate = null
            } else {
              _tmpActiveDate = _stmt.getText(_columnIndexOfActiveDate)
            }
            _result.activeDate = _tmpActiveDate
            val _tmpPlatform_1: String?
            if (_stmt.isNull(_columnIndexOfPlatform)) {
              _tmpPlatform_1 = null
            } else {
              _tmpPlatform_1 = _stmt.getText(_columnIndexOfPlatform)
            }
            _result.platform = _tmpPlatform_1
            val _tmpSequence_1: Int?
            if (_stmt.isNull(_columnIndexOfSequence)) {
              _tmpSequence_1 = null
            } else {
              _tmpSequence_1 = _stmt.getLong(_columnIndexOfSequence).toInt()
            }
            _result.sequence = _tmpSequence_1
            val _tmpStatus_1: String?
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmpStatus_1 = null
            } else {
              _tmpStatus_1 = _stmt.getText(_columnIndexOfStatus)
            }
            _result.status = _tmpStatus_1
            val _tmpShowVersion_1: String?
            if (_stmt.isNull(_columnIndexOfShowVersion)) {
              _tmpShowVersion_1 = null
            } else {
              _tmpShowVersion_1 = _stmt.getText(_columnIndexOfShowVersion)
            }
            _result.showVersion = _tmpShowVersion_1
            val _tmpStatusDesc: String?
            if (_stmt.isNull(_columnIndexOfStatusDesc)) {
              _tmpStatusDesc = null
            } else {
              _tmpStatusDesc = _stmt.getText(_columnIndexOfStatusDesc)
            }
            _result.statusDesc = _tmpStatusDesc
            val _tmpPayTypeName: String?
            if (_stmt.isNull(_columnIndexOfPayTypeName)) {
              _tmpPayTypeName = null
            } else {
              _tmpPayTypeName = _stmt.getText(_columnIndexOfPayTypeName)
            }
            _result.payTypeName = _tmpPayTypeName
            val _tmpPayTypeCode: String?
            if (_stmt.isNull(_columnIndexOfPayTypeCode)) {
              _tmpPayTypeCode = null
            } else {
              _tmpPayTypeCode = _stmt.getText(_columnIndexOfPayTypeCode)
            }
            _result.payTypeCode = _tmpPayTypeCode
            val _tmpGoodsTexture: String?
            if (_stmt.isNull(_columnIndexOfGoodsTexture)) {
              _tmpGoodsTexture = null
            } else {
              _tmpGoodsTexture = _stmt.getText(_columnIndexOfGoodsTexture)
            }
            _result.goodsTexture = _tmpGoodsTexture
            val _tmpJumpLinkUrl: String?
            if (_stmt.isNull(_columnIndexOfJumpLinkUrl)) {
              _tmpJumpLinkUrl = null
            } else {
              _tmpJumpLinkUrl = _stmt.getText(_columnIndexOfJumpLinkUrl)
            }
            _result.jumpLinkUrl = _tmpJumpLinkUrl
            val _tmpGoodsTextureDesc: String?
            if (_stmt.isNull(_columnIndexOfGoodsTextureDesc)) {
              _tmpGoodsTextureDesc = null
            } else {
              _tmpGoodsTextureDesc = _stmt.getText(_columnIndexOfGoodsTextureDesc)
            }
            _result.goodsTextureDesc = _tmpGoodsTextureDesc
            // save, complete and click are non-null Ints read without an isNull check.
            val _tmpSave: Int
            _tmpSave = _stmt.getLong(_columnIndexOfSave).toInt()
            _result.save = _tmpSave
            val _tmpComplete: Int
            _tmpComplete = _stmt.getLong(_columnIndexOfComplete).toInt()
            _result.complete = _tmpComplete
            val _tmpClick: Int
            _tmpClick = _stmt.getLong(_columnIndexOfClick).toInt()
            _result.click = _tmpClick
            val _tmpCategoryIds: String?
            if (_stmt.isNull(_columnIndexOfCategoryIds)) {
              _tmpCategoryIds = null
            } else {
              _tmpCategoryIds = _stmt.getText(_columnIndexOfCategoryIds)
            }
            _result.categoryIds = _tmpCategoryIds
            val _tmpPrice: String?
            if (_stmt.isNull(_columnIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _stmt.getText(_columnIndexOfPrice)
            }
            _result.price = _tmpPrice
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            _result.title = _tmpTitle
            val _tmpColorsCount: String?
            if (_stmt.isNull(_columnIndexOfColorsCount)) {
              _tmpColorsCount = null
            } else {
              _tmpColorsCount = _stmt.getText(_columnIndexOfColorsCount)
            }
            _result.colorsCount = _tmpColorsCount
            // The snapshot built above, or null, is attached last.
            _result.packageSnapshot = _tmpPackageSnapshotDBM
            _tmpBeanBusinessPackageDBM = _result
          }
          // Reads id again as the key into the contents map filled between the passes.
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          }
          val _tmpResourceContentsDBM: MutableList<BeanResourceContentsDBM>
          _tmpResourceContentsDBM = if (_tmpKey_2 != null) {
            // getValue throws when a key is absent. The first pass added a list for every non-null
            // id of these same rows, so each id seen here has one.
            _collectionResourceContents.getValue(_tmpKey_2)
          } else {
            // A NULL id gets a fresh empty list instead of a lookup.
            mutableListOf<BeanResourceContentsDBM>()
          }
          _item_1 = BeanBusinessRelation(_tmpBeanBusinessPackageDBM,_tmpResourceContentsDBM)
          // Overwrites the null placeholder for the requested key with the finished relation.
          map[_tmpKey_1] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends to each list in map every BeanResourceContentsDBM row whose businessPackageId equals
   * that list's key. A key with three matching rows ends with three entries, and a key with none
   * keeps its empty list. Rows are matched on businessPackageId, not on their own id.
   */
  private fun loadResourceContentsInto(_connection: SQLiteConnection,
      map: ArrayMap<String, MutableList<BeanResourceContentsDBM>>) {
    if (map.isEmpty()) {
      return
    }
    // Passes true because the values are lists. Each batch carries references to the caller's own
    // lists, so rows appended during a batch land directly in map's lists and nothing is copied
    // back.
    if (map.size > 999) {
      recursiveFetchArrayMap(map, true) { _tmpMap ->
        loadResourceContentsInto(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Fourteen plain columns take positions 0 to 13, and the 18 contentSnapshot_ columns take 14
    // to 31. The fixed indices below follow this list.
    _stringBuilder.append("SELECT `id`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`,`businessPackageId`,`packageId`,`contentId`,`defaultText`,`payType`,`sequence`,`payTypeCode`,`status`,`contentSnapshot_id`,`contentSnapshot_creator`,`contentSnapshot_createTime`,`contentSnapshot_updater`,`contentSnapshot_updateTime`,`contentSnapshot_deleted`,`contentSnapshot_projectId`,`contentSnapshot_code`,`contentSnapshot_resource`,`contentSnapshot_thumbnail`,`contentSnapshot_otherResource`,`contentSnapshot_version`,`contentSnapshot_type`,`contentSnapshot_innerTag`,`contentSnapshot_copyright`,`contentSnapshot_aiPath`,`contentSnapshot_psdPath`,`contentSnapshot_typeCode` FROM `BeanResourceContentsDBM` WHERE `businessPackageId` IN (")
    val _inputSize: Int = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Package ids are bound as the IN values, in map order.
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is businessPackageId, found by name; a result of -1 leaves every list
      // unchanged.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "businessPackageId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions from the SELECT list. The _1-suffixed names are contentSnapshot_ columns
      // whose names repeat a plain column.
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
      val _columnIndexOfId_1: Int = 14
      val _columnIndexOfCreator_1: Int = 15
      val _columnIndexOfCreateTime_1: Int = 16
      val _columnIndexOfUpdater_1: Int = 17
      val _columnIndexOfUpdateTime_1: Int = 18
      val _columnIndexOfDeleted_1: Int = 19
      val _columnIndexOfProjectId: Int = 20
      val _columnIndexOfCode: Int = 21
      val _columnIndexOfResource: Int = 22
      val _columnIndexOfThumbnail: Int = 23
      val _columnIndexOfOtherResource: Int = 24
      val _columnIndexOfVersion: Int = 25
      val _columnIndexOfType: Int = 26
      val _columnIndexOfInnerTag: Int = 27
      val _columnIndexOfCopyright: Int = 28
      val _columnIndexOfAiPath: Int = 29
      val _columnIndexOfPsdPath: Int = 30
      val _columnIndexOfTypeCode: Int = 31
      // This loop does not test containsKey; it looks each key up and skips the row when no list
      // comes back.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey != null) {
          // A row whose key has no list in map is skipped. A key matching several rows receives
          // all of them, in whatever order SQLite returns them, since the SQL has no ORDER BY.
          val _tmpRelation: MutableList<BeanResourceContentsDBM>? = map[_tmpKey]
          if (_tmpRelation != null) {
            val _item_1: BeanResourceContentsDBM
            val _tmpId: String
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
            // The content snapshot is null only when all 18 contentSnapshot_ columns are NULL.
            val _tmpContentSnapshot: BeanContentSnapshotDBM?
            if (_stmt.isNull(_columnIndexOfId_1) && _stmt.isNull(_columnIndexOfCreator_1) &&
                _stmt.isNull(_columnIndexOfCreateTime_1) && _stmt.isNull(_columnIndexOfUpdater_1) &&
                _stmt.isNull(_columnIndexOfUpdateTime_1) && _stmt.isNull(_columnIndexOfDeleted_1) &&
                _stmt.isNull(_columnIndexOfProjectId) && _stmt.isNull(_columnIndexOfCode) &&
                _stmt.isNull(_columnIndexOfResource) && _stmt.isNull(_columnIndexOfThumbnail) &&
                _stmt.isNull(_columnIndexOfOtherResource) && _stmt.isNull(_columnIndexOfVersion) &&
                _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfInnerTag) &&
                _stmt.isNull(_columnIndexOfCopyright) && _stmt.isNull(_columnIndexOfAiPath) &&
                _stmt.isNull(_columnIndexOfPsdPath) && _stmt.isNull(_columnIndexOfTypeCode)) {
              _tmpContentSnapshot = null
            } else {
              // Unlike the package snapshot, the content snapshot's id is nullable and is read
              // with an isNull check.
              val _tmpId_1: String?
              if (_stmt.isNull(_columnIndexOfId_1)) {
                _tmpId_1 = null
              } else {
                _tmpId_1 = _stmt.getText(_columnIndexOfId_1)
              }
              val _tmpCreator_1: String?
              if (_stmt.isNull(_columnIndexOfCreator_1)) {
                _tmpCreator_1 = null
              } else {
                _tmpCreator_1 = _stmt.getText(_columnIndexOfCreator_1)
              }
              val _tmpCreateTime_1: String?
              if (_stmt.isNull(_columnIndexOfCreateTime_1)) {
                _tmpCreateTime_1 = null
              } else {
                _tmpCreateTime_1 = _stmt.getText(_columnIndexOfCreateTime_1)
              }
              val _tmpUpdater_1: String?
              if (_stmt.isNull(_columnIndexOfUpdater_1)) {
                _tmpUpdater_1 = null
              } else {
                _tmpUpdater_1 = _stmt.getText(_columnIndexOfUpdater_1)
              }
              val _tmpUpdateTime_1: String?
              if (_stmt.isNull(_columnIndexOfUpdateTime_1)) {
                _tmpUpdateTime_1 = null
              } else {
                _tmpUpdateTime_1 = _stmt.getText(_columnIndexOfUpdateTime_1)
              }
              val _tmpDeleted_1: Int?
              if (_stmt.isNull(_columnIndexOfDeleted_1)) {
                _tmpDeleted_1 = null
              } else {
                _tmpDeleted_1 = _stmt.getLong(_columnIndexOfDeleted_1).toInt()
              }
              val _tmpProjectId: String?
              if (_stmt.isNull(_columnIndexOfProjectId)) {
                _tmpProjectId = null
              } else {
                _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
              }
              val _tmpCode: String?
              if (_stmt.isNull(_columnIndexOfCode)) {
                _tmpCode = null
              } else {
                _tmpCode = _stmt.getText(_columnIndexOfCode)
              }
              val _tmpResource: String?
              if (_stmt.isNull(_columnIndexOfResource)) {
                _tmpResource = null
              } else {
                _tmpResource = _stmt.getText(_columnIndexOfResource)
              }
              val _tmpThumbnail: String?
              if (_stmt.isNull(_columnIndexOfThumbnail)) {
                _tmpThumbnail = null
              } else {
                _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
              }
              val _tmpOtherResource: String?
              if (_stmt.isNull(_columnIndexOfOtherResource)) {
                _tmpOtherResource = null
              } else {
                _tmpOtherResource = _stmt.getText(_columnIndexOfOtherResource)
              }
              val _tmpVersion: String?
              if (_stmt.isNull(_columnIndexOfVersion)) {
                _tmpVersion = null
              } else {
                _tmpVersion = _stmt.getText(_columnIndexOfVersion)
              }
              val _tmpType: String?
              if (_stmt.isNull(_columnIndexOfType)) {
                _tmpType = null
              } else {
                _tmpType = _stmt.getText(_columnIndexOfType)
              }
              val _tmpInnerTag: String?
              if (_stmt.isNull(_columnIndexOfInnerTag)) {
                _tmpInnerTag = null
              } else {
                _tmpInnerTag = _stmt.getText(_columnIndexOfInnerTag)
              }
              val _tmpCopyright: Int?
              if (_stmt.isNull(_columnIndexOfCopyright)) {
                _tmpCopyright = null
              } else {
                _tmpCopyright = _stmt.getLong(_columnIndexOfCopyright).toInt()
              }
              val _tmpAiPath: String?
              if (_stmt.isNull(_columnIndexOfAiPath)) {
                _tmpAiPath = null
              } else {
                _tmpAiPath = _stmt.getText(_columnIndexOfAiPath)
              }
              val _tmpPsdPath: String?
              if (_stmt.isNull(_columnIndexOfPsdPath)) {
                _tmpPsdPath = null
              } else {
                _tmpPsdPath = _stmt.getText(_columnIndexOfPsdPath)
              }
              val _tmpTypeCode: String?
              if (_stmt.isNull(_columnIndexOfTypeCode)) {
                _tmpTypeCode = null
              } else {
                _tmpTypeCode = _stmt.getText(_columnIndexOfTypeCode)
              }
              _tmpContentSnapshot = BeanContentSnapshotDBM(_tmpId_1,_tmpCreator_1,_tmpCreateTime_1,_tmpUpdater_1,_tmpUpdateTime_1,_tmpDeleted_1,_tmpProjectId,_tmpCode,_tmpResource,_tmpThumbnail,_tmpOtherResource,_tmpVersion,_tmpType,_tmpInnerTag,_tmpCopyright,_tmpAiPath,_tmpPsdPath,_tmpTypeCode)
            }
            // status sits at position 13 but is read after the snapshot because it is the last
            // constructor argument.
            val _tmpStatus: String?
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmpStatus = null
            } else {
              _tmpStatus = _stmt.getText(_columnIndexOfStatus)
            }
            // Constructor order places the snapshot between payTypeCode and status, for 15
            // arguments in all.
            _item_1 = BeanResourceContentsDBM(_tmpId,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted,_tmpBusinessPackageId,_tmpPackageId,_tmpContentId,_tmpDefaultText,_tmpPayType,_tmpSequence,_tmpPayTypeCode,_tmpContentSnapshot,_tmpStatus)
            // Appends to the shared list object, the same one loadPackagesInto later attaches to
            // the relation.
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      // Closes the statement on every path, including the early return when businessPackageId is
      // not found.
      _stmt.close()
    }
  }

  /**
   * Reports to Room that this DAO needs no type converter classes. Every field maps directly to a
   * text or integer column.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
