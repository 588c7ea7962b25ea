/*
 * Main-thread end of a successful SaveTask insert: logs the data and hands back the same object
 * the caller passed in, not a reloaded row.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.log.LogFacade;

class SaveSuccessRunnable implements Runnable {

    final SaveTask task;

    SaveSuccessRunnable(SaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LogFacade.debug(PickPocketRepository.TAG, "save: saved pickpocket data. " + task.data.toString());
        // Save callers may pass null to skip notification.
        if (task.callback != null) {
            task.callback.onSuccess(task.data);
        }
    }
}
