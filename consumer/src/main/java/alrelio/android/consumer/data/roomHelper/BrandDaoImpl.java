/*
 * Persists Brand rows through Room adapters and a shared delete-all statement, all built once in
 * the constructor; deletes and updates match rows on productSubCategoryId together with BrandID.
 * Every write method wraps a single adapter or statement call in its own transaction. getBrand
 * reads one row back, rebuilding the contact and email lists from JSON text through JsonHelper and
 * the IsActive flag from an integer. Insert and update apply the same conversions in the other
 * direction, so a Brand written by either path reads back the same way.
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

import alrelio.android.consumer.data.models.Brand;

@SuppressWarnings({"unchecked", "deprecation"})
public class BrandDaoImpl implements BrandDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<Brand> __insertionAdapterOfBrand;
  private final EntityDeletionOrUpdateAdapter<Brand> __deletionAdapterOfBrand;
  private final EntityDeletionOrUpdateAdapter<Brand> __updateAdapterOfBrand;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  public BrandDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // upsert and insertAll both use this adapter; OR REPLACE overwrites a conflicting stored row
    // instead of failing.
    this.__insertionAdapterOfBrand = new EntityInsertionAdapter<Brand>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Brand`(`productSubCategoryId`,`BrandID`,`BrandName`,`ImageUrl`,`ContactNumber`,`Email`,`IsActive`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Brand value) {
        stmt.bindLong(1, value.getProductSubCategoryId());
        stmt.bindLong(2, value.getBrandID());
        if (value.getBrandName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrandName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        final String _tmp;
        // The contact list is kept as one JSON text column; a null result from JsonHelper is bound
        // as SQL NULL.
        _tmp = JsonHelper.fromStringListToJson(value.getContactNumber());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = JsonHelper.fromStringListToJson(value.getEmail());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final int _tmp_2;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getBrand turns any
        // nonzero value back into true.
        _tmp_2 = value.IsActive() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
      }
    };
    // Both key columns must match: a Brand with productSubCategoryId 0 and BrandID 7 removes only
    // that row, not BrandID 7 under another subcategory.
    this.__deletionAdapterOfBrand = new EntityDeletionOrUpdateAdapter<Brand>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Brand` WHERE `productSubCategoryId` = ? AND `BrandID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Brand value) {
        stmt.bindLong(1, value.getProductSubCategoryId());
        stmt.bindLong(2, value.getBrandID());
      }
    };
    // OR ABORT turns a constraint clash into an exception. The transaction in update then rolls
    // back because setTransactionSuccessful is never reached.
    this.__updateAdapterOfBrand = new EntityDeletionOrUpdateAdapter<Brand>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Brand` SET `productSubCategoryId` = ?,`BrandID` = ?,`BrandName` = ?,`ImageUrl` = ?,`ContactNumber` = ?,`Email` = ?,`IsActive` = ? WHERE `productSubCategoryId` = ? AND `BrandID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Brand value) {
        stmt.bindLong(1, value.getProductSubCategoryId());
        stmt.bindLong(2, value.getBrandID());
        if (value.getBrandName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrandName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        final String _tmp;
        _tmp = JsonHelper.fromStringListToJson(value.getContactNumber());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = JsonHelper.fromStringListToJson(value.getEmail());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.IsActive() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // The WHERE keys are read from the same object as the SET values, so an update cannot move
        // a row to a new key; changing BrandID from 7 to 8 first makes it target row 8, or no row
        // at all.
        stmt.bindLong(8, value.getProductSubCategoryId());
        stmt.bindLong(9, value.getBrandID());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Brand";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final Brand brand) {
    // Unlike update, this writes the row whether or not one with the same key already exists.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrand.insert(brand);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ArrayList<Brand> brands) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrand.insert(brands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Brand brand) {
    __db.beginTransaction();
    try {
      // A brand with no matching row deletes nothing and raises no error.
      __deletionAdapterOfBrand.handle(brand);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Brand brand) {
    __db.beginTransaction();
    try {
      // If no row has this key, nothing changes and no error is raised; upsert is the path that
      // creates missing rows.
      __updateAdapterOfBrand.handle(brand);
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
      // Returned to the shared slot in finally, after the transaction ends, even when the delete
      // throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Brand getBrand(int brandId) {
    // Only rows stored with productSubCategoryId 0 match, so a brand saved only under subcategory
    // 5 makes this return null.
    final String _sql = "SELECT * FROM Brand where BrandID = ? AND productSubCategoryId = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brandId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProductSubCategoryId = _cursor.getColumnIndexOrThrow("productSubCategoryId");
      final int _cursorIndexOfBrandID = _cursor.getColumnIndexOrThrow("BrandID");
      final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("BrandName");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("ImageUrl");
      final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("ContactNumber");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("Email");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("IsActive");
      final Brand _result;
      // Only the first matching row is read; no match yields null rather than an empty Brand.
      if(_cursor.moveToFirst()) {
        _result = new Brand();
        _result.setProductSubCategoryId(_cursor.getInt(_cursorIndexOfProductSubCategoryId));
        _result.setBrandID(_cursor.getInt(_cursorIndexOfBrandID));
        _result.setBrandName(_cursor.getString(_cursorIndexOfBrandName));
        _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        // The JSON text written by fromStringListToJson is handed back to JsonHelper to rebuild
        // the list.
        _result.setContactNumber(JsonHelper.fromJsonToStringList(_cursor.getString(_cursorIndexOfContactNumber)));
        _result.setEmail(JsonHelper.fromJsonToStringList(_cursor.getString(_cursorIndexOfEmail)));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _result.setIsActive(_tmp != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in finally, so a column lookup that throws above still
      // releases them.
      _cursor.close();
      _statement.release();
    }
  }
}
