/*
 * Stores and reads diagnosis rows in a Room database through hand-bound SQLite statements. Inserts
 * and updates bind the twenty fields of a DiagnosisRecord by position through two entity adapters.
 * deleteAll empties the table with a shared prepared statement, and getActiveDiagnosis maps the
 * first row whose status is 1 back into a new record. Each write runs in its own transaction, so a
 * thrown exception leaves the table unchanged. The pairing of record getters to columns is spelled
 * out in the insert binding, the update binding and the cursor reads, and all three must stay in
 * step.
 */
package com.zennolor.tracker.diagnosis.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;

public final class DiagnosisDaoImpl implements DiagnosisDao {
  /**
   * Database that runs the transactions and hands out the statements used below.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT SQL and binds a record into it on each insert call.
   */
  private final EntityInsertionAdapter<DiagnosisRecord> __insertionAdapterOfDiagnosisRecord;

  /**
   * Holds the UPDATE keyed by id; handle binds the record and runs it.
   */
  private final EntityDeletionOrUpdateAdapter<DiagnosisRecord> __updateAdapterOfDiagnosisRecord;

  /**
   * Pooled DELETE statement; each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DiagnosisDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiagnosisRecord = new EntityInsertionAdapter<DiagnosisRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite assign the key when id is the
        // table's integer primary key. OR ABORT makes a constraint clash such as a duplicate id
        // throw instead of replacing the row.
        return "INSERT OR ABORT INTO `diagnosis`(`id`,`questionNumber`,`askDeepSleepMode`,`rebootPhone`,`bluetoothOnOff`,`time`,`isPassKeyUpdated`,`isReconnect`,`connection`,`led`,`buzzer`,`raiseTicket`,`status`,`UUID`,`trackerName`,`serialNumber`,`warrantyDate`,`major`,`minor`,`modelNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DiagnosisRecord value) {
        // Parameter positions follow the INSERT's column list one to one, so moving a column in
        // the SQL means renumbering here.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getQuestionNumber());
        statement.bindLong(3, value.getAskDeepSleepMode());
        statement.bindLong(4, value.getRebootPhone());
        statement.bindLong(5, value.getBluetoothOnOff());
        statement.bindLong(6, value.getTime());
        statement.bindLong(7, value.getPassKeyUpdated());
        statement.bindLong(8, value.getReconnect());
        statement.bindLong(9, value.getConnection());
        statement.bindLong(10, value.getLed());
        statement.bindLong(11, value.getBuzzer());
        statement.bindLong(12, value.getRaiseTicket());
        statement.bindLong(13, value.getStatus());
        // Positions 14 to 20 pair getters with differently named columns: model goes to UUID,
        // ticketNote to trackerName, message to warrantyDate, deviceVersion to major, label to
        // minor and code to modelNumber. Nulls are bound explicitly because bindString does not
        // accept null.
        if (value.getModel() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getModel());
        }
        if (value.getTicketNote() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getTicketNote());
        }
        if (value.getSerialNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getSerialNumber());
        }
        if (value.getMessage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getMessage());
        }
        if (value.getDeviceVersion() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getDeviceVersion());
        }
        if (value.getLabel() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getLabel());
        }
        if (value.getCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getCode());
        }
      }
    };
    this.__updateAdapterOfDiagnosisRecord = new EntityDeletionOrUpdateAdapter<DiagnosisRecord>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, id included, and finds the row by the record's id in the final
        // parameter.
        return "UPDATE OR ABORT `diagnosis` SET `id` = ?,`questionNumber` = ?,`askDeepSleepMode` = ?,`rebootPhone` = ?,`bluetoothOnOff` = ?,`time` = ?,`isPassKeyUpdated` = ?,`isReconnect` = ?,`connection` = ?,`led` = ?,`buzzer` = ?,`raiseTicket` = ?,`status` = ?,`UUID` = ?,`trackerName` = ?,`serialNumber` = ?,`warrantyDate` = ?,`major` = ?,`minor` = ?,`modelNumber` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DiagnosisRecord value) {
        // Same bindings as the insert for positions 1 to 20, including the getter-to-column pairs.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getQuestionNumber());
        statement.bindLong(3, value.getAskDeepSleepMode());
        statement.bindLong(4, value.getRebootPhone());
        statement.bindLong(5, value.getBluetoothOnOff());
        statement.bindLong(6, value.getTime());
        statement.bindLong(7, value.getPassKeyUpdated());
        statement.bindLong(8, value.getReconnect());
        statement.bindLong(9, value.getConnection());
        statement.bindLong(10, value.getLed());
        statement.bindLong(11, value.getBuzzer());
        statement.bindLong(12, value.getRaiseTicket());
        statement.bindLong(13, value.getStatus());
        if (value.getModel() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getModel());
        }
        if (value.getTicketNote() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getTicketNote());
        }
        if (value.getSerialNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getSerialNumber());
        }
        if (value.getMessage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getMessage());
        }
        if (value.getDeviceVersion() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getDeviceVersion());
        }
        if (value.getLabel() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getLabel());
        }
        if (value.getCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getCode());
        }
        // Parameter 21 feeds the WHERE clause; a record whose id matches no row updates nothing
        // and raises no error.
        statement.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM diagnosis";
      }
    };
  }

  @Override
  public long insert(final DiagnosisRecord record) {
    // The transaction commits only if setTransactionSuccessful is reached; an exception from the
    // insert skips it, and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the new row, which is the assigned key when the
      // record's id was 0.
      long _result = __insertionAdapterOfDiagnosisRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DiagnosisRecord diagnosis) {
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so callers can't tell whether any row
      // matched.
      __updateAdapterOfDiagnosisRecord.handle(diagnosis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the pooled
    // statement is returned even if the delete throws.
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
  public DiagnosisRecord getActiveDiagnosis() {
    // Only the first row with status 1 is mapped. If several rows have that status, the one SQLite
    // returns first is used, and without ORDER BY that order isn't defined.
    final String _sql = "Select * FROM diagnosis WHERE status = 1";
    // The query takes no bind arguments; it comes from a pool and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs outside any transaction, unlike the writes.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are looked up by name, so the table's column order doesn't matter, but a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQuestionNumber = _cursor.getColumnIndexOrThrow("questionNumber");
      final int _cursorIndexOfAskDeepSleepMode = _cursor.getColumnIndexOrThrow("askDeepSleepMode");
      final int _cursorIndexOfRebootPhone = _cursor.getColumnIndexOrThrow("rebootPhone");
      final int _cursorIndexOfBluetoothOnOff = _cursor.getColumnIndexOrThrow("bluetoothOnOff");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfPassKeyUpdated = _cursor.getColumnIndexOrThrow("isPassKeyUpdated");
      final int _cursorIndexOfReconnect = _cursor.getColumnIndexOrThrow("isReconnect");
      final int _cursorIndexOfConnection = _cursor.getColumnIndexOrThrow("connection");
      final int _cursorIndexOfLed = _cursor.getColumnIndexOrThrow("led");
      final int _cursorIndexOfBuzzer = _cursor.getColumnIndexOrThrow("buzzer");
      final int _cursorIndexOfRaiseTicket = _cursor.getColumnIndexOrThrow("raiseTicket");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfUUID = _cursor.getColumnIndexOrThrow("UUID");
      final int _cursorIndexOfTrackerName = _cursor.getColumnIndexOrThrow("trackerName");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfWarrantyDate = _cursor.getColumnIndexOrThrow("warrantyDate");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("modelNumber");
      final DiagnosisRecord _result;
      // An empty result returns null rather than an empty record, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new DiagnosisRecord();
        // id, the flags and status are read as int although they were written with bindLong; only
        // time is read as long.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setQuestionNumber(_cursor.getInt(_cursorIndexOfQuestionNumber));
        _result.setAskDeepSleepMode(_cursor.getInt(_cursorIndexOfAskDeepSleepMode));
        _result.setRebootPhone(_cursor.getInt(_cursorIndexOfRebootPhone));
        _result.setBluetoothOnOff(_cursor.getInt(_cursorIndexOfBluetoothOnOff));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setPassKeyUpdated(_cursor.getInt(_cursorIndexOfPassKeyUpdated));
        _result.setReconnect(_cursor.getInt(_cursorIndexOfReconnect));
        _result.setConnection(_cursor.getInt(_cursorIndexOfConnection));
        _result.setLed(_cursor.getInt(_cursorIndexOfLed));
        _result.setBuzzer(_cursor.getInt(_cursorIndexOfBuzzer));
        _result.setRaiseTicket(_cursor.getInt(_cursorIndexOfRaiseTicket));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        // Text columns are read back through the same getter-to-column pairs used when binding;
        // for example, the UUID column fills model.
        _result.setModel(_cursor.getString(_cursorIndexOfUUID));
        _result.setTicketNote(_cursor.getString(_cursorIndexOfTrackerName));
        _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
        _result.setMessage(_cursor.getString(_cursorIndexOfWarrantyDate));
        _result.setDeviceVersion(_cursor.getString(_cursorIndexOfMajor));
        _result.setLabel(_cursor.getString(_cursorIndexOfMinor));
        _result.setCode(_cursor.getString(_cursorIndexOfModelNumber));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
