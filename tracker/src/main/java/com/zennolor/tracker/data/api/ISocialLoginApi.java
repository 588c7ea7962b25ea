/*
 * Declares one POST that sends a UserModel to userRegisteration/social without a session header
 * and returns a wrapped UserModel.
 */
package com.zennolor.tracker.data.api;

import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.UserModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ISocialLoginApi {
    @POST("userRegisteration/social")
    Call<DataResponseModel<UserModel>> socialLoginRegistration(@Body UserModel user);
}
