/*
 * Keeps asset records in the local database through an AssetHistoryDao taken from the application
 * singleton. Each public method hands its DAO work to a newly started thread and returns at once,
 * so results reach the ModelListener on that worker thread. Separate calls run on separate threads
 * with no ordering between them. A caller that needs an insert to land before an update must wait
 * for the first callback before making the second call.
 */
package com.zennolor.tracker.asset.impl;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.asset.service.AssetLocalService;
import com.zennolor.tracker.database2.AssetHistoryDao;
import com.zennolor.tracker.enterprise.models.AssetModel;
import com.zennolor.tracker.log.LogFacade;

import java.util.List;

public class AssetLocalServiceImpl extends ErrorMessages implements AssetLocalService {

    private final String TAG = AssetLocalServiceImpl.class.getSimpleName();
    private final AssetHistoryDao assetDao;

    public AssetLocalServiceImpl() {
        // The application instance must already exist when this is constructed, because both the
        // base class and the DAO lookup read it.
        super(MyApplication.getInstance());
        assetDao = MyApplication.getInstance().getDatabase().assetHistoryDao();
    }

    @Override
    public void clearCache() {
        // No callback is taken, so nothing signals when the clear has finished.
        new Thread(() -> {
            assetDao.clearAll();
        }).start();
    }

    @Override
    public void exists(String serialNumber, ModelListener<Boolean> callback) {
        new Thread(() -> {
            Boolean current;
            try {
                // onSuccess is called after the try block, so an exception thrown by the callback
                // itself is not turned into onError.
                current = assetDao.existsBySerial(serialNumber);
            } catch (Exception e) {
                callback.onError(localDbErrorMessage);
                return;
            }

            callback.onSuccess(current);
        }).start();
    }

    @Override
    public void count(ModelListener<Integer> callback) {
        new Thread(() -> {
            try {
                int count = assetDao.count();

                callback.onSuccess(count);

            } catch (Exception e) {
                // Unlike the other methods, a failure here reports the exception's own message
                // rather than localDbErrorMessage.
                callback.onError(e.getMessage());
            }
        }).start();
    }

    @Override
    public void delete(String serialNumber, ModelListener<Boolean> callback) {
        new Thread(() -> {
            try {
                assetDao.deleteBySerial(serialNumber);

            } catch (Exception e) {
                callback.onError(localDbErrorMessage);
            }
        }).start();
    }

    @Override
    public void update(AssetModel assetModel, ModelListener<AssetModel> callback) {
        // This runs on the caller's thread before the worker starts, so a null assetModel throws
        // here rather than on the worker.
        LogFacade.debug(TAG,"update: updating... " + assetModel.toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    assetDao.update(assetModel);

                    // callback may be null. The checks here and in the catch let a caller update
                    // without listening for the outcome.
                    if (callback != null)
                        callback.onSuccess(assetModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogFacade.error(TAG, "update: failed. Reason - " + e.getMessage());

                    if(callback!=null)
                        callback.onError(localDbErrorMessage);
                }
            }
        }).start();
    }

    @Override
    public void insert(AssetModel assetModel, ModelListener<AssetModel> callback) {
        LogFacade.debug(TAG,"insert: inserting... " + assetModel.toString());

        new Thread(() -> {
            try {
                assetDao.insert(assetModel);

                if (callback != null)
                    callback.onSuccess(assetModel);
            } catch (Exception e) {
                e.printStackTrace();
                LogFacade.error(TAG,"insert: failed. Reason - " + e.getMessage());

                if(callback!=null)
                    callback.onError(localDbErrorMessage);
            }
        }).start();
    }

    @Override
    public void getAssetsList(ModelListener<List<AssetModel>> callback) {
        new Thread(() -> {
            try {
                // Because the call to onSuccess sits inside the try, an exception thrown by the
                // callback is caught below and leads to onError as well.
                callback.onSuccess(assetDao.getAll());
            } catch (Exception e) {
                e.printStackTrace();
                LogFacade.error(TAG,"getAssetsList: failed. Reason - " + e.getMessage());

                callback.onError(localDbErrorMessage);
            }
        }).start();
    }
}
