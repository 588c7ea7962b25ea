/*
 * Declares one POST that reports keep-alive status as a KeepAliveStatusModel body under the
 * enterprise path, with the session key header, answered with BaseResponseModel.
 */
package com.zennolor.tracker.data.api;

import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.KeepAliveStatusModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IKeepAliveApi {

    @POST("tracker/enterprise/keepalivestatus")
    Call<BaseResponseModel> setKeepAliveStatus(@Header("sessionKey") String sessionKey,
                                               @Body KeepAliveStatusModel locationModel);

}
