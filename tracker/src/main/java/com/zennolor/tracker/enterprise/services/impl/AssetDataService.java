/*
 * Fills the AssetService contract by passing each request straight to a remote asset source that
 * it builds itself. Every method forwards the caller's listener unchanged, so results and errors
 * reach the caller directly from the remote source. This class keeps no state of its own other
 * than that source.
 */
package com.zennolor.tracker.enterprise.services.impl;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.enterprise.models.AssetModel;
import com.zennolor.tracker.enterprise.models.MajorMinorModel;
import com.zennolor.tracker.enterprise.services.contract.AssetService;
import com.zennolor.tracker.asset.impl.RemoteAssetServiceImpl;
import com.zennolor.tracker.asset.service.RemoteAssetService;

import java.util.List;

public class AssetDataService implements AssetService {

    /**
     * Created once in the constructor and shared by every call. No setter exists, so this
     * implementation cannot be replaced.
     */
    private RemoteAssetService assetSource;

    public AssetDataService() {
        assetSource = new RemoteAssetServiceImpl();
    }

    @Override
    public void verifySession(ModelListener<Boolean> listener) {
        // The session check is answered by the remote source's logout call, and its Boolean result
        // goes to the listener as it is.
        assetSource.logout(listener);
    }

    @Override
    public void searchAssets(String query, ModelListener<List<AssetModel>> listener) {
        assetSource.searchAsset(query, listener);
    }

    public void fetchAllAssets(ModelListener<List<AssetModel>> listener) {
        assetSource.getAssetsList(listener);
    }

    @Override
    public void fetchMajorMinor(ModelListener<MajorMinorModel> listener) {
        assetSource.getMajorMinor(listener);
    }
}
