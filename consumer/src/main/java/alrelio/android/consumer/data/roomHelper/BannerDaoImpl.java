/*
 * Stores and reads Banner rows in a Room-managed SQLite table. Writes go through an insertion
 * adapter and a shared delete-all statement that the constructor builds once and every call
 * reuses. Each write runs inside a transaction that commits only if setTransactionSuccessful is
 * reached before endTransaction. getAll reads the whole table back, building a new Banner for
 * every row.
 */
package alrelio.android.consumer.data.roomHelper;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.data.models.Banner;

public class BannerDaoImpl implements BannerDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<Banner> __insertionAdapterOfBanner;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  public BannerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE deletes any stored row that conflicts with the new one and then writes the new
    // one, so inserting a banner that clashes with a stored one overwrites it instead of throwing.
    this.__insertionAdapterOfBanner = new EntityInsertionAdapter<Banner>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Banner`(`postId`,`localImage`,`postImage`,`action`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Banner value) {
        // Placeholders are numbered from 1 in the column order of the INSERT, and each nullable
        // string is checked first so a null field is stored as SQL NULL.
        stmt.bindLong(1, value.getPostId());
        if (value.getLocalImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalImage());
        }
        if (value.getPostImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPostImage());
        }
        if (value.getAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAction());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Banner>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Banner` WHERE `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Banner value) {
        stmt.bindLong(1, value.getPostId());
      }
    };
    new EntityDeletionOrUpdateAdapter<Banner>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Banner` SET `postId` = ?,`localImage` = ?,`postImage` = ?,`action` = ? WHERE `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Banner value) {
        stmt.bindLong(1, value.getPostId());
        if (value.getLocalImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalImage());
        }
        if (value.getPostImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPostImage());
        }
        if (value.getAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAction());
        }
        stmt.bindLong(5, value.getPostId());
      }
    };
    // One compiled DELETE is kept here; deleteAll takes it with acquire and gives it back with
    // release, so repeated clears reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Banner";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final ArrayList<Banner> banners) {
    // One transaction covers the whole list: if any row fails, endTransaction runs without
    // setTransactionSuccessful and rolls back the rows this call already inserted.
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element, in list order; an empty list inserts
      // nothing but still opens and commits a transaction.
      __insertionAdapterOfBanner.insert(banners);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement is returned even
      // when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Banner> getAll() {
    final String _sql = "SELECT * FROM Banner";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name once, before the loop; getColumnIndexOrThrow throws if the table
      // lacks one of them.
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("postId");
      final int _cursorIndexOfLocalImage = _cursor.getColumnIndexOrThrow("localImage");
      final int _cursorIndexOfPostImage = _cursor.getColumnIndexOrThrow("postImage");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<Banner> _result = new ArrayList<Banner>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Banner _item;
        _item = new Banner();
        _item.setPostId(_cursor.getInt(_cursorIndexOfPostId));
        _item.setLocalImage(_cursor.getString(_cursorIndexOfLocalImage));
        _item.setPostImage(_cursor.getString(_cursorIndexOfPostImage));
        _item.setAction(_cursor.getString(_cursorIndexOfAction));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
