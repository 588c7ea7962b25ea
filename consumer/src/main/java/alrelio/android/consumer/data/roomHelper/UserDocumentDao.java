/*
 * Stores DocumentItem records in the UserDocument table through Room and reads them back filtered
 * by the documentType column. The constructor builds the insertion adapter and the shared
 * delete-all statement once. upsert and deleteAll each run one of them inside their own
 * transaction, and getDocumentsByType builds a new DocumentItem for each matching row. The
 * documentType column is written from the item's getExtraInfo value and read back through
 * setExtraInfo, so the string passed to getDocumentsByType is compared with the extra-info value
 * each document was saved with.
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

import alrelio.android.consumer.user.profile.documents.model.DocumentItem;

public class UserDocumentDao extends BaseUserDocumentDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<DocumentItem> __insertionAdapterOfDocumentItem;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  public UserDocumentDao(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE makes a document that conflicts with a stored row overwrite it, so upsert both
    // adds new documents and refreshes changed ones.
    this.__insertionAdapterOfDocumentItem = new EntityInsertionAdapter<DocumentItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserDocument`(`documentID`,`buttonText`,`userDocumentID`,`contentType`,`filePath`,`fileName`,`url`,`userReferenceID`,`userReferenceType`,`active`,`archived`,`createdDate`,`updatedDate`,`documentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentItem value) {
        // The 14 placeholders follow the INSERT's column list in order, so a value bound to the
        // wrong number lands silently in another column.
        stmt.bindLong(1, value.getDocumentId());
        // Each string field is checked for null first so an absent value is stored as SQL NULL;
        // numeric fields go straight to bindLong.
        if (value.getButtonText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getButtonText());
        }
        stmt.bindLong(3, value.getUserDocumentId());
        if (value.getContentType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentType());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        stmt.bindLong(8, value.getUserReferenceId());
        if (value.getUserReferenceType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserReferenceType());
        }
        // active and archived are bound as the plain numbers the item holds, with no boolean
        // conversion.
        stmt.bindLong(10, value.getActive());
        stmt.bindLong(11, value.getArchived());
        // Dates are stored as the strings the item holds; nothing is parsed or formatted here.
        if (value.getCreatedDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedDate());
        }
        if (value.getUpdatedDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedDate());
        }
        // Slot 14 is the documentType column, filled from getExtraInfo; getDocumentsByType filters
        // on this value.
        if (value.getExtraInfo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtraInfo());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<DocumentItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserDocument` WHERE `documentID` = ? AND `userDocumentID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentItem value) {
        stmt.bindLong(1, value.getDocumentId());
        stmt.bindLong(2, value.getUserDocumentId());
      }
    };
    new EntityDeletionOrUpdateAdapter<DocumentItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `UserDocument` SET `documentID` = ?,`buttonText` = ?,`userDocumentID` = ?,`contentType` = ?,`filePath` = ?,`fileName` = ?,`url` = ?,`userReferenceID` = ?,`userReferenceType` = ?,`active` = ?,`archived` = ?,`createdDate` = ?,`updatedDate` = ?,`documentType` = ? WHERE `documentID` = ? AND `userDocumentID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentItem value) {
        stmt.bindLong(1, value.getDocumentId());
        if (value.getButtonText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getButtonText());
        }
        stmt.bindLong(3, value.getUserDocumentId());
        if (value.getContentType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentType());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        stmt.bindLong(8, value.getUserReferenceId());
        if (value.getUserReferenceType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserReferenceType());
        }
        stmt.bindLong(10, value.getActive());
        stmt.bindLong(11, value.getArchived());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedDate());
        }
        if (value.getUpdatedDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedDate());
        }
        if (value.getExtraInfo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtraInfo());
        }
        stmt.bindLong(15, value.getDocumentId());
        stmt.bindLong(16, value.getUserDocumentId());
      }
    };
    // One compiled DELETE is kept here; deleteAll borrows it with acquire and hands it back with
    // release, so repeated clears reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserDocument";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final DocumentItem document) {
    __db.beginTransaction();
    try {
      // Even a single-row insert runs in a transaction, which is rolled back if the adapter throws
      // before setTransactionSuccessful.
      __insertionAdapterOfDocumentItem.insert(document);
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
      // Released after endTransaction and inside finally, so the shared statement returns even
      // when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DocumentItem> getDocumentsByType(String documentType) {
    final String _sql = "SELECT * FROM UserDocument WHERE documentType = ?";
    // The pooled query holds one argument slot, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type is bound as SQL NULL. Because documentType = NULL is never true in SQL, a null
    // argument returns an empty list even when rows have a null type.
    if (documentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved by name once, so the order of the SELECT * columns does not matter; a
      // missing column makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfDocumentID = _cursor.getColumnIndexOrThrow("documentID");
      final int _cursorIndexOfButtonText = _cursor.getColumnIndexOrThrow("buttonText");
      final int _cursorIndexOfUserDocumentID = _cursor.getColumnIndexOrThrow("userDocumentID");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfUserReferenceID = _cursor.getColumnIndexOrThrow("userReferenceID");
      final int _cursorIndexOfUserReferenceType = _cursor.getColumnIndexOrThrow("userReferenceType");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfArchived = _cursor.getColumnIndexOrThrow("archived");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
      final int _cursorIndexOfDocumentType = _cursor.getColumnIndexOrThrow("documentType");
      // Presized to the row count; no match gives an empty list, never null.
      final List<DocumentItem> _result = new ArrayList<DocumentItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DocumentItem _item;
        _item = new DocumentItem();
        // IDs and the active and archived numbers are read with getInt, pairing with the bindLong
        // writes in upsert.
        _item.setDocumentId(_cursor.getInt(_cursorIndexOfDocumentID));
        _item.setButtonText(_cursor.getString(_cursorIndexOfButtonText));
        _item.setUserDocumentId(_cursor.getInt(_cursorIndexOfUserDocumentID));
        _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setUserReferenceId(_cursor.getInt(_cursorIndexOfUserReferenceID));
        _item.setUserReferenceType(_cursor.getString(_cursorIndexOfUserReferenceType));
        _item.setActive(_cursor.getInt(_cursorIndexOfActive));
        _item.setArchived(_cursor.getInt(_cursorIndexOfArchived));
        _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setUpdatedDate(_cursor.getString(_cursorIndexOfUpdatedDate));
        // documentType comes back into extraInfo, mirroring slot 14 of the insert: a document
        // saved with extra info "x" is found by getDocumentsByType("x") and returned with extra
        // info "x".
        _item.setExtraInfo(_cursor.getString(_cursorIndexOfDocumentType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in finally, so they are released even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
