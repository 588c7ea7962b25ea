/*
 * Main-thread end of a failed SaveTask insert: logs the exception message and reports the
 * repository's generic local database error instead of the exception itself.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.log.LogFacade;

class SaveFailureRunnable implements Runnable {

    final SaveTask task;
    final Exception exception;

    SaveFailureRunnable(SaveTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        LogFacade.error(PickPocketRepository.TAG, "save: Failed to save. Reason - " + exception.getMessage());
        // A null callback is allowed, and the failure is then only logged.
        if (task.callback != null) {
            task.callback.onError(task.repository.localDbErrorMessage);
        }
    }
}
