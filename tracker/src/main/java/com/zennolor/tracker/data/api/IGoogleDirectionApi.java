/*
 * Declares a Google Maps Directions request. The absolute URL bypasses the Retrofit base URL, and
 * every query parameter comes from the supplied map.
 */
package com.zennolor.tracker.data.api;

import com.zennolor.tracker.data.model.googledirections.GoogleDirectionModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGoogleDirectionApi {

    @GET("https://maps.googleapis.com/maps/api/directions/json")
    Call<GoogleDirectionModel> getDirections(@QueryMap Map<String, String> options);
}
