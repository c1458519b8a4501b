/*
 * Room data-access interface, in Kotlin suspend form, for BeanUploadDBM rows: insert with REPLACE,
 * delete one row by primary key or all of a user's rows, and list a user's rows.
 */
package com.obtetro.velravia.marker.module_api.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obtetro.velravia.marker.module_api.bean.BeanUploadDBM;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public abstract interface DaoUploadResource
{
  /**
   * Removes every row of the user in one statement.
   */
  @Query("DELETE FROM BeanUploadDBM where userId = :userId")
  @Nullable
  public abstract Object deleteUploadResourcesByUser(@NotNull String userId, @NotNull Continuation<? super Unit> continuation);
  
  @Delete
  @Nullable
  public abstract Object deleteUploadResource(@NotNull BeanUploadDBM upload, @NotNull Continuation<? super Unit> continuation);
  
  @Insert(onConflict=OnConflictStrategy.REPLACE)
  @Nullable
  public abstract Object insertUploadResource(@NotNull BeanUploadDBM upload, @NotNull Continuation<? super Unit> continuation);
  
  /**
   * The query has no ORDER BY, so row order is not fixed, and a user with no rows gets an empty
   * list.
   */
  @Query("SELECT * FROM BeanUploadDBM where userId = :userId")
  @Nullable
  public abstract Object queryUploadResourcesByUser(@NotNull String userId, @NotNull Continuation<? super List<BeanUploadDBM>> continuation);
}
