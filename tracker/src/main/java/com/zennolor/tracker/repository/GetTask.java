/*
 * Worker-thread body for fetchPickPocketData. It reads one PickPocketData by uuid through the
 * repository's DAO and posts the outcome to the repository's main-looper handler, wrapped in a
 * result or a failure runnable.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.data.model.PickPocketData;
import com.zennolor.tracker.callback2.ModelListener;

class GetTask implements Runnable {

    final String uuid;
    final ModelListener<PickPocketData> callback;
    final PickPocketRepository repository;

    GetTask(PickPocketRepository repository, String uuid, ModelListener<PickPocketData> callback) {
        this.repository = repository;
        this.uuid = uuid;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The DAO call runs on the thread started by PickPocketRepository, keeping the query
            // off the main thread.
            PickPocketData data = repository.pickPocketDao.get(uuid);
            repository.handler.post(new GetResultRunnable(this , data));
        } catch (Exception e) {
            // Any exception from the read becomes a posted failure instead of escaping the thread.
            repository.handler.post(new GetFailureRunnable(this, e));
        }
    }
}
