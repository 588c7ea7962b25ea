/*
 * Contract for server-side asset operations, each answering through a ModelListener: searching,
 * listing all assets, fetching major/minor data, reporting a proximity violation and logging out.
 */
package com.zennolor.tracker.asset.service;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.enterprise.models.AssetModel;
import com.zennolor.tracker.enterprise.models.MajorMinorModel;
import com.zennolor.tracker.enterprise.models.ProximityViolationModel;

import java.util.List;

public interface RemoteAssetService {
    void searchAsset(String serialNumberOrName, ModelListener<List<AssetModel>> callback);

    void getAssetsList(ModelListener<List<AssetModel>> callback);

    void getMajorMinor(ModelListener<MajorMinorModel> callback);

    /**
     * reportProximityViolation and logout report only a Boolean outcome, not a model.
     */
    void reportProximityViolation(ProximityViolationModel proximityViolationModel,
                                  ModelListener<Boolean> callback);

    void logout(ModelListener<Boolean> callback);
}
