/*
 * Keeps the documents attached to each consumer product in a Room table and reads them back one
 * product at a time. The constructor builds an insertion adapter, a delete adapter and a shared
 * DELETE statement, all on the same RoomDatabase. insertAll, delete and deleteAll each run one of
 * them inside their own transaction, and getProductDocs turns query rows back into objects. The
 * base class's replaceProductDocs chains getProductDocs, delete and insertAll, so all three must
 * agree on consumerProductDocumentID as the row key. The insert SQL and the cursor reads name the
 * same eleven columns, so anything written here can be read back.
 */
package alrelio.android.consumer.data.roomHelper;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.ownership.models.ConsumerProductDoc;

/**
 * Stores ConsumerProductDoc rows. Each write is bracketed by __db.beginTransaction(), __db.setTransactionSuccessful() and __db.endTransaction() the
 * same way as in ConsumerRoomDao.
 */
public class ConsumerProductDocRoomDao extends ConsumerProductDocDaoBase {
    /**
     * The database that every adapter, statement and query here is bound to. It also opens and
     * closes the transaction around each write.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insertAll call, so the SQL and bind logic
     * below apply to each inserted document.
     */
    private final EntityInsertionAdapter<ConsumerProductDoc> __insertionAdapterOfConsumerProductDoc;

    /**
     * Used only by delete. Its bind sets nothing but the document ID.
     */
    private final EntityDeletionOrUpdateAdapter<ConsumerProductDoc> __deleteAdapterOfConsumerProductDoc;

    /**
     * Used only by deleteAll. Each acquire must be matched by a release, or the shared statement
     * is not handed back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * __db must be the database whose transactions the methods open, because every adapter and
     * statement is tied to it here.
     */
    public ConsumerProductDocRoomDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConsumerProductDoc = new EntityInsertionAdapter<ConsumerProductDoc>(__db) {
            @Override
            public String createQuery() {
                // The eleven placeholders follow the column list in order, and the bind indexes
                // below must match it. OR REPLACE overwrites a clashing row instead of failing.
                return "INSERT OR REPLACE INTO `ConsumerProductDoc`(`consumerProductDocumentID`,`consumerProductID`,`type`,`filePath`,`fileName`,`fileUrl`,`displayName`,`isActive`,`createdDate`,`isIdentificationDocument`,`nudgeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ConsumerProductDoc value) {
                // The document ID and product ID are ints widened to long, with no null path. For
                // example, document 42 of product 7 binds 42 at index 1 and 7 at index 2. A later
                // insert that clashes with that row on a unique column replaces it.
                stmt.bindLong(1, value.getConsumerProductDocumentID());
                stmt.bindLong(2, value.getConsumerProductID());
                // Each text column takes bindNull when its getter returns null. A missing field is
                // then stored as SQL NULL, and getProductDocs hands null back to the setter.
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilePath());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFileName());
                }
                if (value.getFileUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFileUrl());
                }
                if (value.getDisplayName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDisplayName());
                }
                final int _tmp;
                // isActive is stored as 1 or 0, and getProductDocs reads any non-zero value as
                // true.
                _tmp = value.isActive() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCreatedDate());
                }
                // isIdentificationDocument and nudgeId are bound as plain ints, with no null
                // handling.
                stmt.bindLong(10, value.getIsIdentificationDocument());
                stmt.bindLong(11, value.getNudgeId());
            }
        };
        // The matching rule for delete: a row is removed only when its consumerProductDocumentID
        // equals the passed document's ID.
        this.__deleteAdapterOfConsumerProductDoc = new EntityDeletionOrUpdateAdapter<ConsumerProductDoc>(__db) {
            @Override
            public String createQuery() {
                // Deletes by consumerProductDocumentID only. The other fields of the passed object
                // play no part in matching.
                return "DELETE FROM `ConsumerProductDoc` WHERE `consumerProductDocumentID` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ConsumerProductDoc value) {
                // Only the ID is bound, so an object with just its ID set is enough to remove the
                // stored row. An ID with no row removes nothing and raises no error.
                stmt.bindLong(1, value.getConsumerProductDocumentID());
            }
        };
        new EntityDeletionOrUpdateAdapter<ConsumerProductDoc>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ConsumerProductDoc` SET `consumerProductDocumentID` = ?,`consumerProductID` = ?,`type` = ?,`filePath` = ?,`fileName` = ?,`fileUrl` = ?,`displayName` = ?,`isActive` = ?,`createdDate` = ?,`isIdentificationDocument` = ?,`nudgeId` = ? WHERE `consumerProductDocumentID` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ConsumerProductDoc value) {
                stmt.bindLong(1, value.getConsumerProductDocumentID());
                stmt.bindLong(2, value.getConsumerProductID());
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilePath());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFileName());
                }
                if (value.getFileUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFileUrl());
                }
                if (value.getDisplayName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDisplayName());
                }
                final int _tmp;
                _tmp = value.isActive() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCreatedDate());
                }
                stmt.bindLong(10, value.getIsIdentificationDocument());
                stmt.bindLong(11, value.getNudgeId());
                stmt.bindLong(12, value.getConsumerProductDocumentID());
            }
        };
        // A single prepared DELETE that deleteAll borrows and returns on each call, instead of
        // compiling the SQL every time.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so documents of every product are removed.
                final String _query = "DELETE FROM ConsumerProductDoc";
                return _query;
            }
        };
    }

    /**
     * The whole list is inserted in one transaction. If binding or inserting any element throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the rows added so far. An
     * empty list commits a transaction that writes nothing.
     */
    @Override
    public void insertAll(final ArrayList<ConsumerProductDoc> prodDoc) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfConsumerProductDoc.insert(prodDoc);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes one document inside its own transaction. If handle throws, endTransaction runs
     * without the success mark and the delete is rolled back.
     */
    @Override
    public void delete(final ConsumerProductDoc prodDoc) {
        this.__db.beginTransaction();
        try {
            this.__deleteAdapterOfConsumerProductDoc.handle(prodDoc);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is taken before beginTransaction() and passed back in finally after endTransaction(), so it is handed
        // back even when execution throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, and that count is not used.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns every document of productId, highest document ID first. For example, stored IDs 3, 9
     * and 5 come back as 9, 5, 3. A product with no documents gives an empty list, not null. The
     * read opens no transaction of its own.
     */
    @Override
    public List<ConsumerProductDoc> getProductDocs(int productId) {
        final String _sql = "SELECT * FROM ConsumerProductDoc where consumerProductID = ? ORDER BY consumerProductDocumentID DESC";
        // The query object is taken from Room's pool with room for one argument. The finally block
        // releases it back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, productId);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Each column position is looked up by name, so a renamed column must be changed here,
            // in the insert SQL and in its bind index together.
            final int _cursorIndexOfConsumerProductDocumentID = _cursor.getColumnIndexOrThrow("consumerProductDocumentID");
            final int _cursorIndexOfConsumerProductID = _cursor.getColumnIndexOrThrow("consumerProductID");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfFileUrl = _cursor.getColumnIndexOrThrow("fileUrl");
            final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
            final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
            final int _cursorIndexOfIsIdentificationDocument = _cursor.getColumnIndexOrThrow("isIdentificationDocument");
            final int _cursorIndexOfNudgeId = _cursor.getColumnIndexOrThrow("nudgeId");
            // The list is sized from the row count, so it needs no growth while the rows are
            // added.
            final List<ConsumerProductDoc> _result = new ArrayList<ConsumerProductDoc>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and the
            // loop ends after the last. Each pass builds a new object, so no two list entries
            // share state.
            while(_cursor.moveToNext()) {
                final ConsumerProductDoc _item;
                _item = new ConsumerProductDoc();
                final int _tmpConsumerProductDocumentID;
                _tmpConsumerProductDocumentID = _cursor.getInt(_cursorIndexOfConsumerProductDocumentID);
                _item.setConsumerProductDocumentID(_tmpConsumerProductDocumentID);
                final int _tmpConsumerProductID;
                _tmpConsumerProductID = _cursor.getInt(_cursorIndexOfConsumerProductID);
                _item.setConsumerProductID(_tmpConsumerProductID);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.setFilePath(_tmpFilePath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final String _tmpFileUrl;
                _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
                _item.setFileUrl(_tmpFileUrl);
                final String _tmpDisplayName;
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                _item.setDisplayName(_tmpDisplayName);
                final boolean _tmpIsActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp != 0;
                _item.setActive(_tmpIsActive);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                _item.setCreatedDate(_tmpCreatedDate);
                final int _tmpIsIdentificationDocument;
                // Read as a plain int and passed to the setter unchanged, mirroring the plain
                // bindLong on the insert side.
                _tmpIsIdentificationDocument = _cursor.getInt(_cursorIndexOfIsIdentificationDocument);
                _item.setIsIdentificationDocument(_tmpIsIdentificationDocument);
                final int _tmpNudgeId;
                _tmpNudgeId = _cursor.getInt(_cursorIndexOfNudgeId);
                _item.setNudgeId(_tmpNudgeId);
                _result.add(_item);
            }
            // The list is returned before the finally block runs, but it holds only copied values,
            // so closing the cursor afterwards does not affect it.
            return _result;
        } finally {
            // Both the cursor close and _statement.release() run even if a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
