/*
 * A Retrofit interface for three POST endpoints under ServiceRequest. generateApiKey takes only a
 * request body, while trackRequest and getServiceHistory also send an authorization header. Every
 * response is typed as a plain Object, so callers must interpret the body themselves.
 */
package com.zennolor.tracker.servifyapi;

import com.zennolor.tracker.servifyapi.support.AlrelioApiCallback;
import com.zennolor.tracker.servifyapi.support.AlrelioApiMarker;
import com.zennolor.tracker.servifyapi.support.AlrelioApiPlaceholder;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AlrelioManager {

    @POST("ServiceRequest/generateApiKey")
    Call<Object> getAlrelioApiKey(@Body AlrelioApiCallback model);

    /**
     * The auth string is sent unchanged as the value of the authorization header.
     */
    @POST("ServiceRequest/trackRequest")
    Call<Object> getAlrelioTrackRequest(@Header("authorization") String auth, @Body AlrelioApiPlaceholder model);

    @POST("ServiceRequest/getServiceHistory")
    Call<Object> getAlrelioHistory(@Header("authorization") String auth, @Body AlrelioApiMarker marker);

}
