/*
 * Maps PickPocketData objects to the pickpocketSync table by address. insert and update each run a
 * prepared adapter inside their own transaction. get runs a one-shot query on the calling thread
 * and returns the first matching row, or null if there is none. It registers no observer, so later
 * table changes do not reach a value it already returned.
 */
package com.zennolor.tracker.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.tracker.data.model.PickPocketData;

public final class PickPocketDaoImpl implements PickPocketDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPickPocketData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPickPocketData;

  public PickPocketDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPickPocketData = new EntityInsertionAdapter<PickPocketData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint clash such as a duplicate key throws, and the transaction in
        // insert then rolls back.
        return "INSERT OR ABORT INTO `pickpocketSync`(`address`,`timeStamp`,`mode`,`median`,`mean`,`range`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PickPocketData value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // The numeric fields come from primitive getters, so they are always bound as numbers and
        // never as NULL.
        stmt.bindLong(2, value.getTimeStamp());
        stmt.bindLong(3, value.getMode());
        stmt.bindLong(4, value.getMedian());
        stmt.bindLong(5, value.getMean());
        stmt.bindLong(6, value.getRange());
      }
    };
    this.__updateAdapterOfPickPocketData = new EntityDeletionOrUpdateAdapter<PickPocketData>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by the model's address, bound again at position 7, so update cannot
        // move a row to a new address; if no row has that address, nothing changes.
        return "UPDATE OR REPLACE `pickpocketSync` SET `address` = ?,`timeStamp` = ?,`mode` = ?,`median` = ?,`mean` = ?,`range` = ? WHERE `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PickPocketData value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        stmt.bindLong(2, value.getTimeStamp());
        stmt.bindLong(3, value.getMode());
        stmt.bindLong(4, value.getMedian());
        stmt.bindLong(5, value.getMean());
        stmt.bindLong(6, value.getRange());
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
      }
    };
    // Statements are built but never kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pickpocketSync WHERE address = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pickpocketSync";
        return _query;
      }
    };
  }

  @Override
  public long insert(PickPocketData data) {
    __db.beginTransaction();
    try {
      // Returns the rowid reported by insertAndReturnId; a thrown clash skips
      // setTransactionSuccessful, so the insert is rolled back.
      long _result = __insertionAdapterOfPickPocketData.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PickPocketData data) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPickPocketData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PickPocketData get(String address) {
    // Only the first matching row is read; a null address binds NULL, which matches no row, so
    // get(null) returns null.
    final String _sql = "SELECT * FROM pickpocketSync WHERE address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfMedian = _cursor.getColumnIndexOrThrow("median");
      final int _cursorIndexOfMean = _cursor.getColumnIndexOrThrow("mean");
      final int _cursorIndexOfRange = _cursor.getColumnIndexOrThrow("range");
      final PickPocketData _result;
      if(_cursor.moveToFirst()) {
        _result = new PickPocketData();
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final long _tmpTimeStamp;
        // timeStamp is read as a long, while mode, median, mean and range are read as int.
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _result.setMode(_tmpMode);
        final int _tmpMedian;
        _tmpMedian = _cursor.getInt(_cursorIndexOfMedian);
        _result.setMedian(_tmpMedian);
        final int _tmpMean;
        _tmpMean = _cursor.getInt(_cursorIndexOfMean);
        _result.setMean(_tmpMean);
        final int _tmpRange;
        _tmpRange = _cursor.getInt(_cursorIndexOfRange);
        _result.setRange(_tmpRange);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally runs both even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
