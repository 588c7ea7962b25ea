package com.zennolor.tracker.database2;

import android.database.Cursor;

import b.r.b_2;
import b.r.c_2;
import b.r.f_2;
import b.r.i_2;
import b.r.j_2;

import com.zennolor.tracker.enterprise.models.AssetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores search history entries in search_history. Each row is keyed by id, and serialNumber may
 * repeat.
 */
public final class AssetHistoryDaoImpl implements AssetHistoryDao {
  private final f_2 __db;

  private final c_2 __insertionAdapterOfAssetModel;

  private final b_2 __updateAdapterOfAssetModel;

  private final j_2 __preparedStmtOfDeleteBySerial;

  private final j_2 __preparedStmtOfClearAll;

  public AssetHistoryDaoImpl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssetModel = new c_2<AssetModel>(__db) {
      @Override
      public String c() {
        // nullif(?, 0) binds an id of 0 as NULL rather than the literal 0.
        return "INSERT OR ABORT INTO `search_history`(`id`,`trackerName`,`serialNumber`,`timeStamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void a(b.s.a.f_2 stmt, AssetModel value) {
        stmt.a(1, value.getId());
        if (value.getTrackerName() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getTrackerName());
        }
        if (value.getSerialNumber() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getSerialNumber());
        }
        stmt.a(4, value.getTimeStamp());
      }
    };
    this.__updateAdapterOfAssetModel = new b_2<AssetModel>(__db) {
      @Override
      public String c() {
        // The row is found by id, and id is set to its own value, so the key is unchanged.
        return "UPDATE OR REPLACE `search_history` SET `id` = ?,`trackerName` = ?,`serialNumber` = ?,`timeStamp` = ? WHERE `id` = ?";
      }

      @Override
      public void a(b.s.a.f_2 stmt, AssetModel value) {
        stmt.a(1, value.getId());
        if (value.getTrackerName() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getTrackerName());
        }
        if (value.getSerialNumber() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getSerialNumber());
        }
        stmt.a(4, value.getTimeStamp());
        stmt.a(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBySerial = new j_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM search_history WHERE serialNumber = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new j_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM search_history";
        return _query;
      }
    };
  }

  @Override
  public void update(AssetModel asset) {
    __db.b();
    try {
      __updateAdapterOfAssetModel.a(asset);
      __db.k();
    } finally {
      __db.d();
    }
  }

  @Override
  public long insert(AssetModel asset) {
    __db.b();
    try {
      long _result = __insertionAdapterOfAssetModel.b(asset);
      __db.k();
      return _result;
    } finally {
      __db.d();
    }
  }

  @Override
  public int count() {
    // COUNT(*) returns one row even for an empty table, so an empty table gives 0.
    final String _sql = "SELECT COUNT(*) FROM search_history";
    final i_2 _statement = i_2.b(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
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
      _statement.b();
    }
  }

  @Override
  public boolean existsBySerial(String serialNumber) {
    final String _sql = "SELECT serialNumber FROM search_history where serialNumber = ?";
    final i_2 _statement = i_2.b(_sql, 1);
    int _argIndex = 1;
    // A null serial matches no row, because = NULL is never true in SQL.
    if (serialNumber == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, serialNumber);
    }
    final Cursor _cursor = __db.a(_statement);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public void deleteBySerial(String serial) {
    final b.s.a.f_2 _stmt = __preparedStmtOfDeleteBySerial.a();
    __db.b();
    try {
      int _argIndex = 1;
      if (serial == null) {
        _stmt.a(_argIndex);
      } else {
        _stmt.a(_argIndex, serial);
      }
      // Every row with this serial is removed, not just the first.
      _stmt.r();
      __db.k();
    } finally {
      __db.d();
      __preparedStmtOfDeleteBySerial.a(_stmt);
    }
  }

  @Override
  public void clearAll() {
    final b.s.a.f_2 _stmt = __preparedStmtOfClearAll.a();
    __db.b();
    try {
      // Removes every history row in one statement.
      _stmt.r();
      __db.k();
    } finally {
      __db.d();
      __preparedStmtOfClearAll.a(_stmt);
    }
  }

  @Override
  public List<AssetModel> getAll() {
    // Newest entries come first. Entries with equal timestamps have no fixed order.
    final String _sql = "SELECT * FROM search_history ORDER BY timeStamp DESC";
    final i_2 _statement = i_2.b(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTrackerName = _cursor.getColumnIndexOrThrow("trackerName");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final List<AssetModel> _result = new ArrayList<AssetModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssetModel _item;
        _item = new AssetModel();
        final int _tmpId;
        // id is read as an int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTrackerName;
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
      _statement.b();
    }
  }
}
