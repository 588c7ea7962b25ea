/*
 * Delivers a GetTask result on the main thread: it logs either the record or its absence, then
 * passes the value to the listener's onSuccess.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.data.model.PickPocketData;
import com.zennolor.tracker.log.LogFacade;

class GetResultRunnable implements Runnable {
    final GetTask task;
    final PickPocketData data;


    GetResultRunnable(GetTask task, PickPocketData pickPocketData) {
        this.task = task;
        this.data = pickPocketData;
    }

    @Override
    public void run() {
        // A null record is not treated as an error; it means the DAO returned nothing for the
        // uuid.
        if (data!= null) {
            LogFacade.debug(PickPocketRepository.TAG, "get: pickpocket data. "+ data.toString());
        } else {
            LogFacade.debug(PickPocketRepository.TAG, "get: no record found. ");
        }
        // onSuccess is called in both cases, so listeners must handle a null PickPocketData.
        task.callback.onSuccess(data);
    }
}
