/*
 * Persists BleScanner records in the lostTrackers table, flattening the nested LocationModel into
 * four columns on write and rebuilding it on read. The uuid serves as the key for updates and
 * every lookup; each lookup reads only the first matching row and returns null when none matches.
 * Writes run in their own transactions, and observeByUuid returns LiveData that re-runs its query
 * on the query executor whenever Room's invalidation tracker reports a change to lostTrackers, so
 * insert, update and deleteAll here refresh active observers. Pooled statements and queries are
 * released after use, except the observable query, which lives as long as its LiveData.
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

import com.zennolor.tracker.data.model.BleScanner;
import com.zennolor.tracker.data.model.LocationModel;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BleScannerDaoImpl implements BleScannerDao {
  private final RoomDatabase __db;

  // Binds and runs the insert for every insert call.
  private final EntityInsertionAdapter __insertionAdapterOfBleScanner;

  // Update statement keyed on uuid, reused by every update call.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBleScanner;

  // Shared DELETE statement, acquired and released around each deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BleScannerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBleScanner = new EntityInsertionAdapter<BleScanner>(__db) {
      @Override
      public String createQuery() {
        // No generated key is involved, so every column value comes from the model; OR ABORT makes
        // a constraint clash throw and roll back the enclosing transaction.
        return "INSERT OR ABORT INTO `lostTrackers`(`name`,`address`,`uuid`,`createdAt`,`updatedAt`,`longitude`,`latitude`,`distance`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BleScanner value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        stmt.bindLong(4, value.getCreatedAt());
        stmt.bindLong(5, value.getUpdatedAt());
        // The location is flattened into columns 6 to 9; a null location writes NULL into all
        // four, which the readers turn back into a null location.
        final LocationModel _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.getLongitude() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpLocation.getLongitude());
          }
          if (_tmpLocation.getLatitude() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLocation.getLatitude());
          }
          // distance is bound as a number even when the text fields are null, so a non-null
          // location with null longitude, latitude and timestamp still reads back as non-null.
          stmt.bindLong(8, _tmpLocation.getDistance());
          if (_tmpLocation.getTimestamp() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLocation.getTimestamp());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    this.__updateAdapterOfBleScanner = new EntityDeletionOrUpdateAdapter<BleScanner>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on the model's own uuid, bound at both 3 and 10, so the uuid
        // itself never changes; a null uuid matches no row because NULL = NULL is not true in SQL.
        // OR REPLACE makes a uniqueness clash with another row delete that row instead of failing.
        return "UPDATE OR REPLACE `lostTrackers` SET `name` = ?,`address` = ?,`uuid` = ?,`createdAt` = ?,`updatedAt` = ?,`longitude` = ?,`latitude` = ?,`distance` = ?,`timestamp` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BleScanner value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        stmt.bindLong(4, value.getCreatedAt());
        stmt.bindLong(5, value.getUpdatedAt());
        final LocationModel _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.getLongitude() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpLocation.getLongitude());
          }
          if (_tmpLocation.getLatitude() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLocation.getLatitude());
          }
          stmt.bindLong(8, _tmpLocation.getDistance());
          if (_tmpLocation.getTimestamp() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLocation.getTimestamp());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // Parameter 10 feeds the WHERE clause and must carry the same uuid as parameter 3.
        if (value.getUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lostTrackers";
        return _query;
      }
    };
  }

  @Override
  public long insert(BleScanner lostTrackers) {
    __db.beginTransaction();
    try {
      // Returns the new row id.
      long _result = __insertionAdapterOfBleScanner.insertAndReturnId(lostTrackers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BleScanner findByUuid(String uuid) {
    final String _sql = "SELECT * FROM lostTrackers WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, and uuid = NULL is never true, so the method then returns null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final BleScanner _result;
      // Only the first row is read; if several rows share a uuid, which one comes back is not
      // fixed because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final LocationModel _tmpLocation;
        // A location is built unless all four location columns are NULL, so a single non-null
        // column, say latitude, still yields a LocationModel whose other fields come from NULL
        // columns.
        if (!(_cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfTimestamp))) {
          _tmpLocation = new LocationModel();
          _tmpLocation.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
          _tmpLocation.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
          _tmpLocation.setDistance(_cursor.getInt(_cursorIndexOfDistance));
          _tmpLocation.setTimestamp(_cursor.getString(_cursorIndexOfTimestamp));
        } else {
          _tmpLocation = null;
        }
        _result = new BleScanner();
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        _result.setLocation(_tmpLocation);
      } else {
        // No matching row yields null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(BleScanner bleScanner) {
    // If handle throws, endTransaction runs without the success mark and the update is rolled
    // back.
    __db.beginTransaction();
    try {
      // Rewrites the row whose uuid equals the model's; if none matches, nothing changes and no
      // error is raised.
      __updateAdapterOfBleScanner.handle(bleScanner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement comes from the shared pool and goes back in finally, even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties lostTrackers; active LiveData from observeByUuid is invalidated and recomputes to
      // null.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public BleScanner findByUuidAndAddress(String uuid, String address) {
    // Both conditions must hold, so a row with the right uuid but a different address gives null;
    // a null argument on either side also gives null.
    final String _sql = "SELECT * FROM lostTrackers WHERE uuid = ? and address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final BleScanner _result;
      // Same first-row mapping as the uuid-only lookup.
      if(_cursor.moveToFirst()) {
        final LocationModel _tmpLocation;
        if (!(_cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfTimestamp))) {
          _tmpLocation = new LocationModel();
          _tmpLocation.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
          _tmpLocation.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
          _tmpLocation.setDistance(_cursor.getInt(_cursorIndexOfDistance));
          _tmpLocation.setTimestamp(_cursor.getString(_cursorIndexOfTimestamp));
        } else {
          _tmpLocation = null;
        }
        _result = new BleScanner();
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
        _result.setLocation(_tmpLocation);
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
  public LiveData<BleScanner> observeByUuid(String uuid) {
    final String _sql = "SELECT * FROM lostTrackers WHERE uuid = ?";
    // The statement is acquired and bound once here and reused by every recompute, so it is
    // released only in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // compute runs on the database's query executor, not on the caller's thread.
    return new ComputableLiveData<BleScanner>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected BleScanner compute() {
        // The table observer is registered on the first compute and kept in a field because the
        // tracker holds it only weakly; without the field it could be collected and updates would
        // stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("lostTrackers") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to lostTrackers marks the LiveData stale, which triggers another
              // compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final BleScanner _result;
          if(_cursor.moveToFirst()) {
            final LocationModel _tmpLocation;
            if (!(_cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfTimestamp))) {
              _tmpLocation = new LocationModel();
              _tmpLocation.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
              _tmpLocation.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
              _tmpLocation.setDistance(_cursor.getInt(_cursorIndexOfDistance));
              _tmpLocation.setTimestamp(_cursor.getString(_cursorIndexOfTimestamp));
            } else {
              _tmpLocation = null;
            }
            _result = new BleScanner();
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
            _result.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
            _result.setLocation(_tmpLocation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement stays open for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once this LiveData source is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
