package com.zennolor.tracker.database.dao;

import com.zennolor.tracker.data.model.SleepTimeModel;

public interface SleepTimeDao {
    /**
     * Returns the first stored row, or null when none exists.
     */
    SleepTimeModel getSleepTime();

    long insert(SleepTimeModel sleepTime);

    void update(SleepTimeModel sleepTime);

    void deleteAll();
}
