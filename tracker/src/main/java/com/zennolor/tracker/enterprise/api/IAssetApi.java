/*
 * Declares the Retrofit endpoints for enterprise asset lookups, beacon major/minor data, logout
 * and proximity-violation reports. Every call sends the caller's session key in the "sessionKey"
 * header and returns an unexecuted Call that the caller must run with execute or enqueue.
 */
package com.zennolor.tracker.enterprise.api;

import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.enterprise.models.AssetModel;
import com.zennolor.tracker.enterprise.models.MajorMinorModel;
import com.zennolor.tracker.enterprise.models.ProximityViolationModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IAssetApi {
    @GET("tracker/enterprise/b2buser/searchasset")
    Call<DataResponseModel<AssetModel>> getAssetsList(@Header("sessionKey") String sessionKey);

    /**
     * Uses the same path as getAssetsList; the only difference is the "key" query parameter, which
     * carries the search text.
     */
    @GET("tracker/enterprise/b2buser/searchasset")
    Call<DataResponseModel<AssetModel>> searchAsset(@Header("sessionKey") String sessionKey, @Query("key") String search);

    @GET("tracker/enterprise/b2buser/majorminor")
    Call<DataResponseModel<MajorMinorModel>> getMajorMinor(@Header("sessionKey") String sessionKey);

    @POST("tracker/enterprise/b2buser/logout")
    Call<DataResponseModel> logout(@Header("sessionKey") String sessionKey);

    @POST("tracker/enterprise/b2buser/closeproximity")
    Call<DataResponseModel> reportProximityViolation(@Header("sessionKey") String sessionKey,
                                                     @Body ProximityViolationModel proximityViolationModel);
}
