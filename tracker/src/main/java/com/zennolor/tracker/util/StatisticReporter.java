/*
 * Builds a statistic record for a tracker event and hands it to a StatisticServiceImpl to save.
 * The record holds the current time in epoch milliseconds, the event's code and the tracker id. A
 * single lazily created instance serves all callers, and the outcome is only logged at debug
 * level.
 */
package com.zennolor.tracker.util;

import com.zennolor.tracker.constants.EventCode;
import com.zennolor.tracker.data.model.StatisticModel;
import com.zennolor.tracker.data.services.impl.StatisticServiceImpl;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.StatisticService;
import com.zennolor.tracker.log.LogFacade;

import java.util.Date;

public class StatisticReporter {

    private static StatisticReporter instance = null;

    private static final String logTag = "w";

    private StatisticReporter() {
    }

    /**
     * Return instance of StatisticReporter
     *
     * @return StatisticReporter instance.
     */
    public static StatisticReporter getInstance() {
        if (instance == null) {
            instance = new StatisticReporter();
        }

        return instance;
    }

    /**
     * It will report statistics of tracker event.
     *
     * @param code Event name.
     * @param trackerId Tacker ID.
     */
    public void reportStatistic(EventCode code, String trackerId) {
        // A new service object is made for each report, so no state carries over between reports.
        StatisticService service = new StatisticServiceImpl();

        StatisticModel statisticModel = new StatisticModel();
        statisticModel.setTimeStamp(new Date().getTime());
        statisticModel.setAction(code.getCode());
        // The tracker id is stored as the record's UUID unchanged; null is not checked here.
        statisticModel.setUUID(trackerId);

        // Success and failure are only logged. The caller gets no result, and a failed record is
        // not retried here.
        service.saveStatistic(statisticModel, new ModelListener<StatisticModel>() {
            @Override
            public void onSuccess(StatisticModel model) {
                LogFacade.debug(logTag, "Statistic added successfully.");
            }

            @Override
            public void onError(String error) {
                LogFacade.debug(logTag, "Statistic failed - " + error);
            }
        });
    }


}
