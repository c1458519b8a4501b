/*
 * Implements DaoUserInfo on Room, mapping BeanUserInfoDBM objects to rows of the BeanUserInfoDBM
 * table and back. Writes go through three statement holders built once in the constructor: an
 * insert-or-replace adapter that binds all 47 columns, a delete adapter keyed on userId, and a
 * shared raw delete by userId. Each public method is a Kotlin suspend function seen from Java. It
 * wraps its work in a Callable and passes it, with the caller's Continuation, to
 * CoroutinesRoom.execute, then returns whatever that call returns. The write methods commit only
 * if their statement finishes without throwing; getUserById rebuilds one bean from the first
 * matching row, or yields null.
 */
package com.obtetro.velravia.marker.module_api.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds only final references set in the constructor, so one instance serves every call; all
 * cached statements belong to the RoomDatabase passed in.
 */
public final class DaoUserInfo_Impl implements DaoUserInfo {
  /**
   * Every statement and explicit transaction in this class runs against this database; the write
   * methods begin and end transactions on it directly.
   */
  private final RoomDatabase db;

  /**
   * Binds a whole bean into the insert-or-replace statement; only insertUserInfo uses it.
   */
  private final EntityInsertionAdapter<BeanUserInfoDBM> __insertionAdapterOfBeanUserInfoDBM;

  /**
   * Deletes the row whose userId equals the bean's userId; the bean's other 46 properties play no
   * part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter<BeanUserInfoDBM> __deletionAdapterOfBeanUserInfoDBM;

  /**
   * Compiled delete for deleteUserInfoByUserId. It is acquired for each call and released
   * afterwards so that later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserInfoByUserId;

  /**
   * Creates the three statement holders once; the SQL returned by each createQuery is compiled
   * when a statement is first acquired, not here.
   */
  public DaoUserInfo_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfBeanUserInfoDBM = new EntityInsertionAdapter<BeanUserInfoDBM>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 47 placeholders line up one to one, and bind fills placeholder n
        // from the nth column. Adding or moving a column therefore means changing the list, the
        // placeholder count and every later bind index together. OR REPLACE makes a row that
        // clashes on a unique or primary key be replaced instead of failing, so inserting the same
        // key twice updates the row rather than throwing.
        return "INSERT OR REPLACE INTO `BeanUserInfoDBM` (`id`,`userId`,`superId`,`unionId`,`nickName`,`fullyName`,`sex`,`headImgUrl`,`country`,`province`,`city`,`projectId`,`loginType`,`platform`,`lastPlatform`,`etag`,`nameUpdateTime`,`userProfile`,`preferenceCategoryIds`,`mobile`,`douyinId`,`wechatId`,`appleId`,`qqId`,`facebookId`,`googleId`,`status`,`brockEndTime`,`brockReason`,`momentsCount`,`likesCount`,`likeMomentCount`,`fansCount`,`attentionCount`,`albumCount`,`hasAttention`,`collectCount`,`collectsCount`,`deviceId`,`deviceToken`,`bundleid`,`manufacturer`,`creator`,`createTime`,`updater`,`updateTime`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeanUserInfoDBM value) {
        // Each nullable String property is bound as SQL NULL when absent, so a missing value is
        // stored as NULL in its column and never handed to bindString; getUserById reverses this
        // with isNull checks.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getSuperId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSuperId());
        }
        if (value.getUnionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnionId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickName());
        }
        if (value.getFullyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFullyName());
        }
        // sex is an int widened to long for bindLong; getUserById reads it back with getInt, so
        // any int value survives the round trip unchanged.
        stmt.bindLong(7, value.getSex());
        if (value.getHeadImgUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHeadImgUrl());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProvince());
        }
        if (value.getCity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCity());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProjectId());
        }
        if (value.getLoginType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLoginType());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPlatform());
        }
        if (value.getLastPlatform() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastPlatform());
        }
        if (value.getEtag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEtag());
        }
        // nameUpdateTime is the only long property; it is bound without conversion and read back
        // with getLong.
        stmt.bindLong(17, value.getNameUpdateTime());
        if (value.getUserProfile() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserProfile());
        }
        if (value.getPreferenceCategoryIds() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPreferenceCategoryIds());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMobile());
        }
        if (value.getDouyinId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDouyinId());
        }
        if (value.getWechatId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getWechatId());
        }
        if (value.getAppleId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAppleId());
        }
        if (value.getQqId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getQqId());
        }
        if (value.getFacebookId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFacebookId());
        }
        if (value.getGoogleId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getGoogleId());
        }
        // status is a plain int with no null case, so every stored row carries a number here.
        stmt.bindLong(27, value.getStatus());
        // brockEndTime is text, not a number, unlike nameUpdateTime; whatever string the bean
        // holds is stored as is.
        if (value.getBrockEndTime() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getBrockEndTime());
        }
        if (value.getBrockReason() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getBrockReason());
        }
        // Placeholders 30 through 35 are int counters bound as longs; because they are primitives,
        // none of them can be NULL in a row written by this adapter.
        stmt.bindLong(30, value.getMomentsCount());
        stmt.bindLong(31, value.getLikesCount());
        stmt.bindLong(32, value.getLikeMomentCount());
        stmt.bindLong(33, value.getFansCount());
        stmt.bindLong(34, value.getAttentionCount());
        stmt.bindLong(35, value.getAlbumCount());
        // SQLite has no boolean type, so hasAttention is stored as 1 for true and 0 for false;
        // getUserById maps any nonzero value back to true.
        final int _tmp = value.getHasAttention() ? 1 : 0;
        stmt.bindLong(36, _tmp);
        // collectCount and collectsCount are separate columns at placeholders 37 and 38 and must
        // stay in that order.
        stmt.bindLong(37, value.getCollectCount());
        stmt.bindLong(38, value.getCollectsCount());
        if (value.getDeviceId() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getDeviceId());
        }
        if (value.getDeviceToken() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getDeviceToken());
        }
        if (value.getBundleid() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getBundleid());
        }
        if (value.getManufacturer() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getManufacturer());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getCreator());
        }
        // createTime and updateTime are stored as text, like brockEndTime, so they compare as
        // strings in SQL rather than as numbers.
        if (value.getCreateTime() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getCreateTime());
        }
        if (value.getUpdater() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getUpdater());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getUpdateTime());
        }
        // deleted fills the 47th and last placeholder; it is a plain int, so the row always stores
        // a number for it.
        stmt.bindLong(47, value.getDeleted());
      }
    };
    this.__deletionAdapterOfBeanUserInfoDBM = new EntityDeletionOrUpdateAdapter<BeanUserInfoDBM>(__db) {
      @Override
      public String createQuery() {
        // Only userId is bound, so two beans that differ in every other field but share a userId
        // remove the same rows.
        return "DELETE FROM `BeanUserInfoDBM` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeanUserInfoDBM value) {
        // A null userId binds NULL, and in SQL `userId = NULL` is never true, so such a bean
        // deletes nothing and the call still completes normally.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteUserInfoByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has the same effect as the deletion adapter's query, but it is bound from a plain
        // String, so callers need no bean to delete a user.
        final String _query = "DELETE FROM BeanUserInfoDBM where userId = ?";
        return _query;
      }
    };
  }

  /**
   * Writes or replaces the bean's row. CoroutinesRoom.execute runs the Callable off the caller's
   * thread, and the true flag marks it as transactional work. The returned Object is what the
   * Kotlin caller sees: Unit once done, or the coroutine suspension marker while pending.
   */
  @Override
  public Object insertUserInfo(final BeanUserInfoDBM beanUserInfoDBM,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the insert all-or-nothing. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back.
        db.beginTransaction();
        try {
          __insertionAdapterOfBeanUserInfoDBM.insert(beanUserInfoDBM);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction must run on every path; skipping it would leave the database inside an
          // open transaction that later work would join or wait on.
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes by the bean's userId through the deletion adapter, inside the same commit-or-roll-back
   * pattern as insertUserInfo.
   */
  @Override
  public Object deleteUserInfo(final BeanUserInfoDBM beanUserInfoDBM,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle returns how many rows were removed, but the count is dropped; the caller gets
          // Unit whether or not any row matched.
          __deletionAdapterOfBeanUserInfoDBM.handle(beanUserInfoDBM);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes rows by a userId string without needing a bean; with a null userId nothing matches and
   * nothing is removed.
   */
  @Override
  public Object deleteUserInfoByUserId(final String userId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a fresh one if another call holds
        // it, so it must be paired with release in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserInfoByUserId.acquire();
        int _argIndex = 1;
        // A null userId binds NULL, which the `userId = ?` condition never matches, so the delete
        // removes no rows.
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        // Binding happens before the transaction starts; only the execution is inside it, so a
        // throw during execution is rolled back by endTransaction.
        db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which is ignored here; the
          // caller gets Unit either way.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Release runs after endTransaction, on success and on failure alike, so the statement
          // goes back for reuse only once the transaction has closed.
          __preparedStmtOfDeleteUserInfoByUserId.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Resolves to the bean stored for userId, or to null when no row matches.
   */
  @Override
  public Object getUserById(final String userId,
      final Continuation<? super BeanUserInfoDBM> continuation) {
    final String _sql = "SELECT * FROM BeanUserInfoDBM where userId = ?";
    // Takes a pooled query object sized for one argument. It is bound here on the calling thread
    // before the Callable runs, and released in the finally block after the cursor closes; it must
    // not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The signal is handed to CoroutinesRoom.execute together with the Callable, tying the read to
    // the lifetime of the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read is not run as a transaction, unlike the three write methods.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<BeanUserInfoDBM>() {
      @Override
      public BeanUserInfoDBM call() throws Exception {
        // The false argument asks DBUtil.query not to copy the cursor into memory first; the
        // cursor is read fully and closed within this Callable.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up by name instead of assumed from the SELECT * order, so
          // the mapping does not depend on table column order. getColumnIndexOrThrow throws
          // IllegalArgumentException if any column, for example deleted, is missing from the
          // result. The lookups run even when no row matches.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSuperId = CursorUtil.getColumnIndexOrThrow(_cursor, "superId");
          final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "unionId");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfFullyName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullyName");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfHeadImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headImgUrl");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfLastPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlatform");
          final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfNameUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nameUpdateTime");
          final int _cursorIndexOfUserProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "userProfile");
          final int _cursorIndexOfPreferenceCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "preferenceCategoryIds");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfDouyinId = CursorUtil.getColumnIndexOrThrow(_cursor, "douyinId");
          final int _cursorIndexOfWechatId = CursorUtil.getColumnIndexOrThrow(_cursor, "wechatId");
          final int _cursorIndexOfAppleId = CursorUtil.getColumnIndexOrThrow(_cursor, "appleId");
          final int _cursorIndexOfQqId = CursorUtil.getColumnIndexOrThrow(_cursor, "qqId");
          final int _cursorIndexOfFacebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookId");
          final int _cursorIndexOfGoogleId = CursorUtil.getColumnIndexOrThrow(_cursor, "googleId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBrockEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "brockEndTime");
          final int _cursorIndexOfBrockReason = CursorUtil.getColumnIndexOrThrow(_cursor, "brockReason");
          final int _cursorIndexOfMomentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "momentsCount");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfLikeMomentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMomentCount");
          final int _cursorIndexOfFansCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fansCount");
          final int _cursorIndexOfAttentionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attentionCount");
          final int _cursorIndexOfAlbumCount = CursorUtil.getColumnIndexOrThrow(_cursor, "albumCount");
          final int _cursorIndexOfHasAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttention");
          final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collectCount");
          final int _cursorIndexOfCollectsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collectsCount");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceToken");
          final int _cursorIndexOfBundleid = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleid");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdater = CursorUtil.getColumnIndexOrThrow(_cursor, "updater");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final BeanUserInfoDBM _result;
          // Only the first row is read. With no match, moveToFirst returns false and the result is
          // null; if several rows shared a userId, the rest would be ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            // Each String column is checked with isNull first so a NULL cell becomes a Java null,
            // mirroring the bindNull branches of the insert adapter.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpSuperId;
            if (_cursor.isNull(_cursorIndexOfSuperId)) {
              _tmpSuperId = null;
            } else {
              _tmpSuperId = _cursor.getString(_cursorIndexOfSuperId);
            }
            final String _tmpUnionId;
            if (_cursor.isNull(_cursorIndexOfUnionId)) {
              _tmpUnionId = null;
            } else {
              _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
            }
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            final String _tmpFullyName;
            if (_cursor.isNull(_cursorIndexOfFullyName)) {
              _tmpFullyName = null;
            } else {
              _tmpFullyName = _cursor.getString(_cursorIndexOfFullyName);
            }
            final int _tmpSex;
            // Primitive columns are read without an isNull check because the bean's matching
            // properties are primitives and cannot hold null.
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            final String _tmpHeadImgUrl;
            if (_cursor.isNull(_cursorIndexOfHeadImgUrl)) {
              _tmpHeadImgUrl = null;
            } else {
              _tmpHeadImgUrl = _cursor.getString(_cursorIndexOfHeadImgUrl);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpLoginType;
            if (_cursor.isNull(_cursorIndexOfLoginType)) {
              _tmpLoginType = null;
            } else {
              _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
            }
            final String _tmpPlatform;
            if (_cursor.isNull(_cursorIndexOfPlatform)) {
              _tmpPlatform = null;
            } else {
              _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            }
            final String _tmpLastPlatform;
            if (_cursor.isNull(_cursorIndexOfLastPlatform)) {
              _tmpLastPlatform = null;
            } else {
              _tmpLastPlatform = _cursor.getString(_cursorIndexOfLastPlatform);
            }
            final String _tmpEtag;
            if (_cursor.isNull(_cursorIndexOfEtag)) {
              _tmpEtag = null;
            } else {
              _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
            }
            final long _tmpNameUpdateTime;
            // Read with getLong to match the bindLong on insert, so the full 64-bit value comes
            // back.
            _tmpNameUpdateTime = _cursor.getLong(_cursorIndexOfNameUpdateTime);
            final String _tmpUserProfile;
            if (_cursor.isNull(_cursorIndexOfUserProfile)) {
              _tmpUserProfile = null;
            } else {
              _tmpUserProfile = _cursor.getString(_cursorIndexOfUserProfile);
            }
            final String _tmpPreferenceCategoryIds;
            if (_cursor.isNull(_cursorIndexOfPreferenceCategoryIds)) {
              _tmpPreferenceCategoryIds = null;
            } else {
              _tmpPreferenceCategoryIds = _cursor.getString(_cursorIndexOfPreferenceCategoryIds);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpDouyinId;
            if (_cursor.isNull(_cursorIndexOfDouyinId)) {
              _tmpDouyinId = null;
            } else {
              _tmpDouyinId = _cursor.getString(_cursorIndexOfDouyinId);
            }
            final String _tmpWechatId;
            if (_cursor.isNull(_cursorIndexOfWechatId)) {
              _tmpWechatId = null;
            } else {
              _tmpWechatId = _cursor.getString(_cursorIndexOfWechatId);
            }
            final String _tmpAppleId;
            if (_cursor.isNull(_cursorIndexOfAppleId)) {
              _tmpAppleId = null;
            } else {
              _tmpAppleId = _cursor.getString(_cursorIndexOfAppleId);
            }
            final String _tmpQqId;
            if (_cursor.isNull(_cursorIndexOfQqId)) {
              _tmpQqId = null;
            } else {
              _tmpQqId = _cursor.getString(_cursorIndexOfQqId);
            }
            final String _tmpFacebookId;
            if (_cursor.isNull(_cursorIndexOfFacebookId)) {
              _tmpFacebookId = null;
            } else {
              _tmpFacebookId = _cursor.getString(_cursorIndexOfFacebookId);
            }
            final String _tmpGoogleId;
            if (_cursor.isNull(_cursorIndexOfGoogleId)) {
              _tmpGoogleId = null;
            } else {
              _tmpGoogleId = _cursor.getString(_cursorIndexOfGoogleId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpBrockEndTime;
            if (_cursor.isNull(_cursorIndexOfBrockEndTime)) {
              _tmpBrockEndTime = null;
            } else {
              _tmpBrockEndTime = _cursor.getString(_cursorIndexOfBrockEndTime);
            }
            final String _tmpBrockReason;
            if (_cursor.isNull(_cursorIndexOfBrockReason)) {
              _tmpBrockReason = null;
            } else {
              _tmpBrockReason = _cursor.getString(_cursorIndexOfBrockReason);
            }
            final int _tmpMomentsCount;
            _tmpMomentsCount = _cursor.getInt(_cursorIndexOfMomentsCount);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpLikeMomentCount;
            _tmpLikeMomentCount = _cursor.getInt(_cursorIndexOfLikeMomentCount);
            final int _tmpFansCount;
            _tmpFansCount = _cursor.getInt(_cursorIndexOfFansCount);
            final int _tmpAttentionCount;
            _tmpAttentionCount = _cursor.getInt(_cursorIndexOfAttentionCount);
            final int _tmpAlbumCount;
            _tmpAlbumCount = _cursor.getInt(_cursorIndexOfAlbumCount);
            final boolean _tmpHasAttention;
            final int _tmp;
            // Only zero maps to false: a stored 1 reads as true and 0 as false. A value of 2
            // written by other SQL would also read as true.
            _tmp = _cursor.getInt(_cursorIndexOfHasAttention);
            _tmpHasAttention = _tmp != 0;
            final int _tmpCollectCount;
            _tmpCollectCount = _cursor.getInt(_cursorIndexOfCollectCount);
            final int _tmpCollectsCount;
            _tmpCollectsCount = _cursor.getInt(_cursorIndexOfCollectsCount);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpDeviceToken;
            if (_cursor.isNull(_cursorIndexOfDeviceToken)) {
              _tmpDeviceToken = null;
            } else {
              _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
            }
            final String _tmpBundleid;
            if (_cursor.isNull(_cursorIndexOfBundleid)) {
              _tmpBundleid = null;
            } else {
              _tmpBundleid = _cursor.getString(_cursorIndexOfBundleid);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final String _tmpCreator;
            if (_cursor.isNull(_cursorIndexOfCreator)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            }
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpUpdater;
            if (_cursor.isNull(_cursorIndexOfUpdater)) {
              _tmpUpdater = null;
            } else {
              _tmpUpdater = _cursor.getString(_cursorIndexOfUpdater);
            }
            final String _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            }
            final int _tmpDeleted;
            // deleted is the last column read and the last constructor argument, matching its
            // place as placeholder 47 on insert.
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            // Arguments follow the constructor's parameter order, which matches the insert's
            // column order. Swapping two arguments of the same type, such as two Strings, would
            // still compile but would put values into the wrong properties.
            _result = new BeanUserInfoDBM(_tmpId,_tmpUserId,_tmpSuperId,_tmpUnionId,_tmpNickName,_tmpFullyName,_tmpSex,_tmpHeadImgUrl,_tmpCountry,_tmpProvince,_tmpCity,_tmpProjectId,_tmpLoginType,_tmpPlatform,_tmpLastPlatform,_tmpEtag,_tmpNameUpdateTime,_tmpUserProfile,_tmpPreferenceCategoryIds,_tmpMobile,_tmpDouyinId,_tmpWechatId,_tmpAppleId,_tmpQqId,_tmpFacebookId,_tmpGoogleId,_tmpStatus,_tmpBrockEndTime,_tmpBrockReason,_tmpMomentsCount,_tmpLikesCount,_tmpLikeMomentCount,_tmpFansCount,_tmpAttentionCount,_tmpAlbumCount,_tmpHasAttention,_tmpCollectCount,_tmpCollectsCount,_tmpDeviceId,_tmpDeviceToken,_tmpBundleid,_tmpManufacturer,_tmpCreator,_tmpCreateTime,_tmpUpdater,_tmpUpdateTime,_tmpDeleted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both steps run even when mapping throws, so the cursor is closed and the pooled query
          // is returned on every path out of this Callable.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reports the type converters this DAO relies on; the list is empty because every column maps
   * directly to a String, int, long or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
