/*
 * Implements the notification operations on a RoomDatabase. The constructor builds one insert
 * adapter, one full-row update adapter and three reusable SQL statements, and each write method
 * runs one of them inside its own transaction. The statement-based writes acquire a shared
 * statement, bind arguments by position and execute it. They mark the transaction successful, then
 * end the transaction and release the statement in a finally block. The two reads return LiveData
 * whose compute step runs on the database query executor. On its first run it registers a weak
 * invalidation observer on the notifications table, and it re-runs the query whenever that table
 * changes.
 */
package com.zennolor.tracker.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.tracker.data.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class NotificationDaoImpl implements NotificationDao {
  private final RoomDatabase __db;

  /**
   * Insert adapter; the column order in its SQL must match bind positions 1 to 9 in bind, or
   * values land in the wrong columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotificationModel;

  /**
   * Update adapter keyed on id; it binds the same nine columns and then id again at position 10
   * for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotificationModel;

  /**
   * Shared statements are compiled once and reused; every acquire must be paired with a release,
   * which the write methods do in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateActionRequired;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsRead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationModel = new EntityInsertionAdapter<NotificationModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a model with id 0 is inserted without an
        // explicit id, while an id such as 7 is written as given and OR ABORT makes the statement
        // throw if it clashes with an existing row.
        return "INSERT OR ABORT INTO `notifications`(`id`,`notificationType`,`notificationType2`,`UUID`,`description`,`timestamp`,`isRead`,`actionRequired`,`title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNotificationType());
        stmt.bindLong(3, value.getNotificationType2());
        if (value.getUUID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUUID());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // Timestamp is a boxed Long, so a missing value is stored as SQL NULL rather than as 0.
        if (value.getTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTimestamp());
        }
        final int _tmp;
        // The boolean read flag is stored as 1 or 0; getAll maps any non-zero value back to true.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getActionRequired() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getActionRequired());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
      }
    };
    this.__updateAdapterOfNotificationModel = new EntityDeletionOrUpdateAdapter<NotificationModel>(__db) {
      @Override
      public String createQuery() {
        // The row is found by id, so a model whose id is not in the table changes nothing; OR
        // REPLACE removes another row that the new values would clash with on a unique constraint,
        // instead of failing.
        return "UPDATE OR REPLACE `notifications` SET `id` = ?,`notificationType` = ?,`notificationType2` = ?,`UUID` = ?,`description` = ?,`timestamp` = ?,`isRead` = ?,`actionRequired` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNotificationType());
        stmt.bindLong(3, value.getNotificationType2());
        if (value.getUUID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUUID());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTimestamp());
        }
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getActionRequired() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getActionRequired());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        // Position 10 repeats id for the WHERE clause, so the row is located by the same id that
        // is written at position 1.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfUpdateActionRequired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the action status on every row with that UUID, not on one row by id.
        final String _query = "UPDATE notifications SET actionRequired= ? WHERE UUID= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Selects rows by their current read value, not by id: updateIsRead(1, 0) marks every row
        // stored with 0 as read.
        final String _query = "UPDATE notifications SET isRead= ? WHERE isRead= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = " DELETE FROM notifications";
        return _query;
      }
    };
  }

  @Override
  public long insert(NotificationModel notificationModel) {
    // Returns the rowid from insertAndReturnId; if the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNotificationModel.insertAndReturnId(notificationModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NotificationModel notification) {
    __db.beginTransaction();
    try {
      // handle runs the update for this single model; the count of changed rows is not passed back
      // to the caller.
      __updateAdapterOfNotificationModel.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updateActionRequired(String uuid, String actionStatus) {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it goes back to the shared slot even if binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActionRequired.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null argument is bound as SQL NULL; for uuid that matches no row, because UUID = NULL is
      // never true in SQL.
      if (actionStatus == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, actionStatus);
      }
      _argIndex = 2;
      if (uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuid);
      }
      // Returns the number of rows changed, which is 0 when no row has this UUID.
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateActionRequired.release(_stmt);
    }
  }

  @Override
  public long updateIsRead(int value, int whereValue) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsRead.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, value);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, whereValue);
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsRead.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Removes every row in one statement; the number of deleted rows is discarded.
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

  @Override
  public LiveData<List<NotificationModel>> getAll() {
    final String _sql = "SELECT * FROM notifications";
    // The query object is acquired once and reused by every recompute; it is released only when
    // the ComputableLiveData is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<NotificationModel>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<NotificationModel> compute() {
        // The observer is created lazily on the first compute and registered weakly; keeping it in
        // this field keeps it reachable for as long as the LiveData object is.
        if (_observer == null) {
          _observer = new Observer("notifications") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate schedules another compute, which re-runs the query and posts a fresh
              // list to observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per run, so the column order of SELECT *
          // does not matter; a missing column makes getColumnIndexOrThrow throw
          // IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfNotificationType = _cursor.getColumnIndexOrThrow("notificationType");
          final int _cursorIndexOfNotificationType2 = _cursor.getColumnIndexOrThrow("notificationType2");
          final int _cursorIndexOfUUID = _cursor.getColumnIndexOrThrow("UUID");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfActionRequired = _cursor.getColumnIndexOrThrow("actionRequired");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotificationModel _item;
            _item = new NotificationModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpNotificationType;
            _tmpNotificationType = _cursor.getInt(_cursorIndexOfNotificationType);
            _item.setNotificationType(_tmpNotificationType);
            final int _tmpNotificationType2;
            _tmpNotificationType2 = _cursor.getInt(_cursorIndexOfNotificationType2);
            _item.setNotificationType2(_tmpNotificationType2);
            final String _tmpUUID;
            _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
            _item.setUUID(_tmpUUID);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final Long _tmpTimestamp;
            // NULL is checked first because Cursor.getLong has no null result, which keeps a
            // stored NULL distinct from 0.
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _item.setTimestamp(_tmpTimestamp);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            // Any non-zero stored value reads as true, matching the 1 or 0 written by the
            // adapters.
            _tmpIsRead = _tmp != 0;
            _item.setRead(_tmpIsRead);
            final String _tmpActionRequired;
            _tmpActionRequired = _cursor.getString(_cursorIndexOfActionRequired);
            _item.setActionRequired(_tmpActionRequired);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> getUnreadCount(int isRead) {
    // Counts rows whose isRead equals the argument: 0 counts unread rows and 1 counts read ones.
    // The argument is bound once here, so every recompute counts the same value.
    final String _sql = "SELECT COUNT(*) FROM notifications WHERE isRead= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isRead);
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new Observer("notifications") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one non-null row, so in practice an empty table gives
          // 0; the null branches only cover a cursor with no row.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        _statement.release();
      }
    }.getLiveData();
  }
}
