/*
 * Reports a finished TrackerFetchTask to its listener: a null foundTracker becomes onError with
 * the repository's localDbErrorMessage, otherwise onSuccess receives the tracker.
 */
package com.zennolor.tracker.repository;

class TrackerFetchDelivery implements Runnable{

    final TrackerFetchTask task;
    TrackerFetchDelivery(TrackerFetchTask trackerFetchTask) {
        this.task = trackerFetchTask;
    }

    @Override
    public void run() {
        if(this.task.foundTracker == null){
            this.task.callback.onError(task.repository.localDbErrorMessage);
        }
        else {
            this.task.callback.onSuccess(task.foundTracker);
        }
    }
}
