/*
 * Room data-access interface for BeanPixelRelationDBM rows, mostly scoped by userId: reads by id,
 * uuid, package, resource, hall product or templateMomentId; writes by primary key; and deletes by
 * user, by uuid or of the whole table. Most methods are Kotlin suspend functions that take a
 * Continuation and return either the result or the suspension marker. Methods with no Continuation
 * run synchronously on the calling thread, and observePixelRelations returns LiveData that Room
 * queries again whenever the table changes. Single-row reads ordered by lastUpdateTime DESC yield
 * the most recently updated match, because Room maps the first row.
 */
package com.obtetro.velravia.marker.module_api.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM;

import kotlin.Unit;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public abstract interface DaoPixelRelation
{
  /**
   * Runs synchronously. Room rejects such calls on the main thread unless the database was built
   * to allow main-thread queries.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where userId = :userId and type = :type")
  @Nullable
  public abstract List<BeanPixelRelationDBM> queryPixelRelationsByUserAndType(@NotNull String userId, @NotNull String type);
  
  /**
   * Matches the id column only, with no user filter, unlike the uuid lookups below.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where id = :id")
  @Nullable
  public abstract Object queryPixelRelationById(@NotNull String id, @NotNull Continuation<? super BeanPixelRelationDBM> continuation);
  
  @Query("SELECT * FROM BeanPixelRelationDBM where packageId = :packageId and userId = :userId")
  @Nullable
  public abstract Object queryPixelRelationByPackage(@NotNull String packageId, @NotNull String userId, @NotNull Continuation<? super BeanPixelRelationDBM> continuation);
  
  /**
   * Sorted by status ascending, then by newest lastUpdateTime within each status.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where userId = :userId and packageId = :packageId order by status, lastUpdateTime DESC")
  @Nullable
  public abstract Object queryPixelRelationsByPackage(@NotNull String userId, @NotNull String packageId, @NotNull Continuation<? super List<BeanPixelRelationDBM>> continuation);
  
  @Nullable
  @Query("SELECT * FROM BeanPixelRelationDBM where packageId = :packageId and resourceId = :resourceId and userId = :userId order by lastUpdateTime DESC")
  public abstract Object queryPixelRelationByPackageAndResource(@NotNull String packageId, @NotNull String resourceId, @NotNull String userId, @NotNull Continuation<? super BeanPixelRelationDBM> continuation);
  
  /**
   * The argument order here is userId, packageId, resourceId, which differs from the single-row
   * variant above. Room binds by name, so swapped strings simply match nothing.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where userId = :userId and packageId = :packageId and resourceId = :resourceId")
  @Nullable
  public abstract Object queryPixelRelationsByPackageAndResource(@NotNull String userId, @NotNull String packageId, @NotNull String resourceId, @NotNull Continuation<? super List<BeanPixelRelationDBM>> continuation);
  
  @Nullable
  @Query("SELECT * FROM BeanPixelRelationDBM where packageId = :packageId  and userId = :userId and uuid = :uuid  order by lastUpdateTime DESC")
  public abstract Object queryPixelRelationByPackageAndUuid(@NotNull String packageId, @NotNull String userId, @NotNull String uuid, @NotNull Continuation<? super BeanPixelRelationDBM> continuation);
  
  @Query("SELECT * FROM BeanPixelRelationDBM where hallProductId = :hallProductId and userId = :userId")
  @Nullable
  public abstract Object queryPixelRelationByHallProductId(@NotNull String hallProductId, @NotNull String userId, @NotNull Continuation<? super BeanPixelRelationDBM> continuation);
  
  /**
   * Room expands the list into one bound parameter per id, and an empty list returns no rows.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where hallProductId in (:id) and userId = :userId")
  @Nullable
  public abstract Object queryPixelRelationsByHallProductIds(@NotNull List<String> id, @NotNull String userId, @NotNull Continuation<? super List<BeanPixelRelationDBM>> continuation);
  
  @Query("SELECT * FROM BeanPixelRelationDBM where packageId in (:idList) and userId = :userId")
  @Nullable
  public abstract Object queryPixelRelationsByPackageIds(@NotNull List<String> idList, @NotNull String userId, @NotNull Continuation<? super List<BeanPixelRelationDBM>> continuation);

  @Query("SELECT * FROM BeanPixelRelationDBM where templateMomentId = :momentId  and userId = :userId ORDER BY lastUpdateTime DESC")
  @Nullable
  public abstract Object queryPixelRelationByMomentId(@NotNull String momentId, @NotNull String userId, @NotNull Continuation<? super BeanPixelRelationDBM> continuation);
  
  /**
   * Takes userId before momentId, the reverse of queryPixelRelationByMomentId above.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where templateMomentId = :momentId and userId = :userId ORDER BY lastUpdateTime DESC")
  @Nullable
  public abstract Object queryPixelRelationsByMomentId(@NotNull String userId, @NotNull String momentId, @NotNull Continuation<? super List<BeanPixelRelationDBM>> continuation);
  
  /**
   * copyId is compared with the templateMomentId column, then narrowed by uuid and user.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where templateMomentId = :copyId and uuid = :uuid and userId = :userId")
  @Nullable
  public abstract Object queryPixelRelationByCopyId(@NotNull String copyId, @NotNull String uuid, @NotNull String userId, @NotNull Continuation<? super BeanPixelRelationDBM> continuation);
  
  /**
   * Looks up by uuid within one user; deletePixelRelationByUuid below ignores the user.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where uuid =:id and userId = :userId")
  @Nullable
  public abstract Object queryPixelRelationByUuid(@NotNull String id, @NotNull String userId, @NotNull Continuation<? super BeanPixelRelationDBM> continuation);
  
  /**
   * While the LiveData is observed, Room runs the query off the main thread and posts a fresh list
   * after each change to the table.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where userId = :userId")
  @NotNull
  public abstract LiveData<List<BeanPixelRelationDBM>> observePixelRelations(@NotNull String userId);
  
  @Insert(onConflict=OnConflictStrategy.REPLACE)
  @Nullable
  public abstract Object insertPixelRelation(@NotNull BeanPixelRelationDBM relation, @NotNull Continuation<? super Unit> continuation);
  
  @Insert(onConflict=OnConflictStrategy.REPLACE)
  @Nullable
  public abstract Object insertPixelRelations(@NotNull List<BeanPixelRelationDBM> list, @NotNull Continuation<? super Unit> continuation);
  
  @Delete
  @Nullable
  public abstract Object deletePixelRelation(@NotNull BeanPixelRelationDBM relation, @NotNull Continuation<? super Unit> continuation);
  
  /**
   * Each element is matched by primary key, and elements with no stored row are skipped.
   */
  @Delete
  @Nullable
  public abstract Object deletePixelRelations(@NotNull Collection<BeanPixelRelationDBM> relations, @NotNull Continuation<? super Unit> continuation);
  
  @Query("DELETE FROM BeanPixelRelationDBM where userId = :userId")
  @Nullable
  public abstract Object deletePixelRelationsByUser(@NotNull String userId, @NotNull Continuation<? super Unit> continuation);

  /**
   * Removes the rows of every user.
   */
  @Query("DELETE FROM BeanPixelRelationDBM")
  @Nullable
  public abstract Object deleteAllPixelRelations(@NotNull Continuation<? super Unit> continuation);
  
  /**
   * Deletes matching rows for all users, since userId is not part of the filter.
   */
  @Nullable
  @Query("DELETE FROM BeanPixelRelationDBM where uuid = :uuid")
  public abstract Object deletePixelRelationByUuid(@NotNull String uuid, @NotNull Continuation<? super Unit> continuation);
  
  /**
   * Besides uuid, user and type, the id column must equal the empty text written in the query, so
   * rows carrying any other id are kept.
   */
  @Query("DELETE FROM BeanPixelRelationDBM where uuid = :uuid and userId = :userId and type = :type and id = ''")
  @Nullable
  public abstract Object deletePixelRelationByUuidAndType(@NotNull String uuid, @NotNull String userId, @NotNull String type, @NotNull Continuation<? super Unit> continuation);

  /**
   * status > 0 drops rows whose status is zero or below. The remaining rows come lowest status
   * first, newest first within each status.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where userId = :userId and type = :type and status > 0 ORDER BY status, lastUpdateTime DESC")
  @Nullable
  public abstract Object queryActivePixelRelationsByType(@NotNull String userId, @NotNull String type, @NotNull Continuation<? super List<BeanPixelRelationDBM>> continuation);

  /**
   * Same filters and ordering as queryActivePixelRelationsByType, with an added businessType
   * match.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where userId = :userId and businessType = :businessType and type = :type and status > 0 ORDER BY status, lastUpdateTime DESC")
  @Nullable
  public abstract Object queryActivePixelRelationsByBusinessAndType(@NotNull String userId, @NotNull String type, @NotNull String businessType, @NotNull Continuation<? super List<BeanPixelRelationDBM>> continuation);

  /**
   * The parameter order here is userId, type, businessType, as in the query above. Swapping the
   * two strings matches nothing and raises no error. There is no ORDER BY, so row order is not
   * fixed.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where userId = :userId and type = :type and businessType = :businessType and status > 0")
  @Nullable
  public abstract Object queryActivePixelRelationsByBusinessType(@NotNull String userId, @NotNull String type, @NotNull String businessType, @NotNull Continuation<? super List<BeanPixelRelationDBM>> continuation);

  /**
   * Synchronous; an empty packageIds list yields an empty result.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where packageId in (:packageIds) AND userId = :userId")
  @NotNull
  public abstract List<BeanPixelRelationDBM> listByPackageIds(@NotNull List<String> packageIds, @NotNull String userId);

  /**
   * Synchronous single-row read that returns null when the uuid has no row for this user.
   */
  @Query("SELECT * FROM BeanPixelRelationDBM where uuid = :uuid AND userId = :userId")
  @Nullable
  public abstract BeanPixelRelationDBM getByUuidAndUserId(@NotNull String uuid, @NotNull String userId);

  /**
   * Synchronous, newest first. The lowercase table name still resolves because SQLite matches
   * table names regardless of case.
   */
  @Query("SELECT * FROM beanPixelRelationDBM WHERE userId= :userId ORDER BY lastUpdateTime DESC")
  @NotNull
  public abstract List<BeanPixelRelationDBM> getListByUserIdSync(@NotNull String userId);

  @Query("SELECT * FROM beanPixelRelationDBM WHERE userId= :userId AND resourceId= :resourceId")
  @NotNull
  public abstract List<BeanPixelRelationDBM> getListByUserIdAndResourceIdSync(@NotNull String userId, @NotNull String resourceId);
}
