/*
 * Keeps a search history of AssetModel entries in the search_history table through Room. Inserts
 * and updates go through adapters that bind each model field to a placeholder, deletes reuse
 * shared prepared statements taken and handed back on each call, and reads map cursor rows back
 * into new AssetModel objects. Every write runs in its own transaction that is marked successful
 * only after the statement returns, so a thrown exception ends it without committing. Reads close
 * the cursor and release the query in a finally block. Apart from the database, the only state is
 * the statements built in the constructor.
 */
package com.zennolor.tracker.database2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.tracker.enterprise.models.AssetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores search history entries in search_history. Each row is keyed by id, and serialNumber may
 * repeat.
 */
public final class AssetHistoryDaoImpl implements AssetHistoryDao {
  /**
   * Every statement below runs against this database, and its transaction calls bracket each
   * write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAssetModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAssetModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySerial;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Each statement supplies its SQL through createQuery, which the statement calls when it is
   * acquired; this constructor only builds the objects.
   */
  public AssetHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssetModel = new EntityInsertionAdapter<AssetModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL rather than the literal 0.
        return "INSERT OR ABORT INTO `search_history`(`id`,`trackerName`,`serialNumber`,`timeStamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetModel value) {
        // An id of 0 reaches the table as NULL through nullif. Any other id is written as given,
        // and OR ABORT makes a conflicting row fail the insert.
        stmt.bindLong(1, value.getId());
        if (value.getTrackerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackerName());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerialNumber());
        }
        // timeStamp is bound as a long and read back with getLong in getAll, so the full value
        // round-trips.
        stmt.bindLong(4, value.getTimeStamp());
      }
    };
    this.__updateAdapterOfAssetModel = new EntityDeletionOrUpdateAdapter<AssetModel>(__db) {
      @Override
      public String createQuery() {
        // The row is found by id, and id is set to its own value, so the key is unchanged.
        return "UPDATE OR REPLACE `search_history` SET `id` = ?,`trackerName` = ?,`serialNumber` = ?,`timeStamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getTrackerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackerName());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerialNumber());
        }
        stmt.bindLong(4, value.getTimeStamp());
        // Placeholder 5 repeats the id for the WHERE clause, so an id that matches no row changes
        // nothing.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBySerial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_history WHERE serialNumber = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_history";
        return _query;
      }
    };
  }

  @Override
  public void update(AssetModel asset) {
    __db.beginTransaction();
    try {
      // OR REPLACE means a constraint clash during this update removes the clashing row instead of
      // failing the statement.
      __updateAdapterOfAssetModel.handle(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(AssetModel asset) {
    __db.beginTransaction();
    try {
      // The value returned is the id the insert reports. On a conflict OR ABORT throws, the
      // finally still ends the transaction, and nothing is returned.
      long _result = __insertionAdapterOfAssetModel.insertAndReturnId(asset);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    // COUNT(*) returns one row even for an empty table, so an empty table gives 0.
    final String _sql = "SELECT COUNT(*) FROM search_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean existsBySerial(String serialNumber) {
    // Only the presence of a row matters, so the selected column is never read. One match or
    // several both give true.
    final String _sql = "SELECT serialNumber FROM search_history where serialNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null serial matches no row, because = NULL is never true in SQL.
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        _result = true;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteBySerial(String serial) {
    // The shared statement is acquired before the transaction and released in the finally, so it
    // is handed back even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySerial.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (serial == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serial);
      }
      // Every row with this serial is removed, not just the first.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySerial.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    // The same statement is reused on each call and needs no arguments, so nothing is bound before
    // it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every history row in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public List<AssetModel> getAll() {
    // Newest entries come first. Entries with equal timestamps have no fixed order.
    final String _sql = "SELECT * FROM search_history ORDER BY timeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTrackerName = _cursor.getColumnIndexOrThrow("trackerName");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      // The list is sized to the cursor's row count up front. An empty table gives an empty list,
      // never null.
      final List<AssetModel> _result = new ArrayList<AssetModel>(_cursor.getCount());
      // Rows arrive newest first, so entries with timestamps 2000 and 1000 put the 2000 entry at
      // index 0.
      while(_cursor.moveToNext()) {
        final AssetModel _item;
        _item = new AssetModel();
        final int _tmpId;
        // id is read as an int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTrackerName;
        // getString gives null for a NULL column, so a name or serial bound as NULL on insert
        // comes back as null here.
        _tmpTrackerName = _cursor.getString(_cursorIndexOfTrackerName);
        _item.setTrackerName(_tmpTrackerName);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item.setSerialNumber(_tmpSerialNumber);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
