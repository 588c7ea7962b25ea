/*
 * Declares asynchronous asset operations: a session check, an asset search by query text, and a
 * MajorMinorModel fetch, each delivering its result through a ModelListener callback.
 */
package com.zennolor.tracker.enterprise.services.contract;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.enterprise.models.AssetModel;
import com.zennolor.tracker.enterprise.models.MajorMinorModel;

import java.util.List;

public interface AssetService {
    void verifySession(ModelListener<Boolean> listener);
    void searchAssets(String query, ModelListener<List<AssetModel>> listener);
    void fetchMajorMinor(ModelListener<MajorMinorModel> listener);
}
