/*
 * Room data-access interface for BeanBusinessPackageDBM rows, in Kotlin suspend form. Every read
 * that returns BeanBusinessRelation is marked @Transaction, so the package row and the rows Room
 * attaches to it load in one consistent transaction; the other reads return bare entities. The two
 * lookups by id list apply no deleted or status filter, while the other reads keep only rows with
 * deleted = 0 and status = 1. DefaultImpls supplies default type strings for Kotlin callers that
 * omit the argument.
 */
package com.obtetro.velravia.marker.module_api.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM;
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBusinessRelation;

import kotlin.coroutines.Continuation;

@Dao
public interface DaoBusinessPackage {
    /**
     * The argument is wrapped in % on both sides, so it matches anywhere inside the stored
     * categoryIds text: an argument of 12 matches stored values 12 and 3,12, and also 123.
     * SQLite's LIKE also ignores ASCII letter case by default.
     */
    @Query(value = "SELECT * FROM BeanBusinessPackageDBM where deleted = 0 and status = 1 and categoryIds like '%' || :categoryIds || '%' ORDER BY sequence DESC")
    @Transaction
    @org.jetbrains.annotations.Nullable()
    java.lang.Object queryBusinessPackageRelationsByCategory(@org.jetbrains.annotations.NotNull()
    java.lang.String categoryIds, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.util.List<BeanBusinessRelation>> continuation);
    
    /**
     * Same filter as queryBusinessPackagesByType, written with table-qualified columns. Rows come
     * in ascending sequence order, unlike the descending order of the category query above.
     */
    @Query(value = "SELECT * FROM BeanBusinessPackageDBM where BeanBusinessPackageDBM.deleted = 0 and BeanBusinessPackageDBM.status = 1 and BeanBusinessPackageDBM.snapshot_typeDesc = :type ORDER BY sequence")
    @Transaction
    @org.jetbrains.annotations.Nullable()
    java.lang.Object queryPinDouBusinessPackages(@org.jetbrains.annotations.NotNull()
    java.lang.String type, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.util.List<BeanBusinessRelation>> continuation);
    
    @Query(value = "SELECT * FROM BeanBusinessPackageDBM where deleted = 0 and status = 1 and snapshot_typeDesc = :type ORDER BY sequence")
    @Transaction
    @org.jetbrains.annotations.Nullable()
    java.lang.Object queryBusinessPackagesByType(@org.jetbrains.annotations.NotNull()
    java.lang.String type, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.util.List<BeanBusinessRelation>> continuation);
    
    /**
     * Returns null when no row with this id has deleted = 0 and status = 1.
     */
    @Query(value = "SELECT * FROM BeanBusinessPackageDBM where id = :id and deleted = 0 and status = 1")
    @Transaction
    @org.jetbrains.annotations.Nullable()
    java.lang.Object queryBusinessRelationById(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super BeanBusinessRelation> continuation);
    
    /**
     * No deleted or status filter applies here, so inactive packages in the list come back too.
     * Room binds one parameter per list element. An empty list matches nothing, and a very long
     * list can exceed SQLite's limit on bound parameters.
     */
    @org.jetbrains.annotations.Nullable()
    @Query(value = "SELECT * FROM BeanBusinessPackageDBM where id in (:idList)")
    @Transaction
    java.lang.Object queryBusinessRelationsByIds(@org.jetbrains.annotations.NotNull()
    java.util.List<java.lang.String> idList, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.util.List<BeanBusinessRelation>> continuation);
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @org.jetbrains.annotations.Nullable()
    java.lang.Object insertBusinessPackage(@org.jetbrains.annotations.NotNull()
    BeanBusinessPackageDBM beanBusinessPackageDBM, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    
    /**
     * Rows are matched by primary key, and entries with no stored counterpart are skipped without
     * error.
     */
    @Delete()
    @org.jetbrains.annotations.Nullable()
    java.lang.Object deleteBusinessPackages(@org.jetbrains.annotations.NotNull()
    java.util.List<BeanBusinessPackageDBM> list, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    
    /**
     * Update also matches by primary key and changes only rows that already exist. REPLACE applies
     * when the new values clash with another unique constraint.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    @org.jetbrains.annotations.Nullable()
    java.lang.Object updateBusinessPackages(@org.jetbrains.annotations.NotNull()
    java.util.List<BeanBusinessPackageDBM> list, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @org.jetbrains.annotations.Nullable()
    java.lang.Object insertBusinessPackages(@org.jetbrains.annotations.NotNull()
    java.util.List<BeanBusinessPackageDBM> list, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    
    /**
     * Same unfiltered id-list lookup as queryBusinessRelationsByIds, but it returns bare entities
     * with no relations and no transaction.
     */
    @Query(value = "SELECT * FROM BeanBusinessPackageDBM where id in (:idList)")
    @org.jetbrains.annotations.Nullable()
    java.lang.Object queryBusinessPackagesByIds(@org.jetbrains.annotations.NotNull()
    java.util.List<java.lang.String> idList, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.util.List<BeanBusinessPackageDBM>> continuation);
    
    /**
     * Unlike the id-list lookups, this single-row read applies the active filter and yields null
     * for a deleted or inactive package.
     */
    @Query(value = "SELECT * FROM BeanBusinessPackageDBM where id = :id and deleted = 0 and status = 1")
    @org.jetbrains.annotations.Nullable()
    java.lang.Object queryBusinessPackageById(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super BeanBusinessPackageDBM> continuation);
    
    public static final class DefaultImpls {
        // Default-argument bridge: type falls back to "template" when its mask bit is set
        public static Object queryBusinessPackagesByType$default(DaoBusinessPackage dao, String type, Continuation continuation, int mask, Object superCall) {
            // Kotlin passes null here for an ordinary call; only a super call reaches the throw.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryBusinessPackageData");
            }
            // Bit 0 of the mask stands for the first parameter, type, so a mask of 1 means the
            // caller omitted it.
            if ((mask & 1) != 0) {
                type = "template";
            }
            return dao.queryBusinessPackagesByType(type, continuation);
        }

        // Default-argument bridge: type falls back to "pindouTemplate" when its mask bit is set
        public static Object queryPinDouBusinessPackages$default(DaoBusinessPackage dao, String type, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryPinDouBusinessPackageData");
            }
            if ((mask & 1) != 0) {
                type = "pindouTemplate";
            }
            return dao.queryPinDouBusinessPackages(type, continuation);
        }
    }
}
