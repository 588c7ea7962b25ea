/*
 * Retrofit calls for emergency contacts on the sosContact path, where GET lists, PUT adds, and
 * DELETE removes by a contact number passed as a query parameter. A further POST sends an SOS
 * message with a locale. Every call carries the session key header.
 */
package com.zennolor.tracker.data.api;

import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.data.model.SosModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface IEmergencyContactApi {

    @GET("sosContact")
    Call<DataResponseModel<EmergencyContactModel>> getContacts(@Header("sessionKey") String sessionKey);

    @PUT("sosContact")
    Call<BaseResponseModel> addContact(@Header("sessionKey") String sessionKey, @Body EmergencyContactModel
            emergencyContact);

    @DELETE("sosContact")
    Call<BaseResponseModel> deleteContact(@Header("sessionKey") String sessionKey, @Query("contactNumber")
            String contactNumber);

    /**
     * Unlike the other paths here, this one carries a v1 prefix relative to the base URL.
     */
    @POST("v1/sos/message")
    Call<BaseResponseModel> sendSosMessage(@Header("sessionKey") String sessionKey, @Query("locale") String locale,
            @Body SosModel sosModel);
    
}
