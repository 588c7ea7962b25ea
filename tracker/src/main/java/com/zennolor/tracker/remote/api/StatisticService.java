/*
 * Declares statistics access: per-tracker LiveData to observe, a fetch between a start and an end
 * time, saving one record, and clearing them.
 */
package com.zennolor.tracker.remote.api;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.data.model.StatisticModel;
import com.zennolor.tracker.data.model.StatisticResultModel;
import com.zennolor.tracker.callback2.ModelListener;

import java.util.List;

public interface StatisticService {

    LiveData<List<StatisticModel>> observeStatistics(String trackerId);

    void fetchStatistics(long startTime, long endTime, ModelListener<StatisticResultModel> listener);

    void saveStatistic(StatisticModel statisticModel, ModelListener<StatisticModel> listener);

    void clearStatistics();
}
