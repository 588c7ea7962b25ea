/*
 * Looks up a tracker by address with the DAO's findTracker on the thread that runs it, such as the
 * new thread unbindTracker starts. It then posts a TrackerFetchDelivery to the main looper, which
 * reads foundTracker back from this task and calls the listener there.
 */
package com.zennolor.tracker.repository;

import android.os.Handler;
import android.os.Looper;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.log.LogFacade;

class TrackerFetchTask implements Runnable {

    final String address;
    final ModelListener callback;
    TrackerModel foundTracker;
    final TrackerRepository repository;

    TrackerFetchTask(TrackerRepository trackerRepo, String trackerId , ModelListener callback){
        this.repository = trackerRepo;
        this.address = trackerId;
        this.callback = callback;
    }

    @Override
    public void run() {

        try {
            foundTracker = this.repository.trackerDao.findTracker(address);
        } catch (Exception ex) {
            LogFacade.error(this.repository.logTag,"Error in getting tracker from local db. Reason- " + ex.toString());
            foundTracker  = null;
        }
        finally {
            // Posting from finally means the listener hears back even when the query threw.
            new Handler(Looper.getMainLooper())
                    .post(new TrackerFetchDelivery(this));
        }
    }
}
