/*
 * Stores DocumentGroup objects in the Document table of a Room database and reads them back. Every
 * method works on the RoomDatabase passed to the constructor and opens its own transaction or
 * query on it. insertAll writes a batch through one reusable insertion adapter, deleteAll runs a
 * single shared DELETE statement, and getAll maps each row of the table into a new DocumentGroup.
 * The six placeholder positions used when binding and the column names read in getAll must match
 * the Document table, or inserts put values in the wrong columns and reads throw.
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

import alrelio.android.consumer.user.profile.documents.model.DocumentGroup;

public class DocumentDaoImpl extends DocumentDao {
    /**
     * Database that every statement, query and transaction in this class runs on.
     */
    private final RoomDatabase __db;

    /**
     * Prepared insert for DocumentGroup rows, built once in the constructor and reused by each
     * insertAll call.
     */
    private final EntityInsertionAdapter<DocumentGroup> __insertionAdapterOfDocumentGroup;

    /**
     * One compiled DELETE shared across deleteAll calls; it has to be acquired before use and
     * released afterwards so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DocumentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDocumentGroup = new EntityInsertionAdapter<DocumentGroup>(__db) {
            @Override
            public String createQuery() {
                // Because of OR REPLACE, a row that clashes with an existing one on a key or
                // unique column replaces that row instead of failing, so inserting the same
                // documents again overwrites them.
                return "INSERT OR REPLACE INTO `Document`(`documentType`,`helpText`,`allowMoreAddition`,`documentID`,`documentUrl`,`documentExtension`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DocumentGroup value) {
                // Placeholders are 1-based and follow the column list order above; each nullable
                // string is bound as SQL NULL instead of being passed on as a null string.
                if (value.getDocumentType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDocumentType());
                }
                if (value.getHelpText() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHelpText());
                }
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
                // getAll turns it back into a boolean with a non-zero test.
                final int _tmp = value.getAllowMoreAddition() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                // The id is a primitive int, so it is bound directly with no null check.
                stmt.bindLong(4, value.getDocumentId());
                if (value.getDocumentUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDocumentUrl());
                }
                if (value.getDocumentExtension() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDocumentExtension());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<DocumentGroup>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Document` WHERE `documentType` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DocumentGroup value) {
                if (value.getDocumentType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDocumentType());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<DocumentGroup>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Document` SET `documentType` = ?,`helpText` = ?,`allowMoreAddition` = ?,`documentID` = ?,`documentUrl` = ?,`documentExtension` = ? WHERE `documentType` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DocumentGroup value) {
                if (value.getDocumentType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDocumentType());
                }
                if (value.getHelpText() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHelpText());
                }
                final int _tmp = value.getAllowMoreAddition() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindLong(4, value.getDocumentId());
                if (value.getDocumentUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDocumentUrl());
                }
                if (value.getDocumentExtension() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDocumentExtension());
                }
                if (value.getDocumentType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDocumentType());
                }
            }
        };
        // Unconditional DELETE with no WHERE clause, so it empties the whole Document table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Document";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(ArrayList<DocumentGroup> documentGroups) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfDocumentGroup.insert(documentGroups);
            __db.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed; it commits only if it was
            // marked successful above.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Takes the shared statement before the transaction opens; the finally block below hands
        // it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, so the compiled statement goes back for the
            // next deleteAll even when the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<DocumentGroup> getAll() {
        final String _sql = "SELECT * FROM Document";
        // The query has no placeholders, so it takes zero bind arguments; the pooled statement is
        // released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop; if a column is
            // missing, this throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfDocumentType = _cursor.getColumnIndexOrThrow("documentType");
            final int _cursorIndexOfHelpText = _cursor.getColumnIndexOrThrow("helpText");
            final int _cursorIndexOfAllowMoreAddition = _cursor.getColumnIndexOrThrow("allowMoreAddition");
            final int _cursorIndexOfDocumentId = _cursor.getColumnIndexOrThrow("documentID");
            final int _cursorIndexOfDocumentUrl = _cursor.getColumnIndexOrThrow("documentUrl");
            final int _cursorIndexOfDocumentExtension = _cursor.getColumnIndexOrThrow("documentExtension");
            // Sized from the row count so the list does not have to grow while it is filled.
            final List<DocumentGroup> _result = new ArrayList<DocumentGroup>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DocumentGroup _item;
                _item = new DocumentGroup();
                final String _tmpDocumentType;
                _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType);
                _item.setDocumentType(_tmpDocumentType);
                final String _tmpHelpText;
                _tmpHelpText = _cursor.getString(_cursorIndexOfHelpText);
                _item.setHelpText(_tmpHelpText);
                final boolean _tmpAllowMoreAddition;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAllowMoreAddition);
                // Any non-zero stored value reads as true: a stored 1 gives true and a stored 0
                // gives false.
                _tmpAllowMoreAddition = _tmp != 0;
                _item.setAllowMoreAddition(_tmpAllowMoreAddition);
                final int _tmpDocumentId;
                _tmpDocumentId = _cursor.getInt(_cursorIndexOfDocumentId);
                _item.setDocumentId(_tmpDocumentId);
                final String _tmpDocumentUrl;
                _tmpDocumentUrl = _cursor.getString(_cursorIndexOfDocumentUrl);
                _item.setDocumentUrl(_tmpDocumentUrl);
                final String _tmpDocumentExtension;
                _tmpDocumentExtension = _cursor.getString(_cursorIndexOfDocumentExtension);
                _item.setDocumentExtension(_tmpDocumentExtension);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are freed even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
