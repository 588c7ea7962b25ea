/*
 * Retrofit calls for firmware: fetch the latest firmware info, report notification state with a
 * FirmwareModel body, and download an image. Each call sends the session key header.
 */
package com.zennolor.tracker.data.api;

import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.FirmwareModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface IFirmwareApi {

    @GET("firmware")
    Call<DataResponseModel<FirmwareModel>> getLatestFirmware(@Header("sessionKey") String sessionKey);

    @PUT("firmwareUpdateNotifState")
    Call<BaseResponseModel> firmwareNotificationState(@Header("sessionKey") String accessToken, @Body FirmwareModel user);

    /**
     * This returns the raw ResponseBody instead of a parsed model, so the caller reads the bytes
     * itself. Major and minor are sent as string query values.
     */
    @GET("downloadFirmware")
    Call<ResponseBody> downloadFirmware(@Header("sessionKey") String sessionKey,
                                        @Query("firmwareName") String name,
                                        @Query("major") String major,
                                        @Query("minor") String minor);
}
