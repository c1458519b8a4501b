/*
 * Room data-access interface for BeanCategoryDBM rows, in Kotlin suspend form, with bulk writes
 * matched by primary key and reads by id, type or goodsTextureCode. The reads by type keep only
 * rows with deleted = 0 and status = 1, while the id and goodsTextureCode lookups apply no such
 * filter. DefaultImpls lets Kotlin callers omit the code argument.
 */
package com.obtetro.velravia.marker.module_api.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM;
import com.obtetro.velravia.marker.module_api.beanrelation.BeanCategoryRelation;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public abstract interface DaoCategory
{
  @Insert(onConflict=OnConflictStrategy.REPLACE)
  @Nullable
  public abstract Object insertCategories(@NotNull List<BeanCategoryDBM> list, @NotNull Continuation<? super Unit> continuation);
  
  @Delete
  @Nullable
  public abstract Object deleteCategories(@NotNull List<BeanCategoryDBM> list, @NotNull Continuation<? super Unit> continuation);
  
  /**
   * The argument is compared with the id column. No deleted or status filter applies, so inactive
   * categories are returned too.
   */
  @Nullable
  @Query("SELECT * FROM BeanCategoryDBM where id = :goodsTexture")
  public abstract Object queryCategoryById(@NotNull String goodsTexture, @NotNull Continuation<? super BeanCategoryDBM> continuation);
  
  @Update(onConflict=OnConflictStrategy.REPLACE)
  @Nullable
  public abstract Object updateCategories(@NotNull List<BeanCategoryDBM> list, @NotNull Continuation<? super Unit> continuation);

  @Query("SELECT * FROM BeanCategoryDBM where deleted = 0 and status = 1 and type = :type ORDER BY sequence DESC")
  @Nullable
  public abstract Object queryCategoriesByType(@NotNull String type, @NotNull Continuation<? super List<BeanCategoryDBM>> continuation);
  
  @Query("SELECT * FROM BeanCategoryDBM where goodsTextureCode = :code")
  @Nullable
  public abstract Object queryCategoryByGoodsTextureCode(@NotNull String code, @NotNull Continuation<? super BeanCategoryDBM> continuation);
  
  /**
   * A single bean is returned and the query has no ORDER BY. When several active rows share the
   * type, which one Room maps first is not fixed; when none match, the result is null.
   */
  @Query("SELECT * FROM BeanCategoryDBM where deleted = 0 and status = 1 and type = :type")
  @Nullable
  public abstract Object queryCategoryByType(@NotNull String type, @NotNull Continuation<? super BeanCategoryDBM> continuation);
  
  /**
   * Same SQL as queryCategoriesByType, with each row mapped into a BeanCategoryRelation wrapper.
   */
  @Query("SELECT * FROM BeanCategoryDBM where deleted = 0 and status = 1 and type = :type ORDER BY sequence DESC")
  @Nullable
  public abstract Object queryCategoryRelationsByType(@NotNull String type, @NotNull Continuation<? super List<BeanCategoryRelation>> continuation);
  
  public static final class DefaultImpls
  {
    // Default-argument bridge: code falls back to "block" when its mask bit is set
    public static Object queryCategoryByGoodsTextureCode$default(DaoCategory dao, String code, Continuation continuation, int mask, Object superCall)
    {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryCategoryByGoodsTextureCode");
      }
      // Bit 0 stands for code, the first parameter, so a mask of 1 selects the default.
      if ((mask & 0x1) != 0) {
        code = "block";
      }
      return dao.queryCategoryByGoodsTextureCode(code, continuation);
    }
  }
}
