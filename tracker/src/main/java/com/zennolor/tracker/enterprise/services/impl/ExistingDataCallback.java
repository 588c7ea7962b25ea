/*
 * Handles the lookup of a stored proximity record for a newly seen model. A null result means
 * nothing is stored, so the model is inserted and InsertCallback runs the RSSI check once the
 * insert succeeds. Otherwise the RSSI is checked against the saved record straight away. On a
 * failed lookup the error is logged, and the scan-end update runs when this was the last scan
 * item.
 */
package com.zennolor.tracker.enterprise.services.impl;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.enterprise.models.CloseProximityModel;
import com.zennolor.tracker.log.LogFacade;

class ExistingDataCallback implements ModelListener<CloseProximityModel> {
    final ProximityService service;
    final CloseProximityModel model;
    /**
     * Signal reading from this sighting, carried through to validateRssi on either path.
     */
    final int rssi;

    ExistingDataCallback(ProximityService service, CloseProximityModel model, int rssi) {
        this.service = service;
        this.model = model;
        this.rssi = rssi;
    }

    @Override
    public void onSuccess(CloseProximityModel savedModel) {
        if (savedModel == null) {
            CloseProximityModel model = this.model;
            LogFacade.debug(ProximityService.TAG, "success: model - " + model.toString());

            service.proximitySource.insert(model, new InsertCallback(this, model));

        } else {
            service.validateRssi(savedModel, rssi);
        }
    }

    @Override
    public void onError(String error) {
        LogFacade.error(ProximityService.TAG, "checkExistingData: get: failed. Reason - " + error);

        // The not-found update is tied to the final item of the scan, so a failed lookup on an
        // earlier item only logs.
        if (service.isLastScanProcessed()) {
            service.updateDataNotFoundInScan();
        }
    }
}
