/*
 * Room data-access interface, in Kotlin suspend form, for BeanResourceContentsDBM rows. It offers
 * single and bulk inserts with REPLACE, bulk update and delete by primary key, and lookups by
 * package, contentId or id list.
 */
package com.obtetro.velravia.marker.module_api.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public abstract interface DaoResourceContents
{
  @Insert(onConflict=OnConflictStrategy.REPLACE)
  @Nullable
  public abstract Object insertResourceContent(@NotNull BeanResourceContentsDBM content, @NotNull Continuation<? super Unit> continuation);
  
  /**
   * The query has no ORDER BY, so if several rows share a businessPackageId, which one Room
   * returns is not fixed; when none match, the result is null.
   */
  @Query("SELECT * FROM BeanResourceContentsDBM where businessPackageId = :packageId")
  @Nullable
  public abstract Object queryResourceContentByPackage(@NotNull String packageId, @NotNull Continuation<? super BeanResourceContentsDBM> continuation);
  
  /**
   * Compares contentId, a different column from the id column used by queryResourceContentsByIds.
   */
  @Query("SELECT * FROM BeanResourceContentsDBM where contentId = :contentId")
  @Nullable
  public abstract Object queryResourceContentById(@NotNull String contentId, @NotNull Continuation<? super BeanResourceContentsDBM> continuation);
  
  @Insert(onConflict=OnConflictStrategy.REPLACE)
  @Nullable
  public abstract Object insertResourceContents(@NotNull List<BeanResourceContentsDBM> list, @NotNull Continuation<? super Unit> continuation);
  
  @Delete
  @Nullable
  public abstract Object deleteResourceContents(@NotNull List<BeanResourceContentsDBM> list, @NotNull Continuation<? super Unit> continuation);
  
  @Update(onConflict=OnConflictStrategy.REPLACE)
  @Nullable
  public abstract Object updateResourceContents(@NotNull List<BeanResourceContentsDBM> list, @NotNull Continuation<? super Unit> continuation);
  
  @Query("SELECT * FROM BeanResourceContentsDBM where id in (:idList)")
  @Transaction
  @Nullable
  public abstract Object queryResourceContentsByIds(@NotNull List<String> idList, @NotNull Continuation<? super List<BeanResourceContentsDBM>> continuation);
}
