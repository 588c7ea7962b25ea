/*
 * Maps TrackerModel objects to and from rows of the tracker table on a RoomDatabase. The
 * constructor builds one insert adapter, one delete adapter, one full-row update adapter and a set
 * of single-purpose statements against the same database. Each write method binds its arguments,
 * runs one statement inside its own transaction and hands the statement back for reuse. Read
 * methods run a SELECT and copy all 42 columns onto a new TrackerModel per row. They do this
 * either once per call or, for the two LiveData methods, again after each write that the
 * invalidation tracker reports for the tracker table. Rows are found by UUID, by trackerAddress or
 * by a state column, depending on the method.
 */
package com.zennolor.tracker.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.tracker.data.model.TrackerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter and statement fields are declared without type arguments, so passing a TrackerModel
 * or a List to their insert and handle methods is an unchecked call. The annotation silences those
 * warnings for the whole class and has no effect at runtime.
 */
@SuppressWarnings("unchecked")
public final class TrackerDaoImpl implements TrackerDao {
  /**
   * Every adapter, shared statement and query in this class is built on this one database and run
   * against it. The writes open their transactions on it, and the LiveData reads register their
   * observers on its invalidation tracker. As a result, a write made through any method here marks
   * the tracker table as changed for the observers created here.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertTracker and insertTrackers; conflicts abort the insert instead of replacing
   * the existing row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTrackerModel;

  /**
   * Deletes by UUID; used by removeTracker.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTrackerModel;

  /**
   * Overwrites a whole row found by UUID; used by updateTracker and updateTrackers.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTrackerModel;

  /**
   * Executed by updateConnectionStateAndManualDisconnect.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateConnectionStateAndManualDisconnect;

  /**
   * Executed by updateConnectionState.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateConnectionState;

  /**
   * Executed by updateTrackerAddress.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackerAddress;

  /**
   * Executed by updateTrackerAddressAndType.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackerAddressAndType;

  /**
   * Executed by updateBatteryValue.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBatteryValue;

  /**
   * Executed by updateMode. Unlike the battery, ring, version, major and minor updates, it finds
   * its row by UUID rather than by trackerAddress. It can therefore still change a tracker whose
   * address is NULL, which no address-keyed statement can reach.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMode;

  /**
   * Executed by updateFirmwareVersion; it writes firmwareVersion, not fwVersion.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFirmwareVersion;

  /**
   * Executed by updateHardwareVersion. It writes hardwareVersion and finds its row by
   * trackerAddress, so a tracker that has no address cannot be updated through it. If several rows
   * share one address, all of them receive the same value.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHardwareVersion;

  /**
   * Executed by updateModelNumber.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateModelNumber;

  /**
   * Executed by updateCurrentAddressByState; a single run can change many rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCurrentAddressByState;

  /**
   * Executed by updateRingState.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRingState;

  /**
   * Executed by deleteAll. Its DELETE has no WHERE clause, so one run empties the whole tracker
   * table. Because this is a write to that table, any live list from getTrackersLiveData
   * recomputes to an empty list, and any live single-tracker query recomputes to null.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Executed by removeById.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

  /**
   * Executed by deleteByAddress. The WHERE clause does not stop at the first match, so if two rows
   * hold the same trackerAddress, one run removes both of them.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAddress;

  /**
   * Executed by updateMajor; it writes major and is keyed by trackerAddress.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMajorData;

  /**
   * Executed by updateMinor; it writes minor and is keyed by trackerAddress.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMinorData;

  /**
   * The fields are final and every DAO method below reads one of them, so each adapter and
   * statement is created here once, before any call can use it. Each one only supplies its SQL
   * text and, for the adapters, a bind step. The library classes take care of compiling a
   * statement and handing it out.
   */
  public TrackerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Pairs the insert SQL with a bind step that fills every position for one model. Null string
    // fields are bound explicitly as NULL instead of being skipped. This way all 42 positions are
    // set afresh each time the compiled statement is reused for another model.
    this.__insertionAdapterOfTrackerModel = new EntityInsertionAdapter<TrackerModel>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 42 placeholders match one to one, and bind below fills
        // placeholder n from the nth column named here. Adding, removing or reordering a column
        // therefore means changing this string, both bind methods and every cursor mapping in the
        // class together.
        return "INSERT OR ABORT INTO `tracker`(`id`,`passKey`,`UUID`,`trackerName`,`mode`,`connectionState`,`type`,`ringtone`,`ringToneName`,`ringToneUrl`,`lostTime`,`distanceToDisconnect`,`imageUrl`,`major`,`minor`,`sharedUserId`,`ringState`,`seprationAlertSensitivity`,`warrantyDate`,`weight`,`sharedUserEmail`,`category`,`adaptiveMode`,`pickPocketMode`,`sharedState`,`trackerAddress`,`batteryValue`,`alertMode`,`currentAddress`,`isManualDisconnect`,`isAccepted`,`fwVersion`,`hardwareVersion`,`modelNumber`,`toneLength`,`trackerType`,`voiceCuePath`,`serialNumber`,`firmwareVersion`,`seprationAlertVolume`,`isSync`,`pincode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per model by insertAndReturnId and insertAndReturnIdsArray. It binds 1-based
      // positions in the column order of the SQL above, so the number passed to each bind call is
      // the only link between a getter and its column.
      @Override
      public void bind(SupportSQLiteStatement stmt, TrackerModel value) {
        // The id is bound from the model as it is; nothing here substitutes a fresh value. Two
        // models carrying the same id would therefore collide on insert if the table treats id as
        // a key, and the OR ABORT clause would then fail the call.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPassKey());
        // This null check is the pattern for every nullable string column: a null field becomes
        // SQL NULL, and any other value is bound as text. Columns bound straight through bindLong
        // have no such branch, so they are always stored as an integer and never as NULL.
        if (value.getUUID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUUID());
        }
        if (value.getTrackerName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTrackerName());
        }
        // mode and connectionState are stored as plain integers. Later single-column statements
        // overwrite them: updateMode by UUID, and the two connection-state updates by address.
        // updateCurrentAddressByState also uses connectionState to choose which rows to change.
        stmt.bindLong(5, value.getMode());
        stmt.bindLong(6, value.getConnectionState());
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getRingtone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRingtone());
        }
        if (value.getRingToneName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRingToneName());
        }
        if (value.getRingToneUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRingToneUrl());
        }
        // lostTime and distanceToDisconnect go in through bindLong. The readers take them back out
        // with getInt, so they come back unchanged only while the stored value fits in an int.
        stmt.bindLong(11, value.getLostTime());
        stmt.bindLong(12, value.getDistanceToDisconnect());
        if (value.getImageUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageUrl());
        }
        if (value.getMajor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMajor());
        }
        if (value.getMinor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMinor());
        }
        // sharedUserId and ringState are stored as integers. Of the two, only ringState has its
        // own update statement, keyed by trackerAddress.
        stmt.bindLong(16, value.getSharedUserId());
        stmt.bindLong(17, value.getRingState());
        if (value.getSeprationAlertSensitivity() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSeprationAlertSensitivity());
        }
        if (value.getWarrantyDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWarrantyDate());
        }
        // The getTrackersLiveData list is sorted by weight, so the value bound here decides where
        // the tracker appears in that list. For example, a tracker stored with weight 0 is listed
        // before one stored with weight 5.
        stmt.bindLong(20, value.getWeight());
        if (value.getSharedUserEmail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSharedUserEmail());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCategory());
        }
        // adaptiveMode, pickPocketMode and sharedState are stored as integers. No single-column
        // statement here changes them, so only a full insert or updateTracker writes them.
        stmt.bindLong(23, value.getAdaptiveMode());
        stmt.bindLong(24, value.getPickPocketMode());
        stmt.bindLong(25, value.getSharedState());
        // A null trackerAddress stored here puts the new row in the set that getTrackersToUpdate
        // returns. It also makes the row show up in every getTrackersByState result, and it makes
        // the row unreachable for every statement keyed by address.
        if (value.getTrackerAddress() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTrackerAddress());
        }
        // batteryValue and alertMode are stored as integers. updateBatteryValue later changes only
        // the first of the two, finding the row by address.
        stmt.bindLong(27, value.getBatteryValue());
        stmt.bindLong(28, value.getAlertMode());
        if (value.getCurrentAddress() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCurrentAddress());
        }
        // Booleans are stored as the integers 1 and 0. For example, a model with
        // isManualDisconnect true is written as 1, and the readers turn any non-zero value back
        // into true, so the value comes back as true.
        final int _tmp;
        _tmp = value.isManualDisconnect() ? 1 : 0;
        stmt.bindLong(30, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAccepted() ? 1 : 0;
        stmt.bindLong(31, _tmp_1);
        // fwVersion and firmwareVersion at position 39 are separate columns, each taken from its
        // own getter. Neither copies the other, so the two can hold different values after an
        // insert or after updateFirmwareVersion changes only the second.
        if (value.getFwVersion() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getFwVersion());
        }
        if (value.getHardwareVersion() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getHardwareVersion());
        }
        if (value.getModelNumber() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getModelNumber());
        }
        // toneLength is an integer column with no null branch, bound at position 35 between
        // modelNumber and trackerType, as in the column list above.
        stmt.bindLong(35, value.getToneLength());
        if (value.getTrackerType() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getTrackerType());
        }
        if (value.getVoiceCuePath() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getVoiceCuePath());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getSerialNumber());
        }
        // firmwareVersion is bound at position 39. It is the column that updateFirmwareVersion
        // later overwrites, found by trackerAddress.
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getFirmwareVersion());
        }
        if (value.getSeprationAlertVolume() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getSeprationAlertVolume());
        }
        // isSync is stored as 1 or 0. getTrackersBySync converts its boolean argument the same
        // way, so passing true matches the rows written here with a true isSync.
        final int _tmp_2;
        _tmp_2 = value.isSync() ? 1 : 0;
        stmt.bindLong(41, _tmp_2);
        // pincode is the 42nd and last value. Its position must stay equal to the count of columns
        // in the SQL, because one extra or one missing placeholder changes which value lands in
        // which column.
        if (value.getPincode() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getPincode());
        }
      }
    };
    // Only the UUID is read from the model, so a TrackerModel that carries nothing but a UUID is
    // enough to delete with. Every row holding that UUID is removed, and a model with a null UUID
    // binds NULL, which no row's UUID equals.
    this.__deletionAdapterOfTrackerModel = new EntityDeletionOrUpdateAdapter<TrackerModel>(__db) {
      @Override
      public String createQuery() {
        // Takes the same SQL as the statement used by removeById. removeTracker goes through the
        // adapter because it receives a model, while removeById receives the UUID string directly.
        return "DELETE FROM `tracker` WHERE `UUID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackerModel value) {
        if (value.getUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUUID());
        }
      }
    };
    // Sets all 42 columns from the model and chooses the target row by its UUID. A caller holding
    // a partly filled model therefore writes the model's default values over the stored ones, for
    // example a zero battery level or a null name. To change one column, use the matching
    // single-column method instead.
    this.__updateAdapterOfTrackerModel = new EntityDeletionOrUpdateAdapter<TrackerModel>(__db) {
      @Override
      public String createQuery() {
        // The OR REPLACE clause changes what happens on a conflict. If the new values clash with a
        // UNIQUE or PRIMARY KEY constraint already held by another row, SQLite deletes that other
        // row and then applies the update, instead of failing. A changed id could therefore remove
        // a different tracker.
        return "UPDATE OR REPLACE `tracker` SET `id` = ?,`passKey` = ?,`UUID` = ?,`trackerName` = ?,`mode` = ?,`connectionState` = ?,`type` = ?,`ringtone` = ?,`ringToneName` = ?,`ringToneUrl` = ?,`lostTime` = ?,`distanceToDisconnect` = ?,`imageUrl` = ?,`major` = ?,`minor` = ?,`sharedUserId` = ?,`ringState` = ?,`seprationAlertSensitivity` = ?,`warrantyDate` = ?,`weight` = ?,`sharedUserEmail` = ?,`category` = ?,`adaptiveMode` = ?,`pickPocketMode` = ?,`sharedState` = ?,`trackerAddress` = ?,`batteryValue` = ?,`alertMode` = ?,`currentAddress` = ?,`isManualDisconnect` = ?,`isAccepted` = ?,`fwVersion` = ?,`hardwareVersion` = ?,`modelNumber` = ?,`toneLength` = ?,`trackerType` = ?,`voiceCuePath` = ?,`serialNumber` = ?,`firmwareVersion` = ?,`seprationAlertVolume` = ?,`isSync` = ?,`pincode` = ? WHERE `UUID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackerModel value) {
        // Positions 1 to 42 take the same getters in the same order as in the insert adapter. Only
        // position 43, the WHERE key, is extra, which gives 43 placeholders in total.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPassKey());
        if (value.getUUID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUUID());
        }
        if (value.getTrackerName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTrackerName());
        }
        stmt.bindLong(5, value.getMode());
        stmt.bindLong(6, value.getConnectionState());
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getRingtone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRingtone());
        }
        if (value.getRingToneName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRingToneName());
        }
        if (value.getRingToneUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRingToneUrl());
        }
        stmt.bindLong(11, value.getLostTime());
        stmt.bindLong(12, value.getDistanceToDisconnect());
        if (value.getImageUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageUrl());
        }
        if (value.getMajor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMajor());
        }
        if (value.getMinor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMinor());
        }
        stmt.bindLong(16, value.getSharedUserId());
        stmt.bindLong(17, value.getRingState());
        if (value.getSeprationAlertSensitivity() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSeprationAlertSensitivity());
        }
        if (value.getWarrantyDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWarrantyDate());
        }
        stmt.bindLong(20, value.getWeight());
        if (value.getSharedUserEmail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSharedUserEmail());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCategory());
        }
        stmt.bindLong(23, value.getAdaptiveMode());
        stmt.bindLong(24, value.getPickPocketMode());
        stmt.bindLong(25, value.getSharedState());
        if (value.getTrackerAddress() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTrackerAddress());
        }
        stmt.bindLong(27, value.getBatteryValue());
        stmt.bindLong(28, value.getAlertMode());
        if (value.getCurrentAddress() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCurrentAddress());
        }
        final int _tmp;
        _tmp = value.isManualDisconnect() ? 1 : 0;
        stmt.bindLong(30, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAccepted() ? 1 : 0;
        stmt.bindLong(31, _tmp_1);
        if (value.getFwVersion() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getFwVersion());
        }
        if (value.getHardwareVersion() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getHardwareVersion());
        }
        if (value.getModelNumber() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getModelNumber());
        }
        stmt.bindLong(35, value.getToneLength());
        if (value.getTrackerType() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getTrackerType());
        }
        if (value.getVoiceCuePath() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getVoiceCuePath());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getSerialNumber());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getFirmwareVersion());
        }
        if (value.getSeprationAlertVolume() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getSeprationAlertVolume());
        }
        final int _tmp_2;
        _tmp_2 = value.isSync() ? 1 : 0;
        stmt.bindLong(41, _tmp_2);
        if (value.getPincode() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getPincode());
        }
        // The WHERE key is the same UUID that is bound at position 3, so this update never moves a
        // row to a different UUID. A model with a null UUID matches no row and changes nothing.
        if (value.getUUID() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getUUID());
        }
      }
    };
    // Writes two columns in one statement, so connectionState and isManualDisconnect change
    // together or not at all for every row at the given address.
    this.__preparedStmtOfUpdateConnectionStateAndManualDisconnect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET connectionState = ?, isManualDisconnect= ? WHERE trackerAddress = ?";
        return _query;
      }
    };
    // Changes only connectionState and leaves isManualDisconnect as it was stored. The statement
    // above writes both columns at once.
    this.__preparedStmtOfUpdateConnectionState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET connectionState = ? WHERE trackerAddress = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrackerAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Together with the statement below, this is the only way a single column update changes
        // trackerAddress. Setting it to NULL moves the row into the set that getTrackersToUpdate returns.
        final String _query = "UPDATE tracker SET trackerAddress = ? where UUID = ?";
        return _query;
      }
    };
    // Both columns go in one UPDATE, so a row can never hold the new address with the old
    // trackerType, even if the call fails partway.
    this.__preparedStmtOfUpdateTrackerAddressAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET trackerAddress = ?, trackerType = ? where UUID = ?";
        return _query;
      }
    };
    // Built but not kept in a field, so never executed.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET isAccepted = ? WHERE UUID = ?";
        return _query;
      }
    };
    // Keyed by trackerAddress, so a battery reading can only be stored for a tracker that already
    // has an address. A reading for an unknown address changes nothing.
    this.__preparedStmtOfUpdateBatteryValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET batteryValue = ? WHERE trackerAddress = ?";
        return _query;
      }
    };
    // The SQL omits the space before the equals signs. SQLite accepts that, and the statement
    // still binds the mode first and the UUID second.
    this.__preparedStmtOfUpdateMode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET mode= ? WHERE UUID= ?";
        return _query;
      }
    };
    // Built but not kept in a field, so never executed.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET currentAddress= ? WHERE UUID= ?";
        return _query;
      }
    };
    // Updates only firmwareVersion. A null value binds NULL, which clears the column for every row
    // at that address.
    this.__preparedStmtOfUpdateFirmwareVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET firmwareVersion= ? WHERE trackerAddress= ?";
        return _query;
      }
    };
    // Updates only hardwareVersion, with the value bound first and the address second.
    // updateHardwareVersion takes its parameters in the opposite order.
    this.__preparedStmtOfUpdateHardwareVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET hardwareVersion= ? WHERE trackerAddress= ?";
        return _query;
      }
    };
    // Updates only modelNumber, found by trackerAddress. A null modelNumber clears the column.
    this.__preparedStmtOfUpdateModelNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET modelNumber= ? WHERE trackerAddress= ?";
        return _query;
      }
    };
    // Any number of rows may match. For example, with three trackers whose connectionState is 2,
    // updateCurrentAddressByState(x, 2) sets currentAddress to x on all three. With no tracker in
    // that state, it changes nothing and raises no error.
    this.__preparedStmtOfUpdateCurrentAddressByState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET currentAddress =? WHERE connectionState = ?";
        return _query;
      }
    };
    // Binds ringState first and trackerAddress second, and changes every row at that address.
    this.__preparedStmtOfUpdateRingState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET ringState =? WHERE trackerAddress = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracker";
        return _query;
      }
    };
    // Same SQL as the deletion adapter, but it runs on a UUID string rather than a model, so the
    // caller needs no TrackerModel to remove a row.
    this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracker WHERE UUID = ?";
        return _query;
      }
    };
    // A NULL address matches no row, so trackers without an address can be removed only by UUID or
    // by deleteAll.
    this.__preparedStmtOfDeleteByAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracker WHERE trackerAddress = ?";
        return _query;
      }
    };
    // The value is bound at position 1 and the address at position 2.
    this.__preparedStmtOfUpdateMajorData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET major= ? WHERE trackerAddress= ?";
        return _query;
      }
    };
    // Same layout as the major statement, writing the minor column.
    this.__preparedStmtOfUpdateMinorData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracker SET minor= ? WHERE trackerAddress= ?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert adapter inside its own transaction and returns the row id that SQLite reports
   * for the new row. If the insert throws, setTransactionSuccessful is skipped and endTransaction
   * rolls back. The exception then reaches the caller, so no id is returned on failure.
   */
  @Override
  public long insertTracker(TrackerModel model) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTrackerModel.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only when setTransactionSuccessful ran before it, and on any
      // exception it rolls back. If the caller is already inside a transaction this one nests in
      // it, and a failure here makes the outer transaction roll back as well.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction and returns one row id per element, in list order.
   * Because the first conflict throws and the transaction then rolls back, a list of five whose
   * fourth element clashes stores none of the five. An empty list returns an empty array.
   */
  @Override
  public long[] insertTrackers(List<TrackerModel> list) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfTrackerModel.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the row that matches the model's UUID. The changed-row count from handle is
   * dropped, so a model whose UUID is not in the table returns normally, and neither a row nor an
   * error appears.
   */
  @Override
  public void updateTracker(TrackerModel model) {
    __db.beginTransaction();
    try {
      // handle binds this one model, runs the full-row UPDATE and returns the statement. All of
      // that happens inside the transaction opened just above.
      __updateAdapterOfTrackerModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by the model's UUID inside its own transaction. As in updateTracker, the affected-row
   * count is discarded, so removing a tracker that is not stored goes unreported.
   */
  @Override
  public void removeTracker(TrackerModel model) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTrackerModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the full-row update to each element in turn, all within one transaction. If a later
   * element throws, the updates already made for the earlier elements roll back with it. If two
   * elements share a UUID, the later element's values are the ones that remain.
   */
  @Override
  public void updateTrackers(List<TrackerModel> list) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTrackerModel.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateConnectionStateAndManualDisconnect(int connectionState, int manualDisconnect, String address) {
    // The statement is acquired before the transaction opens and released after it closes. The
    // release sits in the finally block, so the statement returns for reuse even when binding or
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConnectionStateAndManualDisconnect.acquire();
    __db.beginTransaction();
    try {
      // Positions follow the placeholders in the SQL, not the parameter list: connectionState
      // first, then the flag, then the address.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, connectionState);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, manualDisconnect);
      _argIndex = 3;
      // In SQL, a comparison with NULL is never true. A null address makes WHERE trackerAddress =
      // NULL match no row, and the call changes nothing. Rows without an address can only be
      // reached through IS NULL queries such as getTrackersToUpdate.
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, address);
      }
      // The number of changed rows is ignored, so a caller cannot tell whether any row held this
      // address.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConnectionStateAndManualDisconnect.release(_stmt);
    }
  }

  /**
   * Selects rows the same way as the method above but leaves isManualDisconnect untouched. A null
   * address changes nothing, for the reason given there.
   */
  @Override
  public void updateConnectionState(int connectionState, String address) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConnectionState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, connectionState);
      _argIndex = 2;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, address);
      }
      // The changed-row count is discarded here as well. To learn whether the address exists, a
      // caller has to read first, for example with getTrackerByAddress.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConnectionState.release(_stmt);
    }
  }

  /**
   * This runs an UPDATE and never an INSERT. It sets trackerAddress and trackerType on the row
   * whose UUID matches. The return value is the number of rows changed, so
   * 0 means no row had that UUID and nothing was created.
   */
  @Override
  public long updateTrackerAddressAndType(String newAddress, String deviceType, String uuid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackerAddressAndType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null newAddress clears the address while setting the type. That moves the row into the
      // set without an address that getTrackersToUpdate reads.
      if (newAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newAddress);
      }
      _argIndex = 2;
      if (deviceType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, deviceType);
      }
      _argIndex = 3;
      // A null uuid binds NULL, which matches no row, so the method returns 0 and changes nothing.
      if (uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuid);
      }
      // executeUpdateDelete returns how many rows the UPDATE changed. That count, normally 0 or 1
      // for a UUID, is the value returned to the caller.
      long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTrackerAddressAndType.release(_stmt);
    }
  }

  /**
   * This runs an UPDATE that sets trackerAddress on the row with the given UUID. The result is the
   * number of rows changed. Passing a null trackerAddress clears
   * the address, and the row then shows up in getTrackersToUpdate and in every getTrackersByState result.
   */
  @Override
  public long updateTrackerAddress(String trackerAddress, String uuid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackerAddress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The new address is bound first and the uuid second, following the SQL. This happens to
      // match the parameter order, unlike most of the address-keyed updates.
      if (trackerAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, trackerAddress);
      }
      _argIndex = 2;
      if (uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuid);
      }
      // This is the count of rows changed by the UPDATE. For example, 1 means the UUID was found
      // and its address replaced, and 0 means no row had that UUID.
      long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTrackerAddress.release(_stmt);
    }
  }

  /**
   * Writes the battery level on every row at trackerAddress and returns nothing, so a reading for
   * an address that no row holds is dropped silently.
   */
  @Override
  public void updateBatteryValue(String trackerAddress, int batteryValue) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBatteryValue.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The value takes position 1 and the address position 2, the reverse of the method's
      // parameter order, as in the SQL.
      _stmt.bindLong(_argIndex, batteryValue);
      _argIndex = 2;
      if (trackerAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, trackerAddress);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBatteryValue.release(_stmt);
    }
  }

  /**
   * Finds its row by UUID, so it works for a tracker with no address. A null uuid matches no row.
   */
  @Override
  public void updateMode(int mode, String uuid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMode.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // mode is bound as an integer at position 1, and the UUID follows at position 2.
      _stmt.bindLong(_argIndex, mode);
      _argIndex = 2;
      if (uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMode.release(_stmt);
    }
  }

  /**
   * Writes only firmwareVersion, never fwVersion. Readers of fwVersion therefore keep the value
   * set by the last insert or full-row update.
   */
  @Override
  public void updateFirmwareVersion(String trackerAddress, String firmwareVersion) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFirmwareVersion.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null firmwareVersion is bound as NULL and clears the column, whereas a null
      // trackerAddress matches no row at all.
      if (firmwareVersion == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, firmwareVersion);
      }
      _argIndex = 2;
      if (trackerAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, trackerAddress);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFirmwareVersion.release(_stmt);
    }
  }

  /**
   * Sets modelNumber on every row at trackerAddress. The parameters arrive address first, but the
   * SQL binds the value first.
   */
  @Override
  public void updateModelNumber(String trackerAddress, String modelNumber) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateModelNumber.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Same null handling as the firmware update: a null value clears the column, and a null
      // address selects nothing.
      if (modelNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, modelNumber);
      }
      _argIndex = 2;
      if (trackerAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, trackerAddress);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateModelNumber.release(_stmt);
    }
  }

  /**
   * Sets hardwareVersion on every row at trackerAddress, binding the value before the address.
   */
  @Override
  public void updateHardwareVersion(String trackerAddress, String hardwareVersion) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHardwareVersion.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null hardwareVersion clears the column on each matching row.
      if (hardwareVersion == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, hardwareVersion);
      }
      _argIndex = 2;
      if (trackerAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, trackerAddress);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHardwareVersion.release(_stmt);
    }
  }

  /**
   * A null currentAddress clears the column on every row in the given state, not on one row only.
   */
  @Override
  public void updateCurrentAddressByState(String currentAddress, int connectionState) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrentAddressByState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (currentAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, currentAddress);
      }
      _argIndex = 2;
      // connectionState is compared as an exact integer. It only matches rows whose stored state
      // was written with the same number by an insert, an update or one of the connection-state
      // methods.
      _stmt.bindLong(_argIndex, connectionState);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCurrentAddressByState.release(_stmt);
    }
  }

  /**
   * Sets ringState on every row at trackerAddress. A null or unknown address changes nothing and
   * raises no error.
   */
  @Override
  public void updateRingState(String trackerAddress, int ringState) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRingState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // ringState is bound first, following the SQL, although it is the method's second parameter.
      _stmt.bindLong(_argIndex, ringState);
      _argIndex = 2;
      if (trackerAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, trackerAddress);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRingState.release(_stmt);
    }
  }

  /**
   * Runs inside a transaction like the other writes. Either every row goes or, if the statement
   * fails, none does.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The statement has no placeholders, so nothing is bound before it runs.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes every row with this UUID without needing a model. A null uuid removes nothing, because
   * NULL never equals a stored UUID.
   */
  @Override
  public void removeById(String uuid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUuid.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The UUID is the only placeholder, so it goes at position 1.
      if (uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUuid.release(_stmt);
    }
  }

  /**
   * Removes every row at this address. Because a null address matches nothing, rows without an
   * address cannot be removed through this method.
   */
  @Override
  public void deleteByAddress(String trackerAddress) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAddress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The address is bound at position 1, or NULL when it is null. The NULL case selects no row.
      if (trackerAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, trackerAddress);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAddress.release(_stmt);
    }
  }

  /**
   * The row is found by trackerAddress; the major column is the one set. The value is bound at index 1 and the address at index 2, the reverse of the
   * parameter order.
   */
  @Override
  public void updateMajor(String trackerAddress, String major) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMajorData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (major == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, major);
      }
      _argIndex = 2;
      if (trackerAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, trackerAddress);
      }
      // As with the other address-keyed writes, an address that no row holds changes nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMajorData.release(_stmt);
    }
  }

  /**
   * Same shape as updateMajor, writing minor instead. A null minor clears the column on every
   * matching row.
   */
  @Override
  public void updateMinor(String trackerAddress, String minor) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMinorData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (minor == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, minor);
      }
      _argIndex = 2;
      if (trackerAddress == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, trackerAddress);
      }
      // Runs the UPDATE and drops the count of changed rows, so the caller cannot tell whether the
      // address matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMinorData.release(_stmt);
    }
  }

  @Override
  public List<TrackerModel> getTrackersToUpdate() {
    // Only rows with no trackerAddress are returned; any row that has an address is left out. The list reflects the table at the moment of the call and is not updated later.
    final String _sql = "SELECT * FROM tracker WHERE  trackerAddress IS NULL";
    // RoomSQLiteQuery.acquire takes a query object sized for zero arguments from a shared pool.
    // The release in finally returns it after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the calling thread, and the whole list is built before the method returns.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the order in which SELECT * returns columns. A column missing from the table
      // makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPassKey = _cursor.getColumnIndexOrThrow("passKey");
      final int _cursorIndexOfUUID = _cursor.getColumnIndexOrThrow("UUID");
      final int _cursorIndexOfTrackerName = _cursor.getColumnIndexOrThrow("trackerName");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("ringtone");
      final int _cursorIndexOfRingToneName = _cursor.getColumnIndexOrThrow("ringToneName");
      final int _cursorIndexOfRingToneUrl = _cursor.getColumnIndexOrThrow("ringToneUrl");
      final int _cursorIndexOfLostTime = _cursor.getColumnIndexOrThrow("lostTime");
      final int _cursorIndexOfDistanceToDisconnect = _cursor.getColumnIndexOrThrow("distanceToDisconnect");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfSharedUserId = _cursor.getColumnIndexOrThrow("sharedUserId");
      final int _cursorIndexOfRingState = _cursor.getColumnIndexOrThrow("ringState");
      final int _cursorIndexOfSeprationAlertSensitivity = _cursor.getColumnIndexOrThrow("seprationAlertSensitivity");
      final int _cursorIndexOfWarrantyDate = _cursor.getColumnIndexOrThrow("warrantyDate");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSharedUserEmail = _cursor.getColumnIndexOrThrow("sharedUserEmail");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfAdaptiveMode = _cursor.getColumnIndexOrThrow("adaptiveMode");
      final int _cursorIndexOfPickPocketMode = _cursor.getColumnIndexOrThrow("pickPocketMode");
      final int _cursorIndexOfSharedState = _cursor.getColumnIndexOrThrow("sharedState");
      final int _cursorIndexOfTrackerAddress = _cursor.getColumnIndexOrThrow("trackerAddress");
      final int _cursorIndexOfBatteryValue = _cursor.getColumnIndexOrThrow("batteryValue");
      final int _cursorIndexOfAlertMode = _cursor.getColumnIndexOrThrow("alertMode");
      final int _cursorIndexOfCurrentAddress = _cursor.getColumnIndexOrThrow("currentAddress");
      final int _cursorIndexOfIsManualDisconnect = _cursor.getColumnIndexOrThrow("isManualDisconnect");
      final int _cursorIndexOfIsAccepted = _cursor.getColumnIndexOrThrow("isAccepted");
      final int _cursorIndexOfFwVersion = _cursor.getColumnIndexOrThrow("fwVersion");
      final int _cursorIndexOfHardwareVersion = _cursor.getColumnIndexOrThrow("hardwareVersion");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("modelNumber");
      final int _cursorIndexOfToneLength = _cursor.getColumnIndexOrThrow("toneLength");
      final int _cursorIndexOfTrackerType = _cursor.getColumnIndexOrThrow("trackerType");
      final int _cursorIndexOfVoiceCuePath = _cursor.getColumnIndexOrThrow("voiceCuePath");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      final int _cursorIndexOfSeprationAlertVolume = _cursor.getColumnIndexOrThrow("seprationAlertVolume");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      // The list is sized to the row count in advance. When no row matches, the loop never runs
      // and an empty list is returned, not null.
      final List<TrackerModel> _result = new ArrayList<TrackerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackerModel _item;
        // Each row gets a new TrackerModel, filled only through setters. Every reader in this
        // class therefore relies on the model's no-argument constructor and on one setter per
        // column.
        _item = new TrackerModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPassKey;
        // passKey is read with getLong, while the other integer columns are read with getInt. It
        // is the only column read as a long value.
        _tmpPassKey = _cursor.getLong(_cursorIndexOfPassKey);
        _item.setPassKey(_tmpPassKey);
        final String _tmpUUID;
        _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
        _item.setUUID(_tmpUUID);
        final String _tmpTrackerName;
        _tmpTrackerName = _cursor.getString(_cursorIndexOfTrackerName);
        _item.setTrackerName(_tmpTrackerName);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        final int _tmpConnectionState;
        _tmpConnectionState = _cursor.getInt(_cursorIndexOfConnectionState);
        _item.setConnectionState(_tmpConnectionState);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpRingtone;
        _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
        _item.setRingtone(_tmpRingtone);
        final String _tmpRingToneName;
        _tmpRingToneName = _cursor.getString(_cursorIndexOfRingToneName);
        _item.setRingToneName(_tmpRingToneName);
        final String _tmpRingToneUrl;
        _tmpRingToneUrl = _cursor.getString(_cursorIndexOfRingToneUrl);
        _item.setRingToneUrl(_tmpRingToneUrl);
        final int _tmpLostTime;
        _tmpLostTime = _cursor.getInt(_cursorIndexOfLostTime);
        _item.setLostTime(_tmpLostTime);
        final int _tmpDistanceToDisconnect;
        _tmpDistanceToDisconnect = _cursor.getInt(_cursorIndexOfDistanceToDisconnect);
        _item.setDistanceToDisconnect(_tmpDistanceToDisconnect);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final int _tmpSharedUserId;
        _tmpSharedUserId = _cursor.getInt(_cursorIndexOfSharedUserId);
        _item.setSharedUserId(_tmpSharedUserId);
        final int _tmpRingState;
        _tmpRingState = _cursor.getInt(_cursorIndexOfRingState);
        _item.setRingState(_tmpRingState);
        final String _tmpSeprationAlertSensitivity;
        _tmpSeprationAlertSensitivity = _cursor.getString(_cursorIndexOfSeprationAlertSensitivity);
        _item.setSeprationAlertSensitivity(_tmpSeprationAlertSensitivity);
        final String _tmpWarrantyDate;
        _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
        _item.setWarrantyDate(_tmpWarrantyDate);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpSharedUserEmail;
        _tmpSharedUserEmail = _cursor.getString(_cursorIndexOfSharedUserEmail);
        _item.setSharedUserEmail(_tmpSharedUserEmail);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final int _tmpAdaptiveMode;
        _tmpAdaptiveMode = _cursor.getInt(_cursorIndexOfAdaptiveMode);
        _item.setAdaptiveMode(_tmpAdaptiveMode);
        final int _tmpPickPocketMode;
        _tmpPickPocketMode = _cursor.getInt(_cursorIndexOfPickPocketMode);
        _item.setPickPocketMode(_tmpPickPocketMode);
        final int _tmpSharedState;
        _tmpSharedState = _cursor.getInt(_cursorIndexOfSharedState);
        _item.setSharedState(_tmpSharedState);
        final String _tmpTrackerAddress;
        _tmpTrackerAddress = _cursor.getString(_cursorIndexOfTrackerAddress);
        _item.setTrackerAddress(_tmpTrackerAddress);
        final int _tmpBatteryValue;
        _tmpBatteryValue = _cursor.getInt(_cursorIndexOfBatteryValue);
        _item.setBatteryValue(_tmpBatteryValue);
        final int _tmpAlertMode;
        _tmpAlertMode = _cursor.getInt(_cursorIndexOfAlertMode);
        _item.setAlertMode(_tmpAlertMode);
        final String _tmpCurrentAddress;
        _tmpCurrentAddress = _cursor.getString(_cursorIndexOfCurrentAddress);
        _item.setCurrentAddress(_tmpCurrentAddress);
        final boolean _tmpIsManualDisconnect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsManualDisconnect);
        // Any non-zero stored value becomes true. A flag written as 2 through
        // updateConnectionStateAndManualDisconnect therefore still reads back as true here.
        _tmpIsManualDisconnect = _tmp != 0;
        _item.setManualDisconnect(_tmpIsManualDisconnect);
        final boolean _tmpIsAccepted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAccepted);
        _tmpIsAccepted = _tmp_1 != 0;
        _item.setAccepted(_tmpIsAccepted);
        final String _tmpFwVersion;
        _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
        _item.setFwVersion(_tmpFwVersion);
        final String _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
        _item.setHardwareVersion(_tmpHardwareVersion);
        final String _tmpModelNumber;
        _tmpModelNumber = _cursor.getString(_cursorIndexOfModelNumber);
        _item.setModelNumber(_tmpModelNumber);
        final int _tmpToneLength;
        _tmpToneLength = _cursor.getInt(_cursorIndexOfToneLength);
        _item.setToneLength(_tmpToneLength);
        final String _tmpTrackerType;
        _tmpTrackerType = _cursor.getString(_cursorIndexOfTrackerType);
        _item.setTrackerType(_tmpTrackerType);
        final String _tmpVoiceCuePath;
        _tmpVoiceCuePath = _cursor.getString(_cursorIndexOfVoiceCuePath);
        _item.setVoiceCuePath(_tmpVoiceCuePath);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final String _tmpSeprationAlertVolume;
        _tmpSeprationAlertVolume = _cursor.getString(_cursorIndexOfSeprationAlertVolume);
        _item.setSeprationAlertVolume(_tmpSeprationAlertVolume);
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        _item.setSync(_tmpIsSync);
        final String _tmpPincode;
        _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        _item.setPincode(_tmpPincode);
        // One model is added per cursor row, so the list follows the cursor's order, which this
        // query does not fix with ORDER BY.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released. Both happen in finally, so a
      // failure partway through the mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData over trackers that have a name and are accepted, sorted by weight. The
   * query runs on the database's query executor, not on the caller's thread, and runs again after
   * each write to the tracker table.
   */
  @Override
  public LiveData<List<TrackerModel>> getTrackersLiveData() {
    // A row is listed only when trackerName is neither NULL nor the empty string and isAccepted is
    // exactly 1. ORDER BY weight sorts in ascending order, so weights 3, 1 and 2 come out as 1, 2,
    // 3. Rows of equal weight have no fixed order among themselves.
    final String _sql = "SELECT * FROM tracker where trackerName IS NOT NULL AND trackerName !='' AND isAccepted = 1 ORDER BY weight";
    // Unlike the one-time reads, this query object is kept and reused by every compute. Any
    // arguments it had would be fixed when the LiveData is created; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the given executor when the LiveData gains an active
    // observer and again after each invalidate, then posts the result. getLiveData returns the
    // LiveData that observers attach to.
    return new ComputableLiveData<List<TrackerModel>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TrackerModel> compute() {
        // The observer is created and registered on the first compute only, not when the LiveData
        // is built. It is held only weakly by the tracker, and the _observer field keeps it alive
        // for as long as this object lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tracker") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate schedules a new compute. Any write to the tracker table triggers it,
              // even one that leaves every listed row unchanged, such as a battery update on a
              // tracker that is not accepted.
              invalidate();
            }
          };
          // The observer is registered for the tracker table only. Writes to other tables do not
          // trigger a recompute.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a new cursor on the kept query and closes it in finally. It does not
        // release the query, because the next compute needs it.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPassKey = _cursor.getColumnIndexOrThrow("passKey");
          final int _cursorIndexOfUUID = _cursor.getColumnIndexOrThrow("UUID");
          final int _cursorIndexOfTrackerName = _cursor.getColumnIndexOrThrow("trackerName");
          final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
          final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("ringtone");
          final int _cursorIndexOfRingToneName = _cursor.getColumnIndexOrThrow("ringToneName");
          final int _cursorIndexOfRingToneUrl = _cursor.getColumnIndexOrThrow("ringToneUrl");
          final int _cursorIndexOfLostTime = _cursor.getColumnIndexOrThrow("lostTime");
          final int _cursorIndexOfDistanceToDisconnect = _cursor.getColumnIndexOrThrow("distanceToDisconnect");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
          final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
          final int _cursorIndexOfSharedUserId = _cursor.getColumnIndexOrThrow("sharedUserId");
          final int _cursorIndexOfRingState = _cursor.getColumnIndexOrThrow("ringState");
          final int _cursorIndexOfSeprationAlertSensitivity = _cursor.getColumnIndexOrThrow("seprationAlertSensitivity");
          final int _cursorIndexOfWarrantyDate = _cursor.getColumnIndexOrThrow("warrantyDate");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfSharedUserEmail = _cursor.getColumnIndexOrThrow("sharedUserEmail");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfAdaptiveMode = _cursor.getColumnIndexOrThrow("adaptiveMode");
          final int _cursorIndexOfPickPocketMode = _cursor.getColumnIndexOrThrow("pickPocketMode");
          final int _cursorIndexOfSharedState = _cursor.getColumnIndexOrThrow("sharedState");
          final int _cursorIndexOfTrackerAddress = _cursor.getColumnIndexOrThrow("trackerAddress");
          final int _cursorIndexOfBatteryValue = _cursor.getColumnIndexOrThrow("batteryValue");
          final int _cursorIndexOfAlertMode = _cursor.getColumnIndexOrThrow("alertMode");
          final int _cursorIndexOfCurrentAddress = _cursor.getColumnIndexOrThrow("currentAddress");
          final int _cursorIndexOfIsManualDisconnect = _cursor.getColumnIndexOrThrow("isManualDisconnect");
          final int _cursorIndexOfIsAccepted = _cursor.getColumnIndexOrThrow("isAccepted");
          final int _cursorIndexOfFwVersion = _cursor.getColumnIndexOrThrow("fwVersion");
          final int _cursorIndexOfHardwareVersion = _cursor.getColumnIndexOrThrow("hardwareVersion");
          final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("modelNumber");
          final int _cursorIndexOfToneLength = _cursor.getColumnIndexOrThrow("toneLength");
          final int _cursorIndexOfTrackerType = _cursor.getColumnIndexOrThrow("trackerType");
          final int _cursorIndexOfVoiceCuePath = _cursor.getColumnIndexOrThrow("voiceCuePath");
          final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
          final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
          final int _cursorIndexOfSeprationAlertVolume = _cursor.getColumnIndexOrThrow("seprationAlertVolume");
          final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
          final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
          // Presized to the number of rows. With no named and accepted trackers, observers receive
          // an empty list.
          final List<TrackerModel> _result = new ArrayList<TrackerModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackerModel _item;
            _item = new TrackerModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpPassKey;
            _tmpPassKey = _cursor.getLong(_cursorIndexOfPassKey);
            _item.setPassKey(_tmpPassKey);
            final String _tmpUUID;
            _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
            _item.setUUID(_tmpUUID);
            final String _tmpTrackerName;
            _tmpTrackerName = _cursor.getString(_cursorIndexOfTrackerName);
            _item.setTrackerName(_tmpTrackerName);
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            _item.setMode(_tmpMode);
            final int _tmpConnectionState;
            _tmpConnectionState = _cursor.getInt(_cursorIndexOfConnectionState);
            _item.setConnectionState(_tmpConnectionState);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpRingtone;
            _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
            _item.setRingtone(_tmpRingtone);
            final String _tmpRingToneName;
            _tmpRingToneName = _cursor.getString(_cursorIndexOfRingToneName);
            _item.setRingToneName(_tmpRingToneName);
            final String _tmpRingToneUrl;
            _tmpRingToneUrl = _cursor.getString(_cursorIndexOfRingToneUrl);
            _item.setRingToneUrl(_tmpRingToneUrl);
            final int _tmpLostTime;
            _tmpLostTime = _cursor.getInt(_cursorIndexOfLostTime);
            _item.setLostTime(_tmpLostTime);
            final int _tmpDistanceToDisconnect;
            _tmpDistanceToDisconnect = _cursor.getInt(_cursorIndexOfDistanceToDisconnect);
            _item.setDistanceToDisconnect(_tmpDistanceToDisconnect);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpMajor;
            _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
            _item.setMajor(_tmpMajor);
            final String _tmpMinor;
            _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
            _item.setMinor(_tmpMinor);
            final int _tmpSharedUserId;
            _tmpSharedUserId = _cursor.getInt(_cursorIndexOfSharedUserId);
            _item.setSharedUserId(_tmpSharedUserId);
            final int _tmpRingState;
            _tmpRingState = _cursor.getInt(_cursorIndexOfRingState);
            _item.setRingState(_tmpRingState);
            final String _tmpSeprationAlertSensitivity;
            _tmpSeprationAlertSensitivity = _cursor.getString(_cursorIndexOfSeprationAlertSensitivity);
            _item.setSeprationAlertSensitivity(_tmpSeprationAlertSensitivity);
            final String _tmpWarrantyDate;
            _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
            _item.setWarrantyDate(_tmpWarrantyDate);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            _item.setWeight(_tmpWeight);
            final String _tmpSharedUserEmail;
            _tmpSharedUserEmail = _cursor.getString(_cursorIndexOfSharedUserEmail);
            _item.setSharedUserEmail(_tmpSharedUserEmail);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final int _tmpAdaptiveMode;
            _tmpAdaptiveMode = _cursor.getInt(_cursorIndexOfAdaptiveMode);
            _item.setAdaptiveMode(_tmpAdaptiveMode);
            final int _tmpPickPocketMode;
            _tmpPickPocketMode = _cursor.getInt(_cursorIndexOfPickPocketMode);
            _item.setPickPocketMode(_tmpPickPocketMode);
            final int _tmpSharedState;
            _tmpSharedState = _cursor.getInt(_cursorIndexOfSharedState);
            _item.setSharedState(_tmpSharedState);
            final String _tmpTrackerAddress;
            _tmpTrackerAddress = _cursor.getString(_cursorIndexOfTrackerAddress);
            _item.setTrackerAddress(_tmpTrackerAddress);
            final int _tmpBatteryValue;
            _tmpBatteryValue = _cursor.getInt(_cursorIndexOfBatteryValue);
            _item.setBatteryValue(_tmpBatteryValue);
            final int _tmpAlertMode;
            _tmpAlertMode = _cursor.getInt(_cursorIndexOfAlertMode);
            _item.setAlertMode(_tmpAlertMode);
            final String _tmpCurrentAddress;
            _tmpCurrentAddress = _cursor.getString(_cursorIndexOfCurrentAddress);
            _item.setCurrentAddress(_tmpCurrentAddress);
            final boolean _tmpIsManualDisconnect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsManualDisconnect);
            _tmpIsManualDisconnect = _tmp != 0;
            _item.setManualDisconnect(_tmpIsManualDisconnect);
            final boolean _tmpIsAccepted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAccepted);
            _tmpIsAccepted = _tmp_1 != 0;
            _item.setAccepted(_tmpIsAccepted);
            final String _tmpFwVersion;
            _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
            _item.setFwVersion(_tmpFwVersion);
            final String _tmpHardwareVersion;
            _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
            _item.setHardwareVersion(_tmpHardwareVersion);
            final String _tmpModelNumber;
            _tmpModelNumber = _cursor.getString(_cursorIndexOfModelNumber);
            _item.setModelNumber(_tmpModelNumber);
            final int _tmpToneLength;
            _tmpToneLength = _cursor.getInt(_cursorIndexOfToneLength);
            _item.setToneLength(_tmpToneLength);
            final String _tmpTrackerType;
            _tmpTrackerType = _cursor.getString(_cursorIndexOfTrackerType);
            _item.setTrackerType(_tmpTrackerType);
            final String _tmpVoiceCuePath;
            _tmpVoiceCuePath = _cursor.getString(_cursorIndexOfVoiceCuePath);
            _item.setVoiceCuePath(_tmpVoiceCuePath);
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            _item.setSerialNumber(_tmpSerialNumber);
            final String _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _item.setFirmwareVersion(_tmpFirmwareVersion);
            final String _tmpSeprationAlertVolume;
            _tmpSeprationAlertVolume = _cursor.getString(_cursorIndexOfSeprationAlertVolume);
            _item.setSeprationAlertVolume(_tmpSeprationAlertVolume);
            final boolean _tmpIsSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_2 != 0;
            _item.setSync(_tmpIsSync);
            final String _tmpPincode;
            _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
            _item.setPincode(_tmpPincode);
            _result.add(_item);
          }
          // Each compute returns a newly built list, which ComputableLiveData posts to observers.
          // A recompute never changes a list that observers already received.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The kept query object goes back to the pool only when this object is collected. Nothing
      // else here marks the end of the LiveData's use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<TrackerModel> getAllTrackers() {
    // The filter is the same as in getTrackersLiveData, but there is no ORDER BY, so the order of the list
    // is not defined. This is a single read that does not follow later changes.
    final String _sql = "SELECT * FROM tracker where trackerName IS NOT NULL AND trackerName !='' AND isAccepted = 1";
    // The query has no arguments, so the pooled object is sized for zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The read runs on the calling thread, and the list is built and returned in one step.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPassKey = _cursor.getColumnIndexOrThrow("passKey");
      final int _cursorIndexOfUUID = _cursor.getColumnIndexOrThrow("UUID");
      final int _cursorIndexOfTrackerName = _cursor.getColumnIndexOrThrow("trackerName");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("ringtone");
      final int _cursorIndexOfRingToneName = _cursor.getColumnIndexOrThrow("ringToneName");
      final int _cursorIndexOfRingToneUrl = _cursor.getColumnIndexOrThrow("ringToneUrl");
      final int _cursorIndexOfLostTime = _cursor.getColumnIndexOrThrow("lostTime");
      final int _cursorIndexOfDistanceToDisconnect = _cursor.getColumnIndexOrThrow("distanceToDisconnect");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfSharedUserId = _cursor.getColumnIndexOrThrow("sharedUserId");
      final int _cursorIndexOfRingState = _cursor.getColumnIndexOrThrow("ringState");
      final int _cursorIndexOfSeprationAlertSensitivity = _cursor.getColumnIndexOrThrow("seprationAlertSensitivity");
      final int _cursorIndexOfWarrantyDate = _cursor.getColumnIndexOrThrow("warrantyDate");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSharedUserEmail = _cursor.getColumnIndexOrThrow("sharedUserEmail");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfAdaptiveMode = _cursor.getColumnIndexOrThrow("adaptiveMode");
      final int _cursorIndexOfPickPocketMode = _cursor.getColumnIndexOrThrow("pickPocketMode");
      final int _cursorIndexOfSharedState = _cursor.getColumnIndexOrThrow("sharedState");
      final int _cursorIndexOfTrackerAddress = _cursor.getColumnIndexOrThrow("trackerAddress");
      final int _cursorIndexOfBatteryValue = _cursor.getColumnIndexOrThrow("batteryValue");
      final int _cursorIndexOfAlertMode = _cursor.getColumnIndexOrThrow("alertMode");
      final int _cursorIndexOfCurrentAddress = _cursor.getColumnIndexOrThrow("currentAddress");
      final int _cursorIndexOfIsManualDisconnect = _cursor.getColumnIndexOrThrow("isManualDisconnect");
      final int _cursorIndexOfIsAccepted = _cursor.getColumnIndexOrThrow("isAccepted");
      final int _cursorIndexOfFwVersion = _cursor.getColumnIndexOrThrow("fwVersion");
      final int _cursorIndexOfHardwareVersion = _cursor.getColumnIndexOrThrow("hardwareVersion");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("modelNumber");
      final int _cursorIndexOfToneLength = _cursor.getColumnIndexOrThrow("toneLength");
      final int _cursorIndexOfTrackerType = _cursor.getColumnIndexOrThrow("trackerType");
      final int _cursorIndexOfVoiceCuePath = _cursor.getColumnIndexOrThrow("voiceCuePath");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      final int _cursorIndexOfSeprationAlertVolume = _cursor.getColumnIndexOrThrow("seprationAlertVolume");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      // Presized to the row count. With no trackers that are named and accepted, the method
      // returns an empty list, not null.
      final List<TrackerModel> _result = new ArrayList<TrackerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackerModel _item;
        _item = new TrackerModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPassKey;
        _tmpPassKey = _cursor.getLong(_cursorIndexOfPassKey);
        _item.setPassKey(_tmpPassKey);
        final String _tmpUUID;
        _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
        _item.setUUID(_tmpUUID);
        final String _tmpTrackerName;
        _tmpTrackerName = _cursor.getString(_cursorIndexOfTrackerName);
        _item.setTrackerName(_tmpTrackerName);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        final int _tmpConnectionState;
        _tmpConnectionState = _cursor.getInt(_cursorIndexOfConnectionState);
        _item.setConnectionState(_tmpConnectionState);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpRingtone;
        _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
        _item.setRingtone(_tmpRingtone);
        final String _tmpRingToneName;
        _tmpRingToneName = _cursor.getString(_cursorIndexOfRingToneName);
        _item.setRingToneName(_tmpRingToneName);
        final String _tmpRingToneUrl;
        _tmpRingToneUrl = _cursor.getString(_cursorIndexOfRingToneUrl);
        _item.setRingToneUrl(_tmpRingToneUrl);
        final int _tmpLostTime;
        _tmpLostTime = _cursor.getInt(_cursorIndexOfLostTime);
        _item.setLostTime(_tmpLostTime);
        final int _tmpDistanceToDisconnect;
        _tmpDistanceToDisconnect = _cursor.getInt(_cursorIndexOfDistanceToDisconnect);
        _item.setDistanceToDisconnect(_tmpDistanceToDisconnect);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final int _tmpSharedUserId;
        _tmpSharedUserId = _cursor.getInt(_cursorIndexOfSharedUserId);
        _item.setSharedUserId(_tmpSharedUserId);
        final int _tmpRingState;
        _tmpRingState = _cursor.getInt(_cursorIndexOfRingState);
        _item.setRingState(_tmpRingState);
        final String _tmpSeprationAlertSensitivity;
        _tmpSeprationAlertSensitivity = _cursor.getString(_cursorIndexOfSeprationAlertSensitivity);
        _item.setSeprationAlertSensitivity(_tmpSeprationAlertSensitivity);
        final String _tmpWarrantyDate;
        _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
        _item.setWarrantyDate(_tmpWarrantyDate);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpSharedUserEmail;
        _tmpSharedUserEmail = _cursor.getString(_cursorIndexOfSharedUserEmail);
        _item.setSharedUserEmail(_tmpSharedUserEmail);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final int _tmpAdaptiveMode;
        _tmpAdaptiveMode = _cursor.getInt(_cursorIndexOfAdaptiveMode);
        _item.setAdaptiveMode(_tmpAdaptiveMode);
        final int _tmpPickPocketMode;
        _tmpPickPocketMode = _cursor.getInt(_cursorIndexOfPickPocketMode);
        _item.setPickPocketMode(_tmpPickPocketMode);
        final int _tmpSharedState;
        _tmpSharedState = _cursor.getInt(_cursorIndexOfSharedState);
        _item.setSharedState(_tmpSharedState);
        final String _tmpTrackerAddress;
        _tmpTrackerAddress = _cursor.getString(_cursorIndexOfTrackerAddress);
        _item.setTrackerAddress(_tmpTrackerAddress);
        final int _tmpBatteryValue;
        _tmpBatteryValue = _cursor.getInt(_cursorIndexOfBatteryValue);
        _item.setBatteryValue(_tmpBatteryValue);
        final int _tmpAlertMode;
        _tmpAlertMode = _cursor.getInt(_cursorIndexOfAlertMode);
        _item.setAlertMode(_tmpAlertMode);
        final String _tmpCurrentAddress;
        _tmpCurrentAddress = _cursor.getString(_cursorIndexOfCurrentAddress);
        _item.setCurrentAddress(_tmpCurrentAddress);
        final boolean _tmpIsManualDisconnect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsManualDisconnect);
        _tmpIsManualDisconnect = _tmp != 0;
        _item.setManualDisconnect(_tmpIsManualDisconnect);
        final boolean _tmpIsAccepted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAccepted);
        _tmpIsAccepted = _tmp_1 != 0;
        _item.setAccepted(_tmpIsAccepted);
        final String _tmpFwVersion;
        _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
        _item.setFwVersion(_tmpFwVersion);
        final String _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
        _item.setHardwareVersion(_tmpHardwareVersion);
        final String _tmpModelNumber;
        _tmpModelNumber = _cursor.getString(_cursorIndexOfModelNumber);
        _item.setModelNumber(_tmpModelNumber);
        final int _tmpToneLength;
        _tmpToneLength = _cursor.getInt(_cursorIndexOfToneLength);
        _item.setToneLength(_tmpToneLength);
        final String _tmpTrackerType;
        _tmpTrackerType = _cursor.getString(_cursorIndexOfTrackerType);
        _item.setTrackerType(_tmpTrackerType);
        final String _tmpVoiceCuePath;
        _tmpVoiceCuePath = _cursor.getString(_cursorIndexOfVoiceCuePath);
        _item.setVoiceCuePath(_tmpVoiceCuePath);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final String _tmpSeprationAlertVolume;
        _tmpSeprationAlertVolume = _cursor.getString(_cursorIndexOfSeprationAlertVolume);
        _item.setSeprationAlertVolume(_tmpSeprationAlertVolume);
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        _item.setSync(_tmpIsSync);
        final String _tmpPincode;
        _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        _item.setPincode(_tmpPincode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Watches the row whose UUID equals serialNo. A null serialNo is bound as NULL, which matches no
   * row, so that LiveData only ever emits null.
   */
  @Override
  public LiveData<TrackerModel> getTrackerLiveData(String serialNo) {
    final String _sql = "SELECT * FROM tracker WHERE UUID= ?";
    // The argument is bound here, once, and the same binding is reused by every recompute. To
    // watch another tracker, call the method again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serialNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNo);
    }
    // The query runs on the database's query executor each time the table changes, not on the
    // caller's thread.
    return new ComputableLiveData<TrackerModel>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TrackerModel compute() {
        // Registered on the first compute, as in getTrackersLiveData. It fires on any write to the
        // tracker table, not only on writes to this row, so observers can receive an equal
        // TrackerModel again after unrelated writes.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tracker") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPassKey = _cursor.getColumnIndexOrThrow("passKey");
          final int _cursorIndexOfUUID = _cursor.getColumnIndexOrThrow("UUID");
          final int _cursorIndexOfTrackerName = _cursor.getColumnIndexOrThrow("trackerName");
          final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
          final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("ringtone");
          final int _cursorIndexOfRingToneName = _cursor.getColumnIndexOrThrow("ringToneName");
          final int _cursorIndexOfRingToneUrl = _cursor.getColumnIndexOrThrow("ringToneUrl");
          final int _cursorIndexOfLostTime = _cursor.getColumnIndexOrThrow("lostTime");
          final int _cursorIndexOfDistanceToDisconnect = _cursor.getColumnIndexOrThrow("distanceToDisconnect");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
          final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
          final int _cursorIndexOfSharedUserId = _cursor.getColumnIndexOrThrow("sharedUserId");
          final int _cursorIndexOfRingState = _cursor.getColumnIndexOrThrow("ringState");
          final int _cursorIndexOfSeprationAlertSensitivity = _cursor.getColumnIndexOrThrow("seprationAlertSensitivity");
          final int _cursorIndexOfWarrantyDate = _cursor.getColumnIndexOrThrow("warrantyDate");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfSharedUserEmail = _cursor.getColumnIndexOrThrow("sharedUserEmail");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfAdaptiveMode = _cursor.getColumnIndexOrThrow("adaptiveMode");
          final int _cursorIndexOfPickPocketMode = _cursor.getColumnIndexOrThrow("pickPocketMode");
          final int _cursorIndexOfSharedState = _cursor.getColumnIndexOrThrow("sharedState");
          final int _cursorIndexOfTrackerAddress = _cursor.getColumnIndexOrThrow("trackerAddress");
          final int _cursorIndexOfBatteryValue = _cursor.getColumnIndexOrThrow("batteryValue");
          final int _cursorIndexOfAlertMode = _cursor.getColumnIndexOrThrow("alertMode");
          final int _cursorIndexOfCurrentAddress = _cursor.getColumnIndexOrThrow("currentAddress");
          final int _cursorIndexOfIsManualDisconnect = _cursor.getColumnIndexOrThrow("isManualDisconnect");
          final int _cursorIndexOfIsAccepted = _cursor.getColumnIndexOrThrow("isAccepted");
          final int _cursorIndexOfFwVersion = _cursor.getColumnIndexOrThrow("fwVersion");
          final int _cursorIndexOfHardwareVersion = _cursor.getColumnIndexOrThrow("hardwareVersion");
          final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("modelNumber");
          final int _cursorIndexOfToneLength = _cursor.getColumnIndexOrThrow("toneLength");
          final int _cursorIndexOfTrackerType = _cursor.getColumnIndexOrThrow("trackerType");
          final int _cursorIndexOfVoiceCuePath = _cursor.getColumnIndexOrThrow("voiceCuePath");
          final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
          final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
          final int _cursorIndexOfSeprationAlertVolume = _cursor.getColumnIndexOrThrow("seprationAlertVolume");
          final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
          final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
          final TrackerModel _result;
          // Only the first matching row is mapped. If several rows share the UUID, the rest are
          // ignored, and which one comes first is not fixed, since the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            _result = new TrackerModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpPassKey;
            _tmpPassKey = _cursor.getLong(_cursorIndexOfPassKey);
            _result.setPassKey(_tmpPassKey);
            final String _tmpUUID;
            _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
            _result.setUUID(_tmpUUID);
            final String _tmpTrackerName;
            _tmpTrackerName = _cursor.getString(_cursorIndexOfTrackerName);
            _result.setTrackerName(_tmpTrackerName);
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            _result.setMode(_tmpMode);
            final int _tmpConnectionState;
            _tmpConnectionState = _cursor.getInt(_cursorIndexOfConnectionState);
            _result.setConnectionState(_tmpConnectionState);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmpRingtone;
            _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
            _result.setRingtone(_tmpRingtone);
            final String _tmpRingToneName;
            _tmpRingToneName = _cursor.getString(_cursorIndexOfRingToneName);
            _result.setRingToneName(_tmpRingToneName);
            final String _tmpRingToneUrl;
            _tmpRingToneUrl = _cursor.getString(_cursorIndexOfRingToneUrl);
            _result.setRingToneUrl(_tmpRingToneUrl);
            final int _tmpLostTime;
            _tmpLostTime = _cursor.getInt(_cursorIndexOfLostTime);
            _result.setLostTime(_tmpLostTime);
            final int _tmpDistanceToDisconnect;
            _tmpDistanceToDisconnect = _cursor.getInt(_cursorIndexOfDistanceToDisconnect);
            _result.setDistanceToDisconnect(_tmpDistanceToDisconnect);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _result.setImageUrl(_tmpImageUrl);
            final String _tmpMajor;
            _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
            _result.setMajor(_tmpMajor);
            final String _tmpMinor;
            _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
            _result.setMinor(_tmpMinor);
            final int _tmpSharedUserId;
            _tmpSharedUserId = _cursor.getInt(_cursorIndexOfSharedUserId);
            _result.setSharedUserId(_tmpSharedUserId);
            final int _tmpRingState;
            _tmpRingState = _cursor.getInt(_cursorIndexOfRingState);
            _result.setRingState(_tmpRingState);
            final String _tmpSeprationAlertSensitivity;
            _tmpSeprationAlertSensitivity = _cursor.getString(_cursorIndexOfSeprationAlertSensitivity);
            _result.setSeprationAlertSensitivity(_tmpSeprationAlertSensitivity);
            final String _tmpWarrantyDate;
            _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
            _result.setWarrantyDate(_tmpWarrantyDate);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            _result.setWeight(_tmpWeight);
            final String _tmpSharedUserEmail;
            _tmpSharedUserEmail = _cursor.getString(_cursorIndexOfSharedUserEmail);
            _result.setSharedUserEmail(_tmpSharedUserEmail);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _result.setCategory(_tmpCategory);
            final int _tmpAdaptiveMode;
            _tmpAdaptiveMode = _cursor.getInt(_cursorIndexOfAdaptiveMode);
            _result.setAdaptiveMode(_tmpAdaptiveMode);
            final int _tmpPickPocketMode;
            _tmpPickPocketMode = _cursor.getInt(_cursorIndexOfPickPocketMode);
            _result.setPickPocketMode(_tmpPickPocketMode);
            final int _tmpSharedState;
            _tmpSharedState = _cursor.getInt(_cursorIndexOfSharedState);
            _result.setSharedState(_tmpSharedState);
            final String _tmpTrackerAddress;
            _tmpTrackerAddress = _cursor.getString(_cursorIndexOfTrackerAddress);
            _result.setTrackerAddress(_tmpTrackerAddress);
            final int _tmpBatteryValue;
            _tmpBatteryValue = _cursor.getInt(_cursorIndexOfBatteryValue);
            _result.setBatteryValue(_tmpBatteryValue);
            final int _tmpAlertMode;
            _tmpAlertMode = _cursor.getInt(_cursorIndexOfAlertMode);
            _result.setAlertMode(_tmpAlertMode);
            final String _tmpCurrentAddress;
            _tmpCurrentAddress = _cursor.getString(_cursorIndexOfCurrentAddress);
            _result.setCurrentAddress(_tmpCurrentAddress);
            final boolean _tmpIsManualDisconnect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsManualDisconnect);
            _tmpIsManualDisconnect = _tmp != 0;
            _result.setManualDisconnect(_tmpIsManualDisconnect);
            final boolean _tmpIsAccepted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAccepted);
            _tmpIsAccepted = _tmp_1 != 0;
            _result.setAccepted(_tmpIsAccepted);
            final String _tmpFwVersion;
            _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
            _result.setFwVersion(_tmpFwVersion);
            final String _tmpHardwareVersion;
            _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
            _result.setHardwareVersion(_tmpHardwareVersion);
            final String _tmpModelNumber;
            _tmpModelNumber = _cursor.getString(_cursorIndexOfModelNumber);
            _result.setModelNumber(_tmpModelNumber);
            final int _tmpToneLength;
            _tmpToneLength = _cursor.getInt(_cursorIndexOfToneLength);
            _result.setToneLength(_tmpToneLength);
            final String _tmpTrackerType;
            _tmpTrackerType = _cursor.getString(_cursorIndexOfTrackerType);
            _result.setTrackerType(_tmpTrackerType);
            final String _tmpVoiceCuePath;
            _tmpVoiceCuePath = _cursor.getString(_cursorIndexOfVoiceCuePath);
            _result.setVoiceCuePath(_tmpVoiceCuePath);
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            _result.setSerialNumber(_tmpSerialNumber);
            final String _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _result.setFirmwareVersion(_tmpFirmwareVersion);
            final String _tmpSeprationAlertVolume;
            _tmpSeprationAlertVolume = _cursor.getString(_cursorIndexOfSeprationAlertVolume);
            _result.setSeprationAlertVolume(_tmpSeprationAlertVolume);
            final boolean _tmpIsSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp_2 != 0;
            _result.setSync(_tmpIsSync);
            final String _tmpPincode;
            _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
            _result.setPincode(_tmpPincode);
          } else {
            // No row with this UUID gives null. So after removeById or deleteAll touches this
            // tracker, the LiveData changes from a model to null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only when this object is collected, because every recompute
        // reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public TrackerModel getTracker(String serialNo) {
    // The serialNo argument is matched against UUID, in the same query as findTracker. This
    // one-shot read returns null when no row matches and does not follow later changes.
    final String _sql = "SELECT * FROM tracker where UUID = ?";
    // One placeholder, so the pooled query object is sized for one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serialNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNo);
    }
    // The cursor is read on the calling thread and closed in finally, whether a row was found or
    // not.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPassKey = _cursor.getColumnIndexOrThrow("passKey");
      final int _cursorIndexOfUUID = _cursor.getColumnIndexOrThrow("UUID");
      final int _cursorIndexOfTrackerName = _cursor.getColumnIndexOrThrow("trackerName");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("ringtone");
      final int _cursorIndexOfRingToneName = _cursor.getColumnIndexOrThrow("ringToneName");
      final int _cursorIndexOfRingToneUrl = _cursor.getColumnIndexOrThrow("ringToneUrl");
      final int _cursorIndexOfLostTime = _cursor.getColumnIndexOrThrow("lostTime");
      final int _cursorIndexOfDistanceToDisconnect = _cursor.getColumnIndexOrThrow("distanceToDisconnect");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfSharedUserId = _cursor.getColumnIndexOrThrow("sharedUserId");
      final int _cursorIndexOfRingState = _cursor.getColumnIndexOrThrow("ringState");
      final int _cursorIndexOfSeprationAlertSensitivity = _cursor.getColumnIndexOrThrow("seprationAlertSensitivity");
      final int _cursorIndexOfWarrantyDate = _cursor.getColumnIndexOrThrow("warrantyDate");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSharedUserEmail = _cursor.getColumnIndexOrThrow("sharedUserEmail");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfAdaptiveMode = _cursor.getColumnIndexOrThrow("adaptiveMode");
      final int _cursorIndexOfPickPocketMode = _cursor.getColumnIndexOrThrow("pickPocketMode");
      final int _cursorIndexOfSharedState = _cursor.getColumnIndexOrThrow("sharedState");
      final int _cursorIndexOfTrackerAddress = _cursor.getColumnIndexOrThrow("trackerAddress");
      final int _cursorIndexOfBatteryValue = _cursor.getColumnIndexOrThrow("batteryValue");
      final int _cursorIndexOfAlertMode = _cursor.getColumnIndexOrThrow("alertMode");
      final int _cursorIndexOfCurrentAddress = _cursor.getColumnIndexOrThrow("currentAddress");
      final int _cursorIndexOfIsManualDisconnect = _cursor.getColumnIndexOrThrow("isManualDisconnect");
      final int _cursorIndexOfIsAccepted = _cursor.getColumnIndexOrThrow("isAccepted");
      final int _cursorIndexOfFwVersion = _cursor.getColumnIndexOrThrow("fwVersion");
      final int _cursorIndexOfHardwareVersion = _cursor.getColumnIndexOrThrow("hardwareVersion");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("modelNumber");
      final int _cursorIndexOfToneLength = _cursor.getColumnIndexOrThrow("toneLength");
      final int _cursorIndexOfTrackerType = _cursor.getColumnIndexOrThrow("trackerType");
      final int _cursorIndexOfVoiceCuePath = _cursor.getColumnIndexOrThrow("voiceCuePath");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      final int _cursorIndexOfSeprationAlertVolume = _cursor.getColumnIndexOrThrow("seprationAlertVolume");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      final TrackerModel _result;
      // When several rows share the UUID, only the first is mapped. The query has no ORDER BY, so
      // which row that is is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new TrackerModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpPassKey;
        _tmpPassKey = _cursor.getLong(_cursorIndexOfPassKey);
        _result.setPassKey(_tmpPassKey);
        final String _tmpUUID;
        _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
        _result.setUUID(_tmpUUID);
        final String _tmpTrackerName;
        _tmpTrackerName = _cursor.getString(_cursorIndexOfTrackerName);
        _result.setTrackerName(_tmpTrackerName);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _result.setMode(_tmpMode);
        final int _tmpConnectionState;
        _tmpConnectionState = _cursor.getInt(_cursorIndexOfConnectionState);
        _result.setConnectionState(_tmpConnectionState);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpRingtone;
        _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
        _result.setRingtone(_tmpRingtone);
        final String _tmpRingToneName;
        _tmpRingToneName = _cursor.getString(_cursorIndexOfRingToneName);
        _result.setRingToneName(_tmpRingToneName);
        final String _tmpRingToneUrl;
        _tmpRingToneUrl = _cursor.getString(_cursorIndexOfRingToneUrl);
        _result.setRingToneUrl(_tmpRingToneUrl);
        final int _tmpLostTime;
        _tmpLostTime = _cursor.getInt(_cursorIndexOfLostTime);
        _result.setLostTime(_tmpLostTime);
        final int _tmpDistanceToDisconnect;
        _tmpDistanceToDisconnect = _cursor.getInt(_cursorIndexOfDistanceToDisconnect);
        _result.setDistanceToDisconnect(_tmpDistanceToDisconnect);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _result.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _result.setMinor(_tmpMinor);
        final int _tmpSharedUserId;
        _tmpSharedUserId = _cursor.getInt(_cursorIndexOfSharedUserId);
        _result.setSharedUserId(_tmpSharedUserId);
        final int _tmpRingState;
        _tmpRingState = _cursor.getInt(_cursorIndexOfRingState);
        _result.setRingState(_tmpRingState);
        final String _tmpSeprationAlertSensitivity;
        _tmpSeprationAlertSensitivity = _cursor.getString(_cursorIndexOfSeprationAlertSensitivity);
        _result.setSeprationAlertSensitivity(_tmpSeprationAlertSensitivity);
        final String _tmpWarrantyDate;
        _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
        _result.setWarrantyDate(_tmpWarrantyDate);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final String _tmpSharedUserEmail;
        _tmpSharedUserEmail = _cursor.getString(_cursorIndexOfSharedUserEmail);
        _result.setSharedUserEmail(_tmpSharedUserEmail);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final int _tmpAdaptiveMode;
        _tmpAdaptiveMode = _cursor.getInt(_cursorIndexOfAdaptiveMode);
        _result.setAdaptiveMode(_tmpAdaptiveMode);
        final int _tmpPickPocketMode;
        _tmpPickPocketMode = _cursor.getInt(_cursorIndexOfPickPocketMode);
        _result.setPickPocketMode(_tmpPickPocketMode);
        final int _tmpSharedState;
        _tmpSharedState = _cursor.getInt(_cursorIndexOfSharedState);
        _result.setSharedState(_tmpSharedState);
        final String _tmpTrackerAddress;
        _tmpTrackerAddress = _cursor.getString(_cursorIndexOfTrackerAddress);
        _result.setTrackerAddress(_tmpTrackerAddress);
        final int _tmpBatteryValue;
        _tmpBatteryValue = _cursor.getInt(_cursorIndexOfBatteryValue);
        _result.setBatteryValue(_tmpBatteryValue);
        final int _tmpAlertMode;
        _tmpAlertMode = _cursor.getInt(_cursorIndexOfAlertMode);
        _result.setAlertMode(_tmpAlertMode);
        final String _tmpCurrentAddress;
        _tmpCurrentAddress = _cursor.getString(_cursorIndexOfCurrentAddress);
        _result.setCurrentAddress(_tmpCurrentAddress);
        final boolean _tmpIsManualDisconnect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsManualDisconnect);
        _tmpIsManualDisconnect = _tmp != 0;
        _result.setManualDisconnect(_tmpIsManualDisconnect);
        final boolean _tmpIsAccepted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAccepted);
        _tmpIsAccepted = _tmp_1 != 0;
        _result.setAccepted(_tmpIsAccepted);
        final String _tmpFwVersion;
        _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
        _result.setFwVersion(_tmpFwVersion);
        final String _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
        _result.setHardwareVersion(_tmpHardwareVersion);
        final String _tmpModelNumber;
        _tmpModelNumber = _cursor.getString(_cursorIndexOfModelNumber);
        _result.setModelNumber(_tmpModelNumber);
        final int _tmpToneLength;
        _tmpToneLength = _cursor.getInt(_cursorIndexOfToneLength);
        _result.setToneLength(_tmpToneLength);
        final String _tmpTrackerType;
        _tmpTrackerType = _cursor.getString(_cursorIndexOfTrackerType);
        _result.setTrackerType(_tmpTrackerType);
        final String _tmpVoiceCuePath;
        _tmpVoiceCuePath = _cursor.getString(_cursorIndexOfVoiceCuePath);
        _result.setVoiceCuePath(_tmpVoiceCuePath);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _result.setSerialNumber(_tmpSerialNumber);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _result.setFirmwareVersion(_tmpFirmwareVersion);
        final String _tmpSeprationAlertVolume;
        _tmpSeprationAlertVolume = _cursor.getString(_cursorIndexOfSeprationAlertVolume);
        _result.setSeprationAlertVolume(_tmpSeprationAlertVolume);
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        _result.setSync(_tmpIsSync);
        final String _tmpPincode;
        _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        _result.setPincode(_tmpPincode);
      } else {
        // With no row for the UUID, the method returns null rather than an empty model.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose trackerAddress equals the argument, or null when none does.
   * Passing null returns null even when rows without an address exist, because a comparison with
   * NULL is never true. getTrackersToUpdate is the way to read those rows.
   */
  @Override
  public TrackerModel getTrackerByAddress(String trackerAddress) {
    final String _sql = "SELECT * FROM tracker where trackerAddress = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The address is bound as text. The comparison is a plain equality on the stored string, so
    // only an exact string match finds the row.
    if (trackerAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackerAddress);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPassKey = _cursor.getColumnIndexOrThrow("passKey");
      final int _cursorIndexOfUUID = _cursor.getColumnIndexOrThrow("UUID");
      final int _cursorIndexOfTrackerName = _cursor.getColumnIndexOrThrow("trackerName");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("ringtone");
      final int _cursorIndexOfRingToneName = _cursor.getColumnIndexOrThrow("ringToneName");
      final int _cursorIndexOfRingToneUrl = _cursor.getColumnIndexOrThrow("ringToneUrl");
      final int _cursorIndexOfLostTime = _cursor.getColumnIndexOrThrow("lostTime");
      final int _cursorIndexOfDistanceToDisconnect = _cursor.getColumnIndexOrThrow("distanceToDisconnect");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfSharedUserId = _cursor.getColumnIndexOrThrow("sharedUserId");
      final int _cursorIndexOfRingState = _cursor.getColumnIndexOrThrow("ringState");
      final int _cursorIndexOfSeprationAlertSensitivity = _cursor.getColumnIndexOrThrow("seprationAlertSensitivity");
      final int _cursorIndexOfWarrantyDate = _cursor.getColumnIndexOrThrow("warrantyDate");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSharedUserEmail = _cursor.getColumnIndexOrThrow("sharedUserEmail");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfAdaptiveMode = _cursor.getColumnIndexOrThrow("adaptiveMode");
      final int _cursorIndexOfPickPocketMode = _cursor.getColumnIndexOrThrow("pickPocketMode");
      final int _cursorIndexOfSharedState = _cursor.getColumnIndexOrThrow("sharedState");
      final int _cursorIndexOfTrackerAddress = _cursor.getColumnIndexOrThrow("trackerAddress");
      final int _cursorIndexOfBatteryValue = _cursor.getColumnIndexOrThrow("batteryValue");
      final int _cursorIndexOfAlertMode = _cursor.getColumnIndexOrThrow("alertMode");
      final int _cursorIndexOfCurrentAddress = _cursor.getColumnIndexOrThrow("currentAddress");
      final int _cursorIndexOfIsManualDisconnect = _cursor.getColumnIndexOrThrow("isManualDisconnect");
      final int _cursorIndexOfIsAccepted = _cursor.getColumnIndexOrThrow("isAccepted");
      final int _cursorIndexOfFwVersion = _cursor.getColumnIndexOrThrow("fwVersion");
      final int _cursorIndexOfHardwareVersion = _cursor.getColumnIndexOrThrow("hardwareVersion");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("modelNumber");
      final int _cursorIndexOfToneLength = _cursor.getColumnIndexOrThrow("toneLength");
      final int _cursorIndexOfTrackerType = _cursor.getColumnIndexOrThrow("trackerType");
      final int _cursorIndexOfVoiceCuePath = _cursor.getColumnIndexOrThrow("voiceCuePath");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      final int _cursorIndexOfSeprationAlertVolume = _cursor.getColumnIndexOrThrow("seprationAlertVolume");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      final TrackerModel _result;
      // If two rows hold the same address, only one of them is returned, and the query does not
      // fix which.
      if(_cursor.moveToFirst()) {
        _result = new TrackerModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpPassKey;
        _tmpPassKey = _cursor.getLong(_cursorIndexOfPassKey);
        _result.setPassKey(_tmpPassKey);
        final String _tmpUUID;
        _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
        _result.setUUID(_tmpUUID);
        final String _tmpTrackerName;
        _tmpTrackerName = _cursor.getString(_cursorIndexOfTrackerName);
        _result.setTrackerName(_tmpTrackerName);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _result.setMode(_tmpMode);
        final int _tmpConnectionState;
        _tmpConnectionState = _cursor.getInt(_cursorIndexOfConnectionState);
        _result.setConnectionState(_tmpConnectionState);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpRingtone;
        _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
        _result.setRingtone(_tmpRingtone);
        final String _tmpRingToneName;
        _tmpRingToneName = _cursor.getString(_cursorIndexOfRingToneName);
        _result.setRingToneName(_tmpRingToneName);
        final String _tmpRingToneUrl;
        _tmpRingToneUrl = _cursor.getString(_cursorIndexOfRingToneUrl);
        _result.setRingToneUrl(_tmpRingToneUrl);
        final int _tmpLostTime;
        _tmpLostTime = _cursor.getInt(_cursorIndexOfLostTime);
        _result.setLostTime(_tmpLostTime);
        final int _tmpDistanceToDisconnect;
        _tmpDistanceToDisconnect = _cursor.getInt(_cursorIndexOfDistanceToDisconnect);
        _result.setDistanceToDisconnect(_tmpDistanceToDisconnect);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _result.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _result.setMinor(_tmpMinor);
        final int _tmpSharedUserId;
        _tmpSharedUserId = _cursor.getInt(_cursorIndexOfSharedUserId);
        _result.setSharedUserId(_tmpSharedUserId);
        final int _tmpRingState;
        _tmpRingState = _cursor.getInt(_cursorIndexOfRingState);
        _result.setRingState(_tmpRingState);
        final String _tmpSeprationAlertSensitivity;
        _tmpSeprationAlertSensitivity = _cursor.getString(_cursorIndexOfSeprationAlertSensitivity);
        _result.setSeprationAlertSensitivity(_tmpSeprationAlertSensitivity);
        final String _tmpWarrantyDate;
        _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
        _result.setWarrantyDate(_tmpWarrantyDate);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final String _tmpSharedUserEmail;
        _tmpSharedUserEmail = _cursor.getString(_cursorIndexOfSharedUserEmail);
        _result.setSharedUserEmail(_tmpSharedUserEmail);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final int _tmpAdaptiveMode;
        _tmpAdaptiveMode = _cursor.getInt(_cursorIndexOfAdaptiveMode);
        _result.setAdaptiveMode(_tmpAdaptiveMode);
        final int _tmpPickPocketMode;
        _tmpPickPocketMode = _cursor.getInt(_cursorIndexOfPickPocketMode);
        _result.setPickPocketMode(_tmpPickPocketMode);
        final int _tmpSharedState;
        _tmpSharedState = _cursor.getInt(_cursorIndexOfSharedState);
        _result.setSharedState(_tmpSharedState);
        final String _tmpTrackerAddress;
        _tmpTrackerAddress = _cursor.getString(_cursorIndexOfTrackerAddress);
        _result.setTrackerAddress(_tmpTrackerAddress);
        final int _tmpBatteryValue;
        _tmpBatteryValue = _cursor.getInt(_cursorIndexOfBatteryValue);
        _result.setBatteryValue(_tmpBatteryValue);
        final int _tmpAlertMode;
        _tmpAlertMode = _cursor.getInt(_cursorIndexOfAlertMode);
        _result.setAlertMode(_tmpAlertMode);
        final String _tmpCurrentAddress;
        _tmpCurrentAddress = _cursor.getString(_cursorIndexOfCurrentAddress);
        _result.setCurrentAddress(_tmpCurrentAddress);
        final boolean _tmpIsManualDisconnect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsManualDisconnect);
        _tmpIsManualDisconnect = _tmp != 0;
        _result.setManualDisconnect(_tmpIsManualDisconnect);
        final boolean _tmpIsAccepted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAccepted);
        _tmpIsAccepted = _tmp_1 != 0;
        _result.setAccepted(_tmpIsAccepted);
        final String _tmpFwVersion;
        _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
        _result.setFwVersion(_tmpFwVersion);
        final String _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
        _result.setHardwareVersion(_tmpHardwareVersion);
        final String _tmpModelNumber;
        _tmpModelNumber = _cursor.getString(_cursorIndexOfModelNumber);
        _result.setModelNumber(_tmpModelNumber);
        final int _tmpToneLength;
        _tmpToneLength = _cursor.getInt(_cursorIndexOfToneLength);
        _result.setToneLength(_tmpToneLength);
        final String _tmpTrackerType;
        _tmpTrackerType = _cursor.getString(_cursorIndexOfTrackerType);
        _result.setTrackerType(_tmpTrackerType);
        final String _tmpVoiceCuePath;
        _tmpVoiceCuePath = _cursor.getString(_cursorIndexOfVoiceCuePath);
        _result.setVoiceCuePath(_tmpVoiceCuePath);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _result.setSerialNumber(_tmpSerialNumber);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _result.setFirmwareVersion(_tmpFirmwareVersion);
        final String _tmpSeprationAlertVolume;
        _tmpSeprationAlertVolume = _cursor.getString(_cursorIndexOfSeprationAlertVolume);
        _result.setSeprationAlertVolume(_tmpSeprationAlertVolume);
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        _result.setSync(_tmpIsSync);
        final String _tmpPincode;
        _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        _result.setPincode(_tmpPincode);
      } else {
        // With no row at that address, the method returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same lookup as getTracker. The argument is compared with the UUID column, not with
   * serialNumber, so a row is found only when its UUID holds the same string.
   */
  @Override
  public TrackerModel findTracker(String serialNumber) {
    final String _sql = "SELECT * FROM tracker WHERE UUID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, which matches no row, so the method then returns null.
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPassKey = _cursor.getColumnIndexOrThrow("passKey");
      final int _cursorIndexOfUUID = _cursor.getColumnIndexOrThrow("UUID");
      final int _cursorIndexOfTrackerName = _cursor.getColumnIndexOrThrow("trackerName");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("ringtone");
      final int _cursorIndexOfRingToneName = _cursor.getColumnIndexOrThrow("ringToneName");
      final int _cursorIndexOfRingToneUrl = _cursor.getColumnIndexOrThrow("ringToneUrl");
      final int _cursorIndexOfLostTime = _cursor.getColumnIndexOrThrow("lostTime");
      final int _cursorIndexOfDistanceToDisconnect = _cursor.getColumnIndexOrThrow("distanceToDisconnect");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfSharedUserId = _cursor.getColumnIndexOrThrow("sharedUserId");
      final int _cursorIndexOfRingState = _cursor.getColumnIndexOrThrow("ringState");
      final int _cursorIndexOfSeprationAlertSensitivity = _cursor.getColumnIndexOrThrow("seprationAlertSensitivity");
      final int _cursorIndexOfWarrantyDate = _cursor.getColumnIndexOrThrow("warrantyDate");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSharedUserEmail = _cursor.getColumnIndexOrThrow("sharedUserEmail");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfAdaptiveMode = _cursor.getColumnIndexOrThrow("adaptiveMode");
      final int _cursorIndexOfPickPocketMode = _cursor.getColumnIndexOrThrow("pickPocketMode");
      final int _cursorIndexOfSharedState = _cursor.getColumnIndexOrThrow("sharedState");
      final int _cursorIndexOfTrackerAddress = _cursor.getColumnIndexOrThrow("trackerAddress");
      final int _cursorIndexOfBatteryValue = _cursor.getColumnIndexOrThrow("batteryValue");
      final int _cursorIndexOfAlertMode = _cursor.getColumnIndexOrThrow("alertMode");
      final int _cursorIndexOfCurrentAddress = _cursor.getColumnIndexOrThrow("currentAddress");
      final int _cursorIndexOfIsManualDisconnect = _cursor.getColumnIndexOrThrow("isManualDisconnect");
      final int _cursorIndexOfIsAccepted = _cursor.getColumnIndexOrThrow("isAccepted");
      final int _cursorIndexOfFwVersion = _cursor.getColumnIndexOrThrow("fwVersion");
      final int _cursorIndexOfHardwareVersion = _cursor.getColumnIndexOrThrow("hardwareVersion");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("modelNumber");
      final int _cursorIndexOfToneLength = _cursor.getColumnIndexOrThrow("toneLength");
      final int _cursorIndexOfTrackerType = _cursor.getColumnIndexOrThrow("trackerType");
      final int _cursorIndexOfVoiceCuePath = _cursor.getColumnIndexOrThrow("voiceCuePath");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      final int _cursorIndexOfSeprationAlertVolume = _cursor.getColumnIndexOrThrow("seprationAlertVolume");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      final TrackerModel _result;
      // Only the first matching row is copied into the result. Any further rows with the same UUID
      // are ignored.
      if(_cursor.moveToFirst()) {
        _result = new TrackerModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpPassKey;
        _tmpPassKey = _cursor.getLong(_cursorIndexOfPassKey);
        _result.setPassKey(_tmpPassKey);
        final String _tmpUUID;
        _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
        _result.setUUID(_tmpUUID);
        final String _tmpTrackerName;
        _tmpTrackerName = _cursor.getString(_cursorIndexOfTrackerName);
        _result.setTrackerName(_tmpTrackerName);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _result.setMode(_tmpMode);
        final int _tmpConnectionState;
        _tmpConnectionState = _cursor.getInt(_cursorIndexOfConnectionState);
        _result.setConnectionState(_tmpConnectionState);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpRingtone;
        _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
        _result.setRingtone(_tmpRingtone);
        final String _tmpRingToneName;
        _tmpRingToneName = _cursor.getString(_cursorIndexOfRingToneName);
        _result.setRingToneName(_tmpRingToneName);
        final String _tmpRingToneUrl;
        _tmpRingToneUrl = _cursor.getString(_cursorIndexOfRingToneUrl);
        _result.setRingToneUrl(_tmpRingToneUrl);
        final int _tmpLostTime;
        _tmpLostTime = _cursor.getInt(_cursorIndexOfLostTime);
        _result.setLostTime(_tmpLostTime);
        final int _tmpDistanceToDisconnect;
        _tmpDistanceToDisconnect = _cursor.getInt(_cursorIndexOfDistanceToDisconnect);
        _result.setDistanceToDisconnect(_tmpDistanceToDisconnect);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _result.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _result.setMinor(_tmpMinor);
        final int _tmpSharedUserId;
        _tmpSharedUserId = _cursor.getInt(_cursorIndexOfSharedUserId);
        _result.setSharedUserId(_tmpSharedUserId);
        final int _tmpRingState;
        _tmpRingState = _cursor.getInt(_cursorIndexOfRingState);
        _result.setRingState(_tmpRingState);
        final String _tmpSeprationAlertSensitivity;
        _tmpSeprationAlertSensitivity = _cursor.getString(_cursorIndexOfSeprationAlertSensitivity);
        _result.setSeprationAlertSensitivity(_tmpSeprationAlertSensitivity);
        final String _tmpWarrantyDate;
        _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
        _result.setWarrantyDate(_tmpWarrantyDate);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final String _tmpSharedUserEmail;
        _tmpSharedUserEmail = _cursor.getString(_cursorIndexOfSharedUserEmail);
        _result.setSharedUserEmail(_tmpSharedUserEmail);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final int _tmpAdaptiveMode;
        _tmpAdaptiveMode = _cursor.getInt(_cursorIndexOfAdaptiveMode);
        _result.setAdaptiveMode(_tmpAdaptiveMode);
        final int _tmpPickPocketMode;
        _tmpPickPocketMode = _cursor.getInt(_cursorIndexOfPickPocketMode);
        _result.setPickPocketMode(_tmpPickPocketMode);
        final int _tmpSharedState;
        _tmpSharedState = _cursor.getInt(_cursorIndexOfSharedState);
        _result.setSharedState(_tmpSharedState);
        final String _tmpTrackerAddress;
        _tmpTrackerAddress = _cursor.getString(_cursorIndexOfTrackerAddress);
        _result.setTrackerAddress(_tmpTrackerAddress);
        final int _tmpBatteryValue;
        _tmpBatteryValue = _cursor.getInt(_cursorIndexOfBatteryValue);
        _result.setBatteryValue(_tmpBatteryValue);
        final int _tmpAlertMode;
        _tmpAlertMode = _cursor.getInt(_cursorIndexOfAlertMode);
        _result.setAlertMode(_tmpAlertMode);
        final String _tmpCurrentAddress;
        _tmpCurrentAddress = _cursor.getString(_cursorIndexOfCurrentAddress);
        _result.setCurrentAddress(_tmpCurrentAddress);
        final boolean _tmpIsManualDisconnect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsManualDisconnect);
        _tmpIsManualDisconnect = _tmp != 0;
        _result.setManualDisconnect(_tmpIsManualDisconnect);
        final boolean _tmpIsAccepted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAccepted);
        _tmpIsAccepted = _tmp_1 != 0;
        _result.setAccepted(_tmpIsAccepted);
        final String _tmpFwVersion;
        _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
        _result.setFwVersion(_tmpFwVersion);
        final String _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
        _result.setHardwareVersion(_tmpHardwareVersion);
        final String _tmpModelNumber;
        _tmpModelNumber = _cursor.getString(_cursorIndexOfModelNumber);
        _result.setModelNumber(_tmpModelNumber);
        final int _tmpToneLength;
        _tmpToneLength = _cursor.getInt(_cursorIndexOfToneLength);
        _result.setToneLength(_tmpToneLength);
        final String _tmpTrackerType;
        _tmpTrackerType = _cursor.getString(_cursorIndexOfTrackerType);
        _result.setTrackerType(_tmpTrackerType);
        final String _tmpVoiceCuePath;
        _tmpVoiceCuePath = _cursor.getString(_cursorIndexOfVoiceCuePath);
        _result.setVoiceCuePath(_tmpVoiceCuePath);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _result.setSerialNumber(_tmpSerialNumber);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _result.setFirmwareVersion(_tmpFirmwareVersion);
        final String _tmpSeprationAlertVolume;
        _tmpSeprationAlertVolume = _cursor.getString(_cursorIndexOfSeprationAlertVolume);
        _result.setSeprationAlertVolume(_tmpSeprationAlertVolume);
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        _result.setSync(_tmpIsSync);
        final String _tmpPincode;
        _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        _result.setPincode(_tmpPincode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports whether at least one row has this UUID, without building a TrackerModel. The argument
   * is compared with UUID, whatever its parameter name suggests.
   */
  @Override
  public boolean hasTrackerWithUuid(String serialNumber) {
    // Selects only the UUID column. That column is enough to test for a row, and it avoids reading
    // the other 41 columns.
    final String _sql = "SELECT UUID FROM tracker WHERE UUID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      // True when the cursor has a first row, so one match and several matches give the same
      // answer. A null argument gives false, since NULL never equals a stored value.
      if(_cursor.moveToFirst()) {
        _result = true;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose isManualDisconnect equals the given int, plus every row with no
   * trackerAddress, whatever its flag. For example, with rows A (flag 1, address set), B (flag 0,
   * address set) and C (flag 0, no address), passing 1 returns A and C, and passing 0 returns B
   * and C.
   */
  @Override
  public List<TrackerModel> getTrackersByState(int isManualDisconnect) {
    // The OR joins two separate conditions, so a row without an address is included even when its
    // flag differs from the argument.
    final String _sql = "SELECT * FROM tracker WHERE isManualDisconnect =? OR trackerAddress IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is bound as a plain integer. Since the adapters store booleans as 1 or 0, any other
    // argument matches only the rows without an address.
    _statement.bindLong(_argIndex, isManualDisconnect);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPassKey = _cursor.getColumnIndexOrThrow("passKey");
      final int _cursorIndexOfUUID = _cursor.getColumnIndexOrThrow("UUID");
      final int _cursorIndexOfTrackerName = _cursor.getColumnIndexOrThrow("trackerName");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("ringtone");
      final int _cursorIndexOfRingToneName = _cursor.getColumnIndexOrThrow("ringToneName");
      final int _cursorIndexOfRingToneUrl = _cursor.getColumnIndexOrThrow("ringToneUrl");
      final int _cursorIndexOfLostTime = _cursor.getColumnIndexOrThrow("lostTime");
      final int _cursorIndexOfDistanceToDisconnect = _cursor.getColumnIndexOrThrow("distanceToDisconnect");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfSharedUserId = _cursor.getColumnIndexOrThrow("sharedUserId");
      final int _cursorIndexOfRingState = _cursor.getColumnIndexOrThrow("ringState");
      final int _cursorIndexOfSeprationAlertSensitivity = _cursor.getColumnIndexOrThrow("seprationAlertSensitivity");
      final int _cursorIndexOfWarrantyDate = _cursor.getColumnIndexOrThrow("warrantyDate");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSharedUserEmail = _cursor.getColumnIndexOrThrow("sharedUserEmail");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfAdaptiveMode = _cursor.getColumnIndexOrThrow("adaptiveMode");
      final int _cursorIndexOfPickPocketMode = _cursor.getColumnIndexOrThrow("pickPocketMode");
      final int _cursorIndexOfSharedState = _cursor.getColumnIndexOrThrow("sharedState");
      final int _cursorIndexOfTrackerAddress = _cursor.getColumnIndexOrThrow("trackerAddress");
      final int _cursorIndexOfBatteryValue = _cursor.getColumnIndexOrThrow("batteryValue");
      final int _cursorIndexOfAlertMode = _cursor.getColumnIndexOrThrow("alertMode");
      final int _cursorIndexOfCurrentAddress = _cursor.getColumnIndexOrThrow("currentAddress");
      final int _cursorIndexOfIsManualDisconnect = _cursor.getColumnIndexOrThrow("isManualDisconnect");
      final int _cursorIndexOfIsAccepted = _cursor.getColumnIndexOrThrow("isAccepted");
      final int _cursorIndexOfFwVersion = _cursor.getColumnIndexOrThrow("fwVersion");
      final int _cursorIndexOfHardwareVersion = _cursor.getColumnIndexOrThrow("hardwareVersion");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("modelNumber");
      final int _cursorIndexOfToneLength = _cursor.getColumnIndexOrThrow("toneLength");
      final int _cursorIndexOfTrackerType = _cursor.getColumnIndexOrThrow("trackerType");
      final int _cursorIndexOfVoiceCuePath = _cursor.getColumnIndexOrThrow("voiceCuePath");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      final int _cursorIndexOfSeprationAlertVolume = _cursor.getColumnIndexOrThrow("seprationAlertVolume");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      // Presized to the row count. The list order is not fixed, because the query has no ORDER BY.
      final List<TrackerModel> _result = new ArrayList<TrackerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackerModel _item;
        _item = new TrackerModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPassKey;
        _tmpPassKey = _cursor.getLong(_cursorIndexOfPassKey);
        _item.setPassKey(_tmpPassKey);
        final String _tmpUUID;
        _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
        _item.setUUID(_tmpUUID);
        final String _tmpTrackerName;
        _tmpTrackerName = _cursor.getString(_cursorIndexOfTrackerName);
        _item.setTrackerName(_tmpTrackerName);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        final int _tmpConnectionState;
        _tmpConnectionState = _cursor.getInt(_cursorIndexOfConnectionState);
        _item.setConnectionState(_tmpConnectionState);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpRingtone;
        _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
        _item.setRingtone(_tmpRingtone);
        final String _tmpRingToneName;
        _tmpRingToneName = _cursor.getString(_cursorIndexOfRingToneName);
        _item.setRingToneName(_tmpRingToneName);
        final String _tmpRingToneUrl;
        _tmpRingToneUrl = _cursor.getString(_cursorIndexOfRingToneUrl);
        _item.setRingToneUrl(_tmpRingToneUrl);
        final int _tmpLostTime;
        _tmpLostTime = _cursor.getInt(_cursorIndexOfLostTime);
        _item.setLostTime(_tmpLostTime);
        final int _tmpDistanceToDisconnect;
        _tmpDistanceToDisconnect = _cursor.getInt(_cursorIndexOfDistanceToDisconnect);
        _item.setDistanceToDisconnect(_tmpDistanceToDisconnect);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final int _tmpSharedUserId;
        _tmpSharedUserId = _cursor.getInt(_cursorIndexOfSharedUserId);
        _item.setSharedUserId(_tmpSharedUserId);
        final int _tmpRingState;
        _tmpRingState = _cursor.getInt(_cursorIndexOfRingState);
        _item.setRingState(_tmpRingState);
        final String _tmpSeprationAlertSensitivity;
        _tmpSeprationAlertSensitivity = _cursor.getString(_cursorIndexOfSeprationAlertSensitivity);
        _item.setSeprationAlertSensitivity(_tmpSeprationAlertSensitivity);
        final String _tmpWarrantyDate;
        _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
        _item.setWarrantyDate(_tmpWarrantyDate);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpSharedUserEmail;
        _tmpSharedUserEmail = _cursor.getString(_cursorIndexOfSharedUserEmail);
        _item.setSharedUserEmail(_tmpSharedUserEmail);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final int _tmpAdaptiveMode;
        _tmpAdaptiveMode = _cursor.getInt(_cursorIndexOfAdaptiveMode);
        _item.setAdaptiveMode(_tmpAdaptiveMode);
        final int _tmpPickPocketMode;
        _tmpPickPocketMode = _cursor.getInt(_cursorIndexOfPickPocketMode);
        _item.setPickPocketMode(_tmpPickPocketMode);
        final int _tmpSharedState;
        _tmpSharedState = _cursor.getInt(_cursorIndexOfSharedState);
        _item.setSharedState(_tmpSharedState);
        final String _tmpTrackerAddress;
        _tmpTrackerAddress = _cursor.getString(_cursorIndexOfTrackerAddress);
        _item.setTrackerAddress(_tmpTrackerAddress);
        final int _tmpBatteryValue;
        _tmpBatteryValue = _cursor.getInt(_cursorIndexOfBatteryValue);
        _item.setBatteryValue(_tmpBatteryValue);
        final int _tmpAlertMode;
        _tmpAlertMode = _cursor.getInt(_cursorIndexOfAlertMode);
        _item.setAlertMode(_tmpAlertMode);
        final String _tmpCurrentAddress;
        _tmpCurrentAddress = _cursor.getString(_cursorIndexOfCurrentAddress);
        _item.setCurrentAddress(_tmpCurrentAddress);
        final boolean _tmpIsManualDisconnect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsManualDisconnect);
        _tmpIsManualDisconnect = _tmp != 0;
        _item.setManualDisconnect(_tmpIsManualDisconnect);
        final boolean _tmpIsAccepted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAccepted);
        _tmpIsAccepted = _tmp_1 != 0;
        _item.setAccepted(_tmpIsAccepted);
        final String _tmpFwVersion;
        _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
        _item.setFwVersion(_tmpFwVersion);
        final String _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
        _item.setHardwareVersion(_tmpHardwareVersion);
        final String _tmpModelNumber;
        _tmpModelNumber = _cursor.getString(_cursorIndexOfModelNumber);
        _item.setModelNumber(_tmpModelNumber);
        final int _tmpToneLength;
        _tmpToneLength = _cursor.getInt(_cursorIndexOfToneLength);
        _item.setToneLength(_tmpToneLength);
        final String _tmpTrackerType;
        _tmpTrackerType = _cursor.getString(_cursorIndexOfTrackerType);
        _item.setTrackerType(_tmpTrackerType);
        final String _tmpVoiceCuePath;
        _tmpVoiceCuePath = _cursor.getString(_cursorIndexOfVoiceCuePath);
        _item.setVoiceCuePath(_tmpVoiceCuePath);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final String _tmpSeprationAlertVolume;
        _tmpSeprationAlertVolume = _cursor.getString(_cursorIndexOfSeprationAlertVolume);
        _item.setSeprationAlertVolume(_tmpSeprationAlertVolume);
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        _item.setSync(_tmpIsSync);
        final String _tmpPincode;
        _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        _item.setPincode(_tmpPincode);
        _result.add(_item);
      }
      // Returns a one-time list that does not follow later writes. An empty table gives an empty
      // list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose isSync flag matches the argument. The list is read once and does not
   * change when the table changes later.
   */
  @Override
  public List<TrackerModel> getTrackersBySync(boolean isSync) {
    final String _sql = "SELECT * FROM tracker WHERE isSync = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The boolean is converted to 1 or 0 exactly as the adapters store it. Passing true therefore
    // returns rows with isSync stored as 1, and passing false returns rows stored as 0.
    _tmp = isSync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPassKey = _cursor.getColumnIndexOrThrow("passKey");
      final int _cursorIndexOfUUID = _cursor.getColumnIndexOrThrow("UUID");
      final int _cursorIndexOfTrackerName = _cursor.getColumnIndexOrThrow("trackerName");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("ringtone");
      final int _cursorIndexOfRingToneName = _cursor.getColumnIndexOrThrow("ringToneName");
      final int _cursorIndexOfRingToneUrl = _cursor.getColumnIndexOrThrow("ringToneUrl");
      final int _cursorIndexOfLostTime = _cursor.getColumnIndexOrThrow("lostTime");
      final int _cursorIndexOfDistanceToDisconnect = _cursor.getColumnIndexOrThrow("distanceToDisconnect");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfSharedUserId = _cursor.getColumnIndexOrThrow("sharedUserId");
      final int _cursorIndexOfRingState = _cursor.getColumnIndexOrThrow("ringState");
      final int _cursorIndexOfSeprationAlertSensitivity = _cursor.getColumnIndexOrThrow("seprationAlertSensitivity");
      final int _cursorIndexOfWarrantyDate = _cursor.getColumnIndexOrThrow("warrantyDate");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSharedUserEmail = _cursor.getColumnIndexOrThrow("sharedUserEmail");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfAdaptiveMode = _cursor.getColumnIndexOrThrow("adaptiveMode");
      final int _cursorIndexOfPickPocketMode = _cursor.getColumnIndexOrThrow("pickPocketMode");
      final int _cursorIndexOfSharedState = _cursor.getColumnIndexOrThrow("sharedState");
      final int _cursorIndexOfTrackerAddress = _cursor.getColumnIndexOrThrow("trackerAddress");
      final int _cursorIndexOfBatteryValue = _cursor.getColumnIndexOrThrow("batteryValue");
      final int _cursorIndexOfAlertMode = _cursor.getColumnIndexOrThrow("alertMode");
      final int _cursorIndexOfCurrentAddress = _cursor.getColumnIndexOrThrow("currentAddress");
      final int _cursorIndexOfIsManualDisconnect = _cursor.getColumnIndexOrThrow("isManualDisconnect");
      final int _cursorIndexOfIsAccepted = _cursor.getColumnIndexOrThrow("isAccepted");
      final int _cursorIndexOfFwVersion = _cursor.getColumnIndexOrThrow("fwVersion");
      final int _cursorIndexOfHardwareVersion = _cursor.getColumnIndexOrThrow("hardwareVersion");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("modelNumber");
      final int _cursorIndexOfToneLength = _cursor.getColumnIndexOrThrow("toneLength");
      final int _cursorIndexOfTrackerType = _cursor.getColumnIndexOrThrow("trackerType");
      final int _cursorIndexOfVoiceCuePath = _cursor.getColumnIndexOrThrow("voiceCuePath");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      final int _cursorIndexOfSeprationAlertVolume = _cursor.getColumnIndexOrThrow("seprationAlertVolume");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      // Presized to the row count, so an empty result is an empty list rather than null.
      final List<TrackerModel> _result = new ArrayList<TrackerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackerModel _item;
        _item = new TrackerModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPassKey;
        _tmpPassKey = _cursor.getLong(_cursorIndexOfPassKey);
        _item.setPassKey(_tmpPassKey);
        final String _tmpUUID;
        _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
        _item.setUUID(_tmpUUID);
        final String _tmpTrackerName;
        _tmpTrackerName = _cursor.getString(_cursorIndexOfTrackerName);
        _item.setTrackerName(_tmpTrackerName);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        final int _tmpConnectionState;
        _tmpConnectionState = _cursor.getInt(_cursorIndexOfConnectionState);
        _item.setConnectionState(_tmpConnectionState);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpRingtone;
        _tmpRingtone = _cursor.getString(_cursorIndexOfRingtone);
        _item.setRingtone(_tmpRingtone);
        final String _tmpRingToneName;
        _tmpRingToneName = _cursor.getString(_cursorIndexOfRingToneName);
        _item.setRingToneName(_tmpRingToneName);
        final String _tmpRingToneUrl;
        _tmpRingToneUrl = _cursor.getString(_cursorIndexOfRingToneUrl);
        _item.setRingToneUrl(_tmpRingToneUrl);
        final int _tmpLostTime;
        _tmpLostTime = _cursor.getInt(_cursorIndexOfLostTime);
        _item.setLostTime(_tmpLostTime);
        final int _tmpDistanceToDisconnect;
        _tmpDistanceToDisconnect = _cursor.getInt(_cursorIndexOfDistanceToDisconnect);
        _item.setDistanceToDisconnect(_tmpDistanceToDisconnect);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final int _tmpSharedUserId;
        _tmpSharedUserId = _cursor.getInt(_cursorIndexOfSharedUserId);
        _item.setSharedUserId(_tmpSharedUserId);
        final int _tmpRingState;
        _tmpRingState = _cursor.getInt(_cursorIndexOfRingState);
        _item.setRingState(_tmpRingState);
        final String _tmpSeprationAlertSensitivity;
        _tmpSeprationAlertSensitivity = _cursor.getString(_cursorIndexOfSeprationAlertSensitivity);
        _item.setSeprationAlertSensitivity(_tmpSeprationAlertSensitivity);
        final String _tmpWarrantyDate;
        _tmpWarrantyDate = _cursor.getString(_cursorIndexOfWarrantyDate);
        _item.setWarrantyDate(_tmpWarrantyDate);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpSharedUserEmail;
        _tmpSharedUserEmail = _cursor.getString(_cursorIndexOfSharedUserEmail);
        _item.setSharedUserEmail(_tmpSharedUserEmail);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final int _tmpAdaptiveMode;
        _tmpAdaptiveMode = _cursor.getInt(_cursorIndexOfAdaptiveMode);
        _item.setAdaptiveMode(_tmpAdaptiveMode);
        final int _tmpPickPocketMode;
        _tmpPickPocketMode = _cursor.getInt(_cursorIndexOfPickPocketMode);
        _item.setPickPocketMode(_tmpPickPocketMode);
        final int _tmpSharedState;
        _tmpSharedState = _cursor.getInt(_cursorIndexOfSharedState);
        _item.setSharedState(_tmpSharedState);
        final String _tmpTrackerAddress;
        _tmpTrackerAddress = _cursor.getString(_cursorIndexOfTrackerAddress);
        _item.setTrackerAddress(_tmpTrackerAddress);
        final int _tmpBatteryValue;
        _tmpBatteryValue = _cursor.getInt(_cursorIndexOfBatteryValue);
        _item.setBatteryValue(_tmpBatteryValue);
        final int _tmpAlertMode;
        _tmpAlertMode = _cursor.getInt(_cursorIndexOfAlertMode);
        _item.setAlertMode(_tmpAlertMode);
        final String _tmpCurrentAddress;
        _tmpCurrentAddress = _cursor.getString(_cursorIndexOfCurrentAddress);
        _item.setCurrentAddress(_tmpCurrentAddress);
        final boolean _tmpIsManualDisconnect;
        // The temporaries here run from _tmp_1 to _tmp_3 because _tmp already holds the bound
        // argument. Each conversion works the same way as in the other readers: non-zero means
        // true.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualDisconnect);
        _tmpIsManualDisconnect = _tmp_1 != 0;
        _item.setManualDisconnect(_tmpIsManualDisconnect);
        final boolean _tmpIsAccepted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAccepted);
        _tmpIsAccepted = _tmp_2 != 0;
        _item.setAccepted(_tmpIsAccepted);
        final String _tmpFwVersion;
        _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
        _item.setFwVersion(_tmpFwVersion);
        final String _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
        _item.setHardwareVersion(_tmpHardwareVersion);
        final String _tmpModelNumber;
        _tmpModelNumber = _cursor.getString(_cursorIndexOfModelNumber);
        _item.setModelNumber(_tmpModelNumber);
        final int _tmpToneLength;
        _tmpToneLength = _cursor.getInt(_cursorIndexOfToneLength);
        _item.setToneLength(_tmpToneLength);
        final String _tmpTrackerType;
        _tmpTrackerType = _cursor.getString(_cursorIndexOfTrackerType);
        _item.setTrackerType(_tmpTrackerType);
        final String _tmpVoiceCuePath;
        _tmpVoiceCuePath = _cursor.getString(_cursorIndexOfVoiceCuePath);
        _item.setVoiceCuePath(_tmpVoiceCuePath);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final String _tmpSeprationAlertVolume;
        _tmpSeprationAlertVolume = _cursor.getString(_cursorIndexOfSeprationAlertVolume);
        _item.setSeprationAlertVolume(_tmpSeprationAlertVolume);
        final boolean _tmpIsSync;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_3 != 0;
        _item.setSync(_tmpIsSync);
        final String _tmpPincode;
        _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        _item.setPincode(_tmpPincode);
        _result.add(_item);
      }
      // Rows come back in the cursor's order, which this query does not fix.
      return _result;
    } finally {
      _cursor.close();
      // The query object is released after the cursor is closed, in finally, so it returns to the
      // pool even if mapping a row throws.
      _statement.release();
    }
  }
}
