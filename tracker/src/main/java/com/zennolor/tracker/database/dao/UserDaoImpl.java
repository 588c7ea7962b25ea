/*
 * Maps UserModel objects to and from rows of the SQLite table `users` through a RoomDatabase.
 * Writes go through three reusable statement holders built once in the constructor: an insertion
 * adapter, an update adapter and a shared DELETE statement. Each write method wraps its call in
 * begin, setTransactionSuccessful and end transaction, so a thrown error rolls back instead of
 * committing a partial change. Reads build a one-argument RoomSQLiteQuery, walk a Cursor and copy
 * each column into a fresh UserModel, looking columns up by name. The two LiveData reads re-run
 * their query whenever the invalidation tracker reports a change to `users`.
 */
package com.zennolor.tracker.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.tracker.data.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class UserDaoImpl implements UserDao {
  /**
   * Database that every statement, query and transaction here runs against; it also supplies the
   * query executor and invalidation tracker used by the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its binding of all 23 UserModel fields; both insert
   * and insertAll use it.
   */
  private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

  /**
   * Holds the UPDATE OR REPLACE statement that targets a row by `id`; only update uses it.
   */
  private final EntityDeletionOrUpdateAdapter<UserModel> __updateAdapterOfUserModel;

  /**
   * Reusable DELETE FROM users statement; deleteAll must hand every acquired instance back through
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the three write helpers around the given database; the query strings below fix the
   * column order that every bind method must follow.
   */
  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      // The column list fixes placeholder positions: sessionKey is 1, id is 2 and isB2BUser is 23.
      // The second placeholder is wrapped in nullif(?, 0), so a model whose id is 0 is written
      // with a NULL id, while any other id, say 7, is written as 7. OR REPLACE means a row that
      // clashes with the new one on a unique or primary key is deleted before the new row goes in,
      // instead of the insert failing.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `users`(`sessionKey`,`id`,`userId`,`firstName`,`lastName`,`emailId`,`sosNotificationFlag`,`phoneNumber`,`countryCode`,`pincode`,`alertMode`,`ringtoneName`,`imageUrl`,`country`,`isSubscribeCommercial`,`isSubscribeAdmin`,`shareTime`,`unshareTime`,`isPasswordSet`,`pickPocketMode`,`isFirmwareUpdateEnable`,`enterpriseId`,`isB2BUser`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one model in the exact column order of the query above; adding a field means
      // shifting every later index here and in the update binder. Text fields and userId are bound
      // as NULL when the getter returns null; the other fields are bound with bindLong and have no
      // null check.
      @Override
      public void bind(SupportSQLiteStatement statement, UserModel value) {
        if (value.getSessionKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSessionKey());
        }
        statement.bindLong(2, value.getId());
        if (value.getUserId() == null) {
          statement.bindNull(3);
        } else {
          // userId is an Integer, so it is unboxed to int and widened to long for binding; a null
          // userId took the branch above and becomes SQL NULL.
          statement.bindLong(3, value.getUserId().intValue());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLastName());
        }
        if (value.getEmailId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEmailId());
        }
        if (value.getSosNotificationFlag() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getSosNotificationFlag());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPhoneNumber());
        }
        if (value.getCountryCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCountryCode());
        }
        if (value.getPincode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPincode());
        }
        // alertMode has no null branch; whatever the getter returns is bound as an integer.
        statement.bindLong(11, value.getAlertMode());
        if (value.getRingtoneName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getRingtoneName());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getImageUrl());
        }
        if (value.getCountry() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getCountry());
        }
        if (value.getIsSubscribeCommercial() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getIsSubscribeCommercial());
        }
        if (value.getIsSubscribeAdmin() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getIsSubscribeAdmin());
        }
        // Positions 17 through 23 are bound without null checks, in the same order as shareTime
        // through isB2BUser in the column list.
        statement.bindLong(17, value.getShareTime());
        statement.bindLong(18, value.getUnshareTime());
        statement.bindLong(19, value.getIsPasswordSet());
        statement.bindLong(20, value.getPickPocketMode());
        statement.bindLong(21, value.getIsFirmwareUpdateEnable());
        statement.bindLong(22, value.getEnterpriseId());
        statement.bindLong(23, value.getIsB2BUser());
      }
    };
    this.__updateAdapterOfUserModel = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
      // Sets every column, including id itself, and matches the target row by id. A model whose id
      // matches no row changes nothing and raises no error. OR REPLACE lets a clash on another
      // unique key delete the clashing row rather than abort the update.
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `users` SET `sessionKey` = ?,`id` = ?,`userId` = ?,`firstName` = ?,`lastName` = ?,`emailId` = ?,`sosNotificationFlag` = ?,`phoneNumber` = ?,`countryCode` = ?,`pincode` = ?,`alertMode` = ?,`ringtoneName` = ?,`imageUrl` = ?,`country` = ?,`isSubscribeCommercial` = ?,`isSubscribeAdmin` = ?,`shareTime` = ?,`unshareTime` = ?,`isPasswordSet` = ?,`pickPocketMode` = ?,`isFirmwareUpdateEnable` = ?,`enterpriseId` = ?,`isB2BUser` = ? WHERE `id` = ?";
      }

      // Binds positions 1 to 23 exactly as the insertion binder does, then adds position 24 for
      // the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement statement, UserModel value) {
        if (value.getSessionKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSessionKey());
        }
        // Here id is the SET value; unlike in the insert it does not pass through nullif, so an id
        // of 0 is written as 0.
        statement.bindLong(2, value.getId());
        if (value.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getUserId().intValue());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLastName());
        }
        if (value.getEmailId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEmailId());
        }
        if (value.getSosNotificationFlag() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getSosNotificationFlag());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPhoneNumber());
        }
        if (value.getCountryCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCountryCode());
        }
        if (value.getPincode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPincode());
        }
        statement.bindLong(11, value.getAlertMode());
        if (value.getRingtoneName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getRingtoneName());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getImageUrl());
        }
        if (value.getCountry() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getCountry());
        }
        if (value.getIsSubscribeCommercial() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getIsSubscribeCommercial());
        }
        if (value.getIsSubscribeAdmin() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getIsSubscribeAdmin());
        }
        statement.bindLong(17, value.getShareTime());
        statement.bindLong(18, value.getUnshareTime());
        statement.bindLong(19, value.getIsPasswordSet());
        statement.bindLong(20, value.getPickPocketMode());
        statement.bindLong(21, value.getIsFirmwareUpdateEnable());
        statement.bindLong(22, value.getEnterpriseId());
        statement.bindLong(23, value.getIsB2BUser());
        // The same id is bound again for the WHERE clause, so the row is matched by the id the
        // model already carries, and setting id leaves it unchanged.
        statement.bindLong(24, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      // Empties the table; one statement object is shared among callers through acquire and
      // release.
      @Override
      public String createQuery() {
        return "DELETE FROM users";
      }
    };
  }

  /**
   * Inserts or replaces one user and returns the row ID that the insert reports.
   */
  @Override
  public long insert(UserModel userModel) {
    // Whatever insertion throws, endTransaction() still runs in finally, and setTransactionSuccessful() is reached only when insertion
    // returned normally.
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the model through the insertion adapter's bind and executes the
      // INSERT OR REPLACE statement.
      long _result = __insertionAdapterOfUserModel.insertAndReturnId(userModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up a user by the userId column, not by id, and returns null when no row matches; the
   * query runs on the calling thread.
   */
  @Override
  public UserModel getUser(int id) {
    // The filter is on userId, which the insert may store as NULL, and `NULL = ?` is never true,
    // so a user saved with a null userId cannot be found here.
    final String _sql = "SELECT * FROM users WHERE userId =?";
    // Taken from Room's query pool with room for one argument; the finally block hands it back
    // through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query runs synchronously; the cursor is closed in finally on every path.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once before any row is read, and
      // getColumnIndexOrThrow throws if the result lacks an expected column rather than reading
      // the wrong one.
      final int _cursorIndexOfSessionKey = _cursor.getColumnIndexOrThrow("sessionKey");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfEmailId = _cursor.getColumnIndexOrThrow("emailId");
      final int _cursorIndexOfSosNotificationFlag = _cursor.getColumnIndexOrThrow("sosNotificationFlag");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      final int _cursorIndexOfAlertMode = _cursor.getColumnIndexOrThrow("alertMode");
      final int _cursorIndexOfRingtoneName = _cursor.getColumnIndexOrThrow("ringtoneName");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfIsSubscribeCommercial = _cursor.getColumnIndexOrThrow("isSubscribeCommercial");
      final int _cursorIndexOfIsSubscribeAdmin = _cursor.getColumnIndexOrThrow("isSubscribeAdmin");
      final int _cursorIndexOfShareTime = _cursor.getColumnIndexOrThrow("shareTime");
      final int _cursorIndexOfUnshareTime = _cursor.getColumnIndexOrThrow("unshareTime");
      final int _cursorIndexOfIsPasswordSet = _cursor.getColumnIndexOrThrow("isPasswordSet");
      final int _cursorIndexOfPickPocketMode = _cursor.getColumnIndexOrThrow("pickPocketMode");
      final int _cursorIndexOfIsFirmwareUpdateEnable = _cursor.getColumnIndexOrThrow("isFirmwareUpdateEnable");
      final int _cursorIndexOfEnterpriseId = _cursor.getColumnIndexOrThrow("enterpriseId");
      final int _cursorIndexOfIsB2BUser = _cursor.getColumnIndexOrThrow("isB2BUser");
      final UserModel _result;
      // Only the first row is read; if several rows share this userId, the rest are ignored.
      if (_cursor.moveToFirst()) {
        _result = new UserModel();
        _result.setSessionKey(_cursor.getString(_cursorIndexOfSessionKey));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final Integer _tmpUserId;
        // The NULL check gives the model a null Integer for a NULL column instead of reading it
        // through getInt.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _result.setEmailId(_cursor.getString(_cursorIndexOfEmailId));
        _result.setSosNotificationFlag(_cursor.getString(_cursorIndexOfSosNotificationFlag));
        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        _result.setPincode(_cursor.getString(_cursorIndexOfPincode));
        _result.setAlertMode(_cursor.getInt(_cursorIndexOfAlertMode));
        _result.setRingtoneName(_cursor.getString(_cursorIndexOfRingtoneName));
        _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _result.setIsSubscribeCommercial(_cursor.getString(_cursorIndexOfIsSubscribeCommercial));
        _result.setIsSubscribeAdmin(_cursor.getString(_cursorIndexOfIsSubscribeAdmin));
        _result.setShareTime(_cursor.getLong(_cursorIndexOfShareTime));
        _result.setUnshareTime(_cursor.getLong(_cursorIndexOfUnshareTime));
        _result.setIsPasswordSet(_cursor.getInt(_cursorIndexOfIsPasswordSet));
        _result.setPickPocketMode(_cursor.getInt(_cursorIndexOfPickPocketMode));
        _result.setIsFirmwareUpdateEnable(_cursor.getInt(_cursorIndexOfIsFirmwareUpdateEnable));
        _result.setEnterpriseId(_cursor.getInt(_cursorIndexOfEnterpriseId));
        _result.setIsB2BUser(_cursor.getInt(_cursorIndexOfIsB2BUser));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when a column lookup or setter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts or replaces each user in list order in one transaction and returns their row IDs in
   * that same order; for example, three users give a three-element array.
   */
  @Override
  public long[] insertAll(List<UserModel> users) {
    __db.beginTransaction();
    try {
      // The whole list is bound inside one try. A failure on any element skips setTransactionSuccessful(), and endTransaction() still
      // runs.
      long[] _result = __insertionAdapterOfUserModel.insertAndReturnIdsArray(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every user except the one whose userId equals index, newest shareTime first, as
   * LiveData. `userId != ?` is not true when userId is NULL, so those rows never appear: rows with
   * userId 4, 9 and NULL and index 4 yield only the row with userId 9.
   */
  @Override
  public LiveData<List<UserModel>> getUsersLive(int index) {
    final String _sql = "SELECT * FROM users WHERE userId !=? order by shareTime DESC";
    // Unlike the one-shot reads, this statement stays bound for the life of the LiveData and is
    // reused by each compute; it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, index);
    // compute runs on the database's query executor, not on the caller's thread; this method
    // returns without querying.
    return new ComputableLiveData<List<UserModel>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UserModel> compute() {
        // The observer is created on the first compute only, so recomputations do not register
        // more observers. It is added weakly, and the _observer field keeps it reachable as long
        // as this ComputableLiveData is reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("users") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the data stale so that ComputableLiveData runs compute again and posts the
              // new list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSessionKey = _cursor.getColumnIndexOrThrow("sessionKey");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfEmailId = _cursor.getColumnIndexOrThrow("emailId");
          final int _cursorIndexOfSosNotificationFlag = _cursor.getColumnIndexOrThrow("sosNotificationFlag");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
          final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
          final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
          final int _cursorIndexOfAlertMode = _cursor.getColumnIndexOrThrow("alertMode");
          final int _cursorIndexOfRingtoneName = _cursor.getColumnIndexOrThrow("ringtoneName");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfIsSubscribeCommercial = _cursor.getColumnIndexOrThrow("isSubscribeCommercial");
          final int _cursorIndexOfIsSubscribeAdmin = _cursor.getColumnIndexOrThrow("isSubscribeAdmin");
          final int _cursorIndexOfShareTime = _cursor.getColumnIndexOrThrow("shareTime");
          final int _cursorIndexOfUnshareTime = _cursor.getColumnIndexOrThrow("unshareTime");
          final int _cursorIndexOfIsPasswordSet = _cursor.getColumnIndexOrThrow("isPasswordSet");
          final int _cursorIndexOfPickPocketMode = _cursor.getColumnIndexOrThrow("pickPocketMode");
          final int _cursorIndexOfIsFirmwareUpdateEnable = _cursor.getColumnIndexOrThrow("isFirmwareUpdateEnable");
          final int _cursorIndexOfEnterpriseId = _cursor.getColumnIndexOrThrow("enterpriseId");
          final int _cursorIndexOfIsB2BUser = _cursor.getColumnIndexOrThrow("isB2BUser");
          // The list is sized from the row count; an empty result yields an empty list, never
          // null.
          final List<UserModel> _result = new ArrayList<UserModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserModel _item;
            _item = new UserModel();
            _item.setSessionKey(_cursor.getString(_cursorIndexOfSessionKey));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _item.setEmailId(_cursor.getString(_cursorIndexOfEmailId));
            _item.setSosNotificationFlag(_cursor.getString(_cursorIndexOfSosNotificationFlag));
            _item.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _item.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
            _item.setPincode(_cursor.getString(_cursorIndexOfPincode));
            _item.setAlertMode(_cursor.getInt(_cursorIndexOfAlertMode));
            _item.setRingtoneName(_cursor.getString(_cursorIndexOfRingtoneName));
            _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
            _item.setIsSubscribeCommercial(_cursor.getString(_cursorIndexOfIsSubscribeCommercial));
            _item.setIsSubscribeAdmin(_cursor.getString(_cursorIndexOfIsSubscribeAdmin));
            _item.setShareTime(_cursor.getLong(_cursorIndexOfShareTime));
            _item.setUnshareTime(_cursor.getLong(_cursorIndexOfUnshareTime));
            _item.setIsPasswordSet(_cursor.getInt(_cursorIndexOfIsPasswordSet));
            _item.setPickPocketMode(_cursor.getInt(_cursorIndexOfPickPocketMode));
            _item.setIsFirmwareUpdateEnable(_cursor.getInt(_cursorIndexOfIsFirmwareUpdateEnable));
            _item.setEnterpriseId(_cursor.getInt(_cursorIndexOfEnterpriseId));
            _item.setIsB2BUser(_cursor.getInt(_cursorIndexOfIsB2BUser));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay usable for the next compute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the bound statement back to the pool when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Overwrites the row whose id equals the model's id with every field of the model. The
   * affected-row count from handle is discarded, so callers cannot tell whether a row matched.
   */
  @Override
  public void update(UserModel users) {
    __db.beginTransaction();
    try {
      // handle binds the model through the update adapter and executes its statement.
      __updateAdapterOfUserModel.handle(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every user row in one transaction. Once it commits, a recompute of getUsersLive posts
   * an empty list and one of getUserLive posts null.
   */
  @Override
  public void deleteAll() {
    // The statement is taken before the try and handed back in finally after endTransaction(), so it is
    // returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * LiveData form of getUser: same userId filter and first-row-only mapping, recomputed on each
   * change to `users`, and it posts null while no row matches.
   */
  @Override
  public LiveData<UserModel> getUserLive(int id) {
    final String _sql = "SELECT * FROM users WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<UserModel>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected UserModel compute() {
        // Same lazy, one-time observer registration as in getUsersLive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("users") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSessionKey = _cursor.getColumnIndexOrThrow("sessionKey");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfEmailId = _cursor.getColumnIndexOrThrow("emailId");
          final int _cursorIndexOfSosNotificationFlag = _cursor.getColumnIndexOrThrow("sosNotificationFlag");
          final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
          final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
          final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
          final int _cursorIndexOfAlertMode = _cursor.getColumnIndexOrThrow("alertMode");
          final int _cursorIndexOfRingtoneName = _cursor.getColumnIndexOrThrow("ringtoneName");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfIsSubscribeCommercial = _cursor.getColumnIndexOrThrow("isSubscribeCommercial");
          final int _cursorIndexOfIsSubscribeAdmin = _cursor.getColumnIndexOrThrow("isSubscribeAdmin");
          final int _cursorIndexOfShareTime = _cursor.getColumnIndexOrThrow("shareTime");
          final int _cursorIndexOfUnshareTime = _cursor.getColumnIndexOrThrow("unshareTime");
          final int _cursorIndexOfIsPasswordSet = _cursor.getColumnIndexOrThrow("isPasswordSet");
          final int _cursorIndexOfPickPocketMode = _cursor.getColumnIndexOrThrow("pickPocketMode");
          final int _cursorIndexOfIsFirmwareUpdateEnable = _cursor.getColumnIndexOrThrow("isFirmwareUpdateEnable");
          final int _cursorIndexOfEnterpriseId = _cursor.getColumnIndexOrThrow("enterpriseId");
          final int _cursorIndexOfIsB2BUser = _cursor.getColumnIndexOrThrow("isB2BUser");
          final UserModel _result;
          // As in getUser, extra rows with the same userId are ignored, and no match gives null.
          if (_cursor.moveToFirst()) {
            _result = new UserModel();
            _result.setSessionKey(_cursor.getString(_cursorIndexOfSessionKey));
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _result.setEmailId(_cursor.getString(_cursorIndexOfEmailId));
            _result.setSosNotificationFlag(_cursor.getString(_cursorIndexOfSosNotificationFlag));
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
            _result.setPincode(_cursor.getString(_cursorIndexOfPincode));
            _result.setAlertMode(_cursor.getInt(_cursorIndexOfAlertMode));
            _result.setRingtoneName(_cursor.getString(_cursorIndexOfRingtoneName));
            _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
            _result.setIsSubscribeCommercial(_cursor.getString(_cursorIndexOfIsSubscribeCommercial));
            _result.setIsSubscribeAdmin(_cursor.getString(_cursorIndexOfIsSubscribeAdmin));
            _result.setShareTime(_cursor.getLong(_cursorIndexOfShareTime));
            _result.setUnshareTime(_cursor.getLong(_cursorIndexOfUnshareTime));
            _result.setIsPasswordSet(_cursor.getInt(_cursorIndexOfIsPasswordSet));
            _result.setPickPocketMode(_cursor.getInt(_cursorIndexOfPickPocketMode));
            _result.setIsFirmwareUpdateEnable(_cursor.getInt(_cursorIndexOfIsFirmwareUpdateEnable));
            _result.setEnterpriseId(_cursor.getInt(_cursorIndexOfEnterpriseId));
            _result.setIsB2BUser(_cursor.getInt(_cursorIndexOfIsB2BUser));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement only at garbage collection, as getUsersLive does.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns the userId of the row whose sessionKey matches, or 0 when no row matches. Because 0
   * also means no match, a caller cannot tell a stored userId of 0 from a missing row.
   */
  @Override
  public int getUserId(String sessionKey) {
    final String _sql = "SELECT userId FROM users WHERE sessionKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sessionKey is bound as NULL, and `sessionKey = NULL` is never true in SQL, so such a
    // call returns 0.
    if (sessionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column the query selects, and only the first matching row is read.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled statement are both returned whether or not reading succeeded.
      _statement.release();
    }
  }
}
