/*
 * Declares the database type as fourteen abstract accessors, each returning one DAO type, with no
 * fields, queries or logic of its own, so all stored-data behaviour lives in the DAO types and the
 * concrete subclass.
 */
package com.zennolor.tracker.database;

import androidx.room.RoomDatabase;

import com.zennolor.tracker.database.dao.AliveAppDao;
import com.zennolor.tracker.database.dao.EmergencyContactDao;
import com.zennolor.tracker.database.dao.ShareInfoDao;
import com.zennolor.tracker.database2.AssetHistoryDao;
import com.zennolor.tracker.database.dao.BleScannerDao;
import com.zennolor.tracker.database2.CloseProximityDao;
import com.zennolor.tracker.diagnosis.dao.DiagnosisDao;
import com.zennolor.tracker.database.dao.NotificationDao;
import com.zennolor.tracker.database.dao.PickPocketDao;
import com.zennolor.tracker.database.dao.SleepTimeDao;
import com.zennolor.tracker.database.dao.StatisticDao;
import com.zennolor.tracker.database.dao.TrackerDao;
import com.zennolor.tracker.database.dao.UserDao;
import com.zennolor.tracker.database.dao.WifiDao;

/**
 * Abstract: the DAO objects come from a concrete subclass, and callers get each DAO through these
 * accessors instead of constructing it. Each accessor returns the DAO for one group of stored
 * data.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract EmergencyContactDao emergencyContactDao();

    public abstract AliveAppDao aliveAppDao();

    public abstract BleScannerDao bleScannerDao();

    public abstract PickPocketDao pickPocketDao();

    public abstract NotificationDao notificationDao();

    /**
     * Its DAO type is imported from the database2 package rather than database.dao, as is the one
     * that assetHistoryDao returns.
     */
    public abstract CloseProximityDao closeProximityDao();

    public abstract StatisticDao statisticDao();

    /**
     * Its DAO type comes from the diagnosis.dao package, unlike most accessors here.
     */
    public abstract DiagnosisDao diagnosisDao();
    public abstract ShareInfoDao shareInfoDao();

    public abstract UserDao userDao();

    public abstract TrackerDao trackerDao();

    public abstract AssetHistoryDao assetHistoryDao();

    public abstract WifiDao wifiDao();

    public abstract SleepTimeDao sleepTimeDao();
}
