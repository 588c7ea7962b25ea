/*
 * Reads and writes StatisticModel rows in the local database. fetchStatistics and saveStatistic
 * each run the DAO call on a new thread and call the listener from that thread, mapping any
 * exception to the generic local database message. getStatisticsLive hands back the DAO's LiveData
 * for one user. clearStatistics deletes all rows in the background with no callback.
 */
package com.zennolor.tracker.repository;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.model.StatisticModel;
import com.zennolor.tracker.database.dao.StatisticDao;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.log.LogFacade;

import java.util.List;

public class StatisticRepository extends ErrorMessages implements com.zennolor.tracker.repository2.StatisticRepository {

    private static final String TAG = "s";

    /**
     * DAO from the application database, used by every method.
     */
    private StatisticDao statisticDao;

    public StatisticRepository() {
        super(MyApplication.getInstance());
        statisticDao = MyApplication.getInstance().getDatabase().statisticDao();
    }

    @Override
    public void fetchStatistics(long startOfDay, long endOfDay, ModelListener<List<StatisticModel>> callback) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both bounds go straight to the DAO; a start after the end is not rejected
                    // here.
                    callback.onSuccess(statisticDao.getStatisticsBetween(startOfDay, endOfDay));
                } catch (Exception exception) {
                    // Failures are logged at debug level only, and the listener gets the generic
                    // message, not the exception text.
                    LogFacade.debug(TAG, "getStatistics: " + exception.getMessage());
                    callback.onError(localDbErrorMessage);
                }
            }
        });

        thread.start();
    }

    @Override
    public LiveData<List<StatisticModel>> getStatisticsLive(String userUUID) {
        // No thread is started here; the LiveData is returned as is, so results arrive through its
        // observers.
        return this.statisticDao.getStatisticsByUuid(userUUID);
    }

    @Override
    public void saveStatistic(StatisticModel statisticModel, ModelListener<StatisticModel> callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The id from insert is set on the caller's model before onSuccess, so the
                    // listener sees the stored id.
                    statisticModel.setId(statisticDao.insert(statisticModel));
                    callback.onSuccess(statisticModel);
                } catch (Exception exception) {
                    LogFacade.debug(TAG, "addStatistic: " + exception.getMessage());
                    callback.onError(localDbErrorMessage);
                }
            }
        });

        thread.start();
    }

    @Override
    public void clearStatistics() {

        // The caller gets no completion signal, so a fetch started right after may still see the
        // old rows.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                statisticDao.deleteAll();
            }
        });

        thread.start();
    }
}
