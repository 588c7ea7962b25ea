/*
 * Records timestamped action events tagged with a UUID in the statistic table and reads them back
 * through Room. Inserts and the full delete run inside transactions on the shared RoomDatabase.
 * The range query returns a plain list at once. The UUID query returns LiveData whose result is
 * recomputed on the database's query executor each time the statistic table is invalidated. Both
 * read paths map rows to StatisticModel the same way, and each releases its pooled query only once
 * it is no longer needed.
 */
package com.zennolor.tracker.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.tracker.data.model.StatisticModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticDaoImpl implements StatisticDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfStatisticModel;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public StatisticDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStatisticModel = new EntityInsertionAdapter<StatisticModel>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 is bound as NULL via nullif so the database can assign one; a
                // duplicate id aborts the insert and throws, and insert's transaction is then
                // rolled back.
                return "INSERT OR ABORT INTO `statistic`(`id`,`timeStamp`,`action`,`UUID`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StatisticModel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTimeStamp());
                stmt.bindLong(3, value.getAction());
                // A null UUID is stored as SQL NULL; such rows can never be matched by
                // getStatisticsByUuid, because UUID = ? is never true against NULL.
                if (value.getUUID() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUUID());
                }
            }
        };
        // Created but never stored or executed
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM statistic WHERE timeStamp BETWEEN ? AND ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM statistic";
                return _query;
            }
        };
    }

    @Override
    public long insert(final StatisticModel statistic) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfStatisticModel.insertAndReturnId(statistic);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before the transaction and released in finally after it ends, so the shared
        // compiled statement is returned even when the delete fails.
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

    @Override
    public List<StatisticModel> getStatisticsBetween(long minTimeStamp, long maxTimeStamp) {
        // BETWEEN includes both ends: with min 100 and max 200, rows stamped 100, 150 and 200 are
        // returned but 201 is not; if min exceeds max, the list is empty.
        final String _sql = "SELECT * FROM statistic WHERE timeStamp BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, minTimeStamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, maxTimeStamp);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
            final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
            final int _cursorIndexOfUUID = _cursor.getColumnIndexOrThrow("UUID");
            // Capacity is sized to the row count; an empty range gives an empty list, never null.
            final List<StatisticModel> _result = new ArrayList<StatisticModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StatisticModel _item;
                _item = new StatisticModel();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
                _item.setAction(_cursor.getInt(_cursorIndexOfAction));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUUID);
                _item.setUUID(_tmp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<StatisticModel>> getStatisticsByUuid(String uuid) {
        final String _sql = "SELECT * FROM statistic WHERE UUID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uuid is bound as NULL, and because UUID = NULL is never true in SQL, the LiveData
        // then always holds an empty list.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        // The query runs later on the query executor when the LiveData becomes active, not during
        // this call; the bound statement is kept and reused by every recomputation.
        return new ComputableLiveData<List<StatisticModel>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<StatisticModel> compute() {
                // The observer is registered once, on the first compute, and watches only the
                // statistic table; any write there calls invalidate, which schedules compute to
                // run again and post a fresh list.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("statistic") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    // A weak registration lets the tracker drop the observer once this LiveData
                    // wrapper is no longer reachable, rather than keeping it alive.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
                    final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
                    final int _cursorIndexOfUUID = _cursor.getColumnIndexOrThrow("UUID");
                    final List<StatisticModel> _result = new ArrayList<StatisticModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final StatisticModel _item;
                        _item = new StatisticModel();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
                        _item.setAction(_cursor.getInt(_cursorIndexOfAction));
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfUUID);
                        _item.setUUID(_tmp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run; the query object must outlive each
                    // compute, because later invalidations run the same statement again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when this wrapper is garbage collected, since
                // until then any invalidation may need it.
                _statement.release();
            }
        }.getLiveData();
    }
}
