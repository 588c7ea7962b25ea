/*
 * Contract for the local asset store, whose methods all return void. Each method except clearCache
 * takes a ModelListener that receives its outcome.
 */
package com.zennolor.tracker.asset.service;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.enterprise.models.AssetModel;

import java.util.List;

public interface AssetLocalService {
    void update(AssetModel assetModel, ModelListener<AssetModel> callback);
    void insert(AssetModel assetModel, ModelListener<AssetModel> callback);
    void getAssetsList(ModelListener<List<AssetModel>> callback);
    void clearCache();
    /**
     * exists and delete address an asset only by its serial number.
     */
    void exists(String serialNumber, ModelListener<Boolean> callback);
    void count(ModelListener<Integer> callback);
    void delete(String serialNumber, ModelListener<Boolean> callback);
}
