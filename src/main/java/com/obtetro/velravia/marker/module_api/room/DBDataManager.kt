/*
 * Defines the main Room database of six cached entity tables and hands out one process-wide
 * instance through a lazy holder. The first access opens the file pixel_room_data_db. If no file
 * exists yet, it is seeded from a bundled asset; otherwise the five chained migrations bring it up
 * to version 6. Each migration only adds nullable columns, so existing rows keep their data and
 * read null in the new fields.
 */
package com.obtetro.velravia.marker.module_api.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import app.screen.BaseApplication

import com.obtetro.velravia.marker.module_api.bean.BannerInfoBean
import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM
import com.obtetro.velravia.marker.module_api.bean.BeanExtensionCategoryDBM
import com.obtetro.velravia.marker.module_api.bean.BeanLanguageDBM
import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM
import com.obtetro.velravia.marker.module_api.room.dao.BannerInfoDao
import com.obtetro.velravia.marker.module_api.room.dao.DaoBusinessPackage
import com.obtetro.velravia.marker.module_api.room.dao.DaoCategory
import com.obtetro.velravia.marker.module_api.room.dao.DaoExtensionCategory
import com.obtetro.velravia.marker.module_api.room.dao.DaoLanguage
import com.obtetro.velravia.marker.module_api.room.dao.DaoResourceContents

/**
 * Raising the version past 6 needs a MIGRATION_6_7 added to the builder. No destructive fallback
 * is configured, so Room cannot open an older file without a migration path.
 */
@Database(
    entities = [
        BeanBusinessPackageDBM::class, BeanResourceContentsDBM::class, BeanCategoryDBM::class,
        BeanExtensionCategoryDBM::class, BeanLanguageDBM::class, BannerInfoBean::class
    ],
    version = 6,
    exportSchema = false
)
abstract class DBDataManager : RoomDatabase() {
    abstract fun daoPackage(): DaoBusinessPackage
    abstract fun daoResource(): DaoResourceContents
    abstract fun daoCategory(): DaoCategory
    abstract fun daoExtension(): DaoExtensionCategory
    abstract fun daoLanguage(): DaoLanguage
    abstract fun bannerInfoDao(): BannerInfoDao

    companion object {

        fun getInstance(): DBDataManager {
            return database.value
        }

        /**
         * JvmName is needed because the default getter's JVM name would be getInstance(), which
         * clashes with the function above; both return the same lazy database.
         */
        @get:JvmName("instanceValue")
        val instance: DBDataManager get() = database.value

        /**
         * The lazy block runs on the first call, after the companion has initialized the MIGRATION
         * values declared below it. The default lazy mode lets only one thread build the database.
         */
        private val database: Lazy<DBDataManager> = lazy {
            Room
                .databaseBuilder(
                    BaseApplication.getApplication(),
                    DBDataManager::class.java, "pixel_room_data_db"
                )
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .createFromAsset("database/pixel_room_data_db.db")
                .build()
        }

        /**
         *
         * 从数据库V1升级到版本2，
         *
         * 1、BannerInfoBean新增缓存 storeInfo、mainTitle、subTitle
         *
         * 2、BeanCategoryDBM新增缓存 storeLogo、storeAddressUrl
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // A version 1 file upgrading to 6 runs MIGRATION_1_2 through MIGRATION_5_6 in order,
            // so each step may assume the columns added by the ones before it.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE BannerInfoBean ADD COLUMN mainTitle TEXT DEFAULT null")
                database.execSQL("ALTER TABLE BannerInfoBean ADD COLUMN subTitle TEXT DEFAULT null")
                database.execSQL("ALTER TABLE BannerInfoBean ADD COLUMN storeInfo TEXT DEFAULT null")

                // Existing BeanCategoryDBM rows get null for storeLogo and storeAddressUrl until
                // they are rewritten.
                database.execSQL("ALTER TABLE BeanCategoryDBM ADD COLUMN storeLogo TEXT DEFAULT null")
                database.execSQL("ALTER TABLE BeanCategoryDBM ADD COLUMN storeAddressUrl TEXT DEFAULT null")


            }

        }

        /**
         * 从数据库V2升级到版本3，
         *
         * 1、BannerInfoBean新增缓存 storeInfoDesc
         *
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE BannerInfoBean ADD COLUMN storeInfoDesc TEXT DEFAULT null")
            }
        }

        /**
         * 从数据库V3升级到版本4，
         *
         * 1、BannerInfoBean新增缓存 bizType、templateIds、title、startDate、startDateTimeStamp
         *
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE BannerInfoBean ADD COLUMN bizType TEXT DEFAULT null")
                database.execSQL("ALTER TABLE BannerInfoBean ADD COLUMN templateIds TEXT DEFAULT null")
                database.execSQL("ALTER TABLE BannerInfoBean ADD COLUMN title TEXT DEFAULT null")
                database.execSQL("ALTER TABLE BannerInfoBean ADD COLUMN startDate TEXT DEFAULT null")
                // startDateTimeStamp is the only column these migrations add as INTEGER; the rest
                // are TEXT. The entity field types must agree, or Room's schema check on open
                // fails.
                database.execSQL("ALTER TABLE BannerInfoBean ADD COLUMN startDateTimeStamp INTEGER DEFAULT null")
            }
        }

        /**
         * 从数据库V4升级到版本5，
         *
         * 1、BeanCategoryDBM 新增缓存 icon
         * 2、BeanBusinessPackageDBM 新增缓存 categoryIds price title
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE BeanCategoryDBM ADD COLUMN icon TEXT DEFAULT null")
                database.execSQL("ALTER TABLE BeanBusinessPackageDBM ADD COLUMN categoryIds TEXT DEFAULT null")
                database.execSQL("ALTER TABLE BeanBusinessPackageDBM ADD COLUMN price TEXT DEFAULT null")
                database.execSQL("ALTER TABLE BeanBusinessPackageDBM ADD COLUMN title TEXT DEFAULT null")
            }
        }

        /**
         * 从数据库V5升级到版本6
         *
         * 1、BannerInfoBean 新增缓存 colorsCount
         * 2、BeanBusinessPackageDBM 新增缓存 colorsCount
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // colorsCount is stored as TEXT in both tables, so the matching entity fields must
                // map to TEXT.
                database.execSQL("ALTER TABLE BannerInfoBean ADD COLUMN colorsCount TEXT DEFAULT null")
                database.execSQL("ALTER TABLE BeanBusinessPackageDBM ADD COLUMN colorsCount TEXT DEFAULT null")
            }
        }
    }
}
