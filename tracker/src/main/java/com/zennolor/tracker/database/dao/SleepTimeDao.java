/*
 * Declares single-record sleep time operations: insert, update, read and clear all.
 */
package com.zennolor.tracker.database.dao;

import com.zennolor.tracker.data.model.SleepTimeModel;

public interface SleepTimeDao {

    void deleteAll();

    void update(SleepTimeModel sleepTime);

    long insert(SleepTimeModel sleepTime);

    SleepTimeModel getSleepTime();
}
