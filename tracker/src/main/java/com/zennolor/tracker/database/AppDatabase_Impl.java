/*
 * Implements the Room database behind the app's local store, with fifteen SQLite tables, fourteen
 * lazily built DAOs and the open helper that creates, drops and checks the schema. Room calls
 * createOpenHelper to get a SupportSQLiteOpenHelper whose RoomOpenHelper delegate runs
 * createAllTables on an empty file and validateMigration after migrations. It then runs onOpen,
 * which stores the connection and starts the invalidation tracker before any DAO query can be
 * observed. Each DAO accessor builds its implementation once, binds it to this database and caches
 * it in a volatile field. The same fifteen table names appear in createAllTables, dropAllTables,
 * clearAllTables, the invalidation tracker and validateMigration, so adding or renaming a table
 * means changing all five places.
 */
package com.zennolor.tracker.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zennolor.tracker.database2.AssetHistoryDao;
import com.zennolor.tracker.database2.AssetHistoryDaoImpl;
import com.zennolor.tracker.database2.CloseProximityDao;
import com.zennolor.tracker.database2.CloseProximityDaoImpl;
import com.zennolor.tracker.database.dao.AliveAppDao;
import com.zennolor.tracker.database.dao.AliveAppDaoImpl;
import com.zennolor.tracker.database.dao.BleScannerDao;
import com.zennolor.tracker.database.dao.BleScannerDaoImpl;
import com.zennolor.tracker.database.dao.EmergencyContactDao;
import com.zennolor.tracker.database.dao.EmergencyContactDaoImpl;
import com.zennolor.tracker.database.dao.NotificationDao;
import com.zennolor.tracker.database.dao.NotificationDaoImpl;
import com.zennolor.tracker.database.dao.PickPocketDao;
import com.zennolor.tracker.database.dao.PickPocketDaoImpl;
import com.zennolor.tracker.database.dao.ShareInfoDao;
import com.zennolor.tracker.database.dao.ShareInfoDaoImpl;
import com.zennolor.tracker.database.dao.SleepTimeDao;
import com.zennolor.tracker.database.dao.SleepTimeDaoImpl;
import com.zennolor.tracker.database.dao.StatisticDao;
import com.zennolor.tracker.database.dao.StatisticDaoImpl;
import com.zennolor.tracker.database.dao.TrackerDao;
import com.zennolor.tracker.database.dao.TrackerDaoImpl;
import com.zennolor.tracker.database.dao.UserDao;
import com.zennolor.tracker.database.dao.UserDaoImpl;
import com.zennolor.tracker.database.dao.WifiDao;
import com.zennolor.tracker.database.dao.WifiDaoImpl;
import com.zennolor.tracker.diagnosis.dao.DiagnosisDao;
import com.zennolor.tracker.diagnosis.dao.DiagnosisDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Supplies the concrete DAO accessors, table list, clearing routine and open helper that
 * AppDatabase declares abstract. Nothing here ever resets a cached DAO field to null, so once an
 * accessor has returned an instance, every later call on this database object returns that same
 * instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each field caches one DAO for the life of this database instance. volatile makes a DAO built
   * under the lock visible to threads that read the field without the lock.
   */
  private volatile UserDao userDao;

  /**
   * Like the other cached DAO fields, it is written only inside a synchronized(this) block and
   * read without the lock on the fast path of its accessor.
   */
  private volatile TrackerDao trackerDao;

  private volatile BleScannerDao bleScannerDao;

  private volatile NotificationDao notificationDao;

  private volatile StatisticDao statisticDao;

  private volatile ShareInfoDao shareInfoDao;

  private volatile WifiDao wifiDao;

  private volatile SleepTimeDao sleepTimeDao;

  private volatile EmergencyContactDao emergencyContactDao;

  private volatile DiagnosisDao diagnosisDao;

  private volatile PickPocketDao pickPocketDao;

  private volatile AliveAppDao aliveAppDao;

  private volatile CloseProximityDao closeProximityDao;

  private volatile AssetHistoryDao assetHistoryDao;

  /**
   * Returns the single CloseProximityDao for this database. The lazy, double-checked construction
   * below is repeated in every other accessor in this class.
   */
  @Override
  public CloseProximityDao closeProximityDao() {
    // Fast path with no lock: once the field is non-null it never changes, so a plain volatile
    // read is enough and later calls skip synchronization entirely.
    if (closeProximityDao != null) {
      return closeProximityDao;
    } else {
      // Every accessor locks on this same database object, so the fourteen accessors share one
      // monitor, and a first-time construction in one briefly blocks first-time calls to the
      // others.
      synchronized(this) {
        // Second check under the lock: two threads can both see null at the fast-path test, and
        // only the first one to get the lock may construct, so exactly one instance is ever
        // published.
        if(closeProximityDao == null) {
          // The implementation receives this database, so its queries run through this instance's
          // open helper, transactions and invalidation tracker.
          closeProximityDao = new CloseProximityDaoImpl(AppDatabase_Impl.this);
        }
        // Reads the field again while still holding the lock, so a thread that lost the race
        // returns the winner's instance rather than null.
        return closeProximityDao;
      }
    }
  }

  /**
   * Lazily builds and caches the DiagnosisDao with the same double-checked locking as
   * closeProximityDao; the only difference is the implementation class constructed.
   */
  @Override
  public DiagnosisDao diagnosisDao() {
    if (diagnosisDao != null) {
      return diagnosisDao;
    } else {
      synchronized(this) {
        if(diagnosisDao == null) {
          diagnosisDao = new DiagnosisDaoImpl(AppDatabase_Impl.this);
        }
        return diagnosisDao;
      }
    }
  }

  /**
   * Lazily builds the EmergencyContactDao once per database instance; concurrent first calls are
   * serialized on this object's monitor.
   */
  @Override
  public EmergencyContactDao emergencyContactDao() {
    if (emergencyContactDao != null) {
      return emergencyContactDao;
    } else {
      synchronized(this) {
        if(emergencyContactDao == null) {
          emergencyContactDao = new EmergencyContactDaoImpl(AppDatabase_Impl.this);
        }
        return emergencyContactDao;
      }
    }
  }

  /**
   * Returns the cached AliveAppDao, constructing it under the shared lock on the first call only.
   */
  @Override
  public AliveAppDao aliveAppDao() {
    if (aliveAppDao != null) {
      return aliveAppDao;
    } else {
      synchronized(this) {
        if(aliveAppDao == null) {
          aliveAppDao = new AliveAppDaoImpl(AppDatabase_Impl.this);
        }
        return aliveAppDao;
      }
    }
  }

  /**
   * Returns the cached BleScannerDao; the null check runs twice, once without the lock and once
   * with it, so construction happens at most once.
   */
  @Override
  public BleScannerDao bleScannerDao() {
    if (bleScannerDao != null) {
      return bleScannerDao;
    } else {
      synchronized(this) {
        if(bleScannerDao == null) {
          bleScannerDao = new BleScannerDaoImpl(AppDatabase_Impl.this);
        }
        return bleScannerDao;
      }
    }
  }

  /**
   * Returns the cached NotificationDao, built on first use and bound to this database object.
   */
  @Override
  public NotificationDao notificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(AppDatabase_Impl.this);
        }
        return notificationDao;
      }
    }
  }

  /**
   * Returns the cached PickPocketDao; the same one instance is handed to every caller for the
   * lifetime of this database object.
   */
  @Override
  public PickPocketDao pickPocketDao() {
    if (pickPocketDao != null) {
      return pickPocketDao;
    } else {
      synchronized(this) {
        if(pickPocketDao == null) {
          pickPocketDao = new PickPocketDaoImpl(AppDatabase_Impl.this);
        }
        return pickPocketDao;
      }
    }
  }

  /**
   * Returns the cached WifiDao, created lazily under the database-wide lock.
   */
  @Override
  public WifiDao wifiDao() {
    if (wifiDao != null) {
      return wifiDao;
    } else {
      synchronized(this) {
        if(wifiDao == null) {
          wifiDao = new WifiDaoImpl(AppDatabase_Impl.this);
        }
        return wifiDao;
      }
    }
  }

  /**
   * Returns the cached AssetHistoryDao; its implementation lives in a different package from most
   * DAOs here but is wired up in exactly the same way.
   */
  @Override
  public AssetHistoryDao assetHistoryDao() {
    if (assetHistoryDao != null) {
      return assetHistoryDao;
    } else {
      synchronized(this) {
        if(assetHistoryDao == null) {
          assetHistoryDao = new AssetHistoryDaoImpl(AppDatabase_Impl.this);
        }
        return assetHistoryDao;
      }
    }
  }

  /**
   * Returns the cached ShareInfoDao, built once under the shared lock.
   */
  @Override
  public ShareInfoDao shareInfoDao() {
    if (shareInfoDao != null) {
      return shareInfoDao;
    } else {
      synchronized(this) {
        if(shareInfoDao == null) {
          shareInfoDao = new ShareInfoDaoImpl(AppDatabase_Impl.this);
        }
        return shareInfoDao;
      }
    }
  }

  /**
   * Returns the cached SleepTimeDao, built on the first call.
   */
  @Override
  public SleepTimeDao sleepTimeDao() {
    if (sleepTimeDao != null) {
      return sleepTimeDao;
    } else {
      synchronized(this) {
        if(sleepTimeDao == null) {
          sleepTimeDao = new SleepTimeDaoImpl(AppDatabase_Impl.this);
        }
        return sleepTimeDao;
      }
    }
  }

  /**
   * Returns the cached StatisticDao, built on the first call and reused afterwards.
   */
  @Override
  public StatisticDao statisticDao() {
    if (statisticDao != null) {
      return statisticDao;
    } else {
      synchronized(this) {
        if(statisticDao == null) {
          statisticDao = new StatisticDaoImpl(AppDatabase_Impl.this);
        }
        return statisticDao;
      }
    }
  }

  /**
   * Returns the cached TrackerDao with the same double-checked construction.
   */
  @Override
  public TrackerDao trackerDao() {
    if (trackerDao != null) {
      return trackerDao;
    } else {
      synchronized(this) {
        if(trackerDao == null) {
          trackerDao = new TrackerDaoImpl(AppDatabase_Impl.this);
        }
        return trackerDao;
      }
    }
  }

  /**
   * Returns the cached UserDao, the last of the fourteen lazily built DAOs.
   */
  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(AppDatabase_Impl.this);
        }
        return userDao;
      }
    }
  }

  /**
   * Builds the tracker that Room uses to tell observers which tables changed after a write, so
   * observed queries can run again. A table left out of this list would still be written to, but
   * its observers would not hear about those writes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The strings are SQL table names, not entity class names, so they must match the CREATE TABLE
    // statements character for character, including underscores such as share_tracker_history and
    // close_proximity. All fifteen created tables are listed here.
    return new InvalidationTracker(this, "users","tracker","shareTrackers","lostTrackers","notifications","statistic","share_tracker_history","savedWifi","sleepTime","myEmergencyContact","diagnosis","pickpocketSync","keepAlive","close_proximity","search_history");
  }

  /**
   * Empties every table while keeping the schema, then compacts the file. The writes go through
   * one transaction, so either all fifteen deletes commit together or none of them do.
   */
  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread, because the deletes, checkpoint and VACUUM below
    // can take a noticeable time on a large file.
    super.assertNotMainThread();
    // Gets the writable connection first; the finally block below uses it for the checkpoint and
    // VACUUM even when a delete throws.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opens the transaction through the database object instead of the raw connection, so Room's
      // own transaction bookkeeping and invalidation hooks see these deletes.
      super.beginTransaction();
      // No foreign keys are declared on any of these tables, so the order of the DELETE statements
      // does not affect constraint checks.
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `tracker`");
      _db.execSQL("DELETE FROM `shareTrackers`");
      _db.execSQL("DELETE FROM `lostTrackers`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `statistic`");
      _db.execSQL("DELETE FROM `share_tracker_history`");
      _db.execSQL("DELETE FROM `savedWifi`");
      _db.execSQL("DELETE FROM `sleepTime`");
      _db.execSQL("DELETE FROM `myEmergencyContact`");
      _db.execSQL("DELETE FROM `diagnosis`");
      _db.execSQL("DELETE FROM `pickpocketSync`");
      _db.execSQL("DELETE FROM `keepAlive`");
      _db.execSQL("DELETE FROM `close_proximity`");
      _db.execSQL("DELETE FROM `search_history`");
      // Marks the work as committed only after every delete has succeeded. If any execSQL throws
      // before this line, endTransaction rolls all of the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always closed before the
      // checkpoint and VACUUM are attempted.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses to VACUUM inside a transaction. If this method was called inside an outer
      // transaction, endTransaction above only closed the inner level and the connection is still
      // in a transaction, so the rebuild is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space freed by the deletes is given back to the file
        // system instead of staying as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the SupportSQLiteOpenHelper that Room opens lazily on first use. Room's schema work
   * reaches it through the RoomOpenHelper callback below: create, drop, validate and open.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to the delegate is the schema version that RoomOpenHelper compares with
    // the version stored in the file. A lower stored version leads to the configured migrations,
    // followed by validateMigration. RoomOpenHelper also compares the identity hash kept in
    // room_master_table with the two hash strings passed after the delegate, the first of which
    // must equal the value written in createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(39) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // users uses an autoincrementing id as its key, so SQLite picks a new id for every insert,
        // and ids from deleted rows are not reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`sessionKey` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER, `firstName` TEXT, `lastName` TEXT, `emailId` TEXT, `sosNotificationFlag` TEXT, `phoneNumber` TEXT, `countryCode` TEXT, `pincode` TEXT, `alertMode` INTEGER NOT NULL, `ringtoneName` TEXT, `imageUrl` TEXT, `country` TEXT, `isSubscribeCommercial` TEXT, `isSubscribeAdmin` TEXT, `shareTime` INTEGER NOT NULL, `unshareTime` INTEGER NOT NULL, `isPasswordSet` INTEGER NOT NULL, `pickPocketMode` INTEGER NOT NULL, `isFirmwareUpdateEnable` INTEGER NOT NULL, `enterpriseId` INTEGER NOT NULL, `isB2BUser` INTEGER NOT NULL)");
        // Enforces at most one row per non-null userId. Because SQLite treats NULL values as
        // distinct in a unique index, many rows with a NULL userId can still coexist.
        _db.execSQL("CREATE UNIQUE INDEX `index_users_userId` ON `users` (`userId`)");
        // tracker is keyed by the text UUID, not by id. id is NOT NULL but has no unique
        // constraint, so two rows may share an id but never a UUID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracker` (`id` INTEGER NOT NULL, `passKey` INTEGER NOT NULL, `UUID` TEXT NOT NULL, `trackerName` TEXT, `mode` INTEGER NOT NULL, `connectionState` INTEGER NOT NULL, `type` TEXT, `ringtone` TEXT, `ringToneName` TEXT, `ringToneUrl` TEXT, `lostTime` INTEGER NOT NULL, `distanceToDisconnect` INTEGER NOT NULL, `imageUrl` TEXT, `major` TEXT, `minor` TEXT, `sharedUserId` INTEGER NOT NULL, `ringState` INTEGER NOT NULL, `seprationAlertSensitivity` TEXT, `warrantyDate` TEXT, `weight` INTEGER NOT NULL, `sharedUserEmail` TEXT, `category` TEXT, `adaptiveMode` INTEGER NOT NULL, `pickPocketMode` INTEGER NOT NULL, `sharedState` INTEGER NOT NULL, `trackerAddress` TEXT, `batteryValue` INTEGER NOT NULL, `alertMode` INTEGER NOT NULL, `currentAddress` TEXT, `isManualDisconnect` INTEGER NOT NULL, `isAccepted` INTEGER NOT NULL, `fwVersion` TEXT, `hardwareVersion` TEXT, `modelNumber` TEXT, `toneLength` INTEGER NOT NULL, `trackerType` TEXT, `voiceCuePath` TEXT, `serialNumber` TEXT, `firmwareVersion` TEXT, `seprationAlertVolume` TEXT, `isSync` INTEGER NOT NULL, `pincode` TEXT, PRIMARY KEY(`UUID`))");
        // shareTrackers uses an integer id as its primary key without AUTOINCREMENT, so a
        // previously used id can be assigned again after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shareTrackers` (`id` INTEGER NOT NULL, `userName` TEXT, `UUID` TEXT, PRIMARY KEY(`id`))");
        // lostTrackers keeps one row per uuid. Its timestamp column is TEXT, while createdAt and
        // updatedAt are integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lostTrackers` (`name` TEXT, `address` TEXT, `uuid` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `longitude` TEXT, `latitude` TEXT, `distance` INTEGER, `timestamp` TEXT, PRIMARY KEY(`uuid`))");
        // notifications gets an autoincrementing id; timestamp is a nullable integer, unlike most
        // numeric columns here, which are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notificationType` INTEGER NOT NULL, `notificationType2` INTEGER NOT NULL, `UUID` TEXT, `description` TEXT, `timestamp` INTEGER, `isRead` INTEGER NOT NULL, `actionRequired` TEXT, `title` TEXT)");
        // statistic rows are append-style records with their own autoincrementing id, and UUID may
        // be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statistic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `action` INTEGER NOT NULL, `UUID` TEXT)");
        // The composite key allows one row per (userId, UUID) pair. For example, user 7 and
        // tracker A can have a single row, while user 7 with tracker B or user 8 with tracker A
        // each get their own row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `share_tracker_history` (`UUID` TEXT NOT NULL, `userId` INTEGER NOT NULL, `shareTime` INTEGER NOT NULL, `unshareTime` INTEGER NOT NULL, PRIMARY KEY(`userId`, `UUID`))");
        // savedWifi is keyed by ssid alone, so two saved entries with the same ssid but different
        // bssid values cannot coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `savedWifi` (`ssid` TEXT NOT NULL, `bssid` TEXT, `location` TEXT, `markAsSafe` INTEGER NOT NULL, PRIMARY KEY(`ssid`))");
        // sleepTime stores the start and end times and weekDays as text, with integer flags for
        // isDnd and weekendMode.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sleepTime` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isDnd` INTEGER NOT NULL, `startDndTime` TEXT, `endDndTime` TEXT, `weekDays` TEXT, `weekendMode` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `myEmergencyContact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactName` TEXT, `contactNumber` TEXT, `countryCode` TEXT)");
        // diagnosis rows get their own autoincrementing id; all of the step and state integers are
        // NOT NULL, while the tracker identity fields are nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `diagnosis` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questionNumber` INTEGER NOT NULL, `askDeepSleepMode` INTEGER NOT NULL, `rebootPhone` INTEGER NOT NULL, `bluetoothOnOff` INTEGER NOT NULL, `time` INTEGER NOT NULL, `isPassKeyUpdated` INTEGER NOT NULL, `isReconnect` INTEGER NOT NULL, `connection` INTEGER NOT NULL, `led` INTEGER NOT NULL, `buzzer` INTEGER NOT NULL, `raiseTicket` INTEGER NOT NULL, `status` INTEGER NOT NULL, `UUID` TEXT, `trackerName` TEXT, `serialNumber` TEXT, `warrantyDate` TEXT, `major` TEXT, `minor` TEXT, `modelNumber` TEXT)");
        // pickpocketSync keeps one row per address, holding integer summary values for that
        // address.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pickpocketSync` (`address` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `median` INTEGER NOT NULL, `mean` INTEGER NOT NULL, `range` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        // keepAlive rows get an autoincrementing id; the integer flags and time are NOT NULL, and
        // the device model and OS version are nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keepAlive` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isWorking` INTEGER NOT NULL, `isBle` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL, `deviceModel` TEXT, `osVersion` TEXT, `time` INTEGER NOT NULL, `isSend` INTEGER NOT NULL)");
        // close_proximity is keyed by the (major, minor) pair, and both parts are NOT NULL text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `close_proximity` (`major` TEXT NOT NULL, `minor` TEXT NOT NULL, `violationState` INTEGER NOT NULL, `violationStopCounter` INTEGER NOT NULL, `violationStartCounter` INTEGER NOT NULL, PRIMARY KEY(`major`, `minor`))");
        // search_history keeps autoincrementing rows of nullable name and serial text, plus a
        // required timeStamp.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackerName` TEXT, `serialNumber` TEXT, `timeStamp` INTEGER NOT NULL)");
        // room_master_table holds Room's record of the schema identity. It is created here
        // alongside the app's tables and is not listed in dropAllTables or clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id is the single row's primary key, so INSERT OR REPLACE always overwrites
        // that one row and never adds a second. The hash written here must equal the first hash
        // string passed to RoomOpenHelper, or the next open treats the schema as unknown.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"65cc66d87a54680531663ad2b64446ce\")");
      }

      // Drops the fifteen app tables but leaves room_master_table in place; the next
      // createAllTables call overwrites its hash row. Together with createAllTables, this is how
      // RoomOpenHelper rebuilds the schema when it must recreate it instead of migrating.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run against a file where some tables were never created, without
        // failing part way through.
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `tracker`");
        _db.execSQL("DROP TABLE IF EXISTS `shareTrackers`");
        _db.execSQL("DROP TABLE IF EXISTS `lostTrackers`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `statistic`");
        _db.execSQL("DROP TABLE IF EXISTS `share_tracker_history`");
        _db.execSQL("DROP TABLE IF EXISTS `savedWifi`");
        _db.execSQL("DROP TABLE IF EXISTS `sleepTime`");
        _db.execSQL("DROP TABLE IF EXISTS `myEmergencyContact`");
        _db.execSQL("DROP TABLE IF EXISTS `diagnosis`");
        _db.execSQL("DROP TABLE IF EXISTS `pickpocketSync`");
        _db.execSQL("DROP TABLE IF EXISTS `keepAlive`");
        _db.execSQL("DROP TABLE IF EXISTS `close_proximity`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
      }

      // Runs after the tables have been created in a brand-new file and forwards the event to each
      // registered callback, in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped rather than
        // throwing.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // The size is read once, so the loop visits exactly the callbacks present when it
          // started.
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after creation or validation has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the database object before anything else, so the
        // invalidation tracker and the callbacks below work against it.
        AppDatabase_Impl.this.mDatabase = _db;
        // Sets up the invalidation tracker on this connection before user callbacks run, so writes
        // made from a callback are already tracked.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks, table by table, that the schema left by migrations matches what this code expects,
      // and throws on the first table that differs, leaving later tables unchecked. Each
      // TableInfo.Column gives a name, a type affinity, whether the column is NOT NULL, and its
      // position in the primary key, where 0 means it is not part of the key.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity is just a sizing hint equal to the column count, here 23 columns.
        // Columns are keyed by name, so the order of columns in the CREATE statement does not
        // affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(23);
        _columnsUsers.put("sessionKey", new TableInfo.Column("sessionKey", "TEXT", false, 0));
        // id is NOT NULL and is the first, and only, primary-key column, matching INTEGER PRIMARY
        // KEY AUTOINCREMENT NOT NULL.
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // userId is nullable here, matching the plain INTEGER in the CREATE statement; the unique
        // index is described separately below.
        _columnsUsers.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsUsers.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsUsers.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsUsers.put("emailId", new TableInfo.Column("emailId", "TEXT", false, 0));
        _columnsUsers.put("sosNotificationFlag", new TableInfo.Column("sosNotificationFlag", "TEXT", false, 0));
        _columnsUsers.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0));
        _columnsUsers.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        _columnsUsers.put("pincode", new TableInfo.Column("pincode", "TEXT", false, 0));
        _columnsUsers.put("alertMode", new TableInfo.Column("alertMode", "INTEGER", true, 0));
        _columnsUsers.put("ringtoneName", new TableInfo.Column("ringtoneName", "TEXT", false, 0));
        _columnsUsers.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsUsers.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsUsers.put("isSubscribeCommercial", new TableInfo.Column("isSubscribeCommercial", "TEXT", false, 0));
        _columnsUsers.put("isSubscribeAdmin", new TableInfo.Column("isSubscribeAdmin", "TEXT", false, 0));
        _columnsUsers.put("shareTime", new TableInfo.Column("shareTime", "INTEGER", true, 0));
        _columnsUsers.put("unshareTime", new TableInfo.Column("unshareTime", "INTEGER", true, 0));
        _columnsUsers.put("isPasswordSet", new TableInfo.Column("isPasswordSet", "INTEGER", true, 0));
        _columnsUsers.put("pickPocketMode", new TableInfo.Column("pickPocketMode", "INTEGER", true, 0));
        _columnsUsers.put("isFirmwareUpdateEnable", new TableInfo.Column("isFirmwareUpdateEnable", "INTEGER", true, 0));
        _columnsUsers.put("enterpriseId", new TableInfo.Column("enterpriseId", "INTEGER", true, 0));
        _columnsUsers.put("isB2BUser", new TableInfo.Column("isB2BUser", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(1);
        // The expected index is unique on the single column userId and carries the exact index
        // name used in createAllTables. An index with a different name or without UNIQUE would not
        // match.
        _indicesUsers.add(new TableInfo.Index("index_users_userId", true, Arrays.asList("userId")));
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        // TableInfo.read inspects the live table in the opened file, so this compares the real
        // on-disk schema, not the CREATE statement text.
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        // On mismatch, the exception message contains both the expected and the found
        // descriptions, which shows which column, key position or index differs.
        if (! _infoUsers.equals(_existingUsers)) {
          throw new IllegalStateException("Migration didn't properly handle users(com.zennolor.tracker.data.model.UserModel).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // tracker expects 42 columns. A column added to the entity but not to the migration, or
        // the reverse, fails this check.
        final HashMap<String, TableInfo.Column> _columnsTracker = new HashMap<String, TableInfo.Column>(42);
        // id is NOT NULL with key position 0, which confirms that id is not part of the tracker
        // key.
        _columnsTracker.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsTracker.put("passKey", new TableInfo.Column("passKey", "INTEGER", true, 0));
        // UUID is the sole primary-key column, at position 1.
        _columnsTracker.put("UUID", new TableInfo.Column("UUID", "TEXT", true, 1));
        _columnsTracker.put("trackerName", new TableInfo.Column("trackerName", "TEXT", false, 0));
        _columnsTracker.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0));
        _columnsTracker.put("connectionState", new TableInfo.Column("connectionState", "INTEGER", true, 0));
        _columnsTracker.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsTracker.put("ringtone", new TableInfo.Column("ringtone", "TEXT", false, 0));
        _columnsTracker.put("ringToneName", new TableInfo.Column("ringToneName", "TEXT", false, 0));
        _columnsTracker.put("ringToneUrl", new TableInfo.Column("ringToneUrl", "TEXT", false, 0));
        _columnsTracker.put("lostTime", new TableInfo.Column("lostTime", "INTEGER", true, 0));
        _columnsTracker.put("distanceToDisconnect", new TableInfo.Column("distanceToDisconnect", "INTEGER", true, 0));
        _columnsTracker.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsTracker.put("major", new TableInfo.Column("major", "TEXT", false, 0));
        _columnsTracker.put("minor", new TableInfo.Column("minor", "TEXT", false, 0));
        _columnsTracker.put("sharedUserId", new TableInfo.Column("sharedUserId", "INTEGER", true, 0));
        _columnsTracker.put("ringState", new TableInfo.Column("ringState", "INTEGER", true, 0));
        _columnsTracker.put("seprationAlertSensitivity", new TableInfo.Column("seprationAlertSensitivity", "TEXT", false, 0));
        _columnsTracker.put("warrantyDate", new TableInfo.Column("warrantyDate", "TEXT", false, 0));
        _columnsTracker.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0));
        _columnsTracker.put("sharedUserEmail", new TableInfo.Column("sharedUserEmail", "TEXT", false, 0));
        _columnsTracker.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsTracker.put("adaptiveMode", new TableInfo.Column("adaptiveMode", "INTEGER", true, 0));
        _columnsTracker.put("pickPocketMode", new TableInfo.Column("pickPocketMode", "INTEGER", true, 0));
        _columnsTracker.put("sharedState", new TableInfo.Column("sharedState", "INTEGER", true, 0));
        _columnsTracker.put("trackerAddress", new TableInfo.Column("trackerAddress", "TEXT", false, 0));
        _columnsTracker.put("batteryValue", new TableInfo.Column("batteryValue", "INTEGER", true, 0));
        _columnsTracker.put("alertMode", new TableInfo.Column("alertMode", "INTEGER", true, 0));
        _columnsTracker.put("currentAddress", new TableInfo.Column("currentAddress", "TEXT", false, 0));
        _columnsTracker.put("isManualDisconnect", new TableInfo.Column("isManualDisconnect", "INTEGER", true, 0));
        _columnsTracker.put("isAccepted", new TableInfo.Column("isAccepted", "INTEGER", true, 0));
        _columnsTracker.put("fwVersion", new TableInfo.Column("fwVersion", "TEXT", false, 0));
        _columnsTracker.put("hardwareVersion", new TableInfo.Column("hardwareVersion", "TEXT", false, 0));
        _columnsTracker.put("modelNumber", new TableInfo.Column("modelNumber", "TEXT", false, 0));
        _columnsTracker.put("toneLength", new TableInfo.Column("toneLength", "INTEGER", true, 0));
        _columnsTracker.put("trackerType", new TableInfo.Column("trackerType", "TEXT", false, 0));
        _columnsTracker.put("voiceCuePath", new TableInfo.Column("voiceCuePath", "TEXT", false, 0));
        _columnsTracker.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0));
        _columnsTracker.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", false, 0));
        _columnsTracker.put("seprationAlertVolume", new TableInfo.Column("seprationAlertVolume", "TEXT", false, 0));
        _columnsTracker.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0));
        _columnsTracker.put("pincode", new TableInfo.Column("pincode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracker = new HashSet<TableInfo.ForeignKey>(0);
        // The tracker table is expected to have neither foreign keys nor indices.
        final HashSet<TableInfo.Index> _indicesTracker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTracker = new TableInfo("tracker", _columnsTracker, _foreignKeysTracker, _indicesTracker);
        final TableInfo _existingTracker = TableInfo.read(_db, "tracker");
        if (! _infoTracker.equals(_existingTracker)) {
          throw new IllegalStateException("Migration didn't properly handle tracker(com.zennolor.tracker.data.model.TrackerModel).\n"
                  + " Expected:\n" + _infoTracker + "\n"
                  + " Found:\n" + _existingTracker);
        }
        final HashMap<String, TableInfo.Column> _columnsShareTrackers = new HashMap<String, TableInfo.Column>(3);
        // shareTrackers expects its integer id as the only key column.
        _columnsShareTrackers.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsShareTrackers.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsShareTrackers.put("UUID", new TableInfo.Column("UUID", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShareTrackers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShareTrackers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShareTrackers = new TableInfo("shareTrackers", _columnsShareTrackers, _foreignKeysShareTrackers, _indicesShareTrackers);
        final TableInfo _existingShareTrackers = TableInfo.read(_db, "shareTrackers");
        if (! _infoShareTrackers.equals(_existingShareTrackers)) {
          throw new IllegalStateException("Migration didn't properly handle shareTrackers(com.zennolor.tracker.data.model.ShareTrackerModel).\n"
                  + " Expected:\n" + _infoShareTrackers + "\n"
                  + " Found:\n" + _existingShareTrackers);
        }
        final HashMap<String, TableInfo.Column> _columnsLostTrackers = new HashMap<String, TableInfo.Column>(9);
        _columnsLostTrackers.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsLostTrackers.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        // uuid is NOT NULL and the sole key column, matching PRIMARY KEY(`uuid`).
        _columnsLostTrackers.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsLostTrackers.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        _columnsLostTrackers.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0));
        _columnsLostTrackers.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0));
        _columnsLostTrackers.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0));
        // distance is the one nullable integer in lostTrackers.
        _columnsLostTrackers.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0));
        _columnsLostTrackers.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLostTrackers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLostTrackers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLostTrackers = new TableInfo("lostTrackers", _columnsLostTrackers, _foreignKeysLostTrackers, _indicesLostTrackers);
        final TableInfo _existingLostTrackers = TableInfo.read(_db, "lostTrackers");
        if (! _infoLostTrackers.equals(_existingLostTrackers)) {
          throw new IllegalStateException("Migration didn't properly handle lostTrackers(com.zennolor.tracker.data.model.BleScanner).\n"
                  + " Expected:\n" + _infoLostTrackers + "\n"
                  + " Found:\n" + _existingLostTrackers);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(9);
        // notifications expects an integer id as its only key column.
        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotifications.put("notificationType", new TableInfo.Column("notificationType", "INTEGER", true, 0));
        _columnsNotifications.put("notificationType2", new TableInfo.Column("notificationType2", "INTEGER", true, 0));
        _columnsNotifications.put("UUID", new TableInfo.Column("UUID", "TEXT", false, 0));
        _columnsNotifications.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        // timestamp is expected to be a nullable integer, so a migration that declared it NOT NULL
        // would fail validation.
        _columnsNotifications.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0));
        _columnsNotifications.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsNotifications.put("actionRequired", new TableInfo.Column("actionRequired", "TEXT", false, 0));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          throw new IllegalStateException("Migration didn't properly handle notifications(com.zennolor.tracker.data.model.NotificationModel).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsStatistic = new HashMap<String, TableInfo.Column>(4);
        // statistic expects an integer id at key position 1; its UUID column is nullable text.
        _columnsStatistic.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStatistic.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsStatistic.put("action", new TableInfo.Column("action", "INTEGER", true, 0));
        _columnsStatistic.put("UUID", new TableInfo.Column("UUID", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatistic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatistic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatistic = new TableInfo("statistic", _columnsStatistic, _foreignKeysStatistic, _indicesStatistic);
        final TableInfo _existingStatistic = TableInfo.read(_db, "statistic");
        if (! _infoStatistic.equals(_existingStatistic)) {
          throw new IllegalStateException("Migration didn't properly handle statistic(com.zennolor.tracker.data.model.StatisticModel).\n"
                  + " Expected:\n" + _infoStatistic + "\n"
                  + " Found:\n" + _existingStatistic);
        }
        final HashMap<String, TableInfo.Column> _columnsShareTrackerHistory = new HashMap<String, TableInfo.Column>(4);
        // Key positions follow the order in PRIMARY KEY(`userId`, `UUID`). userId is declared
        // first and gets position 1, UUID gets position 2, even though UUID is put into the map
        // first.
        _columnsShareTrackerHistory.put("UUID", new TableInfo.Column("UUID", "TEXT", true, 2));
        _columnsShareTrackerHistory.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
        _columnsShareTrackerHistory.put("shareTime", new TableInfo.Column("shareTime", "INTEGER", true, 0));
        _columnsShareTrackerHistory.put("unshareTime", new TableInfo.Column("unshareTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShareTrackerHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShareTrackerHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShareTrackerHistory = new TableInfo("share_tracker_history", _columnsShareTrackerHistory, _foreignKeysShareTrackerHistory, _indicesShareTrackerHistory);
        final TableInfo _existingShareTrackerHistory = TableInfo.read(_db, "share_tracker_history");
        if (! _infoShareTrackerHistory.equals(_existingShareTrackerHistory)) {
          throw new IllegalStateException("Migration didn't properly handle share_tracker_history(com.zennolor.tracker.data.model.ShareInfoModel).\n"
                  + " Expected:\n" + _infoShareTrackerHistory + "\n"
                  + " Found:\n" + _existingShareTrackerHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsSavedWifi = new HashMap<String, TableInfo.Column>(4);
        // ssid is the whole key, at position 1; bssid and location are nullable.
        _columnsSavedWifi.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 1));
        _columnsSavedWifi.put("bssid", new TableInfo.Column("bssid", "TEXT", false, 0));
        _columnsSavedWifi.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsSavedWifi.put("markAsSafe", new TableInfo.Column("markAsSafe", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedWifi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedWifi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedWifi = new TableInfo("savedWifi", _columnsSavedWifi, _foreignKeysSavedWifi, _indicesSavedWifi);
        final TableInfo _existingSavedWifi = TableInfo.read(_db, "savedWifi");
        if (! _infoSavedWifi.equals(_existingSavedWifi)) {
          throw new IllegalStateException("Migration didn't properly handle savedWifi(com.zennolor.tracker.data.model.wifi.WifiModel).\n"
                  + " Expected:\n" + _infoSavedWifi + "\n"
                  + " Found:\n" + _existingSavedWifi);
        }
        final HashMap<String, TableInfo.Column> _columnsSleepTime = new HashMap<String, TableInfo.Column>(6);
        // sleepTime expects an integer id as its only key column, plus two NOT NULL integer flags.
        _columnsSleepTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSleepTime.put("isDnd", new TableInfo.Column("isDnd", "INTEGER", true, 0));
        _columnsSleepTime.put("startDndTime", new TableInfo.Column("startDndTime", "TEXT", false, 0));
        _columnsSleepTime.put("endDndTime", new TableInfo.Column("endDndTime", "TEXT", false, 0));
        _columnsSleepTime.put("weekDays", new TableInfo.Column("weekDays", "TEXT", false, 0));
        _columnsSleepTime.put("weekendMode", new TableInfo.Column("weekendMode", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepTime = new TableInfo("sleepTime", _columnsSleepTime, _foreignKeysSleepTime, _indicesSleepTime);
        final TableInfo _existingSleepTime = TableInfo.read(_db, "sleepTime");
        if (! _infoSleepTime.equals(_existingSleepTime)) {
          throw new IllegalStateException("Migration didn't properly handle sleepTime(com.zennolor.tracker.data.model.SleepTimeModel).\n"
                  + " Expected:\n" + _infoSleepTime + "\n"
                  + " Found:\n" + _existingSleepTime);
        }
        final HashMap<String, TableInfo.Column> _columnsMyEmergencyContact = new HashMap<String, TableInfo.Column>(4);
        // myEmergencyContact expects an integer id key with three nullable text columns.
        _columnsMyEmergencyContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMyEmergencyContact.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0));
        _columnsMyEmergencyContact.put("contactNumber", new TableInfo.Column("contactNumber", "TEXT", false, 0));
        _columnsMyEmergencyContact.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyEmergencyContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyEmergencyContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyEmergencyContact = new TableInfo("myEmergencyContact", _columnsMyEmergencyContact, _foreignKeysMyEmergencyContact, _indicesMyEmergencyContact);
        final TableInfo _existingMyEmergencyContact = TableInfo.read(_db, "myEmergencyContact");
        if (! _infoMyEmergencyContact.equals(_existingMyEmergencyContact)) {
          throw new IllegalStateException("Migration didn't properly handle myEmergencyContact(com.zennolor.tracker.data.model.EmergencyContactModel).\n"
                  + " Expected:\n" + _infoMyEmergencyContact + "\n"
                  + " Found:\n" + _existingMyEmergencyContact);
        }
        final HashMap<String, TableInfo.Column> _columnsDiagnosis = new HashMap<String, TableInfo.Column>(20);
        // diagnosis expects 20 columns: an integer id key, twelve NOT NULL integers and seven
        // nullable text fields.
        _columnsDiagnosis.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDiagnosis.put("questionNumber", new TableInfo.Column("questionNumber", "INTEGER", true, 0));
        _columnsDiagnosis.put("askDeepSleepMode", new TableInfo.Column("askDeepSleepMode", "INTEGER", true, 0));
        _columnsDiagnosis.put("rebootPhone", new TableInfo.Column("rebootPhone", "INTEGER", true, 0));
        _columnsDiagnosis.put("bluetoothOnOff", new TableInfo.Column("bluetoothOnOff", "INTEGER", true, 0));
        _columnsDiagnosis.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsDiagnosis.put("isPassKeyUpdated", new TableInfo.Column("isPassKeyUpdated", "INTEGER", true, 0));
        _columnsDiagnosis.put("isReconnect", new TableInfo.Column("isReconnect", "INTEGER", true, 0));
        _columnsDiagnosis.put("connection", new TableInfo.Column("connection", "INTEGER", true, 0));
        _columnsDiagnosis.put("led", new TableInfo.Column("led", "INTEGER", true, 0));
        _columnsDiagnosis.put("buzzer", new TableInfo.Column("buzzer", "INTEGER", true, 0));
        _columnsDiagnosis.put("raiseTicket", new TableInfo.Column("raiseTicket", "INTEGER", true, 0));
        _columnsDiagnosis.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsDiagnosis.put("UUID", new TableInfo.Column("UUID", "TEXT", false, 0));
        _columnsDiagnosis.put("trackerName", new TableInfo.Column("trackerName", "TEXT", false, 0));
        _columnsDiagnosis.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0));
        _columnsDiagnosis.put("warrantyDate", new TableInfo.Column("warrantyDate", "TEXT", false, 0));
        _columnsDiagnosis.put("major", new TableInfo.Column("major", "TEXT", false, 0));
        _columnsDiagnosis.put("minor", new TableInfo.Column("minor", "TEXT", false, 0));
        _columnsDiagnosis.put("modelNumber", new TableInfo.Column("modelNumber", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiagnosis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiagnosis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiagnosis = new TableInfo("diagnosis", _columnsDiagnosis, _foreignKeysDiagnosis, _indicesDiagnosis);
        final TableInfo _existingDiagnosis = TableInfo.read(_db, "diagnosis");
        if (! _infoDiagnosis.equals(_existingDiagnosis)) {
          throw new IllegalStateException("Migration didn't properly handle diagnosis(com.zennolor.tracker.diagnostic.model.Diagnosis).\n"
                  + " Expected:\n" + _infoDiagnosis + "\n"
                  + " Found:\n" + _existingDiagnosis);
        }
        final HashMap<String, TableInfo.Column> _columnsPickpocketSync = new HashMap<String, TableInfo.Column>(6);
        // address is the sole key column, and all six pickpocketSync columns are NOT NULL.
        _columnsPickpocketSync.put("address", new TableInfo.Column("address", "TEXT", true, 1));
        _columnsPickpocketSync.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsPickpocketSync.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0));
        _columnsPickpocketSync.put("median", new TableInfo.Column("median", "INTEGER", true, 0));
        _columnsPickpocketSync.put("mean", new TableInfo.Column("mean", "INTEGER", true, 0));
        _columnsPickpocketSync.put("range", new TableInfo.Column("range", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPickpocketSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPickpocketSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPickpocketSync = new TableInfo("pickpocketSync", _columnsPickpocketSync, _foreignKeysPickpocketSync, _indicesPickpocketSync);
        final TableInfo _existingPickpocketSync = TableInfo.read(_db, "pickpocketSync");
        if (! _infoPickpocketSync.equals(_existingPickpocketSync)) {
          throw new IllegalStateException("Migration didn't properly handle pickpocketSync(com.zennolor.tracker.data.model.PickPocketData).\n"
                  + " Expected:\n" + _infoPickpocketSync + "\n"
                  + " Found:\n" + _existingPickpocketSync);
        }
        final HashMap<String, TableInfo.Column> _columnsKeepAlive = new HashMap<String, TableInfo.Column>(8);
        // keepAlive expects an integer id key, five NOT NULL integers and two nullable text
        // columns.
        _columnsKeepAlive.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsKeepAlive.put("isWorking", new TableInfo.Column("isWorking", "INTEGER", true, 0));
        _columnsKeepAlive.put("isBle", new TableInfo.Column("isBle", "INTEGER", true, 0));
        _columnsKeepAlive.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0));
        _columnsKeepAlive.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0));
        _columnsKeepAlive.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0));
        _columnsKeepAlive.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsKeepAlive.put("isSend", new TableInfo.Column("isSend", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeepAlive = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeepAlive = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeepAlive = new TableInfo("keepAlive", _columnsKeepAlive, _foreignKeysKeepAlive, _indicesKeepAlive);
        final TableInfo _existingKeepAlive = TableInfo.read(_db, "keepAlive");
        if (! _infoKeepAlive.equals(_existingKeepAlive)) {
          throw new IllegalStateException("Migration didn't properly handle keepAlive(com.zennolor.tracker.data.model.AliveAppModel).\n"
                  + " Expected:\n" + _infoKeepAlive + "\n"
                  + " Found:\n" + _existingKeepAlive);
        }
        final HashMap<String, TableInfo.Column> _columnsCloseProximity = new HashMap<String, TableInfo.Column>(5);
        // major and minor carry key positions 1 and 2, matching PRIMARY KEY(`major`, `minor`);
        // swapping them in a migration would fail this check.
        _columnsCloseProximity.put("major", new TableInfo.Column("major", "TEXT", true, 1));
        _columnsCloseProximity.put("minor", new TableInfo.Column("minor", "TEXT", true, 2));
        _columnsCloseProximity.put("violationState", new TableInfo.Column("violationState", "INTEGER", true, 0));
        _columnsCloseProximity.put("violationStopCounter", new TableInfo.Column("violationStopCounter", "INTEGER", true, 0));
        _columnsCloseProximity.put("violationStartCounter", new TableInfo.Column("violationStartCounter", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCloseProximity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCloseProximity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCloseProximity = new TableInfo("close_proximity", _columnsCloseProximity, _foreignKeysCloseProximity, _indicesCloseProximity);
        final TableInfo _existingCloseProximity = TableInfo.read(_db, "close_proximity");
        if (! _infoCloseProximity.equals(_existingCloseProximity)) {
          throw new IllegalStateException("Migration didn't properly handle close_proximity(com.zennolor.tracker.enterprise.models.CloseProximityModel).\n"
                  + " Expected:\n" + _infoCloseProximity + "\n"
                  + " Found:\n" + _existingCloseProximity);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
        // search_history expects an integer id key, two nullable text columns and a NOT NULL
        // timeStamp.
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSearchHistory.put("trackerName", new TableInfo.Column("trackerName", "TEXT", false, 0));
        _columnsSearchHistory.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0));
        _columnsSearchHistory.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        // This is the last of the fifteen checks; returning normally means every table matched its
        // expected columns, keys and indices.
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          throw new IllegalStateException("Migration didn't properly handle search_history(com.zennolor.tracker.enterprise.models.AssetModel).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
      }
    }, "65cc66d87a54680531663ad2b64446ce", "e42958ff96b15eb0a0c3572f7891449b");
    // Wraps the app context, the database file name and the RoomOpenHelper callback into the
    // configuration that the SQLite helper factory needs.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration. The returned helper opens no connection yet,
    // and the callback's create, validate and open steps run when a connection is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
