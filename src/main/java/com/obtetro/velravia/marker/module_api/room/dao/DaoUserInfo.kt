/*
 * Room data access for stored BeanUserInfoDBM rows; all calls suspend, so they must run from a
 * coroutine.
 */
package com.obtetro.velravia.marker.module_api.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM

@Dao
interface DaoUserInfo {

    /**
     * REPLACE removes any conflicting row before inserting, so this also updates a stored user.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserInfo(beanUserInfoDBM: BeanUserInfoDBM)

    @Query("DELETE FROM BeanUserInfoDBM where userId = :userId")
    suspend fun deleteUserInfoByUserId(userId:String)

    /**
     * Returns null when no row matches, including for a null userId.
     */
    @Query("SELECT * FROM BeanUserInfoDBM where userId = :userId")
    suspend fun getUserById(userId:String?):BeanUserInfoDBM?

    @Delete
    suspend fun deleteUserInfo(beanUserInfoDBM: BeanUserInfoDBM)
}
