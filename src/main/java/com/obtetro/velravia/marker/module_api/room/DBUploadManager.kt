/*
 * Holds the separate Room database room_upload_db for the BeanUploadDBM table, opened lazily once
 * per process through getInstance.
 */
package com.obtetro.velravia.marker.module_api.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import app.screen.BaseApplication

import com.obtetro.velravia.marker.module_api.bean.BeanUploadDBM
import com.obtetro.velravia.marker.module_api.room.dao.DaoUploadResource

@Database(
    entities = [
        BeanUploadDBM::class
    ],
    version = 1,
    exportSchema = false
)
abstract class DBUploadManager : RoomDatabase() {
    abstract fun daoUpload(): DaoUploadResource

    companion object {

        fun getInstance(): DBUploadManager {
            return instance.value
        }

        /**
         * No migrations are registered, so raising the version above 1 needs a Migration added
         * here, or opening an existing file fails.
         */
        private val instance: Lazy<DBUploadManager> = lazy {
            Room
                .databaseBuilder(
                    BaseApplication.getApplication(),
                    DBUploadManager::class.java, "room_upload_db"
                )
                .build()
        }
    }
}
