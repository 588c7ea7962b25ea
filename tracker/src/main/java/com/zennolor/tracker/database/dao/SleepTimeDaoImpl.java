/*
 * Stores and reads sleep and do-not-disturb settings in the sleepTime table through Room. The
 * constructor builds one insert adapter, one update adapter and one shared delete statement, all
 * tied to the same RoomDatabase. Each write method wraps its statement in a transaction that
 * commits only if the statement finishes without throwing. getSleepTime maps the table back into
 * at most one SleepTimeModel, even when several rows exist.
 */
package com.zennolor.tracker.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.tracker.data.model.SleepTimeModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepTimeDaoImpl implements SleepTimeDao {
    // Shared by every adapter and statement here; all transactions and queries run on this
    // database.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfSleepTimeModel;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfSleepTimeModel;

    // Compiled DELETE reused across calls; every acquire must be paired with a release so the same
    // statement object can be handed out again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SleepTimeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSleepTimeModel = new EntityInsertionAdapter<SleepTimeModel>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL so an unset id lets the database assign the
                // key; any other id is inserted as given, and a clash with an existing id aborts
                // the insert with an exception.
                return "INSERT OR ABORT INTO `sleepTime`(`id`,`isDnd`,`startDndTime`,`endDndTime`,`weekDays`,`weekendMode`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SleepTimeModel value) {
                // Placeholder order must match the column list in the query: nullable text fields
                // are bound as SQL NULL when null, while isDnd and weekendMode are always bound as
                // numbers.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getIsDnd());
                if (value.getStartDndTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStartDndTime());
                }
                if (value.getEndDndTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEndDndTime());
                }
                if (value.getWeekDays() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWeekDays());
                }
                stmt.bindLong(6, value.getWeekendMode());
            }
        };
        this.__updateAdapterOfSleepTimeModel = new EntityDeletionOrUpdateAdapter<SleepTimeModel>(__db) {
            @Override
            public String createQuery() {
                // The id is written back to itself from the same getter, so the key never changes;
                // only the row whose id matches slot 7 is rewritten.
                return "UPDATE OR REPLACE `sleepTime` SET `id` = ?,`isDnd` = ?,`startDndTime` = ?,`endDndTime` = ?,`weekDays` = ?,`weekendMode` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SleepTimeModel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getIsDnd());
                if (value.getStartDndTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStartDndTime());
                }
                if (value.getEndDndTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEndDndTime());
                }
                if (value.getWeekDays() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWeekDays());
                }
                stmt.bindLong(6, value.getWeekendMode());
                // Binds the WHERE id; if no row has this id, the update changes nothing and raises
                // no error.
                stmt.bindLong(7, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sleepTime";
                return _query;
            }
        };
    }

    @Override
    public void update(SleepTimeModel sleepTime) {
        // Without setTransactionSuccessful, endTransaction rolls back, so an exception from handle
        // leaves the table unchanged.
        __db.beginTransaction();
        try {
            __updateAdapterOfSleepTimeModel.handle(sleepTime);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final SleepTimeModel sleepTime) {
        __db.beginTransaction();
        try {
            // Returns the row id that SQLite reports for the newly inserted row.
            long _result = __insertionAdapterOfSleepTimeModel.insertAndReturnId(sleepTime);
            __db.setTransactionSuccessful();
            return _result;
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
            // Released after endTransaction inside finally, so the statement goes back for reuse
            // even when the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public SleepTimeModel getSleepTime() {
        final String _sql = "SELECT * FROM sleepTime";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfIsDnd = _cursor.getColumnIndexOrThrow("isDnd");
            final int _cursorIndexOfStartDndTime = _cursor.getColumnIndexOrThrow("startDndTime");
            final int _cursorIndexOfEndDndTime = _cursor.getColumnIndexOrThrow("endDndTime");
            final int _cursorIndexOfWeekDays = _cursor.getColumnIndexOrThrow("weekDays");
            final int _cursorIndexOfWeekendMode = _cursor.getColumnIndexOrThrow("weekendMode");
            final SleepTimeModel _result;
            // There is no ORDER BY, so with several rows only whichever one the cursor returns
            // first is mapped; an empty table yields null, which callers must handle.
            if(_cursor.moveToFirst()) {
                _result = new SleepTimeModel();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setIsDnd(_cursor.getInt(_cursorIndexOfIsDnd));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfStartDndTime);
                _result.setStartDndTime(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfEndDndTime);
                _result.setEndDndTime(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfWeekDays);
                _result.setWeekDays(_tmp_2);
                _result.setWeekendMode(_cursor.getInt(_cursorIndexOfWeekendMode));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are freed on every path, including when a
            // column lookup throws because a column is missing.
            _cursor.close();
            _statement.release();
        }
    }
}
