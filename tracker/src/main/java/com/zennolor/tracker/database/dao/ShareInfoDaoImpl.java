/*
 * Writes share history rows to share_tracker_history. Entries are inserted as a list inside one
 * transaction, and every row can be deleted in one statement. Because rows are inserted with OR
 * REPLACE, a row that clashes on a key replaces the stored one instead of failing.
 */
package com.zennolor.tracker.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.tracker.data.model.ShareInfoModel;

import java.util.List;

public final class ShareInfoDaoImpl implements ShareInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfShareInfoModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ShareInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShareInfoModel = new EntityInsertionAdapter<ShareInfoModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a clashing row and inserts the new one, so sending the same entries
        // again does not throw.
        return "INSERT OR REPLACE INTO `share_tracker_history`(`UUID`,`userId`,`shareTime`,`unshareTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareInfoModel value) {
        if (value.getUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUUID());
        }
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getShareTime());
        stmt.bindLong(4, value.getUnshareTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM share_tracker_history";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(List<ShareInfoModel> shareInfo) {
    __db.beginTransaction();
    try {
      // Inserts every element in one transaction and returns one rowid per element in list order;
      // an empty list gives an empty array.
      long[] _result = __insertionAdapterOfShareInfoModel.insertAndReturnIdsArray(shareInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Clears the table in one statement; the shared statement is released in finally even if
    // execution throws.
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
}
