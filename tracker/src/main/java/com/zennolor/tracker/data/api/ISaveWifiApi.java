/*
 * Retrofit calls for wifi zones on one path, where GET reads, PUT saves a WifiModel, and DELETE
 * removes one entry identified by its bssid query parameter. Each call sends the session key
 * header.
 */
package com.zennolor.tracker.data.api;

import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.wifi.WifiModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ISaveWifiApi {

    @GET("wifiZone")
    Call<DataResponseModel<WifiModel>> getWifiInfo(@Header("sessionKey") String sessionKey);

    @PUT("wifiZone")
    Call<BaseResponseModel> saveWifiInfo(@Header("sessionKey") String sessionKey,
                                         @Body WifiModel wifiModels);

    /**
     * This DELETE carries no body, so the entry's key must travel in the query string.
     */
    @DELETE("wifiZone")
    Call<BaseResponseModel> removeWifiInfo(@Header("sessionKey") String sessionKey,
                                           @Query("bssid") String bssId);
}
