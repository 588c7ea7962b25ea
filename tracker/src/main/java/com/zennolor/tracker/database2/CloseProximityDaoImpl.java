/*
 * Implements CloseProximityDao over the close_proximity table of a Room database. Each row holds a
 * major/minor key, a violationState flag stored as 0 or 1, and two integer counters. Every write
 * opens a transaction on __db, runs one adapter or prepared statement, marks success and ends the
 * transaction in finally, so an exception rolls the change back. Reads acquire a pooled
 * RoomSQLiteQuery, copy each cursor row column by column into a new CloseProximityModel, and close
 * the cursor and release the query in finally.
 */
package com.zennolor.tracker.database2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.tracker.enterprise.models.CloseProximityModel;

import java.util.ArrayList;
import java.util.List;

public final class CloseProximityDaoImpl implements CloseProximityDao {
  /**
   * The database shared by every adapter and statement below; every transaction and query in this
   * class goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a model into the five columns in order; with INSERT OR ABORT, a constraint conflict
   * fails the statement with an exception instead of replacing the existing row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCloseProximityModel;

  /**
   * Updates the row whose major and minor equal the model's own, and since the same values are
   * bound in SET and WHERE, an update never changes a row's key. With OR REPLACE, if the new
   * values clash with a unique constraint on the table, SQLite deletes the clashing row first.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCloseProximityModel;

  /**
   * The only shared statement kept as a field; deleteByKey acquires it and releases it back for
   * reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetViolationCounter;

  public CloseProximityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCloseProximityModel = new EntityInsertionAdapter<CloseProximityModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `close_proximity`(`major`,`minor`,`violationState`,`violationStopCounter`,`violationStartCounter`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CloseProximityModel value) {
        if (value.getMajor() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMajor());
        }
        if (value.getMinor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMinor());
        }
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0, and the read
        // methods turn any non-zero value back into true.
        _tmp = value.isViolationState() ? 1 : 0;
        stmt.bindLong(3, (long) _tmp);
        stmt.bindLong(4, value.getViolationStopCounter());
        stmt.bindLong(5, value.getViolationStartCounter());
      }
    };
    this.__updateAdapterOfCloseProximityModel = new EntityDeletionOrUpdateAdapter<CloseProximityModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `close_proximity` SET `major` = ?,`minor` = ?,`violationState` = ?,`violationStopCounter` = ?,`violationStartCounter` = ? WHERE `major` = ? AND `minor` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CloseProximityModel value) {
        if (value.getMajor() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMajor());
        }
        if (value.getMinor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMinor());
        }
        final int _tmp;
        _tmp = value.isViolationState() ? 1 : 0;
        stmt.bindLong(3, (long) _tmp);
        stmt.bindLong(4, value.getViolationStopCounter());
        stmt.bindLong(5, value.getViolationStartCounter());
        // Parameters 6 and 7 repeat the key for WHERE, and a null key part is bound as NULL; NULL
        // = NULL is not true in SQL, so such a model matches no row.
        if (value.getMajor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMajor());
        }
        if (value.getMinor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMinor());
        }
      }
    };
    // Statements for queries this DAO does not expose; created but not kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE close_proximity set violationState= ? WHERE major= ? AND minor= ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE close_proximity set violationStopCounter = violationStopCounter + 1 WHERE major= ? AND minor= ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE close_proximity set violationStartCounter = violationStartCounter + 1 WHERE major= ? AND minor= ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetViolationCounter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE close_proximity set violationStopCounter = 0 WHERE major= ? AND minor= ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE close_proximity set violationStartCounter = 0 WHERE major= ? AND minor= ?";
        return _query;
      }
    };
  }

  @Override
  public void update(CloseProximityModel model) {
    // handle returns the count of changed rows, which is dropped; a model whose key matches no row
    // leaves the table unchanged and raises no error.
    __db.beginTransaction();
    try {
      __updateAdapterOfCloseProximityModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(CloseProximityModel model) {
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row; if the insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls the change back.
      long _result = __insertionAdapterOfCloseProximityModel.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<CloseProximityModel> models) {
    __db.beginTransaction();
    try {
      // All models are updated in one transaction, so an exception on any of them undoes the
      // updates already applied.
      __updateAdapterOfCloseProximityModel.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CloseProximityModel findByKey(String major, String minor) {
    final String _sql = "SELECT * FROM close_proximity WHERE major= ? AND minor= ?";
    // A pooled query with two bind slots, released in finally so the pool gets it back even if
    // mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding NULL turns the test into major = NULL, which matches no row, so a null argument
    // always yields null.
    if (major == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, major);
    }
    _argIndex = 2;
    if (minor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, minor);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, and a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfViolationState = _cursor.getColumnIndexOrThrow("violationState");
      final int _cursorIndexOfViolationStopCounter = _cursor.getColumnIndexOrThrow("violationStopCounter");
      final int _cursorIndexOfViolationStartCounter = _cursor.getColumnIndexOrThrow("violationStartCounter");
      final CloseProximityModel _result;
      // Only the first row is mapped, and with no match the result is null; if several rows share
      // the key, SQLite does not guarantee which one comes first.
      if(_cursor.moveToFirst()) {
        _result = new CloseProximityModel();
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _result.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _result.setMinor(_tmpMinor);
        final boolean _tmpViolationState;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfViolationState);
        _tmpViolationState = _tmp != 0;
        _result.setViolationState(_tmpViolationState);
        final int _tmpViolationStopCounter;
        _tmpViolationStopCounter = _cursor.getInt(_cursorIndexOfViolationStopCounter);
        _result.setViolationStopCounter(_tmpViolationStopCounter);
        final int _tmpViolationStartCounter;
        _tmpViolationStartCounter = _cursor.getInt(_cursorIndexOfViolationStartCounter);
        _result.setViolationStartCounter(_tmpViolationStartCounter);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByKey(String major, String minor) {
    // Acquired before the transaction and released only after endTransaction, so the shared
    // statement is not handed out again while this call still holds it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetViolationCounter.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (major == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, major);
      }
      _argIndex = 2;
      if (minor == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, minor);
      }
      // A key that matches nothing leaves the table unchanged, and the count of affected rows is
      // not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetViolationCounter.release(_stmt);
    }
  }

  @Override
  public List<CloseProximityModel> getAll() {
    final String _sql = "SELECT * FROM close_proximity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfViolationState = _cursor.getColumnIndexOrThrow("violationState");
      final int _cursorIndexOfViolationStopCounter = _cursor.getColumnIndexOrThrow("violationStopCounter");
      final int _cursorIndexOfViolationStartCounter = _cursor.getColumnIndexOrThrow("violationStartCounter");
      // Sized to the row count so the list does not need to grow; an empty table gives an empty
      // list, never null.
      final List<CloseProximityModel> _result = new ArrayList<CloseProximityModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in the order
      // SQLite returns them.
      while(_cursor.moveToNext()) {
        final CloseProximityModel _item;
        _item = new CloseProximityModel();
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final boolean _tmpViolationState;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfViolationState);
        _tmpViolationState = _tmp != 0;
        _item.setViolationState(_tmpViolationState);
        final int _tmpViolationStopCounter;
        _tmpViolationStopCounter = _cursor.getInt(_cursorIndexOfViolationStopCounter);
        _item.setViolationStopCounter(_tmpViolationStopCounter);
        final int _tmpViolationStartCounter;
        _tmpViolationStartCounter = _cursor.getInt(_cursorIndexOfViolationStartCounter);
        _item.setViolationStartCounter(_tmpViolationStartCounter);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
