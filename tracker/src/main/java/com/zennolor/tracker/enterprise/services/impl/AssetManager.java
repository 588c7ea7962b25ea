/*
 * Implements AssetStore by delegating to an AssetLocalService built in the constructor.
 * updateAsset asks the store whether the serial number exists, then updates in place or falls
 * through to insertAsset, which requests a count. Results reach callers only through ModelListener
 * callbacks.
 */
package com.zennolor.tracker.enterprise.services.impl;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.enterprise.models.AssetModel;
import com.zennolor.tracker.enterprise.services.contract.AssetStore;
import com.zennolor.tracker.asset.impl.AssetLocalServiceImpl;
import com.zennolor.tracker.asset.service.AssetLocalService;

import java.util.List;

/**
 * Keeps at most 20 assets in the local store, updating known serial numbers and inserting new
 * ones.
 */
public class AssetManager implements AssetStore {

    /**
     * Assigned once in the constructor; every operation goes through this instance.
     */
    AssetLocalService assetStore;

    public AssetManager() {
        assetStore = new AssetLocalServiceImpl();
    }

    @Override
    public void fetchAssets(ModelListener<List<AssetModel>> listener) {
        assetStore.getAssetsList(listener);
    }

    @Override
    public void clearCache() {
        assetStore.clearCache();
    }

    /**
     * Existence is decided by serial number alone.
     */
    @Override
    public void updateAsset(final AssetModel asset, final ModelListener<AssetModel> listener) {
        assetStore.exists(asset.getSerialNumber(), new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean isPresent) {
                // Unboxing a null Boolean here would throw.
                if (isPresent) {
                    assetStore.update(asset, listener);
                } else {
                    insertAsset(asset, listener);
                }
            }

            @Override
            public void onError(String error) {
                // A failed existence check skips both update and insert.
                listener.onError(error);
            }
        });
    }

    /**
     * Counts first so the store never grows beyond 20 entries.
     */
    private void insertAsset(final AssetModel asset, final ModelListener<AssetModel> listener) {
        // The count result goes to AssetCheckCallback together with this manager, asset and
        // listener, which then decide the outcome.
        assetStore.count(new AssetCheckCallback(this, asset, listener));
    }
}
