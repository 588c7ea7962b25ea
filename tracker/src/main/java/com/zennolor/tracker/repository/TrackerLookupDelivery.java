/*
 * Reports a finished TrackerLookupTask: a null foundTracker gives onError with the repository's
 * localDbErrorMessage, otherwise onSuccess receives the tracker.
 */
package com.zennolor.tracker.repository;

class TrackerLookupDelivery implements Runnable{

    final TrackerLookupTask task;
    TrackerLookupDelivery(TrackerLookupTask task) {
        this.task = task;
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
