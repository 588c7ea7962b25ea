/*
 * Stores EmergencyContactModel rows in the myEmergencyContact table, with insert, delete by id, a
 * full listing and a lookup by number and country code. Each write runs inside its own
 * transaction, so a failure rolls it back, and each read maps cursor columns by name into new
 * model objects. The id links the methods: insert sends NULL in place of an id of 0, getAll and
 * the lookup return the stored id, and delete matches on the id alone.
 */
package com.zennolor.tracker.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.tracker.data.model.EmergencyContactModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmergencyContactDaoImpl implements EmergencyContactDao {
  private final RoomDatabase __db;

  // Binds id, name, number and country code in column order for each insert.
  private final EntityInsertionAdapter __insertionAdapterOfEmergencyContactModel;

  // Deletes by id only; the other fields of the passed model are not consulted.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEmergencyContactModel;

  public EmergencyContactDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmergencyContactModel = new EntityInsertionAdapter<EmergencyContactModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL when the model's id is 0, so a fresh model does not force key 0;
        // OR ABORT makes a duplicate key throw.
        return "INSERT OR ABORT INTO `myEmergencyContact`(`id`,`contactName`,`contactNumber`,`countryCode`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmergencyContactModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getContactName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactName());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContactNumber());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryCode());
        }
      }
    };
    this.__deletionAdapterOfEmergencyContactModel = new EntityDeletionOrUpdateAdapter<EmergencyContactModel>(__db) {
      @Override
      public String createQuery() {
        // Because only id is matched, a model whose id is not in the table deletes nothing.
        return "DELETE FROM `myEmergencyContact` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmergencyContactModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Created but never kept or used.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM myEmergencyContact";
        return _query;
      }
    };
  }

  @Override
  public long insert(EmergencyContactModel eContact) {
    __db.beginTransaction();
    try {
      // Returns the new row id; the passed model's own id field is not updated here.
      long _result = __insertionAdapterOfEmergencyContactModel.insertAndReturnId(eContact);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(EmergencyContactModel eContact) {
    __db.beginTransaction();
    try {
      // A missing row is not an error, and the transaction still commits.
      __deletionAdapterOfEmergencyContactModel.handle(eContact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EmergencyContactModel> getAll() {
    // There is no filter or ORDER BY, so row order is whatever SQLite yields; an empty table gives
    // an empty list.
    final String _sql = "SELECT * FROM myEmergencyContact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
      final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final List<EmergencyContactModel> _result = new ArrayList<EmergencyContactModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmergencyContactModel _item;
        _item = new EmergencyContactModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
        _item.setContactNumber(_cursor.getString(_cursorIndexOfContactNumber));
        _item.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EmergencyContactModel findByNumberAndCountry(String contactNumber, String countryCode) {
    // Both columns must match; a null argument binds NULL, which never equals anything, so the
    // result is then null.
    final String _sql = "SELECT * FROM myEmergencyContact WHERE contactNumber = ? AND countryCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (contactNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactNumber);
    }
    _argIndex = 2;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContactName = _cursor.getColumnIndexOrThrow("contactName");
      final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final EmergencyContactModel _result;
      // Only the first matching row is used; duplicates with the same number and code are not
      // detected.
      if(_cursor.moveToFirst()) {
        _result = new EmergencyContactModel();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setContactName(_cursor.getString(_cursorIndexOfContactName));
        _result.setContactNumber(_cursor.getString(_cursorIndexOfContactNumber));
        _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
