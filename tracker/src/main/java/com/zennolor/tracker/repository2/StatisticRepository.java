/*
 * Declares statistic access: a range query bounded by two long values, a single save, a LiveData
 * list keyed by a bleAddress string, and a clear with no callback.
 */
package com.zennolor.tracker.repository2;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.StatisticModel;

import java.util.List;

public interface StatisticRepository {


    void fetchStatistics(long fromDateTime, long toDateTime, ModelListener<List<StatisticModel>> callback);

    void saveStatistic(StatisticModel statisticModel, ModelListener<StatisticModel> callback);

    LiveData<List<StatisticModel>> getStatisticsLive(String bleAddress);

    void clearStatistics();
}
