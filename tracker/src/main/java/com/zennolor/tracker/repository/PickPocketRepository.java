/*
 * Stores, updates and reads PickPocketData records in the local database without blocking the
 * caller. Each public method logs, wraps the request in a task object and starts a fresh thread.
 * The task calls the DAO, then posts a success or failure runnable to the main-looper handler,
 * which calls the listener. The handler and DAO fields are package-private because those task and
 * runnable classes read them directly.
 */
package com.zennolor.tracker.repository;

import android.os.Handler;
import android.os.Looper;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.model.PickPocketData;
import com.zennolor.tracker.database.dao.PickPocketDao;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.log.LogFacade;

public class PickPocketRepository extends ErrorMessages implements com.zennolor.tracker.repository2.PickPocketRepository {

    // Results are delivered on the main thread.
    Handler handler;

    /**
     * DAO from the application's database, shared by all three task types.
     */
    PickPocketDao pickPocketDao;
    /**
     * Package-visible so the task and runnable classes log under the same tag.
     */
    final static String TAG = "o";

    public PickPocketRepository() {
        super(MyApplication.getInstance());
        pickPocketDao = MyApplication.getInstance().getDatabase().pickPocketDao();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void savePickPocketData(PickPocketData data, ModelListener<PickPocketData> callback) {
        LogFacade.debug(TAG, "save: Saving pickpocket data..... " + data.toString());
        // Each call gets a new thread and there is no queue, so two calls made back to back may
        // reach the database in either order.
        Thread thread = new Thread(new SaveTask(this, data, callback));
        thread.start();
    }

    @Override
    public void updatePickPocketData(PickPocketData data, ModelListener<PickPocketData> callback) {
        LogFacade.debug(TAG, "update: Updating pickpocket data..... " + data.toString());
        Thread thread = new Thread(new UpdateTask(this, data, callback));
        thread.start();
    }

    @Override
    public void fetchPickPocketData(String uuid, ModelListener<PickPocketData> callback) {
        LogFacade.debug(TAG,  "get: getting pickpocket data ..... " + uuid);
        Thread thread = new Thread(new GetTask(this, uuid , callback));
        thread.start();
    }

}
