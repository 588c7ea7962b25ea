/*
 * Sends and reads tracker locations on one path: PUT uploads a TrackerLocationModel, and GET
 * fetches a LocationModel for the tracker named by the UUID query. Both calls send the session key
 * header.
 */
package com.zennolor.tracker.data.api;

import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.TrackerLocationModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ITrackerLocationApi {

    @PUT("trackerLocation")
    Call<BaseResponseModel> updateTrackerLocation(@Header("sessionKey") String sessionKey,
                                                  @Body TrackerLocationModel location);

    /**
     * lastLocation is a boolean query flag, which Retrofit serializes as true or false in the URL.
     */
    @GET("trackerLocation")
    Call<DataResponseModel<LocationModel>> getTrackerLocation(@Header("sessionKey") String sessionKey,
                                                              @Query("UUID") String queryMap,
                                                              @Query("lastLocation") boolean lastLocation);
}
