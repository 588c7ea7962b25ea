/*
 * Maps Consumer objects to and from the Consumer table using Room's adapter and query classes over
 * one RoomDatabase. The constructor builds the insert, update and delete-all statements once;
 * insert, update and deleteAll reuse them, and findById runs a one-argument SELECT and rebuilds a
 * Consumer, including its nested AccessToken, from the first row. Writes bind values by position,
 * so the column lists in the SQL strings and the bind indexes must stay in the same order.
 */
package alrelio.android.consumer.data.roomHelper;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import alrelio.android.consumer.data.models.Consumer;
import alrelio.consumer.models.user.AccessToken;

/**
 * Stores the single-table Consumer rows, with the access token flattened into the id, ttl, created
 * and eId columns. Every write runs between __db.beginTransaction() and __db.endTransaction(), and __db.setTransactionSuccessful() is called only
 * when the write did not throw.
 */
public class ConsumerRoomDao extends ConsumerDao {
    /**
     * Shared by every statement and query here; the adapters are tied to it in the constructor, so
     * it must be the database that holds the Consumer table.
     */
    private final RoomDatabase __db;

    /**
     * Built once and reused by insert(); its query replaces a conflicting row rather than failing.
     */
    private final EntityInsertionAdapter<Consumer> __insertionAdapterOfConsumer;

    /**
     * Used by update(); it finds the target row by ConsumerID.
     */
    private final EntityDeletionOrUpdateAdapter<Consumer> __updateAdapterOfConsumer;

    /**
     * Holds one compiled delete-everything statement that deleteAll() borrows and hands back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ConsumerRoomDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConsumer = new EntityInsertionAdapter<Consumer>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE is SQLite's conflict clause: if the new row clashes with an
                // existing one on a unique or primary-key constraint, the old row is removed and
                // this one inserted, so insert() also overwrites. The 18 placeholders follow the
                // column list order and are matched by the bind indexes below.
                return "INSERT OR REPLACE INTO `Consumer`(`ConsumerID`,`RegisteredFrom`,`MobileOTP`,`FirstRegisteredFrom`,`DeviceType`,`Zipcode`,`PinCode`,`MobileNo`,`ProfileImage`,`BirthDate`,`Name`,`EmailID`,`AlternateMobileNo`,`isNew`,`id`,`ttl`,`created`,`eId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Consumer value) {
                // The int fields ConsumerID, MobileOTP and Zipcode are bound directly and are
                // never NULL; each String is bound as NULL when absent, so bindString is never
                // given null.
                stmt.bindLong(1, value.getConsumerID());
                if (value.getRegisteredFrom() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRegisteredFrom());
                }
                stmt.bindLong(3, value.getMobileOTP());
                if (value.getFirstRegisteredFrom() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFirstRegisteredFrom());
                }
                if (value.getDeviceType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDeviceType());
                }
                stmt.bindLong(6, value.getZipcode());
                if (value.getPinCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPinCode());
                }
                if (value.getMobileNo() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMobileNo());
                }
                if (value.getProfileImage() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getProfileImage());
                }
                if (value.getBirthDate() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getBirthDate());
                }
                if (value.getName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getName());
                }
                if (value.getEmailID() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getEmailID());
                }
                if (value.getAlternateMobileNo() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAlternateMobileNo());
                }
                final int _tmp_1;
                // The boolean is stored as an integer, 1 for true and 0 for false; findById turns
                // any non-zero value back into true.
                _tmp_1 = value.isNew() ? 1 : 0;
                stmt.bindLong(14, _tmp_1);
                final AccessToken _tmpAccessToken = value.getAccessToken();
                // The token has no table of its own: its four fields go into columns 15 to 18 of
                // the same row. With no token, all four are NULL, which is exactly the pattern
                // findById reads back as a null token.
                if (_tmpAccessToken != null) {
                    if (_tmpAccessToken.getId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpAccessToken.getId());
                    }
                    // ttl and eId are ints, so a present token always stores numbers here, even 0.
                    // A token with null id and created but ttl 0 and eId 0 therefore reads back as
                    // a token, not as null.
                    stmt.bindLong(16, _tmpAccessToken.getTtl());
                    if (_tmpAccessToken.getCreated() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpAccessToken.getCreated());
                    }
                    stmt.bindLong(18, _tmpAccessToken.getEId());
                } else {
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<Consumer>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Consumer` WHERE `ConsumerID` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Consumer value) {
                stmt.bindLong(1, value.getConsumerID());
            }
        };
        this.__updateAdapterOfConsumer = new EntityDeletionOrUpdateAdapter<Consumer>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT fails the statement on a constraint clash instead of replacing
                // rows. The 19th placeholder is the WHERE key; if no row has that ConsumerID,
                // nothing changes and no row is added.
                return "UPDATE OR ABORT `Consumer` SET `ConsumerID` = ?,`RegisteredFrom` = ?,`MobileOTP` = ?,`FirstRegisteredFrom` = ?,`DeviceType` = ?,`Zipcode` = ?,`PinCode` = ?,`MobileNo` = ?,`ProfileImage` = ?,`BirthDate` = ?,`Name` = ?,`EmailID` = ?,`AlternateMobileNo` = ?,`isNew` = ?,`id` = ?,`ttl` = ?,`created` = ?,`eId` = ? WHERE `ConsumerID` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Consumer value) {
                // Indexes 1 to 18 are bound exactly as in the insertion adapter; keep the two in
                // step when a column is added or moved.
                stmt.bindLong(1, value.getConsumerID());
                if (value.getRegisteredFrom() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRegisteredFrom());
                }
                stmt.bindLong(3, value.getMobileOTP());
                if (value.getFirstRegisteredFrom() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFirstRegisteredFrom());
                }
                if (value.getDeviceType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDeviceType());
                }
                stmt.bindLong(6, value.getZipcode());
                if (value.getPinCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPinCode());
                }
                if (value.getMobileNo() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMobileNo());
                }
                if (value.getProfileImage() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getProfileImage());
                }
                if (value.getBirthDate() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getBirthDate());
                }
                if (value.getName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getName());
                }
                if (value.getEmailID() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getEmailID());
                }
                if (value.getAlternateMobileNo() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAlternateMobileNo());
                }
                final int _tmp_1;
                _tmp_1 = value.isNew() ? 1 : 0;
                stmt.bindLong(14, _tmp_1);
                final AccessToken _tmpAccessToken = value.getAccessToken();
                if (_tmpAccessToken != null) {
                    if (_tmpAccessToken.getId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpAccessToken.getId());
                    }
                    stmt.bindLong(16, _tmpAccessToken.getTtl());
                    if (_tmpAccessToken.getCreated() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpAccessToken.getCreated());
                    }
                    stmt.bindLong(18, _tmpAccessToken.getEId());
                } else {
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                }
                // The key comes from the same object as column 1, so the matched row keeps its
                // ConsumerID.
                stmt.bindLong(19, value.getConsumerID());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every Consumer row is removed.
                final String _query = "DELETE FROM Consumer";
                return _query;
            }
        };
    }

    /**
     * The inherited upsert runs inside the same beginTransaction()/setTransactionSuccessful()/endTransaction() bracket. If it throws, setTransactionSuccessful() is skipped
     * while endTransaction() still runs.
     */
    @Override
    public void upsert(final Consumer cng) {
        this.__db.beginTransaction();
        try {
            super.upsert(cng);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(final Consumer cng) {
        this.__db.beginTransaction();
        try {
            // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the insert back.
            this.__insertionAdapterOfConsumer.insert(cng);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final Consumer cng) {
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is not used here, so callers cannot
            // tell a missing row from a changed one.
            this.__updateAdapterOfConsumer.handle(cng);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is taken before beginTransaction() and passed back to __preparedStmtOfDeleteAll in the
        // finally block after endTransaction(). This happens on every path, including when execution throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Consumer findById(final int ConsumerID) {
        final String _sql = "SELECT * FROM Consumer WHERE ConsumerID = ?";
        // Takes a pooled query sized for one argument; it is released in the finally block after
        // the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Placeholder indexes start at 1, not 0.
        _statement.bindLong(_argIndex, ConsumerID);
        // The read runs outside any transaction, unlike the writes above.
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Column positions are resolved by name once, before any row is read;
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks one of
            // these columns.
            final int _cursorIndexOfConsumerID = _cursor.getColumnIndexOrThrow("ConsumerID");
            final int _cursorIndexOfRegisteredFrom = _cursor.getColumnIndexOrThrow("RegisteredFrom");
            final int _cursorIndexOfMobileOTP = _cursor.getColumnIndexOrThrow("MobileOTP");
            final int _cursorIndexOfFirstRegisteredFrom = _cursor.getColumnIndexOrThrow("FirstRegisteredFrom");
            final int _cursorIndexOfDeviceType = _cursor.getColumnIndexOrThrow("DeviceType");
            final int _cursorIndexOfZipcode = _cursor.getColumnIndexOrThrow("Zipcode");
            final int _cursorIndexOfPinCode = _cursor.getColumnIndexOrThrow("PinCode");
            final int _cursorIndexOfMobileNo = _cursor.getColumnIndexOrThrow("MobileNo");
            final int _cursorIndexOfProfileImage = _cursor.getColumnIndexOrThrow("ProfileImage");
            final int _cursorIndexOfBirthDate = _cursor.getColumnIndexOrThrow("BirthDate");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
            final int _cursorIndexOfEmailID = _cursor.getColumnIndexOrThrow("EmailID");
            final int _cursorIndexOfAlternateMobileNo = _cursor.getColumnIndexOrThrow("AlternateMobileNo");
            final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("isNew");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTtl = _cursor.getColumnIndexOrThrow("ttl");
            final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
            final int _cursorIndexOfEId = _cursor.getColumnIndexOrThrow("eId");
            final Consumer _result;
            // Only the first row is read; with no match the method returns null instead of
            // throwing.
            if (_cursor.moveToFirst()) {
                final AccessToken _tmpAccessToken;
                // A token is rebuilt unless all four token columns are NULL. If even one column
                // holds a value, a token is created and the others are filled from their columns;
                // for example, ttl 3600 with NULL id and created gives a token whose id and
                // created are null.
                if (((_cursor.isNull(_cursorIndexOfId)) && (_cursor.isNull(_cursorIndexOfTtl))) && (_cursor.isNull(_cursorIndexOfCreated)) && (_cursor.isNull(_cursorIndexOfEId))) {
                    _tmpAccessToken = null;
                } else {
                    _tmpAccessToken = new AccessToken();
                    _tmpAccessToken.setId(_cursor.getString(_cursorIndexOfId));
                    _tmpAccessToken.setTtl(_cursor.getInt(_cursorIndexOfTtl));
                    _tmpAccessToken.setCreated(_cursor.getString(_cursorIndexOfCreated));
                    _tmpAccessToken.setEId(_cursor.getInt(_cursorIndexOfEId));
                }
                // Fields are copied one by one using the indexes resolved above; getString yields
                // null for a NULL text column, mirroring the null binds on write.
                _result = new Consumer();
                final int _tmpConsumerID;
                _tmpConsumerID = _cursor.getInt(_cursorIndexOfConsumerID);
                _result.setConsumerID(_tmpConsumerID);
                final String _tmpRegisteredFrom;
                _tmpRegisteredFrom = _cursor.getString(_cursorIndexOfRegisteredFrom);
                _result.setRegisteredFrom(_tmpRegisteredFrom);
                final int _tmpMobileOTP;
                _tmpMobileOTP = _cursor.getInt(_cursorIndexOfMobileOTP);
                _result.setMobileOTP(_tmpMobileOTP);
                final String _tmpFirstRegisteredFrom;
                _tmpFirstRegisteredFrom = _cursor.getString(_cursorIndexOfFirstRegisteredFrom);
                _result.setFirstRegisteredFrom(_tmpFirstRegisteredFrom);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _result.setDeviceType(_tmpDeviceType);
                final int _tmpZipcode;
                _tmpZipcode = _cursor.getInt(_cursorIndexOfZipcode);
                _result.setZipcode(_tmpZipcode);
                final String _tmpPinCode;
                _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
                _result.setPinCode(_tmpPinCode);
                final String _tmpMobileNo;
                _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                _result.setMobileNo(_tmpMobileNo);
                final String _tmpProfileImage;
                _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
                _result.setProfileImage(_tmpProfileImage);
                final String _tmpBirthDate;
                _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
                _result.setBirthDate(_tmpBirthDate);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpEmailID;
                _tmpEmailID = _cursor.getString(_cursorIndexOfEmailID);
                _result.setEmailID(_tmpEmailID);
                final String _tmpAlternateMobileNo;
                _tmpAlternateMobileNo = _cursor.getString(_cursorIndexOfAlternateMobileNo);
                _result.setAlternateMobileNo(_tmpAlternateMobileNo);
                final boolean _tmpIsNew;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsNew);
                // Any non-zero stored value reads as true, not only 1.
                _tmpIsNew = _tmp != 0;
                _result.setNew(_tmpIsNew);
                // The token, built before the Consumer, is attached last and may be null.
                _result.setAccessToken(_tmpAccessToken);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to its pool, on every path,
            // including a throw from getColumnIndexOrThrow.
            _cursor.close();
            _statement.release();
        }
    }
}
