/*
 * Room data-access interface, in Kotlin suspend form, for BeanPendingUploadDBM rows, each read or
 * deleted by a userId and uuid pair or listed per user.
 */
package com.obtetro.velravia.marker.module_api.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obtetro.velravia.marker.module_api.bean.BeanPendingUploadDBM;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface DaoPendingUpload {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertPendingUpload(@NotNull BeanPendingUploadDBM beanPendingUploadDBM, @NotNull Continuation<? super Unit> continuation);

    /**
     * Returns null when the pair is absent. If several rows share the pair, Room maps the first.
     */
    @Query("SELECT * FROM BeanPendingUploadDBM WHERE userId = :userId AND uuid = :uuid")
    @Nullable
    Object queryPendingUpload(@NotNull String userId, @NotNull String uuid, @NotNull Continuation<? super BeanPendingUploadDBM> continuation);

    /**
     * Oldest lastUpdateTime comes first, so a caller walking the list meets the longest-waiting
     * entries first.
     */
    @Query("SELECT * FROM BeanPendingUploadDBM WHERE userId = :userId ORDER BY lastUpdateTime ASC")
    @Nullable
    Object queryPendingUploadsByUser(@NotNull String userId, @NotNull Continuation<? super List<BeanPendingUploadDBM>> continuation);

    /**
     * Deletes by the same pair as the lookup. No match means no change and no error.
     */
    @Query("DELETE FROM BeanPendingUploadDBM WHERE userId = :userId AND uuid = :uuid")
    @Nullable
    Object deletePendingUpload(@NotNull String userId, @NotNull String uuid, @NotNull Continuation<? super Unit> continuation);
}
