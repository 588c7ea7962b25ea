/*
 * Downloads the ringtone as a raw ResponseBody for the caller to read, sending only the session
 * key header.
 */
package com.zennolor.tracker.data.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface IRingtoneApi {

    @GET("downloadRingTone")
    Call<ResponseBody> downloadRingtoneFile(@Header("sessionKey") String sessionKey);
}
