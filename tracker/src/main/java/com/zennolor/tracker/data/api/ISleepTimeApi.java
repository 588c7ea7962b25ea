/*
 * Reads and writes sleep-time settings on the dnd path: GET fetches them and PUT sends a
 * SleepTimeModel. Both calls carry the session key and return the wrapped model.
 */
package com.zennolor.tracker.data.api;

import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.SleepTimeModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;

public interface ISleepTimeApi {

    @GET("dnd")
    Call<DataResponseModel<SleepTimeModel>> getSleepTime(@Header("sessionKey") String sessionKey);

    @PUT("dnd")
    Call<DataResponseModel<SleepTimeModel>> updateSleepTime(@Header("sessionKey") String sessionKey, @Body
            SleepTimeModel sleepTime);

}
