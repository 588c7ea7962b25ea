/*
 * Stores close-proximity records in the local database through a CloseProximityDao taken from the
 * application singleton, with each record addressed by a service and serial number pair. Like the
 * asset store, each method runs its DAO call on a new thread and answers through the ModelListener
 * from that thread. insert, update, updateList and resetViolationStop accept a null callback,
 * while get and getAll call theirs without a check and so need one. On failure the callback gets
 * localDbErrorMessage, and the exception text goes to the log.
 */
package com.zennolor.tracker.asset.impl;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.asset.service.CloseProximityService;
import com.zennolor.tracker.database2.CloseProximityDao;
import com.zennolor.tracker.enterprise.api.IAssetApi;
import com.zennolor.tracker.enterprise.models.CloseProximityModel;
import com.zennolor.tracker.log.LogFacade;

import java.util.List;

public class CloseProximityServiceImpl extends ErrorMessages implements CloseProximityService {

    private static final String TAG = "n";
    private CloseProximityDao closeProximityDao;

    public CloseProximityServiceImpl() {
        super(MyApplication.getInstance());

        MyApplication application = MyApplication.getInstance();
        IAssetApi api = application.getRetrofit().create(IAssetApi.class);
        closeProximityDao = application.getDatabase().closeProximityDao();
    }

    @Override
    public void insert(CloseProximityModel model, ModelListener<CloseProximityModel> callback) {
        new Thread(() -> {
            try {
                closeProximityDao.insert(model);

                if (callback != null)
                    callback.onSuccess(model);
            } catch (Exception e) {
                e.printStackTrace();
                LogFacade.error(TAG, "insert: failed. Reason - " + e.getMessage());

                if(callback!=null)
                    callback.onError(localDbErrorMessage);
            }
        }).start();
    }

    @Override
    public void update(CloseProximityModel model, ModelListener<CloseProximityModel> callback) {
        // The model is logged on the caller's thread, before the worker is started.
        LogFacade.debug(TAG, "update: updating... " + model.toString());
        new Thread(() -> {
            try {
                // update and updateList do not print a stack trace, so their failures show only
                // through LogFacade.
                closeProximityDao.update(model);

                if (callback != null)
                    callback.onSuccess(model);
            } catch (Exception e) {
                LogFacade.error(TAG, "update: failed. Reason - " + e.getMessage());

                if(callback!=null)
                    callback.onError(localDbErrorMessage);
            }
        }).start();
    }

    @Override
    public void get(String service, String serialNumber, ModelListener<CloseProximityModel> callback) {
        new Thread(() -> {
            try {
                // Whatever findByKey returns for the pair is passed to onSuccess unchanged,
                // including its result when no row matches.
                callback.onSuccess(closeProximityDao.findByKey(service, serialNumber));
            } catch (Exception e) {
                e.printStackTrace();
                LogFacade.error(TAG, "get: failed. Reason - " + e.getMessage());
                callback.onError(localDbErrorMessage);
            }
        }).start();
    }

    @Override
    public void updateList(List<CloseProximityModel> models, ModelListener<List<CloseProximityModel>> callback) {
        LogFacade.debug(TAG, "update: updating list... " + models.toString());
        new Thread(() -> {
            try {
                // All models go to the DAO in a single updateAll call. On success the same list
                // object is handed back, not a reloaded copy.
                closeProximityDao.updateAll(models);

                if (callback != null)
                    callback.onSuccess(models);
            } catch (Exception e) {
                LogFacade.error(TAG, "update: list failed. Reason - " + e.getMessage());

                if(callback!=null)
                    callback.onError(localDbErrorMessage);
            }
        }).start();
    }

    @Override
    public void getAll(ModelListener<List<CloseProximityModel>> callback) {
        new Thread(() -> {
            try {
                callback.onSuccess(closeProximityDao.getAll());
            } catch (Exception e) {
                e.printStackTrace();
                LogFacade.error(TAG, "getAll: failed. Reason - " + e.getMessage());
                callback.onError(localDbErrorMessage);
            }
        }).start();
    }

    @Override
    public void resetViolationStop(String service, String serialNumber, ModelListener<CloseProximityModel> callback) {
        new Thread(() -> {
            try {

                // Deletes the stored row for the pair, then reads the same key back and reports
                // that lookup as the result. The caller therefore sees the state as it is after
                // removal.
                closeProximityDao.deleteByKey(service, serialNumber);
                // Without a callback the delete still runs, and only the follow-up lookup is
                // skipped.
                if(callback!=null)
                    callback.onSuccess(closeProximityDao.findByKey(service, serialNumber));

            } catch (Exception e) {
                e.printStackTrace();
                LogFacade.error(TAG, "resetViolationStop: failed. Reason - " + e.getMessage());

                if(callback!=null)
                    callback.onError(localDbErrorMessage);
            }
        }).start();
    }
}
