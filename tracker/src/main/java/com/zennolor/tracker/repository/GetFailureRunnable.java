/*
 * Runs on the main thread after GetTask's DAO read throws. It logs the exception and hands the
 * listener the repository's generic local database message in place of the exception text.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.log.LogFacade;

class GetFailureRunnable implements Runnable {
    final GetTask task;
    final Exception exception;


    GetFailureRunnable(GetTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        LogFacade.error(PickPocketRepository.TAG, "get: Failed to get. Reason - " + exception.getMessage());
        // The callback is used without a null check, so fetchPickPocketData needs a non-null
        // listener.
        task.callback.onError(task.repository.localDbErrorMessage);
    }
}
