/*
 * Declares a single GET of shareTracker/history, authenticated by the session key header, answered
 * with a wrapped ShareTrackerHistoryModel.
 */
package com.zennolor.tracker.data.api;

import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.ShareTrackerHistoryModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface IShareTrackerHistoryApi {

    @GET("shareTracker/history")
    Call<DataResponseModel<ShareTrackerHistoryModel>> getShareUserTrackerHistory(@Header("sessionKey") String sessionKey);

}
