/*
 * Stores AliveAppModel rows in the keepAlive table of a Room database and reads them back through
 * prepared statements and cursors. Booleans travel as 0/1 integers in both directions, and text
 * fields map null to SQL NULL and back. Records move through two steps driven by the isSend flag:
 * markAllAsSent flips every unsent row to 1, and deleteSent then removes only rows holding 1, so
 * rows inserted between the two calls survive. Each write runs in its own transaction, and each
 * pooled statement or query is released in a finally block so it can be reused.
 */
package com.zennolor.tracker.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.tracker.data.model.AliveAppModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AliveAppDaoImpl implements AliveAppDao {
  private final RoomDatabase __db;

  // Compiles and binds the insert statement; reused by every insert call.
  private final EntityInsertionAdapter __insertionAdapterOfAliveAppModel;

  // Reusable UPDATE shared across markAllAsSent calls; it must be acquired before use and released
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfMarkAllAsSent;

  // Reusable DELETE shared across deleteSent calls, acquired and released around each one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSent;

  public AliveAppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAliveAppModel = new EntityInsertionAdapter<AliveAppModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a model left at id 0 does not force key 0
        // while any other id is inserted as given; OR ABORT makes a key or constraint clash throw
        // instead of overwriting.
        return "INSERT OR ABORT INTO `keepAlive`(`id`,`isWorking`,`isBle`,`deviceType`,`deviceModel`,`osVersion`,`time`,`isSend`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AliveAppModel value) {
        // Bind indexes follow the column list in createQuery; reordering one without the other
        // puts values in the wrong columns.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // Booleans are stored as integers, e.g. isWorking true binds 1 and false binds 0.
        _tmp = value.isWorking() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isBle() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getDeviceType());
        // Null text binds SQL NULL, which getString later returns as null.
        if (value.getDeviceModel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceModel());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOsVersion());
        }
        stmt.bindLong(7, value.getTime());
        final int _tmp_2;
        _tmp_2 = value.isSend() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
      }
    };
    this.__preparedStmtOfMarkAllAsSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The isSend = 0 filter limits the update to unsent rows, so already-sent rows are not
        // rewritten.
        final String _query = "UPDATE keepAlive SET isSend = 1 WHERE isSend = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows flagged by markAllAsSent; rows still at isSend = 0 stay.
        final String _query = "DELETE FROM  keepAlive where isSend = 1";
        return _query;
      }
    };
  }

  @Override
  public long insert(AliveAppModel tracker) {
    // If the insert throws, endTransaction runs without setTransactionSuccessful and the insert is
    // rolled back.
    __db.beginTransaction();
    try {
      // Returns the row id of the new record.
      long _result = __insertionAdapterOfAliveAppModel.insertAndReturnId(tracker);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AliveAppModel> getSent() {
    final String _sql = "SELECT * FROM keepAlive where isSend = 1";
    // Pooled query with no arguments; it is released in the finally block, so it must not be used
    // after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsWorking = _cursor.getColumnIndexOrThrow("isWorking");
      final int _cursorIndexOfIsBle = _cursor.getColumnIndexOrThrow("isBle");
      final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
      final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("deviceModel");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("osVersion");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfIsSend = _cursor.getColumnIndexOrThrow("isSend");
      // The row count presizes the list; no sent rows yields an empty list, never null.
      final List<AliveAppModel> _result = new ArrayList<AliveAppModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AliveAppModel _item;
        _item = new AliveAppModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final boolean _tmpIsWorking;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWorking);
        // Any nonzero stored value reads as true, e.g. 1 gives true and 0 gives false.
        _tmpIsWorking = _tmp != 0;
        _item.setWorking(_tmpIsWorking);
        final boolean _tmpIsBle;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBle);
        _tmpIsBle = _tmp_1 != 0;
        _item.setBle(_tmpIsBle);
        _item.setDeviceType(_cursor.getInt(_cursorIndexOfDeviceType));
        _item.setDeviceModel(_cursor.getString(_cursorIndexOfDeviceModel));
        _item.setOsVersion(_cursor.getString(_cursorIndexOfOsVersion));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        final boolean _tmpIsSend;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp_2 != 0;
        _item.setSend(_tmpIsSend);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markAllAsSent() {
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // its pool even when the update fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllAsSent.acquire();
    __db.beginTransaction();
    try {
      // The changed-row count is ignored, so having no unsent rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllAsSent.release(_stmt);
    }
  }

  @Override
  public void deleteSent() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSent.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSent.release(_stmt);
    }
  }

  @Override
  public List<AliveAppModel> getAll() {
    // Same mapping as getSent but without the isSend filter, so sent and unsent rows both come
    // back.
    final String _sql = "SELECT * FROM keepAlive";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsWorking = _cursor.getColumnIndexOrThrow("isWorking");
      final int _cursorIndexOfIsBle = _cursor.getColumnIndexOrThrow("isBle");
      final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("deviceType");
      final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("deviceModel");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("osVersion");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfIsSend = _cursor.getColumnIndexOrThrow("isSend");
      final List<AliveAppModel> _result = new ArrayList<AliveAppModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AliveAppModel _item;
        _item = new AliveAppModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final boolean _tmpIsWorking;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWorking);
        _tmpIsWorking = _tmp != 0;
        _item.setWorking(_tmpIsWorking);
        final boolean _tmpIsBle;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBle);
        _tmpIsBle = _tmp_1 != 0;
        _item.setBle(_tmpIsBle);
        _item.setDeviceType(_cursor.getInt(_cursorIndexOfDeviceType));
        _item.setDeviceModel(_cursor.getString(_cursorIndexOfDeviceModel));
        _item.setOsVersion(_cursor.getString(_cursorIndexOfOsVersion));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        final boolean _tmpIsSend;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp_2 != 0;
        _item.setSend(_tmpIsSend);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
