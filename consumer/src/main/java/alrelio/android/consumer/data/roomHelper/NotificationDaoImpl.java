/*
 * Stores Notification objects in the Notification table of a Room database and reads them back
 * with the highest notificationID first. All work goes through the RoomDatabase given to the
 * constructor. insertAll writes a whole batch in one transaction through a reusable insertion
 * adapter, deleteAll empties the table with one shared DELETE statement, and getAll maps each row
 * into a new Notification. The ten placeholder positions in the insert and the ten column names
 * read in getAll have to stay in step with the table's columns.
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

import alrelio.android.consumer.home.models.Notification;

public class NotificationDaoImpl implements NotificationDao {
    /**
     * Database that every statement, query and transaction in this class runs on.
     */
    private final RoomDatabase __db;

    /**
     * Prepared insert for Notification rows, created once here and reused by every insertAll call.
     */
    private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

    /**
     * One compiled DELETE shared between deleteAll calls; each call acquires it and releases it
     * once it is done.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public NotificationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a notification that clashes with a stored row on a key or
                // unique column overwrites that row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `Notification`(`notificationID`,`userID`,`userType`,`notification`,`notificationType`,`parameters`,`createdDate`,`title`,`message`,`IsRead`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                // notificationID and userID are primitives, bound as integers with no null check;
                // positions 1 to 10 follow the column list in the query above.
                stmt.bindLong(1, value.getNotificationID());
                stmt.bindLong(2, value.getUserID());
                // Each nullable string column gets SQL NULL when the getter returns null, and the
                // string itself otherwise.
                if (value.getUserType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserType());
                }
                if (value.getNotification() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNotification());
                }
                if (value.getNotificationType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNotificationType());
                }
                if (value.getParameters() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getParameters());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(7);
                } else {
                    // createdDate is stored exactly as the text the object holds; no date parsing
                    // or formatting happens here.
                    stmt.bindString(7, value.getCreatedDate());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTitle());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMessage());
                }
                // IsRead is bound as an integer and read back with getInt, so the number the
                // object holds is stored and returned unchanged.
                stmt.bindLong(10, value.getIsRead());
            }
        };
        new EntityDeletionOrUpdateAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Notification` WHERE `notificationID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                stmt.bindLong(1, value.getNotificationID());
            }
        };
        new EntityDeletionOrUpdateAdapter<Notification>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Notification` SET `notificationID` = ?,`userID` = ?,`userType` = ?,`notification` = ?,`notificationType` = ?,`parameters` = ?,`createdDate` = ?,`title` = ?,`message` = ?,`IsRead` = ? WHERE `notificationID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                stmt.bindLong(1, value.getNotificationID());
                stmt.bindLong(2, value.getUserID());
                if (value.getUserType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserType());
                }
                if (value.getNotification() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNotification());
                }
                if (value.getNotificationType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNotificationType());
                }
                if (value.getParameters() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getParameters());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCreatedDate());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTitle());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMessage());
                }
                stmt.bindLong(10, value.getIsRead());
                stmt.bindLong(11, value.getNotificationID());
            }
        };
        // DELETE with no WHERE clause, so it removes every notification.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Notification";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(ArrayList<Notification> notifications) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotification.insert(notifications);
            __db.setTransactionSuccessful();
        } finally {
            // Always closes the transaction; it commits only if it was marked successful above.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is taken before the transaction starts and returned in the finally
        // block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, so the statement can be reused by the next deleteAll
            // even if this delete threw.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Notification> getAll() {
        final String _sql = "SELECT * FROM Notification ORDER BY notificationID DESC";
        // The query has no placeholders, so no bind arguments are reserved; the pooled statement
        // is released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // All ten column positions are resolved by name before reading any row; a missing
            // column makes getColumnIndexOrThrow throw IllegalArgumentException.
            final int _cursorIndexOfNotificationID = _cursor.getColumnIndexOrThrow("notificationID");
            final int _cursorIndexOfUserID = _cursor.getColumnIndexOrThrow("userID");
            final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
            final int _cursorIndexOfNotification = _cursor.getColumnIndexOrThrow("notification");
            final int _cursorIndexOfNotificationType = _cursor.getColumnIndexOrThrow("notificationType");
            final int _cursorIndexOfParameters = _cursor.getColumnIndexOrThrow("parameters");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("IsRead");
            // Pre-sized to the cursor's row count, so the list does not have to grow while rows
            // are added.
            final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Notification _item;
                _item = new Notification();
                final int _tmpNotificationID;
                // The ids are read with getInt to match the int setters, the same width they were
                // bound with.
                _tmpNotificationID = _cursor.getInt(_cursorIndexOfNotificationID);
                _item.setNotificationID(_tmpNotificationID);
                final int _tmpUserID;
                _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
                _item.setUserID(_tmpUserID);
                final String _tmpUserType;
                _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
                _item.setUserType(_tmpUserType);
                final String _tmpNotification;
                _tmpNotification = _cursor.getString(_cursorIndexOfNotification);
                _item.setNotification(_tmpNotification);
                final String _tmpNotificationType;
                _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
                _item.setNotificationType(_tmpNotificationType);
                final String _tmpParameters;
                _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
                _item.setParameters(_tmpParameters);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                _item.setCreatedDate(_tmpCreatedDate);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                // The stored read flag is handed to the setter as the raw integer, with no
                // conversion to boolean.
                final int _tmpIsRead;
                _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                _item.setIsRead(_tmpIsRead);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled statement are released even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
