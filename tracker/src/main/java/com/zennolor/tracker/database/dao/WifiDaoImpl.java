/*
 * Stores WifiModel rows in the savedWifi table, with updates matched by ssid. The constructor
 * keeps an insert adapter and an update adapter. insert and update pass a whole list through one
 * of them inside a single transaction, so a failure on any element rolls back the whole list.
 * getAll queries on the calling thread and returns a list. getAllLive returns LiveData that
 * re-runs the same query on the query executor whenever savedWifi changes.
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
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import com.zennolor.tracker.data.model.wifi.WifiModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class WifiDaoImpl implements WifiDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWifiModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWifiModel_1;

  public WifiDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWifiModel = new EntityInsertionAdapter<WifiModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a duplicate key throws, and because insert wraps the whole list in one
        // transaction, the rows inserted before it are rolled back too.
        return "INSERT OR ABORT INTO `savedWifi`(`ssid`,`bssid`,`location`,`markAsSafe`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiModel value) {
        if (value.getSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsid());
        }
        if (value.getBssid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBssid());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        // markAsSafe comes from an int getter, so it is always bound as a number and never NULL.
        stmt.bindLong(4, value.getMarkAsSafe());
      }
    };
    // Deletion adapter is built but never kept
    new EntityDeletionOrUpdateAdapter<WifiModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `savedWifi` WHERE `ssid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiModel value) {
        if (value.getSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsid());
        }
      }
    };
    this.__updateAdapterOfWifiModel_1 = new EntityDeletionOrUpdateAdapter<WifiModel>(__db) {
      @Override
      public String createQuery() {
        // Each element is matched by its ssid, bound again at position 5; an element whose ssid is
        // not stored changes nothing, and OR ABORT makes a constraint clash throw.
        return "UPDATE OR ABORT `savedWifi` SET `ssid` = ?,`bssid` = ?,`location` = ?,`markAsSafe` = ? WHERE `ssid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WifiModel value) {
        if (value.getSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsid());
        }
        if (value.getBssid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBssid());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        stmt.bindLong(4, value.getMarkAsSafe());
        if (value.getSsid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSsid());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM savedWifi";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(List<WifiModel> list) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfWifiModel.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<WifiModel> list) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element, all inside the transaction opened above,
      // so a throw part-way leaves no element updated.
      __updateAdapterOfWifiModel_1.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WifiModel> getAll() {
    final String _sql = "SELECT * FROM savedWifi";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread and returns an empty list, never null, for an empty table; the
    // cursor is closed and the query released in finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSsid = _cursor.getColumnIndexOrThrow("ssid");
      final int _cursorIndexOfBssid = _cursor.getColumnIndexOrThrow("bssid");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfMarkAsSafe = _cursor.getColumnIndexOrThrow("markAsSafe");
      final List<WifiModel> _result = new ArrayList<WifiModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WifiModel _item;
        _item = new WifiModel();
        final String _tmpSsid;
        _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        _item.setSsid(_tmpSsid);
        final String _tmpBssid;
        _tmpBssid = _cursor.getString(_cursorIndexOfBssid);
        _item.setBssid(_tmpBssid);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final int _tmpMarkAsSafe;
        _tmpMarkAsSafe = _cursor.getInt(_cursorIndexOfMarkAsSafe);
        _item.setMarkAsSafe(_tmpMarkAsSafe);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<WifiModel>> getAllLive() {
    final String _sql = "SELECT * FROM savedWifi";
    // Unlike getAll, this query object outlives the call and is released only when the
    // ComputableLiveData is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<WifiModel>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<WifiModel> compute() {
        // The observer is registered weakly on the first compute; this field keeps it reachable
        // for as long as the LiveData object is.
        if (_observer == null) {
          _observer = new Observer("savedWifi") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to savedWifi triggers a recompute that re-reads the whole table.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSsid = _cursor.getColumnIndexOrThrow("ssid");
          final int _cursorIndexOfBssid = _cursor.getColumnIndexOrThrow("bssid");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfMarkAsSafe = _cursor.getColumnIndexOrThrow("markAsSafe");
          // Each recompute builds new WifiModel objects, so observers receive a fresh list rather
          // than edits to the previous one.
          final List<WifiModel> _result = new ArrayList<WifiModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WifiModel _item;
            _item = new WifiModel();
            final String _tmpSsid;
            _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
            _item.setSsid(_tmpSsid);
            final String _tmpBssid;
            _tmpBssid = _cursor.getString(_cursorIndexOfBssid);
            _item.setBssid(_tmpBssid);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(_tmpLocation);
            final int _tmpMarkAsSafe;
            _tmpMarkAsSafe = _cursor.getInt(_cursorIndexOfMarkAsSafe);
            _item.setMarkAsSafe(_tmpMarkAsSafe);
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
}
