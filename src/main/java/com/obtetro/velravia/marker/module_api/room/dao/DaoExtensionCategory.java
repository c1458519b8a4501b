/*
 * Room data-access interface for BeanExtensionCategoryDBM rows, in Kotlin suspend form: bulk
 * insert, update and delete by primary key, plus one relation read per category.
 */
package com.obtetro.velravia.marker.module_api.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.obtetro.velravia.marker.module_api.bean.BeanExtensionCategoryDBM;
import com.obtetro.velravia.marker.module_api.beanrelation.BeanExtensionCategoryRelation;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public abstract interface DaoExtensionCategory
{
  /**
   * REPLACE rewrites any row whose primary key already exists.
   */
  @Insert(onConflict=OnConflictStrategy.REPLACE)
  @Nullable
  public abstract Object insertExtensionCategories(@NotNull List<BeanExtensionCategoryDBM> list, @NotNull Continuation<? super Unit> continuation);
  
  @Query("SELECT * FROM BeanExtensionCategoryDBM where deleted = 0 and onlineStatus = 1 and categoryId = :id ORDER BY sequence DESC")
  @Transaction
  @Nullable
  public abstract Object queryExtensionCategoryRelations(@NotNull String id, @NotNull Continuation<? super List<BeanExtensionCategoryRelation>> continuation);
  
  @Delete
  @Nullable
  public abstract Object deleteExtensionCategories(@NotNull List<BeanExtensionCategoryDBM> list, @NotNull Continuation<? super Unit> continuation);
  
  @Update(onConflict=OnConflictStrategy.REPLACE)
  @Nullable
  public abstract Object updateExtensionCategories(@NotNull List<BeanExtensionCategoryDBM> list, @NotNull Continuation<? super Unit> continuation);
}
