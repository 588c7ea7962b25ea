/*
 * Decides whether one asset can be inserted directly, given the count of stored assets. When the
 * count is exactly 20 it asks for the stored list and hands off to AssetListCallback, which reads
 * the manager, asset and listener fields kept here.
 */
package com.zennolor.tracker.enterprise.services.impl;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.enterprise.models.AssetModel;

class AssetCheckCallback implements ModelListener<Integer> {
    final AssetManager manager;
    final AssetModel asset;
    final ModelListener listener;

    AssetCheckCallback(AssetManager manager, AssetModel asset, ModelListener listener) {
        this.manager = manager;
        this.asset = asset;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Integer count) {
        // at 20 stored assets the last one is removed before inserting
        if (count == 20) {
            manager.assetStore.getAssetsList(new AssetListCallback(this));
        } else {
            manager.assetStore.insert(asset, listener);
        }
    }

    @Override
    public void onError(String error) {
        // The listener may be null, so errors are passed on only when one was given.
        if (listener != null) listener.onError(error);
    }
}
