/*
 * Declares the Retrofit calls for the diagnostic feature: a POST that sends a DiagnosisVisitor
 * body to raise a ticket, and a GET that looks up a tracker by serial number.
 */
package com.zennolor.tracker.diagnostic.data.api;

import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.diagnosis.model.DiagnosisVisitor;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IDiagnosticApi {

    /**
     * Both calls pass the session token in the "sessionKey" header rather than as a query
     * parameter.
     */
    @POST("tracker/raiseTicket")
    Call<DataResponseModel> raiseTicket(@Header("sessionKey") String authToken, @Body DiagnosisVisitor diagnosisVisitor);

    @GET("tracker/checkSerialNumber")
    Call<DataResponseModel<TrackerModel>> checkSerialNumber(@Header("sessionKey") String authToken,
                                                            @Query("serialNumber") String serialNumber);
}
