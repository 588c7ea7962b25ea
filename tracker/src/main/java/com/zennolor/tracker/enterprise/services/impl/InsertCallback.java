/*
 * Final step after a successful insert of a new proximity model. It runs the same RSSI check that
 * ExistingDataCallback applies to records that already exist.
 */
package com.zennolor.tracker.enterprise.services.impl;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.enterprise.models.CloseProximityModel;
import com.zennolor.tracker.log.LogFacade;

class InsertCallback implements ModelListener<CloseProximityModel> {
    final ExistingDataCallback callback;
    final CloseProximityModel model;

    InsertCallback(ExistingDataCallback callback, CloseProximityModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onSuccess(CloseProximityModel closeProximityModel) {
        // The check uses the model passed in at construction, not the one returned by the insert.
        callback.service.validateRssi(model, callback.rssi);
    }

    @Override
    public void onError(String error) {
        // A failed insert is only logged. Neither validateRssi nor the last-scan update runs on
        // this path.
        LogFacade.error(ProximityService.TAG, "checkExistingData: get: insert: failed. Reason - " + error);
    }
}
