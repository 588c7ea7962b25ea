/*
 * Reads stored statistic events for a time window and groups them by action code into a
 * StatisticResultModel, labelling each event with its event name on the way. Saving, live
 * observation and clearing pass straight to the single repository created in the constructor.
 */
package com.zennolor.tracker.data.services.impl;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.constants.EventCode;
import com.zennolor.tracker.data.model.StatisticModel;
import com.zennolor.tracker.data.model.StatisticResultModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository.StatisticRepository;
import com.zennolor.tracker.repository.TrackerRepository;
import com.zennolor.tracker.remote.api.StatisticService;
import com.zennolor.tracker.log.LogFacade;

import java.util.List;

public class StatisticServiceImpl implements StatisticService {
    private static final String TAG = "l";
    private com.zennolor.tracker.repository2.StatisticRepository dataSource;

    public StatisticServiceImpl() {
        new TrackerRepository();
        dataSource = new StatisticRepository();
    }

    @Override
    public void fetchStatistics(long startTime, long endTime, final ModelListener<StatisticResultModel> listener) {
        // startTime and endTime are passed on unchanged; how the window is applied is up to the
        // repository.
        dataSource.fetchStatistics(startTime, endTime, new ModelListener<List<StatisticModel>>() {
            @Override
            public void onSuccess(List<StatisticModel> items) {
                // A fresh result per call; each item lands in at most one of its lists, and
                // setActionName changes the items in place, so the objects the repository returned
                // carry the name afterwards.
                StatisticResultModel data = new StatisticResultModel();
                for (StatisticModel item : items) {
                    // The code is compared against each EventCode in turn and the first match
                    // wins; for example an item whose action equals MANUAL_CONNECT's code gets
                    // that event's name and goes into list_manualConnect.
                    int code = item.getAction();
                    if (code == EventCode.MANUAL_DISCONNECT.getCode()) {
                        item.setActionName(EventCode.MANUAL_DISCONNECT.getName());
                        data.getList_manualDisconnect().add(item);
                    } else if (code == EventCode.MANUAL_CONNECT.getCode()) {
                        item.setActionName(EventCode.MANUAL_CONNECT.getName());
                        data.getList_manualConnect().add(item);
                    } else if (code == EventCode.AUTO_DISCONNECT.getCode()) {
                        item.setActionName(EventCode.AUTO_DISCONNECT.getName());
                        data.getList_autoDisconnect().add(item);
                    } else if (code == EventCode.AUTO_CONNECT.getCode()) {
                        item.setActionName(EventCode.AUTO_CONNECT.getName());
                        data.getList_autoConnect().add(item);
                    } else if (code == EventCode.TRACKER_BUZZ.getCode()) {
                        item.setActionName(EventCode.TRACKER_BUZZ.getName());
                        data.getList_trackerBuzz().add(item);
                    } else if (code == EventCode.DEVICE_BUZZ.getCode()) {
                        item.setActionName(EventCode.DEVICE_BUZZ.getName());
                        data.getList_deviceBuzz().add(item);
                    } else if (code == EventCode.BLE_SRV_CRT.getCode()) {
                        item.setActionName(EventCode.BLE_SRV_CRT.getName());
                        data.getList_bleSrcCrt().add(item);
                    } else if (code == EventCode.BLE_SRV_DSTRY.getCode()) {
                        item.setActionName(EventCode.BLE_SRV_DSTRY.getName());
                        data.getList_bleSrvDstry().add(item);
                    } else {
                        // Codes matching none of the eight events are logged and left out of the
                        // result, while the remaining items are still delivered.
                        LogFacade.debug(TAG, "Invalid Action code added to database");
                    }
                }
                // The listener gets the result even when every item was dropped or the list was
                // empty; the lists are then left as the model created them.
                listener.onSuccess(data);
            }

            @Override
            public void onError(String reason) {
                // Repository errors are forwarded with the same reason and no partial result.
                listener.onError(reason);
            }
        });
    }

    @Override
    public void saveStatistic(StatisticModel activity, ModelListener<StatisticModel> listener) {
        dataSource.saveStatistic(activity, listener);
    }

    /**
     * Returns the repository's LiveData as is, so observers follow that source for the given uuid.
     */
    @Override
    public LiveData<List<StatisticModel>> observeStatistics(String uuid) {
        return dataSource.getStatisticsLive(uuid);
    }

    @Override
    public void clearStatistics() {
        dataSource.clearStatistics();
    }
}
