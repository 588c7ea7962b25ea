/*
 * Declares a callback-based asset store that lists assets, updates one asset and returns the
 * stored copy, and empties its cache.
 */
package com.zennolor.tracker.enterprise.services.contract;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.enterprise.models.AssetModel;

import java.util.List;

public interface AssetStore {
    void fetchAssets(ModelListener<List<AssetModel>> listener);
    void updateAsset(AssetModel asset, ModelListener<AssetModel> listener);
    void clearCache();
}
