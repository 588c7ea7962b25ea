/*
 * Keeps alive-app records in the local database and reports keep-alive status to the server, then
 * clears the local table once the server accepts. Local work runs on a new thread per call. The
 * server request is enqueued with the corporate session key and continued by
 * KeepAliveSendCallback, which, together with KeepAliveSyncCallback and KeepAliveLogCallback,
 * calls back into markAllAsSent and clearLocalKeepAliveData. Records thus move from saved, to
 * marked as sent, to deleted.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.api.IKeepAliveApi;
import com.zennolor.tracker.data.model.AliveAppModel;
import com.zennolor.tracker.data.model.KeepAliveStatusModel;
import com.zennolor.tracker.database.dao.AliveAppDao;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.repository2.KeepAliveRepository;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;

import java.util.List;

public class KeepAliveRepositoryImpl extends ErrorMessages implements KeepAliveRepository {
    private IKeepAliveApi keepAliveApi;
    private final AliveAppDao keepAliveDao;
    /**
     * Package-visible so the three callback classes log under the same tag as this repository.
     */
    final static String TAG = "m";

    public KeepAliveRepositoryImpl() {
        super(MyApplication.getInstance());
        keepAliveApi = MyApplication.getInstance().getRetrofit().create(IKeepAliveApi.class);
        keepAliveDao = MyApplication.getInstance().getDatabase().aliveAppDao();
    }

    /**
     * The listener may be null here. The insert is logged with the model's string form whether it
     * succeeds or fails.
     */
    @Override
    public void saveAliveApp(final AliveAppModel model, final ModelListener<Boolean> listener) {
        new Thread(() -> {
            try {
                keepAliveDao.insert(model);
                LogFacade.debug(TAG, "saveKeepALiveData: record saved successfully to local db. Data - " + model.toString());
                if (listener != null)
                    listener.onSuccess(true);
            } catch (Exception e) {
                LogFacade.error(TAG, "saveKeepALiveData: Failed to save record in local db. Data - " + model.toString() + "Reason - " + e.toString());
                if (listener != null)
                    listener.onError(localDbErrorMessage);
            }
        }).start();
    }

    /**
     * The flag picks the query: true reads every row through getAll, and false reads only the rows
     * from getSent. A null or empty result is reported as onError("No Data found") rather than as
     * an empty list. The listener must be non-null on both of those paths, because only the
     * exception path checks it.
     */
    @Override
    public void fetchAliveApps(final boolean isLocalOnly, final ModelListener<List<AliveAppModel>> listener) {
        new Thread(() -> {
            try {
                List<AliveAppModel> modelList;
                if (isLocalOnly) {
                    modelList = keepAliveDao.getAll();
                } else {
                    modelList = keepAliveDao.getSent();
                }
                if (modelList != null && modelList.size() > 0) {
                    listener.onSuccess(modelList);
                } else {
                    listener.onError("No Data found");
                }
            } catch (Exception e) {
                if (listener != null)
                    listener.onError(localDbErrorMessage);
                LogFacade.error(TAG, "updateAllKeepAliveStatusData: Failed to update record in local db.Reason - " + e.toString());
            }
        }).start();
    }

    /**
     * The isServerSyncRequired flag becomes KeepAliveSendCallback's localOnly field. When the
     * server accepts, true deletes sent rows at once, and false first marks all rows as sent. The
     * listener hears only the final outcome, which arrives after the local clean-up.
     */
    @Override
    public void updateKeepAliveStatus(final boolean isServerSyncRequired, KeepAliveStatusModel statusModel, final ModelListener<Boolean> listener) {
        final String sessionKey = AppUtils.getCorporateSessionKey();
        LogFacade.debug(TAG, "setKeepAliveStatus: sending data on server. Values- " + statusModel.toString());
        keepAliveApi.setKeepAliveStatus(sessionKey, statusModel)
                .enqueue(new KeepAliveSendCallback(this, isServerSyncRequired, listener, statusModel));
    }

    /**
     * One step of the clean-up chain. The callbacks use it to flag rows before
     * clearLocalKeepAliveData deletes them, and after a failed request it still runs.
     */
    @Override
    public void markAllAsSent(final ModelListener<Boolean> listener) {
        new Thread(() -> {
            try {
                keepAliveDao.markAllAsSent();
                LogFacade.debug(TAG, "updateAllKeepAliveStatusData: records updated successfully to local db.");
                if (listener != null)
                    listener.onSuccess(true);
            } catch (Exception e) {
                if (listener != null)
                    listener.onError(localDbErrorMessage);
                LogFacade.error(TAG, "updateAllKeepAliveStatusData: Failed to update record in local db.Reason - " + e.toString());
            }
        }).start();
    }

    /**
     * Package-private and final, and called from the callbacks in this package. It deletes the
     * rows the DAO's deleteSent selects, and unlike the other local methods it does not log a
     * failure.
     */
    final void clearLocalKeepAliveData(final ModelListener<Boolean> listener) {
        new Thread(() -> {
            try {
                keepAliveDao.deleteSent();
                if (listener != null)
                    listener.onSuccess(true);
            } catch (Exception e) {
                if (listener != null)
                    listener.onError(localDbErrorMessage);
            }
        }).start();
    }
}
