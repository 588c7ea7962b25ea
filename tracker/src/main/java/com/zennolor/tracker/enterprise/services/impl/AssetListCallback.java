/*
 * Second step of an insert at the size limit: it takes the stored asset list, removes its last
 * entry, then inserts the pending asset using the state held by AssetCheckCallback.
 */
package com.zennolor.tracker.enterprise.services.impl;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.enterprise.models.AssetModel;

import java.util.List;

class AssetListCallback implements ModelListener<List<AssetModel>> {
    final AssetCheckCallback callback;

    AssetListCallback(AssetCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<AssetModel> models) {
        // An empty list makes get(-1) throw. The delete gets a null listener, so its result is not
        // awaited and the insert is issued straight after it.
        callback.manager.assetStore.delete(models.get(models.size() - 1).getSerialNumber(), null);
        callback.manager.assetStore.insert(callback.asset, callback.listener);
    }

    @Override
    public void onError(String error) {
        if (callback.listener != null) callback.listener.onError(error);
    }
}
