/*
 * Retrofit service for three CRM calls: posting a new ticket, looking up contact details by region
 * code, and fetching ticket data by mobile number. Each call sends the session key as a request
 * header and returns a DataResponseModel wrapping the matching model.
 */
package com.zennolor.tracker.crm.api;

import com.zennolor.tracker.crm.models.ContactDetailModel;
import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.data.model.DataResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ICrmApi {

    @POST("tracker/v1/raiseTicket")
    Call<DataResponseModel<RaiseTicketModel>> raiseTicket(@Header("sessionKey") String sessionKey, @Body RaiseTicketModel body);

    @GET("serviceContact")
    Call<DataResponseModel<ContactDetailModel>> contactService(@Header("sessionKey") String sessionKey, @Query("regionCode") String regionCode);

    /**
     * Shares its path with raiseTicket; only the HTTP method (GET instead of POST) and the
     * MobileNo query parameter set the two calls apart.
     */
    @GET("tracker/v1/raiseTicket")
    Call<DataResponseModel<RaiseTicketModel>> fetchTicket(@Header("sessionKey") String sessionKey, @Query("MobileNo") String mobileNo);
}
