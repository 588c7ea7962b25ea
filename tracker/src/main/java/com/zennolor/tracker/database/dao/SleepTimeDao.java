package com.zennolor.tracker.database.dao;

import com.zennolor.tracker.data.model.SleepTimeModel;

public interface SleepTimeDao {

    void deleteAll();

    void update(SleepTimeModel data);

    long insert(SleepTimeModel data);

    SleepTimeModel getSleepTime();
}
