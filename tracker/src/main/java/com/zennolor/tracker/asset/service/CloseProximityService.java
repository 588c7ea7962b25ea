/*
 * Contract for close-proximity records keyed by a service and serial number pair. Every method
 * returns void and takes a ModelListener for its result.
 */
package com.zennolor.tracker.asset.service;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.enterprise.models.CloseProximityModel;

import java.util.List;

public interface CloseProximityService {
    void insert(CloseProximityModel model, ModelListener<CloseProximityModel> callback);

    void update(CloseProximityModel model, ModelListener<CloseProximityModel> callback);

    /**
     * resetViolationStop reports a CloseProximityModel for the pair rather than a Boolean.
     */
    void resetViolationStop(String service, String serialNumber, ModelListener<CloseProximityModel> callback);

    void get(String service, String serialNumber, ModelListener<CloseProximityModel> callback);

    void updateList(List<CloseProximityModel> models, ModelListener<List<CloseProximityModel>> callback);

    void getAll(ModelListener<List<CloseProximityModel>> callback);
}
