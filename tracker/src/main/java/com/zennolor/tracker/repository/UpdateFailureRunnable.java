/*
 * Main-thread end of a failed UpdateTask: logs the exception message and reports the repository's
 * generic local database error, not the exception, to the listener.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.log.LogFacade;

class UpdateFailureRunnable implements Runnable {

    final UpdateTask task;
    final Exception exception;

    UpdateFailureRunnable(UpdateTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        LogFacade.error(PickPocketRepository.TAG, "update: Failed to updated. Reason - " + exception.getMessage());
        // With a null callback the failure is only logged.
        if (task.callback != null) {
            task.callback.onError(task.repository.localDbErrorMessage);
        }
    }
}
