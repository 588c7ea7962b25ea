/*
 * Worker-thread body for updatePickPocketData. It updates the record through the repository's DAO
 * and posts UpdateSuccessRunnable or UpdateFailureRunnable to the main-looper handler, so
 * listeners run on the main thread.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.data.model.PickPocketData;
import com.zennolor.tracker.callback2.ModelListener;

class UpdateTask implements Runnable {

    final PickPocketData data;
    final ModelListener<PickPocketData> callback;
    final PickPocketRepository repository;

    UpdateTask(PickPocketRepository repository, PickPocketData data, ModelListener<PickPocketData> callback) {
        this.repository = repository;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            repository.pickPocketDao.update(data);
            // Reached only when update returns without throwing.
            repository.handler.post(new UpdateSuccessRunnable(this));
        } catch (Exception e) {
            // Any exception from the DAO becomes a posted failure instead of ending the thread.
            repository.handler.post(new UpdateFailureRunnable(this, e));
        }
    }
}
