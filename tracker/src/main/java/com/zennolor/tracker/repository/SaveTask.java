/*
 * Worker-thread body for savePickPocketData. It inserts the record through the repository's DAO
 * and posts SaveSuccessRunnable or SaveFailureRunnable to the main-looper handler, so the listener
 * never runs on this thread.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.data.model.PickPocketData;
import com.zennolor.tracker.callback2.ModelListener;

class SaveTask implements Runnable {

    final PickPocketData data;
    final ModelListener<PickPocketData> callback;
    final PickPocketRepository repository;

    SaveTask(PickPocketRepository repository, PickPocketData data, ModelListener<PickPocketData> callback) {
        this.repository = repository;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            repository.pickPocketDao.insert(data);
            // Posted only when insert returns without throwing.
            repository.handler.post(new SaveSuccessRunnable(this));
        } catch (Exception e) {
            // Any exception from insert becomes a posted failure instead of ending the thread.
            repository.handler.post(new SaveFailureRunnable(this, e));
        }
    }
}
