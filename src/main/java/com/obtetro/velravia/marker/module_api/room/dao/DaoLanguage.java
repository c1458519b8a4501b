/*
 * Write-only Room data-access interface, in Kotlin suspend form, for BeanLanguageDBM rows; it
 * offers no reads.
 */
package com.obtetro.velravia.marker.module_api.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.obtetro.velravia.marker.module_api.bean.BeanLanguageDBM;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public abstract interface DaoLanguage
{
  /**
   * Each list entry is matched by primary key, and entries with no stored row are skipped.
   */
  @Delete
  @Nullable
  public abstract Object deleteLanguages(@NotNull List<BeanLanguageDBM> list, @NotNull Continuation<? super Unit> continuation);
  
  @Insert(onConflict=OnConflictStrategy.REPLACE)
  @Nullable
  public abstract Object insertLanguages(@NotNull List<BeanLanguageDBM> list, @NotNull Continuation<? super Unit> continuation);
  
  /**
   * Changes the stored row with the same primary key; if there is none, nothing changes.
   */
  @Update(onConflict=OnConflictStrategy.REPLACE)
  @Nullable
  public abstract Object updateLanguage(@NotNull BeanLanguageDBM language, @NotNull Continuation<? super Unit> continuation);
}
