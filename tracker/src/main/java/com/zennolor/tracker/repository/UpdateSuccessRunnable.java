/*
 * Main-thread end of a successful UpdateTask: logs the data and hands the caller's own object back
 * to onSuccess.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.log.LogFacade;

class UpdateSuccessRunnable implements Runnable {

    final UpdateTask task;

    UpdateSuccessRunnable(UpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LogFacade.debug(PickPocketRepository.TAG, "update: updated pickpocket data. " + task.data.toString());
        // A null callback means the update result is only logged.
        if (task.callback != null) {
            task.callback.onSuccess(task.data);
        }
    }
}
