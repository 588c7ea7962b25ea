/*
 * Retrofit declaration of one GET to versionInfo that sends the session key as a header and the
 * app version and platform as query parameters, answered with a wrapped VersionModel.
 */
package com.zennolor.tracker.data.api;

import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.VersionModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface IAppVersionApi {

     @GET("versionInfo")
     Call<DataResponseModel<VersionModel>> getVersionInfo(@Header("sessionKey") String sessionKey,
                                                          @Query("appVersion") String appVersion, @Query("platform") String platform);

}
