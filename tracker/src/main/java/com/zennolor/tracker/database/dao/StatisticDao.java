/*
 * Declares the statistic table operations: an insert returning an id, a LiveData query by UUID, a
 * timestamp range query and a full delete.
 */
package com.zennolor.tracker.database.dao;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.data.model.StatisticModel;

import java.util.List;

public interface StatisticDao {
    LiveData<List<StatisticModel>> getStatisticsByUuid(String uuid);

    long insert(StatisticModel statistic);

    List<StatisticModel> getStatisticsBetween(long minTimeStamp, long maxTimeStamp);

    void deleteAll();
}
