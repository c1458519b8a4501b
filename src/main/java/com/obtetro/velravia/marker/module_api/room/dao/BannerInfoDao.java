/*
 * Room data-access interface for BannerInfoBean rows, in Kotlin suspend form: each method takes a
 * Continuation and returns either its result or the coroutine suspension marker. Every read keeps
 * only rows with deleted = 0 and onlineStatus = 1 at one locationCode. Three reads share the same
 * SQL text. They differ only in whether rows are mapped into plain beans or into relation wrappers
 * that Room fills from further queries.
 */
package com.obtetro.velravia.marker.module_api.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obtetro.velravia.marker.module_api.bean.BannerInfoBean;
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBannerRelationBusiness;
import com.obtetro.velravia.marker.module_api.beanrelation.BeanBannerRelationStore;

import kotlin.coroutines.Continuation;

@Dao
public interface BannerInfoDao {
    /**
     * REPLACE deletes and rewrites any row whose primary key already exists, so inserting the same
     * banners again overwrites them instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @org.jetbrains.annotations.Nullable()
    Object insertBanners(@org.jetbrains.annotations.NotNull()
            java.util.List<BannerInfoBean> list, @org.jetbrains.annotations.NotNull()
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    
    @Query(value = "SELECT * FROM BannerInfoBean where deleted = 0 and onlineStatus = 1 and locationCode = :code ORDER BY sequence DESC")
    @org.jetbrains.annotations.Nullable()
    Object queryBannersByLocation(@org.jetbrains.annotations.NotNull()
    java.lang.String code, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.util.List<BannerInfoBean>> continuation);
    
    /**
     * The start-time test is strict: with curTime 1000, a banner starting at 999 is returned and
     * one starting at 1000 is not. Results come with the newest start first, not by sequence.
     */
    @Query(value = "SELECT * FROM BannerInfoBean where deleted = 0 and onlineStatus = 1 and locationCode = :code and startDateTimeStamp < :curTime ORDER BY startDateTimeStamp DESC")
    @androidx.room.Transaction()
    @org.jetbrains.annotations.Nullable()
    Object queryBannerRecommendedTemplate(@org.jetbrains.annotations.NotNull()
    java.lang.String code, long curTime, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.util.List<BannerInfoBean>> continuation);
    
    @org.jetbrains.annotations.Nullable()
    @Query(value = "SELECT * FROM BannerInfoBean where deleted = 0 and onlineStatus = 1 and locationCode = :code ORDER BY sequence DESC")
    @androidx.room.Transaction()
    java.lang.Object queryBannerStoreRelations(@org.jetbrains.annotations.NotNull()
    java.lang.String code, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.util.List<BeanBannerRelationStore>> continuation);
    
    /**
     * A single bean is returned, so Room maps the first row of the result. With the DESC order
     * that is the match with the highest sequence, or null when nothing matches.
     */
    @Query(value = "SELECT * FROM BannerInfoBean where deleted = 0 and onlineStatus = 1 and locationCode = :code and colorsCount = :colorsCount ORDER BY sequence DESC")
    @org.jetbrains.annotations.Nullable()
    java.lang.Object queryBannerByCodeAndColors(@org.jetbrains.annotations.NotNull()
    java.lang.String code, @org.jetbrains.annotations.NotNull()
    java.lang.String colorsCount, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super BannerInfoBean> continuation);
    
    @org.jetbrains.annotations.Nullable()
    @Query(value = "SELECT * FROM BannerInfoBean where deleted = 0 and onlineStatus = 1 and locationCode = :code ORDER BY sequence DESC")
    @androidx.room.Transaction()
    java.lang.Object queryBannerRelations(@org.jetbrains.annotations.NotNull()
    java.lang.String code, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.util.List<BeanBannerRelationBusiness>> continuation);
    
    public static final class DefaultImpls {
        // Default-argument bridge: curTime falls back to the current time when its mask bit is set
        public static Object queryBannerRecommendedTemplate$default(BannerInfoDao dao, String code, long curTime, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryBannerRecommendedTemplate");
            }
            // Bit 1 of the mask stands for the second parameter, curTime, so a mask of 2 means the
            // caller left it out.
            if ((mask & 2) != 0) {
                curTime = System.currentTimeMillis();
            }
            return dao.queryBannerRecommendedTemplate(code, curTime, continuation);
        }
    }
}
