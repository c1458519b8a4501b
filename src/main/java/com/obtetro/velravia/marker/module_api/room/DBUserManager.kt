/*
 * Defines the app's Room database over two tables, a pixel-relation table and a pending-upload
 * table, and exposes it as one lazily built process-wide instance. The companion builds that
 * instance on first access and registers a chain of hand-written migrations that moves any on-disk
 * schema from version 1 up to version 7. Every companion accessor returns the same instance.
 * Callers reach the tables only through the abstract DAO getters, which the concrete database
 * subclass implements. When an entity gains a field, the version number and a matching migration
 * must be added together, or opening an older database fails.
 */
package com.obtetro.velravia.marker.module_api.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.screen.BaseApplication
import com.obtetro.velravia.marker.module_api.bean.BeanPendingUploadDBM
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.dao.DaoPendingUpload
import com.obtetro.velravia.marker.module_api.room.dao.DaoPixelRelation
import com.obtetro.velravia.marker.module_api.room.dao.DaoUserInfo

/**
 * The version here must stay equal to the version the concrete open delegate reports, and the
 * entity list must match the tables that delegate creates and validates.
 */
@Database(
    entities = [BeanPixelRelationDBM::class, BeanPendingUploadDBM::class],
    version = 7,
    exportSchema = false
)
abstract class DBUserManager : RoomDatabase() {
    /**
     * `lazy` defers opening until first use and, in its default synchronized mode, guarantees a
     * single database object even if several threads ask for it at once.
     */
    companion object {
        //新增字段记得修改版本号version
        val INSTANCE by lazy {
            // Room runs the registered migrations in sequence for whatever version is on disk. A
            // database at version 3, for example, runs 3→4, 4→5, 5→6 and 6→7. A missing link in
            // this chain makes opening fail instead of upgrading.
            Room.databaseBuilder(
                BaseApplication.holder.context,
                DBUserManager::class.java,
                "room_user_db"
            )
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .build()
        }

        fun getInstance(): DBUserManager {
            return INSTANCE
        }

        fun instance(): DBUserManager = INSTANCE

        /**
         * The explicit JVM name is needed because the default getter would be called
         * `getInstance`, which clashes with the `getInstance()` function above on the JVM.
         */
        @get:JvmName("instanceValue")
        val instance: DBUserManager get() = INSTANCE

        fun getDatabase(): DBUserManager = INSTANCE

        /**
         * SQLite cannot change a primary key with ALTER TABLE, so this step adds the new columns
         * and then copies everything into a rebuilt table. `updateResource` is added with DEFAULT
         * 0 so that existing rows carry 0 into the new table's NOT NULL column instead of NULL,
         * which would abort the copy.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN resource TEXT DEFAULT null")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN updateResource INTEGER DEFAULT 0")

                // Rebuild the table so the composite primary key includes `id`
                db.execSQL("CREATE TABLE `BeanPixelRelationDBMNew` (`userId` text NOT NULL, `resourceId` TEXT NOT NULL,`packageId` TEXT NOT NULL,`id` TEXT NOT NULL,`uuid` TEXT NOT NULL, `type` TEXT, `businessType` TEXT NOT NULL,`thumbnail` TEXT,`zipResource` TEXT,`jimuMode` TEXT,`imageWidth` INTEGER NOT NULL, `imageHeight` INTEGER NOT NULL, `status` INTEGER NOT NULL, `updateResource` INTEGER NOT NULL, `resource` TEXT, `lastUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`userId`,`packageId`,`resourceId`,`id`))")
                // Both column lists are written in the same order, so each value lands in its
                // matching column even though the order differs from the CREATE statement.
                db.execSQL("INSERT INTO BeanPixelRelationDBMNew (userId, resourceId, packageId, uuid, type, id, businessType, thumbnail, zipResource, jimuMode, imageWidth, imageHeight, status, lastUpdateTime, resource, updateResource) select userId, resourceId, packageId, uuid, type, id, businessType, thumbnail, zipResource, jimuMode, imageWidth, imageHeight, status, lastUpdateTime, resource, updateResource FROM BeanPixelRelationDBM")
                // The old table is dropped before the rename because the new table must take the
                // exact name the entity maps to.
                db.execSQL("DROP TABLE BeanPixelRelationDBM")
                db.execSQL("ALTER TABLE BeanPixelRelationDBMNew RENAME TO BeanPixelRelationDBM")
            }
        }

        /**
         * SQLite only accepts a NOT NULL column added by ALTER TABLE if it has a non-null default.
         * That is why `hasLike`, `likeCount` and `tabSelect` carry DEFAULT 0.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN title TEXT DEFAULT null")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN content TEXT DEFAULT null")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN hallProductId TEXT DEFAULT null")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN hasLike INTEGER NOT NULL DEFAULT 0 ")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN likeCount INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN tabSelect INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN templateMomentId TEXT DEFAULT null")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN nickName TEXT DEFAULT null")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN headImgUrl TEXT DEFAULT null")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN userProfile TEXT DEFAULT null")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // These three columns stay nullable with no NOT NULL constraint, matching the
                // nullable INTEGER columns the schema check expects.
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN copyable INTEGER DEFAULT null")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN downloadable INTEGER DEFAULT null")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN wantCopy INTEGER DEFAULT null")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN requestCopyCount INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // `IF EXISTS` keeps this step from failing on databases where the table is already
                // gone. The @Database entity list no longer names this table.
                db.execSQL("DROP TABLE IF EXISTS BeanUserInfoDBM")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN paintWidth INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE BeanPixelRelationDBM ADD COLUMN paintHeight INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // This definition must match the CREATE statement used for fresh installs column
                // for column, or the post-migration schema check rejects it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BeanPendingUploadDBM` (`userId` TEXT NOT NULL, `uuid` TEXT NOT NULL, `uploadParameterJson` TEXT NOT NULL, `pixelRelationJson` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`userId`, `uuid`))")
            }
        }
    }

    abstract fun daoPixel(): DaoPixelRelation

    abstract fun daoPendingUpload(): DaoPendingUpload

    abstract fun daoUserInfo(): DaoUserInfo

    /**
     * This is an alias that goes through `daoUserInfo()`, so both calls return the same cached
     * DAO.
     */
    fun daoUser(): DaoUserInfo = daoUserInfo()
}
